package com.lorvonix.biz.order.impl.common.tab.consignor;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.bean.HalfFrozenDialogData;
import com.lorvonix.biz.order.impl.common.comment.CommentApi;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.common.orderlist.DialogEventTrackUtils;
import com.lorvonix.biz.order.impl.common.orderlist.ExpandButtonData;
import com.lorvonix.biz.order.impl.common.push.MYDAuthAgreeInfo;
import com.lorvonix.biz.order.impl.common.push.MYDAuthAgreementDialog;
import com.lorvonix.biz.order.impl.common.push.PushUtils;
import com.lorvonix.biz.order.impl.common.tab.TabLeftFragment;
import com.lorvonix.biz.order.impl.common.tab.common.OrderListAdapter;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.CustomFastClickUtil;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.consignor.FreightOperator;
import com.lorvonix.biz.order.impl.consignor.orderlist.presenter.OrderFreightProxyPresenter;
import com.lorvonix.biz.order.impl.consignor.orderlist.widget.CommandEnsureDialog;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.intent.PluginIntentHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import java.util.List;

public class OrderListAdapterConsignor extends OrderListAdapter implements View.OnClickListener {
    private static final String TAG;

    private OrderFreightProxyPresenter mFreightOperator;

    /**
     * 确认送达
     */
    private void confirmArrive(OrderListItem item, final int position) {
        if (item.arriveButton != null) {
            // Branches are checked in a fixed order: scheme jump, then server dialog, then
            // authorization dialog, then direct action. A button matching several kinds only takes
            // the first.
            if (isScheme(item.arriveButton)) {
                //执行前端跳转
                jumpSchemeUrl(item.arriveButton.getAction(), item);
            } else if (isShowDialog(item.arriveButton)) {//有弹窗
                CommandEnsureDialog dialog;
                // With exactly one button, the second button text is passed as an empty string.
                if (item.arriveButton.getDialogData().getButtons().size() == 1) {
                    dialog = new CommandEnsureDialog(getContext(), item.arriveButton.getDialogData().getTitle(),
                            item.arriveButton.getDialogData().getMessage(), item.arriveButton.getDialogData().getButtons().get(0).getText(),
                            "", item.arriveButton.getDialogData().getCheckBoxMessage(), item.arriveButton.getDialogData().getCheckBoxChecked());
                } else {
                    dialog = new CommandEnsureDialog(getContext(), item.arriveButton.getDialogData().getTitle(),
                            item.arriveButton.getDialogData().getMessage(), item.arriveButton.getDialogData().getButtons().get(0).getText(),
                            item.arriveButton.getDialogData().getButtons().get(1).getText(),
                            item.arriveButton.getDialogData().getCheckBoxMessage(), item.arriveButton.getDialogData().getCheckBoxChecked());
                }
                dialog.setOnCommandEnsureDialogClickListener(new CommandEnsureDialog.OnCommandEnsureDialogClickListener() {
                    @Override
                    public void onEnsureClick() {
                        if (item.arriveButton.getDialogData() != null) {
                            if (item.arriveButton.getDialogData().getButtons().get(1) != null) {
                                DialogEventTrackUtils.dialogButtonClickEventUpload(item.arriveButton.getDialogData().getButtons().get(1).type, item.arriveButton.getDialogData().popupCode);
                            }
                        }
                        // 跨境单追加日志
                        if (item.clientTradeType == 3) {
                            YmmLogger.commonLog().page(getCurrentPageName())
                                    .elementId("lcl_order_list_arirve_confirm_btn")
                                    .param("order_id", item.orderId)
                                    .param("shipper_id", item.shipperUserId)
                                    .param("order_source", item.clientTradeType)
                                    .param("order_list", "1")
                                    .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                                    .tap().enqueue();
                        }
                        // The confirm side of this dialog maps to the second button and cancel
                        // maps to the first.
                        operateDialogButton(item, item.arriveButton.getDialogData().getButtons().get(1), position, "arriveButton");
                    }

                    @Override
                    public void onCancleClick() {
                        if (item.arriveButton.getDialogData() != null) {
                            if (item.arriveButton.getDialogData().getButtons().get(0) != null) {
                                DialogEventTrackUtils.dialogButtonClickEventUpload(item.arriveButton.getDialogData().getButtons().get(0).type, item.arriveButton.getDialogData().popupCode);
                            }
                        }
                        operateDialogButton(item, item.arriveButton.getDialogData().getButtons().get(0), position, "arriveButton");
                    }
                });
                dialog.show();
                // The page-view event is sent after show(), so it is only recorded once the dialog
                // is actually displayed.
                if (item.arriveButton.getDialogData() != null) {
                    DialogEventTrackUtils.pv(item.arriveButton.getDialogData().popupCode);
                }
            } else if (item.arriveButton.btDialogData != null) {
                checkArriveBtDialogThenAction(item, position);
            } else if (isExeAction(item.arriveButton)) {
                makeArriveAction(position, item, 0, item.arriveButton.getBackOperation());
            }
        }
    }

