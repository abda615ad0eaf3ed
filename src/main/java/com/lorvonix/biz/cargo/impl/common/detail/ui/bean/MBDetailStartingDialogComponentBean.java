/*
 * Payload for a detail starting dialog: an image URL, a code and a jump URL; it keeps the base
 * view type 100.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBDetailStartingDialogComponentBean extends MBComponentBean<MBDetailStartingDialogComponentBean.Data> {
    public static class Data implements IGsonBean {
        public String imgUrl;
        public String code;
        public String jumpUrl;
    }
}
