/*
 * Has the resolver service solve the current position, then holds the background step until the UI
 * signals through setGUIReady. Only after that is onTreeReady called for the mover.
 */
package ferp.android.tasks.local;

import ferp.android.activities.Ferp;
import ferp.android.services.IResolverService2;
import ferp.android.services.ServiceException;
import ferp.android.services.ServiceProxy;
import ferp.android.tasks.Task;
import ferp.core.game.Game;
import ferp.core.log.Log;
import ferp.core.player.Player;

public class TaskResolver extends Task.UI<Ferp, ServiceException> {
  private final IResolverService2 service;
  private final Player mover;
  private boolean guiIsReady = false;
  
  public TaskResolver(final Ferp UI, final IResolverService2 SERVICE, final Player MOVER) {
    super(UI);
    this.service = SERVICE;
    this.mover = MOVER;
  }
  
  @Override
  public final Object doInBackground() {
    try {
      ServiceProxy.solve(this.service);
      
      synchronized(this) {
        // The flag is checked before every wait, so a setGUIReady call that lands before the wait
        // begins is not lost. An interrupt is logged and the loop checks again.
        while(!this.guiIsReady && !this.isCancelled()) {
          try {
            this.wait();
          } catch (final InterruptedException ERROR) {
            Log.error("FERP", ERROR);
          }
        }
      }
      
      return null;
    } catch(final ServiceException ERROR) {
      return ERROR;
    }
  }

  @Override
  public final void onPostExecute(final Object RESULT) {
    final ServiceException ERROR = (ServiceException) RESULT;
    
    if(ERROR == null) {
      try {
        this.activity.onTreeReady(this.mover);
      } catch(final Game.Error e) {
        // The cause is cast to ServiceException, so a Game.Error must wrap one for this path to
        // reach exit.
        this.activity.exit((ServiceException)e.getCause());
      }
    } else {
      this.activity.exit(ERROR);
    }
  }
  
  public static void setGUIReady() {
    // Does nothing unless the active task is a TaskResolver. The flag is set and notify is called
    // under the task's own lock, the monitor doInBackground waits on.
    if (TaskResolver.isActive(TaskResolver.class)) {
      final TaskResolver TASK = (TaskResolver) TaskResolver.active();
      
      synchronized(TASK) {
        TASK.guiIsReady = true;
        TASK.notify();
      }
    }
  }
}
