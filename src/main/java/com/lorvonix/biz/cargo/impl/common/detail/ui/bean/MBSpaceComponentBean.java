/*
 * Spacing component between list rows.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBSpaceComponentBean extends MBComponentBean<MBSpaceComponentBean.Data> {
    @Override
    public int getViewType() {
        return 114;
    }

    public static class Data implements IGsonBean {
        /**
         * Left out of the answer, this is 0.
         */
        public int divider;
    }
}
