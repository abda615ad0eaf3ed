/*
 * Fluent holder for a toggle filter's title; build() returns the same instance, which carries only
 * that field.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.multifilter;

public class FilterToggleViewBuilder {
    public String title;

    public static FilterToggleViewBuilder getBuilder() {
        return new FilterToggleViewBuilder();
    }

    public FilterToggleViewBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public FilterToggleViewBuilder build() {
        return this;
    }
}
