/*
 * List element that wraps a button entity for a push-history entrance. getPushHistoryEntranceData
 * returns the entity unchanged, getType returns 30, and the block-title methods do nothing. The
 * constructor does no null check on the entity.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

public class PushHistoryChannelBean implements ListElement {

    private SubscribeModel.ButtonEntity entity;

    public PushHistoryChannelBean(SubscribeModel.ButtonEntity buttonEntity) {
        this.entity = buttonEntity;
    }

    public SubscribeModel.ButtonEntity getPushHistoryEntranceData(){
        return entity;
    }

    @Override
    public int getType() {
        return 30;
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
    public void setBlockTitleIndex(int i) {

    }

    @Override
    public void setBlockTitle(String s) {

    }


    public Object getComposed() {
        return null;
    }
}
