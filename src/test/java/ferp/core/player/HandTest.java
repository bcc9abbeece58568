package ferp.core.player;

import ferp.core.card.Card;
import ferp.core.card.Card.Rank;
import ferp.core.card.Card.Suit;
import ferp.core.game.Trick;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HandTest
{
    // tutorial contract lesson 1, seat 0: spades 9 10 A, clubs J Q K A, diamond 8, hearts J A
    private static final int DEALT = -1930427760;
    // the same hand after taking the talon (9d 7h) and dropping 9d 8d: no diamond left
    private static final int PLAYED = Hand.remove(Hand.add(DEALT, 1024 | 1), 1024 | 512);

    @Test
    public void leaderMayPlayAnyCard()
    {
        assertEquals(DEALT, Hand.getMoveCandidates(DEALT, 0, Suit.CLUBS));
    }

    @Test
    public void followersMustFollowSuitElseTrumpElsePlayAnything()
    {
        int kingOfDiamonds = Trick.add(0, 1, Card.card(Suit.DIAMONDS, Rank.KING).compressed);

        // follows with the only diamond
        assertEquals(Card.card(Suit.DIAMONDS, Rank.EIGHT).hash, Hand.getMoveCandidates(DEALT, kingOfDiamonds, Suit.CLUBS));
        // void in diamonds: must trump
        assertEquals(Hand.only(PLAYED, Suit.CLUBS), Hand.getMoveCandidates(PLAYED, kingOfDiamonds, Suit.CLUBS));
        // void in diamonds and in the trump suit (hearts here): anything
        int noHearts = Hand.remove(PLAYED, Suit.HEARTS);

        assertEquals(noHearts, Hand.getMoveCandidates(noHearts, kingOfDiamonds, Suit.HEARTS));
        // without trumps a void hand may discard anything
        assertEquals(PLAYED, Hand.getMoveCandidates(PLAYED, kingOfDiamonds, Suit.NONE));
        // a second follower is bound by the lead, not by the card before it
        int ruffed = Trick.add(kingOfDiamonds, 2, Card.card(Suit.CLUBS, Rank.SEVEN).compressed);

        assertEquals(Card.card(Suit.DIAMONDS, Rank.EIGHT).hash, Hand.getMoveCandidates(DEALT, ruffed, Suit.CLUBS));
    }

    @Test
    public void talonCardOfAPassingTrickSetsTheSuitToFollow()
    {
        int talon = Trick.add(0, Card.card(Suit.DIAMONDS, Rank.NINE).compressed);

        assertEquals(Card.card(Suit.DIAMONDS, Rank.EIGHT).hash, Hand.getMoveCandidates(DEALT, talon, Suit.NONE));
        assertEquals(PLAYED, Hand.getMoveCandidates(PLAYED, talon, Suit.NONE));
    }
}
