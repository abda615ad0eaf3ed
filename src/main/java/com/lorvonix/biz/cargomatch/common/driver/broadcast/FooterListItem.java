package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

/**
 * List element with no content of its own. It reports type 31, a null composed object, a null
 * block title and title index 0, and ignores both block-title setters.
 */
public class FooterListItem implements ListElement {
    /**
     * This class never reads or writes the flag itself.
     */
    boolean isAdded;

    @Override
    public int getType() {
        return 31;
    }

    public Object getComposed() {
        return null;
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
