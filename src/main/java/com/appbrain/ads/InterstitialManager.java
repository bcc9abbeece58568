/*
 * Runs one interstitial's lifecycle as an int state machine guarded by the object's lock.
 * preload() posts a delayed retry, starts a mediated InterstitialLoader, or completes a load at
 * once through finishLoad(), and show() posts a ShowTask once the ad is loaded and allowed. State
 * 1 is idle, 2 is set when a mediated load starts, 3 after a successful finishLoad, 4 while a
 * delayed preload waits, 5 and 6 while showing a preloaded or on-demand ad, and 7 while showing
 * with a preload queued. Static per-ad-id timers decide how long loads and shows must wait.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.appbrain.AdId;
import com.appbrain.InterstitialListener;
import com.appbrain.ads2.AdAdapter;
import com.appbrain.banner.AdIdFilter;
import com.appbrain.banner.BannerCache;
import com.appbrain.banner.InterstitialLoader;
import com.appbrain.core.AppBrainPrefs;
import com.appbrain.core.CoreUtils;
import com.appbrain.core.MiscHelpers;
import com.appbrain.core.UiThread;
import com.appbrain.proto2.Metric;
import com.appbrain.proto2.Placement;

/**
 * Manages the preload and show lifecycle of a single interstitial.
 */
public final class InterstitialManager {
  /**
   * Shared by all managers: per-ad-id wait timers, where a refused load records an attempt and a
   * successful one removes the entry.
   */
  public static final AdAdapter loadTimes = new AdAdapter(4);
  /**
   * Also shared; this class only reads its remaining wait, which adds to the delay before preload
   * or show.
   */
  public static final AdAdapter showTimes = new AdAdapter(4);

  public final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Kind 0 task that runs the delayed preload; setState removes it from the handler on every state
   * change.
   */
  public final PreloadTask preloadTask = new PreloadTask(this, 0);
  /**
   * Base options; currentAd is reset to these before each load, dropping any tag finishLoad added.
   */
  public final InterstitialOptions options;
  public final InterstitialListener listener;
  public final boolean preloadEnabled;
  /**
   * Options of the ad in flight, possibly a copy of options with a tag appended to
   * customAnalytics.
   */
  public InterstitialOptions currentAd;
  public final Metric metric;
  /**
   * Replaced on every load outcome; onInterstitialDismissed ignores any adapter other than the
   * current one.
   */
  public AdAdapter wrappedListener;
  /**
   * First activity seen; show and onActivityAttached require each later call to use the same one.
   */
  public Activity activity;
  public InterstitialLoader mediatedAd;
  /**
   * Start time in ms of the last preload, 0 when show had to load on demand; passed to the show
   * policy check.
   */
  public long lastPreloadTime;
  public int state = 1;
  /**
   * Set by every preload call, including ones that are ignored or deferred.
   */
  public boolean preloadRequested;

  public InterstitialManager(InterstitialOptions options, Metric metric, InterstitialListener listener, boolean preloadEnabled) {
    this.options = options;
    currentAd = options;
    this.metric = metric;
    this.listener = listener;
    this.preloadEnabled = preloadEnabled;
  }

