package com.zalvelio.sportwatch.ble.protocol.action.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of ECGData's value list, written into and read back from its parcel.
 */
public class ECGValueEntity implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public static final Parcelable.Creator<ECGValueEntity> CREATOR = new Parcelable.Creator<ECGValueEntity>() {
		@Override
		public ECGValueEntity createFromParcel(Parcel source) {
			return new ECGValueEntity();
		}

		@Override
		public ECGValueEntity[] newArray(int size) {
			return new ECGValueEntity[size];
		}
	};
}
