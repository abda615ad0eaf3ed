/*
 * Advertisement component with view type 111 holding a title, an icon and a list of tip strings.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class MBDialogAdvertisementComponentBean extends MBComponentBean<MBDialogAdvertisementComponentBean.Data> {
    @Override
    public int getViewType() {
        // Distinct type 111 so this advert gets its own layout rather than the base 100.
        return 111;
    }

    public static class Data implements IGsonBean {
        public String advertTitle;
        public String advertIcon;
        public List<String> advertTipList;
    }
}
