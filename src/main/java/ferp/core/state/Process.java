/*
 * Handles the current player's move. It queues gio, the input-options state, and then runs the
 * mode's process. It resets the consumed input and options, saves, and returns the mode's result.
 */
package ferp.core.state;

import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.log.Log;
import ferp.core.player.Profile;
import lombok.SneakyThrows;

public final class Process extends State {
    @Override
    @SneakyThrows
    public final int process(Game.Listener listener, Profile profile, Game game, Settings settings, Input input) {
        Log.debug("FERP", game.player(game.player.current) + ": processing");
        // Set before the mode runs, so a state chosen inside the mode's process replaces gio;
        // nothing afterwards overwrites it.
        game.set(gio);
        int res = game.mode().process(listener, game, settings, input);
        input.reset();
        game.options.clear();
        save(profile);
        return res;
    }
}
