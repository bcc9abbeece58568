/*
 * Asks the center to reset one section of a Firebase user's online profile, on a background
 * thread. The Hall activity is called before the request, and afterwards it receives the section
 * together with the response, which is null if the request failed.
 */
package ferp.android.tasks.center.online;

import ferp.android.activities.online.hall.Hall;
import ferp.android.tasks.Task;
import ferp.center.client.Action;
import ferp.center.network.request.RequestOnlineProfileReset;
import ferp.center.network.response.ResponseOnlineProfileReset;
import ferp.core.log.Log;

public class TaskProfileReset extends Task.UI<Hall, ResponseOnlineProfileReset> {
	private final String firebase;
	private final RequestOnlineProfileReset.Section section;

	@Override
	public final Object doInBackground() {
		try {
			RequestOnlineProfileReset a = new RequestOnlineProfileReset();

			a.firebase = firebase;
			a.section = section;

			return Action.execute("online/profile/reset", a, ResponseOnlineProfileReset.class);
		}
		catch (Exception e) {
			Log.error("FERP/C", e);
		}

		return null;
	}

	@Override
	public final void onPreExecute() {
		activity.onBeforeProfileReset();
	}

	@Override
	public final void onPostExecute(Object r) {
		// The section is passed back so the activity knows which reset this response belongs to.
		activity.onAfterProfileReset(section, (ResponseOnlineProfileReset) r);
	}


	public TaskProfileReset(Hall h, String f, RequestOnlineProfileReset.Section s) {
		super(h);

		firebase = f;
		section = s;
	}
}
