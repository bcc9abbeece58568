// Stand-in for the Yandex Mobile Ads rewarded load listener (see common.MobileAds).
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdRequestError;

public interface RewardedAdLoadListener {

  void onAdLoaded(RewardedAd ad);

  void onAdFailedToLoad(AdRequestError error);
}
