/*
 * A list row for the cross-filter hint card. Gson fills title and subTitle, and the row carries no
 * block title: its getters return null and 0, and both setters drop what they receive.
 */
package com.mb.cargomatch.common.model.list;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * 交叉筛选提示卡片：结果较少时提示放宽筛选的标题与说明
 */
public class CrossFilterBean implements ListElement, IGsonBean {
    public String title;

    public String subTitle;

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
     * The list tells this card from other rows by this fixed type value, 121.
     */
    @Override
    public int getType() {
        return 121;
    }
}
