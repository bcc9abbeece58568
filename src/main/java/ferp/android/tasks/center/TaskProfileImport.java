/*
 * Downloads a game report from the center by id and turns it into a new current local profile,
 * first deleting any earlier profile under the same nickname. A tutorial snapshot goes to the
 * tutorial manager with the scenario number as nickname; any other snapshot goes to the regular
 * manager with the report id as nickname. save fills the profile from the report, detaches it from
 * the center and persists it, and the Entrance activity learns only whether the import succeeded.
 */
package ferp.android.tasks.center;

import ferp.android.activities.Entrance;
import ferp.android.managers.ProfileManager;
import ferp.android.tasks.Task;
import ferp.center.client.Action;
import ferp.center.network.request.RequestReportGet;
import ferp.center.network.response.ResponseReportGet;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.log.Log;
import ferp.core.player.Profile;

public class TaskProfileImport extends Task.UI<Entrance, ResponseReportGet> {
	private ProfileManager.Regular regularManager = ProfileManager.regular();
	private ProfileManager.Tutorial tutorialManager = ProfileManager.tutorial();
	private final long reportID;
	private final boolean fromCurrentPosition;

	@Override
	public final ResponseReportGet doInBackground() {
		try {
			RequestReportGet a = new RequestReportGet();

			a.id = reportID;

			ResponseReportGet r = Action.execute("game/report/get", a, ResponseReportGet.class);

			if (r != null) {
				// The snapshot is JSON parsed with the game's shared Gson instance, and its
				// initial game decides which manager owns the profile.
				Profile.Games games = Game.gson.fromJson(r.snapshot, Profile.Games.class);

				if (games.initial.tutorial()) {
					String nickname = String.valueOf(games.initial.scenario);
					Profile p;

					tutorialManager.deleteProfile(activity, nickname);

					p = tutorialManager.newCurrentProfile(activity, nickname);

					save(r, p, nickname, games, tutorialManager);
				} else {
					String nickname = String.valueOf(reportID);
					Profile p;

					regularManager.deleteProfile(activity, nickname);

					p = regularManager.newCurrentProfile();

					save(r, p, nickname, games, regularManager);
				}

				return r;
			}
		}
		catch (Exception e) {
			Log.error("FERP/C", e);
		}

		return null;
	}

	@Override
	public final void onPostExecute(Object r) {
		activity.onProfileImported(r != null);
	}

	public TaskProfileImport(Entrance a, long id, boolean f) {
		super(a);

		reportID = id;
		fromCurrentPosition = f;
	}

	public final void save(ResponseReportGet r, Profile p, String nickname, Profile.Games games, ProfileManager manager) throws Exception {
		Settings s =  Game.gson.fromJson(r.settings, Settings.class);

		p.nickname = nickname;
		p.settings = s;

		p.importGame(games, r.version, r.statistics);

		// Unless the import was asked to start from the current position, the game is put into
		// replay state.
		if (!fromCurrentPosition)
			p.game().set(ferp.core.state.State.replay);

		// Clearing these keeps the imported profile out of center requests, which check useCenter
		// or centerId.
		p.useCenter = false;
		p.centerId = 0;

		manager.saveCurrentProfile(activity, false);
	}
}
