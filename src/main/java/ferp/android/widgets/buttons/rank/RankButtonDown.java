/*
 * Button that lowers a bid's trick count by one, with 6 as the floor in both its label and its
 * shift.
 */
package ferp.android.widgets.buttons.rank;

import android.content.Context;
import android.util.AttributeSet;

import ferp.android.R;
import ferp.core.game.Bid;
import ferp.core.game.Game;

public class RankButtonDown extends RankButton
{
	public RankButtonDown(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	public RankButtonDown(Context context) { super(context); }

	public RankButtonDown(Context context, AttributeSet attr) { super(context, attr); }

	@Override
	public int getButtonBackgroundResource() { return R.drawable.selector_button_rank_down; }

	/**
	 * Example: game bid 7 with trump ordinal 2. A bid of 9 passes the first test (9 > 8). A bid of
	 * 8 passes only if its trump ordinal is at least 2. A bid of 7 never passes.
	 */
	@Override
	public final boolean getEnabledState(Game game, Bid bid) {
		return bid.tricks > game.bid.tricks + 1 ||
			(bid.tricks > game.bid.tricks && bid.trump.ordinal() >= game.bid.trump.ordinal());
	}

	/**
	 * Shows the lowered count, or nothing at 6, so the label matches the floor in shift.
	 */
	@Override
	public final String getText(Bid bid) {
		return (bid.tricks > 6) ? String.valueOf(bid.tricks - 1) : "";
	}

	@Override
	public void shift(Bid bid) { if (bid.tricks > 6) { bid.tricks--; } }
}
