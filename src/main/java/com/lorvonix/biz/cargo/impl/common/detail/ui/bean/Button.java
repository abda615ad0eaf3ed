package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

/**
 * A button inside a detail component: its text, icon and the schema it opens.
 */
public class Button implements IGsonBean {
    public String text;
    public String icon;
    public String schema;
}
