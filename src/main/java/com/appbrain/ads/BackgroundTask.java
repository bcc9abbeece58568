/*
 * Runs one of three deferred actions on a string payload, chosen by kind: kind 0 passes it to
 * PackageHelper.launchPackage, kind 1 treats it as comma-separated host names and resolves each
 * one, and any other kind saves it in the SDK preferences under prefixed_instance_id_key.
 */
package com.appbrain.ads;

import com.appbrain.core.AppBrainPrefs;
import com.appbrain.core.PackageHelper;
import com.appbrain.core.PrefStore;
import com.appbrain.core.PrefStore.PrefEditor;

import java.net.InetAddress;

public final class BackgroundTask implements Runnable {

    public final int kind;
    public final String payload;

    public BackgroundTask(String whatTheFuck, int kind) {
        this.kind = kind;
        this.payload = whatTheFuck;
    }

    @Override
    public void run() {
        int kind = this.kind;
        String whatTheFuck = this.payload;
        switch (kind) {
            case 0:
                PackageHelper.launchPackage(whatTheFuck);
                break;
            case 1:
                // Each host is looked up on its own, and any Throwable is swallowed, so one bad
                // name does not stop the rest; the resolved addresses are not kept.
                for (String hostname : whatTheFuck.split(",")) {
                    try {
                        InetAddress.getByName(hostname);
                    } catch (Throwable ignored) {
                    }
                }
                break;
            default:
                PrefStore prefsProvider =
                        AppBrainPrefs.PrefsLoader.awaitPrefs(AppBrainPrefs.INSTANCE.sdkPrefs);
                PrefEditor editor = new PrefEditor(prefsProvider);
                editor.putString("prefixed_instance_id_key", whatTheFuck);
                AppBrainPrefs.commitEditor(editor);
        }
    }
}
