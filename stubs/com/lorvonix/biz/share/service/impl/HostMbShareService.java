package com.lorvonix.biz.share.service.impl;

import android.content.Context;
import android.view.View;

import com.lorvonix.biz.share.bean.ShareBuilder;
import com.lorvonix.biz.share.bean.ShareInfoBean;
import com.lorvonix.biz.share.callback.ShareResultCallback;
import com.lorvonix.biz.share.service.ShareParams;
import com.solnorix.phantom.communication.PhantomService;
import com.solnorix.phantom.communication.RemoteMethod;

import java.util.List;

/**
 * Plain stand-in for the host's share panel as a PhantomService ("MbShareService"), served as the
 * share module's stand-in is: the messaging apps that a share goes to are not rebuilt, so every
 * share fails and tells its callback so; there is no panel to close.
 */
@PhantomService(name = "MbShareService", version = 1)
public class HostMbShareService {

    @RemoteMethod(name = "shareWithInfoList")
    public void shareWithInfoList(Context context, List<ShareInfoBean> list, ShareResultCallback callback, int shareScene, String msgId) {
        fail(callback);
    }

    @RemoteMethod(name = "shareWithHeaderView")
    public void shareWithHeaderView(Context context, List<ShareInfoBean> list, ShareResultCallback callback, int shareScene, String msgId, View headerView) {
        fail(callback);
    }

    @RemoteMethod(name = "shareWithScreenshot")
    public void shareWithScreenshot(Context context, List<ShareInfoBean> list, ShareResultCallback callback, int shareScene, String msgId, View headerView, String title) {
        fail(callback);
    }

    @RemoteMethod(name = "share")
    public void share(ShareParams params) {
        fail(params.getCallback());
    }

    @RemoteMethod(name = "share")
    public void share(ShareBuilder builder) {
        fail(builder.getShareResultCallback());
    }

    @RemoteMethod(name = "closeSharePanel")
    public void closeSharePanel() {
    }

    private static void fail(ShareResultCallback callback) {
        if (callback != null) {
            callback.onShareFail();
        }
    }
}
