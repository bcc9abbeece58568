/*
 * Ends an undo animation by clearing it, redrawing the current player's cards, enabling them for
 * game.options.hand, and resetting the controller; at start the returning card view is shown.
 */
package ferp.android.views.table.animation;

import ferp.android.views.CardView;
import ferp.android.views.table.TableView;
import ferp.core.game.Game;

public class AnimationUndoListener extends AnimationListener {

    public AnimationUndoListener(TableView table, CardView view) {
        super(table, view);
    }

    @Override
    public final void onRealAnimationEnd() {
        Game game = table.game();
        
        view.clearAnimation();
        table.showPlayerCards(game, table.settings(), game.player.current);
        table.enablePlayerCards(game.player.current, game.options.hand);
        table.resetController();
    }

    @Override
    public final void onRealAnimationStart() {
        view.show(true);
    }
}
