/*
 * Shows a bottom dialog with two entries, work settings and rest settings. Each entry opens its
 * activity with the same work-setting response and then closes the dialog.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.QueryWorkSettingResp;

public class SelectSettingDialog extends BaseDialog {

    public SelectSettingDialog(final Context context, final QueryWorkSettingResp queryWorkSettingResp) {
        super(context, R.style.FentaDexDialogBase);
        setContentView(R.layout.dialog_select_setting);
        // The window layout is adjusted after the content view is set, so the dialog spans the
        // full width at the bottom of the screen.
        changeDialogStyle();
        // 工作设置
        findViewById(R.id.layout_work_setting_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The response is forwarded unchanged, and the dialog is dismissed right after
                // starting the activity, so it is gone when the user comes back.
                context.startActivity(WorkSettingActivity.buildIntent(context, queryWorkSettingResp));
                dismiss();
            }
        });
        // 休息设置
        findViewById(R.id.layout_rest_setting_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(RestSettingActivity.buildIntent(context, queryWorkSettingResp));
                dismiss();
            }
        });
    }

    /**
     * Both the window and its attributes are null-checked, and if either is missing the dialog
     * keeps its style's default size and position.
     */
    private void changeDialogStyle() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.BOTTOM;
                window.setAttributes(layoutParams);
            }
        }
    }

}
