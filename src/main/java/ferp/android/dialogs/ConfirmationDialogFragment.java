/*
 * Shows a yes/no dialog in which the user picks how often one kind of move is confirmed, using
 * three option labels and a slider that both map to Settings.Confirmation ordinals. The Builder
 * copies text ids, an optional bid, the shared Confirmations object and a Changer into plain
 * fields of the fragment. setup shows either a plain message or a bid row, then seeds the slider
 * position and the highlight from the selected value. Touching an option or releasing the slider
 * recolours the options and writes the chosen value through the Changer. The Changer passed in
 * decides which field of Confirmations gets edited.
 */
package ferp.android.dialogs;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import ferp.android.R;
import ferp.android.activities.tracked.TrackedActivity;
import ferp.android.widgets.BidView;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.player.Profile;

public class ConfirmationDialogFragment extends YesNoDialogFragment {

    /**
     * Stateless changer that writes the picked level into the bid field; the dialog calls it on
     * every option touch and every slider release.
     */
    public static final class BidConfirmationChanger implements Settings.Confirmations.Changer {

        @Override
        public final void change(Settings.Confirmations confirmations, Settings.Confirmation confirmation) {
            confirmations.bid = confirmation;
        }

    } // BidConfirmationChanger

    /**
     * Same as the bid changer, but targets the misere field.
     */
    public static final class MisereConfirmationChanger implements Settings.Confirmations.Changer {

        @Override
        public final void change(Settings.Confirmations confirmations, Settings.Confirmation confirmation) {
            confirmations.misere = confirmation;
        }

    } // MisereConfirmationChanger

    /**
     * Same as the bid changer, but targets the pass field.
     */
    public static final class PassConfirmationChanger implements Settings.Confirmations.Changer {

        @Override
        public final void change(Settings.Confirmations confirmations, Settings.Confirmation confirmation) {
            confirmations.pass = confirmation;
        }

    } // PassConfirmationChanger

    /**
     * Same as the bid changer, but targets the contract field.
     */
    public static final class ContractConfirmationChanger implements Settings.Confirmations.Changer {

        @Override
        public final void change(Settings.Confirmations confirmations, Settings.Confirmation confirmation) {
            confirmations.contract = confirmation;
        }

    } // ContractConfirmationChanger

    /**
     * Holds the views of the bid row, which replaces the plain message when the builder was given
     * a bid.
     */
    public static final class Bid_ {

        public LinearLayout layout;
        public BidView view;
        public TextView text1;
        public TextView text2;

    } // Bid_


    /**
     * Shared instances to pass to Builder.setChanger; they carry no state, so one of each serves
     * every dialog.
     */
    public static final BidConfirmationChanger bcc = new BidConfirmationChanger();
    public static final MisereConfirmationChanger mcc = new MisereConfirmationChanger();
    public static final PassConfirmationChanger pcc = new PassConfirmationChanger();
    public static final ContractConfirmationChanger ccc = new ContractConfirmationChanger();


    /**
     * create copies these values into the new fragment's fields, and
     * DialogFragmentBase.Builder.build then attaches the layout and title bundle plus the
     * listeners and profile.
     */
    public static final class Builder
            extends DialogFragmentBase.Builder<ConfirmationDialogFragment.Builder, ConfirmationDialogFragment> {

        private int textId;
        private int textId1;
        private int textId2;
        private Bid bid;
        private Settings.Confirmations confirmations;
        private Settings.Confirmations.Changer changer;
        private Settings.Confirmation selected;

        public Builder() {
            // A title id of -1 equals View.NO_ID, so onViewCreated sets no title from an id.
            super(R.layout.dialog_confirmation, -1);
        }

        @Override
        public final DialogFragmentBase create() {
            // These values are not put into the argument bundle, so they exist only on this
            // instance; the base class dismisses any instance recreated from saved state instead
            // of restoring it.
            ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
            fragment.textId = textId;
            fragment.textId1 = textId1;
            fragment.textId2 = textId2;
            fragment.bid = bid;
            fragment.confirmations = confirmations;
            fragment.changer = changer;
            fragment.selected = selected;
            return fragment;
        } // create

        public ConfirmationDialogFragment.Builder setBid(Bid bid) {
            this.bid = bid;
            return this;
        } // setBid

        public ConfirmationDialogFragment.Builder setChanger(Settings.Confirmations.Changer changer) {
            this.changer = changer;
            return this;
        } // setChanger

        public ConfirmationDialogFragment.Builder setConfirmations(Settings.Confirmations confirmations) {
            this.confirmations = confirmations;
            return this;
        } // setConfirmations

        public ConfirmationDialogFragment.Builder setSelected(Settings.Confirmation selected) {
            this.selected = selected;
            return this;
        } // setSelected

        public ConfirmationDialogFragment.Builder setText(int textId) {
            this.textId = textId;
            return this;
        } // setText

        public ConfirmationDialogFragment.Builder setText1(int textId) {
            this.textId1 = textId;
            return this;
        } // setText1

        public ConfirmationDialogFragment.Builder setText2(int textId) {
            this.textId2 = textId;
            return this;
        } // setText2

    } // Builder


