package ferp.android.managers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.preference.PreferenceManager;

import com.google.firebase.auth.FirebaseUser;

import ferp.android.TheApp;
import ferp.android.tasks.center.TaskGameReportSend;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.game.Statistics;
import ferp.core.log.Log;
import ferp.core.player.Profile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps and manages the list of Profiles.
 * */
public abstract class ProfileManager implements Comparator<Profile> {

    /**
     * All three managers are built when this class loads, so each one scans its own folder once at
     * that point.
     */
    private static Regular regular = new Regular();
    private static Tutorial tutorial = new Tutorial();
    private static Online online = new Online();
    /**
     * Starts on the regular manager. Entering the hall switches to the online manager, and
     * entering the entrance switches back.
     */
    private static ProfileManager current = regular;

    public static ProfileManager getCurrent() { return current; }
    public static void onEnterEntrance() { current = regular; }
    public static void onEnterHall() { current = online; }

    public static Online online() { return online; }
    public static Regular regular() { return regular; }
    public static Tutorial tutorial() { return tutorial; }

    private final ArrayList<Profile> profiles = new ArrayList<>();
    private Profile selected  = null;

    private final StringBuilder errors = new StringBuilder(256);

    /**
     * Loads all profiles (and their backups) from the profile folder.
     * */
    public ProfileManager() {

        try {
            Settings.Folders.instance(TheApp.instance().getFilesDir()).verify();

            profiles.clear();

            // Both real profiles (.xml) and backups (.bkp) are collected here. A null result is
            // logged below and leaves the list empty.
            final File[] files = getFolder().listFiles(
                    (dir, name) -> {
                        return name.endsWith(".bkp") || name.endsWith(".xml");
                    }
            );

            if (files != null) {
                final HashMap<String, LinkedList<File>> map = new HashMap<>();
                Log.debug("FERP", "processing profiles, total: "+files.length);
                for(File file : files) {
                    String name = file.getName();

                    // A backup named "<real name>.bkp" is grouped under the real file's name. For
                    // example, "abc.xml.bkp" becomes "abc.xml".
                    final boolean backup = name.endsWith(".bkp");
                    if (backup) {
                        name = name.substring(0, name.lastIndexOf("."));
                    }

                    LinkedList<File> list = map.get(name);

                    Log.debug("FERP", "profile ["+name+"] - "+(backup ? "backup" : "real"));

                    if (list == null) {
                        list = new LinkedList<>();
                        map.put(name, list);
                    }

                    // The real file goes at the head of the list and backups go after it, which is
                    // the order load() requires.
                    if (backup) { list.addLast(file); }
                    else { list.addFirst(file); }
                }

                for(LinkedList<File> list : map.values()) {
                    load(list);
                }

                // Profiles are sorted once, using this manager's compare().
                Collections.sort(profiles, this);

            }
            else {
                Log.debug("FERP", "file list is null");
            }

        } catch (Exception e) {
            // Any failure while scanning is reported rather than thrown, so the manager is still
            // built, possibly with only part of the list.
            TaskGameReportSend.fromProfileManager(e.getMessage());
        }

    }

    /**
     * Adds a profile to the list and save it to file.
     * */
    public void addProfile(Profile profile) {
        try {
            // Points the profile at this manager's folder, so save() writes it there.
            profile.folder = getFolder();
            profile.save();

            // If a profile with the same id already exists, it is replaced. The list is not
            // re-sorted here.
            Profile previous = find(profile.id);
            if (previous != null) {
                profiles.remove(previous);
            }

            profiles.add(profile);
        }
        catch(IOException e) {
            Log.error("FERP", e);
        }
    }

    /**
     * Deletes current Profile.
     *
     * @param deleteCloud also delete the cloud information.
     * */
    public void deleteCurrentProfile(Activity activity, boolean deleteCloud) {
        deleteProfile(activity, selected, deleteCloud);
    }

