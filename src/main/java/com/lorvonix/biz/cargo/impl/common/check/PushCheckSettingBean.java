/*
 * Holds one check row's fixed type, its text and its current status; CheckPushSettingsActivity
 * resets each row to UNCHECKED, then moves it to CHECKING and on to SUCCESS or FAIL.
 */
package com.lorvonix.biz.cargo.impl.common.check;

/**
 * State of one row of the push check page. statusStr and action hold one text per CheckStatus,
 * in the enum's order.
 */
public class PushCheckSettingBean {

    public enum CheckStatus {
        UNCHECKED, CHECKING, SUCCESS, FAIL
    }

    /**
     * Set only in the constructor; content, status and both text arrays can change later.
     */
    private final int type;
    private String content;
    private CheckStatus checkStatus = CheckStatus.UNCHECKED;
    private String[] statusStr;
    private String[] action;

    public PushCheckSettingBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CheckStatus getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(CheckStatus checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String[] getStatusStr() {
        return statusStr;
    }

    /**
     * The array is kept as passed, not copied, so later edits to it show here.
     */
    public void setStatusStr(String[] statusStr) {
        this.statusStr = statusStr;
    }

    public String[] getAction() {
        return action;
    }

    public void setAction(String[] action) {
        this.action = action;
    }
}
