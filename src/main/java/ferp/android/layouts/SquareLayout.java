/*
 * Forces a LinearLayout to a square by giving both axes the smaller of the two spec sizes while
 * keeping each axis's own mode. For example, specs of 600 by 400 both become 400.
 */
package ferp.android.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {
    @Override
    public final void onMeasure(int wms, int hms) {

        final int min = Math.min(
                MeasureSpec.getSize(wms),
                MeasureSpec.getSize(hms));

        super.onMeasure(
                MeasureSpec.makeMeasureSpec(min, MeasureSpec.getMode(wms)),
                MeasureSpec.makeMeasureSpec(min, MeasureSpec.getMode(hms)));
    }

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
