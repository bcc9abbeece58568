/*
 * Shows the trick count in a TextSwitcher, so a new number can either slide up into place or
 * replace the old one at once. onBeforeLayout scales the font of both text children to the area,
 * and set and update choose between no animation and animation.
 */
package ferp.android.views.table.element.trick;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.views.table.TableView;
import ferp.android.views.table.element.Element;

public class TrickCounter extends Element<TextSwitcher>
{
	public TrickCounter(Context context, TableView table)
	{
		super(context, table);
	}

	@Override
	public final View create(final Context context, TableView table)
	{
		final TextSwitcher counter = new TextSwitcher(context);

		// TextSwitcher calls this factory for its two child views, which onBeforeLayout later
		// reads at indexes 0 and 1.
		counter.setFactory(new ViewSwitcher.ViewFactory()
		{
			public final View makeView()
			{
				final TextView text = new TextView(context);
				// A value of -1 in both dimensions is MATCH_PARENT, so gravity centres the digit
				// in the whole switcher.
				text.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
				text.setGravity(Gravity.CENTER);
				text.setTypeface(GUI.Font.BOLD);
				text.setTextColor(0xD8551E04);
				text.setText("", TextView.BufferType.SPANNABLE);
				return text;
			}
		});

		counter.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_up));
		counter.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_up));
		counter.setBackgroundResource(R.drawable.trick_counter_bg);
		counter.setForeground(context.getResources().getDrawable(R.drawable.trick_counter_fg, null));
		counter.setCurrentText("0");
		return counter;
	}

	@Override
	public final void onBeforeLayout(Rect area)
	{
		// The font is the area height divided by 2.7, so 54 px gives 20 px.
		final int textSize = Math.round(area.height() / 2.7f);
		((TextView) this.view.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		((TextView) this.view.getChildAt(1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	public void reset()
	{
		this.set(0);
	}

	public void set(int i)
	{
		// setCurrentText replaces the shown text without animation, while update's setText swaps
		// the children and runs the slide animations.
		this.view.setCurrentText(String.valueOf(i));
	}

	public void update(int i)
	{
		this.view.setText(String.valueOf(i));
	}
}
