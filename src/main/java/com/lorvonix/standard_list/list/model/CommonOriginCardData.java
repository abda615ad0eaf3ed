/*
 * Wraps one row of a card type that another module adds, so the list can treat it as a
 * ListElement. The view type and the raw JSON are set once by the constructor. The block title and
 * its index can change later through the ListElement setters.
 */
package com.lorvonix.standard_list.list.model;

import com.google.gson.JsonObject;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

/**
 * A row of an added card type: its view type and the row's data as the answer gave it.
 */
public class CommonOriginCardData implements ListElement {
    private final int type;
    private final JsonObject data;
    /**
     * The title is null and the index is 0 until a setter runs; neither is part of construction.
     */
    private String blockTitle;
    private int blockTitleIndex;

    public CommonOriginCardData(int type, JsonObject data) {
        this.type = type;
        this.data = data;
    }

    public JsonObject getData() {
        return data;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getBlockTitle() {
        return blockTitle;
    }

    @Override
    public void setBlockTitle(String blockTitle) {
        this.blockTitle = blockTitle;
    }

    @Override
    public int getBlockTitleIndex() {
        return blockTitleIndex;
    }

    @Override
    public void setBlockTitleIndex(int blockTitleIndex) {
        this.blockTitleIndex = blockTitleIndex;
    }
}
