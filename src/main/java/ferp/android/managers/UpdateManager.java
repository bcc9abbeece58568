/*
 * Compares the version code stored in the given preferences with the running version and, when
 * they differ, stores the new code. When an earlier code was stored, it also flags a config fetch,
 * may show the version-29 notice and runs per-version profile migrations on the regular, tutorial
 * and online managers. A first run reads the missing code as 0 and only stores it.
 */
package ferp.android.managers;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import ferp.android.TheApp;
import ferp.android.tasks.center.TaskCenterConfigGet;
import ferp.core.Version;
import ferp.core.log.Log;
import ferp.core.player.Profile;

import java.io.IOException;

/**
 * Manages app data updates.
 * */
public final class UpdateManager {

    public static final String VERSION = "version";
    private static final String CODE = "code";

    /**
     * Update listener.
     * */
    public interface Listener {
        void showUpdateInfo29();
    }

    /**
     * Update application configuration.
     *
     * @param listener to be called (usually the intro activity) for showing update info
     * @param data application data
     * */
    public static void execute(Listener listener, SharedPreferences data) {
        final int code = data.getInt(CODE, 0);
        final Version current = Version.instance();

        if (code != current.code) {
            final SharedPreferences.Editor editor = data.edit();
            // The new code is committed before any migration runs, so later launches see a
            // matching code and do not run these migrations again.
            editor.putInt(CODE, current.code);
            editor.commit();

            if (code > 0) {
                TaskCenterConfigGet.requireConfigGet(PreferenceManager.getDefaultSharedPreferences(TheApp.instance()));

                // An upgrade from 28 to 30 shows the notice; 30 to 31 does not.
                if (code < 29 && current.code >= 29) { listener.showUpdateInfo29(); }

                final int newCode = current.code;

                //update specifics
                update(code, newCode, ProfileManager.regular());
                update(code, newCode, ProfileManager.tutorial());
                update(code, newCode, ProfileManager.online());
            }
        }
    }

    /**
     * Update user profiles.
     *
     * @param oldCode old application version
     * @param newCode new application version
     * @param pm profile manager
     * */
    public static void update(int oldCode, int newCode, ProfileManager pm) {
        for(Profile p : pm.getProfileList()) {
            boolean save = false;

            // The first step assigns and later steps OR their results in, so a single true result
            // from any step is kept. For an upgrade from 40 to 90, the steps for 46 through 89 run
            // and 35 and 199 are skipped; a downgrade runs none.
            if (oldCode < 35 && newCode >= 35) { save = p.update35(); }

            if (oldCode < 46 && newCode >= 46) { save |= p.update46(); }
            if (oldCode < 50 && newCode >= 50) { save |= p.update50(); }
            if (oldCode < 54 && newCode >= 54) { save |= p.update54(); }
            if (oldCode < 81 && newCode >= 81) { save |= p.update81(); }
            if (oldCode < 83 && newCode >= 83) { save |= p.update83(); }
            if (oldCode < 89 && newCode >= 89) { save |= p.update89(); }
            if (oldCode < 199 && newCode >= 199) { save |= p.update199(); }

            // Each changed profile is saved once; a save failure is only logged, so the remaining
            // profiles are still migrated.
            if (save) {
                try {
                    Log.debug("FERP", "profile ["+p.nickname+"] was updated to v"+newCode);

                    p.save();
                } catch (IOException e) {
                    Log.error("FERP", e);
                }
            }
        }
    }

}
