/*
 * Tips component: a text with an icon and a background given as a color or an image.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBTipsComponentBean extends MBComponentBean<MBTipsComponentBean.Data> {
    /**
     * Fixed view type 124.
     */
    @Override
    public int getViewType() {
        return 124;
    }

    public static class Data implements IGsonBean {
        public String text;
        public String icon;
        public String bgColor;
        public String bgImage;
    }
}
