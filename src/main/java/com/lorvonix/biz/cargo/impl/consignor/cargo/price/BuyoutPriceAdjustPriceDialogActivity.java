/*
 * Shows a bottom-anchored, full-width dialog-style screen for editing one cargo's buyout price:
 * freight, deposit, oil card amount, freight unit, whether the deposit is refunded, and the
 * payment method or methods. It reads a platform price info response and the cargo from intent
 * extras, prefills every input from the cargo, and rebuilds a net-freight description each time an
 * input or a selection changes. Confirm runs a chain of validations, multiplies the entered
 * amounts by 100 to get cents and submits an update request; a successful response closes the
 * screen. The selected deposit position, the payment position or list, and the selected freight
 * unit are shared state read by both the description and the submission. Taps and selections are
 * logged through YmmLogger under PAGE_NAME.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.price;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.common.view.BaseRecyclerAdapter;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.BaseGoods;
import com.lorvonix.biz.cargo.impl.common.detail.ui.holder.AbstractViewHolder;
import com.lorvonix.biz.cargo.impl.consignor.cargo.lowfeedback.LFHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean.BuyoutPricePlatformPriceInfoResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean.UpdateBuyoutPriceFullReq;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.widget.ReturnDepositRadioGroup;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.mht.view.MyRecyclerView;
import com.lorvonix.biz.cargomatch.common.driver.ui.CustomPopWindow;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Single-select or multi-select payment mode is fixed once in initData, and every later payment
 * read or write branches on it.
 */
public class BuyoutPriceAdjustPriceDialogActivity extends CommonCargoActivity implements View.OnClickListener {
    /**
     * Extra keys written by intent() and read back in initData; both values travel as Parcelables.
     */
    private static final String KEY_PLATFORM_PRICE_INFO = "platformPriceInfo";
    private static final String KEY_BASE_GOODS = "baseGoods";

    private EditText mEtPrice;

    private EditText mEtFontMoney;

    private EditText mEtOilPrice;
    private TextView tvGuide;

    private ReturnDepositRadioGroup returnDepositRadioGroup;

    private BuyoutPricePlatformPriceInfoResp mBuyoutPricePlatformPriceInfoResp;

    /**
     * Index of the selected child of llPaymentSelect in single-select mode; -1 means nothing is
     * chosen, and getSelectPayMent then returns null.
     */
    private int selectPayMethodPos = -1;//选中的支付方式  单选

    /**
     * Multi-select entries come from two sources: the cargo's payment string split on ';' at
     * startup, and button text added on each click. getSelectPayMent joins them back with ';'.
     */
    private List<String> selectPayMethodList = new ArrayList<>();// 选中的支付方式  多选

    /**
     * Index into the return-deposit list after the reordering in initData, so position 0 and
     * position 1 mean the same options everywhere else; -1 means no choice yet.
     */
    private int selectReturnDepositPos = -1;//选中的是否退款

    /**
     * Null until the cargo's unit matches a listed unit or the user picks one; while null there is
     * no recommendation hint and confirm is refused.
     */
    private BuyoutPricePlatformPriceInfoResp.MapBean mSelectUnit = null;//选中的运费单位

    private LinearLayout llPaymentSelect;

    private View mLlFreightUnit;
    private TextView mTvFreightUnit;
    private TextView mTvFreightDesc;
    private RecyclerView recyclerViewFreightUnit;
    private CustomPopWindow mFreghtUnitPopupwindow;
    private FreghtUnitAdapter mFreghtUnitAdapter;

    private BaseGoods baseGoods;

    /**
     * Set in initData for enterprise cargo, where several payment methods may be selected at once
     * and no payment is required on confirm.
     */
    private boolean isMultiplePayMethod = false;

    /**
     * Builds the launch intent; the two objects given here are the only inputs the screen reads at
     * start.
     */
    public static Intent intent(Context context, BuyoutPricePlatformPriceInfoResp buyoutPricePlatformPriceInfoResp, BaseGoods baseGoods) {
        Intent intent = new Intent(context, BuyoutPriceAdjustPriceDialogActivity.class);
        intent.putExtra(KEY_PLATFORM_PRICE_INFO, buyoutPricePlatformPriceInfoResp);
        intent.putExtra(KEY_BASE_GOODS, baseGoods);
        return intent;
    }

