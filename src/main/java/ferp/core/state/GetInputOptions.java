/*
 * Clears the input options and lets the mode fill them for the current step. It queues process
 * only if the mode left this state in place, and returns the mode's result.
 */
package ferp.core.state;

import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.player.Profile;
import lombok.SneakyThrows;

public final class GetInputOptions extends State {
    @Override
    @SneakyThrows
    public final int process(Game.Listener listener, Profile profile, Game game, Settings settings, Input input) {
        game.options.clear();
        int res = game.mode().fill(listener, game, settings, input);
        // The identity check keeps a state chosen inside the mode's fill from being overwritten.
        if (game.state() == this) {
            game.set(process);
        }
        return res;
    }
}
