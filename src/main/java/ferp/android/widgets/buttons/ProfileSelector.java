/*
 * Bold, centred button whose text is refitted when its width is fixed by the parent. After a
 * normal measure with an EXACTLY width, GUI.FitText.byWeight adjusts the text, and a true result
 * triggers a second measure so the measured size matches the new text.
 */
package ferp.android.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import ferp.android.GUI;

public class ProfileSelector extends Button
{
	public ProfileSelector(Context context)
	{
		this(context, null);
	}

	public ProfileSelector(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ProfileSelector(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		setGravity(Gravity.CENTER);
		setTypeface(GUI.Font.BOLD);
		setText("", TextView.BufferType.SPANNABLE);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY)
		{
			// Remeasures only when byWeight returns true, so an unchanged size costs a single
			// measure.
			if(GUI.FitText.byWeight(this, this))
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
