/*
 * List element with no data of its own. Only its fixed type code, 61, sets it apart, and its
 * block-title methods do nothing.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

public class RecommendControConsignorEmptyEmpty implements ListElement {

    @Override
    public int getType() {
        return 61;
    }

    @Override
    public void setBlockTitleIndex(int i) {

    }

    @Override
    public String getBlockTitle() {
        return null;
    }

    @Override
    public void setBlockTitle(String s) {

    }

    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    public Object getComposed() {
        return null;
    }
}
