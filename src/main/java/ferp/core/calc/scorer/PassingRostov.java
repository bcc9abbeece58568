/*
 * Passing variant in which the players with the fewest tricks write whists against every other
 * player instead of the others taking mountain charges. Anyone with no tricks also gets a pool
 * credit at the level-6 success cost. A first pass over the players splits them into whisters and
 * scorers, and a second pass writes the whists.
 */
package ferp.core.calc.scorer;

import ferp.core.calc.Calculator;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.player.Player;

import java.util.LinkedList;

public class PassingRostov extends Passing {
    public static final PassingRostov instance = new PassingRostov();
    
    @Override
    public final void update(Game game, Settings settings, Calculator calculator) {
        LinkedList<Player> whisters = new LinkedList<Player>();
        LinkedList<Player> scorers = new LinkedList<Player>();
        
        int min = 10;
        
        for (Player player: game.players()) {
            if (game.getTricks(player.id()) == 0) {
                // Trick counts can't go below zero, so a zero-trick player is always among the
                // lowest and also receives whists.
                calculator.writeToPool(game, settings, player, calculator.getPlayCostSuccess(6));
            }
            
            // players with the fewest tricks collect whists from all the others
            if (game.getTricks(player.id()) <= min) {
                if (game.getTricks(player.id()) < min) {
                    // A new lower count demotes everyone held so far into scorers.
                    scorers.addAll(whisters);
                    whisters.clear();
                }
                
                whisters.add(player);
                min = game.getTricks(player.id());
            }
            else {
                scorers.add(player);
            }
        }
        
        for (Player w: whisters) for (Player s: scorers) {
            // Each scorer's tricks times 5 are split evenly among the tied whisters with integer
            // division, e.g. counts 1, 1, 4 give each whister 4*5/2 = 10 against the third player.
            calculator.writeToWhists(game, w, s, game.getTricks(s.id()) * 5 / whisters.size());
        }
    }
}
