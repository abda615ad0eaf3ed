/*
 * Builds a dialog that only its own controls can close, from a PreOrderDialog. Title and body are
 * rendered as HTML, the top image comes from the data or from a default URL, and one or two
 * buttons are wired to a PreOrderDialogClickListener. onCreate sets the layout, sizes the window,
 * looks up the views and then binds the data, so initView must run before bindData. Button taps do
 * not dismiss the dialog; the listener receives the dialog and the tapped button's data and
 * decides. The optional close icon dismisses the dialog and then notifies the OnCloseListener.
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

public class AuthorityDialog extends Dialog {

    private Context mContext;
    private PreOrderDialog data;
    private ImageView mImgTopPicture;
    private TextView mTvTitle;
    private TextView mTvContent;
    private ImageView mCloseButton;
    private TextView mLeftButton;
    private TextView mRightButton;
    private TextView mSingleButton;
    private PreOrderDialogClickListener clickListener;
    private OnCloseListener onCloseListener;
    /**
     * Fallback top image, used when data.image is null or its URL is empty.
     */
    private String defaultImg = "https://cdn.example/files/cargo-app/default_top.webp";

    public AuthorityDialog(Context context, PreOrderDialog data) {
        super(context, R.style.transparentDialog);
        this.data = data;
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_authority);
        // Back presses and outside taps do nothing, so only the close icon, a listener or calling
        // code can end the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initWindow(mContext);
        initView();
        bindData();
    }

    private void initWindow(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width leaves a 65 dp margin in total; at density 3.0 that is about 195 px, so a 1080
        // px wide screen gives a dialog about 885 px wide.
        lp.width = DeviceUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 65);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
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

    public void setClickListener(PreOrderDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bindData() {
        // A missing extras object counts as "no close button".
        boolean showClose = data.extras != null && data.extras.showClose;
        // GONE removes the icon from layout instead of keeping its space.
        mCloseButton.setVisibility(showClose ? View.VISIBLE :View.GONE);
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
        if(data.image != null && !TextUtils.isEmpty(data.image.imageUrl)){
            ImageLoader.with(getContext()).load(data.image.imageUrl).into(mImgTopPicture);
        }else {
            ImageLoader.with(getContext()).load(defaultImg).into(mImgTopPicture);
        }

        // Only lists of exactly one or two buttons are wired up; any other size leaves the
        // layout's default button state untouched.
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
        // Two-button mode shows the paired layout and its separator; single mode hides them again,
        // so the two modes stay mutually exclusive.
        findViewById(R.id.layout_double_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.view_split).setVisibility(View.VISIBLE);
        // Button labels are parsed as HTML, like the title and body.
        mLeftButton.setText(Html.fromHtml(data.buttons.get(0).text));
        mRightButton.setText(Html.fromHtml(data.buttons.get(1).text));
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(AuthorityDialog.this, data.buttons.get(0));
                }
            }
        });
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(AuthorityDialog.this, data.buttons.get(0));
                }
            }
        });
    }

    /**
     * Null or empty input clears the view's text, so text from an earlier binding never stays on
     * screen; a null TextView is ignored.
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


    /**
     * Called only from the close icon, after dismiss(); other ways of dismissing the dialog do not
     * trigger it.
     */
    public interface OnCloseListener {
        void onClose();
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }
}
