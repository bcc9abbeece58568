/*
 * Picks a forced answer to a card led by seat 0 within the first two plays, depending on a scope
 * value of 1 or 2. Any other scope, or a trick not led by seat 0, returns the whole hand. The
 * answer is the rank Card.Set.lower returns from this player's cards in the led suit against the
 * led rank.
 */
package ferp.core.ai.filter;

import ferp.core.ai.tree2.Evaluator;
import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.game.Trick;
import ferp.core.player.Hand;

public class FilterHumanPlaysMisere
{
    public static int apply
    (
        final Evaluator.Misere misere,
        final int hand,
        final int playerTurn,
        final int trick,
        final int timesPlayed,
        final int allowedScopeByResponse,
        final int[] hands
    )
    {
        switch (allowedScopeByResponse)
        {
        // Scope 2 answers only while the led card is still the top card of the trick, with no
        // trump considered.
        case 2:
            if (timesPlayed < 2 && Trick.owner(trick, 0) == 0)
            {
                final Card fool = Trick.card(trick, 0);

                if (fool == Trick.highest(trick, Card.Suit.NONE))
                {
                    final Card.Rank nominee = Card.Set.lower
                    (
                        Card.Set.get(hands[playerTurn], fool.suit), fool.rank
                    );

                    // Without a rank from Card.Set.lower, control breaks out of the switch and the
                    // whole hand comes back.
                    if (nominee != null)
                        return Hand.add(0, fool.suit, nominee);
                }
            }
            break;

        // Scope 1 also checks the next player: they must either get a rank from Card.Set.lower in
        // the led suit or be void in it.
        case 1:
            if (timesPlayed < 2 && Trick.owner(trick, 0) == 0)
            {
                final Card fool = Trick.card(trick, 0);
                final int cards = Card.Set.get(hands[playerTurn], fool.suit);
                final Card.Rank nominee = Card.Set.lower(cards, fool.rank);

                if (nominee != null || cards == 0)
                {
                    final int nextCards =
                        Card.Set.get(hands[Game.next(playerTurn)], fool.suit);

                    if
                    (
                        Card.Set.lower(nextCards, fool.rank) != null
                        || nextCards == 0
                    )
                    {
                        // If we are void in the suit, the check passes but no card is picked, so
                        // the whole hand is returned.
                        return (nominee != null)
                            ? Hand.add(0, fool.suit, nominee) : hand;
                    }
                }
            }
            break;
        }

        return hand;
    }
}
