/*
 * Decides whether to show a guide asking the user to turn on app notifications, driven by the
 * dialog manager's payload for KEY_PATH. onSuccess parses an OpenNoticeTipResponse. The guide is
 * launched as NotifySwitchActivityDialog only if the response, the system notification state and a
 * server config switch all allow it; every rejecting branch calls closeDialog to release the
 * manager slot. onFailed shows nothing in either case.
 */
package com.lorvonix.biz.cargo.impl.common.enternotice;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.bean.OpenNoticeTipModel;
import com.lorvonix.biz.cargo.impl.bean.OpenNoticeTipResponse;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeOptimizeV4Config;
import com.lorvonix.biz.cargomatch.ui.notice.NotifySwitchActivityDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;

public class OpenNoticeTipCallback extends MBDialogBizDataCallback {

    public static final String TAG = OpenNoticeTipCallback.class.getSimpleName();
    public static final String KEY_PATH = "/cargo-notify-app/guide/getPushSwitchConfig";

    public OpenNoticeTipCallback(Activity activity) {
        super(activity, KEY_PATH);
    }

    @Override
    public void onSuccess(String keyPath, String json) {
        AppMethodBeat.i(223946);
        Ymmlog.i(TAG, "protocolKey = " + keyPath + "; json = " + json);
        // An empty key or payload returns without calling closeDialog.
        if (TextUtils.isEmpty(keyPath) || TextUtils.isEmpty(json)) {
            AppMethodBeat.o(223946);
            return;
        }

        if (KEY_PATH.equals(keyPath)) {
            Ymmlog.i(TAG, "KEY_PATH ===> ");
            showNoticeDialog(JsonUtil.fromJson(json, OpenNoticeTipResponse.class));
        }
        AppMethodBeat.o(223946);
    }

    @Override
    public void onFailed(int code) {
        AppMethodBeat.i(223947);
        // Both branches end without further action, so a failed delivery never shows the guide.
        if (!isLogin()) {
            // 未登录不检查
            AppMethodBeat.o(223947);
            return;
        }

        AppMethodBeat.o(223947);
    }

    public void showNoticeDialog(OpenNoticeTipResponse openNoticeTipResponse) {
        AppMethodBeat.i(223948);
        Ymmlog.i(TAG, "showNoticeDialog ===> ");

        //判断弹窗状态: Activity是否活跃/接口调用是否失败/数据是否为空/通知是否已开启/是否灰度且需要引导
        boolean isOpen = check();
        // The guide proceeds only if the activity is active, the response succeeded, data is
        // present, notifications are off, and both isGray and showGuide are true. Any single
        // failure releases the slot.
        if (!LifecycleUtils.isActive(mActivity)
                || !isSuccess(openNoticeTipResponse)
                || openNoticeTipResponse.getData() == null
                || isOpen
                || !openNoticeTipResponse.getData().isGray()
                || !openNoticeTipResponse.getData().showGuide()
                ) {

            closeDialog();
        } else {

            //显示通知引导页面
            Ymmlog.i(TAG, "showNoticeDialog === 内部");
            // A separate server config switch must also be on. When it is off, the slot is
            // released even though every response condition passed.
            if (SubscribeOptimizeV4Config.getConfig().getNoticeTipGray()) {
                showNoticeDialogContent(mActivity, openNoticeTipResponse.getData());
            } else {
                closeDialog();
            }
        }
        AppMethodBeat.o(223948);
    }

    public boolean check() {
        AppMethodBeat.i(223949);
        // areNotificationsEnabled is queried only from KITKAT (API 19) onward. Below that, the
        // method returns false, which counts as notifications off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean isOpened = NotificationManagerCompat.from(ContextUtil.get()).areNotificationsEnabled();
            AppMethodBeat.o(223949);
            return isOpened;
        }

        AppMethodBeat.o(223949);
        return false;
    }

    private void showNoticeDialogContent(Activity dialogActivity, OpenNoticeTipModel openNoticeTipModel) {
        AppMethodBeat.i(223950);
        // A null model or an inactive activity releases the slot instead of launching.
        if (!LifecycleUtils.isActive(dialogActivity) || openNoticeTipModel == null) {
            closeDialog();
            AppMethodBeat.o(223950);
            return;
        }

        Ymmlog.i(TAG, "showNoticeDialogContent isOpen= ");
        Intent intent = new Intent(dialogActivity, NotifySwitchActivityDialog.class);
        // NEW_TASK is set on the intent. The model and KEY_PATH travel as extras, under the names
        // "NotifyData" and "keyPath".
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("NotifyData", openNoticeTipModel);
        intent.putExtra("keyPath", KEY_PATH);
        Ymmlog.i(TAG, "showNoticeDialogContent isOpen= to start" + DriverCargoIntentBuilder.replacePackage(intent).toString());
        // replacePackage rewrites the intent's target package, and the intent is then started
        // through the plugin controller rather than by the activity directly.
        ApiManager.getImpl(IPluginController.class).startActivity(
                dialogActivity,
                DriverCargoIntentBuilder.replacePackage(intent));

        AppMethodBeat.o(223950);
    }


}
