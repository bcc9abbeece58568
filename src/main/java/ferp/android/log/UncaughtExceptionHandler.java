/*
 * Logs every uncaught exception. It then passes the exception to the handler that was the default
 * when this object was built, unless the thread's name starts with "AdWorker", in which case the
 * exception stops here. Building an instance installs it as the process-wide default.
 */
package ferp.android.log;

import ferp.core.log.Log;

public class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.error("FERP/Uncaught", e);

        final String name = t.getName();
        if (name == null || !name.startsWith("AdWorker")) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    public UncaughtExceptionHandler() {
        // The previous default is read before replacing it, so that forwarding reaches the earlier
        // handler rather than this one.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
}
