/*
 * Wraps the voice widget to capture one spoken search phrase. startListener checks the voice
 * permission, pauses notifications and shows the capture dialog, then passes a non-empty result or
 * a cancel to the registered OnVoiceInputListener. An empty result opens a retry dialog whose
 * retry button calls startListener again with the saved Config. init only starts the widget's
 * asynchronous setup.
 */
package com.solnorix.phantom.plugin.ymm.cargo.help;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.lorvonix.biz.permission.PermissionCheck;
import com.lorvonix.biz.permission.PermissionType;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.notification.YmmNotificationTools;
import com.lorvonix.lib.voice.widget.ResultCallBack;
import com.lorvonix.lib.voice.widget.VoiceWidgetManager;

public class VoiceHelper {
    private Context mContext;
    /**
     * Kept from the last startListener call so the no-result dialog can read its title and pass
     * the same Config back on retry.
     */
    private Config mConfig;
    private OnVoiceInputListener mListener;

    public VoiceHelper(Context context) {
        mContext = context;
    }

    public void init() {
        VoiceWidgetManager.getInstance().initAsync(mContext);
    }

    public void startListener(Config config) {
        // Stored before the permission check, so mConfig is updated even when startListener
        // returns early without showing anything.
        mConfig = config;
        if (!ApiManager.getImpl(PermissionCheck.class).checkAndAlertPermission(PermissionType.VOICE)) {
            return;
        }
        // Notifications stay paused until a non-empty result arrives, the voice dialog is
        // cancelled or the no-result dialog is cancelled.
        YmmNotificationTools.pauseNotifying();
        VoiceWidgetManager.getInstance().showFindCargoDialog(mContext, new ResultCallBack() {
            @Override
            public void onResult(String collectContext) {
                // An empty or null result leaves notifications paused and does not call the
                // listener. It shows the retry dialog before dismissing the capture dialog.
                if (TextUtils.isEmpty(collectContext)) {
                    showNoVoiceDialog();
                    VoiceWidgetManager.getInstance().dismissDialog();
                    return;
                }
                // For a non-empty result, the dialog is dismissed and notifications resumed before
                // the listener runs, and the widget is closed afterwards.
                VoiceWidgetManager.getInstance().dismissDialog();
                YmmNotificationTools.resumeNotifying();
                if (mListener != null) {
                    mListener.onResult(collectContext);
                }
                VoiceWidgetManager.getInstance().close();
            }

            @Override
            public void onPreCanceled() {
                YmmNotificationTools.resumeNotifying();
                if (mListener != null) {
                    mListener.onCancel();
                }
                VoiceWidgetManager.getInstance().close();
            }
        }, config.preHintText, config.hintText, 15 * 1000, 1000);
    }

    public void close() {
        VoiceWidgetManager.getInstance().close();
    }

    private void showNoVoiceDialog() {
        // The dialog can't be cancelled, so the user must press a button. Only the negative button
        // resumes notifications here; retry pauses them again through startListener.
        new XWAlertDialog.Builder(mContext)
                .setTitle(mConfig.noResultTitle)
                .setMessage("请靠近说话，尽量使用普通话")
                .setCancelable(false)
                .setPositiveButton("重新说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startListener(mConfig);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        YmmNotificationTools.resumeNotifying();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static class Config {
        private String noResultTitle = "未匹配到搜索条件";
        private String preHintText = "试试这么说：\n" +
                "全程高速";
        private String hintText = "试试这么说：\n" +
                "全程高速";

        /**
         * Blank or null arguments keep the defaults. For example, createVoiceConfig("", "x") keeps
         * the default preHintText and sets hintText to "x". noResultTitle always keeps its
         * default.
         */
        public static Config createVoiceConfig(String preHintText, String hintText) {
            Config config = new Config();
            if (!TextUtils.isEmpty(preHintText)) {
                config.preHintText = preHintText;
            }
            if (!TextUtils.isEmpty(hintText)) {
                config.hintText = hintText;
            }
            return config;
        }
    }

    public void setOnVoiceInputListener(OnVoiceInputListener listener) {
        mListener = listener;
    }


    public interface OnVoiceInputListener {
        void onResult(String textResult);

        void onCancel();
    }
}
