/*
 * Lets the user enter a freight amount for an order, checks it with the server, and then either
 * returns it to the calling screen or routes to the next page. Loading starts in onCreate:
 * initData reads the intent and may finish the activity, initView wires the amount field, and
 * initViewData fetches the allowed range and a possible preset amount. Every edit goes through
 * modifyPrice, which keeps mCurrentPrice and the submit button's enabled state up to date.
 * Pressing submit sends mCurrentPrice for checking. The "qrDisplay" source page changes both
 * prefilling and the result path.
 */
package com.lorvonix.biz.order.impl.pay.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.XwTitlebar;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.CustomFastClickUtil;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.pay.PayService;
import com.lorvonix.biz.order.impl.pay.model.QRCodeFreightCollectCheckRequest;
import com.lorvonix.biz.order.impl.pay.model.QRCodeFreightCollectCheckResponse;
import com.lorvonix.biz.order.impl.pay.model.QRCodeFreightCollectRequest;
import com.lorvonix.biz.order.impl.pay.model.QRCodeFreightCollectResponse;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.StringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 二维码输入运费页面
 */
public class QRCodeFreightCollectActivity extends CommonOrderActivity implements View.OnClickListener {

    /**
     * Set from the intent; initData finishes the activity when this is missing or not positive, so
     * later requests always carry a positive id.
     */
    private long mOrderId;
    private String mFromPage;
    private TextView tvErrorMsg;
    private TextView tvSubmitBtn;
    private EditText etFreight;
    /**
     * Amount in hundredths, last passed to modifyPrice; starts at 0 and is what submit sends.
     */
    private long mCurrentPrice;
    /**
     * Stays null until the initial load succeeds; while null, modifyPrice keeps submit disabled.
     */
    private QRCodeFreightCollectResponse mResponse;
    /**
     * Amount the caller started with, or -1 when the extra is absent, so a missing value never
     * matches a real price in submit.
     */
    private long originAmount;

    private static final String KEY_ORDER_ID = "orderid";
    private static final String KEY_FROM_PAGE = "fromPage";
    /**
     * Package-private, unlike the other keys, so other classes in this package can read the same
     * extra.
     */
    static final String KEY_FROM_AMOUNT = "amount";

    /**
     * The amount goes in hundredths, the same unit as mCurrentPrice, because submit compares the
     * two directly.
     */
    public static Intent buildIntent(Context context, long orderId, String fromPage, long originAmount) {
        Intent intent = new Intent(context, QRCodeFreightCollectActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_FROM_PAGE, fromPage);
        intent.putExtra(KEY_FROM_AMOUNT, originAmount);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, so it is in place before the layout is
        // inflated.
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_freight_input_layout);

