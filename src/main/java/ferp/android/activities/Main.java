/*
 * Abstract base activity for a card-game table screen. It receives game-engine callbacks and
 * forwards them to the TableView, and it turns card, button, menu and dialog clicks into fields of
 * game.input. The game advances through the Process runnable, which runs the current state's
 * execute and reposts itself after the wait that state returns; callbacks fired during a step
 * raise process.delay so the next step waits for their animation. Each onStart loads the deck and
 * starts a wait task, and both completions call tryToResumeGame, which resumes the profile's game
 * once isGameReadyForResume holds. Shutdown paths cancel pending steps and animations and dismiss
 * dialogs; subclasses supply the profile manager, ad settings, onCreateSafe and end.
 */
package ferp.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.google.android.material.snackbar.Snackbar;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.ReusableCountdownTimer;
import ferp.android.activities.online.table.Online;
import ferp.android.activities.preferences.Preferences;
import ferp.android.activities.results.Results;
import ferp.android.activities.tracked.Analytics;
import ferp.android.activities.tracked.TrackedActivity;
import ferp.android.activities.tutorial.Tutorial;
import ferp.android.ads.manager.BannerAdManager;
import ferp.android.ads.manager.InterstitialAdsManager;
import ferp.android.ads.provider.AdsProvider;
import ferp.android.dialogs.ConfirmationDialogFragment;
import ferp.android.dialogs.DialogFragmentBase;
import ferp.android.dialogs.ErrorDialogFragment;
import ferp.android.dialogs.IntroductionDialogFragment;
import ferp.android.dialogs.LastTrickDialogFragment;
import ferp.android.dialogs.MessageDialogFragment;
import ferp.android.dialogs.MultiProgressDialog;
import ferp.android.dialogs.OfferDialogFragment;
import ferp.android.dialogs.PoolDialogFragment;
import ferp.android.dialogs.ProgressDialogFragment;
import ferp.android.dialogs.RadioListViewDialogFragment;
import ferp.android.dialogs.ReportGameDialogFragment;
import ferp.android.dialogs.ShareDialogFragment;
import ferp.android.dialogs.YesNoDialogFragment;
import ferp.android.managers.DeckManager;
import ferp.android.managers.ProfileManager;
import ferp.android.social.connector.Connector;
import ferp.android.tasks.center.TaskCenterConfigGet;
import ferp.android.tasks.center.TaskGameReportSend;
import ferp.android.tasks.local.TaskDeckLoader;
import ferp.android.tasks.local.TaskWaitForMainToDie;
import ferp.android.views.MenuView;
import ferp.android.views.table.SoundEffect;
import ferp.android.views.table.TableView;
import ferp.center.network.response.ResponseConfigGet;
import ferp.core.card.Card;
import ferp.core.game.Bid;
import ferp.core.game.Confirmation;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.log.Log;
import ferp.core.player.Hand;
import ferp.core.player.Player;
import ferp.core.player.Profile;
import ferp.core.state.Rendezvous;
import ferp.core.state.State;
import ferp.core.tutorial.Scenario;

/**
 * One activity implements the engine, menu, table, dialog, task and ad listeners, so every event
 * reaches the same fields: input, flags and process.
 */
