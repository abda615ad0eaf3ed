/*
 * Fragment that shows a paged list of call-log items loaded synchronously from CallLogService
 * inside onRequest and posts UI updates back to the UI thread. Paging state lives in isFirstLoad,
 * minTimeStamp and mCurrentPage. These are advanced only after a non-empty page and reset by
 * onRefresh or updateSelect. mQueryGeneration is bumped on each reset so that a cursor update from
 * an older request is dropped. The fragment-level disturb flag is copied onto every loaded item,
 * both when a page arrives and through updateDataByDisturbChanged.
 */
package com.lorvonix.biz.order.impl.calllog.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.order.impl.calllog.CallLogService;
import com.lorvonix.biz.order.impl.calllog.adapter.ConsignorDriverCallLogAdapter;
import com.lorvonix.biz.order.impl.calllog.interfaces.ConsignorGoodsCallLogAdapterListener;
import com.lorvonix.biz.order.impl.calllog.request.ConsignorDriverCallLogReq;
import com.lorvonix.biz.order.impl.calllog.request.LogMessageModel;
import com.lorvonix.biz.order.impl.calllog.response.ConsignorDriverCallResponse;
import com.mb.cargomatch.biz.search.calllog.response.ConsignorDriverCallResponseItem;
import com.lorvonix.biz.order.impl.calllog.utils.CallLogBtnActionUtils;
import com.lorvonix.biz.order.impl.calllog.utils.CommonUiOperation;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * 发单方-通话记录
 */
