package com.lorvonix.biz.order.impl.common.tab.consignor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.OrderListRefreshEvents;
import com.lorvonix.biz.order.impl.common.bean.ConfirmLoadedDialogResponse;
import com.lorvonix.biz.order.impl.common.orderdetail.api.ExtraFreightApi;
import com.lorvonix.biz.order.impl.common.orderdetail.api.ExtraFreightRestrictiveConditionBean;
import com.lorvonix.biz.order.impl.common.orderdetail.api.TradeBizCallback;
import com.lorvonix.biz.order.impl.common.orderdetail.view.ExtraFreightActivity;
import com.lorvonix.biz.order.impl.common.orderlist.DialogEventTrackUtils;
import com.lorvonix.biz.order.impl.common.orderlist.ResponseUtils;
import com.lorvonix.biz.order.impl.common.tab.TabLeftFragment;
import com.lorvonix.biz.order.impl.common.tab.common.OrderListAdapter;
import com.lorvonix.biz.order.impl.common.tab.view.ConfirmGetInfDialog;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.CustomFastClickUtil;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.TradeLocationService;
import com.lorvonix.biz.order.impl.consignor.OrderApi;
import com.lorvonix.biz.order.impl.consignor.orderlist.widget.CommandEnsureDialog;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.WaybillNoteBiz;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.ExeActionListener;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.RemoteActionHelper;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Consignor-side order list adapter. It binds the loading, arrival and extra-freight buttons of
 * each row, and each of them is driven by the button data on the OrderListItem.
 */
public class OrderListAdapterConsignor extends OrderListAdapter implements View.OnClickListener {
    private static final String TAG;

