package com.lorvonix.lib.lib_im_service.callback;

import com.lorvonix.lib.lib_im_service.data.MsgCountBean;

/** Stand-in for the IM service's listener of all message counts. */
public interface IMMsgAllCountUpdateListener {
    void onAllMsgCountStatus(MsgCountBean msgCountBean);
}
