/*
 * Shows a player's bid in a callout balloon. Subclasses choose which callout view is created, and
 * hiding the element also hides the callout.
 */
package ferp.android.views.table.element.bid;

import android.content.Context;

import ferp.android.views.table.TableView;
import ferp.android.views.table.element.Element;
import ferp.android.widgets.callouts.Callout;
import ferp.core.game.Bid;

/**
 * Shows a player's bid in a callout balloon
 */
public abstract class BidElement extends Element<Callout> {

    public BidElement(Context context, TableView table) {
        super(context, table);
    }

    @Override
    public final void onHide() {
        this.view.hide();
    }

    /**
     * The element is made visible first, then the callout shows the bid. canOffer is passed
     * through to the callout.
     */
    public final void show(Bid b, boolean canOffer) {
        show(true);
        this.view.shout(b, canOffer);
    }

}
