package com.appbrain.ads;

import android.util.Log;

import com.appbrain.AdId;
import com.appbrain.AdOptions;
import com.appbrain.AdOptions$ScreenType;
import com.appbrain.core.CoreUtils;

import java.io.Serializable;

/**
 * Class to configure options for an interstitial.
 */
public final class InterstitialOptions implements Serializable {
    /**
     * String that is sent with analytics requests. This is not interpreted and
     * lets you attach your own information to the events.
     */
    public final String customAnalytics;

    /**
     * The type of the interstitial that will be shown.
     */
    public final int type;

    /**
     * The theme of the interstitial that will be shown.
     */
    public final int theme;

    /**
     * The screentype of the interstitial ad appearance.
     */
    public final AdOptions$ScreenType screenType;

    public final AdId adId;

    /**
     * Takes an AdOptions object and extracts the relevant properties for interstitials.
     *
     * @param adOptions The AdOptions object.
     */
    public InterstitialOptions(AdOptions adOptions) {
        // A null argument falls back to a default AdOptions, so the fields take its defaults
        // instead of throwing.
        if (adOptions == null) {
            adOptions = new AdOptions();
        }
        customAnalytics = adOptions.customAnalytics;
        // Always 1 regardless of the given options, which toString prints as SMART; theme below is
        // fixed the same way.
        type = 1;
        theme = 1;
        screenType = adOptions.screenType;
        adId = adOptions.adId;
    }

    /**
     * Copies the given options, replacing the custom analytics string.
     *
     * @param options The options to copy.
     * @param analytics The new analytics string.
     */
    public InterstitialOptions(InterstitialOptions options, String analytics) {
        // The options argument must be non-null. Only the analytics string changes; the other
        // fields are the same values or references as in the source.
        customAnalytics = analytics;
        type = options.type;
        theme = options.theme;
        screenType = options.screenType;
        adId = options.adId;
    }

    /**
     * Takes an AdId object and makes sure that it can be used for interstitial
     * ads. If it can not, an error is logged and null is returned.
     *
     * @param adId The AdId object to validate.
     * @return The given AdId, or null if it is not an interstitial id.
     */
    public static AdId validateInterstitialId(AdId adId) {
        // A null id passes through unchanged; only a non-null, non-interstitial id is logged and
        // replaced by null.
        if (adId != null && !adId.isInterstitial) {
            String message = "Ad id '"  + adId + "' is not an interstitial id. Using no "
                            + "ad id instead.";
            CoreUtils.logError(message);
            Log.println(Log.ERROR, "AppBrain", message);
            adId = null;
        }
        return adId;
    }

    @Override
    public String toString() {
        // Codes outside 1 to 3 print as "null".
        return "InterstitialOptions{" +
                "customAnalytics='" + customAnalytics +
                "', type=" + (type == 1 ? "SMART" : type == 2
                ? "MORE_APPS" : type == 3 ? "SINGLE_APP" : "null") +
                ", theme=" + (theme == 1 ? "SMART" : theme == 2
                ? "LIGHT" : theme == 3 ? "DARK" : "null") +
                ", screenType=" + screenType +
                ", adId=" + adId +
                '}';
    }
}
