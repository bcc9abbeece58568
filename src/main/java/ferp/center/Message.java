/*
 * Holds a service message whose first format, V1, carries text plus optional app-version and date
 * windows. fits reports whether a version code and a date fall inside both windows, and a null
 * window matches anything. Dates and Versions each use a sentinel, a null date or a zero version,
 * at either end to mean unbounded; both ends of every range are inclusive. Message also builds an
 * HTML non-breaking space and wraps image references in {# #} markers.
 */
package ferp.center;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Message
{
	public static final class V1
	{
		public static final class Dates
		{
			public static final Date NONE = null;

			/**
			 * Unlike range and around, this uses UTC, adds 1900 to year and takes a zero-based
			 * month.
			 */
			public static Dates at(int year, int month, int day) {
				Calendar min = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
				Calendar max = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
				min.set(year + 1900, month, day, 0, 0, 0);
				max.set(year + 1900, month, day, 23, 59, 59);
				return new Dates(min.getTime(), max.getTime());
			}

			/**
			 * Uses the default time zone and one-based months (hence the minus 1); the end is the
			 * last second of the to-day.
			 */
			public static Dates range(int fY, int fM, int fD, int tY, int tM, int tD) {
				Calendar min = Calendar.getInstance();
				Calendar max = Calendar.getInstance();
				min.set(fY, fM - 1, fD, 0, 0, 0);
				max.set(tY, tM - 1, tD, 23, 59, 59);
				return new Dates(min.getTime(), max.getTime());
			}

			/**
			 * Example with days = 2: from is two days before the given day at 00:00:00, and to is
			 * midnight two days after minus one second, so one day after at 23:59:59.
			 */
			public static Dates around(int y, int m, int d, int days) {
				Calendar min = Calendar.getInstance();
				Calendar max = Calendar.getInstance();

				min.set(y, m - 1, d, 0, 0, 0);
				min.add(Calendar.DATE, -days);
				max.set(y, m - 1, d, 0, 0, 0);
				max.add(Calendar.DATE, days);
				max.add(Calendar.SECOND, -1);

				return new Dates(min.getTime(), max.getTime());
			}

			private final Date from, to;

			public Dates(Date min, Date max) {
				this.from = min;
				this.to = max;
			}

			/**
			 * A NONE end skips that side's check; otherwise the test is inclusive.
			 */
			public boolean fits(Date test) {
				return (this.from == NONE || this.from.compareTo(test) <= 0) &&
					(this.to == NONE || this.to.compareTo(test) >= 0);
			}
		}

		public static final class Versions
		{
			/**
			 * Zero as a bound means unbounded on that side, so version 0 cannot itself serve as a
			 * limit.
			 */
			public static final int NONE = 0;

			public static Versions from(int version) {
				return new Versions(version, Versions.NONE);
			}

			public static Versions to(int version) {
				return new Versions(Versions.NONE, version);
			}

			public static Versions range(int min, int max) {
				return new Versions(min, max);
			}

			private final int from, to;

			public Versions(int min, int max) {
				this.from = min;
				this.to = max;
			}

			public boolean fits(int test) {
				return (this.from == NONE || this.from <= test) &&
					(this.to == NONE || test <= this.to);
			}
		}

		public Versions version;
		public Dates date;
		public String text;

		public V1(String message) {
			this(null, null, message);
		}

		public V1(Versions versions, Dates dates, String message) {
			this.version = versions;
			this.date = dates;
			this.text = message;
		}

		/**
		 * A null versions or dates field matches anything; V1(String) sets both to null, so that
		 * message fits every version and date.
		 */
		public boolean fits(int version, Date date) {
			return (this.version == null || this.version.fits(version)) &&
				(this.date == null || this.date.fits(date));
		}
	}

	public static final String NBSP = "&nbsp;";

	public final V1 v1;

	public Message(V1 v1) {
		this.v1 = v1;
	}

	/**
	 * For example, image("x") gives {#x#}.
	 */
	public static String image(String reference) { return "{#" + reference + "#}"; }
}
