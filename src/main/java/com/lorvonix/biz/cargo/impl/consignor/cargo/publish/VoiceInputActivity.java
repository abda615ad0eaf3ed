/*
 * Runs a title-less, transparent screen that records one spoken query and returns the recognized
 * text to its caller as an Intent result. onCreate initializes the voice widget on a background
 * scheduler and posts the outcome to the handler, which calls startListener on success.
 * startListener checks the app's VOICE permission and RECORD_AUDIO, then opens the recognition
 * dialog. That dialog's callbacks and the no-voice retry dialog send result or cancel messages
 * back to the same handler. The handler fills the shared mBundle and, once it holds anything, sets
 * the result and finishes.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.biz.permission.PermissionCheck;
import com.lorvonix.biz.permission.PermissionType;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.notification.YmmNotificationTools;
import com.lorvonix.lib.permission.CilckListener;
import com.lorvonix.lib.permission.PermissionChecker;
import com.lorvonix.lib.schedulers.impl.Action;
import com.lorvonix.lib.schedulers.impl.MBSchedulers;
import com.lorvonix.lib.voice.widget.ResultCallBack;
import com.lorvonix.lib.voice.widget.VoiceWidgetManager;

import java.util.List;

public class VoiceInputActivity extends PluginInterceptActivity {
    private static final int MSG_CODE_INITIAL_FAILED = 0; // 初始化失败
    private static final int MSG_CODE_INITIAL_SUCCESS = 1; // 初始化成功
    private static final int MSG_CODE_RESULT_SUCCESS = -1; // 识别成功
    private static final int MSG_CODE_RESULT_CANCEL = 101; // 取消识别
    /**
     * Shared result extras. The handler only finishes when this holds something, so the
     * init-success message, which adds nothing, keeps the screen open. Entries are never removed
     * once put.
     */
    private Bundle mBundle = new Bundle();
    /**
     * Created with no Looper argument while the activity is constructed, so it handles messages on
     * the main thread, where Android builds activities. This brings the background init outcome
     * and the recognizer callbacks onto one thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CODE_INITIAL_SUCCESS:
                    startListener();
                    break;
                case MSG_CODE_INITIAL_FAILED:
                    mBundle.putString("result", "error");
                    mBundle.putInt("code", MSG_CODE_INITIAL_FAILED);
                    mBundle.putString("message", "语音未初始化");
                    break;
                case MSG_CODE_RESULT_CANCEL:
                    mBundle.putString("result", "cancel");
                    // The cancel outcome reports code 0, the same value as an initialization
                    // failure, so callers tell the two apart by the result string.
                    mBundle.putInt("code", MSG_CODE_INITIAL_FAILED);
                    mBundle.putString("message", "取消语音输入");
                    break;
                case MSG_CODE_RESULT_SUCCESS:
                    mBundle.putString("result", "success");
                    mBundle.putInt("code", MSG_CODE_RESULT_SUCCESS);
                    mBundle.putString("message", "语音输入处理成功");
                    mBundle.putString("voiceMessage", (String) msg.obj);
                    break;
            }
            if (!mBundle.isEmpty()) {
                Intent intent = new Intent();
                intent.putExtras(mBundle);
                // The activity result code is -1 (Activity.RESULT_OK) for every outcome, including
                // error and cancel, so callers must read the result extra rather than the result
                // code.
                setResult(MSG_CODE_RESULT_SUCCESS, intent);
                LogUtil.d("this is result ", mBundle.getString("message"));
                finish();
            }
        }
    };

    public static Intent buildIntent(Context context) {
        return new Intent(context, VoiceInputActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // VoiceWidgetManager.init runs off the main thread. Its boolean becomes code 1 or 0 and
        // goes to the handler, which starts listening only on 1.
        MBSchedulers.background().schedule(new Action() {
            @Override
            public void action() {
                int code = MSG_CODE_INITIAL_FAILED;
                boolean success = VoiceWidgetManager.getInstance().init(VoiceInputActivity.this);
                if (success) {
                    code = MSG_CODE_INITIAL_SUCCESS;
                }
                handler.sendEmptyMessage(code);
            }
        });
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("VoiceInputActivity");

    }

    /**
     * Runs two permission gates in order. The app-level VOICE check finishes the activity when it
     * returns false; then RECORD_AUDIO is requested at runtime. The no-voice dialog's retry button
     * also calls this method again.
     */
    public void startListener() {
        if (!ApiManager.getImpl(PermissionCheck.class).checkAndAlertPermission(PermissionType.VOICE)) {
            finish();
            return;
        }

        PermissionChecker.checkWithRequest(this, new com.lorvonix.lib.permission.Action() {

            @Override
            public void onGranted(List<String> allGrantedPermissions) {
                // Notifications stay paused while recording. They resume on a non-empty result, on
                // a cancel of the voice dialog or on the no-voice dialog's cancel button.
                YmmNotificationTools.pauseNotifying();
                VoiceWidgetManager.getInstance().showFindCargoDialog(VoiceInputActivity.this, new ResultCallBack() {
                    @Override
                    public void onResult(String text) {
                        // An empty result keeps notifications paused and the activity open. The
                        // no-voice dialog is shown and the recognition dialog dismissed, leaving
                        // the user to retry or cancel.
                        if (TextUtils.isEmpty(text)) {
                            showNoVoiceDialog();
                            VoiceWidgetManager.getInstance().dismissDialog();
                        } else {
                            VoiceWidgetManager.getInstance().dismissDialog();
                            YmmNotificationTools.resumeNotifying();
                            // The recognized text travels as msg.obj, and the handler stores it as
                            // the voiceMessage extra.
                            Message message = Message.obtain();
                            message.what = MSG_CODE_RESULT_SUCCESS;
                            message.obj = text;
                            handler.sendMessage(message);
                            VoiceWidgetManager.getInstance().close();
                        }
                    }

                    @Override
                    public void onPreCanceled() {
                        YmmNotificationTools.resumeNotifying();
                        handler.sendEmptyMessage(MSG_CODE_RESULT_CANCEL);
                        VoiceWidgetManager.getInstance().close();
                    }
                }, "请输入", "请输入", 15000, 1000);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                // Both choices on the denial dialog, going to settings or cancelling, just finish
                // the activity without setting a result.
                PermissionChecker.showDialogAfterDenied(VoiceInputActivity.this,
                        "开启录音权限以正常使用语音找货功能", new CilckListener() {
                            @Override
                            public void onGoSettings() {
                                finish();
                            }

                            @Override
                            public void onCanceled() {
                                finish();
                            }
                        });
            }
        }, new String[]{Manifest.permission.RECORD_AUDIO});

    }

    /**
     * Shown when recognition returns empty text. It cannot be dismissed by back or an outside
     * touch. Retry calls startListener again, which re-runs both permission checks; cancel resumes
     * notifications and sends the cancel message.
     */
    private void showNoVoiceDialog() {
        new XWAlertDialog.Builder(this)
                .setTitle("未匹配到搜索条件")
                .setMessage("请靠近说话，尽量使用普通话")
                .setCancelable(false)
                .setPositiveButton("重新说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 已经在弹窗中了，不需要关闭当前页面了，但是需要重新开启一遍录音
                        startListener();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        YmmNotificationTools.resumeNotifying();
                        dialog.dismiss();
                        handler.sendEmptyMessage(MSG_CODE_RESULT_CANCEL);
                    }
                })
                .show();
    }

}
