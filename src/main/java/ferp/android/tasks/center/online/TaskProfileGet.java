/*
 * Looks up the center's online profile for a local profile, the signed-in cloud account and the
 * Firebase user, on a background thread. The request is built in the constructor, so the account
 * and the Firebase user must already be available when the task is created. The listener is called
 * before the call, and afterwards it receives the response, or null on failure.
 */
package ferp.android.tasks.center.online;

import ferp.android.activities.Entrance;
import ferp.android.managers.CloudManager;
import ferp.android.managers.FirebaseManager;
import ferp.android.tasks.Task;
import ferp.center.client.Action;
import ferp.center.network.request.RequestOnlineProfileGet;
import ferp.center.network.response.ResponseOnlineProfileGet;
import ferp.core.log.Log;
import ferp.core.player.Profile;

public class TaskProfileGet extends  Task.UI<Entrance, ResponseOnlineProfileGet> {
	private final Listener listener;
	private final RequestOnlineProfileGet request;

	@Override
	public final Object doInBackground() {
		try {
			return Action.execute("online/profile/get", request, ResponseOnlineProfileGet.class);
		}
		catch (Exception e) {
			Log.error("FERP/C", e);
		}

		return null;
	}

	@Override
	public final void onPreExecute() {
		listener.onBeforeProfileGet();
	}

	@Override
	public final void onPostExecute(Object r) {
		listener.onAfterProfileGet((ResponseOnlineProfileGet) r);
	}

	public TaskProfileGet(Entrance a, Listener l, Profile p) {
		super(a);

		CloudManager cloudManager = CloudManager.instance(a);
		FirebaseManager firebaseManager = FirebaseManager.instance(a);

		listener = l;
		// Both ids are read once here, so a later change of sign-in does not affect this task.
		request = new RequestOnlineProfileGet(p, cloudManager.getAccount().getId(), firebaseManager.user().getUid());
	}

	public interface Listener {
		void onBeforeProfileGet();

		void onAfterProfileGet(ResponseOnlineProfileGet r);
	}
}
