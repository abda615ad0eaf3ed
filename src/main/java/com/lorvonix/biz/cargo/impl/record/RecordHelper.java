/*
 * Connects the recording upload service to the alert dialogs: addRecordUploadListener registers a
 * status listener, and each status picks one path. Status 1 stores the service's ActionCallback,
 * fetches dialog text from the server and opens RecordAlertActivity as a type 2 permission dialog.
 * Statuses 2 and 3 read a start or end hint from webJson and open a type 1 notice. Other statuses
 * are only logged.
 */
package com.lorvonix.biz.cargo.impl.record;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mb.lib.recording.upload.service.ActionCallback;
import com.mb.lib.recording.upload.service.RecordingStatusListener;
import com.mb.lib.recording.upload.service.RecordingUploadService;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;

public class RecordHelper {

    private static final String TAG = "RecordHelper";

    public void addRecordUploadListener() {
        Ymmlog.i(TAG, "addRecordUploadListener");
        RecordingUploadService recordingUploadService = ApiManager.getImpl(RecordingUploadService.class);
        Ymmlog.i(TAG, "recordingUploadService" + recordingUploadService);
        // Nothing is registered when no RecordingUploadService implementation is available.
        if (recordingUploadService == null) {
            return;
        }
        recordingUploadService.registerRecordingStatusListener(new RecordingStatusListener() {
            @Override
            public void onStatusChanged(int status, String webJson, ActionCallback actionCallback) {
                Ymmlog.i(TAG, "status" + status);
                Ymmlog.i(TAG, "webJson" + webJson);
                switch (status) {
                    // The callback must be stored before the dialog opens, because
                    // RecordAlertActivity reads it from RecordActionCallback when the user
                    // answers.
                    case 1:
                        RecordActionCallback.setActionCallback(actionCallback);
                        recordNoPermission();
                        break;
                    case 2:
                        // An empty webJson skips the alert entirely, for status 3 as well.
                        if (!TextUtils.isEmpty(webJson)) {
                            recordAlert(status, webJson);
                        }
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(webJson)) {
                            recordAlert(status, webJson);
                        }
                        break;
                }
            }
        });
    }
    public void recordAlert(int status, String webJson) {
        String alertMsg = "";
        try {
            // Parse errors are swallowed and leave alertMsg empty, so the method returns without a
            // dialog; valid JSON missing the needed hint also shows nothing.
            RecordDialogAlertBean recordDialogAlertBean = new Gson().fromJson(webJson, RecordDialogAlertBean.class);
            if (recordDialogAlertBean == null) {
                return;
            }
            // Status 2 takes the start hint and status 3 the end hint; any other status leaves
            // alertMsg empty.
            if (status == 2) {
                alertMsg = recordDialogAlertBean.getStartHint();
            } else if (status == 3) {
                alertMsg = recordDialogAlertBean.getEndHint();
            }
        } catch (Exception e) {

        }
        Ymmlog.i(TAG, "alertMsg" + alertMsg);
        if (TextUtils.isEmpty(alertMsg)) {
            return;
        }
        try {
            Intent intent = new Intent(PluginCargoContextUtil.get(), RecordAlertActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("content", alertMsg);
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity context;
            // setting it keeps the launch valid whatever PluginCargoContextUtil.get() returns.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The launch goes through IPluginController; any exception is swallowed and no dialog
            // appears.
            ApiManager.getImpl(IPluginController.class).startActivity(PluginCargoContextUtil.get(), intent);
        } catch (Exception e) {

        }
    }

    public void recordNoPermission() {
        RecordService service = ServiceManager.getService(RecordService.class);
        service.getNoPermissionAlertInf(new EmptyRequest())
                .enqueue(new YmmSilentCallback<RecordDialogNoPermissionDialogBean>() {
                    @Override
                    public void onBizSuccess(RecordDialogNoPermissionDialogBean result) {
                        // Uses the server's title and hint from data_2 when present; a missing
                        // result or data_2, or any network error, passes empty strings so
                        // noPermissionAlert supplies its default message.
                        if (result != null && result.getData_2() != null) {
                            RecordDialogNoPermissionDialogBean.Data data_2 = result.getData_2();
                            noPermissionAlert(data_2.getTitle(), data_2.getHint());
                        } else {
                            noPermissionAlert("", "");
                        }
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        noPermissionAlert("", "");
                    }

                });
    }
    public void noPermissionAlert(String title, String alertMsg) {
        // An empty hint is replaced by the built-in message; an empty title is passed through
        // unchanged.
        if (TextUtils.isEmpty(alertMsg)) {
            alertMsg = "当前有未完成的跟车订单，为了保障您与跟车人员的人身安全，行程过程中需要全程录音，请您在运输过程中持续开启麦克风权限";
        }
        try {
            Intent intent = new Intent(PluginCargoContextUtil.get(), RecordAlertActivity.class);
            intent.putExtra("type", "2");
            intent.putExtra("title", title);
            intent.putExtra("content", alertMsg);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ApiManager.getImpl(IPluginController.class).startActivity(PluginCargoContextUtil.get(), intent);
        } catch (Exception e) {

        }
    }
}
