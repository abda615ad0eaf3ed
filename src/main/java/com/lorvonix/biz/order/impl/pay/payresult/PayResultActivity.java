/*
 * Pay result page built in code: it creates its views, shows a querying text and asks the
 * presenter for the result of the order id from its intent. The presenter answers through the View
 * callbacks. Paying, success and failure all go through show(), which rewrites the status and
 * amount and rebuilds the buttons, while queryFailed only changes the status text.
 */
package com.lorvonix.biz.order.impl.pay.payresult;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.pay.model.UnionPayResult;
import com.lorvonix.lib.scheme.Router;

/**
 * Shows the result of a pay order while the presenter polls it: paying, paid or failed, with the
 * amount, and the order and query buttons that the result carries.
 */
public class PayResultActivity extends CommonOrderActivity implements PayResultContact.View {

    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_CARD_TYPE = "cardType";

    private TextView mStatus;
    private TextView mDetail;
    private LinearLayout mButtons;
    private PayResultContact.Presenter mPresenter;

    /**
     * Puts the order id and card type as extras under the two keys above.
     */
    public static Intent buildPayResultIntent(Context context, String orderId, String cardType) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_CARD_TYPE, cardType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are built and set before the presenter is created, because its callbacks write
        // into mStatus, mDetail and mButtons.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        mStatus = new TextView(this);
        mStatus.setTextSize(18);
        mDetail = new TextView(this);
        mButtons = new LinearLayout(this);
        root.addView(mStatus);
        root.addView(mDetail);
        root.addView(mButtons);
        setContentView(root);

        mStatus.setText("查询中…");
        mPresenter = new PayResultPresenter(this);
        // getStringExtra returns null when the intent lacks the key, and that null goes to the
        // presenter as is.
        mPresenter.getPayResult(getIntent().getStringExtra(KEY_ORDER_ID));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void paying(UnionPayResult result) {
        show("支付处理中", result);
    }

    @Override
    public void paySuccess(UnionPayResult result) {
        show("支付成功", result);
    }

    @Override
    public void payFailed(UnionPayResult result) {
        // Uses the result's own description when it is non-empty, and falls back to the default
        // failure text otherwise.
        show(TextUtils.isEmpty(result.getPayResultDesc()) ? "支付失败" : result.getPayResultDesc(), result);
    }

    @Override
    public void queryFailed() {
        // Leaves the detail and buttons of any earlier answer in place.
        mStatus.setText("暂未查到支付结果");
    }

    private void show(String status, UnionPayResult result) {
        mStatus.setText(status);
        // Shows the product name, two spaces, then the amount with the 元 suffix, or nothing after
        // the spaces if the amount is empty. For example, name A and amount 12.50 give "A
        // 12.50元".
        mDetail.setText(result.getProductName() + "  " + (TextUtils.isEmpty(result.getPayAmount()) ? "" : result.getPayAmount() + "元"));
        // Clearing first stops repeated answers, such as paying then success, from stacking
        // buttons.
        mButtons.removeAllViews();
        addButton(result.getOrderButton());
        addButton(result.getQueryButton());
    }

    private void addButton(UnionPayResult.JumpModel jumpModel) {
        if (jumpModel == null || TextUtils.isEmpty(jumpModel.buttonName)) {
            return;
        }
        Button button = new Button(this);
        button.setText(jumpModel.buttonName);
        button.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(jumpModel.buttonUrl)) {
                Intent intent = Router.route(this, Uri.parse(jumpModel.buttonUrl));
                if (intent != null) {
                    startActivity(intent);
                }
            }
            finish();
        });
        mButtons.addView(button);
    }
}
