/*
 * A generic filter option that pairs a value with display text, one of four type codes, and a flag
 * for whether it was selected originally.
 */
package com.mb.cargomatch.common.list.list.filter;

import com.lorvonix.lib.commonbusiness.ymmbase.stat.auto.Loggable;

public class FilterAttrBean<T> implements Loggable {
    /**
     * An unset type is 0, which is TYPE_COMMON.
     */
    public static final int TYPE_COMMON = 0;
    public static final int TYPE_ADDED = 1;
    public static final int TYPE_NO_LIMIT = 2;
    public static final int TYPE_RANGE = 3;

    private T attr;
    private String displayText;
    private int type;
    private boolean isOriginalSelected;

    public T getAttr() {
        return attr;
    }

    public void setAttr(T attr) {
        this.attr = attr;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isOriginalSelected() {
        return isOriginalSelected;
    }

    public void setOriginalSelected(boolean originalSelected) {
        isOriginalSelected = originalSelected;
    }

    /**
     * Returns the same attr as getAttr, typed only as Object.
     */
    public Object getComposed() {
        return attr;
    }
}
