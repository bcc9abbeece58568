/*
 * Shows the pool after a set. Online, an interrupted or finished game goes straight to end;
 * otherwise all players meet in the set-over rendezvous. Offline, showPool2 is queued to act on
 * the user's choice. On timeout the choice becomes CONTINUE and showPool2 is queued.
 */
package ferp.core.state;

import ferp.core.calc.Calculator;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.player.Profile;

public class ShowPool1 extends State {
    @Override
    public int process(Game.Listener listener, Profile profile, Game game, Settings settings, Input input) throws Game.Error {
        game.options.clear();
        save(profile);
        game.options.set(Input.Options.WAIT_FOR_POOL);
        // show the pool
        listener.showPool(game);
        // if an interruption or a game over hits, then there's no continue
        if (profile.online) {
            if (game.interrupted() || Calculator.get(settings.gameFlavor).over(game, settings)) {
                game.set(end);
            } else {
                // enter makes the rendezvous the current state itself, so no game.set is needed
                // here.
                rendezvousSetOver.enter(listener, game);
            }
        } else {
            game.set(showPool2);
        }
        return 0;
    }

    @Override
    public final int timeout(Game.Listener listener, Profile profile, Game game, Settings settings, Input input) {
        // A timeout counts as choosing to continue.
        game.input.puc = Input.PoolUserChoice.CONTINUE;
        game.set(showPool2);
        return 1;
    }
}
