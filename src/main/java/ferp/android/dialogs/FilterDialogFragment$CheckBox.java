/*
 * Draws one multiple-choice row and stops the last checked option of its group from being cleared.
 * The checked state itself lives in the fragment's ListView. isEnabled reads that state across the
 * group, and the touch listener swallows touches on a disabled row. onClick runs after each list
 * click and repaints every visible row of the group, so colors and check marks follow the new
 * state.
 */
package ferp.android.dialogs;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.Iterator;

public final class FilterDialogFragment$CheckBox extends FilterDialogFragment$Option implements View.OnTouchListener {
    public final FilterDialogFragment fragment;

    public FilterDialogFragment$CheckBox(FilterDialogFragment fragment, FilterDialogFragment dialog, String text, FilterDialogFragment$Group group, int position) {
        super(dialog, 2, text, group, position);
        this.fragment = fragment;
    }

    @Override // ferp.android.dialogs.FilterDialogFragment$Item
    public final View getView(int i, View view, ViewGroup viewGroup) {
        FilterDialogFragment filterDialogFragment = this.fragment;
        // Reuses a recycled row when one is given; otherwise ArrayAdapter inflates the platform
        // multiple-choice layout.
        CheckedTextView checkedTextView = (CheckedTextView) (view == null ? filterDialogFragment.adapter.superGetView(i, null, viewGroup) : view);
        FilterDialogFragment$Item.setup(checkedTextView);
        checkedTextView.setText(this.text);
        checkedTextView.setOnTouchListener(this);
        invalidateEnabledState(checkedTextView, i);
        return checkedTextView;
    }

    public final void invalidateEnabledState(CheckedTextView checkedTextView, int i) {
        FilterDialogFragment filterDialogFragment = this.fragment;
        // Looks up the item at i instead of using this, so i must be a checkbox row's position;
        // onClick passes each position of its own group.
        boolean isEnabled = ((FilterDialogFragment$CheckBox) filterDialogFragment.adapter.getItem(i)).isEnabled();
        // Text is white (-1) when enabled and the other fixed color otherwise.
        checkedTextView.setTextColor(isEnabled ? -1 : -5329234);
        if (filterDialogFragment.listView.isItemChecked(i)) {
            checkedTextView.setCheckMarkDrawable(isEnabled ? filterDialogFragment.checkOnId : filterDialogFragment.checkOnDisabledId);
        } else {
            checkedTextView.setCheckMarkDrawable(filterDialogFragment.checkOffId);
        }
    }

    // The only checked option of a group cannot be unchecked.
    public final boolean isEnabled() {
        ArrayList arrayList = this.group.positions;
        if (arrayList.size() == 1) {
            return true;
        }
        // Example: group positions 5, 6, 7 with only 6 checked give a count of 1 and a last
        // checked position of 6, so row 6 is disabled while 5 and 7 stay enabled.
        int i = -1;
        Iterator it = arrayList.iterator();
        int i2 = 0;
        while (it.hasNext()) {
            int intValue = ((Integer) it.next()).intValue();
            if (this.fragment.listView.isItemChecked(intValue)) {
                i2++;
                i = intValue;
            }
        }
        return !(i2 == 1 && i == this.position);
    }

    @Override // ferp.android.dialogs.FilterDialogFragment$Item
    public final void onClick() {
        ArrayList arrayList = this.group.positions;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            int intValue = ((Integer) it.next()).intValue();
            FilterDialogFragment filterDialogFragment = this.fragment;
            // Maps the adapter position to a child index; rows scrolled off screen give null and
            // are repainted by getView when shown again.
            CheckedTextView checkedTextView = (CheckedTextView) filterDialogFragment.listView.getChildAt(intValue - filterDialogFragment.listView.getFirstVisiblePosition());
            if (checkedTextView != null) {
                invalidateEnabledState(checkedTextView, intValue);
            }
        }
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes the touch, so a disabled row never reaches the list's click
        // handling and keeps its check.
        return !isEnabled();
    }
}