  /**
   * Returns true when a ShowTask was posted, not when the ad appeared. Example: 2500 ms of
   * remaining wait logs "ready again in 2.5 sec" and returns false.
   */
  public final boolean show(Context context, Metric metric, double delayProbability, Placement exitReason) {
    boolean shown = false;
    synchronized (this) {
      Activity activity = UiThread.getActivity(context);
      CoreUtils.ensure(this.activity == null || this.activity == activity, "InterstitialBuilder used with multiple activities");
      this.activity = activity;
      int s = state;
      if (s == 2 || s == 4) {
        Log.println(4, "AppBrain", "Interstitial is still preloading.");
        return false;
      }

      if (isShowing()) {
        Log.println(4, "AppBrain", "Interstitial is already showing.");
        return false;
      }

      long sl1 = loadTimes.getRemainingMillis(currentAd.adId);
      long maxWait = Math.max(sl1, showTimes.getRemainingMillis(this.currentAd.adId));
      if (maxWait > 0L) {
        Log.println(4, "AppBrain", "Interstitial will be ready again in " + (double)maxWait / 1000.0 + " sec.");
        return false;
      }

      // Without a preload, finishLoad runs synchronously with the "not_preloaded" tag; a refused
      // load returns false in state 1. If it succeeds but the policy check below fails, state
      // stays 3 and the ad stays preloaded for the next call.
      boolean wasPreloaded = state == 3;
      if (!wasPreloaded) {
        Log.println(4, "AppBrain", "Interstitial is not yet preloaded. Preloading now.");
        currentAd = options;
        lastPreloadTime = 0L;
        if (!finishLoad("not_preloaded")) {
          return false;
        }
      }

      CoreUtils.ensure(this.wrappedListener != null, "Wrapped listener should always be initialized");
      // A mediated loader skips the policy check; otherwise DEFAULT_CONFIG judges the metric
      // argument against lastPreloadTime.
      if (mediatedAd != null || AlarmScheduler.DEFAULT_CONFIG.allows(metric, lastPreloadTime)) {
        shown = true;
      }

      if (shown) {
        // State 6 marks an on-demand show, which onInterstitialDismissed uses to decide on a
        // forced preload.
        this.setState(wasPreloaded ? 5 : 6);
        // Fields are copied to locals so the posted task keeps this load's ad, listener and loader
        // even if a later load replaces them; hasMetric comes from the method argument, not the
        // field.
        Activity showActivity = this.activity;
        boolean hasMetric = metric != null;
        InterstitialOptions currentAd = this.currentAd;
        AdAdapter wrappedListener = this.wrappedListener;
        InterstitialLoader mediatedAd = this.mediatedAd;
        UiThread.post(new ShowTask(showActivity, hasMetric, currentAd, wrappedListener, mediatedAd, delayProbability, exitReason));
      }

      return shown;
    }
  }

  /**
   * Only the adapter from the latest resetWrappedListener counts, and only while showing.
   */
  public final synchronized boolean onInterstitialDismissed(AdAdapter adapter) {
    if (adapter != wrappedListener)
      return false;

    if (!isShowing()) {
      CoreUtils.logError("Unexpected state in onInterstitialDismissed: ".concat(u$b$EnumUnboxingLocalUtility.stringValueOf$3(state)));
      return false;
    }

    int previousState = state;
    setState(1);
    // Preloads again when one was queued during the show (7), or after an on-demand show (6) on a
    // manager that had preload called. Example: preload is refused, leaving state 1; show loads on
    // demand into 6; dismissal then logs a warning and preloads.
    if (previousState == 7 || previousState == 6 && preloadRequested) {
      if (previousState == 6)
        Log.println(5, "AppBrain", "Preloaded InterstitialBuilder is being reused unpreloaded, forcing preload now.");
      preload();
    }

    return true;
  }

  /**
   * Schedules destroy of any previous mediated loader, so the manager holds at most one.
   */
  public final void resetWrappedListener() {
    wrappedListener = new AdAdapter(this, 6);
    if (mediatedAd != null) {
      mediatedAd.scheduleDestroy();
      mediatedAd = null;
    }
  }

  public final boolean isShowing() {
    return state == 5 || state == 6 || state == 7;
  }

  /**
   * Every state change cancels a pending delayed preload, so preloadTask only fires while state 4
   * is unchanged.
   */
  public final void setState(int state) {
    handler.removeCallbacks(preloadTask);
    this.state = state;
  }

  public final synchronized void onActivityAttached(Context context) {
    Activity activity = UiThread.getActivity(context);
    CoreUtils.ensure(this.activity == null || this.activity == activity, "InterstitialBuilder used with multiple activities");
    this.activity = activity;
    preload();
  }