    /**
     * Deletes a specific Profile.
     *
     * @param deleteCloud also delete the cloud information.
     * */
    public void deleteProfile(Activity activity, Profile profile, boolean deleteCloud) {

        // The cloud copy is deleted before the profile is checked against the list. It goes even
        // when the profile is not in this manager.
        if (deleteCloud) {
            if (profile.settings.cloudSave != Settings.CloudSave.NONE) {
                CloudManager.instance(activity).delete(activity, profile.id);
            }
        }

        int index = profiles.indexOf(profile);
        if (index == -1) return;

        // Removing first shifts later profiles down, so the old index now refers to the next
        // profile.
        profiles.remove(index);
        profile.delete();

        if (profiles.size() > 0) {
            if (selected == null || profile == selected) {
                // Clamps to the new last index. For example, deleting index 2 of 3 selects index
                // 1. The choice is also persisted as the last profile id.
                setCurrentProfile(activity, Math.min(index, profiles.size()-1));
            }
            else if (profiles.contains(selected)) {
                //if the deleted profile was not the selected one, then its index may have changed
                setCurrentProfile(activity, profiles.indexOf(selected));
            }
        }
        else {
            // With no profiles left, the persisted last id is removed too, so no stale id is kept.
            selected = null;
            final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
            editor.remove(getLastProfileIdKey());
            editor.commit();
        }
    }

    /**
     * Find a Profile by its ID.
     * */
    public Profile find(String id) {
        for(Profile profile : profiles) {
            if (profile.id.equals(id)) {
                return profile;
            }
        }
        return null;
    }

    /**
     * Get a Profile List.
     * */
    public List<Profile> getProfileList() { return profiles; }

    /**
     * Get Current Profile.
     * */
    public Profile getCurrentProfile(Context context) {
        // Selection is lazy. The first call picks the profile from preferences and may return null
        // when the list is empty.
        return (selected == null) ? setCurrentProfile(context) : selected;
    }

    /**
     * Get the selected Profile index in the Profile List. If none is selected, return -1.
     * */
    public int getCurrentProfileIndex() {
        return profiles.indexOf(selected);
    }

    /**
     * Returns the key used to keep the last played profile ID in Android SharedPreferences
     * */
    public abstract String getLastProfileIdKey();
    /**
     * Returns the storage path for the profiles
     * */
    public abstract File getFolder();

    /**
     * Get a Profile index.
     * @return -1 if the Profile is not found
     * */
    public int getProfileIndex(String id) {
        for(int i=0; i<profiles.size(); ++i) {
            if (profiles.get(i).id.equals(id))
                return i;
        }
        return -1;
    }

    /**
     * Load a Profile using a list of files as source.<br>
     * Files must have the same ID and the real file must be the first in the list.
     * */
    public final void load(LinkedList<File> files) {
        // The buffer is reset per call, so a report only describes files of one profile.
        errors.setLength(0);

        for(File file : files) {
            try {
                // Files are tried in list order: the real file first, then its backups. The first
                // one that loads with a nickname wins.
                Profile p = Profile.load(file);

                if (p == null || p.nickname == null) {
                    // An unreadable file, or one without a nickname, is deleted from disk, even if
                    // it is the real file.
                    final long size = file.length();
                    final boolean deleted = file.delete();
                    errors
                        .append("file=").append(file.getName()).append(", size=").append(size)
                            .append(", profile=").append(p)
                            .append(", nickname=").append(p == null ? null : p.nickname)
                        .append("\ndeleted=").append(deleted)
                        .append("\n")
                    ;
                }
                else {
                    profiles.add(p);
                    // On success, errors from earlier files in this list are not reported.
                    return;
                }
            } catch (Exception e) {
                Log.error("FERP", e);

                final long size = file.length();
                boolean deleted = file.delete();

                errors
                    .append("file=").append(file.getName()).append(", size=").append(size)
                            .append(", exception: ").append(e.getClass().getName())
                            .append(", message: ").append(e.getMessage())
                        .append("\ndeleted=").append(deleted)
                        .append("\n")
                ;
            }
        }

        //if we got here, it means we failed to load the profile
        TaskGameReportSend.fromProfileManager(errors.length() > 0 ? errors.toString() : "no files in list for profile");
    }

    /**
     * Creates a new Profile and makes it the current one.
     * The profile is not added to the list.
     * */
    public Profile newCurrentProfile() {
        final Profile p = new Profile(getFolder());
        // Inherits locale and orientation from the selected profile. With none selected, they come
        // from the device language and current orientation.
        p.settings.locale = (selected == null) ? Settings.Locale.locale(Locale.getDefault().getLanguage()) : selected.settings.locale;
        p.settings.orientation = (selected == null) ? (TheApp.instance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE?Settings.Orientation.LANDSCAPE:Settings.Orientation.PORTRAIT) : selected.settings.orientation;
        // The new profile replaces the selection but is not in the list, so
        // getCurrentProfileIndex() returns -1 until it is saved.
        selected = p;
        return selected;
    }

