/*
 * Minimum end of the timeout slider: it writes the slider's shared minimum and asks to pull the
 * maximum along when it rises above it.
 */
package ferp.android.dialogs;

import android.widget.LinearLayout;

import ferp.center.shared.Filter;

public final class FilterDialogFragment$Slider$Progress$Minimum extends FilterDialogFragment$Slider$Progress {
    public FilterDialogFragment$Slider$Progress$Minimum(FilterDialogFragment$Slider slider, LinearLayout linearLayout, int labelResourceId, int value) {
        super(slider, linearLayout, labelResourceId, value);
    }

    @Override // ferp.android.dialogs.FilterDialogFragment$Slider$Progress
    public final boolean shouldSynchronizeSecond() {
        Filter.Timeout timeout = this.slider.timeout;
        // Example: with maximum 3, the user sets minimum 8, so this is true and the maximum is set
        // to 8 as well.
        return timeout.minimum > timeout.maximum;
    }

    @Override // ferp.android.dialogs.FilterDialogFragment$Slider$Progress
    public final void update(int i) {
        this.slider.timeout.minimum = i;
    }
}
