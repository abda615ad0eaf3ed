package com.lorvonix.biz.order.impl.common.tab.consignor;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.utils.CommonUiOperation;
import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.calllog.CalllogDataModel;
import com.lorvonix.biz.order.impl.common.tab.TabLeftFragment;
import com.lorvonix.biz.order.impl.common.tab.common.OrderListAdapter;
import com.lorvonix.biz.order.impl.common.tab.driver.adapter.OrderListTipsAdapter;
import com.lorvonix.biz.order.impl.common.utils.CustomFastClickUtil;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.biz.order.impl.common.utils.TimeUtils;
import com.lorvonix.biz.order.impl.common.utils.ViewHolder;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.CallInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.ContactInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.widget.CallDialog;
import com.lorvonix.biz.order.impl.consignor.orderlist.widget.OrderImBadgeLayout;
import com.lorvonix.biz.order.impl.ltlworkbench.component.SpaceItemDecoration;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.lib_im_service.IChatHelpService;
import com.lorvonix.lib.lib_im_service.callback.OnCargoMsgUnreadCountChangeListener;
import com.lorvonix.lib.plugin.service.IPluginController;
import java.util.Map;

/**
 * Order list adapter for the consignor side. It binds the status header, operator row, IM and call
 * contact icons, freight tips and the fee summary line. Views are recycled, so every branch that
 * hides or changes a view has a matching branch that restores it.
 */
public class OrderListAdapterConsignor extends OrderListAdapter implements View.OnClickListener {


    /**
     * Unread-count listeners keyed by "userId&messageId". A second put with the same key replaces
     * the stored listener.
     */
    private Map<String, OnCargoMsgUnreadCountChangeListener> imMap;

