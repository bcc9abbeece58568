/*
 * Base for the percentage-driven layouts. Children must carry LinearLayout.LayoutParams, which
 * subclasses read as margin params. onMeasure sends measurement to one of two abstract strategies
 * according to the spec modes: onMeasureExactly for a given parent size, and onMeasureUnspecified
 * for sizing to content.
 */
package ferp.android.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class LayoutBase extends ViewGroup {

    public abstract void onMeasureExactly(int pw, int ph);
    public abstract void onMeasureUnspecified(int pw, int ph);

    @Override
    public final boolean checkLayoutParams(LayoutParams p) {
        // Only LinearLayout.LayoutParams pass, which keeps the subclasses' casts to
        // MarginLayoutParams valid.
        return p instanceof LinearLayout.LayoutParams;
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    public final void onMeasure(int wms, int hms) {

        final int wmode = MeasureSpec.getMode(wms);
        final int hmode = MeasureSpec.getMode(hms);

        int pw = MeasureSpec.getSize(wms);
        int ph = MeasureSpec.getSize(hms);

        // When both axes are AT_MOST, measure by content with zero (unspecified) specs, then clamp
        // to the limits. Content of 500x80 with limits 400x300 ends up 400x80.
        if (wmode == MeasureSpec.AT_MOST && hmode == MeasureSpec.AT_MOST) {
            onMeasureUnspecified(0, 0);
            pw = Math.min(pw, getMeasuredWidth());
            ph = Math.min(ph, getMeasuredHeight());
            setMeasuredDimension(pw, ph);
        }
        else if (wmode == MeasureSpec.UNSPECIFIED && hmode == MeasureSpec.UNSPECIFIED) {
            // When both axes are unspecified, the raw specs go on to the children through
            // onMeasureUnspecified.
            onMeasureUnspecified(wms, hms);
        }
        else {
            // Every other mix, including EXACTLY or only one axis AT_MOST, treats the spec sizes
            // as the fixed parent size.
            onMeasureExactly(pw, ph);
        }
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LinearLayout.LayoutParams(p);
    }

    public LayoutBase(Context context) {
        super(context);
    }

    public LayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
