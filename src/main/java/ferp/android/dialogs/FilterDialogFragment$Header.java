/*
 * Draws a section title row; unlike options, it is never registered in its group's positions.
 */
package ferp.android.dialogs;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ferp.android.GUI;
import ferp.android.R;

public final class FilterDialogFragment$Header extends FilterDialogFragment$Item {
    @Override // ferp.android.dialogs.FilterDialogFragment$Item
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView;
        DialogFragmentBase dialogFragmentBase = this.dialog;
        // ListView passes back only rows of this item's type, so a recycled view can be cast to
        // TextView.
        if (view == null) {
            textView = new TextView(dialogFragmentBase.getContext());
        } else {
            textView = (TextView) view;
        }
        Resources resources = dialogFragmentBase.getContext().getResources();
        FilterDialogFragment$Item.setup(textView);
        // Disabled and non-clickable so the title acts unlike the option rows; clicks that reach
        // handleItemClick hit the empty base onClick.
        textView.setEnabled(false);
        textView.setClickable(false);
        textView.setBackgroundResource(R.drawable.bg_title);
        textView.setTextColor(-665510396);
        textView.setPadding(GUI.dp2px(resources, 4), 0, 0, 0);
        textView.setText(this.text);
        return textView;
    }

    public FilterDialogFragment$Header(FilterDialogFragment filterDialogFragment, int type, String text, FilterDialogFragment$Group group) {
        super(filterDialogFragment, type, text, group);
    }
}
