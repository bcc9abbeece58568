/*
 * Animates a view's four margins in a straight line from start values toward targets, writing its
 * layout params and requesting layout on every frame. Below progress 1, each margin is its start
 * plus its delta scaled by the fraction and truncated to int. At 1 or more the exact targets are
 * applied, so truncation cannot leave the final margins short. Deltas are passed in rather than
 * worked out here, so they must equal target minus start for the last frame to follow smoothly
 * from the previous one.
 */
package com.appbrain.ads2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class MarginAnimation extends Animation {
    public final int bottomDelta;
    public final int leftDelta;
    public final int rightDelta;
    public final int topDelta;
    public final int startBottom;
    public final int startLeft;
    public final int startRight;
    public final int startTop;
    public final int targetBottom;
    public final int targetLeft;
    public final int targetRight;
    public final int targetTop;
    public final View view;

    public MarginAnimation(View view2, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12) {
        this.view = view2;
        this.targetLeft = i;
        this.targetRight = i2;
        this.targetTop = i3;
        this.targetBottom = i4;
        this.startLeft = i5;
        this.leftDelta = i6;
        this.startRight = i7;
        this.rightDelta = i8;
        this.startTop = i9;
        this.topDelta = i10;
        this.startBottom = i11;
        this.bottomDelta = i12;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        int i;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.view.getLayoutParams();
        if (f >= 1.0f) {
            marginLayoutParams.leftMargin = this.targetLeft;
            marginLayoutParams.rightMargin = this.targetRight;
            marginLayoutParams.topMargin = this.targetTop;
            i = this.targetBottom;
        } else {
            // For example, startLeft 10 and leftDelta 30 at fraction 0.5 give a left margin of 25.
            marginLayoutParams.leftMargin = this.startLeft + ((int) (((float) this.leftDelta) * f));
            marginLayoutParams.rightMargin = this.startRight + ((int) (((float) this.rightDelta) * f));
            marginLayoutParams.topMargin = this.startTop + ((int) (((float) this.topDelta) * f));
            i = this.startBottom + ((int) (((float) this.bottomDelta) * f));
        }
        marginLayoutParams.bottomMargin = i;
        this.view.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
