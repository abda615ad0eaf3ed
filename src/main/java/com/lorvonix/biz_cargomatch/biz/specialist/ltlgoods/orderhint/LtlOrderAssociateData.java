/*
 * Holds one suggested order from the server: its load and unload places, a combined route label,
 * and the cargo weight and capacity.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.ltlgoods.orderhint;

public class LtlOrderAssociateData {
    public String loadDetailAddress;
    /**
     * Load coordinates are boxed and may be null, while unload coordinates are primitives that
     * default to 0.
     */
    public Double loadLat;
    public Double loadLon;
    public String loadPoiName;
    public String unloadDetailAddress;
    public double unloadLat;
    public double unloadLon;
    public String unloadPoiName;
    public String loadAndUnloadAddress;
    public String loadDistinctCode;
    public String unloadDistinctCode;
    public double cargoWeight;
    public double cargoCapacity;
}
