package com.appbrain.ads;

import android.app.Activity;

import com.appbrain.conversion.ConversionEventSender;
import com.appbrain.core.AppBrainPrefs;
import com.appbrain.core.BackgroundTask;
import com.appbrain.core.EventQueue;

import java.util.HashSet;

/**
 * Tracks the time with some activity in the foreground as "app in foreground".
 */
public final class SessionTracker {
  public final HashSet<Activity> activities = new HashSet<>();
  public final EventQueue timer = new EventQueue();
  public volatile boolean inForeground;
  public long sessionStartTime;
  // In millis, the time of 0 doesn't matter. These are timestamps
  // from elapsedRealtime().
  public long lastTick = -1;
  // elapsedRealtime() when the last activity stopped, -1 while an activity is started.
  public long pauseTime = -1;
  public long totalTime;
  /**
   * -1 means not yet loaded from "sest_totta".
   */
  public volatile long activeTime = -1;

  public boolean hasActivities() {
    return !activities.isEmpty();
  }

  /**
   * Adds the time since the last accounted instant to the session time and
   * the persisted total active time.
   */
  public void accumulateTime(long currentTime) {
    long addition = currentTime - lastTick;
    totalTime += addition;
    if (activeTime < 0) {
      AppBrainSettings settings = AppBrainSettings.Holder.INSTANCE;
      activeTime = AppBrainPrefs.Loader.load(AppBrainPrefs.instance.preferences).getLong("sest_totta", 0L);
    }
    long oldActiveTime = activeTime;
    activeTime += addition;
    long newActiveTime = activeTime;
    // A conversion fires only on the call whose addition crosses its threshold. Going from 290000
    // to 310000 ms sends "active_5m" once.
    sendConversionIfCrossed(oldActiveTime, newActiveTime, 5 * 60 * 1000, "active_5m");
    sendConversionIfCrossed(oldActiveTime, newActiveTime, 60 * 60 * 1000, "active_1h");
    BackgroundTask.executeRunnable(new AdTasks$1(this, 20));
    // Advancing lastTick here keeps the next call from counting this span again.
    lastTick = currentTime;
  }

  public static void sendConversionIfCrossed(long oldTime, long newTime, long event, String eventName) {
    if (oldTime < event && newTime >= event) {
      if (ConversionConfig.instance.isEnabled()) {
        ConversionTrackerFactory.getTracker().sendConversionEvent(eventName);
      } else {
        new ConversionEventSender(11).sendConversionEvent(eventName);
      }
    }
  }
}
