/*
 * Leningrad scoring: a whist success and a play failure each cost twice a play success. The pool
 * closes for everyone at once when the three pools together reach three times `poolSize`, and the
 * normalize factor is 2.
 */
package ferp.core.calc;

import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.player.Player;

public class Leningrad extends Calculator
{
    public Leningrad()
    {
        costs[0] = new int[] {2, 4, 4, 2};
        costs[1] = new int[] {4, 8, 8, 4};
        costs[2] = new int[] {6, 12, 12, 6};
        costs[3] = new int[] {8, 16, 16, 8};
        costs[4] = new int[] {10, 20, 20, 10};
    }

    @Override
    public boolean closed(Game game, Settings settings)
    {
        int sum = 0;

        for (Player player : game.players()) {
            sum += game.getScore(player.id()).pool.current;
        }

        // With `poolSize` 10, for example, every player counts as closed once the pools add up to
        // 30, whoever holds them.
        return sum >= settings.poolSize * 3;
    }

    @Override
    public boolean closed(Game game, Settings settings, Player player)
    {
        return closed(game, settings);
    }

    @Override
    public int getNormalizeFactor()
    {
        return 2;
    }
}
