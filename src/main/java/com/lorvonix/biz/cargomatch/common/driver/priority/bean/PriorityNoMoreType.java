/*
 * Payload-free list row whose only distinguishing value is getType returning 75; block title reads
 * as null, index as 0, and both setters discard what they are given.
 */
package com.lorvonix.biz.cargomatch.common.driver.priority.bean;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

public class PriorityNoMoreType implements ListElement {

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
        return 75;
    }

    public Object getComposed() {
        return null;
    }
}
