/*
 * Shows the consignor's order list as a tab page. It builds its arguments through two factories
 * and loads pages of orders synchronously from either the order service or the search service. It
 * also acts as the adapter's listener for button taps, calls, IM chat and the page name. Row and
 * button taps log tracking events, then open the order detail, a mini program, a server dialog or
 * one of several freight payment flows. Detail screens and freight operations start with request
 * code 274, and onActivityResult answers that code by refreshing the touched row, while code 10000
 * carries a payment result as JSON. mPayFreightOrderId is written when a trade-type-3 payment
 * starts and read when a cash payment result returns, so those two steps must happen in that
 * order.
 */
package com.lorvonix.biz.order.impl.common.tab.consignor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.fentadex.logistics.common.uis.widgets.ptr.view.XListView;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.OrderListRefreshEvents;
import com.lorvonix.biz.order.impl.common.OrderListResp;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.common.tab.TabLeftFragment;
import com.lorvonix.biz.order.impl.common.tab.base.ConfigableFastClickUtil;
import com.lorvonix.biz.order.impl.common.tab.common.OnContentViewClickListener;
import com.lorvonix.biz.order.impl.common.tab.common.OrderListFragment;
import com.lorvonix.biz.order.impl.common.tab.model.ButtonInfo;
import com.lorvonix.biz.order.impl.common.tab.model.SearchOrderListRequest;
import com.lorvonix.biz.order.impl.common.tab.utils.CommonUiOperation;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.consignor.ConsignorOrderBiz;
import com.lorvonix.biz.order.impl.consignor.FreightOperator;
import com.lorvonix.biz.order.impl.consignor.OrderService;
import com.lorvonix.biz.cargo.impl.mht.model.EmptyResponse;
import com.lorvonix.biz.order.impl.consignor.orderlist.listeners.ICallListener;
import com.lorvonix.biz.order.impl.consignor.orderlist.listeners.IContactImListener;
import com.lorvonix.biz.order.impl.consignor.orderlist.listeners.IGetCurrentPageName;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.ContactInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.ImInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.presenter.OrderFreightProxyPresenter;
import com.lorvonix.biz.order.impl.consignor.special.mvp.ExpenseListRepository;
import com.lorvonix.biz.order.impl.pay.CargoPayManager;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.biz.share.bean.MiniProgramOption;
import com.lorvonix.biz.share.callback.ResultCallback;
import com.lorvonix.biz.share.service.ShareService;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.bean.data.DlgData;
import com.lorvonix.lib.commonbusiness.ymmbase.intent.PluginIntentHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatHelpService;
import com.lorvonix.lib.lib_im_service.callback.OnCargoMsgUnreadCountChangeListener;
import com.lorvonix.lib.lib_im_service.data.ChatEntrance;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.mbpay_service.IMBPayServive;
import com.lorvonix.lib.mbpay_service.util.PayCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.biz.order.impl.common.mvp.ResultCallBack;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that is at once its own item-button, call, IM and page-name listener; the adapter built
 * in onCreateDataAdapter is given this instance for each role, so all those callbacks come back
 * here.
 */