public class ConsignorDriverCallLogFragment extends PtrPagerFragment<ConsignorDriverCallResponseItem> implements
        AdapterView.OnItemClickListener, SimpleListAdapter.ItemBtnClickListener<ConsignorDriverCallResponseItem>,
        ConsignorGoodsCallLogAdapterListener {


    private static final String TAG = "ConsignorDriverCallLogFragment";
    private ConsignorDriverCallLogAdapter mCallLogAdapter;
    /**
     * While true, requests omit minTimeStamp. It is set back to true whenever paging restarts.
     */
    private boolean isFirstLoad = true;
    /**
     * Cursor for the next request, taken from the last item of the most recently loaded page.
     */
    private long minTimeStamp;
    private int callStatus = -1;//发单方通话状态
    private int disPlayCargoStatus;//货的展示状态
    /**
     * Page number sent with each request. It starts at 1 and is incremented once per non-empty
     * page.
     */
    private int mCurrentPage = 1;
    /**
     * Generation counter compared across the request thread and the UI thread. It is volatile so
     * increments made on one thread are visible to the other.
     */
    private volatile int mQueryGeneration;
    private boolean disturb = true;
    /**
     * Time of the last retry from the empty layout, used to ignore taps less than 1000 ms apart.
     */
    private long refreshClickTimeMills = 0;


    @Override
    protected ConsignorDriverCallLogAdapter onCreateDataAdapter() {
        getXListView().setDividerHeight(ScreenUtils.dp2px(getOutterContext(), 8));
        mCallLogAdapter = new ConsignorDriverCallLogAdapter(getOutterContext());
        // The adapter reports remark clicks back to this fragment through onRemarkClick.
        mCallLogAdapter.setListener(this);
        return mCallLogAdapter;
    }

    /**
     * The filters are passed through the arguments Bundle and read back in onCreate.
     */
    public static ConsignorDriverCallLogFragment getInstance(int callStatus, int disPlayCargoStatus) {
        Bundle bundle = new Bundle();
        bundle.putInt("callStatus", callStatus);
        bundle.putInt("disPlayCargoStatus", disPlayCargoStatus);
        ConsignorDriverCallLogFragment fragment = new ConsignorDriverCallLogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The defaults match the field initialisers, so missing keys leave the filters as they
            // would be without arguments.
            callStatus = getArguments().getInt("callStatus", -1);
            disPlayCargoStatus = getArguments().getInt("disPlayCargoStatus", 0);
        }
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers the first load as soon as the view exists.
        refreshData();
    }

    @Override
    protected ConsignorDriverCallResponse onRequest(int page, ConsignorDriverCallResponseItem firstItem, ConsignorDriverCallResponseItem lastItem) {
        // Snapshot of the generation. If a refresh or filter change bumps it before the posted
        // runnable runs, the cursor update below is skipped.
        final int queryGeneration = mQueryGeneration;
        CallLogService httpService = getHttpService();
        ConsignorDriverCallLogReq prepareStatisticReq = new ConsignorDriverCallLogReq();
        prepareStatisticReq.toUid = ApiManager.getImpl(AccountService.class).getUserId();
        prepareStatisticReq.pageSize = 10;
        prepareStatisticReq.callStatus = callStatus;
        if (!isFirstLoad) {
            prepareStatisticReq.minTimeStamp = minTimeStamp;
        }
        // Non-positive values are sent as null. For example, 0 sends null and 2 sends 2.
        prepareStatisticReq.displayCargoStatus = disPlayCargoStatus <= 0 ? null : disPlayCargoStatus;
        prepareStatisticReq.currentPage = mCurrentPage;
        Call<ConsignorDriverCallResponse> consignorDriverCallLogList = httpService.getConsignorDriverCallLogList(prepareStatisticReq);
        ConsignorDriverCallResponse body = null;
        try {
            Ymmlog.i(TAG, "call params = " + prepareStatisticReq.toUid + prepareStatisticReq.callStatus
             + prepareStatisticReq.displayCargoStatus + "/" + prepareStatisticReq.currentPage + "/");
            // Synchronous call that blocks the calling thread until the response arrives.
            body = consignorDriverCallLogList.execute().body();
            // The cursor advances only on a non-empty page, so an empty page leaves the next
            // request unchanged.
            if (body != null && body.getListData() != null && body.getListData().size() != 0 && mCallLogAdapter != null) {
                // Items get the current disturb flag before being returned to the pager.
                updateDisturbStatus(body.getListData());
                if (getActivity() != null) {
                    final ConsignorDriverCallResponse loadedBody = body;
                    Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (queryGeneration != mQueryGeneration) {
                                return;
                            }
                            // Example: with a page of 10 items, lastIndex is 9. That item's
                            // lastMessageTime becomes the next minTimeStamp, and mCurrentPage goes
                            // from 1 to 2.
                            int lastIndex = loadedBody.getListData().size() - 1;
                            minTimeStamp = loadedBody.getListData().get(lastIndex).getLastMessageTime();
                            isFirstLoad = false;
                            mCurrentPage++;
                        }
                    });
                } else {
                    Ymmlog.e(TAG, "getActivity is Null");
                }

            }

            if (getActivity() != null) {
                final ConsignorDriverCallResponse finalBody = body;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An all value of 1 ends paging and shows the 24-hour tip. A null body, a
                        // null all or any other value re-enables load more.
                        if (finalBody != null && finalBody.getAll() != null && finalBody.getAll() == 1) {
                            disableLoadMore();
                            CommonUiOperation.setBottomFinishTip("我们将为您保留24小时内的通话记录", ConsignorDriverCallLogFragment.this);
                        } else {
                            CommonUiOperation.enableLoadMore(ConsignorDriverCallLogFragment.this);
                        }
                    }
                });
            } else {
                Ymmlog.e(TAG, "getActivity is Null");
            }
            // Runs after every call that did not throw, whatever the number of items returned.
            CommonUiOperation.setNoDataError(getActivity(), getEmptyLayout());
        } catch (IOException e) {
            e.printStackTrace();
            // The network error view is shown only when no rows are loaded, so rows already on
            // screen stay visible after a failed page.
            if (((ConsignorDriverCallLogAdapter) getDataAdapter()).getDatas() == null
                    || ((ConsignorDriverCallLogAdapter) getDataAdapter()).getDatas().isEmpty()) {
                CommonUiOperation.setNetWorkError(this, getEmptyLayout());
            }
            // Returns null to the pager on an IOException.
            return null;
        }
        return body;
    }

    /**
     * Reapplies the current disturb flag to rows already loaded. Call it after setDisturb. It
     * depends on mCallLogAdapter having been created in onCreateDataAdapter.
     */
    public void updateDataByDisturbChanged() {
        updateDisturbStatus(mCallLogAdapter.getDatas());
        mCallLogAdapter.notifyDataSetChanged();
    }

    /**
     * 设置该页面item通话免打扰状态
     */
    private void updateDisturbStatus(List<ConsignorDriverCallResponseItem> items) {

        if (items == null) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {

            ConsignorDriverCallResponseItem item = items.get(i);

            // Stops at the first null item, so any later items keep their previous flag.
            if (item == null) {
                return;
            }

            item.setDisturb(isDisturb());
        }

    }

    public static CallLogService getHttpService() {
        return ServiceManager.getService(CallLogService.class);
    }

    @Override
    public void onRefresh(View refreshView) {
        // The generation is bumped and paging reset before super.onRefresh starts a new load. The
        // reload therefore begins at page 1 without a cursor, and pending updates from older
        // requests are ignored.
        mQueryGeneration++;
        isFirstLoad = true;
        mCurrentPage = 1;
        super.onRefresh(refreshView);
    }

    /**
     * New filters clear the rows shown and reload from the first page with no cursor.
     */
    public void updateSelect(int disPlayCargoStatus, int callStatus) {
        this.disPlayCargoStatus = disPlayCargoStatus;
        this.callStatus = callStatus;
        mQueryGeneration++;
        isFirstLoad = true;
        mCurrentPage = 1;
        if (mCallLogAdapter != null){
            mCallLogAdapter.clear();
        }
        refreshData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onItemBtnClick(long btnId, int position, ConsignorDriverCallResponseItem item) {

    }

    public boolean isDisturb() {
        return disturb;
    }

    public void setDisturb(boolean disturb) {
        this.disturb = disturb;
    }

    @Override
    protected void onFindEmptyLayout(XwEmptyLayout emptyLayout) {
        super.onFindEmptyLayout(emptyLayout);
        CommonUiOperation.setEmptyLayoutStyle(emptyLayout, getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a tap 1500 ms after the last retry reloads, while a tap 800 ms after it
                // is ignored.
                if (System.currentTimeMillis() - refreshClickTimeMills >= 1000) {
                    refreshData();
                    refreshClickTimeMills = System.currentTimeMillis();
                }
            }
        });
    }

    /**
     * The action and list are not used. Every call simply reloads the list.
     */
    public void onReceive(String action, List<LogMessageModel> list) {
        refreshData();
    }

    @Override
    public void onRemarkClick(int position, String phone, String remark, int callType) {
        // Remark clicks are handed to CallLogBtnActionUtils together with the phone, remark and
        // call type.
        CallLogBtnActionUtils.startBtnAction(this, phone, remark, callType);
    }
}
