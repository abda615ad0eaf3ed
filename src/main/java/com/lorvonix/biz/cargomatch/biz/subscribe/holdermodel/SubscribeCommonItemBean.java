/*
 * Wraps any payload as a list element whose view type is the int given at construction; the
 * block-title members that ListElement requires do nothing, returning index 0 and a null title.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.holdermodel;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

/**
 * 列表中通用的条目bean
 */

public class SubscribeCommonItemBean<T> implements ListElement {

    public int type;
    public T data;

    /**
     * Only the two-argument constructor is public, so outside code always supplies a type and
     * data.
     */
    private SubscribeCommonItemBean() {
    }

    public SubscribeCommonItemBean(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public T getData() {
        return this.data;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setBlockTitle(String title) {
    }

    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    @Override
    public String getBlockTitle() {
        return null;
    }

    public Object getComposed() {
        return null;
    }

    @Override
    public void setBlockTitleIndex(int index) {
    }
}
