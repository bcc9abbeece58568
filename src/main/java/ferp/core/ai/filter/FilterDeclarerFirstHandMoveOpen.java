/*
 * Narrows the declarer's lead in an open game to the top card of a suit when simulated rounds show
 * the suit runs. Like the closed variant, it handles a suit no opponent holds, but it tracks each
 * opponent separately and allows beatable cards when our length is big enough. A result of 0
 * returns the whole hand.
 */
package ferp.core.ai.filter;

import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.player.Hand;

public class FilterDeclarerFirstHandMoveOpen
{
    public static int apply(final int hand, final Card.Suit suitOrNone,
                            final int turn, final int[] hands)
    {
        int move = 0;

        final int suitCards = Card.Set.get(hand, suitOrNone);
        final int nextTurn = Game.next(turn);
        final int nextSuitCards = Card.Set.get(hands[nextTurn], suitOrNone);
        final int prevSuitCards = Card.Set.get(hands[Game.next(nextTurn)],
                                                              suitOrNone);

        if (Card.Set.size(suitCards) > 0)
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
            else
            {
                Card.Rank current, nextPa, nextPs, prevPa, prevPs;
                // Working copies that shrink each simulated round; the original suitCards is kept
                // for choosing the lead card.
                int surrenderThis = suitCards, surrenderNext = nextSuitCards,
                    surrenderPrev = prevSuitCards;
                boolean beaten = false;

                // Rounds go on while we hold cards and at least one opponent does.
                while
                (
                    surrenderThis != 0 && (surrenderNext != 0
                                           || surrenderPrev != 0)
                )
                {
                    current = Card.Set.highest(surrenderThis);
                    nextPa  = Card.Set.higher(surrenderNext, current);
                    nextPs  = Card.Set.lowest(surrenderNext);
                    prevPa  = Card.Set.higher(surrenderPrev, current);
                    prevPs  = Card.Set.lowest(surrenderPrev);

                    // Our highest card counts as beaten only if an opponent holds a higher card
                    // and we are not at least two cards longer than the longer opponent. For
                    // example, with K Q J 10 9 against next's A 8, the length gaps of 5-2 and then
                    // 4-1 never drop below 2; A and 8 are spent and the king is led.
                    if
                    (
                        ///
                        /// An opponent can beat our highest card.
                        ///
                        (null != nextPa || null != prevPa)
                        ///
                        /// And we are less than two cards longer than either opponent.
                        ///
                        && Hand.size(surrenderThis) - Math.max
                            (
                                Hand.size(surrenderNext),
                                Hand.size(surrenderPrev)
                            )
                            < 2
                    )
                    {
                        beaten = true;
                        break;
                    }

                    // Each round spends our highest card and each opponent's lowest, if that
                    // opponent still has a card in the suit.
                    surrenderThis = Hand.remove(surrenderThis, current.hash());

                    if (null != nextPs)
                    {
                        surrenderNext = Hand.remove(surrenderNext, nextPs.hash());
                    }
                    if (null != prevPs)
                    {
                        surrenderPrev = Hand.remove(surrenderPrev, prevPs.hash());
                    }
                }

                if (!beaten)
                    move = Hand.add(0, suitOrNone, Card.Set.highest(suitCards));
            }
        }

        return move == 0 ? hand : move;
    }
}
