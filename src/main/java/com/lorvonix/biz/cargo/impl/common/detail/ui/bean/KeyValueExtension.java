package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

/**
 * An extra line under the key-value rows, drawn by its type.
 */
public class KeyValueExtension implements IGsonBean {
    public String type;
    public String title;
    public String text;
    public String image;
    public String schema;
}
