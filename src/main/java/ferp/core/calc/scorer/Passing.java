/*
 * Scores a deal with no declarer, where each player's tricks are charged against the fewest anyone
 * took. getTrickCost turns the settings' base cost and progression into the price of one trick for
 * the current or previous set. update uses that price to credit players who took nothing and to
 * charge the rest by their excess over the lowest count. statistics tallies each player's passing
 * sets and tricks.
 */
package ferp.core.calc.scorer;

import ferp.core.calc.Calculator;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.game.Statistics;
import ferp.core.player.Player;

public class Passing extends Scorer {
    public static final Passing instance = new Passing();
    
    // previous: cost of the set before the current one in the passing sequence
    public static int getTrickCost(Game game, Settings settings, boolean previous) {
        // The base cost is the enum position plus one, so the first constant costs 1 per trick.
        int initCost = settings.passingTrickCost.ordinal() + 1;
        int sets = previous ? game.consequentPassingSets - 1 : game.consequentPassingSets;
        
        // during all-pass phases the progression advances once per three sets
        if (game.isInitialAllPassInProgress(settings) || game.finalAllPassInProgress) {
            // Integer division, so sets 0 to 2 share one step, 3 to 5 the next, and so on.
            sets /= 3;
        }
        
        // Examples with base 2: PP_123123 at sets 4 gives (4%3+1)*2 = 4; PP_1244 at sets 5 gives
        // 8; PP_1248 at sets 3 gives 8*2 = 16, and the shift is capped at 8, so the factor never
        // exceeds 256.
        switch (settings.passingProgression) {
            case PP_1111:
                return initCost;
            case PP_123123:
                return (sets % 3 + 1) * initCost;
            case PP_1233:
                return (sets < 2 ? sets + 1 : 3) * initCost;
            case PP_1244:
                return (sets < 2 ? sets + 1 : 4) * initCost;
            case PP_1234:
                return (sets + 1) * initCost;
            case PP_1248:
                return (1 << (sets > 8 ? 8 : sets)) * initCost;
            default:
                return 0;
        }
    }

    public static int getTrickCost(Game game, Settings settings) {
        return getTrickCost(game, settings, false);
    }
    
    @Override
    public void update(Game game, Settings settings, Calculator calculator) {
        // Any count below 10 lowers this, so the loop ends holding the lowest trick count among
        // the players.
        int min = 10;
        
        for (Player player: game.players()) {
            if (game.getTricks(player.id()) < min) {
                min = game.getTricks(player.id());
            }
        }
        
        final long trickCost = getTrickCost(game, settings);
        
        // A player with zero tricks is credited to the pool; the others are charged only for
        // tricks above the minimum, e.g. counts 2, 3, 5 charge 0, 1 and 3 tricks' cost.
        for (Player player: game.players()) {
            if (game.getTricks(player.id()) == 0) {
                calculator.writeToPool(game, settings, player, trickCost);
            }
            else {
                calculator.writeToMountain(game, player, (game.getTricks(player.id()) - min) * trickCost);
            }
        }
    }
    
    @Override
    public final void statistics(Game game) {
        Statistics.V2 stat = game.getStatistics();
        
        for (Player player: game.players()) {            
            stat.slices[player.id()].sets.passing++;
            stat.slices[player.id()].passingTricks += game.getTricks(player.id());
        }
    }
}
