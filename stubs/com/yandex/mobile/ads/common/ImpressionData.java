// Stand-in for the Yandex Mobile Ads impression data (see MobileAds); the app reads nothing from it.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
