/*
 * Shows an unpaid-freight reminder as a full-width window built from the PayFreightModel in the
 * launching intent, plus an optional popup code. Both onCreate and onNewIntent pass the intent to
 * process, which stores the model and code and then calls initView. initView fills either the
 * single-order card (pendingPayNum == 1) or the HTML message view, then the shared freight,
 * reminder and pay-button rows. A click that passes the fast-click gate with a model present logs
 * a tap, may route to a scheme URL, sets closeType to 2 and finishes. onDestroy then reports the
 * close to one of two dialog services, chosen by whether a popup code was supplied.
 */
package com.lorvonix.biz.order.impl.consignor.enternotice.payfreight;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;
import com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.DialogManagerServiceConfig;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;

import java.text.DecimalFormat;

public class PayFreightDialogActivity extends PluginInterceptActivity implements View.OnClickListener {

    public static final String ARG_PAY_FREIGHT_MODEL = "pay_freight_model";

    public static final String TAG = PayFreightDialogActivity.class.getSimpleName();

    private PayFreightModel mPayFreightModel;

    /**
     * Read from the "intent_key_popup_code" extra. When it is empty, tapPV tracks nothing and
     * onDestroy closes through the fixed request path instead of DialogManagerServiceConfig.
     */
    private String popupCode;//窗口编码

    /**
     * Passed to DialogManagerServiceConfig.closeDialog in onDestroy. It stays 1 when the activity
     * ends without a handled click, such as a back press, and becomes 2 just before onClick
     * finishes the activity.
     */
    private int closeType = 1;

    /**
     * The intent built here carries only the model and no popup code, so a launch made this way
     * takes the MBDialogBizDataCallback path when the activity is destroyed.
     */
    public static Intent buildIntent(Context context, PayFreightModel model) {
        Intent intent = new Intent(context, PayFreightDialogActivity.class);
        intent.putExtra(ARG_PAY_FREIGHT_MODEL, model);
        return intent;
    }

    /**
     * Latches after the first tracked tap, so DialogManagerServiceConfig.tapTrack runs at most
     * once per activity instance however many clicks follow.
     */
    private boolean haveTapPV = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StyleUtil.dealAndroid8(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_freight_dialog);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
        if (getWindow() != null) {
            // Makes the window span the full screen width while its height wraps the content.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        process(getIntent());
    }

