/*
 * Narrows a whister's reply after the declarer has played. It first scans the evaluator's
 * candidate moves for the lowest-ranked card that would win the trick. It also collects the lowest
 * card of each suit held. The scope value 1 or 2 then picks a combination; any other scope, or an
 * empty result, returns the whole hand.
 */
package ferp.core.ai.filter;

import ferp.core.ai.tree2.Evaluator;
import ferp.core.card.Card;
import ferp.core.game.Trick;
import ferp.core.player.Hand;

public class FilterWhisterAfterDeclarerMove
{
    public static int apply(final Evaluator evaluator, final int hand,
                            final int turn, final int trick,
                            final Card.Suit suitOrNone,
                            final int allowedScopeByResponse, final int partner)
    {
        // evaluator.start and evaluator.next step through candidate cards as hashes, with 0
        // marking the end.
        int move = evaluator.start(hand), alliesTrick = trick;
        Card cheapestCard = null;

        while (move != 0)
        {
            final Card played = Card.card(move);
            ///
            /// Find the cheapest card that wins the trick.
            ///
            alliesTrick = Trick.add(alliesTrick, turn, played.compressed);

            // A candidate wins if the trick winner becomes this seat; among winners the lowest
            // rank ordinal is kept, and on a tie the one found first stays.
            if
            (
                Trick.winner(alliesTrick, suitOrNone) == turn
                && (cheapestCard == null
                    || played.rank.ordinal() < cheapestCard.rank.ordinal())
            )
            {
                cheapestCard = played;
            }
            // Pops the trial card so each candidate is tested against the original trick.
            alliesTrick = Trick.pop(alliesTrick);
            move = evaluator.next(hand, move);
        }

        int result = 0;

        int distributedResult = 0;
        // Builds a mask with the lowest card of every suit held.
        for (final Card.Suit suit : Card.Suit.rising)
        {
            final Card.Rank suitMinimumCard =
                Card.Set.lowest(Card.Set.get(hand, suit));
            if (suitMinimumCard != null)
            distributedResult =
                Hand.add(distributedResult, suit, suitMinimumCard);
        }

        switch (allowedScopeByResponse)
        {
        ///
        /// Cheapest winning card, plus the lowest cards of every suit unless
        /// it lies right above the declarer's card.
        ///
        case 1:
            if (cheapestCard != null)
            {
                result = cheapestCard.hash;

                final Card declarerTopPlayed =
                    Trick.highest(trick, suitOrNone);

                // The lowest cards are added unless our winner shares the suit of the trick's top
                // card and sits at most one rank ordinal above it. For example, ordinals 5 and 6
                // give only the winner, while 5 and 7 also add the lowest cards.
                if
                (
                    declarerTopPlayed.suit != cheapestCard.suit
                    || cheapestCard.rank.ordinal()
                        - declarerTopPlayed.rank.ordinal() > 1
                )
                {
                    result = Hand.add(result, distributedResult);
                }
            }
            else
            {
                result = distributedResult;
            }
            break;
        ///
        /// Cheapest winning card only while the partner takes the trick.
        ///
        case 2:
            // trick is the original trick without our card, so this asks whether the partner is
            // already winning.
            if (Trick.winner(trick, suitOrNone) == partner
                && cheapestCard != null)
            {
                result = cheapestCard.hash;
            }
            else
            {
                result = distributedResult;
            }
            break;
        }

        return (result == 0) ? hand : result;
    }
}
