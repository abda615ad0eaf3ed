/*
 * Server component holding the lines of the short-distance protocol block; since it does not
 * override getViewType, it keeps the inherited view type.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class MBShortDistanceProtocolComponentBean extends MBComponentBean<MBShortDistanceProtocolComponentBean.Data> {

    public static class Data implements IGsonBean {
        public List<MBShortDistanceProtocolItem> list;
    }
}
