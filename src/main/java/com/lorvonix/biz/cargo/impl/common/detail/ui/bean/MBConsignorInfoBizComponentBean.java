/*
 * Bean for the consignor (shipper) info component, which uses view type 102. Its Data payload
 * carries the shipper's name, picture, company, tags, evaluation and credit status. Whether
 * contact is allowed is derived from allowContactShipper through isShowContact.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class MBConsignorInfoBizComponentBean extends MBComponentBean<MBConsignorInfoBizComponentBean.Data> {
    @Override
    public int getViewType() {
        // Overrides the base 100 so this component gets its own view type, 102.
        return 102;
    }

    /**
     * Lowercase-named element type for descList; each entry pairs a text with an icon.
     */
    public static class contents implements IGsonBean {
        public String text;
        public String icon;
    }

    public static class Data implements IGsonBean {
        public String name;
        public String picture;
        public String desc;
        public String company;
        public String more;
        /**
         * Only the value 1 enables contact in isShowContact; 0, 2 or any other number disables it.
         */
        public int allowContactShipper;
        public int infoShowType;
        public List<String> commentTagList;
        /**
         * Starts as true, but each isShowContact call overwrites it, so it only holds the default
         * until the first call.
         */
        private boolean showContact = true;
        /**
         * Boxed Boolean, so it can be null as well as true or false; unboxing a null here would
         * throw.
         */
        public Boolean isFocusShipper;
        public ShipperEvaluationModel shipperEvaluationModel;
        /**
         * 是否展示为直接货主icon
         */
        public String directShipperIcon;
        /**
         * 认证图标，例如 实名认证、企业认证
         */
        public List<String> iconList;

        public List<contents> descList;
        /**
         * 货主信用信息
         */
        public CredibilityStatus credibilityStatus;

        public boolean isShowContact() {
            // Assigns and returns in one step. For example, allowContactShipper 1 gives true,
            // while 0 gives false and also sets showContact to false.
            return showContact = allowContactShipper == 1;
        }

        public static class ShipperEvaluationModel implements IGsonBean {
            //conclusionEvaluation 非空时展示的icon
            public String icon;
            //conclusionEvaluation 结论性评价
            public String conclusionEvaluation;
            //detailEvaluation 具体评价文案
            public String detailEvaluation;
        }

        public static class CredibilityStatus implements IGsonBean {
            public boolean showCredibility;
            public int creditScore;
            public String scoreText;
            public String scoreTextColor;
            public String scoreIconUrl;
            public List<String> userCreditTags;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "name='" + name + '\'' +
                    ", picture='" + picture + '\'' +
                    ", desc='" + desc + '\'' +
                    ", company='" + company + '\'' +
                    ", more='" + more + '\'' +
                    ", showContact=" + isShowContact() +
                    '}';
        }
    }
}
