/*
 * List row of type 113 whose only data is a JSON object that Gson leaves unparsed. It returns null
 * and 0 for block title and index and ignores any attempt to set them.
 */
package com.mb.cargomatch.common.list.list.model;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import com.google.gson.JsonObject;

/**
 * 城市攻略线路头部卡片：renderInfo 原样交给达芬奇模板
 */
public class CityStrategyRouteHeaderBean implements ListElement, IGsonBean {
    public JsonObject renderInfo;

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

    @Override
    public int getType() {
        return 113;
    }
}