        initData();
        // initData may already have called finish(); returning here avoids binding views and
        // starting a request for a screen that is closing.
        if (isFinishing()) {
            return;
        }
        initView();
        initViewData();
    }

    private void initData() {
        // -1 is the fallback when no id was passed, and the check below rejects it.
        mOrderId = getIntent().getLongExtra(KEY_ORDER_ID, -1);
        mFromPage = getIntent().getStringExtra(KEY_FROM_PAGE);
        originAmount = getIntent().getLongExtra(KEY_FROM_AMOUNT, -1);
        if (mOrderId <= 0) {
            ToastUtil.showToast(this, "订单ID异常", Toast.LENGTH_LONG);
            finish();
            return;
        }
    }

    private void initView() {
        setTitleBar();
        tvSubmitBtn = findViewById(R.id.tv_submit_btn);
        tvSubmitBtn.setOnClickListener(this);
        tvSubmitBtn.setEnabled(false);

        tvErrorMsg = findViewById(R.id.tv_error_msg);
        etFreight = findViewById(R.id.et_freight);
        etFreight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field leaves this at 0, so clearing the text sets the price to zero and
                // submit is then enabled only if 0 lies within the allowed range.
                long result = 0;
                String content = etFreight.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    etFreight.setTextSize(20);
                    modifyPrice(result, true);
                } else {
                    etFreight.setTextSize(32);
                    // A leading "." has index 0 and is not trimmed below, but the whole text is
                    // still parsed as a number.
                    int index = content.indexOf(".");
                    // 最多保留两位小数
                    if (index > 0 && (content.length() - index - 1) > 2) {
                        // Removes only the character right after the second decimal. Editing the
                        // Editable runs this watcher again, so "12.3456" becomes "12.346" and then
                        // "12.34", and the price is read only on that last pass.
                        s.delete(index + 3, index + 4);
                    } else {
                        if (!TextUtils.isEmpty(content)) {
                            // Amounts are kept in hundredths, so "12.34" gives 1234. The product
                            // is rounded to the nearest whole hundredth.
                            double tempResult = StringUtil.toDouble(content, 0) * 100;
                            result = Math.round(tempResult);
                        }
                        modifyPrice(result, true);
                    }
                }
            }
        });
    }

    private void setTitleBar() {
        XwTitlebar title = (XwTitlebar) findViewById(R.id.xwtitle);
        title.setLeftImage(R.drawable.back_black,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        title.setBackgroundColor(StyleUtil.getCargoTitleBarReverseBg());
        title.setTitle("运费收款");
    }

    private void initViewData() {
        // The callback's onComplete hides this loader whether the call succeeds or fails.
        showLoading();
        ServiceManager.getService(PayService.class).initShouldPayInfo(new QRCodeFreightCollectRequest(mOrderId))
                .enqueue(this, new YmmBizCallback<QRCodeFreightCollectResponse>(this) {
                    @Override
                    public void onComplete(Call<QRCodeFreightCollectResponse> call) {
                        super.onComplete(call);
                        hideLoading();
                    }

                    @Override
                    public void onBizSuccess(QRCodeFreightCollectResponse qrCodeFreightCollectResponse) {
                        if (qrCodeFreightCollectResponse != null && qrCodeFreightCollectResponse.isSuccess()) {
                            // From now on modifyPrice checks input against this response's
                            // minAmount and maxAmount.
                            mResponse = qrCodeFreightCollectResponse;

                            if("qrDisplay".equals(mFromPage)) {
                                // 显示二维码页面的运费填写场景，不预填写运费
                                etFreight.setTextSize(20);
                            }else {
                                if (mResponse.amount > 0) {
                                    etFreight.setTextSize(32);
                                    // Passing false makes modifyPrice write the formatted amount
                                    // into the field, for example 1500 becomes "15.00".
                                    modifyPrice(qrCodeFreightCollectResponse.amount, false);
                                } else {
                                    etFreight.setTextSize(20);
                                }
                            }

                            if (!TextUtils.isEmpty(qrCodeFreightCollectResponse.desc)) {
                                etFreight.setHint(qrCodeFreightCollectResponse.desc);
                            }
                        } else {
                            // Without a usable response there are no limits to check against, so
                            // the screen closes, as it also does on a network error.
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call<QRCodeFreightCollectResponse> call, ErrorInfo error) {
                        super.onError(call, error);
                        finish();
                    }
                });
    }

    /**
     * Converts hundredths to a two-decimal string: 1234 gives "12.34" and 5 gives "0.05".
     */
    private String getFormatPrice(long priceStr) {
        BigDecimal bKey = new BigDecimal(priceStr);
        BigDecimal bb = new BigDecimal(100);
        return bKey.divide(bb, 2, RoundingMode.HALF_UP).toString();
    }

    private void modifyPrice(long priceStr, boolean fromTextWatch) {
        tvErrorMsg.setVisibility(View.GONE);
        mCurrentPrice = priceStr;
        if (mResponse != null) {
            // Both bounds are inclusive. With minAmount 100 and maxAmount 50000, a price of 100
            // enables submit and 50001 disables it.
            tvSubmitBtn.setEnabled(!(mCurrentPrice < mResponse.minAmount || mCurrentPrice > mResponse.maxAmount));
        } else {
            tvSubmitBtn.setEnabled(false);
        }
        // Only programmatic updates write text back. The resulting setText runs the watcher, which
        // calls this method again with true, so the loop stops there.
        if (!fromTextWatch) {
            String result = getFormatPrice(priceStr);
            etFreight.setText(result);
            if (!TextUtils.isEmpty(result)) {
                // Puts the cursor after the last digit so the user can keep typing at the end.
                etFreight.setSelection(result.length());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit_btn) {
            // When CustomFastClickUtil.isCanClick() returns false, the tap is ignored and no
            // request is sent.
            if (!CustomFastClickUtil.isCanClick()) {
                return;
            }
            submit();
        }
    }

    private void submit() {
        tvErrorMsg.setVisibility(View.GONE);
        // Reopening from the QR display page with an unchanged amount would only regenerate the
        // same code, so the request is skipped and a toast explains why.
        if (originAmount == mCurrentPrice && "qrDisplay".equals(mFromPage)) {
            ToastUtil.showToast(this, "当前运费未发生变更，无需重新生成二维码");
            return;
        }

        showLoading();
        ServiceManager.getService(PayService.class).qrCodeCheck(new QRCodeFreightCollectCheckRequest(mOrderId, mCurrentPrice))
                .enqueue(this, new YmmBizCallback<QRCodeFreightCollectCheckResponse>(this) {
                    @Override
                    public void onComplete(Call<QRCodeFreightCollectCheckResponse> call) {
                        super.onComplete(call);
                        hideLoading();
                    }

                    @Override
                    public void onBizSuccess(QRCodeFreightCollectCheckResponse qrCodeFreightCollectCheckResponse) {
                        // The response may come back after the user has left, and then no result
                        // or navigation should happen.
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        //需跳转至二维码页面,需要处理相关逻辑,不走跳转协议
                        if (qrCodeFreightCollectCheckResponse != null && qrCodeFreightCollectCheckResponse.isSuccess()) {
                            if("qrDisplay".equals(mFromPage)) {
                                Intent intent = new Intent();
                                intent.putExtra("key_pay_amount", mCurrentPrice);
                                // The caller reads the new amount from "key_pay_amount" under
                                // result code 100.
                                setResult(100, intent);
                                finish();
                            }else {
                                // 这里可能是空
                                if (!TextUtils.isEmpty(qrCodeFreightCollectCheckResponse.jumpUrl)) {
                                    Intent intent = Router.route(QRCodeFreightCollectActivity.this, Uri.parse(qrCodeFreightCollectCheckResponse.jumpUrl));
                                    // When the URL cannot be routed, the activity stays open and
                                    // nothing tells the user.
                                    if (intent != null) {
                                        intent.putExtra("key_pay_amount", mCurrentPrice);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call<QRCodeFreightCollectCheckResponse> call, ErrorInfo error) {
                        // A failed check keeps the screen open so the amount can be corrected,
                        // unlike a failed initial load.
                        showError(error);
                    }
                });
    }

    /**
     * Does nothing when there is no error info or no business response.
     */
    protected void showError(ErrorInfo errorInfo) {
        if (errorInfo != null) {
            IResponse response = errorInfo.bizResponse();
            if (response != null) {
                // Only the -300 result together with error type 3 is shown inline under the field.
                // Every other error goes to a toast.
                if (response.getResult() == -300 && errorInfo.getErrorType() == 3) {
                    if (!TextUtils.isEmpty(response.getErrorMsg())) {
                        tvErrorMsg.setText(response.getErrorMsg());
                        tvErrorMsg.setVisibility(View.VISIBLE);
                    } else {
                        tvErrorMsg.setVisibility(View.GONE);
                    }
                    return;
                }

                if (!TextUtils.isEmpty(response.getErrorMsg())) {
                    ToastUtil.showToast(this, response.getErrorMsg());
                } else {
                    // Falls back to the transport-level message when the server sent no business
                    // error text.
                    ToastUtil.showToast(this, errorInfo.getMessage());
                }
            }
        }
    }

}
