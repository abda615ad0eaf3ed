/*
 * Shows a dialog with one advertisement image, loaded from a URL and stretched to the full window
 * width, plus a close icon. The constructor only stores the URL and the listener, and onCreate
 * builds the views and loads the image. Each tap dismisses the dialog before calling back: the
 * close icon calls onDialogDismiss and the image calls onAdvertisementClick.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.loader.ImageLoader;

/**
 * 货源广告弹窗
 */
public class CargoAdvertisementDialog extends BaseDialog {

    /**
     * Both callbacks run after dismiss() has already been called, so a receiver sees the dialog
     * already closing.
     */
    public interface OnAdvertisementListener {
        void onDialogDismiss();
        void onAdvertisementClick(View v);
    }

    private ImageView mImageView;
    private OnAdvertisementListener mOnAdvertisementListener;
    private String mImageUrl;

    /**
     * The URL and listener are only kept here; the image loads when onCreate runs, so both must be
     * given before the dialog is first shown.
     */
    public CargoAdvertisementDialog(Activity activity, String imageUrl, OnAdvertisementListener listener) {
        super(activity, R.style.NobackDialog);
        setOwnerActivity(activity);
        mOnAdvertisementListener = listener;
        mImageUrl = imageUrl;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_dialog_ad);
        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            // Widens the window to the screen width; the height stays as the theme and layout
            // define it.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
        mImageView = findViewById(R.id.iv_ad);
        ImageView close = findViewById(R.id.iv_exit);

        // Must run after mImageView is found, because the loader draws into that view.
        setData(mImageUrl);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnAdvertisementListener != null) {
                    mOnAdvertisementListener.onDialogDismiss();
                }
            }
        });
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnAdvertisementListener != null) {
                    mOnAdvertisementListener.onAdvertisementClick(v);
                }
            }
        });
    }

    private void setData(String imageUrl) {
        // A null or empty URL loads nothing and leaves the image view as the layout defines it.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.with(getContext())
                    .load(imageUrl)
                    .into(mImageView);
        }
    }

}
