/*
 * Stateless list element whose only behaviour is reporting type code 12; every block-title setter
 * ignores its argument, and the getters return null or 0.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

public class RecommendSubscribeLineHeader implements ListElement {

    @Override
    public void setBlockTitle(String blockTitle) {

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

    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    @Override
    public int getType() {
        return 12;
    }
}
