/*
 * Shows a bottom-anchored, full-width editing page where a cargo's freight price, deposit, gas
 * card amount, deposit-return choice and payment methods can be changed and resubmitted. It is
 * started through intent(), and onCreate runs initData, which closes the page if required data is
 * missing, before initView. initView fills the fields from BaseGoods, where stored amounts are 100
 * times the yuan values shown, builds one payment button per option, and asks FreightManager for a
 * suggested price and an invoice-fee tip. Text watchers call updateTips to rebuild the net-freight
 * description on each edit. Confirm checks the inputs and sends an UpdateRaisePriceReq with
 * amounts multiplied back by 100.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.price;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.BaseGoods;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean.InvoiceFeeReq;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean.InvoiceFeeRes;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean.RaisePriceRes;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean.SuggestPriceRes;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean.SuggestReq;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean.UpdateRaisePriceReq;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.widget.ReturnDepositRadioGroup;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.util.SpanUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements FreightManager.IView<InvoiceFeeRes> so that refresh and errorRefresh receive
 * invoice-fee results. The focus listener is registered only on the price field.
 */
public class RaisePriceDlg extends CommonCargoActivity implements View.OnClickListener, View.OnFocusChangeListener, FreightManager.IView<InvoiceFeeRes> {
    public static final String PAGE_NAME = "publishing";
    private static final String KEY_PLATFORM_PRICE_INFO = "platformPriceInfo";
    private static final String KEY_BASE_GOODS = "baseGoods";

