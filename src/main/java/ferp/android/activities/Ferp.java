/*
 * Runs the offline game screen and connects the game's callbacks to the resolver service. The
 * service is bound in onStart and unbound in onStop, and resolver calls go through ServiceProxy or
 * background tasks. isResolverAvailable gates all of this: it needs a bound service plus the
 * preallocated flag, which ResolverConnection clears on connect and onResolverPreallocated sets.
 * Until then the resolver callbacks return without acting and resume waits. Service failures are
 * rethrown as Game.Error, and handleException turns them into exit(ServiceException). Dialog tags
 * tie each shown dialog to its branch in onItemSelected.
 */
package ferp.android.activities;

import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.activities.results.Results;
import ferp.android.activities.tracked.Analytics;
import ferp.android.dialogs.DialogFragmentBase;
import ferp.android.dialogs.ErrorDialogFragment;
import ferp.android.dialogs.PollDialogFragment;
import ferp.android.dialogs.ProgressDialogFragment;
import ferp.android.dialogs.RadioListViewDialogFragment;
import ferp.android.engagement.ApplicationRater;
import ferp.android.managers.BonusManager;
import ferp.android.managers.CloudManager;
import ferp.android.managers.DeckManager;
import ferp.android.managers.PollManager;
import ferp.android.managers.ProfileManager;
import ferp.android.services.IResolverService2;
import ferp.android.services.ResolverService2;
import ferp.android.services.ServiceException;
import ferp.android.services.ServiceProxy;
import ferp.android.tasks.Task;
import ferp.android.tasks.center.TaskBidAdd;
import ferp.android.tasks.center.TaskCenterConfigGet;
import ferp.android.tasks.center.TaskGameAdd;
import ferp.android.tasks.local.TaskFastMoving;
import ferp.android.tasks.local.TaskGameStateRestorer;
import ferp.android.tasks.local.TaskResolver;
import ferp.android.tasks.local.TaskTrickingTenCheck;
import ferp.center.network.response.ResponseConfigGet;
import ferp.core.ai.tree2.Score;
import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.game.Levels;
import ferp.core.game.Settings;
import ferp.core.game.Statistics;
import ferp.core.log.Log;
import ferp.core.player.Hand;
import ferp.core.player.Player;
import ferp.core.player.Profile;
import ferp.core.tutorial.Scenario;

import java.util.Arrays;

