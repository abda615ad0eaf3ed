/*
 * A full-size list screen that holds a pull-to-refresh layout, a RecyclerView, an empty-state
 * container, a loading dialog and a thin fade strip, and serves as the view side of the list
 * contract. A presenter drives it through the show methods and setContent/addContent. The widget
 * calls back into the presenter's refresher on pull, and into its page retriever through a
 * load-more decorator wrapped around the supplied adapter. setPresenter must run before
 * setAdapter, and setAdapter before any show or content call, because those use the presenter,
 * decorator and adapter without null checks.
 */
package com.mb.cargomatch.common.ui.widgets.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.event.AccurateGuideEvent;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.event.AccuratePriorityRefreshEvent;
import com.lorvonix.biz.cargomatch.ui.list.contract.IContainerCustomInflater;
import com.lorvonix.biz.cargomatch.common.list.list.model.Ad;
import com.mb.cargomatch.common.utils.NewConfigUtil;
import com.fentadex.ymm.widget.loading.YmmLoadingDialog;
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

public class CargoBaseListWidget extends FrameLayout implements BaseListContract.View {

    protected RecyclerView mRecyclerView;
    protected CommonSwipeRefreshLayout mRefreshLayout;
    protected FrameLayout mEmptyContainer;
    protected YmmLoadingDialog mLoadingDialog;
    protected RecyclerViewAdapter mAdapter;
    /**
     * Number of trailing items that may still be off screen when the next page is requested;
     * PreLoadAdapterDecorator reads it on each check.
     */
    protected int preloadCount = 1;
    protected BaseListContract.Presenter mPresenter;

    protected AutoMoreAdapterDecorator mMoreAdapterDecorator;

    public CargoBaseListWidget(Context context) {
        super(context);
        initView();
        // Added after inflation, it is the last FrameLayout child and is drawn over the list: a
        // 14dp strip with the header fade drawable, held at the top by the default gravity.
        addShowFade();
        initPtrHandler();
    }

    private void initView() {
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(getContext()).inflate(R.layout.layout_common_list, this);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshTextConfig(NewConfigUtil.getRefreshTextConfig());
        mRecyclerView = findViewById(R.id.recyclerView);
        // With no item animator, data changes appear without add, remove or change animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mEmptyContainer = findViewById(R.id.emptyLayoutContainer);
        mLoadingDialog = new YmmLoadingDialog(getContext());
    }

