/*
 * A Gson-parsed, parcelable wrapper that holds a list of TruckLengthInfo groups under a dynamic
 * id, name, type and layout type. Its fields are written and read in the same order. Here
 * layoutType is a String, while TruckLengthInfo stores its own layoutType as an int.
 */
package com.mb.cargomatch.common.list.list.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.ArrayList;
import java.util.List;

public class TruckLengthModelInfo implements Parcelable, IGsonBean {

    public String dynamicId;
    public String dynamicName;
    public String dynamicType;
    public String layoutType;
    public List<TruckLengthInfo> valueMap;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dynamicId);
        dest.writeString(this.dynamicName);
        dest.writeString(this.dynamicType);
        dest.writeString(this.layoutType);
        // writeList records each element's class, so the reading side needs a class loader that
        // can resolve TruckLengthInfo.
        dest.writeList(this.valueMap);
    }

    public TruckLengthModelInfo() {
    }

    protected TruckLengthModelInfo(Parcel in) {
        this.dynamicId = in.readString();
        this.dynamicName = in.readString();
        this.dynamicType = in.readString();
        this.layoutType = in.readString();
        // The list is created first because readList fills an existing list. TruckLengthInfo's
        // class loader lets each element be rebuilt through its CREATOR.
        this.valueMap = new ArrayList<TruckLengthInfo>();
        in.readList(this.valueMap, TruckLengthInfo.class.getClassLoader());
    }

    public static final Creator<TruckLengthModelInfo> CREATOR = new Creator<TruckLengthModelInfo>() {
        @Override
        public TruckLengthModelInfo createFromParcel(Parcel source) {
            return new TruckLengthModelInfo(source);
        }

        @Override
        public TruckLengthModelInfo[] newArray(int size) {
            return new TruckLengthModelInfo[size];
        }
    };
}
