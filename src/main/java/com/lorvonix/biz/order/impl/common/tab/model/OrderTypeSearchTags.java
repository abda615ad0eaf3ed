/*
 * Gson-mapped group of order-type search tags: a key and a title for the group, and a list of tags
 * that each carry their own name, key and defaultShown flag. All fields are private and are read
 * through getters only.
 */
package com.lorvonix.biz.order.impl.common.tab.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class OrderTypeSearchTags implements IGsonBean {
    @SerializedName("key")
    private int key;
    @SerializedName("title")
    private String title;
    /**
     * Null, not empty, when the JSON has no orderTypeSearchTagList key, so callers must check
     * before iterating.
     */
    @SerializedName("orderTypeSearchTagList")
    private List<OrderTypeSearchTags.OrderTypeSearchTag> orderTypeSearchTagList;

    public int getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public List<OrderTypeSearchTags.OrderTypeSearchTag> getOrderTypeSearchTagList() {
        return orderTypeSearchTagList;
    }

    public static class OrderTypeSearchTag implements IGsonBean {
        @SerializedName("tagName")
        private String tagName;
        /**
         * False unless the JSON sets it, because a missing boolean keeps its Java default.
         */
        @SerializedName("defaultShown")
        private boolean defaultShown;
        @SerializedName("key")
        private int key;

        public String getTagName() {
            return tagName;
        }

        public boolean isDefaultShown() {
            return defaultShown;
        }

        public int getKey() {
            return key;
        }
    }
}
