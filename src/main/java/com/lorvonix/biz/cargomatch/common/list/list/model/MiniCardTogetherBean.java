/*
 * One list row holding the whole set of mini cards, deserialized from "miniCardList"; getType
 * reports TYPE_INTELLIGENCE_MINI_CARD_ALL (100), and the block title and index are not kept.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 利润智能卡片列表数据类
 *
 */
public class MiniCardTogetherBean implements IGsonBean, ListElement, Serializable {

    @SerializedName("miniCardList")
    public List<DataItem> miniCardList;

    /**
     * Returns the deserialized list itself, which is null if the JSON had no such key.
     */
    public List<DataItem> getMiniCardList() {
        return miniCardList;
    }

    @Override
    public String getBlockTitle() {
        return null;
    }

    @Override
    public void setBlockTitle(String blockTitle) {

    }

    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    @Override
    public void setBlockTitleIndex(int blockTitleIndex) {

    }

    public Object getComposed() {
        return null;
    }

    @Override
    public int getType() {
        return ListElement.TYPE_INTELLIGENCE_MINI_CARD_ALL;
    }

    /**
     * Each card pairs a SubscribeMessage with its own int type, separate from the row's getType
     * value.
     */
    public static class DataItem {
        public SubscribeMessage data;
        public int type;

    }

}
