/*
 * Drives one card view through a drag and its three possible endings. initialize(view, point)
 * records the view's starting position and where inside it the touch landed, and move then follows
 * the touch. commit flies the card to a player's trick slot, rollback sends it back to its start,
 * and undo animates a card from the trick back to the stored origin. Each animation decelerates,
 * lasts settings.animationTime, keeps its end position, and passes completion to a matching
 * listener. An initialize call must come first, because every other method reads view.
 */
package ferp.android.views.table.animation;

import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

import ferp.android.views.CardView;
import ferp.android.views.table.TableView;
import ferp.android.views.table.element.trick.TrickView;

public final class MovingCard {

    private final Point origin = new Point();
    private final Point offset = new Point();

    private TableView.Listener listener;
    private TableView table;
    private TrickView trick;
    private CardView view;

    public MovingCard(TableView.Listener listener, TableView table, TrickView trick) {
        this.listener = listener;
        this.table = table;
        this.trick = trick;
    }

    public void commit(int player) {
        View view = trick.getTargetCardView(player);
        // Adds the trick's left to the slot's trick-relative left and subtracts the card's left;
        // e.g. slot 20 in a trick at 300 with the card at 100 gives x = 220.
        int x = view.getLeft() + trick.getLeft() - this.view.getLeft();
        int y = view.getTop() + trick.getTop() - this.view.getTop();
        Animation animation = new TranslateAnimation(0, x, 0, y);
        animation.setDuration((long) table.settings().animationTime);
        Interpolator interpolator = new DecelerateInterpolator();
        animation.setInterpolator(interpolator);
        animation.setFillAfter(true);
        // Fill-after holds the card at the target until the listener clears the animation, and
        // z-adjustment 1 is Animation.ZORDER_TOP so it draws above other cards.
        animation.setZAdjustment(1);
        animation.setAnimationListener(new AnimationCommitListener(listener, table, this.view, player, this.view.card()));
        // Disabled so the card cannot be touched again while it is in flight.
        this.view.setEnabled(false);
        this.view.startAnimation(animation);
    }

    public void initialize(CardView view) {
        this.view = view;
    }

    public void initialize(CardView view, Point point) {
        this.view = view;
        origin.set(view.getLeft(), view.getTop());
        if (point != null) {
            // Grab offset: a card at (100,200) touched at (130,250) gives (30,50), so
            // move(150,300) lays it out at (120,250).
            offset.set(point.x - origin.x, point.y - origin.y);
        }
        else {
            offset.set(0, 0);
        }
    }

    public void move(int x, int y) {
        x -= offset.x;
        y -= offset.y;
        // A move that would push any edge outside the table is dropped whole, leaving the card at
        // its last accepted position instead of clamping it.
        if (x < 0 || y < 0 || x + view.getWidth() > table.getWidth() || y + view.getHeight() > table.getHeight()) {
            return;
        }
        view.layout(x, y);
    }

    public void rollback() {
        int x = origin.x - view.getLeft();
        int y = origin.y - view.getTop();
        Animation animation = new TranslateAnimation(0, x, 0, y);
        animation.setDuration((long) table.settings().animationTime);
        Interpolator decelerateInterpolator = new DecelerateInterpolator();
        animation.setInterpolator(decelerateInterpolator);
        animation.setFillAfter(true);
        animation.setZAdjustment(1);
        // Passes a copy because the origin field is overwritten by the next initialize.
        animation.setAnimationListener(new AnimationRollbackListener(table, view, new Point(origin)));
        view.setEnabled(false);
        view.startAnimation(animation);
    }

    public void undo(CardView view) {
        int x1 = this.view.getLeft();
        int x2 = trick.getLeft() + x1 - view.getLeft();
        int y1 = this.view.getTop();
        int y2 = trick.getTop() + y1 - view.getTop();
        // Starts over this.view, offset by the trick's position, and ends at the stored origin,
        // both as deltas from the returning view's own position.
        Animation animation = new TranslateAnimation(x2, origin.x - view.getLeft(), y2, origin.y - view.getTop());
        animation.setDuration((long) table.settings().animationTime);
        Interpolator interpolator = new DecelerateInterpolator();
        animation.setInterpolator(interpolator);
        animation.setFillAfter(true);
        animation.setZAdjustment(1);
        animation.setAnimationListener(new AnimationUndoListener(table, view));
        // Hides the card left in the trick so only the returning view is seen moving.
        this.view.setVisibility(View.INVISIBLE);
        view.setEnabled(false);
        view.startAnimation(animation);
    }

}
