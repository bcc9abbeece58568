/*
 * Names the item type numbers: header 0, slider 1, checkbox 2.
 */
package ferp.android.dialogs;

public final class FilterDialogFragment$Item$Type {
    private static final int CHECKBOX = 2;
    private static final int HEADER = 0;
    private static final int SLIDER = 1;
}
