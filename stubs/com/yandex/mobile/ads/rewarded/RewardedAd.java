// Stand-in for the Yandex Mobile Ads rewarded ad (see common.MobileAds): showing it reports it
// shown and seen, then the reward, as a network does once the ad has played, then its dismissal,
// on the main thread.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

public class RewardedAd {

  private static final Handler main = new Handler(Looper.getMainLooper());

  private RewardedAdEventListener listener;

  RewardedAd() {
  }

  public void setAdEventListener(RewardedAdEventListener listener) {
    this.listener = listener;
  }

  public void show(Activity activity) {
    main.post(() -> {
      if (listener != null)
        listener.onAdShown();
      MobileAds.impressions.add("rewarded");
      if (listener != null)
        listener.onAdImpression(new ImpressionData() {});
      if (listener != null)
        listener.onRewarded(new Reward() {});
      if (listener != null)
        listener.onAdDismissed();
    });
  }
}
