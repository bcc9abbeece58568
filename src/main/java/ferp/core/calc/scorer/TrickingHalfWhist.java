/*
 * Scores a contract where one defender half-whists. The declarer gets the pool credit whatever
 * tricks were taken, and the player returned by half writes whists for the expected standing-whist
 * count at the whist success cost. statistics records the declarer's contract and tricks and
 * counts a pass for each other player.
 */
package ferp.core.calc.scorer;

import ferp.core.calc.Calculator;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.game.Statistics;
import ferp.core.player.Player;

public class TrickingHalfWhist extends Scorer {
    public static final TrickingHalfWhist instance = new TrickingHalfWhist();
    
    @Override
    public final void update(Game game, Settings settings, Calculator calculator) {
        final int contract = game.contract();
        
        calculator.writeToPool(game, settings, game.declarer(), 
                calculator.getPlayCostSuccess(contract));
        // The amount depends only on the contract, not on the tricks actually taken.
        calculator.writeToWhists(game, game.half(), game.declarer(), 
                calculator.getWhistCostSuccess(contract) * Calculator.getExpectedStandingWhists(contract));
    }

    @Override
    public final void statistics(Game game) {
        Statistics.V2 stat = game.getStatistics();
        
        for (Player player: game.players()) {
            if (player == game.declarer()) {
                stat.add(player.id(), game.contract(), game.getDeclarerTricks());
            }
            else {
                ++stat.slices[player.id()].passes;
            }
        }
    }
}
