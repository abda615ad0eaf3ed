/*
 * Shows a driver's call records as a paged, pull-to-refresh list and keeps the rows current from
 * pushed messages and event-bus events. onRequest builds each page request from the current
 * filters, a one-shot location and a paging cursor (page number plus the last row's message time),
 * runs it synchronously and posts the cursor advance to the UI thread. There, mQueryGeneration
 * drops results from a query that updateSelect or onRefresh has since replaced. Pushed messages
 * from onReceive wait in a queue that pushNewItemInQueue drains one request at a time, with up to
 * 20 entries passed as the limit, merging returned rows by cargo id. The disturb flag, set from
 * outside, is copied onto rows, and JSONObject events either start a drainage animation or patch
 * one row's remark.
 */
package com.mb.cargomatch.biz.search.calllog.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.order.impl.calllog.adapter.CallLogAdapter;
import com.lorvonix.biz.order.impl.calllog.request.CallLogReq;
import com.lorvonix.biz.order.impl.calllog.request.GetNewDataListRequestBean;
import com.lorvonix.biz.order.impl.calllog.request.LogMessageModel;
import com.lorvonix.biz.order.impl.calllog.response.CallLogResponse;
import com.lorvonix.biz.order.impl.calllog.response.CallLogResponseItem;
import com.lorvonix.biz.order.impl.calllog.CallLogService;
import com.lorvonix.biz.order.impl.common.utils.TradeLocationService;
import com.mb.cargomatch.biz.search.calllog.utils.CallLogBtnActionUtils;
import com.lorvonix.biz.order.impl.calllog.utils.CallLogYmmLoggerUtil;
import com.lorvonix.biz.order.impl.calllog.utils.CommonUiOperation;
import com.mb.cargomatch.biz.search.calllog.utils.DrainageAnimateUtilForCalllog;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.WaybillNoteBiz;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.mb.cargomatch.common.utils.NewConfigUtil;
import com.mb.cargomatch.common.ui.anim.DrainageAnimateUtil;
import com.mb.cargomatch.common.ui.anim.IntelligenceDrainageForCargoEvent;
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

/**
 * 通话记录列表页面
 * 支持下拉刷新和上拉加载
 */
