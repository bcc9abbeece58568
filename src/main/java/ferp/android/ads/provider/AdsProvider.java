/*
 * Chooses an ad network from a bit mask and hands out one lazily built manager per ad format.
 * create() picks the concrete subclass. Each get method calls that subclass's factory on its first
 * call, stores the manager in a field and returns the stored one after that. Later calls therefore
 * reuse the first manager, and their arguments have no effect.
 */
package ferp.android.ads.provider;

import android.app.Activity;

import ferp.android.activities.tracked.Analytics;
import ferp.android.ads.manager.BannerAdManager;
import ferp.android.ads.manager.InterstitialAdsManager;
import ferp.android.ads.manager.RewardedVideoAdsManager;
import ferp.center.network.response.ResponseConfigGet;
import ferp.core.player.Profile;

public abstract class AdsProvider
{
    /**
     * Per-format caches, filled by the get methods below. Each stays null until its first
     * successful creation.
     */
    private BannerAdManager bannerAdManager;
    private InterstitialAdsManager interstitialAdManager;
    private RewardedVideoAdsManager rewardedVideoAdManager;

    public abstract BannerAdManager createBannerAdManager(Activity activity, Profile profile, ResponseConfigGet.Ad.Banner banner);
    public abstract InterstitialAdsManager createInterstitialAdManager(Analytics.InterstitialAds analytics);
    public abstract RewardedVideoAdsManager createRewardedVideoAdManager(Activity activity);

    /**
     * Bit 1 is read only when bit 0 is set. So 3 gives Yandex with mediation, 1 gives Yandex
     * without it, and 0 or 2 gives AdMob.
     */
    public static AdsProvider create(long providerIds, Activity activity)
    {
        // bit 0 selects Yandex, bit 1 enables Yandex mediation
        if ((providerIds & 0x0001) != 0) {
            return new YandexAdsProvider(activity, (providerIds & 0x0002) != 0);
        }
        else
            return new AdMobAdsProvider(activity);
    }

    /**
     * While no manager exists and enabled is false, this returns null. Once a manager is created,
     * it is returned even if enabled is later false. The activity, profile and banner of later
     * calls are then ignored.
     */
    public BannerAdManager getBannerAdManager(Activity activity, Profile profile, boolean enabled, ResponseConfigGet.Ad.Banner banner)
    {
        if (bannerAdManager == null && enabled)
            bannerAdManager = createBannerAdManager(activity, profile, banner);
        return bannerAdManager;
    }

    public InterstitialAdsManager getInterstitialAdManager(Analytics.InterstitialAds analytics)
    {
        // Only the first call's analytics object reaches the factory.
        if (interstitialAdManager == null)
            interstitialAdManager = createInterstitialAdManager(analytics);
        return interstitialAdManager;
    }

    public RewardedVideoAdsManager getRewardedVideoAdManager(Activity activity)
    {
        // Only the first call's activity reaches the factory.
        if (rewardedVideoAdManager == null)
            rewardedVideoAdManager = createRewardedVideoAdManager(activity);
        return rewardedVideoAdManager;
    }
}
