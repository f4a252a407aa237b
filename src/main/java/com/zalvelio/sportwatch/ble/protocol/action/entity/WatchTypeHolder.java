/*
 * Describes a watch by its code string, a type number and a GPS flag. The constants list the known
 * watch codes and the two type values. Other actions compare a code read from a watch against
 * these constants, as CheckS3IsResetStateAction does with WATCH_S3. Parcelling uses a hand-written
 * CREATOR that fills the fields directly.
 */
package com.zalvelio.sportwatch.ble.protocol.action.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WatchTypeHolder implements Parcelable {
	//手表编号
	public static final String WATCH_S2 = "EZON0001";
	public static final String WATCH_S3 = "EZON0002";
	public static final String WATCH_BAND = "EZON0003";
	public static final String WATCH_G2 = "EZON0200";
	public static final String WATCH_G1 = "EZON0201";
	public static final String WATCH_G3 = "EZON0202";
	public static final String WATCH_E1 = "EZON0203";
	public static final String WATCH_E2 = "EZON0205";//EZON0205 : E2

	//手表类型
	public static final int TYPE_OLD = 0;
	public static final int TYPE_NEW_C = 1; //新手表

	private String watchCode;
	private int type;
	/**
	 * Defaults to true, so a new holder reports GPS open until setGpsOpen(false) is called or a
	 * parcel says otherwise.
	 */
	private boolean gpsOpen = true;//true : 打开， false、关闭

	public String getWatchCode() {
		return watchCode;
	}

	public void setWatchCode(String watchCode) {
		this.watchCode = watchCode;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return the gpsOpen
	 */
	public boolean isGpsOpen() {
		return gpsOpen;
	}

	/**
	 * @param gpsOpen the gpsOpen to set
	 */
	public void setGpsOpen(boolean gpsOpen) {
		this.gpsOpen = gpsOpen;
	}

	@Override
	public String toString() {
		// The isNewWatch part is computed rather than stored: it is true only when type equals
		// TYPE_NEW_C (1), so 0 or any other value prints false.
		return "WatchTypeHolder [watchCode=" + watchCode + ", type=" + type + ", gpsOpen=" + gpsOpen
				+ ", isNewWatch :" + (type == TYPE_NEW_C) + "]";
	}

	public static final Parcelable.Creator<WatchTypeHolder> CREATOR = new Parcelable.Creator<WatchTypeHolder>() {
		public WatchTypeHolder createFromParcel(Parcel in) {
			WatchTypeHolder holder = new WatchTypeHolder();
			holder.watchCode = in.readString();
			holder.type = in.readInt();
			// Only exactly 1 reads back as true, which matches the 1 or 0 written by
			// writeToParcel.
			holder.gpsOpen = (in.readInt() == 1 ? true : false);
			return holder;
		}

		public WatchTypeHolder[] newArray(int size) {
			return new WatchTypeHolder[size];
		}
	};

	/**
	 * The write order of code, type and flag must match the reads in CREATOR.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(watchCode);
		dest.writeInt(type);
		dest.writeInt(gpsOpen ? 1 : 0);
	}

	public int describeContents() {
		return 0;
	}

}