    private void operateDialogButton(OrderListItem item, ExpandButtonData button, int position, String lclTrackCode) {
        if (isExeAction(button)) {
            Ymmlog.i(TAG, "makeArriveAction");
            // Back operation is read from arriveButton, not from the dialog button that was
            // clicked.
            makeArriveAction(position, item, 0, item.arriveButton.getBackOperation(), lclTrackCode);
        } else if (isScheme(button)) {
            if (TextUtils.isEmpty(button.getAction())) {
                // Code 201 marks a scheme button whose URL is empty; no jump is attempted.
                TrackMonitorUtil.orderFailMonitor(mContext, lclTrackCode, 201, "路由跳转失败，前置条件不符", "button 携带的Url为空");
            } else {
                Ymmlog.i(TAG, "jumpSchemeUrl");
                jumpSchemeUrl(button.getAction(), item);
                TrackMonitorUtil.orderSuccessMonitor(mContext, lclTrackCode);
            }
        }
        Ymmlog.i(TAG, "end operateDialogButton");
    }

    /**
     * 检查到店情况下，是否需要出弹窗
     */
    private void checkArriveBtDialogThenAction(OrderListItem item, int position) {
        if (item.arriveButton.btDialogData != null) {
            Ymmlog.i("zpy", "checkArriveBtDialogThenAction");
            // The authorization result becomes putOnDuty: 1 when granted, 2 when refused. The
            // direct path in confirmArrive passes 0.
            PushUtils.getInstance().launchMydPushDialog(getContext(), new MYDAuthAgreeInfo(item.arriveButton.btDialogData), 2, 2,
                    new MYDAuthAgreementDialog.Builder.MYDConfirmProtocolCallback() {
                        @Override
                        public void onResult(boolean authStatus) {
                            Ymmlog.i("zpy", "onResult:" + authStatus);
                            makeArriveAction(position, item, authStatus ? 1 : 2, item.arriveButton.getBackOperation());
                        }
                    });
        }
    }

