/*
 * Static helpers built on one Handler for the main looper. They post or run work on the main
 * thread, detect that thread, and inspect activities and screen size.
 */
package com.appbrain.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

/**
 * Helper methods for the main thread.
 */
public abstract class UiThread {
    public static void runOnUiThread(Runnable action) {
        // On the main thread the action runs at once and synchronously; otherwise it is queued.
        if (isOnMainThread()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    /**
     * An activity that is destroyed, being recreated for a configuration change or finishing
     * counts as dead.
     */
    public static boolean isActivityDead(Activity activity) {
        if (activity.isDestroyed()) {
            return true;
        }
        if (activity.isChangingConfigurations()) {
            return true;
        }
        return activity.isFinishing();
    }
    public static void post(Runnable r) {
        mainHandler.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        mainHandler.postDelayed(r, delayMillis);
    }

    public static boolean isOnMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static Activity getActivity(Context c) {
        // Unwraps ContextWrapper layers until an Activity appears; any other context ends the
        // search with null.
        while (!(c instanceof Activity)) {
            if (c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            } else {
                return null;
            }
        }
        return (Activity) c;
    }

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isTablet(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Only the large and xlarge screen size classes count as tablets; normal and small do not.
        return screenLayout == Configuration.SCREENLAYOUT_SIZE_LARGE
                || screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }
}
