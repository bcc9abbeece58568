/*
 * Base row of the filter list: each item keeps its owning fragment, group, label and view type,
 * and builds its own row view.
 */
package ferp.android.dialogs;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ferp.android.GUI;
import ferp.android.R;

public abstract class FilterDialogFragment$Item {
    public final FilterDialogFragment dialog;
    public final FilterDialogFragment$Group group;
    public final String text;
    /**
     * Reported to ListView as the view type; it must be 0, 1 or 2 because the adapter declares
     * three types.
     */
    public final int type;

    public abstract View getView(int i, View view, ViewGroup viewGroup);

    public FilterDialogFragment$Item(FilterDialogFragment dialog, int type, String text, FilterDialogFragment$Group group) {
        this.dialog = dialog;
        this.type = type;
        this.text = text;
        this.group = group;
    }

    /**
     * Gives a row's text the bold font and the dialog item text size, applied in pixels.
     */
    public static void setup(TextView textView) {
        Resources resources = textView.getResources();
        textView.setTypeface(GUI.Font.BOLD);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) resources.getDimensionPixelSize(R.dimen.dialog_choice_item_text_size));
    }

    /**
     * Runs after a list click on this row; headers and sliders keep this no-op.
     */
    public void onClick() {
    }

    @Override
    public final String toString() {
        return this.text;
    }
}
