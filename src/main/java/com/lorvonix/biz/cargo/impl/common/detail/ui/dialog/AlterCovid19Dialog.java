/*
 * Shows a notice dialog built from a PreOrderDialog bean, with a title, HTML content and exactly
 * two buttons. onCreate sets the layout, then initView looks up the views and bindData fills them
 * and attaches the listeners. Tapping the content opens data.extras.noticeJumpUrl through XRouter
 * and dismisses the dialog. A button whose type is 2 runs the supplied runnable before dismissing;
 * any other button only dismisses. When the context is a CargoDetailActivity, exposure and content
 * taps are logged with that activity's cargo id.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.xavier.XRouter;

public class AlterCovid19Dialog extends BaseDialog {

    private Context mContext;
    private PreOrderDialog data;
    /**
     * Run by whichever button has type 2, before the dialog is dismissed; when null, both buttons
     * only dismiss.
     */
    private Runnable runnable;
    private String cargoId;

    public AlterCovid19Dialog(Context context, PreOrderDialog data, Runnable runnable, String cargoId) {
        super(context, R.style.NobackDialog);
        mContext = context;
        this.data = data;
        this.runnable = runnable;
        this.cargoId = cargoId;
    }

    private TextView title;
    private TextView content;
    private TextView negative;
    private TextView positive;
    private View divider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(223074);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_grab_notify);
        // initView has to run before bindData, because bindData writes into the views that
        // initView finds.
        initView();
        bindData();
        AppMethodBeat.o(223074);
    }

    private void initView() {
        AppMethodBeat.i(223075);
        title = findViewById(R.id.tv_title);
        content = findViewById(R.id.tv_content);
        negative = findViewById(R.id.tv_negative);
        positive = findViewById(R.id.tv_positive);
        divider = findViewById(R.id.divider);
        AppMethodBeat.o(223075);
    }

    private void bindData() {
        AppMethodBeat.i(223076);
        // The handlers below read buttons 0 and 1, so exactly two buttons are required. With null
        // data or, for example, three buttons, the method returns early: no text is set, no
        // listener is attached and no exposure is logged.
        if (data == null || data.buttons == null || data.buttons.size() != 2) {
            // Each early return calls AppMethodBeat.o with the same id as the opening i call, so
            // trace entry and exit stay paired.
            AppMethodBeat.o(223076);
            return;
        }
        title.setText(data.title);
        content.setTextSize(16);
        content.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        content.setText(Html.fromHtml(data.content));
        // The cargo id for the log is read from the activity's extra info, not from the cargoId
        // field.
        if (mContext instanceof CargoDetailActivity) {
            CargoDetailActivity cargoDetailActivity = ((CargoDetailActivity) mContext);
            YmmLogger.commonLog()
                    .page("cargo_detail_new")
                    .elementId("epidemic_hint_popup_exposure")
                    .param("cargo_id", cargoDetailActivity.getExtraInfo().cargoId)
                    .view()
                    .enqueue();
        }
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(223071);
                // Without extras, a tap neither navigates nor dismisses, but the click is still
                // logged below when the host is the detail activity.
                if (data.extras != null) {
                    jumpToSchema(data.extras.noticeJumpUrl);
                    dismiss();
                }
                if (mContext instanceof CargoDetailActivity) {
                    CargoDetailActivity cargoDetailActivity = ((CargoDetailActivity) mContext);
                    YmmLogger.commonLog()
                            .page("cargo_detail_new")
                            .elementId("epidemic_hint_popup_click")
                            .param("cargo_id", cargoDetailActivity.getExtraInfo().cargoId)
                            .tap()
                            .enqueue();
                }
                AppMethodBeat.o(223071);
            }
        });
        negative.setText(data.buttons.get(0).text);
        positive.setText(data.buttons.get(1).text);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(223072);
                // The runnable runs first and the dialog is dismissed after it. A button of any
                // other type, or a null runnable, only dismisses.
                if (data.buttons.get(0).type == 2 && runnable != null) {
                    runnable.run();
                    dismiss();
                } else {
                    dismiss();
                }
                AppMethodBeat.o(223072);
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(223073);
                if (data.buttons.get(1).type == 2 && runnable != null) {
                    runnable.run();
                    dismiss();
                } else {
                    dismiss();
                }
                AppMethodBeat.o(223073);
            }
        });
        AppMethodBeat.o(223076);
    }

    private void jumpToSchema(String schemaUrl) {
        AppMethodBeat.i(223077);
        // A null or empty URL does nothing, so a tap with extras but no URL only dismisses the
        // dialog.
        if (TextUtils.isEmpty(schemaUrl)) {
            AppMethodBeat.o(223077);
            return;
        }

        Intent intent = XRouter.resolve(mContext, schemaUrl).route();
        mContext.startActivity(intent);
        AppMethodBeat.o(223077);
    }
}