    /**
     * Reloads current Profile from file.
     * */
    public Profile reloadCurrentProfile() throws Exception {
        // Requires a selected profile.
        final Game game = selected.game();
        final List<String> log = game == null ? null : game.log;

        // The profile is read from its real file, not a backup.
        final Profile reloaded = Profile.load(selected.getFileObject(false));
        if (reloaded == null) throw new IOException("profile could not be loaded: " + selected.id);
        selected = reloaded;
        // Replaces the old instance in the list, so the list and the selection hold the same
        // object. The reloaded id must still be in the list.
        profiles.set(getProfileIndex(selected.id), selected);

        final Game newGame = selected.game();
        // The in-memory game log of the previous instance replaces whatever the reloaded game
        // holds.
        if (newGame != null && log != null) newGame.log = log;

        return selected;
    }

    /**
     * Save Current Profile (add it to list if necessary).
     *
     * @param finished true to add the current game's statistics and clear the game.
     * */
    public void saveCurrentProfile(Context context, boolean finished) throws Exception {
        //prepare to save the statistics
        if (finished) {
            Statistics.V2 stats = selected.getStatistics();
            final Game g = selected.game();

            // Statistics are merged only if the game has at least one deal in slice 0. Each merge
            // adds one to games.deleted.
            if (g != null && g.getStatistics().slices[0].sets.deals>0) {
                stats.add(g.getStatistics());
                stats.slices[0].games.deleted += 1;
            }

            //clear the table, so the player starts from a blank state
            selected.clearGame();
        }

        // Saved to file before the id is persisted and before the profile is added to the list.
        selected.save();

        String id = selected.id;

        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(getLastProfileIdKey(), id);
        editor.commit();

        if (! profiles.contains(selected)) {
            profiles.add(selected);
            // Sorted only when a new profile is added. An already listed profile keeps its
            // position.
            Collections.sort(profiles, this);
        }
    }

    /**
     * Selects last player.
     * @return the selected Profile, null if no profile exists.
     * */
    public Profile setCurrentProfile(Context context) {

        // A missing key, or an id no longer in the list, gives -1.
        int index = getProfileIndex(
                PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                        .getString(getLastProfileIdKey(), "")
        );

        if (index == -1) {
            if (profiles.size()>0) {
                // Falls back to the first profile and persists its id as the last one.
                setCurrentProfile(context, 0);
            }
            else {
                selected = null;
            }
        }
        else {
            selected = profiles.get(index);
        }

        return selected;
    }

    /**
     * Select a new Profile from its ID.
     * */
    public void setCurrentProfileByID(Context context, String id) {
        int index = getProfileIndex(id);

        if (index != -1) {
            setCurrentProfile(context, index);
        }
    }

    /**
     * Select a new Profile from its index in the profile list.
     * */
    public Profile setCurrentProfile(Context context, int index) {
        // The index must be valid for the list. The chosen id is persisted immediately.
        selected = profiles.get(index);
        String id = selected.id;

        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(getLastProfileIdKey(), id);
        editor.commit();

        return selected;
    }

    /**
     * Only the first profile with a matching nickname is deleted. It is selected first, so the
     * selection moves to a neighbour, and its cloud data is kept.
     */
    public void deleteProfile(Activity activity, String nickname) {
        for (int i=0; i < profiles.size(); i++) {
            Profile profile = profiles.get(i);
            if(profile.nickname.equals(nickname)) {
                setCurrentProfile(activity, i);
                deleteCurrentProfile(activity, false);
                break;
            }
        }
    }

    public static final class Regular extends ProfileManager { //main manager, used in normal operation

        @Override
        public final String getLastProfileIdKey() { return "lastProfileID"; }
        @Override
        public final File getFolder() {  return Settings.Folders.instance(TheApp.instance().getFilesDir()).profiles; }

        @Override
        public int compare(Profile p1, Profile p2) {
            // Sorted by nickname, which must not be null.
            return p1.nickname.compareTo(p2.nickname);
        }

    }

