/*
 * Drives a rewarded video through a state machine shared by load(), show(), cancel() and the
 * callbacks a subclass forwards from its ad network. load() records the listener and starts
 * doLoad(); show() displays a loaded ad at once, or, while loading, marks SHOW_REQUESTED so that
 * onAdLoaded() displays it when it arrives. Outcomes reach the listener through done(), which
 * first calls the subclass onDone() and then picks the listener callback from the current state,
 * so each caller sets state before calling it.
 */
package ferp.android.ads.manager;

import android.app.Activity;

import ferp.android.activities.tracked.Analytics;
import ferp.core.log.Log;

// --------------------------------------------------------------------------------------------------------------------

public abstract class RewardedVideoAdsManager {

    public enum State {
        IDLE,
        LOADING,
        LOADED,
        LOAD_FAILURE,
        CANCELLED,
        SHOW_REQUESTED,
        DISPLAYING,
        REWARDED
    }

    public interface Listener {
        void onRewardedVideoLoading();
        void onRewardedVideoLoadSuccess();
        void onRewardedVideoLoadFailure();
        void onRewardedVideoLoadCancel();
        void onRewardedVideoWatchComplete();
        void onRewardedVideoWatchInterrupt();
    }

    public static final class DummyListener implements Listener {
        @Override public void onRewardedVideoLoading() { /* noop */ }
        @Override public void onRewardedVideoLoadSuccess() { /* noop */ }
        @Override public void onRewardedVideoLoadFailure() { /* noop */ }
        @Override public void onRewardedVideoLoadCancel() { /* noop */ }
        @Override public void onRewardedVideoWatchComplete() { /* noop */ }
        @Override public void onRewardedVideoWatchInterrupt() { /* noop */ }
    }

    // ----------------------------------------------------------------------------------------------------------------

    private static final String TAG = "FERP/RAM";

    // ----------------------------------------------------------------------------------------------------------------

    private Listener listener = new DummyListener();
    /**
     * Starts IDLE; load() accepts a new request from every state except LOADING, LOADED and
     * SHOW_REQUESTED.
     */
    private State state = State.IDLE;

    // ----------------------------------------------------------------------------------------------------------------

    public abstract void doLoad(final Activity activity);
    public abstract void doDisplay(final Activity activity);
    public abstract void onCancel();
    public abstract void onDone();

    // ----------------------------------------------------------------------------------------------------------------

    public final void onAdDismissed() {
        Log.debug(TAG, "rewarded video dismissed");
        Analytics.onAdRewardedComplete();
        // done() runs onDone() and listener code that may change state, for example by calling
        // load(); the reset to IDLE happens only if the state is still the one seen at dismissal.
        final State dismissed = state;
        done();
        if (state == dismissed) {
            state = State.IDLE;
        }
    }

    public final void onAdLoaded(final String source, final Activity activity) {
        final StringBuilder builder = new StringBuilder();
        builder.append("rewarded video (").append(source).append(") successfully loaded");
        builder.append(State.SHOW_REQUESTED == state ? ", showing it..." : "");
        Log.debug(TAG, builder.toString());
        // Every state other than SHOW_REQUESTED ends in LOADED, including CANCELLED, so a
        // cancelled request leaves an ad that a later show() displays immediately.
        if (State.SHOW_REQUESTED == state) {
            listener.onRewardedVideoLoadSuccess();
            state = State.DISPLAYING;
            doDisplay(activity);
        } else {
            state = State.LOADED;
        }
        Analytics.onAdRewardedLoadSuccess();
    }

    public final void onAdRewarded() {
        Log.debug(TAG,"rewarded video rewarded");
        // Must arrive before onAdDismissed() for done() to report a completed watch; otherwise a
        // dismissal in DISPLAYING reports an interruption.
        state = State.REWARDED;
    }

    public final void onAdLoadFailed(final int code, final String source, final String message) {
        Log.debug(TAG,"rewarded video failed to load (" + source + "), error=" + message);
        state = State.LOAD_FAILURE;
        // The state is set first so done() reports the load failure to the listener.
        done();
        Analytics.onAdRewardedLoadFailure(code);
    }

    // ----------------------------------------------------------------------------------------------------------------

    public final void done() {
        onDone();
        // IDLE, LOADING, LOADED, CANCELLED and SHOW_REQUESTED notify the listener of nothing,
        // though onDone() has already run.
        switch (state) {
            case REWARDED: {
                listener.onRewardedVideoWatchComplete();
                break;
            }
            case DISPLAYING: {
                listener.onRewardedVideoWatchInterrupt();
                break;
            }
            case LOAD_FAILURE: {
                listener.onRewardedVideoLoadFailure();
                break;
            }
        }
    }

    // ----------------------------------------------------------------------------------------------------------------

    public void cancel() {
        // Only a pending show can be cancelled; the state becomes CANCELLED, from which load()
        // starts again.
        if (state == RewardedVideoAdsManager.State.SHOW_REQUESTED) {
            Log.debug(TAG, "cancelling rewarded video...");
            onCancel();
            state = State.CANCELLED;
            listener.onRewardedVideoLoadCancel();
        } else {
            Log.debug(TAG, "cancel requested in state " + state.name());
        }
    }

    public void load(final Activity activity, final Listener listener) {
        switch (state) {

            case IDLE:
            case LOAD_FAILURE:
            case CANCELLED:
            case DISPLAYING:
            case REWARDED: {
                Log.debug(TAG,"loading rewarded video...");
                // A null listener becomes a no-op one so callbacks need no null checks; in LOADED,
                // LOADING and SHOW_REQUESTED the passed listener is ignored and the earlier one
                // stays.
                this.listener = null != listener ? listener : new RewardedVideoAdsManager.DummyListener();
                state = State.LOADING;
                doLoad(activity);
                break;
            }

            case LOADED: {
                Log.debug(TAG,"AD has already been loaded");
                break;
            }

            case LOADING: {
                Log.debug(TAG,"loading is already in progress");
                break;
            }

            case SHOW_REQUESTED: {
                Log.debug(TAG,"show already requested for the loaded AD");
                break;
            }
        }
    }

    public void show(final Activity activity) {
        switch (state) {

            case LOADING: {
                Log.debug(TAG, "rewarded video is being loaded, nothing to show...");
                // The listener hears that loading is under way, and onAdLoaded() will then display
                // the ad.
                listener.onRewardedVideoLoading();
                state = State.SHOW_REQUESTED;
                break;
            }

            case LOADED: {
                Log.debug(TAG, "rewarded video already loaded, showing it...");
                state = State.DISPLAYING;
                doDisplay(activity);
                break;
            }

            default: {
                // Remaining states hand over to done(): LOAD_FAILURE reports the failure again,
                // REWARDED a completed watch and DISPLAYING an interruption, while IDLE, CANCELLED
                // and SHOW_REQUESTED only run onDone().
                done();
                break;
            }
        }
    }

    // ----------------------------------------------------------------------------------------------------------------

}

// --------------------------------------------------------------------------------------------------------------------
