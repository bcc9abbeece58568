/*
 * Scores a contract won only when the declarer takes no tricks. update credits the declarer's pool
 * with the level-10 success cost on zero tricks, and otherwise charges the mountain per trick
 * taken; statistics records the same outcome in the declarer's slice.
 */
package ferp.core.calc.scorer;

import ferp.core.calc.Calculator;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.game.Statistics;

public class Misere extends Scorer {
    public static final Misere instance = new Misere();
    
    @Override
    public final void update(Game game, Settings settings, Calculator calculator) {
        if (game.getDeclarerTricks() == 0) {
            calculator.writeToPool(game, settings, game.declarer(), calculator.getPlayCostSuccess(10));
        }
        else {
            int cost = calculator.getPlayCostFailure(10);
            // The charge grows with every trick taken, e.g. three tricks at failure cost c charge
            // 3c.
            calculator.writeToMountain(game, game.declarer(), game.getDeclarerTricks() * cost);
        }
    }
    
    @Override
    public final void statistics(Game game) {
        Statistics.V2.Slice slice = game.getStatistics().slices[game.player.declarer];
        ++slice.misere.sets;
        if (game.getDeclarerTricks() == 0) {
            ++slice.misere.success;
        }
        else {
            // A failed set also adds its trick count, so the slice keeps how badly each failure
            // went.
            slice.misere.tricks += game.getDeclarerTricks();
        }
    }
}
