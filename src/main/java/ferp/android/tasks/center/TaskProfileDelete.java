/*
 * Deletes a profile locally and then, if it was registered with the center, asks the center to
 * delete it too, all on a background thread. The Entrance activity gets callbacks before and
 * after, and any exception is logged while the after-callback still runs.
 */
package ferp.android.tasks.center;

import ferp.android.activities.Entrance;
import ferp.android.managers.ProfileManager;
import ferp.android.tasks.Task;
import ferp.center.client.Action;
import ferp.center.network.request.RequestProfileDelete;
import ferp.center.network.response.ResponseProfileDelete;
import ferp.core.log.Log;
import ferp.core.player.Profile;

public class TaskProfileDelete extends Task.UI<Entrance, Void> {
	private ProfileManager profileManager = ProfileManager.regular();
	private final Profile profile;

	@Override
	public final Void doInBackground() {
		try {
			// The local delete comes first, so a failing network call cannot keep the profile on
			// the device, while an exception from the local delete skips the center call.
			profileManager.deleteProfile(activity, profile, true);
			if (profile.centerId != 0) {
				RequestProfileDelete a = new RequestProfileDelete();

				a.id = profile.centerId;

				Action.execute("profile/delete", a, ResponseProfileDelete.class);
			}
		}
		catch (Exception e) {
			Log.error("FERP/C", e);
		}

		return null;
	}

	@Override
	public final void onPreExecute() {
		activity.onBeforeProfileDeletion();
	}

	@Override
	public final void onPostExecute(Object v) {
		activity.onAfterProfileDeletion();
	}


	public TaskProfileDelete(Entrance a, Profile p, Listener l) {
		super(a);
		profile = p;
	}


	public interface Listener {
		void onBeforeProfileDeletion();

		void onAfterProfileDeletion();
	}
}