    private int textId;
    private int textId1;
    private int textId2;
    private Bid bid;
    Settings.Confirmations confirmations;
    Settings.Confirmations.Changer changer;
    private Settings.Confirmation selected;


    private TextView text;
    /**
     * One label per Confirmation constant, indexed by ordinal; the slider progress uses the same
     * index, so progress 2 means values()[2].
     */
    private final TextView[] options = new TextView[Settings.Confirmation.values().length];
    private final Bid_ bidViews = new Bid_();
    private SeekBar slider;


    /**
     * Opens the dialog only when the profile has a game whose pending bid input has a type; in
     * every other case it returns without showing anything.
     */
    public static void show(TrackedActivity activity, ConfirmationDialogFragment.Builder builder,
                            String tag, Profile profile) {
        if (profile == null) {
            return;
        }
        Game game = profile.game();
        if (game == null || game.input.bid.type == null) {
            return;
        }
        activity.showDialogFragment(builder, tag);
    } // show


    /**
     * Paints the option at index gold and all the others white; an index outside the array leaves
     * every option white.
     */
    public final void setSelectedOption(int index) {
        for (int i = 0; i < options.length; i++) {
            options[i].setTextColor(index == i ? 0xFFFFD700 : Color.WHITE);
        }
    }

    @Override
    public final void setup() {
        super.setup();

        text = resolveTextView(R.id.dlg_confirmation_text);
        // Resolved only so resolveTextView applies the bold font to it.
        resolveTextView(R.id.dlg_confirmation_note);

        bidViews.layout = (LinearLayout)resolveView(R.id.dlg_confirmation_bid_layout);
        bidViews.view = (BidView)resolveView(R.id.dlg_confirmation_bid);
        bidViews.text1 = resolveTextView(R.id.dlg_confirmation_text1);
        bidViews.text2 = resolveTextView(R.id.dlg_confirmation_text2);

        options[0] = resolveTextView(R.id.dlg_confirmation_text_always);
        options[1] = resolveTextView(R.id.dlg_confirmation_text_intelligent);
        options[2] = resolveTextView(R.id.dlg_confirmation_text_never);

        // The listener returns true, so it consumes each touch event; down, move and up events
        // each rewrite the setting with the same value.
        for (int i = 0; i < options.length; i++) {
            final int index = i;
            options[i].setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // slider is assigned further down in setup, but touches arrive only after
                    // setup returns, so it is set by then.
                    slider.setProgress(index);
                    setSelectedOption(index);
                    changer.change(confirmations, Settings.Confirmation.values()[index]);
                    return true;
                }
            });
        }

        slider = (SeekBar)resolveView(R.id.dlg_confirmation_slider);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                /* do nothing */
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                /* do nothing */
            }

            // Only the end of a drag commits the value; intermediate progress changes neither
            // recolour the options nor write the setting.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int selectedOption = seekBar.getProgress();
                setSelectedOption(selectedOption);
                changer.change(confirmations, Settings.Confirmation.values()[seekBar.getProgress()]);
            }
        });

        // Without a bid, the dialog shows the plain message textId and hides the bid row.
        if (bid == null) {
            int textId = this.textId;
            Settings.Confirmations confirmations = this.confirmations;
            Settings.Confirmations.Changer changer = this.changer;
            Settings.Confirmation selected = this.selected;

            // selected must be non-null here, or ordinal() throws. A programmatic setProgress does
            // not trigger onStopTrackingTouch, so opening the dialog does not rewrite the stored
            // setting.
            slider.setProgress(selected.ordinal());
            setSelectedOption(selected.ordinal());

            this.confirmations = confirmations;
            this.changer = changer;

            text.setText(textId);
            bidViews.layout.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
        } else {
            int textId1 = this.textId1;
            int textId2 = this.textId2;
            Bid bid = this.bid;
            Settings.Confirmations confirmations = this.confirmations;
            Settings.Confirmations.Changer changer = this.changer;
            Settings.Confirmation selected = this.selected;

            slider.setProgress(selected.ordinal());
            setSelectedOption(selected.ordinal());

            this.confirmations = confirmations;
            this.changer = changer;

            bidViews.text1.setText(textId1);
            bidViews.view.show(bid);
            bidViews.text2.setText(textId2);

            text.setVisibility(View.GONE);
            bidViews.layout.setVisibility(View.VISIBLE);
        }
    } // setup

} // ConfirmationDialogFragment
