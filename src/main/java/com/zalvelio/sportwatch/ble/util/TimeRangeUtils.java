/*
 * Checks hour-and-minute ranges for order and bounds, and checks whether text parses as a date.
 */
package com.zalvelio.sportwatch.ble.util;

import android.text.TextUtils;

import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.TimeRange;

import java.text.DateFormat;
import java.text.ParseException;

public final class TimeRangeUtils {

    private static boolean isValidTime(TimeRange timeRange) {
        return timeRange.getHour() >= 0 && timeRange.getHour() <= 23
                && timeRange.getMin() >= 0 && timeRange.getMin() <= 59;
    }

    /**
     * Both times must be valid and not both 00:00, and the start must not come after the end. So
     * 08:00 to 08:00 passes, 00:00 to 00:00 fails, and 22:00 to 06:00 fails because a range cannot
     * wrap past midnight.
     */
    public static boolean isValidTimeRange(TimeRange start, TimeRange end) {
        return start != null && end != null
                && isValidTime(start) && isValidTime(end)
                && ((start.getHour() != end.getHour() || start.getHour() != 0 || start.getMin() != 0 || start.getMin() != end.getMin())
                && (start.getHour() <= end.getHour()) && (start.getHour() != end.getHour() || start.getMin() <= end.getMin()));
    }

    /**
     * Null or empty text gives false, and a ParseException is printed and also gives false.
     * DateFormat.parse(String) need not consume the whole string, so text with trailing characters
     * after a parsable part still counts.
     */
    public static boolean isParsableDate(String startDate, String format) {
        if (TextUtils.isEmpty(startDate)) {
            return false;
        }
        DateFormat formatter = BleUtils.getFormatter(format);
        boolean isParsable = false;
        try {
            formatter.parse(startDate);
            isParsable = true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isParsable;
    }
}
