/*
 * Adapts Chartboost banner events to a BannerListenerWrapper. A successful load passes the stored
 * Banner view to notifyLoaded, and a load error is reported as a failure with a mapped error code.
 * A successful click is reported both as a click and as leaving the application, while each
 * recorded impression goes straight to the wrapped listener. Show events are read but never
 * forwarded, and every field is final, so the order of notifications follows the SDK's event
 * sequence.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import android.view.View;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;
import com.chartboost.sdk.impl.h4$EnumUnboxingLocalUtility;

import java.util.Objects;

public final class ChartboostBannerCallback implements BannerCallback {

    public final BannerListenerWrapper listener;
    /**
     * The Banner is kept as a View so that onAdLoaded can hand it to the listener without a cast.
     */
    public final View bannerView;

    public ChartboostBannerCallback(BannerListenerWrapper bannerListenerWrapper, Banner banner) {
        listener = bannerListenerWrapper;
        bannerView = banner;
    }

    @Override
    public final void onAdClicked(ClickEvent clickEvent, ClickError error) {
        clickEvent.ad.getLocation();
        // A click error returns here, so a failed click produces neither a click nor a
        // leave-application notice.
        if (error != null) {
            error.toString();
            return;
        }
        listener.notifyClicked();
        listener.notifyLeftApplication();
    }

    @Override
    public final void onAdLoaded(CacheEvent cacheEvent, CacheError error) {
        cacheEvent.ad.getLocation();
        if (error != null) {
            error.toString();
            // The SDK error code goes through getErrorCode, and the second argument is passed as
            // null.
            listener.notifyLoadFailed(h4$EnumUnboxingLocalUtility.getErrorCode(error.code), null);
            return;
        }
        listener.notifyLoaded(bannerView);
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
        }
    }

    @Override
    public final void onImpressionRecorded(ImpressionEvent event) {
        // This goes to the inner listener directly, not through a notify method on the wrapper.
        listener.listener.onAdImpression();
    }
}
