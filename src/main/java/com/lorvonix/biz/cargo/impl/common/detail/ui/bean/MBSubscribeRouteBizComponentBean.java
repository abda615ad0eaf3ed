/*
 * Route-subscription component: a title and a list of routes, each with its city codes, a
 * description and the button texts offered for it.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * Offers to subscribe the cargo's route.
 */
public class MBSubscribeRouteBizComponentBean extends MBComponentBean<MBSubscribeRouteBizComponentBean.Data> {
    /**
     * Fixed view type 129.
     */
    @Override
    public int getViewType() {
        return 129;
    }

    public static class Data implements IGsonBean {
        public String title;
        public List<RouteItem> routeItems;
    }

    public static class RouteItem implements IGsonBean {
        public Route route;
        /**
         * Inside this file, Button means the nested class below, which holds only text, not the
         * package-level Button with icon and schema.
         */
        public List<Button> buttons;
    }

    public static class Route implements IGsonBean {
        public String desc;
        public String startCityCode;
        public String endCityCode;
    }

    public static class Button implements IGsonBean {
        public String text;
    }
}
