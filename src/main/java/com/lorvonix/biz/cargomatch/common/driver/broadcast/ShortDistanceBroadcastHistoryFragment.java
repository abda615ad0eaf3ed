/*
 * Shows the short-distance broadcast history list on top of ViewGoodsFragment, wrapping the list
 * adapter so it loads more pages automatically through the presenter's page retriever. A scroll
 * listener compares the first visible item with a configured count. Only when the list crosses
 * that count does it post a back-to-top event and, outside ShortDistanceBroadcastHistoryActivity,
 * a local broadcast for the tab. Sticky ExpiredBus events store the expired cargo id in shared
 * preferences and redraw the list. The two report overrides turn item taps and views into log
 * events, chosen by holder type, event name and the page name from the arguments.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.lorvonix.biz.cargo.impl.common.detail.ExpiredBus;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.NormalConfig;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.tracker.service.pub.PageHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运力广播History  目前只支持短途相关逻辑
 */

public class ShortDistanceBroadcastHistoryFragment extends ViewGoodsFragment {
    /**
     * Page name of this instance, taken from the fragment arguments and used by the logging below.
     */
    private String mPageName;

    /**
     * The page name is read again from the arguments because a fragment recreated by the system
     * keeps its arguments but not the field set in newInstance. mPresenter must already be set,
     * since its page retriever is handed to the decorator.
     */
    protected void initListView(View root){
        AppMethodBeat.i(233274);
        Bundle pageArgs = getArguments();
        if (pageArgs != null) {
            mPageName = pageArgs.getString("GOODS_LIST_PAGE_NAME");
        }
        mRecyclerView = findListView(root);
        initRefreshLayout(root);
        mAdapter = createAdapter();
        // 对mAdapter 套一层会自动load more 的底
        mMoreAdapterDecorator = new AutoMoreAdapterDecorator(mAdapter);
        mMoreAdapterDecorator.setLogoutStatusMsg("已经全部加载完毕");
        mMoreAdapterDecorator.setFooterHeight(85);
        mMoreAdapterDecorator.setPageRetriever(mPresenter.getPageRetriever());
        // The decorator, not mAdapter, is installed on the RecyclerView, so the footer and
        // automatic load-more come after the adapter's own rows; footer changes in this class go
        // through mMoreAdapterDecorator.
        mRecyclerView.setAdapter(mMoreAdapterDecorator);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Items are added and removed over 1000 ms each.
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        mRecyclerView.setItemAnimator(animator);
        // Only adapters implementing ICargoListExt are switched into broadcast-record mode; others
        // keep their default rows.
        if (mAdapter instanceof ICargoListExt) {
            ((ICargoListExt) mAdapter).setBroadcastRecordList(true);
        }

        // The flag belongs to this one listener and starts false, so nothing is sent until the
        // list first passes the threshold. With a configured count of 20, reaching first position
        // 20 posts true once, staying at 25 posts nothing, and returning to 19 posts false once.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 只在显示状态变化时发送事件
            private boolean lastPostedShowingRefreshButton = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                AppMethodBeat.i(233273);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Layout managers other than LinearLayoutManager never trigger these events.
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (firstItemPosition >= NormalConfig.getConfig().getBrowseShortCargoCount()) {
                        if (!lastPostedShowingRefreshButton) {
                            lastPostedShowingRefreshButton = true;
                            EventBus.getDefault().post(new ShortDistanceShowBackToTopEvent(true));
                            // Inside ShortDistanceBroadcastHistoryActivity only the EventBus event
                            // is posted; in any other host the tab is also told through the local
                            // broadcast.
                            if (!(getActivity() instanceof ShortDistanceBroadcastHistoryActivity)) {
                                sendUpdateTabBroadCast(true);
                            }
                        }
                    } else {
                        if (lastPostedShowingRefreshButton) {
                            lastPostedShowingRefreshButton = false;
                            EventBus.getDefault().post(new ShortDistanceShowBackToTopEvent(false));
                            if (!(getActivity() instanceof ShortDistanceBroadcastHistoryActivity)) {
                                sendUpdateTabBroadCast(false);
                            }
                        }
                    }
                }
                AppMethodBeat.o(233273);
            }
        });
        AppMethodBeat.o(233274);
    }

    /**
     * 发送广播，告知刷新tab ，使之可以变成可点击态
     */
    private void sendUpdateTabBroadCast(boolean isVisiable) {
        AppMethodBeat.i(233275);
        // The flag travels as the changeToRefreshTab extra on the refresh_nearby action through
        // LocalBroadcastManager, so only receivers registered in this app process get it.
        Intent intent = new Intent("com.lorvonix.action.refresh_nearby");
        intent.putExtra("changeToRefreshTab", isVisiable);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        AppMethodBeat.o(233275);
    }

    public void notifyListDataUpdate(int position){
        AppMethodBeat.i(233276);
        mAdapter.notifyItemChanged(position);
        AppMethodBeat.o(233276);
    }

    /**
     * Stores the page and tab names in the arguments under GOODS_LIST_PAGE_NAME and
     * GOODS_LIST_TAB_NAME, and also sets mPageName directly so logging works before initListView
     * runs.
     */
    public static ShortDistanceBroadcastHistoryFragment newInstance(String pageName, String tabName) {
        AppMethodBeat.i(233277);
        ShortDistanceBroadcastHistoryFragment fragment = new ShortDistanceBroadcastHistoryFragment();
        Bundle args = new Bundle();
        args.putString("GOODS_LIST_PAGE_NAME", pageName);
        args.putString("GOODS_LIST_TAB_NAME", tabName);
        fragment.setArguments(args);
        fragment.mPageName = pageName;
        AppMethodBeat.o(233277);
        return fragment;
    }

    public void setNoMoreText(String msgText) {
        AppMethodBeat.i(233278);
        LogUtil.e("setFooterHeight", "setFooterHeight");
        // mMoreAdapterDecorator is created in initListView, so this must only be called after the
        // list is set up; the footer height is applied again before the no-more text is shown.
        mMoreAdapterDecorator.setFooterHeight(85);
        mMoreAdapterDecorator.showNoMore(msgText);
        AppMethodBeat.o(233278);
    }

    /**
     * Because the subscription is sticky, an ExpiredBus posted before this subscriber registered
     * is still delivered, on the main thread. Removing it at once keeps it from being delivered
     * again on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEvent(BaseEvent event) {
        AppMethodBeat.i(233279);
        if (event instanceof ExpiredBus) {
            ExpiredBus mExpiredBus = (ExpiredBus) event;
            //接收之后立即移除粘性事件
            EventBus.getDefault().removeStickyEvent(mExpiredBus);
            if (SubscribeCookies.getGoodsNotifyShortFlag()){
                // Nothing is stored unless the short goods notify flag is on, and each event
                // overwrites REMOVE_CARGO_ID in SHORT_CARGO_LOCATION, so only the latest expired
                // cargo id is kept.
                SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION",  "REMOVE_CARGO_ID", mExpiredBus.cargoId);
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
            }
        }
        AppMethodBeat.o(233279);
    }

    public void scrollToTop() {
        AppMethodBeat.i(233280);
        if (mRecyclerView == null) {
            AppMethodBeat.o(233280);
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int firstItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // Far from the top the list jumps to position 0 instead of animating through every
            // row: a first visible item of 120 jumps, while 30 scrolls smoothly.
            if (firstItemPosition > 50) {
                mRecyclerView.scrollToPosition(0);
            } else {
                mRecyclerView.smoothScrollToPosition(0);
            }
        } else {
            // Without a LinearLayoutManager the first position cannot be read, so the list always
            // scrolls smoothly.
            mRecyclerView.smoothScrollToPosition(0);
        }
        AppMethodBeat.o(233280);
    }

    /**
     * Broadcast record cards are logged only for short-distance cargo, with their own element id
     * on New_MonitorList, which also adds the user id. Recommended cargo cards tell call_shipper
     * apart from other taps by eventName and are logged only on New_MonitorList or
     * ShortDistance_MonitorList; any other page name logs nothing. holder.getData() is cast to
     * SubscribeMessage, so both holder types must carry that data.
     */
    @Override
    public void reportItemClickEvent(RecyclerViewHolder holder, String eventName) {
        AppMethodBeat.i(233281);
        if (holder instanceof BroadcastRecordHolder) {
            SubscribeMessage data = (SubscribeMessage)holder.getData();
            if (data.isShortDistanceCargo()) {
                if ("New_MonitorList".equals(mPageName)) {
                    YmmLogger.commonLog()
                            .page(mPageName)
                            .elementId("NewMonitorL_CargoCard_btn")
                            .param("cargo_id",String.valueOf(data.getId()))
                            .param("user_id",ApiManager.getImpl(AccountService.class).getUserId())
                            .tap()
                            .enqueue();
                } else {
                    YmmLogger.commonLog()
                            .page(mPageName)
                            .elementId("ShortDistance_CargoCard_btn")
                            .param("source", mPageName)
                            .param("cargo_id", String.valueOf(data.getId()))
                            .tap()
                            .enqueue();
                }
            }

        } else if (holder instanceof CargoHolder){
            SubscribeMessage data = (SubscribeMessage)holder.getData();
            if ("call_shipper".equals(eventName)) {
                if ("New_MonitorList".equals(mPageName)) {
                    YmmLogger.commonLog()
                            .page(mPageName)
                            .elementId("NewMonnitorL_RecommendCargoCardCall_btn")
                            .param("cargo_id",String.valueOf(data.getId()))
                            .param("user_id",ApiManager.getImpl(AccountService.class).getUserId())
                            .tap()
                            .enqueue();
                } else if ("ShortDistance_MonitorList".equals(mPageName)){
                    // The ShortDistance_MonitorList variants also record the refer page name taken
                    // from the hosting activity.
                    YmmLogger.commonLog()
                            .page(mPageName)
                            .elementId("ShortD_MonitorList_RecommandList_Callbtn")
                            .param("refer_page_name", PageHelper.getReferPageName(getActivity()))
                            .param("cargo_id",String.valueOf(data.getId()))
                            .param("user_id",ApiManager.getImpl(AccountService.class).getUserId())
                            .tap()
                            .enqueue();
                }
            } else {
                if ("New_MonitorList".equals(mPageName)) {
                    YmmLogger.commonLog()
                            .page(mPageName)
                            .elementId("NewMonitorL_RecommandCargoCard_btn")
                            .param("cargo_id",String.valueOf(data.getId()))
                            .param("user_id",ApiManager.getImpl(AccountService.class).getUserId())
                            .tap()
                            .enqueue();
                } else if ("ShortDistance_MonitorList".equals(mPageName)) {
                    YmmLogger.commonLog()
                            .page(mPageName)
                            .elementId("ShortD_MonitorList_recommandCard")
                            .param("refer_page_name", PageHelper.getReferPageName(getActivity()))
                            .param("cargo_id",String.valueOf(data.getId()))
                            .param("user_id",ApiManager.getImpl(AccountService.class).getUserId())
                            .tap()
                            .enqueue();
                }
            }
        }
        AppMethodBeat.o(233281);
    }

    /**
     * Broadcast record cards keep the parent's view logging. Recommended cargo cards log a page
     * view per cargo only on the two monitor list pages, and no other holder type is logged.
     */
    @Override
    public void reportItemViewEvent(RecyclerViewHolder holder, String eventName) {
        AppMethodBeat.i(233282);
        if (holder instanceof BroadcastRecordHolder) {
            super.reportItemViewEvent(holder, eventName);

        } else if (holder instanceof CargoHolder) {
            SubscribeMessage data = (SubscribeMessage)holder.getData();
            if ("New_MonitorList".equals(mPageName)) {
                YmmLogger.commonLog()
                        .page(mPageName)
                        .elementId("NewMonitorL_RecommendList_pageview")
                        .param("cargo_id",String.valueOf(data.getId()))
                        .param("user_id",ApiManager.getImpl(AccountService.class).getUserId())
                        .view()
                        .enqueue();
            } else if ("ShortDistance_MonitorList".equals(mPageName)){
                YmmLogger.commonLog()
                        .page(mPageName)
                        .elementId("ShortD_MonitorList_recommandList")
                        .param("refer_page_name", PageHelper.getReferPageName(getActivity()))
                        .param("user_id",ApiManager.getImpl(AccountService.class).getUserId())
                        .param("cargo_id",String.valueOf(data.getId()))
                        .view()
                        .enqueue();
            }
        }
        AppMethodBeat.o(233282);
    }
}
