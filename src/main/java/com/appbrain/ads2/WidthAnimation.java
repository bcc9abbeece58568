/*
 * Animates a TextView's width. Id 0 shows the view and grows it from 1 pixel toward width, then
 * leaves it at -2, which is WRAP_CONTENT. Any other id shrinks the view from width toward zero,
 * then resets it to WRAP_CONTENT and hides it with GONE, so a later reveal starts from a normal
 * width.
 */
package com.appbrain.ads2;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

public final class WidthAnimation extends Animation {
    public final int classId;
    public final TextView view;
    public final int width;

    public WidthAnimation(TextView textView, int i, int i2) {
        this.classId = i2;
        this.view = textView;
        this.width = i;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        switch (this.classId) {
            case 0:
                TextView textView = this.view;
                textView.setVisibility(0);
                if (f >= 1.0f) {
                    textView.getLayoutParams().width = -2;
                } else {
                    // The minimum of 1 keeps early frames from collapsing to zero; for example,
                    // width 200 at fraction 0.002 gives 1.
                    textView.getLayoutParams().width = Math.max(1, (int) (((float) this.width) * f));
                }
                this.view.requestLayout();
                return;
            default:
                if (f >= 1.0f) {
                    this.view.getLayoutParams().width = -2;
                    this.view.setVisibility(8);
                    return;
                }
                int i2 = (int) (((float) this.width) * (1.0f - f));
                // A truncated width of 0 ends the shrink early with the same reset and hide as the
                // final frame; for example, width 100 at fraction 0.995 gives 0.
                if (i2 != 0) {
                    this.view.getLayoutParams().width = i2;
                    this.view.requestLayout();
                    return;
                }
                this.view.getLayoutParams().width = -2;
                this.view.setVisibility(8);
                return;
        }
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
