/*
 * Runs the mediation waterfall for one interstitial: creatives are taken one at a time from the
 * pending queue, each gets an adapter and is asked for an ad, and the next is tried only when no
 * network is loading or loaded. MediatedInterstitial and TimeoutTask call requestNext again after
 * each failure or load timeout, and DelayedTask does the delayed failure check and the teardown.
 * The mediations queue holds the list of started interstitials, the kept loaded one in ref, and a
 * flag that, once set, stops further requests.
 */
package com.appbrain.banner;

import android.app.Activity;
import android.util.Log;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import com.appbrain.AdId;
import com.appbrain.InterstitialListener;
import com.appbrain.ads.AdHost;
import com.appbrain.ads.ConfigHolder;
import com.appbrain.ads.u$b$EnumUnboxingLocalUtility;
import com.appbrain.ads2.AdAdapter;
import com.appbrain.core.CoreUtils;
import com.appbrain.core.UiThread;
import com.appbrain.mediation.AppBrainAppBrainInterstitialAdapter;
import com.appbrain.mediation.AppBrainInterstitialAdapter;
import com.appbrain.proto.Creative;

import java.util.ArrayList;

public final class InterstitialLoader {
    /**
     * Ensures the final failure check after timeouts is posted at most once per loader.
     */
    public boolean retryScheduled;
    public final Activity activity;
    public final AdId adId;
    public final String adUnitId;
    public final LifecycleCallback lifecycleCallback;
    public final InterstitialListener listener;
    public final MediationQueue mediations = new MediationQueue(0);
    public final ResultQueue pending = new ResultQueue(0);
    public boolean destroyed;
    /**
     * Cleared by MediatedInterstitial.onLoadFailed after a NO_FILL and never set back, so every
     * later request of this loader may use a creative's fallback identifier.
     */
    public boolean fillable = true;

    public InterstitialLoader(Activity activity2, AdId adId2, String adUnitId2, AdAdapter listener2) {
        this.activity = activity2;
        this.adId = adId2;
        this.adUnitId = adUnitId2;
        this.listener = listener2;
        LifecycleCallback callback = new LifecycleCallback(this, 0);
        this.lifecycleCallback = callback;
        // The callback stays registered until DelayedTask's teardown removes it from AdHost's
        // tracker.
        AdHost.registerLifecycleListener(activity2, callback);
    }

