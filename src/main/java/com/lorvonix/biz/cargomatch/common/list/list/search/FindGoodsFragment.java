/*
 * Shows the cargo list for one tab, start city or nearby, on top of a shared goods-list fragment,
 * and draws the empty and error states the presenter asks for. The tab is chosen from the fragment
 * tag when the view is created. It is stored on the root view and sent with each
 * MainSearchAndAroundEvent posted to EventBus. That event carries true only for the plain empty
 * list and false for the location and nearby states. When the location-permission screen returns
 * with permission granted, it locates once and then refreshes through the presenter.
 */
package com.lorvonix.biz.cargomatch.common.list.list.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsHelper;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.MainSearchAndAroundEvent;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.lorvonix.biz.cargomatch.util.PlaceHolderUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.location.service.OnLocationResultListener;

import org.greenrobot.eventbus.EventBus;

public class FindGoodsFragment extends ViewGoodsFragment implements FindGoodsContract.View, ItemReporter {
    /**
     * These tab names are what the view tag and the posted events carry.
     */
    public final static String TAB_NAME_START = "start_city";
    public final static String TAB_NAME_NEARBY = "surroundings";
    public final static String PAGE_NAME = "cargolist";
    // true until the first request after start or a tab tap has read it
    private boolean mIsInitOrTabClicked = true;

    /**
     * Stores the page and tab names in the arguments bundle so they survive fragment recreation.
     */
    public static FindGoodsFragment newInstance(String pageName, String tabName) {
        AppMethodBeat.i(236548);
        FindGoodsFragment fragment = new FindGoodsFragment();
        Bundle args = new Bundle();
        args.putString("GOODS_LIST_PAGE_NAME", pageName);
        args.putString("GOODS_LIST_TAB_NAME", tabName);
        fragment.setArguments(args);
        AppMethodBeat.o(236548);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.i(236549);
        // Inflates with the outer inflater rather than the one passed in.
        View view = super.onCreateView(getOutterInflater(), container, savedInstanceState);

        // Replaces any earlier tabName: the default is start city, and only a fragment added with
        // the tag "include" becomes the nearby tab.
        tabName = TAB_NAME_START;
        if (getTag() != null && getTag().equals("include")) {
            tabName = TAB_NAME_NEARBY;
        }
        view.setTag(tabName);
        AppMethodBeat.o(236549);
        return view;
    }


    /**
     * Gives other code read and write access to the first-request flag, which the presenter side
     * can reset after use.
     */
    public boolean ismIsInitOrTabClicked() {
        return mIsInitOrTabClicked;
    }

    public void setmIsInitOrTabClicked(boolean isInitOrTabClicked) {
        mIsInitOrTabClicked = isInitOrTabClicked;
    }

    public String getTabName(){
        return tabName;
    }

    @Override
    public void scrollToTop() {
        AppMethodBeat.i(236550);
        // Each early return also calls AppMethodBeat.o with the same id, so every traced entry has
        // a matching exit.
        if (mRecyclerView == null) {
            AppMethodBeat.o(236550);
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // A far scroll position jumps straight to the top, while a near one animates. For
            // example, a first visible item of 120 jumps instantly and one of 30 scrolls smoothly.
            if (position > 50) {
                mRecyclerView.scrollToPosition(0);
                AppMethodBeat.o(236550);
                return;
            }
        }
        mRecyclerView.smoothScrollToPosition(0);
        AppMethodBeat.o(236550);
    }

    @Override
    public void scrollToTopWithoutAnim() {
        AppMethodBeat.i(236551);
        if (mRecyclerView == null) {
            AppMethodBeat.o(236551);
            return;
        }
        mRecyclerView.scrollToPosition(0);
        AppMethodBeat.o(236551);
    }

    @Override
    public void showLocPermissionDeniedEmptyView(//权限
                                                 android.view.View.OnClickListener onClickListener) {
        AppMethodBeat.i(236552);
        // Calls the base version, not this class's override, so the default empty content and its
        // true event are skipped.
        super.showEmptyView();
        if (null != mEmptyView) {
            mEmptyView.setImageResource(R.drawable.cargo_empty_icon_location);
            mEmptyView.setLabel("无法获取您的位置");
            mEmptyView.setDescription("检查是否开启定位，才能为您推荐货源哦");
            // Clears any extra text left by another empty state that reuses the same view.
            mEmptyView.setDescriptionExtra("");
            mEmptyView.getButton().setVisibility(View.VISIBLE);
            mEmptyView.setButtonText("开启定位");
            mEmptyView.setButtonBackground(R.drawable.cargo_shape_empty_view_btn_bg);
            mEmptyView.getButton().setOnClickListener(onClickListener);
        }
        // False marks this as a location problem rather than an empty result.
        EventBus.getDefault().post(new MainSearchAndAroundEvent(false, tabName));
        AppMethodBeat.o(236552);
    }

