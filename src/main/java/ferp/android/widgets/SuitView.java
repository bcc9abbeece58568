package ferp.android.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import ferp.android.managers.DeckManager;
import ferp.core.card.Card;

/**
 * Shows a suit image as a square scaled to a fraction of the smaller available dimension. Outside
 * the layout editor it registers itself with the DeckManager singleton. refresh loads the image
 * for the current suit and enabled state from that manager, and set stores a suit and refreshes at
 * once.
 */
public class SuitView extends AppCompatImageView implements DeckManager.RefreshableView
{
	private static final float DEFAULT_SCALE = 1;

	private Card.Suit suit;
	/**
	 * Fraction of the smaller side of the measure specs used as the square's edge; 1 by default.
	 */
	private float scale;

	public SuitView(Context context, float scale)
	{
		this(context, null, 0, scale);
	}

	public SuitView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0, DEFAULT_SCALE);
	}

	public SuitView(Context context, AttributeSet attrs, int defStyle)
	{
		this(context, attrs, defStyle, DEFAULT_SCALE);
	}

	public SuitView(Context context, AttributeSet attrs, int defStyle, float scale)
	{
		super(context, attrs, defStyle);

		this.scale = scale;

		// Skipped in the layout editor so previews never touch the DeckManager singleton.
		if(!isInEditMode())
			DeckManager.instance().register(this);
	}

	@Override
	public Context context()
	{
		return getContext();
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Example: specs of 120 and 80 with scale 1 give 80 for both sides; with scale 0.5 they
		// give 40.
		int size = Math.round(scale * Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec)));

		// Both specs get the same size but keep their original modes, so the parent's constraint
		// type is preserved.
		super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec(size, MeasureSpec.getMode(heightMeasureSpec)));
	}
	
	@Override
	public void refresh()
	{
		// A null suit clears the image; the enabled state is read at call time, so the image only
		// reflects later enable changes after another refresh.
		setImageDrawable((suit == null ? null : DeckManager.instance().getSuitImage(suit, isEnabled())));
	}

	public void set(Card.Suit suit)
	{
		this.suit = suit;
		this.refresh();
	}
}
