// Stand-in for the Google Mobile Ads banner size (see MobileAds).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

  private final int width, height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
    return new AdSize(width, 50);
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