public class Ferp extends Main
	implements PollManager.Listener {

	// cloud save settings that trigger a save on each event
	public abstract static class CloudSave {

		/**
		 * Passed by onGameOver, so a profile set to either EVERY_SET or EVERY_GAME saves when a
		 * game ends.
		 */
		public static final Settings.CloudSave[] EVERY_GAME = new Settings.CloudSave[] {
			Settings.CloudSave.EVERY_SET,
			Settings.CloudSave.EVERY_GAME
		};

		/**
		 * Passed by onSetOver, so only a profile set to EVERY_SET saves after each set.
		 */
		public static final Settings.CloudSave[] EVERY_SET = new Settings.CloudSave[] {
			Settings.CloudSave.EVERY_SET
		};
	}

	/**
	 * One connection object is reused by bindService in onStart and unbindService in onStop, and
	 * it writes service and preallocated below.
	 */
	private ServiceConnection connection = new ResolverConnection(this);

	/**
	 * Set by ResolverConnection on connect and cleared on disconnect and in onStop; while it is
	 * null no resolver call is made.
	 */
	IResolverService2 service;
	/**
	 * False from each new connection until the preallocation task ends and onResolverPreallocated
	 * sets it.
	 */
	boolean preallocated;

	@Override
	public final void clean() {
		// Cancels this activity's background tasks before the base cleanup, as the replay branches
		// of onItemSelected need before restarting play.
		Task.UI.cancel(this);
		super.clean();
	}

	@Override
	public final void end() {
		Results.offline(this, true);
	}

	public void exit(ServiceException exception) {
		// A dead binder or status -4 picks the not-enough-resources message under tag "6"; any
		// other failure gets a plain error dialog under tag "5", and the last argument is true
		// only in that second case.
		boolean tooManyOpenFiles = exception.isDeadObject() || (exception.status() == -4L);
		final String tag;
		final DialogFragmentBase.Builder builder;
		if (tooManyOpenFiles) {
			tag = "6";
			builder = (new ErrorDialogFragment.Builder())
				.setMessage(R.string.dialog_not_enough_resources_message);
		} else {
			tag = "5";
			builder = new ErrorDialogFragment.Builder();
		}
		exit(exception, exception.getMessage(), builder, tag, !tooManyOpenFiles);
	}

	@Override
	public final ResponseConfigGet.Ad.Configuration getAdConfiguration() {
		// Reads the stored center configuration and takes its offline ad settings.
		return TaskCenterConfigGet.getAd(PreferenceManager.getDefaultSharedPreferences(getApplication())).offline;
	}

	@Override
	public final Analytics.InterstitialAds getInterstitialAnalytics() {
		return Analytics.InterstitialAds.offline;
	}

	@Override
	public final ProfileManager getProfileManager() {
		return ProfileManager.regular();
	}

	@Override
	public final void handleBackPressed() {
		Game game = game();
		// With no game the activity exits; during a replay a list is shown under tag "15", handled
		// in onItemSelected (0 cancels the replay, 1 repeats it, 2 exits); otherwise the regular
		// exit dialog is shown.
		if (game == null) {
			exit();
		} else if (game.replay) {
			showDialogFragment(
				((RadioListViewDialogFragment.Builder) (new RadioListViewDialogFragment.Builder())
					.setTitle(R.string.dialog_exit_replay_title))
				.setOptionTexts(Arrays.asList(getResources().getStringArray(R.array.dialog_exit_options_replay))), "15");
		} else {
			createExitDialog();
		}
	}

	@Override
	public final void handleException(Exception exception) {
		// Exceptions whose cause is a ServiceException, as the resolver callbacks throw, end the
		// activity through exit(ServiceException).
		if (exception.getCause() instanceof ServiceException) {
			exit((ServiceException) exception.getCause());
		} else {
			super.handleException(exception);
		}
	}

	@Override
	public final boolean isGameReadyForResume() {
		Log.debug("FERP", "trying to resume game: p/" + stopped + ", r/" + resumed + ", s/" + service + ", dm/" + DeckManager.instance().isReady() + ", i/" + instance);
		// A game resumes only once the resolver is bound and preallocated, on top of the base
		// checks.
		return isResolverAvailable() && super.isGameReadyForResume();
	}

	public final boolean isResolverAvailable() {
		return (service != null) && preallocated;
	}

	@Override
	public final boolean isResolving() {
		return Task.UI.isActive(TaskResolver.class);
	}

	@Override
	public final void notifyResolver() {
		TaskResolver.setGUIReady();
	}

	@Override
	public void onAfterDeal(Game game) {
		super.onAfterDeal(game);
		// After a deal once at least one set has been played, a pending poll from PollManager is
		// offered under tag "3"; selections with that tag are ignored.
		if ((game.sets > 0) && (PollManager.get() != null))
			showDialogFragment(new PollDialogFragment.Builder(), "3");
	}

	@Override
	public void onBestScoreRequested(Game game) throws Game.Error {
		if (!isResolverAvailable())
			return;
		try {
			// Without a ready resolver the score option is left unchanged; otherwise the service's
			// value is cast to short to fit options.score.
			game.options.score = (short) ServiceProxy.getBestScore(service);
		} catch (ServiceException exception) {
			throw new Game.Error(exception);
		}
	}

	@Override
	public final void onCreateSafe() {
		ApplicationRater.onAppLaunch(this, "1");
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		Task.UI.cancel(this);
		stopService(new Intent(this, ResolverService2.class));
	}

	@Override
	public void onFastMovingFinished(Game game) {
		// Closes the progress dialog opened under tag "16" by onFastMovingStarted; play moves on
		// by itself only when no human input is pending.
		dismissDialogFragment("16");
		if (!game.options.isHumanInputRequired()) {
			Game.log(game, this, "onFastMovingFinished");
			process.now();
		}
	}

	@Override
	public void onFastMovingRequested(Game game) {
		Profile profile = profile();
		// Fast moving runs in a TaskFastMoving that uses the service; with no resolver the request
		// is dropped.
		if (isResolverAvailable())
			new TaskFastMoving(this, game, profile.settings, service).start();
	}

	@Override
	public void onFastMovingStarted(Game game) {
		showDialogFragment((new ProgressDialogFragment.Builder()).setMessage(R.string.fast_moving), "16");
	}

	@Override
	public void onFinalScore(Game game) {
		int speed = 0;
		// Speed stays 0 when the resolver is missing or fails, and the finished game is still
		// recorded.
		if (isResolverAvailable()) {
			try {
				speed = ServiceProxy.getSpeed(service);
			} catch (ServiceException exception) {
				Game.log(game, this, "service unavailable, can't get speed");
			}
		}
		TaskGameAdd.offline(profile(), speed);
		Analytics.onStandaloneGameComplete(profile(), game);
	}

	@Override
	public void onFirstHumanBid(Game game, Player player) {
		Profile profile = profile();
		// Bids go to the center only for an unhacked profile with the center on, a positive center
		// id and both levels at ordinal 0. The ratio is totalAmount over totalPool, or 0 for an
		// empty pool; for example 30/120 gives 0.25, which is sent only if it exceeds the stored
		// threshold.
		if (profile.useCenter && !profile.hacked && (profile.centerId > 0) && (profile.settings.levels[0].ordinal() == 0) && (profile.settings.levels[1].ordinal() == 0)) {
			Statistics.V2 statistics = profile.getStatistics();
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
			float contributionToScore = (statistics.totalPool > 0) ? ((float) statistics.totalAmount / statistics.totalPool) : (0f);
			if (contributionToScore > TaskCenterConfigGet.getBidContributionThreshold(preferences))
				new TaskBidAdd(profile, game).start();
			else
				Log.debug("FERP", "player's score/pool ratio [" + statistics.totalAmount + "/" + statistics.totalPool + "] is lower than threshold");
		}
	}

	@Override
	public void onGameOver(Game game) {
		super.onGameOver(game);
		saveOnCloud(game, CloudSave.EVERY_GAME);
	}

	@Override
	public void onItemSelected(String action, int position, Object context) {
		Profile profile = profile();
		Game game = profile.game();
		switch (action) {
		case "3":
			break;
		case "15":
			switch (position) {
			case 0:
				// Replay choices act only while the game is still a replay. Each one cleans up
				// running tasks, switches the profile's replay state and restarts processing at
				// once.
				if (game.replay) {
					clean();
					profile.stopReplay();
					Game.log(game, this, "REPLAY_CANCEL");
					process.now();
				}
			break;
			case 1:
				if (game.replay) {
					clean();
					profile.startReplay();
					Game.log(game, this, "REPLAY_REPEAT");
					process.now();
				}
			break;
			case 2:
				exit();
			break;
			}
			break;
		case "1":
			ApplicationRater.onOptionSelected(this, position);
			break;
		default:
			super.onItemSelected(action, position, context);
		}
	}

	@Override
	public void onRecalculateOnNextSolveRequested(int halfTiles) throws Game.Error {
		if (!isResolverAvailable())
			return;
		try {
			ServiceProxy.recalculateOnNextSolve(service, halfTiles);
		} catch (ServiceException exception) {
			throw new Game.Error(exception);
		}
	}

	@Override
	public void onResolverAdvance(Game game, Settings settings, int tricks) throws Game.Error {
		// The base advance runs first, then the service is moved forward with the hand and the
		// current trick.
		super.onResolverAdvance(game, settings, tricks);
		if (!isResolverAvailable())
			return;
		try {
			ServiceProxy.advance(service, game.hand, game.trick.current);
		} catch (ServiceException exception) {
			throw new Game.Error(exception);
		}
	}

	@Override
	public void onResolverInitialize(Game game, Settings settings) throws Game.Error {
		if (!isResolverAvailable())
			return;
		try {
			ServiceProxy.initialize(service, game, settings);
		} catch (ServiceException exception) {
			throw new Game.Error(exception);
		}
	}

	public void onResolverPreallocated() {
		// Marks the resolver usable and retries a resume that was waiting for it.
		preallocated = true;
		tryToResumeGame();
	}

	@Override
	public void onResolverRestoreRequested(Game game, Settings settings) {
		// The saved game state is pushed back into the service by a TaskGameStateRestorer, and
		// only when the resolver is ready.
		if (isResolverAvailable())
			new TaskGameStateRestorer(this, game, settings, service).start();
	}

	@Override
	public void onSetOver(Game game) {
		// Saves first when the profile is on EVERY_SET, then shows an interstitial with the
		// offline ad settings.
		saveOnCloud(game, CloudSave.EVERY_SET);
		iam.show(this, getAdConfiguration(), false);
	}

	@Override
	public void onSolveRequested(Game game, Settings settings, Player player) throws Game.Error {
		if (!isResolverAvailable())
			return;
		try {
			// The clock is shown only while the service's best score is incomplete; the search
			// itself runs in a TaskResolver either way.
			if (!Score.isComplete((short) ServiceProxy.getBestScore(service)))
				table.showClock(player.id());
		} catch (ServiceException exception) {
			throw new Game.Error(exception);
		}
		new TaskResolver(this, service, player).start();
	}

	@Override
	public final void onStart() {
		super.onStart();
		// BIND_AUTO_CREATE creates the service if needed, and ResolverConnection fills in service
		// once it connects.
		bindService(new Intent(this, ResolverService2.class), connection, BIND_AUTO_CREATE);
	}

	@Override
	public final void onStop() {
		super.onStop();
		unbindService(connection);
		// Clearing service here makes every resolver callback return early until the next connect.
		service = null;
	}

	@Override
	public void onSubmitPollResultsEnded(boolean successful, int bonusId) {
		dismissDialogFragment("4");
		GUI.toast(getWindow().getDecorView(), successful ? R.string.poll_submit_success : R.string.poll_submit_failure);
		// A positive bonus id from the poll submission activates that bonus; zero or less
		// activates none.
		if (bonusId > 0)
			BonusManager.activateForPoll(this, bam, iam, bonusId);
	}

	@Override
	public void onSubmitPollResultsStarted() {
		showDialogFragment(new ProgressDialogFragment.Builder().setMessage(R.string.poll_submit_progress), "4");
	}

	public void onTreeReady(Player player) throws Game.Error {
		Profile profile = profile();
		Game game = profile.game();
		// The depth is computed before the guard; if the table is gone, the resolver is
		// unavailable or the activity has stopped, no move is fetched.
		int halfTiles = Levels.getBestMoveDepth(game, profile.settings, player);
		if ((table == null) || !isResolverAvailable() || stopped)
			return;
		table.hideClock();
		byte number;
		try {
			number = ServiceProxy.getBestMove(service, halfTiles, game.hand, game.trick.current, game.getCurrentPlayerHand().current);
		} catch (ServiceException exception) {
			throw new Game.Error(exception);
		}
		// The service returns the card as a byte. For the human the move is only logged as a
		// suggestion, and play goes on only if the human has already chosen (input.card nonzero);
		// for other players the best card is played directly.
		Card best = Card.card(number);
		if (player == game.human()) {
			Log.debug("FERP", "suggestion for " + game.player(game.player.current) + " [" + Hand.dump(game.getCurrentPlayerHand().current) + "]: " + best + ", mover: " + player.id());
			if (game.input.card == 0)
				Game.log(game, this, "waiting for the human...");
			else {
				Game.log(game, this, "onTreeReady");
				process.now();
			}
		} else
			onPlayCard(game, game.current(), best);
	}

	@Override
	public void onTrickingTenCheckFinished(Game game) {
		// Closes the progress dialog opened under tag "17", mirroring onFastMovingFinished.
		dismissDialogFragment("17");
		if (!game.options.isHumanInputRequired()) {
			Game.log(game, this, "onTrickingTenCheckFinished");
			process.now();
		}
	}

	@Override
	public void onTrickingTenCheckRequested(Game game) {
		Profile profile = profile();
		if (isResolverAvailable())
			new TaskTrickingTenCheck(this, game, profile.settings, service).start();
	}

	@Override
	public void onTrickingTenCheckStarted(Game game) {
		showDialogFragment((new ProgressDialogFragment.Builder()).setMessage(R.string.dialog_tricking10_check_message), "17");
	}

	public final void saveOnCloud(Game game, Settings.CloudSave[] events) {
		Profile profile = profile();
		// Replays and hacked profiles are not saved. The profile setting must equal one of the
		// given events, and the first match saves once and stops the loop.
		if (game.replay || profile.hacked)
			return;
		for (Settings.CloudSave event : events) {
			if (profile.settings.cloudSave == event) {
				CloudManager.instance(this).save(this, profile);
				break;
			}
		}
	}

	@Override
	public void showIntroduction(Game game, Settings settings) {
	}

	@Override
	public void showNote(Scenario.Note note) {
	}
}
