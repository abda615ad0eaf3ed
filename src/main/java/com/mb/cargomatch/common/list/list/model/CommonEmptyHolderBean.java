package com.mb.cargomatch.common.list.list.model;

import com.google.gson.JsonElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

/**
 * An empty-list row drawn from a dynamic template ("module/name"), with the text, links and
 * tracking data it shows.
 */
public class CommonEmptyHolderBean implements ListElement {

    public String template;

    public String content;

    public String titleClickUrl;

    public String contentClickUrl;

    public String trackInfo;

    public JsonElement monitorInfo;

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

    @Override
    public int getType() {
        return 139;
    }
}
