/*
 * List element and Gson bean holding a banner's text and image URL, with a fixed type code of 105.
 * The block-title setters ignore their arguments, and the getters return null or 0.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class NewCargoRecommendBannerBean implements ListElement, IGsonBean {
    public String bannerText;
    public String bannerImgUrl;

    @Override
    public int getType() {
        return 105;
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