    /**
     * Binds the loading button. A null loadingButton hides the view, which also clears state left
     * over from a recycled row.
     */
    private void bindLoadingBtn(final TextView tv_loading, final int position, final OrderListItem item) {
        AppMethodBeat.i(202948);
        if (item.loadingButton == null) {
            tv_loading.setVisibility(View.GONE);
            AppMethodBeat.o(202948);
            return;
        }
        tv_loading.setVisibility(View.VISIBLE);

        // type 5: frozen button, only shows a toast
        if (item.loadingButton.getType() == 5) {
            // The frozen style keeps whatever label the view already shows. The server text is not
            // applied in this branch.
            tv_loading.setText(tv_loading.getText().toString());
            tv_loading.setTextColor(getContext().getResources().getColor(R.color.text_999999));
            tv_loading.setBackgroundResource(R.drawable.orderlist_frozen);
            tv_loading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(202872);
                    Toast.makeText(mContext, item.loadingButton.toastText, Toast.LENGTH_SHORT).show();
                    AppMethodBeat.o(202872);
                }
            });
        } else {
            tv_loading.setText(RichTextUtil.rich(item.loadingButton.getText()));
            if (!StringUtil.isEmpty(item.loadingButton.getBackgroundColor())) {
                setBtnColor(tv_loading, item.loadingButton.getBackgroundColor());
            } else {
                tv_loading.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
            }

            tv_loading.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_loading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(202874);
                    // Repeated taps inside the fast-click window are dropped before logging, so
                    // one burst of taps produces one event and one action.
                    if (!CustomFastClickUtil.isCanClick()) {
                        AppMethodBeat.o(202874);
                        return;
                    }

                    YmmLogger.commonLog().page(getCurrentPageName())
                            .elementId("loaded")
                            .tap()
                            .param("order_id", item.orderId)
                            .param("index", "" + position)
                            .enqueue();

                    // Dialogs and requests are skipped once the host context is no longer active,
                    // so nothing is shown on a finishing screen.
                    if (LifecycleUtils.isActive(getContext())) {
                        if (item.loadingButton != null) {
                            // a first jump route means the info confirm dialog is shown before loading
                            if (!TextUtils.isEmpty(item.loadingButton.firstJumpRoute)) {
                                confirmGetDialog(item, position);
                            } else {
                                executeLoadingBtn(item, position);
                            }
                        } else {
                            RemoteActionHelper.exeBtnAction((Activity) getContext(), ResponseUtils.changeExpandButtonDataToButtonData(item.loadingButton), new ExeActionListener() {
                                @Override
                                public void exeAction(ButtonData buttonData) {
                                    AppMethodBeat.i(202873);
                                    markLoadedAction(R.id.tv_loading, position, item);
                                    AppMethodBeat.o(202873);
                                }
                            }, 274);
                        }
                    }
                    AppMethodBeat.o(202874);
                }
            });
        }
        AppMethodBeat.o(202948);
    }

    /**
     * Fetches the confirm-info dialog for the order and shows it before loading. Loading continues
     * no matter what the fetch returns.
     */
    private void confirmGetDialog(final OrderListItem item, final int position) {
        AppMethodBeat.i(202949);
        // Every failure path still goes on to executeLoadingBtn: a null response, a null
        // dialogData, an exception while building the dialog, or a request error. The confirm
        // dialog can therefore never block loading. The empty onComplete adds nothing of its own.
        OrderApi.getConfirmLoadedDialog(item.orderId).enqueue(new YmmBizCallback<ConfirmLoadedDialogResponse>(mContext) {
            @Override
            public void onBizSuccess(ConfirmLoadedDialogResponse response) {
                AppMethodBeat.i(202876);
                if (response != null && response.dialogData != null) {
                    try {
                        ConfirmGetInfDialog dialog = new ConfirmGetInfDialog();
                        dialog.setData(response.dialogData, item.orderId, mContext, item.getCargoId(), getCurrentPageName());
                        dialog.setConfirmInfSuccessListener(new ConfirmGetInfDialog.ConfirmInfSuccess() {
                            @Override
                            public void onSuccess() {
                                AppMethodBeat.i(202875);
                                // When a dialog is shown, loading continues only after the user
                                // confirms the info. Dismissing it any other way leaves the order
                                // unmarked.
                                executeLoadingBtn(item, position);
                                AppMethodBeat.o(202875);
                            }
                        });
                        dialog.show(mActivity);

                        YmmLogger.commonLog().page(getCurrentPageName()).elementId("exposure_info")
                                .param("cargo_id", item.getCargoId()).view().enqueue();
                        DialogEventTrackUtils.pv(response.dialogData.popupCode);
                    } catch (Exception e) {
                        // If the dialog cannot be built or shown, the error is logged and loading
                        // proceeds as if no dialog had been needed.
                        Ymmlog.i(TAG, "confirmGetInfDialog:" + e.getMessage());
                        executeLoadingBtn(item, position);
                    }
                } else {
                    executeLoadingBtn(item, position);
                }
                AppMethodBeat.o(202876);
            }

            @Override
            public void onComplete(Call call) {

            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                AppMethodBeat.i(202877);
                executeLoadingBtn(item, position);
                AppMethodBeat.o(202877);
            }
        });
        AppMethodBeat.o(202949);
    }

    private void executeLoadingBtn(final OrderListItem item, final int position) {
        AppMethodBeat.i(202950);
        // Only the first matching branch runs, checked in this order: a scheme jump, then a
        // confirm dialog, then a direct mark-loaded request. A button that matches none of them
        // does nothing when tapped.
        if (isScheme(item.loadingButton)) {
            jumpSchemeUrl(item.loadingButton.getAction(), item);
        } else if (isShowDialog(item.loadingButton)) {
            CommandEnsureDialog dialog;
            // With exactly one button, the second label is passed as an empty string. Otherwise
            // index 1 is read, so the list must hold at least one entry, and at least two whenever
            // it is not one.
            if (item.loadingButton.getDialogData().getButtons().size() == 1) {
                dialog = new CommandEnsureDialog(getContext(), item.loadingButton.getDialogData().getTitle(), item.loadingButton.getDialogData().getMessage(),
                        item.loadingButton.getDialogData().getButtons().get(0).getText(), "", item.loadingButton.getDialogData().getCheckBoxMessage(), item.loadingButton.getDialogData().getCheckBoxChecked());
            } else {
                dialog = new CommandEnsureDialog(getContext(), item.loadingButton.getDialogData().getTitle(), item.loadingButton.getDialogData().getMessage(),
                        item.loadingButton.getDialogData().getButtons().get(0).getText(), item.loadingButton.getDialogData().getButtons().get(1).getText(),
                        item.loadingButton.getDialogData().getCheckBoxMessage(), item.loadingButton.getDialogData().getCheckBoxChecked());
            }
            dialog.setOnCommandEnsureDialogClickListener(new CommandEnsureDialog.OnCommandEnsureDialogClickListener() {
                @Override
                public void onEnsureClick() {
                    AppMethodBeat.i(202879);
                    // The ensure side acts on button 1. Marking loaded takes priority over a
                    // scheme jump, and a scheme with an empty action does nothing.
                    if (isExeAction(item.loadingButton.getDialogData().getButtons().get(1))) {
                        markLoadedAction(R.id.tv_loading, position, item);
                    } else if (isScheme(item.loadingButton.getDialogData().getButtons().get(1)) && !TextUtils.isEmpty(item.loadingButton.getDialogData().getButtons().get(1).getAction())) {
                        jumpSchemeUrl(item.loadingButton.getDialogData().getButtons().get(1).getAction(), item);
                    }
                    AppMethodBeat.o(202879);
                }

                @Override
                public void onCancleClick() {
                    AppMethodBeat.i(202880);
                    // The cancel side acts on button 0. Marking loaded takes priority over a
                    // scheme jump, and a scheme with an empty action does nothing.
                    if (isExeAction(item.loadingButton.getDialogData().getButtons().get(0))) {
                        markLoadedAction(R.id.tv_loading, position, item);
                    } else if (isScheme(item.loadingButton.getDialogData().getButtons().get(0)) && !TextUtils.isEmpty(item.loadingButton.getDialogData().getButtons().get(0).getAction())) {
                        jumpSchemeUrl(item.loadingButton.getDialogData().getButtons().get(0).getAction(), item);
                    }
                    AppMethodBeat.o(202880);
                }
            });
            dialog.show();
        } else if (isExeAction(item.loadingButton)) {
            // The direct path sends the item's prePayAmount with the mark-loaded request.
            markLoadAction(item.orderId, item.prePayAmount);
        }
        AppMethodBeat.o(202950);
    }

    /**
     * Marks an order as loaded after one location fix. The progress dialog is shown before the
     * location is requested, so it covers both the location wait and the network call.
     */
    public void markLoadAction(final long orderId, final int amount) {
        AppMethodBeat.i(202951);
        final YmmProgressDialog loading = new YmmProgressDialog(mContext);
        loading.show();
        WaybillNoteBiz.OnGetLocationInfo locationCallback = new WaybillNoteBiz.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo locationInfo) {
                AppMethodBeat.i(202884);
                String lng = "", lat = "";
                // A null location still sends the request, with empty strings for longitude and
                // latitude.
                if (locationInfo != null) {
                    lng = String.valueOf(locationInfo.getLongitude());
                    lat = String.valueOf(locationInfo.getLatitude());
                }

                // The request is built inside the location callback, so the server never sees the
                // order before a location result, or its absence, arrives.
                OrderApi.markLoaded(orderId, amount, lng, lat).enqueue(new YmmBizCallback<BaseResponse>(mContext) {
                    @Override
                    public void onBizSuccess(BaseResponse response) {
                        AppMethodBeat.i(202882);
                        // The refresh event is posted only on business success, so the list
                        // reloads with the order's new state. The dialog is dismissed here and
                        // again in onComplete, so it also closes when the request fails.
                        loading.dismiss();
                        EventBus.getDefault().post(new OrderListRefreshEvents(mOrderType));
                        AppMethodBeat.o(202882);
                    }

                    @Override
                    public void onComplete(Call call) {
                        AppMethodBeat.i(202881);
                        loading.dismiss();
                        AppMethodBeat.o(202881);
                    }
                });
                AppMethodBeat.o(202884);
            }
        };
        TradeLocationService.locateOnce(mContext, locationCallback);
        AppMethodBeat.o(202951);
    }

    /**
     * Binds the arrival button in the same way as the loading button. A null arriveButton hides
     * the view, and type 5 shows only a toast.
     */
    private void bindDeliveredBtn(final TextView tv_arrive, final int position, final OrderListItem item) {
        AppMethodBeat.i(202952);
        if (item.arriveButton == null) {
            tv_arrive.setVisibility(View.GONE);
            AppMethodBeat.o(202952);
            return;
        }
        tv_arrive.setVisibility(View.VISIBLE);
        // type 5: frozen button, only shows a toast
        if (item.arriveButton.getType() == 5) {
            tv_arrive.setText(tv_arrive.getText().toString());
            tv_arrive.setTextColor(getContext().getResources().getColor(R.color.text_999999));
            tv_arrive.setBackgroundResource(R.drawable.orderlist_frozen);
            tv_arrive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(202885);
                    Toast.makeText(mContext, item.arriveButton.toastText, Toast.LENGTH_SHORT).show();
                    AppMethodBeat.o(202885);
                }
            });
        } else {
            showButtonIcon(item.arriveButton.getButtonIcon(), tv_arrive, 12f, 16f);
            tv_arrive.setText(RichTextUtil.rich(item.arriveButton.getText()));
            if (!StringUtil.isEmpty(item.arriveButton.getBackgroundColor())) {
                setBtnColor(tv_arrive, item.arriveButton.getBackgroundColor());
            } else {
                tv_arrive.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
            }

            if (tv_arrive.getText() != null) {
                tv_arrive.setText(tv_arrive.getText().toString());
            }
            tv_arrive.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_arrive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(202886);
                    if (!CustomFastClickUtil.isCanClick()) {
                        AppMethodBeat.o(202886);
                        return;
                    }

                    YmmLogger.commonLog().page(getCurrentPageName())
                            .elementId("arrived")
                            .tap()
                            .param("order_id", item.orderId)
                            .param("spm", SpmUtil.spm(getCurrentPageName(), ConfigUtil.getRegionByPageName(getCurrentPageName()), "arrived"))
                            .enqueue();

                    confirmRedPackageFromStat(item.arriveButton.getButtonIcon());

                    // Trade type 3 sends an extra tap event that carries the shipper id and the
                    // current tab index.
                    if (item.clientTradeType == 3) {
                        YmmLogger.commonLog().page(getCurrentPageName())
                                .elementId("lcl_orderlist_arrive_btn").param("order_id", item.orderId)
                                .param("shipper_id", item.shipperUserId)
                                .param("order_source", item.clientTradeType)
                                .param("order_list", "1")
                                .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                                .tap()
                                .enqueue();
                    }
                    // The arrival action runs only while the context is active. The tap events
                    // above are logged in either case.
                    if (LifecycleUtils.isActive(getContext())) {
                        executeDeliveredBtn(item, position);
                    }
                    AppMethodBeat.o(202886);
                }
            });
        }
        AppMethodBeat.o(202952);
    }

    /**
     * Visibility is set in both branches because rows are reused. Without the GONE branch, a
     * recycled row could keep a pay button it does not own.
     */
    private void bindExtraFreightBtn(final TextView tv_extra_freight, final int position, final OrderListItem item) {
        AppMethodBeat.i(202953);
        if (item.showExtraCosts) {
            tv_extra_freight.setVisibility(View.VISIBLE);
            tv_extra_freight.setText("支付费用");
            tv_extra_freight.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
            tv_extra_freight.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_extra_freight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(202889);
                    if (!CustomFastClickUtil.isCanClick()) {
                        AppMethodBeat.o(202889);
                        return;
                    }
                    processExtraFreightPay(item, tv_extra_freight);
                    AppMethodBeat.o(202889);
                }
            });
        } else {
            tv_extra_freight.setVisibility(View.GONE);
        }
        AppMethodBeat.o(202953);
    }

    /**
     * Logs the tap, then fetches the order's restrictive conditions before opening the
     * extra-freight screen. No screen opens until that call succeeds.
     */
    private void processExtraFreightPay(final OrderListItem item, TextView btn) {
        AppMethodBeat.i(202954);
        YmmLogger.commonLog().page(getCurrentPageName())
                .elementId("extra_costs")
                .tap().param("clientTradeType", item.clientTradeType)
                .enqueue();
        if (item.clientTradeType == 3) {
            YmmLogger.commonLog().page(getCurrentPageName())
                    .elementId("lcl_orderlist_pay_btn")
                    .param("order_id", item.orderId)
                    .param("shipper_id", item.shipperUserId)
                    .param("order_source", item.clientTradeType)
                    .param("order_list", "1")
                    .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                    .tap()
                    .enqueue();
        }
        ExtraFreightApi.getExtraFreightRestrictiveConditionResp(mContext, String.valueOf(item.orderId), String.valueOf(item.messageId), new TradeBizCallback<ExtraFreightRestrictiveConditionBean>() {
            @Override
            public void onBizSuccess(ExtraFreightRestrictiveConditionBean response) {
                AppMethodBeat.i(202890);
                // A null response opens nothing and gives the user no feedback.
                if (response != null) {
                    Intent intent = new Intent(mContext, ExtraFreightActivity.class);
                    Bundle bundle = new Bundle();
                    // The conditions travel as a Serializable in the extras. Renaming any of these
                    // keys changes what the opened screen receives.
                    bundle.putSerializable("response", response);
                    intent.putExtras(bundle);
                    intent.putExtra("clientTradeType", item.clientTradeType);
                    intent.putExtra("orderId", item.orderId);
                    intent.putExtra("pageName", getCurrentPageName());
                    mContext.startActivity(intent);
                }
                AppMethodBeat.o(202890);
            }
        });
        AppMethodBeat.o(202954);
    }
}
