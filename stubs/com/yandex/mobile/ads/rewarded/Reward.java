// Stand-in for the Yandex Mobile Ads reward (see common.MobileAds); the app reads nothing from it.
package com.yandex.mobile.ads.rewarded;

public interface Reward {
}
