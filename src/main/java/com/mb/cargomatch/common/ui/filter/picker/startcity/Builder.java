/*
 * Fluent holder for shownType and pageName; StartCityPickerHelper reads both fields directly and
 * rejects a Builder whose pageName is empty.
 */
package com.mb.cargomatch.common.ui.filter.picker.startcity;

public class Builder {
    public int shownType;
    public String pageName;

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
