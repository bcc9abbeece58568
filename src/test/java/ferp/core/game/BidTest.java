/*
 * Checks the ordering of Bid through greater, next and adjust. The first test walks next(null)
 * from six spades to the end of the chain. Each step must be strictly greater than the last and
 * never the reverse, so the chain is strictly ordered. The remaining tests place pass, null and
 * misere in that order, show how the talon flag changes misere's rank, and check that adjust
 * raises a bid within its own suit until it passes a minimum.
 */
package ferp.core.game;

import ferp.core.card.Card.Suit;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BidTest
{
    @Test
    public void nextBidClimbsTheSuitsThenTheTricksUpToTenNoTrump()
    {
        Bid bid = Bid.play(Suit.SPADES, 6);
        StringBuilder seven = new StringBuilder();
        // The count starts at 1 to include six spades itself; the loop counts each bid it steps
        // to.
        int count = 1;

        for (Bid next = bid.next(null); next != null; bid = next, next = bid.next(null), count++)
        {
            assertTrue(next + " over " + bid, next.greater(bid));
            assertFalse(bid.greater(next));

            if (next.tricks == 7)
                seven.append(next).append(' ');
        }

        // Twenty-five bids means five trick levels (6 to 10) times five suits, each level in the
        // order spades, clubs, diamonds, hearts, none; misere is not part of this chain.
        assertEquals(25, count);
        // The loop stops when next returns null, leaving bid on the last bid, which must be
        // Bid.MAX.
        assertTrue(bid.equals(Bid.MAX));
        assertEquals("7SPADES 7CLUBS 7DIAMONDS 7HEARTS 7NONE ", seven.toString());
        // after a misere the bidding goes on at nine spades
        assertTrue(Bid.misere().next(null).equals(Bid.play(Suit.SPADES, 9)));
    }

    @Test
    public void passRanksLowestAndMisereSitsBetweenEightAndNine()
    {
        Bid six = Bid.play(Suit.SPADES, 6), misere = Bid.misere();

        assertTrue(six.greater(Bid.pass()));
        // Even a pass ranks above null, the case where there is no bid to compare against.
        assertTrue(Bid.pass().greater(null));
        assertFalse(Bid.pass().greater(six));

        assertTrue(misere.greater(Bid.play(Suit.NONE, 8)));
        assertFalse(misere.greater(Bid.play(Suit.SPADES, 9)));
        assertTrue(Bid.play(Suit.SPADES, 9).greater(misere));
        assertFalse(Bid.play(Suit.NONE, 8).greater(misere));
        // A misere does not outrank an equal misere.
        assertFalse(misere.greater(Bid.misere()));
    }

    @Test
    public void misereWithoutTalonRanksByTheTalonOfTheOtherBid()
    {
        Bid misere = Bid.misere(), nine = Bid.play(Suit.SPADES, 9), nineBlind = Bid.play(Suit.SPADES, 9);
        Bid eight = Bid.play(Suit.HEARTS, 8), eightBlind = Bid.play(Suit.HEARTS, 8);

        // Only nine and eight with the Blind suffix and the misere have their talon flag cleared;
        // nine and eight keep the flag from play().
        misere.talon = nineBlind.talon = eightBlind.talon = false;

        // a misere without talon beats the plain bids under nine only when they are without talon too
        assertTrue(misere.greater(eightBlind));
        // The same misere loses to an eight that still has its talon flag.
        assertFalse(misere.greater(eight));
        // A nine with its talon flag does not beat the misere without talon, while a nine without
        // it does.
        assertFalse(nine.greater(misere));
        assertTrue(nineBlind.greater(misere));
        // Ten beats the misere whatever the flags.
        assertTrue(Bid.play(Suit.SPADES, 10).greater(misere));
    }

    @Test
    public void adjustRaisesABidToTheLowestOneAllowed()
    {
        Bid min = Bid.play(Suit.HEARTS, 7);

        // 6 spades becomes 7 spades, still under 7 hearts, so 8 spades
        assertTrue(Bid.play(Suit.SPADES, 6).adjust(min).equals(Bid.play(Suit.SPADES, 8)));
        // Seven without trumps already ranks above seven hearts, so the bid is raised by only one
        // trick.
        assertTrue(Bid.play(Suit.NONE, 6).adjust(min).equals(Bid.play(Suit.NONE, 7)));
        // Nine clubs is already above the minimum and comes back unchanged.
        assertTrue(Bid.play(Suit.CLUBS, 9).adjust(min).equals(Bid.play(Suit.CLUBS, 9)));
        // never over ten
        assertTrue(Bid.play(Suit.SPADES, 6).adjust(Bid.MAX).equals(Bid.play(Suit.SPADES, 10)));
    }
}
