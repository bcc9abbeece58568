/*
 * Connects a Chartboost rewarded ad to the mediation rewarded adapter. loadRewardedAd reads
 * identifiers from the request extras, resolves the location, creates a ChartboostRewardedLoader
 * through the registry's factory, and starts loading with a RewardedAdPresenter that relays events
 * to the mediation listener. The loader lives in controller, which is read by getAdObject,
 * isLoaded, showRewardedAd and onInvalidate, so those only act after a successful load call.
 * Missing identifiers and any thrown exception are reported as load failures.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import android.app.Activity;
import android.content.Context;

import com.chartboost.sdk.ads.Rewarded;
import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import com.monetization.ads.mediation.base.model.MediatedAdObject;
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo;
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter;
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener;

import java.util.Map;

public abstract class AbstractRewardedAdapter extends MediatedRewardedAdapter {

    public final AdErrorFactory errors = new AdErrorFactory();
    public final AdapterInfoProvider adapterInfo;
    public final AdIdentifierMapper identifierMapper;
    public final RewardedControllerFactory factory;
    /**
     * Replaced by each load that has identifiers. It is null before loading and after
     * onInvalidate.
     */
    public ChartboostRewardedLoader controller;

    public AbstractRewardedAdapter() {
        SdkVersionSource sdkVersionSource = new SdkVersionSource();
        this.adapterInfo = new AdapterInfoProvider(sdkVersionSource);
        this.identifierMapper = new AdIdentifierMapper();
        this.factory = RewardedControllerRegistry.getRewardedFactory();
    }

    public MediatedAdObject getAdObject() {
        Rewarded rewarded;
        ChartboostRewardedLoader chartboostRewardedLoader = this.controller;
        if (chartboostRewardedLoader != null) {
            rewarded = chartboostRewardedLoader.rewarded;
        } else {
            rewarded = null;
        }
        if (rewarded != null) {
            return new MediatedAdObject(rewarded, new MediatedAdObjectInfo.Builder().build());
        }
        return null;
    }

    public MediatedAdapterInfo getAdapterInfo() {
        return this.adapterInfo.buildAdapterInfo();
    }

    /**
     * True only when a Rewarded exists and reports itself cached. A load still caching, or an
     * invalidated adapter, gives false.
     */
    public boolean isLoaded() {
        ChartboostRewardedLoader chartboostRewardedLoader = this.controller;
        if (chartboostRewardedLoader != null) {
            Rewarded rewarded = chartboostRewardedLoader.rewarded;
            if (rewarded != null && rewarded.isCached()) {
                return true;
            }
        }
        return false;
    }

    public void loadRewardedAd(Context context, MediatedRewardedAdapterListener mediatedRewardedAdapterListener, Map<String, ? extends Object> localExtras, Map<String, String> serverExtras) {
        AdRequestParams adRequestParams = new AdRequestParams(localExtras, serverExtras);
        try {
            AdIdentifiers identifiers = adRequestParams.getIdentifiers();
            if (identifiers != null) {
                this.identifierMapper.getClass();
                String location = identifiers.location;
                // A null location becomes the literal "Default". For example, location "Level1" is
                // kept as is, while null yields "Default".
                String resolvedLocation = location == null ? "Default" : location;
                // Assigned before loadAd so the other methods can reach the loader while loading
                // is still in progress.
                ChartboostRewardedLoader chartboostRewardedLoader = this.controller = this.factory.createController(context);
                RewardedAdPresenter rewardedAdPresenter = new RewardedAdPresenter(mediatedRewardedAdapterListener, this.errors);
                chartboostRewardedLoader.loadAd(identifiers.appId, identifiers.appSignature, resolvedLocation, adRequestParams.getUserConsent(), adRequestParams.getAgeRestrictedUser(), adRequestParams.getMediationVersion(), rewardedAdPresenter);
                return;
            }
            this.errors.getClass();
            // Reports code 2 with a fixed message. No loader is created and controller keeps its
            // previous value.
            mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(new MediatedAdRequestError(2, "Invalid ad request parameters: identifiers is null"));
        } catch (Throwable th) {
            AdErrorFactory adErrorFactory = this.errors;
            String message = th.getMessage();
            adErrorFactory.getClass();
            mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(AdErrorFactory.createInternalError(message));
        }
    }

    /**
     * Clears the loader's Rewarded reference and the controller, so getAdObject returns null and
     * isLoaded returns false afterwards.
     */
    public void onInvalidate() {
        ChartboostRewardedLoader chartboostRewardedLoader = this.controller;
        if (chartboostRewardedLoader != null) {
            chartboostRewardedLoader.rewarded = null;
        }
        this.controller = null;
    }

    /**
     * Does nothing without a loader. The activity is not passed on; showAd on the loader handles
     * the display.
     */
    public void showRewardedAd(Activity activity) {
        ChartboostRewardedLoader chartboostRewardedLoader = this.controller;
        if (chartboostRewardedLoader != null) {
            chartboostRewardedLoader.showAd();
        }
    }
}
