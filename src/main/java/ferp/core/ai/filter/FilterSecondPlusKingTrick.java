/*
 * Removes from the hand those suits whose held-card mask has a king not protected by an ace. The
 * marked suits are recorded in a static scratch array that is cleared at the start of each call.
 * When the declarer moves right after this player, only suits where the declarer has the ace stay
 * marked. If removing them would empty the hand, the hand is returned unchanged.
 */
package ferp.core.ai.filter;

import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.player.Hand;

import java.util.Arrays;

public class FilterSecondPlusKingTrick
{
    private static final Card.Suit[] suits =
        new Card.Suit[Card.Suit.rising.length];

    public static int apply(final int hand, final int myTurn,
                            final int declarerHand, final int declarerTurn,
                            final int curHoldCards)
    {
        Arrays.fill(suits, null);

        final Card.Suit[] rising = Card.Suit.rising;

        int ln = 0, suitCurrHoldCards, suitCurrSize;

        for (final Card.Suit suitType : rising)
        {
            ///
            /// Skip if not own suit.
            ///
            if (Hand.only(hand, suitType) == 0)
                continue;

            suitCurrHoldCards = Card.Set.get(curHoldCards, suitType);
            suitCurrSize      = Card.Set.size(suitCurrHoldCards);

            // Marks a suit that has a king but no ace and either two cards without the queen (K 7)
            // or three cards missing the queen or the jack (K J 8, K Q 8). K Q and K Q J are not
            // marked.
            if
            (
                !Hand.contains(suitCurrHoldCards, Card.Mask.ACE)
                && Hand.contains(suitCurrHoldCards, Card.Mask.KING)
                &&
                (
                    suitCurrSize == 2 && !Hand.contains(suitCurrHoldCards,
                                                        Card.Mask.QUEEN)
                    ||
                    suitCurrSize == 3
                    &&
                    (
                        !Hand.contains(suitCurrHoldCards, Card.Mask.QUEEN)
                        || !Hand.contains(suitCurrHoldCards, Card.Mask.JACK)
                    )
                )
            )
                suits[ln++] = suitType;
        }

        // No marked suit means nothing to remove.
        if (ln == 0)
            return hand;

        ///
        /// When the declarer moves right after us, only suits where he
        /// holds the ace are avoided.
        ///
        if (Game.next(myTurn) == declarerTurn)
            for (int i  = 0; i < ln; i++)
            {
                suitCurrHoldCards = Card.Set.get(declarerHand, suits[i]);
                if
                (
                    !Hand.contains(suitCurrHoldCards, Card.Mask.ACE)
                )
                {
                    suits[i] = null;
                }
            }

        // Hand.only extracts the suit's cards from the current result so that they can be removed.
        int result = hand;
        for (int i = 0; i < ln; i++)
        {
            if (suits[i] == null)
                continue;

            result = Hand.remove(result, Hand.only(result, suits[i]));
        }

        // If every suit was removed, the full hand is kept so that some move remains.
        return (result == 0) ? hand : result;
    }
}
