/*
 * List element that wraps a short cargo broadcast response, with a fixed type code of 55. The
 * block-title methods do nothing.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import com.lorvonix.biz.cargomatch.common.list.list.model.CargoNewBoradcastShortResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

public class RecommendCargoNewBroadcastShortBean implements ListElement{
    private CargoNewBoradcastShortResponse mResponse;

    /**
     * Stores the response as given, and getData returns that same reference, which may be null.
     */
    public RecommendCargoNewBroadcastShortBean(CargoNewBoradcastShortResponse response){
        mResponse = response;
    }

    public CargoNewBoradcastShortResponse getData() {
        return mResponse;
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

    @Override
    public int getType() {
        return 55;
    }

    public Object getComposed() {
        return null;
    }
}
