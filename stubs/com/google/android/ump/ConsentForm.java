// Stand-in for the User Messaging Platform's ConsentForm (not served here): showing it records the
// user's consent and dismisses it at once.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {

  public interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(FormError error);
  }

  ConsentForm() {
  }

  public void show(Activity activity, OnConsentFormDismissedListener listener) {
    ConsentInformation.instance.obtained();
    UserMessagingPlatform.main.post(() -> listener.onConsentFormDismissed(null));
  }
}
