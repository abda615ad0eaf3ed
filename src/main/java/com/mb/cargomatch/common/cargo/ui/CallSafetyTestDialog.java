/*
 * A modal call-safety dialog filled from a PreOrderDialog payload: an HTML title, content and
 * secondary notice, an optional content image, an optional close icon, and one or two buttons
 * whose taps go to a PreOrderDialogClickListener. onCreate sets the layout, sizes the window,
 * looks up the views and binds data in that order, since each step needs the one before it. It
 * cannot be cancelled by back or outside touch. The close icon dismisses it and then calls the
 * OnCloseListener, while button taps only forward the button data.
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
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.util.DensityUtil;

public class CallSafetyTestDialog extends Dialog {

    private ImageView mImgContent;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvSubContent;
    private TextView mLeftButton;
    private TextView mRightButton;
    private ImageView mCloseButton;
    private PreOrderDialog data;
    private PreOrderDialogClickListener clickListener;
    private OnCloseListener onCloseListener;
    private Context mContext;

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
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Screen width minus a 65dp margin: a 1080px screen where 65dp is 195px gives an 885px
        // dialog; height wraps content.
        int width = DeviceUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 65);
        layoutParams.width = width;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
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
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when the
        // icon is hidden.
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
        // The sub-notice is shown whenever extras exist, even if releaseDangerNotice is empty, in
        // which case it shows blank text.
        if (data.extras != null) {
            mTvSubContent.setVisibility(View.VISIBLE);
            textViewAddHtml(mTvSubContent, data.extras.releaseDangerNotice);
        } else {
            mTvSubContent.setVisibility(View.GONE);
        }

        // No fallback here: without an image URL the image view keeps whatever the layout gives
        // it.
        if (data.image != null && !TextUtils.isEmpty(data.image.imageUrl)) {
            ImageLoader.with(getContext())
                    .load(data.image.imageUrl)
                    .into(mImgContent);
        }
        // Only one or two buttons are handled; a null list or any other count leaves the buttons
        // as the layout declares them.
        if (data.buttons != null) {
            if (data.buttons.size() == 1) {
                renderSingleBtn();
            } else if (data.buttons.size() == 2) {
                renderDoubleBtn();
            }
        }
    }

    private void renderDoubleBtn() {
        // Re-shows the left button that single-button mode hides; the right button is used in both
        // modes.
        mLeftButton.setVisibility(View.VISIBLE);
        mLeftButton.setText(Html.fromHtml(data.buttons.get(0).text));
        mRightButton.setText(Html.fromHtml(data.buttons.get(1).text));
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The listener gets this dialog and the tapped button's data and decides
                    // whether to dismiss.
                    clickListener.onClick(CallSafetyTestDialog.this, data.buttons.get(0));
                }
            }
        });
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(CallSafetyTestDialog.this, data.buttons.get(1));
                }
            }
        });
    }

    private void renderSingleBtn() {
        // Single mode hides the left button and gives the only button's text and tap to the right
        // button, so the right button carries the sole action.
        mLeftButton.setVisibility(View.GONE);
        mRightButton.setText(Html.fromHtml(data.buttons.get(0).text));
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(CallSafetyTestDialog.this, data.buttons.get(0));
                }
            }
        });
    }

    /**
     * A null view is skipped; null or empty text clears it, and anything else is parsed as HTML.
     */
    protected void textViewAddHtml(TextView highlightSingleLabel, String str) {
        if (highlightSingleLabel == null) {
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            highlightSingleLabel.setText(Html.fromHtml(str));
        } else {
            highlightSingleLabel.setText("");
        }
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * Callback for the close icon, fired after dismiss.
     */
    public interface OnCloseListener {
        void onClose();
    }
}
