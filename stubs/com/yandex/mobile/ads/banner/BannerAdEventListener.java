// Stand-in for the Yandex Mobile Ads banner listener (see common.MobileAds).
package com.yandex.mobile.ads.banner;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface BannerAdEventListener {

  void onAdLoaded();

  void onAdFailedToLoad(AdRequestError error);

  void onAdClicked();

  void onLeftApplication();

  void onReturnedToApplication();

  void onImpression(ImpressionData impressionData);
}
