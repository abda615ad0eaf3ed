/*
 * Key-value component with view type 104 holding a header icon, title and description over a list
 * of key-value rows and a list of extensions.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class MBKeyValueComponentBean extends MBComponentBean<MBKeyValueComponentBean.Data> {
    @Override
    public int getViewType() {
        return 104;
    }

    public static class Data implements IGsonBean {
        public String icon;
        public String title;
        public String desc;
        /**
         * Rows in display order; a null or empty list yields no rows.
         */
        public List<KeyValueItem> list;
        public List<KeyValueExtension> extensions;
    }
}
