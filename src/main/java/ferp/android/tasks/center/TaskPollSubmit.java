/*
 * Sends a poll's answers to the center's poll/submit action on a background thread and reports the
 * outcome to a PollManager listener. The listener is told before and after the request only when
 * answers are non-null, so a submission without answers runs silently. The result passed on is
 * true only when the server replied with Boolean true.
 */
package ferp.android.tasks.center;

import android.app.Activity;

import ferp.android.managers.PollManager;
import ferp.android.tasks.Task;
import ferp.center.client.Action;
import ferp.center.network.request.RequestPollSubmit;
import ferp.core.log.Log;
import ferp.poll.Poll;

public class TaskPollSubmit extends Task.UI<Activity, Boolean> {
	private final PollManager.Listener listener;
	private final Poll poll;
	private final String device;
	private final String answers;

	public TaskPollSubmit(Activity activity, PollManager.Listener l, String d, Poll p, String a) {
		super(activity);

		listener = l;
		poll = p;
		device = d;
		answers = a;
	}

	@Override
	public final Boolean doInBackground() {
		RequestPollSubmit r = new RequestPollSubmit();

		r.poll = poll.id();
		r.device = device;
		// "x" is sent when there are no answers
		r.answers = answers != null ? answers : "x";

		try {
			Boolean b = Action.execute("poll/submit", r, Boolean.class);

			// A null reply counts as not voted, so the auto-unboxing never throws here.
			return b != null && b;
		}
		catch (Exception e) {
			Log.error("FERP/C", e);

			return false;
		}
	}

	@Override
	public final void onPreExecute() {
		if (answers != null)
			listener.onSubmitPollResultsStarted();
	}

	@Override
	public final void onPostExecute(Object voted) {
		if (answers != null)
			listener.onSubmitPollResultsEnded((Boolean) voted, poll.bonus().value());
	}
}
