package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * One row of the key-value component, with its extra decorations.
 */
public class KeyValueItem implements IGsonBean {
    public String title;
    public String content;
    public String desc;
    /**
     * JSON of the row's tip, parsed where it is shown.
     */
    public String tips;
    public List<ExtraBean> extras;

    public static class ExtraBean implements IGsonBean {
        public String type;
        public String title;
        public String text;
        public List<String> textList;
        public String image;
        public String schema;
        public boolean showLine;
        public int count;
        public int voiceTime;
        public String voiceUrl;
    }
}
