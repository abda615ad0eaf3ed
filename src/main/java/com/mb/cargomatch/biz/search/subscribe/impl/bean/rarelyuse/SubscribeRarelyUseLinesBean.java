/*
 * Wraps a list of SubscribeRarelyUseLineItem entries as one ListElement with a fixed type number.
 * Its block-title members hold no state: the setters do nothing and the getters give null and 0.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.bean.rarelyuse;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

import java.util.List;

public class SubscribeRarelyUseLinesBean implements ListElement {
    private final List<SubscribeRarelyUseLineItem> data;

    /**
     * The list reference is stored as given, not copied, so later changes by the caller show
     * through getData.
     */
    public SubscribeRarelyUseLinesBean(List<SubscribeRarelyUseLineItem> data) {
        this.data = data;
    }

    public List<SubscribeRarelyUseLineItem> getData() {
        return data;
    }

    @Override
    public String getBlockTitle() {
        return null;
    }

    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    @Override
    public void setBlockTitle(String s) {

    }

    @Override
    public void setBlockTitleIndex(int i) {

    }

    public Object getComposed() {
        return null;
    }

    @Override
    public int getType() {
        return 107;
    }
}
