/*
 * A title row in the cargo lists: getType reports TYPE_TITLE (1), and the title text it shows is
 * kept in its own field, apart from the block title and index that every ListElement carries for
 * grouping.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

public class ItemBlockTitle implements ListElement {

    private String blockTitle;
    private int blockTitleIndex;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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
     * Always null; this row wraps no other object.
     */
    public Object getComposed() {
        return null;
    }

    @Override
    public int getType() {
        return ListElement.TYPE_TITLE;
    }
}
