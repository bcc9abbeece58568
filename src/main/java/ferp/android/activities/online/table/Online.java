/*
 * Runs the online card table. It reads the room settings from the launching intent and builds the
 * room, the timers and one offer controller per role. It then reacts to FirebaseManager callbacks
 * (deals, inputs, offers, rendezvous, timeouts, errors) by driving the shared Game through
 * process.now(). Local human actions are sent out through fm.input. After the first deal the setup
 * countdown gives way to the main one. Any abnormal end calls clean() and shows a tagged dialog;
 * closing or cancelling it either exits or interrupts the game with the room penalty.
 */
package ferp.android.activities.online.table;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;

import androidx.preference.PreferenceManager;

import com.google.gson.reflect.TypeToken;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.ReusableCountdownTimer;
import ferp.android.activities.Main;
import ferp.android.activities.online.hall.Hall;
import ferp.android.activities.online.hall.Table;
import ferp.android.activities.preferences.Preferences;
import ferp.android.activities.results.Results;
import ferp.android.activities.tracked.Analytics;
import ferp.android.dialogs.ErrorDialogFragment;
import ferp.android.dialogs.InfoDialogFragment;
import ferp.android.dialogs.MessageDialogFragment;
import ferp.android.dialogs.OfferNegotiationDialogFragment;
import ferp.android.dialogs.ProgressDialogFragment;
import ferp.android.dialogs.ReportGameDialogFragment;
import ferp.android.managers.FirebaseManager;
import ferp.android.managers.MutexActionManager;
import ferp.android.managers.ProfileManager;
import ferp.android.tasks.center.TaskCenterConfigGet;
import ferp.android.tasks.center.TaskGameReportSend;
import ferp.center.network.response.ResponseConfigGet;
import ferp.center.shared.Timeout;
import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.log.Log;
import ferp.core.mode.Mode;
import ferp.core.player.Player;
import ferp.core.state.Rendezvous;
import ferp.core.state.State;
import ferp.core.tutorial.Scenario;

import java.lang.reflect.Type;
import java.util.LinkedList;

/**
 * Online table activity
 */
