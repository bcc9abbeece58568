/*
 * Clears the options and saves, then waits for a touch while the initial position is shown. It
 * queues showPool1 so the next step returns to the pool.
 */
package ferp.core.state;

import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.player.Profile;

public class ShowInitialPosition extends State {
    @Override
    public int process(Game.Listener listener, Profile profile, Game game, Settings settings, Input input) throws Game.Error {
        game.options.clear();
        save(profile);
        game.options.set(Input.Options.WAIT_FOR_TOUCH);
        listener.onShowInitialPosition(game, settings);
        game.set(showPool1);
        return 0;
    }
}
