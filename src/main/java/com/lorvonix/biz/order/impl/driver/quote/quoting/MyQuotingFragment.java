/*
 * Lists the driver's quotes that are still open, counts down each entry's remaining time and keeps
 * the list in sync with the server. A CountDownTimer ticks every second while the fragment lives,
 * decrementing each item's remaining time and, at least 4 seconds apart, calling refreshAll, which
 * drops entries missing from the server list and replaces the rest. After returning from a detail
 * page opened by a row tap the whole list reloads. After other resumes or a price-change result,
 * only the last touched item is fetched again by its creation time and rewritten in place. List
 * removals and adapter notifications are posted to the refresh view, so they run after the current
 * pass over the data.
 */
package com.lorvonix.biz.order.impl.driver.quote.quoting;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.driver.model.net.response.QuotingItem;
import com.lorvonix.biz.order.impl.driver.model.net.response.QuotingRecordResponse;
import com.lorvonix.biz.order.impl.driver.quote.QuoteRepository;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.schedulers.impl.Action;
import com.lorvonix.lib.xavier.XRouter;
import com.lorvonix.biz.order.impl.common.mvp.ResultCallBack;

import java.util.List;

/**
 * 报价中页面
 */
public class MyQuotingFragment extends PtrPagerFragment<QuotingItem> implements AdapterView.OnItemClickListener, SimpleListAdapter.ItemBtnClickListener<QuotingItem> {
    /**
     * Request code for the price-change screen; its result triggers refreshSingleItem.
     */
    private static final int REQUEST_CODE_CHANGE_PRICE = 0x11;
    private static final int REQUEST_CODE_GRAP_ORDER = 0x12;
    /**
     * Last item the user tapped or acted on; refreshSingleItem fetches it again by createTime.
     */
    private QuotingItem quotingItem;
    /**
     * Per-tick countdown and reconciliation work, run from MyCountDownTimer.
     */
    private CheckCargoRemoveTask mCheckCargoRMTask = new CheckCargoRemoveTask();
    private QuoteRepository mQuoteRepository = new QuoteRepository();
    /**
     * Created in startTimer, replaced each time the hour-long timer finishes, cancelled in
     * onDestroy.
     */
    private MyCountDownTimer mTimer;
    /**
     * Set by a row tap so the next onResume reloads the whole list instead of one item.
     */
    private boolean mIsResumeFromDetail = false;
    /**
     * Wall-clock ms of the last tick-driven refreshAll; at 0 the first tick with data meets the
     * 4000 ms gap at once.
     */
    private long mLastRefreshTime = 0;

    @Override
    protected MyQuotingListAdapter onCreateDataAdapter() {
        MyQuotingListAdapter adapter = new MyQuotingListAdapter(getActivity());
        adapter.setItemBtnClickListener(this);
        return adapter;
    }

