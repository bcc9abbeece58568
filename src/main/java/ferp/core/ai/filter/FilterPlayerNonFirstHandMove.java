/*
 * Tests whether this player can take over the trick with the highest card of any suit held. If one
 * can, the whole hand stays available. If none can, only the lowest card of each suit is offered.
 * The trick is copied by value, so the temporary adds stay local.
 */
package ferp.core.ai.filter;

import ferp.core.card.Card;
import ferp.core.game.Trick;
import ferp.core.player.Hand;

public class FilterPlayerNonFirstHandMove
{
    public static int apply(final int hand, final int turn, int trick,
                            final Card.Suit ledSuit, final int declarer)
    {
        final Card max = Trick.highest(trick, ledSuit);
        int move = 0;

        for (final Card.Suit suit : Card.Suit.rising)
        {
            int suitCards = Card.Set.get(hand, suit);

            if (suitCards != 0)
            {
                Card card =  Card.card(suit, Card.Set.highest(suitCards));

                trick = Trick.add(trick, turn, card.compressed);

                // If the top card changes, some card can win, so the hand is not narrowed.
                if (max != Trick.highest(trick, ledSuit))
                    return hand;

                move = Hand.add(move, suit, Card.Set.lowest(suitCards));

                // Pops the trial card so the next suit is tested against the original trick.
                trick = Trick.pop(trick);
            }
        }

        return (move == 0) ? hand : move;
    }
}
