// Stand-in for Google's User Messaging Platform (not served here): a consent form that is
// "required" until the user has answered it once; the answer is kept in memory. Like the real
// service it needs the network: without one, info updates and form loads fail (error 2). Callbacks
// come on the main thread.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
    FormError error = offline(context);
    main.post(() -> {
      if (error == null)
        success.onConsentFormLoadSuccess(new ConsentForm());
      else
        failure.onConsentFormLoadFailure(error);
    });
  }

  static FormError offline(Context context) {
    NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    return network != null && network.isConnected() ? null : new FormError(2, "No internet connection");
  }

  public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
    if (ConsentInformation.instance.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED)
      new ConsentForm().show(activity, listener);
    else
      main.post(() -> listener.onConsentFormDismissed(null));
  }
}
