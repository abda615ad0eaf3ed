/*
 * Shows a cancelable dialog with a remote image above one or two HTML-formatted text buttons. The
 * constructor does all the setup at once. It inflates the layout, then initWindow sizes the
 * window. Then initView finds the views, starts the image load and picks a button arrangement
 * based on which texts are non-empty. Each button click passes this dialog and a fixed index, 0 or
 * 1, to the DialogInterface listener for that button.
 */
package com.mb.cargomatch.common.cargo.ui;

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

import com.mb.cargomatch.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.util.DensityUtil;

public class ImageChoiceDialog extends Dialog {

    private ImageView imgContent;
    private TextView textNegative, textPositive;
    private View btnDivider;

    public ImageChoiceDialog(Context context, String imageURL, String positiveText, String negativeText, DialogInterface.OnClickListener rightClick, DialogInterface.OnClickListener leftClick) {
        super(context, R.style.NoBgAndTitleDialog);
        setContentView(R.layout.dialog_image_choice);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initWindow(context);
        initView(imageURL, positiveText, negativeText, rightClick, leftClick);
    }

    private void initWindow(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window fills the screen width minus 40dp, and its height follows the content; for
        // example, on a 1080px-wide screen where 40dp converts to 120px, the dialog is 960px wide.
        layoutParams.width = DeviceUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 40f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Works from its own parameter order (image, negative text, positive text, negative listener,
     * positive listener), so the arguments the constructor passes decide which text and listener
     * belong to which button.
     */
    private void initView(String imageURL, String negativeText, String positiveText, DialogInterface.OnClickListener negativeClick, DialogInterface.OnClickListener positiveClick) {
        imgContent = findViewById(R.id.img_content);
        textNegative = findViewById(R.id.text_negative);
        textPositive = findViewById(R.id.text_positive);
        btnDivider = findViewById(R.id.btn_divider);

        // An empty or null URL skips the load, leaving imgContent with whatever the layout gives
        // it.
        if (!TextUtils.isEmpty(imageURL)) {
            ImageLoader.with(getContext()).load(imageURL).into(imgContent);
        }

        // Both texts present: both buttons and the divider between them are shown, and each click
        // dismisses before calling its listener, with 0 for negative and 1 for positive.
        if (!TextUtils.isEmpty(negativeText) && !TextUtils.isEmpty(positiveText)) {
            textNegative.setVisibility(View.VISIBLE);
            textPositive.setVisibility(View.VISIBLE);
            btnDivider.setVisibility(View.VISIBLE);
            textViewAddHtml(textNegative, negativeText);
            textViewAddHtml(textPositive, positiveText);
            textNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    negativeClick.onClick(ImageChoiceDialog.this, 0);
                }
            });
            textPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    positiveClick.onClick(ImageChoiceDialog.this, 1);
                }
            });
        } else if (!TextUtils.isEmpty(negativeText)) {
            textNegative.setVisibility(View.VISIBLE);
            textPositive.setVisibility(View.GONE);
            btnDivider.setVisibility(View.GONE);
            textViewAddHtml(textNegative, negativeText);
            textNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeClick.onClick(ImageChoiceDialog.this, 0);
                }
            });
        }
    }

    /**
     * A null TextView is ignored, and empty or null html clears the text rather than going through
     * Html.fromHtml.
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
}
