/*
 * Shows a user's comments in a pull-to-refresh RecyclerView driven by UserCommentsListPresenter,
 * which calls back through the IUserCommentsView methods here. fillData creates the presenter for
 * a comment id, attaches this view, hands the presenter to the load-more decorator as its page
 * retriever and starts loading. When comment info arrives it is inserted as a header row at
 * position 0. setData, the selection callback and showEmptyView all offset by that row so it
 * survives list replacement. A floating button scrolls back to the top; it appears while the list
 * scrolls mid-way and hides two seconds after scrolling stops.
 */
package com.lorvonix.lib.comment.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.lib.comment.R;
import com.lorvonix.lib.comment.model.NewCommentInfo;
import com.lorvonix.lib.comment.model.UserCommentItem;
import com.lorvonix.lib.comment.ui.adapter.UserCommentListAdapter;
import com.lorvonix.lib.comment.ui.presenter.UserCommentsListPresenter;
import com.lorvonix.lib.comment.ui.view.IUserCommentsView;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class UserCommentListDiv extends LinearLayout implements IUserCommentsView {

    /**
     * Posted on the button and re-posted on every scroll, so only the last scroll's two-second
     * delay ends up hiding it.
     */
    private Runnable mMoveToTopRunnable = new Runnable() {
        @Override
        public void run() {
            if (ivMoveToTop != null) {
                ivMoveToTop.setVisibility(GONE);
            }
        }
    };
    private Context mContext;
    private RecyclerView mRecyclerView;
    private UserCommentListAdapter mAdapter;
    private ImageView ivMoveToTop;
    private CommonSwipeRefreshLayout mSwipe;
    private YmmProgressDialog ymmpd;
    private NewCommentInfo mCommentInfo;
    private UserCommentsListPresenter mPresenter;
    private AutoMoreAdapterDecorator mMoreAdapterDecorator;

    public UserCommentListDiv(Context context) {
        this(context, null);
    }

    public UserCommentListDiv(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserCommentListDiv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        inflate(context, R.layout.div_user_comment_list, this);
        initView(context);
    }


    private void initView(Context context) {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new UserCommentListAdapter();
        mAdapter.setCommentSelectListener(new UserCommentListAdapter.CommentSelectClick() {
            @Override
            public void onClick(int clickIndex, int clickCommentId) {

                // Removal starts at 1 when a header exists, so the header row stays while the old
                // comment rows are dropped before the presenter loads the chosen comment.
                mAdapter.remove(mCommentInfo != null ? 1 : 0, mAdapter.getItemCount());
                if (mPresenter != null) {
                    mPresenter.requestSelectedComment(clickCommentId, clickIndex);
                }
            }
        });
        // The RecyclerView is given the decorator, not mAdapter; its loadFinish and loadFailed
        // calls are driven from the show*View callbacks below.
        mMoreAdapterDecorator = new AutoMoreAdapterDecorator(mAdapter);
        mRecyclerView.setAdapter(mMoreAdapterDecorator);

        mSwipe = findViewById(R.id.refreshLayout);
        mSwipe.setPtrHandler(new CommonPtrHandler(mSwipe) {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mPresenter != null) {
                    mPresenter.refresh();
                }
            }
        });

        setScrollListener(mRecyclerView);
        ivMoveToTop = findViewById(R.id.iv_move_to_top);
        ivMoveToTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecyclerView != null) {
                    YmmLogger.commonLog().page("user_comments").elementId("top_button").tap().enqueue();
                    mRecyclerView.smoothScrollToPosition(0);
                }
            }
        });
    }

    /**
     * Each call builds a new presenter for the given comment id; attachView and setPageRetriever
     * come before loadData so results and further page requests reach this view.
     */
    public void fillData(String commentId) {
        mPresenter = new UserCommentsListPresenter(commentId);
        mPresenter.attachView(this);
        mMoreAdapterDecorator.setPageRetriever(mPresenter);
        mPresenter.loadData();
        YmmLogger.commonLog().page("user_comments").elementPageView().view().enqueue();
    }

    @Override
    public void showCommentsInfo(NewCommentInfo info) {
        UserCommentItem commentItem = new UserCommentItem();
        // Keeping the info marks that position 0 now holds the header row.
        mCommentInfo = info;
        commentItem.setCommentInfoResp(info);
        mAdapter.insert(0, commentItem);
    }

    @Override
    public void setData(List<UserCommentItem> data) {
        // This needs showCommentsInfo to have inserted the header first. The header item is taken
        // from position 0 and prepended to the incoming list, which must be mutable, so replacing
        // the adapter data keeps it: with a header and 3 new comments the adapter ends up with 4
        // items.
        if (mCommentInfo != null) {
            UserCommentItem commentItem = mAdapter.getItem(0);
            data.add(0, commentItem);
        }
        mAdapter.setData(data);
    }

    @Override
    public void addData(List<UserCommentItem> data) {
        mAdapter.addData(data);
    }

    @Override
    public void showEmptyView() {
        mSwipe.refreshComplete();
        mMoreAdapterDecorator.loadFinish();
        hideLoading();
        //若列表中尚未只剩空项，则清除评价条目并添加空项
        int size = mAdapter.getItemCount();
        // With a header and 5 comments the size is 6, so rows from 1 onward are removed and one
        // empty row of type 2 is appended, leaving [header, empty]. A second call then sees size 2
        // with type 2 at position 1 and changes nothing. The size check runs first, so getItem(1)
        // is only reached when two items exist. Without a header the lone empty row has size 1, so
        // it is removed and re-added on each call.
        if (size != 2 || mAdapter.getItem(1).itemType != 2) {
            mAdapter.remove(mCommentInfo == null ? 0 : 1,
                    mAdapter.getItemCount());
            UserCommentItem item = new UserCommentItem();
            item.setItemType(2);
            mAdapter.insert(mAdapter.getItemCount(), item);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorView() {
        mSwipe.refreshComplete();
        hideLoading();
        mMoreAdapterDecorator.loadFailed();
    }

    @Override
    public void showContentView() {
        hideLoading();
        mSwipe.refreshComplete();
        mMoreAdapterDecorator.loadFinish();
    }

    @Override
    public void showEnterViewLoading() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        // The dialog is only dismissed while the context is active, and exceptions from dismiss
        // are ignored.
        if (ymmpd != null && LifecycleUtils.isActive(mContext)) {
            try {
                ymmpd.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void showEmptyView(CharSequence text) {

    }

    private void setScrollListener(RecyclerView mRecyclerView) {
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The button is only re-shown when the list can scroll both ways, so at the very
                // top or bottom a pending hide still runs out.
                if (recyclerView.canScrollVertically(-1) && recyclerView.canScrollVertically(1)) {
                    // 显示回到顶部按钮，停止滚动 2 秒后隐藏
                    if (dy != 0 && ivMoveToTop != null) {
                        ivMoveToTop.setVisibility(VISIBLE);
                        ivMoveToTop.removeCallbacks(mMoveToTopRunnable);
                        ivMoveToTop.postDelayed(mMoveToTopRunnable, 2 * 1000);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void showLoading() {
        // Defaults to a cancelable dialog without a message.
        showLoading(true);
    }

    public void showLoading(boolean cancelable) {
        showLoading("", cancelable);
    }

    public void showLoading(String msg, boolean cancelable) {
        if (!LifecycleUtils.isActive(mContext)) {
            return;
        }
        // The dialog is created once and reused, so a message passed on a later call is not
        // applied; cancelable is updated on every call.
        if (ymmpd == null) {
            if (TextUtils.isEmpty(msg)) {
                ymmpd = new YmmProgressDialog(mContext);
            } else {
                ymmpd = new YmmProgressDialog(mContext, msg);
            }
        }

        ymmpd.setCancelable(cancelable);
        if (!ymmpd.isShowing()) {
            ymmpd.show();
        }
    }
}
