/*
 * Wraps one EnhancedTextView in a vertically scrolling, backgrounded container. Text display,
 * click handling and text colour are forwarded to that inner view. All constructors chain to the
 * three-argument one, which builds and adds the child.
 */
package ferp.android.views.table.element.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.views.EnhancedTextView;

public class ScrollableTextView extends ScrollView
{
	/**
	 * The only child of this scroll view, created in the three-argument constructor; TutorialNote
	 * reaches it through getChildAt(0).
	 */
	private final EnhancedTextView tv;

	public ScrollableTextView(Context context, AttributeSet attrs)
	{
		this(context, attrs, android.R.attr.scrollViewStyle);
	}

	public ScrollableTextView(Context context)
	{
		this(context, null, android.R.attr.scrollViewStyle);
	}

	public void display(int index)
	{
		tv.display(index);
	}

	@Override
	public void setOnClickListener(View.OnClickListener l)
	{
		// The listener goes to the inner text view rather than to the scroll container, so taps on
		// the text reach it.
		tv.setOnClickListener(l);
	}

	public void setTextColor(int color)
	{
		tv.setTextColor(color);
	}

	public ScrollableTextView(Context context, AttributeSet attrs, int defaultStyle)
	{
		super(context, attrs, defaultStyle);

		// 4 dp converted to pixels, used as the padding on all four sides of the text.
		final int px4 = GUI.dp2px(context.getResources(), 4);

		tv = new EnhancedTextView(context);
		{
			tv.setTextColor(0xffffffff);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tv.setGravity(Gravity.LEFT);
			tv.setPadding(px4, px4, px4, px4);
		}

		setBackgroundResource(R.drawable.dlg_background);
		// Stretches the child to at least the viewport height, so short text still fills the
		// backgrounded box.
		setFillViewport(true);
		setSmoothScrollingEnabled(true);
		setScrollbarFadingEnabled(false);
		setVerticalScrollBarEnabled(true);

		// A ScrollView accepts a single direct child, so any further content must go inside tv.
		addView(tv);
	}
}
