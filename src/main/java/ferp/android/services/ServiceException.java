package ferp.android.services;

import android.os.DeadObjectException;

/**
 * A checked exception to wrap thrown errors.
 */
public class ServiceException extends Exception {
  /**
   * Stays -1 unless the message-and-status constructor sets it.
   */
  private long status = -1;

  public ServiceException(final String message) {
    super(message);
  }

  public ServiceException(final Throwable cause) {
    super(cause);
  }

  public ServiceException(final String message, final long status) {
    super(message);
    this.status = status;
  }

  /**
   * Returns true if the cause is a DeadObjectException, i.e. the remote service process is gone.
   */
  public boolean isDeadObject() {
    // Only the cause constructor sets a cause, so exceptions built from a message alone always
    // return false.
    return getCause() instanceof DeadObjectException;
  }

  public long status() {
    return status;
  }
}
