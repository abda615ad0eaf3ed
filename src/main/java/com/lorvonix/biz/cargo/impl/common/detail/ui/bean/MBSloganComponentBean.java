/*
 * Slogan component: an image URL with a title and content text.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBSloganComponentBean extends MBComponentBean<MBSloganComponentBean.Data> {
    /**
     * Fixed view type 123, distinct from the other component types here.
     */
    @Override
    public int getViewType() {
        return 123;
    }

    public static class Data implements IGsonBean {
        public String imageUrl;
        public String title;
        public String content;
    }
}
