/*
 * Shows a driver's order list in a workbench tab: onRequest fetches each page with a blocking
 * network call, and an OrderListAdapterDriver binds the rows and calls back into this fragment for
 * button taps, IM contact and waybill status posts. When the main tab shows the roam car workbench
 * (checked in onCreateView) and the order type is 6, the fragment adds a header with a notice
 * strip and a MessageView. In that mode it also runs its own empty-view logic and rebuilds the
 * header 200 ms after a page load ends or a header event arrives. Taps are logged through
 * YmmLogger before the code routes to detail pages, payment, protocol links or chat. Results from
 * launched screens come back through onActivityResult, which refreshes one row, hands the result
 * to the host order service, or passes it to the adapter.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.workbench;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.fentadex.logistics.common.uis.widgets.ptr.view.XListView;
import com.lorvonix.biz.host.api.HostOrderService;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderCountResp;
import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.OrderListResp;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.common.tab.base.ConfigableFastClickUtil;
import com.lorvonix.biz.order.impl.common.tab.common.OnContentViewClickListener;
import com.lorvonix.biz.order.impl.common.tab.common.OrderListFragment;
import com.lorvonix.biz.order.impl.common.tab.driver.OrderListAdapterDriver;
import com.lorvonix.biz.order.impl.common.tab.model.SearchOrderListRequest;
import com.lorvonix.biz.order.impl.common.tab.view.MessageView;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.TradeImageUtil;
import com.lorvonix.biz.order.impl.consignor.OrderService;
import com.lorvonix.biz.order.impl.consignor.orderlist.listeners.IContactImListener;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.ContactInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.ImInfo;
import com.lorvonix.biz.order.impl.driver.DriverOrderBiz;
import com.lorvonix.biz.order.impl.driver.OkOrderService;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.IWaybillNoteView;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.WaybillNotePresenter;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.RoamService;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.intent.PluginIntentHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.data.ChatEntrance;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.privacy.service.CommonCallBack;
import com.lorvonix.lib.privacy.service.PrivacyAuthService;
import com.lorvonix.lib.privacy.service.model.CallBackReason;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkbenchOrderListFragmentDriver extends OrderListFragment<OrderListResp, OrderListAdapterDriver>
        implements SimpleListAdapter.ItemBtnClickListener<OrderListItem>, IContactImListener, IWaybillNoteView {

    /**
     * Static, so it is shared by every instance; checkOrderPosition only ever sets it to true, and
     * nothing in this class sets it back to false.
     */
    public static boolean hasDistributionOrder = false;

    private ImageView ivNoticePic;
    private TextView tvNoticeText;
    private TextView tvNoticeEdit;
    private LinearLayout llTakingOrder;
    private TextView tvPendingDealOrderTitle;
    private MessageView messageView;
    /**
     * Bound to the main looper so the delayed header rebuild touches views on the UI thread, even
     * when the trigger came from another thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in onCreateView before the base view is built; together with mOrderType == 6 it decides
     * every roam-workbench branch below (header, empty view, refresh event, message refresh).
     */
    private boolean isRoamCarDriver;
    /**
     * Makes the post-deposit permission prompt run at most once per fragment instance; it is
     * cleared only after a prompt attempt made while the fragment is visible.
     */
    private boolean isFirstShow = true;
    /**
     * Created in afterViewCreated with this fragment as its view; onStop and onDestroy pass the
     * lifecycle on to it.
     */
    private WaybillNotePresenter waybillNotePresenter;

    /**
     * Stores order type, filter, request source and page name in the argument Bundle under fixed
     * string keys; whatever reads these arguments must use the same key names.
     */
    public static WorkbenchOrderListFragmentDriver getInstance(int orderType, int filterType, int reqSource, String pageName) {
        Bundle args = new Bundle();
        args.putInt("OrderType", orderType);
        args.putInt("OrderTypeFilter", filterType);
        args.putInt("OrderReqSource", reqSource);
        args.putString("pageName", pageName);
        WorkbenchOrderListFragmentDriver fragment = new WorkbenchOrderListFragmentDriver();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores only the filter and page name, so the order type, request source and search keys are
     * absent from the Bundle and any reader falls back to its default.
     */
    public static WorkbenchOrderListFragmentDriver getInstance(int filterType, String pageName) {
        Bundle args = new Bundle();
        args.putInt("OrderTypeFilter", filterType);
        args.putString("pageName", pageName);
        WorkbenchOrderListFragmentDriver fragment = new WorkbenchOrderListFragmentDriver();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Search variant: besides type, filter and page name it stores the search flags, keyword,
     * start/end time and open source, all under the keys that the other factories leave unset.
     */
    public static WorkbenchOrderListFragmentDriver getInstance(int orderType, int filterType,
                                                               boolean useSearchService,
                                                               String searchPageName,
                                                               boolean onlySearchInTransit,
                                                               String keywords,
                                                               long startTime,
                                                               long endTime, int openSource) {
        Bundle args = new Bundle();
        args.putInt("OrderType", orderType);
        args.putInt("OrderTypeFilter", filterType);
        args.putString("pageName", searchPageName);
        args.putBoolean("only_search_in_transit", onlySearchInTransit);
        args.putString("search_keyword", keywords);
        args.putBoolean("use_search_service", useSearchService);
        args.putLong("start_time", startTime);
        args.putLong("end_time", endTime);
        args.putInt("open_source", openSource);
        WorkbenchOrderListFragmentDriver fragment = new WorkbenchOrderListFragmentDriver();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Runs after the base class has built the view, then creates the waybill presenter and starts
     * the asynchronous distribution-order count check using mActivity as the context.
     */
    @Override
    public void afterViewCreated(View root, LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.afterViewCreated(root, inflater, parent, savedInstanceState);
        waybillNotePresenter = new WaybillNotePresenter(getContext(), this);
        checkOrderPosition(mActivity);
    }

    /**
     * Builds the list adapter with divider height 0 and registers this fragment as its call, IM
     * and item-button listener, so all row actions end up in the methods below.
     */
    @Override
    protected OrderListAdapterDriver onCreateDataAdapter() {
        getXListView().setDividerHeight(0);
        OrderListAdapterDriver adapter = new OrderListAdapterDriver(getOutterContext(),
                this,
                this,
                PAGE_NAME,
                mOrderType,
                new OnContentViewClickListener() {
                    @Override
                    public void onClick(View view, int position, long id) {
                        // Content-area taps are sent through the list's own item-click path, so
                        // they reach onItemClick with the same throttle and header-offset handling
                        // as a plain row tap.
                        getXListView().performItemClick(view, position, id);
                    }
                });
        adapter.setCallListener(this);
        adapter.setContactImListener(this);
        adapter.setItemBtnClickListener(this);
        return adapter;
    }

    /**
     * Forwards onStop to the presenter, which afterViewCreated created for this fragment.
     */
    @Override
    public void onStop() {
        super.onStop();
        waybillNotePresenter.onStop();
    }

    /**
     * The null check covers a fragment destroyed before afterViewCreated created the presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (waybillNotePresenter != null) {
            waybillNotePresenter.destroy();
        }
    }

    /**
     * Loads one page synchronously through call.execute(), so it must not run on the main thread;
     * returns the response body, or null when the body is missing or an IOException occurs.
     */
    @Override
    protected OrderListResp onRequest(int what, OrderListItem firstItem, OrderListItem lastItem) {
        // Runs on every request, including load-more pages, before any network work starts.
        notifyParentRefresh();
        OkOrderService orderService = DriverOrderBiz.getHttpService();

        SearchOrderListRequest request = new SearchOrderListRequest();
        // before takes mStart; after takes mEnd only when it is not earlier than mStart, otherwise
        // the fixed upper bound, e.g. mStart = 1000 and mEnd = 500 gives after = 4746158035000.
        request.before = mStart;
        request.after = mEnd >= mStart ? mEnd : 4746158035000L;
        // Loading more pages continues after the last loaded item
        if (what == 2 && lastItem != null) {
            request.after = lastItem.createTime;
        }
        // Each request asks for 10 orders.
        request.count = 10;
        request.orderType = mOrderType;
        request.type = mOrderTypeFilter;
        request.reqSource = mReqSource;
        Ymmlog.i("OrderListFragment", "onRequest:" + request);
        Call<OrderListResp> call;
        // The search service path also sends the keyword; every other request goes through
        // RoamService.
        if (mUseSearchService) {
            request.key = mSearchKeyword;
            request.orderType = mOrderType;
            call = orderService.getSearchOrderList(request);
        } else {
            RoamService driverExportService = ServiceManager.getService(RoamService.class);
            call = driverExportService.getOrderList(request);
        }
        try {
            Response response = call.execute();
            // A non-successful response is only reported; the code still reads the body and
            // returns it when it is present.
            if (!response.isSuccessful()) {  //不成功
                reportPageLoadException(response.message(), "order_list_driver");
            }
            OrderListResp orderListResp = (OrderListResp) response.body();
            if (response != null && orderListResp != null) {
                // The flag from each response is kept in the inherited field and pushed to the
                // adapter, so IM buttons follow the most recently loaded page.
                instantMsgFlag = orderListResp.instantMsgFlag;
                if (getDataAdapter() != null) {
                    ((OrderListAdapterDriver) getDataAdapter()).setShowIm(instantMsgFlag);
                }
                return orderListResp;
            }
        } catch (IOException e) {
            e.printStackTrace();
            reportPageLoadException(Log.getStackTraceString(e), "order_list_driver");
        }
        return null;
    }

    /**
     * Asks for order counts asynchronously and sets the static flag when the distribution count is
     * non-zero; errors are ignored, so the flag keeps its previous value.
     */
    private void checkOrderPosition(final Context context) {
        ServiceManager.getService(OrderService.class).getOrderCount(new EmptyRequest()).enqueue(context, new YmmBizCallback<OrderCountResp>(context) {
            @Override
            public void onBizSuccess(OrderCountResp resp) {
                if (resp != null && resp.info != null && resp.info.distributionOrderCount != 0) {
                    hasDistributionOrder = true;
                }
            }
            @Override
            public void onError(Call<OrderCountResp> call, ErrorInfo error) {
            }
        });

    }

    /**
     * Throttled through FastClickUtil; it remembers the tapped order in mLastItemPosition, then
     * branches on the view id of the button pressed.
     */
    @Override
    public void onItemBtnClick(long id, int position, final OrderListItem item) {
        if (!FastClickUtil.isCanClick()) {
            return;
        }
        mLastItemPosition = item.orderId;
        Ymmlog.i("OrderListFragment", "onItemBtnClick:" + item.orderId);
        if (id == R.id.tv_cmt) {
            reportComment(item.orderId, position);
        } else if (id == R.id.tv_pay) {
            reportBargain(item.orderId, position);
            // A server-supplied deposit scheme takes priority; without one, the host service
            // starts its own payment flow with the source "order_list".
            if (!TextUtils.isEmpty(item.payDepositScheme)){
                jumpSchemeUrl(item.payDepositScheme, item);
            }else {
                ApiManager.getImpl(HostOrderService.class).startPayOrder(this, item, item.orderId, "order_list");
            }

        } else if (id == R.id.tv_nextStatus) {
            reportClickInOrderList("view_keypoint", item.orderId, position);
            // Posts the row's next status code for its waybill through the presenter.
            waybillNotePresenter.postWaybillNote(item.waybillId, item.nextStatusCode);
        } else if (id == R.id.tv_protocol_merge) {
            // Without protocol button info, the method returns before logging or navigating.
            if (item.mergeProtocolBtnInfo == null)
                return;

            // A server-provided element id is logged as-is; only when it is empty does the button
            // type pick one of two fixed element ids, and only the non-4 branch adds an spm
            // parameter.
            if (!TextUtils.isEmpty(item.mergeProtocolBtnInfo.getElementId())) {
                YmmLogger.commonLog()
                        .page(PAGE_NAME)
                        .elementId(item.mergeProtocolBtnInfo.getElementId())
                        .tap()
                        .param("buttonDesc", item.mergeProtocolBtnInfo.getButtonDesc())
                        .param("order_id", item.orderId)
                        .enqueue();
            } else {
                if (item.mergeProtocolBtnInfo.getType() == 4) { // 修改合单协议
                    YmmLogger.commonLog()
                            .page(PAGE_NAME)
                            .elementId("comfirm_modify_protocol")
                            .tap()
                            .param("buttonDesc", item.mergeProtocolBtnInfo.getButtonDesc())
                            .param("order_id", item.orderId)
                            .enqueue();
                } else {
                    YmmLogger.commonLog()
                            .page(PAGE_NAME)
                            .elementId("mix_protocol")
                            .tap()
                            .param("buttonDesc", item.mergeProtocolBtnInfo.getButtonDesc())
                            .param("order_id", item.orderId)
                            .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "mix_protocol"))
                            .enqueue();
                }

            }

            // Navigation happens after whichever log branch ran.
            jumpSchemeUrl(item.mergeProtocolBtnInfo.getLinkUrl(), item);

        } else if (id == R.id.tv_codeReceiptButton) {
            // These buttons only report a tap here; this method takes no further action for them.
            reportClickInOrderList("code_receipt", item.orderId, position);
        } else if (id == R.id.tv_navigation) {
            reportClickInOrderList("open_navigation", item.orderId, position);
        } else if (id == R.id.tv_reach_loaded_place) {
            reportClickInOrderList("arrived_loadingplace", item.orderId, position);
        } else if (id == R.id.tv_reach_unloaded_place) {
            reportClickInOrderList("arrived_unloadingplace", item.orderId, position);
        } else if (id == R.id.tv_refuse) {
            reportClickInOrderList("refuseButton", item.orderId, position);
        } else if (id == R.id.tv_distribution_order) {
            reportClickInOrderList("distribution_bill", item.orderId, position);
        }

    }

    /**
     * Uses a 1000 ms click throttle, then maps the list position to an adapter index by
     * subtracting header views, e.g. with one header, position 1 becomes item 0.
     */
    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        if (!ConfigableFastClickUtil.isCanClick(1000)) {
            return;
        }
        int pos = position - getXListView().getHeaderViewsCount();
        OrderListItem item = ((OrderListAdapterDriver) getDataAdapter()).getItem(pos);
        if (item != null) {
            Ymmlog.i("OrderListFragment", "onItemClick:" + item.orderId);
            //增加item点击日志的埋点

            if (item.orderDetailUrl != null
                    && (item.orderDetailUrl.startsWith("http")
                    || item.orderDetailUrl.startsWith("https")
                    || item.orderDetailUrl.startsWith("wlqq"))) {
                reportHCBClickItem(item.orderId, pos);
            } else {
                reportClickItem(item.orderId, pos);
            }

            mLastItemPosition = item.orderId;

            Intent intent;
            // Without a detail URL the order intent adapter builds the intent from the order id;
            // otherwise the URL is routed.
            if (StringUtil.isEmpty(item.orderDetailUrl)) {
                intent = OrderIntentAdapter.get().order(getActivity(), item.orderId, "orderlist");
            } else {
                intent = Router.route(getActivity(), Uri.parse(item.orderDetailUrl));
            }

            if (intent != null) {
                // Wrapped plugin intents are unwrapped first; request code 274 brings the result
                // back to onActivityResult, where it triggers updateSingleRow.
                if (PluginIntentHelper.isWrapped(intent)) {
                    intent = PluginIntentHelper.unwrapIntent(intent);
                }

                ApiManager.getImpl(IPluginController.class).startActivityForResult(this, intent, 274);
            }
        }
    }

    // 下定金埋点
    private void reportBargain(long orderId, int adapterPos) {
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("pay_deposit")
                .tap()
                .param("order_id", "" + orderId)
                .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "pay_deposit"))
                .param("index", "" + adapterPos)
                .enqueue();
    }

    // 评价埋点
    private void reportComment(long orderId, int adapterPos) {
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("evaluate")
                .tap()
                .param("order_id", "" + orderId)
                .param("index", "" + adapterPos)
                .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "evaluate"))
                .enqueue();
    }

    // item点击埋点
    private void reportClickItem(long orderId, int adapterPos) {
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("driver_check_orderdetail")
                .tap()
                .param("order_id", "" + orderId)
                .param("index", "" + adapterPos)
                .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "driver_check_orderdetail"))
                .enqueue();
    }
    /**
     * Unlike the other detail-click report, this one sends no spm parameter.
     */
    private void reportHCBClickItem(long orderId, int adapterPos) {
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("hcb_driver_orderdetail_check")
                .tap()
                .param("order_id", "" + orderId)
                .param("index", "" + adapterPos)
                .enqueue();
    }
    /**
     * In roam workbench mode a pull-to-refresh also posts a WorkbenchRefreshEvent, so other
     * EventBus subscribers can refresh along with the list.
     */
    @Override
    public void onRefresh(View view) {
        super.onRefresh(view);
        if (isRoamCarDriver && mOrderType == 6) {
            EventBus.getDefault().post(new WorkbenchRefreshEvent());
        }

    }

    /**
     * Called through IWaybillNoteView; it refreshes the affected row.
     */
    @Override
    public void noticeBtnTextChange() {
        updateSingleRow();
    }

    /**
     * Only distribution_bill and code_receipt get an spm parameter; every other element id is
     * logged without one.
     */
    private void reportClickInOrderList(String elementId, long orderId, int adapterPos) {
        if (!TextUtils.isEmpty(elementId) && (elementId.equals("distribution_bill") || elementId.equals("code_receipt"))) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .tap()
                    .elementId(elementId)
                    .param("order_id", "" + orderId)
                    .param("index", "" + adapterPos)
                    .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), elementId))
                    .enqueue();
        } else {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .tap()
                    .elementId(elementId)
                    .param("order_id", "" + orderId)
                    .param("index", "" + adapterPos)
                    .enqueue();
        }
    }

    /**
     * Codes 10000 and 2184 go to the host order service's status query, 274 and 136 refresh a
     * single row, and any other code is passed to the adapter if one exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Ymmlog.i("OrderListFragment", "onActivityResult() >>> requestCode = " + requestCode + "; resultCode = " + resultCode + "; intent = " + intent);
        if (requestCode == 10000 || requestCode == 2184) {
            HostOrderService hostOrderService = ApiManager.getImpl(HostOrderService.class);
            hostOrderService.processOrderStatusQuery(getActivity(), requestCode, resultCode, intent, false);
        } else if (requestCode == 274 || requestCode == 136) {
            //单行状态更新
            updateSingleRow();
        } else {
            OrderListAdapterDriver adapter = (OrderListAdapterDriver) getDataAdapter();
            if (adapter != null) {
                adapter.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    // Asks once for notification and background-alive permissions after a deposit has been paid
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealWithAfterPayDeposite(String str) {
        // Acts only on the "AfterPayDeposite" event. If the fragment is hidden, isFirstShow stays
        // true, so a later event can still trigger the prompt.
        if (str.equals("AfterPayDeposite") && isFirstShow) {
            if (isVisibleToUser) {
                // When checkAuthItemWithPop returns false, the background-alive check runs at
                // once; when it returns true, the callback runs that check if it reports the
                // dialog was not shown.
                if (!ApiManager.getImpl(PrivacyAuthService.class).checkAuthItemWithPop(getActivity(), PAGE_NAME, 1048576L, true, null, new CommonCallBack() {
                    @Override
                    public void onCallBack(CallBackReason callBackReason) {
                        if (callBackReason.reason == "dialog_unshown") {
                            ApiManager.getImpl(PrivacyAuthService.class).checkBackgroundAlivePermission(getActivity(), 1001L, null);
                        }
                    }
                })) {
                    ApiManager.getImpl(PrivacyAuthService.class).checkBackgroundAlivePermission(getActivity(), 1001L, null);
                }
                isFirstShow = false;
            }
        }
    }


    /**
     * Refreshes the message header on each resume in roam workbench mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isRoamCarDriver && mOrderType == 6) {
            updateMessageHeaderView();
        }
    }

    /**
     * isRoamCarDriver is already set here because onCreateView runs before onViewCreated, so the
     * header is added only in roam workbench mode.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isRoamCarDriver && mOrderType == 6) {
            addHeaderView();
        }
    }

    /**
     * Logs the IM tap, then opens chat through the router when IM is enabled; otherwise it falls
     * back to contactHim.
     */
    @Override
    public void contactIm(ContactInfo contactInfo, ImInfo imInfo, long orderId, String pageName, OrderListItem orderListItem) {
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .tap()
                .elementId("im_chat")
                .param("order_id",imInfo.getOrderId())
                .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "im_chat"))
                .enqueue();
        if (imInfo.isImEnabled()) {
            // The chat URI carries the IM user id, the row's message id and the order-list
            // entrance key.
            Intent chatIntent = Router.route(getActivity(), UriFactory.cargoChat(imInfo.getUserId(), orderListItem.messageId, ChatEntrance.ENTRANCE_ORDER_LIST.getKey()));
            if (chatIntent != null) {
                startActivity(chatIntent);
            }
        } else {
            contactHim(contactInfo, imInfo, orderId, pageName, orderListItem);
        }
    }

    /**
     * Roam workbench mode gets its own image and label; other lists pick their label by whether
     * the search service is in use.
     */
    @Override
    protected void onFindEmptyLayout(XwEmptyLayout emptyLayout) {
        super.onFindEmptyLayout(emptyLayout);
        if (emptyLayout != null) {
            if (isRoamCarDriver && mOrderType == 6) {
                emptyLayout.setImageResource(R.drawable.icon_empty_for_roamcar);
                emptyLayout.setLabel("暂无需要处理的订单～");
            } else {
                emptyLayout.setImageResource(R.drawable.icon_empty);
                emptyLayout.setLabel(mUseSearchService ? "未查询到相关订单" : "暂无相关订单");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Computed before super.onCreateView so that any base-class code running during view
        // creation already sees the roam workbench decision.
        isRoamCarDriver = ApiManager.getImpl(MaintabService.class)
                .isShowInMainTab("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService",
                        "tabRoamCarWorkbenchFragment");
        View root = super.onCreateView(inflater, container, savedInstanceState);

        return root;
    }

    /**
     * Kept separately from the base class, because the override below may skip super;
     * dealWithAfterPayDeposite reads it.
     */
    private boolean isVisibleToUser;

    /**
     * Always records the hint locally. The page-view event is logged only when the parent fragment
     * is also visible. When the fragment becomes visible under a hidden parent, it returns before
     * super, so the base class is not told it is visible; a change to hidden always reaches super.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (getParentFragment() != null) {
                if (getParentFragment().getUserVisibleHint()) {
                    YmmLogger.commonLog()
                            .page(PAGE_NAME).view().elementPageView().param("open_source",mOpenSource)
                            .enqueue();
                }
            }
        }
        if (isVisibleToUser) {
            if (getParentFragment() != null) {
                if (!getParentFragment().getUserVisibleHint()) {
                    return;
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showEmpty() {
        Ymmlog.i("OrderListFragment", "showEmpty()");
        // The roam car workbench manages its own empty view in the header runnable
        if (!isRoamCarDriver || mOrderType != 6) {
            super.showEmpty();
        }
    }

    /**
     * Every finished load triggers a debounced header rebuild in roam workbench mode.
     */
    @Override
    public void stopLoadMore() {
        super.stopLoadMore();
        Ymmlog.i("OrderListFragment", "stopLoadMore()");
        if (isRoamCarDriver && mOrderType == 6) {
            updateHeaderView();
        }
    }

    /**
     * Inflates the roam header, shows the notice strip only when the last header event has tips,
     * and adds the header as non-selectable, so it is counted by getHeaderViewsCount in
     * onItemClick.
     */
    private void addHeaderView() {
        View headView = View.inflate(getOutterContext(), R.layout.roam_car_taking_order, null);
        llTakingOrder = (LinearLayout) headView.findViewById(R.id.roam_car_taking_order);
        ivNoticePic = (ImageView) headView.findViewById(R.id.iv_notice_picture);
        tvNoticeText = (TextView) headView.findViewById(R.id.tv_notice_text);
        tvNoticeEdit = (TextView) headView.findViewById(R.id.tv_notice_edit);
        tvNoticeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YmmLogger.commonLog().page("roamCarTab")
                        .elementId("correct_time")
                        .tap()
                        .enqueue();
                toEditTakeOrderInfo();
            }
        });
        tvPendingDealOrderTitle = (TextView) headView.findViewById(R.id.pending_deal_order_title);
        // mHeadViewInfo is usually still null here, so the strip starts hidden until
        // refreshHeaderView triggers the delayed rebuild.
        if (mHeadViewInfo != null && !TextUtils.isEmpty(mHeadViewInfo.roamFriendlyTips)) {
            llTakingOrder.setVisibility(View.VISIBLE);
            // The callback loads the icon URL into the notice image through ImageLoader.
            TradeImageUtil.setImage(ivNoticePic, mHeadViewInfo.roamIconUrl, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getOutterContext())
                            .load(mHeadViewInfo.roamIconUrl)
                            .into(ivNoticePic);
                }
            });
            tvNoticeText.setText(RichTextUtil.rich(mHeadViewInfo.roamFriendlyTips));
        } else {
            llTakingOrder.setVisibility(View.GONE);
        }
        messageView = (MessageView) headView.findViewById(R.id.view_message);
        if (getXListView() != null) {
            getXListView().addHeaderView(headView, "header", false);
        } else {
            Ymmlog.i("OrderListFragment", "addHeaderView() xlistview = null");
        }
    }

    /**
     * Does nothing once the outer context is inactive; uses the schema from the header event when
     * present, otherwise the built-in default schema.
     */
    private void toEditTakeOrderInfo() {
        if (!LifecycleUtils.isActive(getOutterContext())) {
            return;
        }
        if (mHeadViewInfo != null && !TextUtils.isEmpty(mHeadViewInfo.roamEditTakeOrderSchema)) {
            startActivityBySchema(mHeadViewInfo.roamEditTakeOrderSchema);
        } else {
            startActivityBySchema("ymm://trade/roamchangetakeorder");
        }
    }

    /**
     * Last header event received; null until the first WorkbenchHeaderRefreshEvent arrives.
     */
    private WorkbenchHeaderRefreshEvent mHeadViewInfo;

    /**
     * Uses the default EventBus thread mode, so it may run off the main thread; view work is
     * deferred to the main-looper handler through updateHeaderView.
     */
    @Subscribe
    public void refreshHeaderView(WorkbenchHeaderRefreshEvent headViewInfo) {
        mHeadViewInfo = headViewInfo;
        if (isRoamCarDriver && mOrderType == 6) {
            updateHeaderView();
        }
    }

    /**
     * Rebuilds the header from the adapter count and the last header event, and returns early if
     * the outer context is no longer active.
     */
    private Runnable updateHeaderViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (!LifecycleUtils.isActive(getOutterContext())) {
                return;
            }
            Ymmlog.i("OrderListFragment", "updateHeaderView() start");
            boolean hasOrder = false;
            if (getDataAdapter() != null) {
                Ymmlog.i("OrderListFragment", "updateHeaderView() getDataAdapter().getCount() = " + getDataAdapter().getCount());
                if (getDataAdapter().getCount() > 0) {
                    hasOrder = true;
                }
            }
            if (llTakingOrder != null) {
                if (mHeadViewInfo != null && !TextUtils.isEmpty(mHeadViewInfo.roamFriendlyTips)) {
                    llTakingOrder.setVisibility(View.VISIBLE);
                    TradeImageUtil.setImage(ivNoticePic, mHeadViewInfo.roamIconUrl, new TradeImageUtil.Callback() {
                        @Override
                        public void action() {
                            ImageLoader.with(getOutterContext())
                                    .load(mHeadViewInfo.roamIconUrl)
                                    .into(ivNoticePic);
                        }
                    });
                    tvNoticeText.setText(RichTextUtil.rich(mHeadViewInfo.roamFriendlyTips));
                } else {
                    llTakingOrder.setVisibility(View.GONE);
                }
            }
            // With no orders the pending title is hidden and pull-to-load-more is turned off,
            // since there is no page to extend.
            if (tvPendingDealOrderTitle != null) {
                if (hasOrder) {
                    tvPendingDealOrderTitle.setVisibility(View.VISIBLE);
                } else {
                    tvPendingDealOrderTitle.setVisibility(View.GONE);
                    XListView listView = getXListView();
                    if (listView != null) {
                        listView.setPullLoadEnable(false);
                    }
                }
            }
            XwEmptyLayout emptyLayout = getEmptyLayout();
            if (emptyLayout != null) {
                // The empty layout shows only when there are no orders and no notice tips; tips
                // alone count as content.
                if (!hasOrder && (mHeadViewInfo == null || TextUtils.isEmpty(mHeadViewInfo.roamFriendlyTips))) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
            updateMessageHeaderView();
        }
    };

    /**
     * Debounces header rebuilds: any pending run is removed before a new one is posted 200 ms out,
     * e.g. calls at 0 ms and 50 ms give one run at about 250 ms.
     */
    public void updateHeaderView() {
        if (mHandler != null) {
            mHandler.removeCallbacks(updateHeaderViewRunnable);
            mHandler.postDelayed(updateHeaderViewRunnable, 200);
        }
    }

    /**
     * The divider under the message view is shown only while the notice strip above it is visible.
     */
    public void updateMessageHeaderView() {
        if (messageView != null) {
            messageView.refresh();
            messageView.showDivider(llTakingOrder != null && llTakingOrder.getVisibility() == View.VISIBLE);
        }
    }

    /**
     * Ignores an empty schema or a route that yields no intent; ActivityNotFoundException is
     * caught and printed, so a bad schema does not crash the tap.
     */
    private void startActivityBySchema(String schema) {
        try {
            if (!TextUtils.isEmpty(schema)) {
                Intent intent = Router.route(getOutterContext(), Uri.parse(schema));
                if (intent != null) {
                    if (ApiManager.getImpl(IPluginController.class) != null) {
                        ApiManager.getImpl(IPluginController.class).startActivity(getOutterContext(), intent);
                    }
                }
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so this fragment shows no loading indicator for either showLoading call or
     * hideLoading.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(boolean showThanking) {

    }

    @Override
    public void hideLoading() {

    }
}
