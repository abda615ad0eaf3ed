/*
 * List element and Gson bean for a cold-chain title row. getTitle maps a null or empty title to
 * "", and the block-title setters ignore their arguments.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class ColdChainRecommendTitleBean implements ListElement, IGsonBean {

    public String title;
    /**
     * This public type field is separate from getType, which ignores it and always returns 99.
     */
    public int type;

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }


    @Override
    public int getType() {
        return 99;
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
