/*
 * Shows a bottom-docked dialog-style screen where a driver enters a quote for a cargo. Callers
 * launch it through buildIntent, which puts cargoId and driverId into extras. onCreate reads them
 * and calls getUIData, and only a successful render response lets initView set the layout.
 * initView wires the agreement toggle, a money field limited to two decimals, and the cancel and
 * confirm buttons. Confirm checks the amount against the response's minimum and maximum and the
 * toggle, then getEnsureQuoteData submits the quote. Every outcome of either request, success or
 * failure, ends with finish.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.createquote;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.pulgin.cargo.common.biz.lib.R;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.QuoteRestApi;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.modifyquote.model.QuoteRequest;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.paydeposit.AmountUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.view.MBUrlTextView;
import com.lorvonix.pulgin.cargo.common.biz.lib.view.TradeCommonActivity;

public class DriverCreateQuoteActivityDialog extends TradeCommonActivity {

    private MBUrlTextView tv_quote_rule;
    /**
     * The agreement starts as accepted. The confirm handler refuses to submit while this is false,
     * and the click on iv_quote_tag flips it.
     */
    private boolean isSelectQuoteTag = true;
    private ImageView iv_quote_tag;
    private TextView tv_quote_title;
    private EditText et_quote_money;
    private TextView tv_quote_cancle;
    private TextView tv_quote_ensure;

    private long cargoId;
    private long driverId;
    private String pageName;

    /**
     * The extra keys must match the ones onCreate reads. If an extra is missing, onCreate reads it
     * as 0.
     */
    public static Intent buildIntent(Context context, long cargoId, long driverId) {
        AppMethodBeat.i(207410);
        Intent intent = new Intent(context, DriverCreateQuoteActivityDialog.class);
        intent.putExtra("cargoId", cargoId);
        intent.putExtra("driverId", driverId);
        AppMethodBeat.o(207410);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(207411);
        super.onCreate(savedInstanceState);
        cargoId = getIntent().getLongExtra("cargoId", 0L);
        driverId = getIntent().getLongExtra("driverId", 0L);
        // No layout is set yet. The screen stays empty behind the loading indicator until
        // getUIData's success path calls initView.
        getUIData();
        AppMethodBeat.o(207411);
    }

    private void getUIData() {
        AppMethodBeat.i(207412);
        showLoading();
        ServiceManager.getService(QuoteRestApi.class)
                .createQuoteUIRender(new QuoteCreateUIRequest(cargoId))
                .enqueue(this, new YmmBizCallback<QuoteCreateUIResp>(this) {

                    @Override
                    public void onComplete(Call call) {
                        AppMethodBeat.i(207397);
                        super.onComplete(call);
                        // The loading indicator is hidden here, not in onBizSuccess or onError.
                        hideLoading();
                        AppMethodBeat.o(207397);
                    }

                    @Override
                    public void onBizSuccess(QuoteCreateUIResp response) {
                        AppMethodBeat.i(207398);
                        // If the activity is no longer active, or the body is null or reports
                        // failure, the screen closes without a message and without ever setting
                        // the layout.
                        if (!LifecycleUtils.isActivate(DriverCreateQuoteActivityDialog.this)
                                || response == null || !response.isSuccess()) {
                            finish();
                        } else {

                            // Logs a page view just before the UI is built, so the view is
                            // recorded only for successful renders.
                            YmmLogger.commonLog()
                                    .page(pageName)
                                    .elementId("")
                                    .view()
                                    .param("", "")
                                    .enqueue();

                            initView(response);
                        }
                        AppMethodBeat.o(207398);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        AppMethodBeat.i(207399);
                        // The error is shown before finish so the toast still appears after the
                        // screen closes.
                        showError(errorInfo);
                        finish();
                        AppMethodBeat.o(207399);
                    }
                });
        AppMethodBeat.o(207412);
    }

    /**
     * quotePrice arrives from the confirm handler already converted through AmountUtil.changeY2F.
     * consignorId comes from the render response.
     */
    private void getEnsureQuoteData(long consignorId, long quotePrice) {
        AppMethodBeat.i(207413);
        showLoading();
        ServiceManager.getService(QuoteRestApi.class)
                .quote(new QuoteRequest(cargoId, consignorId, driverId, quotePrice))
                .enqueue(this, new YmmBizCallback<BaseResponse>(this) {
                    @Override
                    public void onComplete(Call call) {
                        AppMethodBeat.i(207401);
                        super.onComplete(call);
                        hideLoading();
                        AppMethodBeat.o(207401);
                    }

                    @Override
                    public void onBizSuccess(BaseResponse response) {
                        AppMethodBeat.i(207402);
                        // A failed or empty response closes the screen silently. A successful one
                        // shows a success toast first, so both paths end with finish.
                        if (!LifecycleUtils.isActivate(DriverCreateQuoteActivityDialog.this)
                                || response == null || !response.isSuccess()) {
                            finish();
                        } else {
                            Toast.makeText(DriverCreateQuoteActivityDialog.this, "报价成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                        AppMethodBeat.o(207402);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        AppMethodBeat.i(207403);
                        showError(errorInfo);
                        finish();
                        AppMethodBeat.o(207403);
                    }
                });
        AppMethodBeat.o(207413);
    }

    private void initView(final QuoteCreateUIResp quoteCreateUIResp) {
        AppMethodBeat.i(207414);
        // The layout is set here, after the render data arrives, instead of in onCreate.
        setContentView(R.layout.activity_driver_quote_dialog);

        if (getWindow() != null) {
            // Full width with wrapped height, docked to the bottom, so the activity looks like a
            // bottom sheet.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }

        tv_quote_cancle = findViewById(R.id.tv_quote_cancle);
        tv_quote_title = findViewById(R.id.tv_quote_title);
        tv_quote_ensure = findViewById(R.id.tv_quote_ensure);
        et_quote_money = findViewById(R.id.et_quote_money);
        iv_quote_tag = findViewById(R.id.iv_quote_tag);
        tv_quote_rule = findViewById(R.id.tv_quote_rule);
        // Link taps inside the agreement text are sent to jumpSchemeUrl, and empty URLs are
        // ignored.
        tv_quote_rule.setText(quoteCreateUIResp.quoteAgreement, new MBUrlTextView.OnClickUrlListener() {
            @Override
            public void onUrlListener(String url) {
                AppMethodBeat.i(207405);
                if (!TextUtils.isEmpty(url)) {
                    jumpSchemeUrl(url);
                }
                AppMethodBeat.o(207405);
            }
        });
        // Sets the icon to match isSelectQuoteTag, which is true at this point unless something
        // changed it earlier.
        if (isSelectQuoteTag) {
            iv_quote_tag.setBackgroundResource(R.drawable.quote_tag_ensure);
        } else {
            iv_quote_tag.setBackgroundResource(R.drawable.quote_tag_cancel);
        }

        iv_quote_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(207406);
                if (isSelectQuoteTag) {
                    isSelectQuoteTag = false;
                    iv_quote_tag.setBackgroundResource(R.drawable.quote_tag_cancel);
                } else {
                    isSelectQuoteTag = true;
                    iv_quote_tag.setBackgroundResource(R.drawable.quote_tag_ensure);
                }
                AppMethodBeat.o(207406);
            }
        });

        /**
         *  通过SpannableString设置et_quote_money hint字体大小
         *  16表示字体大小，true表示字体大小单位为sp，否则字体单位为px
         */
        String hintText = "请输入报价金额";
        SpannableString spannableString = new SpannableString(hintText);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(16, true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_quote_money.setHint(new SpannedString(spannableString));

        //设置EditText的显示方式为带小数的数字型
        et_quote_money.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //限制金额数字小数点后最多两位
        et_quote_money.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                AppMethodBeat.i(207407);
                //首位输入小数点时补0
                if (source.equals(".") && dest.toString().length() == 0) {
                    AppMethodBeat.o(207407);
                    return "0.";
                }
                // Returning "" rejects the keystroke, and returning null accepts it as typed. Once
                // the text holds a dot followed by two characters, further input after the dot is
                // rejected. For example, "12.34" gives ".34", which has length 3.
                if (dest.toString().contains(".")) {
                    // This is the first dot. Its substring covers the dot and everything after it,
                    // so its length is one plus the number of decimals already typed.
                    int index = dest.toString().indexOf(".");
                    String mlenght = dest.toString().substring(index);
                    // The dstart > index check only blocks typing to the right of the dot. Digits
                    // can still go before it, so "2.34" can become "12.34". "12.3" has a length of
                    // 2 after the dot, so one more decimal is still accepted.
                    if (mlenght.length() == 3 && dstart > index) {
                        AppMethodBeat.o(207407);
                        return "";
                    }
                }
                AppMethodBeat.o(207407);
                return null;
            }
        }});

        // Cancel logs a tap and closes the screen without sending anything.
        tv_quote_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(207408);
                YmmLogger.commonLog()
                        .page(pageName)
                        .elementId("")
                        .tap()
                        .param("", "")
                        .enqueue();
                finish();
                AppMethodBeat.o(207408);
            }
        });

        tv_quote_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(207409);
                YmmLogger.commonLog()
                        .page(pageName)
                        .elementId("")
                        .tap()
                        .param("", "")
                        .enqueue();
                // An empty field skips every check below and only shows the "enter amount" toast.
                String quoteMoney = et_quote_money.getText().toString();
                if(!TextUtils.isEmpty(quoteMoney)) {
                    // The entered text goes through AmountUtil.changeY2F, and the returned string
                    // is parsed as a long. That long is compared with minQuotePrice and
                    // maxQuotePrice, which are in the same unit.
                    long quoteFen = Long.parseLong(AmountUtil.changeY2F(quoteMoney));
                    // The checks run in order: minimum, maximum, then agreement. An amount out of
                    // range is reported even when the agreement is unchecked, and only the first
                    // failing check shows a toast.
                    if (quoteFen < quoteCreateUIResp.minQuotePrice) {
                        // minQuotePrice / 100 is long integer division, so a limit of 15050 is
                        // shown as 150 and the remainder is dropped. The maximum message works the
                        // same way.
                        Toast.makeText(DriverCreateQuoteActivityDialog.this, "报价金额不能低于" + quoteCreateUIResp.minQuotePrice / 100 + "元", Toast.LENGTH_SHORT).show();
                    } else if (quoteFen > quoteCreateUIResp.maxQuotePrice) {
                        Toast.makeText(DriverCreateQuoteActivityDialog.this, "报价金额不能高于" + quoteCreateUIResp.maxQuotePrice / 100 + "元", Toast.LENGTH_SHORT).show();
                    } else if (!isSelectQuoteTag) {
                        Toast.makeText(DriverCreateQuoteActivityDialog.this, "请勾选并同意《货物运输交易协议》《满运宝保障条款》", Toast.LENGTH_SHORT).show();
                    } else {
                        // The quote is submitted only when the amount is within range and the
                        // agreement is checked.
                        getEnsureQuoteData(quoteCreateUIResp.consignorId, quoteFen);
                    }
                } else {
                    Toast.makeText(DriverCreateQuoteActivityDialog.this, "请输入报价金额", Toast.LENGTH_SHORT).show();
                }
                AppMethodBeat.o(207409);
            }
        });
        AppMethodBeat.o(207414);
    }

    /**
     * Prefers the business error message from bizResponse when it is non-empty, and otherwise
     * falls back to errorInfo.getMessage(). A null errorInfo shows nothing.
     */
    protected void showError(ErrorInfo errorInfo) {
        AppMethodBeat.i(207415);
        if (errorInfo != null) {
            IResponse response = errorInfo.bizResponse();
            if (response != null && !TextUtils.isEmpty(response.getErrorMsg())) {
                ToastUtil.showToast(this, response.getErrorMsg());
            } else {
                ToastUtil.showToast(this, errorInfo.getMessage());
            }
        }
        AppMethodBeat.o(207415);
    }

    /**
     * 路由跳转链接
     */
    public void jumpSchemeUrl(String url) {
        AppMethodBeat.i(207416);
        // A network URL is wrapped with UriFactory.web before routing. Any other string is parsed
        // as a URI as it stands.
        Uri uri = URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url);
        Intent intent = Router.route(DriverCreateQuoteActivityDialog.this, uri);
        // Router.route may return null for a URI it cannot handle, and then the tap does nothing.
        if (intent != null) {
            startActivity(intent);
        }
        AppMethodBeat.o(207416);
    }
}
