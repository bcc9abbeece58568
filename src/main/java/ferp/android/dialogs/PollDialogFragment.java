/*
 * Runs a poll as a sequence of single-choice questions inside one dialog, flipping between two
 * list views. PollManager holds the poll state: it supplies the first question, takes each answer
 * and returns the next question, or null when the poll is over. Each shown question fills one of
 * the two step views and animates to it, so consecutive questions alternate between the two views.
 */
package ferp.android.dialogs;

import android.content.SharedPreferences;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.preference.PreferenceManager;

import ferp.android.R;
import ferp.android.activities.tracked.TrackedActivity;
import ferp.android.managers.PollManager;
import ferp.poll.Question;

import java.util.LinkedList;

public class PollDialogFragment
		extends DialogFragmentBase
		implements ChoiceDialogFragment.ListData.OnItemClickListener {

	/**
	 * Shows nothing when PollManager has no current poll. setup also relies on PollManager.get()
	 * being non-null for the title.
	 */
	public static void show(TrackedActivity activity, String tag) {
		if (PollManager.get() != null) {
			activity.showDialogFragment(new Builder(), tag);
		}
	}

	public static final class Builder extends DialogFragmentBase.Builder<PollDialogFragment.Builder, PollDialogFragment> {

		public Builder() {
			super(R.layout.dialog_poll, -1);
		}

		@Override
		public final DialogFragmentBase create() {
			return new PollDialogFragment();
		}
	}

	private ViewFlipper flipper;

	private ChoiceDialogFragment.ListData step0;
	private ChoiceDialogFragment.ListData step1;

	private SharedPreferences sp;

	@Override
	public final void setup() {
		flipper = resolveView(R.id.dlg_poll_flipper);
		View view;

		view = resolveView(R.id.dlg_poll_step_0);
		step0 = new ChoiceDialogFragment.ListData(
				this,
				this,
				(TextView) view.findViewById(R.id.lvb_text),
				(ListView) view.findViewById(R.id.lvb_list),
				1, // select a radio
				android.R.layout.simple_list_item_single_choice);

		view = resolveView(R.id.dlg_poll_step_1);
		step1 = new ChoiceDialogFragment.ListData(
				this,
				this,
				(TextView) view.findViewById(R.id.lvb_text),
				(ListView) view.findViewById(R.id.lvb_list),
				1, // select a radio
				android.R.layout.simple_list_item_single_choice);

		flipper.setInAnimation(requireActivity(), R.anim.flip_in_from_right);
		flipper.setOutAnimation(requireActivity(), R.anim.flip_out_to_left);
		// With this off, the flipper is sized by the displayed step only, not by the taller of the
		// two.
		flipper.setMeasureAllChildren(false);

		sp = PreferenceManager.getDefaultSharedPreferences(requireActivity());
		title.setText(getString(R.string.poll_caption) + " - " + PollManager.get().title());
		setOnCancelListener(dialog -> PollManager.onCancel());

		show(PollManager.question());
	}

	@Override
	public void onItemClicked(int which, Object id) {
		// The answer is passed by index, and the activity must implement PollManager.Listener. A
		// null result means the poll has ended, so the dialog closes.
		Question question = PollManager.onAnswer(requireActivity(), sp, (PollManager.Listener) requireActivity(), which);
		if (question == null) {
			dismissNowAllowingStateLoss();
			return;
		}
		show(question);
	}

	public final void show(Question question) {
		// The front child is refilled and moved to the end. showNext then brings it into view with
		// the slide animation, so each call alternates between the two steps.
		View currentView = flipper.getChildAt(0);
		flipper.removeViewAt(0);
		flipper.addView(currentView);

		ChoiceDialogFragment.ListData step = currentView.getId() == R.id.dlg_poll_step_0 ? step0 : step1;

		ChoiceDialogFragment.Option.Builder builder = new ChoiceDialogFragment.Option.Builder();
		LinkedList<ChoiceDialogFragment.Option> answers = new LinkedList<>();

		for (String answer : question.answers()) {
			answers.add(builder.setText(answer).build());
		}
		// A trailing line break separates the question text from the answer list.
		step.set(-1, Html.fromHtml(question.text() + "<br>"), answers);

		flipper.showNext();
	}
}
