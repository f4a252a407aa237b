/*
 * Holds three groups of readings: heart rate, skin contact and electrocardiogram. Each group
 * carries an index, a quality and value fields, and the electrocardiogram group adds a list of
 * ECGValueEntity items. The object is a Parcelable, so writeToParcel and the Parcel constructor
 * must handle the fields in exactly the same order for a round trip to restore each value into its
 * own field.
 */
package com.zalvelio.sportwatch.ble.protocol.action.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ECGData implements Parcelable{
    /* 心率*/
    private int hrIndex;
    private int hrQuality;
    private int hrValue;

    /* 皮肤接触*/
    private int skinIndex;
    private int skinQuality;
    private int skinValue;

    /*心电图*/
    private int ecgIndex;
    private int ecgQuality;
    private int ecgMValue;
    private int ecgBpValue;
    /**
     * May be null, because neither the no-argument constructor nor the Parcel constructor requires
     * a list.
     */
    private List<ECGValueEntity> ecgValueEntityList;

    public int getHrIndex() {
        return hrIndex;
    }

    public void setHrIndex(int hrIndex) {
        this.hrIndex = hrIndex;
    }

    public int getHrQuality() {
        return hrQuality;
    }

    public void setHrQuality(int hrQuality) {
        this.hrQuality = hrQuality;
    }

    public int getHrValue() {
        return hrValue;
    }

    public void setHrValue(int hrValue) {
        this.hrValue = hrValue;
    }

    public int getSkinIndex() {
        return skinIndex;
    }

    public void setSkinIndex(int skinIndex) {
        this.skinIndex = skinIndex;
    }

    public int getSkinQuality() {
        return skinQuality;
    }

    public void setSkinQuality(int skinQuality) {
        this.skinQuality = skinQuality;
    }

    public int getSkinValue() {
        return skinValue;
    }

    public void setSkinValue(int skinValue) {
        this.skinValue = skinValue;
    }

    public int getEcgIndex() {
        return ecgIndex;
    }

    public void setEcgIndex(int ecgIndex) {
        this.ecgIndex = ecgIndex;
    }

    public int getEcgQuality() {
        return ecgQuality;
    }

    public void setEcgQuality(int ecgQuality) {
        this.ecgQuality = ecgQuality;
    }

    public int getEcgMValue() {
        return ecgMValue;
    }

    public void setEcgMValue(int ecgMValue) {
        this.ecgMValue = ecgMValue;
    }

    public int getEcgBpValue() {
        return ecgBpValue;
    }

    public void setEcgBpValue(int ecgBpValue) {
        this.ecgBpValue = ecgBpValue;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the returned list
     * also change this object.
     */
    public List<ECGValueEntity> getEcgValueEntityList() {
        return ecgValueEntityList;
    }

    public void setEcgValueEntityList(List<ECGValueEntity> ecgValueEntityList) {
        this.ecgValueEntityList = ecgValueEntityList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ten ints are written in the same order that the Parcel constructor reads them.
        // Reordering, adding or removing a field on one side only shifts every later value into
        // the wrong field.
        dest.writeInt(this.hrIndex);
        dest.writeInt(this.hrQuality);
        dest.writeInt(this.hrValue);
        dest.writeInt(this.skinIndex);
        dest.writeInt(this.skinQuality);
        dest.writeInt(this.skinValue);
        dest.writeInt(this.ecgIndex);
        dest.writeInt(this.ecgQuality);
        dest.writeInt(this.ecgMValue);
        dest.writeInt(this.ecgBpValue);
        // writeTypedList records a null list as a marker, so a null list survives the round trip
        // as null rather than as an empty list.
        dest.writeTypedList(this.ecgValueEntityList);
    }

    public ECGData() {
    }

    protected ECGData(Parcel in) {
        this.hrIndex = in.readInt();
        this.hrQuality = in.readInt();
        this.hrValue = in.readInt();
        this.skinIndex = in.readInt();
        this.skinQuality = in.readInt();
        this.skinValue = in.readInt();
        this.ecgIndex = in.readInt();
        this.ecgQuality = in.readInt();
        this.ecgMValue = in.readInt();
        this.ecgBpValue = in.readInt();
        // Relies on ECGValueEntity.CREATOR to rebuild each element, and must stay the last read
        // because the list was written last.
        this.ecgValueEntityList = in.createTypedArrayList(ECGValueEntity.CREATOR);
    }

    /**
     * Android looks up this field by its exact name CREATOR when unparcelling, so it must stay
     * public, static and final.
     */
    public static final Parcelable.Creator<ECGData> CREATOR = new Parcelable.Creator<ECGData>() {
        @Override
        public ECGData createFromParcel(Parcel source) {
            return new ECGData(source);
        }

        @Override
        public ECGData[] newArray(int size) {
            return new ECGData[size];
        }
    };
}
