/*
 * Implements the list view contract as a pull-to-refresh layout that wraps a RecyclerView, plus an
 * empty-state container and a loading dialog. A presenter drives it: showLoadingView,
 * showContentView, showEmptyView and showErrorView switch between the list and the empty container
 * and end any refresh or load-more in progress, while setContent and addContent replace or append
 * adapter data. setAdapter wraps the given adapter in a decorator that asks for the next page once
 * the bound position comes within preloadCount of the end. setPresenter must come before
 * setAdapter, and setAdapter before any show or content call, because those methods use the
 * presenter, the adapter and the decorator without null checks.
 */
package com.lorvonix.biz.cargomatch.ui.widgets.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.loading.YmmLoadingDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.event.AccurateGuideEvent;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.event.AccuratePriorityRefreshEvent;
import com.lorvonix.biz.cargomatch.common.list.list.model.Ad;
import com.lorvonix.biz.cargomatch.ui.list.contract.IContainerCustomInflater;
import com.lorvonix.lib.commonbusiness.ymmbase.config.UrlReaderAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.ImageRequest;
import com.lorvonix.lib.util.DensityUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CargoBaseListWidget
        extends FrameLayout
        implements BaseListContract.View {
    protected CommonSwipeRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    /**
     * The caller's adapter; the RecyclerView itself is given the decorator that wraps it.
     */
    protected RecyclerViewAdapter mAdapter;
    protected FrameLayout mEmptyContainer;
    protected YmmLoadingDialog mLoadingDialog;
    protected BaseListContract.Presenter mPresenter;
    protected AutoMoreAdapterDecorator mMoreAdapterDecorator;
    /**
     * Optional inflater that fills the empty container the first time the empty state is shown.
     */
    protected IContainerCustomInflater mEmptyLayoutCustomInflater;
    //滑动之前的预加载数量
    protected int preloadCount = 1;

    public CargoBaseListWidget(Context context) {
        super(context);
        AppMethodBeat.i(238369);
        initView();
        // Added after the inflated layout, so this 14dp strip is drawn over the top of the list.
        addShowFade();
        // Must run after initView, since it sets a handler on the refresh layout that initView
        // looks up.
        initPtrHandler();
        AppMethodBeat.o(238369);
    }

    private void initView() {
        AppMethodBeat.i(238370);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutInflater.from(getContext()).inflate(R.layout.layout_common_list, this);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshTextConfig(NewConfigUtil.getRefreshTextConfig());

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mEmptyContainer = findViewById(R.id.emptyLayoutContainer);

        mLoadingDialog = new YmmLoadingDialog(getContext());
        AppMethodBeat.o(238370);
    }

    private void addShowFade() {
        AppMethodBeat.i(238371);
        View view = new View(getContext());
        view.setBackgroundResource(R.drawable.icon_list_alpha_header);
        addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 14)));
        AppMethodBeat.o(238371);
    }

    public void setAdapter(RecyclerViewAdapter adapter) {
        AppMethodBeat.i(238372);
        mAdapter = adapter;
        mMoreAdapterDecorator = new PreLoadAdapterDecorator(mAdapter);
        // Reads the presenter, so setPresenter has to be called first or this throws.
        mMoreAdapterDecorator.setPageRetriever(mPresenter.getPageRetriever());
        mRecyclerView.setAdapter(mMoreAdapterDecorator);
        AppMethodBeat.o(238372);
    }

    /**
     * Read again on every shouldLoadMore call, so a new value applies to the next bound item.
     */
    public void setPreLoadCount(int preLoadCount) {
        this.preloadCount = preLoadCount;
    }

    public void initPtrHandler() {
        AppMethodBeat.i(238373);
        mRefreshLayout.setPtrHandler(new CommonPtrHandler(mRefreshLayout) {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                AppMethodBeat.i(238368);
                // Checks whether the RecyclerView is scrolled to its top, rather than the content
                // view passed in by the refresh layout.
                boolean checkCanDoRefresh = super.checkCanDoRefresh(frame, mRecyclerView, header);
                AppMethodBeat.o(238368);
                return checkCanDoRefresh;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                AppMethodBeat.i(238367);
                // A pull made before a presenter is set still runs but requests nothing.
                if (mPresenter != null) {
                    mPresenter.getRefresher().refresh();
                }
                AppMethodBeat.o(238367);
            }
        });
        AppMethodBeat.o(238373);
    }

    @Override
    public void showErrorView(String toast) {
        AppMethodBeat.i(238374);
        mLoadingDialog.dismiss();
        mRefreshLayout.refreshComplete();
        // A pending load-more is marked failed, and the list stays visible instead of the empty
        // state.
        if (mMoreAdapterDecorator.isLoading()) {
            mMoreAdapterDecorator.loadFailed();
        }

        mEmptyContainer.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);

        if (!TextUtils.isEmpty(toast)) {
            ToastUtil.newToast(getContext()).setText(toast).show();
        }
        AppMethodBeat.o(238374);
    }

    @Override
    public void showLoadingView() {
        AppMethodBeat.i(238375);
        // The dialog is dismissed again by the error, empty and content states.
        mLoadingDialog.defaultDelayShow();
        mEmptyContainer.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
        AppMethodBeat.o(238375);
    }

    @Override
    public void showEmptyView() {
        AppMethodBeat.i(238376);
        mLoadingDialog.dismiss();
        mRefreshLayout.refreshComplete();

        if (!mMoreAdapterDecorator.isFinished()) {
            mMoreAdapterDecorator.loadFinish();
        }

        mRecyclerView.setVisibility(GONE);
        mEmptyContainer.setVisibility(VISIBLE);

        // Clears the adapter so old rows are not left behind the hidden list.
        mAdapter.setData(null);
        // The custom empty layout is inflated only once; later calls reuse those views, and
        // setting another inflater after that has no effect because the flag is never reset.
        if (mEmptyLayoutCustomInflater != null && !haveCustomizeEmptyContainer) {
            mEmptyContainer.removeAllViews();
            mEmptyLayoutCustomInflater.inflateContainer(mEmptyContainer);
            haveCustomizeEmptyContainer = true;
        }
        AppMethodBeat.o(238376);
    }

    /**
     * Set once the custom empty layout has been inflated into the container.
     */
    private boolean haveCustomizeEmptyContainer;

    @Override
    public void showContentView() {
        AppMethodBeat.i(238377);
        mLoadingDialog.dismiss();
        mRefreshLayout.refreshComplete();

        if (!mMoreAdapterDecorator.isFinished()) {
            mMoreAdapterDecorator.loadFinish();
        }

        mEmptyContainer.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
        AppMethodBeat.o(238377);
    }

    @Override
    public void setContent(List list) {
        AppMethodBeat.i(238378);
        // list must not be null, since preLoadAdImage iterates it right after.
        mAdapter.setData(list);
        preLoadAdImage(list);
        // Posted on every full replace, not on appends through addContent.
        EventBus.getDefault().post(new AccuratePriorityRefreshEvent());

        //设置布局触发气泡引导
        boolean haveData = CollectionUtil.isNotEmpty(list) && list.size() > 2;

        EventBus.getDefault().post(new AccurateGuideEvent(haveData));
        AppMethodBeat.o(238378);
    }

    @Override
    public void addContent(List list) {
        AppMethodBeat.i(238379);
        mAdapter.addData(list);
        preLoadAdImage(list);
        AppMethodBeat.o(238379);
    }

    @Override
    public void setPresenter(BaseListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public boolean isActive() {
        // Always reports active, so the presenter never treats this view as gone.
        return true;
    }

    public ViewGroup getEmptyViewContainer() {
        return mEmptyContainer;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setCustomEmptyStatusInflater(IContainerCustomInflater inflater) {
        this.mEmptyLayoutCustomInflater = inflater;
    }

    private void preLoadAdImage(List dataList) {
        AppMethodBeat.i(238380);
        for (Object obj : dataList) {
            if (obj instanceof Ad) {
                // Only Ad entries are fetched; the original image is kept on disk before any row
                // displays it.
                ImageLoader.with(getContext())
                        .diskCacheStrategy(ImageRequest.DiskCacheStrategy.SOURCE)
                        .load(UrlReaderAdapter.get().getImageUrl(((Ad) obj).getPictures()))
                        .preload();
            }
        }
        AppMethodBeat.o(238380);
    }

    public AutoMoreAdapterDecorator getmMoreAdapterDecorator() {
        return mMoreAdapterDecorator;
    }

    protected class PreLoadAdapterDecorator extends AutoMoreAdapterDecorator {
        public PreLoadAdapterDecorator(RecyclerView.Adapter adapter) {
            super(adapter);
        }

        @Override
        protected boolean shouldLoadMore(int position, int itemCount) {
            // With preloadCount 1 and itemCount 20, positions 19 and up trigger loading; with 3,
            // positions from 17 do.
            return position >= (itemCount - preloadCount);
        }
    }
}
