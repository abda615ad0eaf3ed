/*
 * JsonResult subclass that carries a straight-city name list and two CitySearchData results, one
 * for the three-level city search and one for showing the upper level. It is Parcelable so it can
 * be passed between components. writeToParcel and the parcel constructor handle only the three
 * fields declared here, in the order list, three-level search, upper-level search.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;

import java.util.List;

public class StraightCityBean extends JsonResult implements Parcelable {
    public static String TAG = "straightCityData";
    private List<String> straightCityList;
    private CitySearchData threeLevelCitySearch;
    private CitySearchData showUpLevelCitySearch;

    protected StraightCityBean(Parcel in) {
        straightCityList = in.createStringArrayList();
        // Nested objects are read with CitySearchData's class loader, and each one comes back null
        // if null was written.
        threeLevelCitySearch = in.readParcelable(CitySearchData.class.getClassLoader());
        showUpLevelCitySearch = in.readParcelable(CitySearchData.class.getClassLoader());
    }

    public List<String> getStraightCityList() {
        return straightCityList;
    }

    public void setStraightCityList(List<String> straightCityList) {
        this.straightCityList = straightCityList;
    }

    public CitySearchData getThreeLevelCitySearch() {
        return threeLevelCitySearch;
    }

    public void setThreeLevelCitySearch(CitySearchData threeLevelCitySearch) {
        this.threeLevelCitySearch = threeLevelCitySearch;
    }

    public CitySearchData getShowUpLevelCitySearch() {
        return showUpLevelCitySearch;
    }

    public void setShowUpLevelCitySearch(CitySearchData showUpLevelCitySearch) {
        this.showUpLevelCitySearch = showUpLevelCitySearch;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(straightCityList);
        // writeParcelable writes the class name before the fields, and readParcelable uses it to
        // find CitySearchData.CREATOR; a null field is written as a null marker.
        dest.writeParcelable(threeLevelCitySearch, flags);
        dest.writeParcelable(showUpLevelCitySearch, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StraightCityBean> CREATOR = new Creator<StraightCityBean>() {
        @Override
        public StraightCityBean createFromParcel(Parcel in) {
            return new StraightCityBean(in);
        }

        @Override
        public StraightCityBean[] newArray(int size) {
            return new StraightCityBean[size];
        }
    };
}
