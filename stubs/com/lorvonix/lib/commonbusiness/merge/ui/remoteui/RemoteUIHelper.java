// Stand-in for the maker's remote-UI library class
// com.lorvonix.lib.commonbusiness.merge.ui.remoteui.RemoteUIHelper: shows a dialog that the back end
// describes (DlgData); each of its buttons closes it and runs its action through RemoteActionHelper.
package com.lorvonix.lib.commonbusiness.merge.ui.remoteui;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.bean.data.DlgData;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;

import java.util.List;

public final class RemoteUIHelper {
    private RemoteUIHelper() {
    }

    public static boolean showDlg(Activity activity, DlgData data) {
        return showDlg(activity, data, null, null, null, 0, null);
    }

    /** The dialog described by this JSON (a DlgData). */
    public static boolean showDlg(Activity activity, String dlgDataJson) {
        return !TextUtils.isEmpty(dlgDataJson)
                && showDlg(activity, JsonUtil.fromJson(dlgDataJson, DlgData.class), null, null, null, 0, null);
    }

    public static boolean showDlg(Activity activity, DlgData data, CommonLogBuilder showLog, CommonLogBuilder clickLog) {
        return showDlg(activity, data, showLog, clickLog, null, 0, null);
    }

    /** Shows the dialog; false when there is nothing to show or the activity is gone. */
    public static boolean showDlg(final Activity activity, DlgData data, CommonLogBuilder showLog,
                                  final CommonLogBuilder clickLog, final ExeActionListener listener,
                                  final int requestCode, final ExecuteCallback callback) {
        if (data == null || !LifecycleUtils.isActive(activity)
                || (TextUtils.isEmpty(data.getTitle()) && TextUtils.isEmpty(data.getMessage()))) {
            return false;
        }
        InfoDialogBuilder builder = MBCommonDialogHelper.info()
                .setTitle(RichTextUtil.rich(data.getTitle()))
                .setContent(RichTextUtil.rich(data.getMessage()))
                .setContentGravity(data.getAndroidMessageGravity())
                .setCancelable(data.isCancelable())
                .setCancelableOnTouchOutside(data.isCancelable())
                .isNeedShowX(data.isShowClose());
        List<ButtonData> buttons = data.getButtons();
        if (buttons != null) {
            for (int i = 0; i < buttons.size(); i++) {
                final ButtonData button = buttons.get(i);
                boolean last = i == buttons.size() - 1;
                builder.addButton(last ? new PositiveButton() {
                    @Override
                    public String buttonText() {
                        return button.getText();
                    }

                    @Override
                    public int backgroundColor() {
                        return colorOr(button.getBackgroundColor(), super.backgroundColor());
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        dialog.dismiss();
                        RemoteActionHelper.exeBtnAction(activity, button, clickLog, listener, requestCode, callback);
                    }
                } : new NegativeButton() {
                    @Override
                    public String buttonText() {
                        return button.getText();
                    }

                    @Override
                    public int backgroundColor() {
                        return colorOr(button.getBackgroundColor(), super.backgroundColor());
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        dialog.dismiss();
                        RemoteActionHelper.exeBtnAction(activity, button, clickLog, listener, requestCode, callback);
                    }
                });
            }
        }
        builder.build(activity).show();
        if (showLog != null) {
            showLog.enqueue();
        }
        return true;
    }

    private static int colorOr(String color, int fallback) {
        try {
            return TextUtils.isEmpty(color) ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
