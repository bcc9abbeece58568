// Stand-in for the User Messaging Platform's ConsentInformation (not served here): the consent
// status of this process, kept in memory.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {

  public static final class ConsentStatus {
    public static final int UNKNOWN = 0;
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;
  }

  public interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
  }

  public interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError error);
  }

  static final ConsentInformation instance = new ConsentInformation();

  private int status = ConsentStatus.UNKNOWN;

  public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
      OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
    FormError error = UserMessagingPlatform.offline(activity);
    synchronized (this) {
      // This stub ignores the parameters and, online, turns an unknown status into required; the
      // real service gets it from its server.
      if (error == null && status == ConsentStatus.UNKNOWN)
        status = ConsentStatus.REQUIRED;
    }
    UserMessagingPlatform.main.post(() -> {
      if (error == null)
        success.onConsentInfoUpdateSuccess();
      else
        failure.onConsentInfoUpdateFailure(error);
    });
  }

  public synchronized boolean isConsentFormAvailable() {
    return status != ConsentStatus.UNKNOWN;
  }

  public synchronized int getConsentStatus() {
    return status;
  }

  synchronized void obtained() {
    status = ConsentStatus.OBTAINED;
  }
}
