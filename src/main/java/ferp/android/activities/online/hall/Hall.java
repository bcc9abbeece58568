/*
 * Runs the online lobby: it loads the online profile, restores the signed-in user's saved filter,
 * and asks FirebaseManager either to list public queues or to join an invited queue.
 * FirebaseManager reports back through the HallListener callbacks, which fill the queue list, show
 * errors, report queue sizes and players, and finally open the Online table once a table is
 * arranged. Dialogs are shown under string tags, and the click and cancel callbacks switch on
 * those same tags to pick the follow-up. The join and create flows share one MultiProgressDialog
 * field, which player and size events update only while it is set. Rewarded video ads start
 * loading when a penalty or create-table dialog opens, and are shown when the user answers Yes.
 */
package ferp.android.activities.online.hall;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.firebase.auth.FirebaseUser;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.online.Player;
import ferp.android.activities.online.table.Online;
import ferp.android.activities.preferences.Preferences;
import ferp.android.activities.results.Results;
import ferp.android.activities.results.BackPressedCallback;
import ferp.android.activities.tracked.Analytics;
import ferp.android.activities.tracked.TrackedActivity;
import ferp.android.ads.manager.RewardedVideoAdsManager;
import ferp.android.ads.provider.AdsProvider;
import ferp.android.dialogs.CreateTableDialogFragment;
import ferp.android.dialogs.FilterDialogFragment;
import ferp.android.dialogs.InfoDialogFragment;
import ferp.android.dialogs.MessageDialogFragment;
import ferp.android.dialogs.MultiProgressDialog;
import ferp.android.dialogs.ProgressDialogFragment;
import ferp.android.dialogs.RadioListViewDialogFragment;
import ferp.android.dialogs.YesNoDialogFragment;
import ferp.android.engagement.PenaltyReducer;
import ferp.android.managers.CloudManager;
import ferp.android.managers.FirebaseManager;
import ferp.android.managers.InviteManager;
import ferp.android.managers.ProfileManager;
import ferp.android.tasks.center.TaskCenterConfigGet;
import ferp.android.views.CommonErrorView;
import ferp.android.views.EnhancedTextView;
import ferp.android.views.MenuView;
import ferp.center.network.request.RequestOnlineProfileReset;
import ferp.center.network.response.ResponseOnlineGameAdd;
import ferp.center.network.response.ResponseOnlineProfileReset;
import ferp.center.shared.Filter;
import ferp.center.shared.Timeout;
import ferp.core.game.Game;
import ferp.core.game.Statistics;
import ferp.core.log.Log;
import ferp.core.player.Profile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The many listener interfaces let the dialogs, the menu, the error view and FirebaseManager all
 * call back into this one activity instance.
 */
public class Hall extends TrackedActivity implements FirebaseManager.HallListener, DialogInterface.OnCancelListener, FilterDialogFragment.Listener, InfoDialogFragment.Listener, CreateTableDialogFragment.Listener, YesNoDialogFragment.Listener, MenuView.Listener, RadioListViewDialogFragment.Listener, CommonErrorView.Listener {

    // region Static constants ~~~

    private static final String
            EXTRA_INVITATION     = "invitation",
            EXTRA_RESTORE_FAILURE = "restore_failure";
    /**
     * The filter and timeout keys get the Firebase user's uid appended, so each signed-in account
     * keeps its own filter and table timeout in the same preferences file.
     */
    private static final String
            SP_ONLINE            = "online",
            SP_KEY_PREFIX_FILTER = "filter_",
            SP_KEY_PREFIX_TIMEOUT = "timeout_";

    // endregion

    // region Static methods ~~~

    public static void show(Activity activity, boolean restoreFailure) {
        // Every overload passes its arguments on to the three-argument show.
        show(activity, restoreFailure, null);
    }
    public static void show(final Activity activity, String invitation) {
        show(activity, false, invitation);
    }
    public static void show(Activity activity) {
        show(activity, false, null);
    }
    /**
     * The restore-failure extra is always put, but the invitation only when it is non-null, so
     * onPostCreate reads null when no invitation was given.
     */
    public static void show(final Activity activity, boolean restoreFailure, String invitation) {
        Intent intent = new Intent(activity.getApplicationContext(), Hall.class);
        intent.putExtra(EXTRA_RESTORE_FAILURE, restoreFailure);
        if (invitation != null) {
            intent.putExtra(EXTRA_INVITATION, invitation);
        }
        activity.startActivity(intent);
    }

