/*
 * Transparent text component with tips, content, a violation title and a rights link, plus an
 * optional extra part with driver images.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class MBTextTransparentComponentBean extends MBComponentBean<MBTextTransparentComponentBean.Data> {

    public static class Data implements IGsonBean {
        public String tips;
        public String content;
        public String violationTitle;
        public String rightsSchemaUrl;
        /**
         * Stays null when the answer has no extra component.
         */
        public ExtraComponent extraComponent;
    }

    public static class ExtraComponent implements IGsonBean {
        /**
         * May be null when the answer lists no images.
         */
        public List<String> driverImageList;
        /**
         * Seconds before the driver tips close by themselves; 0 keeps them open.
         */
        public int delayClosingTime;
    }
}
