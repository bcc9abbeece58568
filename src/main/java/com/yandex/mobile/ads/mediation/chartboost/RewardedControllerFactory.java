/*
 * Builds a ChartboostRewardedLoader per call from lazily created dependencies. Each Lazy is
 * resolved on first use in createController and then reused by every later loader from this
 * factory instance. AndroidVersionChecker, by contrast, is new for each loader. The initializer is
 * a SynchronizedLazyImpl over InitializerProvider, which is given this factory.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import android.content.Context;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.SynchronizedLazyImpl;

public final class RewardedControllerFactory {

    public final Lazy settings;
    public final Lazy initializer;
    public final Lazy loaderConfig;
    public final Lazy config;
    public final Lazy cacheHelper;

    public RewardedControllerFactory() {
        this.settings = ResultKt.lazy(SettingsProvider.INSTANCE);
        InitializerProvider initializerProvider = new InitializerProvider(this);
        this.initializer = new SynchronizedLazyImpl(initializerProvider);
        this.loaderConfig = ResultKt.lazy(LoaderConfigProvider.INSTANCE);
        this.config = ResultKt.lazy(ConfigProvider.INSTANCE);
        this.cacheHelper = ResultKt.lazy(CacheHelperProvider.INSTANCE);
    }

    public final ChartboostRewardedLoader createController(Context context) {
        // Resolving the lazies here means the first createController call pays for building the
        // initializer, loader config, config and cache helper. Later calls reuse them.
        return new ChartboostRewardedLoader(context, (ChartboostInitializer) this.initializer.getValue(), (ChartboostLoaderConfig) this.loaderConfig.getValue(), (ChartboostConfig) this.config.getValue(), (AdCacheHelper) this.cacheHelper.getValue(), new AndroidVersionChecker());
    }
}
