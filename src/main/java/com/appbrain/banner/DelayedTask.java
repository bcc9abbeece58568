/*
 * Runnable posted by InterstitialLoader whose action is picked by classId: 0 starts a load through
 * ObjectPool, 1 tears the loader down, and any other value (posted as 2 after load timeouts)
 * reports failure if nothing has loaded by then. Teardown destroys every mediated interstitial and
 * unregisters the loader's lifecycle callback from AdHost.
 */
package com.appbrain.banner;

import com.appbrain.ads.AdHost;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.WeakHashMap;

public final class DelayedTask implements Runnable {
    public final InterstitialLoader loader;
    public final int classId;

    public DelayedTask(InterstitialLoader interstitialLoader, int i) {
        this.classId = i;
        loader = interstitialLoader;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            default:
                // Does nothing if the loader was already destroyed or an interstitial loaded
                // during the wait (mediations.ref holds the kept loaded one); otherwise the cache
                // entry gets status 4, the loader is torn down and the listener gets failure code
                // 1.
                if (!this.loader.destroyed && this.loader.mediations.ref == null) {
                    BannerCache cache = BannerCache.getInstance();
                    String loaderUnitId = this.loader.adUnitId;
                    synchronized (cache) {
                        CacheEntry2 loadedFromCache = cache.find(loaderUnitId);
                        CacheEntry2 entryFromCache = loadedFromCache;
                        if (loadedFromCache != null) {
                            entryFromCache.status = 4;
                            cache.save(entryFromCache);
                        }
                    }
                    this.loader.scheduleDestroy();
                    this.loader.listener.onAdFailedToLoad(1);
                    return;
                }
                return;
            case 1:
                if (!this.loader.destroyed) {
                    // Set first, so a second teardown request returns at once.
                    this.loader.destroyed = true;
                    MediationQueue mediationQueue = this.loader.mediations;
                    ArrayList mediatedInterstitials = (ArrayList) mediationQueue.data;
                    int size = mediatedInterstitials.size();
                    for (int index = 0; index < size; index++) {
                        ((MediatedInterstitial) mediatedInterstitials.get(index)).destroy();
                    }
                    mediatedInterstitials.clear();
                    mediationQueue.ref = null;
                    LifecycleCallback lifecycleCallback = this.loader.lifecycleCallback;
                    AdHost adHost = AdHost.activityTracker;
                    if (adHost != null) {
                        // The callback is removed from every set in the tracker's map, not just
                        // one.
                        for (Set set : (Collection<Set>) ((WeakHashMap) adHost.delegate).values()) {
                            set.remove(lifecycleCallback);
                        }
                    }
                }
                return;
            case 0:
                if (ObjectPool.instance == null) {
                    ObjectPool.instance = new ObjectPool(0);
                }
                ObjectPool.instance.load(this.loader.adId, 1, new BannerResultListener(this.loader, 1));
                return;
        }
    }
}