    private void initView() {
        // With no model there is nothing to show, so the activity closes at once; onDestroy still
        // reports the close.
        if (mPayFreightModel == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(mPayFreightModel.title);

        findViewById(R.id.iv_cancel_btn).setOnClickListener(this);
        // Exactly one pending order shows the detailed single-order card. Any other count,
        // including 0, hides the card and shows only the HTML message.
        if (mPayFreightModel.pendingPayNum == 1) {
            //曝光上报
            YmmLogger.commonLog().page("orderpayreminder_pop").elementPageView().view().enqueue();
            findViewById(R.id.tv_message).setVisibility(View.GONE);
            findViewById(R.id.ll_single).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_single).setOnClickListener(this);
            ((TextView) findViewById(R.id.driver_name)).setText(mPayFreightModel.driverName);
            ((TextView) findViewById(R.id.car_no)).setText(mPayFreightModel.carNo);
            TextView leftTime = (TextView) findViewById(R.id.left_time);
            // A non-negative leftPayTime gets the normal clock icon, and a negative one gets the
            // alert clock.
            leftTime.setCompoundDrawablesWithIntrinsicBounds(mPayFreightModel.leftPayTime >= 0
                    ? getResources().getDrawable(R.drawable.ic_clock)
                    : getResources().getDrawable(R.drawable.ic_clock_alert), null, null, null);
            if (!TextUtils.isEmpty(mPayFreightModel.leftPayTimeTxt)) {
                leftTime.setText(Html.fromHtml(mPayFreightModel.leftPayTimeTxt));
            }
            //装车地、卸车地
            String startCity = mPayFreightModel.startCity;
            String endCity = mPayFreightModel.endCity;
            // A null city is appended as the text "null". For example, start "A" with no end city
            // gives "A → null".
            String cities = new StringBuilder()
                    .append(startCity)
                    .append(" → ")
                    .append(endCity).toString();
            ((TextView) findViewById(R.id.logistics_route)).setText(cities);
            //满运宝图标
            ImageView logo = (ImageView) findViewById(R.id.logo_manyunbao);
            String logoUrl = mPayFreightModel.logoUrl;
            // With no logo URL the image view is hidden rather than left empty.
            if (TextUtils.isEmpty(logoUrl)) {
                logo.setVisibility(View.GONE);
            } else {
                logo.setVisibility(View.VISIBLE);
                ImageLoader.with(this).load(logoUrl).into(logo);
            }
            //货物信息
            ((TextView) findViewById(R.id.cargo_info)).setText(mPayFreightModel.cargoInfo);
        } else {
            //曝光上报
            findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_single).setVisibility(View.GONE);
            YmmLogger.commonLog().page("orderspayreminder_pop").elementPageView().view().enqueue();
            TextView msgTextView = (TextView) findViewById(R.id.tv_message);
            if (!TextUtils.isEmpty(mPayFreightModel.msg)) {
                msgTextView.setText(Html.fromHtml(mPayFreightModel.msg));
            }
        }
        ((TextView) findViewById(R.id.freight_desc)).setText(mPayFreightModel.freightDesc);
        ((TextView) findViewById(R.id.freight)).setText(new DecimalFormat("0.00").format((float) mPayFreightModel.freight / 100));
        TextView remindingMsg = (TextView) findViewById(R.id.reminding_msg);
        remindingMsg.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_alert_gray), null, null, null);
        remindingMsg.setText(mPayFreightModel.remindingMsg);
        TextView submitTextView = (TextView) findViewById(R.id.tv_submit);
        submitTextView.setOnClickListener(this);
        // When the server sends no button text, the layout's default label is kept.
        if (!TextUtils.isEmpty(mPayFreightModel.payButton.text)) {
            submitTextView.setText(Html.fromHtml(mPayFreightModel.payButton.text));
        }
        if (!TextUtils.isEmpty(mPayFreightModel.payButton.backgroundColor)) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse. The
            // error is only logged, and the button keeps its layout background.
            try {
                submitTextView.setBackgroundColor(Color.parseColor(mPayFreightModel.payButton.backgroundColor));
            } catch (IllegalArgumentException e) {
                Ymmlog.i(TAG, "invalid payButton backgroundColor");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest one. process
        // then rebuilds the views from the new model.
        setIntent(intent);
        process(intent);
    }

    private void process(Intent intent) {
        // Without an intent there is no model to read, so the activity just closes.
        if (intent == null) {
            finish();
        } else {
            mPayFreightModel = intent.getParcelableExtra(ARG_PAY_FREIGHT_MODEL);
            popupCode = intent.getStringExtra("intent_key_popup_code");
            initView();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by FastClickUtil are dropped before any tracking or navigation happens.
        if (!FastClickUtil.isCanClick()) {
            return;
        }
        // Runs before the null-model check, so even a click with no model is tracked, provided a
        // popup code exists.
        tapPV();
        if (mPayFreightModel == null) {
            Ymmlog.i(TAG, "mPayFreightModel == null");
            finish();
            return;
        }
        int id = v.getId();
        // The cancel button only logs a tap and then falls through to the shared close at the end.
        if(id == R.id.iv_cancel_btn){
            if (mPayFreightModel.pendingPayNum == 1) {
                //退出上报
                YmmLogger.commonLog().page("orderpayreminder_pop")
                        .tap()
                        .elementId("close")
                        .enqueue();
            } else {
                //退出上报
                YmmLogger.commonLog().page("orderspayreminder_pop")
                        .tap()
                        .elementId("close")
                        .enqueue();
            }
        }else if(id == R.id.tv_submit){
            if (mPayFreightModel.pendingPayNum == 1) {
                //点击上报
                YmmLogger.commonLog().page("orderpayreminder_pop")
                        .tap()
                        .elementId("order_pay")
                        .enqueue();
            } else {
                //点击上报
                YmmLogger.commonLog().page("orderspayreminder_pop")
                        .tap()
                        .elementId("orders_check")
                        .enqueue();
            }
            // An empty URL only shows a toast. Router.route may also return null, and then nothing
            // is started. In every case the window still closes below.
            if (TextUtils.isEmpty(mPayFreightModel.payButton.url)) {
                Toast.makeText(this, "Schema为空，跳转失败", Toast.LENGTH_LONG).show();
            } else {
                Intent toPay = Router.route(this, Uri.parse(mPayFreightModel.payButton.url));
                if (toPay != null) {
                    startActivity(toPay);
                }
            }
        }else if(id == R.id.ll_single){
            //点击上报
            YmmLogger.commonLog().page("orderpayreminder_pop")
                    .tap()
                    .elementId("orderpart_click")
                    .enqueue();
            // The order-detail scheme gets the same handling as the pay URL: a toast when it is
            // empty, and no navigation when the route resolves to null.
            if (TextUtils.isEmpty(mPayFreightModel.orderDetail)) {
                Toast.makeText(this, "Schema为空，跳转失败", Toast.LENGTH_LONG).show();
            } else {
                Intent toOrder = Router.route(this, Uri.parse(mPayFreightModel.orderDetail));
                if (toOrder != null) {
                    startActivity(toOrder);
                }
            }
        }
        // Every click that passes the checks above reaches this point, including one on a view id
        // not matched by any branch.
        closeType = 2;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With no popup code, the close is reported against the fixed unpaid-remind request path.
        // Otherwise the popup code and closeType go to the dialog manager.
        if (TextUtils.isEmpty(popupCode)) {
            MBDialogBizDataCallback.closeDialog("/ymm-cargoorder-app/order/getOrderUnpaidRemind");
        } else {
            DialogManagerServiceConfig.closeDialog(popupCode, closeType);
        }
    }

    /**
     * Only tracks when a popup code is present, and only on the first call.
     */
    private void tapPV() {
        if (!haveTapPV && !TextUtils.isEmpty(popupCode)) {
            haveTapPV = true;
            DialogManagerServiceConfig.tapTrack(popupCode);
        }
    }
}
