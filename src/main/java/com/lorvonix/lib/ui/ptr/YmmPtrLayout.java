/*
 * A PtrFrameLayout that installs YmmPtrHeader and YmmLoadingMoreFooter, and passes all refresh and
 * load-more handling to one PTRController. In init, the library's refresh-begin callback is bound
 * to the controller's onRefresh. setPtrHandler is then blocked so that binding cannot be replaced,
 * and callers register through setOnRefreshListener instead. Footer clicks ask the controller to
 * load more. Once inflation finishes, the child at index 0 is given to the controller as the
 * refresh view.
 */
package com.lorvonix.lib.ui.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;

public class YmmPtrLayout extends PtrFrameLayout implements PTRInterface.LoadMoreController, PTRInterface.RefreshController {

    private static final String TAG               = "YmmPtrLayout";
    private static final int    REFRESH_VIEW_INDEX = 0;

    private PTRController mPTRController;

    public YmmPtrLayout(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public YmmPtrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public YmmPtrLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr,int defStyleRes) {
        // The controller must exist before setPtrFooter below, because that method forwards
        // straight to it.
        mPTRController = new PTRController(this);

        // The header receives the same attributes and default style as this layout.
        YmmPtrHeader ptrHeader = new YmmPtrHeader(context, attrs, defStyleAttr);
        setPtrHeader(ptrHeader);

        YmmLoadingMoreFooter ptrFooter = new YmmLoadingMoreFooter(context, attrs);
        // Tapping the footer, for example after a load error, starts another load through the
        // controller.
        ptrFooter.setOnReloadListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPTRController.loadMore();
            }
        });
        setPtrFooter(ptrFooter);
        // This uses super because this class's own setPtrHandler override throws.
        super.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPTRController.onRefresh();
            }
        });
    }

    @Override
    @Deprecated
    public void setPtrHandler(PtrHandler ptrHandler) {
        // Any outside handler is refused so that refresh callbacks always reach the controller.
        throw new UnsupportedOperationException("setPtrHandler(PtrHandler ptrHandler) is not supported calling from YmmPtrLayout,call setOnRefreshListener(PTRInterface.OnRefreshListener onRefreshListener) instead.");
    }

    /********************要实现的方法********************/
    @Override
    public void onRefreshComplete(boolean haveFailure) {
        // The frame first finishes its own refresh state, then the controller is told whether the
        // refresh failed.
        super.refreshComplete();
        mPTRController.onRefreshComplete(haveFailure);
    }

    @Override
    public void refresh() {
        // This starts the library's automatic refresh, which runs the handler installed in init.
        super.autoRefresh();
    }

    @Override
    public void setRefreshEnable(boolean isEnable) {
        mPTRController.setRefreshEnable(isEnable);
    }

    @Override
    public void setOnRefreshListener(PTRInterface.OnRefreshListener listener) {
        mPTRController.setOnRefreshListener(listener);
    }

    /********************要实现的方法********************/

    @Override
    public void setOnLoadMoreListener(PTRInterface.OnLoadMoreListener listener) {
        mPTRController.setOnLoadMoreListener(listener);
    }

    @Override
    public <T extends View & PTRInterface.LoadMoreFooter> void setPtrFooter(T ptrFooter) {
        mPTRController.setPtrFooter(ptrFooter);
    }

    @Override
    public void onLoadMoreComplete(boolean hasMoreData) {
        mPTRController.onLoadMoreComplete(hasMoreData);
    }

    @Override
    public void onLoadMoreError() {
        mPTRController.onLoadMoreError();
    }

    @Override
    public void setLoadMoreEnable(boolean isEnable) {
        mPTRController.setLoadMoreEnable(isEnable);
    }

    @Override
    public void setLoadMoreMode(int loadMoreMode) {
        mPTRController.setLoadMoreMode(loadMoreMode);
    }

    public <T extends View & PtrUIHandler> void setPtrHeader(T ptrHeader) {
        // The header is registered for UI callbacks and also set as the visible header view, so it
        // both moves and reacts to state changes.
        addPtrUIHandler(ptrHeader);
        setHeaderView(ptrHeader);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after super, so whatever child sits at index 0 once inflation completes
        // becomes the controller's refresh view.
        mPTRController.setupRefreshView(getChildAt(REFRESH_VIEW_INDEX));
    }

}
