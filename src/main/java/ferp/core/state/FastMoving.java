/*
 * Asks for fast moving: it sets the WAIT_FOR_FAST_MOVING flag, notifies the listener and returns 0
 * without changing state.
 */
package ferp.core.state;

import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.player.Profile;

public class FastMoving extends State {
    @Override
    public int process(Game.Listener listener, Profile profile, Game game, Settings settings, Input input) throws Game.Error {
        game.options.set(Input.Options.WAIT_FOR_FAST_MOVING);
        listener.onFastMovingRequested(game);
        return 0;
    }
}
