/*
 * Builds BannerLoader instances from collaborators held in Lazy fields. Each collaborator is
 * created on first use and then shared by every loader this factory returns, and only the
 * AndroidVersionChecker is new for each loader.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import android.content.Context;

import com.chartboost.sdk.ads.Banner$BannerSize;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.SynchronizedLazyImpl;

public final class ChartboostBannerLoaderFactory {

    public final Lazy defaults = ResultKt.lazy(BannerDefaultsProvider.INSTANCE);
    public final Lazy initializer;
    public final Lazy adFactory;
    public final Lazy settings;
    public final Lazy cacheHelper;

    public ChartboostBannerLoaderFactory() {
        final BannerInitializer initializer = new BannerInitializer(this);
        // SynchronizedLazyImpl builds the initializer once, even when several threads first
        // request it at the same time. BannerInitializer is given this factory instance.
        this.initializer = new SynchronizedLazyImpl(initializer);
        this.adFactory = ResultKt.lazy(BannerFactoryProvider.INSTANCE);
        this.settings = ResultKt.lazy(BannerSettingsProvider.INSTANCE);
        this.cacheHelper = ResultKt.lazy(BannerCacheProvider.INSTANCE);
    }

    public final BannerLoader createBannerLoader(final Context context, final Banner$BannerSize bannerSize) {
        return new BannerLoader(context, bannerSize, (ChartboostInitializer) initializer.getValue(), (BannerFactory) adFactory.getValue(), (ChartboostConfig) settings.getValue(), (AdCacheHelper) cacheHelper.getValue(), new AndroidVersionChecker());
    }
}
