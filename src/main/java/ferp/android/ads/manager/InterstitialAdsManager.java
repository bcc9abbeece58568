/*
 * Gates and tracks interstitial ads with a small state machine that subclasses drive. preload()
 * sets the state to LOADING, stamps the load start and calls the subclass load(); the subclass
 * then reports back through onAdLoaded or onAdLoadFailed, which set LOADED or LOAD_FAILURE. show()
 * first applies the remote configuration (enabled flag, active bonus, start-up offset, frequency
 * cap) and displays only from LOADED, after which the state returns to INITIAL, so another
 * preload() is needed. Elapsed times for logs and analytics are all measured from the load start.
 */
package ferp.android.ads.manager;

import android.app.Activity;

import ferp.android.activities.tracked.Analytics;
import ferp.android.managers.BonusManager;
import ferp.center.network.response.ResponseConfigGet;
import ferp.core.log.Log;

// --------------------------------------------------------------------------------------------------------------------

public abstract class InterstitialAdsManager {

    public static final class DefaultOnDismissListener implements InterstitialAdsManager.OnDismissListener {
        public final void onDismissInterstitial() {
            // noop
        }
    }

    public interface OnDismissListener {
        void onDismissInterstitial();
    }

    // ----------------------------------------------------------------------------------------------------------------

    private static final String TAG = "FERP/IAM";
    /**
     * Static, so the start-up offset is counted from class initialization and shared by every
     * instance, not from when a given manager was built.
     */
    private static final long creationTime = System.currentTimeMillis();

    // ----------------------------------------------------------------------------------------------------------------

    private State state = State.INITIAL;
    /**
     * Set only by preload(); every elapsed-seconds figure, including the one reported on display,
     * is counted from here.
     */
    private long loadStartTime;
    /**
     * Stays 0 until the first successful show, which is how show() knows the start-up offset still
     * applies.
     */
    private long lastShowTime;

    private final Analytics.InterstitialAds analytics;

    // ----------------------------------------------------------------------------------------------------------------

    public InterstitialAdsManager(final Analytics.InterstitialAds analytics) {
        this.analytics = analytics;
    }

    /**
     * Replaced by the listener overload of show() and never reset, so later calls through the
     * other overload notify the same listener.
     */
    private OnDismissListener listener = new DefaultOnDismissListener();

    // ----------------------------------------------------------------------------------------------------------------

    public static void onAdShowFailed(final String source, final String message) {
        Log.debug(TAG, "failed to show interstitial ad (" + source + "), cause=" + message);
    }

    // ----------------------------------------------------------------------------------------------------------------

    public final void onAdDismissed() {
        listener.onDismissInterstitial();
        Log.debug(TAG, "interstitial ad closed");
    }

    public final void onAdImpression() {
        analytics.onClick();
        Log.debug(TAG, "interstitial impression was recorded for an ad");
    }

    public final void onAdLoadFailed(final String system, final String cause) {
        // Integer division truncates: a failure 2,500 ms after preload logs 2 seconds.
        final long seconds = (System.currentTimeMillis() - loadStartTime) / 1000L;
        state = State.LOAD_FAILURE;
        Log.debug(TAG, "failed to load interstitial ad (" + system + ") after " + seconds + " seconds, cause=" + cause);
    }

    public final void onAdLoaded(final String system) {
        final long secondsSinceLoad = (System.currentTimeMillis() - loadStartTime) / 1000L;
        state = State.LOADED;
        Log.debug(TAG, "interstitial ad (" + system + ") loaded in " + secondsSinceLoad + " seconds");
    }

    public final void onAdShowed() {
        // Counted from load start rather than load completion, so the figure includes any time the
        // loaded ad waited for show().
        final long seconds = (System.currentTimeMillis() - loadStartTime) / 1000L;
        analytics.onDisplay(seconds);
        Log.debug(TAG, "interstitial ad shown " + seconds + " seconds after load started");
    }

    // ----------------------------------------------------------------------------------------------------------------

    public abstract void load(final Activity activity);
    public abstract void display(final Activity activity);

    // ----------------------------------------------------------------------------------------------------------------

    public void stop() {}

    public void preload(final Activity activity) {
        // INITIAL and LOAD_FAILURE both start a fresh load, so a failed load is retried on the
        // next preload; a pending or unshown ad is kept.
        if (state != State.LOADING && state != State.LOADED) {
            state = State.LOADING;
            loadStartTime = System.currentTimeMillis();
            load(activity);
        } else {
            Log.debug(TAG, "interstitial preload: is loading or already loaded but was not shown yet, skipping...");
        }
    }

    public boolean show(final Activity activity, final OnDismissListener listener, final ResponseConfigGet.Ad.Configuration configuration) {
        this.listener = listener;
        // This overload always selects the game-over configuration.
        return show(activity, configuration, true);
    }

    public boolean show(final Activity activity,
                        final ResponseConfigGet.Ad.Configuration configuration,
                        final boolean canShowBonus) {
        // configuration must be non-null; the flag picks which section's enabled, offset and
        // frequency values apply.
        final ResponseConfigGet.Ad.Configuration.Interstitial config = canShowBonus
                ? configuration.gameOver
                : configuration.setOver;
        if (config.enabled && !BonusManager.isActive()) {
            // With offset 60000, the class loaded 30000 ms ago and nothing shown yet, the ad is
            // skipped; an offset of 0 disables this check.
            if (lastShowTime == 0L && config.offset != 0L && System.currentTimeMillis() - creationTime < config.offset) {
                Log.debug(TAG, "interstitial not shown: offset not reached");
                analytics.onLoadBelowOffset();
                return false;

            } else if (config.frequency != 0L && System.currentTimeMillis() - lastShowTime < config.frequency) {
                Log.debug(TAG, "interstitial not shown: capping");
                analytics.onLoadTooFrequent();
                return false;

            } else {
                switch (state) {

                    // Also reached after every successful show until preload() is called again.
                    case INITIAL: {
                        Log.debug(TAG, "interstitial not shown: not loaded yet (game restore)");
                        return false;
                    }
                    case LOADING: {
                        final long seconds = (System.currentTimeMillis() - loadStartTime) / 1000L;
                        Log.debug(TAG, "interstitial not shown: still not loaded after " + seconds + " seconds");
                        analytics.onLoadNotComplete(seconds);
                        return false;
                    }
                    case LOAD_FAILURE: {
                        Log.debug(TAG, "interstitial not shown: load failed");
                        return false;
                    }
                    case LOADED: {
                        display(activity);
                        lastShowTime = System.currentTimeMillis();
                        // Resetting here lets the next preload() fetch a fresh ad, while
                        // lastShowTime set above starts the frequency cap.
                        state = State.INITIAL;
                        return true;
                    }
                    default: {
                        return false;
                    }
                }
            }
        } else {
            Log.debug(TAG, "interstitial not shown: disabled");
            return false;
        }
    }

    // ----------------------------------------------------------------------------------------------------------------

    public enum State {
        INITIAL,
        LOADING,
        LOADED,
        LOAD_FAILURE
    }

}

// --------------------------------------------------------------------------------------------------------------------
