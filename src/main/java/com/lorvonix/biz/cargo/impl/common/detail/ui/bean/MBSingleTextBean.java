/*
 * Component of a single line of text.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBSingleTextBean extends MBComponentBean<MBSingleTextBean.Data> {
    /**
     * Fixed view type 115, which the list uses to tell this row apart.
     */
    @Override
    public int getViewType() {
        return 115;
    }

    public static class Data implements IGsonBean {
        public String text;
    }
}
