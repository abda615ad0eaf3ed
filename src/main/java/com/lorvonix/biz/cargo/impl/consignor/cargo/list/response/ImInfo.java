/*
 * A plain mutable bean that holds one contact's chat settings: whether chat is enabled, the reason
 * if it is not, the user id, the chat account name, a call fallback and opaque chat data.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.list.response;

/**
 * How to chat with a contact of an upstream order; callInfo is offered when chat is disabled.
 */
public class ImInfo {
    private boolean imEnabled;
    private String imDisableReason;
    private long userId;
    private String imUsername;
    private CallInfo callInfo;
    /**
     * Typed as Object, so the shape of the chat payload is decided by whoever fills it in.
     */
    private Object chatData;

    public boolean isImEnabled() {
        return imEnabled;
    }

    public void setImEnabled(boolean imEnabled) {
        this.imEnabled = imEnabled;
    }

    public String getImDisableReason() {
        return imDisableReason;
    }

    public void setImDisableReason(String imDisableReason) {
        this.imDisableReason = imDisableReason;
    }

    /**
     * ContactsMorePopWindow passes this id to the chat service to get the unread message count for
     * this contact.
     */
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setImUsername(String imUsername) {
        this.imUsername = imUsername;
    }

    public CallInfo getCallInfo() {
        return callInfo;
    }

    public void setCallInfo(CallInfo callInfo) {
        this.callInfo = callInfo;
    }

    public void setChatData(Object chatData) {
        this.chatData = chatData;
    }
}
