// Stand-in for the maker's remote-UI library class
// com.lorvonix.lib.commonbusiness.merge.ui.remoteui.RemoteActionHelper: runs the action of a button that
// the back end describes: its address is routed and opened, or its dialog shown; then the caller's
// listener and callback run.
package com.lorvonix.lib.commonbusiness.merge.ui.remoteui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.bean.data.DlgData;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.scheme.Router;

public final class RemoteActionHelper {
    private RemoteActionHelper() {
    }

    public static void exeBtnAction(Activity activity, ButtonData button, ExeActionListener listener) {
        exeBtnAction(activity, button, null, listener, 0, null);
    }

    public static void exeBtnAction(Activity activity, ButtonData button, ExeActionListener listener, int requestCode) {
        exeBtnAction(activity, button, null, listener, requestCode, null);
    }

    public static void exeBtnAction(Activity activity, ButtonData button, CommonLogBuilder clickLog,
                                    ExeActionListener listener, int requestCode, ExecuteCallback callback) {
        if (button == null) {
            return;
        }
        if (clickLog != null) {
            clickLog.param("button", button.getText()).enqueue();
        }
        if (!TextUtils.isEmpty(button.action)) {
            Intent intent = Router.route(activity, Uri.parse(button.action));
            if (intent != null) {
                if (requestCode > 0) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivity(intent);
                }
            }
        } else if (!TextUtils.isEmpty(button.dialogData)) {
            RemoteUIHelper.showDlg(activity, JsonUtil.fromJson(button.dialogData, DlgData.class),
                    null, null, listener, requestCode, callback);
        }
        if (listener != null) {
            listener.exeAction(button);
        }
        if (callback != null) {
            callback.onExecute(button);
        }
    }
}
