/*
 * Scores a contract the declarer must win with all ten tricks. A full sweep credits the pool at
 * the contract's success cost. Otherwise the declarer's mountain and the whists from both
 * neighbours against the declarer are each charged the failure cost per missing trick. statistics
 * only records the contract and the tricks taken.
 */
package ferp.core.calc.scorer;

import ferp.core.calc.Calculator;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.player.Player;

public class Tricking10 extends Scorer {
    public static final Tricking10 instance = new Tricking10();
    
    @Override
    public final void update(Game game, Settings settings, Calculator calculator) {
        if (game.getDeclarerTricks() == 10) {
            calculator.writeToPool(game, settings, game.declarer(), calculator.getPlayCostSuccess(game.contract()));
        }
        else {
            int cost = calculator.getPlayCostFailure(game.contract());
            // e.g. 8 tricks at failure cost c put 2c on the mountain, and each neighbour writes
            // 2c.
            int dtricks = 10 - game.getDeclarerTricks();
            Player declarer = game.declarer();
            Player player0 = game.previous(declarer);
            Player player1 = game.next(declarer);
            calculator.writeToMountain(game, declarer, cost * dtricks);
            calculator.writeToWhists(game, player0, declarer, cost * dtricks);
            calculator.writeToWhists(game, player1, declarer, cost * dtricks);
        }
    }
    
    @Override
    public final void statistics(Game game) {
        game.getStatistics().add(game.declarer().id(), game.contract(), game.getDeclarerTricks());
    }
}