    @Override
    public void beforeViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void afterViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getRefreshView().setOnItemClickListener(this);
        // The timer starts with the view, so ticks can begin before the first page has loaded.
        startTimer();
    }

    @Override
    protected QuotingRecordResponse onRequest(int ptrfrom, QuotingItem firstItem, QuotingItem lastItem) {
        // The cursor is the current time on refresh; for load-more it is the last item's
        // createTime, so a last item at T asks for the page starting at T.
        long biddingId = System.currentTimeMillis();
        // 加载更多时从最后一条的创建时间继续
        if (ptrfrom == 2 && lastItem != null) {
            biddingId = lastItem.createTime;
        }
        return mQuoteRepository.getQuoteListSync(biddingId, 0L);
    }

    /**
     * Reloads the first page asynchronously and reconciles it with the current rows instead of
     * replacing the list.
     */
    private void refreshAll() {
        long biddingId = System.currentTimeMillis();

        mQuoteRepository.getQuoteListASync(biddingId, 0L, new ResultCallBack<QuotingRecordResponse>() {
            @Override
            public void onBizSuccess(QuotingRecordResponse response) {
                if (response == null || response.list == null) {
                    return;
                }

                //当前只有一个货源，后台同步删除，前端接口刷新需要删除掉
                if (response.list.size() == 0) {
                    ((MyQuotingListAdapter) getDataAdapter()).getDatas().clear();
                    postNotifyDataSetChanged();
                }

                List<QuotingItem> datas = ((MyQuotingListAdapter) getDataAdapter()).getDatas();

                boolean isRemove = false;
                for (int i = 0; i < datas.size(); i++) {
                    QuotingItem item = datas.get(i);

                    // Matching uses List.indexOf, so it follows QuotingItem.equals.
                    int index = response.list.indexOf(item);
                    if (index < 0) { //找不到，已经被删除了，后台需要删除
                        // The removal is posted, so the list keeps its size and indices for the
                        // rest of this loop.
                        onCountDownToZero(item);

                        isRemove = true;
                    } else {
                        QuotingItem quotingItem = response.list.get(index);
                        // Before any removal the row is replaced by index; after one, the update
                        // goes through findAndReplace, which matches by createTime among visible
                        // rows only.
                        if (isRemove == false) {
                            ((MyQuotingListAdapter) getDataAdapter()).getDatas().set(i, quotingItem);
                        } else {
                            findAndReplace(quotingItem);
                        }
                    }
                }
                // One posted notify covers all the replacements and queues after any removals
                // posted above.
                postNotifyDataSetChanged();
            }
        });
    }

    private void refreshSingleItem() {
        // Nothing is fetched until an item has been tapped or acted on, and items without a
        // positive createTime are skipped.
        if (quotingItem == null || quotingItem.createTime <= 0) {
            return;
        }

        // Queries a window around the item: with createTime 50000 it asks from 51000 to 49000, and
        // the first entry returned is taken as the updated item.
        long start = quotingItem.createTime + 1000;
        long end = quotingItem.createTime - 1000;
        mQuoteRepository.getQuoteListASync(start, end, new ResultCallBack<QuotingRecordResponse>() {
            @Override
            public void onBizSuccess(QuotingRecordResponse response) {
                if (response == null || response.list == null || response.list.size() == 0) {
                    return;
                }

                QuotingItem quotingItem = response.list.get(0);
                if (quotingItem == null) {
                    return;
                }

                // The update is written back only if the item sits in a visible row.
                findAndReplace(quotingItem);
            }
        });
    }

    /**
     * 根据createtime查找到要更新的data，并且更新对应itemView
     */
    private void findAndReplace(QuotingItem quotingItem) {
        ListView listView = getXListView();
        // Only visible positions are scanned, so an off-screen match is not updated here.
        int start = listView.getFirstVisiblePosition();
        int end = listView.getLastVisiblePosition();

        for (int i = start; i <= end; i++) {
            if (listView.getItemAtPosition(i) instanceof QuotingItem && ((QuotingItem) listView.getItemAtPosition(i)).createTime == quotingItem.createTime) {
                ((MyQuotingListAdapter) getDataAdapter()).getDatas().set(i, quotingItem);
                // Child views are indexed from the first visible position, so position i maps to
                // child i - start; calling getView with that child rebinds the row without a full
                // notify.
                View itemView = listView.getChildAt(i - start);
                ((MyQuotingListAdapter) getDataAdapter()).getView(i, itemView, listView);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= parent.getCount()) {
            return;
        }
        QuotingItem item = (QuotingItem) parent.getItemAtPosition(position);
        if (item != null) {
            XRouter.resolve(getActivity(), item.cargoDetailRoute).start(getActivity());
            quotingItem = item;
            // Makes the next onResume run a full onRefresh rather than a single-item refresh.
            mIsResumeFromDetail = true;
        }
    }

    @Override
    public void onItemBtnClick(long action, int position, QuotingItem item) {
        // Stored before the action check so onActivityResult and onResume refresh this item.
        quotingItem = item;
        if (action == R.id.tv_view_detail) {
            XRouter.resolve(getActivity(), quotingItem.cargoDetailRoute).start(getActivity());
        } else if (action == R.id.tv_change_price) {
            if (quotingItem.modifyPriceButton != null) {
                // Started for result so the return comes back through onActivityResult with
                // REQUEST_CODE_CHANGE_PRICE.
                XRouter.resolve(getActivity(), quotingItem.modifyPriceButton.scheme).startForResult(getActivity(), REQUEST_CODE_CHANGE_PRICE);
            }

            //点击修改报价
            YmmLogger.commonLog().page("my_offer").elementId("price_revision").param("cargo_id", quotingItem.cargoId).tap().enqueue();
        } else if (action == R.id.tv_change_grap) {
        } else if (action == R.id.tv_waiting) {
        }
    }

    private void startTimer() {
        // Runs for one hour with a tick every 1000 ms; onFinish starts a new one, so ticking
        // continues until onDestroy.
        mTimer = new MyCountDownTimer(1 * 60 * 60 * 1000, 1000);
        mTimer.start();
    }

    class MyCountDownTimer extends CountDownTimer {
        MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks do work only when the list has data. The work runs on the main thread, where
            // the list is also changed, and UI updates are posted back through the view.
            if (dataAdapter != null && dataAdapter.getCount() > 0 && ((MyQuotingListAdapter) dataAdapter).getDatas().size() > 0) {
                // 检查过期货源，并移除
                mCheckCargoRMTask.action();
            }
        }

        @Override
        public void onFinish() {
            // Replaces mTimer with a new hour-long timer.
            startTimer();
        }

    }

    class CheckCargoRemoveTask extends Action {
        public void action() {
            for (QuotingItem item : ((MyQuotingListAdapter) dataAdapter).getDatas()) {
                // After initTimeLeft, a positive timeLeftInt drops by 1000 and is clamped at 0, so
                // 1500 becomes 500, and 500 becomes 0 rather than -500; items already at 0 are
                // left alone.
                item.initTimeLeft();
                if (item.timeLeftInt > 0) {
                    item.timeLeftInt -= 1000;
                    item.timeLeftInt = item.timeLeftInt < 0 ? 0 : item.timeLeftInt;

                    item.convertTimeMillisToStr(true);
                }
            }

            // Limits server reconciliation to one call per 4000 ms of wall-clock time;
            // mLastRefreshTime is updated when the request is sent, not when it returns.
            if (System.currentTimeMillis() - mLastRefreshTime >= 4000) {
                //防止开始的时候 mLastRefreshTime = 0，刷新导致数据没有显示。
                if (((MyQuotingListAdapter) dataAdapter).getDatas() == null || ((MyQuotingListAdapter) dataAdapter).getDatas().size() <= 0) {
                    // This early return also skips the notify below.
                    return;
                }
                refreshAll();
                mLastRefreshTime = System.currentTimeMillis();
            }

            // Posted so the new countdown text reaches the rows.
            postNotifyDataSetChanged();
        }
    }

    private void onCountDownToZero(final QuotingItem quotingItem) {
        // Removes the item through a posted task, later than the caller's loop;
        // List.remove(Object) again relies on equals.
        getRefreshView().post(new Runnable() {
            @Override
            public void run() {
                ((MyQuotingListAdapter) dataAdapter).getDatas().remove(quotingItem);
            }
        });

    }

    private void postNotifyDataSetChanged() {
        // Runs through the view's queue, after any removals posted earlier.
        getRefreshView().post(new Runnable() {
            @Override
            public void run() {
                ((MyQuotingListAdapter) dataAdapter).notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onFindEmptyLayout(XwEmptyLayout emptyLayout) {
        super.onFindEmptyLayout(emptyLayout);
        if (emptyLayout != null) {
            emptyLayout.setImageResource(R.drawable.icon_empty_for_roamcar);
            emptyLayout.setLabel("暂无报价订单");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes fetch again the item stored at click time; other codes are ignored.
        switch (requestCode) {
            case REQUEST_CODE_CHANGE_PRICE:
                refreshSingleItem();
                break;
            case REQUEST_CODE_GRAP_ORDER:
                refreshSingleItem();
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            YmmLogger.commonLog().page("my_offer").elementId("quote_tab").tap().enqueue();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A row tap reloads the whole list on return; any other resume, including the first, tries
        // refreshSingleItem, which does nothing while quotingItem is null.
        if (mIsResumeFromDetail) {
            onRefresh(getView());
            mIsResumeFromDetail = false;
        } else {
            refreshSingleItem();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and the onFinish restart.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
