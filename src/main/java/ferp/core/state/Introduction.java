/*
 * Shows the introduction with the WAIT_FOR_INTRODUCTION flag set, queues initialize as the next
 * state, saves and returns 0.
 */
package ferp.core.state;

import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.player.Profile;

public class Introduction extends State {
    @Override
    public final int process(Game.Listener listener, Profile profile, Game game, Settings settings, Input input) {
        game.options.set(Input.Options.WAIT_FOR_INTRODUCTION);
        listener.showIntroduction(game, settings);
        game.set(initialize);
        save(profile);
        return 0;
    }
}
