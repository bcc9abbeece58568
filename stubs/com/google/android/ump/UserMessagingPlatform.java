// Stand-in for Google's User Messaging Platform (not served here): a consent form that is
// "required" until it has been shown once; showing it records the consent in memory. Callbacks
// come on the main thread.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {

  public interface OnConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(ConsentForm form);
  }

  public interface OnConsentFormLoadFailureListener {
    void onConsentFormLoadFailure(FormError error);
  }

  static final Handler main = new Handler(Looper.getMainLooper());

  public static ConsentInformation getConsentInformation(Context context) {
    return ConsentInformation.instance;
  }

  public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success, OnConsentFormLoadFailureListener failure) {
    main.post(() -> success.onConsentFormLoadSuccess(new ConsentForm()));
  }

  public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
    if (ConsentInformation.instance.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED)
      new ConsentForm().show(activity, listener);
    else
      main.post(() -> listener.onConsentFormDismissed(null));
  }
}