    public static final class Tutorial extends ProfileManager {
        @Override
        public final String getLastProfileIdKey() { return "lastTutorialProfileID"; }
        @Override
        public final File getFolder() {
            return Settings.Folders.instance(TheApp.instance().getFilesDir()).tutorial;
        }

        @Override
        public int compare(Profile p1, Profile p2) {
            // Ids are compared as integers. An id that does not parse as an integer makes the sort
            // throw.
            return Integer.valueOf(p1.id).compareTo(Integer.valueOf(p2.id));
        }

        /**
         * Returns default settings based on the device and optionally based on
         * the last played Profile's settings.
         * @param currentProfile The last played Profile, can be null
         * @return new Settings based on the device settings or on the last played Profile's settings
         */
        public Settings getDefaultSettings(Profile currentProfile) {
            Settings settings = new Settings();

            if(currentProfile == null) {
                settings.locale = Settings.Locale.locale(Locale.getDefault().getLanguage());
                settings.orientation = (TheApp.instance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Settings.Orientation.LANDSCAPE : Settings.Orientation.PORTRAIT);
                settings.cardMovingMode = Settings.CardMovingMode.DRAG;
                settings.animationTime = 250;

                return settings;
            }

            settings.locale = currentProfile.settings.locale;
            settings.orientation = currentProfile.settings.orientation;

            settings.cardMovingMode = currentProfile.settings.cardMovingMode;
            settings.cardMovingSoundEffect = currentProfile.settings.cardMovingSoundEffect;
            settings.animationTime = currentProfile.settings.animationTime;

            return settings;
        }

        public Profile newCurrentProfile(Context context, String accountName) throws Exception
        {
            // Becomes the selection, then is saved and added to the list by saveCurrentProfile().
            Profile profile = newCurrentProfile();

            profile.id = accountName;
            profile.nickname = accountName;
            profile.useCenter=false;

            profile.settings.roundEndTapWhenNotPlaying = false;
            profile.settings.roundEndTapWhenLastMoverAndroid = false;

            profile.settings.confirmations.bid = Settings.Confirmation.NEVER;
            profile.settings.confirmations.pass = Settings.Confirmation.NEVER;
            profile.settings.confirmations.misere = Settings.Confirmation.NEVER;
            profile.settings.confirmations.contract = Settings.Confirmation.NEVER;

            saveCurrentProfile(context, false);

            return profile;
        }

    }

    public static final class Online extends ProfileManager {
        @Override
        public final String getLastProfileIdKey() { return "lastOnlineProfileID"; }
        @Override
        public final File getFolder() { return Settings.Folders.instance(TheApp.instance().getFilesDir()).online; }

        @Override
        public int compare(Profile p1, Profile p2) {
            // Every pair compares equal. Collections.sort is stable, so creation order is kept.
            return 0; //don't sort them, always keep the same order they are created
        }

        /**
         * Creates a new Profile without showing the setup dialogs, using default values based on
         * the device and optionally based on th last played Profile's settings.
         * @param currentProfile The last played Profile, must not be null
         * @return new Profile with default settings copied from the last player played
         * @throws Exception Error creating Profile
         */
        public Profile newCurrentProfile(FirebaseUser user, Profile currentProfile) throws Exception
        {
            // Not saved here. The caller must save it to add it to the list.
            Profile profile = newCurrentProfile();

            String userDisplayName = user.getDisplayName();

            profile.online = true;
            profile.id = user.getUid();
            // Falls back to the given profile's nickname, so currentProfile must not be null.
            profile.nickname = (userDisplayName == null ? currentProfile.nickname : userDisplayName);
            profile.useCenter = false;

            profile.settings = getDefaultSettings(currentProfile);

            return profile;
        }

        /**
         * Returns the default game settings for online play.
         */
        public Settings getDefaultSettings(Profile currentProfile) {
            // Starts from a clone of the given profile's settings, then forces the online-specific
            // values below.
            final Settings settings = Game.clone(currentProfile.settings);

            settings.cloudSave = Settings.CloudSave.EVERY_GAME;
            settings.misereMode = Settings.MisereMode.DEFAULT;
            settings.roundEndTapWhenNotPlaying = false;
            settings.roundEndTapWhenLastMoverAndroid = false;
            settings.roundEndTapWhenLastMoverHuman = false;
            settings.skipGameOnPass = false;

            return settings;
        }

    }

}
