/*
 * Countdown component with view type 113 whose payload is an image, text, a long time value and
 * the minute and second unit labels.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBCountDownTimerComponentBean extends MBComponentBean<MBCountDownTimerComponentBean.Data> {
    /**
     * Shared string constant for this component kind; it is declared static but not final.
     */
    public static String EQUITY_COUNT_DOWN_TIMER = "equity_count_down_timer";

    @Override
    public int getViewType() {
        return 113;
    }

    public static class Data implements IGsonBean {
        public String image;
        public String text;
        public long time;
        public String minuteUnit;
        public String secondUnit;
    }
}
