/*
 * Carries a time string in yyMMddHHmmss form, a time zone number and a flag saying whether the
 * time is normal. getTimeDate turns the string into a Date. Parcelling writes and reads the three
 * fields in the same order.
 */
package com.zalvelio.sportwatch.ble.protocol.action.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalvelio.sportwatch.ble.util.BleUtils;

import java.text.ParseException;
import java.util.Date;

public class TimeHolder implements Parcelable{

    private boolean isTimeNor; // 当前时间是否正常
    private String time;
    private int timeZone;

    public boolean isTimeNor() {
        return isTimeNor;
    }
    public void setTimeNor(boolean isTimeNor) {
        this.isTimeNor = isTimeNor;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public int getTimeZone() {
        return timeZone;
    }
    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Parses the twelve-digit string, two digits each for year, month, day, hour, minute and
     * second. If parsing fails, the stack trace is printed and null is returned, so callers must
     * check for null.
     */
    public Date getTimeDate(){
        Date date = null;
        try {
            date = BleUtils.getFormatter("yyMMddHHmmss").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel has no boolean slot, so the flag is written as one byte, 1 or 0. The
        // constructor treats any non-zero byte as true.
        dest.writeByte(this.isTimeNor ? (byte) 1 : (byte) 0);
        dest.writeString(this.time);
        dest.writeInt(this.timeZone);
    }

    public TimeHolder() {
    }

    protected TimeHolder(Parcel in) {
        this.isTimeNor = in.readByte() != 0;
        this.time = in.readString();
        this.timeZone = in.readInt();
    }

    public static final Parcelable.Creator<TimeHolder> CREATOR = new Parcelable.Creator<TimeHolder>() {
        @Override
        public TimeHolder createFromParcel(Parcel source) {
            return new TimeHolder(source);
        }

        @Override
        public TimeHolder[] newArray(int size) {
            return new TimeHolder[size];
        }
    };
}
