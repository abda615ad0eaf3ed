/*
 * Shows a dialog with an image loaded from a URL and one or two buttons with HTML labels, 40dp
 * narrower than the screen. Touching outside or pressing back cancels it. setContentView comes
 * first in the constructor because initView looks up its views in that layout.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.util.DensityUtil;

public class ImageChoiceDialog extends Dialog {
    private ImageView imgContent;
    private TextView textNegative;
    private TextView textPositive;
    private View btnDivider;

    public ImageChoiceDialog(Context context, String imgUrl, String leftBtn, String rightBtn,
            final DialogInterface.OnClickListener leftClick,
            final DialogInterface.OnClickListener rightClick) {
        super(context, R.style.NoBgAndTitleDialog);

        setContentView(R.layout.dialog_image_choice);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initWindow(context);
        initView(imgUrl, leftBtn, rightBtn, leftClick, rightClick);
    }

    private void initWindow(Context context) {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DeviceUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 40);
        // WRAP_CONTENT lets the image and buttons decide the height.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    private void initView(String imgUrl, String leftBtn, String rightBtn,
            final DialogInterface.OnClickListener leftClick,
            final DialogInterface.OnClickListener rightClick) {
        imgContent = findViewById(R.id.img_content);
        textNegative = findViewById(R.id.text_negative);
        textPositive = findViewById(R.id.text_positive);
        btnDivider = findViewById(R.id.btn_divider);

        // With an empty URL no image is requested, and the ImageView keeps what the layout gives
        // it.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.with(getContext()).load(imgUrl).into(imgContent);
        }

        // Both labels present: both buttons and the divider show. Each click dismisses first, then
        // calls its listener with which 0 for left or 1 for right, so both listeners must be
        // non-null.
        if (!TextUtils.isEmpty(leftBtn) && !TextUtils.isEmpty(rightBtn)) {
            textNegative.setVisibility(View.VISIBLE);
            textPositive.setVisibility(View.VISIBLE);
            btnDivider.setVisibility(View.VISIBLE);
            textViewAddHtml(textNegative, leftBtn);
            textViewAddHtml(textPositive, rightBtn);

            textNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageChoiceDialog.this.dismiss();
                    leftClick.onClick(ImageChoiceDialog.this, 0);
                }
            });

            textPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageChoiceDialog.this.dismiss();
                    rightClick.onClick(ImageChoiceDialog.this, 1);
                }
            });
        } else if (!TextUtils.isEmpty(leftBtn)) {
            textNegative.setVisibility(View.VISIBLE);
            textPositive.setVisibility(View.GONE);
            btnDivider.setVisibility(View.GONE);
            textViewAddHtml(textNegative, leftBtn);

            textNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    leftClick.onClick(ImageChoiceDialog.this, 0);
                }
            });
        }
    }

    /**
     * Renders msg as HTML; a null view is ignored, and an empty or null message clears the text.
     */
    protected void textViewAddHtml(TextView textView, String msg) {
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            textView.setText(Html.fromHtml(msg));
        } else {
            textView.setText("");
        }
    }
}
