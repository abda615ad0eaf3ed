/*
 * Declares seven interface constants, each a cargo_-prefixed string naming a location scene; as
 * compile-time constants they are copied into every class that uses them.
 */
package com.lorvonix.biz.cargo.impl.constant;

public interface LocateSceneConstants {
    String INITIALIZE = "cargo_initialize";
    String ADDRESS_EDIT = "cargo_address_edit";
    String FIND_CARGOLIST = "cargo_find_cargolist";
    String SHORT_BROADCAST = "cargo_short_broadcast";
    String SHORT_HEAT = "cargo_short_heat";
    String EMPTY_TRUCK = "cargo_empty_truck";
    String RE_GEOCODE = "cargo_re_geocode";
}