    /**
     * Shared by the price, deposit and oil fields, so editing any of them recomputes the
     * description. updateTips may call setText on the price field, which re-enters this watcher
     * with the trimmed text; that inner pass does the real recompute.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after the edit is applied, so updateTips sees the final text of the field.
            updateTips();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initView, because initView reads both intent objects and the
        // payment mode without null checks.
        setContentView(R.layout.activity_buyout_price_adjust_price_dialog);
        initData();
        initView();
    }

    private void initData() {
        // Both extras are read once here and kept for the life of the screen.
        mBuyoutPricePlatformPriceInfoResp = getIntent().getParcelableExtra(KEY_PLATFORM_PRICE_INFO);
        baseGoods = getIntent().getParcelableExtra(KEY_BASE_GOODS);
        // When the list has at least two entries and "不退还" is first, it is swapped with the second
        // one. Example: [不退还, 退还] becomes [退还, 不退还]. After this, updateGuideTip can treat position
        // 1 as non-refund and position 0 as refund.
        if (mBuyoutPricePlatformPriceInfoResp != null && mBuyoutPricePlatformPriceInfoResp.getReturnDeposit() != null
                && mBuyoutPricePlatformPriceInfoResp.getReturnDeposit().size() >= 2
                && "不退还".equals(mBuyoutPricePlatformPriceInfoResp.getReturnDeposit().get(0).getName())) {
            BuyoutPricePlatformPriceInfoResp.MapBean tmpMapBean = mBuyoutPricePlatformPriceInfoResp.getReturnDeposit().get(0);
            mBuyoutPricePlatformPriceInfoResp.getReturnDeposit().set(
                    0, mBuyoutPricePlatformPriceInfoResp.getReturnDeposit().get(1));
            mBuyoutPricePlatformPriceInfoResp.getReturnDeposit().set(
                    1, tmpMapBean);
        }

        // Enterprise cargo switches payment buttons to toggle behaviour and relaxes the payment
        // check on confirm.
        if (baseGoods.isEnterpriseMYB()) {
            isMultiplePayMethod = true;
        }
    }

    /**
     * 更新提示文案
     */
    void updateGuideTip() {
        // Enterprise cargo never shows the guide text, whatever is selected.
        if (baseGoods.isEnterpriseMYB()) {
            tvGuide.setVisibility(View.GONE);
            return;
        }
        // Position 1 is the non-refund option after the swap in initData, and it shows one tip for
        // any payment. Position 0 shows a tip only for the two payment values compared below. Any
        // other combination, including no deposit choice, leaves tvGuide as it was.
        if (selectReturnDepositPos == 1) {
            LFHelper.setTextEmptyGone(tvGuide, mBuyoutPricePlatformPriceInfoResp.notReturnDepositAndAnyPaymentTips);
        } else if (selectReturnDepositPos == 0 && TextUtils.equals("回单付", getSelectPayMent())) {
            LFHelper.setTextEmptyGone(tvGuide, mBuyoutPricePlatformPriceInfoResp.returnDepositAndNeedReceiptPaymentTips);
        } else if (selectReturnDepositPos == 0 && TextUtils.equals("到付", getSelectPayMent())) {
            LFHelper.setTextEmptyGone(tvGuide, mBuyoutPricePlatformPriceInfoResp.returnDepositAndCashOnDeliveryTips);
        }
    }

