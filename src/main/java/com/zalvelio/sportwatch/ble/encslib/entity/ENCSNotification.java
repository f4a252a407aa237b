/*
 * Moves one notification's fields across process or component boundaries as a Parcelable. The
 * private constructor reads the six fields in the same order that writeToParcel writes them,
 * because Parcel values are read back by position. Title, phone number and text start as empty
 * strings. The package name stays null until set, and the category and post time start at zero.
 */
package com.zalvelio.sportwatch.ble.encslib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One phone notification on its way to the watch: who sent it, its text and its ANCS category.
 */
public class ENCSNotification implements Parcelable {
    /**
     * These empty-string defaults keep the getters from returning null on a fresh object, but the
     * setters still store null if they are given it.
     */
    private String title = "";
    private String phoneNo = "";
    private String text = "";
    private byte categoryId;
    /**
     * Package name and post time have setters but no getters, so they leave this object only
     * through the parcel and toString.
     */
    private String packageName;
    private long postTime;

    public ENCSNotification() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go at the
     * same position in both methods, or every later value will be read into the wrong field.
     */
    private ENCSNotification(Parcel in) {
        title = in.readString();
        phoneNo = in.readString();
        text = in.readString();
        categoryId = in.readByte();
        packageName = in.readString();
        postTime = in.readLong();
    }

    public static final Creator<ENCSNotification> CREATOR = new Creator<ENCSNotification>() {
        @Override
        public ENCSNotification createFromParcel(Parcel in) {
            return new ENCSNotification(in);
        }

        @Override
        public ENCSNotification[] newArray(int size) {
            return new ENCSNotification[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(phoneNo);
        dest.writeString(text);
        dest.writeByte(categoryId);
        dest.writeString(packageName);
        dest.writeLong(postTime);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public byte getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(byte categoryId) {
        this.categoryId = categoryId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    @Override
    public String toString() {
        return "ENCSNotification{title=" + title + ", phoneNo=" + phoneNo + ", text=" + text
                + ", categoryId=" + categoryId + ", packageName=" + packageName + ", postTime=" + postTime + "}";
    }
}
