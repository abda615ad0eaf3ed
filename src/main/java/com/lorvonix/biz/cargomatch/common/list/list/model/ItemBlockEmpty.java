package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Empty-state row of a block. tipUrl is a public field, while content, contentAttriStr, schemaUrl
 * and the block title pair go through accessors.
 */
public class ItemBlockEmpty implements ListElement, IGsonBean {
    private String blockTitle;
    private int blockTitleIndex;
    public String tipUrl;

    private String content;
    private String contentAttriStr;
    private String schemaUrl; //用作跳转链接
    // set by the list once the driver's routes were updated after this empty state showed
    private boolean isRouteUpdated;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Always null, because this row carries no composed payload.
     */
    public void setIsRouteUpdated(boolean isRouteUpdated) {
        this.isRouteUpdated = isRouteUpdated;
    }

    /**
     * The newer lists show every empty state in the new style: without the update guide until the
     * routes were updated, with it afterwards.
     */
    public boolean isNewEmptyNoUpdateItem() {
        return !isRouteUpdated;
    }

    public boolean isNewEmptyUpdatedItem() {
        return isRouteUpdated;
    }

    public Object getComposed() {
        return null;
    }

    /**
     * TYPE_EMPTY_CURRENT_ITEM is 0, the same as an unset int. The type is therefore returned as a
     * constant rather than stored.
     */
    @Override
    public int getType() {
        return TYPE_EMPTY_CURRENT_ITEM;
    }
}
