/*
 * Shows an abstract pull-to-refresh, paged list of order items and keeps its rows current after
 * the user acts on them. Query and search settings come from the fragment arguments before the
 * view is built. The fragment registers on the default EventBus once its view exists and
 * unregisters when the view is destroyed. Incoming events either redraw the current rows, reload
 * the whole list, or try a single-row update keyed by mLastItemPosition, an order id recorded when
 * an item link is opened or an event names an order. updateSingleRow finds that order among the
 * visible rows, and obtainDataForItem refetches a narrow window around its create time, falling
 * back to refreshData whenever anything fails to match or the request fails.
 */
package com.lorvonix.biz.order.impl.common.tab.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mb.framework.MBModule;
import com.fentadex.logistics.common.uis.widgets.FilterListResultBlock;
import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.CountResponse;
import com.lorvonix.biz.order.impl.common.LogUtil;
import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.OrderListRefreshEvent;
import com.lorvonix.biz.order.impl.common.OrderListRefreshEventWithOrderId;
import com.lorvonix.biz.order.impl.common.OrderListResp;
import com.lorvonix.biz.order.impl.common.RefreshEvent;
import com.lorvonix.biz.order.impl.common.TypeRequest;
import com.lorvonix.biz.order.impl.common.calllog.CalllogDataModel;
import com.lorvonix.biz.order.impl.common.tab.model.OrderDataModel;
import com.lorvonix.biz.order.impl.common.tab.model.SearchOrderListRequest;
import com.lorvonix.biz.order.impl.common.tab.model.SubListListener;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.consignor.ConsignorOrderBiz;
import com.lorvonix.biz.order.impl.consignor.OrderService;
import com.lorvonix.biz.order.impl.consignor.orderlist.listeners.ICallListener;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.CallInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.ContactInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.ImInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.widget.CallDialog;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.intent.PluginIntentHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.data.ChatEntrance;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.IPage;
import com.lorvonix.lib.tracker.service.pub.MonitorEvent;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * List items are OrderListItem, and ADPT is the adapter type that getDataAdapter casts the base
 * adapter to. Row clicks, adapter callbacks, call requests and tracker page identity are all
 * handled here.
 */
