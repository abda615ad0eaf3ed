/*
 * Shows a bottom-anchored dialog-style screen where the user enters an extra freight amount in
 * yuan and may pick reasons, then checks it against limits held in fen and starts a payment.
 * onCreate reads the limits bean, trade type, order id and page name from the launching Intent,
 * and initView wires the amount field, the cancel button, the free-text reason and the confirm
 * button. Every confirm check reads the limits that setMoneyLimit stores, so they must be set
 * before confirm is tapped; initView sets them from the Intent bean. Reason chips built by
 * setReason and the free-text watcher share reason_choose_list and otherReason with the confirm
 * handler. A successful payment posts an order-list refresh event carrying the order id.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderListRefreshEventWithOrderId;
import com.lorvonix.biz.order.impl.common.orderdetail.api.ExtraFreightRestrictiveConditionBean;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.paydeposit.AmountUtil;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.lib.comment.view.FlowLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.mbpay_service.IMBPayServive;
import com.lorvonix.lib.mbpay_service.util.PayFreightCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:额外费用打开界面
 */

public class ExtraFreightActivity extends CommonOrderActivity {
    /**
     * Root container of the layout; initView looks up every child view through it, so it must be
     * assigned first.
     */
    private LinearLayout mContentView;//布局View;
    private TextView tv_extra_cancle;
    private TextView tv_extra_title;
    private TextView tv_extra_sure;
    private EditText et_extra_money;
    private EditText et_extra_reason;
    private FlowLayout reason_container;
    /**
     * Bean passed in the Intent under "response"; initView takes its extra-cost limits from it.
     */
    private ExtraFreightRestrictiveConditionBean response;
    /**
     * Limits for this order, compared against amounts in fen (the entered yuan value times 100):
     * already-paid costs, permitted min and max, platform price and the allowed multiple of that
     * price.
     */
    private ExtraFreightRestrictiveConditionBean.ExtraCostsBean mExtraObject;
    private int clientTradeType;
    private long orderId;
    /**
     * Falls back to "tab_total" when the Intent gives no value; every log call in this class is
     * tagged with it.
     */
    private String pageName;//页面统计用参数
    /**
     * Text of each selected reason chip, plus the free-text reason when its field is visible at
     * confirm time; entries are kept unique by contains checks before each add.
     */
    private List<String> reason_choose_list =new ArrayList<>();
    /**
     * Free-text reason, left empty when the typed text is empty or matches a chip reason already
     * in reason_choose_list.
     */
    private String otherReason;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StyleUtil.dealAndroid8(ExtraFreightActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_freight);
        TrackMonitorUtil.monitorBusiness(this.getClass().getSimpleName());
        Window window = this.getWindow();
        if (window != null) {
            // Full width and content height, anchored to the bottom, so the activity appears as a
            // sheet over the previous screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        mContentView = (LinearLayout) findViewById(R.id.fl_container);
        response = (ExtraFreightRestrictiveConditionBean) getIntent().getSerializableExtra("response");
        clientTradeType = getIntent().getIntExtra("clientTradeType", 0);
        orderId = getIntent().getLongExtra("orderId",0);
        pageName = getIntent().getStringExtra("pageName");
        // An empty or missing page name falls back to a fixed default, so the log calls never get
        // a blank page.
        if (TextUtils.isEmpty(pageName))
            pageName = "tab_total";
        initView(this);
        // Page-view log for the extra-costs screen, sent once per creation after the views are
        // ready.
        YmmLogger.commonLog()
                .page(pageName)
                .elementId("extra_costs_pv")
                .view()
                .param("mClientTradeType", clientTradeType)
                .enqueue();
    }