public class CallLogListFragment extends PtrPagerFragment<CallLogResponseItem>
        implements AdapterView.OnItemClickListener {
    private static final String TAG = "CallLogListFragment";
    /**
     * Null until onCreateDataAdapter runs; onReceive, the local update helpers and the paging
     * branch of onRequest do nothing while it is null.
     */
    private CallLogAdapter mCallLogAdapter;

    /**
     * While true, the request omits minTimeStamp so the server starts from the newest records; it
     * turns false only after a non-empty page arrives, and updateSelect and onRefresh set it back
     * to true.
     */
    private boolean isFirstLoad = true;
    /**
     * 通话的状态
     */
    private int callStatus = -1;
    /**
     * 货源匹配状态
     */
    private int disPlayCargoStatus;
    /**
     * Paging cursor: the lastMessageTime of the last row in the most recent non-empty page, sent
     * only while isFirstLoad is false.
     */
    private long minTimeStamp;

    /**
     * 最新的消息队列
     */
    private List<LogMessageModel> newCallLogResponseItemList;

    /**
     * Limit passed to CommonUiOperation.getUpdateBean for each summary request built from the push
     * queue.
     */
    private int maxSyncNewMessageLength = 20;

    /**
     * Keeps at most one summary request in flight; onComplete resets it, and so does the branch
     * where getUpdateBean returns an empty list.
     */
    private Boolean isLoadNewItem = false;

    private int needRefreshRemarkPosition = -1;

    /**
     * 当前页
     */
    private int mCurrentPage = 1;
    /**
     * Incremented whenever paging restarts. Each onRequest snapshots it, and its UI-thread
     * callback skips the cursor update if the value has changed: a request taken at 4 finishes
     * after a filter switch raised it to 5, so the old response no longer moves the cursor.
     * Volatile because it is read on the requesting thread and written on the UI thread.
     */
    private volatile int mQueryGeneration;
    /**
     * Defaults to true and is copied onto rows by updateDisturbStatus,
     * updateDisturbStatusByUserClick and the summary merge in pushNewItemInQueue.
     */
    private boolean disturb = true;

    /**
     * 页面来源
     */
    private int pageSource;

    public CallLogListFragment() {
        super();
        // A CopyOnWriteArrayList, so onReceive can append while the queue is being read without a
        // ConcurrentModificationException.
        newCallLogResponseItemList = new CopyOnWriteArrayList<>();
    }

    /**
     * Both values travel in the arguments bundle and are read back in beforeViewCreated;
     * pageSource is not in the bundle, so callers must also call setPageSource.
     */
    public static CallLogListFragment getInstance(int status, int cargoStatus) {
        Bundle bundle = new Bundle();
        bundle.putInt("callStatus", status);
        bundle.putInt("disPlayCargoStatus", cargoStatus);
        CallLogListFragment fragment = new CallLogListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void beforeViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // Without arguments, callStatus keeps -1 and disPlayCargoStatus keeps 0; a value of 0 or
        // below is later sent as null.
        if (getArguments() != null) {
            callStatus = getArguments().getInt("callStatus", -1);
            disPlayCargoStatus = getArguments().getInt("disPlayCargoStatus", 0);
        }
    }

    @Override
    public void afterViewCreated(View view, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.afterViewCreated(view, layoutInflater, viewGroup, bundle);
        // The header is added only when pageSource is 3, so setPageSource has to be called before
        // the view is created.
        addHeadView();
        if (pageSource == 3) {
            CallLogYmmLoggerUtil.viewLog("recently_tab_view", pageSource);
        }
    }

    private void addHeadView() {
        if (pageSource == 3) {
            View headView = LayoutInflater.from(outterContext).inflate(R.layout.item_calllog_head, null);
            getRefreshView().addHeaderView(headView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for both onEvent subscribers; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRefreshView()
                .setRefreshTextConfig(NewConfigUtil.getRefreshTextConfig(null, DriverCallLogContainerFragment.PAGE_NAME));
        // Starts the first page load, which reaches onRequest through the base class.
        refreshData();
    }

    @Override
    protected CallLogResponse onRequest(int index, CallLogResponseItem callLogResponseItem, CallLogResponseItem callLogResponseItem2) {
        // Taken before any blocking work, so a filter change made during the request can be
        // detected afterwards.
        final int queryGeneration = mQueryGeneration;
        CallLogService httpService = getHttpService();
        CallLogReq callLogReq = new CallLogReq();
        // Lets this thread wait for the asynchronous location callback, which counts down whether
        // or not it got a location, so any reply ends the wait.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        TradeLocationService.locateOnce(outterContext, new WaybillNoteBiz.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo locationInfo) {
                if (null != locationInfo) {
                    callLogReq.lon = locationInfo.getLongitude();
                    callLogReq.lat = locationInfo.getLatitude();
                }
                countDownLatch.countDown();
            }
        });
        try {
            // Waits at most 500 ms; after a timeout or an interrupt, the request goes out with
            // whatever lon/lat has been set by then.
            countDownLatch.await(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        callLogReq.driverPageSource = pageSource;
        callLogReq.toUid = ApiManager.getImpl(AccountService.class).getUserId();
        callLogReq.pageSize = 10;
        callLogReq.callStatus = callStatus;
        if (!isFirstLoad) {

            callLogReq.minTimeStamp = minTimeStamp;
        }
        // A non-positive status is sent as null: 0 becomes null, while 2 is sent as 2.
        callLogReq.displayCargoStatus = disPlayCargoStatus <= 0 ? null : disPlayCargoStatus;
        callLogReq.currentPage = mCurrentPage;

        Call<CallLogResponse> callLogCall = httpService.getCallLogList(callLogReq);
        try {
            Ymmlog.i(TAG, "request param:" + callLogReq.toUid + "/" + callLogReq.callStatus + "/" + callLogReq.callStatus + "/" + callLogReq.displayCargoStatus);
            // Runs the call synchronously on the current thread and uses the body directly;
            // IOException is handled below.
            final CallLogResponse body = callLogCall.execute().body();
            // The cursor moves only on a non-empty page when the adapter exists, so an empty page
            // leaves mCurrentPage and minTimeStamp unchanged.
            if (body != null && body.getData() != null && body.getData().size() != 0 && mCallLogAdapter != null) {

                // Marks the rows from getListData with the current disturb flag before the body is
                // returned to the base class.
                updateDisturbStatus(body);
                if (getActivity() != null) {
                    Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Drops this cursor update when updateSelect or onRefresh has
                            // restarted paging since the request began.
                            if (queryGeneration != mQueryGeneration) {
                                return;
                            }
                            // With 10 rows, the row at index 9 supplies the new minTimeStamp, and
                            // mCurrentPage goes from 1 to 2.
                            int size = body.getData().size() - 1;
                            minTimeStamp = body.getData().get(size).getLastMessageTime();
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
                        // When getAll equals 1, load-more is turned off and a finish tip is shown,
                        // with its text chosen by whether pageSource is 3. Any other value,
                        // including a null body, turns load-more back on.
                        if (body != null && body.getAll() != null && body.getAll() == 1) {
                            disableLoadMore();
                            CommonUiOperation.setBottomFinishTip(pageSource == 3 ? "已经到底啦" : "我们将为您保留24小时内的通话记录", CallLogListFragment.this);
                        } else {
                            CommonUiOperation.enableLoadMore(CallLogListFragment.this);
                        }
                    }
                });
            } else {
                Ymmlog.e(TAG, "getActivity is null");
            }

            // Runs after every request that completes without an IOException, whether or not data
            // came back.
            CommonUiOperation.setNoDataError(getActivity(), getEmptyLayout(), R.drawable.icon_no_message_driver);
            return body;
        } catch (IOException e) {
            e.printStackTrace();
            // The network error screen is shown only over an empty list, so rows already on screen
            // stay visible when a later page fails; the method then returns null.
            if (getDataAdapter().getDatas() == null || getDataAdapter().getDatas().isEmpty()) {

                CommonUiOperation.setNetWorkError(this, getEmptyLayout(), R.drawable.empty_common_error_driver);
            }
        }
        return null;
    }


    /**
     * Applies to a fresh response only; rows already displayed are updated by
     * updateDisturbStatusByUserClick.
     */
    private void updateDisturbStatus(CallLogResponse body) {
        if (body == null) {
            return;
        }
        List<CallLogResponseItem> data = body.getListData();
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            CallLogResponseItem itemData = data.get(i);
            if (itemData == null) {
                continue;
            }
            itemData.setDisturb(isDisturb());
        }
    }

    /**
     * Call this after setDisturb so rows already on screen pick up the new flag and are redrawn.
     */
    public void updateDisturbStatusByUserClick() {
        List<CallLogResponseItem> data = dataAdapter.getDatas();
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            CallLogResponseItem itemData = data.get(i);
            if (itemData == null) {
                continue;
            }
            itemData.setDisturb(isDisturb());
        }
        dataAdapter.notifyDataSetChanged();
    }


    /**
     * Looks the service up from ServiceManager on every call.
     */
    public static CallLogService getHttpService() {
        return ServiceManager.getService(CallLogService.class);
    }


    @Override
    protected CallLogAdapter onCreateDataAdapter() {
        // Sets an 8 dp gap between rows before the adapter is built.
        getXListView().setDividerHeight(ScreenUtils.dp2px(getOutterContext(), 8));
        mCallLogAdapter = new CallLogAdapter(getOutterContext(), pageSource);
        mCallLogAdapter.setPtrLayout(getRefreshView());
        mCallLogAdapter.setRemarkClickListener(new CallLogAdapter.OnRemarkClickListener() {
            @Override
            public void onRemarkClick(int position, String text, String link) {
                // Remark clicks are handed to CallLogBtnActionUtils together with the current
                // pageSource.
                CallLogBtnActionUtils.startBtnAction(CallLogListFragment.this, text, link, pageSource);
            }
        });
        return mCallLogAdapter;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with non-null data is logged; nothing else is done with the
        // result.
        if (requestCode == 1001 && null != data) {
            Ymmlog.i(TAG, "onActivityResult: " + data);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    /**
     * Shortcut that always clears the rows already shown.
     */
    public void updateSelect(int disPlayCargoStatus, int callStatus) {
        updateSelect(disPlayCargoStatus, callStatus, true);
    }


    /**
     * @param disPlayCargoStatus 业务类型
     * @param callStatus         展示状态
     */
    public void updateSelect(int disPlayCargoStatus, int callStatus, boolean isClear) {

        this.disPlayCargoStatus = disPlayCargoStatus;
        this.callStatus = callStatus;

        // Bumping the generation stops any in-flight request from moving the new query's cursor;
        // paging then starts again from page 1 without a cursor.
        mQueryGeneration++;
        isFirstLoad = true;

        mCurrentPage = 1;
        // With isClear false, the old rows stay in the adapter while the new first page loads.
        if (mCallLogAdapter != null && isClear) {
            mCallLogAdapter.clear();
        }

        refreshData();
    }


    @Override
    protected void onFindEmptyLayout(XwEmptyLayout layout) {
        super.onFindEmptyLayout(layout);
        CommonUiOperation.setEmptyLayoutStyle(layout, getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounces retries: a click at 0 ms refreshes, one at 600 ms is ignored, and one
                // at 1200 ms refreshes again.
                long current = System.currentTimeMillis();
                if (current - refreshClickTimeMills < 1000) {
                    return;
                }
                refreshData();
                refreshClickTimeMills = System.currentTimeMillis();
            }
        }, R.drawable.empty_common_error_driver);
    }

    /**
     * 接收新消息
     *
     * @param topic 主题
     * @param data  消息
     */
    public void onReceive(String topic, List<LogMessageModel> data) {
        // Empty batches are ignored, and messages that arrive before the adapter exists are not
        // queued.
        if (data == null || data.isEmpty()) {
            return;
        }
        if (mCallLogAdapter == null) {
            return;
        }
        Ymmlog.i(TAG, "net work ---");
        // Queued first; pushNewItemInQueue starts a summary request only if none is already
        // running.
        newCallLogResponseItemList.addAll(data);
        pushNewItemInQueue();

        if (mCallLogAdapter != null) {
            mCallLogAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Merges one pushed message into the row with the same cargo id. It sets the connect status on
     * the first match, then updates that row's telephone info: message type, unread and unpicked
     * counts, and non-empty content. For "call" messages it also updates the number, its location
     * and the hang-up flag. For example, with unPickPhoneNum 2 and a call counter of 3, the
     * counter becomes 4.
     */
    private void updateLocalData(LogMessageModel data) {
        if (mCallLogAdapter == null) {
            return;
        }
        List<CallLogResponseItem> callLogResponseItems = mCallLogAdapter.getDatas();
        if (null == callLogResponseItems) {
            return;
        }

        for (int i = 0; i < callLogResponseItems.size(); i++) {
            CallLogResponseItem itemData = callLogResponseItems.get(i);
            if (data.cargoId == itemData.getCargoId()) {
                itemData.setConnectStatus(data.connectStatus);
                break;
            }
        }
        // Finds the same row again by cargo id, returning the first index that matches.
        int realIndex = getContainSameCargoIdPosition(data);

        CallLogResponseItem itemData = callLogResponseItems.get(realIndex);
        if (itemData == null) {
            return;
        }

        CallLogResponseItem.ContactShipperComponentDTO contactShipperComponentDTO = itemData.getContactShipperComponent();
        if (contactShipperComponentDTO != null) {

            if (contactShipperComponentDTO.getTelephoneInfo() != null) {
                CallLogResponseItem.ContactShipperComponentDTO.TelephoneInfoDTO telephoneInfoDTO = contactShipperComponentDTO.getTelephoneInfo();

                telephoneInfoDTO.setMsgType(data.msgType);
                // Empty content keeps the text already on the row.
                if (!TextUtils.isEmpty(data.content)) {
                    telephoneInfoDTO.setContent(data.content);
                }
                telephoneInfoDTO.setUnReadMessageNum(data.unReadCount);
                telephoneInfoDTO.setUnPickPhoneNum(data.unPickPhoneNum);

                if ("call".equals(data.msgType)) {
                    if (!TextUtils.isEmpty(data.callNumber)) {
                        telephoneInfoDTO.setCallNumber(data.callNumber);
                    }
                    if (!TextUtils.isEmpty(data.callNumberLocation)) {
                        telephoneInfoDTO.setCallNumberLocation(data.callNumberLocation);
                    }
                    telephoneInfoDTO.setHangUp(data.hangUp);
                    // Tests the count that was just set from the message, so every call message
                    // with unpicked calls adds one.
                    if (telephoneInfoDTO.getUnPickPhoneNum() > 0) {
                        telephoneInfoDTO.setCallCounter(telephoneInfoDTO.getCallCounter() + 1);
                    }
                }

            }
        }
        if (mCallLogAdapter != null) {
            mCallLogAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Changes only the connect status of the first row whose cargo id matches, skipping null rows,
     * then redraws.
     */
    private void updateConnectStatus(LogMessageModel data) {
        if (mCallLogAdapter == null) {
            return;
        }
        List<CallLogResponseItem> callLogResponseItems = mCallLogAdapter.getDatas();
        if (null == callLogResponseItems) {
            return;
        }

        for (int i = 0; i < callLogResponseItems.size(); i++) {
            CallLogResponseItem itemData = callLogResponseItems.get(i);
            if (itemData == null) {
                continue;
            }
            if (data.cargoId == itemData.getCargoId()) {
                itemData.setConnectStatus(data.connectStatus);
                break;
            }
        }

        if (mCallLogAdapter != null) {
            mCallLogAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends one summary request for queued messages and, after it succeeds, schedules itself
     * again, so a long queue is worked through one request at a time.
     */
    private void pushNewItemInQueue() {

        if (isLoadNewItem || newCallLogResponseItemList.isEmpty()) {
            return;
        }
        isLoadNewItem = true;

        // getUpdateBean builds the request list from the queue with a limit of 20; a null result
        // ends here.
        final ArrayList cargoAndFromUidList = CommonUiOperation.getUpdateBean(newCallLogResponseItemList, maxSyncNewMessageLength);

        if (cargoAndFromUidList == null) {
            return;
        }
        // Nothing to send, so the flag is reset to allow a later call to start a request.
        if (cargoAndFromUidList.isEmpty()) {
            isLoadNewItem = false;
            return;
        }

        Ymmlog.i(TAG, "request size = " + cargoAndFromUidList.size());

        GetNewDataListRequestBean bean = new GetNewDataListRequestBean();
        bean.setCargoAndFromUidList(cargoAndFromUidList);
        bean.driverPageSource = pageSource;
        ServiceManager.getService(CallLogService.class)
                .querySummaryByCargoAndFromUidListDriver(bean).enqueue(outterContext,
                new YmmBizCallback<CallLogResponse>(outterContext) {

                    @Override
                    public void onError(Call<CallLogResponse> call, ErrorInfo errorInfo) {

                    }

                    @Override
                    public void onComplete(Call<CallLogResponse> call) {
                        // Reset when the request finishes, so the next drain can start.
                        isLoadNewItem = false;
                        super.onComplete(call);
                    }

                    @Override
                    public void onBizSuccess(CallLogResponse infoResp) {

                        if (getActivity() == null) {
                            Ymmlog.w(TAG, "The Activity is Null");
                            return;
                        }

                        if (infoResp != null && CallLogListFragment.this.mCallLogAdapter != null) {
                            List<CallLogResponseItem> itemDataList = infoResp.getData();
                            if (itemDataList == null || itemDataList.isEmpty()) {
                                return;
                            }
                            List<CallLogResponseItem> datas = CallLogListFragment.this.mCallLogAdapter.getDatas();
                            Ymmlog.i(TAG, "querySummary success :" + itemDataList.size());
                            for (int i = 0; i < itemDataList.size(); i++) {
                                CallLogResponseItem itemData = itemDataList.get(i);

                                if (itemData == null) {
                                    continue;
                                }
                                // Returned rows take the current disturb flag because they replace
                                // rows built from an earlier response.
                                itemData.setDisturb(disturb);
                                int realIndex = -1;
                                // Linear search by cargo id: if cargo 42 sits at index 3, it is
                                // replaced in place; a cargo not yet listed is inserted at the
                                // top.
                                for (int j = 0; j < datas.size(); j++) {
                                    CallLogResponseItem itemData1 = datas.get(j);
                                    if (itemData1.getCargoId() == itemData.getCargoId()) {
                                        realIndex = j;
                                        break;
                                    }
                                }
                                if (realIndex >= 0) {
                                    datas.remove(realIndex);
                                    datas.add(realIndex, itemData);
                                } else {
                                    datas.add(0, itemData);
                                }
                            }
                            CallLogListFragment.this.mCallLogAdapter.notifyDataSetChanged();

                            // Runs again 2 seconds later to send the next batch from the queue;
                            // the Handler is bound to the looper of the thread running this
                            // callback.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pushNewItemInQueue();
                                }
                            }, 2000);


                        } else {
                            // A null response, or no adapter, discards every queued message.
                            newCallLogResponseItemList.clear();
                        }
                    }
                });


    }


    /**
     * Returns the index of the first row whose cargo id matches, or -1 for a null message, no
     * adapter, an empty list or no match.
     */
    private int getContainSameCargoIdPosition(LogMessageModel callLogResponseItem) {

        if (callLogResponseItem == null || mCallLogAdapter == null) {
            return -1;
        }

        List<CallLogResponseItem> datas = mCallLogAdapter.getDatas();
        if (datas == null || datas.isEmpty()) {
            return -1;
        }

        for (int i = 0; i < datas.size(); i++) {
            CallLogResponseItem itemData1 = datas.get(i);

            if (callLogResponseItem.cargoId == itemData1.getCargoId()) {
                return i;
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
     * Exists only between onResume and onPause, so the drainage event is ignored while the
     * fragment is paused.
     */
    private DrainageAnimateUtil drainageAnimateUtil;

    @Override
    public void onResume() {
        super.onResume();

        if (drainageAnimateUtil == null) {
            drainageAnimateUtil = new DrainageAnimateUtil();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (drainageAnimateUtil != null) {
            // Unregistered and set to null so that events arriving while paused show no animation.
            drainageAnimateUtil.unRegisterAnimate();
            drainageAnimateUtil = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntelligenceDrainageForCargoEvent data) {
        // Checks three levels of the refresh view's parents, then attaches the animation to the
        // view four levels up.
        if (getRefreshView() != null && getRefreshView().getParent() != null && getRefreshView().getParent().getParent() != null && getRefreshView().getParent().getParent().getParent() instanceof ViewGroup) {
            if (drainageAnimateUtil != null) {
                drainageAnimateUtil.showDrainageAnimate((ViewGroup) getRefreshView().getParent().getParent().getParent().getParent(), getOutterContext(),
                        "new_im_calllog", data.mData.getTitle(), data.mData.getJumpUrl());
            }
        }
    }

    private long refreshClickTimeMills = 0;

    @Override
    public void onRefresh(View refreshView) {
        // Same reset as updateSelect, done before the base refresh, but the rows already shown are
        // not cleared here.
        mQueryGeneration++;
        isFirstLoad = true;
        mCurrentPage = 1;
        super.onRefresh(refreshView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JSONObject data) {
        if (data == null) return;

        try {
            // For the animation event, missing fields default to an empty string or 0 because the
            // opt getters are used.
            if (data.has("eventName") && TextUtils.equals(data.getString("eventName"), "ShowCalllogDrainageAnim")) {
                JSONObject dataJson = data.optJSONObject("data");
                if (dataJson != null) {
                    String jumpUrl = dataJson.optString("jumpUrl");
                    String title = dataJson.optString("title");
                    int tabDynamicTime = dataJson.optInt("tabDynamicTime");
                    long tabExposureTime = dataJson.optLong("tabExposureTime");
                    String tabIcon = dataJson.optString("tabIcon");

                    if (getRefreshView() != null && getRefreshView().getParent() != null && getRefreshView().getParent().getParent() != null && getRefreshView().getParent().getParent().getParent() != null) {
                        DrainageAnimateUtilForCalllog.INSTANCE.showDrainageAnimate((ViewGroup) getRefreshView().getParent().getParent().getParent().getParent(), getOutterContext(),
                                title,jumpUrl, tabDynamicTime, tabExposureTime, tabIcon
                        );
                    }

                }
            } else if (data.has("eventName") && TextUtils.equals(data.getString("eventName"), "flutter")) {
                //修改车主来源信息和简单引导备注内容
                JSONObject dataJson = data.optJSONObject("data");
                if (dataJson != null) {
                    // getJSONObject throws when "params" is missing; the catch below ends
                    // handling.
                    JSONObject extraJson = dataJson.getJSONObject("params");
                    if (extraJson != null) {
                        // throws JSONException when "fromUid" is missing
                        extraJson.getString("fromUid");
                        String cargoId = extraJson.getString("cargoId");
                        String commentDesc = extraJson.getString("commentDesc");
                        String commentScriptText = extraJson.getString("comment");
                        // Cargo ids are compared as strings; only the first matching row gets the
                        // new comment and remark link, then the loop stops.
                        for (CallLogResponseItem data1 : ((CallLogAdapter) (getDataAdapter())).getDatas()) {
                            String c1 = String.valueOf(data1.getCargoId());
                            if (!c1.equals(cargoId)) {
                                continue;
                            } else {
                                data1.getContactShipperComponent().setCommentInfo(commentDesc);
                                CommonUiOperation.changeRemarkJumpSchema(data1.getContactShipperComponent().getHideButtonList(), commentScriptText);
                                getDataAdapter().notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }
            // Logged for every event that parses without a JSONException, including events with
            // other names.
            Ymmlog.i(TAG, "onEnvent = " + data.toString());

        } catch (JSONException e) {
            // A JSONException from any required key ends handling of that event.
            Ymmlog.i(TAG, "not my EventBus ,Ignore this event Data ");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; the shared call-log animation singleton is also
        // unregistered here.
        EventBus.getDefault().unregister(this);
        DrainageAnimateUtilForCalllog.INSTANCE.unRegisterAnimate();
    }

    /**
     * Must be called before the view is created, because addHeadView and afterViewCreated read it.
     */
    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }
}
