package ferp.core.game;

import ferp.core.card.Card;
import ferp.core.card.Card.Rank;
import ferp.core.card.Card.Suit;
import ferp.core.player.Hand;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class TrickTest
{
    private static byte c(Suit suit, Rank rank)
    {
        return Card.card(suit, rank).compressed;
    }

    /** A trick led by seat 1 with the given three cards. */
    private static int trick(byte lead, byte second, byte third)
    {
        return Trick.add(Trick.add(Trick.add(0, 1, lead), 2, second), 0, third);
    }

    @Test
    public void highestTrumpElseHighestCardOfTheLeadWins()
    {
        byte kd = c(Suit.DIAMONDS, Rank.KING), ad = c(Suit.DIAMONDS, Rank.ACE), sevenD = c(Suit.DIAMONDS, Rank.SEVEN);
        byte sevenC = c(Suit.CLUBS, Rank.SEVEN), jc = c(Suit.CLUBS, Rank.JACK), as = c(Suit.SPADES, Rank.ACE);

        assertEquals(2, Trick.winner(trick(kd, ad, sevenD), Suit.CLUBS));
        // a trump beats the lead, a higher trump beats a trump
        assertEquals(0, Trick.winner(trick(kd, ad, sevenC), Suit.CLUBS));
        assertEquals(2, Trick.winner(trick(kd, jc, sevenC), Suit.CLUBS));
        // a discard of another suit never wins, whatever its rank, with or without trumps
        assertEquals(1, Trick.winner(trick(kd, as, sevenD), Suit.CLUBS));
        assertEquals(1, Trick.winner(trick(kd, as, sevenC), Suit.NONE));
    }

    @Test
    public void talonCardLeadsAPassingTrickButWinsNothing()
    {
        int talon = Trick.add(0, c(Suit.HEARTS, Rank.NINE));

        assertEquals(0, Trick.size(talon));
        assertSame(Suit.HEARTS, Trick.suit(talon));
        assertNull(Trick.highest(talon, Suit.NONE));

        int played = Trick.add(Trick.add(Trick.add(talon, 1, c(Suit.DIAMONDS, Rank.ACE)), 2, c(Suit.HEARTS, Rank.QUEEN)),
                               0, c(Suit.HEARTS, Rank.SEVEN));

        assertEquals(2, Trick.winner(played, Suit.NONE));
    }

    @Test
    public void packedTrickKeepsCardsOwnersAndTalon()
    {
        byte talon = c(Suit.SPADES, Rank.TEN);
        int t = Trick.add(Trick.add(0, talon), 2, c(Suit.HEARTS, Rank.ACE));

        t = Trick.add(t, 0, c(Suit.HEARTS, Rank.SEVEN));
        assertEquals(2, Trick.size(t));
        assertEquals(2, Trick.owner(t, 0));
        assertSame(Card.card(Suit.HEARTS, Rank.SEVEN), Trick.card(t, 1));
        assertSame(Card.card(Suit.HEARTS, Rank.ACE), Trick.card(t, ferp.core.player.Player.offline[2]));

        int popped = Trick.pop(t);

        assertEquals(1, Trick.size(popped));
        assertNull(Trick.card(popped, 1));
        assertSame(Card.card(talon), Trick.talon(popped));
        assertEquals(Trick.add(0, talon), Trick.reset(t));
        // trash: the cards of the trick and its talon added to a set
        assertEquals(Hand.add(Hand.add(Card.card(talon).hash, Card.card(Suit.HEARTS, Rank.ACE)), Card.card(Suit.HEARTS, Rank.SEVEN)),
                     Trick.trash(t, 0));
    }

    /**
     * The scripted tricks of the tutorial's contract lessons, replayed from the dealt hands: every card
     * is a legal move of its owner, every trick is led by the winner of the one before, and the
     * declarer takes the tricks the lesson's text tells of.
     */
    @Test
    public void tutorialTricksAreLegalAndLedByTheLastWinner()
    {
        // lesson 1: dealer 0, seat 0 plays 6 clubs after taking 9d 7h and dropping 9d 8d; makes 6
        replay(new int[] {Hand.remove(-1930427760 | 1024 | 1, 1024 | 512), 285829194, 1644597540}, 1, 0, Suit.CLUBS, 6,
               -1068003059, -1072674422, -1072739189, -1072802667, -1071621477, -1073200766, -1072079714,
               -1063779498, -1064893371, -1064952481);
        // lesson 2: dealer 2, seat 1 plays 7 diamonds, taking 9h 8h and dropping them; goes one down
        replay(new int[] {1049690272, -1054543616, 4853337}, 0, 1, Suit.DIAMONDS, 6,
               -1073593966, -1064693685, -1073526893, -1064367794, -1064563375, -1068133346, -1068066528,
               -1068000252, -1067934459, -1068982522);
    }

    private static void replay(int[] hands, int leader, int declarer, Suit trump, int declarerTricks, int... tricks)
    {
        Game.TrickData data = new Game.TrickData();

        for (int t : tricks)
        {
            assertEquals(leader, Trick.owner(t, 0));

            int current = 0;

            for (int i = 0; i < 3; i++)
            {
                int owner = Trick.owner(t, i);
                Card card = Trick.card(t, i);

                assertTrue(card + " by " + owner, Hand.contains(Hand.getMoveCandidates(hands[owner], current, trump), card.hash));
                hands[owner] = Hand.remove(hands[owner], card.hash);
                current = Trick.add(current, owner, card.compressed);
            }

            assertEquals(t, current);
            leader = Trick.winner(t, trump);
            data.current = t;
            data.trash(0);
        }

        assertEquals(0, hands[0] | hands[1] | hands[2]);
        assertEquals(declarerTricks, data.tricks(declarer, trump));
    }
}