    private void showSecondConfirmDialog(int position, OrderListItem item, int putOnDuty, Integer backOperation, String lclTrackCode) {
        HalfFrozenDialogData data = item.halfFrozenDialog;
        if (data == null || data.getButtons() == null || data.getButtons().isEmpty()) {
            Ymmlog.w(TAG, "wring second confirm dialog data");
            makeArriveAction(position, item, putOnDuty, backOperation);
            return;
        }
        List<ExpandButtonData> buttons = data.getButtons();
        String cancelBtnText = "";
        String confirmBtnText = "";
        if (buttons != null && !buttons.isEmpty()) {
            cancelBtnText = buttons.get(0).getText();
            // With a single button, the confirm text stays empty and only the cancel text is set.
            if (buttons.size() >= 2) {
                confirmBtnText = buttons.get(1).getText();
            }
        }
        final CommandEnsureDialog dialog = new CommandEnsureDialog(getContext(), data.getTitle(),
                data.getMessage(), cancelBtnText, confirmBtnText,
                data.getCheckBoxMessage(), data.getCheckBoxChecked());
        dialog.setOnCommandEnsureDialogClickListener(new CommandEnsureDialog.OnCommandEnsureDialogClickListener() {
            @Override
            public void onEnsureClick() {
                ExpandButtonData secBtData = data.getButtons().get(1);
                if (isExeAction(secBtData)) {
                    Ymmlog.i(TAG, "makeArriveAction");
                    // Goes straight to the request instead of makeArriveAction, so the
                    // second-confirm dialog does not open again and the click is not notified
                    // twice.
                    makeArriveActionOnlyRequest(item, 0, item.arriveButton.getBackOperation(), lclTrackCode);
                } else if (isScheme(secBtData)) {
                    if (TextUtils.isEmpty(secBtData.getAction())) {
                        TrackMonitorUtil.orderFailMonitor(mContext, lclTrackCode, 201, "路由跳转失败，前置条件不符", "halfFrozenDialog 携带的Url为空");
                    } else {
                        Ymmlog.i(TAG, "jumpSchemeUrl");
                        jumpSchemeUrl(secBtData.getAction(), item);
                        TrackMonitorUtil.orderSuccessMonitor(mContext, lclTrackCode);
                    }
                }
            }

            @Override
            public void onCancleClick() {
            }
        });
        dialog.show();
    }

    private void makeArriveAction(int position, OrderListItem item, int putOnDuty, Integer backOperation) {
        makeArriveAction(position, item, putOnDuty, backOperation, null);
    }

    private void makeArriveAction(int position, OrderListItem item, int putOnDuty, Integer backOperation, String lclTrackCode) {
        // The click is notified before the second-confirm check, so it is reported even if the
        // user later cancels that dialog.
        notifyBtnClick(R.id.tv_delivered, position, item);
        HalfFrozenDialogData dialogData = item.halfFrozenDialog;
        // 需要拦截二次确认
        if (dialogData != null) {
            Ymmlog.i(TAG, "show Second confirm dialog");
            showSecondConfirmDialog(position, item, putOnDuty, backOperation, lclTrackCode);
            return;
        }
        makeArriveActionOnlyRequest(item, putOnDuty, backOperation, lclTrackCode);
    }

    private void makeArriveActionOnlyRequest(OrderListItem item, int putOnDuty, Integer backOperation, String lclTrackCode) {
        Ymmlog.i(TAG, "request markDelivered");
        FreightOperator.MarkDeliveredCallback callback = new FreightOperator.MarkDeliveredCallback() {
            @Override
            public void call(final long id) {
                Intent intent;
                // Without a detail URL the built-in order detail page opens for the returned id.
                // Otherwise the URL, with the page SPM added, is routed.
                if (StringUtil.isEmpty(item.orderDetailUrl)) {
                    // 无前置路由时直接进入订单详情
                    intent = OrderIntentAdapter.get().order(mContext, id, "orderlist");
                } else {
                    // 存在前置路由时按路由跳转
                    String url = ConfigUtil.addPvSPM(item.getOrderDetailUrl(), PAGE_NAME);
                    intent = Router.route(mContext, Uri.parse(url));
                }
                if (intent != null) {
                    ReferUtil.referPVSpm(intent, getCurrentPageName());
                    // A wrapped plugin intent is unwrapped before it is handed to the plugin
                    // controller to start.
                    if (PluginIntentHelper.isWrapped(intent)) {
                        intent = PluginIntentHelper.unwrapIntent(intent);
                    }
                    // Request code 274 is shared by the detail page, the comment page and the
                    // mark-arrived call, so results for all of them arrive under one code.
                    ApiManager.getImpl(IPluginController.class)
                            .startActivityForResult(mFragment, intent, 274);
                } else {
                    // Code 203 records a route that produced no intent; the URL is logged with a
                    // trailing slash.
                    TrackMonitorUtil.orderFailMonitor(mContext, lclTrackCode, 203, "跳转路由失败-intent为空", item.orderDetailUrl + "/");
                }
            }

            @Override
            public void OpenScheme(String scheme, String url) {
                // The comment page opens only after sendResult reports success for request 11003.
                sendResult(mFragment, scheme, new CallUserBack() {
                    @Override
                    public void onCallSuccess(Intent intent) {
                        CommentApi.enterComment(mActivity, url, item.orderId, 274, getCurrentPageName());
                    }
                }, 11003);
            }
        };

        // Without a freight operator no request is made and the callback never runs.
        if (mFreightOperator != null) {
            // The cross-border flag is true only for clientTradeType 3, matching the extra logging
            // in the dialog confirm path.
            Ymmlog.i("zpy", " mFreightOperator.markArriveAction");
            // 针对跨境单进行判断处理
            mFreightOperator.markArriveAction(item.clientTradeType, item.orderId, (item.clientTradeType == 3), item.arriveAmount,
                    274, callback, item.commentDriverScheme, putOnDuty, getCurrentPageName(), 0, backOperation, lclTrackCode, mContext);
        }
    }


