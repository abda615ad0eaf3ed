package com.lorvonix.lib.lib_im_service;

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.lib_im_service.data.AddImUserResponse;
import com.lorvonix.lib.lib_im_service.callback.IMMsgAllCountUpdateListener;
import com.lorvonix.lib.lib_im_service.callback.IMUserMsgCountUpdateListener;
import com.lorvonix.lib.lib_im_service.data.ChatResponse;
import com.lorvonix.lib.lib_im_service.data.InstantMsgResultResponse;
import com.lorvonix.lib.lib_im_service.data.MsgCountBean;

/** Stand-in for the host's IM data service, handed in through ApiManager. */
public interface IChatDataSourceService {
    void sendCallMessage(long cargoId, String userId);

    void getInstantMsg(long userId, YmmSilentCallback<InstantMsgResultResponse> callback);

    void getChatStatus(long cargoId, String userId, YmmSilentCallback<ChatResponse> callback);

    void add2SeedUser(YmmBizCallback<AddImUserResponse> callback);

    int getUserUnreadMsgCount(long userId);

    void registerUserMsgCountUpdateListener(long userId, IMUserMsgCountUpdateListener listener);

    void registerMsgCountUpdateListener(IMMsgAllCountUpdateListener listener);

    void unregisterMsgCountUpdateListener(IMMsgAllCountUpdateListener listener);

    MsgCountBean getGlobalMsgCountInfo();

    void setFirstIntoCargoChat(boolean first);

    void setFirstSetLeaveMessage(boolean first);
}
