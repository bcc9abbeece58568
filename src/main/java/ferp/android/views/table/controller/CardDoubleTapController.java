/*
 * Lets the user pick a card with one touch and play it with a second touch inside the sink
 * rectangle. A touch on a card clears that slot's current selection and, when the card differs,
 * selects it and prepares the moving card. Selection lives in the per-slot array inherited from
 * MovingController, and shift and elevation read it to offset the chosen card. A touch in the sink
 * while the state is NONE switches to ANIMATION, disables the player's cards and hands the
 * selected card to the listener.
 */
package ferp.android.views.table.controller;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import ferp.android.views.CardView;
import ferp.android.views.table.TableView;
import ferp.android.views.table.animation.MovingCard;
import ferp.core.game.Game;
import ferp.core.player.Player;

/**
 * A card is selected with a tap and played by touching the sink area
 */
public class CardDoubleTapController extends MovingController {

    public CardDoubleTapController(TableView.Listener listener, TableView table, MovingCard mc, Rect sink) {
        super(listener, table, mc, sink);
    }

    /**
     * The base class undoes the offsets using shift and elevation, which depend on this slot still
     * holding the card, so the entry is cleared only afterwards.
     */
    @Override
    public void deselect(int slot, CardView card) {
        super.deselect(slot, card);
        this.selected[slot] = null;
    }

    /**
     * Human cards are raised by OFFSET. Other players' selected cards stay at zero here and are
     * shifted sideways instead.
     */
    @Override
    public int elevation(int slot, CardView card) {
        return (this.selected[slot] == card && Player.isHuman(slot)) ? -OFFSET: 0;
    }

    @Override
    public void onMovingStarted(int slot, CardView card, Point location) {
        CardView old = this.selected[slot];

        if (old != null)
            deselect(slot, old);

        // Touching the card that is already selected only deselects it, so a second tap works as a
        // toggle.
        if (old != card) {
            select(slot, card);
            this.mc
                .initialize(card, location);
        }
    }

    @Override
    public void onTouch(View view, MotionEvent e) {
        Game game = this.table.game();
        int player = (game == null ? -1: game.player.current);
        // With no game or no current player there is no selection, and the touch goes to the base
        // handler, which only notifies the listener.
        CardView selected = (player == -1) ? null: this.selected[player];

        if (selected == null) {
            super.onTouch(view, e);
        } else if (this.state == State.NONE) {
            final int RAW_X = (int) e.getX(),
                    RAW_Y = (int) e.getY();

            if (this.sink.contains(RAW_X, RAW_Y)) {
                // ANIMATION blocks further plays until the state is reset to NONE.
                this.state = State.ANIMATION;
                this.table
                    .enablePlayerCards(player, false);
                this.listener
                    .onCardReleased(
                        selected
                            .card());
            }
        }
    }

    /**
     * Only a selected non-human card moves. The player right after the human gets +OFFSET and the
     * other gets -OFFSET, so each card moves in opposite directions.
     */
    @Override
    public int shift(int slot, CardView card) {
        if (this.selected[slot] != card || Player.isHuman(slot))
            return 0;

        Game g = this.table
            .game();

        if (slot == Game.next(g.human().id()))
            return OFFSET;
        return -OFFSET;
    }

    /**
     * The entry is stored first so that the base select sees nonzero offsets when it moves the
     * card.
     */
    @Override
    public void select(int slot, CardView card) {
        this.selected[slot] = card;
        super.select(slot, card);
    }

}
