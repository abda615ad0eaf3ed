/*
 * Shows a non-cancelable driver-rights dialog from a PreOrderRsp: HTML content, an optional
 * picture and, when exactly two buttons are given, a left and a right action. onCreate sets the
 * layout, looks up the views and binds the data, so all the wiring happens on the first show. The
 * left button either closes the dialog or posts the button's ext request to the use-rights
 * service, then toasts the outcome and runs the caller's runnable only on success. The right
 * button routes to its url, and the close icon only dismisses.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.req.DriverRightsReq;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.DriverRightsResp;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderButtonsBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderRsp;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.xavier.XRouter;

import retrofit2.http.Body;
import retrofit2.http.POST;

/***
 * 司机权益dialog
 */
public class DriverRightDialog extends Dialog {
    private PreOrderRsp data;
    /**
     * Constructor context, kept for the liveness check and the toasts in the network callback.
     */
    private Context mContext;
    private ImageView mainPicture;
    private TextView mainContent;
    private TextView leftButton;
    private TextView rightButton;
    private ImageView closeButton;
    /**
     * Caller's follow-up; it runs only when the server returns result 1 and the context is still
     * active.
     */
    private Runnable runnable;

    public DriverRightDialog(Context context, PreOrderRsp data, Runnable runnable) {
        super(context, R.style.transparentDialog);
        this.data = data;
        mContext = context;
        this.runnable = runnable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(234337);
        setContentView(R.layout.dialog_driver_rights);
        // Back presses and outside taps cannot close it; inside the dialog, only the close icon or
        // a left-button action closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
        bindData();
        AppMethodBeat.o(234337);
    }

    public void initView() {
        AppMethodBeat.i(234338);
        mainPicture = findViewById(R.id.main_picture);
        mainContent = findViewById(R.id.main_content);
        leftButton = findViewById(R.id.button_left);
        rightButton = findViewById(R.id.button_right);
        closeButton = findViewById(R.id.button_close);
        AppMethodBeat.o(234338);
    }

    public void bindData() {
        AppMethodBeat.i(234339);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(234332);
                dismiss();
                AppMethodBeat.o(234332);
            }
        });
        // The content and the button texts are rendered as HTML.
        mainContent.setText(Html.fromHtml(data.dialog.content));
        if (data.dialog.image != null) {
            ImageLoader.with(getContext())
                    .load(data.dialog.image.imageUrl)
                    .into(mainPicture);
        }
        // Buttons are wired only when there are exactly two entries; any other count leaves both
        // with the layout's text and no click handler.
        if (data.dialog.buttons != null && data.dialog.buttons.size() == 2) {
            leftButton.setText(Html.fromHtml(data.dialog.buttons.get(0).text));
            rightButton.setText(Html.fromHtml(data.dialog.buttons.get(1).text));
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(234335);
                    // A left button of any type other than these two does nothing when tapped.
                    if (data.dialog.buttons.get(0).type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                        dismiss();
                    } else if (data.dialog.buttons.get(0).type == PreOrderButtonsBean.ACTION_DRIVER_RIGTHS) {
                        DriverRightsReq ext = data.dialog.buttons.get(0).ext;
                        ServiceManager.getService(Service.class).getDriverRights(ext).enqueue(new YmmSilentCallback<DriverRightsResp>() {
                            @Override
                            public void onBizSuccess(DriverRightsResp result) {
                                AppMethodBeat.i(234333);
                                super.onBizSuccess(result);
                                // A result of 1 means the rights were applied: the success toast
                                // and the runnable both need an active context and are skipped
                                // otherwise. Any other result toasts errorMsg instead.
                                if (result.result == 1) {
                                    // 领取成功
                                    if (LifecycleUtils.isActive(mContext)) {
                                        Toast.makeText(mContext, "享受权益成功", Toast.LENGTH_SHORT).show();
                                        runnable.run();
                                    }
                                } else {
                                    if (LifecycleUtils.isActive(mContext)) {
                                        Toast.makeText(mContext, result.errorMsg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                                // The dialog closes once the reply arrives, whatever the result,
                                // and stays open while the request is pending.
                                DriverRightDialog.this.dismiss();
                                AppMethodBeat.o(234333);
                            }
                        });
                    }
                    AppMethodBeat.o(234335);
                }
            });
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(234336);
                    // Only navigates and leaves the dialog open; jumpToSchema ignores an empty
                    // url.
                    jumpToSchema(data.dialog.buttons.get(1).url);
                    AppMethodBeat.o(234336);
                }
            });
        }
        AppMethodBeat.o(234339);
    }

    private void jumpToSchema(String url) {
        AppMethodBeat.i(234340);
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(234340);
            return;
        }
        Intent intent = XRouter.resolve(getContext(), url).route();
        getContext().startActivity(intent);
        AppMethodBeat.o(234340);
    }

    /**
     * Posts the button's DriverRightsReq as the body of the use-rights request and is obtained
     * through ServiceManager.
     */
    interface Service {
        /****
         * 使用权益
         */
        @POST("/cargo-detail/equity/useEquity")
        Call<DriverRightsResp> getDriverRights(@Body DriverRightsReq body);
    }
}
