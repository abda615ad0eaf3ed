/*
 * Drives the driver-side cargo list screen on top of FindGoodsFragment. It reads page and tab
 * names from its arguments and builds a CargoListAdapter. It adds scroll handling that broadcasts
 * when the list is scrolled far down and offers a satisfaction prompt once the fifth cargo row
 * reaches the top. Page-view and duration tracking run from onResume, onPause and
 * setUserVisibleHint through a tracker created in onCreate. A RefreshEvent from the event bus only
 * sets needRefresh, so the reload waits for the next onResume; the host must register the quote
 * scroll listener before initListView, or no scroll handling is installed.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.search;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.framework.MBModule;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.lorvonix.biz.cargo.impl.util.BottomBarUtil;
import com.lorvonix.biz.cargo.impl.util.TrackUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.common.list.list.StickHeaderItemDecoration;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsFragment;
import com.lorvonix.biz.host.api.cargo.RefreshEvent;
import com.lorvonix.lib.account.AccountPageService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.tracker.service.MBPageTracker;
import com.lorvonix.lib.tracker.service.pub.IPage;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;

import org.greenrobot.eventbus.Subscribe;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;

public class DriverFindGoodsFragment extends FindGoodsFragment implements IPage {
    /**
     * Created in onCreate, so it is null for any visibility callback that arrives earlier; every
     * use checks for that.
     */
    private MBPageTracker mTracker;
    /**
     * Same instance the base class renders once createAdapter has run, kept here so initListView
     * can hand it to the sticky header decoration.
     */
    private CargoListAdapter adapter;

    /**
     * Set by addOnScrollQuoteEnterListener; if still null when initListView runs, neither this
     * listener nor the position-watching listener is attached.
     */
    RecyclerView.OnScrollListener quoteScrollListener;
    /**
     * Becomes true only when BottomBarUtil.showSatisfyPop returns true, so every scroll past the
     * target row retries until then. It is never reset, so the prompt succeeds at most once per
     * fragment instance.
     */
    private boolean isShowSatisfyPop;
    private OnListRefreshListener refreshListener;
    /**
     * Adapter position of the fifth cargo row, or 0 while unknown. Zero can stand for "not found"
     * because the fifth counted row needs at least four rows before it and can never sit at
     * position 0.
     */
    private int cargoOffset = 0;

    /**
     * Names go into the arguments bundle rather than fields so they survive fragment recreation;
     * onViewCreated reads them back.
     */
    public static DriverFindGoodsFragment newInstance(String pageName, String tabName) {
        AppMethodBeat.i(233954);
        DriverFindGoodsFragment fragment = new DriverFindGoodsFragment();
        Bundle args = new Bundle();
        args.putString("GOODS_LIST_PAGE_NAME", pageName);
        args.putString("GOODS_LIST_TAB_NAME", tabName);
        fragment.setArguments(args);
        AppMethodBeat.o(233954);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(233955);
        super.onViewCreated(view, savedInstanceState);
        // The names are assigned after super.onViewCreated, so anything the base class does during
        // that call still sees the earlier values.
        if (getArguments() != null) {
            pageName = getArguments().getString("GOODS_LIST_PAGE_NAME");
            tabName = getArguments().getString("GOODS_LIST_TAB_NAME");
        }
        AppMethodBeat.o(233955);
    }

    @Override
    protected RecyclerViewAdapter createAdapter() {
        AppMethodBeat.i(233956);
        // Registers this fragment as the adapter's item reporter and caches the adapter for the
        // sticky header decoration.
        adapter = new CargoListAdapter(getReportPageName(), getReportTabName());
        adapter.setItemReporter(this);
        AppMethodBeat.o(233956);
        return adapter;
    }

    @Override
    public void refreshList() {
        AppMethodBeat.i(233957);
        // The refresh listener is told right after the base reload starts. cargoOffset is then
        // zeroed so the next scroll searches the new data for the fifth cargo row.
        super.refreshList();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
        cargoOffset = 0;//重置位置
        AppMethodBeat.o(233957);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(233958);
        super.onCreate(savedInstanceState);
        // The tracker is bound to the cargo-match module name. List timing starts here, and the
        // presenter ends it on a successful refresh response when its response callback is set.
        mTracker = MBModule.of(CMModuleHelper.getModuleName()).tracker(this);
        TrackUtil.cargoListTrackStart();
        AppMethodBeat.o(233958);
    }

    @Override
    protected void initListView(View view) {
        AppMethodBeat.i(233959);
        super.initListView(view);
        StickHeaderItemDecoration stickHeaderItemDecoration = new StickHeaderItemDecoration(adapter);
        stickHeaderItemDecoration.attachToRecyclerView(mRecyclerView);
        if (quoteScrollListener != null) {
            mRecyclerView.addOnScrollListener(quoteScrollListener);
            // This second listener keeps its own last-sent state, so the tab broadcast fires only
            // when the threshold is crossed, not on every scroll frame.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                private boolean lastPostedShowingRefreshButton = false;

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    AppMethodBeat.i(233951);
                    // Positions are read only from a LinearLayoutManager; with any other layout
                    // manager the listener does nothing.
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        // Example: when row 7 becomes the first visible row, true is sent once;
                        // scrolling on to row 20 sends nothing; scrolling back to row 6 sends
                        // false once.
                        if (firstVisibleItem >= 7) {
                            if (!lastPostedShowingRefreshButton) {
                                sendUpdateTabBroadCast(true);
                                lastPostedShowingRefreshButton = true;
                            }
                        } else {
                            if (lastPostedShowingRefreshButton) {
                                sendUpdateTabBroadCast(false);
                                lastPostedShowingRefreshButton = false;
                            }
                        }
                        if (!isShowSatisfyPop) {
                            // The offset is found lazily here because the data may not be loaded
                            // when the list is set up. After refreshList zeroes it, the next
                            // scroll recomputes it.
                            if (cargoOffset == 0) {//用户下拉刷新了之后可以走到此处
                                cargoOffset = getCargoOffset(5);//获取货源的position
                            }
                            // If the cargo rows sit at positions 1, 2, 4, 5 and 8, cargoOffset is
                            // 8 and the prompt is tried once row 8 or a later row is first
                            // visible.
                            if (cargoOffset != 0 && firstVisibleItem >= cargoOffset) {
                                isShowSatisfyPop = BottomBarUtil.showSatisfyPop();
                            }
                        }
                    }
                    AppMethodBeat.o(233951);
                }
            });
        }
        AppMethodBeat.o(233959);
    }

    /**
     * 向主列表发送广播改变位置
     */
    private void sendUpdateTabBroadCast(boolean changeToRefreshTab) {
        AppMethodBeat.i(233960);
        // Sent through LocalBroadcastManager, so only receivers registered in this process for
        // this action get it; the boolean extra says whether the list is past the threshold.
        final Intent intent = new Intent("com.lorvonix.action.refresh_driver_goods_container_tab");
        intent.putExtra("changeToRefreshTab", changeToRefreshTab);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        AppMethodBeat.o(233960);
    }

    /**
     * Must be called before initListView; a later call stores the listener but never attaches it
     * to the list.
     */
    public void addOnScrollQuoteEnterListener(RecyclerView.OnScrollListener listener) {
        quoteScrollListener = listener;
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(233961);
        super.onResume();
        // Font size is reapplied on every resume, so a font setting changed while the screen was
        // hidden takes effect.
        if (mAdapter != null && mAdapter instanceof CargoListAdapter) {
            ((CargoListAdapter) mAdapter).setBigFontSize(FontScaleConfig.shouldShowBigFont());
        }
        // Reload deferred by onMessageEvent. The flag is cleared after refreshList, so one or more
        // events before a resume cause a single reload.
        if (needRefresh) {
            refreshList();
            needRefresh = false;
        }
        // A page view is counted only when this fragment and its parent both report being visible
        // to the user.
        if (getUserVisibleHint() && mTracker != null && isParentVisible()) {
            mTracker.pv(true).track();
        }
        AppMethodBeat.o(233961);
    }

    /**
     * Returns false when there is no parent fragment, so a fragment placed directly in an activity
     * never records page views from onResume or onPause.
     */
    private boolean isParentVisible() {
        AppMethodBeat.i(233962);
        if (getParentFragment() != null) {
            boolean parentUserVisibleHint = getParentFragment().getUserVisibleHint();
            AppMethodBeat.o(233962);
            return parentUserVisibleHint;
        }
        AppMethodBeat.o(233962);
        return false;
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(233963);
        super.onPause();
        // Uses the same visibility conditions as onResume, so each page view tracked on resume
        // gets a matching duration record on pause.
        if (getUserVisibleHint() && isParentVisible()) {
            if (mTracker != null) {
                mTracker.pvDuration(true).track();
            }
        }
        AppMethodBeat.o(233963);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(233964);
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before onCreate creates the tracker; those early calls are dropped
        // without tracking.
        if (mTracker == null) {
            AppMethodBeat.o(233964);
            return;
        }
        // Unlike onResume, this path ignores parent visibility and calls pv and pvDuration without
        // the true argument.
        if (getUserVisibleHint()) {
            mTracker.pv().track();
        } else {
            mTracker.pvDuration().track();
        }
        AppMethodBeat.o(233964);
    }

    @Override
    public void showUpToSearchLimitErrorView(String exceedsMessage) {
        AppMethodBeat.i(233965);
        // Shows a centered message. The negative button opens the login page and the positive one
        // the registration page, both through the AccountPageService implementation looked up by
        // ApiManager.
        new XWAlertDialog.Builder(getOutterContext())
                .setMessage(exceedsMessage)
                .setDialogName("showUpToSearchLimitErrorViewDialog")
                .setMessageGravity(Gravity.CENTER)
                .setNegativeButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppMethodBeat.i(233953);
                        getOutterContext().startActivity(ApiManager.getImpl(AccountPageService.class)
                                .loginIntent(getActivity()));
                        AppMethodBeat.o(233953);
                    }
                })
                .setPositiveButton("注册", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppMethodBeat.i(233952);
                        getOutterContext().startActivity(ApiManager.getImpl(AccountPageService.class)
                                .registerIntent(getActivity()));
                        AppMethodBeat.o(233952);
                    }
                })
                .setPositiveTextColor(0xFFEC7D59)
                .setNegativeTextColor(0xFFEC7D59)
                .create_3()
                .show();
        AppMethodBeat.o(233965);
    }

    /**
     * Called by the event bus; it only marks the list as stale, so the reload happens on the next
     * onResume rather than while the fragment may be hidden.
     */
    @Subscribe
    public void onMessageEvent(RefreshEvent event) {
        needRefresh = true;
    }

    private boolean needRefresh = false;

    public void setRefreshListener(OnListRefreshListener listener) {
        refreshListener = listener;
    }

    public interface OnListRefreshListener {
        void onRefresh();
    }

    private OnShortCutRefreshListener shortCutRefreshListener;

    public void setShortCutRefreshListener(OnShortCutRefreshListener listener) {
        shortCutRefreshListener = listener;
    }

    /**
     * Hands the shortcut filter groups of a response to the listener, which shows them.
     */
    public void setShortcutFilter(CargoesWithRecommendsResponse.ShortcutList[] shortcutList) {
        // With no listener registered, the shortcut groups are dropped.
        if (shortCutRefreshListener != null) {
            shortCutRefreshListener.onRefresh(shortcutList);
        }
    }

    public interface OnShortCutRefreshListener {
        void onRefresh(CargoesWithRecommendsResponse.ShortcutList[] shortcutList);
    }

    @Override
    public String getPageAlias() {
        // This is the page name read from the arguments, so it is null until onViewCreated has
        // run.
        return pageName;
    }

    @NonNull
    @Override
    public TrackerModuleInfo getModuleInfo() {
        AppMethodBeat.i(233966);
        // Module info comes from the module-level tracker, not the page-bound mTracker, so it
        // works even before onCreate.
        TrackerModuleInfo trackerModuleInfo = MBModule.of(CMModuleHelper.getModuleName()).tracker().getModuleInfo();
        AppMethodBeat.o(233966);
        return trackerModuleInfo;
    }

    /**
     * 得到某一类货源出现的第几个
     */
    private int getCargoOffset(int oderNum) {
        AppMethodBeat.i(233967);
        // Walks every adapter position and counts rows whose view type is 2, 3, 17 or 18,
        // returning the position of the oderNum-th such row. Example: types 1, 2, 3, 5, 17, 18
        // with oderNum 4 count the rows at positions 1, 2, 4 and 5, and return 5. Fewer matching
        // rows than oderNum gives 0.
        try {
            int cargoOrdNum = 0;//货源序号
            int itemCount = mRecyclerView.getAdapter().getItemCount();
            for (int i = 0; i < itemCount; i++) {
                int itemViewType = mRecyclerView.getAdapter().getItemViewType(i);
                // only these view types count as cargo items
                if (itemViewType == 2
                        || itemViewType == 3
                        || itemViewType == 17
                        || itemViewType == 18) {
                    cargoOrdNum++;
                    if (cargoOrdNum == oderNum) {
                        AppMethodBeat.o(233967);
                        return i;
                    }
                }
            }
            AppMethodBeat.o(233967);
            return 0;
        } catch (Exception e) {
            AppMethodBeat.o(233967);
            return 0;
        }
    }
}
