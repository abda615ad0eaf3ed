/*
 * List element that wraps a prior-grab card item and its accurate-priority status. The block-title
 * methods are no-ops and getComposed returns null, so only getType and the two payload values
 * carry information.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

public class AccurateEntranceChannelBean implements ListElement {
    private PriorGrabCardItem mData;
    /**
     * Unlike mData, mStatus is public and has no getter.
     */
    public SubscribeModel.AccuratePriorityStatus mStatus;

    public AccurateEntranceChannelBean(PriorGrabCardItem priorGrabCardItem, SubscribeModel.AccuratePriorityStatus status) {
        mData = priorGrabCardItem;
        mStatus = status;
    }

    public PriorGrabCardItem getData() {
        return mData;
    }

    @Override
    public int getType() {
        // A fixed type code, 81, that differs from every other list element in this package.
        return 81;
    }

    @Override
    public String getBlockTitle() {
        return null;
    }

    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    @Override
    public void setBlockTitleIndex(int i) {

    }

    @Override
    public void setBlockTitle(String s) {

    }

    public Object getComposed() {
        return null;
    }
}
