/*
 * Lists the items still waiting for a comment, using CommentManagerPendingCmtPresenter and
 * CommentManagerPendingCmtAdapter. The list reloads when the parent tab asks, when any activity
 * result arrives, or when an OrderListRefreshEvent reaches it over EventBus. After each
 * event-driven reload it also posts a RefreshEvent. The fragment is registered on the bus only
 * from onViewCreated to onDestroyView, so events arrive only while its view exists.
 * Pull-to-refresh belongs to the parent PtrFrameLayout, which is stored here and completed when
 * loading ends.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderListRefreshEvent;
import com.lorvonix.biz.order.impl.common.RefreshEvent;
import com.lorvonix.biz.order.impl.common.comment.presenter.CommentManagerPendingCmtPresenter;
import com.lorvonix.biz.order.impl.common.comment.ui.adapter.CommentManagerPendingCmtAdapter;
import com.lorvonix.biz.order.impl.common.mvpBase.IBaseListView;
import com.lorvonix.biz.order.impl.common.mvpBase.MvpBaseListFragment;
import com.lorvonix.biz.order.impl.common.mvpBase.TradeCommonSwipeRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评价管理-待评价
 */
public class CommentManagerPendingCmtFragment extends MvpBaseListFragment implements IBaseListView {
    public static final int REQUEST_CODE_REFRESH = 0x112;
    public static String PAGE_NAME = "evaluate_list";

    /**
     * Set by notifyCurrTabRefresh and null before that, so notifySwpieComplete does nothing until
     * the parent has supplied its layout.
     */
    PtrFrameLayout mParentSwipe;

    @Override
    public CommentManagerPendingCmtPresenter createPresenter() {
        return new CommentManagerPendingCmtPresenter();
    }

    public void notifyCurrTabRefresh(PtrFrameLayout parentSwipe) {
        if (mPresenter != null) {
            ((CommentManagerPendingCmtPresenter) mPresenter).refresh();
        }
        mParentSwipe = parentSwipe;
    }

    public View getContentRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected void notifySwpieComplete() {
        if (mParentSwipe != null) {
            mParentSwipe.refreshComplete();
        }
    }

    @Override
    public void showEnterViewLoading() {
        // Deferred onto the RecyclerView's message queue rather than run during the current call.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mMoreAdapterDecorator.showLoading();
            }
        });

    }

    @Override
    public void hideLoading() {
        // loadFinish is called only while loading is still unfinished, so repeated hideLoading
        // calls are harmless.
        if (!mMoreAdapterDecorator.isFinished()) {
            mMoreAdapterDecorator.loadFinish();
        }
    }

    @Override
    protected TradeCommonSwipeRefreshLayout findRefreshLayout(View view) {
        // No own refresh layout exists here; refresh completion is reported to mParentSwipe
        // instead.
        return null;
    }

    @Override
    protected CommentManagerPendingCmtAdapter createAdapter() {
        CommentManagerPendingCmtAdapter adapter = new CommentManagerPendingCmtAdapter();
        return adapter;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.common_recyclerview_only;
    }

    @Override
    protected int getRecyclerViewResId() {
        return R.id.recyclerView;
    }

    /**
     * MAIN delivery runs this on the UI thread, so the presenter and views can be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(OrderListRefreshEvent event) {
        if (mPresenter != null) {
            ((CommentManagerPendingCmtPresenter) mPresenter).refresh();
            // Each handled event is followed by one RefreshEvent(1003) on the default bus; neither
            // step happens when no presenter exists yet.
            EventBus.getDefault().post(new RefreshEvent(1003));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so a re-created view registers again
        // without a double registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result, whatever its codes, reloads the pending list.
        super.onActivityResult(requestCode, resultCode, data);
        ((CommentManagerPendingCmtPresenter) mPresenter).refresh();
    }
}
