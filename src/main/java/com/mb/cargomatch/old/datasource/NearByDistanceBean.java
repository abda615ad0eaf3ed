package com.mb.cargomatch.old.datasource;

import com.mb.lib.network.response.IGsonBean;

/**
 * One choice of the loading distance around the driver, from the dynamic config: its label, e.g.
 * "20km", and its value in km, e.g. "20".
 */
public class NearByDistanceBean implements IGsonBean {
    public String name;
    public String value;
}
