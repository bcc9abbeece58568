package ferp.core.mode;

import ferp.core.Engine;
import ferp.core.card.Card.Suit;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.player.Profile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * Bidding through the engine's states on the deals of the tutorial's contract lessons, seat 0
 * (the human) answering as the test says, seats 1 and 2 bidding by the simple strategy.
 */
public class BiddingTest
{
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final Engine engine = new Engine();

    @Test
    public void threePassesStartingLeftOfTheDealerTurnTheSetIntoPassing() throws Game.Error
    {
        Profile profile = new Profile(folder.getRoot());
        Game game = engine.deal(profile, 0, -1930427760, 285829194, 1644597540, 1024, 1);

        engine.run(profile, g -> g.mode() != Mode.bidding);
        // the engine waits for the human's bid: pass
        game.input.bid = Bid.pass();
        engine.run(profile, g -> g.mode() != Mode.bidding);

        assertEquals(Arrays.asList("O1 pass", "O2 pass", "Me pass"), engine.said("onPlayerBid"));
        assertSame(Mode.passing, game.mode());
        assertEquals(3, game.passers);
        assertEquals(-1, game.player.declarer);
    }

    @Test
    public void biddersGoRoundRaisingOrHoldingUntilTwoHavePassed() throws Game.Error
    {
        Profile profile = new Profile(folder.getRoot());
        // seat 1 holds 7 J Q K A of diamonds and the aces of spades
        Game game = engine.deal(profile, 2, 1049690272, -1054543616, 4853337, 4, 2);

        // the human holds the bid it is offered until it reaches 7 clubs, then passes
        for (engine.run(profile, g -> g.mode() != Mode.bidding); game.mode() == Mode.bidding;
             engine.run(profile, g -> g.mode() != Mode.bidding))
        {
            Bid offered = game.options.bid;

            if (game.options.isSet(Input.Options.PLAY) && !offered.equals(Bid.play(Suit.CLUBS, 7)))
                game.input.bid.assign(offered);
            else
                game.input.bid = Bid.pass();
        }

        // the first hand opens at 6 spades; whoever follows a non-passing bidder must go higher,
        // whoever follows a passer may hold the standing bid; passers are not asked again
        assertEquals(Arrays.asList("Me 6SPADES", "O1 6CLUBS", "O2 pass", "Me 6CLUBS", "O1 6DIAMONDS", "Me 6DIAMONDS",
                                   "O1 6HEARTS", "Me 6HEARTS", "O1 6NONE", "Me 6NONE", "O1 7SPADES", "Me 7SPADES",
                                   "O1 7CLUBS", "Me pass"), engine.said("onPlayerBid"));
        assertSame(Mode.dropping, game.mode());
        assertEquals(1, game.player.declarer);
        assertEquals(2, game.passers);
        assertEquals("7CLUBS", game.bid.toString());
    }
}
