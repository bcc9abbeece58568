/*
 * Base for controllers that play one card into the sink. It holds one selected card per slot, the
 * moving-card animation, the sink rectangle and an input state. NONE accepts input, and ANIMATION
 * or OFFER block new plays and offers. In tutorials only the scenario's card for the current round
 * is marked, with index 0. Reset deselects every slot that has a card, through the subclass's
 * deselect.
 */
package ferp.android.views.table.controller;

import android.graphics.Rect;
import android.view.View;

import ferp.android.views.CardView;
import ferp.android.views.table.TableView;
import ferp.android.views.table.animation.MovingCard;
import ferp.core.card.Card;
import ferp.core.game.Game;

/**
 * Base class for controllers that move a selected card to the sink area.
 */
public abstract class MovingController extends Controller {

    static public enum State {
        NONE,
        ANIMATION,
        OFFER;
    }

    protected CardView[] selected;
    protected MovingCard mc;
    protected Rect sink;
    protected State state;

    public MovingController(TableView.Listener listener, TableView table, MovingCard mc, Rect sink) {
        super(listener, table);
        this.mc       = mc;
        this.sink     = sink;
        // One entry per table slot, indexed by player id.
        this.selected = new CardView[3];
        // Called so that a new controller always starts in NONE.
        resetState();
    }

    /**
     * Returns 0 only when the scenario has a card for this round and this card has the same hash,
     * otherwise -1.
     */
    @Override
    final public int getMarkIndex(Game g, CardView card) {
        Card c = g.scenario()
            .card(g.rounds, g.current());

        if (c == null || card.card().hash != c.hash)
            return -1;
        return 0;
    }

    @Override
    public void onOfferButtonClicked(View from) {
        // An offer is accepted only while idle, and a second click is ignored until the state is
        // reset.
        if (this.state == State.NONE) {
            this.state = State.OFFER;
            this.listener
                .onOfferButtonClicked();
        }
    }

    @Override
    public void reset() {
        super.reset();
        for (int i = 0; i < this.selected.length; ++i) {
            CardView selected = this.selected[i];
            if (selected != null)
                deselect(i, selected);
        }
    }

    @Override
    public void resetState() {
        this.state = State.NONE;
    }

}
