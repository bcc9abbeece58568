/*
 * Restores a saved game after a reload. A state queued with next(State) is applied once and then
 * cleared, so a later resume doesn't apply it again. A game saved at the start of a deal only
 * tells the listener that a new deal was restored and returns 1. Any other game is rebuilt by
 * Restore.game and returns 0.
 */
package ferp.core.state;

import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Restore;
import ferp.core.game.Settings;
import ferp.core.log.Log;
import ferp.core.mode.Mode;
import ferp.core.player.Profile;

public class Resume extends State {
    /**
     * The pending state to apply on the next process; null when there is none.
     */
    private State next;

    @Override
    public State next() {
        return next;
    }

    @Override
    public int process(Game.Listener listener, Profile profile, Game game, Settings settings, Input input) throws Game.Error {
        if (next != null) {
            game.set(next);
            next = null;
        }
        Log.debug("FERP", "resuming game, state: " + game.state() + ", mode: " + game.mode());
        // Dealing mode with the initialize state means no cards are on the table yet, so nothing
        // needs restoring.
        if (game.mode() == Mode.dealing && game.state() == initialize) {
            listener.onNewDealRestored();
            return 1;
        }
        Restore.game(listener, game, settings);
        return 0;
    }

    @Override
    public void next(State next) {
        this.next = next;
    }
}
