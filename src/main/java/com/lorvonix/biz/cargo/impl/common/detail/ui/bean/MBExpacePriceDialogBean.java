/*
 * Payload for a carrier-price check dialog with a tip, an icon, content, a freight unit code and
 * description, a title, and a list of buttons that each have a type and text.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * description:承运价检测 弹窗信息
 */
public class MBExpacePriceDialogBean extends MBComponentBean<MBExpacePriceDialogBean.Data> {
    public static class Data implements IGsonBean {
        public String tip;//价格描述信息
        public String icon;
        public String content;
        public int freightUnit;
        public String freightUnitDesc;
        public String title;
        /**
         * Buttons in the order they are to be read; an empty or null list means no button entries.
         */
        public List<MBExpacePriceDialogBean.button> buttons;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing MBExpacePriceDialogBean;
     * the getters return the raw fields unchanged.
     */
    public class button implements IGsonBean {
        public String type;
        public String text;

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }
    }
}
