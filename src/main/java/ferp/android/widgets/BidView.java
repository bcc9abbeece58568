/*
 * Shows a game bid as bold, centred text. show builds the text from the Bid: tricks plus trump
 * short name for play bids, localized strings for the others. After display it requests a layout.
 * onMeasure then scales the text to the fractions fx and fy of the measured width and height and
 * displays it again. Until show sets text, onMeasure does no fitting.
 */
package ferp.android.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.views.EnhancedTextView;
import ferp.core.game.Bid;

public class BidView extends EnhancedTextView
{
	private String text;
	/**
	 * Fractions of the measured width (fx) and height (fy) the text should fill; the XML
	 * constructor uses 0.9 for both.
	 */
	private float fx, fy;

	public BidView(Context context, float fx, float fy)
	{
		this(context, null, fx, fy);
	}

	public BidView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0.9f, 0.9f);
	}

	public BidView(Context context, AttributeSet attrs, float fx, float fy)
	{
		super(context, attrs);

		this.fx = fx;
		this.fy = fy;
		this.enableSpanBackground(false);
		this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		this.setTypeface(GUI.Font.BOLD);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if(text != null)
		{
			// x, y
			int h = getMeasuredHeight(), w = getMeasuredWidth();
			
			// Example: measured 100x40 with fx = fy = 0.9 gives a target of 36 px high and 90 px
			// wide.
			GUI.FitText.byHeightAndWidth(this, (fy * h), (fx * w));
			display(text, true);
		}
	}

	public void show(Bid bid)
	{
		show(bid, false);
	}

	public void show(Bid bid, boolean briefLabel)
	{
		// A null bid or bid type leaves the current text and colour unchanged.
		if(bid == null || bid.type == null)
			return;

		this.setTextColor(0xd8551e04);
		
		if(bid.isPlay())
			text = "" + bid.tricks + bid.trump.shortName();
		else
		{
			Resources res = getResources();	
			
			if(bid.isCheck10())
				text = res.getString(R.string.bid_mine) + " " + bid.tricks;
			else if(bid.isMisereCatch())
				text = res.getString(R.string.input_pass) + "<sup><small><small>*</small></small></sup>";
			else
				text = res.getString(res.getIdentifier("input_" + bid.toString(), "string", getContext().getPackageName()));

			// Applies only to non-play bids and keeps just the first character of the built label.
			if(briefLabel)
				text = "" + text.charAt(0);
		}

		display(text, true); 
		// Requesting layout runs onMeasure again, which refits the text size for the new label.
		requestLayout();
	}
}
