package com.lorvonix.biz_cargomatch.biz.wander.model;

import com.mb.lib.network.response.BaseResponse;

import java.util.List;

/**
 * The tabs of the roaming-car page; a tab's code is sent with the list request.
 */
public class RoamTabResponse extends BaseResponse {

    private List<TabItem> tabItems;

    public List<TabItem> getTabItems() {
        return tabItems;
    }

    public static class TabItem {
        public int code;

        public String name;

        public boolean selected;

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
