/*
 * Image component with view type 122 holding an image and link, a canClose flag, an int limit and
 * an extra block with an id, a position code and a campaign tag.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBPrivacyImageComponentBean extends MBComponentBean<MBPrivacyImageComponentBean.Data> {
    @Override
    public int getViewType() {
        // Fixed view type 122.
        return 122;
    }

    public static class Data implements IGsonBean {
        public String imageUrl;
        public String schemaUrl;
        public boolean canClose;
        public int limit;
        /**
         * Optional nested block; null when absent.
         */
        public ExtraComponent extraComponent;
    }

    /**
     * Extra tracking-style fields for the image: an id, a positionCode and a utmCampaign.
     */
    public static class ExtraComponent implements IGsonBean {
        public String id;
        public String positionCode;
        public String utmCampaign;

    }
}
