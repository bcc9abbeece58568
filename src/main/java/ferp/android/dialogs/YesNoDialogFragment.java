/*
 * Shows a dialog with yes and no footer buttons and reports the user's choice to the hosting
 * activity, which must implement Listener. Each callback carries the fragment's tag, so one
 * activity can serve several such dialogs. Yes and no dismiss the dialog first and then notify;
 * cancelling only notifies. Every callback runs through mam.execute.
 */
package ferp.android.dialogs;

import android.widget.Button;

import ferp.android.GUI;
import ferp.android.R;

public abstract class YesNoDialogFragment extends DialogFragmentBase {
    /**
     * Callbacks the host activity implements; the tag argument identifies which dialog raised the
     * event.
     */
    public interface Listener {
        void onYesClick(String tag);
        void onNoClick(String tag);
        void onCancel(String tag);
    }

    protected Listener listener;
    protected Button yes, no;

    @Override
    public void setup() {
        // The tag is captured once here, so every callback reports the tag the fragment had at
        // setup time.
        final String tag = getTag();
        // Throws ClassCastException if the hosting activity does not implement Listener.
        listener = (Listener)requireActivity();
        yes = (Button)resolveView(R.id.dlg_element_footer_button_yes);
        if (yes != null) yes.setTypeface(GUI.Font.BOLD);
        no = (Button)resolveView(R.id.dlg_element_footer_button_no);
        if (no != null) no.setTypeface(GUI.Font.BOLD);
        yes.setOnClickListener(view -> {
            // Dismissal comes before the callback, so the listener never sees this dialog still
            // showing.
            mam.execute(() -> {
                dismissNowAllowingStateLoss();
                listener.onYesClick(tag);
            });
        });
        no.setOnClickListener(view -> {
            mam.execute(() -> {
                dismissNowAllowingStateLoss();
                listener.onNoClick(tag);
            });
        });
        setOnCancelListener(dialog -> mam.execute(() -> listener.onCancel(tag)));
    }
}
