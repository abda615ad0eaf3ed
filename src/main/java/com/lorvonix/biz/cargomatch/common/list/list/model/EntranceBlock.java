/*
 * List element that reports type code 27. Its block title and index can be set through the
 * ListElement methods. The entrance title, subtitle and page title have getters only, and no code
 * in this class assigns those fields.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * 无货源-开通货源推荐引导入口（car支持解析）
 */
public class EntranceBlock implements ListElement, IGsonBean {
    private String blockTitle;
    private int blockTitleIndex;
    private String pathTipText;
    private String pathSubText;
    private String pageTitle;

    @Override
    public String getBlockTitle() {
        return blockTitle;
    }

    @Override
    public void setBlockTitle(String blockTitle) {
        this.blockTitle = blockTitle;
    }

    @Override
    public int getBlockTitleIndex() {
        return blockTitleIndex;
    }

    @Override
    public void setBlockTitleIndex(int blockTitleIndex) {
        this.blockTitleIndex = blockTitleIndex;
    }

    /**
     * 获取补货源优先入口名称--开通货源
     *
     * @return
     */
    public String getEntranceTitle() {
        // Returns pathTipText, so code that maps by field name sees pathTipText, not the getter's
        // name.
        return pathTipText;
    }

    /**
     * 获取补货源优先入口提示语
     *
     * @return
     */
    public String getEntranceSubtitle() {
        return pathSubText;
    }

    /**
     * 获取页面标题
     * @return
     */
    public String getPageTitle() {
        return pageTitle;
    }

    @Override
    public Object getComposed() {
        return null;
    }

    @Override
    public int getType() {
        return 27;
    }
}
