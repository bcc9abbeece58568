/*
 * Runs the app's entry screen, where the user picks or creates a regular profile, starts or
 * resumes an offline game, opens a tutorial, or goes online. Startup work is in onPostCreate: the
 * update and config tasks, a report on regular profiles, the holiday snowfall, and then either an
 * invitation or an app-update check whose callbacks show the consent form. Button clicks pass
 * Runnables to actionManager; those needing a Google login extend GoogleAction, which logs in
 * first and gets the result back through onActivityResult. Dialogs are told apart by string tags,
 * and the listener callbacks dispatch on those tags.
 */
package ferp.android.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.preference.PreferenceManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.firebase.auth.FirebaseUser;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.TheApp;
import ferp.android.activities.online.hall.Hall;
import ferp.android.activities.preferences.Preferences;
import ferp.android.activities.results.Results;
import ferp.android.activities.tracked.Analytics;
import ferp.android.activities.tracked.TrackedActivity;
import ferp.android.activities.tutorial.Tutorial;
import ferp.android.billing.Product;
import ferp.android.billing.Shop;
import ferp.android.dialogs.CloudActionsDialogFragment;
import ferp.android.dialogs.ErrorDialogFragment;
import ferp.android.dialogs.ImportProfileDialogFragment;
import ferp.android.dialogs.InfoDialogFragment;
import ferp.android.dialogs.MessageDialogFragment;
import ferp.android.dialogs.MoreDialogFragment;
import ferp.android.dialogs.MultiProgressDialog;
import ferp.android.dialogs.ProgressDialogFragment;
import ferp.android.dialogs.RadioListViewDialogFragment;
import ferp.android.dialogs.TutorialDialogFragment;
import ferp.android.dialogs.YesNoDialogFragment;
import ferp.android.engagement.Reminder;
import ferp.android.engagement.Snowfall;
import ferp.android.managers.ApplicationUpdateManager;
import ferp.android.managers.CloudManager;
import ferp.android.managers.ConsentManager;
import ferp.android.managers.FirebaseManager;
import ferp.android.managers.InviteManager;
import ferp.android.managers.MutexActionManager;
import ferp.android.managers.ProfileManager;
import ferp.android.managers.UpdateManager;
import ferp.android.tasks.center.TaskCenterConfigGet;
import ferp.android.tasks.center.TaskGameDelete;
import ferp.android.tasks.center.TaskProfileDelete;
import ferp.android.tasks.center.TaskProfileHacked;
import ferp.android.tasks.center.TaskProfileImport;
import ferp.android.tasks.center.online.TaskProfileGet;
import ferp.android.views.MenuView;
import ferp.android.widgets.buttons.ProfileSelector;
import ferp.android.widgets.buttons.TextButton;
import ferp.center.network.response.ResponseOnlineProfileGet;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.log.Log;
import ferp.core.player.Profile;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as the listener for every dialog, task, update, menu and shop callback it starts, so each
 * callback must first tell which request it answers, by tag, request code or product id.
 */
