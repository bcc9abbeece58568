/*
 * Binds the Ferp activity to the resolver service. On connect it stores the proxy, clears
 * preallocated and starts a TaskPreallocator, and Ferp treats the resolver as usable only after
 * onResolverPreallocated sets the flag again. A disconnect clears both fields and exits with the
 * resources message.
 */
package ferp.android.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import ferp.android.R;
import ferp.android.dialogs.ErrorDialogFragment;
import ferp.android.services.IResolverService2;
import ferp.android.tasks.local.TaskPreallocator;
import ferp.core.log.Log;

final class ResolverConnection implements ServiceConnection {

	private final Ferp activity;

	ResolverConnection(Ferp activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		// A connection that arrives while the activity is exiting is ignored.
		if (activity.exiting)
			return;
		activity.service = IResolverService2.Stub.asInterface(service);
		Log.debug("FERP", "service connected");
		if (activity.service != null) {
			// Reset on every connect so nothing uses the resolver before the new preallocation
			// finishes.
			activity.preallocated = false;
			(new TaskPreallocator(activity, activity.service)).start();
		} else
			activity.exit(null, "onServiceConnected: Stub.asInterface returned null!", (new ErrorDialogFragment.Builder()), "5", true);
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {
		Log.debug("FERP", "service has unexpectedly disconnected, thread " + Thread.currentThread().getId());
		activity.service = null;
		activity.preallocated = false;
		activity.exit(null, "onServiceDisconnected", (new ErrorDialogFragment.Builder()).setMessage(R.string.dialog_not_enough_resources_message), "6", false);
	}
}