    private void initView(Context context) {
        tv_extra_cancle = mContentView.findViewById(R.id.tv_extra_cancle);
        tv_extra_title = mContentView.findViewById(R.id.tv_extra_title);
        tv_extra_sure = mContentView.findViewById(R.id.tv_extra_sure);
        et_extra_money = mContentView.findViewById(R.id.et_extra_money);
        et_extra_reason = mContentView.findViewById(R.id.et_extra_other);
        reason_container = mContentView.findViewById(R.id.reason_container);
        // The hint gets an absolute 16dp size span, so its size is fixed no matter what text size
        // the field uses.
        SpannableString ss = new SpannableString("请填写金额");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        et_extra_money.setHint(new SpannedString(ss));
        // Numeric keyboard with a decimal point; the filter below enforces the rest of the format.
        et_extra_money.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        InputFilter[] filters = new InputFilter[1];

        InputFilter lengthfilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Typing "." into an empty field yields "0.", so the text never starts with a bare
                // decimal point.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // Once the current text has a decimal point followed by two digits (the substring
                // from "." has length 3), input inserted after the point is dropped. This caps the amount at
                // two decimal places, since it is later converted to fen by multiplying by 100.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3 && dstart > index) {
                        return "";
                    }
                }
                // Returning null keeps the typed input unchanged.
                return null;
            }
        };
        filters[0] = lengthfilter;
        et_extra_money.setFilters(filters);
        // Opening the keyboard is delayed 100 ms rather than done at once, giving the just-created
        // window time to lay out so the field can take focus.
        et_extra_money.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(et_extra_money);
            }
        },100);
        // Stores the cost limits that the confirm handler reads; response must carry them by this
        // point.
        setMoneyLimit(response.getExtraCosts());
        // Cancel closes the screen without paying and logs the tap.
        tv_extra_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                YmmLogger.commonLog()
                        .page(pageName)
                        .elementId("cancel_extra_costs")
                        .tap()
                        .param("clientTradeType", clientTradeType)
                        .enqueue();
            }
        });
        et_extra_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Cleared before every edit, so a later edit to empty text, or to text matching a
                // chip reason, leaves no stale free-text reason.
                otherReason = "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (!reason_choose_list.contains(s.toString())) {
                        otherReason = s.toString();
                    }
                }
            }
        });
        tv_extra_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the amount in yuan; an empty field or a lone "." goes to the "enter
                // amount" toast at the bottom.
                final String money = et_extra_money.getText().toString();
                if (!TextUtils.isEmpty(money) && !".".equals(money)) {
                    final Double mMoney = Double.parseDouble(money);
                    // The free-text reason is added to the chosen reasons only while its field is
                    // shown (the "其他" chip is on); otherwise any earlier copy is removed.
                    if (et_extra_reason.getVisibility() == View.VISIBLE) {
                        if (!reason_choose_list.contains(otherReason) && !TextUtils.isEmpty(otherReason)) {
                            reason_choose_list.add(otherReason);
                        }
                    } else {
                        if (reason_choose_list.contains(otherReason) && !TextUtils.isEmpty(otherReason)) {
                            reason_choose_list.remove(otherReason);
                        }
                    }
                    if (TextUtils.isEmpty(money)) {
                        Toast.makeText(context, "请输入金额", Toast.LENGTH_SHORT).show();
                    } else if ((mMoney * 100 + mExtraObject.getAlreadyCosts()) > mExtraObject.getPermitMax()) {
                        Toast.makeText(context, "总运费金额不得大于" + mExtraObject.getPermitMax() / 100 + "元", Toast.LENGTH_SHORT).show();
                        et_extra_money.setText("");
                    } else if (mExtraObject.getPermitMin() > mMoney * 100) {
                        Toast.makeText(context, "运费金额需要在" + mExtraObject.getPermitMin() / 100 + " ~ " + mExtraObject.getPermitMax() / 100 + "之间", Toast.LENGTH_SHORT).show();
                        et_extra_money.setText("");
                    } else if (mMoney * 100 > mExtraObject.getPermitMax()) {
                        Toast.makeText(context, "运费金额需要在" + mExtraObject.getPermitMin() / 100 + " ~ " + mExtraObject.getPermitMax() / 100 + "之间", Toast.LENGTH_SHORT).show();
                        et_extra_money.setText("");
                    } else if ((mMoney * 100 + mExtraObject.getAlreadyCosts()) / mExtraObject.getPlatformPrice() == mExtraObject.getPermitMultipleNumber()) {
                        if ((mMoney * 100 + mExtraObject.getAlreadyCosts()) % mExtraObject.getPlatformPrice() > 0) {
                            Toast.makeText(context, "运费总金额不得超过平台定价运费（"+ AmountUtil.changeF2Y(mExtraObject.getPlatformPrice()) + "元）的" + mExtraObject.getPermitMultipleNumber() + "倍", Toast.LENGTH_SHORT).show();
                            et_extra_money.setText("");
                        } else {
                            Map<String, Object> params = new HashMap<>();
                            // The amount is sent in fen, rounded to the nearest fen to remove
                            // any error left by double arithmetic.
                            params.put("amount", Math.round(mMoney * 100));
                            // Starts the payment through the pay service for this order, with the
                            // amount in the params map; the meaning of the two integer arguments
                            // is not shown here.
                            ApiManager.getImpl(IMBPayServive.class).payBizFreight(ExtraFreightActivity.this, String.valueOf(orderId), 2, 0, params, new PayFreightCallback() {
                                @Override
                                public void onResult(int resultCode, String resultMsg, Object data) {
                                    // Result code 0 means success and triggers a refresh of that
                                    // order in the list; failures show the service message, or a
                                    // generic failure text when it is empty.
                                    if (resultCode == 0) {
                                        EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(orderId));
                                    } else if (!TextUtils.isEmpty(resultMsg)) {
                                        Toast.makeText(context, resultMsg, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public boolean dispatchResult() {
                                    return true;
                                }
                            });
                            // The screen closes as soon as the payment call is made, without
                            // waiting for the result; the callback handles the outcome.
                            ExtraFreightActivity.this.finish();
                        }
                    } else if ((mMoney * 100 + mExtraObject.getAlreadyCosts()) / mExtraObject.getPlatformPrice() > mExtraObject.getPermitMultipleNumber()) {
                        Toast.makeText(context, "运费总金额不得超过平台定价运费（" +  AmountUtil.changeF2Y(mExtraObject.getPlatformPrice()) + "元）的" + mExtraObject.getPermitMultipleNumber() + "倍", Toast.LENGTH_SHORT).show();
                        et_extra_money.setText("");
                    } else {
                        Map<String, Object> params = new HashMap<>();
                        params.put("amount", Math.round(mMoney * 100));
                        ApiManager.getImpl(IMBPayServive.class).payBizFreight(ExtraFreightActivity.this, String.valueOf(orderId), 2, 0, params, new PayFreightCallback() {
                            @Override
                            public void onResult(int resultCode, String resultMsg, Object data) {
                                if (resultCode == 0) {
                                    EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(orderId));
                                } else if (!TextUtils.isEmpty(resultMsg)) {
                                    Toast.makeText(context, resultMsg, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public boolean dispatchResult() {
                                return true;
                            }
                        });
                        ExtraFreightActivity.this.finish();
                    }
                } else {
                    Toast.makeText(context, "请输入金额", Toast.LENGTH_SHORT).show();
                }
                // The confirm tap is logged on every path, whether or not validation passed.
                YmmLogger.commonLog()
                        .page(pageName)
                        .elementId("sure_extra_costs")
                        .tap()
                        .param("clientTradeType", clientTradeType)
                        .enqueue();
            }
        });
    }
    /**
     * 打开输入法键盘
     */
    private void showKeyboard(EditText editText) {
        // Focus must be on the field before showSoftInput, which ties the keyboard to the focused
        // view.
        editText.setFocusable(true);
        editText.requestFocus();
        editText.performClick();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Replaces the limits used by the confirm checks; it is called from initView with the Intent
     * bean.
     */
    public void setMoneyLimit(ExtraFreightRestrictiveConditionBean.ExtraCostsBean extraCostsBean) {
        this.mExtraObject = extraCostsBean;
    }
    /**
     * Builds one chip per reason into the flow layout and resets reason_choose_list first; chips
     * already marked selected start highlighted and are added to the list. All chips share one
     * layout-params object with right and bottom margins.
     */
    public void setReason(final Context context, final List<ExtraFreightRestrictiveConditionBean.ReasonsBean> reasonsBeanList) {
        reason_choose_list.clear();
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, DisplayUtils.dip2px(context,10),
                DisplayUtils.dip2px(context,14));
        for (int i = 0; i < reasonsBeanList.size(); i++) {
            final ExtraFreightRestrictiveConditionBean.ReasonsBean bean = reasonsBeanList.get(i);
            final TextView tv = new TextView(context);
            tv.setText(bean.getReasonText());
            tv.setTextSize(12);
            tv.setWidth(DisplayUtils.dip2px(context,68));
            tv.setHeight(DisplayUtils.dip2px(context,28));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(DisplayUtils.dip2px(context,10), DisplayUtils.dip2px(context,10),
                    DisplayUtils.dip2px(context,10), DisplayUtils.dip2px(context,10));
            tv.setSingleLine();
            tv.setLayoutParams(params);
            if (bean.isSelected()) {
                tv.setBackgroundResource(R.drawable.shape_answer_checked);
                tv.setTextColor(0xFFFF5B00);
                if (!reason_choose_list.contains(bean.getReasonText())) {
                    reason_choose_list.add(bean.getReasonText());
                }
            } else {
                tv.setBackgroundResource(R.drawable.shape_ansewr_unchecked);
                tv.setTextColor(0xFF4E4E4E);
            }
            // Tapping a chip toggles its highlight and the bean's selected flag; ordinary reasons
            // also join or leave reason_choose_list, while "其他" instead shows or hides the
            // free-text field, whose text joins the list only at confirm time.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.isSelected() && !bean.getReasonText().equals("其他")) {
                        tv.setBackgroundResource(R.drawable.shape_ansewr_unchecked);
                        tv.setTextColor(0xFF4E4E4E);
                        if (reason_choose_list.contains(bean.getReasonText())) {
                            reason_choose_list.remove(bean.getReasonText());
                        }
                        bean.setSelected(false);
                    } else if (!bean.isSelected() && !bean.getReasonText().equals("其他")) {
                        tv.setBackgroundResource(R.drawable.shape_answer_checked);
                        tv.setTextColor(0xFFFF5B00);
                        if (!reason_choose_list.contains(bean.getReasonText())) {
                            reason_choose_list.add(bean.getReasonText());
                        }
                        bean.setSelected(true);
                    } else if (bean.isSelected() && bean.getReasonText().equals("其他")) {
                        tv.setBackgroundResource(R.drawable.shape_ansewr_unchecked);
                        tv.setTextColor(0xFF4E4E4E);
                        bean.setSelected(false);
                        et_extra_reason.setVisibility(View.GONE);
                    } else if (!bean.isSelected() && bean.getReasonText().equals("其他")) {
                        tv.setBackgroundResource(R.drawable.shape_answer_checked);
                        tv.setTextColor(0xFFFF5B00);
                        bean.setSelected(true);
                        et_extra_reason.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Chips are appended to the existing children; reason_container is not cleared here.
            reason_container.addView(tv);
        }
    }

    /**
     * Only forwards to the base class; no request codes are handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
