/*
 * Carries one instruction from the list's view model to its view as a plain mutable holder. The
 * view reads only the fields that matter for the given action. For example, MBCMCommonList uses
 * listData for SET_CONTENT and ADD_CONTENT, errorMessage for SHOW_ERROR_VIEW, and the success
 * flag, response and error for REQUEST_COMPLETE.
 */
package com.lorvonix.standard_list.list.model.livedataModel;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse;

import java.util.List;

/**
 * The action a list view takes, with the rows, answer and outcome it needs.
 */
public class ListAction {
    private ActionState action;
    /**
     * This is null unless set; MBCMCommonList passes it straight to the adapter's setData or
     * addData.
     */
    private List<ListElement> listData;
    private boolean isRefresh;
    private boolean isSuccess;
    /**
     * When this is null, MBCMCommonList shows its own default error text instead.
     */
    private String errorMessage;
    private MBCargoStandardResponse response;

    public ActionState getAction() {
        return action;
    }

    public void setAction(ActionState action) {
        this.action = action;
    }

    public List<ListElement> getListData() {
        return listData;
    }

    public void setListData(List<ListElement> listData) {
        this.listData = listData;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public MBCargoStandardResponse getResponse() {
        return response;
    }

    public void setResponse(MBCargoStandardResponse response) {
        this.response = response;
    }
}
