/*
 * Removes from the hand each suit whose held-card mask has exactly three cards with the queen but
 * neither ace nor king, such as Q 10 7. The static scratch array is cleared at each call. If
 * removal would leave nothing, the hand comes back unchanged.
 */
package ferp.core.ai.filter;

import ferp.core.card.Card;
import ferp.core.player.Hand;

import java.util.Arrays;

public class FilterThirdQueenTrick
{
    private static final Card.Suit[] suits =
        new Card.Suit[Card.Suit.rising.length];

    public static int apply(final int hand, final int curHoldCards)
    {
        Arrays.fill(suits, null);

        int ln = 0, suitCurrHoldCards, suitCurrSize;

        for (final Card.Suit suitType : Card.Suit.rising)
        {
            ///
            /// Skip if not own suit.
            ///
            if (Hand.only(hand, suitType) == 0)
                continue;

            suitCurrHoldCards = Card.Set.get(curHoldCards, suitType);
            suitCurrSize      = Card.Set.size(suitCurrHoldCards);

            if
            (
                !Hand.contains(suitCurrHoldCards, Card.Mask.ACE)
                && !Hand.contains(suitCurrHoldCards, Card.Mask.KING)
                && Hand.contains(suitCurrHoldCards, Card.Mask.QUEEN)
                && suitCurrSize == 3
            )
                suits[ln++] = suitType;
        }

        // No marked suit means no change.
        if (ln == 0)
            return hand;

        int result = hand;
        for (int i = 0; i < ln; i++)
        {
            if (suits[i] == null)
                continue;

            result = Hand.remove(result, Hand.only(result, suits[i]));
        }

        // Emptying the whole hand is not allowed; the original hand is returned instead.
        return (result == 0) ? hand : result;
    }
}
