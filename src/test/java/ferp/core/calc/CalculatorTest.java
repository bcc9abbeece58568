package ferp.core.calc;

import ferp.core.ai.tree2.Score;
import ferp.core.card.Card.Suit;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.game.Settings.GameFlavor;
import ferp.core.mode.Mode;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Scoring of each kind of set in each flavour, through the modes' score() as State.score calls it
 * (each goes to Calculator.get(settings.gameFlavor)), on sets laid out as bidding and contracting
 * leave them. Pool 20; Rostov mountains start at 10. A seat's result reads [M:mountain,P:pool,
 * W:its whists on seats 0,1,2] (Score.toString).
 */
public class CalculatorTest
{
    private static final GameFlavor[] FLAVORS = {GameFlavor.SOCHI, GameFlavor.LENINGRAD, GameFlavor.ROSTOV};

    private static Settings settings(GameFlavor flavor)
    {
        Settings settings = new Settings();

        settings.gameFlavor = flavor;
        return settings;
    }

    /** Seat 0 has declared contract, seats 1 and 2 answered, as Contracting.act and done leave it. */
    private static Game contracted(Settings settings, Bid contract, Bid answer1, Bid answer2)
    {
        Game game = new Game(settings, false);
        Bid[] bids = {contract, answer1, answer2};

        game.bid = contract;
        game.player.declarer = 0;
        game.player.half = game.player.opponent = game.player.passer = -1;

        for (int p = 0; p < 3; p++)
        {
            game.setBid(p, bids[p], bids[p]);

            if (p > 0 && bids[p].isPass())
            {
                game.player.passer = p;
                game.passers++;
            }
            else if (bids[p].isWhist())
            {
                game.player.opponent = p;
                game.whisters++;
            }
            else if (bids[p].isHalfWhist())
                game.player.half = p;
        }

        if (game.whisters == 2)
        {
            game.type = Game.Type.STANDING;
            game.player.opponent = game.player.passer = -1;
        }

        return game;
    }

    private static String scored(Mode mode, Game game, Settings settings, int... tricks)
    {
        for (int p = 0; p < tricks.length; p++)
            game.setTricks(p, tricks[p]);

        mode.score(game, settings);

        StringBuilder result = new StringBuilder();
        long balance = 0;

        for (int p = 0; p < 3; p++)
        {
            result.append(game.getScore(p));
            balance += game.getScore(p).balance2.current;
        }

        assertEquals("balances add up to nothing", 0, balance);
        return result.toString();
    }

    private static String tricking(GameFlavor flavor, Bid contract, Bid answer1, Bid answer2, int... tricks)
    {
        Settings settings = settings(flavor);

        return scored(Mode.tricking, contracted(settings, contract, answer1, answer2), settings, tricks);
    }

    @Test
    public void madeContractPaysTheDeclarerAndTheWhistersAndChargesMissingWhists()
    {
        String[][] expected = {
            // 7 spades, one whister, 7-2-1: the whister takes the passer's trick too
            {"[M:0,P:4,W:0,0,0][M:0,P:0,W:12,0,0][M:0,P:0,W:0,0,0]",
             "[M:0,P:4,W:0,0,0][M:0,P:0,W:24,0,0][M:0,P:0,W:0,0,0]",
             "[M:8,P:2,W:0,0,0][M:10,P:0,W:12,0,0][M:10,P:0,W:0,0,0]"},
            // 6 spades, one whister, 8-1-1: two of the four expected whists missing
            {"[M:0,P:2,W:0,0,0][M:4,P:0,W:4,0,0][M:0,P:0,W:0,0,0]",
             "[M:0,P:2,W:0,0,0][M:4,P:0,W:8,0,0][M:0,P:0,W:0,0,0]",
             "[M:9,P:1,W:0,0,0][M:12,P:0,W:4,0,0][M:10,P:0,W:0,0,0]"},
            // 6 spades, two whisters, 7-2-1: the second whister misses one of his two
            {"[M:0,P:2,W:0,0,0][M:0,P:0,W:4,0,0][M:2,P:0,W:2,0,0]",
             "[M:0,P:2,W:0,0,0][M:0,P:0,W:8,0,0][M:2,P:0,W:4,0,0]",
             "[M:9,P:1,W:0,0,0][M:10,P:0,W:4,0,0][M:11,P:0,W:2,0,0]"}};

        for (int f = 0; f < 3; f++)
        {
            assertEquals(expected[0][f], tricking(FLAVORS[f], Bid.play(Suit.SPADES, 7), Bid.whist(0), Bid.pass(), 7, 2, 1));
            assertEquals(expected[1][f], tricking(FLAVORS[f], Bid.play(Suit.SPADES, 6), Bid.whist(0), Bid.pass(), 8, 1, 1));
            assertEquals(expected[2][f], tricking(FLAVORS[f], Bid.play(Suit.SPADES, 6), Bid.whist(0), Bid.whist(0), 7, 2, 1));
        }
    }

