/*
 * A dialog that asks the user to turn on notifications and can open the system notification
 * settings for this app. The close icon only dismisses the dialog and tells the listener. The
 * confirm button dismisses it, requests the settings screen, and then tells the listener. The
 * static helper picks one of three intents by Android version and can be called without the
 * dialog.
 */
package com.mb.cargomatch.common.ui.components;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mb.cargomatch.R;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;

public class NotificationAlertDialog extends BaseDialog {
    private ImageView mIvCancel;
    private Button mBtnConfirm;
    private INotificationAlertDialogListener mListener;

    public NotificationAlertDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_notification_switch);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        mIvCancel = findViewById(R.id.iv_cancel);
        mBtnConfirm = findViewById(R.id.btn_just_open);

        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                enterNotificationSettingActivity(getContext());
                if (mListener != null) {
                    mListener.onPositiveClick();
                }
            }
        });
    }


    /**
     * Holds one listener; a later call replaces the earlier one, and null means no callbacks.
     */
    public void setNotificationAlertDialogListener(INotificationAlertDialogListener listener) {
        this.mListener = listener;
    }

    public interface INotificationAlertDialogListener {
        void onPositiveClick();

        void onNegetiveClick();
    }

    /**
     * 跳转到进入通知设置的Activity
     */
    public static void enterNotificationSettingActivity(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = buildAppNotificationSettingsIntent_P(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent = buildAppNotificationSettingsIntent_L(context);
        } else {
            intent = buildAppDetailSettingsIntent(context);
        }
        if (!(context instanceof Activity)) {
            //如果是activity之外调起activity,需要添加flag
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            ToastUtil.showToast(context, "跳转失败，请去设置中找到示例应用并开启通知开关");
        }
    }

    //低版本 使用应用详情跳转
    private static Intent buildAppDetailSettingsIntent(Context context) {
        // The package scheme URI names this app, so the settings screen opens on this app's detail
        // page.
        Uri uri = Uri.parse("package:" + context.getPackageName());
        return new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

    //Android 5.0+ 进入应用通知页面
    private static Intent buildAppNotificationSettingsIntent_L(Context context) {
        // The action and extras are given as literal strings; this path passes both the package
        // name and the uid.
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        return intent;
    }

    //Android API 26 跳转到更高版本的系统 进入应用通知页面
    private static Intent buildAppNotificationSettingsIntent_P(Context context) {
        // Only the package name is passed on this path; no uid is added.
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        return intent;
    }
}
