/*
 * Applies activity start and stop events to a SessionTracker, with each instance bound to one
 * activity and one event kind. Both paths lock on the tracker and act only when the set of started
 * activities changes between empty and non-empty. A start into an empty set may open a new session
 * and restarts time counting. A stop that empties the set banks the elapsed time and records when
 * the pause began.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.os.SystemClock;

public final class SessionTracker$1 implements Runnable {
    public final int classId;
    public final SessionTracker tracker;
    public final Activity activity;

    public SessionTracker$1(SessionTracker tracker, Activity activity, int classId) {
        this.classId = classId;
        this.tracker = tracker;
        this.activity = activity;
    }

    private final void runStart() {
        SessionTracker tracker = this.tracker;
        Activity activity = this.activity;
        synchronized (tracker) {
            boolean hadActivities = tracker.hasActivities();
            tracker.activities.add(activity);
            // Only the first started activity matters here, since the activities set is a HashSet
            // and adding the same activity again does not change whether it is empty.
            if (!hadActivities) {
                long now = SystemClock.elapsedRealtime();
                if (tracker.sessionStartTime != 0) {
                    // A pause of more than 30 minutes starts a new session.
                    long pausedAt = tracker.pauseTime;
                    boolean newSession = false;
                    // A pauseTime of -1 means no stop has been recorded, so no new session is
                    // opened; e.g. paused at 1,000,000 and resumed at 2,900,000 is 1,900,000 ms,
                    // over the 1,800,000 limit.
                    if (pausedAt != -1 && pausedAt < now - 1800000) {
                        newSession = true;
                    }
                    if (newSession) {
                        tracker.sessionStartTime = System.currentTimeMillis();
                        tracker.totalTime = 0;
                    }
                } else {
                    // A zero sessionStartTime means no session has been started yet, so one is
                    // always opened.
                    tracker.sessionStartTime = System.currentTimeMillis();
                    tracker.totalTime = 0;
                }
                activity.getClass();
                // Counting restarts from now, and pauseTime -1 marks the app as being in the
                // foreground.
                tracker.lastTick = now;
                tracker.pauseTime = -1;
            }
        }
    }

    // classId 0: an activity started; otherwise: an activity stopped.
    @Override
    public final void run() {
        switch (classId) {
            case 0:
                runStart();
                return;
            default:
                SessionTracker tracker = this.tracker;
                Activity activity = this.activity;
                synchronized (tracker) {
                    boolean hadActivities = tracker.hasActivities();
                    tracker.activities.remove(activity);
                    // Time is banked only when this removal empties the set; removing an activity
                    // that was never added changes nothing.
                    if (hadActivities && !tracker.hasActivities()) {
                        activity.getClass();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // Must run before lastTick is reset, because accumulateTime measures the
                        // interval from lastTick to now.
                        tracker.accumulateTime(elapsedRealtime);
                        tracker.lastTick = -1;
                        tracker.pauseTime = elapsedRealtime;
                    }
                }
                return;
        }
    }
}
