/*
 * Formats epoch-millisecond timestamps as display strings. formatWithPattern does the actual
 * formatting. The two relative formatters work out midnight for today and for yesterday, choose a
 * pattern by where the timestamp falls, and pass it to formatWithPattern. The "today" pattern
 * comes from the formatter_today string resource through ResourceUtils, so those paths need app
 * resources to be available.
 */
package me.ele.mars.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import me.ele.mars.R;

public class DateFormatter {
    private DateFormatter() {
    }

    /**
     * A new SimpleDateFormat is built on every call, using the default locale and time zone, so no
     * formatter instance is shared between callers. An invalid pattern throws
     * IllegalArgumentException.
     */
    public static String formatWithPattern(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(timeMillis));
    }

    /**
     * 今天   formatter_today 格式
     * 昨天   "昨天 " + formatter_today 格式
     * 往年   yyyy-MM-dd HH:mm
     * 其他   MM-dd HH:mm
     */
    public static String formatRelativeTime(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();

        // Copies the current date and zeroes the time fields, giving today's midnight in the
        // default time zone.
        today.set(Calendar.YEAR, now.get(Calendar.YEAR));
        today.set(Calendar.MONTH, now.get(Calendar.MONTH));
        today.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        yesterday.set(Calendar.YEAR, now.get(Calendar.YEAR));
        yesterday.set(Calendar.MONTH, now.get(Calendar.MONTH));
        // On the 1st of a month DAY_OF_MONTH becomes 0. The default lenient Calendar normalises
        // that to the last day of the previous month, so yesterday still lands one day back.
        yesterday.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) - 1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);

        // From here on, now holds the input instant; today and yesterday were already derived from
        // the real current time. Any instant later than the present, even days ahead, also passes
        // !before(today) and is formatted as today.
        now.setTimeInMillis(timeMillis);

        // The checks run in this order: at or after today's midnight, then between yesterday's and
        // today's midnight, then an earlier year, then everything else. An instant exactly on
        // today's midnight counts as today; one exactly on yesterday's falls to a later branch.
        return !now.before(today) ? formatWithPattern(timeMillis, ResourceUtils.getString(R.string.formatter_today)) :
                now.before(today) && now.after(yesterday) ? ("昨天 " + formatWithPattern(timeMillis, ResourceUtils.getString(R.string.formatter_today))) :
                        today.get(Calendar.YEAR) - now.get(Calendar.YEAR) > 0 ? formatWithPattern(timeMillis, "yyyy-MM-dd HH:mm") :
                                formatWithPattern(timeMillis, "MM-dd HH:mm");
    }

    /**
     * 今天   formatter_today 格式
     * 昨天   "昨天 " + formatter_today 格式
     * 其他   MM/dd HH:mm
     */
    public static String formatShortTime(long timeMillis) {
        // Uses the same day boundaries as formatRelativeTime. Anything before yesterday gets MM/dd
        // HH:mm whatever its year, so older timestamps show no year.
        Calendar now = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();

        today.set(Calendar.YEAR, now.get(Calendar.YEAR));
        today.set(Calendar.MONTH, now.get(Calendar.MONTH));
        today.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        yesterday.set(Calendar.YEAR, now.get(Calendar.YEAR));
        yesterday.set(Calendar.MONTH, now.get(Calendar.MONTH));
        yesterday.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) - 1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);

        now.setTimeInMillis(timeMillis);

        // A timestamp on a future day also counts as today here, because the first test is only
        // !before(today).
        return !now.before(today) ? formatWithPattern(timeMillis, ResourceUtils.getString(R.string.formatter_today)) :
                now.before(today) && now.after(yesterday) ? ("昨天 " + formatWithPattern(timeMillis, ResourceUtils.getString(R.string.formatter_today))) :
                        formatWithPattern(timeMillis, "MM/dd HH:mm");
    }
}
