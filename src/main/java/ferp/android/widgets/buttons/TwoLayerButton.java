/*
 * Stacks an upper view over a full-size Button inside a frame, with an optional mark image. The
 * constructor calls the subclass hooks onCreateButton, getButtonBackgroundResource and
 * onCreateUpperLayer before any subclass constructor body runs, so those hooks can only use the
 * context. Click and long-click listeners go to the inner button, and setEnabled reaches the
 * button, the upper view and the mark. mark creates the mark lazily and sizes it from GUI.Mark.
 * Hiding the button drops the mark.
 */
package ferp.android.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ferp.android.GUI;
import ferp.android.R;

public abstract class TwoLayerButton extends FrameLayout
{
	/**
	 * Visible to subclasses, which may replace it through onCreateButton and cast it back.
	 */
	protected Button button;
	private ImageView mark;
	private View upper;
	/**
	 * Mark layout params, created once and reused on every resize.
	 */
	private FrameLayout.LayoutParams lp;

	public TwoLayerButton(Context context)
	{
		this(context, null);
	}

	public TwoLayerButton(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public TwoLayerButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		LinearLayout base = new LinearLayout(context);

		this.setForegroundGravity(Gravity.CENTER);

		base.setOrientation(LinearLayout.HORIZONTAL);

		// The subclass hooks run here, before subclass field initializers, so fields they assign
		// must have no initializers.
		button = onCreateButton(context);
		button.setBackgroundResource(getButtonBackgroundResource());
		base.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		upper = onCreateUpperLayer(context);

		// The base is added first, so the upper layer draws on top of the button.
		super.addView(base, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		super.addView(upper, new FrameLayout.LayoutParams(getUpperLayerLayoutWidth(), getUpperLayerLayoutHeight(), getUpperLayerLayoutGravity()));
	}

	public abstract int getButtonBackgroundResource();

	public int getMarkGravity()
	{
		return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
	}

	public int getUpperLayerLayoutGravity()
	{
		return Gravity.CENTER;
	}

	public int getUpperLayerLayoutHeight()
	{
		return LayoutParams.MATCH_PARENT;
	}

	public int getUpperLayerLayoutWidth()
	{
		return LayoutParams.MATCH_PARENT;
	}

	public void mark()
	{
		if(mark == null)
		{
			mark = new ImageView(getContext());
			mark.setBackgroundResource(R.drawable.mark);
			// Added after both layers, so the mark draws above them.
			this.addView(mark);
			resizeMark();
		}

		// Shown only while enabled, matching setEnabled.
		mark.setVisibility(this.isEnabled() ? View.VISIBLE : View.GONE);
	}

	public Button onCreateButton(Context context)
	{
		return new Button(context);
	}

	public abstract View onCreateUpperLayer(Context context);

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		// Re-reads the mark size on every layout, so the mark tracks the current GUI.Mark values.
		if(mark != null)
			resizeMark();

		super.onLayout(changed, left, top, right, bottom);
	}

	public final void resizeMark()
	{
		final int size = GUI.Mark.size();
		final int margin = GUI.Mark.margin();

		if(lp == null)
			lp = new FrameLayout.LayoutParams(size, size, getMarkGravity());
		else
			lp.width = lp.height = size;
			
		// The margin is applied on the right and bottom, away from the edges the default gravity
		// aligns to.
		lp.setMargins(0, 0, margin, margin);
		mark.setLayoutParams(lp);
	}
	
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		
		button.setEnabled(enabled);
		upper.setEnabled(enabled);

		if(mark != null)
			mark.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setOnClickListener(OnClickListener l)
	{
		// The inner button takes the touches, so listeners are attached to it rather than to this
		// frame.
		button.setOnClickListener(l);
	}

	@Override
	public void setOnLongClickListener(View.OnLongClickListener l)
	{
        button.setOnLongClickListener(l);
	}
	
	@Override
	public void setVisibility(int visibility)
	{
		super.setVisibility(visibility);

		// Any non-visible state removes the mark; a later mark call builds a new one, reusing lp.
		if(mark != null && visibility != View.VISIBLE)
		{
			removeView(mark);
			mark = null;
		}
	}
	
	public void unmark()
	{
		// Hides the mark but keeps it, so mark can show it again without rebuilding it.
		if(mark != null)
			mark.setVisibility(View.INVISIBLE);
	}
}
