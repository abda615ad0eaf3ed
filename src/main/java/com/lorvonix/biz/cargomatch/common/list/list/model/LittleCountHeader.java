/*
 * A list row of type TYPE_LITTLE_COUNT_HEADER (68) that stores its block title and index and
 * exposes content, a badge URL and a short broadcast response as public fields.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class LittleCountHeader implements ListElement, IGsonBean {
    private String blockTitle;
    private int blockTitleIndex;
    public String content;
    public String badgeUrl;
    public CargoNewBoradcastShortResponse mCargoShortResponse;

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

    /**
     * Always null; this row wraps no other object.
     */
    public Object getComposed() {
        return null;
    }

    @Override
    public int getType() {
        return ListElement.TYPE_LITTLE_COUNT_HEADER;
    }
}
