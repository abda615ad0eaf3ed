/*
 * Component with a title and one line made of prefix, content and suffix; without its own
 * getViewType it keeps the inherited one.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBSingleDisplayComponentBean extends MBComponentBean<MBSingleDisplayComponentBean.Data> {
    public static class Data implements IGsonBean {
        public String title;
        public String prefix;
        public String content;
        public String suffix;
    }
}
