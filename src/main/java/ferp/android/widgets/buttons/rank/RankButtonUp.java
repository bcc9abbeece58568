/*
 * Button that raises a bid's trick count by one; it is enabled while the count is below
 * Bid.MAX.tricks.
 */
package ferp.android.widgets.buttons.rank;

import android.content.Context;
import android.util.AttributeSet;

import ferp.android.R;
import ferp.core.game.Bid;
import ferp.core.game.Game;

public class RankButtonUp extends RankButton
{
	public RankButtonUp(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	public RankButtonUp(Context context) { super(context); }

	public RankButtonUp(Context context, AttributeSet attr) { super(context, attr); }

	@Override
	public int getButtonBackgroundResource() { return R.drawable.selector_button_rank_up; }

	@Override
	public final boolean getEnabledState(Game game, Bid bid) {
		return bid.tricks < Bid.MAX.tricks;
	}

	/**
	 * Reads isEnabled, so it relies on set having applied getEnabledState first; a disabled button
	 * gets an empty label.
	 */
	@Override
	public final String getText(Bid bid) {
		return isEnabled() ? String.valueOf(bid.tricks + 1) : "";
	}

	/**
	 * The cap of 10 here is separate from Bid.MAX.tricks, which only gates the enabled state.
	 */
	@Override
	public void shift(Bid bid) { if (bid.tricks < 10) { bid.tricks++; } }
}
