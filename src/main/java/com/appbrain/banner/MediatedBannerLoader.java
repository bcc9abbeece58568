/*
 * Mediates a banner placement by trying one creative at a time from adQueue. loadNext picks the
 * next creative, creates the matching network adapter and asks it to load. Each attempt is tracked
 * as an AdapterEntry that moves from loading to timed out or destroyed. A BannerTask posted after
 * loadTimeoutMs marks an unanswered attempt as timed out and reports the failure; reportFailure
 * records it in BannerCache and calls loadNext again. When the queue is exhausted, the loader
 * either waits once more for timed-out adapters or marks the placement's cache entry and gives the
 * host a null banner view.
 */
package com.appbrain.banner;

import android.content.Context;
import android.util.Log;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import com.appbrain.AdId;
import com.appbrain.ads.AdHost;
import com.appbrain.ads.AppConfig;
import com.appbrain.ads.ConfigHolder;
import com.appbrain.ads.Mediation$Network$EnumUnboxingLocalUtility;
import com.appbrain.core.UiThread;
import com.appbrain.proto.Creative;
import com.appbrain.mediation.AppBrainAppBrainBannerAdapter;
import com.appbrain.mediation.AppBrainBannerAdapter;

import java.util.ArrayList;

/**
 * This class is responsible for loading mediated banners.
 */
public final class MediatedBannerLoader {

    /**
     * Read once at construction from key medbaloti, defaulting to 5000 ms; each adapter gets this
     * long before its timeout task fires.
     */
    public final long loadTimeoutMs;
    /**
     * Read from key medbarefti, defaulting to 60000 ms.
     */
    public final long refreshDelayMs;
    public final ResultQueue adQueue;
    /**
     * Holds every attempt since the last destroyEntries, in order; loadNext scans it to decide
     * whether to wait or give up.
     */
    public final ArrayList<AdapterEntry> entries = new ArrayList<>();
    public final AdId adId;
    public final String placementId;
    public final AdHost callback;
    /**
     * While non-null, loadNext starts no further attempts.
     */
    public LoadedAdapter currentAdapter;
    /**
     * Keeps the extra wait for timed-out adapters from being scheduled more than once per loader.
     */
    public boolean retryScheduled;
    public boolean destroyed;
    /**
     * Chooses between the creative's title and description as the string passed to the adapter.
     */
    public boolean useFallbackUrl = true;
    public final Context context;
    /**
     * Deferred task with classId 1, which destroys and reloads the host's banner.
     */
    public final BannerDeferredTask resumeTask = new BannerDeferredTask(this, 1);

    public MediatedBannerLoader(Context context, AdId adId, String placementId, AdHost adHost) {
        this.adQueue = new ResultQueue(0);
        this.context = context;
        this.adId = adId;
        this.placementId = placementId;
        this.callback = adHost;
        AppConfig appConfig = ConfigHolder.instance;
        this.loadTimeoutMs = AppConfig.getLong("medbaloti", 5000L);
        this.refreshDelayMs = AppConfig.getLong("medbarefti", 60000L);
    }

    /**
     * Logs at level 3, records the failure against the placement and creative data, and moves
     * straight on to the next creative.
     */
    public final void reportFailure(Creative creative, LoadError loadError) {
        Log.println(3, "AppBrain", "Failed to load mediated banner from " + Mediation$Network$EnumUnboxingLocalUtility.stringValueOf$5(creative.getNumber()) + ": " + loadError);
        BannerCache.getInstance().recordFailure(placementId, creative.data, loadError);
        loadNext();
    }

