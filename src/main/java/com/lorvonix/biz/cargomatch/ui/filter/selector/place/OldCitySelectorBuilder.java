/*
 * Holds the options for the deprecated destination selector in public mutable fields: single or
 * multi mode, history display, storage key, clear-to-nationwide and auto-select flags, page name,
 * required style and picker type. Each setter assigns one field and returns this same instance so
 * calls can be chained, and build returns it unchanged.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.place;

import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.common.citychooser.CityPickerType;

public class OldCitySelectorBuilder {

    public boolean isSingle;
    public String storageKey;
    public boolean isShowHistory;
    public boolean isSelectAllNation;
    public boolean isAutoSelect;
    public String pageName;
    public int requiredStyle = 14;
    public CityPickerType pickerType = CityPickerType.TYPE_SHOW_ALL;

    public static OldCitySelectorBuilder getBuilder() {
        return new OldCitySelectorBuilder();
    }

    public OldCitySelectorBuilder isSingle(boolean b) {
        isSingle = b;
        return this;
    }

    public OldCitySelectorBuilder showHistory(boolean showHistory) {
        isShowHistory = showHistory;
        return this;
    }

    public OldCitySelectorBuilder setStorageKey(String key) {
        storageKey = key;
        return this;
    }

    public OldCitySelectorBuilder selectAllNationAfterClear(boolean selectAllNationAfterClear) {
        isSelectAllNation = selectAllNationAfterClear;
        return this;
    }

    public OldCitySelectorBuilder autoSelect(boolean autoSelect) {
        isAutoSelect = autoSelect;
        return this;
    }

    public OldCitySelectorBuilder setCityPickerType(CityPickerType cityPickerType) {
        this.pickerType = cityPickerType;
        return this;
    }

    public OldCitySelectorBuilder setRequireStyle(int requireStyle) {
        this.requiredStyle = requireStyle;
        return this;
    }

    public OldCitySelectorBuilder setPageName(String pageName) {
        this.pageName = pageName;
        // The page name becomes the storage key only while no key is set, so setStorageKey called
        // before this keeps its key and called after it replaces the page name.
        if (TextUtils.isEmpty(storageKey)) {
            storageKey = pageName;
        }
        return this;
    }

    public OldCitySelectorBuilder build() {
        return this;
    }
}
