/*
 * Stand-in for the host app's operation module: answers the operation data of a scene.
 */
package com.lorvonix.biz.operation;

public interface OperationDataCallback {
    void onSuccess(NoticeInfo noticeInfo);

    void onError(Throwable throwable);
}
