package com.lorvonix.lib.lib_im_service.impl;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.lib_im_service.IChatConversationService;
import com.lorvonix.lib.lib_im_service.IChatDataSourceService;
import com.lorvonix.lib.lib_im_service.IChatHelpService;
import com.lorvonix.lib.lib_im_service.callback.IMMsgAllCountUpdateListener;
import com.lorvonix.lib.lib_im_service.callback.IMUserMsgCountUpdateListener;
import com.lorvonix.lib.lib_im_service.callback.OnCargoMsgUnreadCountChangeListener;
import com.lorvonix.lib.lib_im_service.data.AddImUserResponse;
import com.lorvonix.lib.lib_im_service.data.CargoInfoChatData;
import com.lorvonix.lib.lib_im_service.data.ChatResponse;
import com.lorvonix.lib.lib_im_service.data.InstantMsgResultResponse;
import com.lorvonix.lib.lib_im_service.data.MsgCountBean;

/**
 * Plain stand-in for the host's IM (the chat server and its pages are not rebuilt): the user has no
 * IM account and no unread messages, messages sent are log lines, requests to the IM server are not
 * answered (the instant-message query ends without an answer), and the conversation page is an
 * empty page. Listeners are kept but never told.
 */
public class HostImService implements IChatDataSourceService, IChatHelpService, IChatConversationService {
    private static final String TAG = "HostIm";

    @Override
    public void sendCallMessage(long cargoId, String userId) {
        Log.i(TAG, "call message for cargo " + cargoId + " to " + userId);
    }

    @Override
    public void getInstantMsg(long userId, YmmSilentCallback<InstantMsgResultResponse> callback) {
        callback.onComplete(null);
    }

    @Override
    public void getChatStatus(long cargoId, String userId, YmmSilentCallback<ChatResponse> callback) {
    }

    @Override
    public void add2SeedUser(YmmBizCallback<AddImUserResponse> callback) {
    }

    @Override
    public int getUserUnreadMsgCount(long userId) {
        return 0;
    }

    @Override
    public void registerUserMsgCountUpdateListener(long userId, IMUserMsgCountUpdateListener listener) {
    }

    @Override
    public void registerMsgCountUpdateListener(IMMsgAllCountUpdateListener listener) {
    }

    @Override
    public void unregisterMsgCountUpdateListener(IMMsgAllCountUpdateListener listener) {
    }

    @Override
    public MsgCountBean getGlobalMsgCountInfo() {
        return new MsgCountBean();
    }

    @Override
    public void setFirstIntoCargoChat(boolean first) {
    }

    @Override
    public void setFirstSetLeaveMessage(boolean first) {
    }

    @Override
    public boolean isHaveImAccount() {
        return false;
    }

    @Override
    public int getCargoUnreadCount(long userId, long cargoId) {
        return 0;
    }

    @Override
    public void registerCargoMsgUnreadCountListener(long userId, long cargoId, OnCargoMsgUnreadCountChangeListener listener) {
    }

    @Override
    public void unregisterCargoMsgUnreadCountListener(long userId, long cargoId, OnCargoMsgUnreadCountChangeListener listener) {
    }

    @Override
    public void initIMVoice(Context context) {
    }

    @Override
    public void closeIMVoice() {
    }

    @Override
    public Fragment getCargoConversationFragment(Context context, CargoInfoChatData chatData) {
        return new Fragment();
    }
}
