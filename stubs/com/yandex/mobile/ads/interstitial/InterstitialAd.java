// Stand-in for the Yandex Mobile Ads interstitial (see common.MobileAds): showing it reports it
// shown, seen and dismissed, on the main thread.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

public class InterstitialAd {

  private static final Handler main = new Handler(Looper.getMainLooper());

  private InterstitialAdEventListener listener;

  InterstitialAd() {
  }

  public void setAdEventListener(InterstitialAdEventListener listener) {
    this.listener = listener;
  }

  public void show(Activity activity) {
    main.post(() -> {
      if (listener != null)
        listener.onAdShown();
      MobileAds.impressions.add("interstitial");
      if (listener != null)
        listener.onAdImpression(new ImpressionData() {});
      if (listener != null)
        listener.onAdDismissed();
    });
  }
}
