/*
 * A stateless header row whose getType reports TYPE_RECOMMEND_CARGO_HEADER_CARGO_INFO (22); it
 * keeps no block title or index, so the setters discard their argument and the getters return null
 * and 0.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

public class ItemHeaderCargoInfo implements ListElement {
    @Override
    public int getType() {
        return ListElement.TYPE_RECOMMEND_CARGO_HEADER_CARGO_INFO;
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
}
