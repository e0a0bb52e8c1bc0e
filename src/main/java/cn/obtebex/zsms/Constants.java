/*
 * Holds formatting constants shared across the app; Joda formatters are immutable, so one instance
 * serves every thread.
 */
package cn.obtebex.zsms;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Constants {

	/** e.g. 2015-03-31 12:05:00 */
	public static final DateTimeFormatter DATE_TIME_FORMATTER_FULL_READABLE_TIME = DateTimeFormat
			.forPattern("yyyy-MM-dd HH:mm:ss");
}
