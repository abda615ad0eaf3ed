package com.mb.cargomatch.old.datasource;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/** The loading distance choices of the dynamic config. */
public class NearByDistanceListBean implements IGsonBean {
    public List<NearByDistanceBean> distance;
}
