/*
 * A two-layer button whose upper layer is a TextButtonLabel. The label text can come from the
 * android:text XML attribute or from set. setEnabled propagates the state and replaces the label
 * colour with a fixed normal or disabled colour. The remaining setters forward colour and shadow
 * to the label.
 */
package ferp.android.widgets.buttons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import ferp.android.R;

public class TextButton extends TwoLayerButton
{
    private static final float SCALE_FACTOR_Y = 0.4f;
    /**
     * Shared by every TextButtonLabel as its initial colour; same enabled and disabled colours as
     * getNormalTextColor and getDisabledTextColor.
     */
    static final ColorStateList csl = new ColorStateList
    (
        new int[][]{{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}},
        new int[] {0xd8551e04, 0xffaeaeae}
    );
    /**
     * Assigned by onCreateUpperLayer during the superclass constructor, so it is already usable in
     * this class's constructor body.
     */
    private TextButtonLabel text;

    public TextButton(Context context)
    {
        this(context, null);
    }
    
    public TextButton(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    
    public TextButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

		if(attrs != null)
		{
			// Reads only android:text; getString returns null when the attribute is absent, and
			// the TypedArray is recycled after use.
			final int[] attrsArray = new int[] { android.R.attr.text };
			final TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);

			text.setText(ta.getString(0));
			ta.recycle();
		}
    }

    @Override
    public int getButtonBackgroundResource()
    {
        return R.drawable.selector_button_intro;
    }
    
    public int getDisabledTextColor()
    {
        return 0xffaeaeae;
    }
    
    public int getNormalTextColor()
    {
		return 0xd8551e04;
    }

	public float getTextSize()
	{
		return this.text.getTextSize();
	}

    @Override
    public final View onCreateUpperLayer(Context context)
    {
        text = new TextButtonLabel(this, context);
        return text;
    }
    
    public final void set(CharSequence chars)
    {
        text.setText(chars);
    }
    
    @Override
    public final void setEnabled(boolean value)
    {
        super.setEnabled(value);
        // A fixed colour replaces any ColorStateList given through set(ColorStateList), so such a
        // list lasts only until the next setEnabled call.
        text.setTextColor(value ? getNormalTextColor() : getDisabledTextColor());
    }
    
    public void setTextColor(int color)
    {
        text.setTextColor(color);
    }
    
    public final void set(ColorStateList csl)
    {
        text.setTextColor(csl);
    }

    public final void set(int color, float radius, float dx, float dy)
    {
        // Takes colour first, unlike TextView.setShadowLayer, which takes it last.
        text.setShadowLayer(radius, dx, dy, color);
    }
}
