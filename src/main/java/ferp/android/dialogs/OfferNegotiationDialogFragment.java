/*
 * Shows a non-cancellable waiting dialog while an offer is negotiated online, with player avatars
 * and a countdown. The Builder copies the timeout, role, offer text and avatar size into the
 * fragment. setup() uses them to build the views, create a ReusableCountdownTimer, register this
 * dialog as its listener, fill the avatars and text for the local role, and start the timer. Each
 * tick advances the avatar progress and the visible timer text. When the timer finishes, the
 * activity is told through Listener.onOfferTimeout and the dialog is dismissed. onDismiss
 * unregisters from the timer and stops it.
 */
package ferp.android.dialogs;

import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.ReusableCountdownTimer;
import ferp.android.managers.FirebaseManager;
import ferp.android.managers.ProfileManager;
import ferp.android.views.AvatarView;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.player.Player;
import ferp.core.player.Profile;

public class OfferNegotiationDialogFragment extends DialogFragmentBase implements ReusableCountdownTimer.Listener {

	public interface Listener {
		void onOfferTimeout(int id);
	}

	private class Avatar {
		private final TextView text;
		private final AvatarView image1;
		private final AvatarView image2;

		/**
		 * Reads the timeout field, so the field must be set before setup creates this object;
		 * Builder.create does that.
		 */
		Avatar(int viewId) {
			LinearLayout layout = (LinearLayout) resolveView(viewId);
			image1 = layout.findViewById(R.id.dlg_offer_negotiation_avatar_1);
			image2 = layout.findViewById(R.id.dlg_offer_negotiation_avatar_2);
			text = layout.findViewById(R.id.dlg_offer_negotiation_avatar_text);
			text.setTypeface(GUI.Font.BOLD);

			image1.setTimeout(timeout);
			image2.setTimeout(timeout);
		}

	}

	/**
	 * Holds two text views, and onTimerTick writes only to whichever one is shown. In both roles
	 * handled by setup, acceptor is hidden, so the countdown appears in passive.
	 */
	private class Timers {
		private final TextView acceptor;
		private final TextView passive;

		Timers() {
			acceptor = resolveView(R.id.dlg_offer_negotiation_timer_acceptor);
			passive = resolveView(R.id.dlg_offer_negotiation_timer_passive);
			acceptor.setTypeface(GUI.Font.BOLD);
			passive.setTypeface(GUI.Font.BOLD);
		}
	}

	public static final class Builder extends DialogFragmentBase.Builder<OfferNegotiationDialogFragment.Builder, OfferNegotiationDialogFragment> {

		private int avatarSize;
		private String offer;
		private Player.OfferRole role;
		private long timeout;

		public Builder() {
			super(R.layout.dialog_offer_negotiation, -1);
		}

		@Override
		public final DialogFragmentBase create() {
			OfferNegotiationDialogFragment df = new OfferNegotiationDialogFragment();
			df.timeout = timeout;
			df.role = role;
			df.offer = offer;
			df.size = avatarSize;
			return df;
		}

		public Builder setAvatarSize(int dp) {
			this.avatarSize = dp;
			return this;
		}

		public Builder setOffer(String offer) {
			this.offer = offer;
			return this;
		}

		public Builder setRole(Player.OfferRole role) {
			this.role = role;
			return this;
		}

		public Builder setTimeout(long timeout) {
			this.timeout = timeout;
			return this;
		}
	}

	/**
	 * Set by Builder.create. It is used both as the timer length and as the avatar progress span.
	 */
	long timeout;
	private Player.OfferRole role;
	private String offer;
	private int size;

	private Avatar avatar;
	private Timers timers;
	private ReusableCountdownTimer timer;