    @Test
    public void failedContractGoesToTheMountainAndPaysTheDefendersByWhistType()
    {
        // 7 spades, seat 1 whists, 5-3-2: two tricks down
        String[] greedy = {
            "[M:8,P:0,W:0,0,0][M:0,P:0,W:28,0,0][M:0,P:0,W:8,0,0]",
            "[M:16,P:0,W:0,0,0][M:0,P:0,W:56,0,0][M:0,P:0,W:16,0,0]",
            "[M:18,P:0,W:0,0,0][M:10,P:0,W:40,0,0][M:10,P:0,W:20,0,0]"};

        for (int f = 0; f < 3; f++)
            assertEquals(greedy[f], tricking(FLAVORS[f], Bid.play(Suit.SPADES, 7), Bid.whist(0), Bid.pass(), 5, 3, 2));

        // the gentleman's whist splits the same whists evenly between whister and passer
        Settings settings = settings(GameFlavor.SOCHI);

        settings.whistType = Settings.WhistType.GENTLEMAN;
        assertEquals("[M:8,P:0,W:0,0,0][M:0,P:0,W:18,0,0][M:0,P:0,W:18,0,0]",
                     scored(Mode.tricking, contracted(settings, Bid.play(Suit.SPADES, 7), Bid.whist(0), Bid.pass()), settings, 5, 3, 2));
    }

    @Test
    public void contractNobodyWhistsIsScoredAsMadeWithoutPlay()
    {
        String[] passed = {
            "[M:0,P:6,W:0,0,0][M:0,P:0,W:0,0,0][M:0,P:0,W:0,0,0]",
            "[M:0,P:6,W:0,0,0][M:0,P:0,W:0,0,0][M:0,P:0,W:0,0,0]",
            "[M:7,P:3,W:0,0,0][M:10,P:0,W:0,0,0][M:10,P:0,W:0,0,0]"};
        // the half whister is paid for the two whists expected against six
        String[] halfWhisted = {
            "[M:0,P:2,W:0,0,0][M:0,P:0,W:0,0,0][M:0,P:0,W:4,0,0]",
            "[M:0,P:2,W:0,0,0][M:0,P:0,W:0,0,0][M:0,P:0,W:8,0,0]",
            "[M:9,P:1,W:0,0,0][M:10,P:0,W:0,0,0][M:10,P:0,W:4,0,0]"};

        for (int f = 0; f < 3; f++)
        {
            Settings settings = settings(FLAVORS[f]);
            Game game = contracted(settings, Bid.play(Suit.HEARTS, 8), Bid.pass(), Bid.pass());

            assertEquals(passed[f], scored(Mode.contracting, game, settings));
            assertEquals(8, game.getDeclarerTricks());

            game = contracted(settings, Bid.play(Suit.HEARTS, 6), Bid.pass(), Bid.halfWhist(0));
            assertEquals(halfWhisted[f], scored(Mode.contracting, game, settings));
            assertEquals(8, game.getDeclarerTricks());
        }
    }

