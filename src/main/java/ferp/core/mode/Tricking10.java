/*
 * Tricking mode whose game is always open: initialize forces the OPEN type after the base setup,
 * and score runs the calculator's tricking10 rules before the base counter reset.
 */
package ferp.core.mode;

import ferp.core.calc.Calculator;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.player.Player;
import ferp.core.player.Profile;

public class Tricking10 extends TrickingBase {
    @Override
    public int initialize(Game.Listener listener, Profile profile, Game game, Settings settings) throws Game.Error {
        final int result = super.initialize(listener, profile, game, settings);
        game.type = Game.Type.OPEN;
        return result;
    }

    @Override
    public void score(Game game, Settings settings) {
        Calculator.get(settings.gameFlavor).tricking10(game, settings);
        super.score(game, settings);
    }

    @Override
    public Player mover(Game game, Settings settings) {
        final Bid bid = game.getCurrentPlayerBid().current;

        // The declarer and any player whose current bid is whist or check10 get the base mover;
        // for anyone else the opponent is chosen as mover.
        if(game.current() == game.declarer() || bid.isWhist() || bid.isCheck10()) {
            return super.mover(game, settings);
        }
        else {
            return game.opponent();
        }
    }
}
