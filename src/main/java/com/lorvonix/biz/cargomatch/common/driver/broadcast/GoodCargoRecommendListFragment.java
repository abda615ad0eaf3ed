/*
 * Shows the recommended-cargo list as a variant of the broadcast history screen, with its own
 * layout, a custom empty view and slow insert animations for pushed cargo. newInstance stores the
 * page and tab names in the fragment arguments. onViewCreated finds the custom empty view, and the
 * content, loading and empty overrides keep it in step with the parent's view states. Pushed items
 * come in through addPushAnim, which scrolls to the top and adds them after a short delay.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator;
import com.lorvonix.biz.order.impl.ltlworkbench.component.SpaceItemDecoration;

import java.util.List;

public class GoodCargoRecommendListFragment extends BroadcastHistoryFragment {

    /**
     * Custom empty view looked up in onViewCreated. It is null until then, so each state method
     * checks it before use.
     */
    private View mCustomEmptyView;

    public static GoodCargoRecommendListFragment newInstance(String pageName, String tabName) {
        AppMethodBeat.i(232898);
        GoodCargoRecommendListFragment fragment = new GoodCargoRecommendListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_LIST_PAGE_NAME", pageName);
        bundle.putString("GOODS_LIST_TAB_NAME", tabName);
        fragment.setArguments(bundle);
        AppMethodBeat.o(232898);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_good_cargo_recommend_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppMethodBeat.i(232899);
        super.onViewCreated(view, savedInstanceState);
        // Looked up only after the parent's onViewCreated has run.
        mCustomEmptyView = mRootView.findViewById(R.id.view_empty_view);
        AppMethodBeat.o(232899);
    }

    @Override
    protected void initListView(View contentView) {
        AppMethodBeat.i(232900);
        mRecyclerView = findListView(contentView);
        initRefreshLayout(contentView);
        mAdapter = createAdapter();
        // The adapter is wrapped so the decorator can show the no-more footer used by
        // setNoMoreText. The page retriever comes from mPresenter, so the presenter must exist
        // before this runs.
        mMoreAdapterDecorator = new AutoMoreAdapterDecorator(mAdapter);
        mMoreAdapterDecorator.setPageRetriever(mPresenter.getPageRetriever());
        mRecyclerView.setAdapter(mMoreAdapterDecorator);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // One-second add and remove animations make pushed cargo visibly slide in.
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        mRecyclerView.setItemAnimator(animator);
        mRefreshLayout.setRefreshable(true);
        // Adapters that implement ICargoListExt are told they serve a broadcast record list; other
        // adapters are left as they are.
        if (mAdapter instanceof ICargoListExt) {
            ((ICargoListExt) mAdapter).setBroadcastRecordList(true);
        }
        AppMethodBeat.o(232900);
    }

    @Override
    public void addPushAnim(final List list) {
        AppMethodBeat.i(232901);
        super.addPushAnim(list);
        // The list scrolls to the top first. The items are added 200 ms later and the list scrolls
        // again, so the new entries show at its head. Items are added only when the adapter is a
        // CargoListAdapter.
        mRecyclerView.scrollToPosition(0);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(232897);
                if (mAdapter instanceof CargoListAdapter) {
                    ((CargoListAdapter) mAdapter).addDataItem(list);
                    mRecyclerView.scrollToPosition(0);
                }
                AppMethodBeat.o(232897);
            }
        }, 200);
        AppMethodBeat.o(232901);
    }

    @Override
    public void setNoMoreText(int text) {
        AppMethodBeat.i(232902);
        // The int argument is not used; the footer always shows this fixed message.
        mMoreAdapterDecorator.showNoMore("暂无更多精准好货");
        AppMethodBeat.o(232902);
    }

    @Override
    public void showContentView() {
        AppMethodBeat.i(232903);
        super.showContentView();
        if (mCustomEmptyView != null) {
            mCustomEmptyView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(232903);
    }

    @Override
    public void showLoadingView() {
        AppMethodBeat.i(232904);
        super.showLoadingView();
        if (mCustomEmptyView != null) {
            mCustomEmptyView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(232904);
    }

    @Override
    public void showEmptyView() {
        AppMethodBeat.i(232905);
        // The custom empty view is made visible first and the parent then runs its own empty
        // handling. mEmptyView is hidden after that, so only the custom view stays on screen.
        if (mCustomEmptyView != null) {
            mCustomEmptyView.setVisibility(View.VISIBLE);
        }
        super.showEmptyView();
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(232905);
    }
}
