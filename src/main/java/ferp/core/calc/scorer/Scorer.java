/*
 * Base for per-deal scoring, used through each subclass's static instance. score settles every
 * player's score and then runs the subclass's update, which writes pool, mountain and whist
 * entries. Next, balance converts every player's remaining pool and mountain into whists and
 * recomputes net balances. Last, the subclass records statistics.
 */
package ferp.core.calc.scorer;

import ferp.core.calc.Calculator;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.player.Player;
import ferp.core.player.Score;

public abstract class Scorer {
    
    public static void balance(Game game, Settings settings, Calculator calculator) {       
        final int factor = calculator.getNormalizeFactor();
        
        for (Player player: game.players()) {
            // The distance still left to the pool size becomes mountain at the calculator's
            // normalising factor.
            game.getScore(player.id()).mountain.delta = (settings.poolSize - game.getScore(player.id()).pool.current) * factor;
        }
        
        // Held in a long that starts at Integer.MAX_VALUE, so the first player's eventual mountain
        // replaces it.
        long min = Integer.MAX_VALUE;
        
        for (Player player: game.players()) {
            if (game.getScore(player.id()).mountain.eventual() < min) {
                min = game.getScore(player.id()).mountain.eventual();
            }
        }
        
        for (Player player: game.players()) {
            // Subtracting the smallest eventual mountain measures each player relative to the
            // lowest one.
            game.getScore(player.id()).mountain.delta -= min;
            
            if (game.getScore(player.id()).mountain.eventual() > 0) {
                // Every opponent writes ten thirds of the positive mountain as whists against this
                // player, e.g. 30 gives 100 each; the long cast keeps the multiplication from
                // overflowing int.
                long delta = (long) game.getScore(player.id()).mountain.eventual() * 10 / 3;
                
                for (Player opponent = game.next(player); opponent != player; opponent = game.next(opponent)) {
                    game.getScore(opponent.id()).whists[player.id()].delta = delta;
                }
            }
            else {
                // A player at or below the lowest gets its mountain delta cancelled against
                // current and no balancing whists.
                game.getScore(player.id()).mountain.delta = -game.getScore(player.id()).mountain.current;
                
                for (Player opponent = game.next(player); opponent != player; opponent = game.next(opponent)) {
                    game.getScore(opponent.id()).whists[player.id()].delta = 0;
                }
            }
        }
        
        for (Player player: game.players()) {            
            Score score = game.getScore(player.id());
            
            long balance = score.balance2.current;
            // The net balance is rebuilt from scratch each time. Its delta is the change since the
            // previous value, which is also stored as the statistics score.
            score.balance2.current = 0;
            
            for (Player other = game.next(player); other != player; other = game.next(other)) {
                score.balance2.current += 
                        score.whists[other.id()].eventual() - 
                        game.getScore(other.id()).whists[player.id()].eventual();
            }
            
            score.balance2.delta = score.balance2.current - balance;
            game.getStatistics().slices[player.id()].score = score.balance2.current;
        }
    }

    public void score(Game game, Settings settings, Calculator calculator) {
        // Settling runs before any writes, and balance runs after update so that it works from the
        // scores as update left them.
        for (Player player: game.players()) {
            game.getScore(player.id()).settle();
        }
        
        update(game, settings, calculator);
        balance(game, settings, calculator);
        statistics(game);
    }
    
    public abstract void update(Game game, Settings settings, Calculator calculator);
    public abstract void statistics(Game game);
}