public abstract class OrderListFragment<RES extends PtrPagerFragment.ListBaseResponse<OrderListItem>, ADPT extends SimpleListAdapter<OrderListItem>>
        extends PtrPagerFragment<OrderListItem>
        implements AdapterView.OnItemClickListener, OrderListAdapter.TradeOrderCallback, ICallListener, IPage {

    /**
     * Request code passed when jumpSchemeUrl starts the routed activity for a result.
     */
    public static final int REQUEST_CODE_REFRESH = 0x112;
    public static final int REQUEST_CODE_REFRESH_BY_TAB = 0x113;
    /**
     * Static, so one flag is shared by every instance in the process. onPresent skips the reload
     * only on the very first presentation; after that, any instance's first presentation also
     * reloads.
     */
    public static boolean hasLoaded = false;
    /**
     * Defaults to "tab_total" unless the "pageName" argument overrides it; used as the logging
     * page name, for the spm and as the tracker page alias.
     */
    protected String PAGE_NAME = "tab_total";

    protected static final String TAG = "OrderListFragment";

    protected TrackerPageView trackerPageView;

    protected Activity mActivity;

    protected int mReqSource;
    /**
     * Holds an order id, not a list position; -1 means no order is pending a single-row update.
     */
    protected long mLastItemPosition = -1;

    protected int mOrderType;
    protected int mOrderTypeFilter;
    protected FilterListResultBlock mFilterListResultBlock;
    protected static final String KEY_TYPE = "OrderTypeFilter";

    protected String referSPM;
    protected boolean fromOut;

    protected String mSearchKeyword;
    protected boolean mOnlySearchInTransit;

    protected static final String KEY_SEARCH_KEYWORD = "search_keyword";
    protected static final String KEY_ONLY_SEARCH_IN_TRANSIT = "only_search_in_transit";
    protected static final String KEY_START = "start_time";
    protected static final String KEY_END = "end_time";
    protected static final String KEY_USE_SEARCH_SERVICE = "use_search_service";
    protected static final String KEY_OPEN_SOURCE = "open_source";
    protected static final String KEY_SEARCH_TAGS_LIST = "search_tags_list";
    protected boolean mUseSearchService;
    protected long mStart = 0L;
    /**
     * The defaults 0 and Long.MAX_VALUE - 10 match the fallbacks read in beforeViewCreated when
     * the arguments lack these keys.
     */
    protected long mEnd = Long.MAX_VALUE - 10;
    protected boolean instantMsgFlag;
    protected int mOpenSource = 0;
    /**
     * Stays null when the arguments carry no tag list.
     */
    protected ArrayList<Integer> mSearchTagsList;

    @Override
    @SuppressWarnings("unchecked")
    public ADPT getDataAdapter() {
        // Unchecked cast: it holds only while the base class's adapter really is an ADPT,
        // otherwise the caller gets a ClassCastException.
        return (ADPT) super.getDataAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created again on every onCreate; onResume and onPause null-check it before use.
        trackerPageView = new TrackerPageView(MBModule.of(this).tracker(this), this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context throws ClassCastException
        // here.
        mActivity = (Activity) context;
    }

    @Override
    public void beforeViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments, every field keeps its declared default.
        if (getArguments() != null) {
            mOrderType = getArguments().getInt("OrderType", 0);
            mOrderTypeFilter = getArguments().getInt(KEY_TYPE, 0);
            mReqSource = getArguments().getInt("OrderReqSource", 0);
            // Passing the current PAGE_NAME as the default keeps "tab_total" when no "pageName"
            // key is present.
            PAGE_NAME = getArguments().getString("pageName", PAGE_NAME);
            referSPM = getArguments().getString("spm",null);
            fromOut = getArguments().getBoolean("fromOut");
            mOnlySearchInTransit = getArguments().getBoolean(KEY_ONLY_SEARCH_IN_TRANSIT, false);
            mSearchKeyword = getArguments().getString(KEY_SEARCH_KEYWORD, "");
            mUseSearchService = getArguments().getBoolean(KEY_USE_SEARCH_SERVICE, false);
            mStart = getArguments().getLong(KEY_START, 0);
            mEnd = getArguments().getLong(KEY_END, Long.MAX_VALUE - 10);

            mOpenSource = getArguments().getInt(KEY_OPEN_SOURCE, 0);
            mSearchTagsList = getArguments().getIntegerArrayList(KEY_SEARCH_TAGS_LIST);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so subscriptions last exactly as long as
        // the view. EventBus throws if the same object is registered twice without unregistering
        // in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void afterViewCreated(View mainView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.afterViewCreated(mainView, inflater, container, savedInstanceState);
        mFilterListResultBlock = mainView.findViewById(R.id.block_filter_result);
        getRefreshView().setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the rows from the data already held, with no network call, so the UI can show
        // state that changed while the user was away.
        getDataAdapter().notifyDataSetChanged();
        if (trackerPageView != null) {
            trackerPageView.onResumePV();
        }
    }

    @Override
    public void onPresent() {
        super.onPresent();
        // The first presentation in the process only sets the flag; every later presentation
        // reloads the data.
        if (hasLoaded) refreshData();
        hasLoaded = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (trackerPageView != null) {
            trackerPageView.onPausePVDuration();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(OrderTabVisibleEvent event) {
        if (getDataAdapter() != null) {
            getDataAdapter().notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(OrderListRefreshEventWithOrderId event) {
        // Stores the event's order id first, because updateSingleRow reads the target order from
        // this field.
        mLastItemPosition = event.getOrderId();
        updateSingleRow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(JSONObject json) {
        // Any JSONObject posted on the default bus reaches this method. Only payloads the model
        // marks as coming from the list trigger an update.
        OrderDataModel dataModel = new OrderDataModel(json);
        if (dataModel.isFromList()) {
            mLastItemPosition = dataModel.parsOrderId();
            updateSingleRow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(OrderListRefreshEvent event) {
        // Carries no order id, so it reuses whatever order was last stored. If that is -1 or the
        // order is not visible, the whole list reloads.
        updateSingleRow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshEvent event) {
        // Only eventId 1002 is handled. It switches the query to type 0 with filter 1, reloads,
        // and hides the filter result bar.
        if (event.eventId == 1002) {
            int orderType = 0;
            int filter = 1;
            refreshDataByType(orderType, filter);//更新全部订单
            if (mFilterListResultBlock != null) {
                mFilterListResultBlock.setVisibility(View.GONE);//隐藏过滤结果栏
            }
        }
    }

    /**
     * The new values also drive later single-row fetches and filter-count requests, since those
     * read the same fields.
     */
    protected void refreshDataByType(int orderType, int filterType) {
        this.mOrderType = orderType;
        this.mOrderTypeFilter = filterType;
        refreshData();
    }

    protected void notifyParentRefresh() {
        // Only a parent that implements SubListListener is told to refresh.
        if (getParentFragment() != null && getParentFragment() instanceof SubListListener) {
            ((SubListListener) getParentFragment()).onSubListRefresh();
        }
    }

    @Override
    public void jumpSchemeUrl(final String schemeUrl, OrderListItem itemInfo) {
        // A null or empty URL does nothing and leaves the remembered order id unchanged.
        if (TextUtils.isEmpty(schemeUrl)) {
            return;
        }
        if (itemInfo != null) {
            // Remembers the order so that a refresh event after the user returns can update just
            // that row.
            mLastItemPosition = itemInfo.orderId;
        }
        Uri uri = null;
        // http and https URLs are wrapped as a web page uri; any other string is parsed directly
        // as a scheme uri.
        if (URLUtil.isNetworkUrl(schemeUrl)) {
            uri = UriFactory.web(schemeUrl, "");
        } else {
            uri = Uri.parse(schemeUrl);
        }
        // When the router has no match it returns null, and nothing is launched.
        Intent intent = Router.route(getOutterContext(), uri);
        if (intent != null) {
            // Plugin-wrapped intents are unwrapped before the plugin controller starts them for a
            // result.
            Intent targetIntent = PluginIntentHelper.isWrapped(intent) ? PluginIntentHelper.unwrapIntent(intent) : intent;
            try {
                ApiManager.getImpl(IPluginController.class).startActivityForResult(OrderListFragment.this, targetIntent, REQUEST_CODE_REFRESH);
            } catch (IllegalStateException er) {
                // A failed start is only logged, so the user simply sees no navigation.
                Ymmlog.e(TAG, "start Activity failed for " + er.toString());
            }
        }
    }

    /**
     * 联系他
     */
    protected void contactHim(ContactInfo contactInfo, ImInfo imInfo, long orderId, String schemeUrl, OrderListItem itemInfo) {
        // Acts only when the activity is alive and both infos are present. The checks run in
        // priority order: a disable notice shows a toast; otherwise the all-contacts URL opens;
        // otherwise the item's scheme URL opens; only when none of these apply are the call log
        // fetched and the call dialog shown.
        if (LifecycleUtils.isActive(mActivity) && contactInfo != null && imInfo != null) {
            if (!TextUtils.isEmpty(contactInfo.phoneDisableNotice)) {
                ToastUtil.showToast(mActivity, contactInfo.phoneDisableNotice);
            } else if (!TextUtils.isEmpty(contactInfo.phoneAllContactsUrl)) {
                jumpSchemeUrl(contactInfo.phoneAllContactsUrl, itemInfo);
            } else if (!TextUtils.isEmpty(schemeUrl)) {
                jumpSchemeUrl(schemeUrl, itemInfo);
            } else {
                if (ClientUtil.isDriverClient()) {
                    // The driver client sends only the order id; the consignor side also sends the
                    // other side's uid from the call info.
                    CalllogDataModel.getDriverCalllogDataResp(mActivity, String.valueOf(orderId));
                } else {
                    CalllogDataModel.getConsignorCalllogDataResp(mActivity, String.valueOf(orderId),
                            String.valueOf(imInfo.getCallInfo().otherSideUid));
                }
                call(imInfo.getCallInfo());
                // Records that the IM entrance on the order list was bypassed for a phone call,
                // along with the disable reason from imInfo.
                LogUtil.reportIMEntrance("" + String.valueOf(ChatEntrance.ENTRANCE_ORDER_LIST), "" + imInfo.getOrderId(), "2", imInfo.getImDisableReason());
            }
        }
    }


    @Override
    public void call(CallInfo callInfo) {
        // The dialog appears only while the fragment is active, and the cast assumes the outer
        // context is an Activity.
        if (isActive()) {
            CallDialog.show((Activity) getOutterContext(), callInfo);
            reportClickCall(callInfo.orderId);
        }
    }

    private void reportClickCall(long orderId) {
        // Tap log for the call button. The index is the order's row position found by getIndex.
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("call")
                .tap()
                .param("order_id", orderId)
                .param("index", getIndex(orderId))
                .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "call"))
                .enqueue();
    }

    /**
     * Linear scan of the adapter data. It returns 0 when the order is absent, when the data is
     * null, or when an exception occurs, so 0 cannot be told apart from the first row.
     */
    private int getIndex(long orderId) {
        try {
            List<OrderListItem> datas = getDataAdapter().getDatas();
            if (datas != null) {
                for (int i = 0; i < datas.size(); i++) {
                    if (orderId == datas.get(i).orderId) {
                        return i;
                    }
                }
            }
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
        return 0;
    }

    protected void updateSingleRow() {
        // Snapshot of the target id. Later code clears mLastItemPosition only if it still equals
        // this snapshot, so a newer id stored meanwhile is kept.
        long clickedItemOrderId = mLastItemPosition;
        try {
            Ymmlog.i(TAG, "updateSingleRow() clickedItemOrderId = " + clickedItemOrderId);
            boolean singleViewHasUpdated = false;
            ListView listView = getXListView();
            // If there is no list view, nothing is updated or reloaded, and only the filter-count
            // step below runs.
            if (listView != null) {
                // xlistview 包含了 header 和 footer 的情况
                int itemCount = listView.getCount();
                // 展示在屏幕的第一个视图位置
                int startPosition = listView.getFirstVisiblePosition();
                // 展示在屏幕的最后一个视图位置
                int lastPosition = listView.getLastVisiblePosition();
                Ymmlog.i(TAG, "itemCount = " + itemCount + "; headerCount = " + listView.getHeaderViewsCount() + "; startPosition = " + startPosition + "; lastPosition = " + lastPosition + "; adapterSize = " + getDataAdapter().getDatas().size());
                // Only the on-screen range is searched. Positions include header and footer views,
                // so non-order objects from getItemAtPosition are skipped by the instanceof check.
                if (lastPosition < itemCount) {//只有点击正在显示的item才更新单个
                    for (int i = startPosition; i <= lastPosition; i++) {
                        //根据位置取出当前的数据
                        Object item = listView.getItemAtPosition(i);
                        if (item instanceof OrderListItem) { //判断是否是订单的Item
                            OrderListItem oli = (OrderListItem) listView.getItemAtPosition(i);

                            if (oli == null) {
                                continue;
                            } else if (clickedItemOrderId == oli.orderId) {
                                // Passes the list position i, header views included;
                                // obtainDataForItem converts it to an adapter index.
                                obtainDataForItem(oli.createTime, listView, i, startPosition, clickedItemOrderId);
                                singleViewHasUpdated = true;
                                break;
                            }
                        }
                    }
                }
                // Reached when no visible row holds the order, including when the stored id is -1.
                // The whole list reloads and the pending id is cleared.
                if (!singleViewHasUpdated) {
                    // 刷新整个列表
                    refreshData();
                    if (mLastItemPosition == clickedItemOrderId) {
                        mLastItemPosition = -1;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the lookup also falls back to a full reload.
            Ymmlog.e(TAG, "Unfortunately, appear a exception, refresh all.\n" + Log.getStackTraceString(e));
            refreshData();
            if (mLastItemPosition == clickedItemOrderId) {
                mLastItemPosition = -1;
            }
        }
        // The filter count is refetched after every single-row attempt, but only while the filter
        // result bar is showing.
        if (mFilterListResultBlock != null && mFilterListResultBlock.getVisibility() == View.VISIBLE) {
            fetchFilterCount(mOrderType, mOrderTypeFilter);
        }

    }

    protected void fetchFilterCount(int orderType, int orderTypeFilter) {
        // The combination of type 1 and filter 0 needs no count, so no request is sent.
        if (orderType == 1 && orderTypeFilter == 0) {
            return;
        }
        ConsignorOrderBiz.getHttpService().getOptionalCount(TypeRequest.createRequest(orderType, orderTypeFilter)).enqueue(this, new YmmBizCallback<CountResponse>(mActivity) {
            @Override
            public void onBizSuccess(CountResponse countResponse) {
                // The callback can arrive after the view is gone, so a missing block is ignored.
                if (mFilterListResultBlock == null) {
                    return;
                }
                mFilterListResultBlock.setFilterCount(countResponse.count);
            }
        });
    }

    protected void obtainDataForItem(long createTime, final ListView listView,
                                     final int itemIndex, final int startPosition, final long clickedItemOrderId) {
        // Converts the list position to an adapter data index. For example, with one header view,
        // list position 5 becomes data index 4.
        final int index = itemIndex - listView.getHeaderViewsCount();
        OrderService orderService = ConsignorOrderBiz.getHttpService();
        SearchOrderListRequest searchOrderListRequest = new SearchOrderListRequest();
        // Asks for at most 10 orders within 2000 either side of the item's create time. For
        // example, createTime 1000000 gives before 998000 and after 1002000, a window narrow
        // enough to return mainly the clicked order.
        searchOrderListRequest.before = createTime - 2000;
        searchOrderListRequest.after = createTime + 2000;
        searchOrderListRequest.count = 10;
        searchOrderListRequest.type = mOrderTypeFilter;
        searchOrderListRequest.orderType = mOrderType;
        searchOrderListRequest.reqSource = mReqSource;
        Ymmlog.i(TAG, "obtainDataForItem: " + searchOrderListRequest);
        Call<OrderListResp> call;

        // Search mode adds the keyword and uses the search endpoint. Otherwise the parent is told
        // to refresh before the plain order-list call.
        if (mUseSearchService) {
            searchOrderListRequest.key = mSearchKeyword;
            searchOrderListRequest.orderType = mOrderType;
            call = orderService.getSearchOrderList(searchOrderListRequest);
        } else {
            // 通知父页面刷新
            notifyParentRefresh();
            call = orderService.getOrderList(searchOrderListRequest);
        }
        call.enqueue(getActivity(), new YmmBizCallback<OrderListResp>(getActivity()) {
            @Override
            public void onBizSuccess(OrderListResp orderListResp) {
                // A null response or a cleared target id (-1) leads to a full reload.
                if (orderListResp != null && clickedItemOrderId != -1) {
                    List<OrderListItem> newData = orderListResp.list;
                    List<OrderListItem> oldDatas = getDataAdapter().getDatas();
                    // An empty result means the order no longer fits this list. It is removed in
                    // place if it still sits at the same index; otherwise the whole list reloads.
                    if (CollectionUtil.isEmpty(newData)) {
                        if (index < oldDatas.size() && oldDatas.get(index).orderId == clickedItemOrderId) {
                            Ymmlog.i(TAG, "obtainDataForItem onBizSuccess: remove one and notifyDataSetChanged()");
                            oldDatas.remove(index);
                            getDataAdapter().notifyDataSetChanged();
                        } else {
                            refreshData();
                        }
                    } else {
                        boolean hasChanged = false;
                        // The child view index is relative to the first visible row. For example,
                        // list position 7 with startPosition 5 gives child 2. The list may have
                        // scrolled since the request, which is why the row's tag is checked.
                        int viewIndex = itemIndex - startPosition;
                        View view = listView.getChildAt(viewIndex);
                        if (view != null) {
                            if (view.findViewById(R.id.ll_order_item) != null) {
                                // The adapter is expected to tag each order row with its bound
                                // item under R.id.ll_order_item.
                                final OrderListItem item = (OrderListItem) view.getTag(R.id.ll_order_item);
                                if (item != null) {
                                    Ymmlog.i(TAG, "obtainDataForItem onBizSuccess: item.orderId = " + item.orderId);
                                    for (OrderListItem newItem : newData) {
                                        // All three must agree: the returned item, the adapter
                                        // data at the index, and the view's bound item must each
                                        // carry the clicked order id. This guards against rows
                                        // that shifted while the request was in flight.
                                        if (clickedItemOrderId == newItem.orderId && index < oldDatas.size() && oldDatas.get(index).orderId == clickedItemOrderId && item.orderId == clickedItemOrderId) {
                                            // 位置未变且各处 orderId 一致时才更新单条
                                            Ymmlog.i(TAG, "obtainDataForItem onBizSuccess: update one");
                                            oldDatas.set(index, newItem);   //更新数据到适配器的 dataList 中
                                            // Passing the existing row view as convertView rebinds
                                            // it in place, avoiding a full notifyDataSetChanged.
                                            getDataAdapter().getView(index, view, listView);    //更新视图到界面中
                                            hasChanged = true;
                                            break;
                                        }
                                    }
                                } else {
                                    Ymmlog.i(TAG, "obtainDataForItem onBizSuccess: bind item is null.");
                                }
                            } else {
                                Ymmlog.i(TAG, "obtainDataForItem onBizSuccess: not a order item.");
                            }
                        } else {
                            Ymmlog.i(TAG, "obtainDataForItem onBizSuccess: view == null");
                        }
                        // Any mismatch, missing view or missing tag ends in a full reload.
                        if (!hasChanged) {
                            Ymmlog.i(TAG, "obtainDataForItem onBizSuccess: not match any one and refresh all");
                            refreshData();
                        }
                    }
                } else {
                    Ymmlog.i(TAG, "obtainDataForItem onBizSuccess: refresh all");
                    refreshData();
                }

                // The pending id is cleared only if no newer order was stored while this request
                // ran.
                if (mLastItemPosition == clickedItemOrderId) {
                    mLastItemPosition = -1;
                }
            }

            @Override
            public void onError(Call<OrderListResp> call, ErrorInfo e) {
                // After the base error handling, the whole list reloads as a fallback.
                super.onError(call, e);
                Ymmlog.i(TAG, "obtainDataForItem onError: refresh all");
                refreshData();
                if (mLastItemPosition == clickedItemOrderId) {
                    mLastItemPosition = -1;
                }
            }
        });

    }

    protected void reportPageLoadException(String message, String param) {
        // Sends an error monitor event under the "trade" module. Exceptions from the tracker are
        // swallowed so reporting can never break page loading.
        try {
            MBModule.of("trade")
                    .tracker()
                    .monitor("trade_order", "page_load_error", MonitorEvent.ERROR)
                    .param("exception", message)
                    .param("param", param)
                    .param("tag", TAG)
                    .track();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setReferSPM(String referSPM) {
        // Replaces the value read from the "spm" argument.
        this.referSPM = referSPM;
    }

    public String getYmmLoggerPageName() {
        // Returns the same PAGE_NAME that getPageAlias uses, so logger and tracker report one
        // name.
        return PAGE_NAME;
    }

    public TrackerModuleInfo getModuleInfo() {
        // Every instance reports under the "trade" module, the same module used for monitor
        // events.
        return TrackerModuleInfo.create("trade");
    }

    public String getPageAlias() {
        return PAGE_NAME;
    }
}
