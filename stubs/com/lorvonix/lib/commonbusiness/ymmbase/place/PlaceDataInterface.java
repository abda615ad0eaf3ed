// Stand-in for the maker's place library interface
// com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceDataInterface: a source of places by code.
package com.lorvonix.lib.commonbusiness.ymmbase.place;

public interface PlaceDataInterface {
    Place getPlace(int code);
}
