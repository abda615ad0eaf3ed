/*
 * Float advert of the listen list. Gson fills its fields, and callers only read them, except
 * viewd, which is a local flag the list sets itself. Block title calls keep nothing, and the type
 * code is 0.
 */
package com.mb.cargomatch.common.list.list.model;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * 听单列表中的浮层广告：viewd 为本地记录的是否已曝光
 */
public class TJFloatAdData implements ListElement, IGsonBean {
    private String advertType;

    private String image;

    private String deleteIcon;

    private String jumpUrl;

    private boolean first;

    /**
     * Because it is transient, Gson neither reads nor writes it. It starts false after each parse
     * and is not kept when the element is cached.
     */
    private transient boolean viewd;

    public String getAdvertType() {
        return advertType;
    }

    public String getImage() {
        return image;
    }

    public String getDeleteIcon() {
        return deleteIcon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isViewd() {
        return viewd;
    }

    public void setViewd(boolean viewd) {
        this.viewd = viewd;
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

    /**
     * 0 is also the type that ListElementSerializer writes for this element.
     */
    @Override
    public int getType() {
        return 0;
    }
}
