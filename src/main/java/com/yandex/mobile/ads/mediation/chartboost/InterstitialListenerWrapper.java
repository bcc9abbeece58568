/*
 * Wraps the mediation interstitial listener so the Chartboost loader can report load, show, click
 * and leave-application events. It turns numeric error codes and messages into mediation errors
 * through AdErrorFactory. One instance is created per loadInterstitial call.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter;

public final class InterstitialListenerWrapper {

    public final MediatedInterstitialAdapter.MediatedInterstitialAdapterListener listener;
    public final AdErrorFactory errors;

    public InterstitialListenerWrapper(MediatedInterstitialAdapter.MediatedInterstitialAdapterListener mediatedInterstitialAdapterListener, AdErrorFactory adErrorFactory) {
        this.listener = mediatedInterstitialAdapterListener;
        this.errors = adErrorFactory;
    }

    /**
     * Builds the failure through createError with the caller's code and message; no check is made
     * on the code here.
     */
    public final void notifyLoadFailed(int code, String message) {
        this.errors.getClass();
        this.listener.onInterstitialFailedToLoad(AdErrorFactory.createError(code, message));
    }

    public final void notifyLeftApplication() {
        this.listener.onInterstitialLeftApplication();
    }

    public final void notifyLoaded() {
        this.listener.onInterstitialLoaded();
    }

    public final void notifyShown() {
        this.listener.onInterstitialShown();
    }

    public final void notifyClicked() {
        this.listener.onInterstitialClicked();
    }
}
