// Stand-in for the User Messaging Platform's ConsentForm (not served here): a plain dialog asking
// for consent; either answer records the user's choice and dismisses the form.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class ConsentForm {

  public interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(FormError error);
  }

  ConsentForm() {
  }

  public void show(Activity activity, OnConsentFormDismissedListener listener) {
    DialogInterface.OnClickListener answered = (dialog, which) -> {
      ConsentInformation.instance.obtained();
      listener.onConsentFormDismissed(null);
    };
    new AlertDialog.Builder(activity)
        .setTitle("Privacy")
        .setMessage("This app and its ad partners ask for your consent to use your data for personalised ads.")
        .setCancelable(false)
        .setPositiveButton("Consent", answered)
        .setNegativeButton("Do not consent", answered)
        .show();
  }
}
