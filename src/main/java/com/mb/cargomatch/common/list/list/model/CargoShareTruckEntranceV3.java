/*
 * Gson-filled list row of type 140 with the titles, text and route items of the shared-truck
 * entrance card. Its block-title getters return null and 0 and its setters ignore their argument,
 * so a title set on it is dropped.
 */
package com.mb.cargomatch.common.list.list.model;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import com.lorvonix.biz.cargomatch.common.list.list.model.CargoShareTruckEntranceRouteItem;

import java.util.List;

/**
 * 拼车大厅入口卡片第三版：整个卡片交给达芬奇模板渲染
 */
public class CargoShareTruckEntranceV3 implements ListElement, IGsonBean {
    public String title;

    public String subText;

    public String text;

    public List<CargoShareTruckEntranceRouteItem> routeInfoList;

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
        return 140;
    }
}
