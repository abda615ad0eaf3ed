package com.lorvonix.biz.operation.impl;

import android.content.Context;
import android.content.DialogInterface;

import com.lorvonix.biz.operation.NoticeInfo;
import com.lorvonix.biz.operation.OperationDataApi;
import com.lorvonix.biz.operation.OperationDataCallback;

/**
 * Plain stand-in for the host's operation (marketing) data, which is not rebuilt: there is no
 * operation notice for any scene, so every request answers an error and no notice dialog shows.
 */
public class HostOperationDataApi implements OperationDataApi {
    @Override
    public void getOperationData(OperationDataCallback callback) {
        callback.onError(new IllegalStateException("no operation data"));
    }

    @Override
    public void getOperationData(int sceneId, OperationDataCallback callback) {
        callback.onError(new IllegalStateException("no operation data for scene " + sceneId));
    }

    @Override
    public void showQuincyDialog(Context context, NoticeInfo noticeInfo, DialogInterface.OnDismissListener listener) {
    }
}
