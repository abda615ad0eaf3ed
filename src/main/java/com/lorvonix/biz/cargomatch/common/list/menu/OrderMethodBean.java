package com.lorvonix.biz.cargomatch.common.list.menu;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * One sort method of a cargo list: its title, the value sent as the order type, and whether its
 * row is checked.
 */
public class OrderMethodBean implements IGsonBean {

    private String orderTitle;

    private String orderTypeValue;

    private boolean selected;

    public OrderMethodBean(String orderTitle, String orderTypeValue) {
        this(orderTitle, orderTypeValue, false);
    }

    public OrderMethodBean(String orderTitle, String orderTypeValue, boolean selected) {
        this.orderTitle = orderTitle;
        this.orderTypeValue = orderTypeValue;
        this.selected = selected;
    }

    /**
     * The smart sort, which lists take when they know no other.
     */
    public static OrderMethodBean getDefaultBean() {
        return new OrderMethodBean("智能排序", "COMPREHENSIVE");
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public String getOrderTypeValue() {
        return orderTypeValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The text of the sort button for this method.
     */
    public String getSortOrderTitle() {
        return OrderByMethodUtil.getSortOrderTitile(orderTitle);
    }
}
