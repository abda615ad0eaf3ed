/*
 * Holds the result of a place pick: the chosen places, optional distance keys, coordinates and
 * extra data. The display methods prefer distances over places. Each distance key is mapped to a
 * label through the transportDistanceApi map; when there are no distances, the places' short names
 * are used. The id getters turn each place code into a string list, an array or a list of numbers,
 * and return null when no place is picked. The object is filled through its public fields; no
 * method here checks them.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.result;

import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlacePickResult {

    public List<Place> places;
    public List<String> distances;
    @Deprecated
    public boolean isSingleSelect;
    public String latitude; //纬度
    public String longitude;//经度
    public String surroundingGeneralizationInfo;
    public HashMap<String, Object> extra;

    public List<Place> getPlaces() {
        return places;
    }

    public String toDestinationString() {
        // The deprecated isSingleSelect flag picks the format. The two formats differ only when
        // there are no distances.
        return isSingleSelect ? singleString() : multiString();
    }

    @Deprecated
    private String singleString() {
        if (!CollectionUtil.isEmpty(distances)) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < distances.size(); i++) {
                if (builder.length() > 0) builder.append(",");
                // Each distance key is looked up in the transportDistanceApi map and the value is
                // cast to String. Labels are comma-joined in list order.
                builder.append((String) PluginCargoConfiguration.transportDistanceApi().get(distances.get(i)));
            }
            return builder.toString();
        } else {
            if (CollectionUtil.isNotEmpty(places)) {
                // Without distances, single mode shows only the first place's short name, even
                // when several places are picked.
                return places.get(0).getShortName();
            }
        }
        return "";
    }

    @Deprecated
    private String multiString() {
        if (!CollectionUtil.isEmpty(distances)) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < distances.size(); i++) {
                if (builder.length() > 0) builder.append(",");
                builder.append((String) PluginCargoConfiguration.transportDistanceApi().get(distances.get(i)));
            }
            return builder.toString();
        } else if (!CollectionUtil.isEmpty(places)) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < places.size(); i++) {
                if (builder.length() > 0) builder.append(",");
                builder.append(places.get(i).getShortName());
            }
            return builder.toString();
        }
        return "";
    }

    @Deprecated
    public String toStartString() {
        // A non-empty distance list whose first entry is anything but "-1" shows the fixed text
        // "附近" and ignores places. If the first entry is "-1", place names are shown instead.
        if (CollectionUtil.isNotEmpty(distances) && !String.valueOf(-1).equals(distances.get(0))) {
            return "附近";
        } else {
            if (CollectionUtil.isNotEmpty(places)) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < places.size(); i++) {
                    // A comma goes before every name except the first, so no trailing comma has to
                    // be cut.
                    builder.append((i == 0 ? "" : ",")).append(places.get(i).getShortName());
                }
                return builder.toString();
            }
        }
        return "";
    }

    public List<String> getDistances() {
        return distances;
    }

    public List<String> getCityIdsList() {
        if (CollectionUtil.isEmpty(places)) return null;
        ArrayList<String> list = new ArrayList<>();
        for (Place place : places) {
            // Each place code is turned into decimal text, keeping the order of places.
            list.add(String.valueOf(place.getCode()));
        }
        return list;
    }

    public Integer[] getCityIds() {
        if (CollectionUtil.isEmpty(places)) return null;
        int size = places.size();
        Integer[] ids = new Integer[size];
        for (int i = 0; i < size; i++) {
            ids[i] = places.get(i).getCode();
        }
        return ids;
    }

    public int getCityId() {
        // Returns -1 when no place is picked or the first slot holds null; only the first place is
        // read.
        if (CollectionUtil.isEmpty(places) || places.get(0) == null) return -1;
        return places.get(0).getCode();
    }

    //取第一个距离，没有时返回null
    public String getDistance() {
        // Only the first distance key is returned; any later keys are ignored.
        return CollectionUtil.isEmpty(distances) ? null : distances.get(0);
    }

    public Place getFirstPlace(){
        if(CollectionUtil.isEmpty(places)){
            return null;
        }
        return places.get(0);
    }

    /**
     * The picked place codes as numbers, or null when nothing is picked.
     */
    public List<Integer> getIntCityIdsList() {
        Integer[] ids = getCityIds();
        // Arrays.asList gives a fixed-size list backed by the new array, so adding or removing
        // entries throws UnsupportedOperationException.
        return ids == null ? null : java.util.Arrays.asList(ids);
    }
}
