/*
 * Shows a non-cancelable dialog from a PreOrderRsp, with plain title and content text, a cancel
 * button, and one HTML-labelled button for each usable entry in dialog.buttons. Everything is
 * built in the constructor: it inflates the layout, finds the views, fills them and then sizes the
 * window, so the views are ready before show. Tapping a generated button routes its url through
 * XRouter to an Activity without dismissing the dialog. Only the cancel button closes it.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderRsp;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.xavier.XRouter;

/**
 * 实名认证弹框
 */

public class NameCertificationDialog extends Dialog {

    /**
     * Read only during construction; data.dialog and its buttons list must be non-null, or
     * initData throws.
     */
    private PreOrderRsp data;

    private TextView title;
    private TextView content;
    private LinearLayout buttonsContainer;
    private Button cancelButton;

    public NameCertificationDialog(Context context, PreOrderRsp data) {
        super(context, R.style.NoBgAndTitleDialog);
        AppMethodBeat.i(234514);
        // setContentView comes first so initView can find the views; initWindow runs last, after
        // the content is filled in.
        setContentView(R.layout.dialog_name_certification);
        // The back key and outside taps are ignored, so the cancel button is the only built-in way
        // to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.data = data;
        initView();
        initData();
        initWindow(context);
        AppMethodBeat.o(234514);
    }

    private void initWindow(Context context) {
        AppMethodBeat.i(234515);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is the screen width minus 40dp. For example, with a 1080px screen where 40dp
        // converts to 120px, the dialog is 960px wide.
        layoutParams.width = DeviceUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 40);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        AppMethodBeat.o(234515);
    }

    private void initView() {
        AppMethodBeat.i(234516);
        title = findViewById(R.id.textview_title);
        content = findViewById(R.id.textview_content);
        buttonsContainer = findViewById(R.id.buttons_container);
        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(234512);
                dismiss();
                AppMethodBeat.o(234512);
            }
        });
        AppMethodBeat.o(234516);
    }

    private void initData() {
        AppMethodBeat.i(234517);
        // Title and content are set as plain strings, so HTML in them is not interpreted, unlike
        // in the button labels.
        title.setText(data.dialog.title);
        content.setText(data.dialog.content);
        int size = data.dialog.buttons.size();
        for (int i = 0; i < size; i++) {
            //校验数据合法性
            if (data.dialog.buttons.get(i) != null && !TextUtils.isEmpty(data.dialog.buttons.get(i).text)) {
                // Entries that are null or have empty text are skipped and get neither a divider
                // nor a button.
                Button button = new Button(getContext());
                button.setText(Html.fromHtml(data.dialog.buttons.get(i).text));
                // The url is copied to a local so each listener keeps its own entry's value; a
                // null or empty url is handled in jumpToSchema.
                String url = data.dialog.buttons.get(i).url;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(234513);
                        jumpToSchema(url);
                        AppMethodBeat.o(234513);
                    }
                });
                // Each button is preceded by a 1px-wide, full-height divider. With two usable
                // entries the container receives divider, button, divider, button, after its
                // existing children.
                View divide = new View(getContext());
                buttonsContainer.addView(divide);
                buttonsContainer.addView(button);
                // Width 0 and weight 1 give every generated button an equal share of the width
                // left after fixed-width children such as the dividers.
                LinearLayout.LayoutParams lBtn = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                button.setTextSize(16);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                divide.setBackgroundColor(Color.parseColor("#FF909090"));
                button.setBackgroundColor(Color.rgb(255,255,255));
                divide.setLayoutParams(params);
                button.setLayoutParams(lBtn);
            }
        }
        AppMethodBeat.o(234517);
    }

    private void jumpToSchema(String url) {
        AppMethodBeat.i(234518);
        // A missing url makes the tap do nothing; the trace exit call comes before the return so
        // it still matches the entry call.
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(234518);
            return;
        }
        // The dialog stays open after the Activity starts; the Intent is started from the dialog's
        // context.
        Intent resolve = XRouter.resolve(getContext(), url).route();
        getContext().startActivity(resolve);
        AppMethodBeat.o(234518);
    }

}
