/*
 * Stateless list element: the block title setters discard their input, the getters return null and
 * 0, and getType returns the fixed code 36.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

public class RecommendCargoDetailFooterBean implements ListElement {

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
        return 36;
    }
}
