/*
 * Button that moves a bid's trump to the previous suit by ordinal, treating SPADES as the lowest
 * suit it can step down to.
 */
package ferp.android.widgets.buttons.suit;

import android.content.Context;
import android.util.AttributeSet;

import ferp.android.R;
import ferp.core.card.Card;
import ferp.core.game.Bid;
import ferp.core.game.Game;

public class SuitButtonDown extends SuitButton
{
	public SuitButtonDown(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	public SuitButtonDown(Context context) { super(context); }

	public SuitButtonDown(Context context, AttributeSet attr) { super(context, attr); }

	@Override
	public int getButtonBackgroundResource() { return R.drawable.selector_button_suit_down; }

	/**
	 * Enabled when the bid has more tricks than the game bid and its trump is above SPADES, or
	 * when its trump ranks above the game's trump whatever the trick count.
	 */
	@Override
	public final boolean getEnabledState(Game game, Bid bid) {
		return (bid.tricks > game.bid.tricks && bid.trump.ordinal() > Card.Suit.SPADES.ordinal()) ||
			(bid.trump.ordinal() > game.bid.trump.ordinal());
	}

	@Override
	public final Card.Suit getSuitToShow(Bid bid) {
		// Returns null at or below SPADES, so the button then draws no suit.
		return (bid.trump.ordinal() > Card.Suit.SPADES.ordinal()) ? Card.Suit.previous(bid.trump) : null;
	}

	/**
	 * Calls previous with no bound check; the SPADES limit appears only in getSuitToShow and the
	 * enabled test.
	 */
	@Override
	public void shift(Bid bid) { bid.trump = Card.Suit.previous(bid.trump); }
}
