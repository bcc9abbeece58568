/*
 * Holds one section's option rows: their adapter positions and their ordinals counted from the
 * first option.
 */
package ferp.android.dialogs;

import java.util.ArrayList;

public final class FilterDialogFragment$Group {
    public final ArrayList<Integer> positions = new ArrayList<>();
    public final ArrayList<Integer> ordinals = new ArrayList<>();
}
