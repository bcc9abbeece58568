package ferp.core.ai.tree2;

import ferp.core.card.Card;
import ferp.core.card.Card.Suit;
import ferp.core.game.Game;
import ferp.core.game.Trick;
import ferp.core.player.Hand;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tree search plays whole deals of the tutorial lessons as the app's resolver service drives
 * it: initialize once, then per trick solve() and, per hand, getBestMove() and advance(). Every
 * move it returns must be legal, and with every seat playing the search's best move a declarer
 * must take the tricks the first solve() promised.
 */
public class ResolverTest
{
    @BeforeClass
    public static void preallocate()
    {
        Resolver.preallocate();
    }

    /** Plays the deal out; returns the tricks each seat took. */
    private static int[] play(int evaluator, int declarer, int first, Suit trump, int[] dealt, int talon0, int talon1,
                              boolean open, int drop)
    {
        int[] hands = dealt.clone();
        byte t0 = Card.card(talon0).compressed, t1 = Card.card(talon1).compressed;
        int[] tricks = new int[3];
        int leader = first;

        Resolver.initialize(evaluator, declarer, first, trump.ordinal(), dealt.clone(), t0, t1, open, false, 0, drop);

        if (declarer != -1)
            hands[declarer] = Hand.remove(hands[declarer] | talon0 | talon1, drop);

        short promised = 0;

        for (int round = 0; round < 10; round++)
        {
            // the talon leads the first two tricks of a passing set
            int trick = declarer == -1 && round < 2 ? Trick.add(0, round == 0 ? t0 : t1) : 0;

            Resolver.solve();

            if (round == 0)
            {
                promised = Resolver.getBestScore();
                assertTrue("the first search resolves the deal", Score.isComplete(promised));
            }

            for (int hand = 0, seat = leader; hand < 3; hand++, seat = Game.next(seat))
            {
                Card card = Card.card(Resolver.getBestMove(0, hand, trick, hands[seat]));

                assertTrue(card + " by seat " + seat, Hand.contains(Hand.getMoveCandidates(hands[seat], trick, trump), card.hash));
                trick = Trick.add(trick, seat, card.compressed);
                Resolver.advance(hand, trick);
                hands[seat] = Hand.remove(hands[seat], card.hash);
            }

            leader = Trick.winner(trick, trump);
            tricks[leader]++;
        }

        // declarer against defenders is a zero-sum game: the declarer gets what the search promised
        if (declarer != -1)
            assertEquals(Score.get(promised, declarer), tricks[declarer]);

        return tricks;
    }

    @Test
    public void contractWithTrumpsClosedCards()
    {
        // contract lesson 1: seat 0 plays 6 clubs, dropped 9d 8d; seat 1 leads
        int[] tricks = play(Evaluator.TRICKING, 0, 1, Suit.CLUBS, new int[] {-1930427760, 285829194, 1644597540}, 1024, 1,
                            false, 1024 | 512);

        assertTrue(tricks[0] >= 6);
    }

    @Test
    public void contractInNoTrumpsOpenCards()
    {
        // contract lesson 2's cards, seat 1 playing without trumps, dropping the talon 9h 8h; seat 0 leads
        play(Evaluator.TRICKING, 1, 0, Suit.NONE, new int[] {1049690272, -1054543616, 4853337}, 4, 2, true, 4 | 2);
    }

    @Test
    public void misereOpenCards()
    {
        // misere lesson 1: seat 0 plays misere, dropping the talon Ah Kh; seat 1 leads
        int[] tricks = play(Evaluator.MISERE, 0, 1, Suit.NONE, new int[] {386728705, -1605195756, 1218466858}, 128, 64,
                            true, 128 | 64);

        assertEquals(0, tricks[0]);
    }

    @Test
    public void allPassWithTheTalonLeading()
    {
        // the all-pass lesson's deal: dealer 0, seat 1 leads
        play(Evaluator.PASSING, -1, 1, Suit.NONE, new int[] {1133260836, -1742634552, 608325123}, 1048576, 16, false, 0);
    }
}
