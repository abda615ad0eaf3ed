/*
 * A parcelable and Gson-mapped model of one truck-length filter group, holding its name, id, key,
 * layout type, multiple-choice flag, default index and three child lists. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and CREATOR connects the
 * constructor to the Android Parcel framework.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterModel;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodBean;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 车长
 */
public class TruckLengthInfo implements Parcelable, IGsonBean {
    public String groupName;
    public String groupId;
    public String groupKey;
    public int layoutType;
    public boolean multiple;
    public String defaultIndex;
    public List<ShortFilterModel> groups;
    public List<OrderMethodBean> beans;
    public List<ShortFilterModel> list;

    public TruckLengthInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupName);
        dest.writeString(groupId);
        dest.writeString(groupKey);
        dest.writeInt(layoutType);
        // Parcel has no plain boolean write here, so the flag travels as a byte: 1 for true, 0 for
        // false.
        dest.writeByte(multiple ? (byte) 1 : (byte) 0);
        dest.writeString(defaultIndex);
        // groups and list use ShortFilterModel's typed writer, while beans uses the generic
        // writeList, which also records each element's class.
        dest.writeTypedList(groups);
        dest.writeList(beans);
        dest.writeTypedList(list);
    }

    protected TruckLengthInfo(Parcel in) {
        groupName = in.readString();
        groupId = in.readString();
        groupKey = in.readString();
        layoutType = in.readInt();
        // Any byte other than 0 reads back as true.
        multiple = in.readByte() != 0;
        defaultIndex = in.readString();
        groups = in.createTypedArrayList(ShortFilterModel.CREATOR);
        // beans is always a new list after reading, and stays empty when the written list was
        // null. groups and list, read through createTypedArrayList, come back as null when null
        // was written.
        beans = new ArrayList<OrderMethodBean>();
        in.readList(beans, OrderMethodBean.class.getClassLoader());
        list = in.createTypedArrayList(ShortFilterModel.CREATOR);
    }

    public static final Creator<TruckLengthInfo> CREATOR = new Creator<TruckLengthInfo>() {
        @Override
        public TruckLengthInfo createFromParcel(Parcel source) {
            return new TruckLengthInfo(source);
        }

        @Override
        public TruckLengthInfo[] newArray(int size) {
            return new TruckLengthInfo[size];
        }
    };
}
