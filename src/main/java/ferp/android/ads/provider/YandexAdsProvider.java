/*
 * Sets up the Yandex Mobile Ads SDK and builds Yandex managers for each ad format.
 * AdsProvider.create picks this class when bit 0 of the mask is set, and bit 1 becomes the
 * mediation flag. That flag is fixed at construction and passed to every manager created here.
 */
package ferp.android.ads.provider;

import android.app.Activity;

import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;

import ferp.android.activities.tracked.Analytics;
import ferp.android.ads.manager.BannerAdManager;
import ferp.android.ads.manager.InterstitialAdsManager;
import ferp.android.ads.manager.RewardedVideoAdsManager;
import ferp.android.ads.manager.impl.yandex.YandexBannerAdsManager;
import ferp.android.ads.manager.impl.yandex.YandexInterstitialAdsManager;
import ferp.android.ads.manager.impl.yandex.YandexRewardedAdsManager;
import ferp.center.network.response.ResponseConfigGet;
import ferp.core.player.Profile;

public class YandexAdsProvider extends AdsProvider
{
    public static final String NAME = "Yandex";

    /**
     * Set once from bit 1 of the provider mask and shared by all three factories.
     */
    private final boolean _mediation;

    public YandexAdsProvider(Activity activity, boolean mediation)
    {
        _mediation = mediation;

        // The SDK gets the application context rather than the activity. The completion callback
        // is empty, so nothing here waits for initialization to finish before managers can be
        // created.
        MobileAds.initialize(activity.getApplicationContext(), new InitializationListener() {
            @Override
            public void onInitializationCompleted() {}
        });
        MobileAds.enableLogging(false);
    }

    @Override
    public BannerAdManager createBannerAdManager(Activity activity, Profile profile, ResponseConfigGet.Ad.Banner banner)
    {
        // The profile argument is accepted but not passed to the Yandex banner manager.
        return new YandexBannerAdsManager(activity, banner, _mediation);
    }

    @Override
    public InterstitialAdsManager createInterstitialAdManager(Analytics.InterstitialAds analytics)
    {
        return new YandexInterstitialAdsManager(analytics, _mediation);
    }

    @Override
    public RewardedVideoAdsManager createRewardedVideoAdManager(Activity activity)
    {
        // The activity argument is not used; only the mediation flag is passed.
        return new YandexRewardedAdsManager(_mediation);
    }
}
