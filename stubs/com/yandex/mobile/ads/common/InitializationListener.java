// Stand-in for the Yandex Mobile Ads initialization listener (see MobileAds).
package com.yandex.mobile.ads.common;

public interface InitializationListener {

  void onInitializationCompleted();
}
