/*
 * Page guide payload made of a code and a guide message; it keeps the base view type 100.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBPageGuideComponentBean extends MBComponentBean<MBPageGuideComponentBean.Data> {
    public static class Data implements IGsonBean {
        public String code;
        public String guideMsg;
    }
}
