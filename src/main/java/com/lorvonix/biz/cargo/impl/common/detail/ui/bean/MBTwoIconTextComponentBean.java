/*
 * Icon-button row component; the left and right fields and the list of ButtonBean are separate
 * fields, and either may be left out by the answer.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * A row of icon buttons. Older data gives only a left and a right button.
 */
public class MBTwoIconTextComponentBean extends MBComponentBean<MBTwoIconTextComponentBean.Data> {
    /**
     * Fixed view type 103.
     */
    @Override
    public int getViewType() {
        return 103;
    }

    public static class Data implements IGsonBean {
        public String leftIcon;
        public String leftText;
        public String leftUrl;
        public String rightIcon;
        public String rightText;
        public String rightUrl;
        public List<ButtonBean> list;
    }

    /**
     * The type constants are the known values of ButtonBean.type; compare them with equals, since
     * a parsed string is not the constant instance.
     */
    public static class ButtonBean implements IGsonBean {
        public static final String TYPE_INSURANCE = "insurance";
        public static final String TYPE_SECURITY_NUMBER = "securityNumber";
        public static final String TYPE_ONLINE_PAY = "onlinePay";
        public static final String TYPE_PRESENT_INSURANCE = "presentInsurance";

        public String icon;
        public String text;
        public String url;
        public String type;
    }
}