    @Test
    public void withoutThreeCostsThreeTricksDown()
    {
        String[] expected = {
            "[M:12,P:0,W:0,0,0][M:0,P:0,W:0,0,0][M:0,P:0,W:0,0,0]",
            "[M:24,P:0,W:0,0,0][M:0,P:0,W:0,0,0][M:0,P:0,W:0,0,0]",
            "[M:22,P:0,W:0,0,0][M:10,P:0,W:0,0,0][M:10,P:0,W:0,0,0]"};

        for (int f = 0; f < 3; f++)
        {
            Settings settings = settings(FLAVORS[f]);
            Game game = contracted(settings, Bid.play(Suit.HEARTS, 7), Bid.pass(), Bid.pass());

            // Contracting.act keeps the declared contract as the declarer's bid
            game.bid = Bid.without3();
            assertEquals(expected[f], scored(Mode.contracting, game, settings));
        }
    }

    @Test
    public void misereWinsTheTopPriceOrPaysItForEveryTrick()
    {
        String[][] expected = {
            {"[M:0,P:10,W:0,0,0][M:0,P:0,W:0,0,0][M:0,P:0,W:0,0,0]", "[M:20,P:0,W:0,0,0][M:0,P:0,W:0,0,0][M:0,P:0,W:0,0,0]"},
            {"[M:0,P:10,W:0,0,0][M:0,P:0,W:0,0,0][M:0,P:0,W:0,0,0]", "[M:40,P:0,W:0,0,0][M:0,P:0,W:0,0,0][M:0,P:0,W:0,0,0]"},
            {"[M:5,P:5,W:0,0,0][M:10,P:0,W:0,0,0][M:10,P:0,W:0,0,0]", "[M:30,P:0,W:0,0,0][M:10,P:0,W:0,0,0][M:10,P:0,W:0,0,0]"}};

        for (int f = 0; f < 3; f++)
            for (int tricks = 0; tricks < 2; tricks++)
            {
                Settings settings = settings(FLAVORS[f]);
                Game game = contracted(settings, Bid.misere(), Bid.pass(), Bid.pass());

                assertEquals(expected[f][tricks], scored(Mode.misere, game, settings, 2 * tricks, 5, 5 - 2 * tricks));
            }
    }

    @Test
    public void tenTricksGameFailsOnAnyTrickLost()
    {
        String[][] expected = {
            {"[M:0,P:10,W:0,0,0][M:0,P:0,W:0,0,0][M:0,P:0,W:0,0,0]", "[M:10,P:0,W:0,0,0][M:0,P:0,W:10,0,0][M:0,P:0,W:10,0,0]"},
            {"[M:0,P:10,W:0,0,0][M:0,P:0,W:0,0,0][M:0,P:0,W:0,0,0]", "[M:20,P:0,W:0,0,0][M:0,P:0,W:20,0,0][M:0,P:0,W:20,0,0]"},
            {"[M:5,P:5,W:0,0,0][M:10,P:0,W:0,0,0][M:10,P:0,W:0,0,0]", "[M:20,P:0,W:0,0,0][M:10,P:0,W:10,0,0][M:10,P:0,W:10,0,0]"}};

        for (int f = 0; f < 3; f++)
            for (int lost = 0; lost < 2; lost++)
            {
                Settings settings = settings(FLAVORS[f]);
                Game game = contracted(settings, Bid.play(Suit.NONE, 10), Bid.whist(0), Bid.pass());

                assertEquals(expected[f][lost], scored(Mode.tricking10, game, settings, 10 - lost, lost, 0));
            }
    }

