/*
 * Backs the filter list with items that draw their own rows; each item's type, one of three kinds,
 * lets ListView recycle a row only into a row of the same kind.
 */
package ferp.android.dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public final class FilterDialogFragment$Adapter extends ArrayAdapter {
    @Override
    public final int getItemViewType(int i) {
        return ((FilterDialogFragment$Item) getItem(i)).type;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        return ((FilterDialogFragment$Item) getItem(i)).getView(i, view, viewGroup);
    }

    @Override
    public final int getViewTypeCount() {
        return 3;
    }

    public FilterDialogFragment$Adapter(Context context, int i, int i2) {
        super(context, i, i2);
    }

    /**
     * Exposes ArrayAdapter's default row, inflated from the constructor's layout and text view id,
     * so checkbox items can build on it.
     */
    public View superGetView(int i, View view, ViewGroup viewGroup) {
        return super.getView(i, view, viewGroup);
    }
}
