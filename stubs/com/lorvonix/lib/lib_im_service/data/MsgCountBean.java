package com.lorvonix.lib.lib_im_service.data;

/** Stand-in for the IM service's message counts: unread count and red dots. */
public class MsgCountBean {
    private int count;
    private boolean showNotifyRedDot;
    private boolean showActivityRedDot;

    public int getCount() {
        return count;
    }

    public boolean isShowNotifyRedDot() {
        return showNotifyRedDot;
    }

    public boolean isShowActivityRedDot() {
        return showActivityRedDot;
    }
}
