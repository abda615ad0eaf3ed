/*
 * Holds the raise-price terms: the deposit bounds, the tip templates and the payment methods that
 * may be chosen. This class and every nested class implement Serializable, because Java
 * serialization fails if any object it reaches is not serializable.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * The payment terms a cargo's freight may be raised within: deposit range (yuan), payment
 * methods and the tip templates.
 */
public class RaisePriceRes extends BaseResponse implements Serializable {
    public DataBean data;

    public static class DataBean implements IGsonBean, Serializable {
        public DepositConfigInfo depositConfigInfo;
        public RetainedFreightTemplateInfo retainedFreightTemplateInfo;
        public List<PayMethodsBean> payMethods;
        /** 1: several payment methods may be chosen. */
        public int multiSelectorMode;

        /**
         * True only when the value is exactly 1. A value of 0 or any other number means a single
         * choice.
         */
        public boolean isMultiSelectorMode() {
            return multiSelectorMode == 1;
        }

        public static class PayMethodsBean implements IGsonBean, Serializable {
            public String optionName;
            public String optionValue;
        }
    }

    /**
     * Gives the bounds of the allowed deposit range.
     */
    public static class DepositConfigInfo implements IGsonBean, Serializable {
        public int minDeposit;
        public int maxDeposit;
    }

    public static class RetainedFreightTemplateInfo implements IGsonBean, Serializable {
        public String retainedFreightTipsTemplate;
        public String retainedFreightReturnDepositTipsTemplate;
        public String retainedFreightNotReturnDepositTipsTemplate;
        public String gasCargoTipsTemplate;
    }
}
