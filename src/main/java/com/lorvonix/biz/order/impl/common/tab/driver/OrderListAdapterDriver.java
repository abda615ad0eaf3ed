/*
 * Binds one driver order row per getView call. It reuses or inflates the row, resets the parts a
 * recycled row may still show, then fills the time line, the shipper contact, the freight, the
 * inherited sections and the bottom buttons. The buttons come from a single ordered list built
 * from the item's fixed button fields and its server list, and only the tail of that list appears
 * in the row. Each tap reaches the list through notifyBtnClick and may then go on to
 * runButtonData; buttons without a positive id go to the inherited short-distance binding. Each
 * bind that shows an IM badge registers a listener with the chat service and records it in imMap.
 */
package com.lorvonix.biz.order.impl.common.tab.driver;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderListButtonData;
import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.OrderListRefreshEventWithOrderId;
import com.lorvonix.biz.order.impl.common.tab.common.OnContentViewClickListener;
import com.lorvonix.biz.order.impl.common.tab.common.OrderListAdapter;
import com.lorvonix.biz.order.impl.common.tab.driver.adapter.OrderListTipsAdapter;
import com.lorvonix.biz.order.impl.common.tab.model.ButtonInfo;
import com.lorvonix.biz.order.impl.common.tab.view.DrawableCreateHelper;
import com.lorvonix.biz.order.impl.common.tab.view.LtlTimeLineContainer;
import com.lorvonix.biz.order.impl.common.tab.view.TimeLineContainer;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.biz.order.impl.common.utils.ViewHolder;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.ContactInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.widget.OrderContactAvatarLayout;
import com.lorvonix.biz.order.impl.consignor.orderlist.widget.OrderImBadgeLayout;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatHelpService;
import com.lorvonix.lib.lib_im_service.callback.OnCargoMsgUnreadCountChangeListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The driver's order list rows: status, route, the shipper as contact with IM and call, freight,
 * and the order's buttons. Buttons with a local id are reported to the list's
 * ItemBtnClickListener; the list pays, posts the waybill note and opens the merged protocol itself,
 * the other buttons then run their own button data.
 */
public class OrderListAdapterDriver extends OrderListAdapter {
    /** Ids whose action the list fragment runs in onItemBtnClick. */
    private static final List<Integer> LIST_ACTION_IDS = Arrays.asList(R.id.tv_pay, R.id.tv_nextStatus, R.id.tv_protocol_merge);
    /**
     * Besides cutting off the row, this constant is passed twice to bindActivityEntrance, so
     * changing it also changes what that method receives.
     */
    private static final int MAX_SHOW_BTN_NUM = 3;

    /**
     * One helper shared by every row and handed to whichever time-line container the row uses.
     */
    private final DrawableCreateHelper mTimeLineDrawableHelper = new DrawableCreateHelper();
    /**
     * Listeners added by listenerImMessage, keyed by shipper user id and cargo id. This class only
     * puts entries, and getImMap returns the live map itself.
     */
    private final Map<String, OnCargoMsgUnreadCountChangeListener> imMap = new HashMap<>();
    /**
     * May be null, in which case getView sets no row click listener.
     */
    private final OnContentViewClickListener onItemClickBack;
    /**
     * Read on every bind and in excuteNativeAction, so a change takes effect the next time a row
     * is bound or a call button is tapped.
     */
    private boolean isShowIm;

    /**
     * Everything except the row click callback is passed to the superclass.
     */
    public OrderListAdapterDriver(Context context, Fragment fragment, TradeOrderCallback callback, String pageName, int orderType, OnContentViewClickListener onItemClickBack) {
        super(context, fragment, callback, pageName, orderType);
        this.onItemClickBack = onItemClickBack;
    }

    public void setShowIm(boolean showIm) {
        isShowIm = showIm;
    }

