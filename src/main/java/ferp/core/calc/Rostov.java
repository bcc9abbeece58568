/*
 * Rostov scoring on top of Sochi's full-pool rule. Pool writes are halved and capped at
 * `poolSize`; the overflow fills the open opponents' pools, and the same half is then taken off
 * the player's mountain, with the open opponents' mountains drawn on once it is empty. Each unit
 * moved to an opponent is paid as `HELP_FACTOR` whists. Whatever no opponent can absorb goes to
 * `complete`, which charges five whists per tick or adds half to an open opponent's mountain. A
 * player counts as closed only with a full pool and an empty mountain.
 */
package ferp.core.calc;

import ferp.core.calc.scorer.PassingRostov;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.player.Player;

import java.util.Collections;
import java.util.LinkedList;

public class Rostov extends Sochi
{
    private static final int HELP_FACTOR = 10;

    /**
     * Sochi's constructor runs first, then these rows replace its cost table; here a whist failure
     * costs half a play success.
     */
    public Rostov()
    {
        costs[0] = new int[] {2, 2, 2, 1};
        costs[1] = new int[] {4, 4, 4, 2};
        costs[2] = new int[] {6, 6, 6, 3};
        costs[3] = new int[] {8, 8, 8, 4};
        costs[4] = new int[] {10, 10, 10, 5};
    }

    @Override
    public boolean closed(Game game, Settings settings, Player player)
    {
        return super.closed(game, settings, player) && game.getScore(player.id()).mountain.current == 0;
    }

    public final void complete(Game game, Settings settings, Player player, long ticks, boolean fromPool)
    {
        Player p1 = game.next(player);
        Player p2 = game.next(p1);
        boolean closed1 = closed(game, settings, p1);
        boolean closed2 = closed(game, settings, p2);
        // Integer division: with 3 leftover ticks, an open opponent's mountain gets 1, while full
        // whists are 15.
        long ticksHalf = ticks / 2;
        long ticksFull = ticks * 5;

        // When both opponents are closed, each receives five whists per tick whatever `fromPool`
        // says.
        if (closed1 && closed2) {
            writeToWhists(game, player, p1, ticksFull);
            writeToWhists(game, player, p2, ticksFull);
        }
        else if (fromPool) {
            if (closed1) {
                writeToWhists(game, player, p1, ticksFull);
            }
            else {
                writeToMountain(game, p1, ticksHalf);
            }

            if (closed2) {
                writeToWhists(game, player, p2, ticksFull);
            }
            else {
                writeToMountain(game, p2, ticksHalf);
            }
        }
        else {
            // Drawing from mountains: p1's mountain goes first, then p2's, each unit paying
            // `HELP_FACTOR` whists, and any ticks left cost five whists each to both. For example,
            // with ticks 4, p1's mountain 3 and p2's 0, p1 loses 3 and gets 30 whists, then the
            // last tick gives 5 whists to each.
            long m;

            if (game.getScore(p1.id()).mountain.current > 0) {
                m = Math.min(game.getScore(p1.id()).mountain.current, ticks);

                writeToMountain(game, p1, -m);
                writeToWhists(game, player, p1, m * HELP_FACTOR);

                ticks -= m;
            }

            if (ticks > 0 && game.getScore(p2.id()).mountain.current > 0) {
                m = Math.min(game.getScore(p2.id()).mountain.current, ticks);

                writeToMountain(game, p2, -m);
                writeToWhists(game, player, p2, m * HELP_FACTOR);

                ticks -= m;
            }

            if (ticks > 0) {
                // Recomputed because ticks shrank in the steps above.
                ticksFull = ticks * 5;
                writeToWhists(game, player, p1, ticksFull);
                writeToWhists(game, player, p2, ticksFull);
            }
        }
    }

    @Override
    public int getMissedTrickCost(int tricks)
    {
        // Always `HELP_FACTOR`, whatever the trick count, rather than the cost table value
        // `Calculator` reads.
        return HELP_FACTOR;
    }

