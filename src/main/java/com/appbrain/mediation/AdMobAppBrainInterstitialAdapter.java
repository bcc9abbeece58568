/*
 * Loads an AdMob interstitial for the ad unit named in a JSON string and shows it on request.
 * requestInterstitialAd keeps only a weak reference to the context and starts an asynchronous
 * load. The load callback saves the result through setInterstitialAd. showInterstitial succeeds
 * only once that ad exists and the saved context is still a live Activity. onDestroy drops the ad,
 * so showing fails until another load completes.
 */
package com.appbrain.mediation;

import android.app.Activity;
import android.content.Context;

import com.appbrain.banner.c;
import com.appbrain.banner.h;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * com.appbrain.mediation.AppBrainInterstitialAdapter that uses AdMob under the
 * hood.
 */
public class AdMobAppBrainInterstitialAdapter implements AppBrainInterstitialAdapter {
    /**
     * Starts as an empty reference, so showInterstitial before any request returns false instead
     * of failing on null.
     */
    public WeakReference<Context> contextRef = new WeakReference<Context>(null);
    public InterstitialAd interstitialAd;

    public static InterstitialAd getInterstitialAd(AdMobAppBrainInterstitialAdapter adapter) {
        return adapter.interstitialAd;
    }

    @Override
    public void onDestroy() {
        interstitialAd = null;
    }

    @Override
    public void requestInterstitialAd(Context context, String adData, final AppBrainInterstitialAdapter$a listener) {
        this.contextRef = new WeakReference<Context>(context);
        String adUnitId = null;
        try {
            // Malformed JSON or a missing "adUnitId" key throws JSONException. The listener then
            // gets h.ERROR and no load is started.
            adUnitId = new JSONObject(adData).getString("adUnitId");
        } catch (JSONException e) {
            ((c) listener).a(h.ERROR);
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                context, adUnitId, adRequest, new AdMobAppBrainInterstitialAdapter$1(this, listener)
        );
    }

    @Override
    public boolean showInterstitial() {
        Context context = contextRef.get();
        // Returns false while a load is still pending (ad null), after the context has been
        // collected, or when the context is not an Activity, such as an Application context.
        if (context != null && context instanceof Activity && interstitialAd != null) {
            Activity activity = (Activity) context;
            interstitialAd.show(activity);
            return true;
        }

        return false;
    }

    /**
     * Returns the ad it stored; the load callback does not use this return value.
     */
    public static InterstitialAd setInterstitialAd(AdMobAppBrainInterstitialAdapter adapter, InterstitialAd ad) {
        adapter.interstitialAd = ad;
        return ad;
    }
}
