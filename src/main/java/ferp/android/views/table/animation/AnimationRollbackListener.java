/*
 * Finishes a rollback by returning a dragged card to the origin recorded when the drag began and
 * re-enabling it. Only when game.options.hand is nonzero does it also redraw the current player's
 * cards, enable them for that hand, and reset the controller.
 */
package ferp.android.views.table.animation;

import android.graphics.Point;
import android.view.animation.Animation;

import ferp.android.views.CardView;
import ferp.android.views.table.TableView;
import ferp.core.game.Game;

public class AnimationRollbackListener extends AnimationListener {

    private Point origin;

    public AnimationRollbackListener(TableView table, CardView view, Point origin) {
        super(table, view);
        this.origin = origin;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onRealAnimationEnd() {
        Game game = table.game();
        
        // The animation ran with fill-after, so clearing it before laying out at the origin keeps
        // the translation from being applied a second time.
        view.clearAnimation();
        view.layout(origin.x, origin.y);
        view.setEnabled(true);
        if (game.options.hand != 0) {
            table.showPlayerCards(game, table.settings(), game.player.current);
            table.enablePlayerCards(game.player.current, game.options.hand);
            table.resetController();
        }
    }

    @Override
    public final void onRealAnimationStart() {
    }
}