    private EditText mEtPrice;
    private View linePrice;
    private TextView tvSuggest;
    private EditText mEtFontMoney;
    private EditText mEtOilPrice;
    private LinearLayout llPaymentSelect;
    /**
     * Index of the selected payment button in single-select mode, with -1 meaning none selected.
     * Child indexes match payMethods indexes because initPayment adds buttons in list order.
     */
    private int selectPayMethodPos = -1;
    /**
     * Multi-select mode only: names of the selected payment methods in the order they were tapped,
     * later joined with ";" by getSelectPayment.
     */
    private List<String> selectPayMethodList = new ArrayList<>();
    /**
     * Index into returnDepositList, with -1 meaning nothing is chosen. updateTips,
     * getSelectDeposit and reportDepositSelectLog all bounds-check it before use.
     */
    private int selectReturnDepositPos = -1;
    private RaisePriceRes raisePriceRes;
    private TextView mTvFreightDesc;
    /**
     * Attached only to the deposit field, because a deposit change affects the description text
     * but not the invoice-fee request.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // ignore
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // ignore
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateTips();
        }
    };
    private BaseGoods baseGoods;
    private ArrayList<ReturnDepositRadioGroup.DataBean> returnDepositList;

    /**
     * Attached to the price and gas card fields, because both amounts go into the invoice-fee
     * request as well as into the description text.
     */
    private TextWatcher invoiceTipWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // ignore
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // ignore
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateTips();
            renderInvoiceTip();
        }
    };
    private ReturnDepositRadioGroup returnDepositRadioGroup;
    private TextView mTvFreightUnit;
    private TextView invoiceFeeTip;
    /**
     * Logs a tap event per field on ACTION_UP. Returning false leaves the event unconsumed, so the
     * EditText still gets focus and cursor handling.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (R.id.et_price == view.getId()) {
                    YmmLogger.commonLog().page(PAGE_NAME)
                            .elementId("edit_freight")
                            .tap()
                            .param("cargo_id", baseGoods.getId())
                            .enqueue();
                } else if (R.id.et_font_money == view.getId()) {
                    YmmLogger.commonLog().page(PAGE_NAME)
                            .elementId("edit_deposit")
                            .tap()
                            .param("cargo_id", baseGoods.getId())
                            .enqueue();
                } else if (R.id.et_oil_price == view.getId()) {
                    YmmLogger.commonLog().page(PAGE_NAME)
                            .elementId("edit_oil_freight")
                            .tap()
                            .param("cargo_id", baseGoods.getId())
                            .enqueue();
                }
            }
            return false;
        }
    };
    private SuggestPriceRes suggestPriceRes;

    /**
     * Uses the whole-yuan values of both fields and requests the fee only for enterprise cargo
     * whose price is at least the gas card amount. For example, price 1200 and gas card 300 send
     * InvoiceFeeReq(120000, 30000).
     */
    private void renderInvoiceTip() {
        int price = NumberUtil.getInteger(mEtPrice.getText().toString());
        int oil = NumberUtil.getInteger(mEtOilPrice.getText().toString());
        if (isEnterpriseMYB() && price >= oil) {
            FreightManager.with(this).getInvoiceFee(new InvoiceFeeReq(price * 100, oil * 100), this);
        }
    }

    private boolean isEnterpriseMYB() {
        return baseGoods.isEnterpriseMYB();
    }

    /*
     * activity launcher
     * */
    public static Intent intent(Context context, RaisePriceRes result, BaseGoods baseGoods) {
        Intent intent = new Intent(context, RaisePriceDlg.class);
        intent.putExtra(KEY_PLATFORM_PRICE_INFO, result);
        intent.putExtra(KEY_BASE_GOODS, baseGoods);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_raise_price);
        initData();
        // initData closes the page when the passed data is incomplete
        if (isFinishing()) {
            return;
        }
        initView();
    }

    /**
     * finish() does not stop this method or onCreate, which is why onCreate checks isFinishing
     * afterwards. Every field checked here is used without a null check later. The four templates
     * are needed because updateTips calls replace on them, and both deposit bounds must be
     * positive because they appear in the hint and in the range check.
     */
    private void initData() {
        raisePriceRes = (RaisePriceRes) getIntent().getSerializableExtra(KEY_PLATFORM_PRICE_INFO);
        baseGoods = (BaseGoods) getIntent().getParcelableExtra(KEY_BASE_GOODS);

        if (raisePriceRes == null
                || baseGoods == null
                || raisePriceRes.data == null
                || raisePriceRes.data.depositConfigInfo == null
                || raisePriceRes.data.retainedFreightTemplateInfo == null
                || CollectionUtil.isEmpty(raisePriceRes.data.payMethods)
                || raisePriceRes.data.depositConfigInfo.minDeposit <= 0
                || raisePriceRes.data.depositConfigInfo.maxDeposit <= 0
                || TextUtils.isEmpty(raisePriceRes.data.retainedFreightTemplateInfo.gasCargoTipsTemplate)
                || TextUtils.isEmpty(raisePriceRes.data.retainedFreightTemplateInfo.retainedFreightNotReturnDepositTipsTemplate)
                || TextUtils.isEmpty(raisePriceRes.data.retainedFreightTemplateInfo.retainedFreightReturnDepositTipsTemplate)
                || TextUtils.isEmpty(raisePriceRes.data.retainedFreightTemplateInfo.retainedFreightTipsTemplate)) {
            finish();
        }
    }

    private void initView() {
        invoiceFeeTip = findViewById(R.id.tv_tip);
        ((TextView) findViewById(R.id.price_title)).setText(isEnterpriseMYB() ? "运费" : "总运费");
        mEtPrice = findViewById(R.id.et_price);
        linePrice = findViewById(R.id.line_price);
        mEtFontMoney = findViewById(R.id.et_font_money);
        mEtOilPrice = findViewById(R.id.et_oil_price);
        returnDepositRadioGroup = findViewById(R.id.radioGroup_return_deposi);
        llPaymentSelect = findViewById(R.id.ll_payment_select);
        mTvFreightDesc = findViewById(R.id.tv_freight_desc);
        mTvFreightUnit = findViewById(R.id.tv_freight_unit);
        mTvFreightUnit.setText(baseGoods.freightUnitDesc);

        // Order matters, because selectReturnDepositPos indexes this list. Value "1" (return) and
        // "0" (keep) are matched against baseGoods.needReturnDeposit, and sent back through
        // getSelectDeposit.
        returnDepositList = new ArrayList<>();
        returnDepositList.add(new ReturnDepositRadioGroup.DataBean("1", "退还"));
        returnDepositList.add(new ReturnDepositRadioGroup.DataBean("0", "不退还"));
        returnDepositRadioGroup.initData(returnDepositList);
        returnDepositRadioGroup.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked item's tag is parsed as its position in returnDepositList. A
                // non-numeric tag would throw NumberFormatException here.
                selectReturnDepositPos = Integer.parseInt(v.getTag().toString());
                reportDepositSelectLog();
                updateTips();
            }
        });

        // The stored fee is divided by 100 for display. For example, 123450 becomes 1234.5, and
        // formatDoubleString shows it as "1234.5" with at most two decimals.
        float price = baseGoods.getConveyFee() / 100.0f;
        mEtPrice.setText(formatDoubleString(String.valueOf(price)));
        // The watcher is added after setText, so the initial fill does not run updateTips or send
        // an invoice request; updateTips is called once explicitly after setup.
        mEtPrice.addTextChangedListener(invoiceTipWatcher);
        mEtPrice.setSelection(mEtPrice.getText().length());
        mEtPrice.setOnFocusChangeListener(this);
        mEtPrice.setOnTouchListener(onTouchListener);

        SpannableString span = new SpannableString("必填,请输入金额");
        // The second argument true makes the 15 a dip size, so the hint keeps that size whatever
        // the field's own text size is.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        span.setSpan(ass, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtPrice.setHint(span);

        // Integer division drops any fraction, so a stored 5050 displays as 50.
        int deposit = baseGoods.deposit / 100;
        mEtFontMoney.setText(String.valueOf(deposit));
        mEtFontMoney.setHint(String.format(Locale.getDefault(), "必填，%d-%d元",
                raisePriceRes.data.depositConfigInfo.minDeposit,
                raisePriceRes.data.depositConfigInfo.maxDeposit));
        mEtFontMoney.addTextChangedListener(watcher);
        mEtFontMoney.setOnTouchListener(onTouchListener);

        int oilCard = baseGoods.gasCard;
        // A zero gas card leaves the field empty. updateTips and onClick both treat empty as "0".
        if (oilCard != 0) {
            mEtOilPrice.setText(String.valueOf(oilCard / 100));
        } else {
            mEtOilPrice.setText("");
        }
        mEtOilPrice.addTextChangedListener(invoiceTipWatcher);
        mEtOilPrice.setOnTouchListener(onTouchListener);
        // Must run before the payment echo below, which scans the buttons this call creates.
        initPayment();
        initWindow();

        // If no option value matches needReturnDeposit, the position stays -1.
        for (int i = 0; i < returnDepositList.size(); i++) {
            if (TextUtils.equals(String.valueOf(baseGoods.needReturnDeposit), (returnDepositList.get(i)).value)) {
                selectReturnDepositPos = i;
            }
        }
        returnDepositRadioGroup.setSelect(selectReturnDepositPos);

        // In multi-select mode each ";"-separated stored method is added to the list even when no
        // button has that text; only matching buttons are highlighted. In single-select mode the
        // matching button is selected and its index recorded.
        if (raisePriceRes.data.isMultiSelectorMode()) { // 回显支付方式
            if (baseGoods.getPayMethod() != null) {
                String[] payMethodArray = baseGoods.getPayMethod().split(";");
                for (String payMethod : payMethodArray) {
                    selectPayMethodList.add(payMethod);
                    for (int i = 0; i < llPaymentSelect.getChildCount(); i++) {
                        TextView tv = (TextView) llPaymentSelect.getChildAt(i);
                        if (tv.getText().toString().equals(payMethod)) {
                            llPaymentSelect.getChildAt(i).setSelected(true);
                        }
                    }
                }
            }
        } else {
            selectPayMethod(baseGoods.getPayMethod());
        }
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvConfirm).setOnClickListener(this);

        // First description render, run after every field and selection is filled in.
        updateTips();

        // The stored values are already 100 times the yuan amounts, so they are passed unscaled
        // here, unlike renderInvoiceTip, which multiplies typed values by 100.
        if (isEnterpriseMYB()) {
            FreightManager.with(this).getInvoiceFee(new InvoiceFeeReq(baseGoods.getConveyFee(), baseGoods.gasCard), this);
        }

        tvSuggest = findViewById(R.id.tv_suggest_price);

        // 获取建议价
        FreightManager.with(this).suggestFreight(new SuggestReq(baseGoods.getId(), 2), new FreightManager.IView<SuggestPriceRes>() {
            @Override
            public void refresh(SuggestPriceRes data) {
                suggestPriceRes = data;
                renderSuggestTextView();
            }

            @Override
            public void errorRefresh() {
                tvSuggest.setVisibility(View.GONE);
            }
        });
    }

    // 渲染提示文案
    private void renderSuggestTextView() {
        // Hidden when there is no result, when both bounds are zero or less, or when the server
        // flag is off. A lower bound of 3000 with an upper bound of 3500 shows "3000-3500元"; equal
        // bounds, or only one positive bound, show a single amount.
        if (suggestPriceRes == null || (suggestPriceRes.lowerSuggestPrice <= 0 && suggestPriceRes.upperSuggestPrice <= 0) || !suggestPriceRes.showSuggestFreight) {
            tvSuggest.setVisibility(View.GONE);
            return;
        }
        tvSuggest.setVisibility(View.VISIBLE);
        String suggestText = "";
        if (suggestPriceRes.upperSuggestPrice > 0 && suggestPriceRes.lowerSuggestPrice > 0) {
            if (suggestPriceRes.upperSuggestPrice == suggestPriceRes.lowerSuggestPrice) {
                suggestText = String.format("%d元", suggestPriceRes.upperSuggestPrice);
            } else {
                suggestText = String.format("%d-%d元", suggestPriceRes.lowerSuggestPrice, suggestPriceRes.upperSuggestPrice);
            }
        } else if (suggestPriceRes.upperSuggestPrice > 0 && suggestPriceRes.lowerSuggestPrice == 0) {
            suggestText = String.format("%d元", suggestPriceRes.upperSuggestPrice);
        } else if (suggestPriceRes.lowerSuggestPrice > 0 && suggestPriceRes.upperSuggestPrice == 0) {
            suggestText = String.format("%d元", suggestPriceRes.lowerSuggestPrice);
        }
        SpanUtils.with(tvSuggest)
                .append("运费建议价为 ")
                .setForegroundColor(getResources().getColor(R.color.text_666666))
                .append(suggestText)
                .setForegroundColor(getResources().getColor(R.color.text_fa871e))
                .create();
    }

    /**
     * Called when the price field loses focus. It replaces the suggestion with the low-price alert
     * only when the freight unit code is 1, the cargo is not LTL, an alert price above 0 exists
     * and the typed price is below it. For example, alert price 2000 with 1800 entered shows the
     * alert. Otherwise tvSuggest keeps its current content.
     */
    private void renderLowerPriceTipTextView() {
        int price = NumberUtil.getInteger(mEtPrice.getText().toString());
        boolean show = suggestPriceRes != null && !TextUtils.isEmpty(suggestPriceRes.lowerAlertTip)
                && isTang() && !baseGoods.isLTL() && suggestPriceRes.lowerAlertPrice > 0 && price < suggestPriceRes.lowerAlertPrice;
        if (show) {
            tvSuggest.setVisibility(View.VISIBLE);
            SpanUtils.with(tvSuggest)
                    .append(suggestPriceRes.lowerAlertTip)
                    .setForegroundColor(getResources().getColor(R.color.text_fa871e))
                    .create();
        }

    }

    /**
     * Single-select mode: highlights the button whose text equals name and clears all others. If
     * no text matches, every button is cleared but selectPayMethodPos keeps its previous value.
     */
    private void selectPayMethod(String name) {
        for (int i = 0; i < llPaymentSelect.getChildCount(); i++) {
            TextView tv = (TextView) llPaymentSelect.getChildAt(i);
            if (tv.getText().toString().equals(name)) {
                llPaymentSelect.getChildAt(i).setSelected(true);
                selectPayMethodPos = i;
            } else {
                llPaymentSelect.getChildAt(i).setSelected(false);
            }
        }
    }

    /**
     * Multi-select mode: adds the name on selection without a duplicate check. On deselection it
     * removes only the first equal entry.
     */
    private void selectPayMethod(String name, boolean isSelected) {
        if (isSelected) {
            selectPayMethodList.add(name);
        } else {
            for (int i = 0; i < selectPayMethodList.size(); i++) {
                if (selectPayMethodList.get(i).equals(name)) {
                    selectPayMethodList.remove(i);
                    break;
                }
            }
        }
    }

    private void initPayment() {
        llPaymentSelect.removeAllViews();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                reportPayMethodSelectLog(tv.getText().toString());
                if (raisePriceRes.data.isMultiSelectorMode()) {
                    // The new state is computed from the button's current selection before the
                    // view is toggled, so the list and the highlight change together.
                    selectPayMethod(tv.getText().toString(), !v.isSelected());
                    v.setSelected(!v.isSelected());
                } else {
                    selectPayMethod(tv.getText().toString());
                }

            }
        };

        for (RaisePriceRes.DataBean.PayMethodsBean payMethodsBean : raisePriceRes.data.payMethods) {
            Button button = new Button(this);
            // Each button is 70x30 dp with a 10 dp left margin, and its tag holds optionValue.
            // Selection is read from the button text and from the index, not from the tag.
            button.setTextColor(Color.parseColor("#ff666666"));
            button.setBackground(PluginCargoContextUtil.get().getResources().getDrawable(R.drawable.bg_buyout_price_payment_btn));
            button.setText(payMethodsBean.optionName);
            button.setTag(payMethodsBean.optionValue);
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            button.setPadding(0, 0, 0, 0);
            button.setOnClickListener(onClickListener);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ConvertUtil.dp2px(70f), ConvertUtil.dp2px(30f));// 按钮宽高
            lp.leftMargin = ConvertUtil.dp2px(10f);
            llPaymentSelect.addView(button, lp);
        }
    }

    /**
     * Cleans the price text before rendering. Calling setText on the price field fires its watcher
     * again, so the correction runs updateTips a second time on the new text, and the early return
     * skips rendering the old value. A price starting with "." or "0" is cleared entirely, and a
     * third decimal is cut by dropping the last character: "12.345" becomes "12.34".
     */
    private void updateTips() {
        String price = mEtPrice.getText().toString();
        if (price.startsWith(".") || price.startsWith("0")) { //不允许输入“.” or “0”开头的数字
            mEtPrice.setText("");
            mEtPrice.setSelection(mEtPrice.getText().length());
            return;
        }
        if (price.indexOf(".") > 0) {
            String[] split = price.split("\\.");
            if (split.length >= 2 && split[1].length() > 2) { //总运费小数点后两位
                mEtPrice.setText(price.substring(0, price.length() - 1));
                mEtPrice.setSelection(mEtPrice.getText().length());
                return;
            }
        }
        String deposit = mEtFontMoney.getText().toString();
        String oilPrice = mEtOilPrice.getText().toString();

        String freightUnit = mTvFreightUnit.getText().toString();

        String returnString = "";
        if (selectReturnDepositPos >= 0
                && CollectionUtil.isNotEmpty(returnDepositList)
                && selectReturnDepositPos < returnDepositList.size()) {
            returnString = returnDepositList.get(selectReturnDepositPos).name;
        }

        // Without a price or a freight unit label there is nothing to describe, so the description
        // is cleared.
        if (TextUtils.isEmpty(price.trim()) || TextUtils.isEmpty(freightUnit)) {
            mTvFreightDesc.setText("");
            return;
        }

        if (TextUtils.isEmpty(deposit.trim())) {
            deposit = "0";
        }
        if (TextUtils.isEmpty(oilPrice.trim())) {
            oilPrice = "0";
        }
        int totalPrice = NumberUtil.getInteger(price);
        int depositI = NumberUtil.getInteger(deposit);
        int oilPriceI = NumberUtil.getInteger(oilPrice);


        String netFreight = formatDoubleString(String.valueOf(totalPrice));
        String showTips;

        // The deposit text is kept only when the deposit is not returned. The non-return template,
        // which shows the deposit, is chosen only in that case.
        if (!"不退还".equals(returnString)) {
            deposit = "";
        }
        // When the freight unit code is 1 and the deposit is kept, net freight is total minus
        // deposit. For example, 1000 minus 200 shows "800".
        if (isTang() && "不退还".equals(returnString)) {
            netFreight = formatDoubleString(String.valueOf(totalPrice - depositI));
        }
        // A net freight of zero or less hides the description line, which is still filled in
        // below.
        hideAndShowFreightDesc(netFreight);
        // With freight unit code 1 only $netFreight is substituted. Otherwise a non-empty,
        // non-zero kept deposit selects the non-return template, and every other case uses the
        // return template.
        if (isTang()) {
            showTips = raisePriceRes.data.retainedFreightTemplateInfo.retainedFreightTipsTemplate
                    .replace("$netFreight", netFreight);
        } else if (!TextUtils.isEmpty(deposit) && depositI != 0) {
            showTips = raisePriceRes.data.retainedFreightTemplateInfo.retainedFreightNotReturnDepositTipsTemplate
                    .replace("$netFreight", netFreight)
                    .replace("$freightUnit", freightUnit)
                    .replace("$deposit", deposit);
        } else {
            showTips = raisePriceRes.data.retainedFreightTemplateInfo.retainedFreightReturnDepositTipsTemplate
                    .replace("$netFreight", netFreight)
                    .replace("$freightUnit", freightUnit);
        }

        // The gas card sentence is appended with the raw typed text substituted for $oilCard.
        if (oilPriceI > 0) {
            showTips += raisePriceRes.data.retainedFreightTemplateInfo.gasCargoTipsTemplate
                    .replace("$oilCard", oilPrice);
        }
        mTvFreightDesc.setText(showTips);
    }

    /**
     * A value that cannot be parsed leaves the description visible rather than hiding it.
     */
    private void hideAndShowFreightDesc(String netFreight) {
        try {
            double v = Double.valueOf(netFreight);
            if (v <= 0) {
                mTvFreightDesc.setVisibility(View.GONE);
            } else {
                mTvFreightDesc.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mTvFreightDesc.setVisibility(View.VISIBLE);
        }
    }

    private void reportFreightDescLog() {
        YmmLogger.commonLog().page(PAGE_NAME).elementId("net_freight_formula").view()
                .param("cargo_id", baseGoods.getId())
                .enqueue();
    }

    /**
     * 格式化双精度小数
     */
    private String formatDoubleString(String d) {
        String t = d;
        try {
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(0);
            nf.setRoundingMode(RoundingMode.HALF_UP);
            nf.setGroupingUsed(false);
            t = nf.format(Double.valueOf(d));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Stretches the window to the display width and pins it to the bottom, so the activity appears
     * as a bottom sheet.
     */
    private void initWindow() {
        Display display = getWindowManager().getDefaultDisplay();
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = display.getWidth();
            getWindow().setAttributes(lp);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void showMessage(String message) {
        ToastUtil.newToast(this, message).show();
    }

    /**
     * Checks run in order: empty price, empty deposit, no payment method, a gas card that is not a
     * multiple of 100, a deposit outside min-max, and a price below the deposit or below deposit
     * plus gas card. Only the first error is shown. For example, deposit 200 and gas card 300 with
     * price 450 fail the last check.
     */
    @Override
    public void onClick(View v) {
        if (R.id.tvCancel == v.getId()) {
            YmmLogger.commonLog().page(PAGE_NAME)
                    .elementId("edit_cancel")
                    .tap()
                    .param("cargo_id", baseGoods.getId())
                    .enqueue();
            finish();
        } else if (R.id.tvConfirm == v.getId()) {
            String price = mEtPrice.getText().toString();
            String deposit = mEtFontMoney.getText().toString();
            String oilPrice = mEtOilPrice.getText().toString();

            String errorTips = "";
            if (TextUtils.isEmpty(price)) {
                errorTips = "请输入总运费";
            } else if (TextUtils.isEmpty(deposit)) {
                errorTips = "请输入订金";
            } else if (TextUtils.isEmpty(getSelectPayment())) {
                errorTips = "请选择支付方式";
            }
            if (TextUtils.isEmpty(oilPrice)) {
                oilPrice = "0";
            }
            if (TextUtils.isEmpty(errorTips) && NumberUtil.getInteger(oilPrice) % 100 > 0) {
                errorTips = "油卡金额应是100的整数倍";
            }
            if (TextUtils.isEmpty(errorTips)) {
                if (NumberUtil.getInteger(deposit) > raisePriceRes.data.depositConfigInfo.maxDeposit
                        || NumberUtil.getInteger(deposit) < raisePriceRes.data.depositConfigInfo.minDeposit) {
                    errorTips = String.format(Locale.getDefault(), "请输入%d-%d范围内的订金", raisePriceRes.data.depositConfigInfo.minDeposit,
                            raisePriceRes.data.depositConfigInfo.maxDeposit);
                }
            }

            if (TextUtils.isEmpty(errorTips) &&
                    (NumberUtil.getDouble(price) < NumberUtil.getInteger(deposit) ||
                            NumberUtil.getDouble(price) < NumberUtil.getInteger(deposit) + NumberUtil.getInteger(oilPrice))) {
                errorTips = "请合理填写运费金额";
            }

            if (!TextUtils.isEmpty(errorTips)) {
                showMessage(errorTips);
                return;
            }

            UpdateRaisePriceReq updateRaisePriceReq = new UpdateRaisePriceReq();
            updateRaisePriceReq.cargoId = baseGoods.getId();

            // The price may carry two decimals, so it goes through toCents. The deposit and gas
            // card are whole yuan and are multiplied by 100.
            updateRaisePriceReq.charges = toCents(price);
            updateRaisePriceReq.gasCardCharge = NumberUtil.getInteger(oilPrice) * 100;
            updateRaisePriceReq.deposit = NumberUtil.getInteger(deposit) * 100;
            updateRaisePriceReq.needReturnDeposit = NumberUtil.getInteger(getSelectDeposit());
            updateRaisePriceReq.freightUnit = baseGoods.getFreightUnit();
            updateRaisePriceReq.payMethod = getSelectPayment();

            FreightManager.with(this).updateTurnoverRateCargoPrice(updateRaisePriceReq);
            YmmLogger.commonLog().page(PAGE_NAME)
                    .elementId("edit_confirm")
                    .tap()
                    .param("cargo_id", baseGoods.getId())
                    .enqueue();
        }
    }

    /**
     * Multi-select mode joins the tapped names with ";", so 到付 then 预付 gives "到付;预付".
     * Single-select mode returns the optionName at the selected index. An empty selection gives
     * null, which onClick reports as a missing payment method.
     */
    private String getSelectPayment() {
        if (raisePriceRes.data.isMultiSelectorMode()) {
            if (selectPayMethodList.size() == 0) {
                return null;
            } else {
                StringBuilder builder = new StringBuilder();
                for (String payment : selectPayMethodList) {
                    builder.append(payment).append(";");
                }
                builder.deleteCharAt(builder.length() - 1);
                return builder.toString();
            }
        }

        if (selectPayMethodPos >= 0 &&
                selectPayMethodPos < raisePriceRes.data.payMethods.size()) {
            return raisePriceRes.data.payMethods.get(selectPayMethodPos).optionName;
        } else {
            return null;
        }

    }

    /**
     * Shifts the decimal point two places right and rounds half-up, so "12.345" becomes 1235 and
     * "1234.56" becomes 123456. Text BigDecimal cannot parse falls back to its whole-number value
     * times 100.
     */
    private int toCents(String amount) {
        try {
            return new BigDecimal(amount.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).intValue();
        } catch (NumberFormatException e) {
            return NumberUtil.getInteger(amount) * 100;
        }
    }

    /**
     * Returns "1" or "0" from the option list, or null when nothing is chosen.
     */
    private String getSelectDeposit() {
        if (selectReturnDepositPos >= 0 &&
                selectReturnDepositPos < returnDepositList.size()) {
            return returnDepositList.get(selectReturnDepositPos).value;
        } else {
            return null;
        }
    }

    private void reportDepositSelectLog() {
        String name = "";
        if (selectReturnDepositPos >= 0 &&
                selectReturnDepositPos < returnDepositList.size()) {
            name = returnDepositList.get(selectReturnDepositPos).name;
        } else {
            name = "";
        }
        if ("退还".equals(name)) {
            YmmLogger.commonLog().page(PAGE_NAME)
                    .elementId("edit_deposit_return")
                    .tap()
                    .param("cargo_id", baseGoods.getId())
                    .enqueue();
        } else if ("不退还".equals(name)) {
            YmmLogger.commonLog().page(PAGE_NAME)
                    .elementId("edit_deposit_receive")
                    .tap()
                    .param("cargo_id", baseGoods.getId())
                    .enqueue();
        }
    }

    private void reportPayMethodSelectLog(String name) {
        if ("到付".equals(name)) {
            YmmLogger.commonLog().page(PAGE_NAME)
                    .elementId("edit_arrive_money")
                    .tap()
                    .param("cargo_id", baseGoods.getId())
                    .enqueue();
        } else if ("回单付".equals(name)) {
            YmmLogger.commonLog().page(PAGE_NAME)
                    .elementId("edit_receipt_money")
                    .tap()
                    .param("cargo_id", baseGoods.getId())
                    .enqueue();
        } else if ("预付".equals(name)) {
            YmmLogger.commonLog().page(PAGE_NAME)
                    .elementId("edit_advance_money")
                    .tap()
                    .param("cargo_id", baseGoods.getId())
                    .enqueue();
        }
    }

    /**
     * Shows serviceFeeTip when the freight unit code is 1 and invoiceFeeRateTip otherwise. Missing
     * data or an empty chosen tip hides the line through errorRefresh.
     */
    @Override
    public void refresh(InvoiceFeeRes data) {
        if (data.data == null || TextUtils.isEmpty(isTang() ? data.data.serviceFeeTip : data.data.invoiceFeeRateTip)) {
            errorRefresh();
            return;
        }
        invoiceFeeTip.setVisibility(View.VISIBLE);
        invoiceFeeTip.setText(isTang() ? data.data.serviceFeeTip : data.data.invoiceFeeRateTip);
    }

    @Override
    public void errorRefresh() {
        invoiceFeeTip.setVisibility(View.GONE);
    }

    private boolean isTang() {
        return baseGoods.getFreightUnit() == 1;
    }

    /**
     * Gaining focus restores the suggested-price text, and losing focus may replace it with the
     * low-price alert for the entered amount.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            renderSuggestTextView();
        } else {
            renderLowerPriceTipTextView();
        }
    }
}
