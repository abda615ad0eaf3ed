package com.lorvonix.lib.lib_im_service.callback;

/** Stand-in for the IM service's listener of one user's unread count. */
public interface IMUserMsgCountUpdateListener {
    void onUserMsgCountStatus(long userId, int unReadMsgCount);
}
