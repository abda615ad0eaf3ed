/*
 * Countdown component with view type 120 whose payload adds a main and a sub image, a link, and
 * separate minute and second unit labels beside the time value.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBCountDownTimerChangeImageComponentBean
        extends MBComponentBean<MBCountDownTimerChangeImageComponentBean.Data> {
    @Override
    public int getViewType() {
        // Distinct from the plain countdown's 113, so the two countdown layouts get separate view
        // types.
        return 120;
    }

    public static class Data implements IGsonBean {
        public String image;
        public String subImage;
        public long time;
        public String text;
        public String schemaUrl;
        public String minuteUnit;
        public String secondUnit;
    }
}
