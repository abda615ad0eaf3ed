/*
 * A generic holder for one filter option. It keeps the option's value, the text shown for it, a
 * type code from the constants below, and a flag for whether the option was selected at first. It
 * takes part in automatic stat logging through Loggable.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import com.lorvonix.lib.commonbusiness.ymmbase.stat.auto.Loggable;

public class FilterAttrBean<T> implements Loggable {
    private T attr;
    private String displayText;
    private int type;

    /**
     * The type field's value codes: a plain option (0), an added option (1), a no-limit option
     * (2), or a range (3).
     */
    public static final int TYPE_COMMON = 0;
    public static final int TYPE_ADDED = 1;
    public static final int TYPE_NO_LIMIT = 2;
    //范围
    public static final int TYPE_RANGE = 3;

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

    private boolean isOriginalSelected;

    public boolean isOriginalSelected() {
        return isOriginalSelected;
    }

    public void setOriginalSelected(boolean originalSelected) {
        isOriginalSelected = originalSelected;
    }

    /**
     * Returns the same attr object, only typed as Object, so callers that do not know T can still
     * read it.
     */
    public Object getComposed() {
        return attr;
    }

}
