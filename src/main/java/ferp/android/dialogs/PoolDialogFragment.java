/*
 * Shows the end-of-deal pool dialog: the score sheet, the declarer's bid, each player's trick
 * count and a row of action buttons. setup resolves the views and decides what is visible from the
 * manual flag, the profile and the game. Each action stores a choice in puc and then dismisses.
 * The dismiss listener hands that choice to the hosting activity's Listener. When online, the
 * activity's timer drives the countdown text and, on expiry, continues the game. In tutorials a
 * scoring note opens once the dialog is shown, and the scoring toggle and the back key close it.
 */
package ferp.android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.ReusableCountdownTimer;
import ferp.android.activities.tracked.TrackedActivity;
import ferp.android.layouts.SquareLayout;
import ferp.android.views.EnhancedTextView;
import ferp.android.views.PoolView;
import ferp.android.views.table.element.tutorial.ScrollableTextView;
import ferp.core.calc.scorer.Passing;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.player.Profile;
import ferp.core.tutorial.Scenario;

public class PoolDialogFragment extends DialogFragmentBase implements ReusableCountdownTimer.Listener {

	/**
	 * Must be implemented by the hosting activity, since setup casts requireActivity() to it and
	 * would otherwise throw ClassCastException.
	 */
	public interface Listener extends CountdownDialogListener {
		void onPoolDialogDismiss(Input.PoolUserChoice puc);
		void onShareClick();
		void onSendReportRequested();
	}

	private static final String ARGUMENT_MANUAL = "manual";

	/**
	 * Does nothing without a profile and a game, which is the same test viewCanBeCreated applies.
	 */
	public static void show(TrackedActivity activity, String tag, Profile profile, boolean manual) {
		if ((profile != null) && (profile.game() != null)) {
			activity.showDialogFragment(new Builder(manual).setProfile(profile), tag);
		}
	}

	private PoolView pool;
	private EnhancedTextView bid;
	private TableLayout layoutTricks;
	/**
	 * Index 0 is the human, 1 the left player and 2 the right, matching the loop in setup that
	 * passes n to game.getTricks(n).
	 */
	private TextView[] tricks = new TextView[3];
	private LinearLayout layoutButtons;
	private TextView display;	// Countdown timer.
	private View divider;
	private ScrollableTextView note;
	private Listener listener;
	/**
	 * Package-private and assigned in setup; OnShowListener checks it for null before use.
	 */
	Game game;
	private ActionButton
		initialPosition,
		replay,
		scoring,
		share,
		report;

	/**
	 * Defaults to CONTINUE, and every path that closes the dialog overwrites it before the dismiss
	 * listener reports it.
	 */
	private Input.PoolUserChoice puc = Input.PoolUserChoice.CONTINUE;

