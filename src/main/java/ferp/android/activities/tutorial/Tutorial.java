/*
 * Runs the tutorial as a variant of the main game activity. It reuses Main's table and process
 * loop but swaps in the tutorial profile manager, ad configuration and analytics. Moves asked of
 * the solver come from the profile's scripted Scenario instead. The introduction dialog is opened
 * by showIntroduction or menu option 3. Cancelling it while WAIT_FOR_INTRODUCTION is set clears
 * the game's options and restarts processing. The exit dialog offers replay or abandon, and end
 * returns to Entrance.
 */
package ferp.android.activities.tutorial;

import android.content.Intent;

import androidx.preference.PreferenceManager;

import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.Main;
import ferp.android.activities.tracked.Analytics;
import ferp.android.dialogs.IntroductionDialogFragment;
import ferp.android.dialogs.RadioListViewDialogFragment;
import ferp.android.managers.ProfileManager;
import ferp.android.tasks.center.TaskCenterConfigGet;
import ferp.center.network.response.ResponseConfigGet;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.player.Player;
import ferp.core.player.Profile;
import ferp.core.tutorial.Scenario;

import java.util.Arrays;

public class Tutorial extends Main
{
	// Introduction dialog
	private static final String Intro = "23";

	// Lifecycle
    @Override
    public final void onCreateSafe() {
	}

	/**
	 * Only the introduction tag is handled here; every other tag falls through to Main.
	 */
	@Override
	public void onCancel(String tag)
	{
		if(tag.equals(Intro))
		{
			Game game = game();
			// The flag check means a cancel that arrives when the game is not waiting does not
			// clear options or restart processing mid-game.
			if(game.options.isSet(Input.Options.WAIT_FOR_INTRODUCTION)) {
				game.options.clear();
				Game.log(game, this, "onCancel");
				process.now();
			}
			// Returning here keeps the introduction cancel from also reaching Main's handler.
			return;
		}
		super.onCancel(tag);
	}

	@Override
	public final void end() {
		// Opening Entrance and then finishing this activity removes the tutorial from the back
		// stack, so back navigation does not return to it.
		startActivity(new Intent(getApplicationContext(), Entrance.class));
		finish();
	}

	@Override
	public final Analytics.InterstitialAds getInterstitialAnalytics() {
		return Analytics.InterstitialAds.tutorial;
	}

	@Override
	public final ResponseConfigGet.Ad.Configuration getAdConfiguration() {
		// Reads the ad setup stored in the default shared preferences and takes only its tutorial
		// entry.
		return TaskCenterConfigGet.getAd(PreferenceManager.getDefaultSharedPreferences(getApplication())).tutorial;
	}

	@Override
	public final ProfileManager getProfileManager() {
		return ProfileManager.tutorial();
	}

	// Game listener
	@Override
	public void onGameOver(Game game)
	{
		// Main's handling runs first, then completion is reported with the scenario that was
		// played.
		super.onGameOver(game);
		Analytics.onTutorialComplete(game.scenario);
	}


	// Exit dialog
	private static final String Exit = "14";

	@Override
	public final void createExitDialog()
	{
		// setTitle returns a less specific builder type, so the cast restores access to
		// setOptionTexts. The option order of dialog_exit_options_tutorial must match the indices
		// in onItemSelected.
		showDialogFragment(((RadioListViewDialogFragment.Builder) new RadioListViewDialogFragment.Builder()
				.setTitle(R.string.dialog_exit_replay_title))
				.setOptionTexts(Arrays.asList(getResources().getStringArray(R.array.dialog_exit_options_tutorial))),
				Exit);
	}

	@Override
	public void onItemSelected(String tag, int index, Object item)
	{
		Profile profile = profile();
		// The game is taken from the profile before replayTutorial runs, so the analytics call
		// below uses this reference.
		Game game = profile.game();
		switch(tag)
		{
			case Exit:
				switch(index)
				{
					// Option 0 replays: state is cleaned, the profile restarts the tutorial, the
					// table controller restarts and processing resumes at once.
					case 0:
						clean();
						profile.replayTutorial();
						table.restartController();
						Analytics.onTutorialReplay(game.scenario);
						Game.log(game, this, "TUTORIAL_REPEAT");
						process.now();
						break;
					// Option 1 logs the abandon and then leaves through exit; any other index does
					// nothing.
					case 1:
						Analytics.onTutorialAbandon(game.scenario);
						exit();
						break;
				}
				break;
			default:
				super.onItemSelected(tag, index, item);
				break;
		}
	}

	// Menu events.
	@Override
	public void onMenuOptionSelected(int id)
	{
		// option 3 shows the introduction again
		if(id == 3)
			IntroductionDialogFragment.show(this, Intro, profile());
		else
			super.onMenuOptionSelected(id);
	}

	/**
	 * These set-over, ten-check and fast-moving callbacks have empty bodies and do not call super,
	 * so Main's handling for these events never runs in the tutorial.
	 */
	@Override
	public void onSetOver(Game game) {
	}
	@Override
	public void onTrickingTenCheckRequested(Game game) {
	}
	@Override
	public void onTrickingTenCheckStarted(Game game) {
	}
	@Override
	public void onTrickingTenCheckFinished(Game game) {
	}
	@Override
	public void onFastMovingRequested(Game game) {
	}
	@Override
	public void onFastMovingStarted(Game game) {
	}
	@Override
	public void onFastMovingFinished(Game game) {
	}

	@Override
	public void showIntroduction(Game game, Settings settings) {
		// The table is reset for this game and settings before the introduction opens under the
		// Intro tag, whose cancel onCancel handles.
		table.reset(game, settings, true);
		IntroductionDialogFragment.show(this, Intro, profile());
	}
	@Override
	public void showNote(Scenario.Note note) {
		table.showNote(note);
	}
	@Override
	public void onSolveRequested(Game game, Settings settings, Player player) throws Game.Error
	{
		Scenario scenario = game.scenario();
		onPlayCard(game, game.current(), scenario.card(game.rounds, game.current()));
	}
	@Override
	public void onFirstHumanBid(Game game, Player player) {
	}
}
