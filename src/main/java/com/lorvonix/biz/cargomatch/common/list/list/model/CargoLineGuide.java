/*
 * Serializable list model for a route recommendation card, holding start and end city code lists,
 * title, button and route prefix and suffix texts, an upload flag and event tracking data. Apart
 * from getType, its ListElement methods return fixed values or do nothing.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;
import java.util.List;

public class CargoLineGuide implements ListElement, IGsonBean, Serializable {

    public List<Integer> startCityCodeList;     //始发地
    public List<Integer> endCityCodeList;       //目的地
    public String sceneName;                    //场景名称
    public String recommendTitle;               //推荐文案
    public String buttonTxt;                    //按钮文案
    public String recommendRoutePrefix;         //推荐路线前缀
    public String routesInfoPrefix;             //线路信息前缀
    public String routesInfoSuffix;             //线路信息后缀
    public String atmosphereText;               //气氛文案
    public boolean isUpload;                    //是否可以
    public String eventTracking;                //埋点参数

    @Override
    public int getType() {
        // Same value as TYPE_CARGO_LINE_GUIDE, the code CargoOrAdDeserializer uses to parse an
        // entry's data into this class.
        return 21;
    }

    public Object getComposed() {
        return null;
    }

    @Override
    public String getBlockTitle() {
        return null;
    }

    /**
     * Does nothing, so a title passed here is lost and getBlockTitle keeps returning null.
     */
    @Override
    public void setBlockTitle(String blockTitle) {

    }

    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    @Override
    public void setBlockTitleIndex(int index) {

    }
}