	@Override
	@NonNull
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		// While the note is visible, back closes only the note and returning true consumes the
		// key. Otherwise returning false lets back cancel the dialog as usual.
		dialog.setOnKeyListener((interface1, keyCode, keyEvent) -> {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && (note != null)) {
				if (note.getVisibility() == View.VISIBLE) {
					hideNote();
					return true;
				}
			}
			return false;
		});
		dialog.setOnShowListener(new OnShowListener(this));
		// An outside tap cancels, and the cancel listener resets puc to CONTINUE before dismissal
		// reports it.
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	@Override
	public void onTimerFinished(int id) {
		// On expiry it clears WAIT_FOR_POOL on the game and closes the dialog with CONTINUE,
		// through mam like the button handlers.
		mam.execute(() -> {
			game.options.clear(Input.Options.WAIT_FOR_POOL);
			puc = Input.PoolUserChoice.CONTINUE;
			dismissNowAllowingStateLoss();
		});
	}

	@Override
	public void onTimerTick(int id, int color, long remaining, long interval) {
		// The color and the remaining time come from the timer, and GUI.timer formats the
		// remaining time for display.
		display.setTextColor(color);
		display.setText(GUI.timer(remaining));
	}

	@Override
	public final void setup() {
		listener = (Listener)requireActivity();

		pool = (PoolView)resolveView(R.id.dlg_pool_view);
		layoutTricks = (TableLayout)resolveView(R.id.dlg_pool_layout_tricks);
		tricks[0] = resolveTextView(R.id.dlg_pool_tricks_human);
		tricks[1] = resolveTextView(R.id.dlg_pool_tricks_left);
		tricks[2] = resolveTextView(R.id.dlg_pool_tricks_right);
		bid = (EnhancedTextView)resolveView(R.id.dlg_pool_bid);
		layoutButtons = (LinearLayout)resolveView(R.id.dlg_pool_layout_buttons);
		note = (ScrollableTextView)resolveView(R.id.dlg_pool_scoring_note);

		initialPosition = new ActionButton(this, R.id.dlg_pool_initial_position, R.id.dlg_pool_button_simple, R.drawable.pool_initial_position);
		replay = new ActionButton(this, R.id.dlg_pool_replay, R.id.dlg_pool_button_simple, R.drawable.pool_replay);
		scoring = new ActionButton(this, R.id.dlg_pool_scoring, R.id.dlg_pool_button_toggle, R.drawable.pool_scoring);
		share = new ActionButton(this, R.id.dlg_pool_share, R.id.dlg_pool_button_simple, R.drawable.pool_share);
		report = new ActionButton(this, R.id.dlg_pool_report, R.id.dlg_pool_button_simple, R.drawable.pool_send);

		divider = resolveView(R.id.dlg_pool_divider);
		display = (TextView)resolveView(R.id.dlg_pool_timer);

		// Tapping the score sheet itself counts as continuing.
		pool.setOnClickListener((v) -> mam.execute(() -> {
			puc = Input.PoolUserChoice.CONTINUE;
			dismissNowAllowingStateLoss();
		}));
		setOnCancelListener((interface1) -> mam.execute(() -> puc = Input.PoolUserChoice.CONTINUE));
		// Runs for every way the dialog closes, whether by button, cancel or timer. The pool view
		// is destroyed and the timer registration made in setup is undone before the activity
		// receives puc.
		setOnDismissListener((interface1) -> {
			pool.destroy();
			listener.unregisterFromTimer(this);
			listener.onPoolDialogDismiss(puc);
		});
		initialPosition.button.setOnClickListener((v) -> mam.execute(() -> {
			puc = Input.PoolUserChoice.SHOW_INITIAL_POSITION;
			dismissNowAllowingStateLoss();
		}));
		replay.button.setOnClickListener((v) -> mam.execute(() -> {
			puc = Input.PoolUserChoice.REPLAY;
			dismissNowAllowingStateLoss();
		}));
		// The toggle has already flipped when this runs, so its checked state decides the action.
		// showNote and hideNote also set that state so other paths keep it in step.
		scoring.button.setOnClickListener((v) -> {
			if (((ToggleButton)scoring.button).isChecked()) {
				showNote();
			}
			else {
				hideNote();
			}
		});
		share.button.setOnClickListener((v) -> listener.onShareClick());
		report.button.setOnClickListener((v) -> listener.onSendReportRequested());
		note.setOnClickListener((v) -> hideNote());

		// Set by Builder; manual mode hides the buttons and the trick table.
		final boolean manual = requireArguments().getBoolean(ARGUMENT_MANUAL);

		game = profile.game();
		listener.registerForTimer(this);
		pool.initialize(profile);
		pool.showWatermark(game.replay);

		final boolean landscape = profile.isLandscape();
		final DisplayMetrics dm = new DisplayMetrics();
		final LinearLayout.LayoutParams
				buttonParams = new LinearLayout.LayoutParams(layoutButtons.getLayoutParams()),
				bidParams = new LinearLayout.LayoutParams(bid.getLayoutParams());

		((WindowManager)requireContext().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);
		// The height scales with the shorter screen side. On a 1080×1920 screen, portrait gives
		// round(1080×0.13)=140 and landscape gives 108, so the bid height below becomes 70 or 54.
		buttonParams.height = Math.round((Math.min(dm.widthPixels, dm.heightPixels))
				* (landscape ? 0.1f : 0.13f));  // Dimensions depend on orientation.
		layoutButtons.setLayoutParams(buttonParams);
		bidParams.height = Math.round(buttonParams.height/2f);	// Half the "Buttons" layout.
		bid.setLayoutParams(bidParams);
		layoutButtons.setVisibility((manual) ? View.GONE : View.VISIBLE);

		if (!manual) {
			// Replay is hidden online, in tutorials, or when the profile has no initial record.
			replay.layout.setVisibility(
				((profile.online) || (game.tutorial()) || (profile.games().initial == null))
					? View.GONE : View.VISIBLE
			);
			scoring.layout.setVisibility((game.tutorial()) ? View.VISIBLE : View.GONE);
			// Initial position is hidden when the human hand's initial value is zero.
			initialPosition.layout.setVisibility(
					(game.getHand(game.human().id()).initial == 0x00) ? View.GONE : View.VISIBLE
			);
			share.layout.setVisibility((profile.online) ? View.GONE : View.VISIBLE);
			if (game.tutorial()) {
				final Scenario scenario = game.scenario();
				note.display(scenario.getScoringText());
			}
			bid.setTypeface(GUI.Font.BOLD);
			bid.setTextColor(0xd8551e04);
			bid.enableSpanBackground(false);
			// With a declarer, a misère bid shows the first letter of the misère string, and any
			// other bid shows the trick count followed by the trump's short name. With no
			// declarer, the first letter of the pass string is followed by a small red × and the
			// trick cost from Passing.
			if (game.declarer() != null) {
				final boolean misere = game.getDeclarerBid().current.isMisere();
				if (misere) {
					bid.display(getResources().getString(R.string.input_misere).substring(0, 1));
				}
				else {
					bid.display(String.valueOf(game.getDeclarerBid().current.tricks) +
							game.getDeclarerBid().current.trump.shortName(), true);
				}
			}
			else {
				bid.display(getResources().getString(R.string.input_pass).substring(0, 1) +
						"<font color=\"red\"><small><small>&nbsp;</small></small>\u00d7" +
						Passing.getTrickCost(game, profile.settings, true) + "</font>");
			}
			// Each player's taken tricks are shown, except a WITHOUT_3 bid, which shows its tricks
			// minus 3; for example a bid with tricks 6 shows 3.
			for (int n = 0; n < 3; n++) {
				String string = String.valueOf(game.getTricks(n));
				final Bid current = game.getBid(n).current;
				if ((current != null) && (current.type != null)) {
					switch (current.type) {
						case WITHOUT_3:
							string = String.valueOf(current.tricks - 3);
							break;
					}
				}
				tricks[n].setTextColor(0xd8551e04);  // Dark brown.
				tricks[n].setText(string);
			}
		}
		layoutTricks.setVisibility((manual) ? View.GONE : View.VISIBLE);
		// The divider and the countdown are mutually exclusive: offline shows the divider, online
		// shows the timer.
		divider.setVisibility((profile.online) ? View.GONE : View.VISIBLE);
		display.setVisibility((!profile.online) ? View.GONE : View.VISIBLE);
	}

	public final void showNote() {
		// The note is bounded to at most 80% of the pool's width and 30% of its height, then fixed
		// at its measured size and centred. A 1000×800 pool allows at most 800×240, so the pool
		// must already be laid out, as it is when onShow calls this.
		final int width = Math.round(pool.getWidth() * 0.8f), height = Math.round(pool.getHeight() * 0.3f);
		note.measure(
				View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
		);
		note.setLayoutParams(
				new FrameLayout.LayoutParams(note.getMeasuredWidth(), note.getMeasuredHeight(), Gravity.CENTER)
		);
		note.setVisibility(View.VISIBLE);
		((ToggleButton) scoring.button).setChecked(true);
	}

	public final void hideNote() {
		note.setVisibility(View.GONE);
		// Resets the scroll to the top so the next showing starts at the beginning of the text.
		note.scrollTo(note.getScrollX(), 0);
		((ToggleButton) scoring.button).setChecked(false);
	}

	@Override
	public final boolean viewCanBeCreated() {
		return (profile != null) && (profile.game() != null);
	}

	/**
	 * Pairs a square container, whose visibility setup toggles, with the button inside it and sets
	 * the shared image's background. For scoring the button id refers to a toggle, which is why it
	 * is cast to ToggleButton.
	 */
	public static final class ActionButton {

		public final SquareLayout layout;
		public final Button button;

		public ActionButton(PoolDialogFragment fragment, int layoutId, int buttonId, int resourceId) {
			layout = (SquareLayout)fragment.resolveView(layoutId);
			button = (Button)layout.findViewById(buttonId);
			((ImageView)layout.findViewById(R.id.dlg_pool_button_image)).setBackgroundResource(resourceId);
		}

	}

	private final class OnShowListener extends DefaultOnShowListener {

		OnShowListener(PoolDialogFragment dialog) {
			super(dialog);
		}

		@Override
		public final void onShow(DialogInterface dialog) {
			super.onShow(dialog);
			// Tutorials open the scoring note automatically once the dialog and its pool view are
			// on screen.
			if ((game != null) && (game.tutorial())) {
				showNote();
			}
		}
	}

	public static final class Builder extends DialogFragmentBase.Builder<Builder, PoolDialogFragment> {

		public Builder(boolean manual) {
			super(R.layout.dialog_pool, -1);
			// setup reads this flag back through requireArguments().
			bundle.putBoolean(ARGUMENT_MANUAL, manual);
		}

		@Override
		public final DialogFragmentBase create() {
			return new PoolDialogFragment();
		}
	}

}
