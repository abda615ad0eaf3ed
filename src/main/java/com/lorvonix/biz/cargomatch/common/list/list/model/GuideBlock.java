/*
 * List element of type 25 that holds a block title and index plus a content string and a schema
 * URL, each with a plain getter and setter. getComposed returns null.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class GuideBlock implements ListElement, IGsonBean {
    private String blockTitle;
    private int blockTitleIndex;

    private String contentAttriStr;

    private String schemaUrl;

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

    public String getContentAttriStr() {
        return contentAttriStr;
    }

    public void setContentAttriStr(String contentAttriStr) {
        this.contentAttriStr = contentAttriStr;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    @Override
    public Object getComposed() {
        return null;
    }

    @Override
    public int getType() {
        // 25 is this element's type code, distinct from EntranceBlock's 27 and FastFilter's 53.
        return 25;
    }
}
