/*
 * Text component whose alignment, colors and schema are plain strings from the answer.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

/**
 * A line of text on a colored background, optionally opening schema on tap.
 */
public class MBTextComponentBean extends MBComponentBean<MBTextComponentBean.Data> {
    @Override
    public int getViewType() {
        return 107;
    }

    public static class Data implements IGsonBean {
        /**
         * Values that textAlign may hold; compare them with equals, since parsed strings are not
         * these constant instances.
         */
        public static final String TEXT_ALIGN_LEFT = "left";
        public static final String TEXT_ALIGN_CENTER = "center";
        public static final String TEXT_ALIGN_RIGHT = "right";

        public String content;
        public String textAlign;
        public String tipTextAlign;
        public String backcolor;
        public String textColor;
        public String schema;
    }
}
