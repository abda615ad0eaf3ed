/*
 * Builds a debug screen in code, with no layout resource: a vertical LinearLayout holding a text
 * field and a button. A tap on the button turns the field's text into a pay result intent through
 * OrderIntentAdapter, passes the intent through replacePackage and starts it.
 */
package com.lorvonix.biz.order.impl.pay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;

/**
 * Debug page of the pay flow: opens the pay result page of the order number typed in.
 */
public class PayTestActivity extends CommonOrderActivity {

    public static Intent buildIntent(Context context) {
        return new Intent(context, PayTestActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText orderNo = new EditText(this);
        orderNo.setHint("支付单号");
        Button payResult = new Button(this);
        payResult.setText("支付结果");
        // The field is read on each tap, so the number typed last is used. An empty field sends an
        // empty string, and the third argument is always empty.
        payResult.setOnClickListener(v -> startActivity(OrderIntentAdapter.replacePackage(
                OrderIntentAdapter.get().payResult(this, orderNo.getText().toString(), ""))));
        root.addView(orderNo);
        root.addView(payResult);
        setContentView(root);
    }
}
