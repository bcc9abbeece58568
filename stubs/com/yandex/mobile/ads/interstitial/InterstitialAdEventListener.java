// Stand-in for the Yandex Mobile Ads interstitial listener (see common.MobileAds).
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface InterstitialAdEventListener {

  void onAdShown();

  void onAdFailedToShow(AdError error);

  void onAdDismissed();

  void onAdClicked();

  void onAdImpression(ImpressionData impressionData);
}
