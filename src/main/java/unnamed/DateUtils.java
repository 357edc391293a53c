package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Whole days from the given date to today, 0 for today.
     *
     * @param date   the date as text
     * @param format its format
     * @return days to today, Integer.MAX_VALUE for a date that can't be read
     */
    public static long daysBetween(String date, String format) {
        try {
            Date from = new SimpleDateFormat(format).parse(date);
            Date today = new SimpleDateFormat(format).parse(DateFormatter.formatTime(Calendar.getInstance().getTimeInMillis(), format));
            return Math.round((today.getTime() - from.getTime()) / 86400000.0);
        } catch (ParseException | NullPointerException e) {
            return Integer.MAX_VALUE;
        }
    }
}
