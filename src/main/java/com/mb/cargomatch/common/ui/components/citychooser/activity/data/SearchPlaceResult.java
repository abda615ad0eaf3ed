/*
 * A place search hit holding a city and an optional county. The string deep, "2" or "3", chooses
 * which one is the result and how the display name is built. equals and hashCode compare the short
 * names of the city and county. searchLevel and straightName are only stored here, and no method
 * in this class reads them.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity.data;

import android.text.TextUtils;

import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.stat.auto.Loggable;

public class SearchPlaceResult implements Loggable {

    /**
     * 搜索层级
     */
    private String searchLevel;

    /**
     * 直辖市名字
     */
    private String straightName;

    /**
     * Must not be null, because switching on a null String throws; values other than "2" and "3"
     * give a null result and an empty name.
     */
    private String deep;

    private Place city;

    private Place county;


    public SearchPlaceResult(String _deep,
                             Place _city) {
        deep = _deep;
        city = _city;
    }

    /**
     * The third argument is stored as county, which getPlaceResult returns when deep is "3".
     */
    public SearchPlaceResult(String _deep,
                            Place city,
                            Place centerOrCounty) {
        deep = _deep;
        this.city = city;
        county = centerOrCounty;
    }

    public String getSearchLevel() {
        return searchLevel;
    }

    public void setSearchLevel(String searchLevel) {
        this.searchLevel = searchLevel;
    }

    public String getStraightName() {
        return straightName;
    }

    public void setStraightName(String straightName) {
        this.straightName = straightName;
    }

    public String getDeep() {
        return deep;
    }

    public void setDeep(String deep) {
        this.deep = deep;
    }

    public Place getCity() {
        return city;
    }

    public void setCity(Place city) {
        this.city = city;
    }

    public Place getCounty() {
        return county;
    }

    public void setCounty(Place county) {
        this.county = county;
    }

    public Place getPlaceResult() {
        switch (deep) {
            case "2" :
                return city;
            case "3" :
                return county;
            default :
                return null;
        }
    }


    public String getDisplayName() {
        String name = "";
        // Example: city "A" and county "B" give "A B" for deep "3" and "A" for deep "2"; with a
        // null city, deep "3" gives "B".
        switch (deep) {
            case "2" :
                if (city != null) {
                    name += city.getName();
                }
                break;
            case "3" :
                if (city != null) {
                    name += city.getName() + " ";
                }
                if (county != null) {
                    name += county.getName();
                }
                break;
            default:
        }

        return name;
    }

    /**
     * Returns the same Place as getPlaceResult.
     */
    public Object getComposed() {
        return getPlaceResult();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;

        SearchPlaceResult other = (SearchPlaceResult) obj;
        // Both objects need a city and a county, so two city-only results are never equal, even
        // with the same city.
        if (other.county == null || other.city == null || county == null || city == null) return false;
        // deep is not compared; TextUtils.equals treats two null short names as equal.
        if (TextUtils.equals(city.getShortName(), other.city.getShortName())) return
                TextUtils.equals(county.getShortName(), other.county.getShortName());

        return false;
    }

    @Override
    public int hashCode() {
        if (city == null) return 0;

        if (county == null) return city.getShortName().hashCode();

        // Equal objects share city and county short names, so they hash alike; short names "X" and
        // "Y" hash as "XY".
        return (city.getShortName() + county.getShortName()).hashCode();
    }
}