    @Override
    public void showLocFailureEmptyView(//定位失败
                                        android.view.View.OnClickListener onClickListener) {
        AppMethodBeat.i(236553);
        // Shows the same content as the permission case, except that the button reads as a retry.
        super.showEmptyView();
        if (null != mEmptyView) {
            mEmptyView.setImageResource(R.drawable.cargo_empty_icon_location);
            mEmptyView.setLabel("无法获取您的位置");
            mEmptyView.setDescription("检查是否开启定位，才能为您推荐货源哦");
            mEmptyView.setDescriptionExtra("");
            mEmptyView.getButton().setVisibility(View.VISIBLE);
            mEmptyView.setButtonText("重新定位");
            mEmptyView.setButtonBackground(R.drawable.cargo_shape_empty_view_btn_bg);
            mEmptyView.getButton().setOnClickListener(onClickListener);
        }
        EventBus.getDefault().post(new MainSearchAndAroundEvent(false, tabName));
        AppMethodBeat.o(236553);
    }

    @Override
    public void showUpToSearchLimitErrorView(String error){
    }

    @Override
    public void showNearbyEmptyView() {
        AppMethodBeat.i(236554);
        super.showEmptyView();
        if (null != mEmptyView) {
            mEmptyView.setImageResource(R.drawable.cargo_empty_icon_list);
            mEmptyView.setLabel("附近暂无新货");
            mEmptyView.setDescription("");
            mEmptyView.setDescriptionExtra("");
            // Hides the button because this state offers no action.
            mEmptyView.getButton().setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new MainSearchAndAroundEvent(false, tabName));
        AppMethodBeat.o(236554);
    }

    @Override
    public void showNetworkExceptionEmptyView(android.view.View.OnClickListener onClickListener) {
        AppMethodBeat.i(236555);
        if (this.mRefreshLayout != null) {
            this.mRefreshLayout.refreshComplete();
        }

        if (this.mStatusView != null) {
            this.mStatusView.hide("status_loading");
        }

        if (this.mMoreAdapterDecorator != null) {
            mMoreAdapterDecorator.loadFinish();
        }
        if (null != mEmptyView) {
            mEmptyView.setVisibility(android.view.View.GONE);
        }
        PlaceHolderUtil.showError(getContext(), mPlaceHolderView, "");
        AppMethodBeat.o(236555);
    }

    @Override
    public void showEmptyView() {
        AppMethodBeat.i(236556);
        // Adds the outer context's resources on top of the base empty view. This is the only state
        // that posts true.
        super.showEmptyView();
        if (null != mEmptyView) {
            mEmptyView.setImageResource(R.drawable.icon_empty_goods);
            mEmptyView.setLabel(getOutterContext().getString(R.string.label_empty_cargoes));
            mEmptyView.setDescription(getOutterContext().getResources().getString(R.string.description_extra_empty_cargoes));
            mEmptyView.getButton().setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new MainSearchAndAroundEvent(true, tabName));
        AppMethodBeat.o(236556);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(236557);
        super.onActivityResult(requestCode, resultCode, data);
        // 1002: returned from the location permission request
        if (requestCode == 1002) {
            // Checks permission again, because the user may have declined on the screen just
            // closed.
            if (FindGoodsHelper.checkLocationPermission(getOutterContext())) {
                ApiManager.getImpl(LocationService.class)
                        .getLocationManager()
                        .locateOnce(getOutterContext(), "cargo_find_cargolist", new OnLocationResultListener() {
                            @Override
                            public void onGetLocationResult(LocationInfo locationInfo) {
                                AppMethodBeat.i(236547);
                                showContentView();
                                getPresenter().getRefresher().refresh();
                                AppMethodBeat.o(236547);
                            }
                        });
            }
        }
        AppMethodBeat.o(236557);
    }
}