    @Test
    public void allPassChargesTricksAboveTheLowestAndRewardsNone()
    {
        String[] expected = {
            "[M:0,P:1,W:0,0,0][M:4,P:0,W:0,0,0][M:6,P:0,W:0,0,0]",
            "[M:0,P:1,W:0,0,0][M:4,P:0,W:0,0,0][M:6,P:0,W:0,0,0]",
            // Rostov: the lowest takes whists of five a trick from the others
            "[M:9,P:1,W:0,20,30][M:10,P:0,W:0,0,0][M:10,P:0,W:0,0,0]"};

        for (int f = 0; f < 3; f++)
        {
            Settings settings = settings(FLAVORS[f]);
            Game game = new Game(settings, false);

            for (int p = 0; p < 3; p++)
                game.setBid(p, Bid.pass(), Bid.pass());

            game.passers = 3;
            assertEquals(expected[f], scored(Mode.passing, game, settings, 0, 4, 6));
            assertEquals(1, game.consequentPassingSets);
        }

        // the trick price grows with the passing sets in a row (1 2 3 1 2 3 by default) and, in an
        // all-pass circle, once every three sets
        Settings settings = settings(GameFlavor.SOCHI);
        Game game = new Game(settings, false);
        StringBuilder prices = new StringBuilder();

        for (game.consequentPassingSets = 0; game.consequentPassingSets < 5; game.consequentPassingSets++)
            prices.append(ferp.core.calc.scorer.Passing.getTrickCost(game, settings));

        settings.passingCircles = 1;
        prices.append(' ').append(ferp.core.calc.scorer.Passing.getTrickCost(game, settings));
        assertEquals("12312 2", prices.toString());
    }

    @Test
    public void balanceTurnsPoolsAndMountainsIntoWhists()
    {
        // after 7 spades made 7-2-1: the unfilled pools (Leningrad counting them twice) go to the
        // mountains, the lowest mountain is taken off all three, and each mountain point becomes
        // 10/3 whists for each other seat; the balance is whists on the others less theirs on you
        long[][] expected = {{14, -1, -13}, {28, -2, -26}, {14, -1, -13}};

        for (int f = 0; f < 3; f++)
        {
            Settings settings = settings(FLAVORS[f]);
            Game game = contracted(settings, Bid.play(Suit.SPADES, 7), Bid.whist(0), Bid.pass());

            scored(Mode.tricking, game, settings, 7, 2, 1);

            for (int p = 0; p < 3; p++)
                assertEquals(FLAVORS[f] + " seat " + p, expected[f][p], game.getScore(p).balance2.current);
        }
    }

    @Test
    public void acceptedOfferByContractLeavesTheFirstWhisterTheRest()
    {
        // 6 spades against two whisters, 3-1-1 after five rounds: the human declarer offers his
        // six, which the rest of the play (three more of his) allows: the first whister gets the
        // rest, 6-3-1
        Settings settings = settings(GameFlavor.SOCHI);
        Game game = contracted(settings, Bid.play(Suit.SPADES, 6), Bid.whist(0), Bid.whist(0));
        Input input = new Input();

        input.offer = Input.Offer.TRICKS_BY_CONTRACT;
        input.score = Score.set((short) 0, 0, 3);
        game.setTricks(0, 3);
        game.setTricks(1, 1);
        game.setTricks(2, 1);
        assertTrue(Mode.tricking.offer(null, game, settings, input));
        assertEquals(6, game.getTricks(0));
        assertEquals(3, game.getTricks(1));
        assertEquals(1, game.getTricks(2));
    }

    @Test
    public void fullPoolHelpsTheOthersAndClosedPoolsEndTheGame()
    {
        Settings settings = settings(GameFlavor.SOCHI);
        Game game = contracted(settings, Bid.play(Suit.SPADES, 8), Bid.whist(0), Bid.pass());
        Calculator calculator = Calculator.get(settings.gameFlavor);

        game.getScore(0).pool.add(18);
        game.getScore(1).pool.add(15);
        game.getScore(2).pool.add(10);
        // 8 made: 6 to a pool that has room for 2; the other 4 go to the fuller pool, for 10 whists each
        assertEquals("[M:0,P:20,W:0,40,0][M:0,P:19,W:12,0,0][M:0,P:10,W:0,0,0]", scored(Mode.tricking, game, settings, 8, 2, 0));
        assertFalse(calculator.over(game, settings));

        game.getScore(1).pool.add(1);
        game.getScore(2).pool.add(10);
        assertTrue(calculator.over(game, settings));
    }
}
