/*
 * Fills a view group with animated snowflake images sized to its area. The constructor waits for
 * the first layout pass, marks the instance ready and starts the snowfall, since sizes are zero
 * before that. start adds flakes in proportion to the area, and setup gives each flake a fade-in,
 * an endless rocking rotation and a fall to the bottom edge. When a fall ends, setup runs again
 * and the flake restarts above the top edge. stop clears the animations and hides the flakes.
 */
package ferp.android.engagement;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ferp.android.R;
import ferp.core.log.Log;

import java.util.LinkedList;
import java.util.Random;

public final class Snowfall {
    private static Random random = new Random();

    /**
     * Returns true with roughly the given probability, since nextFloat is uniform in [0, 1).
     */
    public static boolean toss(float probability) {
        return random.nextFloat() <= probability;
    }

    private final ViewGroup target;
    private final Activity activity;
    private final LinkedList<ImageView> snowflakes = new LinkedList<>();
    /**
     * Read and written through synchronized methods; set once from the layout callback.
     */
    private boolean ready = false;

    public Snowfall(Activity activity, final ViewGroup target) {
        this.activity = activity;
        this.target = target;
        final ViewTreeObserver observer = target.getViewTreeObserver();
        // the target's size is known only after the first layout pass
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The listener removes itself, so the layout callback starts the snowfall only once.
            public void onGlobalLayout() {
                Snowfall.this.setReady();
                Snowfall.this.start();
                final ViewTreeObserver observer = target.getViewTreeObserver();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    observer.removeGlobalOnLayoutListener(this);
                else
                    observer.removeOnGlobalLayoutListener(this);
            }
        });
    }

    public synchronized boolean isReady() {
        return ready;
    }

    public synchronized void setReady() { ready = true; }

    public final void setup(final ImageView view, boolean initial) {
        // x falls in [0, width minus flake width); nextInt throws if the target is no wider than
        // the drawable.
        final int x = random.nextInt(target.getWidth() - view.getDrawable().getMinimumWidth()), y;
        // The first flakes are scattered over the whole height. Restarted flakes begin just above
        // the top edge.
        if (initial) y = random.nextInt(target.getHeight());
        else y = -view.getDrawable().getMinimumHeight();
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.NO_GRAVITY);
        params.setMargins(x, y, 0, 0);
        view.setLayoutParams(params);

        final Animation animation1 = new AlphaAnimation(0.0f, 1.0f);
        // The fade-in lasts 5000 to 6485 ms for the first flakes and 500 to 1985 ms for restarted
        // ones.
        animation1.setDuration((initial ? 5000 : 500) + random.nextInt(100) * 15);
        animation1.setInterpolator(new AccelerateInterpolator());
        animation1.setRepeatCount(0);

        final RotateAnimation animation2;
        if (toss(0.5f)) animation2 = new RotateAnimation(0, 360, Animation.ZORDER_TOP, 0.5f, Animation.ZORDER_TOP, 0.0f);
        else animation2 = new RotateAnimation(360, 0, Animation.ZORDER_TOP, 0.5f, Animation.ZORDER_TOP, 0.0f);
        // Rotation lasts 12000 to 21800 ms per swing and reverses, so the flake rocks back and
        // forth.
        animation2.setDuration(12000 + random.nextInt(50) * 200);
        animation2.setInterpolator(new LinearInterpolator());
        animation2.setRepeatCount(RotateAnimation.INFINITE);
        animation2.setRepeatMode(Animation.REVERSE);

        final double distance = target.getHeight() - y;
        final double time = 14000 + random.nextInt(50) * 200;
        final Animation animation3 = new TranslateAnimation(0f, 0f, 0f, Math.round(distance));
        animation3.setFillAfter(true);
        // The fall time is scaled by the remaining distance, so a flake falls at the same speed
        // wherever it starts. Example: height 1000, y 400, time 14000 gives 14000 / 1000 * 600 =
        // 8400 ms.
        animation3.setDuration(Math.round(time / target.getHeight() * distance));
        animation3.setInterpolator(new LinearInterpolator());
        animation3.setRepeatCount(0);
        // restart the flake from the top once it has fallen through
        animation3.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            // Each finished fall restarts the same view from the top, so the loop continues until
            // its animation is cleared.
            @Override public void onAnimationEnd(Animation animation) { Snowfall.this.setup(view, false); }
        });
        final AnimationSet set = new AnimationSet(false);
        set.addAnimation(animation1);
        set.addAnimation(animation2);
        set.addAnimation(animation3);
        view.startAnimation(set);
    }

    public final void start() {
        // Before the first layout this does nothing; the first layout starts it.
        if (!isReady()) {
            Log.debug("FERP", "layout is not ready yet, can't start the snowfall");
            return;
        }
        Log.debug("FERP", "starting snowfall animation on " + target.getWidth() + "x" + target.getHeight() + " area");
        final int area = target.getWidth() * target.getHeight();
        // The flake count grows with the fourth root of the area. Example: 1080x1920 = 2,073,600;
        // its square root is 1440, whose root rounds to 38, giving 76 flakes.
        final long sqrt = Math.round(Math.sqrt(Math.sqrt((double)area)));
        final long flakes = sqrt * 2;
        Log.debug("FERP", "number of snowflakes: " + flakes);
        for (int i = 0; i < flakes; i++) {
            final ImageView view = new ImageView(activity);
            final float chance = 0.3f;
            final int resource;
            // Chained tosses give sf02 about 5%, sf03 about 4.75%, sf00 about 27% and sf01 the
            // remaining 63%.
            if (toss(0.05f)) {
                resource = R.drawable.sf02;
            } else if (toss(0.05f)) {
                resource = R.drawable.sf03;
            } else if (toss(chance)) {
                resource = R.drawable.sf00;
            } else {
                resource = R.drawable.sf01;
            }
            view.setImageResource(resource);
            view.setAdjustViewBounds(true);
            target.addView(view);
            // Flakes are kept in the list so stop can reach them later.
            snowflakes.add(view);
            setup(view, true);
        }
    }

    /**
     * The views stay in the target and in the list; they are only hidden and have their images
     * cleared.
     */
    public final void stop() {
        for (ImageView view : snowflakes) {
            view.clearAnimation();
            view.setVisibility(View.INVISIBLE);
            view.setImageDrawable(null);
        }
    }
}
