/*
 * Narrows the cards a misere player may play, with hands and tricks encoded as int masks. When one
 * of its rules applies it returns a single card, otherwise the whole hand. Leading uses a seven
 * rule on the first play only. Following either discards when void in the winning suit or takes
 * the rank Card.Set.lower gives against the winning card.
 */
package ferp.core.ai.filter;

import ferp.core.card.Card;
import ferp.core.game.Trick;
import ferp.core.player.Hand;

public class FilterAndroidPlaysMisere
{
    public static int apply(final int hand, final int trick,
                            final int timesPlayed)
    {
        // A trick value of 0 means no card is on the table yet, so this player leads.
        if (trick == 0)
        {
            ///
            /// Leading: start with a lone seven or a seven backed by the eight.
            ///
            if (timesPlayed == 0)
            for (final Card.Suit suit : Card.Suit.rising)
            {
                final int cards = Card.Set.get(hand, suit);
                if (cards == Card.Mask.SEVEN
                    || (cards & Card.Mask.C_78) == Card.Mask.C_78)
                {
                    return Hand.add(0, suit, Card.Rank.SEVEN);
                }
            }
        }
        else
        {
            // Suit.NONE means no trump is considered when picking the current top card.
            Card winner = Trick.highest(trick, Card.Suit.NONE);
            final int winnerSuitCards = Card.Set.get(hand, winner.suit);

            // Void in that suit: throw the highest card of the first non-empty suit in rising
            // order. If the hand is empty, this falls through to the code below.
            if (winnerSuitCards == 0)
            {
                for (final Card.Suit suit : Card.Suit.rising)
                {
                    final int cards = Card.Set.get(hand, suit);
                    if (cards != 0)
                        return Hand.add(0, suit, Card.Set.highest(cards));
                }
            }

            final Card.Rank move = Card.Set.lower
            (
                winnerSuitCards, winner.rank
            );

            // With nothing from Card.Set.lower, no single card is forced and the whole hand stays
            // available.
            return (move == null) ? hand
                : Hand.add(0, winner.suit, move);
        }

        return hand;
    }
}
