/*
 * Text button that steps a bid's trick count; set asks the subclass whether the step is allowed in
 * the current game and what label to show, then applies both.
 */
package ferp.android.widgets.buttons.rank;

import android.content.Context;
import android.util.AttributeSet;

import ferp.android.widgets.buttons.BidShifter;
import ferp.android.widgets.buttons.TextButton;
import ferp.core.game.Bid;
import ferp.core.game.Game;

public abstract class RankButton extends TextButton implements BidShifter
{
	public RankButton(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	public RankButton(Context context) { super(context); }

	public RankButton(Context context, AttributeSet attr) { super(context, attr); }

	/**
	 * The enabled state is set before the label because a subclass's getText may read isEnabled,
	 * as the up button does.
	 */
	public final void set(Game game, Bid bid) {
		this.setEnabled(this.getEnabledState(game, bid));
		super.set(this.getText(bid));
	}

	public abstract boolean getEnabledState(Game game, Bid bid);

	public abstract String getText(Bid bid);
}
