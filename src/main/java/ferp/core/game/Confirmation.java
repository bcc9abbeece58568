/*
 * Decides whether the human player's bid or contract needs an extra confirmation. For each move it
 * compares the player's choice with what the SIMPLE strategy would pick. isRequired makes the
 * shared decision from the setting and the tutorial flag, calling each subclass's isValid under
 * INTELLIGENT. Several subclasses also limit asking to the first round or first hand.
 */
package ferp.core.game;

import ferp.core.ai.strategy.Strategy;
import ferp.core.log.Log;

public abstract class Confirmation
{
    public static final Confirmation play = new Confirmation()
    {
        final int[] deltas = new int[] {2, 1, 0};

        @Override
        public final boolean isRequired(Settings.Confirmation confirmation, Game game, Settings settings, Bid bid)
        {
            return game.rounds == 0 && super.isRequired(confirmation, game, settings, bid);
        }

        @Override
        public final boolean isValid(Game game, Settings settings, Bid bid)
        {
            Bid estimated = getEstimatedBid(game, settings);

            // Only bids of 6 to 8 tricks can pass. Bid 6 is accepted with an estimate as low as 4,
            // bid 7 needs at least 6, and bid 8 needs 8. Bids of 9 or 10 fail, so under
            // INTELLIGENT they always ask.
            final int delta = bid.tricks - 6;

            return 0 <= delta && delta < deltas.length &&
                    (estimated.tricks >= bid.tricks ||
                     bid.tricks - estimated.tricks <= deltas[delta]);
        }
    };

    public static final Confirmation pass = new Confirmation()
    {
        final int[] deltas = new int[] {2, 1, 0};

        @Override
        public final boolean isRequired(Settings.Confirmation confirmation, Game game, Settings settings, Bid bid)
        {
            return game.rounds == 0 && super.isRequired(confirmation, game, settings, bid);
        }

        @Override
        public final boolean isValid(Game game, Settings settings, Bid bid)
        {
            Bid estimated = getEstimatedBid(game, settings);

            // Looks at the bid kept in game.options rather than the argument. Passing counts as
            // valid only when that bid, 6 to 8, exceeds the estimate by more than its slack.
            // Example: 6 against an estimate of 3 gives 3 > 2.
            final int delta = game.options.bid.tricks - 6;

            return (0 <= delta && delta < deltas.length) &&
                    (game.options.bid.tricks - estimated.tricks > deltas[delta]);
        }
    };

    public static final Confirmation misere = new Confirmation()
    {
        @Override
        public final boolean isRequired(Settings.Confirmation confirmation, Game game, Settings settings, Bid bid)
        {
            return game.rounds == 0 && super.isRequired(confirmation, game, settings, bid);
        }

        @Override
        public final boolean isValid(Game game, Settings settings, Bid bid)
        {
            Bid estimated = getEstimatedBid(game, settings);

            return estimated.isMisere();
        }
    };

    public static final Confirmation without3 = new Confirmation()
    {
        @Override
        public final boolean isValid(Game game, Settings settings, Bid bid)
        {
            Bid estimated = getEstimatedContract(game);

            // Valid only when player 0's current bid exceeds the estimated contract by at least
            // two tricks.
            return (game.getBid(0).current.tricks - estimated.tricks) > 1;
        }
    };

    public static final Confirmation contract = new Confirmation()
    {
        @Override
        public final boolean isRequired(Settings.Confirmation confirmation, Game game, Settings settings, Bid bid)
        {
            return game.hand == 0 && super.isRequired(confirmation, game, settings, bid);
        }

        @Override
        public final boolean isValid(Game game, Settings settings, Bid bid)
        {
            Bid estimated = getEstimatedContract(game);

            // Matches on type, tricks, trump and talon through Bid.equals, so any difference in
            // trump or talon makes it invalid.
            return bid.equals(estimated);
        }
    };

    /* ---- private ---- */

    private static Bid getEstimatedBid(Game game, Settings settings)
    {
        // Asks the SIMPLE strategy what player 0 would bid, given the bid in game.options.
        Bid estimated = Strategy.SIMPLE.bidding().bid(
                game, settings, game.player(0), game.options.bid);

        Log.debug("FERP", "estimated player bid: " + estimated);

        return estimated;
    }

    private static Bid getEstimatedContract(Game game)
    {
        // Estimates from the human's current hand and whether that player is first hand.
        Bid estimated = Strategy.SIMPLE.contracting().tricks(
                game.getHand(game.human().id()).current,
                game.human().isFirstHand(game));

        Log.debug("FERP", "estimated player contract: " + estimated);

        return estimated;
    }

    /* ---- methods ---- */

    public boolean isRequired(Settings.Confirmation confirmation, Game game, Settings settings, Bid bid)
    {
        // A tutorial never asks. ALWAYS always asks, and INTELLIGENT asks only when isValid fails.
        // Any other setting never asks.
        return !game.tutorial() && (
                    confirmation == Settings.Confirmation.ALWAYS ||
                        ( confirmation == Settings.Confirmation.INTELLIGENT &&
                          !isValid(game, settings, bid)
                        ));
    }

    public abstract boolean isValid(Game game, Settings settings, Bid bid);
}
