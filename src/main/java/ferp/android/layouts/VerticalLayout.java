/*
 * Arranges the visible children in one column, with each child centred horizontally within the
 * layout's width. When measured at a fixed size, onMeasureExactly sizes the children and treats
 * margins and explicit widths or heights as percentages of the parent size. It then stores half
 * the leftover height in offset, and onLayout starts placing children from that y. When measured
 * by content, onMeasureUnspecified adds up raw margins and measured heights, and offset keeps its
 * last value, which starts at 0.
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
public class VerticalLayout extends LayoutBase {

    /**
     * Starting y of the first child: half of the height not used by children and their margins.
     * For example, ph 800 with a 600-pixel column gives 100. It is negative when the children
     * overflow.
     */
    private int offset;

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        final int N = getChildCount();
        final int hh = b - t;

        int top = offset;

        for (int i = 0; i < N; ++i) {
            final View v = getChildAt(i);

            if (v.getVisibility() == View.GONE) {
                continue;
            }

            final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            // Vertical margins are percentages of the layout height. A topMargin of 5 with hh 600
            // gives 30 pixels, truncated by integer division.
            final int topMargin = (lp.topMargin * hh) / 100;
            final int bottomMargin = (lp.bottomMargin * hh) / 100;

            final int w = v.getMeasuredWidth();
            final int h = v.getMeasuredHeight();
            // Subtracting l turns the result into a coordinate relative to this view, because
            // layout() takes child positions relative to the parent's left.
            final int left = GUI.center(w, l, r) - l;

            top += topMargin;
            final int right = left + w;
            final int bottom = top + h;
            v.layout(left, top, right, bottom);
            // The next child starts below this child's bottom plus its bottom margin, in child
            // order.
            top = bottom + bottomMargin;
        }
    }

    @Override
    public final void onMeasureExactly(int pw, int ph) {

        final int N = getChildCount();
        int height = 0;

        for (int i = 0; i < N; ++i) {

            final View v = getChildAt(i);

            if (v.getVisibility() == View.GONE) {
                continue;
            }

            final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            final int topMargin = (lp.topMargin * ph) / 100;
            final int bottomMargin = (lp.bottomMargin * ph) / 100;

            final int w;
            switch (lp.width) {
            // WRAP_CONTENT becomes spec 0, which is UNSPECIFIED mode with size 0, so the child
            // picks its own width.
            case LayoutParams.WRAP_CONTENT: w = 0; break;
            case LayoutParams.MATCH_PARENT: w = MeasureSpec.makeMeasureSpec(pw, MeasureSpec.EXACTLY); break;
            // Any other width is read as a percentage of pw: 25 with pw 400 forces exactly 100
            // pixels.
            default: w = MeasureSpec.makeMeasureSpec((lp.width * pw) / 100, MeasureSpec.EXACTLY); break;
            }
            final int h;
            switch (lp.height) {
            case LayoutParams.WRAP_CONTENT: h = 0; break;
            case LayoutParams.MATCH_PARENT: h = MeasureSpec.makeMeasureSpec(ph, MeasureSpec.EXACTLY); break;
            default: h = MeasureSpec.makeMeasureSpec((lp.height * ph) / 100, MeasureSpec.EXACTLY); break;
            }
            v.measure(w, h);
            // Margins count toward the total so that the centring offset allows for them.
            height += v.getMeasuredHeight() + topMargin + bottomMargin;
        }

        // This offset is consumed by onLayout, so centring depends on an exact measure having run
        // before layout.
        this.offset = (ph - height) / 2;
        this.setMeasuredDimension(pw, ph);
    }

    @Override
    public final void onMeasureUnspecified(int pw, int ph) {

        final int N = getChildCount();
        int width = 0, height = 0;

        for (int i = 0; i < N; ++i) {

            final View v = getChildAt(i);

            if (v.getVisibility() == View.GONE) {
                continue;
            }

            // Children get this layout's incoming specs unchanged; on the AT_MOST path these are
            // 0, meaning unspecified.
            v.measure(pw, ph);

            final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            final int w = v.getMeasuredWidth();
            final int h = v.getMeasuredHeight();

            // Raw margin values are used here, not percentages. Width is the widest child plus its
            // horizontal margins, and height is the sum across children.
            width = Math.max(width, lp.leftMargin + w + lp.rightMargin);
            height += lp.topMargin + v.getMeasuredHeight() + lp.bottomMargin;
        }

        setMeasuredDimension(width, height);
    }

    @SuppressWarnings("unused")
    public VerticalLayout(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public VerticalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public VerticalLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
