/*
 * Creates and caches one Chartboost Banner per loadBanner call. It first rejects unsupported
 * platforms, then applies consent and starts the SDK through ChartboostInitializer. Next it builds
 * the Banner with mediation metadata and a forwarding callback. Finally it either reports an
 * already-cached banner at once or asks the SDK to cache it. The Banner is kept in the banner
 * field, which the banner adapter reads for getAdObject and clears on invalidation.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import android.content.Context;

import com.appbrain.core.o;
import com.chartboost.sdk.ads.Banner;
import com.monetization.ads.mediation.base.MediatedAdRequestError;

public final class BannerLoader {

    public final Context context;
    public final Banner.BannerSize bannerSize;
    public final ChartboostInitializer sdkManager;
    public final ChartboostBannerFactory bannerFactory;
    public final ChartboostConfig settings;
    public final AdCacheHelper cacheHelper;
    public final AndroidVersionChecker versionChecker;
    /**
     * Set before caching begins and replaced on each load. The adapter's onInvalidate sets it to
     * null.
     */
    public Banner banner;

    public BannerLoader(Context context, Banner.BannerSize bannerSize, ChartboostInitializer chartboostInitializer, ChartboostBannerFactory chartboostBannerFactory, ChartboostConfig chartboostConfig, AdCacheHelper adCacheHelper, AndroidVersionChecker androidVersionChecker) {
        this.context = context;
        this.bannerSize = bannerSize;
        this.sdkManager = chartboostInitializer;
        this.bannerFactory = chartboostBannerFactory;
        this.settings = chartboostConfig;
        this.cacheHelper = adCacheHelper;
        this.versionChecker = androidVersionChecker;
    }

    public final void loadBanner(String appId, String appSignature, String location, Boolean userConsent, Boolean ageRestrictedUser, String mediationVersion, BannerListenerWrapper bannerListenerWrapper) {
        this.versionChecker.getClass();
        // When unsupported, the listener gets code 1 and nothing else runs: no consent is applied,
        // the SDK is not started, and banner keeps its previous value.
        if (!AndroidVersionChecker.isSupported()) {
            bannerListenerWrapper.errors.getClass();
            MediatedAdRequestError error = AdErrorFactory.createError(1, "Chartboost SDK is not supported on Android < 8.0 due to usage of java.time.Duration");
            bannerListenerWrapper.listener.onAdFailedToLoad(error);
            return;
        }
        // Runs before the Banner is built, so the consent values and the SDK start request are
        // already issued when the banner is constructed.
        this.sdkManager.applyConsentAndStart(this.context, appId, appSignature, userConsent, ageRestrictedUser);
        BannerCallbackForwarder bannerCallbackForwarder = new BannerCallbackForwarder();
        ChartboostConfig chartboostConfig = this.settings;
        chartboostConfig.getClass();
        o.b mediation = new o.b(1, chartboostConfig.mediationType, mediationVersion, chartboostConfig.adapterVersion);
        ChartboostBannerFactory chartboostBannerFactory = this.bannerFactory;
        Context context = this.context;
        Banner.BannerSize bannerSize = this.bannerSize;
        chartboostBannerFactory.getClass();
        Banner banner = new Banner(context, location, bannerSize, bannerCallbackForwarder, mediation);
        // The real callback needs the Banner instance, so it is attached to the forwarder only
        // after construction. Anything fired before this line is dropped by the forwarder.
        bannerCallbackForwarder.callback = new ChartboostBannerCallback(bannerListenerWrapper, banner);
        this.banner = banner;
        banner.addOnAttachStateChangeListener(new BannerAttachListener(banner));
        AdCacheHelper adCacheHelper = this.cacheHelper;
        BannerCacheAction bannerCacheAction = new BannerCacheAction(bannerListenerWrapper, banner);
        adCacheHelper.getClass();
        // A banner that is already cached is reported immediately through BannerCacheAction.
        // Otherwise cache() starts loading and the result arrives later through the callbacks.
        if (banner.isCached()) {
            bannerCacheAction.invoke();
        } else {
            banner.cache();
        }
    }
}
