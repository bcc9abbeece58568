/*
 * Picks a subset of the cards in hand: those that, paired with another card of the trick, leave
 * the trick to a player other than seat at the lowest summed rank ordinal. At depth 1 each own
 * card is paired with every candidate move of the next player, taken from the evaluator. At depth
 * 2 each own card is paired with the trick card at offset +1, but only while seat is winning so
 * far. Each tried card is added to the trick value and popped off again before the next try. When
 * nothing qualifies, the lowest card of every suit held is returned instead.
 */
package ferp.core.ai.filter;

import ferp.core.ai.tree2.Evaluator;
import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.game.Trick;
import ferp.core.player.Hand;

public class FilterWhisterAfterDeclarerMoveOpen {

	public static final int initState;
	/**
	 * Largest possible sum of two rank ordinals, so every real pair sum is at most this and can
	 * set the first bar.
	 */
	private static final int BEST_PAIR;

	static {
		initState = 0;
		final var suit = Card.Rank.ACE;
		BEST_PAIR = suit.ordinal() * 2;		
	}

	public static int apply(final Evaluator evaluator, int hand, final int[] moves, final int player, int tricks,
			final Card.Suit lead, final int trump, final int depth, final int seat) {
		var worstPair = BEST_PAIR;
		var evil = 0;
		// Lowest card of each suit in hand, used as the fallback result.
		var anyCard = 0;
		for (final var suit : Card.Suit.rising) {
			final var lowest = Card.Set.lowest(Card.Set.get(hand, suit)); 
			if (lowest != null) {
				anyCard = Hand.add(anyCard, suit, lowest);
			}
		}
		switch (depth) {
			case 1: {
				final var tw = Game.next(player);
				final var moves2 = evaluator.doGetMoveCandidates(moves, tw, tricks, lead, trump, depth + 1, seat, true);
				for (var move1 = evaluator.start(hand); move1 != 0; move1 = evaluator.next(hand, move1)) {
					final var c1 = Card.card(move1);
					var z1 = Trick.add(tricks, player, c1.compressed); 
					for (var move2 = evaluator.start(moves2); move2 != 0; move2 = evaluator.next(moves2, move2)) {
						final var c2 = Card.card(move2);
						final var rank2 = c2.rank.ordinal() + c1.rank.ordinal();
						final var z2 = Trick.add(z1, tw, c2.compressed);
						final var winner = Trick.winner(z2, lead);
						if (winner != seat) {
							// A strictly lower sum restarts the set with just c1, and an equal sum
							// adds c1; for pair sums 5, 3, 3 only the own cards from the two sum-3
							// pairs remain.
							if (rank2 <= worstPair) {
								if (rank2 < worstPair) {
									worstPair = rank2;
									evil = c1.hash; 
								}
								else {
									evil = Hand.add(evil, c1);
								}
							}
						}
						z1 = Trick.pop(z2);
					}
					tricks = Trick.pop(z1);
				}
				break;
			}
			case 2: {
				// When seat is not winning the trick so far, every lowest card is allowed.
				if (Trick.winner(tricks, lead) == seat) {
					final var c1 = Trick.card(tricks, +1);
					for (var move1 = evaluator.start(hand); move1 != 0; move1 = evaluator.next(hand, move1)) {
						final var c2 = Card.card(move1);
						final var rank = c1.rank.ordinal() + c2.rank.ordinal();
						final var z1 = Trick.add(tricks, player, c2.compressed); 
						final var winner = Trick.winner(z1, lead);
						if (winner != seat) {
							if (rank <= worstPair) {
								if (rank < worstPair) {
									worstPair = rank;
									evil = c2.hash; 
								}
								else {
									evil = Hand.add(evil, c2);
								}
							}
						}
						tricks = Trick.pop(z1);
					}
				}
				else {
					evil = anyCard; 
				}
				break;
			}
		}
		// Depths other than 1 and 2, or no qualifying pair, leave evil at 0, so anyCard is
		// returned.
		return evil == 0 ? anyCard : evil;
	}
	
}
