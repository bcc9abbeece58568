package ferp.core.card;

import ferp.core.card.Card.Mask;
import ferp.core.card.Card.Rank;
import ferp.core.card.Card.Suit;
import ferp.core.player.Hand;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class CardTest
{
    // deal(dealer, hand0, hand1, hand2, talon0, talon1) and drop(...) of the tutorial's beginner contract lessons
    private static final int[] LESSON1 = {-1930427760, 285829194, 1644597540, 1024, 1};
    private static final int[] LESSON2 = {1049690272, -1054543616, 4853337, 4, 2};

    @Test
    public void tutorialDealsDecodeToTheCardsTheLessonsPlay()
    {
        for (int[] deal : new int[][] {LESSON1, LESSON2})
        {
            // three hands of ten and a talon of two that share no card
            int all = 0, sizes = 0;

            for (int set : deal)
            {
                all |= set;
                sizes += Hand.size(set);
            }

            assertEquals(-1, all);
            assertEquals(32, sizes);
            assertEquals(10, Hand.size(deal[0]));
        }

        // lesson 1: seat 0 declares 6 clubs holding J Q K A of clubs, takes 9d 7h and drops 9d 8d
        assertEquals(Mask.JACK | Mask.QUEEN | Mask.KING | Mask.ACE, Card.Set.get(LESSON1[0], Suit.CLUBS));
        assertSame(Card.card(Suit.DIAMONDS, Rank.NINE), Card.card(LESSON1[3]));
        assertSame(Card.card(Suit.HEARTS, Rank.SEVEN), Card.card(LESSON1[4]));
        assertTrue(Hand.contains(LESSON1[0] | LESSON1[3], 1024 | 512));
        assertSame(Card.card(Suit.DIAMONDS, Rank.EIGHT), Card.card(512));

        // lesson 2: seat 1 declares 7 diamonds holding 7 J Q K A of diamonds; the talon is 9h 8h
        assertEquals(Mask.SEVEN | Mask.JACK | Mask.QUEEN | Mask.KING | Mask.ACE, Card.Set.get(LESSON2[1], Suit.DIAMONDS));
        assertSame(Card.card(Suit.HEARTS, Rank.NINE), Card.card(LESSON2[3]));
        assertSame(Card.card(Suit.HEARTS, Rank.EIGHT), Card.card(LESSON2[4]));
    }

    @Test
    public void setHelpersFindTheNearestRanksOfOneSuit()
    {
        // lesson 1, seat 0: spades 9 10 A
        int spades = Card.Set.get(LESSON1[0], Suit.SPADES);

        assertEquals(Mask.ACE | Mask.TEN | Mask.NINE, spades);
        assertEquals(3, Card.Set.size(spades));
        assertSame(Rank.NINE, Card.Set.lowest(spades));
        assertSame(Rank.ACE, Card.Set.highest(spades));
        assertSame(Rank.ACE, Card.Set.higher(spades, Rank.TEN));
        assertSame(Rank.TEN, Card.Set.higher(spades, Rank.NINE));
        assertSame(Rank.TEN, Card.Set.lower(spades, Rank.KING));
        assertNull(Card.Set.higher(spades, Rank.ACE));
        assertNull(Card.Set.lower(spades, Rank.NINE));
        assertNull(Card.Set.lowest(0));
        assertNull(Card.Set.highest(0));
        assertEquals(0, Card.Set.get(LESSON1[0], Suit.NONE));
    }
}
