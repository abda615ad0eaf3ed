/*
 * Dialog that asks the user to enable notifications. The close icon dismisses it and calls the
 * listener's negative callback. The confirm button dismisses it, opens this app's system
 * notification settings, and then calls the positive callback. The static
 * enterNotificationSettingActivity can also be used alone, and it picks a settings intent by
 * Android version.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;

/**
 * 通知开关提示框，引导用户去设置中开启通知
 */
public class NotificationAlertDialog extends BaseDialog {

    private ImageView mIvCancel;
    private Button mBtnConfirm;

    private INotificationAlertDialogListener mListener;

    public NotificationAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_notification_switch);
        // A touch outside the dialog does not dismiss it, so the buttons are the intended way out.
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * Must run after setContentView, because the views are looked up from the layout set there.
     */
    private void initView() {
        mIvCancel = findViewById(R.id.iv_cancel);
        mBtnConfirm = findViewById(R.id.btn_just_open);

        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss before calling the listener, and the listener may be null.
                dismiss();
                if (mListener != null) {
                    mListener.onNegetiveClick();
                }
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The settings screen is launched before onPositiveClick runs.
                enterNotificationSettingActivity(getContext());
                if (mListener != null) {
                    mListener.onPositiveClick();
                }
            }
        });
    }

    public void setNotificationAlertDialogListener(INotificationAlertDialogListener listener) {
        mListener = listener;
    }

    public interface INotificationAlertDialogListener {
        void onPositiveClick();

        void onNegetiveClick();
    }

    /**
     * 跳转到通知设置界面
     */
    public static void enterNotificationSettingActivity(Context context) {
        Intent intent;
        // API 26 and up uses the public action with EXTRA_APP_PACKAGE. API 21 to 25 uses the
        // string action with package and uid extras. Older versions fall back to the app details
        // page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = buildAppNotificationSettingsIntent_P(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent = buildAppNotificationSettingsIntent_L(context);
        } else {
            intent = buildAppDetailSettingsIntent(context);
        }
        // 非Activity的Context启动页面需添加新任务标记
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If no activity handles the intent, a toast tells the user to turn notifications on by
        // hand instead of throwing.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "跳转失败，请去设置中找到运满满并开启通知开关");
        }
    }

    private static Intent buildAppDetailSettingsIntent(Context context) {
        // The "package:" URI names this app, so the details page opens for it.
        Uri uri = Uri.parse("package:" + context.getPackageName());
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

    private static Intent buildAppNotificationSettingsIntent_L(Context context) {
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        return intent;
    }

    private static Intent buildAppNotificationSettingsIntent_P(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        return intent;
    }
}
