/*
 * A dialog configured entirely through its nested Builder, which collects the title, message,
 * button labels, image URL, sample text and click listener, then passes itself to the constructor
 * in create(). Nothing is read from the builder until onCreate. That method inflates the layout,
 * turns off cancel on outside touch, binds the views in initView and then fills them from the
 * builder in initData. Taps on the image and on both buttons are forwarded to the
 * DialogClickListener. Button taps also pass the dialog itself.
 */
package com.lorvonix.biz.order.impl.common.tab.driver;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.lib.network.response.IGsonBean;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.lib.loader.ImageLoader;

public class DriverLoadUnLoadDialog extends BaseDialog {

    private TextView tv_dialog_tittle;     //标题
    private TextView tv_dialog_msg;        //提示信息
    private LinearLayout ll_guide_img;     //导图容器
    private TextView tv_guide_text;        //用于文字引导和图片失效文案
    private ImageView iv_guide_img;        //引导图
    private TextView tv_dialog_btn_left;   //弹窗按钮
    private TextView tv_dialog_btn_right;  //弹窗按钮
    /**
     * The builder is kept rather than copied, and its fields are read in onCreate on first show.
     * Setter calls made after create() but before show therefore still take effect.
     */
    private DriverLoadUnLoadDialog.Builder mBuildr;

    public DriverLoadUnLoadDialog(Builder builder) {
        super(builder.mContext);
        mBuildr = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_loadunload_dialog);
        setCanceledOnTouchOutside(false);
        // initView must run first, because initData writes into the view fields that initView
        // assigns; in the reverse order those fields would still be null.
        initView();
        initData();
    }

    private void initView() {
        tv_dialog_tittle = findViewById(R.id.tv_dialog_tittle);
        tv_dialog_msg = findViewById(R.id.tv_dialog_msg);
        ll_guide_img = findViewById(R.id.ll_guide_img);
        iv_guide_img = findViewById(R.id.iv_guide_img);
        tv_guide_text = findViewById(R.id.tv_guide_text);
        tv_dialog_btn_left = findViewById(R.id.tv_dialog_btn_left);
        tv_dialog_btn_right = findViewById(R.id.tv_dialog_btn_right);
        // The right button's text colour is picked by StyleUtil from one of two colour resources.
        StyleUtil.setTextColor(getContext(), tv_dialog_btn_right, R.color.orderColorPrimaryYMM, R.color.orderColorPrimaryHCB);
    }

    private void initData() {
        // A null or empty title or message is shown as an empty string.
        tv_dialog_tittle.setText(TextUtils.isEmpty(mBuildr.mTitle) ? "" : mBuildr.mTitle);
        tv_dialog_msg.setText(TextUtils.isEmpty(mBuildr.mMsg) ? "" : mBuildr.mMsg);

        // The image container is hidden when the URL is null or empty. The load request is still
        // made with that URL, and the click listener is still attached.
        ll_guide_img.setVisibility(TextUtils.isEmpty(mBuildr.mImageUrl) ? View.GONE : View.VISIBLE);
        ImageLoader.with(getContext())
                .load(mBuildr.mImageUrl)
                .into((ImageView) iv_guide_img);
        // A tap on the image passes the URL to the listener; with no listener set, the tap is
        // ignored.
        iv_guide_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuildr.mDialogClickListener != null) {
                    mBuildr.mDialogClickListener.onImageClick(mBuildr.mImageUrl);
                }
            }
        });
        tv_guide_text.setText(TextUtils.isEmpty(mBuildr.mSampleText) ? "" : mBuildr.mSampleText);

        // Each button is hidden when its label is null or empty. For example, setting only the
        // right label leaves one visible button.
        tv_dialog_btn_left.setVisibility(TextUtils.isEmpty(mBuildr.mLeftBtnText) ? View.GONE : View.VISIBLE);
        tv_dialog_btn_left.setText(TextUtils.isEmpty(mBuildr.mLeftBtnText) ? "" : mBuildr.mLeftBtnText);
        tv_dialog_btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuildr.mDialogClickListener != null) {
                    // The dialog is passed rather than the builder. None of the handlers here
                    // dismiss the dialog themselves.
                    mBuildr.mDialogClickListener.onLeftBtnClick(DriverLoadUnLoadDialog.this);
                }
            }
        });

        tv_dialog_btn_right.setVisibility(TextUtils.isEmpty(mBuildr.mRightBtnText) ? View.GONE : View.VISIBLE);
        tv_dialog_btn_right.setText(TextUtils.isEmpty(mBuildr.mRightBtnText) ? "" : mBuildr.mRightBtnText);
        tv_dialog_btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuildr.mDialogClickListener != null) {
                    mBuildr.mDialogClickListener.onRightBtnClick(DriverLoadUnLoadDialog.this);
                }
            }
        });
    }

    /**
     * Receives the image URL on image taps and the dialog on button taps.
     */
    public interface DialogClickListener {
        void onImageClick(String photoUrl);

        void onLeftBtnClick(BaseDialog dialog);

        void onRightBtnClick(BaseDialog dialog);
    }

    /**
     * All fields are optional except the context, which goes to the BaseDialog constructor. Every
     * setter returns this, so calls can be chained.
     */
    public static class Builder implements IGsonBean {
        private Context mContext;
        private CharSequence mTitle;
        private CharSequence mMsg;
        private String mLeftBtnText;
        private String mRightBtnText;
        private String mImageUrl;
        private String mSampleText;
        private DialogClickListener mDialogClickListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMsg(CharSequence msg) {
            mMsg = msg;
            return this;
        }

        public Builder setLeftBtnText(String leftBtnText) {
            mLeftBtnText = leftBtnText;
            return this;
        }

        public Builder setRightBtnText(String rightBtnText) {
            mRightBtnText = rightBtnText;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
            return this;
        }

        public Builder setSampleText(String sampleText) {
            mSampleText = sampleText;
            return this;
        }

        public Builder setDialogClickListener(DialogClickListener dialogClickListener) {
            mDialogClickListener = dialogClickListener;
            return this;
        }

        public DriverLoadUnLoadDialog create() {
            // Each call creates a new dialog that shares this builder, so later setter calls
            // affect every dialog from it that has not yet been shown.
            DriverLoadUnLoadDialog dialog = new DriverLoadUnLoadDialog(this);
            return dialog;
        }
    }
}
