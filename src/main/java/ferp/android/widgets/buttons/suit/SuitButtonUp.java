/*
 * Button that moves a bid's trump to the next suit by ordinal; it is enabled while the trump ranks
 * below NONE.
 */
package ferp.android.widgets.buttons.suit;

import android.content.Context;
import android.util.AttributeSet;

import ferp.android.R;
import ferp.core.card.Card;
import ferp.core.game.Bid;
import ferp.core.game.Game;

public class SuitButtonUp extends SuitButton
{
	public SuitButtonUp(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	public SuitButtonUp(Context context) { super(context); }

	public SuitButtonUp(Context context, AttributeSet attr) { super(context, attr); }

	@Override
	public int getButtonBackgroundResource() { return R.drawable.selector_button_suit_up; }

	@Override
	public final boolean getEnabledState(Game game, Bid bid) {
		return bid.trump.ordinal() < Card.Suit.NONE.ordinal();
	}

	/**
	 * Uses the same bound as getEnabledState, so a disabled button shows no suit (null).
	 */
	@Override
	public final Card.Suit getSuitToShow(Bid bid) {
		return (bid.trump.ordinal() < Card.Suit.NONE.ordinal()) ? Card.Suit.next(bid.trump) : null;
	}

	/**
	 * Calls next with no bound check; the NONE limit is applied only by getEnabledState and
	 * getSuitToShow.
	 */
	@Override
	public void shift(Bid bid) { bid.trump = Card.Suit.next(bid.trump); }
}
