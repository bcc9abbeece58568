/*
 * Plays a card by dragging it. A drag starts only while the state is NONE: the player's cards are
 * disabled apart from the dragged one, and the moving card starts from the touch point. Each move
 * delta goes to the moving card. On release the card's centre is tested against the sink
 * rectangle: inside, the card goes to the listener, otherwise the moving card rolls back. Select
 * and deselect only record the card and toggle its tutorial mark, with no position offset.
 */
package ferp.android.views.table.controller;

import android.graphics.Point;
import android.graphics.Rect;

import ferp.android.views.CardView;
import ferp.android.views.table.TableView;
import ferp.android.views.table.animation.MovingCard;

/**
 * A card is dragged and played when released over the sink area,
 * otherwise it is moved back.
 */
public class CardDragController extends MovingController {

    public CardDragController(TableView.Listener listener, TableView table, MovingCard mc, Rect sink) {
        super(listener, table, mc, sink);
    }

    /**
     * The base offsets are not applied, because the dragged card is positioned by the moving card.
     */
    @Override
    public void deselect(int slot, CardView card) {
        this.selected[slot] = null;
        mark(card, Mark.SHOW);
    }

    @Override
    public void onMoving(CardView card, int dx, int dy) {
        if (this.state == State.ANIMATION)
            this.mc
                .move(dx, dy);
    }

    @Override
    public void onMovingEnded(CardView card) {
        if (this.state == State.ANIMATION) {
            Rect sink = this.sink;
            // The card's centre decides the drop, so a card counts as played once more than half
            // of it crosses into the sink on both axes.
            final int CENTER_X = card.getLeft() + card.getWidth() / 2,
                    CENTER_Y = card.getTop() + card.getHeight() / 2;

            if (sink.contains(CENTER_X, CENTER_Y) ) {
                this.listener
                    .onCardReleased(
                        card
                            .card());
            } else {
                this.mc
                    .rollback();
            }
        }
    }

    @Override
    public void onMovingStarted(int slot, CardView card, Point location) {
        if (this.state == State.NONE) {
            this.state = State.ANIMATION;
            this.table
                .enablePlayerCards(slot, false);
            // The dragged card is re-enabled so that it keeps receiving move events.
            card.setEnabled(true);
            select(slot, card);
            this.mc
                .initialize(card, location);
        }
    }

    @Override
    public void select(int slot, CardView card) {
        mark(card, Mark.HIDE);
        this.selected[slot] = card;
    }

}
