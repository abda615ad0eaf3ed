/*
 * List element wrapping a list of SubscribeLineAdd recommendations passed to the constructor, with
 * a show-title flag that starts false; it reports type code 50.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import android.content.Intent;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineAdd;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

import java.util.List;

public class SubscribeLineAddNewLineRecommendBean implements ListElement {
    public List<SubscribeLineAdd> mAddLinesRecommend;
    public boolean isShowTitle;

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public SubscribeLineAddNewLineRecommendBean(List<SubscribeLineAdd> addLinesRecommend) {
        super();
        // Stores the caller's list by reference with no copy or null check, so later changes to
        // that list show through this bean.
        mAddLinesRecommend = addLinesRecommend;
    }

    /**
     * Returns on a null intent; otherwise it only sets the extras class loader to this class's
     * loader and reads no extras.
     */
    public void setData(Intent intent) {
        AppMethodBeat.i(231877);
        if (intent == null) {
            AppMethodBeat.o(231877);
            return;
        }
        intent.setExtrasClassLoader(this.getClass().getClassLoader());
        AppMethodBeat.o(231877);
    }

    @Override
    public void setBlockTitle(String blockTitle) {

    }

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
        return 50;
    }

}
