/*
 * Loads and shows one Chartboost interstitial at a time. loadAd rejects unsupported Android
 * versions through the listener, then starts the SDK with the consent flags. It builds an
 * Interstitial bound to a new callback and stores it. It then either reports an already cached ad
 * at once or passes the ad to the SDK delegate. showAd must follow loadAd, because it acts only on
 * the stored interstitial and only when that ad reports itself cached. Results arrive
 * asynchronously through ChartboostInterstitialCallback rather than as return values.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import android.content.Context;
import android.os.Handler;

import com.appbrain.c.o$b;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.impl.c4;
import com.chartboost.sdk.impl.c4$$ExternalSyntheticLambda0;
import com.monetization.ads.mediation.base.MediatedAdRequestError;

public final class ChartboostInterstitialLoader {

    /**
     * Each loadAd call replaces this field, so showAd only ever sees the most recent ad.
     */
    public Interstitial interstitial;
    public final Context context;
    public final ChartboostInitializer initializer;
    public final InterstitialFactory interstitialFactory;
    public final ChartboostConfig settings;
    public final AdCacheHelper cacheHelper;
    public final AndroidVersionChecker versionChecker;

    public ChartboostInterstitialLoader(Context context, ChartboostInitializer chartboostInitializer,
                                        InterstitialFactory interstitialFactory, ChartboostConfig chartboostConfig,
                                        AdCacheHelper adCacheHelper, AndroidVersionChecker androidVersionChecker) {
        this.context = context;
        this.initializer = chartboostInitializer;
        this.interstitialFactory = interstitialFactory;
        this.settings = chartboostConfig;
        this.cacheHelper = adCacheHelper;
        this.versionChecker = androidVersionChecker;
    }

    public final void loadAd(String appId, String appSignature, String location,
                             Boolean consent, Boolean matureAudience, String adm,
                             InterstitialListenerWrapper interstitialListenerWrapper) {

        // On an unsupported version the request fails synchronously with code 1 through
        // onInterstitialFailedToLoad, before the SDK is started.
        if (!versionChecker.isSupported()) {
            MediatedAdRequestError adRequestError = interstitialListenerWrapper.errors.create(1, "Chartboost SDK is not supported on Android < 8.0 due to usage of java.time.Duration");
            interstitialListenerWrapper.listener.onInterstitialFailedToLoad(adRequestError);
            return;
        }

        Context gContext = context;
        // Consent and the mature-audience flag are applied before the Interstitial is created.
        initializer.applyConsentAndStart(gContext, appId, appSignature, consent, matureAudience);

        ChartboostInterstitialCallback callback = new ChartboostInterstitialCallback(interstitialListenerWrapper);
        InterstitialFactory interstitialFactory1 = interstitialFactory;

        ChartboostConfig chartboostConfig = settings;

        // Built from the config's name and country plus the adm string supplied by the caller.
        o$b simInfo = new o$b(1, chartboostConfig.name, adm, chartboostConfig.country);
        interstitialFactory1.getClass();
        Interstitial interstitial = new Interstitial(location, callback, simInfo);
        this.interstitial = interstitial;

        AdCacheHelper adCacheHelper = cacheHelper;
        InterstitialCachedAction cachedAction = new InterstitialCachedAction(interstitialListenerWrapper);
        adCacheHelper.getClass();

        // An ad that is already cached is reported at once through InterstitialCachedAction, and
        // no delegate call is made.
        if (interstitial.isCached()) {
            cachedAction.invoke();
            return;
        }

        // If the SDK is not started, the ad posts its not-started notice with true. showAd takes
        // the same path with false.
        if (Chartboost.isSdkStarted()) {
            c4 delegate = (c4) interstitial.api$delegate.getValue();
            delegate.getClass();
            // If i(location) holds, lambda 0 is posted on the delegate's handler and a
            // cache_finish_failure event is recorded with 1 and the location. Otherwise delegate.a
            // receives the interstitial, the callback and the location.
            if (delegate.i(location)) {
                Handler handler = delegate.l;
                handler.post(new c4$$ExternalSyntheticLambda0(callback, interstitial, 0));
                delegate.a("cache_finish_failure", 1, location);
            } else {
                delegate.a(interstitial, callback, location);
            }
        } else {
            interstitial.postSessionNotStartedInMainThread$1(true);
        }
    }

    public final void showAd() {
        Interstitial interstitial = this.interstitial;
        if (interstitial != null) {
            interstitial.isCached();
        }
        Interstitial readyInterstitial = this.interstitial;
        // Nothing happens if loadAd was never called or the ad is not yet cached, and the listener
        // is not told in either case.
        if (readyInterstitial != null && readyInterstitial.isCached()) {
            Interstitial interstitial1 = this.interstitial;
            if (interstitial1 != null) {
                if (!Chartboost.isSdkStarted()) {
                    interstitial1.postSessionNotStartedInMainThread$1(false);
                } else {

                    c4 delegate = (c4) interstitial1.api$delegate.getValue();
                    ChartboostInterstitialCallback callback = interstitial1.callback;
                    Handler handler = delegate.l;

                    String location = interstitial1.location;
                    // There are three outcomes. If i(location) holds, lambda 1 is posted and
                    // show_finish_failure is recorded. Otherwise, if h(location) holds, the ad and
                    // its callback go to delegate.a. In any other case lambda 2 is posted and no
                    // event is recorded.
                    if (delegate.i(location)) {
                        handler.post(new c4$$ExternalSyntheticLambda0(callback, interstitial1, 1));
                        delegate.a("show_finish_failure", 1, location);
                    } else if (delegate.h(location)) {
                        delegate.a(interstitial1, callback);
                    } else {
                        handler.post(new c4$$ExternalSyntheticLambda0(callback, interstitial1, 2));
                    }
                }
            }
        }
    }
}
