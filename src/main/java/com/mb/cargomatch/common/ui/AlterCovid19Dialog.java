/*
 * Shows a two-button notice dialog built from a PreOrderDialog. onCreate inflates the layout,
 * initView looks up the views, and bindData fills them and wires the clicks. Tapping the content
 * opens the extras' jump URL through XRouter and closes the dialog. Each button either runs the
 * caller's runnable and then closes, or just closes, depending on that button's type. The views
 * are filled only when the data has exactly two buttons.
 */
package com.mb.cargomatch.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderDialog;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.lib.xavier.XRouter;

public class AlterCovid19Dialog extends BaseDialog {

    private TextView title;
    private TextView content;
    private TextView negative;
    private TextView positive;
    private View divider;
    /**
     * Action run when a button whose type is 2 is tapped; when null, every button only dismisses.
     */
    private Runnable runnable;
    private String cargoId;
    private Context mContext;
    private PreOrderDialog data;

    public AlterCovid19Dialog(Context context, PreOrderDialog dialog, Runnable runnable, String cargoId) {
        super(context, R.style.NobackDialog);
        this.mContext = context;
        this.data = dialog;
        this.runnable = runnable;
        this.cargoId = cargoId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_grab_notify);
        // initView must run before bindData, because bindData writes into the views that initView
        // finds.
        initView();
        bindData();
    }

    private void initView() {
        title = findViewById(R.id.tv_title);
        content = findViewById(R.id.tv_content);
        negative = findViewById(R.id.tv_negative);
        positive = findViewById(R.id.tv_positive);
        divider = findViewById(R.id.divider);

    }


    private void bindData() {
        // Everything below reads buttons 0 and 1, so null data or a list of, say, three buttons
        // leaves the layout as inflated, with no text and no click listeners.
        if (data != null && data.buttons != null && data.buttons.size() == 2) {
            title.setText(data.title);
            content.setTextSize(16);
            content.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // The content is parsed as HTML, so markup in data.content renders as styled text.
            content.setText(Html.fromHtml(data.content));
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without extras the tap does nothing and the dialog stays open. With extras
                    // it dismisses even when the URL is empty, because jumpToSchema then just
                    // returns.
                    if (data.extras != null) {
                        jumpToSchema(data.extras.noticeJumpUrl);
                        dismiss();
                    }
                }
            });
            // List order decides placement: button 0 goes on the negative view and button 1 on the
            // positive view.
            negative.setText(data.buttons.get(0).text);
            positive.setText(data.buttons.get(1).text);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only type 2 with a non-null runnable runs the action; any other type just
                    // closes the dialog.
                    if (data.buttons.get(0).type == 2 && runnable != null) {
                        runnable.run();
                        dismiss();
                    } else {
                        dismiss();
                    }
                }
            });
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.buttons.get(1).type == 2 && runnable != null) {
                        runnable.run();
                        dismiss();
                    } else {
                        dismiss();
                    }
                }
            });

        }
    }

    /**
     * Turns the URL into an Intent through XRouter and starts it from the constructor's context;
     * an empty or null URL does nothing.
     */
    private void jumpToSchema(String jumpUrl) {
        if (TextUtils.isEmpty(jumpUrl)) return;
        Intent intent = XRouter.resolve(mContext, jumpUrl).route();
        mContext.startActivity(intent);
    }


}
