/*
 * Wraps a view supplied by a subclass in a root layout that is screen-sized, or wrap-content in
 * popup style, and sizes the inner container as a fraction of the screen. The constructor removes
 * the title and sets a transparent, dimmed window. onCreate inflates the root, gets content from
 * onCreateView and sets the content view. onAttachedToWindow then sizes the container from the
 * scales, runs the changeContainerLayout and onDialogShow hooks, and starts the auto-dismiss
 * timer. The scale and auto-dismiss setters must be called before showing, and while auto-dismiss
 * is on, touches and back presses are swallowed.
 */
package com.lorvonix.biz.order.impl.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;

public abstract class BaseContainerDialog extends AppCompatDialog {
    /**
     * When true, onCreate tints the root and the container so their bounds are visible.
     */
    protected boolean isDebug = false;
    protected Context mContext;
    private boolean mIsPopupStyle;
    private LinearLayout mContainer;//内容容器
    private boolean mCancel;//是否点击外部消失
    private float mWidthScale = 1;//宽度百分比
    private float mHeightScale;//高度百分比
    /**
     * Default delay is 1500 ms; it is used only when mAutoDismiss is true.
     */
    private long mAutoDismissDelay = 1500;//多少ms 自动消失
    private boolean mAutoDismiss;
    private float mMaxWidth;
    private float mMaxHeight;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mTag;

    public BaseContainerDialog(Context context) {
        super(context);
        // requestWindowFeature must run before any content is set, and content is only set later
        // in onCreate.
        setDialogTheme();
        mContext = context;
        mTag = getClass().getSimpleName();

        // Goes through the override below, so mCancel starts as true and a tap on the root
        // dismisses by default.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Popup style must be chosen at construction, because onCreate reads it to pick the root size
     * and showAtLocation reads it to position the window.
     */
    public BaseContainerDialog(Context context, boolean isPopupStyle) {
        this(context);
        mIsPopupStyle = isPopupStyle;
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The screen size is captured once here; it sizes the full root and is the base that the
        // width and height scales multiply.
        mMaxWidth = ScreenUtils.widthPixels(mContext);
        mMaxHeight = ScreenUtils.heightPixels(mContext);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        LinearLayout rootLayout = (LinearLayout) inflater.inflate(R.layout.dialog_base_container, null, false);
        mContainer = rootLayout.findViewById(R.id.container);
        View contentView = onCreateView(inflater, mContainer);
        // If onCreateView already attached its view to the container, adding it again is skipped
        // so the view is not added twice.
        if (mContainer.getChildCount() == 0) {
            mContainer.addView(contentView);
        }

        if (isDebug) {
            rootLayout.setBackgroundColor(Color.parseColor("#992196F3"));
            mContainer.setBackgroundColor(Color.parseColor("#4CAF50"));
        }
        if (mIsPopupStyle) {
            setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            setContentView(rootLayout, new ViewGroup.LayoutParams((int) mMaxWidth, (int) mMaxHeight));
        }
        // In non-popup mode the root fills the window, so taps outside the content land here and
        // dismiss only while mCancel is set.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCancel) {
                    dismiss();
                }
            }
        });
        // A clickable content view consumes its own taps, so they never reach the root listener
        // and never dismiss the dialog.
        contentView.setClickable(true);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A scale of 0 means wrap content, and the default of 1 gives the full width; for example,
        // 1080 px times 0.8 gives ceil(864.0) = 864.
        int width = mWidthScale == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : (int) Math.ceil(mMaxWidth * mWidthScale);
        int height;
        if (mHeightScale == 0) {
            height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else if (mHeightScale == 1) {
            height = (int) mMaxHeight;
        } else {
            // For example, 1920 px times a scale of 0.5 gives 960; fractional results round up.
            height = (int) Math.ceil(mMaxHeight * mHeightScale);
        }
        // Params that already exist from the layout XML are reused, so their margins and gravity
        // survive and only the size changes.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
        } else {
            layoutParams = new LinearLayout.LayoutParams(width, height);
        }
        // The hook runs before setLayoutParams, so a subclass's changes are applied together with
        // the size.
        changeContainerLayout(layoutParams);
        mContainer.setLayoutParams(layoutParams);
        onDialogShow();
        // The timer starts on attach, so the delay counts from when the window appears.
        delayDismiss();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean flag) {
        // Keeps its own copy of the flag for the root click listener created in onCreate.
        mCancel = flag;
        super.setCanceledOnTouchOutside(flag);
    }

    protected void onDialogShow() {

    }

    @Override
    public void show() {
        super.show();
        if (isDebug) {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isDebug) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isDebug) {

        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending auto-dismiss so it does not run after the window is detached.
        mHandler.removeCallbacksAndMessages(null);
        if (isDebug) {

        }
    }

    @Override
    public void dismiss() {
        if (isDebug) {

        }
        superDismiss();
    }

    /**
     * Closes through Dialog's own dismiss, skipping this class's dismiss override and any subclass
     * override of it.
     */
    public void superDismiss() {
        super.dismiss();
    }

    /**
     * 修改dialog在窗口中出现和消失时候的动画
     *
     * @param resId 窗口动画资源
     */
    public void show(int resId) {

        // The animation is set before show so that it also applies to the entry transition.
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(resId);
        }
        this.show();
    }

    /**
     * Only popup-style dialogs are moved; otherwise the gravity and offsets are ignored and the
     * dialog shows normally.
     */
    public void showAtLocation(int gravity, int x, int y) {
        if (mIsPopupStyle) {
            Window window = getWindow();
            if (window != null) {
                final WindowManager.LayoutParams params = window.getAttributes();
                window.setGravity(gravity);
                params.x = x;
                params.y = y;
            }
        }
        show();
    }

    public void showAtLocation(int x, int y) {
        // The offsets are measured from the top-left (start) corner.
        showAtLocation(Gravity.START | Gravity.TOP, x, y);
    }

    public void dimEnabled(boolean isEnabled) {
        if (getWindow() != null) {
            if (isEnabled) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup contentView);

    public void widthScale(float scale) {
        mWidthScale = scale;
    }

    public void heightScale(float scale) {
        mHeightScale = scale;
    }

    //是否自动消失
    public void autoDismiss(boolean autoDismiss) {
        this.mAutoDismiss = autoDismiss;
    }

    public void autoDismissDelay(long delay) {
        this.mAutoDismissDelay = delay;
    }

    private void delayDismiss() {
        // A delay of zero or less disables the timer even when auto-dismiss is on.
        if (mAutoDismiss && mAutoDismissDelay > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, mAutoDismissDelay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With auto-dismiss on, every touch is consumed before dispatch, so neither the content
        // buttons nor an outside tap respond.
        if (mAutoDismiss) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored as well, so only the timer or code can close an auto-dismiss
        // dialog.
        if (mAutoDismiss) {
            return;
        }
        super.onBackPressed();
    }

    protected int dp2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; for example, 10 dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28.
        return (int) (dpValue * scale + 0.5f);
    }


    protected void changeContainerLayout(LinearLayout.LayoutParams layoutParams) {
    }

}
