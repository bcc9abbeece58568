// Stand-in for the Yandex Mobile Ads full-screen ad request (see MobileAds); the stand-in serves
// every ad unit alike.
package com.yandex.mobile.ads.common;

public final class AdRequestConfiguration {

  public static final class Builder {

    public Builder(String adUnitId) {
    }

    public AdRequestConfiguration build() {
      return new AdRequestConfiguration();
    }
  }
}
