/*
 * Static UI helpers for Android views and contexts: temporarily disabling a view and re-enabling
 * it from a delayed Handler message, showing toasts and simple alert dialogs, hiding or showing
 * the soft keyboard, and building or launching dial and camera intents. The dial and toast helpers
 * work together: sendToCall checks the number with the private regex matcher and reports each
 * failure through showToast. Before showing a toast, showToast swaps in the context returned by a
 * registered IPluginController, if there is one.
 */
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IPluginController;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UiTools {

    /**
     * 大陆电话号码
     */
    private static final String REG_NUM_PHONE = "[0-9]{3,12}";

    /**
     * Re-enables a view when its message arrives; the view is held weakly so a pending message
     * does not keep it alive, and a view that has been collected is skipped.
     */
    private static class DelayEnableHandler extends Handler {

        private WeakReference<View> mViewRef;

        public DelayEnableHandler(View enableView) {
            mViewRef = new WeakReference<View>(enableView);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            if (mViewRef != null && mViewRef.get() != null) {
                mViewRef.get().setEnabled(true);
            }
        }
    }

    /**
     * 控件变灰后，延迟enable
     *
     * @param view 所有继承View的控件
     */
    public static void delayEnable(View view) {
        delayEnable(view, 300);
    }

    /**
     * The Handler uses the no-argument constructor, so it is bound to the calling thread's Looper;
     * the view is re-enabled after delay milliseconds.
     */
    public static void delayEnable(View view, int delay) {
        view.setEnabled(false);
        DelayEnableHandler delayEnableHandler = new DelayEnableHandler(view);
        delayEnableHandler.sendEmptyMessageDelayed(0, delay);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, CharSequence msg) {
        IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
        // When no IPluginController implementation is registered, the caller's context is used as
        // given.
        if (pluginController != null) {
            context = pluginController.getHostContext(context.getApplicationContext());
        }
        ToastUtil.showToast(context, msg);
    }

    public static void showSimpleAlert(String msg, Context context) {
        // Returns without showing a dialog when LifecycleUtils reports the context inactive.
        if (!LifecycleUtils.isActive(context)) {
            return;
        }
        XWAlertDialog xwAlertDialog = XWAlertDialog.simpleAlert(context, msg,
            "simpleAlertDialog1");
        xwAlertDialog.show();
    }

    public static void showSimpleAlert(int msgId, Context context) {
        if (!LifecycleUtils.isActive(context)) {
            return;
        }
        XWAlertDialog xwAlertDialog = XWAlertDialog
            .simpleAlert(context, context.getString(msgId), "simpleAlertDialog");
        xwAlertDialog.show();
    }

    /**
     * 隐藏虚拟键盘 Input
     */
    public static void hideSoftInputWindow(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(
            Context.INPUT_METHOD_SERVICE);
        // Nothing happens when the input method manager reports itself inactive; with a view, the
        // keyboard is hidden for that view's window token.
        if (manager.isActive()) {
            if (view != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else {
                manager.hideSoftInputFromInputMethod(null, 0);
            }
        }
    }

    /**
     * 显示虚拟键盘
     */
    public static void showSoftInputWindow(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(
            Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            // SHOW_FORCED keeps the keyboard open until it is explicitly hidden.
            manager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        } else {
            manager.showSoftInput(null, InputMethodManager.SHOW_FORCED);
        }
    }

    private static boolean isMatchs(String regex, String str) {
        // The pattern is compiled again on each call.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * 跳到拨号的界面
     */
    public static boolean sendToCall(Context context, String mCallNumber) {
        // Returns true only when the dial screen was started; each of the three failure cases
        // shows a toast on the application context and returns false.
        if (!TextUtils.isEmpty(mCallNumber)) {// 当有手机号码的时候才调用打电话的Activity
            if (isMatchs(REG_NUM_PHONE, mCallNumber)) {
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + mCallNumber));
                // NEW_TASK lets the activity start from a context that is not an Activity, such as
                // the application context.
                phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(phoneIntent);
                } catch (Exception e) {
                    showToast(context.getApplicationContext(), "未能找到拨号软件");
                    return false;
                }
            } else {
                showToast(context.getApplicationContext(), "手机号码格式不正确");
                return false;
            }
        } else {
            showToast(context.getApplicationContext(), "手机号码为空");
            return false;
        }
        return true;
    }

    public static Intent getCameraIntent(String tmpFile) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file: Uri passed as EXTRA_OUTPUT is where the camera app is asked to write the
        // full-size photo.
        Uri uri = Uri.fromFile(new File(tmpFile));

        // 指定照片保存路径
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        cameraIntent.putExtra("return-data", true);
        return cameraIntent;
    }

    /**
     * 跳到拨号的界面
     */
    public static void call(Context context, String mCallNumber) {
        // Unlike sendToCall, this method does not check the number, which is concatenated as is,
        // and does not catch failures: any exception from startActivity reaches the caller.
        Intent phoneIntent = new Intent(Intent.ACTION_VIEW,
            Uri.parse("tel:" + mCallNumber));
        phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(phoneIntent);
    }

}
