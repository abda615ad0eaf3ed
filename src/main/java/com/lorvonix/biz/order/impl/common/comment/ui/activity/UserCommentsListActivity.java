/*
 * Shows a paged list of comments about one user, identified by the id passed in the intent.
 * UserCommentsListPresenter loads the data and calls back into the view methods here. An optional
 * header item holding the NewCommentInfo sits at position 0, with comment rows after it. Paging
 * runs through AutoMoreAdapterDecorator, which uses the presenter as its PageRetriever.
 * Pull-to-refresh calls refresh, and picking a filter in the adapter requests the filtered
 * comments and clears the old rows. A move-to-top button appears while the list is scrolled
 * mid-way and hides two seconds after scrolling stops.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.model.UserCommentItem;
import com.lorvonix.biz.order.impl.common.comment.presenter.UserCommentsListPresenter;
import com.lorvonix.biz.order.impl.common.comment.ui.adapter.UserCommentListAdapter;
import com.lorvonix.biz.order.impl.common.comment.view.IUserCommentsView;
import com.lorvonix.biz.order.impl.common.mvpBase.MvpBaseActivity;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.view.CommonTitleBar;
import com.lorvonix.lib.comment.model.NewCommentInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.PageRetriever;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class UserCommentsListActivity extends MvpBaseActivity implements IUserCommentsView {
    private static final String USER_ID = "user_id";
    private UserCommentListAdapter mAdapter;
    private AutoMoreAdapterDecorator mMoreAdapterDecorator;
    private RecyclerView mRecyclerView;
    private CommonSwipeRefreshLayout mSwipe;
    private CommonTitleBar mTitleBar;
    /**
     * Non-null means the header item occupies position 0, so removals start at index 1 and setData
     * keeps that item.
     */
    private NewCommentInfo mCommentInfo;
    private String mUserId;
    private ImageView ivMoveToTop;// 短时间滚动屏幕显示

    public static Intent buildIntent(Context context, String userId) {
        Intent intent = new Intent(context, UserCommentsListActivity.class);
        intent.putExtra(USER_ID, userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is in place before any view is inflated.
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        TrackMonitorUtil.monitorBusiness(this.getClass().getSimpleName());
    }

    @Override
    public void initData(Intent intent) {
        mUserId = intent.getStringExtra(USER_ID);
        // A missing or empty id shows a toast and finishes the activity.
        if (TextUtils.isEmpty(mUserId)) {
            Toast.makeText(this, "usr_id is null", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void initView() {
        mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setTitle("用户评价");
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UserCommentListAdapter();
        mMoreAdapterDecorator = new AutoMoreAdapterDecorator(mAdapter);
        // The cast requires the presenter from createPresenter to implement PageRetriever,
        // otherwise it throws ClassCastException.
        mMoreAdapterDecorator.setPageRetriever((PageRetriever) mPresenter);
        mRecyclerView.setAdapter(mMoreAdapterDecorator);
        mSwipe = findViewById(R.id.refreshLayout);
        mSwipe.setPtrHandler(new CommonPtrHandler(mSwipe) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((UserCommentsListPresenter) mPresenter).refresh();
            }
        });
        setScrollListener(mRecyclerView);
        ivMoveToTop = findViewById(R.id.iv_move_to_top);
        ivMoveToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecyclerView != null) {
                    YmmLogger.commonLog().page("user_comments").elementId("top_button").tap().enqueue();
                    mRecyclerView.smoothScrollToPosition(0);
                }
            }
        });
    }

    @Override
    public void initViewData() {
        ((UserCommentsListPresenter) mPresenter).loadData();
        YmmLogger.commonLog().page("user_comments").elementPageView().view().enqueue();
    }

    @Override
    public void showEmptyView(CharSequence string) {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void showCommentsInfo(NewCommentInfo commentInfo) {
        // Wraps the comment summary in a list item and inserts it at position 0 as the header.
        UserCommentItem userComment = new UserCommentItem();
        mCommentInfo = commentInfo;
        userComment.setCommentInfoResp(commentInfo);
        mAdapter.insert(0, userComment);
    }

    @Override
    public void setData(List mListData) {
        // Prepends the current header to the incoming list, which is modified in place, so
        // replacing the data keeps the header at position 0.
        if (mCommentInfo != null) {
            mListData.add(0, mAdapter.getItem(0));
        }
        mAdapter.setData(mListData);
    }

    @Override
    public void addData(List mListData) {
        mAdapter.addData(mListData);
    }

    @Override
    public void bindView() {
        mAdapter.setCommentSelectListener(new UserCommentListAdapter.CommentSelectClick() {
            @Override
            public void onClick(int postion, int type) {
                ((UserCommentsListPresenter) mPresenter).requestSelectedComment(type, postion);
                mAdapter.remove(mCommentInfo == null ? 0 : 1, mAdapter.getItemCount());
            }
        });
        mSwipe.setPtrHandler(new CommonPtrHandler(mSwipe) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((UserCommentsListPresenter) mPresenter).refresh();
            }
        });
        mTitleBar.setLeftBackListen(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void showEnterViewLoading() {
        showLoading();
    }

    @Override
    public void showContentView() {
        hideLoading();
        mSwipe.refreshComplete();
        // Ends the decorator's load-more state so the next page can be requested on scroll.
        mMoreAdapterDecorator.loadFinish();
    }

    @Override
    public void showErrorView(boolean isSelectComment) {
        mSwipe.refreshComplete();
        hideLoading();
        // Marks the pending page load as failed; isSelectComment is not used here.
        mMoreAdapterDecorator.loadFailed();
    }

    @Override
    public void showEmptyView() {
        mSwipe.refreshComplete();
        mMoreAdapterDecorator.loadFinish();
        hideLoading();
        // 尚未显示空白项时，清空列表并追加空白项
        if (mAdapter.getItemCount() != 2 || ((UserCommentItem) mAdapter.getItem(1)).itemType != 2) {
            mAdapter.remove(mCommentInfo == null ? 0 : 1, mAdapter.getItemCount());
            UserCommentItem item = new UserCommentItem();
            item.setItemType(2);
            mAdapter.insert(mAdapter.getItemCount(), item);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public UserCommentsListPresenter createPresenter() {
        // The presenter receives whatever mUserId holds at call time, as set by initData.
        return new UserCommentsListPresenter(mUserId);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_common_list_layout;
    }

    /**
     * Posted on the move-to-top button with a delay and cancelled on each further scroll, so it
     * only runs once scrolling has paused.
     */
    private Runnable mMoveToTopRunnable = new Runnable() {
        @Override
        public void run() {
            if (ivMoveToTop != null) {
                ivMoveToTop.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 滚动listView时上下滚动监听
     */
    private void setScrollListener(RecyclerView listView) {
        if (listView == null) {
            return;
        }
        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The button appears only while the list can scroll both up and down, that is,
                // when it is neither at the top nor at the bottom, and when it actually moved
                // vertically. Each qualifying scroll cancels the pending hide and reposts it, so
                // the button disappears 2000 ms after the last one.
                if (recyclerView.canScrollVertically(-1)
                        && recyclerView.canScrollVertically(1)
                        && dy != 0 && ivMoveToTop != null) {
                    ivMoveToTop.setVisibility(View.VISIBLE);
                    ivMoveToTop.removeCallbacks(mMoveToTopRunnable);
                    ivMoveToTop.postDelayed(mMoveToTopRunnable, 2000);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

}
