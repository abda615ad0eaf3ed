/*
 * Checks the RECORD_AUDIO permission for voice calls and, when it is missing, shows a guide dialog
 * whose confirm button runs the runtime request. A flag in the "permission" key-value store of the
 * "app" module records that a request has been made. onGranted sets the flag, and onDenied reads
 * it, so the system settings page opens only on a later denial that is permanent. Callers must act
 * on the boolean result straight away, because the outcome of the request arrives asynchronously
 * through the dialog.
 */
package com.lorvonix.biz.cargo.impl.mht.util;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;

import com.mb.framework.CoreContext;
import com.mb.framework.MBModule;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.push.OSUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.permission.MbPermission;
import com.lorvonix.lib.permission.RequestResult;
import com.lorvonix.lib.permission.SettingListener;

import java.util.List;

public class VoiceCallPermissionUtil {
    private static final String TAG = "VoiceCallPermissionUtil";

    /**
     * Module context whose "permission" key-value store holds the per-permission flags written by
     * the guide dialog.
     */
    private static final CoreContext coreContext = MBModule.of("app");
    //录音权限
    private static final String REQUEST_RECORD_AUDIO_PERMISSION_VOICE_CALL = "request_record_audio_permission_voice_call";
    /**
     * Holds only the result of the latest checkPermissionAndShowDialog call; checkPermission does
     * not update it.
     */
    private static boolean hasRecordAudioPermission = false;

    public static boolean checkPermission(Context context) {
        return MbPermission.checkWithOutRequest(context, new String[]{Manifest.permission.RECORD_AUDIO});
    }

    /**
     * Returns the current grant state without waiting. When it returns false, the guide dialog is
     * already on screen and the caller has to try again after the user responds.
     */
    public static boolean checkPermissionAndShowDialog(Context context) {
        hasRecordAudioPermission = MbPermission.checkWithOutRequest(context, new String[]{Manifest.permission.RECORD_AUDIO});
        if (!hasRecordAudioPermission) {
            Ymmlog.i(TAG, "requestPermission");
            showPermissionGuideDialog(context, context.getString(R.string.voice_call_rationale_permission_voice_record),
                    REQUEST_RECORD_AUDIO_PERMISSION_VOICE_CALL, Manifest.permission.RECORD_AUDIO);
        }
        return hasRecordAudioPermission;
    }

    public static void showPermissionGuideDialog(final Context context, String content, final String kvStoragePermission,
                                                 final String... permissions) {
        // The message is the app name followed by the content text, and the cancel button only
        // closes the dialog.
        new XWAlertDialog.Builder(context)
                .setMessage(OSUtils.getAppName(context) + content)
                .setPositiveButton(context.getString(R.string.voice_call_btn_permission_set), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MbPermission.with(context).request(new RequestResult() {
                            @Override
                            public void onGranted(List<String> allGranted) {
                                coreContext.kvStorage("permission").put(kvStoragePermission, true);
                            }

                            @Override
                            public void onDenied(List<String> allDenied, List<String> deniedAlways) {
                                // The stored flag defaults to false, so the first denial never
                                // opens settings.
                                boolean hadRequested = (Boolean) coreContext.kvStorage("permission").get(kvStoragePermission, Boolean.FALSE);
                                // 已请求过且被永久拒绝时引导去设置页
                                if (!CollectionUtil.isNotEmpty(deniedAlways) || !hadRequested) {
                                    coreContext.kvStorage("permission").put(kvStoragePermission, true);
                                    return;
                                }
                                // Returning from settings is not handled, so the caller has to
                                // check the permission again on its own.
                                MbPermission.goToSettings(context, new SettingListener() {
                                    @Override
                                    public void onBack() {

                                    }
                                });
                            }
                        }, permissions);
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel), null)
                .show();
    }
}
