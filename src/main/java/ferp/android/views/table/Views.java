/*
 * Creates and holds every child element of the table: the card views, added as children through
 * create, and the per-seat and shared indicators TableView lays out and toggles. There are two
 * drop card views and three hands of twelve, with hands indexed by seat after the list is
 * reversed. Button clicks and touches on the tutorial note are passed back to the TableView and
 * its listener. input is filled in later, by TableView.initialize.
 */
package ferp.android.views.table;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import ferp.android.views.CardView;
import ferp.android.views.table.element.bid.BidElement;
import ferp.android.views.table.element.bid.BidLeft;
import ferp.android.views.table.element.bid.BidRight;
import ferp.android.views.table.element.button.Offer;
import ferp.android.views.table.element.button.UndoDrop;
import ferp.android.views.table.element.image.Avatar;
import ferp.android.views.table.element.image.Mark;
import ferp.android.views.table.element.image.SandClock;
import ferp.android.views.table.element.image.Turn;
import ferp.android.views.table.element.misere.MisereDesk;
import ferp.android.views.table.element.talon.Talon;
import ferp.android.views.table.element.text.FirstHand;
import ferp.android.views.table.element.text.Name;
import ferp.android.views.table.element.text.Negotiation;
import ferp.android.views.table.element.text.Timer;
import ferp.android.views.table.element.text.Watermark;
import ferp.android.views.table.element.trick.TrickCounter;
import ferp.android.views.table.element.trick.TrickElement;
import ferp.android.views.table.element.tutorial.TutorialNote;
import ferp.core.card.Card;
import ferp.core.game.Input;
import ferp.core.game.Game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Views {

    public final TableView table;
    public ViewsInput input;
    /**
     * The two card views that show the declarer's dropped cards.
     */
    public final ArrayList<CardView> drop;
    /**
     * One list of twelve card views per seat, indexed like the Areas arrays.
     */
    public final ArrayList<List<CardView>> hands;
    public final TrickCounter[] trickCounter;
    public final BidElement[] bids;
    public final Avatar[] avatars;
    public final Name[] names;
    public final TrickElement trick;
    public final MisereDesk misere;
    public final Mark[] mark;
    public final Talon talon;
    public final Watermark watermark;
    public final FirstHand firstHand;
    public final SandClock sandClock;
    public final Turn turn;
    public final UndoDrop undoDrop;
    public final Offer offer;
    public final Timer timer;
    public final TutorialNote note;
    public final Negotiation negotiation;

    public Views(final Context context, final TableView parent) {
        table = parent;
        hands = new ArrayList<>();
        drop = new ArrayList<>(2);
        trickCounter = new TrickCounter[3];
        bids = new BidElement[3];
        avatars = new Avatar[3];
        names = new Name[3];
        mark = new Mark[2];
        talon = new Talon(context, parent);
        watermark = new Watermark(context, parent);
        firstHand = new FirstHand(context, parent);
        sandClock = new SandClock(context, parent);
        turn = new Turn(context, parent);
        undoDrop = new UndoDrop(context, parent);
        offer = new Offer(context, parent);
        timer = new Timer(context, parent);

        for (int i = 0; i < 3; i++) {
            avatars[i] = new Avatar(context, parent);
            names[i] = new Name(context, parent);
        }

        // The listener is read at click time, since TableView sets it only in initialize.
        undoDrop.setOnClickListener( (view) -> table.listener.onUndoDropButtonClicked(view) );
        offer.setOnClickListener( (view) -> table.listener.onOfferButtonClicked() );
        create(context, drop, 2);

        trick = new TrickElement(context, parent);

        for (int i = 0; i < 3; i++) {
            // The right seat gets the right-side bid element, the other two the left-side one.
            bids[i] = i == 2? new BidRight(context, parent): new BidLeft(context, parent);
            trickCounter[i] = new TrickCounter(context, parent);
            trickCounter[i].show(true);
        }

        for (int i = 0; i < 3; i++) {
            ArrayList<CardView> hand = new ArrayList<>();
            create(context, hand, 12);
            hands.add(hand);
        }
        // Reversed so hands.get(0) holds the views added last; children are drawn in the order
        // they were added, so the bottom hand draws over the others.
        Collections.reverse(hands);

        misere = new MisereDesk(context, parent);

        for (int i = 0; i < mark.length; i++) {
            mark[i] = new Mark(context, parent);
        }

        // a touch on the note is forwarded to the table unless the human has to move
        note = new TutorialNote(context, parent, v -> {
            final Game g = table.game();
            if (g.options.flag() == Input.Options.WAIT_FOR_TOUCH || g.mode().mover(g, table.settings()) != g.human()) {
                // A synthetic down event with zero times and coordinates stands in for a touch on
                // the table; it is recycled after dispatch.
                final MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
                table.dispatchTouchEvent(e);
                e.recycle();
            }
        });

        negotiation = new Negotiation(context, parent);
    }

    /**
     * Each card view starts disabled and is added to the table immediately, so the order of calls
     * sets the drawing order.
     */
    public final void create(final Context context, final ArrayList<CardView> list, final int size) {
        ViewGroup g = table;

        for (int i = 0; i < size; i++) {
            CardView c = new CardView(context, table);
            list.add(c);
            c.setEnabled(false);
            g.addView(c);
        }
    }

    /**
     * Compares by reference, so face must be the same Card instance the view holds; returns null
     * when the hand has no such card.
     */
    public CardView find(int index, final Card face) {
        for (CardView from: hands.get(index)) {
            if (from.card() == face) return from;
        }
        return null;
    }
}
