/*
 * Shows a full-width, bottom-anchored activity where the shipper raises the freight offered for a
 * cargo. onCreate reads a DataBean and a BaseGoods from the intent and finishes at once if any
 * required text is empty or a price is negative. Otherwise it binds the views, prefills the
 * current price and shows the suggested price and agreement links. Confirm checks the input and
 * the agreement checkbox, then sends an AddPriceReq through FreightManager. Close hides the
 * keyboard and finishes. Taps on the input, close and confirm are logged under page "publishing"
 * with the cargo id.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.price;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.BaseGoods;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean.AddPriceReq;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean.GetAddPriceDialogRes;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.MoneyUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.pulgin.cargo.common.biz.lib.view.MBUrlTextView;

/**
 * Description:直接加价
 */
public class DirectAddPriceDlg extends CommonCargoActivity implements View.OnClickListener {
    /**
     * Extra keys shared by intent() and initData. Both sides must use the same keys.
     */
    private static final String DIRECT_DATA = "DIRECT_DATA";
    private static final String KEY_BASE_GOODS = "baseGoods";

    public static final String PAGE_NAME = "publishing";

    /**
     * Filled by initData. The view code dereferences it without checks, relying on the validation
     * there having passed.
     */
    private GetAddPriceDialogRes.DataBean mData;
    private BaseGoods baseGoods;
    TextView title;
    TextView tvSubTitle;
    TextView left;
    EditText editText;
    TextView suggestLeft;
    TextView suggest;
    TextView suggestRight;
    CheckBox checkBox;
    MBUrlTextView mbUrlTextView;
    TextView positive;
    ImageView close;
    LinearLayout llSuggest;

