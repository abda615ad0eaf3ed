/*
 * Shows a bottom-anchored deposit payment dialog for a driver, driven entirely by server data.
 * onCreate reads bizCode and from, then getUIData requests the render content, and only a
 * successful, still-active response inflates the layout through initView. The pay button sends an
 * apply request only while the agreement toggle isSelectDepositTag is set; on success it stores
 * the order id and hands the parsed cashier parameters to the host payment service.
 * onActivityResult then uses mForwardUrl, captured during rendering, plus mOrderId, captured
 * during apply, to route onward before closing.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.paydeposit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.host.api.HostOrderService;
import com.lorvonix.biz.host.api.order.OrderInfo;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.pulgin.cargo.common.biz.lib.R;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.QuoteRestApi;
import com.lorvonix.pulgin.cargo.common.biz.lib.view.TradeCommonActivity;

import java.util.ArrayList;
import java.util.List;

public class DriverPayDepositActivityDialog extends TradeCommonActivity {
    /**
     * Read from the intent with a default of 0 and sent unchanged in both the render request and
     * the apply request.
     */
    private int bizCode;
    /**
     * Chooses which tap element id is logged when paying: 0, 1 and 2 each log a different id,
     * while the default -1 or any other value logs nothing.
     */
    private int from;
    private ImageView iv_deposite_cancale;
    private ImageView deposite_tag;
    private TextView tv_deposite;
    private TextView tv_desc;
    private TextView tv_deposite_title;
    private TextView tv_jump_paydeposite;
    private TextView tv_rule;
    private LinearLayout ll_tag;
    private TextView tv_tag1;
    private TextView tv_tag2;
    private TextView tv_tag3;
    /**
     * Used as the log page for the exposure event, the close tap and the pay taps.
     */
    private String pageName = "bondIndex_margin";
    /**
     * Filled from the render response, or null when the model or content is absent; the order id
     * is appended to it after a successful payment.
     */
    private String mForwardUrl;
    /**
     * Stays 0 until an apply request succeeds.
     */
    private long mOrderId;
    /**
     * Agreement checkbox state: it starts checked, deposite_tag flips it, and the pay button
     * refuses to proceed while it is false.
     */
    private boolean isSelectDepositTag = true;

    /**
     * The extra keys written here must match the keys onCreate reads.
     */
    public static Intent buildIntent(Context context, int bizCode, int from) {
        AppMethodBeat.i(207473);
        Intent intent = new Intent(context, DriverPayDepositActivityDialog.class);
        intent.putExtra("bizCode", bizCode);
        intent.putExtra("from", from);
        AppMethodBeat.o(207473);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(207474);
        super.onCreate(savedInstanceState);
        bizCode = getIntent().getIntExtra("bizCode", 0);
        from = getIntent().getIntExtra("from", -1);
        // No content view is set yet, so nothing but the loading indicator is visible until the
        // render response arrives.
        getUIData(bizCode);
        AppMethodBeat.o(207474);
    }

    /**
     * Runs only from a successful render callback, so the views bound here exist only after that
     * point.
     */
    private void initView(DepositPayUIResp resp) {
        AppMethodBeat.i(207475);
        setContentView(R.layout.activity_driver_paydeposite_dialog);
        // Full width and wrapped height with bottom gravity make the activity window sit like a
        // sheet at the bottom of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        iv_deposite_cancale = findViewById(R.id.iv_deposite_cancale);
        deposite_tag = findViewById(R.id.deposite_tag);
        tv_deposite = findViewById(R.id.tv_deposite);
        tv_desc = findViewById(R.id.tv_desc);
        tv_deposite_title = findViewById(R.id.tv_deposite_title);
        tv_jump_paydeposite = findViewById(R.id.tv_jump_paydeposite);
        tv_rule = findViewById(R.id.tv_rule);
        ll_tag = findViewById(R.id.ll_tag);
        tv_tag1 = findViewById(R.id.tv_tag1);
        tv_tag2 = findViewById(R.id.tv_tag2);
        tv_tag3 = findViewById(R.id.tv_tag3);
        // The list lets tag index i map directly to the i-th tag view.
        List<View> tagViewList = new ArrayList<>();
        tagViewList.add(tv_tag1);
        tagViewList.add(tv_tag2);
        tagViewList.add(tv_tag3);
        if (null != resp.model && !TextUtils.isEmpty(resp.model.amount)) {
            // The amount string is parsed as a long and formatted by AmountUtil.changeF2Y; a
            // non-numeric value throws, which is caught and printed, so the layout's default text
            // stays.
            try {
                tv_deposite.setText(AmountUtil.changeF2Y(Long.parseLong(resp.model.amount)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != resp.model && null != resp.model.content) {
            tv_deposite_title.setText(resp.model.content.title);
            tv_desc.setText(resp.model.content.desc);
            if (resp.model.content.tag != null && !resp.model.content.tag.isEmpty()) {
                ll_tag.setVisibility(View.VISIBLE);
                // Only the first three tags are shown: with five tags, indices 0 to 2 fill the
                // three views and 3 and 4 are skipped. With fewer tags, the unused views keep
                // whatever visibility the layout gives them.
                for (int i = 0; i < resp.model.content.tag.size(); i++) {
                    if (i <= 2) {
                        tagViewList.get(i).setVisibility(View.VISIBLE);
                        ((TextView) tagViewList.get(i)).setText(resp.model.content.tag.get(i));
                    }
                }
            } else {
                ll_tag.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(resp.model.content.rule)) {
                String content = "我已阅读并同意" + resp.model.content.rule;
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
                stringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        AppMethodBeat.i(207460);
                        // An empty ruleSchema makes the tap do nothing.
                        if (!TextUtils.isEmpty(resp.model.content.ruleSchema)) {
                            jumpSchemeUrl(resp.model.content.ruleSchema);
                        }
                        AppMethodBeat.o(207460);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        AppMethodBeat.i(207461);
                        // Link color without an underline; the ForegroundColorSpan added below
                        // sets the visible color to a fixed blue over the same range.
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                        AppMethodBeat.o(207461);
                    }
                }, content.length() - resp.model.content.rule.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(new ForegroundColorSpan(0xff247DE7), content.length() - resp.model.content.rule.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_rule.setText(stringBuilder);
                // Without LinkMovementMethod the ClickableSpan would never receive taps.
                tv_rule.setMovementMethod(LinkMovementMethod.getInstance());
            }

            tv_rule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        // The initial icon reflects the default checked state.
        if (isSelectDepositTag) {
            deposite_tag.setBackgroundResource(R.drawable.quote_tag_ensure);
        } else {
            deposite_tag.setBackgroundResource(R.drawable.quote_tag_cancel);
        }
        iv_deposite_cancale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(207462);
                // Logs the close tap before finishing the dialog.
                CommonLogBuilder closeDepositLog = YmmLogger.commonLog()
                        .page(pageName)
                        .elementId("close_page")
                        .tap();
                closeDepositLog.enqueue();
                finish();
                AppMethodBeat.o(207462);
            }
        });
        // 选择押金协议
        deposite_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(207463);
                // Toggles the agreement state and swaps the icon to match.
                if (isSelectDepositTag) {
                    isSelectDepositTag = false;
                    deposite_tag.setBackgroundResource(R.drawable.quote_tag_cancel);
                } else {
                    isSelectDepositTag = true;
                    deposite_tag.setBackgroundResource(R.drawable.quote_tag_ensure);
                }
                AppMethodBeat.o(207463);
            }
        });

        tv_jump_paydeposite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(207464);
                // When unchecked, a toast asks the user to tick the deposit service agreement and
                // no request is sent.
                if (isSelectDepositTag) {
                    // 申请缴纳押金
                    gotoApplyDeposite();
                    // The tap is logged right after the apply request is enqueued, before its
                    // outcome is known.
                    if (from == 0) {
                        CommonLogBuilder applyDepositLog = YmmLogger.commonLog()
                                .page(pageName)
                                .elementId("order_item_topay(details)")
                                .tap();
                        applyDepositLog.enqueue();
                    } else if (from == 1) {
                        CommonLogBuilder applyDepositLog = YmmLogger.commonLog()
                                .page(pageName)
                                .elementId("order_item_topay(List of goods)")
                                .tap();
                        applyDepositLog.enqueue();
                    } else if (from == 2) {
                        CommonLogBuilder applyDepositLog = YmmLogger.commonLog()
                                .page(pageName)
                                .elementId("my_quoting_list")
                                .tap();
                        applyDepositLog.enqueue();
                    }
                } else {
                    Toast.makeText(DriverPayDepositActivityDialog.this, "请勾选并同意《报价货源保证金服务协议》", Toast.LENGTH_SHORT).show();
                }
                AppMethodBeat.o(207464);
            }
        });
        AppMethodBeat.o(207475);
    }

    /**
     * Sends the apply request with a source of "ymm" or "hcb", depending on
     * AppClientUtil.isYMMApp, along with bizCode and the constant 1.
     */
    private void gotoApplyDeposite() {
        AppMethodBeat.i(207476);
        showLoading();
        String requestSource = AppClientUtil.isYMMApp() ? "ymm" : "hcb";

        ServiceManager.getService(QuoteRestApi.class).apply(new ApplyRequest(bizCode, requestSource, 1)).enqueue(this, new YmmBizCallback<ApplyResponse>(this) {
            @Override
            public void onComplete(Call call) {
                AppMethodBeat.i(207465);
                // onComplete hides the loading indicator that was shown before enqueueing.
                super.onComplete(call);
                hideLoading();
                AppMethodBeat.o(207465);
            }

            @Override
            public void onBizSuccess(ApplyResponse resp) {
                AppMethodBeat.i(207466);
                // The order id is kept so onActivityResult can append it to the forward URL.
                mOrderId = resp.orderId;
                go2Cashier(resp);
                AppMethodBeat.o(207466);
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                AppMethodBeat.i(207467);
                // A failed apply shows the error toast and closes the dialog.
                showError(error);
                finish();
                AppMethodBeat.o(207467);
            }
        });
        AppMethodBeat.o(207476);
    }

    /**
     * cashierParams is a JSON string that Gson parses into ApplyParamsResp; its merchantNo,
     * cashierOrderNo and amount become the OrderInfo source, out order number and trade amount for
     * the host payment call.
     */
    private void go2Cashier(ApplyResponse resp) {
        AppMethodBeat.i(207477);
        ApplyParamsResp applyParamsResp = new Gson().fromJson(resp.cashierParams, ApplyParamsResp.class);
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setSource(applyParamsResp.merchantNo);
        orderInfo.setOutOrderNo(applyParamsResp.cashierOrderNo);
        orderInfo.setTradeAmount(applyParamsResp.amount);
        ApiManager.getImpl(HostOrderService.class).startPayment(this, orderInfo, null);
        AppMethodBeat.o(207477);

    }

    /**
     * Fetches the dialog content and shows loading until the callback completes.
     */
    private void getUIData(int bizCode) {
        AppMethodBeat.i(207478);
        showLoading();
        ServiceManager.getService(QuoteRestApi.class).payDepositUIRender(new DepositPayUIRequest(bizCode)).enqueue(this, new YmmBizCallback<DepositPayUIResp>(this) {
            @Override
            public void onComplete(Call call) {
                AppMethodBeat.i(207469);
                super.onComplete(call);
                hideLoading();
                AppMethodBeat.o(207469);
            }

            @Override
            public void onBizSuccess(DepositPayUIResp resp) {
                AppMethodBeat.i(207470);
                // Finishes instead of rendering if the activity is no longer active, the response
                // is null or it reports failure, so views are never bound into a dead activity.
                if (!LifecycleUtils.isActivate(DriverPayDepositActivityDialog.this) || resp == null || !resp.isSuccess()) {
                    finish();
                    AppMethodBeat.o(207470);
                    return;
                }
                // 上报弹框展示曝光
                CommonLogBuilder businessExposureLog = YmmLogger.commonLog()
                        .page(pageName)
                        .view();
                businessExposureLog.enqueue();
                // The forward URL is stored before the views are built; it stays null when content
                // is missing.
                mForwardUrl = (resp.model != null && resp.model.content != null) ? resp.model.content.forwardUrl : null;
                // 弹框样式
                initView(resp);
                AppMethodBeat.o(207470);
            }

            // A network or business error shows a toast and closes the dialog, so it never appears
            // half-built.
            @Override
            public void onError(Call call, ErrorInfo error) {
                AppMethodBeat.i(207471);
                showError(error);
                finish();
                AppMethodBeat.o(207471);
            }
        });
        AppMethodBeat.o(207478);
    }

    /**
     * Prefers the business response's error message, falls back to error.getMessage() when that
     * message is empty, and shows nothing for a null error.
     */
    protected void showError(ErrorInfo error) {
        AppMethodBeat.i(207479);
        if (null != error) {
            IResponse resp = error.bizResponse();
            if (null != resp && !TextUtils.isEmpty(resp.getErrorMsg())) {
                ToastUtil.showToast(this, resp.getErrorMsg());
            } else {
                ToastUtil.showToast(this, error.getMessage());
            }
        }
        AppMethodBeat.o(207479);
    }

    public void jumpSchemeUrl(String url) {
        AppMethodBeat.i(207480);
        // http or https URLs are wrapped by UriFactory.web into an in-app web page, and anything
        // else is parsed as a scheme URI. If Router finds no target, nothing starts.
        Uri uri = URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url);
        Intent router = Router.route(this, uri);
        if (null != router) {
            startActivity(router);
        }
        AppMethodBeat.o(207480);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(207481);
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored after the superclass call.
        if (requestCode != 10000) {
            AppMethodBeat.o(207481);
            return;
        }
        // A cancelled payment shows a "payment cancelled" toast and any other non-OK result shows
        // "payment failed". Both leave the dialog open so the user can retry.
        if (resultCode == Activity.RESULT_CANCELED) {
            ToastUtil.showToast(this, "支付取消");
            AppMethodBeat.o(207481);
            return;
        } else if (resultCode != Activity.RESULT_OK) {
            ToastUtil.showToast(this, "支付失败");
            AppMethodBeat.o(207481);
            return;
        }
        // On success the order id is appended directly to the forward URL, so a URL ending in
        // "id=" with order 42 becomes one ending in "id=42". An empty mForwardUrl skips routing,
        // but the dialog still finishes.
        String forwardUrl = TextUtils.isEmpty(mForwardUrl) ? null : mForwardUrl + mOrderId;
        if (!TextUtils.isEmpty(forwardUrl)) {
            jumpSchemeUrl(forwardUrl);
        }
        finish();
        AppMethodBeat.o(207481);
    }
}
