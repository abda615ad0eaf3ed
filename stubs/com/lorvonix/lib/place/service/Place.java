// Stand-in for the host's place service type com.lorvonix.lib.place.service.Place: a place as the place
// service answers it.
package com.lorvonix.lib.place.service;

public class Place {
    private final int code;
    private final int parentCode;
    private final String name;
    private final String shortName;
    private final int deep;
    private final boolean valid;
    private final double lat;
    private final double lon;

    public Place(int code, int parentCode, String name, String shortName, int deep, boolean valid, double lat, double lon) {
        this.code = code;
        this.parentCode = parentCode;
        this.name = name;
        this.shortName = shortName;
        this.deep = deep;
        this.valid = valid;
        this.lat = lat;
        this.lon = lon;
    }

    public int getCode() {
        return code;
    }

    public int getParentCode() {
        return parentCode;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    /** 1 for a province, 2 for a city, 3 for a district. */
    public int getDeep() {
        return deep;
    }

    public boolean isValid() {
        return valid;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    /** The place one level up, as the place service answers it (an invalid place above the nation). */
    public Place getParent() {
        return new PlaceServiceImpl().getPlace(parentCode);
    }
}