    /**
     * The DataBean is read back with getSerializableExtra and the BaseGoods with
     * getParcelableExtra, so their types must keep matching those reads.
     */
    public static Intent intent(Context context, GetAddPriceDialogRes.DataBean dataBean, BaseGoods baseGoods) {
        Intent intent = new Intent(context, DirectAddPriceDlg.class);
        intent.putExtra(DIRECT_DATA, dataBean);
        intent.putExtra(KEY_BASE_GOODS, baseGoods);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dlg_direct_modify_price);
        initWindow();
        initData();
        // Invalid data already finished the activity; the views must not be bound to it
        if (isFinishing()) {
            return;
        }
        initView();
    }

    private void initWindow() {
        // Stretches the window to the display width and pins it to the bottom edge.
        Display d = getWindowManager().getDefaultDisplay();
        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = d.getWidth();
            getWindow().setAttributes(attributes);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private void initData() {
        mData = (GetAddPriceDialogRes.DataBean) getIntent().getSerializableExtra(DIRECT_DATA);
        baseGoods = getIntent().getParcelableExtra(KEY_BASE_GOODS);
        // Any null object, empty required text, or negative price aborts the screen. A price of
        // exactly 0 passes this check.
        boolean b = (mData == null || baseGoods == null || TextUtils.isEmpty(mData.actualPriceText)
                || TextUtils.isEmpty(mData.articles) || TextUtils.isEmpty(mData.title)
                || TextUtils.isEmpty(mData.suggestPriceTextDesc) || TextUtils.isEmpty(mData.confirmAddPriceText)
                || TextUtils.isEmpty(mData.suggestPriceText) || (mData.actualPrice < 0) || (mData.suggestPrice < 0));
        if (b) {
            finish();
            return;
        }
    }

    private void initView() {
        title = findViewById(R.id.tv_title);
        tvSubTitle = findViewById(R.id.tv_subtitle);
        left = findViewById(R.id.tv_modify_left);
        editText = findViewById(R.id.et_current_price);
        suggestLeft = findViewById(R.id.tv_suggest_price_left);
        suggest = findViewById(R.id.tv_suggest_price);
        suggestRight = findViewById(R.id.tv_suggest_price_right);
        checkBox = findViewById(R.id.cb_read_protocol);
        mbUrlTextView = findViewById(R.id.tv_protocal);
        positive = findViewById(R.id.tv_positive);
        close = findViewById(R.id.iv_close);
        llSuggest = findViewById(R.id.ll_suggest);
        setText(title, mData.title);
        setTextEmptyGone(tvSubTitle, getSubTitle());
        setText(left, mData.actualPriceText);
        // The stored price is in fen and is converted to yuan for display. It is prefilled, with
        // the cursor at the end, only when it parses as a positive integer. Otherwise the field
        // stays empty with the cursor at 0.
        String v = MoneyUtils.fen2yuan(mData.actualPrice);
        if (NumberUtil.getInteger(v, 0) > 0) {
            setText(editText, v);
            editText.setSelection(v.length());
        } else {
            editText.setSelection(0);
        }
        // A suggested price of 0 hides the whole suggestion row, since validation only rejects
        // negative values.
        if (mData.suggestPrice == 0) {
            llSuggest.setVisibility(View.GONE);
        } else {
            setText(suggestLeft, mData.suggestPriceText);
            setText(suggest, "￥" + MoneyUtils.fen2yuan(mData.suggestPrice));
            setText(suggestRight, mData.suggestPriceTextDesc);
        }
        if (TextUtils.isEmpty(mData.articles)) {
            mbUrlTextView.setVisibility(View.GONE);
        } else {
            mbUrlTextView.setText(mData.articles, new MBUrlTextView.OnClickUrlListener() {
                @Override
                public void onUrlListener(String url) {
                    if (!TextUtils.isEmpty(url)) {
                        // Network URLs are wrapped by UriFactory.web before routing, and other
                        // strings are parsed as a Uri. If Router returns null, nothing is started.
                        Intent intent = Router.route(mbUrlTextView.getContext(), URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url));
                        if (intent != null) {
                            mbUrlTextView.getContext().startActivity(intent);
                        }
                    }
                }
            });
        }
        editText.setOnTouchListener(onTouchListener);
        antiShake(positive, this);
        antiShake(close, this);
    }

    /**
     * Logs a tap when a touch on the price field ends. Returning false leaves the event to the
     * EditText, so focus and cursor handling still work.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                if (R.id.et_current_price == v.getId()) {
                    YmmLogger.commonLog().page(PAGE_NAME)
                            .elementId("price_adjustment_input")
                            .tap()
                            .param("cargo_id", baseGoods.getId())
                            .enqueue();
                }
            }
            return false;
        }
    };


    private void hideInputSoft() {
        // The input method service is fetched from the plugin context. The edit field's window
        // token identifies which keyboard to hide.
        InputMethodManager im = (InputMethodManager) PluginCargoContextUtil.get().getSystemService(INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Back is swallowed, so the user can only leave through the close icon.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Joins truck lengths, truck types and the original freight text with " | ", skipping empty
     * parts. With length "4.2m", empty types and freight "500", the result is "4.2m | 500".
     */
    private String getSubTitle() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(mData.truckLengthList)) {
            builder.append(mData.truckLengthList);
        }

        if (!TextUtils.isEmpty(mData.truckTypeList) && !TextUtils.isEmpty(mData.truckLengthList)) {
            builder.append(" | ");
            builder.append(mData.truckTypeList);
        } else if (!TextUtils.isEmpty(mData.truckTypeList) && TextUtils.isEmpty(mData.truckLengthList)) {
            builder.append(mData.truckTypeList);
        }


        // The separator is added only when something precedes the freight. With both length and
        // type empty, the second branch appends the bare freight text.
        if (!TextUtils.isEmpty(mData.originalExpectFreightStr) && builder.length() > 0) {
            builder.append(" | ");
            builder.append(mData.originalExpectFreightStr);
        } else if (!TextUtils.isEmpty(mData.originalExpectFreightStr) && TextUtils.isEmpty(mData.truckTypeList)) {
            builder.append(mData.originalExpectFreightStr);
        }

        return builder.toString();
    }

    public void showMessage(String content) {
        ToastUtil.showToast(this, content);
    }

    @Override
    public void onClick(View v) {
        if (R.id.iv_close == v.getId()) {
            YmmLogger.commonLog().page(PAGE_NAME)
                    .elementId("price_adjustment_cancel")
                    .tap()
                    .param("cargo_id", baseGoods.getId())
                    .enqueue();
            hideInputSoft();
            // Finishing is posted 100 ms after the keyboard hide request instead of running
            // immediately.
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
        } else if (R.id.tv_positive == v.getId()) {
            YmmLogger.commonLog().page(PAGE_NAME)
                    .elementId("price_adjustment_confirm")
                    .tap()
                    .param("cargo_id", baseGoods.getId())
                    .enqueue();
            // Confirm stops here with a toast when the field is empty or an existing agreement
            // checkbox is unchecked. No request is sent in either case.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                showMessage("请输入加急运费");
                return;
            }
            if (checkBox != null && !checkBox.isChecked()) {
                showMessage("请确认同意相关协议");
                return;
            }
            // The input is read as an integer with NumberUtil.getInteger (default 0) and
            // multiplied by 100 to get fen, so "150" becomes 15000. The suggested price goes
            // unchanged, already in fen. The activity stays open after sending.
            FreightManager.with(this).directAddPrice(
                    new AddPriceReq(baseGoods.getId(),
                            NumberUtil.getInteger(editText.getText().toString(), 0) * 100,
                            mData.suggestPrice));
        }
    }

    @Override
    protected void onPause() {
        // Setting both animations to 0 before super.onPause suppresses the transition animation
        // when this screen is left.
        overridePendingTransition(0, 0);
        super.onPause();
    }
}
