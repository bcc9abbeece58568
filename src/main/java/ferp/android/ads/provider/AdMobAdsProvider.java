/*
 * Sets up the Google Mobile Ads SDK and builds the AdMob manager for each ad format.
 * AdsProvider.create picks this class when bit 0 of the provider mask is clear. The base class
 * calls these factories the first time a manager is asked for and keeps the result.
 */
package ferp.android.ads.provider;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

import ferp.android.activities.tracked.Analytics;
import ferp.android.ads.manager.BannerAdManager;
import ferp.android.ads.manager.InterstitialAdsManager;
import ferp.android.ads.manager.RewardedVideoAdsManager;
import ferp.android.ads.manager.impl.admob.AdMobBannerAdsManager;
import ferp.android.ads.manager.impl.admob.AdMobInterstitialAdsManager;
import ferp.android.ads.manager.impl.admob.AdMobRewardedVideoAdsManager;
import ferp.center.network.response.ResponseConfigGet;
import ferp.core.player.Profile;

public class AdMobAdsProvider extends AdsProvider
{
    /**
     * The SDK is initialized here, so it is ready before the base class can ask for any manager.
     * Volume 0 and muted make every ad play without sound.
     */
    public AdMobAdsProvider(Activity activity)
    {
        MobileAds.initialize(activity);
        MobileAds.setAppVolume(0);
        MobileAds.setAppMuted(true);
    }

    @Override
    public BannerAdManager createBannerAdManager(Activity activity, Profile profile, ResponseConfigGet.Ad.Banner banner)
    {
        // Unlike the Yandex provider, this one passes the player profile on to the banner manager.
        return new AdMobBannerAdsManager(activity, profile, banner);
    }

    @Override
    public InterstitialAdsManager createInterstitialAdManager(Analytics.InterstitialAds analytics)
    {
        return new AdMobInterstitialAdsManager(analytics);
    }

    @Override
    public RewardedVideoAdsManager createRewardedVideoAdManager(Activity activity)
    {
        return new AdMobRewardedVideoAdsManager(activity);
    }
}
