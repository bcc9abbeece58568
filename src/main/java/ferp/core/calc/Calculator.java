/*
 * Holds one set of scoring rules per game flavor. `get` returns the shared instance, which
 * supplies the trick cost tables and the methods that write to pool, mountain and whists. The
 * scoring methods hand the game, the settings and this calculator to singleton scorer objects. The
 * scorers call back into the cost getters and write methods, so a subclass that overrides
 * `writeToPool` or `closed` changes how every scorer records results. `over` decides when the game
 * ends from `closed` and the all-pass state kept in `Game` and `Settings`.
 */
package ferp.core.calc;

import ferp.core.calc.scorer.Misere;
import ferp.core.calc.scorer.Passing;
import ferp.core.calc.scorer.Tricking;
import ferp.core.calc.scorer.Tricking10;
import ferp.core.calc.scorer.TrickingHalfWhist;
import ferp.core.calc.scorer.TrickingTwoPasses;
import ferp.core.calc.scorer.TrickingWithout3;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.log.Log;
import ferp.core.player.Player;
import ferp.core.util.Convert;

public abstract class Calculator
{
    protected static final int EXPECTED_OPEN_WHISTS = 0;
    protected static final int EXPECTED_STANDING_WHISTS = 1;
    protected static final int PLAY_SUCCESS = 0;
    protected static final int WHISTS_SUCCESS = 1;
    protected static final int PLAY_FAIL = 2;
    protected static final int WHISTS_FAIL = 3;

    /**
     * Rows are picked by `Convert.index(tricks)`. Column `EXPECTED_OPEN_WHISTS` holds the open
     * value and `EXPECTED_STANDING_WHISTS` the standing one, so the first row gives 4 open and 2
     * standing.
     */
    private static final int[][] expectedWhists = {
            {4, 2},
            {2, 1},
            {1, 1},
            {1, 1},
            {1, 1}
    };

    /**
     * Indexed by flavor ordinal and filled once in the static block, so all games of a flavor
     * share one calculator and its fields. A flavor not set below stays null, and `get` returns
     * null for it.
     */
    private static Calculator[] calculators = new Calculator[Settings.GameFlavor.values().length];

    static {
        calculators[Settings.GameFlavor.SOCHI.ordinal()] = new Sochi();
        calculators[Settings.GameFlavor.LENINGRAD.ordinal()] = new Leningrad();
        calculators[Settings.GameFlavor.ROSTOV.ordinal()] = new Rostov();
    }

    public static Calculator get(Settings.GameFlavor flavor)
    {
        return calculators[flavor.ordinal()];
    }

    public static int getExpectedOpenWhists(int tricks)
    {
        return expectedWhists[Convert.index(tricks)][EXPECTED_OPEN_WHISTS];
    }

    public static int getExpectedStandingWhists(int tricks)
    {
        return expectedWhists[Convert.index(tricks)][EXPECTED_STANDING_WHISTS];
    }

    /**
     * Each subclass constructor fills the five rows, which are picked through `Convert.index`.
     * Each row holds four entries in the order `PLAY_SUCCESS`, `WHISTS_SUCCESS`, `PLAY_FAIL`,
     * `WHISTS_FAIL`, and the getters below read them.
     */
    protected int[][] costs = new int[5][];

    public int getMissedTrickCost(int tricks)
    {
        return costs[Convert.index(tricks)][WHISTS_SUCCESS];
    }

    public int getPlayCostFailure(int tricks)
    {
        return costs[Convert.index(tricks)][PLAY_FAIL];
    }

    public int getPlayCostSuccess(int tricks)
    {
        return costs[Convert.index(tricks)][PLAY_SUCCESS];
    }

    public int getWhistCostFailure(int tricks)
    {
        return costs[Convert.index(tricks)][WHISTS_FAIL];
    }

    public int getWhistCostSuccess(int tricks)
    {
        return costs[Convert.index(tricks)][WHISTS_SUCCESS];
    }

    public void misere(Game game, Settings settings)
    {
        // Each scoring call passes this calculator, so the scorer uses this flavor's costs and its
        // overridden write methods.
        Misere.instance.score(game, settings, this);
    }

    public boolean over(Game game, Settings settings)
    {
        Log.debug("FERP", "pool closed: " + closed(game, settings) + ", fapr=" + settings.finalAllPassRounds + ", fapip=" + game.finalAllPassInProgress + ", cps=" + game.consequentPassingSets);

        // The game can end only once the pool is closed and no initial all-pass is running.
        if (closed(game, settings) && !game.isInitialAllPassInProgress(settings)) {
            int fapr = settings.finalAllPassRounds;

            // With no final all-pass rounds set, the game ends at once. Otherwise it waits for
            // `fapr` rounds of three sets; for example, `fapr` 2 needs 6 consecutive passing sets.
            if (fapr == 0 || (game.finalAllPassInProgress && game.consequentPassingSets >= fapr * 3)) {
                return true;
            }
        }

        return false;
    }

    public void passing(Game game, Settings settings)
    {
        Passing.instance.score(game, settings, this);
    }

    public void tricking(Game game, Settings settings)
    {
        Tricking.instance.score(game, settings, this);
    }

    public void tricking10(Game game, Settings settings)
    {
        Tricking10.instance.score(game, settings, this);
    }

    public void trickingHalfWhist(Game game, Settings settings)
    {
        TrickingHalfWhist.instance.score(game, settings, this);
    }

    public void trickingTwoPasses(Game game, Settings settings)
    {
        TrickingTwoPasses.instance.score(game, settings, this);
    }

    public void trickingWithout3(Game game, Settings settings)
    {
        TrickingWithout3.instance.score(game, settings, this);
    }

    public void writeToMountain(Game game, Player player, long amount)
    {
        game.getScore(player.id()).mountain.add(amount);
    }

    /**
     * The base version adds straight to the pool with no cap; Sochi and Rostov override it to
     * handle amounts past `poolSize`.
     */
    public void writeToPool(Game game, Settings settings, Player player, long amount)
    {
        game.getScore(player.id()).pool.add(amount);
    }

    public void writeToWhists(Game game, Player loser, Player winner, long amount)
    {
        // The amount goes into the loser's score, in the whist slot indexed by the winner's id.
        game.getScore(loser.id()).whists[winner.id()].add(amount);
    }

    public abstract int getNormalizeFactor();

    public abstract boolean closed(Game game, Settings settings);

    public abstract boolean closed(Game game, Settings settings, Player player);
}
