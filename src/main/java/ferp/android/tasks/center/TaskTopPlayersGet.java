/*
 * Fetches the first ten leaderboard entries for the profile's configuration from the center on a
 * background thread and hands them to the Results activity. The activity is called before the
 * request, and afterwards it receives the response, or null when the request failed or threw.
 */
package ferp.android.tasks.center;

import ferp.android.activities.results.Results;
import ferp.android.tasks.Task;
import ferp.center.client.Action;
import ferp.center.network.request.RequestLeaderboardGet;
import ferp.center.network.response.ResponseLeaderboardGet;
import ferp.core.log.Log;
import ferp.core.player.Profile;

public class TaskTopPlayersGet extends Task.UI<Results, ResponseLeaderboardGet> {
	private final Profile profile;

	@Override
	public final Object doInBackground() {
		try {
			RequestLeaderboardGet a = new RequestLeaderboardGet();

			a.profile = profile.centerId;
			a.configuration = profile.getConfiguration();
			// Start 0 with count 10 asks for the first ten entries.
			a.start = 0;
			a.count = 10;

			return Action.execute("leaderboard/get", a, ResponseLeaderboardGet.class);
		}
		catch (Exception e) {
			Log.error("FERP/C", e);
		}

		return null;
	}

	@Override
	public final void onPreExecute() {
		activity.onBeforeGet();
	}

	@Override
	public final void onPostExecute(Object r) {
		activity.onAfterGet((ResponseLeaderboardGet) r);
	}


	public TaskTopPlayersGet(Results a, Profile p) {
		super(a);
		profile = p;
	}
}