    // open opponents, the one with the bigger pool (or, on a tie, the smaller mountain) first
    public final LinkedList getOpponentsSortedByHelpOrder(Game game, Settings settings, Player player)
    {
        LinkedList opponents = new LinkedList();
        Player p1 = game.next(player);
        Player p2 = game.next(p1);

        if (!closed(game, settings, p1)) {
            opponents.add(p1);
        }

        if (!closed(game, settings, p2)) {
            opponents.add(p2);
        }

        // Ordering matters only when both opponents are open; the list may hold zero, one or two
        // players.
        if (opponents.size() >= 2) {
            long pool1 = game.getScore(p1.id()).pool.current;
            long pool2 = game.getScore(p2.id()).pool.current;

            if (pool1 <= pool2) {
                if (pool1 != pool2 || game.getScore(p1.id()).mountain.current > game.getScore(p2.id()).mountain.current) {
                    Collections.reverse(opponents);
                }
            }
        }

        return opponents;
    }

    @Override
    public void passing(Game game, Settings settings)
    {
        PassingRostov.instance.score(game, settings, this);
    }

    public final void reduceFromMountain(Game game, Settings settings, Player player, long ticks, boolean fromPool)
    {
        // With enough mountain, subtract and stop; otherwise clear the mountain and pass on the
        // rest. For example, mountain 3 and ticks 8 leaves 5.
        if (game.getScore(player.id()).mountain.current >= ticks) {
            game.getScore(player.id()).mountain.add(-ticks);
            return;
        }
        else {
            ticks -= game.getScore(player.id()).mountain.current;

            if (game.getScore(player.id()).mountain.current > 0) {
                game.getScore(player.id()).mountain.add(-game.getScore(player.id()).mountain.current);
            }
        }

        LinkedList helpers = getOpponentsSortedByHelpOrder(game, settings, player);
        long m;

        // Each helper in help order loses up to the remaining ticks from its mountain, and the
        // player owes `HELP_FACTOR` whists per unit taken.
        for (Object helper : helpers) {
            Player p = (Player) helper;

            m = Math.min(ticks, game.getScore(p.id()).mountain.current);

            if (m > 0) {
                game.getScore(p.id()).mountain.add(-m);
                writeToWhists(game, player, p, m * HELP_FACTOR);
                ticks -= m;
            }
        }

        // Ticks that no mountain could absorb are settled in `complete`.
        if (ticks > 0) {
            complete(game, settings, player, ticks, fromPool);
        }
    }

    @Override
    public void writeToPool(Game game, Settings settings, Player player, long amount)
    {
        // `super.closed` is Sochi's pool-only test. Once all three pools are full, the whole
        // amount, not halved, goes against the mountain instead.
        if (super.closed(game, settings, game.player(0)) && super.closed(game, settings, game.player(1)) && super.closed(game, settings, game.player(2))) {
            reduceFromMountain(game, settings, player, amount, false);
            return;
        }

        // Half the amount goes to the pool; amount 5 gives 2, for example. With `poolSize` 10 and
        // pool 9 the target is 11, so the pool fills to 10 and 1 goes to the helpers.
        long addAmount = amount / 2;
        long target = game.getScore(player.id()).pool.current + addAmount;

        if (target <= settings.poolSize) {
            game.getScore(player.id()).pool.add(addAmount);
        }
        else {
            LinkedList helpers;
            long helpAmount = target - settings.poolSize;
            long m;

            if (game.getScore(player.id()).pool.current != settings.poolSize) {
                game.getScore(player.id()).pool.add(settings.poolSize - game.getScore(player.id()).pool.current);
            }

            helpers = getOpponentsSortedByHelpOrder(game, settings, player);

            for (Object helper : helpers) {
                Player p = (Player) helper;

                m = Math.min(helpAmount, settings.poolSize - game.getScore(p.id()).pool.current);

                if (m > 0) {
                    game.getScore(p.id()).pool.add(m);
                    writeToWhists(game, player, p, m * HELP_FACTOR);
                    helpAmount -= m;
                }
            }

            if (helpAmount > 0) {
                complete(game, settings, player, helpAmount, true);
            }
        }

        // The same halved amount is also taken off the player's mountain, moving on to helpers and
        // `complete` when the mountain runs out.
        reduceFromMountain(game, settings, player, addAmount, true);
    }
}
