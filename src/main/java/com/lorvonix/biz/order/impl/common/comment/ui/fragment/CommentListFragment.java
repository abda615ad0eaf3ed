/*
 * Shows one tab of the user's own comments, loaded by a MyCommentListPresenter built with the
 * "type" argument and shown through CommentMineListAdapter. The fragment passes itself to the
 * adapter as CommentListRefresh, so row actions, the parent tab and activity results all reload
 * through presenter.refresh. Pull-to-refresh belongs to a parent PtrFrameLayout, which this
 * fragment stores and completes when loading ends.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.presenter.MyCommentListPresenter;
import com.lorvonix.biz.order.impl.common.comment.ui.adapter.CommentMineListAdapter;
import com.lorvonix.biz.order.impl.common.comment.ui.interfaces.CommentListRefresh;
import com.lorvonix.biz.order.impl.common.mvpBase.BasePresenter;
import com.lorvonix.biz.order.impl.common.mvpBase.IBaseListView;
import com.lorvonix.biz.order.impl.common.mvpBase.MvpBaseListFragment;
import com.lorvonix.biz.order.impl.common.mvpBase.TradeCommonSwipeRefreshLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CommentListFragment extends MvpBaseListFragment implements CommentListRefresh, IBaseListView {

    /**
     * Null until notifyCurrTabRefresh supplies it; kept so notifySwpieComplete can stop the
     * parent's refresh animation.
     */
    PtrFrameLayout mParentSwipe;


    /**
     * The presenter receives whatever value this holds when createPresenter runs; it is assigned
     * only in initData.
     */
    private int mLocalType;

    @Override
    public BasePresenter createPresenter() {
        return new MyCommentListPresenter(mLocalType);
    }

    public static Fragment newInstance(Bundle arguments) {
        Fragment fragment = new CommentListFragment();
        // Copies the caller's mappings into a new Bundle, so later changes to the caller's Bundle
        // do not reach this fragment.
        fragment.setArguments(new Bundle(arguments));
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // Arguments must be set, as newInstance does; a missing "type" key reads as 0.
        mLocalType = getArguments().getInt("type");
    }


    /**
     * The refresh is skipped when no presenter exists, but the parent layout is stored either way.
     */
    public void notifyCurrTabRefresh(PtrFrameLayout parentSwipe) {
        if (mPresenter != null) {
            ((MyCommentListPresenter) mPresenter).refresh();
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
        // Posting defers showLoading to the RecyclerView's message queue instead of calling it
        // during the current pass.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mMoreAdapterDecorator.showLoading();
            }
        });
    }

    @Override
    public void hideLoading() {
        if (!mMoreAdapterDecorator.isFinished()) {
            mMoreAdapterDecorator.loadFinish();
        }
    }

    @Override
    protected TradeCommonSwipeRefreshLayout findRefreshLayout(View view) {
        // Returning null means no own swipe layout; completion goes to mParentSwipe instead.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_recyclerview_only;
    }

    @Override
    protected int getRecyclerViewResId() {
        return R.id.recyclerView;
    }

    @Override
    protected RecyclerViewAdapter createAdapter() {
        return new CommentMineListAdapter(getActivity(), this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result, whatever its codes, reloads the list.
        super.onActivityResult(requestCode, resultCode, data);
        ((MyCommentListPresenter) this.mPresenter).refresh();
    }

    // 刷新列表数据
    @Override
    public void refresh() {
        ((MyCommentListPresenter) this.mPresenter).refresh();
    }
}
