/*
 * Shows a non-cancelable prompt from a PreOrderRsp: a title, a content line, a fixed cancel button
 * and a row of buttons built at runtime. The constructor inflates the layout, wires the views,
 * fills them from data.dialog, then sizes the window. Each generated button routes its URL through
 * XRouter and starts the resulting Activity, and only the cancel button dismisses.
 */
package com.mb.cargomatch.common.cargo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderRsp;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.xavier.XRouter;

public class NameCertificationDialog extends Dialog {

    private PreOrderRsp data;

    private LinearLayout buttonsContainer;
    private TextView title;
    private TextView content;
    private Button cancelButton;

    public NameCertificationDialog(Context context, PreOrderRsp data) {
        super(context, R.style.NoBgAndTitleDialog);
        setContentView(R.layout.dialog_name_certification);
        // Back presses and outside touches are ignored, so cancelButton is the built-in way to
        // close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.data = data;
        initView();
        initData();
        initWindow(context);
    }

    private void initWindow(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is the screen width minus 40dp, and the height follows the content.
        layoutParams.width = DeviceUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 40f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    private void initView() {
        title = (TextView) findViewById(R.id.textview_title);
        content = (TextView) findViewById(R.id.textview_content);
        buttonsContainer = (LinearLayout) findViewById(R.id.buttons_container);
        cancelButton = (Button) findViewById(R.id.cancel_button);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initData() {
        // Title and content are set as plain text, while button labels below go through
        // Html.fromHtml.
        title.setText(data.dialog.title);
        content.setText(data.dialog.content);

        // data.dialog.buttons must be non-null, because its size is read without a check.
        int size = data.dialog.buttons.size();
        for (int i = 0; i < size; i++) {
            // Null entries and entries with empty text get no button and no divider.
            if (data.dialog.buttons.get(i) == null) {
                continue;
            }
            if (TextUtils.isEmpty(data.dialog.buttons.get(i).text)) {
                continue;
            }
            final Button button = new Button(getContext());
            button.setText(Html.fromHtml(data.dialog.buttons.get(i).text));
            final String url = data.dialog.buttons.get(i).url;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click starts navigation but leaves the dialog showing. An empty URL
                    // makes it do nothing.
                    jumpToSchema(url);
                }
            });
            // Each kept button comes after a 1px-wide, full-height divider, so two kept buttons
            // give divider, button, divider, button. Zero width with weight 1 splits the remaining
            // width equally among the buttons.
            View view = new View(getContext());
            buttonsContainer.addView(view);
            buttonsContainer.addView(button);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            button.setTextSize(16f);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
            view.setBackgroundColor(Color.parseColor("#FF909090"));
            button.setBackgroundColor(Color.rgb(255, 255, 255));
            view.setLayoutParams(layoutParams2);
            button.setLayoutParams(layoutParams);
        }
    }

    private void jumpToSchema(String schema) {
        if (TextUtils.isEmpty(schema)) {
            return;
        }

        // The schema is resolved into an Intent by XRouter and started from the dialog's context.
        Intent intent = XRouter.resolve(getContext(), schema).route();
        getContext().startActivity(intent);
    }
}
