/*
 * Completes a card play when its flight animation finishes. It puts the card into the trick slot
 * of the given player, hides the moving view, resets the table controller, lays out that player's
 * remaining cards, and then calls the listener's onCardCommit. The tutorial mark is hidden only
 * when the mover read after that call is the human, and onCardAnimationEnd comes last. At start
 * the card view is shown and onCardAnimationStart is called.
 */
package ferp.android.views.table.animation;

import android.view.View;

import ferp.android.views.CardView;
import ferp.android.views.table.TableView;
import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.game.Settings;

public class AnimationCommitListener extends AnimationListener {

    private Card card;
    private TableView.Listener listener;
    private int player;

    public AnimationCommitListener(TableView.Listener listener, TableView table, CardView view, int player, Card card) {
        super(table, view);
        this.listener = listener;
        this.player = player;
        this.card = card;
    }

    @Override
    public final void onRealAnimationEnd() {
        Game game = table.game();
        Settings settings = table.settings();
        
        table.showTrickCard(player, card);
        view.clearAnimation();
        view.setVisibility(View.GONE);
        table.resetController();
        table.layoutPlayerCards(settings, player);

        listener.onCardCommit(card);

        if (game.tutorial() && game.mode().mover(game, settings) == game.human()) {
            table.hideMark(0);
        }

        listener.onCardAnimationEnd();
    }

    @Override
    public final void onRealAnimationStart() {
        view.show(true);
        listener.onCardAnimationStart();
    }
}
