/*
 * Timeout option row with a minimum bar and a maximum bar that both edit this item's own Timeout;
 * the fragment copies values into it and back out.
 */
package ferp.android.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ferp.android.R;
import ferp.center.shared.Filter;

public final class FilterDialogFragment$Slider extends FilterDialogFragment$Option {
    /**
     * Must be set before the row is first drawn, because getView reads its minimum and maximum.
     */
    public Filter.Timeout timeout;
    public FilterDialogFragment$Slider$Progress$Minimum minimum;

    public FilterDialogFragment$Slider(FilterDialogFragment filterDialogFragment, int type, String text, FilterDialogFragment$Group group, int position) {
        super(filterDialogFragment, type, text, group, position);
    }

    @Override // ferp.android.dialogs.FilterDialogFragment$Item
    public View getView(int pos, View view, ViewGroup parent) {
        FilterDialogFragment dialog = this.dialog;
        Filter.Timeout t = this.timeout;

        LinearLayout layout = view != null
            ? (LinearLayout) view
            : (LinearLayout) LayoutInflater.from(dialog.getContext())
            .inflate(R.layout.dialog_filter_timeout_option, null);

        // New bar objects are built on every call, even for a recycled row, so the bars are
        // re-seeded from timeout and get fresh listeners.
        this.minimum = new FilterDialogFragment$Slider$Progress$Minimum(this,
            (LinearLayout) layout.findViewById(R.id.dlg_filter_timeout_minimum),
            R.string.dialog_filter_move_timeout_minimum_value, t.minimum);

        FilterDialogFragment$Slider$Progress$Maximum maximum = new FilterDialogFragment$Slider$Progress$Maximum(this,
            (LinearLayout) layout.findViewById(R.id.dlg_filter_timeout_maximum),
            R.string.dialog_filter_move_timeout_maximum_value, t.maximum);

        // Linking only after both exist lets each bar pull the other when the values cross.
        this.minimum.second = maximum;
        maximum.second = this.minimum;

        return layout;
    }
}
