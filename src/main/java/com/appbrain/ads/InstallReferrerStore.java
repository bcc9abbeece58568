/*
 * Keeps one process-wide record of the Play install referrer. Once the SDK preferences are
 * initialized, the constructor opens an InstallReferrerClient connection whose
 * ReferrerStateListener calls processReferrer on success. processReferrer saves the referrer and
 * its timestamps in referrerDetails and in preferences, passes the referrer to ReferrerReceiver,
 * and notifies the registered listeners. The listener counts readyLatch down when setup finishes.
 */
package com.appbrain.ads;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;
import com.appbrain.ReferrerReceiver;
import com.appbrain.core.AppBrainPrefs;
import com.appbrain.core.CoreUtils;
import com.appbrain.core.PrefStore;
import com.appbrain.core.PrefStore.PrefEditor;
import com.appbrain.core.ResultConsumer;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * The InstallReferrerStore interfaces with the GoogleInstallReferrer API.
 */
public final class InstallReferrerStore {
    public static InstallReferrerStore instance;
    /**
     * Starts at one and is released by ReferrerStateListener after a setup response, so waiting
     * threads can block until the referrer attempt is over.
     */
    public final CountDownLatch readyLatch = new CountDownLatch(1);
    public final ArrayList<ResultConsumer<String>> listeners = new ArrayList<>();
    /**
     * Written by processReferrer and read without a lock, hence volatile; it stays null until an
     * OK response has been processed.
     */
    public volatile ReferrerInfo referrerDetails;
    public int attempts;

    public InstallReferrerStore(final Context context) {
        AppBrainPrefs.INSTANCE.runAfterPrefsInitialized(p -> {
            InstallReferrerClient referrerClient;
            try {
                referrerClient = InstallReferrerClient.newBuilder(context).build();
                referrerClient.startConnection(new ReferrerStateListener(this, context, referrerClient));
            } catch (Exception e) {
                CoreUtils.reportError("usereferrer", e);
            }
        });
    }

    /**
     * Returns the global instance of the InstallReferrerStore.
     */
    public static synchronized InstallReferrerStore getInstance(Context context) {
        // Created lazily under the class lock, with the application context rather than the
        // caller's context.
        if (instance == null) {
            instance = new InstallReferrerStore(context.getApplicationContext());
        }
        return instance;
    }

    public static void processReferrer(InstallReferrerStore me, InstallReferrerClient referrerClient) throws RemoteException {
        ReferrerDetails result = referrerClient.getInstallReferrer();

        CharSequence referrerSequence = result.getInstallReferrer();
        // A null referrer becomes an empty string, so preferences, ReferrerReceiver and listeners
        // get a non-null value.
        final String referrer = referrerSequence == null ? "" : referrerSequence.toString();

        me.referrerDetails = new ReferrerInfo(
                referrer,
                (int) result.getReferrerClickTimestampSeconds(),
                (int) result.getInstallBeginTimestampSeconds()
        );

        PrefStore prefsProvider =
                AppBrainPrefs.PrefsLoader.awaitPrefs(AppBrainPrefs.INSTANCE.sdkPrefs);
        PrefEditor editor = new PrefEditor(prefsProvider);
        editor.putString("install_referrer", referrer);
        editor.putInt("install_begin_timestamp", me.referrerDetails.installBeginTimestamp);
        editor.putInt("referrer_click_timestamp", me.referrerDetails.referrerClickTimestamp);
        AppBrainPrefs.commitEditor(editor);

        ReferrerReceiver.handleReferrer(referrer);

        // Iterates under the list's own monitor, so code that changes listeners while holding the
        // same lock cannot alter the list mid-loop.
        synchronized (me.listeners) {
            for (ResultConsumer<String> listener : me.listeners) {
                listener.accept(me.referrerDetails.installReferrer);
            }
        }
    }
}
