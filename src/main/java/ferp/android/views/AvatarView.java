/*
 * Shows a circular avatar image inside a ring-shaped progress indicator, both inflated from the
 * avatar layout. setAvatar stores the square side length that onMeasure forces, then crops the
 * given bitmap to a circle small enough to sit inside the ring's stroke. setTimeout sets the
 * progress maximum and resets it, after which incrementProgress and finishProgress advance the
 * ring. The ring color is the gradient drawable wrapped in the progress bar's rotate drawable, so
 * setProgressColor recolors it in place. Until setAvatar is called, size is 0 and the view
 * measures as 0 by 0.
 */
package ferp.android.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import ferp.android.R;

public class AvatarView extends FrameLayout {
	/**
	 * Shared by every instance; setAvatar resets its xfermode and color before each circle,
	 * because the previous call leaves SRC_IN set on it.
	 */
	private static final Paint anti = new Paint(Paint.ANTI_ALIAS_FLAG);
	private static final Xfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

	private final ProgressBar progress;
	private final GradientDrawable ring;

	private final ImageView image;
	/**
	 * Divisor from the avatar side length to the ring stroke width.
	 */
	private final int thicknessRatio;

	private int size;

	public AvatarView(Context context) {
		this(context, null);
	}

	public AvatarView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.avatar, this, true);

		thicknessRatio = getResources().getInteger(R.integer.online_avatar_progress_thickness_ratio);

		progress = findViewById(R.id.avatar_progress);
		// The cast requires the progress drawable to be a RotateDrawable wrapping a
		// GradientDrawable; any other drawable throws ClassCastException here.
		ring = (GradientDrawable) ((RotateDrawable) progress.getProgressDrawable()).getDrawable();
		image = findViewById(R.id.avatar_image);
	}

	public void finishProgress() {
		progress.setProgress(progress.getMax());
	}

	public void incrementProgress(long amount) {
		progress.incrementProgressBy((int) amount);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Parent constraints are ignored: both axes are forced to exactly size, so the view is
		// always square.
		final int measure = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		super.onMeasure(measure, measure);
	}

	public void resetProgress() {
		progress.setProgress(0);
	}

	public void setAvatar(Bitmap bitmap, int size) {
		this.size = size;

		// size / thicknessRatio is already integer division, so the fraction is dropped before
		// Math.round; e.g. size 100 and ratio 12 give stroke 8 and inner size 84.
		final int strokeSize = Math.round(size / thicknessRatio);
		final int innerAvatarSize = size - (strokeSize * 2);

		// When the stroke would use up the whole side, the image is left unchanged, though size
		// has already been updated.
		if (innerAvatarSize > 0) {
			final Context context = getContext();
			final int r = innerAvatarSize / 2;

			final Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, innerAvatarSize, innerAvatarSize, true);
			final Bitmap resourceBitmap = Bitmap.createBitmap(innerAvatarSize, innerAvatarSize, Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(resourceBitmap);

			canvas.drawARGB(0, 0, 0, 0);
			anti.setXfermode(null);
			anti.setColor(0xFF424242);
			// With inner size 84 the circle is centered at (42, 42) with radius 42, filling the
			// bitmap edge to edge.
			canvas.drawCircle(r, r, r, anti);
			// SRC_IN keeps the scaled bitmap's pixels only where the opaque circle was drawn,
			// cutting the square image to a round one.
			anti.setXfermode(srcInMode);
			canvas.drawBitmap(newBitmap, 0, 0, anti);
			newBitmap.recycle();

			final BitmapDrawable avatar = new BitmapDrawable(context.getResources(), resourceBitmap);
			// Centering the inner image in the frame leaves an equal stroke-width margin on every
			// side for the ring.
			image.setLayoutParams(new LayoutParams(innerAvatarSize, innerAvatarSize, Gravity.CENTER));
			image.setBackground(avatar);
		}
	}

	public void setProgressColor(int color) {
		ring.setColor(color);
	}

	public void setProgressVisibility(boolean visible) {
		progress.setVisibility(visible ? VISIBLE : INVISIBLE);
	}

	public void setTimeout(long timeout) {
		// The maximum is in the same units as the amounts passed to incrementProgress; resetting
		// here starts every new timeout from an empty ring.
		progress.setMax((int) timeout);
		resetProgress();
	}
}
