/*
 * Bottom dialog that collects an expected freight price for one cargo and submits it. initViews
 * finds the header, input and tip views and focuses a digits-only input; initEvent then calls
 * bindData, which fills them from the server-supplied dialog bean and wires the two header
 * buttons. Confirm checks the text with isInt, then sends cargoId, the price and the bean's
 * freight unit through the buyout add-price service. On a success result it runs the caller's
 * runnable, logs the submission and dismisses; cancel only logs a tap and dismisses.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBExpacePriceDialogBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.req.PlatformBuyoutAddPriceReq;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.PlatformBuyoutAddPriceResp;
import com.lorvonix.biz.cargo.impl.common.service.PlatfromBuyoutAddPriceService;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.BaseBottomDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.Target;
import com.lorvonix.lib.network.core.ServiceManager;

public class ExpactPriceDialog extends BaseBottomDialog {

    private TextView headTitle, headCancle, headConfirm;
    private TextView editTip;
    private TextView editUnit;
    private EditText editNumber;
    private TextView buttomTip;

    private Context mContext;
    private MBExpacePriceDialogBean.Data bean;
    private long cargoId;
    /**
     * Callback from the caller, run once a submission comes back with result 1 and before the
     * dialog closes.
     */
    private Runnable runnable;

    public ExpactPriceDialog(Context context, MBExpacePriceDialogBean.Data data, long cargoId, Runnable runnable) {
        super(context);
        mContext = context;
        this.bean = data;
        this.cargoId = cargoId;
        this.runnable = runnable;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_expact_parce;
    }

    @Override
    public void initViews() {

        headTitle = findViewById(R.id.dialog_title);
        headCancle = findViewById(R.id.dialog_cancle);
        headConfirm = findViewById(R.id.dialog_confirm);
        editTip = findViewById(R.id.expace_text_title);
        editUnit = findViewById(R.id.expace_text_unit);
        editNumber = findViewById(R.id.expact_text_edit);
        buttomTip = findViewById(R.id.bottom_tip);
        editNumber = findViewById(R.id.expact_text_edit);
        // Digits-only keyboard; isInt below still rejects input this allows, such as leading zeros
        // or overlong numbers.
        editNumber.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Made non-cancelable, leaving the two header buttons as the intended ways to close it.
        this.setCancelable(false);

        editNumber.setFocusable(true);
        editNumber.setFocusableInTouchMode(true);
        editNumber.requestFocus();


    }

    @Override
    public void initEvent() {
        // bindData reads the views located in initViews, so it only works after initViews has run.
        bindData(bean);
    }

    private void bindData(MBExpacePriceDialogBean.Data data) {
        headTitle.setText(data.title);
        // buttons is read by position: index 0 labels cancel and index 1 labels confirm, so the
        // bean must carry at least two entries.
        headCancle.setText(data.buttons.get(0).text);
        headConfirm.setText(data.buttons.get(1).text);
        editTip.setText(data.content);
        editUnit.setText(data.freightUnitDesc);
        // The icon path is turned into a full file-server URL and, once loaded, drawn at its
        // intrinsic size to the left of the bottom tip text.
        ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(data.icon)).into(new Target<Drawable>(buttomTip){
            @Override
            public void onBitmapLoaded(Drawable drawable) {
                super.onBitmapLoaded(drawable);
                buttomTip.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        });
        buttomTip.setText(data.tip);

        headCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog()
                        .page("cargo_detail_new")
                        .elementId("freight_feedback_cancel")
                        .param("cargo_id", cargoId)
                        .tap()
                        .enqueue();
                dismiss();
            }
        });
        headConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String price = editNumber.getText().toString();
                // Invalid input only shows a toast; nothing is sent and the dialog stays open for
                // correction.
                if (!isInt(price)) {
                    Toast.makeText(getContext(), "请输入合理运费哦", Toast.LENGTH_SHORT).show();
                } else {
                    int number = Integer.parseInt(editNumber.getText().toString());

                    PlatformBuyoutAddPriceReq req = new PlatformBuyoutAddPriceReq();
                    req.cargoId = cargoId;
                    req.price = number;
                    req.freightUnit = data.freightUnit;
                    // The request is enqueued asynchronously; the dialog stays open until the
                    // response arrives.
                    ServiceManager.getService(PlatfromBuyoutAddPriceService.class).submitExpacePrice(req).enqueue(new YmmSilentCallback<PlatformBuyoutAddPriceResp>() {
                        @Override
                        public void onBizSuccess(PlatformBuyoutAddPriceResp response) {
                            super.onBizSuccess(response);
                            // The response may arrive after the host has gone away, so toasts, the
                            // runnable and dismiss are skipped when the context is no longer
                            // active.
                            if (!LifecycleUtils.isActive(mContext)){
                                return;
                            }
                            // Only result 1 counts as accepted; any other value shows the server's
                            // errorMsg and keeps the dialog open so the user can try again.
                            if (response.result == 1) {
                                Toast.makeText(getContext(), "提交成功", Toast.LENGTH_SHORT).show();
                                runnable.run();
                                // The analytics event needs the echoed ids and prices, so it is
                                // logged only when data is present; the dialog closes either way.
                                if (response.data != null) {
                                    YmmLogger.commonLog()
                                            .page("cargo_detail_new")
                                            .elementId("freight_feedback_submit")
                                            .param("shipper_id", response.data.shipperId)
                                            .param("driver_id", response.data.driverId)
                                            .param("cargo_id", cargoId)
                                            .param("timestamp", response.data.time)
                                            .param("freight_unit", response.data.freightUnitDesc)
                                            .param("expect_freight", response.data.expectFreight)
                                            .param("freight", response.data.driverPrice)
                                            .tap()
                                            .enqueue();
                                }
                                dismiss();
                            } else {
                                Toast.makeText(getContext(), response.errorMsg, Toast.LENGTH_SHORT).show();
                            }


                        }
                    });

                }

            }
        });
    }

    /**
     * Accepts text only if it parses as an int, is below MAX_PRICE and does not start with '0'.
     * Examples: "999999" passes; "1000000" fails the bound; "0" and "012" fail the leading-zero
     * check; "" and "99999999999" throw NumberFormatException and fail.
     */
    private boolean isInt(String number) {
        boolean isNumber = false;
        boolean small = false;
        boolean head = true;
        try {
            if (Integer.parseInt(number) < MAX_PRICE)
                small = true;
            isNumber = true;
        } catch (NumberFormatException e) {
            isNumber = false;
        }
        // Empty text has already failed the parse; the emptiness check keeps charAt(0) from
        // throwing.
        if (!TextUtils.isEmpty(number) && number.charAt(0) == '0') {
            head = false;
        }
        boolean res = isNumber && head && small;
        return res;
    }

    /**
     * Exclusive upper bound for a submitted price.
     */
    private static final int MAX_PRICE = 1000000;
}
