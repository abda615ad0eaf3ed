/*
 * Dialog-style screen prompting the user to pay a deposit for a cargo. buildIntent stores the
 * cargo id and referring page as extras; onCreate lays out the window, logs a page view, then
 * wires views, listeners and extras in that order. The continue button logs a tap and closes; the
 * pay button logs a tap, routes to the pay-order page with both values, then closes.
 */
package com.lorvonix.biz.cargo.impl.mht.common.cargo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StatusBarUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;

public class PaymentDepositDialogActivity extends CommonCargoActivity implements View.OnClickListener {

    private static String TAG = DealSuccessActivityNew.class.getSimpleName();

    private TextView mDetailTv;
    private TextView mContinueTv;
    private TextView mGoToPayTv;

    private String cargoId;
    private String referPage;

    public static Intent buildIntent(Context context, String cargoId, String referPage) {
        Intent intent = new Intent(context, PaymentDepositDialogActivity.class);
        intent.putExtra("cargoid", cargoId);
        intent.putExtra("referpage", referPage);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_mht_payment_deposit);
        StatusBarUtil.setColor(this, R.color.translucent);
        // AT: Risk_management_Popup
        YmmLogger.commonLog().page("Risk_management_Popup")
                .elementId("pageview")
                .view()
                .enqueue();
        // initListener relies on the fields initViews assigns; initData only fills values read
        // later on click.
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        mDetailTv = findViewById(R.id.tv_detail);
        mContinueTv = findViewById(R.id.tv_continue_go);
        mGoToPayTv = findViewById(R.id.tv_pay_go);
    }

    private void initListener() {
        mContinueTv.setOnClickListener(this);
        mGoToPayTv.setOnClickListener(this);
    }

    private void initData() {
        cargoId = getIntent().getStringExtra("cargoid");
        referPage = getIntent().getStringExtra("referpage");
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference to the fields from initViews; mDetailTv has no
        // listener, so it never reaches here.
        if (v == mContinueTv) {
            // AT: Risk_management_Popup
            YmmLogger.commonLog().page("Risk_management_Popup")
                    .elementId("click_other")
                    .tap()
                    .enqueue();
            finish();
        } else if (v == mGoToPayTv) {
            // AT: Risk_management_Popup
            YmmLogger.commonLog().page("Risk_management_Popup")
                    .elementId("click_pay")
                    .tap()
                    .enqueue();
            startPaymentDeposit();
            finish();
        }
    }

    private void startPaymentDeposit() {
        Intent intent = Router.route(this, Uri.parse("ymm://view/payorder?load_type=1" + "&cargo_id=" + cargoId + "&ReferPage=" + referPage));
        // The routed intent is started through the IPluginController from ApiManager, not through
        // this activity's own startActivity.
        ApiManager.getImpl(IPluginController.class).startActivity(this, intent);
    }
}
