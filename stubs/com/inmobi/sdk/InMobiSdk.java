// Stand-in for the InMobi SDK. The registry serves it only as 7.2.7, which lacks the
// init(Context, String, JSONObject, SdkInitializationListener) the app calls. The app only starts
// it (as a mediation partner for AdMob), so this reports the start done, on the main thread.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class InMobiSdk {

  public enum LogLevel { NONE }

  public static void setLogLevel(LogLevel level) {
    // the stand-in writes no log of its own
  }

  public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
    if (listener != null)
      new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(null));
  }
}