public class Entrance extends TrackedActivity implements
        TaskProfileDelete.Listener,
        YesNoDialogFragment.Listener,
        ErrorDialogFragment.Listener,
        InfoDialogFragment.Listener,
        RadioListViewDialogFragment.Listener,
        ImportProfileDialogFragment.Listener,
        UpdateManager.Listener,
        MenuView.Listener,
        ApplicationUpdateManager.Listener,
        Shop.Listener.Products,
        Shop.Listener.Buy {

    /**
     * Profile that was current before the last profile change. The selection handler compares it
     * with the newly chosen profile to decide whether the activity must restart.
     */
    private Profile previous;
    MenuView menu;
    private TextView happyNewYear;
    private Snowfall snowfall;
    private TextButton createProfile;
    private ProfileSelector selectProfile;
    /**
     * Nicknames in the order of regularProfiles.getProfileList(), rebuilt by showProfiles. A list
     * index is also the index handed to setCurrentProfile when the user picks from the selection
     * dialog.
     */
    private final List<CharSequence> nicknames = new LinkedList<>();
    private TextButton newGame;
    private TextButton resumeGame;
    private TextButton online;
    private TextButton more;
    private Shop shop;

    ProfileManager.Regular regularProfiles;
    ProfileManager.Tutorial tutorialProfiles;
    ProfileManager.Online onlineProfiles;
    CloudManager cloudManager;
    FirebaseManager firebaseManager;
    /**
     * Holds the action now running. Clicks go through execute, dialog answers through force, and
     * every path that neither finishes the activity nor starts another action must call reset.
     */
    MutexActionManager actionManager = new MutexActionManager();

    @Override
    public final void attachBaseContext(Context baseContext) {
        // Called before super.attachBaseContext, so the profile manager gets this event before any
        // other activity lifecycle code runs.
        ProfileManager.onEnterEntrance();
        super.attachBaseContext(baseContext);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        regularProfiles = ProfileManager.regular();
        tutorialProfiles = ProfileManager.tutorial();
        onlineProfiles = ProfileManager.online();
        // Orientation is applied before super.onCreate and locale after it. Both come from the
        // current regular profile, read before the layout is inflated.
        Profile current = regularProfiles.getCurrentProfile(this);
        GUI.setOrientation(this, current);
        super.onCreate(savedInstanceState);
        GUI.setLocale(this, current);
        setContentView(R.layout.entrance);
        Log.debug("FERP", "device has "
                + (TheApp.hasHardwareMenuKey() ? "" : "no ") + "hardware menu button");
        cloudManager = CloudManager.instance(this);
        firebaseManager = FirebaseManager.instance(this);
        shop = new Shop(this, true);
        // Back moves the whole task to the background instead of finishing the entry screen, so
        // returning to the app finds this activity intact.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                moveTaskToBack(false);
            }
        });
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        Uri data = getIntent().getData();
        Log.debug("FERP", "intent data=" + (data == null ? null : data.toString()));
        super.onPostCreate(savedInstanceState);
        // The extra is present when the app was opened from the engagement reminder. Analytics
        // records the accept, and the reminder alarm is then scheduled again.
        if (getIntent().getBooleanExtra("engagement", false)) {
            Analytics.onReminderAccept();
        }
        Reminder.alarm(this);
        happyNewYear = findViewById(R.id.entrance_happy_new_year);
        selectProfile = findViewById(R.id.entrance_select_profile);
        createProfile = findViewById(R.id.entrance_create_profile);
        newGame = findViewById(R.id.entrance_new_game);
        resumeGame = findViewById(R.id.entrance_resume_game);
        online = findViewById(R.id.entrance_online);
        // Set here and cleared in onDestroy only if it still points to this instance, because a
        // restart starts the new Entrance before the old one is destroyed.
        GUI.context = this;
        GUI.setOnlineFeaturesVisibility(this);
        more = findViewById(R.id.entrance_more);
        TextButton tutorial = findViewById(R.id.entrance_tutorial);
        menu = findViewById(R.id.entrance_menu);
        TextView copyright = findViewById(R.id.entrance_copyright);
        copyright.setText(getString(R.string.app_copyright,
                Calendar.getInstance().get(Calendar.YEAR)));
        tutorial.setTextColor(0xFF00570F);
        // Preselects the current profile's index in the dialog, or the first entry when the index
        // is -1. Dismissing the dialog releases actionManager.
        selectProfile.setOnClickListener(view -> actionManager.execute(() -> {
            GUI.setLocale(this, regularProfiles.getCurrentProfile(this));
            int current = regularProfiles.getCurrentProfileIndex();
            showDialogFragment(((RadioListViewDialogFragment.Builder) new RadioListViewDialogFragment.Builder()
                    .setOnDismissListener(dialog -> actionManager.reset())
                    .setTitle(R.string.entrance_select_profile))
                    .setOptionTexts(nicknames, (current == -1) ? 0 : current),
                    TAG_SELECT_PROFILE);
        }));
        // Makes a new current profile and opens the offline preferences screen for it right away.
        createProfile.setOnClickListener(view -> actionManager.execute(() -> {
            regularProfiles.newCurrentProfile();
            Preferences.offline(this, true, true);
        }));
        // Both buttons build an OfflineGame with login enabled. The last flag picks a fresh game
        // (false) or a resume of the stored one (true).
        newGame.setOnClickListener(view -> actionManager.execute(new OfflineGame(this, true, false)));
        resumeGame.setOnClickListener(view -> actionManager.execute(new OfflineGame(this, true, true)));
        more.setOnClickListener(view -> actionManager.execute(this::showMoreDialog));
        // Online does not go straight to actionManager: onlineGame first picks between the online
        // action and the cloud error dialog.
        online.setOnClickListener(view -> onlineGame(null));
        tutorial.setOnClickListener(view -> actionManager.execute(() -> {
            GUI.setLocale(this, regularProfiles.getCurrentProfile(this));
            showDialogFragment(new TutorialDialogFragment.Builder()
                    .setTitle(R.string.dialog_tutorial_title)
                    .setOptions(this, tutorialProfiles)
                    .setOnDismissListener(dialog -> actionManager.reset()),
                    TAG_TUTORIAL_OPTIONS);
        }));
        // Needs every button field assigned above, because setButtonsState dereferences all of
        // them.
        setButtonsState();
        menu.set(this);
        menu.add(ENTRANCE_MENU_SETTINGS, R.drawable.ic_menu_preferences,
                R.drawable.ic_menu_preferences_disabled, R.string.settings);
        menu.add(ENTRANCE_MENU_SCORE, R.drawable.ic_menu_score,
                R.drawable.ic_menu_score_disabled, R.string.score);
        menu.add(ENTRANCE_MENU_CLOUD, R.drawable.ic_menu_cloud,
                R.drawable.ic_menu_cloud_disabled, R.string.menu_cloud);
        menu.add(ENTRANCE_MENU_MORE, R.drawable.ic_menu_more,
                R.drawable.ic_menu_more_disabled, R.string.entrance_more);
        menu.add(ENTRANCE_MENU_REVOKE_CONSENT, R.drawable.ic_menu_gdpr,
                R.string.menu_gdpr);
        menu.add(ENTRANCE_MENU_HELP, R.drawable.ic_menu_help, R.string.help);
        menu.add(ENTRANCE_MENU_IMPORT_PROFILE, android.R.drawable.stat_sys_download,
                R.string.import_profile);
        // Without a files directory the app cannot work, so only the fatal error dialog is shown,
        // and its close handler finishes the activity.
        if (getFilesDir() == null) {
            showDialogFragment(new ErrorDialogFragment
                            .Builder()
                            .setMessage(R.string.error_installation),
                    TAG_FATAL_ERROR);
        } else {
            UpdateManager.execute(this,
                    getSharedPreferences("version", MODE_PRIVATE));
            TaskProfileHacked.report(regularProfiles);
            TaskCenterConfigGet.execute(this, regularProfiles,
                    findViewById(R.id.entrance_message_ticker));
            showProfiles();
            // The snowfall and greeting appear near the new year: day 361 (27 December in a
            // non-leap year) or later, or day 4 (4 January) or earlier. Day 5 is excluded.
            int doy = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            if (doy > 360 || doy < 5) {
                snowfall = new Snowfall(this, findViewById(R.id.entrance_layout));
                happyNewYear.setTypeface(GUI.Font.BOLD);
                happyNewYear.setVisibility(View.VISIBLE);
            }
            // An invitation link in the intent goes straight to the online flow with the link
            // text. Otherwise the app-update check runs, and its callbacks are the only place the
            // consent form is shown.
            if (InviteManager.isInvitation(data)) {
                onlineGame(data.toString());
            } else {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                ApplicationUpdateManager.check(this, this,
                        TaskCenterConfigGet.getRequiredVersion(preferences),
                        TaskCenterConfigGet.getDaysForFlexibleUpdate(preferences));
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // snowfall stays null outside the holiday window, so start and stop are skipped then.
        if (snowfall != null) {
            snowfall.start();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Hides the custom menu so it is not left open when the user comes back.
        menu.hide();
        if (snowfall != null) {
            snowfall.stop();
        }
    }

    @Override
    public final void onDestroy() {
        // Clearing the shared reference only when it is still this instance keeps a newer
        // Entrance's value intact.
        if (GUI.context == this) GUI.context = null;
        shop.destroy(this);
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the request code of the activity that returned.
        switch (requestCode) {
            case REQUEST_RECREATE: {
                // A screen started with REQUEST_RECREATE ends by restarting this activity, so
                // changed profile settings take effect.
                finish();
                startActivity(new Intent(this, Entrance.class));
                break;
            }
            case REQUEST_SIGN_IN: {
                // With no pending action there is no login listener to notify, so only the login
                // progress dialog is closed. Otherwise the pending action must be a GoogleAction,
                // and the cloud manager passes the sign-in result to its login callbacks.
                if (actionManager.action() == null) {
                    dismissDialogFragment(TAG_LOGIN_PROGRESS);
                } else {
                    cloudManager.onActivityResult(this, (GoogleAction) actionManager.action());
                }
                break;
            }
            case REQUEST_BILLING_OFFLINE_NO_ADS: {
                shop.onActivityResult(resultCode, data);
                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The options menu is drawn by the custom MenuView, so menu creation is handed to it.
        return this.menu.onCreateOptionsMenu();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Returning false keeps Android from showing its own options menu.
        return false;
    }

    @Override
    public void onItemSelected(String tag, int which, Object data) {
        switch (tag) {
            case TAG_SELECT_PROFILE: {
                // Remembers the old profile before switching, so its locale and orientation can be
                // compared with the new one.
                previous = regularProfiles.getCurrentProfile(this);
                Profile profile = regularProfiles.setCurrentProfile(this, which);
                selectProfile.setText(profile.nickname);
                setButtonsState();
                dismissDialogFragment(tag);
                if (previous != null) {
                    // locale or orientation changed: restart the activity to apply them
                    if (!previous.settings.locale.equals(profile.settings.locale)
                            || previous.settings.orientation != profile.settings.orientation) {
                        finish();
                        startActivity(new Intent(this, Entrance.class));
                    }
                }
                break;
            }
            case TAG_MORE_OPTIONS: {
                switch (which) {
                    // Makes a new profile, opens its preferences and reports the profile count
                    // after the addition.
                    case MORE_PROFILE_NEW: {
                        regularProfiles.newCurrentProfile();
                        Preferences.offline(this, true, true);
                        Analytics.onProfileCreate(regularProfiles.getProfileList().size());
                        break;
                    }
                    // Asks for confirmation first. The delete itself runs from onYesClick under
                    // TAG_DELETE_PROFILE, and only when a current profile exists.
                    case MORE_PROFILE_DELETE: {
                        Profile profile = regularProfiles.getCurrentProfile(this);
                        if (profile != null) {
                            showDialogFragment(((MessageDialogFragment.Builder) new MessageDialogFragment.Builder()
                                            .setTitle(R.string.warning))
                                            .setMessage(String.format(getResources()
                                                            .getString(R.string.warning_delete_profile),
                                                    profile.nickname)),
                                    TAG_DELETE_PROFILE);
                        }
                        break;
                    }
                    // Confirmation for deleting the current profile's game. The delete runs in
                    // onYesClick under TAG_DELETE_GAME.
                    case MORE_GAME_DELETE: {
                        showDialogFragment(((MessageDialogFragment.Builder) new MessageDialogFragment.Builder()
                                        .setTitle(R.string.warning))
                                        .setMessage(String.format(getResources()
                                                        .getString(R.string.warning_delete_game),
                                                regularProfiles.getCurrentProfile(this).nickname)),
                                TAG_DELETE_GAME);
                        break;
                    }
                }
                break;
            }
            case TAG_TUTORIAL_OPTIONS: {
                // force replaces whatever action is pending, because the dialog that led here was
                // itself opened through actionManager.
                actionManager.force(new TutorialGame(this, which));
                break;
            }
            case TAG_GDT_OPTIONS: {
                // The cloud dialog passes its choice as data, not as the index which.
                switch ((CloudActionsDialogFragment.Action) data) {
                    case SWITCH_ACCOUNT: {
                        actionManager.force(new SwitchAccount(this));
                        break;
                    }
                    case LOAD_DATA: {
                        actionManager.force(new LoadProfiles(this));
                        break;
                    }
                    case LOGOUT: {
                        actionManager.force(new Logout(this));
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onCancel(String tag) {
        // Only these dialogs come from a held action without a dismiss listener, so cancelling
        // them must release actionManager here.
        switch (tag) {
            case TAG_TUTORIAL_OPTIONS:
            case TAG_OFFLINE_GAME_WITHOUT_CLOUD:
            case TAG_RESUME_GAME_WITHOUT_CLOUD: {
                actionManager.reset();
                break;
            }
        }
    }

    @Override
    public void onNoClick(String tag) {
        switch (tag) {
            case TAG_OFFLINE_GAME_WITHOUT_CLOUD:
            case TAG_RESUME_GAME_WITHOUT_CLOUD: {
                actionManager.reset();
                break;
            }
        }
    }

    @Override
    public void onYesClick(String tag) {
        switch (tag) {
            case TAG_DELETE_GAME: {
                try {
                    // Takes back a positive score of the deleted game from the first statistics
                    // slice. For example, a balance of 120 lowers slice 0's score by 120, while a
                    // balance of -50 leaves the statistics unchanged but is still reported to
                    // analytics as -50. No game gives a score of 0.
                    Profile profile = regularProfiles.getCurrentProfile(this);
                    Game actual = profile.games().actual;
                    long score = actual == null
                            ? 0
                            : actual.getHumanScore().balance2.current;
                    if (score > 0L) {
                        profile.getStatistics().slices[0].score -= score;
                    }
                    // After the game is deleted the profile is saved and the buttons refreshed, so
                    // Resume is replaced by New game.
                    TaskGameDelete.execute(profile);
                    regularProfiles.saveCurrentProfile(this, true);
                    setButtonsState();
                    Analytics.onStandaloneGameDelete(score);
                } catch (Exception e) {
                    showDialogFragment(new ErrorDialogFragment.Builder(), TAG_FATAL_ERROR);
                    Log.error("FERP", e);
                }
                break;
            }
            case TAG_DELETE_PROFILE: {
                Profile profile = regularProfiles.getCurrentProfile(this);
                // The task calls this activity back before and after the deletion: first to show
                // progress, then to restart the screen.
                new TaskProfileDelete(this, profile, this).start();
                Analytics.onProfileDelete();
                break;
            }
            case TAG_OFFLINE_GAME_WITHOUT_CLOUD: {
                // Login is turned off here, so isLoginRequired returns false and the game starts
                // without cloud sync.
                actionManager.force(new OfflineGame(this, false, false));
                break;
            }
            case TAG_RESUME_GAME_WITHOUT_CLOUD: {
                actionManager.force(new OfflineGame(this, false, true));
                break;
            }
            case TAG_PLAY_SERVICE_UPDATE_REQUIRED: {
                // Each Play services dialog asks the cloud manager to resolve the problem under
                // its own request code.
                cloudManager.resolve(this, REQUEST_RESOLVE_LOGIN_EXCEPTION);
                break;
            }
            case TAG_PLAY_SERVICE_DISABLED: {
                cloudManager.resolve(this, REQUEST_UPDATE_LOGIN_EXCEPTION);
                break;
            }
        }
    }

    @Override
    public void onRetrieveStarted() {

    }

    @Override
    public void onRetrieveSucceeded(List<Product> products) {
        // Buys the first product whose id matches and ignores the rest of the list.
        for (int i = 0; i < products.size(); i++) {
            Product product = products.get(i);
            if (product.productId.equals("offline.no.ads.unlimited")) {
                shop.buy(this, this, product);
                break;
            }
        }
    }

    @Override
    public void onRetrieveFailed() {
        // nothing to do
    }

    @Override
    public void onPurchaseSucceeded(String productId) {
    }

    @Override
    public void onPurchaseFailed() {
    }

    @Override
    public void onCloseClick(String tag) {
    }

    /**
     * The tagless close ends the activity after the fatal error dialog, so a failed install or
     * failed task leaves the user no further actions.
     */
    @Override
    public void onCloseClick() {
        dismissDialogFragment(TAG_FATAL_ERROR);
        finish();
    }

    @Override
    public void onBeforeProfileDeletion() {
        showDialogFragment(new ProgressDialogFragment.Builder()
                        .setMessage(R.string.profile_deleting),
                TAG_PROFILE_DELETE_PROGRESS);
    }

    @Override
    public void onAfterProfileDeletion() {
        dismissDialogFragment(TAG_PROFILE_DELETE_PROGRESS);
        finish();
        // Restarting rebuilds the profile list and buttons from the state left after the deletion.
        startActivity(new Intent(this, Entrance.class));
    }

    @Override
    public void onImmediateUpdateRequired(AppUpdateInfo info) {
        ApplicationUpdateManager
                .performImmediate(this, REQUEST_IMMEDIATE_UPDATE, info);
    }

    @Override
    public void onFlexibleUpdateRequired(AppUpdateInfo info) {
        ApplicationUpdateManager
                .performFlexible(this, REQUEST_FLEXIBLE_UPDATE, info);
    }

    @Override
    public void onNoUpdateRequired() {
        // The consent form follows the update check whether it found nothing or failed, so consent
        // is never asked while an update is pending.
        ConsentManager.show(this);
    }

    @Override
    public void onUpdateError() {
        ConsentManager.show(this);
    }

    @Override
    public void onShowMenu() {
        // Settings and score need a current profile. The more entry and profile import are always
        // hidden from the menu, and consent revocation shows only when ConsentManager reports it
        // available.
        boolean enabled = regularProfiles.getCurrentProfile(this) != null;
        menu.item(ENTRANCE_MENU_SETTINGS).setEnabled(enabled);
        menu.item(ENTRANCE_MENU_SCORE).setEnabled(enabled);
        menu.item(ENTRANCE_MENU_MORE).setEnabled(enabled).setVisible(false);
        menu.item(ENTRANCE_MENU_REVOKE_CONSENT).setVisible(ConsentManager.isAvailable(this));
        menu.item(ENTRANCE_MENU_IMPORT_PROFILE).setVisible(false);
        menu.show();
    }

    @Override
    public void onMenuOptionSelected(int which) {
        switch (which) {
            case ENTRANCE_MENU_SETTINGS: {
                Profile p = regularProfiles.getCurrentProfile(this);
                // The last argument is true only when a current profile exists and has no game in
                // progress.
                Preferences.offline(this, true, (p != null && !p.hasGame()));
                break;
            }
            case ENTRANCE_MENU_SCORE: {
                startActivity(new Intent(this, Results.class));
                break;
            }
            case ENTRANCE_MENU_MORE: {
                showMoreDialog();
                break;
            }
            case ENTRANCE_MENU_CLOUD: {
                // When the cloud is unavailable, the error dialog explains the Play services
                // status instead of listing cloud actions.
                if (cloudManager.isEnabled()) {
                    showDialogFragment(new CloudActionsDialogFragment
                                    .Builder()
                                    .setTitle(R.string.dialog_cloud_actions_title)
                                    .setOptions(this, cloudManager),
                            TAG_GDT_OPTIONS);
                } else {
                    showCloudErrorDialog();
                }
                break;
            }
            case ENTRANCE_MENU_REVOKE_CONSENT: {
                ConsentManager.revoke(this);
                break;
            }
            case ENTRANCE_MENU_HELP: {
                startActivity(new Intent(this, Help.class));
                break;
            }
            case ENTRANCE_MENU_IMPORT_PROFILE: {
                showDialogFragment(new ImportProfileDialogFragment.Builder(), TAG_PROFILE_IMPORT);
                break;
            }
        }
    }

    @Override
    public void onProfileImportStart(String id, boolean scores) {
        // The id is trimmed and parsed as a long: " 42 " imports report 42, while "abc" shows a
        // toast naming the trimmed text. The import dialog closes in both cases.
        id = id.trim();
        try {
            new TaskProfileImport(this, Long.parseLong(id), scores).start();
        } catch (NumberFormatException nfe) {
            GUI.toast(getWindow().getDecorView(),
                    String.format(getResources().getString(R.string.import_profile_invalid_report_id), id));
        }
        dismissDialogFragment(TAG_PROFILE_IMPORT);
    }

    /**
     * On success the buttons and the profile selector text are rebuilt from the updated profile
     * list. A toast reports success or failure either way.
     */
    public void onProfileImported(boolean success) {
        if (success) {
            setButtonsState();
            showProfiles();
        }
        GUI.toast(getWindow().getDecorView(), success
                ? R.string.import_profile_success
                : R.string.import_profile_fail);
    }

    @Override
    public void showUpdateInfo29() {
        showDialogFragment(new InfoDialogFragment
                        .Builder()
                        .setTitle(R.string.dialog_info_text_body_v29),
                TAG_UPDATE_INFO);
    }

    /**
     * Dismissing the more dialog releases actionManager, so the menu path and the button path
     * release the held action the same way.
     */
    public final void showMoreDialog() {
        showDialogFragment(new MoreDialogFragment.Builder()
                        .setTitle(R.string.dialog_more_title)
                        .setOptions(this, regularProfiles)
                        .setOnDismissListener(dialog -> actionManager.reset()),
                TAG_MORE_OPTIONS);
    }

    /**
     * invitation is null when called from the Online button and holds the intent's link text when
     * opened by an invitation. Either branch runs through actionManager, so a second tap during a
     * running action goes through the same execute call.
     */
    public final void onlineGame(String invitation) {
        if (cloudManager.isEnabled()) {
            actionManager.execute(new OnlineGame(this, invitation));
        } else {
            actionManager.execute(this::showCloudErrorDialog);
        }
    }

    public final void showCloudErrorDialog() {
        // Picks a dialog for the current Play services status. Each dialog releases actionManager
        // when dismissed, ending the action that showed it.
        switch (cloudManager.getStatus()) {
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED: {
                showDialogFragment(((MessageDialogFragment.Builder) new MessageDialogFragment.Builder()
                                .setTitle(R.string.warning)
                                .setMessage(R.string.entrance_gms_update_required))
                                .setOnDismissListener(dialog -> actionManager.reset()),
                        TAG_PLAY_SERVICE_UPDATE_REQUIRED);
                break;
            }
            case ConnectionResult.SERVICE_DISABLED: {
                showDialogFragment(((MessageDialogFragment.Builder) new MessageDialogFragment.Builder()
                                .setTitle(R.string.warning)
                                .setMessage(R.string.entrance_gms_disabled))
                                .setOnDismissListener(dialog -> actionManager.reset()),
                        TAG_PLAY_SERVICE_DISABLED);
                break;
            }
            case ConnectionResult.SERVICE_UPDATING: {
                showDialogFragment(((InfoDialogFragment.Builder) new InfoDialogFragment.Builder()
                                .setMessage(R.string.settings_cloud_save_gms_updating))
                                .setOnDismissListener(dialog -> actionManager.reset()),
                        TAG_PLAY_SERVICE_UPDATING);
                break;
            }
            default: {
                showDialogFragment(((InfoDialogFragment.Builder) new InfoDialogFragment.Builder()
                                .setMessage(R.string.settings_cloud_save_gms_unavailable))
                                .setOnDismissListener(dialog -> actionManager.reset()),
                        TAG_PLAY_SERVICE_UNAVAILABLE);
                break;
            }
        }
    }

    public final void showProfiles() {
        // Also resets previous, so a later selection compares against the profile current at this
        // point.
        previous = regularProfiles.getCurrentProfile(this);
        nicknames.clear();
        for (Profile profile : regularProfiles.getProfileList()) {
            nicknames.add(profile.nickname);
        }
        // selectProfile is checked for null before it is used.
        if (selectProfile != null) {
            Profile profile = regularProfiles.getCurrentProfile(this);
            selectProfile.setText(profile == null ? "" : profile.nickname);
        }
        // The locale follows the current profile after every refresh.
        GUI.setLocale(this, regularProfiles.getCurrentProfile(this));
    }

    public final void setButtonsState() {
        Profile current = regularProfiles.getCurrentProfile(this);
        selectProfile.setEnabled(current != null);
        selectProfile.setText(current == null ? "" : current.nickname);
        // Create is shown only when no profile exists. New game and Resume exclude each other by
        // hasGame, and both are hidden without a current profile. Online and More need at least
        // one profile.
        createProfile.setVisibility(regularProfiles.getProfileList().size() == 0 ? View.VISIBLE : View.GONE);
        newGame.setVisibility(current == null || current.hasGame() ? View.GONE : View.VISIBLE);
        resumeGame.setVisibility(current == null || !current.hasGame() ? View.GONE : View.VISIBLE);
        online.setEnabled(regularProfiles.getProfileList().size() > 0);
        more.setEnabled(regularProfiles.getProfileList().size() > 0);
    }

    /**
     * Base for actions that may need a Google login. run does nothing once the activity is
     * finishing. If a login is needed it shows progress and starts the sign-in under
     * REQUEST_SIGN_IN, whose result reaches these login callbacks through onActivityResult.
     * Otherwise it calls act at once. Each act must release actionManager or leave the activity.
     */
    public abstract class GoogleAction implements Runnable, CloudManager.Listener.Login {

        final Entrance owner;

        public GoogleAction(Entrance owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            if (!owner.isFinishing()) {
                if (isLoginRequired()) {
                    showLoginDialog();
                    login();
                } else {
                    act();
                }
            }
        }

        @Override
        public final void onLoginSuccess() {
            owner.dismissDialogFragment(TAG_LOGIN_PROGRESS);
            act();
        }

        @Override
        public void onLoginFail() {
            owner.dismissDialogFragment(TAG_LOGIN_PROGRESS);
            GUI.toast(owner.getWindow().getDecorView(), R.string.toast_cloud_log_in_failure);
            owner.actionManager.reset();
        }

        @Override
        public void onLoginCancelled() {
            owner.dismissDialogFragment(TAG_LOGIN_PROGRESS);
            owner.actionManager.reset();
        }

        public boolean isLoginRequired() {
            return !owner.cloudManager.isLoggedIn();
        }

        public void showLoginDialog() {
            owner.showDialogFragment(new ProgressDialogFragment.Builder()
                    .setMessage(R.string.entrance_logging_in_to_gplus), TAG_LOGIN_PROGRESS);
        }

        public void login() {
            owner.cloudManager.login(owner, this, REQUEST_SIGN_IN);
        }

        public abstract void act();
    }

    public final class SwitchAccount extends GoogleAction {

        public SwitchAccount(Entrance owner) {
            super(owner);
        }

        @Override
        public void act() {
            GUI.toast(owner.getWindow().getDecorView(), R.string.toast_cloud_log_in_success);
            owner.actionManager.reset();
        }

        /**
         * Logout comes before super.run; it ends only later, so the account is dropped here and
         * the login check in run sees the logged-out state.
         */
        @Override
        public void run() {
            owner.cloudManager.logout();
            owner.cloudManager.setAccount(null);
            super.run();
        }
    }

    public final class Logout extends GoogleAction {

        public Logout(Entrance owner) {
            super(owner);
        }

        @Override
        public void act() {
        }

        /**
         * Replaces the base run entirely, so this action never checks the login and never calls
         * act.
         */
        @Override
        public void run() {
            owner.cloudManager.logout();
            GUI.toast(owner.getWindow().getDecorView(), R.string.toast_cloud_logged_out);
            owner.actionManager.reset();
        }
    }

    public final class TutorialGame implements Runnable {

        private final Entrance owner;
        private final int scenario;

        public TutorialGame(Entrance owner, int scenario) {
            this.owner = owner;
            this.scenario = scenario;
        }

        @Override
        public void run() {
            // The tutorial profile id is the scenario number as text, e.g. scenario 3 uses id "3".
            // An existing profile is made current and reloaded, otherwise a new one is created.
            String id = String.valueOf(scenario);
            Profile profile = owner.tutorialProfiles.find(id);
            try {
                if (profile == null) {
                    profile = owner.tutorialProfiles.newCurrentProfile(owner, id);
                } else {
                    owner.tutorialProfiles.setCurrentProfileByID(owner, id);
                    profile = owner.tutorialProfiles.reloadCurrentProfile();
                }
                // Analytics counts a tutorial start only while the profile has not begun it.
                if (profile.tutorialStatus == Profile.TutorialStatus.NOT_STARTED) {
                    Analytics.onTutorialStart(scenario);
                }
                // Default settings are derived from the current regular profile, then the tutorial
                // activity replaces this one.
                profile.resumeTutorialGame(owner.tutorialProfiles.getDefaultSettings(owner.regularProfiles.getCurrentProfile(owner)));
                owner.startActivity(new Intent(owner, Tutorial.class));
                owner.finish();
            } catch (Exception e) {
                owner.showDialogFragment(new ErrorDialogFragment.Builder(), TAG_FATAL_ERROR);
                Log.error("FERP", e);
            }
        }
    }

    public final class OfflineGame extends GoogleAction {

        /**
         * login false skips the login check. resume picks between reloading the stored game and
         * creating a new one.
         */
        private final boolean login;
        private final boolean resume;

        public OfflineGame(Entrance owner, boolean login, boolean resume) {
            super(owner);
            this.login = login;
            this.resume = resume;
        }

        @Override
        public void act() {
            Profile profile = owner.regularProfiles.getCurrentProfile(owner);
            if (profile == null) {
                return;
            }
            if (resume) {
                try {
                    // The profile is reloaded from storage before resuming, so the game in
                    // progress is read back before play starts.
                    profile = owner.regularProfiles.reloadCurrentProfile();
                    profile.resumeGame();
                    owner.startActivity(new Intent(owner, Ferp.class));
                    owner.finish();
                } catch (Exception e) {
                    Log.error("FERP", e);
                    owner.showDialogFragment(new ErrorDialogFragment.Builder(),
                            TAG_FATAL_ERROR);
                }
            } else {
                profile.createOfflineGame();
                Analytics.onStandaloneGameStart(profile.settings);
                owner.startActivity(new Intent(owner, Ferp.class));
                owner.finish();
            }
        }

        @Override
        public boolean isLoginRequired() {
            Profile profile = owner.regularProfiles.getCurrentProfile(owner);
            // A login is needed only when all four hold. For example, with cloudSave NONE the game
            // starts at once even when logged out.
            return profile != null
                    && login
                    && profile.settings.cloudSave != Settings.CloudSave.NONE
                    && super.isLoginRequired();
        }

        @Override
        public void onLoginFail() {
            owner.dismissDialogFragment(TAG_LOGIN_PROGRESS);
            // Instead of giving up, this offers to play without cloud. Yes forces an OfflineGame
            // with login off, while No or cancel releases actionManager.
            owner.showDialogFragment(((MessageDialogFragment.Builder) new MessageDialogFragment.Builder()
                    .setTitle(R.string.warning))
                    .setMessage(R.string.entrance_offline_game_without_cloud), resume
                    ? TAG_RESUME_GAME_WITHOUT_CLOUD
                    : TAG_OFFLINE_GAME_WITHOUT_CLOUD);
        }
    }

    public final class OnlineGame extends GoogleAction implements TaskProfileGet.Listener {

        /**
         * One progress dialog shared by the login step and the profile download. It is dismissed
         * in onAfterProfileGet and in the login failure and cancel handlers.
         */
        private final MultiProgressDialog progressDialog = new MultiProgressDialog();
        private final String invitation;

        public OnlineGame(Entrance owner, String invitation) {
            super(owner);
            this.invitation = invitation;
        }

        @Override
        public boolean isLoginRequired() {
            return !owner.cloudManager.isLoggedIn();
        }

        @Override
        public void act() {
            FirebaseUser user = owner.firebaseManager.user();
            // Looks up the online profile by the Firebase user id first.
            Profile profile = owner.onlineProfiles.find(user.getUid());
            Profile current = owner.regularProfiles.getCurrentProfile(owner);
            try {
                if (profile == null) {
                    // an online profile stored under the cloud account is moved to the firebase user id
                    profile = owner.onlineProfiles.find(owner.cloudManager.getAccount().getId());
                    // Without a stored profile, a new one is built from the user and the current
                    // regular profile. A profile found under the cloud account id is deleted,
                    // given the Firebase id, added back and made current.
                    if (profile == null) {
                        profile = owner.onlineProfiles.newCurrentProfile(user, current);
                    } else {
                        owner.onlineProfiles.deleteProfile(owner, profile, false);
                        profile.id = user.getUid();
                        owner.onlineProfiles.addProfile(profile);
                        owner.onlineProfiles.setCurrentProfileByID(owner, profile.id);
                    }
                } else {
                    owner.onlineProfiles.setCurrentProfileByID(owner, profile.id);
                }
                // The game is cleared before the profile fetch, so the hall starts without a game.
                profile.clearGame();
                Log.debug("FERP", "firebase user id:" + profile.id);
                new TaskProfileGet(owner, this, profile).start();
            } catch (Exception e) {
                owner.showDialogFragment(new ErrorDialogFragment
                                .Builder(),
                        TAG_FATAL_ERROR);
                Log.error("FERP", e);
            }
        }

        @Override
        public void onBeforeProfileGet() {
            progressDialog.add(owner, owner.getString(R.string.entrance_online_getting_profile));
        }

        @Override
        public void onAfterProfileGet(ResponseOnlineProfileGet get) {
            // The held action is released before the outcome is checked, so a failed fetch also
            // allows a new attempt.
            progressDialog.dismiss();
            owner.actionManager.reset();
            if (get == null) {
                GUI.toast(owner.getWindow().getDecorView(),
                        owner.getString(R.string.entrance_online_error_getting_profile));
            } else {
                Profile profile = owner.onlineProfiles.getCurrentProfile(owner);
                // Copies the server's id, slice-0 statistics, rating and reliability into the
                // local profile and sends them to Firebase. Only then is it saved and the hall
                // opened with the invitation.
                profile.centerId = get.centerId;
                profile.setStatistics(0, get.statistics);
                profile.rating = get.rating;
                profile.reliability = get.reliability;
                owner.firebaseManager.updateOnlineStats(profile);
                try {
                    profile.save();
                    Hall.show(owner, invitation);
                    owner.finish();
                } catch (Exception e) {
                    owner.showDialogFragment(new ErrorDialogFragment
                                    .Builder(),
                            TAG_FATAL_ERROR);
                    Log.error("FERP", e);
                }
            }
        }

        @Override
        public void onLoginFail() {
            progressDialog.dismiss();
            owner.actionManager.reset();
            GUI.toast(owner.getWindow().getDecorView(), R.string.toast_cloud_log_in_failure);
        }

        @Override
        public void onLoginCancelled() {
            progressDialog.dismiss();
            owner.actionManager.reset();
        }

        @Override
        public void showLoginDialog() {
            // Uses the shared progress dialog instead of the login fragment the base class shows.
            progressDialog.add(owner, R.string.entrance_logging_in_to_gplus);
        }

        @Override
        public void login() {
            owner.cloudManager.login(owner, this, REQUEST_SIGN_IN);
        }
    }

    public final class LoadProfiles extends GoogleAction implements CloudManager.Listener.Load {

        public LoadProfiles(Entrance owner) {
            super(owner);
        }

        @Override
        public void act() {
            // The cloud manager reports through onLoadStart and onLoadEnd on this object.
            owner.cloudManager.load(owner, this);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onLoadEnd(List profiles) {
            StringBuilder nicknames = new StringBuilder();
            // A null list adds nothing and leaves the buttons as they were, but the progress still
            // closes and actionManager is released.
            if (profiles != null) {
                for (Profile profile : (List<Profile>) profiles) {
                    // Online profiles go to the online store and are left out of the toast. For
                    // example, regular "A" and "B" plus one online profile give the
                    // loaded-profiles text followed by "\n  A\n  B".
                    if (profile.online) {
                        owner.onlineProfiles.addProfile(profile);
                    } else {
                        owner.regularProfiles.addProfile(profile);
                        nicknames.append("\n  ").append(profile.nickname);
                    }
                }
                owner.setButtonsState();
                owner.showProfiles();
            }
            owner.dismissDialogFragment(TAG_CLOUD_LOAD);
            GUI.toast(owner.getWindow().getDecorView(), nicknames.length() == 0
                    ? owner.getString(R.string.toast_cloud_no_profiles_loaded)
                    : owner.getString(R.string.toast_cloud_k_profiles_loaded) + nicknames);
            owner.actionManager.reset();
        }

        @Override
        public void onLoadStart() {
            owner.showDialogFragment(new ProgressDialogFragment
                    .Builder()
                    .setMessage(R.string.loading_game_from_cloud), TAG_CLOUD_LOAD);
        }
    }

    /**
     * Dialog fragment tags. Callbacks match on these values, so each must differ from all the
     * others.
     */
    private static final String TAG_FATAL_ERROR = "1";
    private static final String TAG_SELECT_PROFILE = "2";
    private static final String TAG_DELETE_PROFILE = "3";
    private static final String TAG_DELETE_GAME = "4";
    private static final String TAG_PROFILE_DELETE_PROGRESS = "5";
    private static final String TAG_PROFILE_IMPORT = "6";
    private static final String TAG_UPDATE_INFO = "7";
    private static final String TAG_CLOUD_LOAD = "8";
    private static final String TAG_GDT_OPTIONS = "9";
    private static final String TAG_TUTORIAL_OPTIONS = "10";
    private static final String TAG_MORE_OPTIONS = "11";
    private static final String TAG_PLAY_SERVICE_UPDATING = "12";
    private static final String TAG_PLAY_SERVICE_UPDATE_REQUIRED = "13";
    private static final String TAG_PLAY_SERVICE_DISABLED = "14";
    private static final String TAG_PLAY_SERVICE_UNAVAILABLE = "15";
    private static final String TAG_LOGIN_PROGRESS = "16";
    private static final String TAG_OFFLINE_GAME_WITHOUT_CLOUD = "17";
    private static final String TAG_RESUME_GAME_WITHOUT_CLOUD = "18";

    /**
     * Request codes for activities started from here. onActivityResult dispatches on the recreate,
     * sign-in and billing codes.
     */
    private static final int REQUEST_RECREATE = 1;
    private static final int REQUEST_SIGN_IN = 1000;
    private static final int REQUEST_RESOLVE_LOGIN_EXCEPTION = 1001;
    private static final int REQUEST_UPDATE_LOGIN_EXCEPTION = 1002;
    private static final int REQUEST_IMMEDIATE_UPDATE = 1100;
    private static final int REQUEST_FLEXIBLE_UPDATE = 1100;
    private static final int REQUEST_BILLING_OFFLINE_NO_ADS = 2000;

    /**
     * Menu item ids passed to menu.add, then returned to onMenuOptionSelected and menu.item.
     */
    private static final int ENTRANCE_MENU_SETTINGS = 0;
    private static final int ENTRANCE_MENU_SCORE = 1;
    private static final int ENTRANCE_MENU_CLOUD = 2;
    private static final int ENTRANCE_MENU_MORE = 3;
    private static final int ENTRANCE_MENU_REVOKE_CONSENT = 4;
    private static final int ENTRANCE_MENU_HELP = 5;
    private static final int ENTRANCE_MENU_IMPORT_PROFILE = 6;

    // options of the "more" dialog
    private static final int MORE_PROFILE_NEW = 0;
    /**
     * Matched against which in onItemSelected for TAG_MORE_OPTIONS.
     */
    private static final int MORE_PROFILE_DELETE = 1;
    private static final int MORE_GAME_DELETE = 2;
}
