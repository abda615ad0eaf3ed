/*
 * A modal dialog built from a PreOrderDialog payload: a top image, an HTML title and content, an
 * optional close icon, and one or two buttons whose taps go to a PreOrderDialogClickListener along
 * with the tapped button's data. onCreate sets the layout, sizes the window, looks up the views
 * and then binds data, in that order, because the lookups need the layout and binding needs the
 * views. Back presses and outside touches do not dismiss it. The close icon dismisses it and then
 * notifies the OnCloseListener, while button taps leave dismissal to the click listener.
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

public class AuthorityDialog extends Dialog {

    private ImageView mImgTopPicture;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mLeftButton;
    private TextView mRightButton;
    private TextView mSingleButton;
    private ImageView mCloseButton;
    private PreOrderDialog data;
    private PreOrderDialogClickListener clickListener;
    private OnCloseListener onCloseListener;
    /**
     * Image URL loaded into the top picture when the payload carries no image URL.
     */
    private String defaultImg = "https://images.example/cargo-app/default_top.webp";
    private Context mContext;

    public AuthorityDialog(Context context, PreOrderDialog data) {
        // The payload is only stored here and first read in bindData during onCreate, so a null
        // payload fails at show time, not at construction.
        super(context, R.style.transparentDialog);
        this.data = data;
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_authority);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initWindow(mContext);
        initView();
        bindData();
    }

    private void initWindow(Context context) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Width is the screen width less a 65dp margin: on a 1080px screen where 65dp is 195px the
        // dialog is 885px wide; height wraps content.
        int width = DeviceUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 65);
        layoutParams.width = width;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
    }

    public void initView() {
        mImgTopPicture = findViewById(R.id.main_picture);
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.main_content);
        mLeftButton = findViewById(R.id.button_left);
        mRightButton = findViewById(R.id.button_right);
        mSingleButton = findViewById(R.id.tv_single_btn);
        mCloseButton = findViewById(R.id.button_close);
    }

    /**
     * The listener is read at tap time, so it may be set before or after the dialog is shown.
     */
    public void setClickListener(PreOrderDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bindData() {
        // The close icon appears only when extras exist and ask for it; otherwise it is GONE and
        // takes no space.
        boolean showClose = data.extras != null && data.extras.showClose;
        mCloseButton.setVisibility(showClose ? View.VISIBLE : View.GONE);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so onClose runs with the dialog already closing.
                dismiss();
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
            }
        });
        textViewAddHtml(mTvContent, data.content);
        textViewAddHtml(mTvTitle, data.title);
        if (data.image != null && !TextUtils.isEmpty(data.image.imageUrl)) {
            ImageLoader.with(getContext())
                    .load(data.image.imageUrl)
                    .into(mImgTopPicture);
        } else {
            //如果图片链接为空，显示默认图片
            ImageLoader.with(getContext())
                    .load(defaultImg)
                    .into(mImgTopPicture);
        }
        // Only exactly one or two buttons are rendered; a null list, zero, or three or more
        // buttons leave both button layouts as the XML declares them.
        if (data.buttons != null) {
            if (data.buttons.size() == 1) {
                renderSingleBtn();
            } else if (data.buttons.size() == 2) {
                renderDoubleBtn();
            }
        }
    }

    private void renderDoubleBtn() {
        mSingleButton.setVisibility(View.GONE);
        // Shows the two-button row and its divider and hides the single button, the mirror image
        // of renderSingleBtn.
        findViewById(R.id.layout_double_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.view_split).setVisibility(View.VISIBLE);
        mLeftButton.setText(Html.fromHtml(data.buttons.get(0).text));
        mRightButton.setText(Html.fromHtml(data.buttons.get(1).text));
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Passes this dialog and the first button's data; the dialog does not dismiss
                    // itself here, so the listener decides.
                    clickListener.onClick(AuthorityDialog.this, data.buttons.get(0));
                }
            }
        });
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(AuthorityDialog.this, data.buttons.get(1));
                }
            }
        });
    }

    private void renderSingleBtn() {
        mSingleButton.setVisibility(View.VISIBLE);
        findViewById(R.id.layout_double_btn).setVisibility(View.GONE);
        findViewById(R.id.view_split).setVisibility(View.GONE);
        mSingleButton.setText(Html.fromHtml(data.buttons.get(0).text));
        mSingleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(AuthorityDialog.this, data.buttons.get(0));
                }
            }
        });
    }

    /**
     * A null view is ignored; null or empty text clears the view rather than leaving old text, and
     * anything else is parsed as HTML.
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

    public interface OnCloseListener {
        void onClose();
    }
}
