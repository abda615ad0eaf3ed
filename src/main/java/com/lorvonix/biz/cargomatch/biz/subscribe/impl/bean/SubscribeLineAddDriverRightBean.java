/*
 * List element carrying a single flag, given at construction and read through isHasDriverRight. It
 * reports type code 62, and its block-title members do nothing.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import android.content.Intent;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

public class SubscribeLineAddDriverRightBean implements ListElement {
    private boolean hasDriverRight;

    public SubscribeLineAddDriverRightBean(boolean hasDriverRight) {
        this.hasDriverRight = hasDriverRight;
    }

    public boolean isHasDriverRight() {
        return hasDriverRight;
    }

    public void setHasDriverRight(boolean hasDriverRight) {
        this.hasDriverRight = hasDriverRight;
    }

    /**
     * Returns at once on a null intent. Otherwise it only points the intent's extras class loader
     * at this class's loader and reads no extras. Each exit calls AppMethodBeat.o with the same id
     * as the entry call, so the Matrix trace pairs stay balanced.
     */
    public void setData(Intent intent) {
        AppMethodBeat.i(231874);
        if (intent == null) {
            AppMethodBeat.o(231874);
            return;
        }
        intent.setExtrasClassLoader(this.getClass().getClassLoader());
        AppMethodBeat.o(231874);
    }

    @Override
    public void setBlockTitle(String blockTitle) { }

    @Override
    public String getBlockTitle() {
        return null;
    }

    public Object getComposed() {
        return null;
    }

    @Override
    public void setBlockTitleIndex(int index) {

    }

    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    @Override
    public int getType() {
        return 62;
    }

}
