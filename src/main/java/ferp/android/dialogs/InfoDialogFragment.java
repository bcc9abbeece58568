/*
 * Shows a cancelable information dialog whose HTML body comes from the fragment arguments: the
 * "messageId" string resource, or the raw "messageText" string when that id is 0. The footer Close
 * button dismisses the dialog and then calls onCloseClick on the hosting activity, which must
 * implement Listener. Other cancellation reports onCancel with the same tag.
 */
package ferp.android.dialogs;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import ferp.android.R;

public class InfoDialogFragment extends DialogFragmentBase {

    /* Inner classes */

    public static final class Builder extends DialogFragmentBase.Builder<InfoDialogFragment.Builder, InfoDialogFragment> {
        public Builder() {
            super(R.layout.dialog_info, R.string.attention);
        }

        @Override
        public final DialogFragmentBase create() {
            return new InfoDialogFragment();
        }
    }

    public interface Listener {
        void onCancel(String tag);

        void onCloseClick(String tag);
    }

    /* Overridden methods */

    @Override
    public final void setup() {
        setCancelable(true);
        // The cast throws ClassCastException if the activity does not implement Listener.
        final Listener listener = (Listener) requireActivity();
        final Bundle arguments = requireArguments();
        final String tag = getTag();
        final TextView text = resolveTextView(R.id.dlg_info_text);
        final View ok = resolveButton(R.id.dlg_element_footer_button, R.string.close);
        final int id = arguments.getInt("messageId");

        // A missing "messageId" reads as 0, so the raw text is used; for example, id 0 with
        // messageText "<b>Hi</b>" shows a bold Hi.
        text.setText(Html.fromHtml(id == 0 ? arguments.getString("messageText") : getString(id)));
        ok.setOnClickListener(v -> {
            // Dismisses synchronously, even after instance state was saved, before the listener
            // hears of the close.
            dismissNowAllowingStateLoss();
            listener.onCloseClick(tag);
        });
        setOnCancelListener(dialogInterface -> listener.onCancel(tag));
    }
}
