/*
 * Runs one of two deferred actions on a MediatedBannerLoader, chosen by classId. Value 0 ends the
 * extra wait for timed-out adapters. When no adapter delivered a banner, it marks the placement's
 * cache entry with state 4 and gives the host a null banner view. Any other value destroys the
 * host controller's banner and reloads it. Both actions do nothing once the loader has been
 * destroyed.
 */
package com.appbrain.banner;

import com.appbrain.ads.BannerComponentBuilder;

public final class BannerDeferredTask implements Runnable {
    public final MediatedBannerLoader owner;
    public final int classId;

    @Override
    public final void run() {
        int i = this.classId;
        MediatedBannerLoader mediatedBannerLoader = this.owner;
        switch (i) {
            case 0:
                // Waiting for timed-out adapters is over and none delivered a banner.
                if (!mediatedBannerLoader.destroyed && mediatedBannerLoader.currentAdapter == null) {
                    BannerCache cache = BannerCache.getInstance();
                    String placementId = mediatedBannerLoader.placementId;
                    // The find-then-save pair runs under the cache's monitor, matching the
                    // identical block in MediatedBannerLoader.loadNext.
                    synchronized (cache) {
                        CacheEntry entry = cache.findEntry(placementId);
                        if (entry != null) {
                            entry.state = 4;
                            cache.save(entry);
                        }
                    }
                    mediatedBannerLoader.callback.setBannerView(null);
                }
                return;
            default:
                // The loader builds this variant as its resumeTask, with classId 1.
                if (!mediatedBannerLoader.destroyed) {
                    BannerComponentBuilder bannerComponentBuilder = (BannerComponentBuilder) mediatedBannerLoader.callback.controller;
                    bannerComponentBuilder.destroyBanner();
                    bannerComponentBuilder.reload();
                }
                return;
        }
    }

    public BannerDeferredTask(MediatedBannerLoader mediatedBannerLoader, int i) {
        this.classId = i;
        this.owner = mediatedBannerLoader;
    }
}