	@Override
	public final void setup() {
		// Because the dialog can't be cancelled, it closes only on timer finish or an explicit
		// dismiss.
		setCancelable(false);

		avatar = new Avatar(R.id.dlg_offer_negotiation_avatar);
		timers = new Timers();
		timer = new ReusableCountdownTimer(timeout, 1000);

		((TextView) resolveView(R.id.dlg_offer_negotiation_waiting_response)).setTypeface(GUI.Font.BOLD);
		title.setText(R.string.offer_negotiation_title);

		timer.add(this);

		// The second avatar starts hidden and is shown only when two acceptors exist. onTimerTick
		// skips it while it stays hidden.
		avatar.image1.resetProgress();
		avatar.image2.resetProgress();
		avatar.image2.setVisibility(View.GONE);

		switch (role) {
			case INITIATOR: {
				int size = this.size;
				String offer = this.offer;
				FirebaseManager firebase = FirebaseManager.instance(getContext());
				Profile profile = ProfileManager.online().getCurrentProfile(requireContext());
				Game game = profile.game();
				Settings options = profile.settings;

				Player next = game.next(game.human());
				Player previous = game.previous(game.human());
				// Keeps a neighbour only if it accepts the offer; otherwise it is nulled. The
				// branches below then pick one or two avatars.
				next = next.getOfferRole(game, options) == Player.OfferRole.ACCEPTOR ? next : null;
				previous = previous.getOfferRole(game, options) == Player.OfferRole.ACCEPTOR ? previous : null;

				String txt;
				if (next != null && previous != null) { // two acceptors
					avatar.image1.setAvatar(firebase.getPlayer(next.id()).avatar(), size);
					avatar.image2.setAvatar(firebase.getPlayer(previous.id()).avatar(), size);
					avatar.image2.setVisibility(View.VISIBLE);
					txt = getString(R.string.offer_negotiation_status_offers_initiator_plural,
							firebase.getPlayer(next.id()).name,
							firebase.getPlayer(previous.id()).name,
							offer);
				} else {
					String name;
					// If next is not an acceptor, previous is used, so this branch expects at
					// least one of the two neighbours to be an acceptor.
					if (next == null) {
						name = firebase.getPlayer(previous.id()).name;
						avatar.image1.setAvatar(firebase.getPlayer(previous.id()).avatar(), size);
					} else {
						name = firebase.getPlayer(next.id()).name;
						avatar.image1.setAvatar(firebase.getPlayer(next.id()).avatar(), size);
					}
					txt = getString(R.string.offer_negotiation_status_offers_initiator_singular, name, offer);
				}
				// The string resources carry HTML markup, which is rendered here.
				avatar.text.setText(Html.fromHtml(txt));

				timers.acceptor.setVisibility(View.GONE);
				timers.passive.setText(GUI.timer(timeout));
				break;
			}

			case SLAVE: {
				// show the initiator's avatar
				int size = this.size;
				String offer = this.offer;
				FirebaseManager firebase = FirebaseManager.instance(getContext());
				Profile profile = ProfileManager.online().getCurrentProfile(requireContext());
				Game game = profile.game();
				Settings options = profile.settings;

				Player next = game.next(game.human());
				// The initiator is taken as next when next has the INITIATOR role, and as previous
				// otherwise, without checking previous.
				Player p = next.getOfferRole(game, options) == Player.OfferRole.INITIATOR ? next : game.previous(game.human());

				avatar.image1.setAvatar(firebase.getPlayer(p.id()).avatar(), size);
				avatar.text.setText(Html.fromHtml(getString(R.string.offer_negotiation_status_offers_slave, firebase.getPlayer(p.id()).name, offer)));

				timers.acceptor.setVisibility(View.GONE);
				timers.passive.setText(GUI.timer(timeout));
				break;
			}
		}

		timer.start(-1);
	}

	@Override
	public final void onDismiss(@NonNull DialogInterface dialog) {
		// The timer is null if the dialog is dismissed before setup ran. Removing the listener
		// before stopping prevents further callbacks into this dialog.
		if (timer != null) {
			timer.remove(this);
			timer.stop();
		}
		super.onDismiss(dialog);
	}

	// ----------
	// Countdown
	// ----------

	@Override // UI thread
	public void onTimerTick(int id, int color, long timeleft, long ticked) {
		String txt = GUI.timer(timeleft);
		avatar.image1.setProgressColor(color);
		avatar.image1.incrementProgress(ticked);

		// isShown is false while image2 is GONE, so a single-acceptor or slave dialog advances
		// only the first avatar.
		if (avatar.image2.isShown()) {
			avatar.image2.setProgressColor(color);
			avatar.image2.incrementProgress(ticked);
		}

		if (timers.acceptor.isShown()) {
			timers.acceptor.setTextColor(color);
			timers.acceptor.setText(txt);
		} else {
			timers.passive.setTextColor(color);
			timers.passive.setText(txt);
		}
	}

	@Override // UI thread
	public void onTimerFinished(int id) {
		final String text = GUI.timer(0);
		timers.acceptor.setText(text);
		timers.passive.setText(text);
		// The activity is notified before the dialog is dismissed, both inside the task passed to
		// mam.execute.
		mam.execute(() -> {
			((Listener) requireActivity()).onOfferTimeout(id);
			getDialog().dismiss();
		});
	}
}