    private void initView() {
        mEtPrice = findViewById(R.id.et_price);
        mEtFontMoney = findViewById(R.id.et_font_money);
        mEtOilPrice = findViewById(R.id.et_oil_price);
        returnDepositRadioGroup = findViewById(R.id.radioGroup_return_deposi);
        llPaymentSelect = findViewById(R.id.ll_payment_select);
        mTvFreightUnit = findViewById(R.id.tv_freight_unit);
        mLlFreightUnit = findViewById(R.id.ll_freight_unit);
        mTvFreightDesc = findViewById(R.id.tv_freight_desc);
        tvGuide = findViewById(R.id.tv_guide);

        // Radio items are built in the reordered list order, so a radio's position equals
        // selectReturnDepositPos.
        List<ReturnDepositRadioGroup.DataBean> returnList = new ArrayList<>();
        for (BuyoutPricePlatformPriceInfoResp.MapBean bean : mBuyoutPricePlatformPriceInfoResp.getReturnDeposit()) {
            returnList.add(new ReturnDepositRadioGroup.DataBean(bean.getValue(), bean.getName()));
        }
        returnDepositRadioGroup.initData(returnList);
        returnDepositRadioGroup.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked item's tag carries its position as text; an empty tag is ignored so
                // the selection never becomes unparseable.
                if (TextUtils.isEmpty(v.getTag().toString())) {
                    return;
                }
                // After the position changes, the guide, the log and the description are refreshed
                // in that order, all from the new position.
                selectReturnDepositPos = Integer.parseInt(v.getTag().toString());
                updateGuideTip();
                reportDepositSelectLog();
                updateTips();
            }
        });


        // 运费可编辑，保留两位小数
        mEtPrice.setText(baseGoods.getConveyFee() > 0 ? formatDoubleString(String.valueOf(baseGoods.getConveyFee() / 100.00f)) : "");
        // The prefill above turns the cargo's fee from cents into a decimal with at most two
        // places (123450 gives "1234.5"). The watcher is attached only after the prefill, so
        // filling the field does not trigger updateTips before the other views are ready.
        mEtPrice.setSelection(mEtPrice.getText().length());
        mEtPrice.addTextChangedListener(watcher);
        mEtPrice.setOnTouchListener(onTouchListener);


        // Deposit and oil card are prefilled as whole amounts by dividing the stored cents by 100;
        // a value that is not positive leaves the field empty so its hint shows.
        mEtFontMoney.setText(baseGoods.deposit > 0 ? String.valueOf(baseGoods.deposit / 100) : "");
        mEtFontMoney.addTextChangedListener(watcher);
        mEtFontMoney.setOnTouchListener(onTouchListener);

        mEtOilPrice.setHint(mBuyoutPricePlatformPriceInfoResp.getOilCardDefaultDesc());
        // A zero oil amount leaves the field empty so the default oil description hint stays
        // visible.
        if (baseGoods.gasCard == 0) {
            mEtOilPrice.setText("");
        } else {
            mEtOilPrice.setText(String.valueOf(baseGoods.gasCard / 100));
        }
        mEtOilPrice.addTextChangedListener(watcher);
        mEtOilPrice.setOnTouchListener(onTouchListener);

        // Payment buttons must exist before the selection code further down looks through
        // llPaymentSelect's children.
        initPayMent();
        initWindow();
        // The cargo's stored refund value is matched against each entry's value; the last match
        // wins, and with no match the position stays -1, which setSelect receives as is.
        if (mBuyoutPricePlatformPriceInfoResp.getReturnDeposit() != null) {
            for (int i = 0; i < mBuyoutPricePlatformPriceInfoResp.getReturnDeposit().size(); i++) {
                if (String.valueOf(baseGoods.needReturnDeposit).equals(mBuyoutPricePlatformPriceInfoResp.getReturnDeposit().get(i).getValue())) {
                    selectReturnDepositPos = i;
                }
            }
        }
        returnDepositRadioGroup.setSelect(selectReturnDepositPos);
        // The unit whose value equals the cargo's unit becomes the selection, which also sets the
        // label and the hint.
        if (mBuyoutPricePlatformPriceInfoResp.getFreightUnit() != null) {
            for (int i = 0; i < mBuyoutPricePlatformPriceInfoResp.getFreightUnit().size(); i++) {
                if (String.valueOf(baseGoods.getFreightUnit()).equals(mBuyoutPricePlatformPriceInfoResp.getFreightUnit().get(i).getValue())) {
                    updateSelectUnit(mBuyoutPricePlatformPriceInfoResp.getFreightUnit().get(i));
                }
            }

            // With one unit or none, the dropdown arrow is hidden and no click listener is
            // attached, so the unit cannot be changed.
            if (mBuyoutPricePlatformPriceInfoResp.getFreightUnit().size() <= 1) {
                findViewById(R.id.img_freight_unit_icon).setVisibility(View.GONE);
            } else {
                findViewById(R.id.img_freight_unit_icon).setVisibility(View.VISIBLE);
                mLlFreightUnit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YmmLogger.commonLog()
                                .page(PAGE_NAME)
                                .elementId("freight_label")
                                .tap()
                                .param("cargo_id", baseGoods.getId())
                                .enqueue();
                        showInsurancePopupwindow();
                    }
                });
            }
        }

        // In multi-select mode every ';'-separated piece of the cargo's payment string is added to
        // the list, even one with no matching button; only buttons whose text matches exactly are
        // marked selected.
        if (isMultiplePayMethod) {
            if (baseGoods.getPayMethod() != null) {
                String[] payMethods = baseGoods.getPayMethod().split(";");
                for (String payMethod : payMethods) {
                    selectPayMethodList.add(payMethod);
                    for (int i = 0; i < llPaymentSelect.getChildCount(); i++) {
                        if (((TextView) llPaymentSelect.getChildAt(i)).getText().toString().equals(payMethod)) {
                            llPaymentSelect.getChildAt(i).setSelected(true);
                        }
                    }
                }
            }
        } else {
            // In single-select mode this marks the one button whose text equals the cargo's
            // payment and records its index.
            selectPayMethod(baseGoods.getPayMethod());
        }

        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvConfirm).setOnClickListener(this);
        // The description and guide are computed only after all inputs and selections are
        // prefilled, so they reflect the cargo's current values.
        updateTips();
        //更新提示语
        updateGuideTip();

        // When an expected freight is required, the standard deposit hint is used; otherwise the
        // optional-deposit tip is used only if it is present.
        if (!mBuyoutPricePlatformPriceInfoResp.nonEssentialExpectFreight) {
            mEtFontMoney.setHint(mBuyoutPricePlatformPriceInfoResp.getDepositDefaultDesc());
        } else if (!TextUtils.isEmpty(mBuyoutPricePlatformPriceInfoResp.nonEssentialDepositTips)) {
            mEtFontMoney.setHint(mBuyoutPricePlatformPriceInfoResp.nonEssentialDepositTips);
        }

        // The recommendation hint replaces the price hint only when there is a unit and a
        // non-empty text.
        if (!TextUtils.isEmpty(getRecommendSpannableString())) {
            mEtPrice.setHint(getRecommendSpannableString());
        }
    }

    /**
     * A null bean is ignored, so the current unit, label and hint stay unchanged.
     */
    private void updateSelectUnit(BuyoutPricePlatformPriceInfoResp.MapBean mapBean) {
        if (mapBean == null) {
            return;
        }
        mSelectUnit = mapBean;
        mTvFreightUnit.setText(mapBean.getName());
        mEtPrice.setHint(getRecommendSpannableString());
    }

    /**
     * Builds the price hint: with optional expected freight, unit value "1" picks one tip and
     * other units pick another; otherwise the unit's platform price flag picks between the two
     * recommendation texts. It returns null when no unit is selected or the chosen text is empty.
     */
    private SpannableString getRecommendSpannableString() {
        // 未选中运费单位时没有推荐文案
        if (mSelectUnit == null) {
            return null;
        }
        String s;
        if (mBuyoutPricePlatformPriceInfoResp.nonEssentialExpectFreight) {
            if (TextUtils.equals(mSelectUnit.getValue(), "1")) {
                s = mBuyoutPricePlatformPriceInfoResp.nonEssentialExpectFreightTips;
            } else {
                s = mBuyoutPricePlatformPriceInfoResp.nonEssentialNotContainPriceTips;
            }
        } else {
            if (mSelectUnit.isPlatformPriceFlag()) {
                s = mBuyoutPricePlatformPriceInfoResp.getRecommendPriceDesc();
            } else {
                s = mBuyoutPricePlatformPriceInfoResp.getNotContainPriceRecommendDesc();
            }
        }
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        SpannableString ss = new SpannableString(s);
        // The second argument makes the 15 a dip size, so the hint keeps the same physical size
        // across screen densities; the span covers the whole text.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void showInsurancePopupwindow() {
        // The popup, its list and its adapter are created on the first open and reused on later
        // opens, all backed by the response's freight unit list.
        if (mFreghtUnitPopupwindow == null) {
            View contentView = View.inflate(this, R.layout.layout_buyout_price_alert_ppw, null);
            mFreghtUnitPopupwindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(contentView)
                    .setOutsideTouchable(true)
                    .size(ConvertUtil.dp2px(125), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
            recyclerViewFreightUnit = contentView.findViewById(R.id.recyclerView_freight_unit);
            recyclerViewFreightUnit.setLayoutManager(new MyRecyclerView.WrapContentLinearLayoutManager(BuyoutPriceAdjustPriceDialogActivity.this));
            recyclerViewFreightUnit.setHasFixedSize(true);
            mFreghtUnitAdapter = new FreghtUnitAdapter(mBuyoutPricePlatformPriceInfoResp.getFreightUnit(), BuyoutPriceAdjustPriceDialogActivity.this);
            recyclerViewFreightUnit.setAdapter(mFreghtUnitAdapter);

            // On a pick, the choice is logged, the popup closed, the unit and hint updated, and
            // then the description recomputed with the new unit.
            mFreghtUnitAdapter.setmClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    reportUnitSelectLog(mBuyoutPricePlatformPriceInfoResp.getFreightUnit().get(position).getName());
                    mFreghtUnitPopupwindow.dissmiss();
                    updateSelectUnit(mBuyoutPricePlatformPriceInfoResp.getFreightUnit().get(position));
                    updateTips();
                }
            });
        }

        // The x offset of minus the popup width plus the anchor width lines the popup's right edge
        // up with the label's right edge, then moves it 17dp further right; it sits 5dp below the
        // label.
        mFreghtUnitPopupwindow.showAsDropDown(mTvFreightUnit, -mFreghtUnitPopupwindow.getWidth() + mTvFreightUnit.getWidth() + ConvertUtil.dp2px(17)
                , ConvertUtil.dp2px(5));
    }

    /**
     * Only the three unit names listed map to a log element id; any other name leaves the id empty
     * and nothing is logged.
     */
    private void reportUnitSelectLog(String name) {
        String s = "";
        switch (name) {
            case "趟":
                s = "chose_once";
                break;
            case "吨":
                s = "chose_ton";
                break;
            case "方":
                s = "chose_cube";
                break;
        }
        if (!TextUtils.isEmpty(s)) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId(s)
                    .tap()
                    .param("cargo_id", baseGoods.getId())
                    .enqueue();
        }
    }

    /**
     * Single-select update: the first child whose text equals the argument becomes selected and
     * all others are cleared. With no match, for example a null payment, every button is cleared
     * but selectPayMethodPos keeps its earlier value.
     */
    private void selectPayMethod(String text) {
        for (int i = 0; i < llPaymentSelect.getChildCount(); i++) {
            if (((TextView) llPaymentSelect.getChildAt(i)).getText().toString().equals(text)) {
                llPaymentSelect.getChildAt(i).setSelected(true);
                selectPayMethodPos = i;
            } else {
                llPaymentSelect.getChildAt(i).setSelected(false);
            }
        }
    }

    /**
     * Multi-select update: selecting appends the text, and deselecting removes only its first
     * occurrence in the list.
     */
    private void selectPayMethod(String text, boolean select) {
        if (select) {
            selectPayMethodList.add(text);
            return;
        }
        for (int i = 0; i < selectPayMethodList.size(); i++) {
            if (selectPayMethodList.get(i).equals(text)) {
                selectPayMethodList.remove(i);
                break;
            }
        }
    }

    /**
     * One button is created for each payment entry, with the entry's name as its text and its
     * value as its tag; all buttons share a single listener.
     */
    private void initPayMent() {
        llPaymentSelect.removeAllViews();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportPayMethodSelectLog(((TextView) v).getText().toString());
                if (isMultiplePayMethod) {
                    // isSelected is read before setSelected flips it, so !isSelected here means
                    // "becoming selected" and the list stays in step with the button state.
                    selectPayMethod(((TextView) v).getText().toString(), !v.isSelected());
                    v.setSelected(!v.isSelected());
                } else {
                    selectPayMethod(((TextView) v).getText().toString());
                }
                // Only the guide is refreshed on a payment change, because the net-freight
                // description does not depend on the payment.
                updateGuideTip();

            }
        };
        for (BuyoutPricePlatformPriceInfoResp.MapBean objectField : mBuyoutPricePlatformPriceInfoResp.getPayMethod()) {
            Button button = new Button(this);
            button.setTextColor(Color.parseColor("#ff666666"));
            button.setBackground(PluginCargoContextUtil.get().getResources().getDrawable(R.drawable.bg_buyout_price_payment_btn));
            button.setText(objectField.getName());
            button.setTag(objectField.getValue());
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            button.setPadding(0, 0, 0, 0);
            button.setOnClickListener(onClickListener);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ConvertUtil.dp2px(70), ConvertUtil.dp2px(30));
            layoutParams.leftMargin = ConvertUtil.dp2px(10);
            llPaymentSelect.addView(button, layoutParams);
        }
    }

    /**
     * Cleans up the price text first; a cleanup edit returns early and lets the watcher recompute
     * on the corrected text. After that it picks the unit bean from the label text and builds the
     * net-freight description.
     */
    private void updateTips() {
        // 运费 可编辑
        String s = mEtPrice.getText().toString();

        //删除输入框第一个小数点
        if (s.startsWith(".")) {
            // A leading decimal point clears the field; the resulting setText re-enters updateTips
            // with empty text, which clears the description.
            mEtPrice.setText("");
            mEtPrice.setSelection(mEtPrice.getText().length());
            return;
        }

        // 以0开头时清空输入
        if (s.startsWith("0")) {
            // Any text starting with "0" is cleared, so values such as "0.5" or "05" cannot be
            // kept.
            mEtPrice.setText("");
            mEtPrice.setSelection(mEtPrice.getText().length());
            return;
        }


        // A third decimal digit drops the last character. Example: "12.345" becomes "12.34", and
        // the watcher then runs again on the shorter text.
        if (s.indexOf(".") > 0) {
            String[] subStr = s.split("\\.");
            if (subStr.length >= 2) {
                if (subStr[1].length() > 2) {
                    mEtPrice.setText(s.substring(0, s.length() - 1));
                    mEtPrice.setSelection(mEtPrice.getText().length());
                    return;
                }
            }

        }

        // 订金
        String fontMoney = mEtFontMoney.getText().toString();
        // 油卡费
        String oilPrice = mEtOilPrice.getText().toString();
        // The selected unit is found again by matching the label text to unit names, not taken
        // from mSelectUnit; a value of "1" marks a per-trip unit.
        String unitName = mTvFreightUnit.getText().toString();
        String returnDeposit = "";
        // The deposit choice is compared by name below, so the "不退还" checks depend on the server's
        // display names.
        if (selectReturnDepositPos >= 0) {
            returnDeposit = mBuyoutPricePlatformPriceInfoResp.getReturnDeposit().get(selectReturnDepositPos).getName();
        }

        boolean unitTrip = false;
        BuyoutPricePlatformPriceInfoResp.MapBean selectMapBean = null;
        for (int i = 0; mBuyoutPricePlatformPriceInfoResp.getFreightUnit() != null && i < mBuyoutPricePlatformPriceInfoResp.getFreightUnit().size(); i++) {
            if (unitName.equals(mBuyoutPricePlatformPriceInfoResp.getFreightUnit().get(i).getName())) {
                unitTrip = "1".equals(mBuyoutPricePlatformPriceInfoResp.getFreightUnit().get(i).getValue());
                selectMapBean = mBuyoutPricePlatformPriceInfoResp.getFreightUnit().get(i);
            }
        }


        // With no price, no unit label or no matching unit, only the description is cleared; the
        // guide visibility and the hint are left untouched.
        if (TextUtils.isEmpty(s.trim()) || TextUtils.isEmpty(unitName) || selectMapBean == null) {
            mTvFreightDesc.setText("");
            return;
        } else {

            // Empty deposit and oil fields count as zero, and text that fails to parse falls back
            // to zero in the NumberUtil calls.
            if (TextUtils.isEmpty(fontMoney.trim())) {
                fontMoney = "0";
            }
            if (TextUtils.isEmpty(oilPrice.trim())) {
                oilPrice = "0";
            }
            double priceDouble = NumberUtil.getDouble(s, 0);
            long fontStr = NumberUtil.getLong(fontMoney, 0l);
            long oilStr = NumberUtil.getLong(oilPrice, 0l);

            String priceStr;
            if (selectMapBean.isPlatformPriceFlag()) {
                priceStr = formatDoubleString(String.valueOf(priceDouble));
            } else {
                priceStr = formatDoubleString(String.valueOf(priceDouble));
            }

            // The deposit is inserted into the description only when it is not refunded.
            String fontMoneyStr = "";
            if ("不退还".equals(returnDeposit)) {
                fontMoneyStr = fontMoney;
            }
            // For a per-trip unit with a non-refunded deposit, the net freight is price minus
            // deposit. Example: price 1000 and deposit 200 give "800".
            if (unitTrip) {
                if ("不退还".equals(returnDeposit)) {
                    priceStr = formatDoubleString(String.valueOf(priceDouble - fontStr));
                }
            }
            // The description is hidden when the net amount is zero or negative, for example a
            // deposit larger than the price.
            hideAndShowFreightDesc(priceStr);
            String freightDesc = "";
            // Per-trip units use one template; other units use a template with the unit name, and
            // a non-zero non-refunded deposit selects the variant that also shows the deposit.
            if (unitTrip) {
                freightDesc = mBuyoutPricePlatformPriceInfoResp.getNetFreightDesc().replace("$netFreight", priceStr);
            } else {
                if (TextUtils.isEmpty(fontMoneyStr) || fontStr == 0) {
                    freightDesc = mBuyoutPricePlatformPriceInfoResp.getNotTripAndReturnDepositNetFreightDesc()
                            .replace("$netFreight", priceStr)
                            .replace("$freightUnit", unitName);
                } else {
                    freightDesc = mBuyoutPricePlatformPriceInfoResp.getNotTripAndNotReturnDepositNetFreightDesc()
                            .replace("$netFreight", priceStr)
                            .replace("$freightUnit", unitName)
                            .replace("$deposit", fontMoneyStr);
                }
            }

            // The oil card sentence is appended using the field's raw text, and only when the
            // parsed amount is positive.
            if (oilStr > 0) {
                freightDesc += mBuyoutPricePlatformPriceInfoResp.getOilCardFreightDesc().replace("$oilCard", oilPrice);
            }
            mTvFreightDesc.setText(freightDesc);

            // With a positive price and optional expected freight, the guide shows a prompt asking
            // for a deposit refund choice until one is made; enterprise cargo hides the guide
            // otherwise.
            if (priceDouble > 0 && mBuyoutPricePlatformPriceInfoResp.nonEssentialExpectFreight) {
                if (selectReturnDepositPos < 0) {
                    tvGuide.setVisibility(View.VISIBLE);
                    tvGuide.setText("请选择订金是否退还");
                } else {
                    tvGuide.setVisibility(baseGoods.isEnterpriseMYB() ? View.GONE : View.VISIBLE);
                }
            } else {
                tvGuide.setVisibility(baseGoods.isEnterpriseMYB() ? View.GONE : View.VISIBLE);
            }
            if (!TextUtils.isEmpty(getRecommendSpannableString())) {
                mEtPrice.setHint(getRecommendSpannableString());
            }
            // A view log is sent on every full recompute, that is, after each accepted edit or
            // selection.
            reportFreightDescLog();
        }
    }

    private void hideAndShowFreightDesc(String delete) {
        try {
            // A parse failure below shows the description instead of hiding it.
            Double deleteMount = NumberUtil.getDouble(delete, 0);
            if (deleteMount <= 0) {
                mTvFreightDesc.setVisibility(View.GONE);
            } else {
                mTvFreightDesc.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            mTvFreightDesc.setVisibility(View.VISIBLE);
        }

    }

    private void reportFreightDescLog() {
        YmmLogger.commonLog()
                .page(PAGE_NAME).elementId("net_freight_formula")
                .view()
                .param("cargo_id", baseGoods.getId())
                .enqueue();
    }

    /**
     * Formats with at most two decimals, rounding half up, no trailing zeros and no grouping,
     * using the default locale's decimal separator. Examples: "12.345" gives "12.35", "800.0"
     * gives "800". Unparseable text parses as 0 and gives "0"; if formatting itself throws, the
     * input string is returned unchanged.
     */
    private String formatDoubleString(String src) {
        String result = src;
        try {
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(2);
            numberFormat.setMinimumFractionDigits(0);
            numberFormat.setRoundingMode(RoundingMode.HALF_UP);
            numberFormat.setGroupingUsed(false);
            result = numberFormat.format(NumberUtil.getDouble(src, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 初始化窗口，宽度占满屏幕，底部显示
     */
    private void initWindow() {
        // The window width is set to the display width and the window is pinned to the bottom,
        // giving a bottom-sheet layout.
        Display d = getWindowManager().getDefaultDisplay();
        if (getWindow() != null) {
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.width = d.getWidth();
            getWindow().setAttributes(p);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void updateBuyoutPriceFull(UpdateBuyoutPriceFullReq updateBuyoutPriceFullReq) {
        // The loading indicator is hidden in both callbacks. On success the screen closes and a
        // toast shows only when the response reports success; otherwise the screen stays open with
        // no message.
        showLoading();
        ServiceManager.getService(FreightManager.Service.class)
                .updateBuyoutPriceFull(updateBuyoutPriceFullReq)
                .enqueue(new YmmBizCallback<BaseResponse>() {
                    @Override
                    public void onBizSuccess(BaseResponse baseResponse) {
                        hideLoading();
                        if (baseResponse.isSuccess()) {
                            finish();
                            showMeesgae("修改成功");
                        }
                    }

                    @Override
                    public void onError(Call<BaseResponse> call, ErrorInfo error) {
                        super.onError(call, error);
                        hideLoading();
                        // A non-empty error message in the error body is preferred; a missing
                        // body, an empty message or any exception while reading it falls back to
                        // the error's own message.
                        try {
                            if (error.getResponse() != null && error.getResponse().body() != null) {
                                BaseResponse body = (BaseResponse) error.getResponse().body();
                                if (!TextUtils.isEmpty(body.getErrorMsg())) {
                                    showMeesgae(body.getErrorMsg());
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        showMeesgae(error.getMessage());
                    }
                });
    }

    public void showMeesgae(String s) {
        ToastUtil.newToast(this, s).show();
    }

    @Override
    public void onClick(View v) {
        // Cancel logs the tap and closes the screen without sending anything.
        if (R.id.tvCancel == v.getId()) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME).elementId("price_cancel")
                    .tap()
                    .param("cargo_id", baseGoods.getId())
                    .enqueue();
            finish();
        } else if (R.id.tvConfirm == v.getId()) {
            // Checks run in order and the first message wins. When expected freight is optional
            // (nonEssentialExpectFreight), only the freight unit check still applies, so a request
            // may be sent with empty fields.
            String message = "";
            String freight = mEtPrice.getText().toString();
            String deposit = mEtFontMoney.getText().toString();
            String oilCard = mEtOilPrice.getText().toString();
            String needReturnDeposit = getSelectDeposit();
            String payment = getSelectPayMent();
            String freightUnit = mSelectUnit == null ? null : mSelectUnit.getValue();
            // An empty oil field is sent and validated as 0.
            if (TextUtils.isEmpty(oilCard)) {
                oilCard = "0";
            }
            if (TextUtils.isEmpty(freight) && !mBuyoutPricePlatformPriceInfoResp.nonEssentialExpectFreight) {
                message = "运费不能为空";
            } else if (TextUtils.isEmpty(deposit) && !mBuyoutPricePlatformPriceInfoResp.nonEssentialExpectFreight) {
                message = "订金不能为空";
            } else if (TextUtils.isEmpty(needReturnDeposit) && !mBuyoutPricePlatformPriceInfoResp.nonEssentialExpectFreight) {
                message = "请选择订金是否退还";
            } else if (TextUtils.isEmpty(payment) && !mBuyoutPricePlatformPriceInfoResp.nonEssentialExpectFreight && !isMultiplePayMethod) {
                message = "请选择支付方式";
            } else if (TextUtils.isEmpty(freightUnit)) {
                message = "请选择正确的运费单位";
            }

            // Deposit, oil and freight checks each run only while no message is set yet, and only
            // when expected freight is required.
            if (TextUtils.isEmpty(message) && !mBuyoutPricePlatformPriceInfoResp.nonEssentialExpectFreight) {
                message = valdiateDeposit(NumberUtil.getLong(deposit, 0), needReturnDeposit);
            }
            if (TextUtils.isEmpty(message) && !mBuyoutPricePlatformPriceInfoResp.nonEssentialExpectFreight) {
                message = valdiateOil(NumberUtil.getLong(oilCard, 0), NumberUtil.getInteger(freightUnit, 0),
                        NumberUtil.getDouble(freight, 0));
            }
            if (TextUtils.isEmpty(message) && !mBuyoutPricePlatformPriceInfoResp.nonEssentialExpectFreight) {
                message = valdiateFreight(NumberUtil.getDouble(freight, 0), mSelectUnit,
                        NumberUtil.getLong(deposit, 0), NumberUtil.getLong(oilCard, 0), needReturnDeposit);
            }

            if (!TextUtils.isEmpty(message)) {
                showMeesgae(message);
                return;
            }


            // Amounts are sent in cents: freight as a double (12.5 becomes 1250.0), deposit and
            // oil as whole amounts times 100. A missing refund choice is sent as -1 and a missing
            // unit as 0.
            UpdateBuyoutPriceFullReq updateBuyoutPriceFullReq = new UpdateBuyoutPriceFullReq();
            updateBuyoutPriceFullReq.setCargoId(baseGoods.getId());
            // 转换单位为分
            updateBuyoutPriceFullReq.setCharges(NumberUtil.getDouble(freight, 0) * 100);
            updateBuyoutPriceFullReq.setNeedReturnDeposit(NumberUtil.getInteger(needReturnDeposit, -1));
            // 转换单位为分
            updateBuyoutPriceFullReq.setDeposit(NumberUtil.getLong(deposit, 0) * 100);
            updateBuyoutPriceFullReq.setFreightUnit(NumberUtil.getInteger(freightUnit, 0));
            // 转换单位为分
            updateBuyoutPriceFullReq.setGasCardCharge(NumberUtil.getLong(oilCard, 0) * 100);
            // In single-select mode this is the chosen entry's value; in multi-select mode it is
            // the ';'-joined list; it can be null.
            updateBuyoutPriceFullReq.setPayMethod(payment);
            updateBuyoutPriceFull(updateBuyoutPriceFullReq);

            // The confirm log fires as soon as the request is queued, whatever the server later
            // returns.
            YmmLogger.commonLog()
                    .page(PAGE_NAME).elementId("price_confirm")
                    .tap()
                    .param("cargo_id", baseGoods.getId())
                    .param("pRec", mBuyoutPricePlatformPriceInfoResp.getPrec())
                    .enqueue();
        }
    }

    /**
     * Scales freight to cents. Without platform info for the unit, it must lie between 0 and
     * 1,000,000; with info, within the info's min and max. For unit "1" the net freight (minus
     * deposit cents when the flag is "0") must exceed the lower limit, otherwise the info's tip is
     * returned. Example: 500 freight and 100 deposit give 50000 minus 10000, so 40000.
     * Platform-priced units also need freight of at least (deposit + oil) × 100.
     */
    private String valdiateFreight(Double freight, BuyoutPricePlatformPriceInfoResp.MapBean unit, long
            font, long oil, String needReturnDeposit) {
        freight = freight * 100;
        if (freight == 0) {
            return "运费不能为0";
        }
        BuyoutPricePlatformPriceInfoResp.PlatformPriceInfo info = getPlatformPriceInfo(unit);
        if (info == null) {
            if (freight > 1000000 || freight < 0) {
                return "请合理填写运费金额";
            }
        } else {
            if (freight > info.getMax() || freight < info.getMin()) {
                return "请合理填写运费金额";
            }

            if ("1".equals(unit.getValue())) {
                double netFreight = freight;
                // 退还标识为"0"时，净运费扣除订金
                if ("0".equals(needReturnDeposit)) {
                    netFreight = freight - font * 100;
                }

                if (netFreight <= info.netFreightLowerLimit) {
                    return info.checkNetFreightLowerLimitTip;
                }
            }
        }

        if (unit.isPlatformPriceFlag()) {
            if (freight < font * 100 + oil * 100) {
                return "请合理填写运费金额";
            }
        }
        return null;
    }

    /**
     * The deposit is a whole amount that must be between 50 and 1000 inclusive; zero gets its own
     * message, and a missing refund choice is reported after the range check.
     */
    private String valdiateDeposit(long deposit, String needReturnDeposit) {
        if (deposit == 0) {
            return "订金不能为0";
        }

        if (deposit > 1000 || deposit < 50) {
            return "订金金额50-1000";
        }

        if (TextUtils.isEmpty(needReturnDeposit)) {
            return "请选择订金是否退还";
        }

        return null;
    }

    /**
     * Oil must be a multiple of 100; for unit 1 it may not exceed the entered freight, both
     * compared in the units typed by the user.
     */
    private String valdiateOil(long oil, int freightUnit, Double freight) {
        if (oil % 100 > 0) {
            return "油卡金额必须是100的整数倍";
        }
        if (freightUnit == 1) {
            if (oil > freight && !mBuyoutPricePlatformPriceInfoResp.nonEssentialExpectFreight) {
                return "油卡金额不得大于总运费";
            }
        }
        return null;
    }

    /**
     * Returns the selected entry's value, or null when the position is -1 or outside the list.
     */
    private String getSelectDeposit() {
        if (selectReturnDepositPos < 0 || selectReturnDepositPos >= mBuyoutPricePlatformPriceInfoResp.getReturnDeposit().size()) {
            return null;
        }
        return mBuyoutPricePlatformPriceInfoResp.getReturnDeposit().get(selectReturnDepositPos).getValue();
    }

    /**
     * In multi-select mode it joins with ';', drops the trailing separator and strips one leading
     * ';' left by an empty first entry. Example: ["预付", "到付"] gives "预付;到付", and ["", "到付"] gives
     * "到付". An empty list gives null. In single-select mode it returns the value at the selected
     * index.
     */
    private String getSelectPayMent() {
        if (isMultiplePayMethod) {
            if (selectPayMethodList.size() == 0) {
                return null;
            }
            StringBuilder builder = new StringBuilder();
            for (String payment : selectPayMethodList) {
                builder.append(payment);
                builder.append(";");
            }
            String payMent = builder.deleteCharAt(builder.length() - 1).toString();
            if (!TextUtils.isEmpty(payMent) && payMent.startsWith(";")) {
                payMent = payMent.substring(1);
            }
            return payMent;
        } else {
            if (selectPayMethodPos < 0 || selectPayMethodPos >= mBuyoutPricePlatformPriceInfoResp.getPayMethod().size()) {
                return null;
            }
            return mBuyoutPricePlatformPriceInfoResp.getPayMethod().get(selectPayMethodPos).getValue();
        }
    }


    /**
     * Returns the first info whose id, as text, equals the unit's value, or null when none
     * matches; callers then fall back to the fixed range.
     */
    private BuyoutPricePlatformPriceInfoResp.PlatformPriceInfo getPlatformPriceInfo(BuyoutPricePlatformPriceInfoResp.MapBean unit) {
        for (BuyoutPricePlatformPriceInfoResp.PlatformPriceInfo info : mBuyoutPricePlatformPriceInfoResp.getPlatformPriceInfo()) {
            if (String.valueOf(info.getId()).equals(unit.getValue())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Logs by the selected option's display name; a name other than the two compared, or no
     * selection, logs nothing.
     */
    private void reportDepositSelectLog() {
        String returnDeposit = "";
        if (selectReturnDepositPos >= 0 && selectReturnDepositPos < mBuyoutPricePlatformPriceInfoResp.getReturnDeposit().size()) {
            returnDeposit = mBuyoutPricePlatformPriceInfoResp.getReturnDeposit().get(selectReturnDepositPos).getName();
        }
        if ("退还".equals(returnDeposit)) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME).elementId("deposit_return")
                    .tap()
                    .param("cargo_id", baseGoods.getId())
                    .enqueue();
        } else if ("不退还".equals(returnDeposit)) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME).elementId("deposit_receive")
                    .tap()
                    .param("cargo_id", baseGoods.getId())
                    .enqueue();
        }
    }

    /**
     * Logs by the button's text; other payment names are not logged.
     */
    private void reportPayMethodSelectLog(String payMethod) {
        if ("到付".equals(payMethod)) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME).elementId("arrive_money")
                    .tap()
                    .param("cargo_id", baseGoods.getId())
                    .enqueue();
        } else if ("回单付".equals(payMethod)) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME).elementId("receipt_money")
                    .tap()
                    .param("cargo_id", baseGoods.getId())
                    .enqueue();
        } else if ("预付".equals(payMethod)) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME).elementId("advance_money")
                    .tap()
                    .param("cargo_id", baseGoods.getId())
                    .enqueue();
        }
    }

    /**
     * Adapter for the freight unit popup; each row shows the unit name, and the item view is
     * tagged with its position.
     */
    public static class FreghtUnitAdapter
            extends BaseRecyclerAdapter<BuyoutPricePlatformPriceInfoResp.MapBean, FreghtUnityViewHolder> {

        public FreghtUnitAdapter(List mItems, Context mContext) {
            super(mItems, mContext);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return 0;
        }

        @Override
        public void bindData(FreghtUnityViewHolder holder, int position, BuyoutPricePlatformPriceInfoResp.MapBean item) {
            holder.tvUnit.setText(item.getName());
            holder.itemView.setTag(position);
        }

        @Override
        public FreghtUnityViewHolder getViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates the unit item layout without attaching it to the parent, so the
            // RecyclerView adds the view itself.
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_cargo_buyout_price_freght_unit, parent, false);
            FreghtUnityViewHolder viewHolder = new FreghtUnityViewHolder(view);
            return viewHolder;
        }
    }

    /**
     * tvUnit is assigned in initView, which must run before bindData writes to it.
     */
    public static class FreghtUnityViewHolder extends AbstractViewHolder {

        TextView tvUnit;

        public FreghtUnityViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView() {
            tvUnit = itemView.findViewById(R.id.tv_freght_unit);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Page name shared by every log call in this screen.
     */
    public static final String PAGE_NAME = "publishing";

    /**
     * Logs one tap per field on ACTION_UP only, so a single tap gives one log. Returning false
     * leaves the event unconsumed, so the EditText still takes focus and places the cursor.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (R.id.et_price == v.getId()) {
                    YmmLogger.commonLog().page(PAGE_NAME)
                            .elementId("goods_freight")
                            .tap()
                            .param("cargo_id", baseGoods.getId())
                            .enqueue();
                } else if (R.id.et_font_money == v.getId()) {
                    YmmLogger.commonLog().page(PAGE_NAME)
                            .elementId("one_price_deposit")
                            .tap()
                            .param("cargo_id", baseGoods.getId())
                            .enqueue();
                } else if (R.id.et_oil_price == v.getId()) {
                    YmmLogger.commonLog().page(PAGE_NAME)
                            .elementId("oil_card_price")
                            .tap()
                            .param("cargo_id", baseGoods.getId())
                            .enqueue();
                }
            }
            return false;
        }
    };
}
