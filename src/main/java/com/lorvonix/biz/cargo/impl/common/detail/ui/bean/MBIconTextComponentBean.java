/*
 * Component with view type 110 holding a schema link, an icon and tip text.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBIconTextComponentBean extends MBComponentBean<MBIconTextComponentBean.Data> {
    @Override
    public int getViewType() {
        // Fixed view type 110 for the icon-plus-text layout.
        return 110;
    }

    public static class Data implements IGsonBean {
        public String schema;
        public String icon;
        public String tips;
    }
}
