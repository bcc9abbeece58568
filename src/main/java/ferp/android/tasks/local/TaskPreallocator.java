/*
 * Runs the resolver's preallocation as a background step and reports the outcome to the activity.
 */
package ferp.android.tasks.local;

import ferp.android.activities.Ferp;
import ferp.android.services.IResolverService2;
import ferp.android.services.ServiceException;
import ferp.android.services.ServiceProxy;
import ferp.android.tasks.Task;

/**
 * Asks the resolver service to preallocate its memory.
 * */

public class TaskPreallocator extends Task.UI<Ferp, ServiceException> {
  private final IResolverService2 service;
  
  public TaskPreallocator(final Ferp UI, final IResolverService2 SERVICE) {
    super(UI);
    this.service = SERVICE;
  }
  
  @Override
  public final Object doInBackground() {
    try {
      ServiceProxy.preallocate(this.service);
      return null;
    } catch(final ServiceException ERROR) {
      return ERROR;
    }
  }
  
  @Override
  public final void onPostExecute(final Object RESULT) {
    // A null result means preallocation succeeded; a ServiceException caught in doInBackground
    // ends the activity through exit instead.
    final ServiceException ERROR = (ServiceException) RESULT;
    
    if(ERROR == null) {
      this.activity.onResolverPreallocated();
    } else {
      this.activity.exit(ERROR);
    }
  }
}
