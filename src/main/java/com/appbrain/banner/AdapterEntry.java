/*
 * Pairs one loaded banner adapter with the mutable mediation state that MediatedBannerLoader
 * tracks for it.
 */
package com.appbrain.banner;

public final class AdapterEntry {
    public final LoadedAdapter adapter;
    // 1 = loading, 2 = timed out, 4 = destroyed
    public int state = 1;

    public AdapterEntry(LoadedAdapter loadedAdapter) {
        this.adapter = loadedAdapter;
    }
}