    private void addShowFade(){
        View fadeView = new View(getContext());
        fadeView.setBackgroundResource(R.drawable.icon_list_alpha_header);
        addView(
                fadeView,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 14))
        );
    }

    @Override
    public boolean isActive() {
        return true;
    }

    public void setAdapter(RecyclerViewAdapter adapter) {
        mAdapter = adapter;
        // The RecyclerView gets the decorator, not the raw adapter, and the decorator reads
        // mPresenter here, so setPresenter has to come first.
        mMoreAdapterDecorator = new PreLoadAdapterDecorator(mAdapter);
        mMoreAdapterDecorator.setPageRetriever(mPresenter.getPageRetriever());
        mRecyclerView.setAdapter(mMoreAdapterDecorator);
    }

    public void setPreLoadCount(int preloadCount) {
        this.preloadCount = preloadCount;
    }

    public void initPtrHandler() {
        mRefreshLayout.setPtrHandler(new CommonPtrHandler(mRefreshLayout) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull before any presenter is set starts nothing; the refresh header is
                // completed only by the show methods.
                if (mPresenter != null) {
                    mPresenter.getRefresher().refresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                             View header) {
                // The RecyclerView is passed in place of the given content view, so whether a pull
                // may start depends on the list's own scroll position.
                return super.checkCanDoRefresh(frame,
                        mRecyclerView,
                        header);
            }
        });
    }

    @Override
    public void showErrorView(String errorTip) {
        mLoadingDialog.dismiss();
        mRefreshLayout.refreshComplete();
        // Only a page load in flight is marked failed; an error during a full refresh leaves the
        // decorator's state as it is.
        if (mMoreAdapterDecorator.isLoading()) {
            mMoreAdapterDecorator.loadFailed();
        }
        mEmptyContainer.setVisibility(GONE);
        // On error the current list stays visible, and a non-empty message appears as a toast
        // rather than in the empty container.
        mRecyclerView.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(errorTip)) {
            ToastUtil.newToast(getContext()).setText(errorTip).show();
        }
    }

    @Override
    public void showLoadingView() {
        mLoadingDialog.defaultDelayShow();
        mEmptyContainer.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
    }

    @Override
    public void showEmptyView() {
        mLoadingDialog.dismiss();
        mRefreshLayout.refreshComplete();
        if (!mMoreAdapterDecorator.isFinished()) {
            mMoreAdapterDecorator.loadFinish();
        }
        mRecyclerView.setVisibility(GONE);
        mEmptyContainer.setVisibility(VISIBLE);
        mAdapter.setData(null);

        // The custom empty layout is inflated at most once per widget, replacing whatever the
        // layout file placed in the container; later empty states reuse it.
        if (mEmptyLayoutCustomInflater != null && !haveCustomizeEmptyContainer) {
            mEmptyContainer.removeAllViews();
            mEmptyLayoutCustomInflater.inflateContainer(mEmptyContainer);
            haveCustomizeEmptyContainer = true;
        }
    }

    /**
     * Set once the custom empty layout is inflated and never cleared, so a later
     * setCustomEmptyStatusInflater call does not inflate again.
     */
    private boolean haveCustomizeEmptyContainer;

    @Override
    public void showContentView() {
        mLoadingDialog.dismiss();
        mRefreshLayout.refreshComplete();
        if (!mMoreAdapterDecorator.isFinished()) {
            mMoreAdapterDecorator.loadFinish();
        }
        mEmptyContainer.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
    }

    @Override
    public void setContent(List data) {
        mAdapter.setData(data);
        preLoadAdImage(data);
        EventBus.getDefault().post(new AccuratePriorityRefreshEvent());
        // True only for more than two items: 3 items post AccurateGuideEvent(true), 2 items post
        // false. Both events go out on every full replace but never from addContent.
        boolean foldIndexShown = CollectionUtil.isNotEmpty(data)
                && data.size() > 2;
        EventBus.getDefault().post(new AccurateGuideEvent(foldIndexShown));
    }

    @Override
    public void addContent(List data) {
        // Appends a page and preloads its ad images; unlike setContent, it posts no events.
        mAdapter.addData(data);
        preLoadAdImage(data);
    }

    @Override
    public void setPresenter(BaseListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public ViewGroup getEmptyViewContainer() {
        return mEmptyContainer;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    protected IContainerCustomInflater mEmptyLayoutCustomInflater;

    public void setCustomEmptyStatusInflater(IContainerCustomInflater emptyStatusInflater) {
        mEmptyLayoutCustomInflater = emptyStatusInflater;
    }

    protected class PreLoadAdapterDecorator extends AutoMoreAdapterDecorator {
        public PreLoadAdapterDecorator(RecyclerView.Adapter adapter) {
            super(adapter);
        }

        @Override
        protected boolean shouldLoadMore(int lastVisibleItemPosition, int itemCount) {
            // With 20 items and preloadCount 1, loading starts once position 19 is the last
            // visible item; with preloadCount 5 it starts at position 15.
            return lastVisibleItemPosition >= itemCount - preloadCount;
        }
    }

    private void preLoadAdImage(List data) {
        // Only Ad entries are handled: each one's pictures are resolved to an image URL and
        // preloaded with source data cached on disk, so the image is ready when the row binds.
        for (Object d : data) {
            if (d instanceof Ad) {
                ImageLoader.with(getContext())
                        .diskCacheStrategy(ImageRequest.DiskCacheStrategy.SOURCE)
                        .load(UrlReaderAdapter.get().getImageUrl(((Ad) d).getPictures()))
                        .preload();
            }
        }
    }

    public AutoMoreAdapterDecorator getmMoreAdapterDecorator() {
        return mMoreAdapterDecorator;
    }
}
