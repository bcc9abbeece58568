package ferp.core.ai.strategy.simple;

import ferp.core.Engine;
import ferp.core.card.Card.Suit;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.player.Hand;
import ferp.core.player.Profile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The simple strategy as the offline AI seats use it, through the engine, on tutorial deals; the
 * human (seat 0) passes whenever asked.
 */
public class SimpleStrategyTest
{
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final Engine engine = new Engine();

    @Test
    public void strongHandBidsDropsAndDeclaresItsSuitWeakHandPasses() throws Game.Error
    {
        Profile profile = new Profile(folder.getRoot());
        // contract lesson 2: seat 1 holds 7 J Q K A of diamonds and K A of spades, seat 2 little
        int strong = -1054543616, talon = Hand.add(4, 2);
        Game game = engine.deal(profile, 2, 1049690272, strong, 4853337, 4, 2);

        for (engine.run(profile, g -> engine.said("onPlayerContract").size() == 3); engine.said("onPlayerContract").size() < 3;
             engine.run(profile, g -> engine.said("onPlayerContract").size() == 3))
            game.input.bid = Bid.pass();

        assertEquals(Arrays.asList("Me pass", "O1 6SPADES", "O2 pass"), engine.said("onPlayerBid"));

        Bid contract = game.getDeclarerBid().current;

        assertEquals(1, game.player.declarer);
        assertSame(Suit.DIAMONDS, contract.trump);
        assertTrue(contract.toString(), contract.tricks >= 7);
        // two of its twelve cards dropped
        int hand = game.getHand(1).current, drop = game.drop()[0] | game.drop()[1];

        assertEquals(10, Hand.size(hand));
        assertEquals(strong | talon, hand | drop);
        // the declarer announces first, then the defenders in turn
        assertEquals("O1 " + contract, engine.said("onPlayerContract").get(0));
        assertEquals("Me pass", engine.said("onPlayerContract").get(2));
    }

    @Test
    public void handThatTakesNoTrickBidsMisere() throws Game.Error
    {
        Profile profile = new Profile(folder.getRoot());

        // misere lesson 1's misere hand (sevens and eights, J of spades, 10 of clubs) given to seat 1
        engine.deal(profile, 0, -1605195756, 386728705, 1218466858, 128, 64);
        engine.run(profile, g -> false);

        assertEquals("O1 misere", engine.said("onPlayerBid").get(0));
    }
}
