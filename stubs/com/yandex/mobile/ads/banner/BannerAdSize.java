// Stand-in for the Yandex Mobile Ads banner size (see common.MobileAds).
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {

  final int width, height;

  private BannerAdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public static BannerAdSize inlineSize(Context context, int width, int maxHeight) {
    return new BannerAdSize(width, maxHeight);
  }
}
