/*
 * A loading dialog with an optional message line that only shows or dismisses while its context is
 * a live Activity. show(long) and defaultDelayShow defer showing through a main-looper handler,
 * and dismiss first cancels any pending deferred show. The click-through flag is read once in
 * onCreate, so it must be set before the first show.
 */
package com.fentadex.ymm.widget.loading;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fentadex.ymm.widget.R;
import com.fentadex.ymm.widget.dialog.BaseDialog;

public class YmmLoadingDialog extends BaseDialog {

  /**
   * Milliseconds, as postDelayed expects.
   */
  private static final int DEFAULT_DELAY = 300;
  private TextView tvMsg;
  private String message;
  /**
   * Checked before every show and dismiss, so a non-Activity context makes both calls do nothing.
   */
  private Context context;
  private boolean isNeedEventThrough; // 是否需要穿透点击事件

  public void setNeedEventThrough(boolean needEventThrough) {
    isNeedEventThrough = needEventThrough;
  }

  public static class LifecycleUtil {

    /**
     * Below API 17 Activity has no isDestroyed, so only isFinishing is checked there.
     */
    private static boolean isActivityAlive(Activity activity) {
      if (null == activity) {
        return false;
      }
      return activity != null
              && !activity.isFinishing()
              && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed());
    }

    /**
     * False for any Context that is not an Activity, such as an application context.
     */
    public static boolean isActive(Context context) {
      if (null == context) {
        return false;
      } else if (context instanceof Activity) {
        return isActivityAlive((Activity) context);
      }

      return false;
    }

    public static boolean isActive(Activity activity) {
      return isActivityAlive(activity);
    }

    public static boolean isActivate(Context context) {
      if (null == context) {
        return false;
      } else if (context instanceof Activity) {
        return isActivityAlive((Activity) context);
      }

      return false;
    }

    /**
     * The Fragment must be added, not detached, and hosted by a live Activity.
     */
    public static boolean isActive(Fragment fragment) {
      return null != fragment
              && null != fragment.getActivity()
              && isActivityAlive(fragment.getActivity())
              && fragment.isAdded()
              && !fragment.isDetached();
    }
  }

  public YmmLoadingDialog(Context context) {
    this(context, R.style.YmmLoadingDialog);
  }

  public YmmLoadingDialog(Context context, String message) {
    this(context);
    this.message = message;
    setCanceledOnTouchOutside(false);
  }

  public void setMessage(String message) {
    this.message = message;
  }

  /**
   * Other constructors chain here, so the resource message is the default until replaced; a null
   * message later hides the text.
   */
  public YmmLoadingDialog(Context context, int themeResId) {
    super(context, themeResId);
    this.message = context.getString(R.string.widget_dialog_loading);
    this.context = context;
    setCanceledOnTouchOutside(false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 穿透点击
    if (isNeedEventThrough) {
      WindowManager.LayoutParams params = getWindow().getAttributes();
      // Plain assignment replaces all existing window flags with FLAG_NOT_FOCUSABLE alone.
      params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
      params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED;
      getWindow().setAttributes(params);
    }

    setContentView(R.layout.widget_loading_dialog_layout);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    // Window animations are turned off on API 19 and below.
    if (Build.VERSION.SDK_INT <= 19) {
      getWindow().setWindowAnimations(0);
    }
    tvMsg = findViewById(R.id.tv_msg);
    tvMsg.setText(message);
    // A null or empty message collapses the view so no blank line remains.
    if (TextUtils.isEmpty(message)) {
      tvMsg.setVisibility(View.GONE);
    } else {
      tvMsg.setVisibility(View.VISIBLE);
    }

    setDialogName("ymmProgressDialog");
  }

  /**
   * tvMsg is set only in onCreate, so calling this before the dialog is created throws a
   * NullPointerException.
   */
  public void changeMessage(String message) {
    this.message = message;
    tvMsg.setText(message);
    if (TextUtils.isEmpty(this.message)) {
      tvMsg.setVisibility(View.GONE);
    } else {
      tvMsg.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void show() {
    if (LifecycleUtil.isActive(context)) {
      try {
        super.show();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void show(long delay) {
    // Zero or a negative delay shows at once.
    if (delay <= 0) {
      show();
      return;
    }
    // Each call posts the runnable again; dismiss removes every pending copy.
    mMainHandler.postDelayed(delayShowRunnable, delay);
  }

  public void defaultDelayShow() {
    mMainHandler.postDelayed(delayShowRunnable, DEFAULT_DELAY);
  }


  @Override
  public void dismiss() {
    // Without this, show(300) followed by dismiss at 100 ms would still pop the dialog up at 300
    // ms.
    mMainHandler.removeCallbacks(delayShowRunnable);
    if (LifecycleUtil.isActive(context)) {
      try {
        super.dismiss();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private Handler mMainHandler = new Handler(Looper.getMainLooper());

  private Runnable delayShowRunnable = new Runnable() {
    @Override
    public void run() {
      if (LifecycleUtil.isActive(context)) {
        try {
          // Calls BaseDialog.show directly, skipping this class's override, after re-checking
          // liveness because the Activity may have finished during the delay.
          YmmLoadingDialog.super.show();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  };

}
