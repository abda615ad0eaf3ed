// Stand-in for the maker's place library class com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager:
// answers from the place table that ships beside it (places.csv: a handful of provinces, their cities
// and districts, each with its code and parent), under the nation root (code 0, its own parent, as the pickers that climb to it expect).
package com.lorvonix.lib.commonbusiness.ymmbase.place;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlaceManager implements PlaceDataInterface {
    public static final int NATION_CODE = 0;

    private static volatile PlaceManager sInstance;
    private static Map<Integer, Place> sPlaces;

    protected PlaceManager() {
        loadTable();
    }

    public static PlaceManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PlaceManager.class) {
                if (sInstance == null) {
                    sInstance = new PlaceManager();
                }
            }
        }
        return sInstance;
    }

    private static synchronized void loadTable() {
        if (sPlaces != null) {
            return;
        }
        Map<Integer, Place> places = new LinkedHashMap<>();
        places.put(NATION_CODE, new Place(NATION_CODE, NATION_CODE, "全国", "全国", 0, 0, 0));
        try (InputStream in = PlaceManager.class.getResourceAsStream("places.csv")) {
            if (in == null) {
                throw new IllegalStateException("places.csv is not on the class path");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split(",");
                Place place = new Place(Integer.parseInt(f[0]), Integer.parseInt(f[1]), f[3], f[4],
                        Integer.parseInt(f[2]), Double.parseDouble(f[6]), Double.parseDouble(f[7]));
                place.setPyName(f[5]);
                places.put(place.getCode(), place);
            }
        } catch (IOException e) {
            throw new IllegalStateException("places.csv can't be read", e);
        }
        for (Place place : places.values()) {
            Place parent = places.get(place.getParentCode());
            if (parent != null && parent.getDepth() > 0) {
                place.setGrandId(String.valueOf(parent.getParentCode()));
            }
        }
        sPlaces = places;
    }

    /** Whether a place of the table is offered; the plain manager offers every place. */
    protected boolean accept(Place place) {
        return true;
    }

    public Place getNationRootPlace() {
        return sPlaces.get(NATION_CODE);
    }

    /** The place of this code; an unknown code gives a place that is not valid. */
    @Override
    public Place getPlace(int code) {
        Place place = sPlaces.get(code);
        if (place != null && accept(place)) {
            return place;
        }
        Place unknown = new Place(code, -1, "", "", -1, 0, 0);
        unknown.setStatus("0");
        return unknown;
    }

    public Place getParent(Place place) {
        if (place == null) {
            return null;
        }
        // The nation, under any code that a picker gives it (its "全国" item is -1), has the nation root above it.
        Place parent = sPlaces.get(place.getDepth() == 0 ? NATION_CODE : place.getParentCode());
        return parent != null && accept(parent) ? parent : null;
    }

    public List<Place> getChildren(int code) {
        List<Place> children = new ArrayList<>();
        for (Place place : sPlaces.values()) {
            if (place.getParentCode() == code && place.getCode() != code && accept(place)) {
                children.add(place);
            }
        }
        return children;
    }

    /** The city that a district lies in; null for a place that is not a district. */
    public Place getParentCity(Place place) {
        return place != null && place.getDepth() == 3 ? getParent(place) : null;
    }

    /** The short names of the parent and the place, such as "南京 鼓楼"; the place alone under a province. */
    public String getParentSpaceChildStr(int code) {
        Place place = getPlace(code);
        Place parent = getParent(place);
        if (parent == null || parent.getDepth() == 0 || parent.getShortName().equals(place.getShortName())) {
            return place.getShortName();
        }
        return parent.getShortName() + " " + place.getShortName();
    }

    /** The places of this depth ("1" province, "2" city, "3" district) whose name or pinyin holds the key. */
    public List<Place> getPlaceListByKey(String depth, String key) {
        List<Place> list = new ArrayList<>();
        if (TextUtils.isEmpty(key)) {
            return list;
        }
        String lower = key.toLowerCase(java.util.Locale.ROOT);
        for (Place place : sPlaces.values()) {
            if (String.valueOf(place.getDepth()).equals(depth) && accept(place)
                    && (place.getName().contains(key) || (place.getPyName() != null && place.getPyName().startsWith(lower)))) {
                list.add(place);
            }
        }
        return list;
    }

    /** The places of this depth that lie under the place of this code. */
    public List<Place> getCityList(int depth, int code) {
        List<Place> list = new ArrayList<>();
        for (Place place : sPlaces.values()) {
            if (place.getDepth() == depth && accept(place)) {
                for (Place p = getParent(place); p != null; p = getParent(p)) {
                    if (p.getCode() == code) {
                        list.add(place);
                        break;
                    }
                }
            }
        }
        return list;
    }

    /** The place and its ancestors below the nation, from the province down to the place. */
    public List<Place> getLinealPlaceList(Place place) {
        List<Place> lineal = new ArrayList<>();
        for (Place p = place; p != null && p.getDepth() > 0; p = getParent(p)) {
            lineal.add(p);
        }
        Collections.reverse(lineal);
        return lineal;
    }

    /** The places of these codes (numbers or their text), in order; unknown codes are left out. */
    public List<Place> getPlaceList(List<?> codes) {
        List<Place> list = new ArrayList<>();
        if (codes == null) {
            return list;
        }
        for (Object code : codes) {
            try {
                Place place = sPlaces.get(Integer.parseInt(String.valueOf(code).trim()));
                if (place != null && accept(place)) {
                    list.add(place);
                }
            } catch (NumberFormatException ignored) {
                // not a code
            }
        }
        return list;
    }

    private String join(Place place, String separator, boolean fullNames) {
        List<String> names = new ArrayList<>();
        String last = null;
        for (Place p : getLinealPlaceList(place)) {
            String name = fullNames ? p.getName() : p.getShortName();
            // A city that carries its province's name (Beijing in Beijing) is named once.
            if (!name.equals(last)) {
                names.add(name);
            }
            last = name;
        }
        if (names.isEmpty() && place != null) {
            names.add(fullNames ? place.getName() : place.getShortName());
        }
        return TextUtils.join(separator, names);
    }

    /** The short names of the place's line, such as "江苏 南京 鼓楼". */
    public String getFormattedPlaceName(Place place, String separator) {
        return join(place, separator, false);
    }

    /** The full names of the place's line, such as "江苏省 南京市 鼓楼区". */
    public String getFullPlaceFullName(Place place, String separator) {
        return join(place, separator, true);
    }

    public String getFullCityNameByCode(int code, String separator) {
        return getFullPlaceFullName(getPlace(code), separator);
    }

    public String getFullName(int code) {
        return getFormattedPlaceName(getPlace(code), " ");
    }

    /** The short name of the place of this code, such as "南京"; empty for an unknown code. */
    public String getPlaceName(int code) {
        return getPlace(code).getShortName();
    }

    private static boolean matches(Place place, String name) {
        return !TextUtils.isEmpty(name)
                && (name.equals(place.getName()) || name.startsWith(place.getShortName()));
    }

    private Place childNamed(Place parent, String name) {
        if (parent == null || TextUtils.isEmpty(name)) {
            return null;
        }
        for (Place child : getChildren(parent.getCode())) {
            if (matches(child, name)) {
                return child;
            }
        }
        return null;
    }

    /** The deepest place that these names (as a geocoder gives them) lead to; null if none. */
    public Place getCityByString(String province, String city, String district) {
        Place p = childNamed(getNationRootPlace(), province);
        if (p == null) {
            return null;
        }
        Place c = childNamed(p, city);
        if (c == null) {
            return p;
        }
        Place d = childNamed(c, district);
        return d != null ? d : c;
    }

    /** The district that these names lead to; null unless the district itself is found. */
    public Place getDistrictByString(String province, String city, String district) {
        Place place = getCityByString(province, city, district);
        return place != null && place.getDepth() == 3 ? place : null;
    }
}
