/*
 * Holds two card views in a frame, slot 1 pinned left and slot 0 pinned right. Each method picks a
 * slot by index and changes its face or its visibility.
 */
package ferp.android.views.table.element.talon;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import ferp.android.views.CardView;
import ferp.core.card.Card;

public class TalonView extends FrameLayout
{
	private final CardView[] views;

	public TalonView(Context context)
	{
		super(context);
		this.views = new CardView[2];

		for (int i = 0; i < this.views.length; ++i)
		{
			this.views[i] = new CardView(context);
		}

		// Slot 1 is added first, so where the two cards overlap the frame draws slot 0 on top of
		// it.
		addView(views[1], new LayoutParams(CardView.WIDTH, CardView.HEIGHT, Gravity.LEFT));
		addView(views[0], new LayoutParams(CardView.WIDTH, CardView.HEIGHT, Gravity.RIGHT));
	}

	/**
	 * Passes false to CardView.show where open passes true, and leaves the card visible in both
	 * cases. The index must be 0 or 1.
	 */
	public void close(int index)
	{
		CardView card = views[index];
		card.show(false);
		card.setVisibility(View.VISIBLE);
	}

	public CardView getCardView(int index)
	{
		return views[index];
	}

	public void hide(int index)
	{
		views[index].setVisibility(INVISIBLE);
	}

	public void open(int index)
	{
		CardView card = views[index];
		card.show(true);
		card.setVisibility(View.VISIBLE);
	}

	public void set(Card card, int index)
	{
		CardView view = views[index];
		view.set(card, false);
		view.setVisibility(View.VISIBLE);
	}
}
