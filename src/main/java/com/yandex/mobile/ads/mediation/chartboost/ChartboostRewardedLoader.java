/*
 * Loads and shows one Chartboost rewarded ad at a time. The flow matches the interstitial loader,
 * with Rewarded in place of Interstitial and 2 in place of 1 in recorded failure events.
 * loadRewardedV9 fails fast on unsupported Android versions and starts the SDK with the consent
 * and child flags. It stores a new Rewarded bound to a ChartboostRewardedCallback, then either
 * reports a cached ad at once or hands the ad to the SDK delegate. showAd depends on that stored
 * ad and acts only when it reports itself cached.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import android.content.Context;
import android.os.Handler;

import com.appbrain.c.o$b;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.impl.j6;
import com.chartboost.sdk.impl.j6$$ExternalSyntheticLambda0;
import com.monetization.ads.mediation.base.MediatedAdRequestError;

public final class ChartboostRewardedLoader {

    /**
     * Each load overwrites this field, so showAd only sees the most recent ad.
     */
    public Rewarded rewarded;
    public final Context context;
    public final ChartboostInitializer initializer;
    public final ChartboostLoaderConfig rewardedFactory;
    public final ChartboostConfig settings;
    public final AdCacheHelper cacheHelper;
    public final AndroidVersionChecker versionChecker;

    public ChartboostRewardedLoader(Context context, ChartboostInitializer chartboostInitializer,
                                    ChartboostLoaderConfig chartboostLoaderConfig, ChartboostConfig chartboostConfig,
                                    AdCacheHelper adCacheHelper, AndroidVersionChecker androidVersionChecker) {
        this.context = context;
        this.initializer = chartboostInitializer;
        this.rewardedFactory = chartboostLoaderConfig;
        this.settings = chartboostConfig;
        this.cacheHelper = adCacheHelper;
        this.versionChecker = androidVersionChecker;
    }

    public final void loadRewardedV9(String appId, String appSignature, String location, Boolean consent, Boolean isChild, String adm, RewardedAdPresenter rewardedAdPresenter) {

        // On an unsupported version, code 1 is reported synchronously through
        // onRewardedAdFailedToLoad and the SDK is not started.
        if (!versionChecker.isSupported()) {
            MediatedAdRequestError adRequestError = rewardedAdPresenter.errors.create(1, "Chartboost SDK is not supported on Android < 8.0 due to usage of java.time.Duration");
            rewardedAdPresenter.listener.onRewardedAdFailedToLoad(adRequestError);
            return;
        }

        Context ctx = context;
        // isChild fills the argument that the interstitial loader fills with its mature-audience
        // flag.
        initializer.applyConsentAndStart(ctx, appId, appSignature, consent, isChild);

        ChartboostRewardedCallback callback = new ChartboostRewardedCallback(rewardedAdPresenter);
        ChartboostLoaderConfig loaderConfig = this.rewardedFactory;
        ChartboostConfig config = this.settings;
        // Built from the config's name and country plus the adm string from the caller.
        o$b simInfo = new o$b(1, config.name, adm, config.country);
        loaderConfig.getClass();
        Rewarded rewarded = new Rewarded(location, callback, simInfo);
        this.rewarded = rewarded;

        AdCacheHelper adCacheHelper = this.cacheHelper;
        RewardedCachedAction action = new RewardedCachedAction(rewardedAdPresenter);
        adCacheHelper.getClass();

        // An ad that is already cached is reported through RewardedCachedAction, and no delegate
        // call is made.
        if (rewarded.isCached()) {
            action.invoke();
            return;
        }

        if (Chartboost.isSdkStarted()) {
            j6 delegate = (j6) rewarded.api$delegate.getValue();
            delegate.getClass();

            // If i(location) holds, lambda 0 is posted on the delegate's handler and
            // cache_finish_failure is recorded with 2. Otherwise delegate.a receives the ad, the
            // callback and the location.
            if (delegate.i(location)) {
                Handler handler = delegate.l;
                handler.post(new j6$$ExternalSyntheticLambda0(callback, rewarded, 0));
                delegate.a("cache_finish_failure", 2, location);
            } else {
                delegate.a(rewarded, callback, location);
            }

        } else {

            // The load path passes true, and showAd passes false.
            rewarded.postSessionNotStartedInMainThread$2(true);
        }
    }

    public final void showAd() {
        Rewarded rewarded = this.rewarded;
        if (rewarded != null) {
            rewarded.isCached();
        }

        Rewarded readyRewarded = this.rewarded;
        if (readyRewarded != null) {
            // A missing or uncached ad makes showAd return silently, and no failure reaches the
            // presenter.
            if (readyRewarded.isCached()) {
                Rewarded ad = this.rewarded;

                if (ad != null) {
                    if (!Chartboost.isSdkStarted()) {
                        ad.postSessionNotStartedInMainThread$2(false);
                    } else {

                        j6 delegate = (j6) ad.api$delegate.getValue();
                        ChartboostRewardedCallback callback = ad.callback;
                        Handler handler = delegate.l;

                        String location = ad.location;
                        // If i(location) holds, lambda 1 is posted and show_finish_failure is
                        // recorded with 2. Otherwise, if h(location) holds, the ad goes to
                        // delegate.a. In any other case lambda 2 is posted.
                        if (delegate.i(location)) {
                            handler.post(new j6$$ExternalSyntheticLambda0(callback, ad, 1));
                            delegate.a("show_finish_failure", 2, location);
                        } else if (delegate.h(location)) {
                            delegate.a(ad, callback);
                        } else {
                            handler.post(new j6$$ExternalSyntheticLambda0(callback, ad, 2));
                        }
                    }
                }
            }
        }
    }
}
