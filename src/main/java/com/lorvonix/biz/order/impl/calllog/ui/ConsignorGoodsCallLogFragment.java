/*
 * Shows a paged list of the shipper's call logs and keeps the loaded rows current with pushed
 * updates. The paging base class calls onRequest, which runs a blocking request and returns the
 * body for display. It posts cursor and load-more changes back to the UI thread. The cursor fields
 * (minTimeStamp, isFirstLoad, mCurrentPage) move forward after each non-empty page. onRefresh and
 * updateSelect reset them and bump mQueryGeneration, so late results from an older query cannot
 * move the new cursor. Pushed messages from onReceive are queued and synced one batch at a time,
 * then merged into the adapter's rows by cargo id and then by contact fromUid.
 */
package com.lorvonix.biz.order.impl.calllog.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.order.impl.calllog.CallLogService;
import com.lorvonix.biz.order.impl.calllog.adapter.ConsignorGoodsCallLogAdapter;
import com.lorvonix.biz.order.impl.calllog.interfaces.ConsignorGoodsCallLogAdapterListener;
import com.lorvonix.biz.order.impl.calllog.request.ConsignorGoodsCallLogReq;
import com.lorvonix.biz.order.impl.calllog.request.GetNewDataListRequestBean;
import com.lorvonix.biz.order.impl.calllog.request.LogMessageModel;
import com.lorvonix.biz.order.impl.calllog.response.ConsignorGoodsCallLogResponse;
import com.lorvonix.biz.order.impl.calllog.response.ConsignorGoodsCallLogResponseItem;
import com.lorvonix.biz.order.impl.calllog.utils.CallLogBtnActionUtils;
import com.lorvonix.biz.order.impl.calllog.utils.CommonUiOperation;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货主电话界面
 */
