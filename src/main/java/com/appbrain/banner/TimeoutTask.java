/*
 * Delayed check for one mediated interstitial: variant 0 handles the load timeout, any other
 * variant the show timeout. Each acts only if the interstitial is still in the state the timeout
 * guards, so a callback that arrived in time makes the task do nothing.
 */
package com.appbrain.banner;

import android.util.Log;

import com.appbrain.ads.u$b$EnumUnboxingLocalUtility;
import com.appbrain.e.e$g;
import com.appbrain.proto.Creative;

public final class TimeoutTask implements Runnable {
    public final int classId;
    public final MediatedInterstitial target;

    public TimeoutTask(MediatedInterstitial interstitial, int i) {
        this.classId = i;
        this.target = interstitial;
    }

    public final void run() {
        switch (this.classId) {
            case 0:
                if (this.target.state == State2.LOADING) {
                    // LOADING_TIMEOUT keeps the adapter alive: onLoaded still accepts it, but
                    // requestNext no longer waits for it, so the next creative starts now while
                    // this one may still load.
                    this.target.state = State2.LOADING_TIMEOUT;
                    Log.d("AppBrain", "Timeout loading mediated interstitial from "
                            + u$b$EnumUnboxingLocalUtility.stringValueOf$5(this.target.adInfo.getNumber()));
                    MediationQueue mediationQueue = this.target.queue;
                    LoadError loadError = LoadError.TIMEOUT;
                    InterstitialLoader interstitialLoader = (InterstitialLoader) mediationQueue.ref;
                    BannerCache cache = BannerCache.getInstance();
                    String loaderUnitId = interstitialLoader.adUnitId;
                    cache.recordFailure(loaderUnitId, ((Creative) mediationQueue.data).data, loadError);
                    InterstitialLoader.requestNext(interstitialLoader);
                    return;
                }
                return;
            default:
                // The show timeout only records error 5, the same value as LoadError.TIMEOUT's
                // code, on the cache entry; unlike onOpenFailed it leaves the state, the entry's
                // status and the loader as they are.
                if (this.target.state == State2.OPENING) {
                    Log.d("AppBrain", "Timeout showing mediated interstitial from "
                            + u$b$EnumUnboxingLocalUtility.stringValueOf$5(this.target.adInfo.getNumber()));
                    MediationQueue mediationQueue2 = this.target.queue;
                    BannerCache cache2 = BannerCache.getInstance();
                    String loaderUnitId2 = ((InterstitialLoader) mediationQueue2.ref).adUnitId;
                    e$g creativeData = ((Creative) mediationQueue2.data).data;
                    synchronized (cache2) {
                        CacheEntry2 loadedFromCache = cache2.find(loaderUnitId2);
                        CacheEntry2 entryFromCache = loadedFromCache;
                        if (loadedFromCache != null) {
                            entryFromCache.setError(5, creativeData);
                            cache2.save(entryFromCache);
                        }
                    }
                    return;
                }
                return;
        }
    }
}
