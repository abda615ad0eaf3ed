/*
 * Parcelable filter option with an id, a name, add, select and grey flags, copies of the original
 * select and grey flags, and a list of ShortFilterExclusiveModel entries. writeToParcel and the
 * Parcel constructor must keep the same field order, because a Parcel is read back by position.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class ShortFilterModel implements Parcelable, IGsonBean {

    private String filterId;
    private String filterName;
    private boolean isAdd;
    private boolean isSelect;
    private boolean isGrey;
    /**
     * Kept separate from isSelect and isGrey. Nothing in this class copies values between the
     * current and original flags, so callers must keep them in step.
     */
    private boolean isOriginalSelected;
    private boolean isOriginalGrey;

    private List<ShortFilterExclusiveModel> exclusive;

    public String getFilterId() {
        return filterId;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isOriginalSelected() {
        return isOriginalSelected;
    }

    public void setOriginalSelected(boolean originalSelected) {
        isOriginalSelected = originalSelected;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isGrey() {
        return isGrey;
    }

    public void setGrey(boolean grey) {
        isGrey = grey;
    }

    public List<ShortFilterExclusiveModel> getExclusive() {
        return exclusive;
    }

    public void setExclusive(List<ShortFilterExclusiveModel> exclusive) {
        this.exclusive = exclusive;
    }

    public boolean isOriginalGrey() {
        return isOriginalGrey;
    }

    public void setOriginalGrey(boolean originalGrey) {
        isOriginalGrey = originalGrey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filterId);
        dest.writeString(this.filterName);
        // A null list is written as a marker and read back as null, so a missing list survives the
        // round trip.
        dest.writeTypedList(this.exclusive);
        // Booleans are written as the bytes 1 or 0. The five bytes follow the list in this exact
        // order, which differs from the order the fields are declared in.
        dest.writeByte(this.isOriginalSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOriginalGrey ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAdd ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGrey ? (byte) 1 : (byte) 0);
    }

    public ShortFilterModel() {
    }

    protected ShortFilterModel(Parcel in) {
        this.filterId = in.readString();
        this.filterName = in.readString();
        // Needs ShortFilterExclusiveModel.CREATOR to rebuild each entry of the typed list.
        this.exclusive = in.createTypedArrayList(ShortFilterExclusiveModel.CREATOR);
        // Any non-zero byte reads as true. Reading in another order, such as isAdd first, would
        // put isOriginalSelected's value into isAdd.
        this.isOriginalSelected = in.readByte() != 0;
        this.isOriginalGrey = in.readByte() != 0;
        this.isAdd = in.readByte() != 0;
        this.isSelect = in.readByte() != 0;
        this.isGrey = in.readByte() != 0;
    }

    /**
     * Rebuilds each object through the protected Parcel constructor; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<ShortFilterModel> CREATOR = new Creator<ShortFilterModel>() {
        @Override
        public ShortFilterModel createFromParcel(Parcel source) {
            return new ShortFilterModel(source);
        }

        @Override
        public ShortFilterModel[] newArray(int size) {
            return new ShortFilterModel[size];
        }
    };
}
