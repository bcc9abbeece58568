/*
 * Registers each option in its group as it is built.
 */
package ferp.android.dialogs;

import java.util.ArrayList;

public abstract class FilterDialogFragment$Option extends FilterDialogFragment$Item {
    public final int position;

    public FilterDialogFragment$Option(FilterDialogFragment filterDialogFragment, int type, String text, FilterDialogFragment$Group group, int position) {
        super(filterDialogFragment, type, text, group);
        this.position = position;
        ArrayList<Integer> arrayList = group.positions;
        arrayList.add(Integer.valueOf(position));
        // Example: options at positions 4, 5, 6 get ordinals 0, 1, 2; this holds only if a group's
        // options are added back to back.
        group.ordinals.add(Integer.valueOf(position - arrayList.get(0)));
    }
}
