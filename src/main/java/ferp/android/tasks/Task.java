/*
 * Runs work off the UI thread. UI tasks also run one at a time: start() either makes a task the
 * static active one or appends it to the static queue. Each task's Handler is made in its
 * constructor, so onPreExecute, onPostExecute and the queue step all run on that constructing
 * thread. Every exit path from run() posts next(), which clears active and starts the first queued
 * task. cancel(activity) drops that activity's queued tasks and flags the active one.
 */
package ferp.android.tasks;

import android.app.Activity;
import android.os.Handler;

import ferp.core.log.Log;

import java.util.Iterator;
import java.util.LinkedList;

public class Task {
	public static class Background extends Thread {
		
		public Background() {
			// The name joins the class name and hashCode, so log lines from different task
			// instances can be told apart.
			setName(getClass().getName()+ "@" +hashCode());
		}
		
	}
	public static abstract class UI<A extends Activity, Result> extends Background {
		
		//
		// fields
		//
		
		private boolean cancelled, ready;
		private Post post;
		
		final protected A activity;
		final Object lock = new Object();
		
		private static UI active = null;
		final static LinkedList<UI> queue = new LinkedList<UI>();
		
		//
		// methods
		//
		
		@SuppressWarnings("unchecked")
		private static void next() {
			// Clearing active first lets the dequeued task's start() take the active slot instead
			// of queueing itself again.
			active = null;
			if (queue.size() > 0)
				queue.removeFirst().start();
		}
		
		public UI(A activity) {
			this.activity = activity;
			// new Handler() binds to the Looper of the calling thread, so tasks must be
			// constructed on a thread that has one.
			this.post = new Post(this);
		}
		
		public static UI active() {
			return active;
		}
		
		@SuppressWarnings("unchecked")
		public static <A extends Activity> void cancel(A activity) {
			Iterator<UI> it = queue.iterator();
			while (it.hasNext()) {
				UI task = it.next();
				if (task.activity == activity) {
					task.cancel();
					// Removing through the iterator lets the queue shrink while it is being
					// walked.
					it.remove();
				}
			}
			// The active task is only flagged; it stays active until its run() posts next().
			if (active != null && active.activity == activity)
				active.cancel();
		}
		
		@SuppressWarnings("unchecked")
		public static <A extends Activity, Result> boolean isActive (
				Class<? extends UI<A, Result>> klass) {
			// isInstance(null) is false, so this returns false when no task is active.
			return klass.isInstance(active);
		}
		
		//
		// Task.UI<A, Result>
		//
		
		public final synchronized boolean isCancelled() {
			return cancelled;
		}

		public void onPostExecute(Object result) {}

		public void onPreExecute() {}
		
		public abstract Object doInBackground();
		
		//
		// Thread
		//
		
		@Override
		public final void run() {
			
			// onPreExecute via the handler and wait for ready signal
			post.handler.post(new Runnable() { public final void run() {
				onPreExecute();
				synchronized(lock) {
					// ready is set under the lock, so the worker cannot miss a notify sent before
					// it starts waiting, and the while loop absorbs spurious wakeups.
					ready = true;
					lock.notify();
				}
			} });
			
			try {
				Object result;
				String message;
				synchronized(lock) {
					while (!ready)
						lock.wait();
				}
				// A cancel during onPreExecute skips doInBackground entirely.
				if (isCancelled()) {
					post.handler.post(new Runnable() { public final void run() {
						Log.debug("FERP", "task "+getName()+" cancelled"
								+ (queue.size() > 0 ? ", scheduling next" : ""));
						next();
					} });
					return;
				}
				result = doInBackground();
				// A cancel that lands while doInBackground runs suppresses onPostExecute; the
				// result is discarded.
				boolean wasCancelled = isCancelled();
				message = wasCancelled ? "cancelled" : "finished";
				if (wasCancelled)
					post.handler.post(new Runnable() { public final void run() {
						Log.debug("FERP", "task "+getName()+" "+message
								+ (queue.size() > 0 ? ", scheduling next" : ""));
						next();
					} });
				else
					post.handler.post(new Runnable() { public final void run() {
						onPostExecute(result);
						next();
					} });
			} catch (Exception e) {
				// An interrupt from cancel() ends the wait with InterruptedException, which is
				// reported here as a cancel, not as a failure.
				if (isCancelled())
						post.handler.post(new Runnable() { public final void run() {
							Log.debug("FERP", "task "+getName()+" cancelled"
									+ (queue.size() > 0 ? ", scheduling next" : ""));
							next();
						} });
				else {
					Log.error("FERP", e);
					post.handler.post(new Runnable() { public final void run() {
						Log.debug("FERP", "task "+getName()+" terminated unexpectedly"
								+ (queue.size() > 0 ? ", scheduling next" : ""));
						next();
					} });
				}
			}
		}
		
		@Override
		public final void start() {
			if (active == null) {
				active = this;
				super.start();
				Log.debug("FERP", "task "+getName()+" started");
			} else {
				queue.add(this);
				Log.debug("FERP", "task "+getName()+" queued");
			}
		}
		
		/**
		 * Only the first call interrupts, waking the worker from its wait or from blocking work.
		 */
		public final synchronized void cancel() {
			if (cancelled == false) {
				cancelled = true;
				interrupt();
			}
		}
		
		public final static class Post {
			
			public final Handler handler;
			public final UI ui;
			
			public Post(UI ui) {
				this.ui = ui;
				handler = new Handler();
			}
			
		}
		
	}

}
