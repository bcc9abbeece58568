/*
 * Base for banner ad managers. Subclasses implement the four lifecycle calls, and every load
 * failure goes through one static helper that logs the failing source and message and reports only
 * the numeric code to Analytics.
 */
package ferp.android.ads.manager;

import ferp.android.activities.tracked.Analytics;
import ferp.core.log.Log;

// --------------------------------------------------------------------------------------------------------------------

public abstract class BannerAdManager {

    private static final String TAG = "FERP/BAM";

    // ----------------------------------------------------------------------------------------------------------------

    public abstract void pause();
    public abstract void resume();
    public abstract void stop();
    public abstract void destroy();

    // ----------------------------------------------------------------------------------------------------------------

    public static void onAdLoadFailed(final int code, final String system, final String message) {
        Log.debug(TAG, "banner AD failed to load (" + system + "), error: " + message);
        // Only the numeric code reaches analytics; the system and message go to the debug log
        // alone.
        Analytics.onAdBannerLoadFailure(code);
    }

    // ----------------------------------------------------------------------------------------------------------------

}

// --------------------------------------------------------------------------------------------------------------------
