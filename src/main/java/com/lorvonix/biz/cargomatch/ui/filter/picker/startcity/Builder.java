/*
 * Holds the page name and display mode for the start-place picker, and each setter returns the
 * same instance so calls can be chained.
 */
package com.lorvonix.biz.cargomatch.ui.filter.picker.startcity;

/**
 * 参数作用如下：
 * 1，pageName：统计打点用参数，必填；
 * 2，shownType：显示方式，0 时显示全部标签，1 只显示城市，2 只显示距离；
 */
public class Builder {
    public int shownType;
    public String pageName;

    /**
     * Fields start at their defaults (null name, mode 0), and the picker rejects a Builder whose
     * pageName is still empty.
     */
    public static Builder getBuilder() {
        return new Builder();
    }

    public Builder setShownType(int shownType) {
        this.shownType = shownType;
        return this;
    }

    public Builder setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }
}
