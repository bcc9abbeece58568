/*
 * Bid view used as a callout: the subclass picks its background, shout makes it visible, draws the
 * bid and can play the show animation, and hide reverses this.
 */
package ferp.android.widgets.callouts;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ferp.android.R;
import ferp.android.widgets.BidView;
import ferp.core.game.Bid;

public abstract class Callout extends BidView
{
	private static final float SCALE_FACTOR_X = 0.83f, SCALE_FACTOR_Y = 0.40f;

	public Callout(Context context) {
		super(context, SCALE_FACTOR_X, SCALE_FACTOR_Y);
		// An overridable method is called from the constructor, so a subclass's
		// getBackgroundResource must not depend on that subclass's own fields.
		this.setBackgroundResource(this.getBackgroundResource());
	}

	public void hide() {
		this.setVisibility(INVISIBLE);
		// Cancels any running animation before clearing it, so a half-played show animation stops
		// on hide.
		Animation anim = this.getAnimation();
		if (anim != null) { anim.cancel(); }
		this.clearAnimation();
	}

	public void shout(Bid bid, boolean animate) {
		this.setVisibility(VISIBLE);
		this.show(bid);
		if (animate) {
			this.startAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.callout_show));
		}
	}

	public abstract int getBackgroundResource();
}