    // endregion

    // region Members ~~~

    ArrayList<Hall$Queue> queues = new ArrayList<>();
    /**
     * Queue being joined or created. It is built from the invitation or from the created private
     * queue, read by the join confirmation in onYesClick, and reset to null on queue errors.
     */
    Hall$Queue selected;

    // * Helpers
    private ArrayAdapter<Hall$Queue> adapter;
    /**
     * At most one live progress dialog: each join or create flow replaces it, error handlers and
     * onDestroy dismiss it and set it to null, and player and size events do nothing while it is
     * null.
     */
    MultiProgressDialog progressDialog;

    // * Activity => Model
    Profile profile;

    // * Model => Activity
    FirebaseManager fm;

    // * GUI
    private Button showFilter;
    private ListView queueList;
    private CommonErrorView commonErrorView;
    /**
     * Loaded or created in onCreate, saved on search, and passed to FirebaseManager whenever
     * queues are subscribed or searched.
     */
    private Filter filter;
    private TextView title;
    /**
     * Original reliability text colors, captured once so they can be put back after a penalty
     * turned the text red.
     */
    private ColorStateList reliabilityColors;
    public MenuView menu;
    public RewardedVideoAdsManager rwam;

    Hall$Controller controller;

    // endregion

    // region Events ~~~

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Initialize model
        profile = ProfileManager.online().getCurrentProfile(this);
        GUI.setOrientation(this, profile);
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, 2));

        // exitHall finishes and opens Entrance; returning here skips the view and Firebase setup,
        // which is why onDestroy checks fm for null.
        if (profile == null || !CloudManager.instance(this).isLoggedIn()) {
            exitHall();
            return;
        }

        // Initialize localization
        GUI.setLocale(this, profile);
        profile.clearGame();

        // Initialize view
        setContentView(R.layout.hall);
        title = findViewById(R.id.hall_title);
        commonErrorView = findViewById(R.id.hall_common_error_view);
        showFilter = findViewById(R.id.hall_filter);
        Button createTable = findViewById(R.id.hall_create_table);
        queueList = findViewById(R.id.hall_queue_list);
        menu = findViewById(R.id.hall_menu);

        title.setTypeface(GUI.Font.BOLD);

        // The filter dialog is tagged "11"; its Search button reaches onSearchClicked.
        showFilter.setOnClickListener(view -> showDialogFragment(new FilterDialogFragment.Builder().setFilter(filter), "11"));
        // The confirmation tagged "2" opens while the rewarded ad starts loading, so the ad has
        // time to load before onYesClick("2") calls showRewardedVideo.
        createTable.setOnClickListener(view -> {
            showDialogFragment(new MessageDialogFragment.Builder().setTitle(R.string.hall_create_table_confirm_dialog_title).setMessage(R.string.hall_create_table_confirm_dialog_text), "2");
            rwam.load(this, new Hall$TableCreateRewardedVideoAdListener(this));
        });

        showUserInfo();
        this.profile.restoreConventions(ProfileManager.regular().getCurrentProfile(this));

        controller = new Hall$ProductionController(this);

        // Initialize Firebase
        fm = FirebaseManager.instance(this);
        FirebaseUser user = fm.user();
        SharedPreferences sharedPreferences = getSharedPreferences(SP_ONLINE, MODE_PRIVATE);

        // Initialize filter
        String filterJson = sharedPreferences.getString(SP_KEY_PREFIX_FILTER + user.getUid(), null);
        if (filterJson == null) {
            filter = new Filter(profile.settings, false);
            saveFilter();
        }
        else {
            filter = Game.gson.fromJson(filterJson, Filter.class);
        }

        // Initialize rewarded video ad
        AdsProvider adsProvider = AdsProvider.create(TaskCenterConfigGet.getFeatures(PreferenceManager.getDefaultSharedPreferences(this)), this);
        rwam = adsProvider.getRewardedVideoAdManager(this);

        // Initialize queue list
        adapter = new Hall$2(this, this, queues);
        queueList.setAdapter(adapter);
        queueList.setOnItemClickListener(new Hall$3(this, 0));
        queueList.setOnItemLongClickListener(new Hall$4(this));

        // Sync the profile nickname with the signed-in user's display name
        FirebaseUser firebaseUser = fm.user();
        Profile regularProfile = ProfileManager.regular().getCurrentProfile(this);
        // Priority: the Firebase display name, then the existing online nickname, then the regular
        // profile's nickname. Example: display name null and online nickname "Ann" gives "Ann",
        // which equals the stored value, so nothing is saved.
        String currentNickname = firebaseUser.getDisplayName() != null ? firebaseUser.getDisplayName() : profile.nickname != null ? profile.nickname : regularProfile.nickname;

        if (profile.nickname == null || !profile.nickname.equals(currentNickname)) {
            profile.nickname = currentNickname;
            // A failed save is only logged; the new nickname stays in memory for this session.
            try {
                profile.save();
            } catch (Exception e) {
                Log.error("FERP", e);
            }
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        // The extras are read first, and the three branches below exclude each other: a restore
        // failure wins over an invitation, and an invitation wins over the plain queue
        // subscription.
        Intent i = getIntent();
        boolean restoreFailure = i.getBooleanExtra(EXTRA_RESTORE_FAILURE, false);
        String invitation = i.getStringExtra(EXTRA_INVITATION);

        super.onPostCreate(savedInstanceState);

        if (restoreFailure) {
            // Subscribing is deferred here: onCloseClick and onCancel for tag "16" call
            // fm.onHallCreate once the user dismisses this info dialog.
            showDialogFragment(new InfoDialogFragment.Builder().setMessage(R.string.dialog_hall_restore_failure), "16");
        }
        // Join queue (if invitation to play)
        else if (invitation != null) {
            String queueId = InviteManager.getQueueId(invitation);
            // The invited queue has no conventions yet, so a later join confirmation would pass
            // null conventions.
            selected = new Hall$Queue(queueId, null);

            progressDialog = new MultiProgressDialog();
            // The second argument differs per flow: 0 when creating a table, 1 when joining by
            // invitation, 2 when joining a public queue.
            progressDialog.setOnCancelListener(new Hall$MultiProgressDialogOnCancelListener(this, 1));
            progressDialog.add(this, getString(R.string.hall_room_waiting_not_enough_opponents));

            Log.debug("FERP", "joining queue '" + queueId + "'...");
            // Joins the invited queue directly instead of subscribing to the queue list, passing
            // the filter's debug flag.
            fm.onHallCreate(this, profile, queueId, filter.debug);
        }
        // Subscribe to queue list
        else {
            fm.onHallCreate(this, filter);
            runOnUiThread(() -> PenaltyReducer.showOfferDialog(profile, this, getSharedPreferences(SP_ONLINE, MODE_PRIVATE)));
        }
    }

    @Override
    public final void onDestroy() {
        // Dispose dialogs
        if (progressDialog != null) {
            // The dialog is dismissed and cleared before unsubscribing, so no late player or size
            // events can reach it.
            progressDialog.dismiss();
            progressDialog = null;
        }

        // Unsubscribe from Firebase
        if (fm != null) {
            fm.onHallDestroy(this);
        }

        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                // Restart the activity if requested
                if (data != null && data.getBooleanExtra("restart", false)) {
                    finish();
                    startActivity(getIntent());
                }
                // Otherwise refresh the displayed user info
                else {
                    showUserInfo();
                }
                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu m) {
        super.onCreateOptionsMenu(m);

        return menu.onCreateOptionsMenu();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu m) {
        super.onPrepareOptionsMenu(m);

        // Returning false keeps the system options menu from showing; the custom MenuView is used
        // instead.
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        menu.hide();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Dismisses the first 16 dialog tags in Hall$Dialogs.set before the state is saved, so
        // none of those dialogs is restored when the activity is recreated.
        for (int i = 0; i < 16; i++) {
            dismissDialogFragment(Hall$Dialogs.set[i]);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Runs before super.attachBaseContext and therefore before onCreate, the earliest point
        // this activity reaches.
        ProfileManager.onEnterHall();
        super.attachBaseContext(context);
    }

    @Override
    public void onMenuOptionSelected(int option) {
        switch (option) {
            case 0: {
                Preferences.online(this, true);
                break;
            }
            case 1: {
                Results.online(this, false);
                break;
            }
            case 2: {
                // Show penalty reduction offer dialog and load the rewarded video ad
                Statistics.V2.Slice onlineStats = profile.getStatistics().slices[0];
                int penaltyReduceAmount = TaskCenterConfigGet.getPenaltyReduceAmount(PreferenceManager.getDefaultSharedPreferences(this));
                showDialogFragment(new MessageDialogFragment.Builder().setTitle(R.string.hall_reset_penalty_dialog_title).setMessage(getString(R.string.hall_reset_penalty_dialog_text, onlineStats.penalty, penaltyReduceAmount)), "12");
                rwam.load(this, new Hall$PenaltyReduceRewardedVideoAdListener(this));
                break;
            }
            default: {
                // NOOP
            }
        }
    }

    public void exitHall() {
        finish();
        startActivity(new Intent(getApplicationContext(), Entrance.class));
    }

    // endregion

    // region CommonErrorView.Listener interface ~~~

    @Override
    public void onCommonErrorButtonClicked(CommonErrorView.Type type) {
        // NOT_AVAILABLE leaves the hall; every search or create error retries the search with the
        // current filter.
        switch (type) {
            case NOT_AVAILABLE: {
                exitHall();
                break;
            }
            case QUEUE_CREATE_ERROR:
            case QUEUES_SEARCH_ERROR:
            case QUEUES_SEARCH_CANCEL: {
                search();
                break;
            }
        }
    }

    // endregion

    // region DialogFragment.Listener interface ~~~

    @Override
    public void onYesClick(String dialog) {
        switch (dialog) {
            case "12":
            case "2": {
                // Both confirmations loaded the ad when their dialog opened, so Yes only has to
                // show it.
                showRewardedVideo();
                break;
            }
            case "6": {
                progressDialog = new MultiProgressDialog();
                progressDialog.setOnCancelListener(new Hall$MultiProgressDialogOnCancelListener(this, 2));
                progressDialog.add(this, getString(R.string.hall_room_entering));

                // Joins with the stored selection's id and conventions; selected must be set
                // before this dialog is answered.
                fm.joinPublicQueue(profile, selected.id, selected.conventions);

                break;
            }
            default: {
                // NOOP
            }
        }
    }
    @Override
    public void onNoClick(String dialog) {
        switch (dialog) {
            case "6": {
                break;
            }
            default: {
                // NOOP
            }
        }
    }
    @Override
    public void onCloseClick(String dialog) {
        switch (dialog) {
            case "16": {
                // Starts the queue subscription that onPostCreate deferred while the
                // restore-failure info was showing.
                fm.onHallCreate(this, filter);
                break;
            }
            default: {
                // NOOP
            }
        }
    }
    @Override
    public void onCancel(String dialog) {
        switch (dialog) {
            case "16": {
                fm.onHallCreate(this, filter);
                break;
            }
            default: {
                // NOOP
            }
        }
    }
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    // endregion

    // region FilterDialogFragment.Listener interface ~~~

    @Override
    public void onSearchClicked() {
        // The filter is saved before searching, so the stored filter always matches the one last
        // searched with.
        saveFilter();
        search();
    }

    // endregion

    // region CreateTableDialogFragment.Listener interface ~~~

    @Override
    public void onCreateTable(int timeout) {
        FirebaseUser user = fm.user();
        SharedPreferences.Editor editor = getSharedPreferences(SP_ONLINE, MODE_PRIVATE).edit();
        // The chosen timeout is stored per uid and becomes what getTimeout returns next time;
        // commit writes synchronously.
        editor.putInt(SP_KEY_PREFIX_TIMEOUT + user.getUid(), timeout);
        editor.commit();

        progressDialog = new MultiProgressDialog();
        progressDialog.setOnCancelListener(new Hall$MultiProgressDialogOnCancelListener(this, 0));
        progressDialog.add(this, getString(R.string.dialog_hall_creating_table));
        // onPrivateQueueCreated or onPrivateQueueCreationFailed follows and uses the progress
        // dialog created here.
        fm.createPrivateQueue(profile, timeout);
    }

    // endregion

    // region FirebaseManager.HallListener interface ~~~

    @Override
    public void onQueueError() {
        // Closes the search spinner "10" and any progress dialog, clears the selection, and
        // replaces the list with the error view, whose button retries the search.
        dismissDialogFragment("10");

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        selected = null;
        queueList.setVisibility(View.GONE);
        commonErrorView.searchQueuesError(this);
    }
    @Override
    public void onQueuesSearchStart() {
        // Clearing first keeps queues from an earlier search out of the new results; cancelling
        // the spinner "10" tells FirebaseManager to stop searching.
        queues.clear();
        adapter.notifyDataSetChanged();
        showDialogFragment(new ProgressDialogFragment.Builder().setMessage(R.string.hall_search_start).setOnCancelListener(dialog -> fm.onHallSearchCancelled()), "10");
    }
    @Override
    public void onQueuesSearchEnd() {
        dismissDialogFragment("10");

        // The list is hidden and the not-found view shown, then the penalty reduction offer may
        // appear.
        queueList.setVisibility(View.GONE);
        commonErrorView.queuesNotFound(this);
        PenaltyReducer.showOfferDialog(profile, this, getSharedPreferences(SP_ONLINE, MODE_PRIVATE));
    }
    @Override
    public void onQueuesSearchCancelled() {
        dismissDialogFragment("10");

        queueList.setVisibility(View.GONE);
        commonErrorView.cancelQueuesSearch(this);
    }
    @Override
    public void onVersionNotAvailable() {
        dismissDialogFragment("10");

        // The filter button is disabled, and the error view's button (NOT_AVAILABLE) exits the
        // hall.
        showFilter.setEnabled(false);
        queueList.setVisibility(View.GONE);
        commonErrorView.notAvailable(this);
    }
    @Override
    public void onQueueAdd(String queueId, Table.Conventions conventions) {
        dismissDialogFragment("10");

        commonErrorView.setVisibility(View.GONE);
        queueList.setVisibility(View.VISIBLE);

        // Each new queue is appended and the whole list re-sorted by Hall$Queue's natural order;
        // ids are not checked for duplicates.
        queues.add(new Hall$Queue(queueId, conventions));
        Collections.sort(queues);
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onPublicQueueSizeChanged(String queueId, long size) {
        // Linear search by id: only the first match is updated, and an unknown id changes no row.
        for (int i = 0; i < queues.size(); i ++) {
            Hall$Queue q = queues.get(i);
            if (q.id.equals(queueId)) {
                q.size = size;
                adapter.notifyDataSetChanged();
                break;
            }
        }

        if (progressDialog != null) {
            // The progress text is updated for whatever queue reported. Example: size 2 gives the
            // not-enough-opponents text, a line break, and "players in queue" with 2 in green;
            // size 3 or more gives the selecting-opponents text.
            String message = (size < 3L) ?
                    getString(R.string.hall_room_waiting_not_enough_opponents) +
                            "<br/>" + getString(R.string.hall_players_in_queue) + ' ' + GUI.getColoredTextAsHtml("green", size) :
                    getString(R.string.hall_room_waiting_selecting_opponents);
            progressDialog.update(this, message);
        }
    }
    @Override
    public void onTableArrangement(String queueId, Table.Conventions conventions) {
        // The profile takes the table's settings before the Online screen opens with the table's
        // timeout and penalty.
        profile.resumeOnlineGame(conventions.toSettings());
        Online.show(this, queueId, new Timeout(conventions.to), conventions.penalty, false);
    }

    // endregion

    // region Private queue events ~~~

    @Override
    public void onPrivateQueueCreated(String queueId, Table.Conventions conventions) {
        // Relies on the progress dialog created in onCreateTable; the invite is shown with the new
        // queue's id and conventions.
        selected = new Hall$Queue(queueId, conventions);
        progressDialog.add(this, getString(R.string.hall_room_waiting_not_enough_opponents));
        progressDialog.showInvite(this, conventions, queueId);
    }

    @Override
    public void onPrivateQueueSizeChanged(long size) {
        // Sizes above 3 leave the last message in place. Example: size 2 shows "players at the
        // table" with 2 in green.
        if (progressDialog != null && size <= 3) {
            String message = getString(R.string.hall_room_waiting_not_enough_opponents) + "<br/>" + getString(R.string.hall_players_at_the_table) + ' ' + GUI.getColoredTextAsHtml("green", size);
            progressDialog.update(this, message);
        }
    }

    @Override
    public void onPrivateQueueCreationFailed() {
        // Mirrors onQueueError, but the error view offers QUEUE_CREATE_ERROR, whose button also
        // retries the search.
        dismissDialogFragment("10");

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        selected = null;
        queueList.setVisibility(View.GONE);
        commonErrorView.createQueueError(this);
    }

    // endregion

    // region RadioListViewDialogFragment.Listener and MenuView.Listener interfaces ~~~

    @Override
    public void onItemSelected(String dialog, int selected, Object object) {
        switch (dialog) {
            // Tag "13" is the offer list from showResetPenaltyReminderDialog; the chosen index is
            // handed to PenaltyReducer. The parameter hides the selected field here.
            case "13": {
                PenaltyReducer.onOfferSelected(this, getSharedPreferences(SP_ONLINE, MODE_PRIVATE), selected);
            }
        }
    }

    @Override
    public void onShowMenu() {
        GUI.setLocale(this, profile);

        // Enable reset penalty
        // Penalty reduction in the menu is offered only when the feature is enabled and a penalty
        // remains. Otherwise item 2 keeps its previous state.
        if (TaskCenterConfigGet.isPenaltyReduceEnabled(PreferenceManager.getDefaultSharedPreferences(this))) {
            Statistics.V2.Slice onlineStats = profile.getStatistics().slices[0];
            // Enabled only while the online penalty is positive, for example disabled at penalty
            // 0.
            menu.item(2).setEnabled(onlineStats.penalty > 0);
        }

        menu.show();
    }

    @Override
    public void onOnlineStatsChange(ResponseOnlineGameAdd.Status onlineStats) {
        // Updates rating, reliability and penalty in memory only; nothing is saved here, and the
        // header is redrawn from the new values.
        profile.rating = onlineStats.rating;
        profile.reliability = onlineStats.reliability;

        Statistics.V2.Slice stats = profile.getStatistics().slices[0];
        stats.penalty = onlineStats.penalty;

        showUserInfo();
    }

    // endregion

    // region Public methods ~~~

    @Override
    public void addPlayer(Player.Brief player, boolean animate) {
        // Player changes are shown only while a join or create flow has a progress dialog open.
        if (progressDialog != null) {
            progressDialog.addPlayer(player, animate);
        }
    }

    @Override
    public void removePlayer(Player.Brief player) {
        if (progressDialog != null) {
            progressDialog.removePlayer(player);
        }
    }

    public void onAfterProfileReset(RequestOnlineProfileReset.Section section, ResponseOnlineProfileReset response) {
        // A null response counts as failure; the progress dialog "15" from onBeforeProfileReset is
        // closed in both cases.
        final boolean success = response != null;

        dismissDialogFragment("15");
        GUI.toast(getWindow().getDecorView(), (success) ? R.string.toast_hall_reset_penalty_success : R.string.toast_hall_reset_penalty_failure);
        if (success) {
            // By section ordinal: 1 reduces the penalty, 2 clears the disconnections, others reset the online statistics
            switch (section.ordinal()) {
                case 1: {
                    Statistics.V2.Slice stats = profile.getStatistics().slices[0];
                    Analytics.onPenaltyReduce();
                    // The reduction is capped by min so the penalty never goes below zero.
                    // Example: penalty 7 and amount 5 gives 2; penalty 3 and amount 5 gives 0.
                    stats.penalty = stats.penalty - Math.min(stats.penalty, TaskCenterConfigGet.getPenaltyReduceAmount(PreferenceManager.getDefaultSharedPreferences(this)));
                    profile.rating = response.rating;
                    showUserInfo();
                    break;
                }
                case 2:
                    profile.getStatistics().slices[0].games.disconnected = 0L;
                    break;

                default:
                    // A fresh Slice replaces all online statistics, penalty included.
                    profile.getStatistics().slices[0] = new Statistics.V2.Slice();
                    break;
            }

            try {
                // Saved only after a successful reset; an IOException is logged and the changes
                // stay in memory.
                profile.save();
            } catch (IOException e) {
                Log.error("FERP", e);
            }
        }
    }

    public void onBeforeProfileReset() {
        showDialogFragment(new ProgressDialogFragment.Builder().setMessage(R.string.dialog_hall_reset_penalty_progress), "15");
    }

    public void showResetPenaltyReminderDialog() {
        Statistics.V2.Slice onlineStats = profile.getStatistics().slices[0];
        int penaltyReduceAmount = TaskCenterConfigGet.getPenaltyReduceAmount(PreferenceManager.getDefaultSharedPreferences(this));
        // The offer texts come from the reset_penalty_offers array; the selection comes back
        // through onItemSelected with tag "13".
        showDialogFragment(new RadioListViewDialogFragment.Builder().setTitle(R.string.hall_reset_penalty_dialog_title).setText(getString(R.string.hall_reset_penalty_dialog_text, onlineStats.penalty, penaltyReduceAmount)).setOptionTexts(Arrays.asList(getResources().getStringArray(R.array.reset_penalty_offers))), "13");
        // Loading starts with the dialog, so the ad may be ready when an offer is chosen.
        rwam.load(this, new Hall$PenaltyReduceRewardedVideoAdListener(this));
    }

    public void showRewardedVideo() {
        rwam.show(this);
    }

    // endregion

    // region Private methods ~~~

    int getTimeout() {
        FirebaseUser user = fm.user();
        // Returns 2 when no timeout has been saved for this uid.
        return getSharedPreferences(SP_ONLINE, MODE_PRIVATE).getInt(SP_KEY_PREFIX_TIMEOUT + user.getUid(), 2);
    }

    private void search() {
        // Hands the current filter to FirebaseManager, which starts a new search through the
        // search callbacks.
        fm.onHallFilterChange(this, filter);
    }

    private void saveFilter() {
        FirebaseUser user = fm.user();
        String key = SP_KEY_PREFIX_FILTER + user.getUid();
        SharedPreferences sharedPreferences = getSharedPreferences(SP_ONLINE, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Serialized with the shared Game.gson, the same instance onCreate uses to read it back;
        // commit writes it before the following search.
        editor.putString(key, Game.gson.toJson(filter));
        editor.commit();
    }

    private void showUserInfo() {
        EnhancedTextView nickname = (EnhancedTextView)findViewById(R.id.hall_nickname);
        EnhancedTextView rating = (EnhancedTextView)findViewById(R.id.hall_rating);
        EnhancedTextView reliability = (EnhancedTextView)findViewById(R.id.hall_reliability);

        // The penalty is read from the online slice. Example: reliability 3 and penalty 4 show
        // "{reliability_3} -4" in red; penalty 0 shows "{reliability_3} " in the original colors.
        final long penalty = profile.getStatistics().slices[0].penalty;

        nickname.setText(profile.nickname);
        rating.display("{top_10} " + profile.rating);
        reliability.display("{reliability_" + profile.reliability + "} " + ((penalty > 0) ? String.valueOf(-penalty) : ""));
        // Captured on the first call, before any red is applied, so later calls can restore the
        // layout's own colors.
        if (reliabilityColors == null) {
            reliabilityColors = reliability.getTextColors();
        }
        if (penalty > 0) {
            reliability.setTextColor(Color.RED);
        } else {
            reliability.setTextColor(reliabilityColors);
        }
    }

    // endregion

}
