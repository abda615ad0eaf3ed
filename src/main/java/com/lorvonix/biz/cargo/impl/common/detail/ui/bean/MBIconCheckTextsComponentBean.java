/*
 * Component with view type 108 showing an icon, a schema link and a list of check-item strings.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class MBIconCheckTextsComponentBean extends MBComponentBean<MBIconCheckTextsComponentBean.Data> {
    @Override
    public int getViewType() {
        // Fixed view type 108 for this layout.
        return 108;
    }

    public static class Data implements IGsonBean {
        public String icon;
        public String schema;
        public List<String> checkList;
    }
}
