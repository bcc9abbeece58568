/*
 * Lists the offers that the game options allow and shows them as a single-choice dialog, then
 * records the chosen offer in the game input. The static maps fix the display order and the label
 * resource for each offer. Builder.setOptions walks the ordered map, keeps only the options that
 * are set, and labels each one through text(). When an item is picked, onItemClickedOnce writes
 * the offer and score into the game input. It then either hands the offer to the parent class or,
 * for an uncovered claim of the rest of the tricks, asks the activity for confirmation.
 */
package ferp.android.dialogs;

import android.content.Context;

import ferp.android.R;
import ferp.android.activities.tracked.TrackedActivity;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.player.Profile;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public class OfferDialogFragment extends RadioListViewDialogFragment {

	/**
	 * Does nothing unless a profile with a game exists and the game options enable offers, so
	 * callers can invoke it unconditionally.
	 */
	public static void show(TrackedActivity activity, String tag, Profile profile) {
		if (profile != null && profile.game() != null && profile.game().options.isOfferSet()) {
			activity.showDialogFragment(new Builder().setProfile(profile).setOptions(activity, profile.game()), tag);
		}
	}

	/**
	 * The hosting activity must implement this, because setup and onItemClickedOnce cast
	 * requireActivity() to it.
	 */
	public interface Listener extends RadioListViewDialogFragment.Listener {
		void onCancel(String tag);

		void onOfferConfirmationRequired();
	}

	/**
	 * Insertion order is the order in which setOptions adds the choices, from contract plus 3 down
	 * to minus 3 and then the special offers. The key is the option flag tested with isSet.
	 */
	private static final LinkedHashMap<Long, Input.Offer> optionToOffer = new LinkedHashMap<>();
	/**
	 * Holds no entries for the three PLUS offers, because text() builds their labels as numbers.
	 * Every other offer passed to text() needs an entry here.
	 */
	private static final HashMap<Input.Offer, Integer> offerToTextRes = new HashMap<>();

	static {
		// The order matters in the following options!
		optionToOffer.put(Input.Options.TRICKS_BY_CONTRACT_PLUS_3, Input.Offer.TRICKS_BY_CONTRACT_PLUS_3);
		optionToOffer.put(Input.Options.TRICKS_BY_CONTRACT_PLUS_2, Input.Offer.TRICKS_BY_CONTRACT_PLUS_2);
		optionToOffer.put(Input.Options.TRICKS_BY_CONTRACT_PLUS_1, Input.Offer.TRICKS_BY_CONTRACT_PLUS_1);
		optionToOffer.put(Input.Options.TRICKS_BY_CONTRACT, Input.Offer.TRICKS_BY_CONTRACT);
		optionToOffer.put(Input.Options.TRICKS_BY_CONTRACT_MINUS_1, Input.Offer.TRICKS_BY_CONTRACT_MINUS_1);
		optionToOffer.put(Input.Options.TRICKS_BY_CONTRACT_MINUS_2, Input.Offer.TRICKS_BY_CONTRACT_MINUS_2);
		optionToOffer.put(Input.Options.TRICKS_BY_CONTRACT_MINUS_3, Input.Offer.TRICKS_BY_CONTRACT_MINUS_3);
		optionToOffer.put(Input.Options.NO_MORE_TRICKS, Input.Offer.NO_MORE_TRICKS);
		optionToOffer.put(Input.Options.REST_TRICKS_ARE_OURS, Input.Offer.REST_TRICKS_ARE_OURS);
		optionToOffer.put(Input.Options.MISERE_0, Input.Offer.MISERE_0);
		optionToOffer.put(Input.Options.MISERE_1, Input.Offer.MISERE_1);
		optionToOffer.put(Input.Options.MISERE_2, Input.Offer.MISERE_2);
		optionToOffer.put(Input.Options.MISERE_3, Input.Offer.MISERE_3);
		optionToOffer.put(Input.Options.REST_TRICKS_ARE_MINE, Input.Offer.REST_TRICKS_ARE_MINE);
		optionToOffer.put(Input.Options.NO_MORE_OUR_TRICKS, Input.Offer.NO_MORE_OUR_TRICKS);

		offerToTextRes.put(Input.Offer.TRICKS_BY_CONTRACT, R.string.offer_tricks_by_contract);
		offerToTextRes.put(Input.Offer.TRICKS_BY_CONTRACT_MINUS_1, R.string.offer_tricks_without_1);
		offerToTextRes.put(Input.Offer.TRICKS_BY_CONTRACT_MINUS_2, R.string.offer_tricks_without_2);
		offerToTextRes.put(Input.Offer.TRICKS_BY_CONTRACT_MINUS_3, R.string.offer_tricks_without_3);
		offerToTextRes.put(Input.Offer.NO_MORE_TRICKS, R.string.offer_no_more_tricks);
		offerToTextRes.put(Input.Offer.REST_TRICKS_ARE_MINE, R.string.offer_rest_tricks_are_mine);
		offerToTextRes.put(Input.Offer.MISERE_0, R.string.offer_misere_0);
		offerToTextRes.put(Input.Offer.MISERE_1, R.string.offer_misere_1);
		offerToTextRes.put(Input.Offer.MISERE_2, R.string.offer_misere_2);
		offerToTextRes.put(Input.Offer.MISERE_3, R.string.offer_misere_3);
		offerToTextRes.put(Input.Offer.NO_MORE_OUR_TRICKS, R.string.offer_no_more_our_tricks);
		offerToTextRes.put(Input.Offer.REST_TRICKS_ARE_OURS, R.string.offer_rest_tricks_are_ours);
	}

	public static String text(Context context, Game game, Input.Offer offer) {
		switch (offer) {
			case TRICKS_BY_CONTRACT_PLUS_3:
			case TRICKS_BY_CONTRACT_PLUS_2:
			case TRICKS_BY_CONTRACT_PLUS_1:
				// The label is the contract shifted by the offer's ordinal distance from
				// TRICKS_BY_CONTRACT. For example, with contract 6 and an offer two ordinals after
				// TRICKS_BY_CONTRACT, the label is "8", so those enum constants must stay in that
				// relative order.
				return String.valueOf(game.contract() + offer.ordinal() - Input.Offer.TRICKS_BY_CONTRACT.ordinal());
			case TRICKS_BY_CONTRACT:
				// This resource takes the contract value as a format argument.
				return context.getString(offerToTextRes.get(offer), game.contract());
			default:
				return context.getString(offerToTextRes.get(offer));
		}
	}

	public final static class Builder extends BuilderBase<OfferDialogFragment.Builder, OfferDialogFragment> {

		public Builder() {
			super();
			setTitle(R.string.your_offer);
		}

		@Override
		public final ChoiceDialogFragment doCreate() {
			return new OfferDialogFragment();
		}

		/**
		 * Only flags set in game.options become choices, in map order. Each choice carries its
		 * Input.Offer as the item object, which onItemClickedOnce casts back.
		 */
		public OfferDialogFragment.Builder setOptions(Context context, Game game) {
			Input.Options options = game.options;

			LinkedList<ChoiceDialogFragment.Option> list = new LinkedList<>();
			for (Map.Entry<Long, Input.Offer> entry : optionToOffer.entrySet()) {
				if (options.isSet(entry.getKey())) {
					list.add(new ChoiceDialogFragment.Option.Builder()
							.setText(OfferDialogFragment.text(context, game, entry.getValue()))
							.setObject(entry.getValue())
							.build());
				}
			}
			setOptions(list);

			return this;
		}
	}

	@Override
	public final void setup() {
		super.setup();
		// Dismisses explicitly and reports the dialog tag, so the activity can tell which dialog
		// was cancelled.
		setOnCancelListener(dialog -> { // UI thread
			getDialog().dismiss();
			((Listener) requireActivity()).onCancel(getTag());
		});
	}

	@Override
	public final void onItemClickedOnce(int which, Object item) { // UI thread
		Game game = profile.game();

		Input.Offer offer = (Input.Offer) item;
		Input input = game.input;
		// The score and offer are written before the special case below, so input.offer already
		// holds the claim when the activity is asked for confirmation.
		input.score = game.options.score;
		input.offer = offer;

		// ### SPECIAL CASE ###
		// Offering the rest of the tricks without a bid or on a misere bid
		// needs the player's confirmation first.

		if (offer == Input.Offer.REST_TRICKS_ARE_MINE) {
			Bid bid = game.bid;
			if ((bid == null) || bid.isMisere()) {
				((Listener) requireActivity()).onOfferConfirmationRequired();
				// Returns without calling the parent class, so the offer is not submitted until
				// the activity's confirmation flow completes.
				dismissNowAllowingStateLoss();
				return;
			}
		}
		// ### END ###

		super.onItemClickedOnce(which, offer);
	}
}
