/*
 * Holds a new activity back until the previous Main activity is gone, polling Main.instance every
 * SLEEP_INTERVAL milliseconds in the background and then telling the listener. execute finishes at
 * once, without starting a task, when there is no Main instance or the caller is that instance
 * itself.
 */
package ferp.android.tasks.local;

import android.app.Activity;

import ferp.android.activities.Main;
import ferp.android.tasks.Task;
import ferp.core.log.Log;

public class TaskWaitForMainToDie extends Task.UI<Activity, Void> {
  private final static long SLEEP_INTERVAL = 100L;
  
  public interface Listener {
    public void onWaitForMainToDieStarted();
    public void onWaitForMainToDieFinished();
  }
  
  private Listener listener;
  private String previous;
  
  public TaskWaitForMainToDie(final Activity UI) {
    super(UI);
  }
  
  @Override
  public final Object doInBackground() {
    // Exceptions from sleep, including interrupts, are ignored, so the loop ends only when
    // Main.instance becomes null.
    while(Main.instance != null) {
      try {
        Thread.sleep(TaskWaitForMainToDie.SLEEP_INTERVAL);
      } catch(final Exception ERROR) {
        /*Do nothing ...*/
      }
    }
    
    return null;
  }

  @Override
  public final void onPostExecute(final Object RESULT) {
    Log.debug("FERP", "wait for previous main instance task finished, activity " + this.previous + " destroyed");
    this.listener.onWaitForMainToDieFinished();
  }
  
  @Override
  public final void onPreExecute() {
    Log.debug("FERP", "waiting for previous main instance to die, activity=" + this.previous + "...");
    this.listener.onWaitForMainToDieStarted();
  }
  
  public static void execute(final Listener UI) {
    if(Main.instance == null || Main.instance == UI) {
      Log.debug("FERP", "previous main instance already destroyed");
      UI.onWaitForMainToDieFinished();
    } else {
      // The listener is cast to Activity, so a caller that has to wait must be an Activity as well
      // as a Listener.
      final TaskWaitForMainToDie TASK = new TaskWaitForMainToDie((Activity)UI);
      TASK.listener = UI;
      TASK.previous = Main.instance.toString();
      TASK.start();
    }
  }
}
