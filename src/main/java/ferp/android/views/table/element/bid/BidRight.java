/*
 * Bid element that uses a CalloutRight view.
 */
package ferp.android.views.table.element.bid;

import android.content.Context;
import android.view.View;

import ferp.android.views.table.TableView;
import ferp.android.widgets.callouts.CalloutRight;

public class BidRight extends BidElement {

    public BidRight(Context context, TableView table) {
        super(context, table);
    }

    /**
     * Called from the Element constructor before this constructor's body runs.
     */
    @Override
    public final View create(Context context, TableView table) {
        return new CalloutRight(context);
    }

}