    /**
     * Expected on the UI thread: a throwing adapter leads to onLoadFailed directly, whose
     * checkState checks that thread. While any interstitial is LOADING or LOADED it returns at
     * once, so only one network loads at a time; a LOADING_TIMEOUT one does not block, letting the
     * next creative start while it may still finish.
     */
    public static void requestNext(InterstitialLoader interstitialLoader) {
        State2 loading = State2.LOADING;
        MediationQueue mediationQueue;
        Creative adAdapterInfo;
        LoadedAdapter loadedAdapter;
        while (true) {
            mediationQueue = interstitialLoader.mediations;
            if (mediationQueue.flag) {
                return;
            }
            ArrayList mediatedInterstitials = (ArrayList) mediationQueue.data;
            int size = mediatedInterstitials.size();
            for (int index = 0; index < size; index++) {
                State2 state = ((MediatedInterstitial) mediatedInterstitials.get(index)).state;
                // Another network is still loading or already has an ad
                if (state == loading || state == State2.LOADED) {
                    return;
                }
            }
            // Null means the waterfall is exhausted.
            adAdapterInfo = interstitialLoader.pending.next();
            if (adAdapterInfo == null) {
                ArrayList mediatedInterstitials2 = (ArrayList) mediationQueue.data;
                int size2 = mediatedInterstitials2.size();
                for (int index = 0; index < size2; index++) {
                    if (((MediatedInterstitial) mediatedInterstitials2.get(index)).state == State2.LOADING_TIMEOUT) {
                        // Give timed-out requests a last chance before reporting the failure
                        if (!interstitialLoader.retryScheduled) {
                            interstitialLoader.retryScheduled = true;
                            UiThread.postDelayed(new DelayedTask(interstitialLoader, 2), ConfigHolder.INSTANCE.getLong("medinwati", 10000L));
                            return;
                        }
                        return;
                    }
                }
                // No creative left and none timed out: the cache entry gets status 4, the loader
                // is torn down and failure code 1 is reported, the same path as DelayedTask's
                // delayed check.
                BannerCache cache = BannerCache.getInstance();
                String loaderUnitId = interstitialLoader.adUnitId;
                synchronized (cache) {
                    CacheEntry2 loadedFromCache = cache.find(loaderUnitId);
                    CacheEntry2 entryFromCache = loadedFromCache;
                    if (loadedFromCache != null) {
                        entryFromCache.status = 4;
                        cache.save(entryFromCache);
                    }
                }
                interstitialLoader.scheduleDestroy();
                interstitialLoader.listener.onAdFailedToLoad(1);
                return;
            }
            loadedAdapter = null;
            // Only creatives with bit 1 set carry a network number; without it, or when the switch
            // maps the network to no adapter, the creative is recorded as ADAPTER_NOT_FOUND and
            // the loop moves to the next one.
            if ((adAdapterInfo.bitField & 1) == 1) {
                int network = adAdapterInfo.getNumber();
                AppBrainInterstitialAdapter adapter;
                switch (AdapterSwitchMap.map[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(network)]) {
                    case 1:
                        adapter = new AppBrainAppBrainInterstitialAdapter();
                        break;
                    case 2:
                        adapter = (AppBrainInterstitialAdapter) AdapterFactory.create("com.appbrain.mediation.AdMobAppBrainInterstitialAdapter");
                        break;
                    case 3:
                        adapter = (AppBrainInterstitialAdapter) AdapterFactory.create("com.appbrain.facebook.FacebookAppBrainInterstitialAdapter");
                        break;
                    case 4:
                        adapter = (AppBrainInterstitialAdapter) AdapterFactory.create("com.appbrain.chartboost.ChartboostAppBrainInterstitialAdapter");
                        break;
                    case 5:
                        adapter = (AppBrainInterstitialAdapter) AdapterFactory.create("com.appbrain.inmobi.InMobiAppBrainInterstitialAdapter");
                        break;
                    case 6:
                        adapter = (AppBrainInterstitialAdapter) AdapterFactory.create("com.appbrain.mopub.MoPubAppBrainInterstitialAdapter");
                        break;
                    default:
                        adapter = null;
                        break;
                }
                if (adapter != null) {
                    loadedAdapter = new LoadedAdapter(adapter, network, 8);
                }
            }
            if (loadedAdapter != null) {
                break;
            }
            BannerCache.getInstance().recordFailure(interstitialLoader.adUnitId, adAdapterInfo.data, LoadError.ADAPTER_NOT_FOUND);
        }
        Activity activity2 = interstitialLoader.activity;
        MediatedInterstitial mediatedInterstitial = new MediatedInterstitial(activity2, loadedAdapter, adAdapterInfo,
                new MediationQueue(interstitialLoader, adAdapterInfo));
        if (mediationQueue.flag) {
            CoreUtils.reportError("Interstitial already shown");
        } else {
            ((ArrayList) mediationQueue.data).add(mediatedInterstitial);
        }
        // Read before the request; e.g. after a NO_FILL, a creative with bit 8 set is asked for
        // with fallbackIdentifier, one without bit 8 still with identifier.
        boolean fillable = interstitialLoader.fillable;
        // The constructor leaves state null, so this normally continues.
        if (mediatedInterstitial.state != null) {
            return;
        }
        mediatedInterstitial.state = loading;
        Log.d("AppBrain", "Requesting mediated interstitial from "
                + u$b$EnumUnboxingLocalUtility.stringValueOf$5(adAdapterInfo.getNumber()));
        // After a no-fill the alternative identifier is used when the creative has one
        String placementId = !fillable && (adAdapterInfo.bitField & 8) == 8
                ? adAdapterInfo.fallbackIdentifier : adAdapterInfo.identifier;
        // A throwing adapter counts as a load ERROR: onLoadFailed destroys the interstitial,
        // records the failure and recurses into requestNext for the next creative, and the timeout
        // below is not posted.
        try {
            ((AppBrainInterstitialAdapter) loadedAdapter.adapter).requestInterstitialAd(activity2, placementId, mediatedInterstitial);
        } catch (Throwable e) {
            Log.i("AppBrain", "Error requesting interstitial: "
                    + u$b$EnumUnboxingLocalUtility.stringValueOf$5(loadedAdapter.adapterType) + ", " + e);
            mediatedInterstitial.onLoadFailed(LoadError.ERROR);
            return;
        }
        // If the adapter has neither loaded nor failed after loadTimeoutMs, TimeoutTask moves it
        // to LOADING_TIMEOUT and starts the next creative.
        UiThread.postDelayed(new TimeoutTask(mediatedInterstitial, 0), mediatedInterstitial.loadTimeoutMs);
    }

    /**
     * Teardown is handed to DelayedTask variant 1 on the UI thread; repeated calls do nothing more
     * because that task checks destroyed first.
     */
    public final void scheduleDestroy() {
        UiThread.runOnUiThread(new DelayedTask(this, 1));
    }
}
