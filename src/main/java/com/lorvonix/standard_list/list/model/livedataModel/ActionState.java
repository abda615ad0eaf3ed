package com.lorvonix.standard_list.list.model.livedataModel;

/**
 * What a list view is asked to do next.
 */
public enum ActionState {
    SHOW_LOADING_VIEW,
    SHOW_EMPTY_VIEW,
    SHOW_ERROR_VIEW,
    SHOW_CONTENT_VIEW,
    SET_CONTENT,
    ADD_CONTENT,
    REATTACH_STICK_HEADER,
    REQUEST_COMPLETE,
    HEIGHT_CHANGED
}
