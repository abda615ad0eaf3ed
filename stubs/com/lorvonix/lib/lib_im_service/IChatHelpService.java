package com.lorvonix.lib.lib_im_service;

import android.content.Context;
import com.lorvonix.lib.lib_im_service.callback.OnCargoMsgUnreadCountChangeListener;

/** Stand-in for the host's IM helper service, handed in through ApiManager. */
public interface IChatHelpService {
    boolean isHaveImAccount();

    int getCargoUnreadCount(long userId, long cargoId);

    void registerCargoMsgUnreadCountListener(long userId, long cargoId, OnCargoMsgUnreadCountChangeListener listener);

    void unregisterCargoMsgUnreadCountListener(long userId, long cargoId, OnCargoMsgUnreadCountChangeListener listener);

    void initIMVoice(Context context);

    void closeIMVoice();
}
