/*
 * Lays out three card slots for the current trick, one per player index, and shows or hides the
 * card each player has played.
 */
package ferp.android.views.table.element.trick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import ferp.android.GUI;
import ferp.android.views.CardView;
import ferp.android.views.table.TableView;
import ferp.core.card.Card;

public class TrickView extends ViewGroup
{
	private final CardView[] cardViews;

	public TrickView(Context context, TableView table)
	{
		this(context);

		for (int i = 0; i < cardViews.length; ++i)
		{
			// Each card view starts invisible and disabled until show is called for its slot.
			cardViews[i] = new CardView(context, table);
			cardViews[i].setVisibility(View.INVISIBLE);
			cardViews[i].setEnabled(false);
			addView(cardViews[i]);
		}
	}

	public CardView getTargetCardView(int playerNo)
	{
		return cardViews[playerNo];
	}

	public void hide()
	{
		for (CardView card : cardViews)
		{
			card.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void onLayout(boolean layout, int left, int top, int right, int bottom)
	{
		// Slot 0 is centred by GUI.center across the view width and sits at the bottom. Slot 1 is
		// at the top-left corner, and slot 2 is at the top, flush with the right edge.
		cardViews[0].layout(
			GUI.center(CardView.WIDTH, 0, getWidth()), (getHeight() - CardView.HEIGHT)
		);
		cardViews[1].layout(0, 0);
		cardViews[2].layout((getWidth() - CardView.WIDTH), 0);
	}

	public void show(int playerNo, Card card)
	{
		final CardView view = cardViews[playerNo];
		view.set(card, true);
		// bringToFront makes the most recently played card draw over earlier cards where they
		// overlap.
		view.bringToFront();
		view.setVisibility(View.VISIBLE);
	}

	public void hide(int playerNo)
	{
    	cardViews[playerNo].setVisibility(View.INVISIBLE);
	}

	public TrickView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		cardViews = new CardView[3];
	}

	public TrickView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		cardViews = new CardView[3];
	}

	public TrickView(Context context)
	{
		super(context);
		cardViews = new CardView[3];
	}
}
