/*
 * Narrows the declarer's lead in a given suit to a single card when a simple count shows the lead
 * is sound. It reads the declarer's suit cards and both opponents' cards in that suit, then tries
 * three rules in order. A result of 0 means no rule fired, and then the whole hand is returned.
 */
package ferp.core.ai.filter;

import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.player.Hand;

public class FilterDeclarerFirstHandMove
{
    public static int apply(final int hand, final Card.Suit suitOrNone,
                            final int turn, final int[] hands)
    {
        int move = 0;

        final int suitCards = Card.Set.get(hand, suitOrNone);
        final int suitSize = Card.Set.size(suitCards);
        final int nextTurn = Game.next(turn);
        final int nextSuitCards = Card.Set.get(hands[nextTurn], suitOrNone);
        final int prevSuitCards = Card.Set.get(hands[Game.next(nextTurn)],
                                                              suitOrNone);

        // Holding no card of the suit leaves move at 0, so the full hand comes back.
        if (suitSize > 0)
        {
            ///
            /// Nobody else holds this suit.
            ///
            if
            (
                (Card.Set.size(nextSuitCards)
               + Card.Set.size(prevSuitCards)) == 0
            )
                move = Hand.remove(hand, suitOrNone);
            else if
            (
                Hand.contains(suitCards, Card.Mask.ACE)
                &&
                (
                    suitSize > 4
                    || Hand.contains(suitCards, Card.Mask.KING)
                    && suitSize > 3
                )
            )
                move = Hand.add(0, suitOrNone, Card.Rank.ACE);
            else
            {
                Card.Rank current;
                int remaining = suitCards;
                // Merges both opponents' cards of the suit into one defence mask.
                int defence = Hand.add(nextSuitCards,
                                       Hand.add(0, prevSuitCards));
                boolean overlapped = false;
                ///
                /// Looking if any of the defence cards can be overlapped.
                ///
                while (remaining != 0 && defence != 0)
                {
                    current = Card.Set.highest(remaining);

                    if
                    (
                        Card.Set.higher(defence, current) != null
                    )
                    {
                        overlapped = true;
                        break;
                    }

                    ///
                    /// Drop our highest card and the lowest defence card.
                    ///
                    remaining = Hand.remove(remaining, current.hash());

                    final Card.Rank minDef = Card.Set.lowest(defence);

                    defence = Hand.remove(defence, minDef.hash());
                }

                // When some defence card could beat ours, move stays 0 and the whole hand is
                // returned.
                if (!overlapped)
                    move = Hand.add(0, suitOrNone, Card.Set.highest(suitCards));
            }
        }

        return move == 0 ? hand : move;
    }

}
