/*
 * List element that wraps a cargo broadcast response and a history entrance name, with a fixed
 * type code of 67. The name can be changed after construction, but the response cannot be
 * replaced.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import com.lorvonix.biz.cargomatch.common.list.list.model.CargoNewBoradcastResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

public class RecommendAccurateCargoBroadcastBean implements ListElement {
    private CargoNewBoradcastResponse mResponse;
    private String historyEntranceName;

    /**
     * Creates an empty response so getData is never null on this path. historyEntranceName stays
     * null until it is set.
     */
    public RecommendAccurateCargoBroadcastBean(){
        mResponse = new CargoNewBoradcastResponse();
    }

    /**
     * Stores both arguments as given, with no null check, so getData can return null here.
     */
    public RecommendAccurateCargoBroadcastBean(CargoNewBoradcastResponse response,String title){
        mResponse = response;
        historyEntranceName = title;
    }

    public String getHistoryEntranceName() {
        return historyEntranceName;
    }

    public void setHistoryEntranceName(String historyEntranceName) {
        this.historyEntranceName = historyEntranceName;
    }

    public CargoNewBoradcastResponse getData() {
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
        return 67;
    }

    public Object getComposed() {
        return null;
    }
}
