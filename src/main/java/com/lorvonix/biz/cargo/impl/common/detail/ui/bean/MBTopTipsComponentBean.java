/*
 * Top tips component: a text between a leading icon and an end icon.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBTopTipsComponentBean extends MBComponentBean<MBTopTipsComponentBean.Data> {
    /**
     * Fixed view type 116.
     */
    @Override
    public int getViewType() {
        return 116;
    }

    public static class Data implements IGsonBean {
        public String text;
        public String icon;
        public String endIcon;
    }
}
