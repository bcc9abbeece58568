/*
 * Builds a radio-list menu of profile actions. Creating and deleting a profile are always listed,
 * and deleting the game is listed only when the current profile has one. The constants match the
 * order in which these options are added.
 */
package ferp.android.dialogs;

import android.content.Context;

import ferp.android.R;
import ferp.android.managers.ProfileManager;
import ferp.core.player.Profile;

import java.util.LinkedList;

public class MoreDialogFragment extends RadioListViewDialogFragment {

    /* Constants */

    public static final int CREATE_PROFILE = 0;
    public static final int DELETE_PROFILE = 1;
    public static final int DELETE_GAME = 2;

    /* Inner classes */

    public static final class Builder extends BuilderBase<Builder, MoreDialogFragment> {
        @Override
        public final ChoiceDialogFragment doCreate() {
            return new MoreDialogFragment();
        }

        public Builder setOptions(final Context context, final ProfileManager.Regular accessory) {
            final Profile profile = accessory.getCurrentProfile(context);
            final LinkedList<Option> options = new LinkedList<>();
            // The same Option.Builder is reused for every option, with only its text changed
            // before each build().
            final Option.Builder builder = new Option.Builder();

            options.add(builder.setText(context.getString(R.string.entrance_create_profile)).build());
            options.add(builder.setText(context.getString(R.string.entrance_delete_profile)).build());
            // With no current profile, only the two profile options are listed.
            if (profile != null) {
                if (profile.hasGame()) {
                    options.add(builder.setText(context.getString(R.string.entrance_delete_game)).build());
                }
            }
            setOptions(options);
            return this;
        }
    }
}
