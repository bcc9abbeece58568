/*
 * Handles the result of an AdMob interstitial load started by AdMobAppBrainInterstitialAdapter and
 * reports it to the adapter's listener. On success it stores the ad in the adapter and attaches an
 * id 0 full-screen callback that keeps a reference to this object, so later show events reach the
 * same listener.
 */
package com.appbrain.mediation;

import com.appbrain.banner.c;
import com.appbrain.banner.h;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdMobAppBrainInterstitialAdapter$1 extends InterstitialAdLoadCallback {

	public final AdMobAppBrainInterstitialAdapter adapter;
    public final AppBrainInterstitialAdapter$a listener;

    public AdMobAppBrainInterstitialAdapter$1(AdMobAppBrainInterstitialAdapter adapter, AppBrainInterstitialAdapter$a loadListener) {
		this.adapter = adapter;
        this.listener = loadListener;
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError adError) {
        // Only the no-fill code maps to h.NO_FILL. For example, a network or invalid-request code
        // becomes h.ERROR.
        final h loadError = adError.getCode() == AdRequest.ERROR_CODE_NO_FILL ? h.NO_FILL : h.ERROR;
        ((c) this.listener).a(loadError);
	}

	@Override
	public final void onAdLoaded(InterstitialAd obj) {
        final InterstitialAd ias = obj;
		// The ad has to be stored before the next line, which reads it back from the adapter to
		// attach the callback.
		AdMobAppBrainInterstitialAdapter.setInterstitialAd(adapter, ias);
        AdMobAppBrainInterstitialAdapter.getInterstitialAd(this.adapter).setFullScreenContentCallback(new AdMobAppBrainInterstitialAdapter$1$1(this, 0));
        ((c) this.listener).c();

	}
}
