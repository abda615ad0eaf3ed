/*
 * Floating component payload with an icon, text, a schema, a code, a phone number and its
 * description, plus an optional nested price-dialog payload.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBFloatComponentBean extends MBComponentBean<MBFloatComponentBean.Data> {
    /**
     * Name string for the quote-and-contact-shipper float variant.
     */
    public static final String QUOTE_CONTACT_SHIPPER_FLOAT_COMPONENT = "quoteContactShipperFloatComponent";

    public static class Data implements IGsonBean {
        public String icon;
        public String text;
        public String schema;
        public String code;
        /**
         * Value of code that marks the direct-complaint float.
         */
        public static final String CODE_DIRECT_COMPLAINT = "directComplaint";

        /**
         * Reuses MBExpacePriceDialogBean.Data, so a float can carry the same dialog content as the
         * price check dialog.
         */
        public MBExpacePriceDialogBean.Data extraComponent;

        public String phoneNum;
        public String phoneNumDesc;
    }
}
