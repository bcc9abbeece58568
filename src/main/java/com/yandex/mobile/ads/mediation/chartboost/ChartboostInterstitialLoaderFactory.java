/*
 * Creates ChartboostInterstitialLoader instances from collaborators held in Lazy fields. Each
 * collaborator is built on first use and shared by every loader this factory returns, and only the
 * AndroidVersionChecker is created per loader. The initializer alone uses SynchronizedLazyImpl,
 * which builds it once even under concurrent first requests, and InterstitialInitializer receives
 * this factory.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import android.content.Context;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.SynchronizedLazyImpl;

public final class ChartboostInterstitialLoaderFactory {

    public final Lazy defaults = ResultKt.lazy(InterstitialDefaultsProvider.INSTANCE);
    public final Lazy initializer;
    public final Lazy interstitialFactory;
    public final Lazy settings;
    public final Lazy cacheHelper;

    public ChartboostInterstitialLoaderFactory() {
        final InterstitialInitializer initializer = new InterstitialInitializer(this);
        this.initializer = new SynchronizedLazyImpl(initializer);
        this.interstitialFactory = ResultKt.lazy(InterstitialFactoryProvider.INSTANCE);
        this.settings = ResultKt.lazy(InterstitialSettingsProvider.INSTANCE);
        this.cacheHelper = ResultKt.lazy(InterstitialCacheProvider.INSTANCE);
    }

    /**
     * Each call reads the Lazy fields, so the first call creates the shared collaborators.
     */
    public final ChartboostInterstitialLoader createInterstitialLoader(final Context context) {
        return new ChartboostInterstitialLoader(context, (ChartboostInitializer) initializer.getValue(), (InterstitialFactory) interstitialFactory.getValue(), (ChartboostConfig) settings.getValue(), (AdCacheHelper) cacheHelper.getValue(), new AndroidVersionChecker());
    }
}
