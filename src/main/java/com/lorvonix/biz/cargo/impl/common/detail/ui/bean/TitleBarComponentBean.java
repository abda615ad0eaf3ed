package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * Title bar of the cargo detail page: the title and the buttons on its right (customer service,
 * share and so on, told apart by type).
 */
public class TitleBarComponentBean implements IGsonBean {
    public String title;
    public List<Button> rightButtons;

    public static class Button implements IGsonBean {
        public int type;
        public String text;
        public String logoUrl;
        public String jumpUrl;
        public Extension extension;
    }

    public static class Extension implements IGsonBean {
        public Toast toast;
        public String directMarketingSharedTips;
        public boolean directMarketingSharedPermission;
    }

    public static class Toast implements IGsonBean {
        public String text;
    }
}
