/*
 * Non-interactive group showing the last trick: three players' cards plus an optional talon card,
 * each in its own card view slot. show decodes the trick value through Trick, puts each card in
 * the slot indexed by its owner, and puts the talon in slot 3 or removes that slot from layout.
 * onLayout places player 0 at the bottom center, player 1 at the left, player 2 at the right, and
 * the talon at the top center. The group is always measured at one and a half times the card size.
 */
package ferp.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import ferp.android.GUI;
import ferp.core.card.Card;
import ferp.core.game.Settings;
import ferp.core.game.Trick;

public class LastTrickView extends ViewGroup {
	private final CardView[] cardViews;

	public LastTrickView(Context context) {
		this(context, null);
	}

	public LastTrickView(Context context, AttributeSet attrs) {
		super(context, attrs);

		cardViews = new CardView[4];

		for (int i = 0; i < cardViews.length; i++) {
			// The context-only constructor adds no listener, so these cards handle no touches and
			// are not registered with DeckManager.
			cardViews[i] = new CardView(context);
			cardViews[i].setVisibility(INVISIBLE);
			cardViews[i].setEnabled(false);
			addView(cardViews[i]);
		}
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// y, from GUI.center with the card height across the view height, is the top for side
		// cards; the offset starts equal to it.
		int y = GUI.center(CardView.HEIGHT, 0, getHeight()),
				talonVerticalOffset = y;

		// talon
		if (cardViews[3].getVisibility() != GONE) {
			cardViews[3].layout(GUI.center(CardView.WIDTH, 0, getWidth()), 0);
			// With the talon at the top, the offset becomes 0: side cards stay at y and player 0
			// sits flush with the bottom.
			talonVerticalOffset = 0;
		}

		// player views
		cardViews[0].layout(GUI.center(CardView.WIDTH, 0, getWidth()), getHeight() - CardView.HEIGHT - talonVerticalOffset);
		// Without a talon this is 0, so the side cards move to the top and player 0 rises by y
		// from the bottom.
		y = y - talonVerticalOffset;
		cardViews[1].layout(0, y);
		cardViews[2].layout(getWidth() - CardView.WIDTH, y);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// For the default 90 by 140 cards this gives 135 by 210.
		setMeasuredDimension(Math.round(CardView.WIDTH * 1.5f), Math.round(CardView.HEIGHT * 1.5f));
	}

	public void show(Settings ruleset, int trick) {
		final Card talon = Trick.talon(trick);

		if (talon == null) {
			cardViews[3].setVisibility(GONE);
		} else {
			cardViews[3].set(talon, true);
			cardViews[3].bringToFront();
			cardViews[3].setVisibility(VISIBLE);
		}

		for (int p = 0; p < 3; p++) {
			Card card = Trick.card(trick, p);
			// The owner picks the slot, so each card shows at its player's position whatever the
			// play order.
			int player = Trick.owner(trick, p);

			cardViews[player].set(card, true);
			// Raising each card in play order draws later cards above earlier ones where they
			// overlap.
			cardViews[player].bringToFront();
			cardViews[player].setVisibility(VISIBLE);
		}
	}
}
