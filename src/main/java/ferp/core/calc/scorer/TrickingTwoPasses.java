/*
 * Scores a contract that both defenders passed: update only credits the declarer's pool at the
 * contract's success cost, with no mountain or whist entries.
 */
package ferp.core.calc.scorer;

import ferp.core.calc.Calculator;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.game.Statistics;
import ferp.core.player.Player;

public class TrickingTwoPasses extends Scorer {
    public static final TrickingTwoPasses instance = new TrickingTwoPasses();

    @Override
    public final void update(Game game, Settings settings, Calculator calculator) {
        calculator.writeToPool(game, settings, game.declarer(), 
                calculator.getPlayCostSuccess(game.contract()));
    }

    @Override
    public final void statistics(Game game) {
        Statistics.V2 stat = game.getStatistics();
        int contract = game.contract();
        
        for (Player player: game.players()) {
            if (player == game.declarer()) {
                // The contract is recorded as its own trick count, so it counts as made; every
                // other player counts a pass.
                stat.add(player.id(), contract, contract);
            }
            else {
                ++stat.slices[player.id()].passes;
            }
        }
    }

}
