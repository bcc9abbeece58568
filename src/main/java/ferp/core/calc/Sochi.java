/*
 * Sochi scoring uses equal costs in every column. A player is closed exactly when their pool
 * equals `poolSize`, and the game is closed when all players are. `writeToPool` caps the pool at
 * `poolSize`, moves overflow into the opponents' pools at ten whists per unit, and takes any rest
 * off the player's own mountain.
 */
package ferp.core.calc;

import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.player.Player;

public class Sochi extends Calculator
{
    /**
     * A scratch array that each `writeToPool` call reuses to hold the two opponents in help order.
     * It lives in the one instance shared per flavor.
     */
    private final Player[] players = new Player[2];

    public Sochi()
    {
        costs[0] = new int[] {2, 2, 2, 2};
        costs[1] = new int[] {4, 4, 4, 4};
        costs[2] = new int[] {6, 6, 6, 6};
        costs[3] = new int[] {8, 8, 8, 8};
        costs[4] = new int[] {10, 10, 10, 10};
    }

    public static void main(String[] args)
    {
    }

    @Override
    public boolean closed(Game game, Settings settings, Player player)
    {
        return game.getScore(player.id()).pool.current == settings.poolSize;
    }

    @Override
    public int getNormalizeFactor()
    {
        return 1;
    }

    @Override
    public void writeToPool(Game game, Settings settings, Player player, long amount)
    {
        long availableAmount = settings.poolSize - game.getScore(player.id()).pool.current;

        // Overflow example: `poolSize` 10, pool 8 and amount 5 give room 2 and overflow 3.
        // Opponents at 9 and 7 take 1 and 2, for 10 and 20 whists, and the player's pool is then
        // filled with 2.
        if (availableAmount < amount) {
            long halfHelp = (amount - availableAmount);
            Player p1 = game.next(player);
            Player p2 = game.next(p1);
            long poolP1 = game.getScore(p1.id()).pool.current;
            long poolP2 = game.getScore(p2.id()).pool.current;

            // the opponent with the bigger pool gets help first
            if (poolP1 >= poolP2) {
                players[0] = p1;
                players[1] = p2;
            }
            else {
                players[0] = p2;
                players[1] = p1;
            }

            long m;

            for (Player sorted : players) {
                m = Math.min(settings.poolSize - game.getScore(sorted.id()).pool.current, halfHelp);
                game.getScore(sorted.id()).pool.add(m);
                writeToWhists(game, player, sorted, m * 10);
                halfHelp -= m;
            }

            // Overflow still left after both opponents' pools are full lowers the player's
            // mountain, by at most its current value.
            if (halfHelp > 0) {
                m = Math.min(game.getScore(player.id()).mountain.current, halfHelp);
                writeToMountain(game, player, -m);
            }

            super.writeToPool(game, settings, player, availableAmount);
        }
        else {
            super.writeToPool(game, settings, player, amount);
        }
    }

    @Override
    public boolean closed(Game game, Settings settings)
    {
        for (Player player : game.players()) {
            if (!closed(game, settings, player)) {
                return false;
            }
        }

        return true;
    }
}
