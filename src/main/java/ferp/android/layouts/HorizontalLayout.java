/*
 * Arranges the visible children in one row, with each child centred vertically within the layout's
 * height. When measured at a fixed size, onMeasureExactly sizes the children and treats margins
 * and explicit widths or heights as percentages of the parent size. It then stores half the
 * leftover width in offset, and onLayout starts placing children from that x. When measured by
 * content, onMeasureUnspecified adds up raw margins and measured sizes, and offset keeps its last
 * value, which starts at 0.
 */
package ferp.android.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import ferp.android.GUI;

@SuppressWarnings("unused")
@RemoteViews.RemoteView
public class HorizontalLayout extends LayoutBase {

    /**
     * Starting x of the first child: half of the width not used by children and their margins. For
     * example, pw 480 with a 400-pixel row gives 40. It is negative when the children overflow.
     */
    private int offset;

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {

        final int N = getChildCount();
        final int ww = r - l;

        int left = offset;

        for (int i = 0; i < N; ++i) {

            final View v = getChildAt(i);

            if (v.getVisibility() == View.GONE) {
                continue;
            }

            final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            // Margins are percentages of the layout width, not pixels. A leftMargin of 10 with ww
            // 400 gives 40 pixels, and integer division truncates any fraction.
            final int leftMargin = (lp.leftMargin * ww) / 100;
            final int rightMargin = (lp.rightMargin * ww) / 100;

            final int w = v.getMeasuredWidth();
            final int h = v.getMeasuredHeight();
            // Subtracting t turns the result into a coordinate relative to this view, because
            // layout() takes child positions relative to the parent's top.
            final int top = GUI.center(h, t, b) - t;

            left += leftMargin;
            final int right = left + w;
            final int bottom = top + h;
            v.layout(left, top, right, bottom);
            // The next child starts after this child's right edge plus its right margin, so the
            // row stays in child order.
            left = right + rightMargin;
        }
    }

    @Override
    public final void onMeasureExactly(int pw, int ph) {

        final int N = getChildCount();
        int width = 0;

        for (int i = 0; i < N; ++i) {

            final View v = getChildAt(i);

            if (v.getVisibility() == View.GONE) {
                continue;
            }

            final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            final int leftMargin = (lp.leftMargin * pw) / 100;
            final int rightMargin = (lp.rightMargin * pw) / 100;

            final int h;
            switch (lp.height) {
            // WRAP_CONTENT becomes spec 0, which is UNSPECIFIED mode with size 0, so the child
            // picks its own height.
            case LayoutParams.WRAP_CONTENT: h = 0; break;
            case LayoutParams.MATCH_PARENT: h = MeasureSpec.makeMeasureSpec(ph, MeasureSpec.EXACTLY); break;
            // Any other height is read as a percentage of ph: 50 with ph 200 forces exactly 100
            // pixels.
            default: h = MeasureSpec.makeMeasureSpec((lp.height * ph) / 100, MeasureSpec.EXACTLY); break;
            }
            final int w;
            switch (lp.width) {
            case LayoutParams.WRAP_CONTENT: w = 0; break;
            case LayoutParams.MATCH_PARENT: w = MeasureSpec.makeMeasureSpec(pw, MeasureSpec.EXACTLY); break;
            default: w = MeasureSpec.makeMeasureSpec((lp.width * pw) / 100, MeasureSpec.EXACTLY); break;
            }
            v.measure(w, h);
            // Margins count toward the total so that the centring offset allows for them.
            width += v.getMeasuredWidth() + leftMargin + rightMargin;
        }

        this.offset = (pw - width) / 2;
        setMeasuredDimension(pw, ph);
    }

    @Override
    public final void onMeasureUnspecified(int pw, int ph) {

        final int N = getChildCount();
        int width = 0, height = 0;

        for (int i = 0; i < N ; ++i) {

            final View v = getChildAt(i);

            if (v.getVisibility() == View.GONE) {
                continue;
            }

            // Children get this layout's incoming specs unchanged; on the AT_MOST path these are
            // 0, meaning unspecified.
            v.measure(pw, ph);

            final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            int hw = v.getMeasuredWidth();
            int hh = v.getMeasuredHeight();

            // Raw margin values are used here, not percentages. Height is the tallest child plus
            // its vertical margins, and width is the sum across children.
            height = Math.max(height, lp.topMargin + hh + lp.bottomMargin);
            width += lp.leftMargin + hw + lp.rightMargin;
        }

        setMeasuredDimension(width, height);
    }

    @SuppressWarnings("unused")
    public HorizontalLayout(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public HorizontalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public HorizontalLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
