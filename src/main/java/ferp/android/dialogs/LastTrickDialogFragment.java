/*
 * Shows the cards of the game's last trick and names the player who took it. show() opens the
 * dialog only when there is a profile with a game whose last trick is nonzero. The Builder passes
 * the profile on, so setup() can read the trick, the trump suit and the display settings from it.
 * Any tap on the layout dismisses the dialog.
 */
package ferp.android.dialogs;

import android.widget.TextView;

import ferp.android.R;
import ferp.android.activities.tracked.TrackedActivity;
import ferp.android.views.LastTrickView;
import ferp.core.card.Card;
import ferp.core.game.Trick;
import ferp.core.player.Profile;

public class LastTrickDialogFragment extends DialogFragmentBase {

    /* Inner classes */

    public static final class Builder extends DialogFragmentBase.Builder<LastTrickDialogFragment.Builder, LastTrickDialogFragment> {
        public Builder() {
            super(R.layout.dialog_last_trick, R.string.last_trick);
        }

        @Override
        public final DialogFragmentBase create() {
            return new LastTrickDialogFragment();
        }
    }

    /* Private members */

    private TextView note;

    /* Public methods */

    public static void show(final TrackedActivity activity, final String tag, final Profile profile) {
        // A last-trick value of 0 counts as no completed trick, so no dialog is shown.
        if (profile != null && profile.game() != null && profile.game().trick.last != 0) {
            activity.showDialogFragment(new Builder().setProfile(profile), tag);
        }
    }

    /* Overridden methods */

    @Override
    public final void setup() {
        setCancelable(true);
        note = resolveTextView(R.id.dlg_last_trick_text);
        resolveView(R.id.dlg_last_trick_layout).setOnClickListener(v -> dismissNowAllowingStateLoss());

        // The whole trick is held in one int, which LastTrickView draws and Trick.winner evaluates
        // against the trump suit.
        final int card = profile.game().trick.last;
        final Card.Suit trump = profile.game().trump();
        final LastTrickView view = (LastTrickView) resolveView(R.id.dlg_last_trick_view);

        view.show(profile.settings, card);
        // 0 - human, 1 - left player, 2 - right player
        switch (Trick.winner(card, trump)) {
            case 0:
                note.setText(R.string.last_trick_human);
                break;
            case 1:
                note.setText(R.string.last_trick_left_player);
                break;
            case 2:
                note.setText(R.string.last_trick_right_player);
                break;
        }
    }
}
