/*
 * A selectable recommendation that is passed between screens by Parcel and copied by clone. The
 * server fills code and value, and the client sets checkStatus and itemType. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.cargomatch.biz.search.subscribe.impl.widget.AddRecommendScreenView;
import com.mb.lib.network.response.IGsonBean;

/**
 * A recommended truck length or type offered when adding a subscription; value is the shown
 * value, code the truck type code. itemType and checkStatus are set by the client.
 */
public class RecommendItem implements IGsonBean, Parcelable, Cloneable {
    public Integer code;
    public String value;
    public boolean checkStatus;
    public AddRecommendScreenView.ItemType itemType;

    public RecommendItem() {
    }

    protected RecommendItem(Parcel in) {
        // readValue pairs with writeValue, which writes a type tag first, so a null code comes
        // back as null rather than 0.
        code = (Integer) in.readValue(Integer.class.getClassLoader());
        value = in.readString();
        checkStatus = in.readByte() != 0;
        int type = in.readInt();
        // -1 marks a null itemType and any other value is an ordinal. For example, an itemType of
        // ordinal 2 is written as 2 and read back as values()[2], so reordering the enum changes
        // what a parcelled number means.
        itemType = type < 0 ? null : AddRecommendScreenView.ItemType.values()[type];
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setItemType(AddRecommendScreenView.ItemType itemType) {
        this.itemType = itemType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeString(value);
        dest.writeByte((byte) (checkStatus ? 1 : 0));
        dest.writeInt(itemType == null ? -1 : itemType.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so code, value and itemType are shared, which is
        // harmless because Integer, String and enum values are immutable.
        return super.clone();
    }

    public static final Creator<RecommendItem> CREATOR = new Creator<RecommendItem>() {
        @Override
        public RecommendItem createFromParcel(Parcel in) {
            return new RecommendItem(in);
        }

        @Override
        public RecommendItem[] newArray(int size) {
            return new RecommendItem[size];
        }
    };
}
