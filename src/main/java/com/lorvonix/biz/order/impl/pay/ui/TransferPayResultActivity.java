/*
 * Shows the outcome of a transfer for the order number passed in the Intent. While a presenter
 * polls for the result, a loading view is shown. The page starts in the loading status and on each
 * callback swaps the icon, the texts and the optional button. The mPayStatus field drives both the
 * button logging and closePage, which decides whether leaving needs confirmation and whether
 * RESULT_OK is set. onDestroy asks the presenter to stop polling.
 */
package com.lorvonix.biz.order.impl.pay.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.pay.model.TransferPayResultResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.util.TaskLooper;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.util.DensityUtil;

import java.math.BigDecimal;

public class TransferPayResultActivity extends CommonOrderActivity implements TransferPayResultContact.View {

    /**
     * Created in initData before the order number is checked, so it is set once onCreate has run.
     */
    TransferPayResultContact.Presenter mPresenter;

    private View vLoading;
    private TextView tvAamount;
    private TextView tvDesc;
    private TextView tvStatus;
    private TextView tvResultBtn;


    public static final String KEY_TRANSFER_ORDER_NO = "order_no";

    //支付状态
    private int mPayStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever style it applies is in place
        // before the base setup and the layout inflation.
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transfer_pay_result_layout);

        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());

        initView();
        initData();
    }

    private void initView() {

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });

        vLoading = findViewById(R.id.ll_loading_progress);
        tvStatus = findViewById(R.id.tv_transfer_result_status);
        tvDesc = findViewById(R.id.tv_transfer_result_desc);
        tvAamount = findViewById(R.id.tv_transfer_result_amount);
        tvResultBtn = findViewById(R.id.tv_transfer_result_btn);
        // Stays hidden until a result arrives whose buttonDesc is not empty.
        tvResultBtn.setVisibility(View.GONE);
        tvResultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the success and fail statuses are logged. Every click then leaves through
                // closePage, which acts on the same status.
                if (mPayStatus == TransferPayResultResponse.PayResultEnum.PAY_SUCCESS.getPayStatus()) {
                    YmmLogger.commonLog().page("im_transfer_result")
                            .elementId("click_finish")
                            .tap().enqueue();
                } else if (mPayStatus == TransferPayResultResponse.PayResultEnum.PAY_FAIL.getPayStatus()) {
                    YmmLogger.commonLog().page("im_transfer_result")
                            .elementId("repeat_transfer").tap().enqueue();
                }
                closePage();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same status rules as the back icon and the result
        // button.
        closePage();
    }

    private void closePage() {
        // A failure closes at once without setting a result code.
        if (mPayStatus == TransferPayResultResponse.PayResultEnum.PAY_FAIL.getPayStatus()) {
            finish();
        } else if (mPayStatus == TransferPayResultResponse.PayResultEnum.PAY_LOADING.getPayStatus()) {
            // While the transfer may still be processing, leaving needs confirmation: confirm sets
            // RESULT_OK and finishes, and the negative button keeps the page open.
            MBCommonDialogHelper.info().setContent("转账处理中，你确认返回吗？")
                    .setMaxLines(10)
                    .addButton(new PositiveButton() {
                        @Override
                        public String buttonText() {
                            return "确定";
                        }

                        @Override
                        public int textColor() {
                            return StyleUtil.getDlgOkBtnTextColor();
                        }

                        @Override
                        public void onClick(MBDialog dialog) {
                            dialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        }
                    }).addButton(new NegativeButton() {
                @Override
                public String buttonText() {
                    return "取消";
                }
            }).build(this).show();
        } else if (mPayStatus == TransferPayResultResponse.PayResultEnum.PAY_SUCCESS.getPayStatus()) {
            // Success returns RESULT_OK, the same as leaving after confirming during loading.
            setResult(RESULT_OK);
            finish();
        } else {
            // Any other status value just closes the page.
            finish();
        }
    }


    private void initData() {
        mPresenter = new TransferPayResultPresenter(this);
        String orderNo = getIntent().getStringExtra(KEY_TRANSFER_ORDER_NO);
        // Without an order number the page closes before any polling, and mPayStatus keeps its int
        // default of 0.
        if (TextUtils.isEmpty(orderNo)) {
            finish();
            return;
        }
        // Set before polling starts, so a back press during the wait already brings up the
        // confirmation dialog.
        mPayStatus = TransferPayResultResponse.PayResultEnum.PAY_LOADING.getPayStatus();
        mPresenter.getPayResult(orderNo, new TaskLooper.LoopCallback<TransferPayResultResponse>() {
            @Override
            public void onTimeOut() {
                // A timeout still shows the success icon with a processing message. The status
                // stays loading, so leaving from here also asks for confirmation.
                vLoading.setVisibility(View.GONE);
                Drawable ivAlipayLogo = ContextCompat.getDrawable(TransferPayResultActivity.this, R.drawable.pay_success_tip);
                ivAlipayLogo.setBounds(0, 0, ivAlipayLogo.getIntrinsicWidth(), ivAlipayLogo.getIntrinsicHeight());
                tvStatus.setCompoundDrawables(null, ivAlipayLogo, null, null);
                tvStatus.setText("转账完成，系统处理中");
                mPayStatus = TransferPayResultResponse.PayResultEnum.PAY_LOADING.getPayStatus();
            }

            @Override
            public void onGetResult(TransferPayResultResponse transferPayResultResponse) {
                processResult(transferPayResultResponse);
            }
        });

        // The page view is logged once, right after polling has been started.
        YmmLogger.commonLog().page("im_transfer_result")
                .elementPageView().view().enqueue();

    }

    private void processResult(TransferPayResultResponse transferPayResultResponse) {
        // The status is copied from the response, so later clicks and back presses follow the
        // result the server reported.
        mPayStatus = transferPayResultResponse.payStatus;
        vLoading.setVisibility(View.GONE);
        Drawable ivAlipayLogo;
        // Only a failure gets the fail icon and skips the amount. Every other status gets the
        // success icon and the amount line.
        if (transferPayResultResponse.payStatus == TransferPayResultResponse.PayResultEnum.PAY_FAIL.getPayStatus()) {
            //支付失败
            ivAlipayLogo = ContextCompat.getDrawable(this, R.drawable.icon_payearnest_fail);
        } else {
            //支付成功
            ivAlipayLogo = ContextCompat.getDrawable(this, R.drawable.pay_success_tip);
            //设置金额
            SpannableStringBuilder spannableStr = new SpannableStringBuilder("¥");
            // start is 1, the index just after the currency sign. The sign gets 24sp and the
            // digits that follow get 34sp.
            int start = spannableStr.length();
            //单独设置货币符号
            spannableStr.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(this, 24)),
                    0, spannableStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // An amount of 12345 fen is appended as "123.45", so the line reads "¥123.45".
            spannableStr.append(fen2yuan(transferPayResultResponse.amount));
            //加大字体
            spannableStr.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(this, 34)),
                    start, spannableStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvAamount.setText(spannableStr);
        }
        // setCompoundDrawables needs bounds set first, so they are set to the drawable's own size
        // before it is placed above the status text.
        ivAlipayLogo.setBounds(0, 0, ivAlipayLogo.getIntrinsicWidth(), ivAlipayLogo.getIntrinsicHeight());
        tvStatus.setCompoundDrawables(null, ivAlipayLogo, null, null);
        tvStatus.setText(transferPayResultResponse.payStatusDesc);
        tvDesc.setText(transferPayResultResponse.payResultContent);
        // The button is shown or hidden on each result, following whether buttonDesc is empty.
        if (!TextUtils.isEmpty(transferPayResultResponse.buttonDesc)) {
            tvResultBtn.setVisibility(View.VISIBLE);
            tvResultBtn.setText(transferPayResultResponse.buttonDesc);
        } else {
            tvResultBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 分转元
     */
    public static String fen2yuan(long fen) {
        // BigDecimal division by 100 is exact for any long and leaves at most two decimal places,
        // so setScale(2) only pads. For example, 500 becomes "5.00", 12345 becomes "123.45" and
        // -150 becomes "-1.50".
        BigDecimal m = new BigDecimal(String.valueOf(fen));
        BigDecimal d = new BigDecimal("100");
        return String.valueOf(m.divide(d).setScale(2));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Asks the presenter to quit its polling when the page goes away.
            mPresenter.destroyQuery();
        }
    }

    @Override
    public Context getContext() {
        // Lets the presenter, through the View interface, get this activity as its context.
        return this;
    }
}
