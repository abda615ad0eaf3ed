/*
 * Component showing a short-distance status: a title, distance text, icon, color and a logo, all
 * kept as strings.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBShortDistanceStatusComponentBean extends MBComponentBean<MBShortDistanceStatusComponentBean.Data> {
    /**
     * Fixed view type 118, distinct from every other view type in these beans.
     */
    @Override
    public int getViewType() {
        return 118;
    }

    public static class Data implements IGsonBean {
        public String title;
        public String distance;
        public String icon;
        public String color;
        public String bizLogo;
    }
}
