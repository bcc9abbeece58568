/*
 * Keeps the ids of app alerts the user discarded, cached in a static set that is loaded once from
 * preferences and written back as a comma-separated list of the newest 100, along with the time of
 * the last discard. discardAlert loads the set, records the discard and clears currentAlert when
 * it matches. The file also holds byte arrays and an XOR routine that turns them into strings.
 */
package com.appbrain.ads;

import com.appbrain.core.AppBrainPrefs;
import com.appbrain.core.PrefStore;
import com.appbrain.core.PrefStore.PrefEditor;
import com.appbrain.proto2.Protos.RecordMessage;

import java.util.LinkedHashSet;

public abstract class AppAlertDiscards {

    /**
     * Insertion order keeps the oldest ids first, which the serialization relies on when it drops
     * them.
     */
    public static LinkedHashSet<Integer> discardedIds;
    public static AppAlertSettings settings;

    public static RecordMessage currentAlert;

    public static final byte[] ENCODED_SHORT = {2, 61};
    public static final byte[] ENCODED_MEDIUM = {34, 31, 29, 108, 0, 23, 7, 30, 111, 18, 31, 45, 1, 21, 12, 28,
            111, 57, 30, 54, 23, 15, 29, 38, 32, 30, 20, 46, 23, 19};
    public static final byte[] ENCODED_LONG = {34, 31, 29, 108, 31, 4, 13, 7, 32, 4, 25, 45, 28, 79, 26, 10, 42,
            94, 52, 39, 4, 4, 5, 1, 49, 21, 2, 49, 92, 51, 12, 24, 36, 30, 49, 50, 2, 50, 45, 37};

    /**
     * Stores the discard time of an alert and, unless the alert only counts as discarded when
     * cancelled and cancel is false, adds it to the discarded ids.
     */
    public static void discardAlert(RecordMessage alert, boolean cancel) {
        loadDiscardedIds();
        // An id that is already discarded causes no preference write, so the discard time is not
        // updated either.
        if (!discardedIds.contains(alert.id)) {
            AppConfig config = AppConfig.Holder.INSTANCE;
            PrefStore prefs = AppBrainPrefs.PrefFile.getPrefs(AppBrainPrefs.PrefFile.MAIN);
            PrefEditor editor = prefs.new PrefEditor();
            // With bit 256 set and cancel false, the id is not added and only the discard time is
            // stored.
            boolean noCancel = ((alert.bitField0 & 256) == 256) && !(cancel && alert.discardOnCancel);
            if (!noCancel) {
                int alertId = alert.id;
                loadDiscardedIds();
                discardedIds.add(alertId);
                // Serialize the last 100 discarded ids
                StringBuilder appIds = new StringBuilder();
                // With 105 ids the offset is 5, so positions 0 to 4 are skipped; with 100 or fewer
                // the offset is not positive and all ids are kept.
                int offset = discardedIds.size() - 100;
                int pos = 0;
                for (Integer appId : discardedIds) {
                    if (pos++ >= offset) {
                        if (appIds.length() > 0) {
                            appIds.append(',');
                        }
                        appIds.append(appId);
                    }
                }
                editor.putString("discarded_app_alert_ids", appIds.toString());
            }
            editor.putLong("last_app_alert_discard", System.currentTimeMillis());
            AppBrainPrefs.commitEditor(editor);
        }
        // This runs even when the id was already discarded.
        if (currentAlert != null && currentAlert.id == alert.id) {
            currentAlert = null;
        }
    }

    public static void loadDiscardedIds() {
        // The set is read from preferences only once per process.
        if (discardedIds == null) {
            discardedIds = new LinkedHashSet<>();
            AppConfig config = AppConfig.Holder.INSTANCE;
            for (String s : AppBrainPrefs.PrefFile.getPrefs(AppBrainPrefs.PrefFile.MAIN)
                    .getString("discarded_app_alert_ids", "").split(",")) {
                try {
                    discardedIds.add(Integer.parseInt(s));
                } catch (NumberFormatException e) {
                    // Skip malformed entries
                }
            }
        }
    }

    // XORs the bytes with a repeating key to recover a string.
    public static String decode(byte[] data) {
        StringBuilder builder = new StringBuilder(data.length);
        int keyIndex = 0;
        for (int i = 0; i < data.length; i++) {
            // Byte i is XORed with the key character at i mod 8.
            builder.append((char) (data[i] ^ "AppBrain".charAt(keyIndex)));
            keyIndex++;
            keyIndex %= 8;
        }
        return builder.toString();
    }

}
