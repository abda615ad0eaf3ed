package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * List element of the smart-cargo line floor (type 83); it belongs to no block.
 */
public class FloorContentItemBean implements IGsonBean, ListElement {

    @Override
    public int getType() {
        return TYPE_TURCORE_FLOAT;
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
}
