/*
 * Runs one voice search round on a list page: it checks the voice permission, opens the library's
 * listening dialog, sends the recognized text to the server to be split into filter options, and
 * hands the parsed option to the registered callback. A single MediaPlayer plays every cue (start,
 * cancel, success, failure), so each play resets it before loading the next raw resource. The page
 * name, callback and time limits set on the instance are read by the later steps. An empty
 * recognition, or a failed or empty response, ends in a retry dialog that calls startListen again.
 * close releases the player and belongs at the end of the helper's use.
 */
package com.lorvonix.biz.cargomatch.common.list.list.voice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.util.listener.VoiceListener;
import com.lorvonix.biz.permission.PermissionCheck;
import com.lorvonix.biz.permission.PermissionType;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.NetworkUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.notification.YmmNotificationTools;
import com.lorvonix.lib.voice.widget.ResultCallBack;
import com.lorvonix.lib.voice.widget.VoiceWidgetManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VoiceHelper {

    private Context mContext;
    /**
     * Read at every log and tracking call, so a later setPageName changes the records from that
     * point on.
     */
    private String PAGE_NAME = "cargolist";
    /**
     * Longest listening time in milliseconds: the configured seconds times 1000.
     */
    private int maxTime;

    public VoiceHelper setPageName(String pageName) {
        PAGE_NAME = pageName;
        return this;
    }

    /**
     * Implemented by the page: onStart fires once listening begins, after the permission check,
     * and onResult receives the option parsed by the server.
     */
    public interface OnVoiceToOptionCallback {
        void onStart();

        void onResult(VoiceToOptionModel.Option option);
    }

    /**
     * When null, no start or success cue plays and the parsed option is dropped after
     * notifications resume.
     */
    private OnVoiceToOptionCallback mCallback;
    /**
     * Silence time in milliseconds after speech that ends listening; see getOverTime.
     */
    private int overTime;
    private String hintText;
    private String noResultText;

    /**
     * One player shared by every cue of this helper; created in the constructor and released in
     * close.
     */
    private MediaPlayer mediaPlayer;

    public static class VoicePlayer {
        /**
         * Source-only marker for the int cue codes that play accepts; it is not kept at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {

            int START = 0;
            int CANCEL = 1;
            int SUCCESS = 2;
            int FAILED = 3;
        }

        /**
         * Plays the raw sound for the given cue on the given player, and does nothing once the
         * context is no longer active.
         */
        public static void play(Context context, MediaPlayer mediaPlayer, @Type int type) {
            if (!LifecycleUtils.isActive(context)) {
                return;
            }
            int resId = -1;
            switch (type) {
                case Type.START:
                    resId = R.raw.voice_option_start;
                    break;
                case Type.CANCEL:
                    resId = R.raw.voice_option_cancel;
                    break;
                case Type.SUCCESS:
                    resId = R.raw.voice_option_success;
                    break;
                case Type.FAILED:
                    resId = R.raw.voice_option_fail;
                    break;
            }
            AssetFileDescriptor file = context.getResources().openRawResourceFd(resId);
            if (file == null) {
                return;
            }
            try {
                // The player is reused across cues, and MediaPlayer accepts a new data source only
                // from its idle state, so it must be reset first. The descriptor is closed once
                // the source is set, and prepare runs synchronously before start. Exceptions from
                // these steps are printed and not passed to the caller.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the voice widget's asynchronous init with the uploader's file path, then reads the
     * hint, the failure title and both time limits from dynamic config. For example, a
     * regFailOverTime of "20" gives maxTime 20000. A missing or non-numeric value makes parseInt
     * throw, and maxTime falls back to 15000.
     */
    public VoiceHelper(Context baseContext) {
        mContext = baseContext;
        mediaPlayer = new MediaPlayer();
        //初始化
        VoiceWidgetManager.getInstance().initAsync(baseContext, VoiceUploader.getInstance().getFilePath());

        hintText = CargoDynamicConfigDataSource.getInstance().getVoiceOption("clickVoiceButton");
        noResultText = CargoDynamicConfigDataSource.getInstance().getVoiceOption("regFailTitle");

        try {
            //默认 15秒
            maxTime = Integer.parseInt(CargoDynamicConfigDataSource.getInstance().getVoiceOption("regFailOverTime")) * 1000;
        } catch (Exception e) {
            maxTime = 15000;
        }
        overTime = getOverTime();
    }

    public VoiceHelper setVoiceToOptionCallback(OnVoiceToOptionCallback callback) {
        mCallback = callback;
        return this;
    }

    /**
     * 说话后结束语音监听事件
     * 结束监听时长、静音监听时长: 默认一秒
     */
    private int getOverTime() {
        // Example: a stopTimeTry of "2" gives 2000 ms. Any parse failure, including a null value,
        // returns 1000.
        try {
            //结束监听时长、静音监听时长: 默认一秒
            return Integer.parseInt(CargoDynamicConfigDataSource.getInstance().getVoiceOption("stopTimeTry")) * 1000;
        } catch (Exception e) {
            //默认一秒
            return 1000;
        }
    }

    /**
     * Voice search is offered only to a logged-in user and only when the config switch is on; the
     * login is checked first.
     */
    public boolean isOpen() {
        if (!ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
            return false;
        }
        return CargoDynamicConfigDataSource.getInstance().getVoiceSwitch();
    }

    /**
     * The player is not recreated afterwards, so this helper can no longer play cues after this
     * call.
     */
    public void close() {
        VoiceWidgetManager.getInstance().close();
        mediaPlayer.release();
    }

    /**
     * needTrack is false when the retry button calls this, so the voice-search tap is tracked only
     * on the first attempt. Without the voice permission, the method returns before any callback,
     * cue or dialog.
     */
    public void startListen(boolean needTrack) {
        if (needTrack) {
            String driverId = ApiManager.getImpl(AccountService.class).getUserId();
            CMModuleHelper.getTracker().tap(PAGE_NAME, "voicesearch")
                    .param("driver_id", driverId)
                    .region("cargoScreeningConditions")
                    .track();
        }
        boolean permission = ApiManager.getImpl(PermissionCheck.class)
                .checkAndAlertPermission(PermissionType.VOICE);
        if (!permission) {
            return;
        }
        //开始说话
        if (null != mCallback) {
            // Both onStart and the start cue depend on a registered callback.
            mCallback.onStart();
            VoicePlayer.play(mContext, mediaPlayer, VoicePlayer.Type.START);
        }
        YmmLogger.commonLog().page(PAGE_NAME).elementId("voicesearch_page1").view().enqueue();
        // Opens tracking record 200418 for the listening dialog. onResult and onPreCanceled both
        // close it with close(200418, 1).
        ApiManager.getImpl(DialogManagerService.class).tracker().pv(200418);
        //暂停铃声
        YmmNotificationTools.pauseNotifying();
        // Notification sounds stay paused until one of these happens: an option is delivered, the
        // network is found offline, the request fails, the listening dialog is cancelled, or the
        // no-result dialog is cancelled.
        // maxTime and overTime are both in milliseconds. The hint is passed twice, the second time
        // with line breaks removed.
        VoiceWidgetManager.getInstance().showFindCargoDialog(mContext, new ResultCallBack() {
            // Runs when the widget returns recognized text. The tracking record is closed before
            // the lifecycle check, so it is closed even when the page is no longer active.
            @Override
            public void onResult(String voiceText) {
                //结果返回
                YmmLogger.commonLog().page(PAGE_NAME).elementId("voicesearch_page3").view().param("voicemessage", voiceText).enqueue();
                ApiManager.getImpl(DialogManagerService.class).tracker().close(200418, 1);
                if (!LifecycleUtils.isActive(mContext)) {
                    return;
                }
                // When offline, no request is sent. The no-network dialog shows instead of the
                // retry dialog.
                if (!NetworkUtil.getInstance(mContext).isNetworkAvaible()) {
                    showNoNetWorkDialog();
                    //恢复铃声
                    YmmNotificationTools.resumeNotifying();
                    VoiceWidgetManager.getInstance().dismissDialog();
                    return;
                }


                // A null result is tracked as error 401, and an empty string as success code 0.
                // Both then take the no-result branch below.
                if (voiceText == null) {
                    VoiceListener.trackError(401, "语音识别失败", "语音识别失败：result == null", PAGE_NAME);
                } else {
                    VoiceListener.track(0, PAGE_NAME);
                }
                if (TextUtils.isEmpty(voiceText)) {
                    showNoResultDialog();
                    VoiceWidgetManager.getInstance().dismissDialog();
                    return;
                }

                Call<VoiceToOptionModel.VoiceToOption> call = VoiceToOptionModel.voiceToOption(voiceText);
                //网络调用
                call.enqueue(mContext, new Callback<VoiceToOptionModel.VoiceToOption>() {
                    @Override
                    public void onResponse(Call<VoiceToOptionModel.VoiceToOption> call, Response<VoiceToOptionModel.VoiceToOption> response) {
                        // The response is handled only while the context is active. The listening
                        // dialog is dismissed before any result dialog appears.
                        if (!LifecycleUtils.isActive(mContext)) {
                            return;
                        }
                        VoiceWidgetManager.getInstance().dismissDialog();
                        // An unsuccessful response, or a body without data, shows the retry
                        // dialog.
                        if (response == null || !response.isSuccessful()) {
                            showNoResultDialog();
                            return;
                        }
                        if (response.body() == null || response.body().getData() == null) {
                            showNoResultDialog();
                            return;
                        }
                        VoiceToOptionModel.Option option = response.body().getData();
                        //恢复铃声
                        YmmNotificationTools.resumeNotifying();
                        // Notifications resume before this check, so they resume even when no
                        // callback takes the option.
                        if (mCallback == null) {
                            return;
                        }
                        // Order: the success cue plays, the option is delivered, and then the
                        // recording is uploaded. The upload log joins the recognized text, the
                        // file address and the whole response body as JSON.
                        VoicePlayer.play(mContext, mediaPlayer, VoicePlayer.Type.SUCCESS);
                        mCallback.onResult(option);
                        VoiceToOptionModel.VoiceToOption body = response.body();
                        //上传录音
                        VoiceUploader.getInstance().uploadFile(new VoiceUploader.OnUploadCallback() {
                            @Override
                            public void onSuccess(String address) {
                                YmmLogger.commonLog().page(PAGE_NAME).view()
                                        .elementId("file_upload")
                                        .param("voice_result", voiceText)
                                        .param("voice_file_address", address)
                                        .param("voice_web_result", JsonUtil.toJson(body))
                                        .enqueue();
                            }

                            @Override
                            public void onFailed() {
                                // A failed recording upload is logged with error type 2.
                                logError(2);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<VoiceToOptionModel.VoiceToOption> call, Throwable t) {
                        // A transport failure dismisses the listening dialog and shows the retry
                        // dialog.
                        if (!LifecycleUtils.isActive(mContext)) {
                            return;
                        }
                        //恢复铃声
                        YmmNotificationTools.resumeNotifying();
                        VoiceWidgetManager.getInstance().dismissDialog();
                        showNoResultDialog();
                    }
                });

            }

            // The user cancelled before any result. The tracking record is closed, the cancel
            // cue plays and notification sounds resume.
            @Override
            public void onPreCanceled() {
                YmmLogger.commonLog().page(PAGE_NAME).elementId("voicesearch_page1_cancel_btn").tap().enqueue();
                ApiManager.getImpl(DialogManagerService.class).tracker().close(200418, 1);
                VoicePlayer.play(mContext, mediaPlayer, VoicePlayer.Type.CANCEL);
                //恢复铃声
                YmmNotificationTools.resumeNotifying();
            }
        }, hintText, hintText.replaceAll("\n", ""), maxTime, overTime);
    }


    /**
     * Writes an upload error record. type is the caller's error code, 2 for a failed recording
     * upload.
     */
    private void logError(int type) {
        YmmLogger.commonLog().page(PAGE_NAME).view().elementId("upload")
                .param("voice_error", type)
                .enqueue();
    }


    /**
     * Plain notice whose only button dismisses it. It does not restart listening.
     */
    private void showNoNetWorkDialog() {
        new XWAlertDialog.Builder(mContext)
                .setMessage("网络断开了，请连网后重试")
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Plays the failure cue and shows a non-cancelable dialog, so the user is expected to pick
     * retry or cancel. Retry calls startListen(false), which checks the permission again, pauses
     * notifications and opens a new listening dialog. Cancel closes tracking record 200419, plays
     * the cancel cue and resumes notifications. Record 200419 is opened by pv after show.
     */
    private void showNoResultDialog() {
        YmmLogger.commonLog().page(PAGE_NAME).elementId("voicesearch_page4").view().enqueue();
        VoicePlayer.play(mContext, mediaPlayer, VoicePlayer.Type.FAILED);
        new XWAlertDialog.Builder(mContext)
                .setTitle(noResultText)
                .setMessage("请靠近说话，尽量使用普通话")
                .setCancelable(false)
                .setPositiveButton("重新说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        YmmLogger.commonLog().page(PAGE_NAME).elementId("voicesearch_page4_restart_btn")
                                .tap().enqueue();
                        ApiManager.getImpl(DialogManagerService.class).tracker().tap(200419);

                        startListen(false);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        YmmLogger.commonLog().page(PAGE_NAME).elementId("voicesearch_page4_cancel_btn")
                                .tap().enqueue();
                        ApiManager.getImpl(DialogManagerService.class).tracker().close(200419, 1);
                        VoicePlayer.play(mContext, mediaPlayer, VoicePlayer.Type.CANCEL);
                        //恢复铃声
                        YmmNotificationTools.resumeNotifying();
                        dialog.dismiss();
                    }
                }).show();
        ApiManager.getImpl(DialogManagerService.class).tracker().pv(200419);
    }


}
