/*
 * Two-layer button that steps a bid's trump suit and draws the target suit in an upper SuitView
 * layer. show enables the button by the subclass rule, then draws the suit the subclass picks.
 */
package ferp.android.widgets.buttons.suit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ferp.android.widgets.SuitView;
import ferp.android.widgets.buttons.BidShifter;
import ferp.android.widgets.buttons.TwoLayerButton;
import ferp.core.card.Card;
import ferp.core.game.Bid;
import ferp.core.game.Game;

public abstract class SuitButton extends TwoLayerButton implements BidShifter
{
	/**
	 * Assigned in onCreateUpperLayer. show dereferences it, so show must not run before the upper
	 * layer exists.
	 */
	private SuitView suit;

	public SuitButton(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	public SuitButton(Context context) { super(context); }

	public SuitButton(Context context, AttributeSet attr) { super(context, attr); }

	@Override
	public final View onCreateUpperLayer(Context context) {
		this.suit = new SuitView(context, 0.40f);
		return this.suit;
	}

	public void show(Game game, Bid bid) {
		this.setEnabled(this.getEnabledState(game, bid));
		// getSuitToShow returns null when no step is possible, and that null is passed straight to
		// SuitView.set.
		this.suit.set(this.getSuitToShow(bid));
	}

	public abstract boolean getEnabledState(Game game, Bid bid);

	public abstract Card.Suit getSuitToShow(Bid bid);
}
