/*
 * Maps the platform animation callbacks onto onRealAnimationStart and onRealAnimationEnd through
 * the started flag. Whichever of onAnimationStart or onAnimationEnd arrives first triggers the
 * real start; every later one triggers the real end, because started is never reset. Subclasses
 * override only the two real hooks, which do nothing by default.
 */
package ferp.android.views.table.animation;

import android.view.animation.Animation;

import ferp.android.views.CardView;
import ferp.android.views.table.TableView;

public abstract class AnimationListener implements Animation.AnimationListener {

    protected TableView table;
    protected CardView view;
    protected boolean started;

    public AnimationListener(TableView table, CardView view) {
        this.table = table;
        this.view = view;
        this.started = false;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Same branch as onAnimationStart, so with a start followed by an end, the start runs
        // onRealAnimationStart and the end runs onRealAnimationEnd.
        if (started) {
            onRealAnimationEnd();
        }
        else {
            onRealAnimationStart();
            started = true;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (started) {
            onRealAnimationEnd();
        }
        else {
            onRealAnimationStart();
            started = true;
        }
    }

    public void onRealAnimationEnd() {
    }

    public void onRealAnimationStart() {
    }

}
