/*
 * Holds one place-search hit as a city and an optional county, where deep ("2" or "3") chooses
 * which of the two is the result. getPlaceResult, getDisplayName and getComposed all switch on
 * deep. equals and hashCode compare the short names of the city and the county. searchLevel and
 * straightName are carried values that no logic here reads.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.data;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.stat.auto.Loggable;

public class SearchPlaceResult implements Loggable {

    private String searchLevel;

    private String straightName;
    /**
     * "2" selects city and "3" selects county; any other value gives a null result and an empty
     * display name, and deep must not be null, since a switch on a null String throws
     * NullPointerException.
     */
    private String deep;

    private Place city;
    private Place county;

    /**
     * Leaves county null, so equals is false against any object but this same instance.
     */
    public SearchPlaceResult(String deep, Place city) {
        this.deep = deep;
        this.city = city;
    }

    public SearchPlaceResult(String deep, Place city, Place county) {
        this.deep = deep;
        this.city = city;
        this.county = county;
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

    /**
     * For "3" this can still be null if county was never set.
     */
    public Place getPlaceResult() {
        AppMethodBeat.i(221976);
        switch (deep) {
            case "2":
                Place place = city;
                AppMethodBeat.o(221976);
                return place;
            case "3":
                Place place1 = county;
                AppMethodBeat.o(221976);
                return place1;
        }
        AppMethodBeat.o(221976);
        return null;
    }

    /**
     * Example: with deep "3", city "A" and county "B" this gives "A B"; with no city it gives "B",
     * and with no county it gives "A " with a trailing space.
     */
    public String getDisplayName() {
        AppMethodBeat.i(221977);
        switch (deep) {
            case "2":
                String cityString = "";
                if (city != null) {
                    cityString += city.getName();
                }
                AppMethodBeat.o(221977);
                return cityString;
            case "3":
                String cityCounty = "";
                if (city != null) {
                    cityCounty += city.getName() + " ";
                }
                if (county != null) {
                    cityCounty += county.getName();
                }
                AppMethodBeat.o(221977);
                return cityCounty;
            default:
                AppMethodBeat.o(221977);
                return "";
        }
    }

    /**
     * Returns the same Place as getPlaceResult, typed as Object.
     */
    public Object getComposed() {
        AppMethodBeat.i(221978);
        Place placeResult = getPlaceResult();
        AppMethodBeat.o(221978);
        return placeResult;
    }

    @Override
    public boolean equals(Object o) {
        AppMethodBeat.i(221979);
        if (this == o) {
            AppMethodBeat.o(221979);
            return true;
        }
        if (o == null) {
            AppMethodBeat.o(221979);
            return false;
        }
        if (getClass() != o.getClass()) {
            AppMethodBeat.o(221979);
            return false;
        }
        SearchPlaceResult that = (SearchPlaceResult) o;
        //以地网程孩子为准，地网程父亲不比较
        if (that.county == null || that.city == null || county == null || city == null) {
            AppMethodBeat.o(221979);
            return false;
        }
        // Places are matched by short name, not by code or full name.
        boolean equals = TextUtils.equals(city.getShortName(), that.city.getShortName());
        if (!equals) {
            AppMethodBeat.o(221979);
            return false;
        }
        equals = TextUtils.equals(county.getShortName(), that.county.getShortName());
        AppMethodBeat.o(221979);
        return equals;
    }

    /**
     * Matches equals: equal results have the same two short names and so the same hash of their
     * concatenation; a null city gives 0 and a city alone hashes the city's short name.
     */
    @Override
    public int hashCode() {
        AppMethodBeat.i(221980);
        //以地网程孩子为准，地网程父亲不比较
        if (city == null) {
            AppMethodBeat.o(221980);
            return 0;
        }

        if (county == null) {
            int hashCode = city.getShortName().hashCode();
            AppMethodBeat.o(221980);
            return hashCode;
        }

        int hashCode = (city.getShortName() + county.getShortName()).hashCode();
        AppMethodBeat.o(221980);
        return hashCode;
    }
}
