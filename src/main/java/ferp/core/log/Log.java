package ferp.core.log;

/**
 * A singleton class used to provide a modicum of logging to FERP classes. The app installs
 * its Android log class with initialize(); until then nothing is logged.
 *
 */

public abstract class Log {
	
	public static final String TAG = "FERP";
	
	protected static Log log;
	
	/**
	 * Sets the instance that receives the messages.
	 */
	public static void initialize(final Log log) {
		Log.log = log;
	}

	/**
	 * The tag is ignored; only the message reaches the current instance.
	 */
	public static void debug(final String tag, final String message) {
		if (log != null)
			log.d(message);
	}

	public static void error(final String tag, final String message) {
		// error messages are not passed to the log
	}
	
	public static void error(final String tag, final Throwable throwable) {
		if (log != null)
			log.e(throwable);
	}
	
	public abstract void d(final String message);
	
	public abstract void e(final Throwable throwable);

}
