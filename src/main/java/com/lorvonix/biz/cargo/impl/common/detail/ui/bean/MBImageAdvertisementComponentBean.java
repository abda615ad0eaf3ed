/*
 * Image advert component with view type 109. Its payload is an image URL, a description, a schema
 * URL and a code naming the business use. The four constants list known code or module values.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBImageAdvertisementComponentBean extends MBComponentBean<MBImageAdvertisementComponentBean.Data> {
    /**
     * Each constant names a business case the image advert can represent;
     * way_bill_loan_advert_info is the one that the code field's own doc lists.
     */
    public static final String BIZ_TYPE_WAY_BILL_LOAN_ADVERT_INFO = "way_bill_loan_advert_info";
    public static final String BIZ_TYPE_SHORT_DISTANCE_INSURANCE = "short_distance_show_insurance";
    public static final String DIRECT_PROJECT_CARGO_IMAGE_ADVERT = "direct_project_cargo_image_advert";
    public static final String BIZ_TYPE_PRESENT_INSURANCE_ADVERT = "platform_deposit_present_insurance_advert";

    @Override
    public int getViewType() {
        return 109;
    }

    public static class Data implements IGsonBean {
        //图片地址
        public String url;
        //图片描述
        public String content;
        /**
         * Link followed when the image is used; it sits apart from url, which is the image source.
         */
        public String schemaUrl;
        /**
         * 图片的业务组件
         * <p>
         * 运单放款借款： way_bill_loan_advert_info
         */
        public String code;
    }
}
