package ferp.android.log;

import ferp.core.log.Log;

/**
 * Loading this class creates the static handler, which installs itself process-wide.
 */
public class Alog extends Log {

    // installs itself as the default uncaught exception handler
    private static final UncaughtExceptionHandler uncaughtExceptionHandler = new UncaughtExceptionHandler();

    @Override
    public final void d(String thread) {
    }

    @Override
    public final void e(Throwable e) {
    }
}
