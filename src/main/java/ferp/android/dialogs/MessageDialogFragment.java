/*
 * Shows a yes/no dialog whose HTML body comes from the arguments: the "messageId" string resource
 * when that id is nonzero, and the "messageText" string otherwise.
 */
package ferp.android.dialogs;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import ferp.android.R;

public class MessageDialogFragment extends YesNoDialogFragment {

    /* Inner classes */

    public static final class Builder extends DialogFragmentBase.Builder<MessageDialogFragment.Builder, MessageDialogFragment> {
        public Builder() {
            super(R.layout.dialog_message, -1);
        }

        @Override
        public final DialogFragmentBase create() {
            return new MessageDialogFragment();
        }
    }

    /* Overridden methods */

    @Override
    public final void setup() {
        // Runs the inherited yes/no setup before the message body is filled in.
        super.setup();
        final Bundle arguments = requireArguments();
        final TextView text = resolveTextView(R.id.dlg_message_text);
        final int id = arguments.getInt("messageId");

        text.setText(Html.fromHtml(id == 0 ? arguments.getString("messageText") : getString(id)));
    }
}
