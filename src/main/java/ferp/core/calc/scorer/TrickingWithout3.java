/*
 * Scores a contract the declarer concedes three tricks short: the mountain is charged three times
 * the failure cost, and statistics counts the event and records the contract with three fewer
 * tricks.
 */
package ferp.core.calc.scorer;

import ferp.core.calc.Calculator;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.game.Statistics;

public class TrickingWithout3 extends Scorer {
    public static final TrickingWithout3 instance = new TrickingWithout3();

    @Override
    public final void update(Game game, Settings settings, Calculator calculator) {
        int cost = calculator.getPlayCostFailure(game.contract());
        calculator.writeToMountain(game, game.declarer(), cost * 3);
    }

    @Override
    public final void statistics(Game game) {
        Statistics.V2 stat = game.getStatistics();
        ++stat.slices[game.player.declarer].without3;
        // e.g. contract 8 records 5 tricks.
        stat.add(game.player.declarer, game.contract(), game.contract() - 3);
    }

}
