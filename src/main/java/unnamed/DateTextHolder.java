package unnamed;

import android.content.Context;

import app.theme.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Process-wide holder of the last formatted strings. Each getter returns null until its matching
 * setter has run.
 */
public class DateTextHolder {

    private DateTextHolder() {
    }

    public static DateTextHolder getInstance() {
        if (instance == null) {
            synchronized (DateTextHolder.class) {
                if (instance == null) {
                    instance = new DateTextHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Both strings come from one Calendar reading, so time and date describe the same instant.
     */
    public void setTimes(String timeformat, String dateformat) {
        Calendar calendar = Calendar.getInstance();
        time = DateFormatter.formatTime(calendar.getTimeInMillis(), timeformat);
        date = DateFormatter.formatTime(calendar.getTimeInMillis(), dateformat);
    }

    public void setAmPm(Context ctx) {
        // Reads the clock at call time. The stored text does not change until this is called
        // again.
        if (Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM) {
            amPm = ctx.getString(R.string.am);
        } else {
            amPm = ctx.getString(R.string.pm);
        }
    }

    public String getAmPm() {
        return amPm;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    /**
     * Uses the given locale exactly as passed, unlike the country filter in setDates.
     */
    public void setLocalized(String s, Locale locale) {
        Calendar calendar = Calendar.getInstance();
        localized = DateFormatter.formatTime(calendar.getTimeInMillis(), s, locale);
    }

        // only these countries get their own locale, all others fall back to English
        public void setDates(String weekdayFormat, String monthFormat, String yearFormat) {
            // Country decides, not language. A French-language device with country CA still gets
            // English.
            final String country = Locale.getDefault().getCountry();
            Locale locale;
            if (country.equals("FR") || country.equals("IT") || country.equals("PT") || country.equals("ES")) {
                locale = Locale.getDefault();
            } else {
                locale = Locale.ENGLISH;
            }
            setDatesWithLocale(weekdayFormat, monthFormat, yearFormat, locale);
        }

    /**
     * One Calendar reading feeds all three fields, so weekday, month and year agree even when
     * called at midnight.
     */
    public void setDatesWithLocale(String weekdayFormat, String monthFormat, String yearFormat, Locale locale) {
        Calendar calendar = Calendar.getInstance();
        weekday = DateFormatter.formatTime(calendar.getTimeInMillis(), weekdayFormat, locale);
        month = DateFormatter.formatTime(calendar.getTimeInMillis(), monthFormat, locale);
        year = DateFormatter.formatTime(calendar.getTimeInMillis(), yearFormat, locale);
    }

    public String getWeekday() {
        return weekday;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public String getLocalized() {
        return localized;
    }

    private String time;
    private String date;
    private String localized;
    private String weekday;
    private String month;
    private String year;
    private static DateTextHolder instance;
    private String amPm;
}
