/*
 * Reports center-enabled profiles flagged as hacked to the center, starting one background task
 * per profile, and records whether each report got a reply.
 */
package ferp.android.tasks.center;

import ferp.android.managers.ProfileManager;
import ferp.android.tasks.Task;
import ferp.center.client.Action;
import ferp.center.network.request.RequestProfileHacked;
import ferp.center.network.response.ResponseProfileHacked;
import ferp.core.log.Log;
import ferp.core.player.Profile;

public class TaskProfileHacked extends Task.Background {
	private final Profile profile;

	public static void report(ProfileManager manager) {
		for (Profile p : manager.getProfileList()) {
			// The reported flag keeps a profile from being sent again once a reply has been
			// received.
			if (p.useCenter && p.hacked && !p.reported) {
				new TaskProfileHacked(p).start();
			}
		}
	}

	@Override
	public void run() {
		try {
			RequestProfileHacked a = new RequestProfileHacked();

			a.id = profile.centerId;

			// Only a non-null response marks the profile as reported; after a null reply it
			// becomes false, and an exception leaves it unchanged, so a later report call retries
			// it.
			profile.reported = Action.execute("profile/hacked", a, ResponseProfileHacked.class) != null;
		}
		catch (Exception e) {
			Log.error("FERP/C", e);
		}
	}


	public TaskProfileHacked(Profile p) {
		profile = p;
	}
}
