package com.lorvonix.lib.lib_im_service.callback;

/** Stand-in for the IM service's listener of the unread count of one user and cargo. */
public interface OnCargoMsgUnreadCountChangeListener {
    void onMsgUnreadCountChange(long userId, long cargoId, int unRead);
}
