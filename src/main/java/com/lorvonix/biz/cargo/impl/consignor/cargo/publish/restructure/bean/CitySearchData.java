/*
 * Parcelable holder for a city search result: a contains flag, a list of city names and a flag for
 * whether the user is in the gray group. The parcel constructor and writeToParcel must keep the
 * same field order, with the boolean as a byte, then the list, then the second boolean; otherwise
 * every value read back is shifted.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CitySearchData implements Parcelable {
    private boolean contains;
    //城市列表
    private List<String> cityList;
    //是否命中灰度用户
    private boolean hitGrayUser;

    protected CitySearchData(Parcel in) {
        // Any non-zero byte reads as true, which matches the 1 or 0 written by writeToParcel.
        contains = in.readByte() != 0;
        cityList = in.createStringArrayList();
        hitGrayUser = in.readByte() != 0;
    }

    public boolean isContains() {
        return contains;
    }

    public void setContains(boolean contains) {
        this.contains = contains;
    }

    public List<String> getCityList() {
        return cityList;
    }

    public void setCityList(List<String> cityList) {
        this.cityList = cityList;
    }

    public boolean isHitGrayUser() {
        return hitGrayUser;
    }

    public void setHitGrayUser(boolean hitGrayUser) {
        this.hitGrayUser = hitGrayUser;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (contains ? 1 : 0));
        dest.writeStringList(cityList);
        dest.writeByte((byte) (hitGrayUser ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.readParcelable uses this, for example inside StraightCityBean, to rebuild instances.
     */
    public static final Creator<CitySearchData> CREATOR = new Creator<CitySearchData>() {
        @Override
        public CitySearchData createFromParcel(Parcel in) {
            return new CitySearchData(in);
        }

        @Override
        public CitySearchData[] newArray(int size) {
            return new CitySearchData[size];
        }
    };
}
