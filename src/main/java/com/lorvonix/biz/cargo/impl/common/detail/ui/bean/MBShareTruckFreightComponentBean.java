/*
 * Freight payload for a shared-truck component with a title, amount and phone title plus a single
 * FeeItems entry. That entry nests a list of ExtrasBean sub-items that repeat most of its fields.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class MBShareTruckFreightComponentBean extends MBComponentBean<MBShareTruckFreightComponentBean.Data> {
    public static class Data implements IGsonBean {
        public String title;
        public String amount;
        public String telTitle;
        /**
         * A single object rather than a list, despite the plural name.
         */
        public FeeItems feeItems;

        public static class FeeItems implements IGsonBean{
            public String feeItemType;
            public String title;
            public String amount;
            public String status;
            public String icon;
            public String tips;
            /**
             * Amount as an int beside the display string amount; the unit is not stated here.
             */
            public int orgAmount;
            public List<ExtrasBean> extras;

            public static class ExtrasBean implements IGsonBean{
                /**
                 * Typed int here, while the enclosing FeeItems.feeItemType is a String.
                 */
                public int feeItemType;
                public String title;
                public String amount;
                public String status;
                /**
                 * Untyped wildcard list, so elements are read only as Object.
                 */
                public List<?> extras;
                public String icon;
                public String tips;
                public int orgAmount;
            }
        }
    }
}
