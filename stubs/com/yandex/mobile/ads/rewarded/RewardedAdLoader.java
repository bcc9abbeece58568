// Stand-in for the Yandex Mobile Ads rewarded loader (see common.MobileAds): every request gets
// an ad at once, on the main thread.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;

public class RewardedAdLoader {

  private static final Handler main = new Handler(Looper.getMainLooper());

  private RewardedAdLoadListener listener;

  public RewardedAdLoader(Context context) {
  }

  public void setAdLoadListener(RewardedAdLoadListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequestConfiguration configuration) {
    main.post(() -> {
      if (listener != null)
        listener.onAdLoaded(new RewardedAd());
    });
  }
}
