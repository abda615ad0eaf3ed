/*
 * Placeholder list element with no data: getType always returns 71, the title getters give null
 * and 0, the setters ignore their input, and getComposed returns null.
 */
package com.lorvonix.biz.cargomatch.model.trucora.intent.bean;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

public class TRUCORAIntentEmptyType implements ListElement {

    public String getBlockTitle() {
        return null;
    }

    public void setBlockTitle(String str) {
    }

    public int getBlockTitleIndex() {
        return 0;
    }

    public void setBlockTitleIndex(int i) {
    }

    public int getType() {
        return 71;
    }

    public Object getComposed() {
        return null;
    }
}
