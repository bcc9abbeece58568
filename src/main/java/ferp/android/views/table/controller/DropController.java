/*
 * Handles choosing the two cards to discard straight from the player's hand. A touch on a card
 * toggles it into the first free of two slots, and a third card is ignored while both slots are
 * filled. After each touch the drop button is enabled only when both slots are filled, and the
 * without3 button only when both are empty. Selected cards are raised by OFFSET, and in tutorials
 * their marks follow the scenario's drop list. A button click goes to the listener and then the
 * table advances to the next controller.
 */
package ferp.android.views.table.controller;

import android.graphics.Point;
import android.view.View;

import ferp.android.views.CardView;
import ferp.android.views.table.TableView;
import ferp.android.widgets.buttons.TextButton;
import ferp.core.card.Card;
import ferp.core.game.Game;

import java.util.Arrays;

/**
 * This controller directly interacts with the cards in the player layout. The drop button becomes
 * active when 2 cards are selected by the user, the without3 button when none is selected.
 */
public class DropController extends Controller {

    private TextButton drop, without3;
    private CardView[] selected;

    public DropController(TableView.Listener listener, TableView table, TextButton drop, TextButton without3) {
        super(listener, table);
        this.drop     = drop;
        this.without3 = without3;
        this.selected = new CardView[2];
    }

    /**
     * The card is deselected before its entry is cleared, so elevation still returns -OFFSET and
     * the lift is undone.
     */
    public void deselect(int slot, CardView card, int index) {
        deselect(slot, card);
        this.selected[index] = null;
    }

    /**
     * Both discard candidates are raised regardless of slot.
     */
    @Override
    public int elevation(int slot, CardView card) {
        return (card == this.selected[0] || card == this.selected[1]) ? -OFFSET: 0;
    }

    /**
     * The mark index is the card's position in the scenario drop list, matched by hash. A card not
     * in the list gets -1, which means no mark.
     */
    @Override
    final public int getMarkIndex(Game g, CardView card) {
        Card c = card.card();
        int[] drop  = g.scenario()
            .drop();

        for (int i = 0; i < drop.length; ++i) {
            if (c.hash == drop[i])
                return i;
        }
        return -1;
    }

    public boolean isDropEnabled() {
        return
            this.selected[0] != null &&
            this.selected[1] != null;
    }

    public boolean isWithout3Enabled() {
        return
            this.selected[0] == null &&
            this.selected[1] == null;
    }

    @Override
    public void onInputButtonClicked(View from, int button) {
        super.onInputButtonClicked(from, button);
        this.table
            .advanceController(
                this.table.game(),
                this.table.settings());
    }

    @Override
    public void onMovingStarted(int slot, CardView card, Point location) {
        // Touching a selected card frees its slot. Otherwise the card fills slot 0, then slot 1.
        // When both are full, nothing changes.
        if (card == this.selected[0])
            deselect(slot, card, 0);
        else if (card == this.selected[1])
            deselect(slot, card, 1);
        else if (this.selected[0] == null)
            select(slot, card, 0);
        else if (this.selected[1] == null)
            select(slot, card, 1);

        this.drop
            .setEnabled((isDropEnabled()));
        this.without3
            .setEnabled(isWithout3Enabled());
    }

    /**
     * The game is read first, then the selections are cleared, so the hand is relaid out with no
     * card raised.
     */
    @Override
    public void reset() {
        Game g = this.table.game();
        super.reset();
        Arrays.fill(this.selected, null);
        this.table
            .layoutPlayerCards(this.table.settings(), g.human().id());
    }

    /**
     * The entry is stored before select so that elevation already counts the card as selected.
     */
    public void select(int slot, CardView card, int index) {
        this.selected[index] = card;
        select(slot, card);
    }

    /**
     * Returns the live array, so changes by the caller affect this controller.
     */
    public CardView[] selected() {
        return this.selected;
    }

}
