package com.lorvonix.biz.order.impl.common.tab.consignor;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.OrderListRefreshEventWithOrderId;
import com.lorvonix.biz.order.impl.common.tab.common.OrderListAdapter;
import com.lorvonix.biz.order.impl.common.tab.model.ButtonInfo;
import com.lorvonix.biz.order.impl.common.utils.BaseRouteUtil;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.CustomFastClickUtil;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.biz.order.impl.common.utils.ViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OrderListAdapterConsignor extends OrderListAdapter implements View.OnClickListener {
    private static final String TAG;

    /**
     * Builds the bottom button row for one order. The order buttons are added in matters: when
     * there are more than fit, only the tail of the list is shown, so later entries win.
     */
    protected void bindBottomButtons(View view, OrderListItem item, final int position) {
        LinearLayout ll_holder = ViewHolder.getView(view, R.id.operate_btn_holder);
        // Rows are reused, so buttons from an earlier bind must be cleared before new ones are
        // added.
        ll_holder.removeAllViews();
        // The arrive pop-up is hidden here only when there is no arrive button. Otherwise it is
        // left for the arrive button's binding to manage.
        if (item.arriveButton == null) {
            LinearLayout ll_button_bottom_pop = ViewHolder.getView(view, R.id.ll_button_bottom_pop);
            ll_button_bottom_pop.setVisibility(View.GONE);
        }

        boolean isFreightOrder = AppClientUtil.isYMMApp();
        final List<ButtonInfo> bottomList = new ArrayList<>();
        if(item.etcInvoiceButton!=null){
            bottomList.add(item.etcInvoiceButton);
        }
        if(item.orderTransactionButtonButton!=null){
            bottomList.add(item.orderTransactionButtonButton);
        }

        if(item.checkIDButton!=null){
            bottomList.add(item.checkIDButton);
        }

        if(item.applyInvoiceButton!=null){
            bottomList.add(item.applyInvoiceButton);
        }


        boolean showFindCluP = !TextUtils.isEmpty(item.clupOrdersSchema) && !TextUtils.isEmpty(item.clupOrderNotice);
        if (showFindCluP){
            ButtonInfo buttonInfo = new ButtonInfo(isFreightOrder, true, "找装卸工", "","", 3, "", "", false, "", null);
            buttonInfo.resId = R.id.tv_find_worker_opt;
            bottomList.add(buttonInfo);
        }


        if (item.waybillLoanOrderBtn != null) {
            ButtonInfo buttonInfo = new ButtonInfo();
            buttonInfo.resId = R.id.tv_waybill;
            buttonInfo.buttonType = item.waybillLoanOrderBtn.buttonType;
            buttonInfo.buttonData = item.waybillLoanOrderBtn.buttonData;
            buttonInfo.buttonElementId = item.waybillLoanOrderBtn.buttonElementId;
            bottomList.add(buttonInfo);
        }
        if (item.commentBtn != null && item.commentBtn.buttonData != null) {
            item.commentBtn.resId = R.id.tv_comment_order;
            bottomList.add(item.commentBtn);
        }
        if(item.waybillSupplementButton != null && item.waybillSupplementButton.buttonData != null){
            bottomList.add(item.waybillSupplementButton);
            // The same object was just added, so setting resId after the add still reaches the
            // list entry.
            item.waybillSupplementButton.resId = R.id.tv_queryWaybillSupplement;
        }

        //逾期处理
        if (item.overdueHandleButton != null && item.overdueHandleButton.buttonData != null){
            // This button keeps whatever resId it already has. If that is 0, it falls through to
            // the generic handling in processButtonAction.
            bottomList.add(item.overdueHandleButton);
        }

        if (item.modifyFreightButton != null) {
            ButtonInfo buttonInfo = new ButtonInfo();
            buttonInfo.resId = R.id.tv_change_freight;
            buttonInfo.buttonType = "";
            buttonInfo.buttonElementId = "";
            buttonInfo.buttonData = item.modifyFreightButton;
            bottomList.add(buttonInfo);

        }
        if (item.isShowFinishBtn) {
            ButtonInfo buttonInfo = new ButtonInfo(isFreightOrder, false, "查看回单", "","", 3, "", "", false, "", null);
            buttonInfo.resId = R.id.tv_view_receipt;
            bottomList.add(buttonInfo);

        }
        if (item.payBackBtn != null && item.payBackBtn.buttonData != null) {
            item.payBackBtn.resId = R.id.tv_payback;
            bottomList.add(item.payBackBtn);
        }
        if(item.payTechServiceFeeButton!=null){
            bottomList.add(item.payTechServiceFeeButton);
        }
        if (item.loadingButton != null) {
            ButtonInfo buttonInfo = new ButtonInfo();
            buttonInfo.resId = R.id.tv_loading;
            buttonInfo.buttonType = "";
            buttonInfo.buttonElementId = "";
            buttonInfo.buttonData = item.loadingButton;
            bottomList.add(buttonInfo);

        }

        //elementId 为 mix_protocol 的《合并协议》按钮
        if (item.mergeProtocolBtnInfo != null &&
                "mix_protocol".equals(item.mergeProtocolBtnInfo.getElementId()) &&
                item.mergeProtocolBtnInfo.isShow() && !isNormalOrderAndPendingConfirm(item)) {
            ButtonInfo buttonInfo = new ButtonInfo(isFreightOrder, true, item.mergeProtocolBtnInfo.getButtonDesc(), "",
                    "", 3, "", "", false, "", null);
            buttonInfo.resId = R.id.tv_protocol_merge;
            bottomList.add(buttonInfo);
        }

        // 确认收货
        if (item.receiptButton != null) {
            ButtonInfo buttonInfo = new ButtonInfo();
            buttonInfo.resId = R.id.tv_confirm_receipt;
            buttonInfo.buttonType = "";
            buttonInfo.buttonElementId = "";
            buttonInfo.buttonData = item.receiptButton;
            bottomList.add(buttonInfo);
        }

        // 到达
        if (item.arriveButton != null) {
            ButtonInfo buttonInfo = new ButtonInfo();
            buttonInfo.resId = R.id.tv_delivered;
            buttonInfo.buttonType = "";
            buttonInfo.buttonElementId = "";
            buttonInfo.buttonData = item.arriveButton;
            bottomList.add(buttonInfo);
            confirmRedPackageFromStat(item.arriveButton.getButtonIcon(), position);
        }

        // 支付运费
        if (item.newPayFreightButton != null) {
            ButtonInfo buttonInfo = new ButtonInfo();
            buttonInfo.resId = R.id.tv_pay_freight;
            buttonInfo.buttonType = "";
            buttonInfo.buttonElementId = "";
            buttonInfo.buttonData = item.newPayFreightButton;
            bottomList.add(buttonInfo);
        }

        //其余的《合并协议》按钮
        if (item.mergeProtocolBtnInfo != null && !"mix_protocol".equals(item.mergeProtocolBtnInfo.getElementId()) &&
                item.mergeProtocolBtnInfo.isShow() && !isNormalOrderAndPendingConfirm(item)) {
            ButtonInfo buttonInfo = new ButtonInfo(isFreightOrder, true, item.mergeProtocolBtnInfo.getButtonDesc(), "",
                    "", 3, "", "", false, "", null);
            buttonInfo.resId = R.id.tv_protocol_merge;
            bottomList.add(buttonInfo);
        }

        //运费支付信息
        if (item.listPayFreightInfo != null && item.listPayFreightInfo.isShow() && !isNormalOrderAndPendingConfirmForPayFreight(item)) {
            ButtonInfo buttonInfo = new ButtonInfo(isFreightOrder, true, item.listPayFreightInfo.getButtonDesc(), "",
                    "", 3, "", "", false, "", null);
            buttonInfo.resId = R.id.tv_pay_freight_info;
            bottomList.add(buttonInfo);
        }

        if (item.showExtraCosts) {
            ButtonInfo buttonInfo = new ButtonInfo(isFreightOrder, true, "支付费用", "","", 3, "", "", false, "", null);
            buttonInfo.resId = R.id.tv_extra_freight;
            bottomList.add(buttonInfo);

        }
        if (CollectionUtil.isNotEmpty(item.orderButtonList)) {
            bottomList.addAll(item.orderButtonList);
        }
        if (item.cancelRequisition != null) {
            bottomList.add(item.cancelRequisition);
        }

        if(item.payCompensationButton!=null){
            bottomList.add(item.payCompensationButton);
        }

        // Without scaling, type 11 shows up to 3 buttons and keeps the last 2 on overflow. Every
        // other type shows up to 4 and keeps the last 4.
        int visibleCount = item.clientTradeType==11?3 : 4;
        int dropCount = item.clientTradeType==11?2:4;
        //宽度超限时减少可显示的按钮数
        if (ScaleDisplayUtils.isScaled() && !bottomList.isEmpty()) {
            int traceTotalWidth = 0;
            // The available width is the screen width minus 51 scaled units.
            int containerTotalWidth = ScreenUtils.getScreenWidth(mContext) - ScaleDisplayUtils.scaleSize(mContext, 51.0F);
            //从后往前计算可显示的按钮数
            for (int index = bottomList.size() - 1; index >= 0; index--) {
                ButtonInfo buttonInfo = bottomList.get(index);
                TextView button = createBtn(buttonInfo, false);
                // An UNSPECIFIED spec measures each button at its natural width, with no limit
                // from the parent.
                int shirk = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                button.measure(shirk, shirk);
                Ymmlog.i(TAG, "create btn = " + button.getText().toString() + "/" + button.getMeasuredWidth() + "/" + traceTotalWidth);
                traceTotalWidth += button.getMeasuredWidth();
                if (traceTotalWidth >= containerTotalWidth) {
                    // size - index - 1 counts the buttons after the one that overflowed. For
                    // example, with 6 buttons where the running width reaches the limit at index
                    // 3, visibleCount becomes min(2, 4) = 2. If the last button alone reaches the
                    // limit, both counts become 0 and no button is added below.
                    visibleCount = Math.min((bottomList.size() - index - 1), visibleCount);
                    // dropCount is capped so that no more buttons are kept than fit.
                    dropCount = Math.min(dropCount, visibleCount);
                    break;
                }
                //最多显示
                if ((bottomList.size() - index) >= visibleCount) {
                    break;
                }
            }
        }

        if (CollectionUtil.isNotEmpty(bottomList)) {
            if (bottomList.size() > visibleCount) {
                // Overflow case: only the last dropCount buttons are shown. For type 11 with 5
                // buttons, indexes 3 and 4 are shown.
                for (int i = bottomList.size()-dropCount; i < bottomList.size(); i++) {
                    ButtonInfo buttonInfo = bottomList.get(i);
                    TextView button = createBtn(buttonInfo, false);
                    // createBtn may return null for a button; that entry is skipped and the rest
                    // are still bound.
                    if (null == button) {
                        continue;
                    }
                    if (buttonInfo.resId > 0) {
                        button.setId(buttonInfo.resId);
                    }
                    processButtonAction(view, item, position, button, buttonInfo, bottomList);
                    ll_holder.addView(button);
                }
            } else {
                for (ButtonInfo buttonInfo : bottomList) {
                    TextView button = createBtn(buttonInfo, false);
                    if (null == button) {
                        continue;
                    }
                    if (buttonInfo.resId > 0) {
                        button.setId(buttonInfo.resId);
                    }
                    processButtonAction(view, item, position, button, buttonInfo, bottomList);
                    ll_holder.addView(button);
                }
            }
            ll_holder.requestLayout();
        }

        // The clup entrance receives the same counts, so it sees the same split between shown and
        // dropped buttons.
        bindClupEntrance(bottomList, visibleCount, dropCount,  view, item, position);

    }






    /**
     * Wires the click behaviour for one button. Buttons with a resId > 0 are matched by that id.
     * All others are routed by buttonType, and any unknown type gets the generic handler.
     */
    @Override
    protected void processButtonAction(View rootView, OrderListItem item, final int position, TextView button, final ButtonInfo buttonInfo, List<ButtonInfo> bottomList) {
        if (null == buttonInfo) {
            return;
        }

        // A positive resId that matches none of the branches below leaves the button with no
        // listener set here.
        if (buttonInfo.resId > 0) {
            if(buttonInfo.resId == R.id.tv_find_worker_opt){
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fast-click guard drops repeated taps before any jump or log happens.
                        if (!CustomFastClickUtil.isCanClick()) {
                            return;
                        }
                        jumpSchemeUrl(item.clupOrdersSchema, item);
                        YmmLogger.commonLog()
                                .page(getCurrentPageName())
                                .elementId("handling_order_publish")
                                .tap().enqueue();

                    }
                });
            }else if (buttonInfo.resId == R.id.tv_comment_order) {
                processButtonState(buttonInfo, button, position,item);
            }


            else if (buttonInfo.resId == R.id.tv_change_freight) {
                bindChangeFreightBtn(button, position, item);


            } else if (buttonInfo.resId == R.id.tv_view_receipt) {
                // The position is stored as a tag so the shared onClick(View) of this adapter can
                // find the row.
                button.setTag(position);
                button.setOnClickListener(this);


            } else if (buttonInfo.resId == R.id.tv_confirm_receipt) {
                bindConfirmReceiptBtn(button, position, item);

            } else if (buttonInfo.resId == R.id.tv_loading) {
                bindLoadingBtn(button, position, item);

            } else if (buttonInfo.resId == R.id.tv_payback) {
                bindPayBackBtn(button, position, item);

            } else if (buttonInfo.resId == R.id.tv_delivered) {
                bindDeliveredBtn(button, position, item);
                bindButtonBottomPop(rootView, button, item, item.arriveButton, bottomList, "confirm_arrived");

            } else if (buttonInfo.resId == R.id.tv_pay_freight) {
                bindPayFreightBtn(button, position, item);

            } else if (buttonInfo.resId == R.id.tv_protocol_merge) {
                bindProtocolMergeBtn(button, position, item);
                bindButtonBottomPopForMergeProtocol(rootView, button, item,
                        item.mergeProtocolBtnInfo, bottomList, "protocol_merge");
            } else if (buttonInfo.resId == R.id.tv_pay_freight_info) {
                bindPayFreightInfo(button, position, item);
                bindButtonBottomPopForMergeProtocol(rootView, button, item,
                        item.listPayFreightInfo, bottomList, "pay_freight_info");
            } else if (buttonInfo.resId == R.id.tv_extra_freight) {
                bindExtraFreightBtn(button, position, item);
            } else if(buttonInfo.resId == R.id.tv_waybill){
                bindButtonBottomPop(rootView, button, item, buttonInfo.buttonData, bottomList, buttonInfo.buttonType);
                bindShortDistanceButton(button, buttonInfo, item, position);

            } else if(buttonInfo.resId == R.id.tv_queryWaybillSupplement){
                bindShortDistanceButton(button, buttonInfo, item, position);
                bindButtonBottomPop(rootView, button, item, buttonInfo.buttonData, bottomList, "queryWaybillSupplement" );


            }

        } else {
            if("payCompensationButton".equals(buttonInfo.buttonType)){
                dealCompensationButton(button,buttonInfo, item);
            } else {
                bindShortDistanceButton(button, buttonInfo, item, position);
            }

        }
    }

    /**
     * Starts the compensation payment through the native bridge. Whatever the result, a refresh
     * event for this order is posted afterwards.
     */
    private void dealCompensationButton(TextView btn,ButtonInfo buttonInfo,OrderListItem item){
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CustomFastClickUtil.isCanClick()) {
                    return;
                }
                YmmLogger.commonLog()
                    .page(getCurrentPageName())
                    .elementId(buttonInfo.buttonElementId)
                    .tap()
                    .param("cargo_id",item.getCargoId())
                    .param("spm",SpmUtil.spm(getCurrentPageName(), ConfigUtil.getRegionByPageName(getCurrentPageName()), buttonInfo.buttonElementId))
                    .enqueue();
                Map<String, Object> bridgeInfo = new HashMap<>();
                bridgeInfo.put("module","transaction");
                bridgeInfo.put("method","payFreight");
                Map<String, Object> params = new HashMap<>();
                params.put("orderId",item.orderId);
                params.put("freightType", 14);
                params.put("isDispatchResult", true);
                bridgeInfo.put("params",params);

                // The result is read only when it is non-null and stopCallback is true. It is
                // expected as JSON with the shape {"data": {"code": ..., "data":
                // {"payResultScheme": ...}, "reason": ...}}.
                ApiManager.getImpl(INativeInvokeBridgeService.class).invoke(mActivity, bridgeInfo, new OnInvokeListener() {
                    @Override
                    public void onResult(boolean stopCallback, Map<String, String> result) {
                        if(result!=null && stopCallback){
                            String data = result.get("data");
                            JSONObject jsonObjectPay;
                            try {
                                jsonObjectPay = new JSONObject(data).getJSONObject("data");
                                int code = jsonObjectPay.getInt("code");
                                // Code 0 means paid and jumps to payResultScheme. Code 1 means
                                // cancelled. Any other code shows the reason only when it is
                                // non-empty.
                                if(code == 0){
                                    String payScheme = jsonObjectPay.getJSONObject("data").getString("payResultScheme");
                                    ToastUtil.showToast(mContext,"支付成功");
                                    BaseRouteUtil.jumpWithXRoute(mContext,payScheme,null);
                                } else if(code == 1){
                                    ToastUtil.showToast(mContext,"取消支付");
                                    OrderListAdapterConsignor.access$500(OrderListAdapterConsignor.this, item.orderId);
                                } else {
                                    String reason = jsonObjectPay.getString("reason");
                                    if(!TextUtils.isEmpty(reason)){
                                        ToastUtil.showToast(mContext,reason);
                                    }
                                }
                            } catch (Exception e) {
                                Ymmlog.e(TAG, "payFreight bridge error（catch exception） :" + e.toString());
                            }

                        }
                        //刷新订单
                        OrderListRefreshEventWithOrderId refreshEvent = new OrderListRefreshEventWithOrderId(item.orderId);
                        // This is posted even when the result is null or stopCallback is false, so
                        // the row is always reloaded.
                        EventBus.getDefault().post(refreshEvent);
                    }
                });

            }
        });
    }

    @Override
    protected void excuteNativeAction(final TextView btn, ButtonInfo buttonInfo, OrderListItem item, int position) {
        // Switching on a String throws NullPointerException when buttonType is null, so callers
        // must set it. Unknown types do nothing.
        switch (buttonInfo.buttonType){
            //额外费用
            case "extraCostsButton":
                excuteExtraFeeButton(item, buttonInfo);
                break;
            //线上支付
            case "onlinePayEntranceButton":
                // 0L is passed as the second argument for the plain online-pay entry. The coupon
                // variant uses its own method instead.
                excuteOnlinePayEntranceButton(item, 0L);
                break;
            //购买订单交易保险
            case "buyOrderTransactionInsure":
                executeBuyOrderTransactionInsure(item);
                break;
            case "couponOnlinePayEntranceButton":
                executeOnlinePayWithCoupon(item);
                break;
            default:
                break;
        }

    }





}
