/*
 * One labelled seek bar of the timeout slider that shows and stores a value from 1 to 10. The
 * subclass decides which field of the shared Timeout update writes and when the paired bar must
 * follow. The slider links the two bars through second after building both.
 */
package ferp.android.dialogs;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import ferp.android.R;

public abstract class FilterDialogFragment$Slider$Progress {
    public FilterDialogFragment$Slider$Progress second;
    public final FilterDialogFragment$Slider slider;
    public final TextView currentValue;
    public final SeekBar seekBar;

    public abstract boolean shouldSynchronizeSecond();

    public abstract void update(int i);

    public FilterDialogFragment$Slider$Progress(FilterDialogFragment$Slider slider, LinearLayout linearLayout, int labelResourceId, int value) {
        TextView textView = (TextView) linearLayout.findViewById(R.id.dlg_filter_slider_item_current_text);
        TextView textView2 = (TextView) linearLayout.findViewById(R.id.dlg_filter_slider_item_minimum_value);
        TextView textView3 = (TextView) linearLayout.findViewById(R.id.dlg_filter_slider_item_maximum_value);
        this.slider = slider;
        this.currentValue = (TextView) linearLayout.findViewById(R.id.dlg_filter_slider_item_current_value);
        this.seekBar = (SeekBar) linearLayout.findViewById(R.id.dlg_filter_slider_seek_bar);
        FilterDialogFragment$Item.setup(textView);
        FilterDialogFragment$Item.setup(this.currentValue);
        FilterDialogFragment$Item.setup(textView2);
        FilterDialogFragment$Item.setup(textView3);
        textView.setText(labelResourceId);
        // Bar positions 0 to 9 stand for values 1 to 10, hence setMax(9) and the plus or minus one
        // in setValue and in the listener.
        textView2.setText(String.valueOf(1));
        textView3.setText(String.valueOf(10));
        this.seekBar.setMax(9);
        // Runs before the listener is attached, so showing the starting value cannot move the
        // paired bar.
        setValue(value);
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                FilterDialogFragment$Slider$Progress.this.setValue(seekBar.getProgress() + 1);
                FilterDialogFragment$Slider$Progress self = FilterDialogFragment$Slider$Progress.this;
                // second is null until the slider links the pair, which its getView does right
                // after building both.
                FilterDialogFragment$Slider$Progress other = self.second;
                // keep minimum and maximum from crossing each other
                if (self.shouldSynchronizeSecond()) {
                    other.setValue(seekBar.getProgress() + 1);
                }
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar) {
                FilterDialogFragment$Slider$Progress.this.setValue(seekBar.getProgress() + 1);
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStopTrackingTouch(SeekBar seekBar) {
                FilterDialogFragment$Slider$Progress.this.setValue(seekBar.getProgress() + 1);
            }
        });
    }

    public final void setValue(int i) {
        update(i);
        this.currentValue.setText(String.valueOf(i));
        this.seekBar.setProgress(i - 1);
    }
}
