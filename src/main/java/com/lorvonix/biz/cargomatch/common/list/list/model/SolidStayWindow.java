/*
 * Serializable Gson model of a window's title and body text, plus a list of buttons that each hold
 * only a content string.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;
import java.util.List;

public class SolidStayWindow implements IGsonBean, Serializable {

    public static class SolidButtonBean implements IGsonBean, Serializable {
        public String content;
    }

    public String content;
    public String title;
    public List<SolidButtonBean> buttons;
}
