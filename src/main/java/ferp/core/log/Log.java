package ferp.core.log;

import ferp.android.log.Alog;

/**
 * A singleton class used to provide a modicum of logging to FERP classes. Instantiates
 * the Android log class if possible, leaving the log unset if it fails.
 *
 */

public abstract class Log {
	
	public static final String TAG = "FERP";
	
	protected static Log log;
	
	static {
		try {
			// Reflective construction lets a failure here leave the log unset instead of stopping
			// the class from loading.
			log = Alog.class.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			log = null;
		}
	}
	
	/**
	 * Replaces whatever instance the static block created.
	 */
	public static void initialize(final Log log) {
		Log.log = log;
	}

	/**
	 * The tag is ignored; only the message reaches the current instance.
	 */
	public static void debug(final String tag, final String message) {
		log.d(message);
	}

	public static void error(final String tag, final String message) {
		// error messages are not passed to the log
	}
	
	public static void error(final String tag, final Throwable throwable) {
		log.e(throwable);
	}
	
	public abstract void d(final String message);
	
	public abstract void e(final Throwable throwable);

}
