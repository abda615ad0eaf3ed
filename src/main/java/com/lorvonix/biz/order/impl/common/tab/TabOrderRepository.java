/*
 * Wraps two order service requests and passes their outcome to a ResultCallBack, where a null
 * callback is allowed and simply receives nothing. getOrderNum fetches the order count and, on
 * error, first reports a page-load monitor event. getOrderListBanner first takes one location fix
 * and only then sends the banner request with the banner type and, if known, the coordinates.
 */
package com.lorvonix.biz.order.impl.common.tab;

import android.content.Context;

import com.mb.framework.MBModule;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.OrderCountResp;
import com.lorvonix.biz.order.impl.common.mvp.ResultCallBack;
import com.lorvonix.biz.order.impl.common.utils.TradeLocationService;
import com.lorvonix.biz.order.impl.consignor.OrderService;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.OrderListBannerData;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.OrderListBannerRequest;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.WaybillNoteBiz;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.tracker.service.pub.MonitorEvent;

public class TabOrderRepository {

    public void getOrderNum(final ResultCallBack<OrderCountResp> callBack) {
        AppMethodBeat.i(202746);
        Call<OrderCountResp> call = ServiceManager.getService(OrderService.class)
                .getOrderCount(new EmptyRequest());
        // Enqueued with a null first argument, so the callback is the only consumer of the result.
        call.enqueue(null, new YmmBizCallback<OrderCountResp>() {
            @Override
            public void onBizSuccess(OrderCountResp response) {
                AppMethodBeat.i(202739);
                if (callBack != null) {
                    callBack.onBizSuccess(response);
                }
                AppMethodBeat.o(202739);
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                AppMethodBeat.i(202740);
                // Only this request reports to the monitor; the banner request forwards its errors
                // without reporting.
                reportPageLoadException(errorInfo.getMessage());
                if (callBack != null) {
                    // The error code is turned into a string by concatenation, so a code of 500
                    // reaches the callback as "500".
                    callBack.onError(errorInfo.getMessage(), errorInfo.getErrorCode() + "");
                }
                AppMethodBeat.o(202740);
            }
        });
        AppMethodBeat.o(202746);
    }

    public void getOrderListBanner(Context context, final int type, final ResultCallBack<OrderListBannerData> callBack) {
        AppMethodBeat.i(202747);
        // The banner request is built inside the location callback, so nothing is sent until
        // locateOnce calls back.
        TradeLocationService.locateOnce(context, new WaybillNoteBiz.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo location) {
                AppMethodBeat.i(202745);
                OrderService service = ServiceManager.getService(OrderService.class);
                OrderListBannerRequest request = new OrderListBannerRequest();
                request.type = type;
                // With no location, lon and lat stay unset on the request; otherwise they are sent
                // as decimal strings, so a longitude of 120.5 becomes "120.5".
                if (location != null) {
                    request.lon = String.valueOf(location.getLongitude());
                    request.lat = String.valueOf(location.getLatitude());
                }
                Call<OrderListBannerData> call = service.getOrderListBannerData(request);
                call.enqueue(null, new YmmBizCallback<OrderListBannerData>() {
                    @Override
                    public void onBizSuccess(OrderListBannerData response) {
                        AppMethodBeat.i(202742);
                        if (callBack != null) {
                            callBack.onBizSuccess(response);
                        }
                        AppMethodBeat.o(202742);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        AppMethodBeat.i(202743);
                        if (callBack != null) {
                            // Unlike getOrderNum, errors here go to the callback's overload that
                            // takes the raw call and error info.
                            callBack.onError(call, errorInfo);
                        }
                        AppMethodBeat.o(202743);
                    }
                });
                AppMethodBeat.o(202745);
            }
        });
        AppMethodBeat.o(202747);
    }

    private void reportPageLoadException(String message) {
        AppMethodBeat.i(202748);
        // Exceptions from tracking are caught and printed so they do not escape into the network
        // error callback that calls this method.
        try {
            // The event goes to the trade module's tracker as an ERROR monitor under trade_order
            // and page_load_error, with the message and this class's simple name as parameters.
            MBModule.of("trade").tracker()
                    .monitor("trade_order", "page_load_error", MonitorEvent.ERROR)
                    .param("exception", message).param("tag", TabOrderRepository.class.getSimpleName())
                    .track();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AppMethodBeat.o(202748);
    }
}
