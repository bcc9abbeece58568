/*
 * Turns Chartboost rewarded-ad events into calls on a RewardedAdPresenter. A load becomes
 * notifyLoaded, or notifyLoadFailed with a mapped error code. A successful show becomes
 * notifyShown, and a successful click becomes a click plus a leave-application notice. Dismiss,
 * impression and reward events go to the presenter's inner listener. Click and show errors return
 * early, so no success notice follows them.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import com.chartboost.sdk.callbacks.DismissibleAdCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.RewardEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;
import com.chartboost.sdk.impl.h4$EnumUnboxingLocalUtility;

import java.util.Objects;

public final class ChartboostRewardedCallback implements DismissibleAdCallback {

    public final RewardedAdPresenter listener;

    public ChartboostRewardedCallback(RewardedAdPresenter rewardedAdPresenter) {
        listener = rewardedAdPresenter;
    }

    @Override
    public final void onAdClicked(ClickEvent clickEvent, ClickError error) {
        clickEvent.ad.getLocation();
        if (error != null) {
            error.toString();
            return;
        }
        listener.notifyClicked();
        listener.notifyLeftApplication();
    }

    @Override
    public final void onAdDismiss(DismissEvent dismissEvent) {
        // Dismissal is forwarded whether or not the show succeeded.
        listener.listener.onRewardedAdDismissed();
    }

    @Override
    public final void onAdLoaded(CacheEvent cacheEvent, CacheError error) {
        cacheEvent.ad.getLocation();
        if (error != null) {
            error.toString();
            // The failure carries the code from getErrorCode and a null second argument.
            listener.notifyLoadFailed(h4$EnumUnboxingLocalUtility.getErrorCode(error.code), null);
            return;
        }
        listener.notifyLoaded();
    }

    @Override
    public final void onAdRequestedToShow(ShowEvent showEvent) {
        Objects.toString(showEvent);
    }

    @Override
    public final void onAdShown(ShowEvent showEvent, ShowError showError) {
        showEvent.ad.getLocation();

        if (showError != null) {
            showError.toString();
            // Returning here keeps a failed show from being reported through notifyShown.
            return;
        }
        listener.notifyShown();
    }

    @Override
    public final void onImpressionRecorded(ImpressionEvent impressionEvent) {
        listener.listener.onAdImpression();
    }

    /**
     * The reward is reported as onRewarded(null), so no detail from the RewardEvent is passed on.
     */
    public final void onRewardEarned(RewardEvent rewardEvent) {
        listener.listener.onRewarded(null);
    }
}