public class OrderListFragmentConsignor extends OrderListFragment<OrderListResp, OrderListAdapterConsignor> implements SimpleListAdapter.ItemBtnClickListener<OrderListItem>, ICallListener,
        IContactImListener, IGetCurrentPageName {
    
    /**
     * Created in beforeViewCreated and must exist before onCreateDataAdapter, which hands it to
     * the adapter; it runs freight payments and load marking, and its refresh callback redraws
     * only the current row.
     */
    private OrderFreightProxyPresenter mFreightOperator;
    /**
     * Same instance that onCreateDataAdapter returns; most other methods reach the adapter through
     * getDataAdapter with a cast instead.
     */
    private OrderListAdapterConsignor adapter;
    /**
     * Order id of the last trade-type-3 payment started by payFreight or payFreightInf;
     * processSpecialPayResult sends it to payCash, so a cash result always applies to the most
     * recently started one, and it stays 0 if none was started.
     */
    private long mPayFreightOrderId;
    /**
     * Created lazily on the first cash payment result and reused afterwards.
     */
    private ExpenseListRepository mSource;
    private boolean firstLoad = false;
    public static int checkStatus = -1;


    /**
     * Builds a tab fragment for one status filter. The isLazy flag is not stored in the arguments;
     * it sets the static hasLoaded flag instead, false for lazy tabs and true otherwise, so the
     * value from the latest call is the one every reader sees.
     */
    public static OrderListFragmentConsignor getInstance(int filter, String pageName, String spm, boolean isLazy) {
        AppMethodBeat.i(203020);
        Bundle args = new Bundle();
        args.putInt("OrderTypeFilter", filter);
        args.putString("pageName", pageName);
        args.putString("spm", spm);
        OrderListFragmentConsignor fragment = new OrderListFragmentConsignor();
        fragment.setArguments(args);
        if(isLazy){
            hasLoaded =false;
        }else{
            hasLoaded = true;
        }
        AppMethodBeat.o(203020);
        return fragment;
    }


    /**
     * Builds a search-result fragment; unlike the tab factory it leaves hasLoaded untouched and
     * fills every search key, including the time range, open source and the tag list, which may be
     * null.
     */
    public static OrderListFragmentConsignor getInstance(int orderType,
                                                         int orderListType,
                                                         boolean useSearchService,
                                                         String pageName,
                                                         boolean onlySearchInTransit,
                                                         String key,
                                                         long startTime,
                                                         long endTime,
                                                         int openScourse,
                                                         ArrayList<Integer> tags) {
        AppMethodBeat.i(203021);
        Bundle args = new Bundle();
        args.putInt("OrderType", orderType);
        args.putInt("OrderTypeFilter", orderListType);
        args.putString("pageName", pageName);
        args.putBoolean("only_search_in_transit", onlySearchInTransit);
        args.putString("search_keyword", key);
        args.putBoolean("use_search_service", useSearchService);
        args.putLong("start_time", startTime);
        args.putLong("end_time", endTime);
        args.putInt("open_source", openScourse);
        args.putIntegerArrayList("search_tags_list", tags);

        OrderListFragmentConsignor fragment = new OrderListFragmentConsignor();
        fragment.setArguments(args);
        AppMethodBeat.o(203021);
        return fragment;
    }

    /**
     * Creates the freight presenter before the view exists so onCreateDataAdapter can pass it on;
     * whenever the presenter asks for a refresh, only the current row is reloaded through
     * updateSingleRow rather than the whole list.
     */
    @Override
    public void beforeViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.i(203022);
        super.beforeViewCreated(inflater, container, savedInstanceState);
        // 刷新回调：更新当前单元行
        mFreightOperator = new OrderFreightProxyPresenter(this, new OrderFreightProxyPresenter.RefreshCallBack() {
            @Override
            public void refresh() {
                AppMethodBeat.i(203009);
                updateSingleRow();
                AppMethodBeat.o(203009);
            }
        });
        AppMethodBeat.o(203022);
    }

    /**
     * 订单列表请求处理
     */
    @Override
    protected OrderListResp onRequest(int mode, OrderListItem firstItem, OrderListItem lastItem) {
        AppMethodBeat.i(203023);
        OrderService orderService = ConsignorOrderBiz.getHttpService();

        SearchOrderListRequest listRequest = new SearchOrderListRequest();
        // Time window comes from the fragment arguments; for load-more (mode 2) the after bound is
        // replaced by the last row's createTime so the page continues from that row, while other
        // modes, or mode 2 without a last row, keep mEnd.
        listRequest.before = mStart;
        listRequest.after = mEnd;
        // 加载更多
        if (mode == 2 && lastItem != null) {
            listRequest.after = lastItem.createTime;
        }
        // Page size is fixed at ten rows per request.
        listRequest.count = 10;

        listRequest.orderType = mOrderType;
        listRequest.type = mOrderTypeFilter;//订单状态过滤

        Ymmlog.i("OrderListFragment", "onRequest:" + listRequest);
        Call<OrderListResp> call;
        // The search service also gets the keyword and, only when the list has entries, the tag
        // filter; an empty or null tag list is left unset rather than sent.
        if (mUseSearchService) {
            listRequest.key = mSearchKeyword;
            listRequest.orderType = mOrderType;
            if(mSearchTagsList!=null && !mSearchTagsList.isEmpty()){
               listRequest.searchTagsType = mSearchTagsList;
            }
            call = orderService.getSearchOrderList(listRequest);
        } else {
            call = orderService.getOrderList(listRequest);
        }
        try {
            Response<OrderListResp> execute = call.execute();
            // A failed HTTP status is only reported; the body is still read below and returned if
            // present.
            if (!execute.isSuccessful()) {
                reportPageLoadException(execute.message(), "order_list_consignor");
            }
            OrderListResp resp = execute.body();
            // Runs on every response that did not throw, so an empty page shows the no-data state,
            // while an IOException skips this and leads to the network-error state further down.
            CommonUiOperation.setNoDataError(getActivity(), getEmptyLayout());
            if (null != execute && null != resp) {
                // Each response overwrites the IM flag; the adapter is told at once, and
                // onItemClick later passes the flag to the detail screen.
                instantMsgFlag = resp.instantMsgFlag;
                if (null != getDataAdapter()) {
                    ((OrderListAdapterConsignor) getDataAdapter()).setShowIm(instantMsgFlag);
                }
                // 底部加载完成提示文案
                if (!TextUtils.isEmpty(resp.tips)) {
                    setBottomFinishTip(resp.tips);
                } else {
                    // An empty string clears any tip left from an earlier page.
                    setBottomFinishTip("");
                }
                AppMethodBeat.o(203023);
                return resp;
            }
        } catch (IOException e) {
            e.printStackTrace();
            reportPageLoadException(Log.getStackTraceString(e), "order_list_consignor");
        }
        // Reached when the call threw or returned no body: the network error view appears only if
        // nothing is displayed yet, so a failed load-more keeps the rows already on screen.
        if (((OrderListAdapterConsignor) getDataAdapter()).getDatas() == null || ((OrderListAdapterConsignor) getDataAdapter()).getDatas() .isEmpty()) {
            CommonUiOperation.setNetWorkError(this, getEmptyLayout());
        }
        AppMethodBeat.o(203023);
        return null;
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(203024);
        super.onDestroy();
        unregisterMsgListener();
        AppMethodBeat.o(203024);
    }

    /**
     * Walks the adapter's IM listener map and unregisters each unread-count listener from the chat
     * service. Keys are split on "&" into two longs, e.g. "12&34" unregisters with 12 and 34. Any
     * exception, such as a key without "&", a non-numeric part or a null adapter, is swallowed and
     * ends the loop, leaving later entries registered.
     */
    private void unregisterMsgListener() {
        AppMethodBeat.i(203025);
        try {
            Map<String, OnCargoMsgUnreadCountChangeListener> mImMap = ((OrderListAdapterConsignor) getDataAdapter()).getImMap();
            if (null == mImMap) {
                AppMethodBeat.o(203025);
                return;
            }
            Set<Map.Entry<String, OnCargoMsgUnreadCountChangeListener>> set = mImMap.entrySet();
            Iterator<Map.Entry<String, OnCargoMsgUnreadCountChangeListener>> iterator = set.iterator();
            IChatHelpService service = ApiManager.getImpl(IChatHelpService.class);
            while (iterator.hasNext()) {
                Map.Entry<String, OnCargoMsgUnreadCountChangeListener> next = iterator.next();
                String key = next.getKey();
                String[] split = key.split("&");
                service.unregisterCargoMsgUnreadCountListener(Long.valueOf(split[0]), Long.valueOf(split[1]), next.getValue());
            }
        } catch (Exception ignored) {
        }
        AppMethodBeat.o(203025);
    }

    @Override
    protected OrderListAdapterConsignor onCreateDataAdapter(){
        AppMethodBeat.i(203026);
        // Dividers are removed before the adapter is attached.
        getXListView().setDividerHeight(0);
        // Tapping a row's content view is routed to performItemClick so it follows the same path
        // as onItemClick, including the click throttle and tracking.
        adapter = new OrderListAdapterConsignor(getOutterContext(), this, this, PAGE_NAME, mOrderType, instantMsgFlag, mFreightOperator, new OnContentViewClickListener() {
            @Override
            public void onClick(View v, int pos, long id) {
                AppMethodBeat.i(203010);
                //跳转订单详情
                getXListView().performItemClick(v, pos, id);
                AppMethodBeat.o(203010);
            }
        });
        adapter.setContactImListener(this);
        adapter.setCallListener(this);
        adapter.setItemBtnClickListener(this);
        adapter.setIGetCurrentPageName(this);
        OrderListAdapterConsignor orderListAdapterConsignor = adapter;
        AppMethodBeat.o(203026);
        return orderListAdapterConsignor;
    }


    /**
     * Dispatches a row button by view id. Only the loading, pay-freight and merge-protocol buttons
     * start an action; comment, delivered, receipt and waybill taps are only logged here. A null
     * item is ignored.
     */
    @Override
    public void onItemBtnClick(long id, int position, OrderListItem item) {
        AppMethodBeat.i(203027);
        if (item == null) {
            AppMethodBeat.o(203027);
            return;
        }
        // Records the tapped order's id in mLastItemPosition before any branch runs, so every
        // button tap updates it, even taps that only log.
        mLastItemPosition = item.orderId;
        Ymmlog.i("OrderListFragment", "onItemBtnClick:" + item.orderId);
        if (id == R.id.tv_loading) {
            markLoadAction(item, position);
            AppMethodBeat.o(203027);
            return;
        }

        if (id == R.id.tv_pay_freight_info) {//打包支付运费按钮
            // Two tap events are logged for the same button before the payment flow starts.
            YmmLogger.commonLog().page(PAGE_NAME).elementId("pay_freight").param("order_id", item.orderId)
                    .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "pay_freight")).tap().enqueue();
            YmmLogger.commonLog().page(PAGE_NAME).elementId("payfee_btn").param("order_id", item.orderId)
                    .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "payfee_btn")).tap().enqueue();
            payFreightInf(item);
            AppMethodBeat.o(203027);
            return;
        }

        if (id == R.id.tv_protocol_merge) {//合并协议按钮
            payFreight(item);
            AppMethodBeat.o(203027);
            return;
        }

        if (id == R.id.tv_comment_order) {
            // Default element id, replaced by the server-provided one when the comment button
            // carries a non-empty id.
            String elementId = "comment_driver";
            if (item.commentBtn != null && !TextUtils.isEmpty(item.commentBtn.buttonElementId)) {
                elementId = item.commentBtn.buttonElementId;
            }

            YmmLogger.commonLog().page(PAGE_NAME).elementId(elementId).tap().param("order_id", item.orderId)
                    .param("cargo_id", item.getCargoId())
                    .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), elementId)).enqueue();
            AppMethodBeat.o(203027);
            return;
        }

        if (id == R.id.tv_delivered) {
            //到货按钮
            YmmLogger.commonLog().page(PAGE_NAME).elementId("arrived").tap().param("order_id", item.orderId)
                    .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "arrived")).enqueue();
            // Orders of trade type 3 get an extra event with the shipper, order source and current
            // tab index; the same extra event is added in onItemClick and payFreight.
            if (item.clientTradeType == 3) {
                YmmLogger.commonLog().page(PAGE_NAME)
                        .elementId("lcl_orderlist_arrive_btn")
                        .param("order_id", item.orderId)
                        .param("shipper_id", item.shipperUserId)
                        .param("order_source", item.clientTradeType)
                        .param("order_list", "1")
                        .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                        .tap()
                        .enqueue();
            }
            AppMethodBeat.o(203027);
            return;
        }

        if (id == R.id.tv_confirm_receipt) {
            // 确认收货按钮
            YmmLogger.commonLog().page(PAGE_NAME).elementId("receipt_pay").tap().param("order_id", item.orderId)
                    .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "receipt_pay")).enqueue();
            AppMethodBeat.o(203027);
            return;
        }

        if (id == R.id.tv_waybill) {
            ButtonInfo waybillInfo = item.waybillLoanOrderBtn;
            if (waybillInfo != null && !TextUtils.isEmpty(waybillInfo.buttonElementId)) {
                // The spm parameter is attached only when the page maps to a region other than
                // "UnDefined"; payFreight applies the same rule.
                if (!"UnDefined".equals(ConfigUtil.getRegionByPageName(PAGE_NAME))) {
                    YmmLogger.commonLog().page(PAGE_NAME).elementId(waybillInfo.buttonElementId).param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), waybillInfo.buttonElementId)).tap().enqueue();
                } else {
                    YmmLogger.commonLog().page(PAGE_NAME).elementId(waybillInfo.buttonElementId).tap().enqueue();
                }
            }
            AppMethodBeat.o(203027);
            return;
        }
        AppMethodBeat.o(203027);
    }


    
    /**
     * Opens the tapped order. Steps run in a fixed order: throttle, tracking event, saving the
     * order id, then the jump-type check and the mini program branch, both of which end the method
     * before any detail screen or trade-type-3 event.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int originPosition, long rowId) {
        AppMethodBeat.i(203028);
        // 点击间隔控制
        if (!ConfigableFastClickUtil.isCanClick(1000)) {
            AppMethodBeat.o(203028);
            return;
        }
        int position = originPosition;
        OrderListItem tag = ((OrderListAdapterConsignor) getDataAdapter()).getItem(position);
        if (tag == null) {
            AppMethodBeat.o(203028);
            return;
        }
        Ymmlog.i("OrderListFragment", "onItemClick:" + tag.orderId);
        // Detail URLs starting with http, https or wlqq are logged as the HCB event; null or other
        // URLs use the driver or shipper event chosen by page name.
        if (tag.orderDetailUrl != null && (tag.orderDetailUrl.startsWith("http") || tag.orderDetailUrl.startsWith("https") || tag.orderDetailUrl.startsWith("wlqq"))) {
            reportHCBClickItem(tag.orderId);
        } else {
            reportClickItem(tag.orderId);
        }
        
        mLastItemPosition = tag.orderId;

        //跳转详情的配置
        if (tag.orderDetailJumpType != null && tag.orderDetailJumpType == 0) {
            AppMethodBeat.o(203028);
            return;
        }

        //跳转小程序详情
        if (tag.miniProgram != null) {
            MiniProgramOption option = new MiniProgramOption();
            option.setPath(tag.miniProgram.getWechatPath());
            option.setUserName(tag.miniProgram.getWechatUserName());
            // Mini program type is 2 when the current environment name is Dev or QA and 0 for any
            // other name.
            option.setType("Dev".equals(ConfigUtil.getCurEnvName()) || "QA".equals(ConfigUtil.getCurEnvName()) ? 2 : 0);
            ShareService service = ApiManager.getImpl(ShareService.class);
            // The callback ignores the result code and message.
            service.openMiniProgram(option, new ResultCallback() {
                @Override
                public void onResult(int result, String msg) {

                }
            });
            AppMethodBeat.o(203028);
            return;
        }
        Intent intent;
        // Without a detail URL the built-in order screen is used; otherwise the URL gets click spm
        // parameters and is resolved by the router, and a null intent means nothing is started.
        if (StringUtil.isEmpty(tag.orderDetailUrl)) {
            intent = OrderIntentAdapter.get().order(mActivity, tag.orderId, "orderlist");
        } else {
            String detailUrl = ConfigUtil.addClickReferSPM(tag.getOrderDetailUrl(),
                    PAGE_NAME,
                    ConfigUtil.getRegionByPageName(PAGE_NAME),
                    PAGE_NAME.equals("order_search_list") ? "driver_check_orderdetail" : "shipper_check_orderdetail");
            intent = Router.route(mActivity, Uri.parse(detailUrl));
        }
        if (null != intent) {
            ReferUtil.referPVSpm(intent,PAGE_NAME);
            // The IM flag from the latest response goes to the detail screen as 1 for true and 2
            // for false.
            intent.putExtra("instant_msg_flag", instantMsgFlag ? 1 : 2);
            // Wrapped plugin intents are unwrapped before the plugin controller starts them.
            if (PluginIntentHelper.isWrapped(intent)) {
                intent = PluginIntentHelper.unwrapIntent(intent);
            }
            IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
            // Request code 274 makes onActivityResult refresh the current row when the detail
            // screen returns.
            pluginController.startActivityForResult(this, intent, 274);
        }
        if (tag.clientTradeType == 3) {
            YmmLogger.commonLog().page(PAGE_NAME)
                    .elementId("lcl_orderlist_item")
                    .param("order_id", tag.orderId)
                    .param("shipper_id", tag.shipperUserId)
                    .param("order_source", tag.clientTradeType)
                    .param("order_list", "1")
                    .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                    .tap()
                    .enqueue();
        }
        AppMethodBeat.o(203028);
    }

    /**
     * 上报点击item打点
     */
    private void reportClickItem(long orderId) {
        AppMethodBeat.i(203029);
        // The element id is derived from the page name twice so the spm parameter always names the
        // same element as the event.
        YmmLogger.commonLog().page(PAGE_NAME)
                .elementId(PAGE_NAME.equals("order_search_list") ? "driver_check_orderdetail" : "shipper_check_orderdetail")
                .tap()
                .param("order_id", orderId)
                .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), PAGE_NAME.equals("order_search_list") ? "driver_check_orderdetail" : "shipper_check_orderdetail"))
                .enqueue();
        AppMethodBeat.o(203029);
    }

    /**
     * 上报点击item HCB 订单详情打点
     */
    private void reportHCBClickItem(long orderId) {
        AppMethodBeat.i(203030);
        YmmLogger.commonLog().page(PAGE_NAME)
                .elementId("hcb_shipper_orderdetail_check")
                .tap()
                .param("order_id", orderId).enqueue();
        AppMethodBeat.o(203030);
    }

    /**
     * 合并协议按钮：打点并支付运费
     */
    private void payFreight(OrderListItem orderListItem) {
        AppMethodBeat.i(203031);
        // The whole flow needs mergeProtocolBtnInfo; without it nothing is logged or paid.
        if (orderListItem.mergeProtocolBtnInfo == null) {
            AppMethodBeat.o(203031);
            return;
        }
        // Element id for logging is picked in order: the server-provided id, then type 4, then a
        // button text of 支付运费, then mix_protocol. For example a button with no id, type 1 and text
        // 支付运费 is logged as pay_freight.
        if (!TextUtils.isEmpty(orderListItem.mergeProtocolBtnInfo.getElementId())) {//上报elementid
            if (!"UnDefined".equals(ConfigUtil.getRegionByPageName(PAGE_NAME))) {
                YmmLogger.commonLog().page(PAGE_NAME).elementId(orderListItem.mergeProtocolBtnInfo.getElementId()).tap()
                        .param("buttonDesc", orderListItem.mergeProtocolBtnInfo.getButtonDesc())//记录按钮文案
                        .param("order_id", orderListItem.orderId)
                        .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), orderListItem.mergeProtocolBtnInfo.getElementId()))
                        .enqueue();
            } else {
                YmmLogger.commonLog().page(PAGE_NAME).elementId(orderListItem.mergeProtocolBtnInfo.getElementId()).tap()
                        .param("buttonDesc", orderListItem.mergeProtocolBtnInfo.getButtonDesc())//记录按钮文案
                        .param("order_id", orderListItem.orderId)
                        .enqueue();
            }
        } else if (orderListItem.mergeProtocolBtnInfo.getType() == 4) {
            YmmLogger.commonLog().page(PAGE_NAME).elementId("comfirm_modify_protocol").tap()
                    .param("buttonDesc", orderListItem.mergeProtocolBtnInfo.getButtonDesc())//记录按钮文案
                    .param("order_id", orderListItem.orderId)
                    .enqueue();
        } else if (orderListItem.mergeProtocolBtnInfo != null && !TextUtils.isEmpty(orderListItem.mergeProtocolBtnInfo.getButtonDesc()) && "支付运费".equals(orderListItem.mergeProtocolBtnInfo.getButtonDesc())) {
            YmmLogger.commonLog().page(PAGE_NAME).elementId("pay_freight").tap()
                    .param("order_id", orderListItem.orderId)
                    .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "pay_freight")).enqueue();
        } else {
            YmmLogger.commonLog().page(PAGE_NAME).elementId("mix_protocol").tap()
                    .param("buttonDesc", orderListItem.mergeProtocolBtnInfo.getButtonDesc())//记录按钮文案
                    .param("order_id", orderListItem.orderId)
                    .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "mix_protocol"))
                    .enqueue();
        }
        // The action is chosen separately from logging: trade type 3 always pays directly even
        // when a toast exists; otherwise a non-empty toast only informs and stops; otherwise
        // action type 2 opens the server dialog, 3 goes to unified pay, and any other value opens
        // the link URL through the presenter with request code 274.
        String toast = orderListItem.mergeProtocolBtnInfo.getToastText();
        if (orderListItem.clientTradeType == 3) {
            YmmLogger.commonLog().page(getPageName())
                    .elementId("lcl_orderlist_pay_btn")
                    .param("order_id", orderListItem.orderId)
                    .param("shipper_id", orderListItem.shipperUserId)
                    .param("order_source", orderListItem.clientTradeType)
                    .param("order_list", "1")
                    .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                    .tap()
                    .enqueue();
            // Saved before payBizFreight starts, because processSpecialPayResult reads it when a
            // cash result arrives.
            mPayFreightOrderId = orderListItem.orderId;
            CargoPayManager.get().payBizFreight(getOutterContext(), this, orderListItem.orderId, 0L,6,null,null);
        } else if (!TextUtils.isEmpty(toast)) {
            ToastUtil.showToast(mActivity, toast, Toast.LENGTH_LONG);
        } else {
            if (orderListItem.mergeProtocolBtnInfo.getActionType() == 2) { // 弹窗
                showDialog(orderListItem.mergeProtocolBtnInfo.getDialogData(), orderListItem);
            } else if (orderListItem.mergeProtocolBtnInfo.getActionType() == 3) {// 统一支付
                gotoCommonPayFreight(orderListItem);
            } else {
                mFreightOperator.payFreight(orderListItem.mergeProtocolBtnInfo.getLinkUrl(), 274);
            }
        }
        AppMethodBeat.o(203031);
    }

    // 支付运费走统一支付运费
    private void gotoCommonPayFreight(OrderListItem orderListItem) {
        AppMethodBeat.i(203032);
        IMBPayServive service = ApiManager.getImpl(IMBPayServive.class);
        // Success, error and dispatched results all refresh only the current row; onSuccess and
        // dispatchResult both return false.
        service.payRouter(mActivity, null, String.valueOf(orderListItem.orderId), orderListItem.getCargoId(), 0, new PayCallback() {
            @Override
            public boolean onSuccess() {
                AppMethodBeat.i(203011);
                updateSingleRow();
                AppMethodBeat.o(203011);
                return false;
            }

            @Override
            public void onError(int code, String desc) {
                AppMethodBeat.i(203012);
                updateSingleRow();
                AppMethodBeat.o(203012);
            }

            @Override
            public boolean dispatchResult() {
                AppMethodBeat.i(203013);
                updateSingleRow();
                AppMethodBeat.o(203013);
                return false;
            }
        });
        AppMethodBeat.o(203032);
    }

    /**
     * Builds an info dialog from server data: button 0 becomes the negative button and button 1
     * the positive one. A missing list or button leaves its label empty, e.g. a one-button list
     * gives an empty positive label. Each button jumps to its action only when isScheme accepts
     * it.
     */
    private void showDialog(DlgData dlgData, OrderListItem orderListItem) {
        AppMethodBeat.i(203033);
        if (dlgData == null) {
            AppMethodBeat.o(203033);
            return;
        }
        if (dlgData == null ){
            AppMethodBeat.o(203033);
            return;
        }
        // A cancelable value of 1 blocks both back-key and outside-touch dismissal; any other
        // value allows both.
        boolean cancelable = dlgData.getCancelable() == 1 ? false : true;
        String negativeTxt = "";
        String positiveTxt = "";
        List<ButtonData> buttons = dlgData.getButtons();
        if (buttons != null) {
            if (buttons.size() > 0) {
                ButtonData b1 = buttons.get(0);
                if (b1 != null) {
                    negativeTxt = b1.getText();
                }
            }
            if (buttons.size() > 1) {
                ButtonData b2 = buttons.get(1);
                if (b2 != null) {
                    positiveTxt = b2.getText();
                }
            }
        }
        final String finalNegativeTxt = CommonUiOperation.changeNullStringToEmpty(negativeTxt);
        final String finalPositiveTxt = CommonUiOperation.changeNullStringToEmpty(positiveTxt);

        MBCommonDialogHelper.info()
                .setTitle(CommonUiOperation.changeNullStringToEmpty(dlgData.getTitle()))
                .setContent(CommonUiOperation.changeNullStringToEmpty(dlgData.getMessage()))
                .setCancelable(cancelable)
                .setMaxLines(10)
                .setCancelableOnTouchOutside(cancelable)
                .addButton(new NegativeButton() {
                    @Override
                    public String buttonText() {
                        return finalNegativeTxt;
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        AppMethodBeat.i(203015);
                        // The negative button relies on the base click handling, while the
                        // positive one dismisses the dialog itself before jumping.
                        super.onClick(dialog);
                        if (dlgData.getButtons() != null && dlgData.getButtons().size() > 0 && isScheme(dlgData.getButtons().get(0))) {
                            if (!TextUtils.isEmpty(dlgData.getButtons().get(0).getAction())) {
                                jumpSchemeUrl(dlgData.getButtons().get(0).getAction(), orderListItem);
                            }
                        }
                        AppMethodBeat.o(203015);
                    }
                })
                .addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {
                        return finalPositiveTxt;
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        AppMethodBeat.i(203014);
                        dialog.dismiss();
                        if (dlgData.getButtons() != null && dlgData.getButtons().size() > 1 &&
                                isScheme(dlgData.getButtons().get(1))) {
                            if (!TextUtils.isEmpty(dlgData.getButtons().get(1).getAction())) {
                                jumpSchemeUrl(dlgData.getButtons().get(1).getAction(), orderListItem);
                            }
                        }
                        AppMethodBeat.o(203014);
                    }
                })
                .build(getOutterContext())
                .show();
        AppMethodBeat.o(203033);
    }

    /**
     * Accepts a button only when its type is 0 or 1 and its action is non-empty; null buttons and
     * other types are rejected.
     */
    private static boolean isScheme(ButtonData data) {
        AppMethodBeat.i(203034);
        if (data == null) {
            AppMethodBeat.o(203034);
            return false;
        }
        if (data.getType() == 0 || data.getType() == 1) {
            if (!StringUtil.isEmpty(data.getAction())) {
                AppMethodBeat.o(203034);
                return true;
            }
        }
        AppMethodBeat.o(203034);
        return false;
    }

    /**
     * Follows the same decision order as the action part of payFreight, driven by
     * listPayFreightInfo, but logs nothing and has no unified-pay branch: action type 2 opens the
     * dialog and every other value, 3 included, follows the link URL.
     */
    private void payFreightInf(OrderListItem orderListItem) {
        AppMethodBeat.i(203035);
        if (orderListItem.listPayFreightInfo == null) {
            AppMethodBeat.o(203035);
            return;
        }
        String toast = orderListItem.listPayFreightInfo.getToastText();
        if (orderListItem.clientTradeType == 3) {
            // As in payFreight, the order id is saved before the payment starts so a later cash
            // result can use it.
            mPayFreightOrderId = orderListItem.orderId;
            CargoPayManager.get().payBizFreight(getOutterContext(), this, orderListItem.orderId, 0L,6,null,null);
        } else if (!TextUtils.isEmpty(toast)) {
            ToastUtil.showToast(mActivity, toast, Toast.LENGTH_LONG);
        } else {
            if (orderListItem.listPayFreightInfo.getActionType() == 2) {//弹窗
                showDialog(orderListItem.listPayFreightInfo.getDialogData(), orderListItem);
            } else {
                mFreightOperator.payFreight(orderListItem.listPayFreightInfo.getLinkUrl(), 274);
            }
        }
        AppMethodBeat.o(203035);
    }

    /**
     * 开始装货
     */
    private void markLoadAction(final OrderListItem orderListItem, int position) {
        AppMethodBeat.i(203036);
        // 点击打点
        reportClickLoaded(orderListItem.orderId, position);
        // The presenter receives the prepaid amount, request code 274 and the comment-driver
        // scheme; when it reports back, the detail screen opens only while the fragment is still
        // active, so a late callback after leaving the page does nothing.
        mFreightOperator.markLoadAction(orderListItem.orderId, orderListItem.prePayAmount,
                274, new FreightOperator.MarkDeliveredCallback() {
                    @Override
                    public void call(long orderId) {
                        AppMethodBeat.i(203016);
                        if(isActive()){
                            Intent intent;
                            String url = orderListItem.orderDetailUrl;
                            if (StringUtil.isEmpty(url)) {
                                intent = OrderIntentAdapter.get().order(mActivity, orderId, "orderlist");
                            } else {
                                // Unlike onItemClick, the URL is routed as is, without click spm
                                // parameters, and the IM flag extra is not added.
                                intent = Router.route(mActivity, Uri.parse(orderListItem.getOrderDetailUrl()));
                            }
                            if (null != intent) {
                                ReferUtil.referPVSpm(intent,PAGE_NAME);
                                if (PluginIntentHelper.isWrapped(intent)) {
                                    intent = PluginIntentHelper.unwrapIntent(intent);
                                }
                                IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
                                pluginController.startActivityForResult(OrderListFragmentConsignor.this, intent, 274);
                            }
                        }
                        AppMethodBeat.o(203016);
                    }

                    // Scheme requests from the presenter are ignored here.
                    @Override
                    public void OpenScheme(String scheme, String toast) {
                    }
                }, orderListItem.commentDriverScheme);
        AppMethodBeat.o(203036);
    }

    /**
     * 开始装货点击 打点
     */
    private void reportClickLoaded(long orderId, int position) {
        AppMethodBeat.i(203037);
        YmmLogger.commonLog().page(PAGE_NAME)
                .elementId("loading_pay")
                .tap()
                .param("order_id", orderId)
                .param("index", position + "")
                .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "loading_pay")).enqueue();
        AppMethodBeat.o(203037);
    }

    @Override
    public void onRefresh(View view) {
        AppMethodBeat.i(203038);
        Ymmlog.i("OrderListFragment", "onRefresh");
        super.onRefresh(view);
        AppMethodBeat.o(203038);
    }

    /**
     * Delivered on the main thread; only events whose orderType equals this fragment's mOrderType
     * trigger a full reload, so lists of other order types ignore them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(OrderListRefreshEvents orderEvents) {
        AppMethodBeat.i(203039);
        if (orderEvents.orderType == mOrderType) {
            refreshData();
        }
        AppMethodBeat.o(203039);
    }

    /**
     * 联系司机：IM 单聊，IM 不可用时走 contactHim
     */
    @Override
    public void contactIm(ContactInfo contactInfo, ImInfo imInfo, long driverUserId, String contactPhone, OrderListItem orderListItem) {
        AppMethodBeat.i(203040);
        YmmLogger.commonLog().page(PAGE_NAME)
                .elementId("im_chat")
                .tap()
                .param("order_id", imInfo.getOrderId())
                .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "im_chat"))
                .enqueue();
        // Reply defaults to allowed; only when the driver carries server IM data does its canChat
        // decide, and the negated value is passed as both trailing flags of the chat URI.
        boolean canReply = orderListItem.driverInfo != null && orderListItem.driverInfo.getServerImData() != null ? orderListItem.driverInfo.getServerImData().canChat : true;
        if (imInfo.isImEnabled()) {
            Uri uri = UriFactory.cargoChat(imInfo.getUserId(), orderListItem.messageId,
                    ChatEntrance.ENTRANCE_ORDER_LIST.getKey(),!canReply,!canReply);
            // 交易类型 14 需额外传递司机 id
            if (orderListItem.clientTradeType == 14 && !TextUtils.isEmpty(orderListItem.oriDriverUserId)) {
                uri = uri.buildUpon().appendQueryParameter("driverUserId", orderListItem.oriDriverUserId).build();
            }
            // A null route result leaves the tap without effect.
            Intent intent = Router.route(mActivity, uri);
            if (intent != null) {
                ReferUtil.referPVSpm(intent,PAGE_NAME);
                startActivity(intent);
            }
        } else {
            contactHim(contactInfo, imInfo, driverUserId, contactPhone, orderListItem);
        }
        AppMethodBeat.o(203040);
    }

    @Override
    protected void onFindEmptyLayout(XwEmptyLayout emptyLayout) {
        AppMethodBeat.i(203041);
        super.onFindEmptyLayout(emptyLayout);
        //重试
        CommonUiOperation.setEmptyView(emptyLayout, getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(203017);
                refreshData();
                AppMethodBeat.o(203017);
            }
        });
        AppMethodBeat.o(203041);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(203042);
        if (trackerPageView != null) {
            trackerPageView.isVisibleToUser = isVisibleToUser;
        }

        if (isVisibleToUser && getParentFragment() != null && getParentFragment().getUserVisibleHint()) {
            if (trackerPageView != null) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("open_source", mOpenSource);
                trackerPageView.pvWithParam(params);
            }

            notifyParentRefresh();
        } else {
            if (trackerPageView != null) {
                trackerPageView.pvDuration();
            }
        }

        super.setUserVisibleHint(isVisibleToUser);
        AppMethodBeat.o(203042);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(203043);
        super.onActivityResult(requestCode, resultCode, data);
        Ymmlog.i("OrderListFragment", "onActivityResult() >>> requestCode = " + requestCode +
                "; resultCode = " + resultCode + "; intent = " + data);
        if (requestCode == 274) {
            updateSingleRow();
        } else if (requestCode == 10000) { // 处理支付结果
            if (data == null || data.getExtras() == null) {
                AppMethodBeat.o(203043);
                return;
            }
            // A missing result string becomes empty, which fails to parse; the JSON object then
            // stays null and processSpecialPayResult returns at once.
            String result = data.getExtras().getString("result", "");
            JSONObject resultObj = null;
            try {
                resultObj = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            processSpecialPayResult(resultObj);
        } else {
            OrderListAdapterConsignor adapter = (OrderListAdapterConsignor) getDataAdapter();
            if (null != adapter) {
                adapter.onActivityResult(requestCode, resultCode, data);
            }
        }
        CargoPayManager.get().processPayFreightResult(mActivity, requestCode, data,resultCode);
        AppMethodBeat.o(203043);
    }

    /**
     * A payWayCode of CASHPAY calls the cash payment API for mPayFreightOrderId and refreshes the
     * row only on business success. Any other code uses the numeric code field: 0 refreshes the
     * row, anything else, including a missing code read as -1, shows msg or the default failure
     * text. For example {"code":3,"msg":""} shows the default text.
     */
    private void processSpecialPayResult(JSONObject result) {
        AppMethodBeat.i(203044);
        if (result == null) {
            AppMethodBeat.o(203044);
            return;
        }
        String code = result.optString("payWayCode", "");
        String msg = result.optString("msg", "");
        int status = result.optInt("code", -1);
        if ("CASHPAY".equals(code)) {//现金支付,调用现金支付接口
            if (mSource == null) {
                mSource = new ExpenseListRepository();
            }
            mSource.payCash(String.valueOf(mPayFreightOrderId), new ResultCallBack<EmptyResponse>() {
                @Override
                public void onBizSuccess(EmptyResponse result) {
                    AppMethodBeat.i(203018);
                    updateSingleRow();
                    AppMethodBeat.o(203018);
                }
            });
        } else {//其他方式,按 code 判断是否支付成功
            if (status == 0) {
                updateSingleRow();
            } else {
                ToastUtil.showToast(getOutterContext(), TextUtils.isEmpty(msg) ? "支付失败" : msg);
            }
        }
        AppMethodBeat.o(203044);
    }

    /**
     * Sets the text shown when loading more is disabled by calling setPullLoadDisableMsg through
     * reflection on the list's runtime class. getDeclaredMethod only finds a method declared on
     * that exact class, not an inherited one; every failure is printed and ignored, so the tip
     * then stays unchanged.
     */
    public void setBottomFinishTip(String tip) {
        AppMethodBeat.i(203045);
        XListView xListView = getXListView();
        if (xListView == null) {
            AppMethodBeat.o(203045);
            return;
        }
        try {
            Class<?> clazz = xListView.getClass();
            try {
                Method setPullLoadDisableMsg = clazz.getDeclaredMethod("setPullLoadDisableMsg", String.class);
                setPullLoadDisableMsg.invoke(xListView, tip);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(203045);
    }

    /**
     * Serves as the adapter's page-name source and returns the same PAGE_NAME used for all
     * tracking here.
     */
    @Override
    public String getCurrentPageName() {
        return PAGE_NAME;
    }

}
