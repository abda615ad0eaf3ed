/*
 * Gson-filled list row of type 112: one jump link for the whole card and a list of news entries,
 * each only its text. Block-title setters discard their value and the getters always give null and
 * 0.
 */
package com.mb.cargomatch.common.list.list.model;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

/**
 * 城市攻略资讯卡片：每条资讯一行文字，点击跳转 jumpUrl
 */
public class CityStrategyItemBean implements ListElement, IGsonBean {
    public String jumpUrl;

    public List<CityNewsList> cityNewsList;

    public static class CityNewsList implements IGsonBean {
        public String textAd;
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
        return 112;
    }
}
