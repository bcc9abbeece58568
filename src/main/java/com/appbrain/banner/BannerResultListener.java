/*
 * Receives an asynchronous result and routes it by classId to one of three targets. Values 0 and 1
 * take a Metrics response for a MediatedBannerLoader or an InterstitialLoader. An empty response
 * ends mediation for that loader. Otherwise the response tag is recorded in BannerCache, the
 * response is queued and the next creative is requested. Any other classId treats the target as a
 * LazyValue and persists the result, with a write timestamp, in the SDK preferences.
 */
package com.appbrain.banner;

import com.appbrain.AppBrainBanner;
import com.appbrain.ads.AdHost;
import com.appbrain.ads.BannerConfig;
import com.appbrain.ads.BannerConfig$Builder;
import com.appbrain.ads.BannerPresenter;
import com.appbrain.ads.BannerComponentBuilder;
import com.appbrain.core.LazyValue;
import com.appbrain.core.AppBrainPrefs;
import com.appbrain.core.AppBrainPrefs$Loader;
import com.appbrain.core.PrefEditor;
import com.appbrain.core.PrefStore;
import com.appbrain.core.ResultConsumer;
import com.appbrain.proto.Metrics;
import com.appbrain.util.Holder;

public final class BannerResultListener implements ResultConsumer {
    public final Object target;
    public final int classId;

    @Override
    public final void accept(Object obj) {
        switch (classId) {
            case 0: {
                Metrics metrics = (Metrics) obj;
                MediatedBannerLoader mediatedBannerLoader = (MediatedBannerLoader) this.target;
                if (!mediatedBannerLoader.destroyed) {
                    // A null response counts as empty, so a failed request and a response with no
                    // creatives take the same path.
                    if (metrics == null || metrics.creatives.size() == 0) {
                        // Nothing to mediate: show the banner through a new presenter instead.
                        BannerComponentBuilder bannerComponentBuilder = (BannerComponentBuilder) mediatedBannerLoader.callback.controller;
                        bannerComponentBuilder.destroyBanner();
                        AppBrainBanner appBrainBanner = (AppBrainBanner) ((Holder) bannerComponentBuilder.delegate).value;
                        AdHost adHost = appBrainBanner.host;
                        BannerConfig$Builder configBuilder = appBrainBanner.configBuilder;
                        // A new BannerConfig is built from the banner's current builder for the
                        // replacement presenter.
                        BannerConfig bannerConfig = new BannerConfig(configBuilder);
                        BannerPresenter bannerPresenter = new BannerPresenter(adHost, bannerConfig);
                        appBrainBanner.presenter = bannerPresenter;
                        bannerPresenter.start();
                    } else {
                        // Queuing and then calling loadNext starts mediation, but loadNext returns
                        // early while a banner is active or an adapter is still loading.
                        BannerCache.getInstance().recordResponse(mediatedBannerLoader.placementId, metrics.tag);
                        mediatedBannerLoader.adQueue.add(metrics);
                        mediatedBannerLoader.loadNext();
                    }
                }
                return;
            }
            case 1: {
                Metrics metrics2 = (Metrics) obj;
                InterstitialLoader interstitialLoader = (InterstitialLoader) this.target;
                if (!interstitialLoader.destroyed) {
                    if (metrics2 == null || metrics2.creatives.size() == 0) {
                        // For interstitials, an empty response schedules teardown and still
                        // reports onAdLoaded to the listener.
                        interstitialLoader.scheduleDestroy();
                        interstitialLoader.listener.onAdLoaded();
                    } else {
                        BannerCache.getInstance().recordResponse(interstitialLoader.adUnitId, metrics2.tag);
                        interstitialLoader.pending.add(metrics2);
                        InterstitialLoader.requestNext(interstitialLoader);
                    }
                }
                return;
            }
            default: {
                LazyValue lazyValue = (LazyValue) this.target;
                // Holding the LazyValue's monitor keeps the in-memory value, the saved copy and
                // the timestamp consistent for other code synchronizing on it.
                synchronized (lazyValue) {
                    PrefStore prefStore = AppBrainPrefs$Loader.awaitPrefs(AppBrainPrefs.INSTANCE.sdkPrefs);
                    PrefEditor prefEditor = new PrefEditor(prefStore);
                    lazyValue.value = obj;
                    lazyValue.save(prefEditor, obj);
                    // Stores the current wall-clock time in milliseconds under the value's own
                    // timestamp key, in the same editor commit as the value.
                    prefEditor.putLong(lazyValue.timestampKey, System.currentTimeMillis());
                    AppBrainPrefs.commitEditor(prefEditor);
                    // ready is cleared only after the value and its timestamp have been committed.
                    lazyValue.ready = false;
                }
                return;
            }
        }
    }

    public BannerResultListener(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }
}
