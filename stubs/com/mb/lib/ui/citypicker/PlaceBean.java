// Stand-in for the maker's city-picker library class com.mb.lib.ui.citypicker.PlaceBean: a place of the
// picker's tree (province, city or district) with its parent and children.
package com.mb.lib.ui.citypicker;

import java.util.ArrayList;
import java.util.List;

public class PlaceBean {
    private final int id;
    private final String name;
    private final String shortName;
    private final int level;
    private final PlaceBean parent;
    private final List<PlaceBean> children = new ArrayList<>();

    public PlaceBean(int id, String name, String shortName, int level, PlaceBean parent) {
        this.id = id;
        this.name = name;
        this.shortName = shortName;
        this.level = level;
        this.parent = parent;
    }

    public int getId() {
        return id;
    }

    /** The place's code, the same as its id. */
    public int getCode() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    /** 1 for a province, 2 for a city, 3 for a district; 0 for the whole nation. */
    public int getLevel() {
        return level;
    }

    public PlaceBean getParent() {
        return parent;
    }

    public List<PlaceBean> getChildren() {
        return children;
    }

    @Override
    public String toString() {
        return name;
    }
}
