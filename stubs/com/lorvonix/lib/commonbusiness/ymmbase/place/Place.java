// Stand-in for the maker's place library class com.lorvonix.lib.commonbusiness.ymmbase.place.Place: one
// entry of the place table (the nation, a province, city or district) with its code and parent.
package com.lorvonix.lib.commonbusiness.ymmbase.place;

import java.io.Serializable;

public class Place implements Serializable {
    /** Status of a place that can be picked. */
    public static final String STATUS_VALID = "1";

    private int code;
    private int parentCode;
    private String name;
    private String shortName;
    private int depth;
    private double lon;
    private double lat;
    private String pyName;
    private String status = STATUS_VALID;
    private int type;
    private String searchLevel;
    private String straightName;
    private String updateTime;
    private String grandId;
    private boolean selected;
    private int pos;

    public Place(int code, int parentCode, String name, String shortName, int depth, double lon, double lat) {
        this.code = code;
        this.parentCode = parentCode;
        this.name = name;
        this.shortName = shortName;
        this.depth = depth;
        this.lon = lon;
        this.lat = lat;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getParentCode() {
        return parentCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    /** 0 for the nation, 1 for a province, 2 for a city, 3 for a district. */
    public int getDepth() {
        return depth;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public String getPyName() {
        return pyName;
    }

    void setPyName(String pyName) {
        this.pyName = pyName;
    }

    public String getStatus() {
        return status;
    }

    void setStatus(String status) {
        this.status = status;
    }

    public boolean isValid() {
        return STATUS_VALID.equals(status);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getUpdateTime() {
        return updateTime;
    }

    /** The code of the grandparent, as text. */
    public String getGrandId() {
        return grandId;
    }

    void setGrandId(String grandId) {
        this.grandId = grandId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Place && ((Place) o).code == code && ((Place) o).depth == depth;
    }

    @Override
    public int hashCode() {
        return code * 31 + depth;
    }

    @Override
    public String toString() {
        return name;
    }
}
