/*
 * Ends a round: it logs the round number, queues summarize, and returns whatever the mode's chill
 * returns.
 */
package ferp.core.state;

import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.log.Log;
import ferp.core.player.Profile;

public final class Chill extends State {
    @Override
    public final int process(Game.Listener listener, Profile profile, Game game, Settings settings, Input input) {
        Log.debug("FERP", "ending round " + game.rounds);
        // The next state is queued before the mode's chill runs.
        game.set(summarize);
        return game.mode().chill(listener, game, settings);
    }
}
