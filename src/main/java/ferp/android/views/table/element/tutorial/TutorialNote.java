/*
 * Places a scrollable tutorial text inside a rectangle of the table and fades it in. show stores
 * the rectangle, scrolls back to the top, loads the text by index, lays the view out and starts a
 * 250 ms alpha animation. hide clears the rectangle and lays the view out to an empty box. layout
 * first measures the view freely; in each axis it centres the view if it is smaller than the
 * rectangle, otherwise it clamps it to the rectangle with an exact measure spec.
 */
package ferp.android.views.table.element.tutorial;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import ferp.android.GUI;
import ferp.android.views.EnhancedTextView;
import ferp.android.views.table.TableView;
import ferp.android.views.table.element.Element;

/**
 * Class for tutorial popup.
 *
 */
public class TutorialNote extends Element<ScrollableTextView>
{
	/**
	 * Length of the fade-in in milliseconds.
	 */
	private static final long ANIMATION_DURATION = 250;

	// Interpolator for animation.
	private final DecelerateInterpolator di = new DecelerateInterpolator();

	public TutorialNote(Context context, TableView master, View.OnClickListener ocl)
	{
		super(context, master);

		// Relies on the superclass constructor having already set view, since it is used straight
		// after super.
		view.setOnClickListener(ocl);
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public final View create(Context context, TableView tableView)
	{
		return new ScrollableTextView(context);
	}

	@Override
	public void hide()
	{
		// A null area is what layout treats as hidden.
		area = null;
		layout();
	}

	@Override
	public void layout()
	{
		final Rect lr = area;

		// Laying out to a zero rectangle hides the view without changing its visibility flag.
		if(lr == null)
			// Hidden
			view.layout(0, 0, 0, 0);
		else
		{
			// 0) Measure without constraints first
			view.measure(0, 0);

			// 1.1) Boxes for available space
			final int presetSize = view.getMeasuredWidth();
			// Example: an area of 300x200 with unconstrained text 180 wide gets centred
			// horizontally; text 400 wide is forced to 300 and remeasured for its wrapped height.
			final int presetWidth = lr.width();
			final int presetHeight = lr.height();

			int width = presetSize, wspec = 0;
			int height = view.getMeasuredHeight(), hspec = 0;
			int first = lr.left, last = lr.right;
			int top = lr.top, bottom = lr.bottom;

			// 1.2) Narrower than the area?
			if(presetSize < presetWidth)
			{
				// Yes, just center
				int centerX = GUI.center(width, lr.left, lr.right);

				first = centerX;
				last = width + centerX;
			}
			else
			{
				width = presetWidth;
				// When the text is at least as wide as the area, fixing the width makes the text
				// wrap, which is why the height is read again after this measure.
				wspec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);

				view.measure(wspec, 0); // Now we know the real height

				height = view.getMeasuredHeight();
			}

			// 2.1) Lower than the area?
			if(height < presetHeight)
			{
				// Yes, just center
				int centerY = GUI.center(height, lr.top, lr.bottom);

				// GUI.center's result is used as the top edge, and the bottom follows from the
				// measured height.
				top = centerY;
				bottom = height + centerY;
			}
			else
			{
				// Wrapped text taller than the area (say 500 against 200) is clamped to the area
				// height, and the rest is reached by scrolling.
				height = presetHeight;
				hspec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
			}

			// A spec of 0 means UNSPECIFIED, so any axis that fitted keeps its natural size in
			// this final measure.
			view.measure(wspec, hspec);
			view.layout(first, top, last, bottom);
		}
	}

	public void show(Rect area, int index)
	{
		final EnhancedTextView tv = (EnhancedTextView)view.getChildAt(0);

		this.area = area;
		// Resets vertical scroll only, so each new note starts at its first line.
		view.scrollTo(view.getScrollX(), 0);
		tv.display(index);
		layout();

		AlphaAnimation aa = new AlphaAnimation(0, 1);

		aa.setInterpolator(di);
		aa.setDuration(ANIMATION_DURATION);
		// Keeps the view at full opacity after the animation ends, instead of reverting.
		aa.setFillAfter(true);

		view.startAnimation(aa);
	}
}
