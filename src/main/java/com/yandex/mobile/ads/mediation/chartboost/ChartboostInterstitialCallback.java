/*
 * Translates Chartboost interstitial events into calls on an InterstitialListenerWrapper. A cache
 * result becomes notifyLoaded, or notifyLoadFailed with a mapped error code. A successful show
 * becomes notifyShown, and a successful click becomes a click plus a leave-application notice.
 * Dismiss and impression events reach the wrapped listener directly. Click and show errors return
 * early, so no success notice follows a failed click or show.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import com.chartboost.sdk.callbacks.DismissibleAdCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;
import com.chartboost.sdk.impl.h4$EnumUnboxingLocalUtility;

import java.util.Objects;

public final class ChartboostInterstitialCallback implements DismissibleAdCallback {

    public final InterstitialListenerWrapper listener;

    public ChartboostInterstitialCallback(InterstitialListenerWrapper interstitialListenerWrapper) {
        this.listener = interstitialListenerWrapper;
    }

    @Override
    public final void onAdClicked(ClickEvent clickEvent, ClickError error) {
        clickEvent.ad.getLocation();
        if (error != null) {
            Objects.toString(error.exception);
            return;
        }
        listener.notifyClicked();
        listener.notifyLeftApplication();
    }

    @Override
    public final void onAdDismiss(DismissEvent dismissEvent) {
        // Dismissal is forwarded whatever the outcome of the show.
        listener.listener.onInterstitialDismissed();
    }

    @Override
    public final void onAdLoaded(CacheEvent cacheEvent, CacheError error) {
        cacheEvent.ad.getLocation();
        if (error != null) {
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
            // A show error stops here, so notifyShown is never called for that show.
            return;
        }
        listener.notifyShown();
    }

    @Override
    public final void onImpressionRecorded(ImpressionEvent impressionEvent) {
        listener.listener.onAdImpression();
    }
}
