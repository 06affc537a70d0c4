/*
 * Formats a millisecond timestamp in the default time zone as underscore-separated year, month,
 * day, hour, minute and second, and falls back to the raw number if the result is empty.
 */
package torranix.videoeditor.reverse.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;

public class TimeFormatter {

    public static String formatTime(long time) {
        SimpleDateFormat s = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String format = s.format(time);
        if(TextUtils.isEmpty(format)) {
            return String.valueOf(time);
        }
        return format;
    }
}
