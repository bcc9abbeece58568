/*
 * Keeps a VectorState in preferences as separate keys. load rebuilds it, treating a missing key as
 * -1, or as 0 for ola. save writes each field back. postResult hands the current value to a
 * background ResultPoster for the listener. The static instance is built with the name
 * pref_vector.
 */
package com.appbrain.ads;

import com.appbrain.banner.BannerResultListener;
import com.appbrain.core.BackgroundTask;
import com.appbrain.core.LazyValue;
import com.appbrain.core.PrefEditor;
import com.appbrain.core.PrefStore;

public final class VectorPrefStore extends LazyValue {
    public static final VectorPrefStore instance = new VectorPrefStore("pref_vector", 3600000L);

    public VectorPrefStore(String str, long j) {
        super(str, j);
    }

    @Override
    public final Object load(PrefStore store) {
        long ola = store.getLong("pref_ola", 0L);
        int ac = store.getInt("pref_ac", -1);
        int ac7 = store.getInt("pref_ac7", -1);
        int ac30 = store.getInt("pref_ac30", -1);
        int f = store.getInt("pref_f", -1);
        int[] fValues;
        // The second value is only read when the first one is present
        if (f >= 0) {
            int f2 = store.getInt("pref_f2", -1);
            // For example, pref_f=5 with pref_f2=-1 gives {5}, and pref_f=-1 gives an empty array
            // even when pref_f2 holds 7.
            fValues = f2 >= 0 ? new int[]{f, f2} : new int[]{f};
        } else {
            fValues = new int[0];
        }
        return new VectorState(ola, ac, ac7, ac30, fValues);
    }

    @Override
    public final void postResult(BannerResultListener bannerResultListener) {
        // get() runs on the calling thread before the task is queued, so the poster receives the
        // value as of this call.
        VectorState state = (VectorState) get();
        BackgroundTask.executeRunnable(new ResultPoster(18, bannerResultListener, state));
    }

    @Override
    public final void save(PrefEditor prefEditor, Object value) {
        // The value must be a VectorState, or the cast throws.
        VectorState vectorState = (VectorState) value;
        prefEditor.putLong("pref_ola", vectorState.ola);
        prefEditor.putInt("pref_ac", vectorState.ac);
        prefEditor.putInt("pref_ac7", vectorState.ac7);
        prefEditor.putInt("pref_ac30", vectorState.ac30);
        int[] fValues = vectorState.fValues;
        // A missing value is written as -1, which load treats as absent; the second value is only
        // read alongside a first, matching how load reads them.
        if (fValues.length > 0) {
            prefEditor.putInt("pref_f", fValues[0]);
        } else {
            prefEditor.putInt("pref_f", -1);
        }
        if (fValues.length > 1) {
            prefEditor.putInt("pref_f2", fValues[1]);
        } else {
            prefEditor.putInt("pref_f2", -1);
        }
    }
}
