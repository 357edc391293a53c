/*
 * Turns a millisecond timestamp into text using a caller-supplied pattern, optionally with an
 * explicit locale.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    /**
     * Builds a new formatter per call, using the default locale.
     */
    public static String formatTime(long timestamp, String dateFormat) {
        return new SimpleDateFormat(dateFormat).format(new Date(timestamp));
    }

    public static String formatTime(long timestamp, String dateFormat, Locale locale) {
        return new SimpleDateFormat(dateFormat, locale).format(new Date(timestamp));
    }
}
