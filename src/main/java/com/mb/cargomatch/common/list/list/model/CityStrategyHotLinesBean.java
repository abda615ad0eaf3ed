/*
 * Gson-filled list row of type 114 holding a city title and a render payload whose routes each
 * carry a jump link. The block-title getters return null and 0 and their setters discard the
 * value, so this row has no block title.
 */
package com.mb.cargomatch.common.list.list.model;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

/**
 * 城市攻略热门线路卡片：renderInfo 交给达芬奇模板，cityTitle 为卡片上方的城市标题
 */
public class CityStrategyHotLinesBean implements ListElement, IGsonBean {
    public String cityTitle;

    public RenderInfo renderInfo;

    public static class RenderInfo implements IGsonBean {
        public List<HotLines> routes;
    }

    public static class HotLines implements IGsonBean {
        /**
         * Link opened for this one route.
         */
        public String jumpUrl;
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

    @Override
    public int getType() {
        return 114;
    }
}
