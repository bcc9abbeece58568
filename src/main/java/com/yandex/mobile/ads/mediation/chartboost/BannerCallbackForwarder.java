/*
 * Implements the Chartboost BannerCallback by forwarding each event to a delegate assigned after
 * construction. This lets a Banner be built with a callback before the real handler exists, since
 * that handler itself needs the Banner. BannerLoader creates the forwarder, passes it to the
 * Banner constructor, and then sets callback. Events that arrive while callback is null are
 * dropped.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;

public final class BannerCallbackForwarder implements BannerCallback {

    /**
     * Null until BannerLoader assigns the ChartboostBannerCallback. Every method checks it, so
     * events fired before the assignment are ignored.
     */
    public BannerCallback callback;

    @Override // com.chartboost.sdk.callbacks.AdCallback
    public final void onAdClicked(ClickEvent clickEvent, ClickError clickError) {
        BannerCallback bannerCallback = this.callback;
        if (bannerCallback != null) {
            bannerCallback.onAdClicked(clickEvent, clickError);
        }
    }

    @Override // com.chartboost.sdk.callbacks.AdCallback
    public final void onAdLoaded(CacheEvent cacheEvent, CacheError cacheError) {
        BannerCallback bannerCallback = this.callback;
        if (bannerCallback != null) {
            bannerCallback.onAdLoaded(cacheEvent, cacheError);
        }
    }

    @Override // com.chartboost.sdk.callbacks.AdCallback
    public final void onAdRequestedToShow(ShowEvent showEvent) {
        BannerCallback bannerCallback = this.callback;
        if (bannerCallback != null) {
            bannerCallback.onAdRequestedToShow(showEvent);
        }
    }

    @Override // com.chartboost.sdk.callbacks.AdCallback
    public final void onAdShown(ShowEvent showEvent, ShowError showError) {
        BannerCallback bannerCallback = this.callback;
        if (bannerCallback != null) {
            bannerCallback.onAdShown(showEvent, showError);
        }
    }

    @Override // com.chartboost.sdk.callbacks.AdCallback
    public final void onImpressionRecorded(ImpressionEvent impressionEvent) {
        BannerCallback bannerCallback = this.callback;
        if (bannerCallback != null) {
            bannerCallback.onImpressionRecorded(impressionEvent);
        }
    }
}
