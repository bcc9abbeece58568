/*
 * Registers a center-enabled profile with the center, or updates it, on a background thread, and
 * stores the returned center id back into the profile. The Preferences activity is called before
 * the request and after it, and the after-callback runs whether or not the request succeeded.
 * Profiles with useCenter off skip the network and yield null.
 */
package ferp.android.tasks.center;

import ferp.android.TheApp;
import ferp.android.activities.preferences.Preferences;
import ferp.android.tasks.Task;
import ferp.center.client.Action;
import ferp.center.network.request.RequestProfileCreate;
import ferp.center.network.response.ResponseProfileCreate;
import ferp.core.log.Log;
import ferp.core.player.Profile;

public class TaskProfileCreate extends Task.UI<Preferences, ResponseProfileCreate> {
	private final Profile profile;

	@Override
	public final Object doInBackground() {
		try {
			if (profile.useCenter) {
				RequestProfileCreate a = new RequestProfileCreate(profile, TheApp.instance().getDevice().id);

				// a profile without a center id has not been registered yet
				return Action.execute(
					profile.centerId == 0 ? "profile/create" : "profile/update",
					a,
					ResponseProfileCreate.class
				);
			}
		}
		catch (Exception e) {
			Log.error("FERP/C", e);
		}

		return null;
	}

	@Override
	public final void onPreExecute() {
		activity.onBeforeProfileCreation();
	}

	@Override
	public final void onPostExecute(Object r) {
		// A null result, from a failure or a disabled center, leaves the existing centerId
		// untouched.
		if (r != null)
			profile.centerId = ((ResponseProfileCreate) r).id;

		activity.onAfterProfileCreation();
	}


	public TaskProfileCreate(Preferences a, Profile p) {
		super(a);
		profile = p;
	}


	public interface Listener {
		void onBeforeProfileCreation();

		void onAfterProfileCreation();
	}
}
