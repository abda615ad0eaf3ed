/*
 * Places a special-line order for one cargo from a screen with no content of its own. A caller
 * builds the intent with buildIntent; onCreate reads the cargo id back and calls
 * toSpecialLinePlaceOrder right away. That method shows a non-cancelable progress dialog and sends
 * the request through OrderService. Its callback hides the dialog on completion, routes to the
 * response's jump URL on business success, and finishes the activity on both the success and error
 * paths. The dialog lives in one field, which showLoading creates on first use and hideLoading
 * dismisses.
 */
package com.lorvonix.biz.order.impl.consignor.placeorder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.consignor.OrderService;
import com.lorvonix.biz.order.impl.consignor.placeorder.model.SpecialLinePlaceOrderRequest;
import com.lorvonix.biz.order.impl.consignor.placeorder.model.SpecialLinePlaceOrderResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;

public class SpecialLinePlaceOrderServiceActivity extends CommonOrderActivity {

    /**
     * Extra key under which buildIntent stores the cargo id as a long; onCreate reads it back with
     * -1 as the missing-value default.
     */
    public static final String KEY_CARGO_ID = "cargo-id";
    private static final String TAG = "SpecialLinePlaceOrderServiceActivity";
    /**
     * Null until the first showLoading call, then reused for every later show and hide, which is
     * why hideLoading checks it for null.
     */
    private YmmProgressDialog ymmpd;

    /**
     * Passing -1 as cargoId makes onCreate finish without sending any request, because -1 is the
     * value it treats as a missing id.
     */
    public static Intent buildIntent(Context context, long cargoId) {
        AppMethodBeat.i(204991);
        Intent intent = new Intent(context, SpecialLinePlaceOrderServiceActivity.class);
        intent.putExtra(KEY_CARGO_ID, cargoId);
        AppMethodBeat.o(204991);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(204992);
        // The dialog theme is applied before super.onCreate, which is where Android expects a
        // theme change to be made.
        StyleUtil.setPayLoadingDialogTheme(this);
        super.onCreate(savedInstanceState);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
        long cargoId = getIntent().getLongExtra(KEY_CARGO_ID, -1L);
        // When the extra is absent, the -1 default closes the screen at once and no request is
        // sent; the trace bracket opened at entry is still closed before returning.
        if (cargoId == -1L) {
            finish();
            AppMethodBeat.o(204992);
            return;
        }
        toSpecialLinePlaceOrder(cargoId);

        AppMethodBeat.o(204992);
    }

    /**
     * 专线下单，成功后跳转结果页并关闭当前页
     */
    public void toSpecialLinePlaceOrder(long cargoId) {
        AppMethodBeat.i(204993);
        // False makes the dialog non-cancelable while the order request is in flight.
        showLoading(false);
        ServiceManager.getService(OrderService.class)
                .specialLinePlaceOrder(new SpecialLinePlaceOrderRequest(cargoId))
                .enqueue(this, new YmmBizCallback<SpecialLinePlaceOrderResponse>(this) {
                    @Override
                    public void onComplete(Call<SpecialLinePlaceOrderResponse> call) {
                        AppMethodBeat.i(204987);
                        // hideLoading is called only here, so the dialog stays up until the call
                        // completes.
                        super.onComplete(call);
                        SpecialLinePlaceOrderServiceActivity.this.hideLoading();
                        Ymmlog.i(TAG, "toSpecialLinePlaceOrder onComplete");
                        AppMethodBeat.o(204987);
                    }

                    @Override
                    public void onBizSuccess(SpecialLinePlaceOrderResponse result) {
                        AppMethodBeat.i(204988);
                        Ymmlog.i(TAG, "toSpecialLinePlaceOrder onBizSuccess");
                        // If the activity is no longer active, the callback returns without
                        // routing or finishing.
                        if (!LifecycleUtils.isActive(SpecialLinePlaceOrderServiceActivity.this)) {
                            AppMethodBeat.o(204988);
                            return;
                        }
                        // Routing happens only when the response is non-null, reports success and
                        // carries a non-empty jump URL; in every other case this path finishes the
                        // screen without navigating.
                        if (result != null && result.isSuccess()) {
                            Ymmlog.i(TAG, "toSpecialLinePlaceOrder onBizSuccess to open order detail");
                            String jumpUrl = result.jumpUrl;
                            if (!TextUtils.isEmpty(jumpUrl)) {
                                Intent intent = Router.route(SpecialLinePlaceOrderServiceActivity.this, Uri.parse(jumpUrl));
                                // Any exception from startActivity is printed and swallowed, so
                                // finish below still runs.
                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Runs after the routed page is started, so that page takes this screen's
                        // place.
                        finish();
                        AppMethodBeat.o(204988);
                    }

                    @Override
                    public void onError(Call<SpecialLinePlaceOrderResponse> call, ErrorInfo errorInfo) {
                        AppMethodBeat.i(204989);
                        super.onError(call, errorInfo);
                        Ymmlog.i(TAG, "toSpecialLinePlaceOrder onError");
                        // After delegating to super.onError, the screen closes without navigating
                        // anywhere.
                        finish();
                        AppMethodBeat.o(204989);
                    }
                });
        AppMethodBeat.o(204993);
    }

    @Override
    public void showLoading() {
        AppMethodBeat.i(204994);
        // The no-argument form shows a cancelable dialog, unlike the non-cancelable one used for
        // the order request.
        showLoading(true);
        AppMethodBeat.o(204994);
    }

    @Override
    public void hideLoading() {
        AppMethodBeat.i(204995);
        // Dismissal is skipped once the activity is finishing, and any exception thrown by dismiss
        // is ignored.
        if (ymmpd != null && !isFinishing()) {
            try {
                ymmpd.dismiss();
            } catch (Exception ignored) {
            }
        }
        AppMethodBeat.o(204995);
    }

    @Override
    public void showLoading(boolean cancelable) {
        AppMethodBeat.i(204996);
        // No dialog is created or shown for an activity that is already finishing.
        if (isFinishing()) {
            AppMethodBeat.o(204996);
            return;
        }
        if (ymmpd == null) {
            ymmpd = new YmmProgressDialog(this);
        }
        ymmpd.setCancelable(cancelable);
        // Repeated calls reuse the same dialog and only update its cancelable flag, so a second
        // call never stacks another dialog.
        if (!ymmpd.isShowing()) {
            ymmpd.show();
        }
        AppMethodBeat.o(204996);
    }
}
