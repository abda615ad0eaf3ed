/*
 * Countdown component with view type 126 holding a hide end time, a remaining-time threshold and
 * three notice texts.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBSchedulerCaseCountdownBean extends MBComponentBean<MBSchedulerCaseCountdownBean.Data> {
    @Override
    public int getViewType() {
        // Fixed view type 126.
        return 126;
    }

    public static class Data implements IGsonBean {
        public long hiddenEndTime;
        /**
         * Defaults to 3 when no value is supplied; the unit is not stated here.
         */
        public int remainTimeThreshold =3;
        public String notifyContentFirst;
        public String notifyContentSecond;
        public String notifyContentThird;
    }
}
