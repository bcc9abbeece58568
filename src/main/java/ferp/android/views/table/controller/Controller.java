/*
 * Base controller for table input. Its default handlers do nothing or pass the call to the
 * listener, and its default shift, elevation and mark index are zero, zero and "no mark". Select
 * and deselect move a card by the shift and elevation offsets and hide or show its tutorial mark.
 * Layout adds the same offsets so that selected cards keep their place when the table is laid out
 * again. Marks are touched only when the game is a tutorial.
 */
package ferp.android.views.table.controller;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import ferp.android.views.CardView;
import ferp.android.views.table.TableView;
import ferp.core.game.Game;

/**
 * Base class for table controllers
 */
public class Controller {

    /**
     * Sentinel from getMarkIndex meaning the card has no tutorial mark.
     */
    private static final int NO_MARK_CARD_INDEX = -1;

    static public enum Mark {
        SHOW,
        HIDE,
        LAYOUT;
    }

    /**
     * Pixel offset for selected cards, shared by every controller. It is zero until assigned.
     */
    public static int OFFSET;

    protected TableView table;
    protected TableView.Listener listener;

    public Controller(TableView.Listener listener, TableView table) {
        this.listener  = listener;
        this.table     = table;
    }

    /**
     * Subtracts exactly what select added, so the selection state must still be in effect when
     * this runs.
     */
    public void deselect(int slot, CardView card){
        card.layout(
            card.getLeft() - shift(slot, card),
            card.getTop()  - elevation(slot, card));
        mark(card, Mark.SHOW);
    }

    public int elevation(int slot, CardView card) {
        return 0;
    }

    public int getMarkIndex(Game game, CardView card) {
        return NO_MARK_CARD_INDEX;
    }

    public void layout(int slot, CardView v, int left, int top) {
        v.layout(
            left + shift(slot, v),
            top  + elevation(slot, v));
        mark(v, Mark.LAYOUT);
    }

    /**
     * Needs a game from the table, because it is read without a null check.
     */
    final public void mark(CardView card, Mark mode) {
        Game g = this.table.game();
        // Outside tutorials marks are never shown, hidden or moved.
        if (g.tutorial()) {
            final int MARK_INDEX = getMarkIndex(g, card);

            switch (mode) {
            case SHOW:
                if (MARK_INDEX != NO_MARK_CARD_INDEX)
                    this.table
                        .showMark(g.player.current, card, MARK_INDEX);
                break;

            case HIDE:
                if (MARK_INDEX != NO_MARK_CARD_INDEX)
                    this.table
                        .hideMark(MARK_INDEX);
                break;

            case LAYOUT:
                if (MARK_INDEX != NO_MARK_CARD_INDEX)
                    this.table
                        .layoutMark(g.player.current, card, MARK_INDEX);
                break;
            }
        }
    }

    public void onInputButtonClicked(View from, int button) {
        this.listener
            .onInputButtonClicked(from, button);
    }

    public void onMoving(CardView card, int dx, int dy) {}

    public void onMovingEnded(CardView card) {}

    public void onMovingStarted(int slot, CardView card, Point location) {}

    public void onOfferButtonClicked(View from) {}

    public void onTouch(View view, MotionEvent e) {
        this.listener
            .onTouch();
    }

    /**
     * Subclasses extend this to clear their selections, and resetState returns only the input
     * state.
     */
    public void reset() {
        resetState();
    }

    public void resetState() {}

    /**
     * The mark is hidden first, then the card is moved by its offsets. For example, an elevation
     * of -OFFSET lifts the card by OFFSET pixels.
     */
    public void select(int slot, CardView card) {
        mark(card, Mark.HIDE);
        card.layout(
            card.getLeft() + shift(slot, card),
            card.getTop()  + elevation(slot, card));
    }

    public int shift(int slot, CardView card) {
        return 0;
    }

}
