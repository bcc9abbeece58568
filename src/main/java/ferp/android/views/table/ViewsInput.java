/*
 * Finds the input frames and buttons in the inflated table layout by id, and groups the buttons in
 * elements so TableView can hide them together. Most buttons forward clicks with their id to
 * whichever controller is current. The four declare arrows instead change the pending contract in
 * g.options.bid and refresh the declare controls, which in a tutorial also mark the arrow leading
 * toward the scenario's contract. It must be built after the layout is inflated, as
 * TableView.initialize does.
 */
package ferp.android.views.table;

import android.view.View;
import android.widget.LinearLayout;

import ferp.android.R;
import ferp.android.widgets.buttons.BidButton;
import ferp.android.widgets.buttons.TextButton;
import ferp.android.widgets.buttons.TwoLayerButton;
import ferp.android.widgets.buttons.rank.RankButton;
import ferp.android.widgets.buttons.suit.SuitButton;
import ferp.core.game.Bid;
import ferp.core.game.Game;

public final class ViewsInput {

    /**
     * frame2 may be missing from the layout, and TableView falls back to the two-frame arrangement
     * when it is null.
     */
    public final View frame0; public final LinearLayout frame1; public final View frame2;
    public final BidButton bid;
    public final TextButton pass;
    public final TextButton misere;
    public final TextButton whistFull;
    public final TextButton whistHalf;
    public final TextButton whistPass;
    public final TextButton stand2;
    public final TextButton layDown2;
    public final TextButton stand;
    public final TextButton layDown;
    public final TextButton drop;
    public final TextButton without3;
    public final TextButton agree10;
    public final TextButton play10;
    public final BidButton declare;
    public final RankButton declareRankUp;
    public final RankButton declareRankDown;
    public final SuitButton declareSuitUp;
    public final SuitButton declareSuitDown;
    public final TextButton miserePlay;
    public final TextButton misereCatch;
    /**
     * Every input button but no frames; TableView.hideOptions hides all of them.
     */
    public final View[] elements;

    private final Views views;

    public ViewsInput(final Views views) {
        this.views = views;
        frame0 = this.views.table.findViewById(R.id.input_frame0);
        frame1 = this.views.table.findViewById(R.id.input_frame1);
        frame2 = this.views.table.findViewById(R.id.input_frame2);
        bid = this.views.table.findViewById(R.id.bid);
        pass = this.views.table.findViewById(R.id.pass);
        misere = this.views.table.findViewById(R.id.misere);
        whistFull = this.views.table.findViewById(R.id.whist_full);
        whistHalf = this.views.table.findViewById(R.id.whist_half);
        whistPass = this.views.table.findViewById(R.id.whist_pass);
        stand2 = this.views.table.findViewById(R.id.stand2);
        layDown2 = this.views.table.findViewById(R.id.lay_down2);
        stand = this.views.table.findViewById(R.id.stand);
        layDown = this.views.table.findViewById(R.id.lay_down);
        drop = this.views.table.findViewById(R.id.drop);
        without3 = this.views.table.findViewById(R.id.without3);
        agree10 = this.views.table.findViewById(R.id.tricking10_agree);
        play10 = this.views.table.findViewById(R.id.tricking10_play);
        declare = this.views.table.findViewById(R.id.declare);
        declareRankUp = this.views.table.findViewById(R.id.declare_rank_up);
        declareRankDown = this.views.table.findViewById(R.id.declare_rank_down);
        declareSuitUp = this.views.table.findViewById(R.id.declare_suit_up);
        declareSuitDown = this.views.table.findViewById(R.id.declare_suit_down);
        miserePlay = this.views.table.findViewById(R.id.misere_play);
        misereCatch = this.views.table.findViewById(R.id.misere_catch);
        elements = new View[] {
                pass, bid, misere,
                whistFull, whistHalf, whistPass,
                declare, declareRankUp, declareRankDown, declareSuitUp, declareSuitDown,
                stand, layDown, stand2, layDown2, drop, without3, agree10, play10,
                miserePlay, misereCatch
        };

        setup(bid, R.id.bid);
        setup(pass, R.id.pass);
        setup(misere, R.id.misere);
        setup(without3, R.id.without3);
        setup(drop, R.id.drop);
        setup(whistFull, R.id.whist_full);
        setup(whistHalf, R.id.whist_half);
        setup(whistPass, R.id.whist_pass);
        setup(miserePlay, R.id.misere_play);
        setup(misereCatch, R.id.misere_catch);
        setup(agree10, R.id.tricking10_agree);
        setup(play10, R.id.tricking10_play);
        setup(stand, R.id.stand);
        setup(stand2, R.id.stand2);
        setup(layDown, R.id.lay_down);
        setup(layDown2, R.id.lay_down2);
        setup(declare, R.id.declare);

        // Each arrow ignores clicks while disabled, shifts the pending bid, then refreshes all
        // declare controls from g.options.bid.
        declareSuitUp.setOnClickListener( v -> {
            if (v.isEnabled()) {
                final Game g = views.table.game();
                Bid current = g.options.bid;
                declareSuitUp.shift(current);
                update4WayDeclareControl(g, g.options.bid);
            }
        } );

        declareSuitDown.setOnClickListener( v -> {
            if (v.isEnabled()) {
                final Game g = views.table.game();
                Bid current = g.options.bid;
                declareSuitDown.shift(current);
                update4WayDeclareControl(g, g.options.bid);
            }
        } );

        declareRankUp.setOnClickListener( v -> {
            if (v.isEnabled()) {
                final Game g = views.table.game();
                Bid current = g.options.bid;
                declareRankUp.shift(current);
                update4WayDeclareControl(g, g.options.bid);
            }
        });

        declareRankDown.setOnClickListener( v -> {
            if (v.isEnabled()) {
                final Game g = views.table.game();
                Bid current = g.options.bid;
                declareRankDown.shift(current);
                update4WayDeclareControl(g, g.options.bid);
            }
        } );
    }

    /**
     * The controller is read when the click happens, so it reaches whichever controller
     * advanceController last chose.
     */
    public final void setup(final TwoLayerButton button, final int id) {
        button.setOnClickListener( v -> views.table.controller.onInputButtonClicked(v, id) );
    }

    /**
     * Refreshes the declare label and the four arrows for bid. In a tutorial, all marks are
     * cleared and compared with the scenario's contract for this round. The rank check and the
     * suit check are separate if chains, so both arrows can be marked: tricks 6 against a target
     * of 7 marks rank up, and a trump ordinal of 2 against 1 also marks suit down. A matching bid
     * marks the declare button.
     */
    public void update4WayDeclareControl(final Game g, final Bid bid) {
        declare.show(bid);
        declareRankUp.set(g, bid);
        declareRankDown.set(g, bid);
        declareSuitUp.show(g, bid);
        declareSuitDown.show(g, bid);

        if (g.tutorial()) {
            Bid b = g.scenario().contract(g.rounds, g.human().id());
            declare.unmark(); declareRankUp.unmark(); declareRankDown.unmark(); declareSuitUp.unmark(); declareSuitDown.unmark();
            if (!bid.equals(b)) {
                if (bid.tricks < b.tricks) {
                    declareRankUp.mark();
                } else if (bid.tricks > b.tricks) {
                    declareRankDown.mark();
                } if (bid.trump.ordinal() < b.trump.ordinal()) {
                    declareSuitUp.mark();
                } else if (bid.trump.ordinal() > b.trump.ordinal()) {
                    declareSuitDown.mark();
                }
            } else {
                declare.mark();
            }
        }
    }
}
