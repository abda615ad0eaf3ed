/*
 * Status header for a shared truck, with view type 125, holding distance, icon, color, title and
 * logo; asynAcquireDistance marks that the distance is fetched later.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBShareTruckStatusComponentBean extends MBComponentBean<MBShareTruckStatusComponentBean.Data>{
    /**
     * Name string for the top-info variant; it is static but not final.
     */
    public static String SHARE_TRUCK_TOP_INFO = "share_truck_top_info";
    @Override
    public int getViewType() {
        // Fixed view type 125.
        return 125;
    }

    public static class Data implements IGsonBean {
        public String distance;
        public String icon;
        public String color;
        public String title;
        public String bizLogo;
        // 异步获取目前距离
        public boolean asynAcquireDistance;
    }
}
