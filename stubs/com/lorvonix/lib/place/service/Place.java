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

    public Place(int code, int parentCode, String name, String shortName, int deep, boolean valid) {
        this.code = code;
        this.parentCode = parentCode;
        this.name = name;
        this.shortName = shortName;
        this.deep = deep;
        this.valid = valid;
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
}
