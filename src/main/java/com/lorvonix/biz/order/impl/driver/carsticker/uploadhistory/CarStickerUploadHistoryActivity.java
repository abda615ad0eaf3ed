/*
 * Shows a paged list of car sticker upload history, with pull-to-refresh and load-more. initView
 * creates the StickerHistoryPresenter, and initViewData then builds the adapter and asks for the
 * first page. Both refresh and load-more pass the adapter's last createTime as a cursor. The
 * presenter answers through onFreshFinish, which replaces the rows, and onLoadMoreFinish, which
 * appends rows; its hasMore flag decides whether another page is requested and sets the footer
 * state.
 */
package com.lorvonix.biz.order.impl.driver.carsticker.uploadhistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fentadex.logistics.common.uis.widgets.XwTitlebar;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.mvp.AbsMvpBaseActivity;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.driver.carsticker.net.response.CarStickerUploadHistoryResponse;
import com.lorvonix.biz.order.impl.driver.carsticker.uploadhistory.mvp.StickerHistoryContract;
import com.lorvonix.biz.order.impl.driver.carsticker.uploadhistory.mvp.StickerHistoryPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.ui.loadmore.LoadMoreContainer;
import com.lorvonix.lib.ui.loadmore.LoadMoreHandlerListener;
import com.lorvonix.lib.ui.pulltorefresh.PullToRefreshView;
import com.lorvonix.biz.order.impl.ltlworkbench.component.SpaceItemDecoration;
import com.lorvonix.lib.ui.recyclerview.weight.XRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class CarStickerUploadHistoryActivity extends AbsMvpBaseActivity implements StickerHistoryContract.View {
    /**
     * Page name that is sent with the page-view log in initView.
     */
    public static final String PAGE_NAME = "carsticker_history";

    private XRecyclerView mRecyclerView;
    private CarStickerUploadHistoryAdapter mAdapter;
    private XwEmptyLayout mEmptyView;
    private XwTitlebar mTitleBar;

    private PullToRefreshView mPullToRefresh;
    private StickerHistoryContract.Presenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, so it is in place before any view is
        // created.
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_car_sticker_history;
    }

    @Override
    public void initView() {
        mTitleBar = (XwTitlebar) findViewById(R.id.title_bar);
        mEmptyView = (XwEmptyLayout) findViewById(R.id.empty_quote_record);
        mRecyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        mPullToRefresh = (PullToRefreshView) findViewById(R.id.pull_to_refresh_view);

        // Because the presenter is created here, initViewData and both listeners depend on
        // initView having run first.
        mPresenter = new StickerHistoryPresenter(this);

        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementPageView().view()
                .enqueue();
    }

    @Override
    public void initData(Intent intent) {

    }

    @Override
    public void initListener() {
        // A refresh sends the same cursor as load more. Only the first argument tells the two
        // kinds of request apart.
        mPullToRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 0: pull-down refresh
                mPresenter.getHistoryList(0,
                        0L, mAdapter.getLastItemCreateTime());
            }
        });

        mPullToRefresh.setOnLoadMoreListener(new LoadMoreHandlerListener() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Load more is only requested while the presenter reports more pages. Otherwise
                // this trigger does nothing.
                if (mPresenter.hasMore()) {
                    int loadPageCount = mAdapter.getItemCount() % 10 == 0 ? (mAdapter.getItemCount() / 10)
                            : (mAdapter.getItemCount() / 10);
                    // 1: load more
                    mPresenter.getHistoryList(1,
                            0L, mAdapter.getLastItemCreateTime());
                }
            }
        });
    }

    @Override
    public void initViewData() {
        mTitleBar.setTitle("上传记录");
        mTitleBar.setLeftBack(this);

        // The adapter starts with null data, so getLastItemCreateTime returns "" and the first
        // request, sent as type 0, carries no cursor.
        mAdapter = new CarStickerUploadHistoryAdapter(null, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mPresenter.getHistoryList(0, 0L, mAdapter.getLastItemCreateTime());

        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.dimen_dp_5)));
    }

    @Override
    public void onFreshFinish(List<CarStickerUploadHistoryResponse.CarStickerHistory> list) {
        // The spinner is stopped first, so it ends even when no data comes back.
        mPullToRefresh.refreshComplete();
        // A null list keeps whatever rows are already shown. The empty view only appears when
        // there is nothing to keep.
        if (list == null) {
            if (mAdapter.mData == null || mAdapter.mData.size() == 0) {
                showEmptyView();
            }
            return;
        }
        // A non-null but empty list still clears every row here, and in that case the empty view
        // is not shown.
        mAdapter.clear();
        mAdapter.addItems(list);
        mAdapter.notifyDataSetChanged();
        // A refresh passes false as the first argument where load more passes true. Both pass the
        // presenter's current hasMore.
        mPullToRefresh.loadMoreFinish(false, mPresenter.hasMore(), "", null);
    }

    @Override
    public void onLoadMoreFinish(List<CarStickerUploadHistoryResponse.CarStickerHistory> list) {
        // The footer is settled before the null check, so a page that brings nothing still ends
        // the loading state.
        mPullToRefresh.loadMoreFinish(true, mPresenter.hasMore(), "", null);
        if (list == null) {
            return;
        }
        // New rows go after the existing ones, so the adapter's last createTime moves on to become
        // the cursor for the next page.
        mAdapter.addItems(list);
    }

    private void showEmptyView() {
        // The pull-to-refresh container is hidden, and this activity never makes it visible again.
        mPullToRefresh.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setImageResource(R.drawable.icon_empty);
    }
}
