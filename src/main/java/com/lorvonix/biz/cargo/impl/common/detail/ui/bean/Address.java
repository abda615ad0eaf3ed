package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

/**
 * A loading (type 0) or unloading place of the cargo. The server fills the address part; the
 * loading-info component sets the display fields (index, first/last, icon, time) before showing it.
 */
public class Address implements IGsonBean {
    public int id;
    public int type;
    public String title;
    public String detail;
    public String poi;
    public String contactAddress;
    public String floorIcon;
    public String addressTipsUrl;
    public boolean showAddressTips;

    public int index;
    public boolean isFirstItem;
    public boolean isLastItem;
    public int resId;
    public String time;
    public boolean lightTime;
}
