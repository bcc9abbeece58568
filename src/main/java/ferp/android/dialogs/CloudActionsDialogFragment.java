/*
 * Radio-list dialog that offers three cloud actions, each Option carrying its Action value as the
 * object. The Builder's setOptions asks the CloudManager which actions apply and disables the
 * rest, so those rows are shown but cannot be clicked.
 */
package ferp.android.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import ferp.android.R;
import ferp.android.managers.CloudManager;

import java.util.LinkedList;

public class CloudActionsDialogFragment extends RadioListViewDialogFragment {
    public enum Action {
        LOAD_DATA,
        SWITCH_ACCOUNT,
        LOGOUT,
    }
    public static final class Builder extends BuilderBase<Builder, CloudActionsDialogFragment> {
        @Override
        public final ChoiceDialogFragment doCreate() {
            return new CloudActionsDialogFragment();
        }
        /**
         * Options are added in the fixed order LOAD_DATA, SWITCH_ACCOUNT, LOGOUT. Loading is
         * always enabled, switching needs isLoggedIn and logout needs canLogout; these states are
         * read once here, not while the dialog is showing. Each call sets text, object and enabled
         * on the shared builder, and selected stays false, so no row starts selected.
         */
        public Builder setOptions(@NonNull Context ctx, @NonNull CloudManager cloudManager) {
            LinkedList<Option> options = new LinkedList<>();
            Option.Builder b = new Option.Builder();
            options.add(
                    b.setText(ctx.getString(R.string.dialog_cloud_actions_option_load_data))
                    .setObject(Action.LOAD_DATA)
                    .setEnabled(true)
                    .build());
            options.add(
                    b.setText(ctx.getString(R.string.dialog_cloud_actions_option_switch_account))
                    .setObject(Action.SWITCH_ACCOUNT)
                    .setEnabled(cloudManager.isLoggedIn())
                    .build());
            options.add(
                    b.setText(ctx.getString(R.string.dialog_cloud_actions_option_logout))
                    .setObject(Action.LOGOUT)
                    .setEnabled(cloudManager.canLogout(ctx))
                    .build());
            return (Builder)setOptions(options);
        }
    }
}
