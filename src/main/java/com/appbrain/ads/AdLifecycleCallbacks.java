/*
 * Receives application activity lifecycle events and acts for one of two targets chosen by
 * classId. With classId 0 the target is the AdHost tracker: resume and pause toggle the banners
 * registered for that activity, and destroy removes the activity's set and destroys its
 * interstitial loaders. With any other id the target is an ActivityHolder: events become tasks
 * posted to its dispatcher queue or session tracker, and qualifying launches also submit a
 * LaunchTask to the background executor. Events a role does not handle fall through without
 * effect.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.appbrain.AppBrainBanner;
import com.appbrain.banner.InterstitialLoader;
import com.appbrain.banner.LifecycleCallback;
import com.appbrain.core.BackgroundExecutor;
import com.appbrain.ads.ResultPoster;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class AdLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * 0 means target is the AdHost built by registerLifecycleListener; any other value means
     * target is an ActivityHolder.
     */
    public final int classId;
    public final Object target;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        switch (classId) {
            default:
                ActivityHolder holder = (ActivityHolder) target;
                holder.updateActivity(activity, true);
                // A LaunchTask is submitted only for a fresh creation, with no saved state, of a
                // non-internal activity; recreation from saved state is skipped. The created task
                // is posted in every case.
                if (savedInstanceState == null && !ActivityUtils.isInternalActivity(activity)) {
                    BackgroundExecutor.instance.submit(new LaunchTask(activity, 0));
                }
                ((ResultPoster) holder.dispatcher.queue).post(new ActivityCreatedTask(activity, savedInstanceState, 1));
                break;
            case 0:
                break;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        switch (classId) {
            case 0:
                // Removing the entry stops later resume or pause events from reaching this
                // activity's listeners.
                Set<LifecycleCallback> listeners = ((WeakHashMap<Activity, Set<LifecycleCallback>>) ((AdHost) target)
                        .delegate).remove(activity);
                if (listeners != null) {
                    for (LifecycleCallback listener : listeners) {
                        // Only listeners with classId 0, the interstitial loaders, are destroyed;
                        // banners are left alone.
                        switch (listener.classId) {
                            case 0:
                                ((InterstitialLoader) listener.target).destroy();
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        switch (classId) {
            default:
                ActivityHolder holder = (ActivityHolder) target;
                LaunchState dispatch = holder.launchState;
                boolean notLaunch = ActivityUtils.isInternalActivity(activity);
                // Fires only when both this and the previously started activity are non-internal:
                // internal then external gives no task, while external then external gives one.
                if (!notLaunch && !dispatch.lastWasInternal) {
                    BackgroundExecutor.instance.submit(new LaunchTask(activity, 1));
                }
                // Updated after the check so the next start compares against this activity.
                dispatch.lastWasInternal = notLaunch;
                ActivityDispatcher sessions = holder.dispatcher;
                boolean internalActivity = ActivityUtils.isInternalActivity(activity);
                ((ResultPoster) sessions.queue).post(new ActivityStartedTask(sessions, activity, internalActivity, 2));
                break;
            case 0:
                break;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        switch (classId) {
            default:
                ActivityDispatcher sessions = ((ActivityHolder) target).dispatcher;
                ((ResultPoster) sessions.queue).post(new ActivityStoppedTask(sessions, activity, false, 17));
                break;
            case 0:
                break;
        }
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        switch (classId) {
            default:
                // Resume and pause for this role differ only in the code passed to SessionTask, 0
                // here and 1 in onActivityPaused.
                SessionTracker tracker = ((ActivityHolder) target).sessionTracker;
                tracker.timer.post(new SessionTask(tracker, activity, 0));
                break;
            case 0:
                Set<LifecycleCallback> listeners = ((WeakHashMap<Activity, Set<LifecycleCallback>>) ((AdHost) target)
                        .delegate).get(activity);
                // Iterate over a copy of the registered listeners
                List<LifecycleCallback> copy = (listeners == null)
                        ? Collections.<LifecycleCallback>emptyList()
                        : new ArrayList<LifecycleCallback>(listeners);
                // Working on a copy means changes to the registered set made while banners resume
                // cannot disturb the loop.
                for (LifecycleCallback listener : copy) {
                    // classId 0 marks interstitial loaders, which ignore resume; every other
                    // listener is treated as an AppBrainBanner.
                    switch (listener.classId) {
                        case 0:
                            break;
                        default:
                            ((AppBrainBanner) listener.target).paused = false;
                            AppBrainBanner banner = ((AppBrainBanner) listener.target);
                            if (banner.delegate != null) {
                                banner.delegate.resume();
                            }
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        switch (classId) {
            default:
                SessionTracker tracker = ((ActivityHolder) target).sessionTracker;
                tracker.timer.post(new SessionTask(tracker, activity, 1));
                break;
            case 0:
                Set<LifecycleCallback> listeners = ((WeakHashMap<Activity, Set<LifecycleCallback>>) ((AdHost) target)
                        .delegate).get(activity);
                // Iterate over a copy of the registered listeners
                List<LifecycleCallback> copy = (listeners == null)
                        ? Collections.<LifecycleCallback>emptyList()
                        : new ArrayList<LifecycleCallback>(listeners);
                for (LifecycleCallback listener : copy) {
                    switch (listener.classId) {
                        case 0:
                            break;
                        default:
                            ((AppBrainBanner) listener.target).paused = true;
                            AppBrainBanner banner = ((AppBrainBanner) listener.target);
                            if (banner.delegate != null) {
                                banner.delegate.pause();
                            }
                            break;
                    }
                }
                break;
        }
    }

    /**
     * The target's type must match classId as described on the classId field, since every handler
     * casts without checking.
     */
    public AdLifecycleCallbacks(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }
}
