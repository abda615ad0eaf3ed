/*
 * Scrolling text component with view type 128. Its payload is a per-item show time, a list of text
 * entries, a background color and an alignment string. Each entry carries its own text color,
 * content and an optional PreOrderDialog.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderDialog;

import java.util.List;

public class MBScrollingTextComponentBean extends MBComponentBean<MBScrollingTextComponentBean.Data> {
    @Override
    public int getViewType() {
        // Fixed view type 128.
        return 128;
    }

    public static class Data implements IGsonBean {
        public int textShowTime;
        public List<ScrollTextBean> textList;
        public String backcolor;
        public String tipTextAlign;
    }

    /**
     * Non-static inner class that does not implement IGsonBean; each entry may carry a
     * PreOrderDialog along with its text and color.
     */
    public class ScrollTextBean {
        public String textColor;
        public String content;
        public PreOrderDialog dialog;
    }
}
