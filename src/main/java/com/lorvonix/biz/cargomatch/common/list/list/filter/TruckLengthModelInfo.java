/*
 * Android Parcelable bean for one dynamic truck-length filter group: four string attributes plus a
 * list of TruckLengthInfo entries, also marked for Gson mapping through IGsonBean. writeToParcel
 * and the Parcel constructor must keep the same field order, strings first and the list last,
 * because a Parcel is read back positionally. CREATOR rebuilds instances from that stream.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.ArrayList;
import java.util.List;

public class TruckLengthModelInfo implements Parcelable, IGsonBean {
    public String dynamicId; // 车长动态筛选组Id

    public String dynamicName; // 车长动态筛选组名称

    public String dynamicType; // 车长动态筛选组类型

    public String layoutType; // 车长动态筛选组样式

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
        dest.writeList(this.valueMap);
    }

    public TruckLengthModelInfo() {
    }

    protected TruckLengthModelInfo(Parcel in) {
        this.dynamicId = in.readString();
        this.dynamicName = in.readString();
        this.dynamicType = in.readString();
        this.layoutType = in.readString();
        // The list is allocated before readList fills it, so a rebuilt instance always has a
        // non-null valueMap. The TruckLengthInfo class loader lets the parcel resolve those
        // entries.
        this.valueMap = new ArrayList<TruckLengthInfo>();
        in.readList(this.valueMap, TruckLengthInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<TruckLengthModelInfo> CREATOR = new Parcelable.Creator<TruckLengthModelInfo>() {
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
