/*
 * Base for list fragments that request the next page before the user reaches the end of the list.
 * initListView finds the recycler view and refresh layout, creates the subclass's adapter, and
 * wraps it in PreLoadAdapterDecorator. It hands the decorator the presenter's page retriever and
 * sets the decorator, not the raw adapter, on the list. For logged-out users the decorator also
 * gets a login prompt message.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreFooterHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListMvpFragment;
import com.lorvonix.lib.componentcore.ApiManager;

public abstract class PreLoadListFragment extends BaseListMvpFragment {
    @Override
    protected void initListView(View contentView) {
        mRecyclerView = findListView(contentView);
        initRefreshLayout(contentView);

        // The adapter must exist before the decorator wraps it.
        mAdapter = createAdapter();

        mMoreAdapterDecorator = new PreLoadAdapterDecorator(mAdapter);
        mMoreAdapterDecorator.setPageRetriever(mPresenter.getPageRetriever());
        // Login is checked only when the list is built, so logging in later does not clear the
        // message until initListView runs again.
        if (!ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
            mMoreAdapterDecorator.setLogoutStatusMsg("更多优质货源请登录");
        }
        mRecyclerView.setAdapter(mMoreAdapterDecorator);
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
    }

    protected class PreLoadAdapterDecorator extends AutoMoreAdapterDecorator {
        public PreLoadAdapterDecorator(RecyclerView.Adapter adapter) {
            super(adapter);

        }

        /**
         * Returns true once first is within 8 of last: with last at 50, a first of 42 or more asks
         * for more, while 41 does not.
         */
        @Override
        protected boolean shouldLoadMore(int first, int last) {
            // 距离最后8项的位置触发加载更多事件
            return first >= (last - 8);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            // The footer holder has loadFinish called as soon as it is created, before any bind.
            if(holder instanceof AutoMoreFooterHolder){
                loadFinish();
            }
            return holder;
        }
    }
}
