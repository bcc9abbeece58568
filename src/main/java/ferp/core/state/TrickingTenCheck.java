/*
 * Pauses play for a ten-trick check: sets the waiting option, asks the listener to run the check,
 * and returns SHOW_OPTIONS.
 */
package ferp.core.state;

import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.player.Profile;

public class TrickingTenCheck extends State {
	@Override
	public int process(Game.Listener listener, Profile profile, Game game, Settings settings, Input input)
			throws Game.Error {
		game.options.set(Input.Options.WAIT_FOR_TRICKING_10_CHECK);
		listener.onTrickingTenCheckRequested(game);
		return State.Result.SHOW_OPTIONS;
	}
}