    /**
     * 确认收货按钮
     */
    private void bindConfirmReceiptBtn(TextView view, final int position, final OrderListItem item) {

        // Visibility is set in both branches so a recycled view does not keep the state of a
        // previous item.
        if (item.receiptButton == null) {
            view.setVisibility(View.GONE);
            return;
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // 类型为5代表按钮置灰，规则为：点击时，不可用
        if (item.receiptButton.getType() == 5) {
            // Re-setting the current text as a plain String drops any spans left from an earlier
            // bind of this view.
            view.setText(view.getText().toString());
            view.setTextColor(getContext().getResources().getColor(R.color.text_999999));
            view.setBackgroundResource(R.drawable.orderlist_frozen);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, item.receiptButton.toastText, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            view.setTextColor(Color.parseColor("#FFFFFF"));
            // A server-supplied background colour takes priority; otherwise the default primary
            // stroke style is used.
            if (!StringUtil.isEmpty(item.receiptButton.getBackgroundColor())){
                setBtnColor(view, item.receiptButton.getBackgroundColor());
            }else {
                view.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
            }
            // Empty server text keeps whatever text the layout already shows.
            if(TextUtils.isEmpty(item.receiptButton.getText())){
                if (null != view.getText()) {
                    view.setText(view.getText().toString());
                }
            }else {
                view.setText(RichTextUtil.rich(item.receiptButton.getText()));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fast-click guard comes before logging, so rapid repeat taps send neither
                    // tap events nor a second confirmReceipt.
                    if (!CustomFastClickUtil.isCanClick()) {
                        return;
                    }
                    // One click sends two tap events, under the confirmed_receipt and receipt_pay
                    // element ids.
                    YmmLogger.commonLog().page(getCurrentPageName())
                            .elementId("confirmed_receipt")
                            .tap()
                            .param("spm", SpmUtil.spm(getCurrentPageName(), ConfigUtil.getRegionByPageName(getCurrentPageName()), "confirmed_receipt"))
                            .param("order_id", item.orderId)
                            .enqueue();
                    YmmLogger.commonLog().page(getCurrentPageName())
                            .elementId("receipt_pay")
                            .tap()
                            .param("spm", SpmUtil.spm(getCurrentPageName(), ConfigUtil.getRegionByPageName(getCurrentPageName()), "receipt_pay"))
                            .param("order_id", item.orderId)
                            .enqueue();
                    // confirmReceipt runs only while the context's lifecycle is active, so no work
                    // starts for a page that is going away.
                    if (LifecycleUtils.isActive(getContext())) {
                        confirmReceipt(position, item);
                    }
                }
            });
        }
    }
}