public abstract class Main
	extends TrackedActivity
	implements Game.Listener, MenuView.Listener, TableView.Listener, PoolDialogFragment.Listener, ErrorDialogFragment.Listener, RadioListViewDialogFragment.Listener, OfferDialogFragment.Listener, TaskGameReportSend.Listener, ReportGameDialogFragment.Listener, YesNoDialogFragment.Listener, TaskDeckLoader.Listener, TaskWaitForMainToDie.Listener, IntroductionDialogFragment.Listener, InterstitialAdsManager.OnDismissListener
{
	/**
	 * Built in onCreate only when the profile has a game, so it can still be null in onPause.
	 */
	protected MenuView menu;

	/**
	 * Set to null by finish and onDestroy; Process.now and schedule check it before posting, so no
	 * step is queued after teardown.
	 */
	public TableView table;

	/**
	 * Null until onCreate reaches ad setup, hence the null checks in the lifecycle methods.
	 */
	protected BannerAdManager bam;

	/**
	 * Preloaded after each deal or restore and asked to show an ad in onGameOver.
	 */
	protected InterstitialAdsManager iam;

	/**
	 * Holds the activity that last resumed its game, claimed in tryToResumeGame and cleared in
	 * onDestroy; isGameReadyForResume refuses while another activity holds it.
	 */
	public static Activity instance;

	/**
	 * Guards both exit overloads, so their cleanup, dialog and report run once per activity.
	 */
	protected boolean exiting;

	/**
	 * True from onStop or exit until the next onStart; processOnStop turns it into a reason to
	 * skip steps.
	 */
	protected boolean stopped;

	/**
	 * Cleared in onStart and set by tryToResumeGame, so each start resumes at most once.
	 */
	protected boolean resumed;

	/**
	 * Stays true after the first resume; for an online profile a later resume only dismisses the
	 * progress dialog instead of calling resumeGame again.
	 */
	private boolean started = false;

	/**
	 * One progress dialog shared by several pending jobs; add returns a key that remove takes
	 * back.
	 */
	public final MultiProgressDialog mpd = new MultiProgressDialog();

	protected final MultiProgressKeys mpk = new MultiProgressKeys();

	/**
	 * True while a confirmation dialog is open; button clicks are ignored until yes, no or cancel
	 * clears it.
	 */
	protected boolean confirmation;

	/**
	 * Set in onRestart only so that onStart can log "restarting"; onStart clears it again.
	 */
	protected boolean restarting;

	/**
	 * Keys returned by mpd.add for each pending progress entry; the finish callbacks store
	 * mpd.remove's result back into them.
	 */
	public static final class MultiProgressKeys
	{
		private int loadingDeck;

		private int resumingGame;

		private int waitForMainToDie;

		public int joined;
	}

	/**
	 * Fragment tags; the yes, no and cancel handlers switch on them to learn which dialog
	 * answered.
	 */
	public static class Dialogs
	{
		public static final String RATE_APPLICATION = "1";

		public static final String SHARE = "2";

		public static final String POLL = "3";

		public static final String POLL_SUBMIT = "4";

		public static final String ALERT_ERROR = "5";

		public static final String NOT_ENOUGH_RESOURCES = "6";

		public static final String OFFER = "7";

		public static final String OFFER_CONFIRM = "8";

		public static final String OFFER_NEGOTIATION = "9";

		public static final String LAST_TRICK = "10";

		public static final String POOL = "11";

		public static final String REPORT_GAME = "12";

		public static final String REPORT_SUBMIT = "13";

		public static final String EXIT_CONFIRMATION = "14";

		public static final String EXIT_CONFIRMATION_REPLAY = "15";

		public static final String FAST_MOVING = "16";

		public static final String TRICKING_10_CHECK = "17";

		public static final String CONFIRM_BID_PLAY = "18";

		public static final String CONFIRM_BID_MISERE = "19";

		public static final String CONFIRM_BID_PASS = "20";

		public static final String CONFIRM_CONTRACT_WITHOUT3 = "21";

		public static final String CONFIRM_CONTRACT_PLAY = "22";

		public static final String TUTORIAL_INTRODUCTION = "23";

		public static final String NETWORK_ERROR = "24";

		public static final String PLAYER_LEFT = "25";

		public static final String MOVE_TIMEOUT_EXPIRED = "26";

		public static final String INTERNAL_ERROR_ON_OTHER_DEVICE = "27";

		public static final String RENDEZVOUS = "28";

		public static final String SETUP_TIMEOUT = "29";

		public static final String DEALING = "30";

		/**
		 * Tags that clean and removeDialogsOnSaveInstanceState dismiss one by one.
		 */
		private static final String[] set =
			{
				ALERT_ERROR,
				NOT_ENOUGH_RESOURCES,
				OFFER,
				OFFER_CONFIRM,
				OFFER_NEGOTIATION,
				LAST_TRICK,
				POOL,
				REPORT_SUBMIT,
				REPORT_GAME,
				RATE_APPLICATION,
				EXIT_CONFIRMATION,
				EXIT_CONFIRMATION_REPLAY,
				FAST_MOVING,
				CONFIRM_BID_PLAY,
				CONFIRM_BID_MISERE,
				CONFIRM_BID_PASS,
				CONFIRM_CONTRACT_WITHOUT3,
				CONFIRM_CONTRACT_PLAY,
				SHARE,
				TRICKING_10_CHECK,
				POLL,
				POLL_SUBMIT,
				TUTORIAL_INTRODUCTION,
				INTERNAL_ERROR_ON_OTHER_DEVICE,
				RENDEZVOUS,
				SETUP_TIMEOUT,
				DEALING
			};
	}

	/**
	 * Item ids passed to menu.add in onCreate and matched in onMenuOptionSelected and onShowMenu.
	 */
	public static final class Menu
	{
		public static final int SETTINGS = 0;

		public static final int LAST_TRICK = 1;

		public static final int POOL = 2;

		public static final int INTRODUCTION = 3;

		public static final int SCORE = 4;

		public static final int REPORT = 5;

		public static final int HELP = 6;
	}

	/**
	 * The single runnable that steps the game; every processOn* hook, tap and timer event goes
	 * through it.
	 */
	public final Process process = new Process();

	public class Process implements Runnable
	{
		/**
		 * No-argument Handler binds to the looper of the thread constructing the activity, so
		 * posted steps run on that thread.
		 */
		protected Handler handler;

		/**
		 * Minimum wait before the next step: run resets it to 0, and callbacks such as onPlayCard
		 * (500 ms) or onPlayerBid (1000 ms) raise it while execute runs.
		 */
		protected long delay;

		public Process()
		{
			handler = new Handler();
		}

		/**
		 * Hides input options and posts the step 1 ms later, so it runs after the current click or
		 * callback has returned.
		 */
		public void now()
		{
			if (table != null)
			{
				Game.log(game(), Main.this, "process.now");
				table.hideOptions();
				handler.postDelayed(this, 1);
			}
			else
			{
				Game.log(game(), Main.this, "process.now: table is null");
			}
		}

		@Override
		public void run()
		{
			// Reset before execute so that only callbacks fired during this step can lengthen the
			// wait.
			delay = 0;

			Profile profile = profile();
			Game game = profile.game();
			State state = game != null ? game.state() : null;

			// Skips when there is no game, state or mode, or when processOnStop forbids steps;
			// nothing is rescheduled, so the loop stays idle until now or schedule is called
			// again.
			if (game == null || state == null || game.mode() == null || !processOnStop())
			{
				String log =
					"process run skipped - " +
					"p/" + stopped + ", " +
					"g/" + game + ", " +
					"s/" + (game == null ? null : game.state()) + ", " +
					"m/" + (game != null ? game.mode() : null);

				Log.debug("FERP", log);
				Game.log(game(), Main.this, log);

				return;
			}

			Settings settings = profile.settings;
			Input input = game.input;
			Input.Options options = game.options;

			try {
				String mode_name = game.mode().getClass().getSimpleName();
				String state_name = state.getClass().getSimpleName();
				String state_next_name = (state.next() != null ? state.next().getClass().getSimpleName() : null);
				String resolver = (game.current() != null ? String.valueOf(game.current().id()) : null);
				// For the resume state the log also names the state it will move on to.
				String state_log = (state == State.resume ? state_name + "(" + state_next_name + ")" : state_name);

				Game.log(game, Main.this, mode_name + "|"  + state_log + ", p/" + resolver + ", " +
					"o=[f/" + options.flag() + ",h/" + options.hand + ",b/" + options.bid + ",s/" + (int) options.score + "], " +
					"i=[b/" + input.bid + ",p/" + input.puc + ",o/" + input.offer + ",d/" + input.drop[0] + "&" + input.drop[1] + ",c/" + input.card + ",to/" + input.timeout + "]");

				// r is the wait in ms before the next step; 0 schedules nothing, leaving the game
				// to wait for input, a tap or a timer.
				int r = state.execute(Main.this, profile, game, settings, input);
				Game.log(game, Main.this, mode_name + "|"  + state_log + ", r/" + r + ", f/" + options.flag());

				if (r != 0)
				{
					// Example: the state returns 200 while onPlayCard set delay to 500, so the
					// next step runs after 500 ms; with delay left at 0 it runs after 200.
					schedule(Math.max(r, delay));
				}

				// Runs after every completed step, scheduled or not.
				notifyResolver();
			}
			catch (Exception e)
			{
				// Any exception from logging, execute or scheduling ends processing through
				// handleException.
				handleException(e);
			}
		}

		/**
		 * Posts the step after the given ms; once table is null only a log line is written.
		 */
		public final void schedule(long delay)
		{
			if (table != null)
			{
				Game.log(game(), Main.this, "scheduling next process in " + delay + " ms");
				handler.postDelayed(this, delay);
			}
			else
			{
				Game.log(game(), Main.this, "process.schedule: table is null");
			}
		}
	}

	@Override
	public void registerForTimer(ReusableCountdownTimer.Listener listener)
	{
		// do nothing by default
	}

	@Override
	public void unregisterFromTimer(ReusableCountdownTimer.Listener listener)
	{
		// do nothing by default
	}

	public void notifyResolver()
	{
		// do nothing by default
	}

	/**
	 * The default stops processing, shows an error dialog and sends a runtime report.
	 */
	public void handleException(Exception e)
	{
		exit(e, "processing stopped due to unexpected exception!", new ErrorDialogFragment.Builder(), Dialogs.ALERT_ERROR, true);
	}

	/**
	 * Ends the session with a dialog instead of finishing. It marks exiting and stopped, then
	 * clean drops pending steps and dialogs. It shows the builder's dialog unless the activity is
	 * finishing, sends a report with message and e when report is set, and logs e when present.
	 */
	public final void exit(Exception e, String message, DialogFragmentBase.Builder builder, String tag, boolean report)
	{
		if (!exiting)
		{
			exiting = true;
			stopped = true;

			clean();

			if (!isFinishing())
			{
				showDialogFragment(builder, tag);
			}

			if (report)
			{
				TaskGameReportSend.onRuntimeException(profile(), ReportGameDialogFragment.getEmail(getApplication(), "runtime@exception.com"), message, e);
			}

			if (e != null)
			{
				Log.error("FERP/Exit", e);
			}
		}
	}

	/**
	 * Same once-only guard, but it finishes the activity and opens the next one instead of showing
	 * a dialog.
	 */
	public final void exit()
	{
		if (!exiting)
		{
			exiting = true;
			stopped = true;

			clean();
			finish();
			startNextActivityOnClose();
		}
	}

	/**
	 * This class keeps no copy of the profile; each call asks the subclass's manager, so a reload
	 * in reloadCurrentProfileOnStop is seen by the next call.
	 */
	public final Profile profile()
	{
		ProfileManager manager = getProfileManager();
		return manager.getCurrentProfile(this);
	}

	public final Game game()
	{
		Profile profile = profile();
		return profile != null ? profile.game() : null;
	}

	public final Settings settings()
	{
		Profile profile = profile();
		return profile != null ? profile.settings : null;
	}

	/**
	 * Entrance is the default next screen; overridable by subclasses.
	 */
	public void startNextActivityOnClose()
	{
		Intent intent = new Intent(getApplicationContext(), Entrance.class);
		startActivity(intent);
	}

	/**
	 * The mark*, show* and hide* callbacks that follow pass their arguments straight to the table
	 * view.
	 */
	@Override
	public void setTrickCount(int player, int count)
	{
		table.setTrickCount(player, count);
	}

	@Override
	public void markBidPlay()
	{
		table.markBidPlay();
	}

	@Override
	public void markBidMisere()
	{
		table.markBidMisere();
	}

	@Override
	public void markBidPass()
	{
		table.markBidPass();
	}

	@Override
	public void markWhistHalf()
	{
		table.markWhistHalf();
	}

	@Override
	public void markWhistFull()
	{
		table.markWhistFull();
	}

	@Override
	public void markWhistPass()
	{
		table.markWhistPass();
	}

	/**
	 * A declaration shows the stand mark; otherwise the lay-down mark.
	 */
	@Override
	public void markStand(boolean declaration)
	{
		if (declaration)
		{
			table.markStand();
		}
		else
		{
			table.markLaydown();
		}
	}

	@Override
	public void markMiserePlay()
	{
		table.markMiserePlay();
	}

	/**
	 * Uses index 0 when the engine gives none.
	 */
	@Override
	public void markCard(int player, Card card)
	{
		markCard(player, card, 0);
	}

	@Override
	public void markCard(int player, Card card, int index)
	{
		table.markCard(player, card, index);
	}

	/**
	 * The engine passes the card as an int, which Card.card turns back into a Card.
	 */
	@Override
	public void markMisereMove(int card)
	{
		table.markMisereDesk(Card.card(card));
	}

	@Override
	public void markDrop()
	{
		table.markDrop();
	}

	/**
	 * The hash is stored in input first in both branches. While a resolver is busy only the
	 * current player's clock is shown and no step runs, so the stored card waits for a later step;
	 * otherwise a step starts at once.
	 */
	@Override
	public void onCardCommit(Card card)
	{
		Game game = game();
		Input input = game.input;

		input.card = card.hash;

		if (isResolving())
		{
			Log.debug("FERP", "resolving is still in process!");
			table.showClock(game.player.current);
		}
		else
		{
			Game.log(game, Main.this, "onCardCommit: " + card + " (" + card.hash + ")");
			processOnCardCommit();
		}
	}

	/**
	 * Hides the turn mark, disables the current player's cards and starts moving the card to the
	 * trick.
	 */
	@Override
	public void onCardReleased(Card card)
	{
		Game game = game();

		table.hideTurn();
		table.enablePlayerCards(game.player.current, false);
		table.moveCardToTrick(game.player.current, card, false);
	}

	/**
	 * The default false makes onCardCommit always process at once.
	 */
	public boolean isResolving()
	{
		return false;
	}

	@Override
	public boolean isOnlinePlayerGuilty(int player)
	{
		return false;
	}

	/**
	 * The table reverts the card before a red toast reports the invalid move.
	 */
	@Override
	public void onInvalidMove(Game game, Settings settings, int card)
	{
		table.undoMove(card);
		GUI.toast(getWindow().getDecorView(), R.string.tutorial_invalid_move, Color.RED, Snackbar.LENGTH_LONG);
	}

	/**
	 * The default does nothing, so a restored game that needs the human simply waits for input.
	 */
	public void checkHumanInputOnGameRestoreEnd(Game game)
	{
		return;
	}

	/**
	 * Called on back press when the menu is not open; asks for exit confirmation.
	 */
	public void handleBackPressed()
	{
		createExitDialog();
	}

	/**
	 * A yes answer reaches onYesClick as EXIT_CONFIRMATION and calls exit(); cancel does nothing.
	 */
	public void createExitDialog()
	{
		showDialogFragment(((MessageDialogFragment.Builder) new MessageDialogFragment.Builder()
			.setTitle(R.string.warning))
			.setMessage(R.string.warning_exit_game)
			, Dialogs.EXIT_CONFIRMATION);
	}

	@Override
	public void showBidMisere()
	{
		table.showBidMisere();
	}

	@Override
	public void showBidPass()
	{
		table.showBidPass();
	}

	@Override
	public void showBidPass(int player)
	{
		table.showBidPass(player);
	}

	@Override
	public void showBid(Player player, Game.BidData data, boolean commit)
	{
		table.showBid(player, data, commit);
	}

	@Override
	public void hideBid(Game game, Player player)
	{
		table.hideBid(game, player);
	}

	@Override
	public void hideBids(Game game)
	{
		table.hideBids(game);
	}

	@Override
	public void showTricking10Confirm()
	{
		table.showTricking10Confirm();
	}

	@Override
	public void showWithout3()
	{
		table.showWithout3();
	}

	@Override
	public void showOpenStand()
	{
		table.showOpenStand();
	}

	@Override
	public void showMisereConfirm(Game game)
	{
		table.showMisereConfirm(game);
	}

	@Override
	public void showMisereCatch()
	{
		table.showMisereCatch();
	}

	@Override
	public void showMisereDesk(Game game, Settings settings, int type)
	{
		table.showMisereDesk(game, settings, type);
	}

	@Override
	public void showContractPlay(Game game, Bid bid)
	{
		table.showContractPlay(game, bid);
	}

	@Override
	public void showBidPlay(Bid bid)
	{
		table.showBidPlay(bid);
	}

	@Override
	public void showWhistFull(int player)
	{
		table.showWhistFull(player);
	}

	@Override
	public void showWhistHalf(int player)
	{
		table.showWhistHalf(player);
	}

	@Override
	public void showWhistPass()
	{
		table.showWhistPass();
	}

	@Override
	public void showFirstHand(int player)
	{
		table.showFirstHand(player);
	}

	@Override
	public void hideFirstHand()
	{
		table.hideFirstHand();
	}

	@Override
	public void showDrop()
	{
		table.showDrop();
	}

	@Override
	public void showOffer()
	{
		table.showOffer();
	}

	@Override
	public void hideClock()
	{
		table.hideClock();
	}

	@Override
	public void showTurn(int player)
	{
		table.showTurn(player);
	}

	@Override
	public void disablePlayerCards(int player)
	{
		table.enablePlayerCards(player, false);
	}

	@Override
	public void enableCards(int player, int mode)
	{
		table.enablePlayerCards(player, mode);
	}

	@Override
	public void showTrick(int player)
	{
		table.showTrick(player);
	}

	@Override
	public void closeTalonCard(int card)
	{
		table.closeTalonCard(card);
	}

	@Override
	public void setTalon(int[] talon)
	{
		table.setTalon(talon);
	}

	@Override
	public void hideTalonCard(int card)
	{
		table.hideTalonCard(card);
	}

	@Override
	public void openTalonCard(int card)
	{
		table.openTalonCard(card);
	}

	@Override
	public void showPlayerCards(Game game, Settings settings, int player)
	{
		table.showPlayerCards(game, settings, player);
	}

	@Override
	public void showPool(Game game)
	{
		PoolDialogFragment.show(this, Dialogs.POOL, profile(), false);
	}

	/**
	 * Used to disable the item after each deal; onShowMenu recomputes the state whenever the menu
	 * opens.
	 */
	@Override
	public void enableLastTrickMenu(boolean enable)
	{
		menu.item(Menu.LAST_TRICK).setEnabled(enable);
	}

	@Override
	public void showNote(Scenario.Note note)
	{
		return;
	}

	@Override
	public void showIntroduction(Game game, Settings settings)
	{
		// default is no-op
	}

	/**
	 * Called by onCreate before the table and main_menu views are looked up, so any layout used
	 * must contain both ids.
	 */
	public void setContentView()
	{
		setContentView(R.layout.main);
	}

	@Override
	public void onGameRestoreStart(Game game)
	{
		// The key is stored, but onGameRestoreEnd closes the whole dialog through dismiss.
		mpk.resumingGame = mpd.add(this, R.string.resuming_game);
	}

	/**
	 * Dismisses progress and clears WAIT_FOR_RESUMING. If the options still wait for the human, it
	 * hands over to checkHumanInputOnGameRestoreEnd; otherwise it runs the next step. Either way
	 * it ends by preloading an interstitial.
	 */
	@Override
	public void onGameRestoreEnd(Game game)
	{
		mpd.dismiss();

		game.options.clear(Input.Options.WAIT_FOR_RESUMING);

		if (game.options.isHumanInputRequired())
		{
			Game.log(game, Main.this, "onGameRestoreEnd, human input required: " + game.options.flag());
			checkHumanInputOnGameRestoreEnd(game);
		}
		else
		{
			Game.log(game, Main.this, "onGameRestoreEnd, no human input required");
			processOnGameRestoreEnd();
		}

		iam.preload(this);
	}

	public void processOnGameRestoreEnd()
	{
		process.now();
	}

	@Override
	public void onNewDealRestored()
	{
		mpd.dismiss();
		iam.preload(this);
	}

	/**
	 * True only while not stopped and not yet resumed this start, with the deck loaded and no
	 * other activity in instance. The first tryToResumeGame call that finds all of these does the
	 * resume; later ones see resumed and return.
	 */
	public boolean isGameReadyForResume()
	{
		return !stopped && !resumed && DeckManager.instance().isReady() && (Main.instance == null || Main.instance == this);
	}

	@Override
	public void onFastMovingRequested(Game game)
	{
		// no-op
	}

	@Override
	public void onFastMovingStarted(Game game)
	{
		// no-op
	}

	@Override
	public void onFastMovingFinished(Game game)
	{
		// no-op
	}

	/**
	 * A resolver restore is finished the same way as a game restore.
	 */
	@Override
	public void onResolverRestoreRequested(Game game, Settings settings)
	{
		onGameRestoreEnd(game);
	}

	/**
	 * Shows the first hand. During the initial all-pass it also toasts the round and set numbers
	 * and redraws all three players' bids without committing them.
	 */
	@Override
	public void onBiddingStart(Game game, boolean initialAllPass, boolean initialAllPassEnded)
	{
		showFirstHand(game.getFirstHandPlayer());

		if (initialAllPass)
		{
			// consequentPassingSets is split by 3: for example 4 gives 4/3+1 = 2 and 4%3+1 = 2,
			// and 0 gives 1 and 1.
			String message = getString(
				game.finalAllPassInProgress ? R.string.toast_final_allpass_in_progress : R.string.toast_initial_allpass_in_progress,
				String.valueOf(game.consequentPassingSets / 3 + 1),
				String.valueOf(game.consequentPassingSets % 3 + 1)
			);

			GUI.toast(getWindow().getDecorView(), Html.fromHtml(message), Color.WHITE, Toast.LENGTH_SHORT);

			for (int player_index = 0; player_index < 3; ++player_index)
			{
				Player player = game.player(player_index);
				Game.BidData bid = game.getBid(player_index);

				showBid(player, bid, false);
			}
		}

		// The "ended" toast appears only once the all-pass is no longer in progress.
		if (initialAllPassEnded && !initialAllPass)
		{
			String message = getString(R.string.toast_initial_allpass_ended);

			GUI.toast(getWindow().getDecorView(), message, Color.YELLOW, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Updates the trick count and clears the trick, then makes the next step wait one second.
	 */
	@Override
	public void onAfterMovingRoundEnd(Game game, Settings settings, Player last)
	{
		if (table != null)
		{
			table.updateTrickCount(game, last);
			table.hideTrick(game, settings);
		}

		process.delay = 1000;
	}

	/**
	 * Disables last trick for the fresh deal, redraws the table from the profile's settings and
	 * preloads an ad.
	 */
	@Override
	public void onAfterDeal(Game game)
	{
		Profile profile = profile();

		enableLastTrickMenu(false);
		table.reset(game, profile.settings, false);

		iam.preload(this);
	}

	@Override
	public void onBeforeReplayStart(Game game)
	{
		mpd.dismiss();
		onAfterDeal(game);
	}

	@Override
	public void onBeforeShowInputOptions(Game game, Settings settings)
	{
		table.advanceController(game, settings);
	}

	@Override
	public void onPassingOfferAccepted()
	{
		// no-op
	}

	/**
	 * The card animation starts here; the 500 ms delay keeps the next step from running before it
	 * ends.
	 */
	@Override
	public void onPlayCard(Game game, Player player, Card card)
	{
		table.hideClock();
		table.moveCardToTrick(player.id(), card, true);

		process.delay = 500;
	}

	@Override
	public void onResolverAdvance(Game game, Settings settings, int num_cards) throws Game.Error
	{
		table.showPlayerCards(game, settings, game.player.current);

		process.delay = 500;
	}

	@Override
	public void onResolverInitialize(Game game, Settings settings) throws Game.Error
	{
		// no-op
	}

	/**
	 * Only a non-human drop adds a 500 ms pause; a human drop continues at the state's own pace.
	 */
	@Override
	public void onPlayerDrop(Game game, Settings settings, Player player)
	{
		table.showPlayerCards(game, settings, player.id());
		table.enablePlayerCards(player.id(), false);

		if (player != game.human())
		{
			process.delay = 500;
		}
	}

	/**
	 * Committed bids pause the loop for one second before the next step.
	 */
	@Override
	public void onPlayerBid(Player player, Game.BidData bid)
	{
		table.showBid(player, bid, true);

		process.delay = 1000;

		Log.debug("FERP", player.name() + ": " + bid.toString());
	}

	@Override
	public void onPlayerContract(Player player, Game.BidData bid)
	{
		table.showBid(player, bid, true);

		process.delay = 1000;

		Log.debug("FERP", player.name() + ": " + bid.toString());
	}

	@Override
	public void onStandingGameType()
	{
		GUI.toast(getWindow().getDecorView(), R.string.toast_opponents_playing_blindly, Toast.LENGTH_LONG);
	}

	@Override
	public void onOpenGameType(Game game, Settings settings, Player declarer, Player defiler)
	{
		Log.debug("FERP", "laying down");

		table.showPlayerCards(game, settings, declarer);
		table.showPlayerCards(game, settings, defiler);
	}

	@Override
	public void onFinalScore(Game game)
	{
		// no-op
	}

	@Override
	public void onSolveRequested(Game game, Settings settings, Player source) throws Game.Error
	{
		// no-op
	}

	@Override
	public void onSetOver(Game game)
	{
		// no-op
	}

	@Override
	public void onSetOverRendezvousStart(Game game)
	{
		// no-op
	}

	@Override
	public void onRendezvousEvent(Game game, Rendezvous.Type type, boolean started)
	{
		// no-op
	}

	@Override
	public void onRendezvousEnd(Game game)
	{
		// no-op
	}

	@Override
	public void onTalonRendezvousStart(Game game)
	{
		// no-op
	}

	@Override
	public void onTalonShow(Game game, Settings settings)
	{
		table.openTalon();
	}

	/**
	 * The talon disappears and the declarer's hand is redrawn with the taken cards.
	 */
	@Override
	public void onTalonTaken(Game game, Settings settings)
	{
		table.hideTalon();
		table.showPlayerCards(game, settings, game.player.declarer);
	}

	@Override
	public void onTalonCardPlayed(Settings settings, int id)
	{
		table.openTalonCard(id);
	}

	@Override
	public void onFirstHumanBid(Game game, Player player)
	{
		// no-op
	}

	@Override
	public void onRecalculateOnNextSolveRequested(int id) throws Game.Error
	{
		// no-op
	}

	@Override
	public void onTrickingTenCheckStarted(Game game)
	{
		// no-op
	}

	@Override
	public void onTrickingTenCheckRequested(Game game)
	{
		// no-op
	}

	@Override
	public void onTrickingTenCheckFinished(Game game)
	{
		// no-op
	}

	/**
	 * Taps and engine timer timeouts both just start a step.
	 */
	@Override
	public void onTap(Game game)
	{
		process.now();
	}

	@Override
	public void onTimerTimeout(Game game)
	{
		process.now();
	}

	@Override
	public void onTimerTimeout(int player, String tag)
	{
		// no-op
	}

	@Override
	public void startDealingTimer(int timeout)
	{
		// no-op
	}

	@Override
	public void startMoveTimer(int timeout)
	{
		// no-op
	}

	@Override
	public void startPoolTimer(int timeout)
	{
		// no-op
	}

	@Override
	public void startTalonTimer(int timeout)
	{
		// no-op
	}

	/**
	 * Only logs; the wait ends in onTouch.
	 */
	@Override
	public void waitForTouch()
	{
		Game game = game();
		Game.log(game, Main.this, "waiting for touch...");
	}

	/**
	 * Acts only while WAIT_FOR_TOUCH is set and clears it before tapping, so a second touch before
	 * the state sets it again is ignored.
	 */
	@Override
	public void onTouch()
	{
		Game game = game();

		if (game != null && game.options.isSet(Input.Options.WAIT_FOR_TOUCH))
		{
			Game.log(game, Main.this, "onTouch");

			game.options.clear(Input.Options.WAIT_FOR_TOUCH);
			game.state().tap(Main.this, game, settings());
		}
	}

	/**
	 * Unlike exit(), this leaves exiting unset and does not run clean; finish still cancels
	 * pending steps and animations.
	 */
	@Override
	public void onCloseClick()
	{
		finish();
		startNextActivityOnClose();
	}

	/**
	 * In the tutorial only the introduction is shown, while settings, pool and score are hidden.
	 * Last trick is enabled only when a game exists and trick.last is non-zero.
	 */
	@Override
	public void onShowMenu()
	{
		Game game = game();
		boolean tutorial = this instanceof Tutorial;

		menu.item(Menu.SETTINGS).setVisible(!tutorial);
		menu.item(Menu.POOL).setVisible(!tutorial);
		menu.item(Menu.SCORE).setVisible(!tutorial);
		menu.item(Menu.INTRODUCTION).setVisible(tutorial);
		menu.item(Menu.LAST_TRICK).setEnabled(game != null && game.trick.last != 0);

		menu.show();
	}

	public void onMenuSettingsSelected()
	{
		Preferences.offline(Main.this, false, false);
	}

	public void onMenuScoreSelected()
	{
		Results.offline(Main.this, false);
	}

	/**
	 * Ids without a case here, including INTRODUCTION, do nothing.
	 */
	@Override
	public void onMenuOptionSelected(int id)
	{
		switch (id)
		{
			case Menu.SETTINGS:
				onMenuSettingsSelected();
				break;
			case Menu.LAST_TRICK:
				LastTrickDialogFragment.show(Main.this, Dialogs.LAST_TRICK, profile());
				break;
			case Menu.POOL:
				PoolDialogFragment.show(Main.this, Dialogs.POOL, profile(), true);
				break;
			case Menu.SCORE:
				onMenuScoreSelected();
				break;
			case Menu.HELP:
				Intent intent = new Intent(this, Help.class);
				startActivity(intent);
				break;
			case Menu.REPORT:
				showDialogFragment(new ReportGameDialogFragment.Builder(), Dialogs.REPORT_GAME);
				break;
		};
	}

	@Override
	public void onSendClick(String email, String subject)
	{
		TaskGameReportSend.fromUserInput(this, profile(), email, subject, table);
	}

	@Override
	public void onSendingGameReportStart()
	{
		showDialogFragment(
			((ProgressDialogFragment.Builder) new ProgressDialogFragment.Builder().setMessage(R.string.report_game_progress)).setCancelable(true)
			, Dialogs.REPORT_SUBMIT
		);
	}

	@Override
	public void onSendingGameReportEnd(boolean success)
	{
		dismissDialogFragment(Dialogs.REPORT_SUBMIT);

		GUI.toast(getWindow().getDecorView(), success ? R.string.report_game_success : R.string.report_game_failure);
	}

	/**
	 * soundEffect is null when the card-moving sound setting is off, so no sound plays.
	 */
	@Override
	public void onCardAnimationStart()
	{
		if (soundEffect != null)
		{
			soundEffect.play(settings());
		}
	}

	@Override
	public void onCardAnimationEnd()
	{
		if (soundEffect != null)
		{
			soundEffect.stop();
		}
	}

	/**
	 * Turns the clicked button into game.input and then runs a step through processOnInputClick.
	 * Clicks on hidden buttons, or while a confirmation is open, are ignored. Branches that open a
	 * confirmation return early with the bid already written. onYesClick later runs the step;
	 * onNoClick or onCancel resets input.
	 */
	@Override
	public void onInputButtonClicked(View v, int id)
	{
		Settings settings;
		Game game;
		Bid bid;

		if (!v.isShown() || confirmation)
		{
			return;
		}

		game = game();
		// bid refers to game.input.bid, so setting its fields writes the input directly.
		bid = game.input.bid;

		settings = profile().settings;

		if (id == R.id.pass)
		{
			bid.type = Bid.Type.PASS;

			// confirm returns true when it opened a dialog, and then the step waits for the
			// answer.
			if (confirm(
				new ConfirmationDialogFragment.Builder()
					.setTitle(R.string.dialog_confirmation_title_bid_pass)
					.setText(R.string.dialog_confirmation_text_bid_pass)
					.setConfirmations(settings.confirmations)
					.setSelected(settings.confirmations.pass)
					.setChanger(ConfirmationDialogFragment.pcc)
				, Dialogs.CONFIRM_BID_PASS
				, settings.confirmations.pass
				, Confirmation.pass
			))
			{
				return;
			}

			Game.log(game, Main.this, "pass " + bid);
		}
		else if (id == R.id.whist_pass)
		{
			bid.type = Bid.Type.PASS;
			Game.log(game, Main.this, "whist " + bid);
		}
		else if (id == R.id.whist_half)
		{
			bid.type = Bid.Type.HALF_WHIST;
			Game.log(game, Main.this, "whist half " + bid);
		}
		else if (id == R.id.whist_full)
		{
			bid.type = Bid.Type.WHIST;
			Game.log(game, Main.this, "whist full " + bid);
		}
		else if (id == R.id.misere)
		{
			bid.type = Bid.Type.MISERE;

			if (confirm(
				new ConfirmationDialogFragment.Builder()
					.setTitle(R.string.dialog_confirmation_title_bid_misere)
					.setText(R.string.dialog_confirmation_text_bid_misere)
					.setConfirmations(settings.confirmations)
					.setSelected(settings.confirmations.misere)
					.setChanger(ConfirmationDialogFragment.mcc)
				, Dialogs.CONFIRM_BID_MISERE
				, settings.confirmations.misere
				, Confirmation.misere
			))
			{
				return;
			}

			Game.log(game, Main.this, "misere " + bid);
		}
		else if (id == R.id.bid)
		{
			// The bid offered in options is copied into input before the optional confirmation.
			bid.assign(game.options.bid);

			if (confirm(
				new ConfirmationDialogFragment.Builder()
					.setTitle(R.string.dialog_confirmation_title_bid_play)
					.setText1(R.string.dialog_confirmation_text_bid_play1)
					.setText2(R.string.dialog_confirmation_text_bid_play2)
					.setBid(bid)
					.setConfirmations(settings.confirmations)
					.setSelected(settings.confirmations.bid)
					.setChanger(ConfirmationDialogFragment.bcc)
				, Dialogs.CONFIRM_BID_PLAY
				, settings.confirmations.bid
				, Confirmation.play
			))
			{
				Game.log(game, Main.this, "bid, confirmation required");
				return;
			}

			Game.log(game, Main.this, "bid " + bid);
		}
		else if (id == R.id.drop)
		{
			// The selected drop comes back as one int; Hand.first and Hand.last split it into the
			// two drop slots.
			int cards = table.getDrop();

			game.input.drop[0] = Hand.first(cards);
			game.input.drop[1] = Hand.last(cards);

			Game.log(game, Main.this, "drop");
		}
		else if (id == R.id.declare)
		{
			bid.assign(game.options.bid);

			if (confirm(
				new ConfirmationDialogFragment.Builder()
					.setTitle(R.string.dialog_confirmation_title_contract_play)
					.setText1(R.string.dialog_confirmation_text_contract_play1)
					.setText2(R.string.dialog_confirmation_text_contract_play2)
					.setBid(bid)
					.setConfirmations(settings.confirmations)
					.setSelected(settings.confirmations.contract)
					.setChanger(ConfirmationDialogFragment.ccc)
				, Dialogs.CONFIRM_CONTRACT_PLAY
				, settings.confirmations.contract
				, Confirmation.contract
			))
			{
				return;
			}

			Game.log(game, Main.this,"declare " + bid);
		}
		else if (id == R.id.stand || id == R.id.stand2)
		{
			game.input.stand = true;
			Game.log(game, Main.this, "stand");
		}
		else if (id == R.id.lay_down || id == R.id.lay_down2)
		{
			game.input.stand = false;
			Game.log(game, Main.this, "lay down");
		}
		else if (id == R.id.without3)
		{
			// Without-3 uses the contract confirmation setting, as declare does.
			bid.type = Bid.Type.WITHOUT_3;

			if (confirm(
				new ConfirmationDialogFragment.Builder()
					.setTitle(R.string.dialog_confirmation_title_contract_without3)
					.setText(R.string.dialog_confirmation_text_contract_without3)
					.setConfirmations(settings.confirmations)
					.setSelected(settings.confirmations.contract)
					.setChanger(ConfirmationDialogFragment.ccc)
				, Dialogs.CONFIRM_CONTRACT_WITHOUT3
				, settings.confirmations.contract
				, Confirmation.without3
			))
			{
				return;
			}

			Game.log(game, Main.this, "without 3 " + bid);
		}
		else if (id == R.id.tricking10_agree)
		{
			game.input.check10 = false;
			Game.log(game, Main.this, "tricking10 agree");
		}
		else if (id == R.id.tricking10_play)
		{
			game.input.check10 = true;
			Game.log(game, Main.this, "tricking10 play");
		}
		else if (id == R.id.misere_play)
		{
			game.input.undoDrop = false;
			Game.log(game, Main.this, "misere play");
		}
		else if (id == R.id.misere_catch)
		{
			bid.type = Bid.Type.MISERE_CATCH;
			Game.log(game, Main.this, "misere catch");
		}

		// Reached by every branch that did not return, including ids matching no branch, which
		// still run a step.
		processOnInputClick();
	}

	@Override
	public void onUndoDropButtonClicked(View v)
	{
		// Same guards as the input buttons: hidden or mid-confirmation clicks do nothing.
		if (v.isShown() && !confirmation)
		{
			Game game = game();

			Game.log(game, Main.this, "undo drop");

			game.input.undoDrop = true;
			processOnUndoDrop();
		}
	}

	/**
	 * The chosen offer returns through onItemSelected with the OFFER tag.
	 */
	@Override
	public void onOfferButtonClicked()
	{
		OfferDialogFragment.show(this, Dialogs.OFFER, profile());
	}

	/**
	 * Only the OFFER tag is handled; other list selections are ignored.
	 */
	@Override
	public void onItemSelected(String tag, int position, Object item)
	{
		if (tag.equals(Dialogs.OFFER))
		{
			onOfferSelected((Input.Offer) item);
		}
	}

	/**
	 * The default ignores its argument, logs and runs a step.
	 */
	public void onOfferSelected(Input.Offer offer)
	{
		Profile profile = profile();
		Game game = profile.game();

		Game.log(game, Main.this, "offer");

		processOnOfferSelected();
	}

	/**
	 * Each processOn* hook defaults to an immediate step; none is final, so subclasses can replace
	 * what follows that kind of input.
	 */
	public void processOnInputClick()
	{
		process.now();
	}

	public void processOnUndoDrop()
	{
		process.now();
	}

	public void processOnOfferSelected()
	{
		process.now();
	}

	public void processOnCardCommit()
	{
		process.now();
	}

	public void processOnConfirmation()
	{
		process.now();
	}

	/**
	 * Confirmation tags clear the flag and run a step with the input stored before the dialog.
	 * OFFER_CONFIRM replays input.offer through onOfferSelected, and EXIT_CONFIRMATION exits.
	 */
	@Override
	public void onYesClick(String tag)
	{
		Game game = game();

		switch (tag)
		{
			case Dialogs.CONFIRM_BID_PLAY:
			case Dialogs.CONFIRM_BID_MISERE:
			case Dialogs.CONFIRM_BID_PASS:
			case Dialogs.CONFIRM_CONTRACT_WITHOUT3:
			case Dialogs.CONFIRM_CONTRACT_PLAY:
				Game.log(game, Main.this, "ycc " + tag + ", bid=" + game.input.bid);
				confirmation = false;
				processOnConfirmation();
				break;

			case Dialogs.OFFER_CONFIRM:
				Game.log(game, Main.this, "ycc " + tag + ", offer=" + game.input.offer);
				onOfferSelected(game.input.offer);
				break;

			case Dialogs.EXIT_CONFIRMATION:
				exit();
				break;
		}
	}

	/**
	 * Declining drops the stored input so the next click starts clean; a declined offer also
	 * resets the table controller.
	 */
	@Override
	public void onNoClick(String tag)
	{
		Game game = game();
		Game.log(game, Main.this, "ncc " + tag);

		switch (tag)
		{
			case Dialogs.CONFIRM_BID_PLAY:
			case Dialogs.CONFIRM_BID_MISERE:
			case Dialogs.CONFIRM_BID_PASS:
			case Dialogs.CONFIRM_CONTRACT_WITHOUT3:
			case Dialogs.CONFIRM_CONTRACT_PLAY:
				confirmation = false;
				game.input.reset();
				break;

			case Dialogs.OFFER_CONFIRM:
				table.resetControllerState();
				game.input.reset();
				break;
		}
	}

	/**
	 * Cancelling the offer list itself is handled here, while onNoClick handles only the
	 * confirmation.
	 */
	@Override
	public void onCancel(String tag)
	{
		Game game = game();
		Game.log(game, Main.this, "ccc " + tag);

		switch (tag)
		{
			case Dialogs.CONFIRM_BID_PLAY:                 // cancel doesn't end the game, but performs the same as NoClick
			case Dialogs.CONFIRM_BID_MISERE:               // cancel doesn't end the game, but performs the same as NoClick
			case Dialogs.CONFIRM_BID_PASS:                 // cancel doesn't end the game, but performs the same as NoClick
			case Dialogs.CONFIRM_CONTRACT_WITHOUT3:        // cancel doesn't end the game, but performs the same as NoClick
			case Dialogs.CONFIRM_CONTRACT_PLAY:            // cancel doesn't end the game, but performs the same as NoClick
				confirmation = false;
				game.input.reset();
				break;

			case Dialogs.OFFER:
			case Dialogs.OFFER_CONFIRM:                    // cancel doesn't end the game, but performs the same as NoClick
				table.resetControllerState();
				game.input.reset();
				break;

			case Dialogs.EXIT_CONFIRMATION:                // cancel doesn't end the game, but performs the same as NoClick
				break;
		}
	}

	/**
	 * Shows the dialog and returns true when confirmation.isRequired says so for this setting,
	 * game, settings and current bid. It also sets the field so later clicks are blocked;
	 * otherwise it returns false and the caller goes on at once. The parameter shadows the field,
	 * hence this.confirmation.
	 */
	public final boolean confirm(
		ConfirmationDialogFragment.Builder builder,
		String tag,
		Settings.Confirmation setting,
		Confirmation confirmation)
	{
		Profile profile = profile();
		Game game = profile.game();
		Settings settings = profile.settings;

		Input input = game.input;

		if (confirmation.isRequired(setting, game, settings, input.bid))
		{
			this.confirmation = true;

			ConfirmationDialogFragment.show(this, builder, tag, profile);
			return(true);
		}

		return(false);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// The profile's locale is applied again before the framework handles the new
		// configuration.
		GUI.setLocale(this, profile());
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Orientation is set before super.onCreate. All view, menu, ad and sound setup happens only
	 * when the profile has a game; otherwise exit() finishes and opens the next activity.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		Profile profile = profile();
		String activityname = this.getClass().getSimpleName();

		GUI.setOrientation(this, profile);

		super.onCreate(savedInstanceState);

		if (profile != null && profile.game() != null)
		{
			String status = (savedInstanceState == null ? "created" : "restored");

			Game.log(profile.game(), Main.this, activityname + " activity " + this + " " + status + ", pid=" + android.os.Process.myPid() + ", tid=" + Thread.currentThread().getId());

			GUI.setLocale(this, profile);

			// Must run before findViewById, which reads views from this layout.
			setContentView();

			table = (TableView) findViewById(R.id.table);

			menu = (MenuView) findViewById(R.id.main_menu);
			menu.set(this);

			// The ids given here must match the Menu constants used by onShowMenu and
			// onMenuOptionSelected.
			menu.add(Menu.SETTINGS, R.drawable.ic_menu_preferences, R.string.settings);
			menu.add(Menu.LAST_TRICK, R.drawable.ic_menu_last_trick, R.drawable.ic_menu_last_trick_disabled, R.string.last_trick);
			menu.add(Menu.POOL, R.drawable.ic_menu_pool, R.string.pool);
			menu.add(Menu.INTRODUCTION, R.drawable.ic_menu_introduction, R.string.introduction);
			menu.add(Menu.SCORE, R.drawable.ic_menu_score, R.string.score);
			menu.add(Menu.REPORT, R.drawable.ic_menu_send, R.string.report_game_menu);
			menu.add(Menu.HELP, R.drawable.ic_menu_help, R.string.help);

			DisplayMetrics display_metrics_after = GUI.getDisplayMetrics(this);
			Log.debug("FERP", "Display resolution: " + display_metrics_after.widthPixels + "x" + display_metrics_after.heightPixels);

			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplication());

			table.initialize(this, preferences, getProfileManager());

			{
				Analytics.InterstitialAds interstitialAds;

				AdsProvider ads_provider = AdsProvider.create(TaskCenterConfigGet.getFeatures(PreferenceManager.getDefaultSharedPreferences(this)), this);

				// Online activities pass false as the third argument; the banner setting comes
				// from the saved server configuration.
				bam = ads_provider.getBannerAdManager(this, profile(), !(this instanceof Online), TaskCenterConfigGet.getAd(preferences).banner);

				interstitialAds = getInterstitialAnalytics();
				iam = ads_provider.getInterstitialAdManager(interstitialAds);
			}

			// Created only when the setting is on; onActivityResult creates or releases it after a
			// settings change.
			if (settings().cardMovingSoundEffect)
			{
				soundEffect = new SoundEffect(this);
			}

			// Subclass setup runs only on this path, after the views and ad managers exist.
			onCreateSafe();

			// back press closes the menu first, otherwise asks for exit confirmation
			getOnBackPressedDispatcher().addCallback(this, new Main$1(this, 0));
		}
		else // stop activity processing (due to broken data)
		{
			Log.debug("FERP", activityname + " activity finished. Profile = " + profile + ", game = " + (profile == null ? "n/a" : profile.game()));
			exit();
		}
	}

	/**
	 * Only called when the profile has a game and the table, menu and ad managers are set up.
	 */
	public abstract void onCreateSafe();

	public abstract Analytics.InterstitialAds getInterstitialAnalytics();

	public abstract ProfileManager getProfileManager();

	/**
	 * Passed to the interstitial manager in onGameOver.
	 */
	public abstract ResponseConfigGet.Ad.Configuration getAdConfiguration();

	@Override
	public final void onRestart()
	{
		restarting = true;
		super.onRestart();
	}

	/**
	 * Each start resets the flags, cancels leftover steps and animations, shows progress and
	 * launches the deck loader and the wait task. Both completion callbacks call tryToResumeGame.
	 */
	@Override
	public void onStart()
	{
		Profile profile = profile();
		String action = (restarting ? "re" : "") + "starting activity";

		Game.log(game(), Main.this, action);

		restarting = false;
		stopped = false;
		resumed = false;

		cleanOnStart();

		mpd.add(this, R.string.preparing_data);
		// The profile is read without a null check.
		TaskDeckLoader.execute(this, this, profile.settings.deck);

		TaskWaitForMainToDie.execute(this);

		super.onStart();
	}

	/**
	 * Cancels any posted step and running animations left from the previous start.
	 */
	public void cleanOnStart()
	{
		process.handler.removeCallbacks(process);

		if (table != null)
		{
			table.removeAnimations();
		}
	}

	/**
	 * Stops the banner, reloads the current profile, then cleans and marks the activity stopped so
	 * any later step is skipped by processOnStop.
	 */
	@Override
	public void onStop()
	{
		String log = "stopping activity " + this;

		super.onStop();

		if (bam != null)
		{
			bam.stop();
		}

		reloadCurrentProfileOnStop();

		Game.log(game(), Main.this, log);
		cleanOnStop();

		stopped = true;
	}

	/**
	 * Fragment state is stripped after super saves it, so dialogs are not recreated on restore;
	 * live ones are dismissed too.
	 */
	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		removeDialogsOnSaveInstanceState(outState);
	}

	@Override
	public final void onPause()
	{
		Log.debug("FERP", "pausing activity " + this);
		super.onPause();

		// Closes the in-app menu so it is not left open on return.
		if (menu != null)
		{
			menu.hide();
		}

		if (bam != null)
		{
			bam.pause();
		}
	}

	@Override
	public final void onResume()
	{
		Log.debug("FERP", "resuming activity " + this);
		super.onResume();

		if (bam != null)
		{
			bam.resume();
		}
	}

	/**
	 * Tears down ads, pending steps, animations, deck resources for this activity and the sound
	 * effect.
	 */
	@Override
	public void onDestroy()
	{
		Game game = game();

		if (game != null)
		{
			Game.log(game, Main.this, "activity " + this + " destroyed");
		}

		super.onDestroy();

		if (bam != null)
		{
			bam.destroy();
		}

		process.handler.removeCallbacks(process);

		if (table != null)
		{
			table.removeAnimations();
		}

		DeckManager.instance().clear(this);
		table = null;

		Log.debug("FERP", "table destroyed");

		if (soundEffect != null)
		{
			soundEffect.release();
			soundEffect = null;
		}

		// Frees the slot so another activity can pass isGameReadyForResume.
		instance = null;
	}

	/**
	 * Runs the same teardown as onDestroy early, and sets table to null so now and schedule stop
	 * posting while the activity finishes.
	 */
	@Override
	public void finish()
	{
		process.handler.removeCallbacks(process);

		if (table != null)
		{
			table.removeAnimations();
		}

		DeckManager.instance().clear(this);
		table = null;

		Log.debug("FERP", "table destroyed");

		super.finish();
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu)
	{
		super.onCreateOptionsMenu(menu);

		// The in-app MenuView decides what to report.
		return(this.menu.onCreateOptionsMenu());
	}

	@Override
	public boolean onPrepareOptionsMenu(android.view.Menu menu)
	{
		super.onPrepareOptionsMenu(menu);

		// Returning false keeps the system options menu from showing.
		return(false);
	}

	/**
	 * Results for request id 1 either restart this activity when the restart extra is true, or
	 * apply the changed settings and create or release the sound effect. Other ids go to the
	 * Connector registered for that id, or to super when none is.
	 */
	@Override
	public final void onActivityResult(int requestId, int resultCode, Intent data)
	{
		if (requestId == 1)
		{
			if (data != null && data.getBooleanExtra("restart", false))
			{
				finish();
				// A fresh instance of the same concrete class replaces the finished one.
				Intent restart = new Intent(this, getClass());
				startActivity(restart);
			}
			else
			{
				Settings settings = settings();
				table.applySettings();

				if (settings.cardMovingSoundEffect)
				{
					if (soundEffect == null)
					{
						soundEffect = new SoundEffect(this);
					}
				}
				else
				{
					if (soundEffect != null)
					{
						soundEffect.release();
						soundEffect = null;
					}
				}
			}

			return;
		}

		Connector connector = Connector.get(requestId);

		if (connector != null)
		{
			connector.onActivityResult(Main.this, requestId, resultCode, data);
		}
		else
		{
			super.onActivityResult(requestId, resultCode, data);
		}
	}

	/**
	 * Null whenever the card-moving sound setting is off.
	 */
	private SoundEffect soundEffect;

	/**
	 * Process.run skips the step when this returns false; the default allows steps only while not
	 * stopped.
	 */
	public boolean processOnStop()
	{
		return(!stopped);
	}

	/**
	 * Claims instance, then exits when the profile has no game. An online profile that already
	 * started only gets its progress dismissed. Otherwise the game is resumed and a step is
	 * scheduled with no delay. resumed is set in every branch, so later calls during this start do
	 * nothing.
	 */
	public final void tryToResumeGame()
	{
		if (isGameReadyForResume())
		{
			Main.instance = Main.this;
			Profile profile = profile();

			if (profile == null || profile.game() == null)
			{
				exit();
			}
			else
			{
				if (profile.online && started)
				{
					mpd.dismiss();
				}
				else
				{
					started = true;
					profile.resumeGame();

					Game.log(profile.game(), Main.this, "resumeGame");

					process.schedule(0);
				}
			}

			resumed = true;
		}
	}

	/**
	 * A failed reload is logged and shown as an error dialog instead of being thrown out of
	 * onStop.
	 */
	public void reloadCurrentProfileOnStop()
	{
		try
		{
			ProfileManager manager = getProfileManager();
			manager.reloadCurrentProfile();
		}
		catch (Exception e)
		{
			Log.error("FERP", e);
			showDialogFragment(new ErrorDialogFragment.Builder(), Dialogs.ALERT_ERROR);
		}
	}

	public void cleanOnStop()
	{
		clean();
	}

	@Override
	public void onDeckLoadStart(String deckName)
	{
		// Turns the stored deck name into the name shown in the progress entry.
		deckName = DeckManager.getDeckName(this, deckName);
		mpk.loadingDeck = mpd.add(this, deckName);
	}

	@Override
	public void onDeckLoadFinished(DeckManager deckManager, String deckName)
	{
		// Whatever mpd.remove returns becomes the stored key.
		mpk.loadingDeck = mpd.remove(mpk.loadingDeck);
		tryToResumeGame();
	}

	@Override
	public void onWaitForMainToDieStarted()
	{
		mpk.waitForMainToDie = mpd.add(this, R.string.preparing_data);
	}

	@Override
	public void onWaitForMainToDieFinished()
	{
		mpk.waitForMainToDie = mpd.remove(mpk.waitForMainToDie);
		tryToResumeGame();
	}

	/**
	 * After the ad closes, the game ends the way it does when no ad is shown.
	 */
	@Override
	public void onDismissInterstitial()
	{
		game();

		end();
	}

	public abstract void end();

	/**
	 * When the manager shows no ad, end runs now; otherwise it runs from onDismissInterstitial.
	 */
	@Override
	public void onGameOver(Game game)
	{
		if (!iam.show(this, this, getAdConfiguration()))
		{
			end();
		}
	}

	/**
	 * The table controller is reset so the offer controls can be used again.
	 */
	@Override
	public void onOfferDeclined()
	{
		table.resetControllerState();
		GUI.toast(getWindow().getDecorView(), R.string.offer_declined);
	}

	@Override
	public void onOfferConfirmed(boolean confirmed)
	{
		// no-op
	}

	/**
	 * The answer returns through onYesClick or onNoClick with the OFFER_CONFIRM tag.
	 */
	@Override
	public void onOfferConfirmationRequired()
	{
		showDialogFragment(((MessageDialogFragment.Builder)
			new MessageDialogFragment.Builder()
				.setTitle(R.string.dialog_confirmation_offer_title))
					.setMessage(R.string.dialog_confirmation_offer_message),
		Dialogs.OFFER_CONFIRM);
	}

	@Override
	public void waitForNetwork()
	{
		// no-op
	}

	@Override
	public void onSendReportRequested()
	{
		showDialogFragment(new ReportGameDialogFragment.Builder(), Dialogs.REPORT_GAME);
	}

	@Override
	public void onShareClick()
	{
		ShareDialogFragment.show(this, Dialogs.SHARE, profile());
	}

	@Override
	public void onShowInitialPosition(Game game, Settings settings)
	{
		table.showInitialPosition(game, settings);

		GUI.toast(getWindow().getDecorView(), R.string.initial_position);
	}

	@Override
	public void onReplayStart()
	{
		GUI.toast(getWindow().getDecorView(), R.string.toast_replay_start);
	}

	@Override
	public void onReplayEnd()
	{
		GUI.toast(getWindow().getDecorView(), R.string.toast_replay_end);
	}

	@Override
	public void onMoveTimeout()
	{
		// no-op
	}

	@Override
	public void onBestScoreRequested(Game game) throws Game.Error
	{
		// no-op
	}

	@Override
	public void onInvalidGameType()
	{
		GUI.toast(getWindow().getDecorView(), R.string.tutorial_invalid_game_type, Color.RED, Snackbar.LENGTH_LONG);
	}

	@Override
	public void onInvalidBid()
	{
		GUI.toast(getWindow().getDecorView(), R.string.tutorial_invalid_bid, Color.RED, Snackbar.LENGTH_LONG);
	}

	@Override
	public void onInvalidContract()
	{
		GUI.toast(getWindow().getDecorView(), R.string.tutorial_invalid_contract, Color.RED, Snackbar.LENGTH_LONG);
	}

	/**
	 * The drop selection is cleared before the error toast.
	 */
	@Override
	public void onInvalidDrop()
	{
		table.resetDrop();
		GUI.toast(getWindow().getDecorView(), R.string.tutorial_invalid_drop, Color.RED, Snackbar.LENGTH_LONG);
	}

	@Override
	public void onMisereCatcherDetermined(int player)
	{
		// no-op
	}

	@Override
	public void onMisereCatcherDetermined(int catcher, int first_hand)
	{
		// no-op
	}

	/**
	 * Acts only while WAIT_FOR_POOL is set: it clears the flag, stores the user's choice in
	 * input.puc and taps the state. A dismiss at any other time only logs.
	 */
	@Override
	public void onPoolDialogDismiss(Input.PoolUserChoice puc)
	{
		Game game = game();

		Game.log(game, Main.this, "onPoolDialogDismiss");

		if (game != null && game.options.isSet(Input.Options.WAIT_FOR_POOL))
		{
			game.options.clear(Input.Options.WAIT_FOR_POOL);

			game.input.puc = puc;
			game.state().tap(Main.this, game, settings());
		}
	}

	/**
	 * Cancels pending steps and animations, dismisses progress and every tag in Dialogs.set,
	 * clears the confirmation block and resets the table's input controls; used by exit and
	 * cleanOnStop.
	 */
	public void clean()
	{
		process.handler.removeCallbacks(process);

		if (table != null)
		{
			table.removeAnimations();
		}

		mpd.dismiss();

		for (String key : Dialogs.set)
		{
			dismissDialogFragment(key);
		}

		confirmation = false;

		if (table != null)
		{
			table.hideOptions();
			table.resetControllerState();
		}
	}

	/**
	 * Removes saved fragment state under the keys used by the platform, the support library and
	 * AndroidX, so no dialog fragment is restored with the activity. It then dismisses the live
	 * dialogs and clears the confirmation block.
	 */
	public void removeDialogsOnSaveInstanceState(Bundle bundle)
	{
		if (bundle != null)
		{
			bundle.remove("android:fragments");
			bundle.remove("android:support:fragments");
			bundle.remove("androidx.fragment.app.FragmentManager.fragments");
		}

		mpd.dismiss();

		for (String key : Dialogs.set)
		{
			dismissDialogFragment(key);
		}

		confirmation = false;
	}
}
