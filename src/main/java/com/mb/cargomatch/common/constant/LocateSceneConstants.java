/*
 * Declares three cargo_-prefixed string constants; interface fields are implicitly public static
 * final.
 */
package com.mb.cargomatch.common.constant;

public interface LocateSceneConstants {
    String INITIALIZE = "cargo_initialize";
    String RE_GEOCODE = "cargo_re_geocode";
    String FIND_CARGOLIST = "cargo_find_cargolist";
}
