/*
 * Component payload of text, a long time value, a price string and its prefix; with no getViewType
 * override it keeps the base view type 100.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBCountDownTimerAndPriceComponentBean extends MBComponentBean<MBCountDownTimerAndPriceComponentBean.Data> {
    public static class Data implements IGsonBean {
        public String text;
        public long time;
        public String price;
        public String pricePrefix;
    }
}