  /**
   * Each caller in these files holds the manager's lock. States 2, 3, 4 and 7 make it a no-op, and
   * during a show it only queues itself as state 7.
   */
  public final void preload() {
    this.preloadRequested = true;
    int s = state;
    if (s != 2 && s != 3 && s != 4 && s != 7) {
      if (s == 5 || s == 6) {
        Log.println(4, "AppBrain", "Interstitial is showing, preload is scheduled for when interstitial is closed.");
        setState(7);
        return;
      }

      AdId interstitialId = currentAd.adId;
      long sl1 = loadTimes.getRemainingMillis(interstitialId);
      long sl2 = showTimes.getRemainingMillis(currentAd.adId);
      long maxWait = Math.max(sl1, sl2);
      // Example: 1500 ms of remaining wait sets state 4 and posts preloadTask to run 1.5 s later,
      // which retries from state 1.
      if (maxWait > 0L) {
        Log.println(4, "AppBrain", "Scheduling preload in " + (double)maxWait / 1000.0 + " sec.");
        setState(4);
        handler.postDelayed(preloadTask, maxWait);
      } else {
        lastPreloadTime = System.currentTimeMillis();
        AdId adId = InterstitialOptions.validateInterstitialId(currentAd.adId);
        currentAd = options;
        // A mediated load starts only when preloading is enabled and the filter returns true for
        // the id; otherwise the load completes at once.
        if (preloadEnabled && AdIdFilter.INSTANCE.isAdIdBlocked(adId)) {
          // State 2 makes show refuse until a later state change; the loader gets the fresh
          // wrappedListener and is started through an SDK task.
          setState(2);
          resetWrappedListener();
          String adUnitId = BannerCache.getInstance().getAdUnitId(adId, 1);
          mediatedAd = new InterstitialLoader(activity, adId, adUnitId, wrappedListener);
          AppBrainPrefs.INSTANCE.postSdkTask(new InterstitialLoader.DelayedTask(mediatedAd, 0));
        } else {
          finishLoad(null);
        }
      }

    } else {
      Log.println(5, "AppBrain", "Interstitial already preloaded, ignoring preload");
    }
  }

  /**
   * Gated by MiscHelpers.canShow; the argument is a tag for customAnalytics, null from preload. On
   * refusal: state 1, an attempt recorded in loadTimes so later loads wait, failure callback
   * posted. On success: state 3, tag added, loadTimes entry cleared, success callback posted.
   */
  public final boolean finishLoad(String adId) {
    boolean canShow = MiscHelpers.canShow("last_intload_time", metric);
    InterstitialListener listener = this.listener;
    if (!canShow) {
      setState(1);
      resetWrappedListener();
      loadTimes.recordAttempt(this.currentAd.adId);
      if (listener != null) {
        // Callbacks go to the UI thread and only when a listener exists.
        UiThread.post(new PreloadTask(this, 2));
      }
      return false;
    } else {
      setState(3);
      resetWrappedListener();
      // The tag is added only once: if customAnalytics already contains it as any substring, it is
      // left alone. For example, "a=1" with "not_preloaded" gives "a=1&not_preloaded".
      if (!TextUtils.isEmpty(adId) && (currentAd.customAnalytics == null || !currentAd.customAnalytics.contains(adId))) {
        String customAnalytics = adId;
        InterstitialOptions current = currentAd;
        if (!TextUtils.isEmpty(current.customAnalytics)) {
          StringBuilder analyticsBuilder = new StringBuilder();
          analyticsBuilder.append(currentAd.customAnalytics);
          analyticsBuilder.append("&");
          analyticsBuilder.append(adId);
          customAnalytics = analyticsBuilder.toString();
        }

        // A copy is made so the base options keep their analytics string.
        currentAd = new InterstitialOptions(current, customAnalytics);
      }

      loadTimes.removeEntry(currentAd.adId);
      if (listener != null) {
        UiThread.post(new PreloadTask(this, 1));
      }

      return true;
    }
  }

}
