/*
 * Narrows the mediation banner listener to the calls the Chartboost banner path makes, and turns
 * numeric error codes and messages into mediation errors through AdErrorFactory. One instance is
 * created per loadBanner call.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import android.view.View;

import com.monetization.ads.mediation.banner.MediatedBannerAdapter;

public final class BannerListenerWrapper {

    public final MediatedBannerAdapter.MediatedBannerAdapterListener listener;
    public final AdErrorFactory errors;

    public BannerListenerWrapper(MediatedBannerAdapter.MediatedBannerAdapterListener mediatedBannerAdapterListener, AdErrorFactory adErrorFactory) {
        this.listener = mediatedBannerAdapterListener;
        this.errors = adErrorFactory;
    }

    /**
     * Builds the error through createError with the caller's code and message. For example,
     * BannerLoader passes code 1 for its platform check.
     */
    public final void notifyLoadFailed(int code, String message) {
        this.errors.getClass();
        this.listener.onAdFailedToLoad(AdErrorFactory.createError(code, message));
    }

    public final void notifyLeftApplication() {
        this.listener.onAdLeftApplication();
    }

    public final void notifyClicked() {
        this.listener.onAdClicked();
    }

    public final void notifyLoaded(View view) {
        this.listener.onAdLoaded(view);
    }
}
