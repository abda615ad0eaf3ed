/*
 * Component carrying a text and a long time value; it keeps the inherited view type.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBSimpleCountDownTimerComponentBean extends MBComponentBean<MBSimpleCountDownTimerComponentBean.Data> {
    public static class Data implements IGsonBean {
        public String text;
        public long time;
    }
}
