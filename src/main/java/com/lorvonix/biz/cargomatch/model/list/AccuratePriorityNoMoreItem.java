package com.lorvonix.biz.cargomatch.model.list;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

/**
 * List element at the end of the accurate-priority cargoes: its text, the link that the text and
 * button open, and blank ("1" for the single-text style).
 */
public class AccuratePriorityNoMoreItem implements IGsonBean, ListElement {

    private String text;
    private String url;
    private String blank;

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getBlank() {
        return blank;
    }

    @Override
    public int getType() {
        return TYPE_ACCURATE_PRIORITY_NO_MORE;
    }

    @Override
    public String getBlockTitle() {
        return null;
    }

    @Override
    public void setBlockTitle(String title) {

    }

    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    @Override
    public void setBlockTitleIndex(int index) {

    }
}