    /**
     * A null contact hides the whole user info block and returns before any IM or call view is
     * touched.
     */
    private void setContactImPhoneRelatedForCommon(final View view, final ContactInfo contact, final long messageId, final String privacyPhoneScheme, final OrderListItem item) {
        final OrderImBadgeLayout mSingleImIv = ViewHolder.getView(view, R.id.order_single_contact_im_common_order);
        final ImageView callIconIv = ViewHolder.getView(view, R.id.order_single_contact_call_common_order);
        final RelativeLayout callContainerRl = ViewHolder.getView(view, R.id.rl_order_single_contact_call_common_order);

        if (contact == null) {
            ViewHolder.getView(view, R.id.userinfo_common_order).setVisibility(View.GONE);
            return;
        }
        // 缩放模式下保持拨号图标尺寸
        if (ScaleDisplayUtils.isScaled()) {
            ViewGroup.LayoutParams callContainerRlLayoutParams = callContainerRl.getLayoutParams();
            callContainerRlLayoutParams.width = ScaleDisplayUtils.keepSize(22);
            callContainerRlLayoutParams.height = ScaleDisplayUtils.keepSize(22);

            ViewGroup.LayoutParams callIconIvLayoutParams = callIconIv.getLayoutParams();
            callIconIvLayoutParams.width = ScaleDisplayUtils.keepSize(18);
            callIconIvLayoutParams.height = ScaleDisplayUtils.keepSize(18);
        }
        ViewHolder.getView(view, R.id.userinfo_common_order).setVisibility(View.VISIBLE);
        if (contact.isCanShowIm() && contact.getImInfo() != null) {
            mSingleImIv.setVisibility(View.VISIBLE);
            IChatHelpService iChatHelpService = ApiManager.getImpl(IChatHelpService.class);
            // Reads the initial unread count synchronously. It shows 0 when the chat service is
            // unavailable.
            mSingleImIv.setUnReadImMessage(iChatHelpService != null ? iChatHelpService.getCargoUnreadCount(contact.getImInfo().getUserId(), item.messageId) : 0);
            // Live unread updates need the IM plugin. If it is already loaded the listener
            // registers now; otherwise registration waits for the load to finish. A failed load
            // leaves the badge at its initial count.
            if (ApiManager.getImpl(IPluginController.class).hasLoadedPlugin("com.solnorix.phantom.plugin.ymm.im")) {
                listenerImMessage(contact, mSingleImIv, item);
            } else {
                ApiManager.getImpl(IPluginController.class).addOnPluginLoadListener(new IPluginController.OnPluginLoadListener() {
                    @Override
                    public void onLoadFinish(String id) {
                        if ("com.solnorix.phantom.plugin.ymm.im".equals(id)) {
                            // The load listener removes itself once the IM plugin id matches, so
                            // it registers the unread listener only once.
                            ApiManager.getImpl(IPluginController.class).removeOnPluginLoadListener(this);
                            listenerImMessage(contact, mSingleImIv, item);
                        }
                    }

                    @Override
                    public void onLoadFail(String id, String message) {

                    }
                });
                ApiManager.getImpl(IPluginController.class).loadPluginAsync("com.solnorix.phantom.plugin.ymm.im", null);
            }

            mSingleImIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The double-click guard is keyed by the clicked view's id.
                    if (mContactImListener != null && !FastClickUtil.isFastDoubleClick(view.getId())) {
                        mContactImListener.contactIm(contact, contact.getImInfo(), messageId, privacyPhoneScheme, item);
                    }
                }
            });
        } else {
            mSingleImIv.setVisibility(View.GONE);
        }
        // The call entry shows only when call info exists and phoneIconControl is exactly 0. Any
        // other value hides it.
        if (contact.getCallInfo() != null && contact.getCallInfo().phoneIconControl == 0) {
            callIconIv.setVisibility(View.VISIBLE);
            callContainerRl.setVisibility(View.VISIBLE);
            callContainerRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderListAdapterConsignor.access$2400(OrderListAdapterConsignor.this, v, contact, item, mCallListener, privacyPhoneScheme, messageId);
                }
            });
        } else {
            callIconIv.setVisibility(View.GONE);
            callContainerRl.setVisibility(View.GONE);
            // Clears the click handler so a recycled row cannot dial for a previous item.
            callContainerRl.setOnClickListener(null);
        }
    }

    /**
     * Does nothing when the contact, its IM info or the item is null, or when the chat service is
     * unavailable.
     */
    public void listenerImMessage(ContactInfo contact, OrderImBadgeLayout mSingleImIv, OrderListItem item) {
        if (contact == null || contact.getImInfo() == null || item == null) return;
        IChatHelpService iChatHelpService = ApiManager.getImpl(IChatHelpService.class);
        if (iChatHelpService == null) return;
        // For example, userId 42 and messageId 7 give the key "42&7".
        final String uniKey = contact.getImInfo().getUserId() + "&" + item.messageId;
        OnCargoMsgUnreadCountChangeListener listener = new OnCargoMsgUnreadCountChangeListener() {
            @Override
            public void onMsgUnreadCountChange(long userId, long cargoId, int unRead) {
                if (contact != null && contact.getImInfo() != null) {
                    // The badge updates only for callbacks about this contact's user and this
                    // item's cargo id.
                    if (userId == contact.getImInfo().getUserId() && item.messageId == cargoId) {
                        mSingleImIv.setUnReadImMessage(unRead);
                    }
                }
            }
        };

        imMap.put(uniKey, listener);
        iChatHelpService.registerCargoMsgUnreadCountListener(contact.getImInfo().getUserId(), item.messageId, listener);
    }

    private void bindStatusHeader(View holder, int position, OrderListItem item) {
        try {
            // Only clientTradeType 3 shows the status header. The timeline top margin is set in
            // both branches because a recycled row may carry the other layout. Other types return
            // early without setting status or time text.
            if (item.clientTradeType != 3) {
                ViewHolder.getView(holder, R.id.rl_statusHeader).setVisibility(View.GONE);
                // The cast assumes ll_timeLine sits in a LinearLayout. If it does not, the
                // exception is caught and the status text is left unbound.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ViewHolder.getView(holder, R.id.ll_timeLine).getLayoutParams();
                layoutParams.topMargin = dp2px(12);
                return;
            } else {
                ViewHolder.getView(holder, R.id.rl_statusHeader).setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ViewHolder.getView(holder, R.id.ll_timeLine).getLayoutParams();
                layoutParams.topMargin = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        final TextView statusTv = ViewHolder.getView(holder, R.id.tv_status);
        TextView headerTimeTv = ViewHolder.getView(holder, R.id.tv_header_time);

        // The status text color depends on which app client is running.
        statusTv.setTextColor(mContext.getResources().getColor(AppClientUtil.isYMMApp() ? R.color.order_list_item_button_text_primary_ymm : R.color.order_list_item_button_text_primary_hcb));

        statusTv.setText(getStatus(item));
        headerTimeTv.setText(TimeUtils.getTimeDisTincYear(item.createTime));
    }

    private void bindOperatorInfo(View holder, int position, final OrderListItem item) {
        // The operator row shows only for clientTradeType 3 with operator info present. Otherwise
        // it is hidden.
        if (item.clientTradeType == 3 && item.operatorsInfo != null) {
            ViewHolder.getView(holder, R.id.rl_operator).setVisibility(View.VISIBLE);
            final OrderListItem.OrderOperator orderOperatorInfo = item.operatorsInfo;
            TextView companyTv = ViewHolder.getView(holder, R.id.tv_operator_company);
            TextView operatorTv = ViewHolder.getView(holder, R.id.tv_operator_owner);
            final ImageView iconCall = ViewHolder.getView(holder, R.id.order_operator_call);

            companyTv.setText(orderOperatorInfo.operatorCompany);
            operatorTv.setText(orderOperatorInfo.operatorOwner);
            iconCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!FastClickUtil.isCanClick()) {
                        return;
                    }
                    CalllogDataModel.getSpecialLineCalllogDataResp(mContext, String.valueOf(item.messageId), item.driverUserId);

                    CallInfo callInfo = new CallInfo(item.orderId, item.userId, -1, false,
                            orderOperatorInfo.operatorPhone, orderOperatorInfo.operatorPhone, 0);

                    // The cast requires mContext to be an Activity.
                    CallDialog.show((Activity) mContext, callInfo);
                    YmmLogger.commonLog()
                            .page(getCurrentPageName())
                            .elementId("lcl_orderlist_call_btn")
                            .param("order_id", item.orderId)
                            .param("shipper_id", item.shipperUserId)
                            .param("order_source", item.clientTradeType)
                            .param("order_list", "1")
                            .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                            .tap()
                            .enqueue();
                }
            });
        } else {
            ViewHolder.getView(holder, R.id.rl_operator).setVisibility(View.GONE);
        }
    }

    /**
     * Same as bindOperatorInfo, but it targets the common-order layout's view ids.
     */
    private void bindOperatorInfoForCommon(View holder, int position, final OrderListItem item) {
        if (item.clientTradeType == 3 && item.operatorsInfo != null) {
            ViewHolder.getView(holder, R.id.rl_operator_common_order).setVisibility(View.VISIBLE);
            final OrderListItem.OrderOperator orderOperatorInfo = item.operatorsInfo;
            TextView companyTv = ViewHolder.getView(holder, R.id.tv_operator_company_common_order);
            TextView operatorTv = ViewHolder.getView(holder, R.id.tv_operator_owner_common_order);
            final ImageView iconCall = ViewHolder.getView(holder, R.id.order_operator_call_common_order);

            companyTv.setText(orderOperatorInfo.operatorCompany);
            operatorTv.setText(orderOperatorInfo.operatorOwner);
            iconCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!FastClickUtil.isCanClick()) {
                        return;
                    }
                    CalllogDataModel.getSpecialLineCalllogDataResp(mContext, String.valueOf(item.messageId), item.driverUserId);

                    CallInfo callInfo = new CallInfo(item.orderId, item.userId, -1, false,
                            orderOperatorInfo.operatorPhone, orderOperatorInfo.operatorPhone, 0);

                    CallDialog.show((Activity) mContext, callInfo);
                    YmmLogger.commonLog()
                            .page(getCurrentPageName())
                            .elementId("lcl_orderlist_call_btn")
                            .param("order_id", item.orderId)
                            .param("shipper_id", item.shipperUserId)
                            .param("order_source", item.clientTradeType)
                            .param("order_list", "1")
                            .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                            .tap()
                            .enqueue();
                }
            });
        } else {
            ViewHolder.getView(holder, R.id.rl_operator_common_order).setVisibility(View.GONE);
        }
    }

    private void bindFreightView(View holder, OrderListItem item) {
        TextView freightTv = ViewHolder.getView(holder, R.id.tv_actual_freight_amount_tag);
        TextView freightCountDown = ViewHolder.getView(holder, R.id.tv_count_down_tips);
        LinearLayout itemRoot = ViewHolder.getView(holder, R.id.ll_root);
        // Tip priority: the unpaid assign-order tip first, then the colored freight message, then
        // the plain freight message.
        if (!TextUtils.isEmpty(item.assignOrderUnpaidFreightTip)) {
            freightTv.setVisibility(View.VISIBLE);
            freightTv.setText(RichTextUtil.rich(item.assignOrderUnpaidFreightTip));
        } else if (!TextUtils.isEmpty(item.freightStatusColorMsg)) {
            freightTv.setVisibility(View.VISIBLE);
            freightTv.setText(RichTextUtil.rich(item.freightStatusColorMsg));
        } else if (!TextUtils.isEmpty(item.freightStatusMsg)) {
            freightTv.setVisibility(View.VISIBLE);
            freightTv.setText(RichTextUtil.rich(item.freightStatusMsg));
        } else {
            freightTv.setVisibility(View.GONE);
        }
        //支付倒计时
        if (!TextUtils.isEmpty(item.freightCountDownColorMsg)) {
            freightCountDown.setVisibility(View.VISIBLE);
            freightCountDown.setText(RichTextUtil.rich(item.freightCountDownColorMsg));
        } else {
            freightCountDown.setVisibility(View.GONE);
        }

        RecyclerView rvTips = ViewHolder.getView(holder, R.id.driver_item_rl_tips);
        if (item.orderListExtraTips != null && !item.orderListExtraTips.isEmpty()) {
            rvTips.setVisibility(View.VISIBLE);
            OrderListTipsAdapter orderListTipsAdapter = (OrderListTipsAdapter) rvTips.getAdapter();
            // The layout manager, adapter and spacing decoration are created only the first time
            // this RecyclerView is bound. This keeps decorations from stacking on rebind. The tip
            // data is replaced on every bind.
            if (orderListTipsAdapter == null) {
                rvTips.setLayoutManager(new LinearLayoutManager(mContext));
                orderListTipsAdapter = new OrderListTipsAdapter(mContext, item.orderListExtraTips);
                rvTips.setNestedScrollingEnabled(false);
                rvTips.setHasFixedSize(true);
                rvTips.addItemDecoration(new SpaceItemDecoration(CommonUiOperation.dip2px(mContext, 10)));

            }
            orderListTipsAdapter.setDataList(item.orderListExtraTips);
            rvTips.setAdapter(orderListTipsAdapter);
        } else {
            rvTips.setVisibility(View.GONE);
        }
        // A tinted background is used only for clientTradeType 14 with agency fee text. Every
        // other row is reset to white, because the view may be recycled.
        if (item.clientTradeType == 14 && !TextUtils.isEmpty(item.agencyFeeText)) {
            itemRoot.setBackgroundColor(Color.parseColor("#FFF7EF"));
        } else {
            itemRoot.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        showFee(holder, item);
    }


    /**
     * Joins the deposit, agency fee, freight, commission, cashback and tech fee texts. Each
     * non-empty part gets a trailing separator of four &nbsp; entities, and the result is rendered
     * as HTML.
     */
    private void showFee(View view, OrderListItem item) {
        TextView feeTv = ViewHolder.getView(view, R.id.tv_fee_total);
        String dePosit = TextUtils.isEmpty(item.depositText) ? "" : findMoneyAndSetHtmlColor(item.depositText) + "&nbsp;&nbsp;&nbsp;&nbsp;";
        // The agency fee part is included only for clientTradeType 14.
        String agencyFeeText = item.clientTradeType == 14 ? (TextUtils.isEmpty(item.agencyFeeText) ? "" : item.agencyFeeText + "&nbsp;&nbsp;&nbsp;&nbsp;") : "";
        String freight = "";
        if (!StringUtil.isEmpty(item.freightText)) {
            // Caches the colored freight string on the item, so later binds reuse it instead of
            // recomputing it.
            item.freightTextSpannal = TextUtils.isEmpty(item.freightTextSpannal) ? findMoneyAndSetHtmlColor(item.freightText) : item.freightTextSpannal;
            freight = item.freightTextSpannal + "&nbsp;&nbsp;&nbsp;&nbsp;";
        }

        String brokerCommission = TextUtils.isEmpty(item.shipperCommissionText) ? "" : item.shipperCommissionText + "&nbsp;&nbsp;&nbsp;&nbsp;";
        String cashBack = TextUtils.isEmpty(item.cashbackText) ? "" : item.cashbackText + "&nbsp;&nbsp;&nbsp;&nbsp;";
        String techFee = TextUtils.isEmpty(item.techServiceFeeText) ? "" : item.techServiceFeeText + "&nbsp;&nbsp;&nbsp;&nbsp;";
        String totalFee = dePosit + agencyFeeText + freight + brokerCommission + cashBack + techFee;
        TextView cancelFeeTv = ViewHolder.getView(view, R.id.tv_cancel_fee);
        // With no fee parts, the compensation line is hidden too, even if its text is set.
        if (TextUtils.isEmpty(totalFee)) {
            cancelFeeTv.setVisibility(View.GONE);
            feeTv.setVisibility(View.GONE);
        } else {
            feeTv.setVisibility(View.VISIBLE);
            // Only the last separator is stripped. The separators between parts stay as visible
            // gaps.
            String res = totalFee;
            // 去掉末尾的四个 &nbsp; 分隔符
            int listLength = totalFee.length() - 24;
            if (listLength > 0) {
                res = totalFee.substring(0, listLength);
            }
            feeTv.setText(Html.fromHtml(res));

            if (!TextUtils.isEmpty(item.shipperCompensationText)) {
                cancelFeeTv.setVisibility(View.VISIBLE);
                cancelFeeTv.setText(Html.fromHtml(item.shipperCompensationText));
            } else {
                cancelFeeTv.setVisibility(View.GONE);
            }

            if (item.shipperCompensationDialog != null) {
                Drawable drawableRight = mContext.getResources().getDrawable(R.drawable.icon_question_mark_pending);
                // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to
                // 10dp square first.
                drawableRight.setBounds(0, 0, DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 10));
                cancelFeeTv.setCompoundDrawables(null, null, drawableRight, null);
                cancelFeeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!CustomFastClickUtil.isCanClick()) {
                            return;
                        }
                        com.lorvonix.biz.order.impl.common.tab.utils.CommonUiOperation.showNoticeDialog(item.shipperCompensationDialog, mContext);
                    }
                });
            } else {

                // Removes the question-mark icon and the click handler, so a recycled row does not
                // open another item's dialog.
                cancelFeeTv.setCompoundDrawables(null, null, null, null);
                cancelFeeTv.setOnClickListener(null);
            }
        }
    }

}
