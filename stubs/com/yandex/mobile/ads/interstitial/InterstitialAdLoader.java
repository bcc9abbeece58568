// Stand-in for the Yandex Mobile Ads interstitial loader (see common.MobileAds): every request gets
// an ad at once, on the main thread.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;

public class InterstitialAdLoader {

  private static final Handler main = new Handler(Looper.getMainLooper());

  private InterstitialAdLoadListener listener;

  public InterstitialAdLoader(Context context) {
  }

  public void setAdLoadListener(InterstitialAdLoadListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequestConfiguration configuration) {
    main.post(() -> {
      if (listener != null)
        listener.onAdLoaded(new InterstitialAd());
    });
  }
}
