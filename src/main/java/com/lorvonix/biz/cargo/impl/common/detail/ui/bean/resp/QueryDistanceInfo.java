package com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp;

import com.mb.lib.network.response.IGsonBean;

/**
 * Distance from the driver to the loading place.
 */
public class QueryDistanceInfo implements IGsonBean {
    public String loadDistance;
    public String loadDistancePrefix;
    public boolean showLoadDistanceTips;
    public String loadDistanceTips;
    public String loadDistanceTipsIcon;
}
