package ferp.core.state;

import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.log.Log;
import ferp.core.player.Profile;

/**
 * Switches back to input options and lets the game mode summarize the round.
 */
public final class Summarize extends State {
	@Override
	public final int process(Game.Listener listener, Profile profile, Game game, Settings settings, Input input) {
		Log.debug("FERP", "summarizing " + game.mode() + " round");
		// Set before the mode summarizes, so any state the mode sets during summarize wins over
		// gio.
		game.set(gio);
		return game.mode().summarize(listener, game, settings);
	}
}