    public Map<String, OnCargoMsgUnreadCountChangeListener> getImMap() {
        return imMap;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a recycled row of the same layout. For that reason, every part
        // below sets its visibility and text explicitly instead of relying on the layout's
        // defaults.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.carriage_order_item_tab, parent, false);
        }
        // Set again on each bind because the listener captures position; a recycled row would
        // otherwise report the position it was first bound for.
        if (onItemClickBack != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id passed is the row view's own view id, not an order id.
                    onItemClickBack.onClick(v, position, v.getId());
                }
            });
        }
        OrderListItem item = getItem(position);
        // Keeps the bound item on the row view under R.id.ll_order_item, so code holding only the
        // view can get the item back.
        convertView.setTag(R.id.ll_order_item, item);
        ViewHolder.getView(convertView, R.id.fl_userInfo).setVisibility(View.GONE);
        ViewHolder.getView(convertView, R.id.rl_statusHeader).setVisibility(View.GONE);
        ViewHolder.getView(convertView, R.id.short_distance_status).setVisibility(View.GONE);
        ViewHolder.getView(convertView, R.id.include_common_order).setVisibility(View.VISIBLE);
        ViewHolder.getView(convertView, R.id.ll_order_status_desc).setVisibility(View.VISIBLE);
        TextView tvStatus = ViewHolder.getView(convertView, R.id.tv_order_status_desc);
        // orderStatusText wins when it is non-empty. For example, an empty orderStatusText with
        // curStatusDes set shows curStatusDes, and when both are empty the view is hidden.
        String status = !TextUtils.isEmpty(item.orderStatusText) ? item.orderStatusText : item.curStatusDes;
        tvStatus.setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
        tvStatus.setText(TextUtils.isEmpty(status) ? "" : RichTextUtil.rich(status));

        // bindShotDistance, bindHighQualityOrderLogo and refreshFreightAndOperateView are
        // inherited; the refresh runs last, after the freight texts and buttons of this bind are
        // in place.
        setUpTimeLine(convertView, item);
        bindContact(convertView, item);
        bindFreight(convertView, item);
        bindShotDistance(convertView, item, position);
        bindHighQualityOrderLogo(convertView, item);
        bindBottomButtons(convertView, item, position);
        refreshFreightAndOperateView(convertView);
        return convertView;
    }

    private void setUpTimeLine(View convertView, OrderListItem item) {
        LtlTimeLineContainer ltlTimeLineContainer = ViewHolder.getView(convertView, R.id.ltl_time_line_container);
        TimeLineContainer timeLineContainer = ViewHolder.getView(convertView, R.id.time_line_container);
        // Trade type 13 draws the loading, unloading and via-count infos in the Ltl container, and
        // every other type draws getTotalLoadInfoList in the plain one. Both branches set the
        // visibility of both containers, because a recycled row may have shown the other one.
        if (item.clientTradeType == 13) {
            ltlTimeLineContainer.setVisibility(View.VISIBLE);
            timeLineContainer.setVisibility(View.GONE);
            // The 75dp placeholder width is converted to pixels for the current context before
            // being set.
            ltlTimeLineContainer.setPlaceHolderWidth(ScreenUtils.dp2px(mContext, 75));
            ltlTimeLineContainer.setHelper(mTimeLineDrawableHelper);
            ltlTimeLineContainer.setLoadInfoList(item.loadingInfos, item.unLoadingInfos, item.viaCountInfo).start();
        } else {
            ltlTimeLineContainer.setVisibility(View.GONE);
            timeLineContainer.setVisibility(View.VISIBLE);
            timeLineContainer.setPlaceHolderWidth(ScreenUtils.dp2px(mContext, 75));
            timeLineContainer.setHideLoadTag(false);
            timeLineContainer.setClientTradeType(item.clientTradeType);
            timeLineContainer.setHelper(mTimeLineDrawableHelper);
            timeLineContainer.setLoadInfoList(item.getTotalLoadInfoList()).start();
        }
        TextView tvPromiseArriveTime = ViewHolder.getView(convertView, R.id.tv_promise_arrive_time);
        boolean hasPromise = !TextUtils.isEmpty(item.promiseArriveTime);
        tvPromiseArriveTime.setVisibility(hasPromise ? View.VISIBLE : View.GONE);
        tvPromiseArriveTime.setText(hasPromise ? RichTextUtil.rich(item.promiseArriveTime) : "");
        TextView tvShipperInf = ViewHolder.getView(convertView, R.id.tv_shipper_inf);
        tvShipperInf.setVisibility(TextUtils.isEmpty(item.shipperNameText) ? View.GONE : View.VISIBLE);
        tvShipperInf.setText(TextUtils.isEmpty(item.shipperNameText) ? "" : RichTextUtil.rich(item.shipperNameText));
    }

    /**
     * The driver's contact is the shipper, with contact type 4.
     */
    private void bindContact(View view, final OrderListItem item) {
        // Called on every bind, with the current isShowIm, before item.shipperInfo is read.
        item.buildConsignorContactsInfo(isShowIm);
        final ContactInfo contact = item.shipperInfo;
        View userInfo = ViewHolder.getView(view, R.id.userinfo_common_order);
        // Without a contact the whole user block is hidden, and nothing else inside it is rebound.
        if (contact == null) {
            userInfo.setVisibility(View.GONE);
            return;
        }
        userInfo.setVisibility(View.VISIBLE);
        OrderContactAvatarLayout avatarLayout = ViewHolder.getView(view, R.id.order_list_avatar_common_order);
        // The avatar shows only when there is a picture string, which ConfigUtil turns into a
        // file-server URL; its click listener is set in either case.
        if (!TextUtils.isEmpty(contact.getPictureStr())) {
            avatarLayout.setVisibility(View.VISIBLE);
            avatarLayout.bindAvatar(ConfigUtil.getFileServerUrl(contact.getPictureStr()));
        } else {
            avatarLayout.setVisibility(View.GONE);
        }
        avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCanClick drops repeated taps before the profile opens with the contact's
                // detail URL and type.
                if (FastClickUtil.isCanClick()) {
                    new UserProfileClickListener(contact).viewUserDetail(contact.getContactDetailUrl(), contact.getType());
                }
            }
        });
        TextView tvName = ViewHolder.getView(view, R.id.tv_shipper_name_common_order);
        // A null name is shown as an empty string.
        tvName.setText(contact.getName() == null ? "" : contact.getName());
        // The logo list, the car info and its divider are always hidden in these rows.
        ViewHolder.getView(view, R.id.ll_logos_list_common_order).setVisibility(View.GONE);
        ViewHolder.getView(view, R.id.tv_carinfo_logo_common_order).setVisibility(View.GONE);
        ViewHolder.getView(view, R.id.view_car_inf_divide).setVisibility(View.GONE);
        TextView cargoInfo = ViewHolder.getView(view, R.id.tv_cargoinfo_logo_common_order);
        cargoInfo.setVisibility(TextUtils.isEmpty(item.requiredTruckInfo) ? View.GONE : View.VISIBLE);
        cargoInfo.setText(item.requiredTruckInfo);
        View vehicleNum = ViewHolder.getView(view, R.id.ll_vehicle_num);
        vehicleNum.setVisibility(TextUtils.isEmpty(item.vehicleNum) ? View.GONE : View.VISIBLE);
        ((TextView) ViewHolder.getView(view, R.id.tv_vehicle_num)).setText(item.vehicleNum);

        final OrderImBadgeLayout imView = ViewHolder.getView(view, R.id.order_single_contact_im_common_order);
        // The badge needs both the contact's show-IM flag and its IM info. When no
        // IChatHelpService is available the unread count falls back to 0, and listenerImMessage
        // registers nothing.
        if (contact.isCanShowIm() && contact.getImInfo() != null) {
            imView.setVisibility(View.VISIBLE);
            IChatHelpService chatHelpService = ApiManager.getImpl(IChatHelpService.class);
            imView.setUnReadImMessage(chatHelpService != null ? chatHelpService.getCargoUnreadCount(contact.getImInfo().getUserId(), item.messageId) : 0);
            listenerImMessage(contact, imView, item);
            imView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap reaches mContactImListener only when one is set and
                    // isFastDoubleClick does not flag this view id as a repeat.
                    if (mContactImListener != null && !FastClickUtil.isFastDoubleClick(v.getId())) {
                        mContactImListener.contactIm(contact, contact.getImInfo(), item.messageId, item.privacyPhoneScheme, item);
                    }
                }
            });
        } else {
            imView.setVisibility(View.GONE);
        }
        View callView = ViewHolder.getView(view, R.id.rl_order_single_contact_call_common_order);
        // The call entry shows only for call info whose phoneIconControl is 0. When hidden, its
        // listener is also cleared, so a recycled row keeps no old handler.
        if (contact.getCallInfo() != null && contact.getCallInfo().phoneIconControl == 0) {
            callView.setVisibility(View.VISIBLE);
            callView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallTipsDialog(v, contact, item, mCallListener, item.privacyPhoneScheme, item.messageId);
                }
            });
        } else {
            callView.setVisibility(View.GONE);
            callView.setOnClickListener(null);
        }
    }

    /**
     * Keeps the badge of this row's shipper and cargo up to date. The key is "userId&cargoId", as
     * the list reads it when unregistering.
     */
    private void listenerImMessage(final ContactInfo contact, final OrderImBadgeLayout imView, final OrderListItem item) {
        IChatHelpService chatHelpService = ApiManager.getImpl(IChatHelpService.class);
        // With no chat service, no listener is registered and imMap stays unchanged.
        if (chatHelpService == null) {
            return;
        }
        final long userId = contact.getImInfo().getUserId();
        OnCargoMsgUnreadCountChangeListener listener = new OnCargoMsgUnreadCountChangeListener() {
            @Override
            public void onMsgUnreadCountChange(long changedUserId, long cargoId, int unRead) {
                // Updates are filtered to this row's shipper and cargo; item.messageId is read
                // when an update arrives, not when the listener was made.
                if (changedUserId == userId && cargoId == item.messageId) {
                    imView.setUnReadImMessage(unRead);
                }
            }
        };
        // For userId 1001 and messageId 55 the key is "1001&55"; a later bind of the same pair
        // replaces that map entry.
        imMap.put(userId + "&" + item.messageId, listener);
        chatHelpService.registerCargoMsgUnreadCountListener(userId, item.messageId, listener);
    }

    private void bindFreight(View view, OrderListItem item) {
        TextView freightTv = ViewHolder.getView(view, R.id.tv_actual_freight_amount_tag);
        // The coloured freight status message is preferred over the plain one, and rich text is
        // built from whichever is used.
        String freightMsg = !TextUtils.isEmpty(item.freightStatusColorMsg) ? item.freightStatusColorMsg : item.freightStatusMsg;
        freightTv.setVisibility(TextUtils.isEmpty(freightMsg) ? View.GONE : View.VISIBLE);
        freightTv.setText(TextUtils.isEmpty(freightMsg) ? "" : RichTextUtil.rich(freightMsg));
        TextView countDown = ViewHolder.getView(view, R.id.tv_count_down_tips);
        countDown.setVisibility(TextUtils.isEmpty(item.freightCountDownColorMsg) ? View.GONE : View.VISIBLE);
        countDown.setText(TextUtils.isEmpty(item.freightCountDownColorMsg) ? "" : RichTextUtil.rich(item.freightCountDownColorMsg));
        TextView feeTv = ViewHolder.getView(view, R.id.tv_fee_total);
        feeTv.setVisibility(TextUtils.isEmpty(item.freightText) ? View.GONE : View.VISIBLE);
        // freightText goes through the inherited findMoneyAndSetHtmlColor and is then parsed as
        // HTML.
        feeTv.setText(TextUtils.isEmpty(item.freightText) ? "" : Html.fromHtml(findMoneyAndSetHtmlColor(item.freightText)));
        // The cancel fee is always hidden in these rows.
        ViewHolder.getView(view, R.id.tv_cancel_fee).setVisibility(View.GONE);

        RecyclerView rvTips = ViewHolder.getView(view, R.id.driver_item_rl_tips);
        if (item.orderListExtraTips != null && !item.orderListExtraTips.isEmpty()) {
            rvTips.setVisibility(View.VISIBLE);
            // The tips adapter is made once per row view. The first bind sets the layout manager,
            // turns off nested scrolling and attaches the adapter; later binds of a recycled row
            // only swap its list through setDataList. The cast relies on the adapter having been
            // set here.
            OrderListTipsAdapter tipsAdapter = (OrderListTipsAdapter) rvTips.getAdapter();
            if (tipsAdapter == null) {
                rvTips.setLayoutManager(new LinearLayoutManager(mContext));
                rvTips.setNestedScrollingEnabled(false);
                rvTips.setAdapter(new OrderListTipsAdapter(mContext, item.orderListExtraTips));
            } else {
                tipsAdapter.setDataList(item.orderListExtraTips);
            }
        } else {
            rvTips.setVisibility(View.GONE);
        }
    }

    /**
     * The last MAX_SHOW_BTN_NUM buttons are shown in the row, the others in the "more" pop-up.
     */
    private void bindBottomButtons(View view, OrderListItem item, int position) {
        LinearLayout holder = ViewHolder.getView(view, R.id.operate_btn_holder);
        // The holder is emptied and the pop-up entry hidden first, because a recycled row still
        // holds the previous order's buttons.
        holder.removeAllViews();
        ViewHolder.getView(view, R.id.ll_button_bottom_pop).setVisibility(View.GONE);
        List<ButtonInfo> bottomList = new ArrayList<>();
        // Order matters: only the tail of bottomList is shown in the row, so entries added later
        // win a slot. The deposit payment button is added last, so whenever present it always
        // falls within the shown range.
        addButton(bottomList, item.distributionOrderBtn, R.id.tv_distribution_order);
        addButton(bottomList, item.waybillLoanOrderBtn, R.id.tv_waybill);
        addButton(bottomList, item.receiptMailBtn, R.id.tv_receipt);
        addButton(bottomList, item.awardClickBtn, R.id.tv_activity);
        addButton(bottomList, item.refuseButton, R.id.tv_refuse);
        addButton(bottomList, item.openNavigation, R.id.tv_navigation);
        addButton(bottomList, item.commentBtn, R.id.tv_cmt);
        // Server-sent buttons are added as they are, keeping whatever resId they already carry.
        if (CollectionUtil.isNotEmpty(item.orderButtonList)) {
            bottomList.addAll(item.orderButtonList);
        }
        // addButtonData wraps bare button data. The entries given -1 take the short-distance path
        // in processButtonAction, since their resId is not positive.
        addButtonData(bottomList, item.codeReceitButton, R.id.tv_codeReceiptButton);
        addButtonData(bottomList, item.sureArriveLoadAddress, R.id.tv_reach_loaded_place);
        addButtonData(bottomList, item.confirmLoadingButton, -1);
        addButtonData(bottomList, item.startOffButton, -1);
        addButtonData(bottomList, item.sureArriveUnLoadAddress, R.id.tv_reach_unloaded_place);
        addButtonData(bottomList, item.sureUnloadingButton, -1);
        addButtonData(bottomList, item.sureReceiptButton, -1);
        // Added only with a description and a status code above 0.
        if (!TextUtils.isEmpty(item.nextStatusDes) && item.nextStatusCode > 0) {
            ButtonInfo next = new ButtonInfo(true, false, item.nextStatusDes, "", "", 3, "", "", false, "", null);
            next.resId = R.id.tv_nextStatus;
            bottomList.add(next);
        }
        // Added only when its info says to show it. Its id, like the next-status id, is in
        // LIST_ACTION_IDS, so a tap on it only reaches notifyBtnClick.
        if (item.mergeProtocolBtnInfo != null && item.mergeProtocolBtnInfo.isShow()) {
            ButtonInfo merge = new ButtonInfo(true, true, item.mergeProtocolBtnInfo.getButtonDesc(), "", "", 3, "", "", false, "", null);
            merge.resId = R.id.tv_protocol_merge;
            bottomList.add(merge);
        }
        addButton(bottomList, item.payDepositToShipper, R.id.tv_pay);

        // For six buttons, start is 3 and indices 3 to 5 are shown. For two buttons, start is
        // max(0, -1) = 0 and both are shown.
        int start = Math.max(0, bottomList.size() - MAX_SHOW_BTN_NUM);
        for (int i = start; i < bottomList.size(); i++) {
            ButtonInfo buttonInfo = bottomList.get(i);
            TextView button = createBtn(buttonInfo, false);
            // A button for which createBtn returns null is skipped, and no earlier entry takes its
            // place.
            if (button == null) {
                continue;
            }
            // Only positive ids become the view id, so buttons with -1 keep their default id.
            if (buttonInfo.resId > 0) {
                button.setId(buttonInfo.resId);
            }
            processButtonAction(view, item, position, button, buttonInfo, bottomList);
            holder.addView(button);
        }
        // The full list goes to the inherited bindActivityEntrance, including the entries before
        // start that are not in the row.
        bindActivityEntrance(bottomList, MAX_SHOW_BTN_NUM, MAX_SHOW_BTN_NUM, view, item, position);
    }

    private static void addButton(List<ButtonInfo> list, ButtonInfo button, int resId) {
        // Buttons without buttonData are dropped. The passed ButtonInfo itself is changed, so the
        // item's own object keeps this resId afterwards.
        if (button != null && button.buttonData != null) {
            button.resId = resId;
            list.add(button);
        }
    }

    private static void addButtonData(List<ButtonInfo> list, OrderListButtonData data, int resId) {
        // Null data adds nothing; otherwise a new ButtonInfo with empty button type and element id
        // holds the data.
        if (data != null) {
            ButtonInfo buttonInfo = new ButtonInfo();
            buttonInfo.resId = resId;
            buttonInfo.buttonType = "";
            buttonInfo.buttonElementId = "";
            buttonInfo.buttonData = data;
            list.add(buttonInfo);
        }
    }

    @Override
    protected void processButtonAction(View convertView, final OrderListItem item, final int position, final TextView btn, final ButtonInfo buttonInfo, List<ButtonInfo> bottomBtnList) {
        // A resId of 0 or less, such as the -1 from addButtonData, is handed to the inherited
        // bindShortDistanceButton and gets no listener here.
        if (buttonInfo.resId <= 0) {
            bindShortDistanceButton(btn, buttonInfo, item, position);
            return;
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is told first, for every id. For example, a tap on tv_waybill both
                // notifies and runs the button data, while a tap on tv_pay only notifies.
                notifyBtnClick(buttonInfo.resId, position, item);
                if (!LIST_ACTION_IDS.contains(buttonInfo.resId)) {
                    runButtonData(btn, buttonInfo, item, position);
                }
            }
        });
    }

    /**
     * Type 1 opens the action and refreshes the order on return, 2 shows the dialog, 3 runs the
     * native action and 5 shows the toast.
     */
    private void runButtonData(TextView btn, ButtonInfo buttonInfo, final OrderListItem item, int position) {
        OrderListButtonData data = buttonInfo.buttonData;
        // Without button data nothing runs.
        if (data == null) {
            return;
        }
        // Any type other than 1, 2, 3 and 5 does nothing.
        if (data.getType() == 1) {
            openSchemeForResult(mFragment, data.getAction(), new CallUserBack() {
                @Override
                public void onCallSuccess(Intent intent) {
                    // Only a successful return posts a refresh event carrying this order's id on
                    // the default EventBus.
                    EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(item.orderId));
                }
            }, REQUEST_CODE_REFRESH_WITH_ID);
        } else if (data.getType() == 2) {
            excuteDialogAction(btn, buttonInfo, item, position);
        } else if (data.getType() == 3) {
            excuteNativeAction(btn, buttonInfo, item, position);
        } else if (data.getType() == 5) {
            // Shows the data's toastText for a short time.
            Toast.makeText(mContext, data.toastText, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Native buttons of the driver list: calling the shipper, and buying the order's transaction
     * insurance. Other types have no native action here.
     */
    @Override
    protected void excuteNativeAction(TextView view, ButtonInfo info, OrderListItem item, int position) {
        // The call branch needs item.shipperInfo to be non-null; it then rebuilds the contact info
        // with the current isShowIm before calling the shipper through the inherited callHim.
        if ("callUserButton".equals(info.buttonType) && item.shipperInfo != null) {
            item.buildConsignorContactsInfo(isShowIm);
            callHim(view, item.shipperInfo, item, mCallListener, item.privacyPhoneScheme, item.messageId);
        } else if ("buyOrderTransactionInsure".equals(info.buttonType)) {
            executeBuyOrderTransactionInsure(item);
        }
    }
}
