/*
 * Removes from hand each suit it holds where rightHand and leftHand together match one of four
 * honour patterns, each pairing a top holding in rightHand with a lower honour and enough length
 * in leftHand. If every suit is removed, the original hand is returned unchanged rather than an
 * empty one.
 */
package ferp.core.ai.filter;

import ferp.core.card.Card;
import ferp.core.player.Hand;

public class FilterWhisterFirstHandMove {

	public static int apply(int hand, final int leftHand, final int rightHand) {
		final var clean = hand;
		for (final var suit : Card.Suit.rising) {
			if (Hand.only(clean, suit) != 0) {
				final var mS = Card.Set.get(rightHand, suit);
				final var nmS = Card.Set.size(mS);
				final var mF = Card.Set.get(leftHand, suit);
				final var nmF = Card.Set.size(mF);
				// Right hand holds the ace in two or more cards; left hand holds the king without
				// the queen, in two or three cards.
				final var kill1 = Hand.contains(mS, Card.Mask.ACE) && nmS > 1
						&& Hand.contains(mF, Card.Mask.KING) && !Hand.contains(mF, Card.Mask.QUEEN) && nmF > 1 && nmF < 4;
				// exactly one of ace and king on the right hand
				final var kill2 = Hand.contains(mS, Card.Mask.KING) != Hand.contains(mS, Card.Mask.ACE) && nmS > 1
						&& Hand.contains(mF, Card.Mask.QUEEN) && nmF > 1;
				// Right hand holds ace and king in three or more cards and left the queen in three
				// or more; kill4 extends this to ace, king and queen against the jack, with four
				// or more cards each.
				final var kill3 = Hand.contains(mS, Card.Mask.ACE) && Hand.contains(mS, Card.Mask.KING) && nmS > 2
						&& Hand.contains(mF, Card.Mask.QUEEN) && nmF > 2;
				final var kill4 = Hand.contains(mS, Card.Mask.ACE) && Hand.contains(mS, Card.Mask.KING)
						&& Hand.contains(mS, Card.Mask.QUEEN) && nmS > 3
						&& Hand.contains(mF, Card.Mask.JACK) && nmF > 3;
				if (kill1 || kill2 || kill3 || kill4) { 
					hand = Hand.remove(hand, suit);
				}
			}
		}
		return hand == 0 ? clean : hand;
	}

}
