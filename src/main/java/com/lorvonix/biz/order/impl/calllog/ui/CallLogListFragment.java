/*
 * Shows a paged list of call-log entries for the current user and keeps it current from three
 * sources: paged pulls, pushed message batches and EventBus remark updates. onRequest builds a
 * CallLogReq from the filter fields, a best-effort location and a cursor made of minTimeStamp and
 * mCurrentPage, then runs it synchronously and returns the body to the PtrPagerFragment base
 * class. onRefresh and updateSelect reset that cursor and bump mQueryGeneration, so a response
 * from an older query cannot advance it. onReceive queues pushed LogMessageModel entries, and
 * pushNewItemInQueue drains them in batches, one request at a time, merging the results into the
 * adapter by cargoId.
 */
package com.lorvonix.biz.order.impl.calllog.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.CallLogService;
import com.lorvonix.biz.order.impl.calllog.adapter.CallLogAdapter;
import com.lorvonix.biz.order.impl.calllog.request.CallLogReq;
import com.lorvonix.biz.order.impl.calllog.request.GetNewDataListRequestBean;
import com.lorvonix.biz.order.impl.calllog.request.LogMessageModel;
import com.lorvonix.biz.order.impl.calllog.response.CallLogResponse;
import com.lorvonix.biz.order.impl.calllog.response.CallLogResponseItem;
import com.lorvonix.biz.order.impl.calllog.utils.CallLogBtnActionUtils;
import com.lorvonix.biz.order.impl.calllog.utils.CallLogYmmLoggerUtil;
import com.lorvonix.biz.order.impl.calllog.utils.CommonUiOperation;
import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.biz.order.impl.common.utils.TradeLocationService;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.WaybillNoteBiz;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CallLogListFragment extends PtrPagerFragment<CallLogResponseItem> implements AdapterView.OnItemClickListener, SimpleListAdapter.ItemBtnClickListener<OrderListItem> {

    private CallLogAdapter mCallLogAdapter;
    private static final String TAG = "CallLogListFragment";
    /**
     * Cursor for the next page: the last message time of the last item in the most recent
     * non-empty page. It is sent only while isFirstLoad is false.
     */
    private long minTimeStamp;//此次之前的通话记录
    private boolean isFirstLoad = true;
    /**
     * Starts at -1, and beforeViewCreated also falls back to -1 when the argument is missing. It
     * is sent unchanged in every page request.
     */
    private int callStatus = -1;
    /**
     * Values of zero or below are sent as null, so the request carries no cargo status filter.
     */
    private int disPlayCargoStatus;
    /**
     * Set through setPageSource, not from the arguments bundle. The value 3 adds a header row, a
     * view log and a different end-of-list tip. The adapter receives a copy of this int when it is
     * created.
     */
    private int pageSource;
    /**
     * Pushed messages waiting to be synced. The copy-on-write list lets onReceive append while
     * other code iterates it, without a ConcurrentModificationException.
     */
    private List<LogMessageModel> newCallLogResponseItemList = new CopyOnWriteArrayList<>();
    private int maxSyncNewMessageLength = 20;//每次最多同步20条数据的未读计数
    /**
     * Guard that keeps at most one summary request in flight. pushNewItemInQueue sets it, and it
     * is cleared in onComplete or when no batch could be built.
     */
    private Boolean isLoadNewItem = false;
    private int needRefreshRemarkPosition = -1;
    /**
     * Page number, starting at 1, sent with each request. It advances by one after each non-empty
     * page.
     */
    private int mCurrentPage = 1;
    /**
     * Bumped on refresh and on filter change. A page result compares it with the value captured
     * when its request started before moving the cursor. It is volatile so the captured read and
     * the later check see the latest increment.
     */
    private volatile int mQueryGeneration;
    /**
     * Stamped on each item of every loaded page and every merged summary item, and on all adapter
     * rows in updateDisturbStatusByUserClick.
     */
    private boolean disturb = true;
    /**
     * Time of the last accepted retry tap on the empty layout. Taps within 1000 ms of it are
     * ignored.
     */
    private long refreshClickTimeMills = 0;

    /**
     * The two values are read back in beforeViewCreated. pageSource is not in the bundle and has
     * to be set separately with setPageSource.
     */
    public static CallLogListFragment getInstance(int callStatus, int disPlayCargoStatus) {
        Bundle bundle = new Bundle();
        bundle.putInt("callStatus", callStatus);
        bundle.putInt("disPlayCargoStatus", disPlayCargoStatus);
        CallLogListFragment orderListFragment = new CallLogListFragment();
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    public void afterViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.afterViewCreated(view, inflater, container, savedInstanceState);
        addHeadView();
        if (pageSource == 3) {
            CallLogYmmLoggerUtil.viewLog("recently_tab_view", pageSource);
        }
    }

    @Override
    protected CallLogResponse onRequest(int action, CallLogResponseItem firstItem, CallLogResponseItem lastItem) {
        // Captured before any blocking work. If a refresh or filter change happens during the
        // location wait or the network call, the cursor update for this result becomes a no-op.
        final int queryGeneration = mQueryGeneration;
        final CallLogService callLogService = getHttpService();
        final CallLogReq req = new CallLogReq();

        //获取定位信息
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // The latch lets the location arrive through a callback. The request waits at most 500 ms
        // for it; if no location comes in time, lon and lat stay unset and the request goes ahead.
        TradeLocationService.locateOnce(outterContext, new WaybillNoteBiz.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo location) {
                if (location != null) {
                    req.lon = location.getLongitude();
                    req.lat = location.getLatitude();
                }
                countDownLatch.countDown();
            }
        });

        // An interrupt is only printed, and the request continues without waiting further.
        try {
            //等待定位
            countDownLatch.await(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        req.driverPageSource = pageSource;
        req.toUid = ApiManager.getImpl(AccountService.class).getUserId();
        req.pageSize = 10;
        req.callStatus = callStatus;
        // On first load, or after a reset, no minTimeStamp is set, so the request carries no time
        // cursor and relies on currentPage 1.
        if (isFirstLoad == false) {
            req.minTimeStamp = minTimeStamp;
        }
        // Example: a disPlayCargoStatus of 0 is sent as null, while 2 is sent as 2.
        req.displayCargoStatus = disPlayCargoStatus <= 0 ? null : disPlayCargoStatus;
        req.currentPage = mCurrentPage;
        final Call<CallLogResponse> requestCall = callLogService.getCallLogList(req);

        try {
            Ymmlog.i(TAG, "request param:" + req.toUid + "/" + req.callStatus + "/" + req.callStatus + "/" + req.displayCargoStatus);
            // execute() blocks until the response arrives. An IOException goes to the catch block
            // below.
            CallLogResponse body = requestCall.execute().body();
            // The cursor moves only for a non-empty page while the adapter exists. An empty page
            // leaves mCurrentPage and minTimeStamp unchanged.
            if (body != null && body.getData() != null && body.getData().size() != 0 && mCallLogAdapter != null) {
                // Stamps the current disturb flag on the items before the body is returned to the
                // caller.
                updateDisturbStatus(body);
                if (getActivity() != null) {
                    Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stale result check. Example: the request captured generation 4, then
                            // the user changed the filter and the field became 5, so this old
                            // page's time and page number are not stored.
                            if (queryGeneration != mQueryGeneration) {
                                return;
                            }
                            int size = body.getData().size();
                            // The last item's last message time becomes the cursor for the next
                            // request.
                            minTimeStamp = body.getData().get(size - 1).getLastMessageTime();
                            isFirstLoad = false;
                            mCurrentPage++;
                        }
                    });
                } else {
                    Ymmlog.e(TAG, "getActivity is null");
                }
            }

            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An all value of 1 marks the final page: load-more is turned off and a
                        // bottom tip is shown, with its text chosen by whether pageSource is 3.
                        // Any other value, including null, keeps load-more enabled.
                        if (body != null && body.getAll() != null && body.getAll() == 1) {
                            disableLoadMore();
                            CommonUiOperation.setBottomFinishTip(pageSource == 3 ? "已经到底啦" : "我们将为您保留24小时内的通话记录",CallLogListFragment.this);
                        } else {
                            CommonUiOperation.enableLoadMore(CallLogListFragment.this);
                        }
                    }
                });
            } else  {
                Ymmlog.e(TAG, "getActivity is null");
            }
            // Runs after every response that did not throw, whether it is empty or not.
            CommonUiOperation.setNoDataError(getActivity(), getEmptyLayout());
            // Returned as-is, even when null or empty.
            return body;
        } catch (IOException e) {
            e.printStackTrace();
            // The network error state is shown only when the list has no rows. If rows already
            // exist they stay visible, and the method returns null.
            if (((CallLogAdapter) getDataAdapter()).getDatas() == null || ((CallLogAdapter) getDataAdapter()).getDatas().isEmpty()) {
                CommonUiOperation.setNetWorkError(CallLogListFragment.this, getEmptyLayout());
            }

        }
        return null;
    }

    private void addHeadView() {
        if (pageSource == 3) {
            getRefreshView().addHeaderView(LayoutInflater.from(outterContext).inflate(R.layout.item_calllog_head, null));
        }
    }

    @Override
    public void beforeViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() != null) {
            // Same defaults as the fields: -1 for callStatus, and 0 for disPlayCargoStatus, which
            // means no cargo filter.
            callStatus = getArguments().getInt("callStatus", -1);
            disPlayCargoStatus = getArguments().getInt("disPlayCargoStatus", 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent receives remark updates for
        // the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the first page once the view exists.
        refreshData();
    }

    /**
     * Stamps the current disturb flag on each non-null item of a freshly loaded page. A null body
     * or an empty list does nothing.
     */
    private void updateDisturbStatus(CallLogResponse body) {
        if (body == null) return;
        List<CallLogResponseItem> data = body.getListData();
        if (data == null || data.isEmpty()) return;
        for (int i = 0; i < data.size(); i++) {
            CallLogResponseItem callLogResponseItem = data.get(i);
            if (callLogResponseItem != null) {
                callLogResponseItem.setDisturb(isDisturb());
            }
        }
    }

    /**
     * Rewrites the flag on every loaded row and redraws the list. It reads isDisturb, so
     * setDisturb has to run first for a new value to show.
     */
    public void updateDisturbStatusByUserClick() {
        List<CallLogResponseItem> data = ((CallLogAdapter) dataAdapter).getDatas();
        if (data == null || data.isEmpty()) return;
        for (int i = 0; i < data.size(); i++) {
            CallLogResponseItem callLogResponseItem = data.get(i);
            if (callLogResponseItem != null) {
                callLogResponseItem.setDisturb(isDisturb());
            }
        }
        ((CallLogAdapter) dataAdapter).notifyDataSetChanged();
    }

    public static CallLogService getHttpService() {
        final CallLogService callLogService = ServiceManager.getService(CallLogService.class);
        return callLogService;
    }


    @Override
    protected CallLogAdapter onCreateDataAdapter() {
        // Puts an 8 dp gap between rows, converted to pixels for the current screen.
        getXListView().setDividerHeight(ScreenUtils.dp2px(getOutterContext(), 8));
        // pageSource is copied into the adapter here, so a later setPageSource call does not
        // change the adapter.
        mCallLogAdapter = new CallLogAdapter(getOutterContext(), pageSource);
        mCallLogAdapter.setPtrLayout(getRefreshView());
        // Remark taps are forwarded with the fragment, the action, the data and pageSource. The
        // position is not used.
        mCallLogAdapter.setRemarkClickListener(new CallLogAdapter.OnRemarkClickListener() {
            @Override
            public void onRemarkClick(int position, String action, String data) {
                CallLogBtnActionUtils.startBtnAction(CallLogListFragment.this, action, data, pageSource);
            }
        });


        return mCallLogAdapter;
    }

    /**
     * Row taps and item button taps are accepted through the listener interfaces but trigger no
     * action.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onItemBtnClick(long cargoId, int pos, OrderListItem item) {

    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 1001 are only logged, and only when data is present.
        if (requestCode == 1001) {
            if (data != null) {
                Ymmlog.i(TAG, "onActivityResult: " + data);
            }
        }
    }

    @Override
    public void onRefresh(View view) {
        // The generation is bumped first so an in-flight page result no longer moves the cursor.
        // Paging is then reset to page 1 with no time cursor before the base class reloads.
        mQueryGeneration++;
        isFirstLoad = true;
        mCurrentPage = 1;
        super.onRefresh(view);
    }

    public void updateSelect(int disPlayCargoStatus, int callStatus) {
        updateSelect(disPlayCargoStatus, callStatus, true);
    }

    /**
     * Unlike onRefresh, this can also empty the adapter so rows from the old filter do not linger
     * while the new query runs. The two-argument overload always clears.
     */
    public void updateSelect(int disPlayCargoStatus, int callStatus, boolean clearData) {
        this.disPlayCargoStatus = disPlayCargoStatus;
        this.callStatus = callStatus;
        mQueryGeneration++;
        isFirstLoad = true;
        mCurrentPage = 1;
        if (mCallLogAdapter != null && clearData) {
            mCallLogAdapter.clear();
        }
        refreshData();
    }

    @Override
    protected void onFindEmptyLayout(XwEmptyLayout emptyLayout) {
        super.onFindEmptyLayout(emptyLayout);
        CommonUiOperation.setEmptyLayoutStyle(emptyLayout, getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce for retry taps. Example: a tap at t reloads, a tap at t+400 is ignored,
                // and a tap at t+1200 reloads. The field starts at 0, so the first tap always
                // passes.
                if ((System.currentTimeMillis() - refreshClickTimeMills) >= 1000) {
                    refreshData();
                    refreshClickTimeMills = System.currentTimeMillis();
                }
            }
        });
    }

    /**
     * Empty input or a missing adapter drops the batch without queueing it. Otherwise the entries
     * are appended and a sync is started; if one is already running, the entries wait for the next
     * pass.
     */
    public void onReceive(String action, List<LogMessageModel> logMessageModelList) {
        if (logMessageModelList == null || logMessageModelList.isEmpty() || mCallLogAdapter == null)
            return;
        Ymmlog.i(TAG, "net work ---");
        //达到充要条件进行网络请求
        newCallLogResponseItemList.addAll(logMessageModelList);
        pushNewItemInQueue();
        if (null != mCallLogAdapter) {
            mCallLogAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies one pushed message to the matching row without a network call: the connect status
     * first, then the telephone info. Empty content, call number and location keep their old
     * values, while the type and the counts are always overwritten.
     */
    private void updateLocalData(LogMessageModel logMessageModel) {
        if (null == mCallLogAdapter) return;
        List<CallLogResponseItem> datas = mCallLogAdapter.getDatas();
        if (datas == null) return;
        for (int i = 0; i < datas.size(); i++) {
            CallLogResponseItem responseItem = datas.get(i);
            if (logMessageModel.cargoId == responseItem.getCargoId()) {
                responseItem.setConnectStatus(logMessageModel.connectStatus);
                break; // 修改成功后跳出循环
            }
        }
        // Searches again by cargoId. A result of -1 means there is no row for this cargo.
        int position = getContainSameCargoIdPosition(logMessageModel);
        if (position < 0) return;
        CallLogResponseItem item = datas.get(position);
        if (item == null) return;
        CallLogResponseItem.ContactShipperComponentDTO contactShipperComponentDTO = item.getContactShipperComponent();
        if (contactShipperComponentDTO != null && contactShipperComponentDTO.getTelephoneInfo() != null) {
            CallLogResponseItem.ContactShipperComponentDTO.TelephoneInfoDTO telephoneInfoDTO = contactShipperComponentDTO.getTelephoneInfo();
            telephoneInfoDTO.setMsgType(logMessageModel.msgType);
            if (!TextUtils.isEmpty(logMessageModel.content)) {
                telephoneInfoDTO.setContent(logMessageModel.content);
            }
            telephoneInfoDTO.setUnReadMessageNum(logMessageModel.unReadCount);
            telephoneInfoDTO.setUnPickPhoneNum(logMessageModel.unPickPhoneNum);
            if ("call".equals(logMessageModel.msgType)) {
                if (!TextUtils.isEmpty(logMessageModel.callNumber)) {
                    telephoneInfoDTO.setCallNumber(logMessageModel.callNumber);
                }
                if (!TextUtils.isEmpty(logMessageModel.callNumberLocation)) {
                    telephoneInfoDTO.setCallNumberLocation(logMessageModel.callNumberLocation);
                }
                telephoneInfoDTO.setHangUp(logMessageModel.hangUp);
                // Checks the unpicked count that was just copied from the message. Example:
                // unPickPhoneNum 2 and a callCounter of 3 give 4.
                if (telephoneInfoDTO.getUnPickPhoneNum() > 0) {
                    telephoneInfoDTO.setCallCounter(telephoneInfoDTO.getCallCounter() + 1);
                }
            }
        }
        if (null != mCallLogAdapter) {
            mCallLogAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the connect status of the first row with the same cargoId changes. Null rows are
     * skipped.
     */
    private void updateConnectStatus(LogMessageModel logMessageModel) {
        if (null == mCallLogAdapter) return;
        List<CallLogResponseItem> datas = mCallLogAdapter.getDatas();
        if (datas == null) return;
        for (int i = 0; i < datas.size(); i++) {
            CallLogResponseItem responseItem = datas.get(i);
            if (responseItem == null) continue;
            if (logMessageModel.cargoId == responseItem.getCargoId()) {
                responseItem.setConnectStatus(logMessageModel.connectStatus);
                break; // 修改成功后跳出循环
            }
        }
        if (null != mCallLogAdapter) {
            mCallLogAdapter.notifyDataSetChanged();
        }
    }

    //合并多次的数据，减少网络请求的次数
    private void pushNewItemInQueue() {
        // Check-and-set of isLoadNewItem: a call made while a batch request is in flight returns
        // at once.
        if (!isLoadNewItem && !newCallLogResponseItemList.isEmpty()) {
            isLoadNewItem = true;
        } else {
            return;
        }
        // Builds the request list from the pending entries, limited by maxSyncNewMessageLength. A
        // null or empty result releases the guard so a later push can start a sync.
        ArrayList updateBean = CommonUiOperation.getUpdateBean(newCallLogResponseItemList, maxSyncNewMessageLength);
        if (updateBean == null || updateBean.isEmpty()) {
            isLoadNewItem = false;
            return;
        }
        //一次网络请求完成后再请求下一次网络请求
        Ymmlog.i(TAG, "request size = " + updateBean.size());
        //网络请求
        final GetNewDataListRequestBean getNewDataListRequestBean = new GetNewDataListRequestBean();
        getNewDataListRequestBean.setCargoAndFromUidList(updateBean);
        getNewDataListRequestBean.driverPageSource = pageSource;
        ServiceManager.getService(CallLogService.class).querySummaryByCargoAndFromUidListDriver(getNewDataListRequestBean).enqueue(outterContext, new YmmBizCallback<CallLogResponse>(outterContext) {
            @Override
            public void onComplete(Call call) {
                // Clearing the guard here lets the next pass or push start a new request.
                isLoadNewItem = false;
                super.onComplete(call);
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
            }

            @Override
            public void onBizSuccess(CallLogResponse bean) {
                // With no activity the result is dropped and no follow-up pass is scheduled.
                if (getActivity() == null) {
                    Ymmlog.w(TAG, "The Activity is Null");
                    return;
                }
                // A null body or a missing adapter empties the whole pending queue.
                if (bean == null || null == mCallLogAdapter) {
                    newCallLogResponseItemList.clear();
                    return;
                } else {
                    List<CallLogResponseItem> list = bean.getData();

                    // An empty result ends the chain, because no follow-up pass is scheduled.
                    if (list == null || list.isEmpty()) return;
                    List<CallLogResponseItem> cacheResponseItemList = mCallLogAdapter.getDatas();
                    Ymmlog.i(TAG, "querySummary success :" + list.size());
                    for (int i = 0; i < list.size(); i++) {
                        CallLogResponseItem callLogResponseItem = list.get(i);
                        if (callLogResponseItem == null) continue;
                        // Merged items take the current disturb flag, the same way loaded pages
                        // do.
                        callLogResponseItem.setDisturb(disturb);
                        int index = -1;
                        // 查找是否存在相同 cargoId 的项目
                        for (int j = 0; j < cacheResponseItemList.size(); j++) {
                            CallLogResponseItem cacheItem = cacheResponseItemList.get(j);
                            if (cacheItem.getCargoId() == callLogResponseItem.getCargoId()) {
                                index = j;
                                break;
                            }
                        }

                        // Merge by cargoId: a match replaces that row in place, and a new cargo
                        // goes to the top. Example: rows [A,B] and summary [B',C] give [A,B'] and
                        // then [C,A,B'].
                        if (index >= 0) {
                            // 如果存在相同的项目，则删除并替换
                            cacheResponseItemList.remove(index);
                            cacheResponseItemList.add(index, callLogResponseItem);
                        } else {
                            // 如果不存在相同的项目，则插入新项目并放在第一位
                            cacheResponseItemList.add(0, callLogResponseItem);
                        }
                    }


                    mCallLogAdapter.notifyDataSetChanged();

                    //轮询2秒中后再处理
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pushNewItemInQueue();
                        }
                    }, 2000);
                }
            }
        });
    }

    //查找与消息 cargoId 相同的条目位置，不存在时返回 -1
    private int getContainSameCargoIdPosition(LogMessageModel logMessageModel) {
        if (logMessageModel == null || null == mCallLogAdapter) return -1;
        List<CallLogResponseItem> mCurrentCalllogItems = mCallLogAdapter.getDatas();
        if (mCurrentCalllogItems == null || mCurrentCalllogItems.isEmpty()) return -1;

        if (mCurrentCalllogItems != null) {
            for (int j = 0; j < mCurrentCalllogItems.size(); j++) {
                CallLogResponseItem item = mCurrentCalllogItems.get(j);
                if (logMessageModel.cargoId == item.getCargoId()) {
                    return j;
                }
            }
        }
        return -1;
    }

    public boolean isDisturb() {
        return disturb;
    }

    public void setDisturb(boolean disturb) {
        this.disturb = disturb;
    }

    /**
     * Runs on the main thread, so the adapter data can be edited and redrawn directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JSONObject event) {
        if (event == null) return;
        try {
            // A missing params, cargoId, commentDesc or comment key throws JSONException, just
            // like a missing fromUid, and the event is ignored.
            JSONObject dataObj = event.getJSONObject("params");
            // 缺少 fromUid 时抛出异常，视为非本页事件
            dataObj.getString("fromUid");
            String cargoId = dataObj.getString("cargoId");
            String commentDesc = dataObj.getString("commentDesc");
            String comment = dataObj.getString("comment");

            List<CallLogResponseItem> datas = ((CallLogAdapter) getDataAdapter()).getDatas();
            for (CallLogResponseItem data : datas) {
                // The string cargoId is compared with the row's id in decimal text. Only the first
                // matching row is updated.
                if (String.valueOf(data.getCargoId()).equals(cargoId)) {
                    // Updates the remark text and the remark jump target in the hidden button
                    // list, then redraws the list.
                    data.getContactShipperComponent().setCommentInfo(commentDesc);
                    CommonUiOperation.changeRemarkJumpSchema(data.getContactShipperComponent().getHideButtonList(), comment);
                    ((CallLogAdapter) getDataAdapter()).notifyDataSetChanged();
                    break;
                }
            }

            Ymmlog.i(TAG, "onEnvent = " + event.toString());
        } catch (JSONException e) {
            Ymmlog.i(TAG, "not my EventBus ,Ignore this event Data ");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events arrive after this.
        EventBus.getDefault().unregister(this);
    }
}
