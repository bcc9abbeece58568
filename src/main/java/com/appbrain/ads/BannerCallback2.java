/*
 * Handles one step of a banner request for a BannerPresenter, with behaviour chosen by kind. Kind
 * 0 takes the Boolean sampling decision and either clears the ad, shows a LocalBannerSelector, or
 * asks the shared BannerAdLoader for an ad. Any other kind takes the resulting SizeSelector. Each
 * finished path installs the ad, rebuilds the view, tries to log an impression, reports the
 * outcome to the listener and clears isLoading so a later release can run.
 */
package com.appbrain.ads;

import android.content.Context;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;

import com.appbrain.AppBrainBanner;
import com.appbrain.core.ResultConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BannerCallback2 implements ResultConsumer {
  private final BannerPresenter presenter;
  private final int kind;

  public BannerCallback2(BannerPresenter p, int i) {
    kind = i;
    this.presenter = p;
  }

  @Override
  public final void accept(Object x) {
    final BannerPresenter a = this.presenter;
    BannerConfig c = this.presenter.config;

    // The presenter builds kind 1 as its adCallback, which lands in the default branch, and kind 0
    // for the sampling result.
    switch (kind) {
      default:
        SizeSelector space = (SizeSelector) x;
        // A null result still shows a local banner, so the listener is told true; unlike kind 0,
        // this uses the host context without the light theme wrapper.
        if (space == null) {
          space = new LocalBannerSelector(((AppBrainBanner) a.host.delegate).getContext(), c);
        }
        a.ad = space;
        // updateView must run before logImpression, which returns early while currentView is null.
        a.updateView();
        a.logImpression();
        a.config.notifyAdRequestDone(a.ad != null);
        a.isLoading = false;
        return;
      case 0:
        boolean isSampledIn = (Boolean) x;

        AdHost host = a.host;
        if (isSampledIn) {
          // Take a sample to decide between requesting an ad and using a local one.
          boolean load;
          if (((AppBrainBanner) host.delegate).isInEditMode()) {
            load = false;
          } else {
            AppConfig config = AppConfig.ConfigHolder.instance;
            // Only a share of sampled-in requests load. With the fallback 0.05, about one in
            // twenty loads and the rest show a local banner.
            load = Math.random() < AppConfig.getDouble("nbp", 0.05);
          }

          // Wrap the context so the views use the device default light theme.
          Context context = ((AppBrainBanner) host.delegate).getContext();
          List list = AdViews.list;
          int resid = android.R.style.Theme_DeviceDefault_Light;
          final Context c2 = new ContextThemeWrapper(context, resid);

          // This path neither rebuilds the view nor clears isLoading; that is left to adCallback's
          // default branch.
          if (load) {
            ResultConsumer callback = a.adCallback;
            Integer adId = c.adId == null ? null : c.adId.id;
            if (BannerAdLoader.instance == null) {
              BannerAdLoader.instance = new BannerAdLoader();
            }
            BannerAdLoader b = BannerAdLoader.instance;

            ResultConsumer callback2 = new BannerAdResultConsumer(callback, c2, c);

            HashMap pending = b.pendingCallbacks;
            BannerAdLoader.RequestKey key = new BannerAdLoader.RequestKey(adId, c.adTag);
            // Use a cached result while it has not expired; otherwise queue the callback
            // and start a load if none is pending for this key.
            BannerAdLoader.CachedResult cached = (BannerAdLoader.CachedResult) b.cache.get(key);
            if (cached != null && cached.expiresAt > SystemClock.elapsedRealtime()) {
              callback2.accept(cached.value);
            } else {
              // Requests are keyed by ad id and tag. Every callback for the same key joins one
              // list, and only the first one starts the LoadTask that serves them all.
              boolean alreadyPending = pending.containsKey(key);
              List callbacks = (List) pending.get(key);
              if (callbacks == null) {
                callbacks = new ArrayList<>();
                pending.put(key, callbacks);
              }
              callbacks.add(callback2);
              if (!alreadyPending) {
                SystemClock.elapsedRealtime();
                new BannerAdLoader.LoadTask(b, key).execute(new Void[0]);
              }
            }
          } else {
            a.ad = new LocalBannerSelector(c2, c);
            a.updateView();
            a.logImpression();
            a.config.notifyAdRequestDone(a.ad != null);
            a.isLoading = false;
          }
        } else {
          // When the request is not sampled in, the banner is emptied and the listener is told
          // false.
          a.ad = null;
          a.updateView();
          a.logImpression();
          a.config.notifyAdRequestDone(a.ad != null);
          a.isLoading = false;
        }
        return;
    }
  }
}
