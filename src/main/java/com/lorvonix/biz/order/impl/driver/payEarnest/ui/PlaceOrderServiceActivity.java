/*
 * Places an order without taking payment and then hands off to a payment result page. onCreate
 * requires a PlaceOrderModel under EXTRA_PAGE_DATA and finishes at once without it. toPlaceOrder
 * shows a non-cancelable progress dialog and posts a PlaceOrderNoPayRequest through
 * PayEarnestBiz's HTTP service. On a non-null response, it records the new order id in
 * CargoPayManager and calls startResultPage, which routes to the result page and finishes. The
 * lazily created dialog in ymmpd is shared by showLoading and hideLoading, and the callback's
 * onComplete closes it.
 */
package com.lorvonix.biz.order.impl.driver.payEarnest.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.host.api.order.pay.PlaceOrderModel;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.driver.payEarnest.PayEarnestBiz;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.PlaceOrderNoPayRequest;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.PlaceOrderNoPayResponse;
import com.lorvonix.biz.order.impl.pay.CargoPayManager;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.scheme.Router;

public class PlaceOrderServiceActivity extends CommonOrderActivity {
    private static final String TAG = "PlaceOrderServiceActivity";
    public static final String EXTRA_PAGE_DATA = "extra_page_data";
    /**
     * Stays null until the first showLoading(boolean) call and is then reused for later shows.
     */
    private YmmProgressDialog ymmpd;

    /**
     * The intent carries no EXTRA_PAGE_DATA; callers must add a PlaceOrderModel under that key or
     * onCreate will finish immediately.
     */
    public static Intent buildIntent(Context context) {
        AppMethodBeat.i(206322);
        Intent intent = new Intent(context, PlaceOrderServiceActivity.class);
        AppMethodBeat.o(206322);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(206323);
        StyleUtil.setPayLoadingDialogTheme(this);
        super.onCreate(savedInstanceState);

        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());

        PlaceOrderModel model = getIntent().getParcelableExtra(EXTRA_PAGE_DATA);
        if (model == null) {
            finish();
            AppMethodBeat.o(206323);
            return;
        }

        toPlaceOrder(model);
        AppMethodBeat.o(206323);
    }

    public void toPlaceOrder(PlaceOrderModel model) {
        AppMethodBeat.i(206324);
        // Passing false keeps the dialog from being cancelled by the back key while the request is
        // in flight.
        showLoading(false);
        PlaceOrderNoPayRequest request = new PlaceOrderNoPayRequest();
        request.cargoId = model.cargoId;
        // The amounts are turned into text with String.valueOf, so the exact string depends on
        // each model field's type.
        request.totalFreight = String.valueOf(model.totalFreight);
        request.deposit = String.valueOf(model.payingDeposit);
        request.netFreight = String.valueOf(model.netFreight);
        request.referpage = model.referPage;

        PayEarnestBiz.getHttpService()
                .placeOrderNoPay(request)
                .enqueue(this, new YmmBizCallback<PlaceOrderNoPayResponse>(this) {

                    @Override
                    public void onComplete(Call<PlaceOrderNoPayResponse> call) {
                        AppMethodBeat.i(206318);
                        super.onComplete(call);
                        // Closes the progress dialog once the call completes; hideLoading itself
                        // skips this when the activity is already finishing.
                        PlaceOrderServiceActivity.this.hideLoading();
                        Ymmlog.i(TAG, "toPlaceOrderNoPay onComplete");
                        AppMethodBeat.o(206318);
                    }

                    @Override
                    public void onBizSuccess(PlaceOrderNoPayResponse response) {
                        AppMethodBeat.i(206319);
                        Ymmlog.i(TAG, "toPlaceOrderNoPay onBizSuccess");
                        // When the activity is no longer active, this path returns without storing
                        // the order id, navigating or finishing.
                        if (!LifecycleUtils.isActive(PlaceOrderServiceActivity.this)) {
                            AppMethodBeat.o(206319);
                            return;
                        }
                        if (response != null) {
                            Ymmlog.i(TAG, "toPlaceOrderNoPay onBizSuccess startPayment");
                            // Stores the new order id in the shared manager before navigating, so
                            // later payment steps can read it.
                            CargoPayManager.get().setCurrentPayingOrderId(response.orderId);
                            startResultPage(response, model);
                        } else {
                            PlaceOrderServiceActivity.this.finish();
                        }
                        AppMethodBeat.o(206319);
                    }

                    @Override
                    public void onError(Call<PlaceOrderNoPayResponse> call, ErrorInfo errorInfo) {
                        AppMethodBeat.i(206320);
                        super.onError(call, errorInfo);
                        Ymmlog.i(TAG, "toPlaceOrderNoPay onError");
                        // The base callback's error handling runs first, and then the screen
                        // closes with no result page.
                        PlaceOrderServiceActivity.this.finish();
                        AppMethodBeat.o(206320);
                    }
                });
        AppMethodBeat.o(206324);
    }


    /**
     * Reads the shared page source and resets it to 0 only when it was 1, but the URL still
     * carries the value read. For example, a source of 1 sends pageSource=1 while the manager then
     * holds 0; a source of 2 is sent and left unchanged.
     */
    public void startResultPage(PlaceOrderNoPayResponse response, PlaceOrderModel model) {
        AppMethodBeat.i(206325);
        int pageSource = CargoPayManager.get().getPageSource();
        if (pageSource == 1) {
            CargoPayManager.get().setPageSource(0);
        }
        // Starts from a base URI that already has contenttype=1 and appends orderId, orderAmount
        // (the paying deposit), referPageName and pageSource. Uri.Builder encodes each value, and
        // Router.route turns the URI into an intent.
        Intent intent = Router.route(PlaceOrderServiceActivity.this, Uri.parse(Uri.parse("ymm://rn.transaction-pay/payresult?contenttype=1").buildUpon()
                .appendQueryParameter("orderId", String.valueOf(response.orderId))
                .appendQueryParameter("orderAmount", String.valueOf(model.payingDeposit))
                .appendQueryParameter("referPageName", model.referPage)
                .appendQueryParameter("pageSource", String.valueOf(pageSource))
                .build().toString()));
        // The result page is started before this screen finishes, so going back skips this
        // transient loading screen.
        startActivity(intent);
        finish();
        AppMethodBeat.o(206325);
    }

    /**
     * The no-argument form makes a cancelable dialog, unlike the non-cancelable one that
     * toPlaceOrder requests.
     */
    @Override
    public void showLoading() {
        AppMethodBeat.i(206326);
        showLoading(true);
        AppMethodBeat.o(206326);
    }

    @Override
    public void hideLoading() {
        AppMethodBeat.i(206327);
        // Dismissal is skipped for a finishing activity, and any exception thrown by dismiss is
        // ignored.
        if (ymmpd != null && !isFinishing()) {
            try {
                ymmpd.dismiss();
            } catch (Exception e) {
            }
        }
        AppMethodBeat.o(206327);
    }

    @Override
    public void showLoading(boolean cancelable) {
        AppMethodBeat.i(206328);
        // No dialog is created or shown once the activity is finishing.
        if (isFinishing()) {
            AppMethodBeat.o(206328);
            return;
        }
        if (ymmpd == null) {
            ymmpd = new YmmProgressDialog(this);
        }
        ymmpd.setCancelable(cancelable);
        // Repeated calls only update cancelability; the dialog is shown once.
        if (!ymmpd.isShowing()) {
            ymmpd.show();
        }
        AppMethodBeat.o(206328);
    }
}