    /**
     * Attempts run one after another: nothing new starts while a banner is active or any entry is
     * still in state 1.
     */
    public final void loadNext() {
        if (this.currentAdapter != null) {
            return;
        }
        // An adapter is still loading; wait for its result.
        int length = entries.size();
        for (int i = 0; i < length; i++) {
            if (entries.get(i).state == 1) {
                return;
            }
        }
        Creative creative = this.adQueue.next();
        if (creative == null) {
            int size = entries.size();
            for (int i = 0; i < size; i++) {
                if (entries.get(i).state == 2) {
                    // A timed-out adapter may still answer; give it some more time once.
                    if (!this.retryScheduled) {
                        this.retryScheduled = true;
                        AppConfig appConfig = ConfigHolder.instance;
                        long waitMs = AppConfig.getLong("medbawati", 5000L);
                        UiThread.postDelayed(new BannerDeferredTask(this, 0), waitMs);
                    }
                    return;
                }
            }
            // No creatives are left and none timed out, so the placement's cache entry is marked
            // with state 4 and the host gets no banner, the same ending as BannerDeferredTask with
            // classId 0.
            BannerCache cache = BannerCache.getInstance();
            String placementId = this.placementId;
            synchronized (cache) {
                CacheEntry entry = cache.findEntry(placementId);
                if (entry != null) {
                    entry.state = 4;
                    cache.save(entry);
                }
            }
            this.callback.setBannerView(null);
            return;
        }
        Log.println(3, "AppBrain", "Loading mediated banner from " + Mediation$Network$EnumUnboxingLocalUtility.stringValueOf$5(creative.getNumber()));
        LoadedAdapter loadedAdapter = null;
        // Without bit 1 set in bitField0, no adapter is created and the creative fails as
        // ADAPTER_NOT_FOUND.
        if ((creative.bitField0 & 1) == 1) {
            int network = creative.getNumber();
            AppBrainBannerAdapter adapter;
            // Only the built-in AppBrain adapter is constructed directly; the others are created
            // by class name through AdapterLoader, and case 4 or an unlisted value gives null.
            switch (AdapterLoader$1.switchMap[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(network)]) {
                case 1:
                    adapter = new AppBrainAppBrainBannerAdapter();
                    break;
                case 2:
                    adapter = (AppBrainBannerAdapter) AdapterLoader.instantiate("com.appbrain.mediation.AdMobAppBrainBannerAdapter");
                    break;
                case 3:
                    adapter = (AppBrainBannerAdapter) AdapterLoader.instantiate("com.appbrain.facebook.FacebookAppBrainBannerAdapter");
                    break;
                case 5:
                    adapter = (AppBrainBannerAdapter) AdapterLoader.instantiate("com.appbrain.inmobi.InMobiAppBrainBannerAdapter");
                    break;
                case 6:
                    adapter = (AppBrainBannerAdapter) AdapterLoader.instantiate("com.appbrain.mopub.MoPubAppBrainBannerAdapter");
                    break;
                default:
                    adapter = null;
                    break;
            }
            if (adapter != null) {
                loadedAdapter = new LoadedAdapter(adapter, network, 0);
            }
        }
        if (loadedAdapter == null) {
            reportFailure(creative, LoadError.ADAPTER_NOT_FOUND);
            return;
        }
        // The title is used unless useFallbackUrl is false and bit 8 of bitField0 is set, in which
        // case the description is passed instead.
        String str = (this.useFallbackUrl || (creative.bitField0 & 8) != 8) ? creative.title : creative.description;
        // The entry is added in state 1 before loadBanner, so a re-entrant loadNext from an
        // adapter callback already sees an attempt in progress.
        AdapterEntry adapterEntry = new AdapterEntry(loadedAdapter);
        this.entries.add(adapterEntry);
        ObjectPool objectPool = new ObjectPool(this, adapterEntry, creative, false, 19);
        boolean loaded;
        // An exception from the adapter is logged at level 4 and handled like a false return.
        try {
            loaded = ((AppBrainBannerAdapter) loadedAdapter.adapter).loadBanner(this.context, str, objectPool);
        } catch (Throwable t) {
            Log.println(4, "AppBrain", "Error creating banner: " + Mediation$Network$EnumUnboxingLocalUtility.stringValueOf$5(loadedAdapter.network) + ", " + t);
            loaded = false;
        }
        // A failed start destroys the adapter and marks it 4, so it is neither waited on nor
        // destroyed again by destroyEntries; the next creative is then tried.
        if (!loaded) {
            adapterEntry.adapter.destroy();
            adapterEntry.state = 4;
            reportFailure(creative, LoadError.ERROR);
            return;
        }
        // The timeout task is posted only for attempts that started, and it acts only if the entry
        // is still in state 1 when it fires.
        UiThread.postDelayed(new BannerTask(this, adapterEntry, creative, 0), this.loadTimeoutMs);
    }

    /**
     * Destroys each adapter that is still loading or timed out, marks it 4, then clears the list
     * so a later loadNext starts with no entries.
     */
    public final void destroyEntries() {
        ArrayList<AdapterEntry> entries = this.entries;
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            AdapterEntry entry = entries.get(i);
            int state = entry.state;
            // Only adapters that are loading or timed out still need to be destroyed.
            if (state != 1 && state != 2) {
                continue;
            }
            entry.adapter.destroy();
            entry.state = 4;
        }
        entries.clear();
    }
}
