/*
 * Serializable list element holding six display strings for a roam item, each defaulting to empty
 * rather than null. The block title setters ignore their input, the getters return null and 0, and
 * getType returns the fixed code 103.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

public class RoamItemBean implements ListElement, IGsonBean, Serializable {

    public String leftIcon = "";
    public String titleImage = "";

    public String text = "";
    public String buttonImage = "";

    public String bgImage = "";

    public String closeImage = "";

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
        return 103;
    }


}