public class ConsignorGoodsCallLogFragment extends PtrPagerFragment implements
        AdapterView.OnItemClickListener, SimpleListAdapter.ItemBtnClickListener, ConsignorGoodsCallLogAdapterListener {

    private final static String TAG = "ConsignorGoodsCallLogFragment";
    /**
     * Last message time of the final item in the latest non-empty page. It is sent as the paging
     * cursor only once isFirstLoad is false.
     */
    private long minTimeStamp;
    /**
     * Stays true until a non-empty page arrives, and while it is true requests carry no
     * minTimeStamp. onRefresh and updateSelect set it back to true.
     */
    private boolean isFirstLoad = true;

    /**
     * Cargo display filter from the arguments or updateSelect. Values of zero or below are sent to
     * the server as null.
     */
    private int disPlayCargoStatus;
    /**
     * Stays -1 when the fragment was built without a callStatus argument.
     */
    private int callStatus = -1;
    /**
     * One-based page number sent with each request. It goes up by one on the UI thread after each
     * non-empty page.
     */
    private int mCurrentPage = 1;
    /**
     * Counter bumped whenever the query restarts. onRequest captures it before the request, and
     * the UI-thread callback drops its cursor update if the counter has moved. For example, a
     * request starts at 3, updateSelect bumps it to 4, and the late page neither sets minTimeStamp
     * nor advances the page. It is volatile because it is read on the request thread and written
     * on the UI thread.
     */
    private volatile int mQueryGeneration;
    /**
     * Created in onCreateDataAdapter_2 or injected through setCallLogAdapter. Several paths
     * null-check it because it may not exist yet.
     */
    private ConsignorGoodsCallLogAdapter mCallLogAdapter;
    /**
     * Pushed messages waiting to be synced with the server. updateDataByRequest appends to it, and
     * the whole list is cleared only when a sync succeeds with null data or no adapter.
     */
    private CopyOnWriteArrayList<LogMessageModel> newCallLogResponseItemList = new CopyOnWriteArrayList<>();
    /**
     * Upper bound handed to CommonUiOperation.getUpdateBean for the size of one sync request.
     */
    private int maxSyncNewMessageLength = 20;
    /**
     * Set while one sync request is in flight, so pushNewItemInQueue never starts a second one. It
     * is cleared in onComplete, or at once when there is nothing to send.
     */
    private Boolean isLoadNewItem = false;
    /**
     * Do-not-disturb flag copied onto every contact model by updateDisturbStatus and by the push
     * merge.
     */
    private boolean disturb = true;
    /**
     * Time of the last empty-layout retry that actually refreshed, used for a one-second debounce.
     */
    private long refreshClickTimeMills = 0;

    @Override
    protected ConsignorGoodsCallLogAdapter onCreateDataAdapter() {
        // Delegates so the adapter is both returned to the base class and kept in mCallLogAdapter
        // for the push and event paths.
        return onCreateDataAdapter_2();
    }

    @Override
    protected PtrPagerFragment.ListBaseResponse onRequest(int page, Object itemOfFirst, Object itemOfLast) {
        // Bridges the base class's untyped hook to the typed overload. The casts assume the base
        // class only holds ConsignorGoodsCallLogResponseItem rows.
        return onRequest(page, (ConsignorGoodsCallLogResponseItem) itemOfFirst, (ConsignorGoodsCallLogResponseItem) itemOfLast);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onItemBtnClick(long cargoID, int position, Object item) {
        // Forwards to the typed overload, which has an empty body, so button clicks cause no
        // action in this class.
        onItemBtnClick(cargoID, position, (ConsignorGoodsCallLogResponseItem) item);
    }

    public void onItemBtnClick(long cargoID, int position, ConsignorGoodsCallLogResponseItem item) {
    }


    public ConsignorGoodsCallLogFragment() {
    }

    /**
     * The filters travel in the arguments bundle, which the platform restores when the fragment is
     * recreated. onCreate reads them back from there.
     */
    public static ConsignorGoodsCallLogFragment getInstance(int callStatus, int disPlayCargoStatus) {
        Bundle bundle = new Bundle();
        bundle.putInt("callStatus", callStatus);
        bundle.putInt("disPlayCargoStatus", disPlayCargoStatus);
        ConsignorGoodsCallLogFragment profileFragment = new ConsignorGoodsCallLogFragment();
        profileFragment.setArguments(bundle);
        return profileFragment;
    }

    public ConsignorGoodsCallLogAdapter getCallLogAdapter() {
        return mCallLogAdapter;
    }

    public void setCallLogAdapter(ConsignorGoodsCallLogAdapter callLogAdapter) {
        // Registering the listener here too means an injected adapter still routes remark clicks
        // to onRemarkClick.
        this.mCallLogAdapter = callLogAdapter;
        callLogAdapter.setConsignorGoodsCallLogAdapterListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so onEvent only receives
        // events while the fragment exists.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // Missing keys fall back to -1 and 0. Without any arguments the field defaults stay in
            // place.
            callStatus = getArguments().getInt("callStatus", -1);
            disPlayCargoStatus = getArguments().getInt("disPlayCargoStatus", 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first load once the view exists, because adapter setup touches the list view.
        refreshData();
    }


    protected ConsignorGoodsCallLogResponse onRequest(int page, ConsignorGoodsCallLogResponseItem itemOfFirst, ConsignorGoodsCallLogResponseItem itemOfLast) {
        // Captured before the request goes out, so a refresh or filter change during the call can
        // be detected afterwards.
        final int queryGeneration = mQueryGeneration;
        CallLogService callLogService = getHttpService();
        ConsignorGoodsCallLogReq req = new ConsignorGoodsCallLogReq();
        req.toUid = ApiManager.getImpl(AccountService.class).getUserId();
        // The page size is fixed at 5 rows.
        req.pageSize = 5; //  分页大小
        req.callStatus = callStatus;
        // The first page after a reset is requested without a timestamp. Later pages send the last
        // item's message time together with the page number.
        if (!isFirstLoad) {
            req.minTimeStamp = minTimeStamp;
        }
        // For example, 0 becomes null so no filter is sent, while 2 is sent as 2.
        req.displayCargoStatus = disPlayCargoStatus > 0 ? disPlayCargoStatus : null;
        req.currentPage = mCurrentPage;
        Call<ConsignorGoodsCallLogResponse> result = callLogService.getConsignorGoodsCallLogList(req);
        final ConsignorGoodsCallLogResponse body;
        try {
            // execute() blocks until the response arrives, so this method must not run on the UI
            // thread.
            body = result.execute().body();

            // Only a non-empty page moves the cursor. After an empty page the next load repeats
            // the same page and timestamp.
            if (body != null && body.getData() != null && body.getData().size() != 0) {
                if (null != mCallLogAdapter) {
                    //将关怀状态赋值给adapter数据集
                    updateDisturbStatus(body.getData());
                    if (getActivity() != null) {
                        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (queryGeneration != mQueryGeneration) {
                                    return;
                                }
                                // With a page of 5 rows, the row at index 4 supplies minTimeStamp
                                // and mCurrentPage goes from 1 to 2.
                                int positionOflastMessage = (body.getData().size() - 1);
                                ConsignorGoodsCallLogResponseItem lastItem = body.getData().get(positionOflastMessage);
                                minTimeStamp = lastItem.getLastMessageTime();
                                isFirstLoad = false;
                                mCurrentPage = mCurrentPage + 1;
                            }
                        });
                    }
                } else {
                    Ymmlog.e(TAG, "getActivity is Null");
                }
            }
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An all value of exactly 1 ends paging and shows the bottom tip. A null
                        // body, a null all or any other value keeps load-more enabled.
                        if (body == null || body.getAll() == null || body.getAll() != 1) {
                            CommonUiOperation.enableLoadMore(ConsignorGoodsCallLogFragment.this);
                        } else {
                            disableLoadMore();
                            CommonUiOperation.setBottomFinishTip("我们将为您保留24小时内的通话记录", ConsignorGoodsCallLogFragment.this);
                        }
                    }
                });
            } else {
                Ymmlog.e(TAG, "getActivity is Null");
            }
            // Runs after every completed request, whether or not the page had rows.
            CommonUiOperation.setNoDataError(getActivity(), getEmptyLayout());
        } catch (Exception ex) {
            Ymmlog.i(TAG, "Exception error for request body");
            if (((ConsignorGoodsCallLogAdapter) getDataAdapter()).getDatas() == null
                    || ((ConsignorGoodsCallLogAdapter) getDataAdapter()).getDatas().isEmpty()) {
                CommonUiOperation.setNetWorkError(this, getEmptyLayout());
            }
            return null;

        }
        return body;
    }

    /**
     * 刷新数据时候免打扰状态改变
     */
    public void updateDataByDisturbChanged() {
        // Applies the current disturb flag to every loaded row and redraws. Call it after
        // setDisturb. It needs mCallLogAdapter to be set.
        List<ConsignorGoodsCallLogResponseItem> datas = mCallLogAdapter.getDatas();
        updateDisturbStatus(datas);
        mCallLogAdapter.notifyDataSetChanged();
    }

    /**
     * 根据免打扰状态刷新adapter数据
     */
    private void updateDisturbStatus(List<ConsignorGoodsCallLogResponseItem> datas) {
        // Walks each row, then its contact component, then its contact list, skipping nulls at
        // every level. It changes the models in place.
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            ConsignorGoodsCallLogResponseItem callLogResponseItem = datas.get(i);
            if (callLogResponseItem == null) {
                continue;
            }
            ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO contactDriverComponent = callLogResponseItem.getContactDriverComponent();
            if (contactDriverComponent == null) {
                continue;
            }
            List<ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO> contactDriverModelList = contactDriverComponent.getContactDriverModelList();
            if (contactDriverModelList == null) {
                continue;
            }
            for (int j = 0; j < contactDriverModelList.size(); j++) {
                ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO updateData = contactDriverModelList.get(j);
                if (updateData == null) {
                    continue;
                }
                updateData.setDisturb(disturb);
            }
        }
    }

    public static CallLogService getHttpService() {
        // Looks up the service proxy from ServiceManager on each call instead of caching it.
        return ServiceManager.getService(CallLogService.class);
    }

    protected ConsignorGoodsCallLogAdapter onCreateDataAdapter_2() {
        //设置间距
        getXListView().setDividerHeight(ScreenUtils.dp2px(getOutterContext(), 8));
        mCallLogAdapter = new ConsignorGoodsCallLogAdapter(getOutterContext());
        // Links the adapter to the pull-to-refresh view.
        mCallLogAdapter.setPtrLayout(getRefreshView());
        //设置接口回调
        mCallLogAdapter.setConsignorGoodsCallLogAdapterListener(this);
        return mCallLogAdapter;
    }

    @Override
    public void onRefresh(View view) {
        // The reset comes before super.onRefresh so the request it starts uses page 1 and no
        // timestamp. The bump makes any request already running drop its cursor update.
        mQueryGeneration++;
        isFirstLoad = true;
        mCurrentPage = 1;
        super.onRefresh(view);
    }

    /**
     * 修改筛选条件并重新加载
     */
    public void updateSelect(int disPlayCargoStatus, int callStatus) {

        // The filters are stored before the reset, so the request started by refreshData uses
        // them. Clearing the adapter stops rows from the old filter showing while page 1 loads.
        this.disPlayCargoStatus = disPlayCargoStatus;
        this.callStatus = callStatus;
        mQueryGeneration++;
        isFirstLoad = true;
        mCurrentPage = 1;
        if (null != mCallLogAdapter) {
            mCallLogAdapter.clear();
        }
        refreshData();
    }


    @Override
    protected void onFindEmptyLayout(XwEmptyLayout emptyLayout) {
        super.onFindEmptyLayout(emptyLayout);
        // Retry handler for the empty layout. For example, a click at 5000 ms refreshes, one at
        // 5600 ms is ignored, and one at 6000 ms refreshes again.
        CommonUiOperation.setEmptyLayoutStyle(emptyLayout, getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1秒内的重复点击不再刷新
                if (System.currentTimeMillis() - refreshClickTimeMills >= 1000) {
                    refreshData();
                    ConsignorGoodsCallLogFragment.this.refreshClickTimeMills = System.currentTimeMillis();
                }
            }
        });
    }

    /**
     * 请求服务器变化回调
     */
    public void onReceive(String action, List<LogMessageModel> newCallLogResponseItems) {
        // Ignores empty pushes and pushes that arrive before the adapter exists.
        if (newCallLogResponseItems == null || newCallLogResponseItems.isEmpty()) {
            return;
        }
        if (mCallLogAdapter == null) {
            return;
        }
        updateDataByRequest(newCallLogResponseItems);
    }

    /**
     * Copies only the connect status onto the contact model and redraws. newData must not be null.
     */
    private void updateConnectStatus(ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO oldData, LogMessageModel newData) {
        if (oldData == null) {
            return;
        }
        oldData.setConnectStatus(newData.connectStatus);
        if (mCallLogAdapter != null) {
            mCallLogAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 联系状态更新
     *
     * @param oldData 需要更新的老数据
     * @param newData 新数据
     */
    private void updateLocationData(ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO oldData, LogMessageModel newData, ConsignorGoodsCallLogResponseItem cargoData) {
        // Copies the message type and unread count into the contact's telephone info. Non-empty
        // content goes into the cargo's floating status.
        ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO.TelephoneInfoDTO telephoneInfo = oldData.getTelephoneInfo();
        if (telephoneInfo != null) {
            telephoneInfo.setMsgType(newData.msgType);
            telephoneInfo.setUnReadMessageNum(newData.unReadCount);
        }
        if (!TextUtils.isEmpty(newData.content)) {
            ConsignorGoodsCallLogResponseItem.LoadingInfoComponentDTO loadingInfoComponent = cargoData.getLoadingInfoComponent();
            if (loadingInfoComponent != null) {
                ConsignorGoodsCallLogResponseItem.LoadingInfoComponentDTO.FloatCargoStatusModelDTO floatCargoStatusModel = loadingInfoComponent.getFloatCargoStatusModel();
                floatCargoStatusModel.setContent(newData.content);
            }
        }
        // For call messages, the number and location are overwritten only if the row already had
        // them, so a row without a number keeps none.
        if ("call".equals(telephoneInfo.getMsgType())) {
            if (!TextUtils.isEmpty(telephoneInfo.getCallNumber())) {
                telephoneInfo.setCallNumber(newData.callNumber);
            }
            if (!TextUtils.isEmpty(telephoneInfo.getCallNumberLocation())) {
                telephoneInfo.setCallNumberLocation(newData.callNumberLocation);
            }
            if (oldData != null && oldData.getContactedUserInfo() != null) {
                oldData.getTelephoneInfo().setUnPickPhoneNum(newData.unPickPhoneNum);
                oldData.getTelephoneInfo().setUnReadMessageNum(newData.unReadCount);
            }
        }
        // A virtual contact shows a fixed label in place of the number, and the stored flag
        // becomes 1 for "true" and 0 otherwise.
        if ("true".equals(newData.isVirtualContact) && telephoneInfo != null) {
            telephoneInfo.setCallNumber("满帮安全号");
        }
        telephoneInfo.setVirtualContact("true".equals(newData.isVirtualContact) ? 1 : 0);
        if (mCallLogAdapter != null) {
            mCallLogAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 将推送数据加入队列并请求更新
     */
    private void updateDataByRequest(List<LogMessageModel> newCallLogResponseItems) {
        Ymmlog.i(TAG, "net work ---");
        // Appends first, then tries to start a sync. If one is already running, the new entries
        // wait for the next step of the drain chain.
        newCallLogResponseItemList.addAll(newCallLogResponseItems);
        pushNewItemInQueue();
        if (mCallLogAdapter != null) {
            mCallLogAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 不主动请求更新，只从推送和http获取
     */
    private void pushNewItemInQueue() {
        // Lets at most one sync request be in flight. An empty queue needs no request.
        if (isLoadNewItem || newCallLogResponseItemList.isEmpty()) {
            return;
        }
        isLoadNewItem = true;
        // Builds the request list of cargo and sender ids from the queue, capped by
        // maxSyncNewMessageLength. If nothing comes out, the flag is released so a later push can
        // try again.
        ArrayList<GetNewDataListRequestBean.CargoAndFromUidListBean> updateBean = CommonUiOperation.getUpdateBean(newCallLogResponseItemList, maxSyncNewMessageLength);
        if (updateBean == null || updateBean.isEmpty()) {
            isLoadNewItem = false;
            return;
        }
        Ymmlog.i(TAG, "request size = " + updateBean.size());
        GetNewDataListRequestBean getNewDataListRequestBean = new GetNewDataListRequestBean();
        getNewDataListRequestBean.setCargoAndFromUidList(updateBean);
        //根据cargoId，fromUid 获取新数据
        ServiceManager.getService(CallLogService.class).querySummaryByCargoAndFromUidListShipper(getNewDataListRequestBean).enqueue(outterContext, new YmmBizCallback<ConsignorGoodsCallLogResponse>(outterContext) {
            @Override
            public void onComplete(Call<ConsignorGoodsCallLogResponse> call) {
                isLoadNewItem = false;
                super.onComplete(call);
            }

            @Override
            public void onBizSuccess(ConsignorGoodsCallLogResponse data) {
                // Returns without scheduling the next batch when the activity is gone.
                if (getActivity() == null) {
                    Ymmlog.w(TAG, "The Activity is Null");
                    return;
                }
                // A null response or missing adapter drops the whole queue instead of retrying.
                if (!(data == null || mCallLogAdapter == null)) {
                    List<ConsignorGoodsCallLogResponseItem> newData = data.getData();
                    // An empty result is logged and schedules no further batch, so the remaining
                    // queue waits for the next push.
                    if (newData == null || newData.isEmpty()) {
                        String errorMsg = data.getErrorMsg();
                        Ymmlog.w(TAG, "queryAggregateSummary failed " + errorMsg);
                        return;
                    }
                    Ymmlog.i(TAG, "queryAggregateSummary success = " + newData.size());
                    List<ConsignorGoodsCallLogResponseItem> oldData = mCallLogAdapter.getDatas();
                    for (int i = 0; i < newData.size(); i++) {
                        ConsignorGoodsCallLogResponseItem item = newData.get(i);
                        if (item == null) {
                            continue;
                        }
                        // Finds the first loaded row with the same cargo id. A cargo not yet in
                        // the list is added at the top.
                        int containItemPosition = -1;
                        if (oldData != null) {
                            for (int j = 0; j < oldData.size(); j++) {
                                ConsignorGoodsCallLogResponseItem oldResponseItem = oldData.get(j);
                                if (item.getCargoId() == oldResponseItem.getCargoId()) {
                                    containItemPosition = j;
                                    break;
                                }
                            }
                        }
                        if (containItemPosition < 0) {
                            if (oldData == null) {
                                oldData = new ArrayList<>();
                            }
                            oldData.add(0, item);
                        } else {
                            // Keeps the old row's expanded state on the replacement item.
                            item.setSpread(oldData.get(containItemPosition).isSpread());
                            ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO newComponent = item.getContactDriverComponent();
                            ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO oldComponent = oldData.get(containItemPosition).getContactDriverComponent();
                            List<ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO> newDataListItem = newComponent == null ? null : newComponent.getContactDriverModelList();
                            List<ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO> oldDataListItem = oldComponent == null ? null : oldComponent.getContactDriverModelList();
                            // Contacts are merged only when both old and new lists are non-empty.
                            // Otherwise the new item replaces the old row with its own contacts
                            // unchanged.
                            if (newDataListItem != null && !newDataListItem.isEmpty() && oldDataListItem != null && !oldDataListItem.isEmpty()) {
                                //当前联系人的列表数据
                                for (int j = newDataListItem.size() - 1; j >= 0; j--) {
                                    ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO ContactDriverModelListDTO = newDataListItem.get(j);
                                    //将免打扰的状态附录到model中
                                    ContactDriverModelListDTO.setDisturb(disturb);

                                    String fromUid = ContactDriverModelListDTO.getFromUid();
                                    if (TextUtils.isEmpty(fromUid)) {
                                        continue;
                                    }
                                    int PositionOfFromId = -1;
                                    for (int k = 0; k < oldDataListItem.size(); k++) {
                                        ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO model = oldDataListItem.get(k);
                                        if (model == null) {
                                            continue;
                                        }
                                        String temp = model.getFromUid();
                                        if (TextUtils.isEmpty(temp)) {
                                            continue;
                                        }
                                        if (temp.equals(fromUid)) {
                                            PositionOfFromId = k;
                                            break;
                                        }
                                    }
                                    // A known sender is replaced in place and keeps its position.
                                    // An unknown sender goes to the top.
                                    if (PositionOfFromId < 0 || PositionOfFromId >= oldDataListItem.size()) {
                                        //说明本地没有此数据，需要添加到list
                                        oldDataListItem.add(0, ContactDriverModelListDTO);
                                    } else {
                                        oldDataListItem.set(PositionOfFromId, ContactDriverModelListDTO);
                                    }
                                }
                                // The new item's contact list is refilled with the merged old
                                // list, so the replacement row keeps old contacts plus the updated
                                // ones.
                                newDataListItem.clear();
                                newDataListItem.addAll(oldDataListItem);
                            }
                            oldData.set(containItemPosition, item);
                        }
                    }
                    // Redraws once after the whole batch. The next batch is then scheduled 2
                    // seconds later on a Handler bound to the looper of the thread running this
                    // callback.
                    mCallLogAdapter.notifyDataSetChanged();
                    //延时2秒处理下一条数据
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pushNewItemInQueue();
                        }
                    }, 2000);
                } else {
                    newCallLogResponseItemList.clear();
                }
            }

            @Override
            public void onError(Call<ConsignorGoodsCallLogResponse> call, ErrorInfo error) {

            }
        });
    }

    private ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO getDriverProfileByFromUserId(ConsignorGoodsCallLogResponseItem dataItem, String fromUserId) {
        // Returns the first contact under this cargo whose fromUid matches. It returns null for a
        // null row, an empty id, a missing component or list, or no match.
        if (dataItem == null || TextUtils.isEmpty(fromUserId)) {
            return null;
        }
        ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO contactDriverComponent = dataItem.getContactDriverComponent();
        if (contactDriverComponent == null) {
            return null;
        }
        List<ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO> contactDriverModelList = contactDriverComponent.getContactDriverModelList();
        if (contactDriverModelList == null || contactDriverModelList.isEmpty()) {
            return null;
        }
        for (int i = 0; i < contactDriverModelList.size(); i++) {
            ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO profile = contactDriverModelList.get(i);
            if (profile != null && fromUserId.equals(profile.getFromUid())) {
                return profile;
            }
        }
        return null;
    }

    private int getContainSameCargoIdPosition(LogMessageModel newDataItem) {
        // Returns the index of the first loaded row whose cargo id equals the message's, or -1 for
        // a null message or an empty list. It needs mCallLogAdapter to be set.
        if (newDataItem == null) {
            return -1;
        }
        List<ConsignorGoodsCallLogResponseItem> datas = mCallLogAdapter.getDatas();
        if (datas == null || datas.isEmpty()) {
            return -1;
        }
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                ConsignorGoodsCallLogResponseItem item = datas.get(i);
                if (newDataItem.cargoId == item.getCargoId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    public boolean isDisturb() {
        return disturb;
    }

    public void setDisturb(boolean disturb) {
        // Only stores the flag. Loaded rows change after updateDataByDisturbChanged, while new
        // pages and pushed rows pick it up on arrival.
        this.disturb = disturb;
    }


    @Override
    public void onRemarkClick(int position, String btnTitle, String clickType, int showType) {
        // Hands the click to CallLogBtnActionUtils with this fragment as the host.
        CallLogBtnActionUtils.startBtnAction(this, btnTitle, clickType, showType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EventBus delivers this on the main thread, so adapter changes are made there directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JSONObject eventObject) {
        if (eventObject == null) {
            return;
        }
        Ymmlog.i(TAG, "onEvent = " + eventObject.toString());
        try {
            // An event without params is logged and ignored.
            if (eventObject.isNull("params")) {
                Ymmlog.i(TAG, "params is null");
                return;
            }
            JSONObject jsonObject = eventObject.getJSONObject("params");
            // getString throws JSONException when fromUid, cargoId, commentDesc or comment is
            // missing, so an incomplete event updates nothing.
            String fromUid = jsonObject.getString("fromUid");
            String cargoId = jsonObject.getString("cargoId");
            String commentDesc = jsonObject.getString("commentDesc");
            String orginCallLabelJumpUrl = jsonObject.getString("comment");
            List<ConsignorGoodsCallLogResponseItem> contactDriverModelList = ((ConsignorGoodsCallLogAdapter) getDataAdapter()).getDatas();
            for (ConsignorGoodsCallLogResponseItem item : contactDriverModelList) {
                // Compares the cargo id as text, so cargoId "123" matches a row with id 123. Every
                // matching row is visited, and inside each row only the first contact with the
                // same fromUid is updated.
                if (String.valueOf(item.getCargoId()).equals(cargoId)) {
                    ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO contactDriverComponent = item.getContactDriverComponent();
                    if (contactDriverComponent == null || contactDriverComponent.getContactDriverModelList() == null) {
                        continue;
                    }
                    List<ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO> dataList = contactDriverComponent.getContactDriverModelList();
                    for (ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO driverModel : dataList) {
                        if (fromUid.equals(driverModel.getFromUid())) {
                            driverModel.setCommentInfo(commentDesc);
                            List<ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO.ButtonDTO> dataHideButtonList = driverModel.getHideButtonList();
                            // Rewrites the remark jump target in the contact's hidden buttons with
                            // the comment value from the event.
                            CommonUiOperation.changeRemarkJumpSchema(dataHideButtonList, orginCallLabelJumpUrl);
                            ((ConsignorGoodsCallLogAdapter) getDataAdapter()).notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistration pairs with the registration in onCreate, so the bus no longer delivers to
        // this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
