/*
 * Shows a non-cancelable PreOrderDialog with an HTML title and body, an optional close button and
 * one or two buttons. The constructor stores the data, and onCreate inflates the layout, sizes the
 * window, finds the views and binds the data in that order. Button clicks pass the dialog and the
 * chosen PreOrderDialog button to PreOrderDialogClickListener. The close button dismisses and then
 * notifies OnCloseListener.
 */
package com.mb.cargomatch.common.cargo.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderDialogClickListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.util.DensityUtil;

public class ShortDistanceDriverAnswerDialog extends Dialog {

    private ImageView mCloseButton;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mLeftButton;
    private TextView mRightButton;

    private PreOrderDialog data;
    private Context mContext;

    public interface OnCloseListener {
        void onClose();
    }

    private OnCloseListener onCloseListener;

    private PreOrderDialogClickListener clickListener;

    public ShortDistanceDriverAnswerDialog(Context context, PreOrderDialog data) {
        super(context, R.style.transparentDialog);
        this.data = data;
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_short_distance_driver_answer);
        // Back presses and outside touches do nothing, so closing depends on the close button or
        // on a click listener calling dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initWindow(mContext);
        initView();
        bindData();
    }

    private void initWindow(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is the screen width minus 65dp, and the height follows the content.
        layoutParams.width = DeviceUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 65f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    public void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.main_content);
        mLeftButton = findViewById(R.id.button_left);
        mRightButton = findViewById(R.id.button_right);
        mCloseButton = findViewById(R.id.button_close);
    }

    public void setClickListener(PreOrderDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bindData() {
        boolean showClose = (data.extras != null && data.extras.showClose);
        // INVISIBLE keeps the close button's space, so the title does not shift when extras is
        // null or showClose is false.
        mCloseButton.setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
            }
        });
        textViewAddHtml(mTvContent, data.content);
        textViewAddHtml(mTvTitle, data.title);
        // Button lists of size 1 or 2 are rendered. Any other size leaves both buttons as the
        // layout defines them, with no click handling.
        if (data.buttons != null) {
            if (data.buttons.size() == 1) {
                renderSingleBtn();
            } else if (data.buttons.size() == 2) {
                renderDoubleBtn();
            }
        }
    }

    /**
     * Shows the left button, which the single-button path hides, then maps index 0 to the left
     * button and index 1 to the right. Neither click dismisses; the listener decides.
     */
    private void renderDoubleBtn() {
        mLeftButton.setVisibility(View.VISIBLE);
        mLeftButton.setText(Html.fromHtml(data.buttons.get(0).text));
        mRightButton.setText(Html.fromHtml(data.buttons.get(1).text));
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(ShortDistanceDriverAnswerDialog.this, data.buttons.get(0));
                }
            }
        });
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(ShortDistanceDriverAnswerDialog.this, data.buttons.get(1));
                }
            }
        });
    }

    /**
     * A single button always goes on the right, and the left one is hidden.
     */
    private void renderSingleBtn() {
        mLeftButton.setVisibility(View.GONE);
        mRightButton.setText(Html.fromHtml(data.buttons.get(0).text));
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(ShortDistanceDriverAnswerDialog.this, data.buttons.get(0));
                }
            }
        });
    }

    /**
     * Unlike the versions in the other dialogs, empty or null html hides the view entirely, so a
     * missing title or body takes up no space. Non-empty html makes it visible again.
     */
    protected void textViewAddHtml(TextView tv, String html) {
        if (tv == null) {
            return;
        }
        if (!TextUtils.isEmpty(html)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(Html.fromHtml(html));
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }
}