public class Online
extends Main
implements FirebaseManager.OnlineListener,
           InfoDialogFragment.Listener,
           OfferNegotiationDialogFragment.Listener
{
    /**
     * Gson type for the JSON name lists stored under Extras.NAMES.
     */
    static final Type LIST_OF_STRINGS = new TypeToken<LinkedList<String>>(){}.getType();

    // controllers
    private final Online$OfferRoleController offerRoleControllers[] = new Online$OfferRoleController[Player.OfferRole.values().length];
    /**
     * Used only by onYesClick to run the exit-confirmation action.
     */
    private final MutexActionManager mutexActionManager = new MutexActionManager();

    // data
    FirebaseManager fm;
    /**
     * room and timers, like fm above, are set in onCreateSafe and stay null when it returns early
     * on a missing timeout; onDestroy, onGameOver and clean check for null for that reason.
     */
    Online$Room room;
    Online$Timers timers;

    /**
     * Stores the timeout as JSON in the intent, finishes the hall and starts this activity;
     * onCreateSafe reads the same extras back.
     */
    public static void show(Hall hall, String tableId, Timeout timeout, long penalty, boolean create)
    {
        Intent intent = new Intent(hall, Online.class);

        intent.putExtra(Extras.TABLE_ID, tableId);
        intent.putExtra(Extras.TIMEOUT, Game.gson.toJson(timeout));
        intent.putExtra(Extras.PENALTY, penalty);
        intent.putExtra(Extras.CREATE, create);

        hall.finish();
        hall.startActivity(intent);
    }

    /////////////
    // EVENTS //
    ///////////

    @Override
    public final void onCreateSafe()
    {
        Intent intent = getIntent();
        Timeout timeout = Game.gson.fromJson(intent.getStringExtra(Extras.TIMEOUT), Timeout.class);
        long penalty = intent.getLongExtra(Extras.PENALTY, 0L);

        // A missing timeout extra parses to null, and the activity exits before any room, timer or
        // controller is created.
        if (timeout == null)
        {
            Log.debug("FERP", "Online activity finished. Timeout is null.");
            exit();
            return;
        }

        // attach event-listeners, controllers and data object
        room = new Online$Room(this, timeout, penalty);
        fm = FirebaseManager.instance(this);
        timers = new Online$Timers(this, room.timeout);
        // Controllers are stored at their OfferRole ordinal, so orc() can index them directly by
        // the human's current role.
        offerRoleControllers[Player.OfferRole.INITIATOR.ordinal()] = new Online$Initiator(this);
        offerRoleControllers[Player.OfferRole.ACCEPTOR.ordinal()] = new Online$Acceptor(this);
        offerRoleControllers[Player.OfferRole.SLAVE.ordinal()] = new Online$Slave(this);

        // start firebase service
        fm.onOnlineCreate(this, profile());
        mpd.setCountdownListener(this);

        // setup timer: the table has to get ready before it expires
        timers.setup.add(new ReusableCountdownTimer.Listener()
        {
            @Override
            public final void onTimerTick(int timerId, int seconds, long ms, long total) {}

            // If setup expires, the table is torn down and, unless the activity is already
            // finishing, an info dialog reports it; closing or cancelling that dialog exits.
            @Override
            public final void onTimerFinished(int timerId)
            {
                clean();
                mpd.dismiss();
                if (!isFinishing())
                    showDialogFragment(new InfoDialogFragment.Builder()
                                           .setMessage(R.string.dialog_online_table_not_ready),
                                       "29");
            }
        });
        timers.setup.start(-1);
    }

    @Override
    public final void onDestroy()
    {
        Game.log(game(), this, "onDestroy");

        // Stops all three countdowns so none fires after the activity is gone.
        if (timers != null)
        {
            timers.setup.stop();
            timers.main.stop();
            timers.acceptor.stop();
        }

        if (fm != null)
        {
            fm.onOnlineDestroy(this);
        }

        clean();
        super.onDestroy();
    }

    @Override
    public final boolean processOnStop()
    {
        return true;
    }

    @Override
    public final void reloadCurrentProfileOnStop()
    {
    }

    @Override
    public final void removeDialogsOnSaveInstanceState(Bundle outState)
    {
    }

    @Override
    public void onGameOver(Game game)
    {
        // Stops every countdown so no timeout fires once the game is over.
        if (timers != null)
        {
            timers.setup.stop();
            timers.main.stop();
            timers.acceptor.stop();
        }
        super.onGameOver(game);
    }

    @Override
    public final Analytics.InterstitialAds getInterstitialAnalytics()
    {
        return Analytics.InterstitialAds.online;
    }

    @Override
    public final ResponseConfigGet.Ad.Configuration getAdConfiguration()
    {
        Context context = getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return TaskCenterConfigGet.getAd(preferences).online;
    }

    @Override
    public final ProfileManager getProfileManager()
    {
        return ProfileManager.online();
    }

    @Override
    public final void setContentView()
    {
        // The landscape layout is used only when the profile asks for landscape and the device is
        // in landscape; otherwise the base layout applies.
        if (profile().isLandscape() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            setContentView(R.layout.main_online_land);
        else
            super.setContentView();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void startNextActivityOnClose()
    {
        Hall.show(this);
    }

    @Override
    public final void onMenuScoreSelected()
    {
        Results.online(this, false);
    }

    @Override
    public void startDealingTimer(int object)
    {
        // On the first set (sets == 0) it only adds the dealing message to mpd and returns without
        // starting the main timer. Later sets reset the table, start main and show a progress
        // dialog that onAfterDeal dismisses.
        Game game = game();
        boolean firstSetRendezvous = game.sets == 0;
        int playerDealerId = game.dealer().id();
        boolean me = Player.isHuman(game.dealer());
        String message = me
                ? getString(R.string.dialog_online_dealing_me)
                : getString(R.string.dialog_online_dealing_other, fm.getPlayer(playerDealerId).name);

        if (firstSetRendezvous)
        {
            mpd.add(this, message);
            return;
        }

        // online specific
        table.reset(game, settings(), false);
        // An opponent dealer gets half of DEFAULT_GRACE on top of the setup time and the human
        // none; with setup 30 and grace 4, an opponent gets 32 and the human 30.
        timers.main.start(object, room.timeout.setup + (Player.isHuman(object) ? 0L : Timeout.DEFAULT_GRACE / 2L));

        // input specific
        showDialogFragment(new ProgressDialogFragment.Builder().setMessage(message), "30");
    }

    @Override
    public void startTalonTimer(int object)
    {
        long countdown = timers.main.start(object, room.timeout.talon);
        table.showTimer(object, countdown);
    }

    @Override
    public void startPoolTimer(int object)
    {
        long countdown = timers.main.start(object, room.timeout.pool);
        table.showTimer(object, countdown);
    }

    @Override
    public void startMoveTimer(int object)
    {
        // Opponents get the full DEFAULT_GRACE added to the move time; the human gets none.
        long countdown = timers.main.start(object, room.timeout.move + (Player.isHuman(object) ? 0L : Timeout.DEFAULT_GRACE));
        table.showTimer(object, countdown);
    }

    @Override
    public void hideClock()
    {
        table.hideTimer();
        timers.main.stop();
    }

    @Override
    public void registerForTimer(ReusableCountdownTimer.Listener listener)
    {
        // Listeners go on whichever timer is current, setup before the first deal and main
        // afterwards; unregistering removes from the timer that is current at that moment.
        timers.current.add(listener);
    }

    @Override
    public void unregisterFromTimer(ReusableCountdownTimer.Listener listener)
    {
        timers.current.remove(listener);
    }

    @Override
    public boolean isOnlinePlayerGuilty(int operator)
    {
        // Compares with the player id fm reports as guilty; onMoveTimeout and onTimerTimeout
        // record that id through setGuilty.
        return fm.guilty() == operator;
    }

    @Override
    public final boolean isGameReadyForResume()
    {
        // Resuming also needs fm to report the table ready.
        return super.isGameReadyForResume() && fm.isTableReady();
    }

    @Override
    public final void checkHumanInputOnGameRestoreEnd(Game game)
    {
        // A game restored while waiting for the network registers that wait with fm again.
        if (game.options.isSet(Input.Options.WAIT_FOR_NETWORK))
            fm.onWaitForNetwork(game);
    }

    @Override
    public final void createExitDialog()
    {
        showDialogFragment(new MessageDialogFragment.Builder()
                .setTitle(R.string.warning)
                .setMessage(room.emb.exitMessage()), "14");
    }

    @Override
    public final void clean()
    {
        // Clears pending human input and allowed options before the base clean, then stops all
        // timers and detaches from fm; the profile and game checks let it run before any game
        // exists.
        if (profile() != null)
        {
            Game game = game();
            if (game != null)
            {
                // clear all human inputs in pipe and reset all allowed actions pending from now on
                game.options.clear();
                game.input.reset();
            }
        }
        super.clean();

        if (timers != null)
        {
            timers.setup.stop();
            timers.main.stop();
            timers.acceptor.stop();
        }
        if (fm != null)
            fm.onOnlineDestroy(this);
    }

    @Override
    public final void cleanOnStart()
    {
    }

    @Override
    public final void cleanOnStop()
    {
    }

    @Override
    public final void handleException(Exception e)
    {
        Game game = game();
        // Tags the game with the table id and notifies fm of the internal error before the base
        // handling runs.
        game.correlator = fm.tableId();
        fm.internalError();

        super.handleException(e);
    }

    @Override
    public final void handleBackPressed()
    {
        Game game = game();

        if (game != null && game.interrupted() && game.state() == State.showPool1)
        {
            // interrupted game showing the pool: continue processing instead of leaving
            process.now();
            return;
        }

        // Any other back press asks for exit confirmation.
        createExitDialog();
    }

    @Override
    public final void processOnCardCommit()
    {
        Game game = game();
        table.hideOptions();

        // When the human is the mover, the committed input is sent through fm and local processing
        // stops here; other movers get the base handling.
        if (Player.isHuman(game.mode().mover(game, settings())))
        {
            fm.input(game().input);
            return;
        }

        super.processOnCardCommit();
    }

    @Override
    public final void processOnConfirmation()
    {
        // online-mode outgoing action for user confirmation
        fm.input(game().input);
        table.hideOptions();
    }

    @Override
    public final void processOnInputClick()
    {
        // online-mode outgoing action for clicks
        Game game = game();
        fm.input(game.input);
        table.hideOptions();

        // eventually hide dropped cards
        if (game.input.drop[0] != 0)
            table.hideDroppedCards(game);
    }

    @Override
    public final void processOnUndoDrop()
    {
        fm.input(game().input);
        table.hideOptions();
    }

    @Override
    public final void processOnOfferSelected()
    {
    }

    @Override
    public final void onMenuSettingsSelected()
    {
        Preferences.online(this, false);
    }

    @Override
    public final void processOnGameRestoreEnd()
    {
        // only the pool display or a pending trick card are processed on restore
        Game game = game();
        // interruption means a card was already entered during a trick in state process; that card
        // is put back on the table as the current player's trick card before the base restore
        // runs.
        boolean interruption = (Mode.isMoving(game.mode())
                && game.state() == State.process
                && game.input.card != 0);

        if (game.state() == State.showPool1 || interruption)
        {
            Game.log(game, this, "processOnGameRestoreEnd, processing " + game.state().getClass().getSimpleName() + " state");

            if (interruption)
                table.setTrickCard(game, game.current().id(), Card.card(game.input.card));

            super.processOnGameRestoreEnd();
        }
    }

    @Override
    public void onAfterDeal(Game game)
    {
        super.onAfterDeal(game);

        if (game.sets == 0)
        {
            // no need to show any info on resume once we reach
            // that point, thus we dismiss dialog
            mpd.dismiss();
            // Stopping setup here keeps its expiry handler from tearing down a table that did get
            // ready.
            timers.setup.stop();

            // from now on the main timer tracks player movements on the table
            timers.current = timers.main;
        }
        else
            dismissDialogFragment("30");
    }

    @Override
    public void onEventCompleted()
    {
        process.now();
    }

    @Override
    public void onFinalScore(Game game)
    {
        // session over and score known
        fm.onFinalScore(profile());
    }

    @Override
    public void onCancel(String tag)
    {
        // Cancelling the network-error, internal-error or table-not-ready dialog exits; cancelling
        // the player-left or move-timeout dialog interrupts the game with the penalty, the same
        // split as onCloseClick.
        switch (tag)
        {
            case "24":
            case "27":
            case "29":
                exit();
                break;

            case "25":
            case "26":
                interrupt();
                break;

            default:
                super.onCancel(tag);
                break;
        }
    }

    @Override
    public final void end()
    {
        Results.online(this, true);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onChat(String message)
    {
    }

    @Override
    public void onFastMovingStarted(Game game)
    {

    }

    @Override
    public void onFastMovingFinished(Game game)
    {

    }

    @Override
    public void onFastMovingRequested(Game game)
    {

    }

    @Override
    public void onDeal()
    {
        Game game = game();
        Game.log(game, this, "onDeal");
        process.now();
    }

    @Override
    public void onInput()
    {
        Game game = game();
        hideClock();

        // Stops the clock first. Input without a card (cardId 0) just continues processing, while
        // a card is played for the current player.
        int cardId = game.input.card;

        if (cardId == 0)
        {
            Game.log(game, this, "onInput, no card");
            process.now();
            return;
        }

        Card card = Card.card(cardId);
        Game.log(game, this, "onInput, c=" + card + ", p=" + game.current().id());
        onPlayCard(game, game.current(), card);
    }

    @Override
    public void onOfferResponse(Event.Offer.Response response)
    {
        Game game = game();
        Online$OfferRoleController orc = orc();

        // A response counts only in a moving mode, while this role's negotiation is active and
        // when it is valid for the current game. Anything else, such as a response arriving after
        // a timeout cleared active, is logged and only sets WAIT_FOR_NETWORK again.
        if (Mode.isMoving(game.mode()) && orc.active && response.isValid(game))
        {
            Game.log(game, this, "onOfferResponse, accepted=" + response.accepted() + ", sets=" + response.sets());
            orc.onResponse(response.accepted());
        }
        else
        {
            Game.log(game, this, "skipping delayed offer response, orc.active = " + orc.active + ", accepted=" + response.accepted() + ", sets=" + response.sets());
            game.options.set(Input.Options.WAIT_FOR_NETWORK);
        }
    }

    @Override
    public void onOfferConfirmed(boolean confirmed)
    {
        // Routes the dialog's answer to the current role; only the acceptor acts on it.
        orc().offerConfirmed(confirmed);
    }

    @Override
    public void onOfferRequest(Event.Offer.Request request)
    {
        Game game = game();
        Online$OfferRoleController orc = orc();
        Input.Offer offer = request.offer();

        // Whatever the human's role, a valid request marks that controller active, stores the
        // offer, pauses the main timer and shows the dialog for that role.
        if (Mode.isMoving(game.mode()) && request.isValid(game))
        {
            Settings settings = settings();
            int me = game.player.declarer;
            int initiatorId = game.getPlayerByOfferRole(settings, Player.OfferRole.INITIATOR);

            Game.log(game, this, "onOfferRequest, offer=" + offer + ", sets=" + request.sets());

            // negotiation starts: stop the move timer and show the offer
            orc.active = true;
            game.input.offer = offer;
            table.hideTimer();
            timers.main.stop();
            orc.showDialog(offer);
            game.options.set(Input.Options.WAIT_FOR_NETWORK);

            if (me == -1 || initiatorId == me)
            {
                // no declarer or the initiator is the declarer: uncover the initiator's cards
                game.getHand(initiatorId).open = true;
                table.showPlayerCards(game, settings, initiatorId);
                table.hideMisereDesk();
            }
        }
        else
        {
            // A stale or invalid request changes nothing but the wait flag.
            Game.log(game, this, "skipping delayed offer request, orc.active = " + orc.active + ", offer=" + offer + ", sets=" + request.sets());
            game.options.set(Input.Options.WAIT_FOR_NETWORK);
        }
    }

    @Override
    public void onSolveRequested(Game game, Settings settings, Player solver) throws Game.Error
    {
    }

    @Override
    public void onTrickingTenCheckFinished(Game game)
    {
    }

    @Override
    public void onTrickingTenCheckRequested(Game game)
    {
    }

    @Override
    public void onTrickingTenCheckStarted(Game game)
    {
    }

    @Override
    public void onNewDealRestored()
    {
    }

    @Override
    public void showIntroduction(Game game, Settings settings)
    {
        // no tutorials available in this mode
    }

    @Override
    public void showNote(Scenario.Note note)
    {
        // no tutorials available in this mode
    }

    @Override
    public void setAvatar(int id, Bitmap avatar)
    {
        table.setAvatar(id, avatar);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onInternalError()
    {
        Game game = game();
        game.correlator = fm.tableId();
        // Files a runtime report, then tears down and shows the internal-error dialog, whose close
        // or cancel exits.
        TaskGameReportSend.onRuntimeException(profile(), ReportGameDialogFragment.getEmail(getApplication(), "runtime@reports.example"), "internal error on other device", null);
        clean();
        showDialogFragment(new ErrorDialogFragment.Builder()
                .setMessage(R.string.dialog_online_internal_error_occurred_on_other_device),
                "27");
    }

    @Override
    public void onRendezvous(boolean ready, Rendezvous.Info info)
    {
        Game game = game();
        // Processing continues only when the current state's rendezvous call returns true.
        if (game.state().rendezvous(game, ready, info))
            process.now();
    }

    @Override
    public void onSetOverRendezvousStart(Game game)
    {
        // Calls grace() on the main timer and hides the clock, then shows a progress dialog that
        // onRendezvousEnd dismisses; the talon version below does the same.
        int title = R.string.dialog_rendezvous_set_over;

        // online specific
        timers.main.grace();
        table.hideTimer();

        // input specific
        showDialogFragment(new ProgressDialogFragment.Builder().setMessage(title), "28");
    }

    @Override
    public void onTalonRendezvousStart(Game game)
    {
        int title = R.string.dialog_rendezvous_talon;

        // online specific
        timers.main.grace();
        table.hideTimer();

        // input specific
        showDialogFragment(new ProgressDialogFragment.Builder().setMessage(title), "28");
    }

    @Override
    public void onRendezvousEnd(Game game)
    {
        dismissDialogFragment("28");
    }

    @Override
    public void onRendezvousEvent(Game game, Rendezvous.Type rendezvous, boolean sender)
    {
        fm.rendezvous(game, rendezvous, sender);
    }

    @Override
    public void onSetOver(Game game)
    {
        iam.show(this, getAdConfiguration(), false);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onYesClick(String tag)
    {
        switch (tag)
        {
            case "14":
                // The exit action runs through mutexActionManager; it tells fm that the player is
                // leaving before the base wrap-up.
                mutexActionManager.execute(() -> {

                    Game game = game();
                    Game.log(game, this, "onYesClick(exit confirmation)");
                    fm.leaveTable(game);

                    // begin wrap up
                    super.onYesClick(tag);
                });
                break;

            default:
                super.onYesClick(tag);
                break;
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCloseClick(String tag)
    {
        // Tags not listed here are ignored, whereas onCancel passes them to the base handler.
        switch (tag)
        {
            case "24":
            case "27":
            case "29":
                exit();
                break;

            case "25":
            case "26":
                interrupt();
                break;
        }
    }

    @Override
    public void onRestoreFailure()
    {
        Hall.show(this, true);
        finish();
    }

    @Override
    public void onPlayerLeft(String playerId)
    {
        // Builds the JSON name list that construct expects, holding only the player who left, so
        // the one-player text is chosen.
        final Bundle bundle = new Bundle();
        final LinkedList<String> names = new LinkedList<>();
        clean();

        ferp.android.activities.online.Player.Brief player = fm.getPlayer(playerId);
        names.add(player.name);
        bundle.putString(Extras.NAMES, Game.gson.toJson(names));
        showDialogFragment(new InfoDialogFragment.Builder()
                .setMessage(room.emb.playerLeft(bundle)),
                "25");
    }

    @Override
    public void onMoveTimeout()
    {
        Game game = game();
        Game.log(game, this, "move timeout occurred for me");
        // Records the human as the guilty player, tears down and shows the timeout dialog; closing
        // or cancelling that dialog interrupts the game.
        fm.setGuilty(game.human().id());
        clean();

        showDialogFragment(new InfoDialogFragment.Builder()
                .setMessage(room.emb.moveTimeoutMe()),
            "26");
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onOfferTimeout(int initiator)
    {
        onTimerTimeout(initiator, "offer timeout");
    }

    @Override
    public void onTimerTimeout(int master, String cause)
    {
        // Handled in order: a running negotiation ends as a refusal through the role controller;
        // the human's own expiry goes to the current state; an opponent's expiry marks that player
        // guilty, tears down and shows the timeout dialog. Any exception exits with an error
        // dialog.
        try
        {
            Online$OfferRoleController orc = orc();
            Game game = game();

            if (orc.active)
            {
                Game.log(game, this, "timer timeout occurred while being in negotiation, offer role=" + orc);
                orc.onTimeout();
            }
            else if (Player.isHuman(master))
            {
                // current human player time has expired
                Game.log(game, this, "timer timeout occurred for me");
                game.state().timeout(this, game);
            }
            else
            {
                Game.log(game, this, "timer timeout occurred for other player");
                fm.setGuilty(master);
                clean();

                boolean guiltyIsMine = Player.isHuman(master);
                String message = guiltyIsMine
                        ? room.emb.moveTimeoutMe()
                        : room.emb.moveTimeoutOpponent(fm.getPlayer(master).name);
                showDialogFragment(new InfoDialogFragment.Builder().setMessage(message), "26");
            }
        }
        catch (Exception e)
        {
            exit(e, cause, new ErrorDialogFragment.Builder(), "5", true);
        }
    }

    @Override
    public void onError()
    {
        clean();
        showDialogFragment(new InfoDialogFragment.Builder()
                .setMessage(room.emb.networkError()),
                "24");
    }

    @Override
    public void waitForNetwork()
    {
        super.waitForNetwork();
        fm.onWaitForNetwork(game());
    }

    @Override
    public void onTableReady(Table table)
    {
        Game game = game();

        // Fills seats 0 to 2 with fm's player data before trying to resume.
        for (int id = 0; id < 3; id++)
        {
            ferp.android.activities.online.Player.Brief human = fm.getPlayer(id);
            this.table.setOnlinePlayerData(human, id);
        }

        tryToResumeGame();

        // Records the game start only when the table's master is the human player.
        if (game != null && Player.isHuman(table.master))
            Analytics.onOnlineGameStart(settings());
    }

    @Override
    public void onMisereCatcherDetermined(int catcher)
    {
        String fromHtml = getString(R.string.toast_misere_catcher_me, fm.getPlayer(catcher).name);
        GUI.toast(getWindow().getDecorView(), Html.fromHtml(fromHtml));
    }

    @Override
    public void onMisereCatcherDetermined(int catcher, int opponent)
    {
        String fromHtml = getString(R.string.toast_misere_catcher_opponent, fm.getPlayer(opponent).name, fm.getPlayer(catcher).name);
        GUI.toast(getWindow().getDecorView(), Html.fromHtml(fromHtml));
    }

    @Override
    public void onPassingOfferAccepted()
    {
        Game game = game();
        String fromHtml = getString(R.string.toast_online_offer_passing_accepted, fm.getPlayer(game.player.current).name);
        GUI.toast(getWindow().getDecorView(), Html.fromHtml(fromHtml));
    }

    @Override
    public final void onOfferSelected(Input.Offer offer)
    {
        // With no bid yet the offer goes out as ordinary input; once a bid exists it starts a
        // negotiation through the current role controller.
        Game game = game();
        game.offer.record();
        if (game.bid == null)
            processOnInputClick();
        else
            orc().sendRequest(offer);
    }

    /**
     * @return current offer role controller
     */
    public final Online$OfferRoleController orc()
    {
        Game game = game();
        // The human's offer role is recomputed on every call, so the chosen controller follows
        // role changes between offers.
        return offerRoleControllers[game.human().getOfferRole(game, settings()).ordinal()];
    }

    /**
     * Interrupt game with penalty
     */
    public final void interrupt()
    {
        Game game = game();

        // Pending input and options are discarded so nothing queued runs after the interruption;
        // the game is then scored and processing resumes.
        game.interrupt(room.penalty, "");
        game.input.reset();
        game.options.clear();

        game.score();
        process.now();
    }

    /**
     * Constants utilities
     */
    public static final class Extras
    {
        /**
         * Keys shared by show and onCreateSafe; NAMES holds a JSON list that construct reads.
         */
        public static final String TABLE_ID = "tid";
        public static final String NAMES = "names";
        public static final String TIMEOUT = "timeout";
        public static final String PENALTY = "penalty";
        public static final String CREATE = "create";
        public static final String PLAYERS = "players";
    }
}
