/*
 * Validates time text and start and end time pairs. checkFormat tries to parse with a fresh
 * formatter from BleUtils. checkTimeRange accepts a pair only when both times are in range and the
 * first is not later than the second.
 */
package com.zalvelio.sportwatch.ble.util;

import android.text.TextUtils;

import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.TimeRange;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CheckUtils {

    public static boolean checkFormat(String text, String format) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        boolean result = false;
        SimpleDateFormat formatter = BleUtils.getFormatter(format);
        try {
            // parse is lenient by default and may stop before the end of the text, so out-of-range
            // fields or trailing characters can still count as valid.
            formatter.parse(text);
            result = true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same-day ranges only: 08:30 to 08:30 gives true, 23:00 to 01:00 gives false, and 00:00 to
     * 00:00 is rejected explicitly.
     */
    public static boolean checkTimeRange(TimeRange timeRange1, TimeRange timeRange2){
        if(timeRange1 != null && timeRange2 != null){
            if (isValidTime(timeRange1) && isValidTime(timeRange2)
                    && timeRange1.getHour() == timeRange2.getHour()
                    && timeRange1.getHour() == 0 && timeRange1.getMin() == 0
                    && timeRange1.getMin() == timeRange2.getMin()) {
                return false;
            }
            return isValidTime(timeRange1) && isValidTime(timeRange2)
                    && timeRange1.getHour() <= timeRange2.getHour()
                    && (timeRange1.getHour() != timeRange2.getHour() || timeRange1.getMin() <= timeRange2.getMin());
        }
        return false;
    }

    private static boolean isValidTime(TimeRange timeRange){
        return timeRange.getHour() >= 0 && timeRange.getHour() <= 23
                && timeRange.getMin() >= 0 && timeRange.getMin() <= 59;
    }

}
