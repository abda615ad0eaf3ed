/*
 * Plain mutable holder that pairs a list answer with its refresh flag and a State stage. Every
 * field starts unset, so state and data are null and isRefresh is false until a setter runs.
 */
package com.lorvonix.standard_list.list.model.livedataModel;

import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse;

/**
 * A list answer, whether it refreshes the list, and whether it is being applied.
 */
public class ListRespWithState {
    private boolean isRefresh;
    private State state;
    private MBCargoStandardResponse data;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public MBCargoStandardResponse getData() {
        return data;
    }

    public void setData(MBCargoStandardResponse data) {
        this.data = data;
    }
}
