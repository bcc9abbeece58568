// Stand-in for Firebase Crashlytics. The registry serves it, but it can't run here: it needs the
// app's Firebase project settings (getInstance() throws "Default FirebaseApp is not initialized")
// and uploads reports to Firebase. This one writes the breadcrumbs and exceptions to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

  private static final String TAG = "FirebaseCrashlytics";
  private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

  public static FirebaseCrashlytics getInstance() {
    return instance;
  }

  public void log(String message) {
    Log.i(TAG, message);
  }

  public void recordException(Throwable throwable) {
    Log.w(TAG, "non-fatal exception", throwable);
  }
}
