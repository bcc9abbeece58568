// Stand-in for Google Play services' availability check (play-services-base): the sign-in
// service is not rebuilt here, and this device has the stand-ins of its parts that the app uses.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

public class GoogleApiAvailability {
  private static final GoogleApiAvailability instance = new GoogleApiAvailability();

  public static GoogleApiAvailability getInstance() {
    return instance;
  }

  public int isGooglePlayServicesAvailable(Context context) {
    return ConnectionResult.SUCCESS;
  }

  public String getErrorString(int status) {
    return "status " + status;
  }

  // no resolution is offered
  public PendingIntent getErrorResolutionPendingIntent(Activity activity, int status, int requestCode) {
    return null;
  }
}
