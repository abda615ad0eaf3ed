/*
 * Holds the tab list and the look of the tab bar for TabsView, filled through Builder and read by
 * TabsView through package-private getters. Sizes left unset stay 0, which TabsView reads as
 * keeping the layout's own size, margin or text size.
 */
package com.lorvonix.lib.ui.tabs;

import androidx.fragment.app.FragmentTabHost;

import java.util.ArrayList;
import java.util.List;

public class TabsViewConfig {

    /**
     * Starts empty; TabsView keeps a reference to this very list rather than a copy.
     */
    private List<TabInfo> tabInfos = new ArrayList<>();
    private FragmentTabHost.OnTabChangeListener onTabChangedListener;
    private int textColorNormal;
    private int textColorSelected;
    private int navBarHeight;
    private int navIconHeight;
    private float textSize;
    private int textMarginTop;

    private TabsViewConfig() {
    }

    public static class Builder {

        TabsViewConfig config;

        public Builder() {
            this.config = new TabsViewConfig();
        }

        public Builder setOnTabChangedListener(FragmentTabHost.OnTabChangeListener onTabChangedListener) {
            config.onTabChangedListener = onTabChangedListener;
            return this;
        }

        public Builder setTextColorNormal(int textColorNormal) {
            this.config.textColorNormal = textColorNormal;
            return this;
        }

        public Builder setTextColorSelected(int textColorSelected) {
            this.config.textColorSelected = textColorSelected;
            return this;
        }

        public Builder setNavBarHeight(int navBarHeight) {
            this.config.navBarHeight = navBarHeight;
            return this;
        }

        public Builder setNavIconHeight(int navIconHeight) {
            this.config.navIconHeight = navIconHeight;
            return this;
        }

        public Builder setTextMarginTop(int textMarginTop) {
            this.config.textMarginTop = textMarginTop;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.config.textSize = textSize;
            return this;
        }

        public Builder addTabInfo(TabInfo tabInfo) {
            this.config.tabInfos.add(tabInfo);
            return this;
        }

        /**
         * Replaces the list by reference, so later addTabInfo calls add to the caller's list.
         */
        public Builder setTabInfos(List<TabInfo> tabInfos) {
            this.config.tabInfos = tabInfos;
            return this;
        }

        /**
         * Returns the same instance on each call, so setters used afterwards still change it.
         */
        public TabsViewConfig build() {
            return this.config;
        }
    }

    /**
     * True only when a bar height is set and it exceeds the icon height: a 56 bar resizes with an
     * icon height of 24 or unset (0), while a 20 bar with a 24 icon does not.
     */
    boolean need2resize() {
        return navBarHeight > 0 && navBarHeight > navIconHeight;
    }

    FragmentTabHost.OnTabChangeListener getOnTabChangedListener() {
        return onTabChangedListener;
    }

    int getTextColorNormal() {
        return textColorNormal;
    }

    int getTextColorSelected() {
        return textColorSelected;
    }

    List<TabInfo> getTabInfos() {
        return tabInfos;
    }

    int getNavBarHeight() {
        return navBarHeight;
    }

    int getNavIconHeight() {
        return navIconHeight;
    }

    float getTextSize() {
        return textSize;
    }

    int getTextMarginTop() {
        return textMarginTop;
    }
}
