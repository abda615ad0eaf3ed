/*
 * Fluent configuration for a multi-option filter section: callers chain setters from getBuilder()
 * and finish with build(), so the configured object is the builder itself. It holds the full and
 * collapsed item lists, the selected values as strings, a plain or styled title, a subtitle,
 * expand flags, items per row and a selection limit. The defaults are four items per row, a limit
 * of 1, and collapse on hide.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.multifilter;

import android.text.SpannableString;

import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;

import java.util.ArrayList;
import java.util.List;

public class FilterSelectViewBuilder {
    public List<FilterItemData> sourceData;
    public List<FilterItemData> closedData;
    /**
     * Starts as an empty mutable list, but setSelectedData replaces it with whatever list is
     * passed, including null.
     */
    public List<String> selectedData = new ArrayList<>();
    public String title;
    public SpannableString spanTitle;
    public String subTitle = "";
    public boolean expanded;
    public boolean hideExpandIcon;
    public boolean autoCloseExpandWhenViewHide=true;//view消失时自动收起
    public int itemCountPerLine=4;//每行的ITEM数目
    public int maxItemSelectCount = 1;

    public FilterSelectViewBuilder() {

    }

    public static FilterSelectViewBuilder getBuilder() {
        return new FilterSelectViewBuilder();
    }

    public FilterSelectViewBuilder setMaxItemSelectCount(int maxItemSelectCount) {
        this.maxItemSelectCount = maxItemSelectCount;
        return this;
    }

    /**
     * Setters store the caller's list reference without copying, so later changes to that list
     * show up here.
     */
    public FilterSelectViewBuilder setSourceData(List<FilterItemData> sourceData) {
        this.sourceData = sourceData;
        return this;
    }

    public FilterSelectViewBuilder setClosedData(List<FilterItemData> closedData) {
        this.closedData = closedData;
        return this;
    }

    public FilterSelectViewBuilder setSelectedData(List<String> selectedData) {
        this.selectedData = selectedData;
        return this;
    }

    public FilterSelectViewBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public FilterSelectViewBuilder setSpanTitle(SpannableString spanTitle) {
        this.spanTitle = spanTitle;
        return this;
    }

    public FilterSelectViewBuilder setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public FilterSelectViewBuilder setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public FilterSelectViewBuilder hideExpandIcon(boolean hideExpandIcon) {
        this.hideExpandIcon = hideExpandIcon;
        return this;
    }

    public FilterSelectViewBuilder autoCloseExpand(boolean autoCloseExpandWhenViewHide) {
        this.autoCloseExpandWhenViewHide=autoCloseExpandWhenViewHide;
        return this;
    }

    public FilterSelectViewBuilder setItemCountPerLine(int itemCountPerLine) {
        this.itemCountPerLine=itemCountPerLine;
        return this;
    }

    /**
     * Returns this rather than a new object, so setter calls made after build() still change the
     * result.
     */
    public FilterSelectViewBuilder build() {
        return this;
    }
}
