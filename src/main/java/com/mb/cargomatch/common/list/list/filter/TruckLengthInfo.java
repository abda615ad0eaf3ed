/*
 * A Gson-parsed bean (IGsonBean) describing one filter group with its child models and order
 * method beans, and it can travel inside a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, or every later field is read from the wrong position.
 */
package com.mb.cargomatch.common.list.list.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterModel;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodBean;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.ArrayList;
import java.util.List;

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
        dest.writeString(this.groupName);
        dest.writeString(this.groupId);
        dest.writeString(this.groupKey);
        dest.writeInt(this.layoutType);
        // The boolean is stored as one byte, 1 or 0, and read back as "not 0".
        dest.writeByte(this.multiple ? (byte) 1 : (byte) 0);
        dest.writeString(this.defaultIndex);
        // groups and list use writeTypedList, which writes no class names, so they must be read
        // back with ShortFilterModel.CREATOR. beans uses writeList, which records each element's
        // class.
        dest.writeTypedList(this.groups);
        dest.writeList(this.beans);
        dest.writeTypedList(this.list);
    }

    protected TruckLengthInfo(Parcel in) {
        this.groupName = in.readString();
        this.groupId = in.readString();
        this.groupKey = in.readString();
        this.layoutType = in.readInt();
        this.multiple = in.readByte() != 0;
        this.defaultIndex = in.readString();
        this.groups = in.createTypedArrayList(ShortFilterModel.CREATOR);
        // readList appends into an existing list, so beans is created empty first and filled using
        // OrderMethodBean's class loader.
        this.beans = new ArrayList<OrderMethodBean>();
        in.readList(this.beans, OrderMethodBean.class.getClassLoader());
        this.list = in.createTypedArrayList(ShortFilterModel.CREATOR);
    }

    /**
     * The Parcelable machinery looks up this static CREATOR field to rebuild instances.
     */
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
