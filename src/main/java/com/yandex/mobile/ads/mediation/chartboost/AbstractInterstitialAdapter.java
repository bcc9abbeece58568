/*
 * Connects a Chartboost interstitial to the mediation interstitial adapter. loadInterstitial reads
 * identifiers from the request extras, builds a ChartboostInterstitialLoader through the
 * registry's factory, and starts loading with an InterstitialListenerWrapper that relays the
 * results. The loader is held in controller, which getAdObject, isLoaded, showInterstitial and
 * onInvalidate all read, so each of them does nothing useful until a load has created it. Missing
 * identifiers and any thrown exception are reported to the listener as load failures instead of
 * escaping.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import android.app.Activity;
import android.content.Context;

import com.chartboost.sdk.ads.Interstitial;
import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import com.monetization.ads.mediation.base.model.MediatedAdObject;
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo;
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter;

import java.util.Map;

public abstract class AbstractInterstitialAdapter extends MediatedInterstitialAdapter {

    public final AdErrorFactory errors = new AdErrorFactory();
    public final AdapterInfoProvider adapterInfo;
    public final AdIdentifierMapper identifierMapper;
    public final ChartboostInterstitialLoaderFactory factory;
    /**
     * Replaced on every load that has identifiers. It is null before loading and after
     * onInvalidate.
     */
    public ChartboostInterstitialLoader controller;

    public AbstractInterstitialAdapter() {
        SdkVersionSource sdkVersionSource = new SdkVersionSource();
        this.adapterInfo = new AdapterInfoProvider(sdkVersionSource);
        this.identifierMapper = new AdIdentifierMapper();
        this.factory = RewardedControllerRegistry.getInterstitialFactory();
    }

    public MediatedAdObject getAdObject() {
        Interstitial interstitial;
        ChartboostInterstitialLoader chartboostInterstitialLoader = this.controller;
        if (chartboostInterstitialLoader != null) {
            interstitial = chartboostInterstitialLoader.interstitial;
        } else {
            interstitial = null;
        }
        if (interstitial != null) {
            return new MediatedAdObject(interstitial, new MediatedAdObjectInfo.Builder().build());
        }
        return null;
    }

    public MediatedAdapterInfo getAdapterInfo() {
        return this.adapterInfo.buildAdapterInfo();
    }

    /**
     * True only when the loader's Interstitial exists and reports itself cached. It is false
     * before loading, while caching is under way, and after invalidation.
     */
    public boolean isLoaded() {
        ChartboostInterstitialLoader chartboostInterstitialLoader = this.controller;
        if (chartboostInterstitialLoader != null) {
            Interstitial interstitial = chartboostInterstitialLoader.interstitial;
            if (interstitial != null && interstitial.isCached()) {
                return true;
            }
        }
        return false;
    }

    public void loadInterstitial(Context context, MediatedInterstitialAdapter.MediatedInterstitialAdapterListener mediatedInterstitialAdapterListener, Map<String, ? extends Object> localExtras, Map<String, String> serverExtras) {
        AdRequestParams adRequestParams = new AdRequestParams(localExtras, serverExtras);
        try {
            AdIdentifiers identifiers = adRequestParams.getIdentifiers();
            if (identifiers != null) {
                // Assigned before loadAd so that isLoaded, getAdObject and showInterstitial see
                // the loader as soon as loading starts.
                ChartboostInterstitialLoader chartboostInterstitialLoader = this.controller = this.factory.createLoader(context);
                InterstitialListenerWrapper listenerWrapper = new InterstitialListenerWrapper(mediatedInterstitialAdapterListener, this.errors);
                String appId = identifiers.appId;
                String appSignature = identifiers.appSignature;
                this.identifierMapper.getClass();
                String location = identifiers.location;
                // A missing location falls back to the literal "Default". For example, identifiers
                // whose location is null load from "Default", while "Home" is passed through
                // unchanged.
                String resolvedLocation = location == null ? "Default" : location;
                Boolean ageRestrictedUser = adRequestParams.getAgeRestrictedUser();
                chartboostInterstitialLoader.loadAd(appId, appSignature, resolvedLocation, adRequestParams.getUserConsent(), ageRestrictedUser, adRequestParams.getMediationVersion(), listenerWrapper);
                return;
            }
            this.errors.getClass();
            // Reports error code 2 with a fixed message. No loader is created, so controller keeps
            // its prior value.
            mediatedInterstitialAdapterListener.onInterstitialFailedToLoad(new MediatedAdRequestError(2, "Invalid ad request parameters: identifiers is null"));
        } catch (Throwable th) {
            AdErrorFactory adErrorFactory = this.errors;
            String message = th.getMessage();
            adErrorFactory.getClass();
            mediatedInterstitialAdapterListener.onInterstitialFailedToLoad(AdErrorFactory.createInternalError(message));
        }
    }

    /**
     * Only drops references: the loader's interstitial and then controller. Nothing is called on
     * the Interstitial itself, and a repeated call just reassigns null.
     */
    public void onInvalidate() {
        ChartboostInterstitialLoader chartboostInterstitialLoader = this.controller;
        if (chartboostInterstitialLoader != null) {
            chartboostInterstitialLoader.interstitial = null;
        }
        this.controller = null;
    }

    /**
     * Does nothing when no load has created a loader. The activity argument is not passed on;
     * showing is left entirely to the loader's showAd.
     */
    public void showInterstitial(Activity activity) {
        ChartboostInterstitialLoader chartboostInterstitialLoader = this.controller;
        if (chartboostInterstitialLoader != null) {
            chartboostInterstitialLoader.showAd();
        }
    }
}
