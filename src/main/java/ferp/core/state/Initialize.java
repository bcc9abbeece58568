/*
 * Runs the mode's initialize and moves on to the input-options state only if initialize didn't
 * switch state itself. It saves the profile afterwards and passes on the mode's result.
 */
package ferp.core.state;

import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.log.Log;
import ferp.core.player.Profile;
import lombok.SneakyThrows;

public final class Initialize extends State {
    @Override
    @SneakyThrows
    public final int process(Game.Listener listener, Profile profile, Game game, Settings settings, Input input) {
        Log.debug("FERP", "initializing mode " + game.mode());
        int res = game.mode().initialize(listener, profile, game, settings);
        // If initialize already picked the next state, that choice stands.
        if (game.state() == this) {
            game.set(gio);
        }
        save(profile);
        return res;
    }
}
