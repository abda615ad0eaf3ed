/*
 * Holds one filter group's chosen value and label plus a selection flag, and can be passed between
 * Android components as a Parcelable. The static parse factory builds it from an OrderMethodBean,
 * copying the order type value into groupStringList and the order title into groupStringName. The
 * Parcel constructor reads the fields back in the same order that writeToParcel writes them.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodBean;

public class ShortFilterResultInfo implements Parcelable {

    public String groupId;
    public String groupName;
    public String groupKey;
    public String groupStringList;
    public String groupStringName;
    public boolean isSelect;

    public ShortFilterResultInfo() {
    }

    public ShortFilterResultInfo(String groupId, String groupName,
                                 String groupKey, String groupStringList,
                                 String groupStringName, boolean isSelect) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupKey = groupKey;
        this.groupStringList = groupStringList;
        this.groupStringName = groupStringName;
        this.isSelect = isSelect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.groupKey);
        dest.writeString(this.groupStringList);
        dest.writeString(this.groupStringName);
        // The flag is stored as one byte, so true becomes 1 and false becomes 0.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must follow writeToParcel exactly: five strings, then the flag byte. Reordering either
     * side shifts every field into the wrong slot.
     */
    protected ShortFilterResultInfo(Parcel in) {
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.groupKey = in.readString();
        this.groupStringList = in.readString();
        this.groupStringName = in.readString();
        // Any nonzero byte reads back as true.
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<ShortFilterResultInfo> CREATOR = new Creator<ShortFilterResultInfo>() {
        @Override
        public ShortFilterResultInfo createFromParcel(Parcel source) {
            return new ShortFilterResultInfo(source);
        }

        @Override
        public ShortFilterResultInfo[] newArray(int size) {
            return new ShortFilterResultInfo[size];
        }
    };

    public static ShortFilterResultInfo parse(String groupId, String groupName,
                                              String groupKey, OrderMethodBean orderMethod, boolean isSelect) {
        // A null order method yields null rather than an object with empty fields, so callers must
        // check the result before using it.
        if (orderMethod == null) return null;
        return new ShortFilterResultInfo(
                groupId, groupName, groupKey,
                orderMethod.getOrderTypeValue(),
                orderMethod.getOrderTitle(),
                isSelect
        );
    }
}
