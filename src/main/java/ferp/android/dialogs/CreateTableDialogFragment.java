/*
 * Lets the user pick a move timeout between 1 and 10 when creating a table. The seek bar stores
 * the timeout minus one, and its label shows progress plus one. The footer button dismisses the
 * dialog and hands the value to the hosting activity, which must implement Listener.
 */
package ferp.android.dialogs;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import ferp.android.R;
import ferp.android.activities.tracked.TrackedActivity;

public class CreateTableDialogFragment extends DialogFragmentBase {

    public interface Listener {

        /**
         * level receives the chosen timeout, which is always in the range 1 to 10.
         */
        void onCreateTable(int level);

    } // Listener


    public static final class Builder
            extends DialogFragmentBase.Builder<CreateTableDialogFragment.Builder, CreateTableDialogFragment> {

        /**
         * Initial timeout shown on open; setup sets the progress to timeout - 1, so it is expected
         * to lie between 1 and 10.
         */
        private int timeout;

        public Builder() {
            super(R.layout.dialog_create_table, R.string.dialog_hall_create_table_title);
        }

        @Override
        public final DialogFragmentBase create() {
            CreateTableDialogFragment fragment = new CreateTableDialogFragment();
            fragment.timeout = timeout;
            return fragment;
        } // create

        public CreateTableDialogFragment.Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        } // setTimeout

    } // Builder


    private int timeout;

    TextView tvCurrentTimeout;
    private SeekBar sbTimeout;


    public static void show(TrackedActivity activity, int timeout, String tag) {
        activity.showDialogFragment(new CreateTableDialogFragment.Builder().setTimeout(timeout), tag);
    } // show


    @Override
    public final void setup() {
        // A maximum of 10 - 1 = 9 gives slider progress 0 to 9, which maps to timeouts 1 to 10.
        int minTimeoutValue = 1;
        int maxTimeoutValue = 10;
        tvCurrentTimeout = resolveTextView(R.id.dlg_create_table_move_timeout_value);
        TextView tvMoveTimeoutTitle = resolveTextView(R.id.dlg_create_table_move_timeout);
        TextView tvMinimum = resolveTextView(R.id.dlg_create_table_minimum_value);
        TextView tvMaximum = resolveTextView(R.id.dlg_create_table_maximum_value);
        TextView tvNote = resolveTextView(R.id.dlg_create_table_note);
        View button = resolveButton(R.id.dlg_element_footer_button,
                R.string.dialog_hall_create_table_button);
        sbTimeout = (SeekBar)resolveView(R.id.dlg_create_table_seek_bar);

        tvMoveTimeoutTitle.setText(R.string.dialog_hall_create_table_move_timeout);
        tvMinimum.setText(String.valueOf(minTimeoutValue));
        tvMaximum.setText(String.valueOf(maxTimeoutValue));
        tvNote.setText(R.string.dialog_hall_create_table_note);

        sbTimeout.setMax(maxTimeoutValue - minTimeoutValue);
        sbTimeout.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // slider position 0 corresponds to the minimal timeout of 1
                tvCurrentTimeout.setText(String.valueOf(progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                /* do nothing */
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                /* do nothing */
            }
        });
        // The dialog is dismissed before the callback runs; a host activity that does not
        // implement Listener causes a ClassCastException here.
        button.setOnClickListener(v -> {
            TrackedActivity activity = (TrackedActivity)requireActivity();
            activity.dismissDialogFragment(getTag());
            ((Listener)activity).onCreateTable(sbTimeout.getProgress() + 1);
        });

        // The label is set directly because setProgress fires onProgressChanged only when the
        // value changes; for example, timeout 1 gives progress 0, the same as the default, so no
        // callback runs.
        tvCurrentTimeout.setText(String.valueOf(timeout));
        sbTimeout.setProgress(timeout - 1);
    } // setup

} // CreateTableDialogFragment
