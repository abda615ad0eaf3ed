/*
 * Image-with-button component with view type 127 holding an image, the button's icon and text, and
 * a schema URL.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBImageButtonComponentBean extends MBComponentBean<MBImageButtonComponentBean.Data> {
    /**
     * String name for the equity guide advert variant.
     */
    public static final String EQUITY_IMAGE_ADVERT = "equity_guide_advert";

    @Override
    public int getViewType() {
        // Fixed view type 127 for this layout.
        return 127;
    }

    public static class Data implements IGsonBean {
        public String schemaUrl;
        public String buttonIcon;
        public String buttonText;
        public String imageUrl;
    }
}
