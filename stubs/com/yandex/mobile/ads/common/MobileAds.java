// Stand-in for the Yandex Mobile Ads SDK (not served here). No ad network can be reached from
// here: this stand-in serves empty ads of its own, loaded and shown at once, with the callbacks
// on the main thread, and counts their impressions as the network would. It grants no purchase.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobileAds {

  /** The impressions served, in order, by format: "banner", "interstitial" or "rewarded". */
  public static final List<String> impressions = Collections.synchronizedList(new ArrayList<>());

  public static void initialize(Context context, InitializationListener listener) {
    new Handler(Looper.getMainLooper()).post(listener::onInitializationCompleted);
  }

  public static void enableLogging(boolean enabled) {
    // the stand-in writes no log of its own
  }
}
