/*
 * Formats durations and elapsed times as short display strings: a unit-suffixed duration, a colon
 * clock derived from it, and a relative "ago" text for past dates.
 */
package com.example.administrator.hua_young.uitls;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 时长：1h02m03s、02m03s 或 03s
     */
    public static String generateTime(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        // E.g. 3,723,000 ms is 3723 s: 1 hour, 2 minutes, 3 seconds, giving "1h02m03s"; hours are
        // not padded.
        long minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return String.format("%dh%02dm%02ds", hours, minutes, seconds % 60);
        } else if (minutes > 0) {
            return String.format("%02dm%02ds", minutes, seconds % 60);
        }
        return String.format("%02ds", seconds % 60);
    }

    /**
     * 计时显示：1:02:03、02:03 或 03
     */
    public static String generateClock(long millis) {
        // Swaps the unit letters for colons and drops the s: "1h02m03s" becomes "1:02:03".
        return generateTime(millis).replace("h", ":").replace("m", ":").replace("s", "");
    }

    /**
     * 距现在多久：刚刚、N分钟前、N小时前、N天前，一个月以上显示日期
     */
    public static String getTimeFormatText(Date date) {
        long diff = System.currentTimeMillis() - date.getTime();
        // A future date gives a negative difference and so also reads as just now.
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
