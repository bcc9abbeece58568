/*
 * Shows the interstitial on the UI thread, first trying the winning mediated ad from the loader
 * and otherwise falling back to AppBrain's own display paths, chosen by options.type and random
 * draws. Once a run finds a winner it marks the mediation queue finished, so later runs skip
 * mediation and go to the fallback. A failed mediated show also falls through to the fallback
 * within the same run.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.util.Log;

import com.appbrain.InterstitialListener;
import com.appbrain.ads2.AdAdapter;
import com.appbrain.banner.BannerCache;
import com.appbrain.banner.InterstitialLoader;
import com.appbrain.banner.LoadError;
import com.appbrain.banner.LoadedAdapter;
import com.appbrain.banner.MediatedInterstitial;
import com.appbrain.banner.MediationQueue;
import com.appbrain.core.UiThread;
import com.appbrain.mediation.AppBrainInterstitialAdapter;
import com.appbrain.proto2.Placement;

import java.util.ArrayList;

// Runnable that shows the interstitial, preferring a loaded mediated ad.
public final class ShowTask implements Runnable {

  public final Activity activity;
  /**
   * Whether show received a metric; forwarded to the launcher.
   */
  public final boolean hasMetric;
  public final InterstitialOptions options;
  public final InterstitialListener wrappedListener;
  public final InterstitialLoader loader;
  /**
   * Chance from 0 to 1 of taking the show-request path; 0 or less never takes it, 1 or more always
   * does.
   */
  public final double probability;
  /**
   * May be null; the request path then uses SKIPPED_INTERSTITIAL.
   */
  public final Placement placement;

  public ShowTask(Activity activity, boolean hasMetric, InterstitialOptions options, AdAdapter wrappedListener, InterstitialLoader loader, double probability, Placement exitReason) {
      this.activity = activity;
      this.hasMetric = hasMetric;
      this.options = options;
      this.wrappedListener = wrappedListener;
      this.loader = loader;
      this.probability = probability;
      this.placement = exitReason;
  }

  @Override
  public final void run() {
      boolean shown = false;
      MediatedInterstitial opening;

      InterstitialLoader mediatedAd = this.loader;
      // A missing or destroyed loader goes straight to the fallback.
      if (mediatedAd != null && !mediatedAd.destroyed) {
          // Pick the winning mediated ad once and cancel all other candidates
          MediationQueue queue = mediatedAd.mediations;
          opening = null;
          if (!queue.finished && (MediatedInterstitial) queue.winner != null) {
              ArrayList candidates = (ArrayList) queue.candidates;
              int size = candidates.size();
              for (int i = 0; i < size; i++) {
                  MediatedInterstitial candidate = (MediatedInterstitial) candidates.get(i);
                  if (candidate != (MediatedInterstitial) queue.winner) {
                      candidate.cancel();
                  }
              }
              queue.finished = true;
              opening = (MediatedInterstitial) queue.winner;
          }

          if (opening != null) {
              // A winner not in LOADED is not opened, so the fallback runs while the queue stays
              // finished.
              if (opening.state == MediatedInterstitial.State2.LOADED) {
                  opening.state = MediatedInterstitial.State2.OPENING;
                  Log.println(3, "AppBrain", "Showing mediated interstitial from " + u$b$EnumUnboxingLocalUtility.stringValueOf$5(opening.adInfo.getNetwork()));
                  boolean success = false;
                  LoadedAdapter adapterHolder = opening.adapterHolder;

                  try {
                      // A false result and an exception both count as failure.
                      success = ((AppBrainInterstitialAdapter) adapterHolder.adapter).showInterstitial();
                  } catch (Throwable error) {
                      Log.println(4, "AppBrain", "Error showing interstitial: " + u$b$EnumUnboxingLocalUtility.stringValueOf$5(adapterHolder.network) + ", " + error);
                  }

                  if (!success) {
                      opening.onOpenFailed(LoadError.ERROR);
                  } else {
                      // After a successful show, a timeout task for this ad is posted to run after
                      // showTimeoutMs.
                      UiThread.postDelayed(new MediatedInterstitial.TimeoutTask(opening, 1), opening.showTimeoutMs);
                      shown = true;
                  }
              }

              if (shown) {
                  // The cache is told about the loader's ad unit only after a successful show.
                  BannerCache.getInstance().onShown(mediatedAd.adUnitId);
              }
          }
      }

      if (!shown) {
          InterstitialOptions options = this.options;
          int type = options.type;
          // Type 2 skips the random choices and goes to showInterstitial; type 3 always uses the
          // app popup.
          if (type != 2) {
              if (type == 3) {
                  InterstitialLauncher.showAppPopup(this.activity, this.hasMetric, options, this.wrappedListener);
                  return;
              }
              // Two independent draws: with probability 0.2 and the 0.05 popup default, 20% take
              // the request path, 0.8 x 0.05 = 4% the popup and 76% the normal interstitial.
              if (Math.random() < this.probability) {
                  InterstitialLauncher.ShowRequest request = new InterstitialLauncher.ShowRequest(options, this.placement == null ? Placement.SKIPPED_INTERSTITIAL : this.placement);
                  request.listener = this.wrappedListener;
                  InterstitialLauncher.showWithRequest(this.activity, request);
                  return;
              }
              // Popup chance comes from remote config, with 0.05 as the default argument.
              double popupChance = RemoteConfig.getDouble("apppopup", 0.05);
              if (Math.random() < popupChance) {
                  InterstitialLauncher.showAppPopup(this.activity, this.hasMetric, options, this.wrappedListener);
                  return;
              }
          }

          InterstitialLauncher.showInterstitial(this.activity, this.hasMetric, options, this.wrappedListener, this.placement);
      }
  }
}
