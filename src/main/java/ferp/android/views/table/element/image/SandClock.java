/*
 * Shows a sand clock image that spins while the element is visible. onShow starts a rotation
 * animation loaded from R.anim.sand_clock_rotate, and onHide stops and detaches whatever animation
 * the view currently holds.
 */
package ferp.android.views.table.element.image;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import ferp.android.R;
import ferp.android.views.table.TableView;
import ferp.android.views.table.element.Element;

public class SandClock extends Element<ImageView> {
    
    //init
    public SandClock(Context context, TableView table) {
        super(context, table);
    }
    
    @Override public final View create(Context context, TableView table) {
        ImageView image = new ImageView(context);
        
        //properties
        image.setBackgroundResource(R.drawable.sand_clock);
        
        return image;
    }
    
    /**
     * Cancelling ends the running animation, and clearAnimation then detaches it from the view;
     * the null check covers a hide with no animation attached, such as one before any show.
     */
    @Override public final void onHide() {
        //end current animation
        Animation animation = this.view.getAnimation();
        
        if (animation != null) {
            animation.cancel();
        }
        
        this.view.clearAnimation();
    }
    
    /**
     * A new Animation is loaded on every show, so each show starts the rotation from its
     * beginning.
     */
    @Override public final void onShow() {
        //rotate animation
        this.view.startAnimation(AnimationUtils.loadAnimation(this.view.getContext(), R.anim.sand_clock_rotate));
    }
    
}
