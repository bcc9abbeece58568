/*
 * Encodes a hand, two small state values, the last bid and a trick count as numeric input for a
 * bidding network. It also maps bid history and network output to single-character codes, and can
 * append a training target to the inputs.
 */
package ferp.core.ai.nn;

import ferp.center.network.request.RequestBidAdd;
import ferp.core.calc.scorer.Passing;
import ferp.core.card.Card;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Settings;

import java.util.Arrays;

public class Adaptation {
	
	public static final int BID_NN_NUM_OF_INPUTS = 39;
	public static final int BID_NN_NUM_OF_OUTPUTS = 1;
	
	public static int getPenalty(final Game game, final Settings settings) {
		return Passing.getTrickCost(game, settings);
	}
	
	/**
	 * Gives '-' when history is zero, '*' when there is no bid, otherwise the character code for
	 * the bid type.
	 */
	public static char getLastBid(final int history, final Bid bid) {
		return history == 0 ? '-'
			: bid == null ? '*' : RequestBidAdd.type(bid.type);
	}

	public static char getResult(final double result) {
		return result <= 0.5 ? '*' : 'T';
	}
	
	public static double[] bid2nni(final int hand, final int sP, final int sT, final char bid,
			final int tricks, final int size) {
		final var inputs = new double[size];
		var masks = new int[4];
		masks[0] = Card.Set.get(hand, Card.Suit.SPADES);
		masks[1] = Card.Set.get(hand, Card.Suit.CLUBS);
		masks[2] = Card.Set.get(hand, Card.Suit.DIAMONDS);
		masks[3] = Card.Set.get(hand, Card.Suit.HEARTS);
		// Sorting the four suit masks by value makes the encoding independent of which suit holds
		// which cards.
		Arrays.sort(masks);
		var procPos = 0;
		for (final var mask : masks) {
			// Reads bits 7 down to 0 of each mask, giving 32 inputs; higher bits are ignored.
			var filter = 128;
			while (filter > 0) {
				inputs[procPos++] = (mask & filter) == 0 ? 0 : 1;
				filter >>>= 1;
			}
		}
		// Two slots each for sP and sT, then two bid flags and the trick count bring the total to
		// 32 + 4 + 2 + 1 = 39, matching BID_NN_NUM_OF_INPUTS.
		inputs[procPos++] = sP & 1;
		inputs[procPos++] = sP & 2;
		inputs[procPos++] = sT & 1;
		inputs[procPos++] = sT & 2;
		// 'M' sets both flags, '*' only the first, 'T' only the second; any other character sets
		// neither.
		inputs[procPos++] = bid == '*' || bid == 'M' ? 1 : 0;
		inputs[procPos++] = bid == 'T' || bid == 'M' ? 1 : 0;
		// tricks capped at 6 and scaled to [0, 1]
		inputs[procPos] = ((tricks > 6 ? 6 : tricks) - 1) / 5.0;
		return inputs;
	}
	
	public static double[] bid2nnts(final int hand, final int sP, final int sT, final char bid, final int tricks,
			final char target) {
		// Allocates one slot past the 39 inputs for the training target, 1 for 'T' and 0
		// otherwise.
		final var inputs = bid2nni(hand, sP, sT, bid, tricks, BID_NN_NUM_OF_INPUTS + 1);
		inputs[BID_NN_NUM_OF_INPUTS] = target == 'T' ? 1 : 0;
		return inputs;
	}
	
	public static double[] bid2nni(final int hand, final int sP, final int sT, final char bid, final int tricks) {
		return bid2nni(hand, sP, sT, bid, tricks, BID_NN_NUM_OF_INPUTS);
	}
	
}
