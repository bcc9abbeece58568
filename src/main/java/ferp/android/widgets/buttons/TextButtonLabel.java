/*
 * Bold, centred label of at most two lines used as a TextButton's upper layer. Whenever the width
 * is measured EXACTLY, it fits the text to a fraction of its height and 85% of its width. It
 * remeasures when the fitting reports a change.
 */
package ferp.android.widgets.buttons;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import ferp.android.GUI;

public final class TextButtonLabel extends TextView
{
	/**
	 * The button this label belongs to; its layout weight sets the height fraction.
	 */
	public final TextButton owner;

	public TextButtonLabel(TextButton owner, Context context)
	{
		super(context);

		this.owner = owner;

		this.setTypeface(GUI.Font.BOLD);
		this.setTextColor(TextButton.csl);
		this.setGravity(Gravity.CENTER);
		this.setMaxLines(2);
		this.setText("", TextView.BufferType.SPANNABLE);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Let size be determined by height
		if(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY)
		{
			// The owner's parent must supply LinearLayout params (or none), or this cast fails.
			LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)owner.getLayoutParams();
			// Owner's layout weight, or the default vertical scale factor
			float sf = llp == null || llp.weight == 0 ? 0.4f : llp.weight;

			// Example: measured 200x100 with no weight gives a target of 40 px high and 170 px
			// wide; a weight of 0.6 raises the height to 60 px.
			if(GUI.FitText.byHeightAndWidth(this, (sf * getMeasuredHeight()), (0.85f * getMeasuredWidth())))
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
