/*
 * Stand-in for the host app's operation module: the operation data of a scene and its Quincy
 * dialog.
 */
package com.lorvonix.biz.operation;

import android.content.Context;
import android.content.DialogInterface;

public interface OperationDataApi {
    void getOperationData(OperationDataCallback callback);

    void getOperationData(int sceneId, OperationDataCallback callback);

    void showQuincyDialog(Context context, NoticeInfo noticeInfo, DialogInterface.OnDismissListener listener);
}
