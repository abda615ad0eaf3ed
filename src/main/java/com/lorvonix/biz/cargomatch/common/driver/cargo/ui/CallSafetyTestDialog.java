/*
 * Builds a dialog that only its own controls can close, for a call safety prompt, from a
 * PreOrderDialog. The flow is onCreate, window sizing, view lookup, then binding, with title,
 * body, sub-notice and button labels rendered as HTML. It differs from the authority dialog in
 * four ways: the content image has no fallback, extras.releaseDangerNotice fills a sub-notice
 * line, a hidden close icon keeps its space, and single-button mode reuses the right button.
 * Button taps go to the PreOrderDialogClickListener without dismissing the dialog; the close icon
 * dismisses and then notifies the OnCloseListener.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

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

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderDialogClickListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.util.DensityUtil;

public class CallSafetyTestDialog extends Dialog {

    private Context mContext;
    private PreOrderDialog data;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvSubContent;
    private ImageView mImgContent;
    private ImageView mCloseButton;
    private TextView mLeftButton;
    private TextView mRightButton;
    private PreOrderDialogClickListener clickListener;
    private OnCloseListener onCloseListener;

    public CallSafetyTestDialog(Context context, PreOrderDialog data) {
        super(context, R.style.transparentDialog);
        this.data = data;
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_call_safety_test);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initWindow(mContext);
        initView();
        bindData();
    }

    private void initWindow(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // At density 3.0, the 65 dp margin is about 195 px, so a 1080 px screen gives a dialog
        // about 885 px wide.
        lp.width = DeviceUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 65);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.main_content);
        mTvSubContent = findViewById(R.id.tv_sub_content);
        mImgContent = findViewById(R.id.img_content);
        mLeftButton = findViewById(R.id.button_left);
        mRightButton = findViewById(R.id.button_right);
        mCloseButton = findViewById(R.id.button_close);
    }

    public void setClickListener(PreOrderDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bindData() {
        boolean showClose = data.extras != null && data.extras.showClose;
        // INVISIBLE keeps the icon's space in the layout, so the title position does not shift
        // between the two cases.
        mCloseButton.setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
            }
        });

        textViewAddHtml(mTvContent, data.content);
        textViewAddHtml(mTvTitle, data.title);

        if (data.extras != null) {//额外补充数据
            mTvSubContent.setVisibility(View.VISIBLE);
            // With extras present but no notice text, the line stays visible and is cleared to
            // empty text.
            textViewAddHtml(mTvSubContent, data.extras.releaseDangerNotice);
        } else {//没有则隐藏提示数据
            mTvSubContent.setVisibility(View.GONE);
        }

        // There is no default image here, so without a URL the image view shows whatever the
        // layout gives it.
        if (data.image != null && !TextUtils.isEmpty(data.image.imageUrl)) {
            ImageLoader.with(getContext()).load(data.image.imageUrl).into(mImgContent);
        }

        // Button lists of any size other than one or two leave both buttons in their layout
        // defaults with no listener attached.
        if (data.buttons != null) {
            if (data.buttons.size() == 1) {
                renderSingleBtn();
            } else if (data.buttons.size() == 2) {
                renderDoubleBtn();
            }
        }

    }

    private void renderDoubleBtn() {
        // The left button is made visible again because single mode hides it.
        mLeftButton.setVisibility(View.VISIBLE);
        mLeftButton.setText(Html.fromHtml(data.buttons.get(0).text));
        mRightButton.setText(Html.fromHtml(data.buttons.get(1).text));
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(CallSafetyTestDialog.this, data.buttons.get(0));
                }
            }
        });
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(CallSafetyTestDialog.this, data.buttons.get(1));
                }
            }
        });

    }

    private void renderSingleBtn() {
        // Single mode hides the left button and puts the only action on the right button, using
        // entry 0.
        mLeftButton.setVisibility(View.GONE);
        mRightButton.setText(Html.fromHtml(data.buttons.get(0).text));
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(CallSafetyTestDialog.this, data.buttons.get(0));
                }
            }
        });
    }

    /**
     * Null or empty input clears the text, so no stale value from the layout stays on screen; a
     * null TextView is skipped.
     */
    protected void textViewAddHtml(TextView tv, String html) {
        if (tv == null) {
            return;
        }
        if (!TextUtils.isEmpty(html)) {
            tv.setText(Html.fromHtml(html));
        } else {
            tv.setText("");
        }
    }

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * The listener fires only from the close icon, after the dialog is dismissed.
     */
    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }
}
