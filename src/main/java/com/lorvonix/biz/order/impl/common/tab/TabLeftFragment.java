/*
 * Runs the order list screen: a pager of order tabs whose set of tabs, titles and count badges
 * come from an order-count response. initData reads the launch arguments, initView binds the
 * views, and initViewData requests the counts. Each response goes through constructOrderList,
 * which rebuilds the titles, rebuilds the child pages only when the tab layout changed, picks the
 * starting tab, and refreshes the complaint bar, the club banner and the rotating ad banner.
 * Titles and counts are kept in two parallel lists, and these must stay index-aligned with the
 * pages added to the adapter. The static sCurrentIndex records the selected page for logging and
 * banner decisions, and visibility changes and activity results are passed on to the child pages.
 */
package com.lorvonix.biz.order.impl.common.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fentadex.ymm.widget.ControllableViewPager;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderCountResp;
import com.lorvonix.biz.order.impl.common.comment.CommentHelper;
import com.lorvonix.biz.order.impl.common.mvp.ResultCallBack;
import com.lorvonix.biz.order.impl.common.tab.base.IOutContext;
import com.lorvonix.biz.order.impl.common.tab.common.OrderListFragment;
import com.lorvonix.biz.order.impl.common.tab.consignor.OrderListFragmentConsignor;
import com.lorvonix.biz.order.impl.common.tab.driver.CancelDeductFragment;
import com.lorvonix.biz.order.impl.common.tab.driver.OrderListAdapterDriver;
import com.lorvonix.biz.order.impl.common.tab.driver.OrderListFragmentDriver;
import com.lorvonix.biz.order.impl.common.tab.driver.PendingPayfragment;
import com.lorvonix.biz.order.impl.common.tab.model.OrderBanner;
import com.lorvonix.biz.order.impl.common.tab.model.SubListListener;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.biz.order.impl.common.widget.ErrorView;
import com.lorvonix.biz.order.impl.common.widget.compat.TabLayoutCompat;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.OrderListBannerData;
import com.lorvonix.biz.order.impl.consignor.orderlist.presenter.PendingPayPresenter;
import com.lorvonix.biz.order.impl.driver.orderlist.PendingCmtListFragment;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.IContainer;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.xavier.XRouter;
import com.lorvonix.pulgin.cargo.common.biz.lib.mvp.AbsMvpBaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the pager's own page-change listener, as the IOutContext that holds the outer context
 * handed to every child page, as the SubListListener that child lists call to request new counts,
 * and as a tracker container whose page name is the current tab's.
 */
public class TabLeftFragment extends AbsMvpBaseFragment implements ViewPager.OnPageChangeListener, IOutContext,
        SubListListener, IContainer {

    private View mView;

    /**
     * Both tab strips are bound to the same pager. constructOrderList shows tab_layout_red_point
     * and hides mTabLayout when the response asks for red-dot badges, and does the reverse
     * otherwise.
     */
    protected TabLayoutCompat mTabLayout;
    protected TabLayoutCompat tab_layout_red_point;

    private ErrorView mErrorView;
    private TextView mComplaintTv;
    private TextView mTvclupBanner;
    private ControllableViewPager mViewPager;
    /**
     * Holds the child pages in the same order as titlesArray and orderNumArray, so index i names
     * the same tab in all three.
     */
    private SimpleStatePagerAdapter<Fragment> mFragAdapter;
    private TabOrderRepository mDataSource;
    private boolean isDriverClient;
    private String referSPM;
    /**
     * Set through setOutContext and used to inflate layouts, read preferences and configure each
     * child page. When it is null, getOuterInflater falls back to the activity.
     */
    private Context mOuterContext;
    /**
     * Copied into each list page when that page is created. constructOrderList and
     * setUserVisibleHint also read it to decide whether the red-point preference may change the
     * starting tab.
     */
    private boolean isSecondPage;

    private static final String TAG = TabLeftFragment.class.getSimpleName();

    public static final String KEY_ORDER_TYPE = "order_type";
    public static final String KEY_FORCE_SELECT = "force_select";
    public static final String KEY_OPEN_SOURCE = "open_source";
    /**
     * Order type 8 is the highest value computeSelectIndex accepts. ORDER_TYPE_UN_CONFIRM + 2 is
     * also used as the pager's offscreen page limit, which gives 10 pages.
     */
    private static final int ORDER_TYPE_UN_CONFIRM = 8;
    public static final int ORDER_TYPE_ALL = 0;

    /**
     * These are tab indexes in the consignor's base layout: all, to confirm, in transit, pending
     * pay, to comment, cancel/refund. Driver code reuses the same numbers and then shifts them in
     * computeSelectIndex and getSelectTabIndexAddReceipt.
     */
    public static final int TAB_UN_CONFIRM = 1;
    public static final int TAB_PENDING_PAY = 3;
    public static final int TAB_INDEX_COMMENT = 4;
    public static final int TAB_INDEX_CANCEL = 5;

    public static final int TAB_INDEX_ALL = 0;
    public static final int TAB_INDEX_ONGOING = 2;
    public static final int TAB_INDEX_WAIT_RECEIPT = 13;

    public static final String KEY_TASK_REFRESH = "taskrefresh";

    private OrderBanner mBanner;

    /**
     * -1 means no tab was requested. For drivers, computeSelectIndex writes its shifted pager
     * index back into this field; for consignors it leaves it unchanged.
     */
    private int mOrderType = -1;
    /**
     * Defaults to true when the argument is missing. computeSelectIndex does nothing unless it is
     * true.
     */
    private boolean mForceSelect;
    /**
     * True until the first response has built the pages. After that, pages are rebuilt only when
     * the tab mode or the common tab list changes.
     */
    private boolean needAddFragment = true;
    /**
     * Set by initTitles when a driver gets the extra to-accept tab at index 1, which pushes every
     * later tab one place to the right.
     */
    private boolean hasWaitReceipt;
    /**
     * Set when a response reports a captain. Nothing in this class sets it back to false, and the
     * index helpers use it to step past the captain's distribution tab.
     */
    public boolean hasDistributionOrder = false;
    /**
     * One-shot flag: onPageSelected clears it after the first forced redraw of a driver list.
     */
    private boolean justFirstForLazy = true;
    private String mOpenSource;

    /**
     * The pager index chosen from the launch order type or the route index. -1 means none, in
     * which case the first response picks a tab from the counts.
     */
    private int mInitSelectIndexFromOut = -1;

    private boolean isFirstRequestOrderNum = true;

    /**
     * Bound to the main looper so the delayed comment-dialog check runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Static, so every instance of this fragment shares it. getPageName, getOrderType and the
     * banner checks read it as the selected pager position.
     */
    public static int sCurrentIndex = 0;

    /**
     * titlesArray.get(i) and orderNumArray.get(i) both describe pager page i, and setUpTitles
     * reads the two lists with the same index.
     */
    private ArrayList<String> titlesArray = new ArrayList<>();
    private ArrayList<Integer> orderNumArray = new ArrayList<>();

    /**
     * When the arguments hold 1 under this key, mCommentDialogRunnable skips its first run without
     * showing the dialog.
     */
    public static final String KEY_EXTRA_REQUEST_PARAM = "extrarequestparam";

    /**
     * Copied from each response in updateComplaintEntrance. tabSelected uses it to locate the
     * to-comment page.
     */
    private boolean mIsCaptain;

    /**
     * The pager index of the cancel/refund page, which setUpFragment always adds last. The club
     * banner's switch-to-refund click jumps here. Only setUpFragment assigns this field.
     */
    private int mDeductIndex;
    /**
     * The last response handed to getClubBannerData. onPageSelected re-checks the club banner
     * against it without making a new request.
     */
    private OrderCountResp mOrderCountResp;
    /**
     * The tab mode and tab list of the previous response. Each new response is compared with them
     * before they are overwritten, to decide whether the pages must be rebuilt.
     */
    private boolean currentUseCommonTab = false;
    private ArrayList<OrderCountResp.TabBean> mCurrentTabList;

    private ViewFlipper viewFlipperAdBanner;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates through getOuterInflater, so the layout is inflated in mOuterContext when one
        // was set.
        mView = getOuterInflater().inflate(R.layout.fragment_tab_left, container, false);
        return mView;
    }

    @Override
    public void initData(Intent intent) {
        // Created before the arguments check, so getOrderNum still has a repository when the
        // fragment has no arguments.
        mDataSource = new TabOrderRepository();

        if (getArguments() == null) {
            return;
        }

        final Bundle arguments = getArguments();
        // Missing keys fall back to order type -1 (no tab requested), forced selection true, open
        // source "0" and no refer SPM.
        mOrderType = arguments.getInt(KEY_ORDER_TYPE, -1);
        mForceSelect = arguments.getBoolean(KEY_FORCE_SELECT, true);
        mOpenSource = arguments.getString(KEY_OPEN_SOURCE, "0");
        referSPM = arguments.getString("spm", null);
    }

    @Override
    public void initView() {
        // Runs before the typed lookups below. If the inflated tab view's class came from another
        // class loader, assigning it to a TabLayoutCompat field throws ClassCastException, so the
        // mismatch is logged first.
        checkClassLoader(TabLayoutCompat.class.getClassLoader(), mView.findViewById(R.id.tab_layout));

        mTabLayout = mView.findViewById(R.id.tab_layout);
        mTabLayout.setSelectedTabIndicatorColor(AppClientUtil.isYMMApp() ? Color.parseColor("#FF5B00") : Color.parseColor("#6495ED"));
        // Normal and selected text get the same color, so the tab text color depends only on which
        // app AppClientUtil reports, not on which tab is selected.
        mTabLayout.setTabTextColors(AppClientUtil.isYMMApp() ? Color.parseColor("#FF5B00") : Color.parseColor("#6495ED"),
                AppClientUtil.isYMMApp() ? Color.parseColor("#FF5B00") : Color.parseColor("#6495ED"));

        tab_layout_red_point = mView.findViewById(R.id.tab_layout_red_point);
        tab_layout_red_point.setSelectedTabIndicatorColor(AppClientUtil.isYMMApp() ? Color.parseColor("#FF5B00") : Color.parseColor("#6495ED"));

        mViewPager = mView.findViewById(R.id.pager_view);

        // Uses the child fragment manager, so the order pages belong to this fragment and follow
        // its lifecycle.
        mFragAdapter = new SimpleStatePagerAdapter<>(getChildFragmentManager());

        mComplaintTv = mView.findViewById(R.id.tv_complaint);
        mErrorView = mView.findViewById(R.id.error_view);
        mTvclupBanner = mView.findViewById(R.id.tv_clup_banner);
        viewFlipperAdBanner = mView.findViewById(R.id.vf_banner);

        initListener();
    }

        /**
         * Writes an error monitor log holding both class loaders and their parents when the view's
         * class was loaded by a different loader than the one given. Any exception while building
         * the log, such as a loader that is null, is caught and printed so view setup continues.
         */
        private void checkClassLoader(ClassLoader classLoader, View view) {
        if (view == null) {
            return;
        }
        try {
            if (classLoader != view.getClass().getClassLoader()) {
                YmmLogger.monitorLog()
                        .model("orderlist")
                        .scenario("classloader")
                        .param("classloader", classLoader.toString())
                        .param("classloader2", view.getClass().getClassLoader().toString())
                        .param("classloader_p", classLoader.getParent() == null ? "" : classLoader.getParent().toString())
                        .param("classloader2_p", view.getClass().getClassLoader().getParent() == null ? ""
                                : view.getClass().getClassLoader().getParent().toString())
                        .error()
                        .enqueue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        // Touching the pager turns the visible hint on if the host had not set it. That runs the
        // work in setUserVisibleHint: banner flipping, the complaint bar and the delayed comment
        // dialog. Returning false lets the pager still handle the swipe.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!TabLeftFragment.this.getUserVisibleHint()) {
                    TabLeftFragment.this.setUserVisibleHint(true);
                }
                return false;
            }
        });

        mErrorView.onButtonClickListener(new ErrorView.ErrorListener() {
            @Override
            public void onButtonClick() {
                // Shows a retrying toast and requests the counts again. constructOrderList hides
                // the error view as soon as any response arrives.
                ToastUtil.showToast(ContextUtil.get(), "正在重试");
                getOrderNum();
            }
        });
    }

    @Override
    public void initViewData() {
        mViewPager.setSwipeEnabled(true);
        isDriverClient = ClientUtil.isDriverClient();
        String[] strings;
        // These titles only last until the first response, when initTitles or initCommonTabTitle
        // replaces them. Drivers start with a distribution title; consignors start with pending
        // pay.
        if (isDriverClient) {
            strings = new String[]{"全部", "待确认", "运输中", "待支付", "分配单", "待评价", "取消/退款"};
            for (int i = 0; i < strings.length; i++) {
                titlesArray.add(strings[i]);
            }

        } else {
            strings = new String[]{"全部", "待确认", "运输中", "待支付", "待评价", "取消/退款"};
            for (int i = 0; i < strings.length; i++) {
                titlesArray.add(strings[i]);
            }

        }
        setUpTitles(null, mTabLayout);
        getOrderNum();
    }

    /**
     * The club banner is shown only while the All, confirm or in-transit tab is current. It is hidden
     * whenever there is no stevedore text.
     */
    private void getClubBannerData(final OrderCountResp orderCountResp) {
        // Cached so onPageSelected can decide the club banner's visibility for each newly selected
        // tab.
        mOrderCountResp = orderCountResp;
        if (orderCountResp != null && orderCountResp.info != null && orderCountResp.info.stevedoreInfo != null &&
                !TextUtils.isEmpty(orderCountResp.info.stevedoreInfo.text)) {
            // The size check keeps shouldDisplayBanner from reading past the end of titlesArray
            // when the stored index belongs to a longer, older tab list.
            if (sCurrentIndex < titlesArray.size() && shouldDisplayBanner()) {
                mTvclupBanner.setVisibility(View.VISIBLE);
            } else {
                mTvclupBanner.setVisibility(View.GONE);
            }


            mTvclupBanner.setText(orderCountResp.info.stevedoreInfo.text);
            mTvclupBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // FastClickUtil drops taps that follow each other too quickly, so one tap
                    // cannot log or navigate twice.
                    if (!FastClickUtil.isCanClick()) {
                        return;
                    }
                    if (orderCountResp == null || orderCountResp.info == null || orderCountResp.info.stevedoreInfo == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(orderCountResp.info.stevedoreInfo.elementId)) {
                        String pageName = getPageName();
                        YmmLogger.commonLog()
                                .page(pageName)
                                .elementId(orderCountResp.info.stevedoreInfo.elementId)
                                .param("spm", SpmUtil.spm(pageName, "resource", orderCountResp.info.stevedoreInfo.elementId))
                                .tap()
                                .enqueue();
                    }
                    // A flag of 1 makes the banner a shortcut to the cancel/refund page at
                    // mDeductIndex and hides the banner. Any other value opens jumpSchema when it
                    // is present.
                    if (1 == orderCountResp.info.stevedoreInfo.isSwitchToRefundTab) {
                        mViewPager.setCurrentItem(mDeductIndex);
                        mTvclupBanner.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(orderCountResp.info.stevedoreInfo.jumpSchema)) {
                            jumpSchemeUrl(orderCountResp.info.stevedoreInfo.jumpSchema);
                        }
                    }
                }
            });

        } else {
            mTvclupBanner.setVisibility(View.GONE);
        }
    }

    /**
     * In common-tab mode, finds the pager position whose routeIndex equals the requested order
     * type. When several match, the last one wins; with no match, mInitSelectIndexFromOut keeps
     * its earlier value. Example: tabs with routeIndex 0, 5 and 8 and mOrderType 8 give index 2.
     */
    private void computeSelectIndexByRouterIndex(OrderCountResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.useCommonTab) {
            ArrayList<OrderCountResp.TabBean> tabList = resp.tabList;
            if (tabList == null) {
                return;
            }

            for (int i = 0; i < tabList.size(); i++) {
                OrderCountResp.TabBean tabBean = tabList.get(i);
                if (tabBean != null) {
                    if (tabBean.routeIndex == mOrderType) {
                        mInitSelectIndexFromOut = i;
                    }
                }
            }
        }
    }

    /**
     * Only acts when selection is forced and the order type is 0 to 8. For drivers it turns the
     * type into a pager index: types 1 and 2 move right past a to-accept tab, while 4 and 5 first
     * step left, because drivers have no pending-pay tab, and then move right past the to-accept
     * and distribution tabs. Example: type 5 for a captain with a to-accept tab gives 5 - 1 + 1 +
     * 1 = 6, the cancel/refund page. Consignor types are used as the index unchanged.
     */
    private void computeSelectIndex() {
        if (mForceSelect && mOrderType >= ORDER_TYPE_ALL && mOrderType <= ORDER_TYPE_UN_CONFIRM) {
            if (isDriverClient) {
                if (mOrderType == TAB_UN_CONFIRM || mOrderType == TAB_INDEX_ONGOING) {
                    if (hasWaitReceipt) {
                        mOrderType++;
                    }
                } else if (mOrderType == TAB_INDEX_COMMENT || mOrderType == TAB_INDEX_CANCEL) {
                    mOrderType--;
                    if (hasWaitReceipt) {
                        mOrderType++;
                    }
                    if (hasDistributionOrder) {
                        mOrderType++;
                    }
                }
                mInitSelectIndexFromOut = mOrderType;
            } else {
                mInitSelectIndexFromOut = mOrderType;
            }

        }

    }

    /**
     * Builds the fixed tab layout, adding pages in the same order initTitles builds its titles.
     * That order is: all, the driver's to-accept list, to confirm, in transit, the consignor's
     * pending pay, the captain's distribution list, to comment, cancel/refund. A page added out of
     * this order would appear under another tab's title and count.
     */
    private void setUpFragment(OrderCountResp resp) {
        // Clears the old pages first, so a rebuild replaces the tab set instead of adding to it.
        mFragAdapter.clearAll();

        PtrPagerFragment allListFragment;
        PtrPagerFragment orderToBeSureFragment;
        PtrPagerFragment transportingFragment;

        if (isDriverClient) {
            allListFragment = OrderListFragmentDriver.getInstance(0, "tab_total", referSPM, false, isSecondPage);
            orderToBeSureFragment = OrderListFragmentDriver.getInstance(8, "tab_confirm", referSPM, false, isSecondPage);
            transportingFragment = OrderListFragmentDriver.getInstance(1, "tab_intransit", referSPM, false, isSecondPage);
        } else {
            allListFragment = OrderListFragmentConsignor.getInstance(0, "tab_total", referSPM, isSecondPage);
            orderToBeSureFragment = OrderListFragmentConsignor.getInstance(8, "tab_confirm", referSPM, isSecondPage);
            transportingFragment = OrderListFragmentConsignor.getInstance(1, "tab_intransit", referSPM, isSecondPage);
        }

        allListFragment.setLazyLoad(false);
        orderToBeSureFragment.setLazyLoad(false);
        transportingFragment.setLazyLoad(false);
        allListFragment.setOutterContext(mOuterContext);
        orderToBeSureFragment.setOutterContext(mOuterContext);
        transportingFragment.setOutterContext(mOuterContext);

        PendingCmtListFragment pendingCmtListFragment = PendingCmtListFragment.getInstance("tab_comment", referSPM);
        pendingCmtListFragment.setOutterContext(mOuterContext);
        CancelDeductFragment cancelDirectFragment = new CancelDeductFragment();
        cancelDirectFragment.setReferSPM(referSPM);
        cancelDirectFragment.setOutterContext(mOuterContext);

        mFragAdapter.add(allListFragment);

        // resp is never null here because constructOrderList checks it. If info is null, the
        // driver gets neither optional list.
        if (isDriverClient && resp.info != null && resp.info.isLtlBusSignDriver) {
            OrderListFragmentDriver distributionOrderListFragment = (OrderListFragmentDriver) OrderListFragmentDriver.getInstance(13, "bill_list_distribution", referSPM, false, isSecondPage);
            distributionOrderListFragment.setLazyLoad(false);
            distributionOrderListFragment.setOutterContext(mOuterContext);
            mFragAdapter.add(distributionOrderListFragment);
        }

        mFragAdapter.add(orderToBeSureFragment);
        mFragAdapter.add(transportingFragment);

        if (!isDriverClient) {
            PendingPayfragment pendingPayFragment = new PendingPayfragment();
            pendingPayFragment.setReferSPM(referSPM);
            pendingPayFragment.setOutterContext(mOuterContext);
            // The pending-pay page receives this fragment's own arguments bundle.
            if (getArguments() != null) {
                pendingPayFragment.setArguments(getArguments());
            }
            mFragAdapter.add(pendingPayFragment);
        }
        if (isDriverClient && resp.info != null && resp.info.isCaptain) {
            OrderListFragmentDriver distributionOrderListFragment = (OrderListFragmentDriver) OrderListFragmentDriver.getInstance(11, "bill_list_distribution", referSPM, false, isSecondPage);
            distributionOrderListFragment.setLazyLoad(false);
            distributionOrderListFragment.setOutterContext(mOuterContext);
            mFragAdapter.add(distributionOrderListFragment);
        }
        pendingCmtListFragment.setLazyLoad(false);
        mFragAdapter.add(pendingCmtListFragment);
        mFragAdapter.add(cancelDirectFragment);
        // The cancel/refund page is always added last, so its index is the page count minus one.
        // That is 5 for a consignor, and 4 to 6 for a driver depending on the optional tabs.
        mDeductIndex =  mFragAdapter.getCount() - 1;
        mViewPager.setAdapter(mFragAdapter);
        // The limit of 10 is above the most pages this method adds (7 for a captain driver with a
        // to-accept tab), so the pager keeps every page alive.
        mViewPager.setOffscreenPageLimit(ORDER_TYPE_UN_CONFIRM + 2);

        // Both strips take their tabs and selection from the same pager, so switching which one is
        // visible keeps the same tab selected.
        mTabLayout.setupWithViewPager(mViewPager);
        tab_layout_red_point.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tab_layout_red_point.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tab_layout_red_point.setTabGravity(TabLayout.GRAVITY_FILL);
        // This method runs on every rebuild. Removing the listener first keeps it registered once;
        // otherwise onPageSelected would run several times per swipe.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        // The forced index is applied only after the adapter is set, because setCurrentItem needs
        // the pages to exist.
        computeSelectIndex();
        if (mInitSelectIndexFromOut != -1) {
            mViewPager.setCurrentItem(mInitSelectIndexFromOut);
        }
    }

    /**
     * Set from outside through setNeedTaskRefresh. The next response recomputes the requested tab,
     * jumps to it once and clears the flag.
     */
    private boolean needTaskRefresh = false;

    /**
     * Requests the tab counts; success and failure both end in constructOrderList. On failure it
     * passes a new response with an empty Info, so the tabs are still built from default counts
     * and flags.
     */
    private void getOrderNum() {

        mDataSource.getOrderNum(new ResultCallBack<OrderCountResp>() {
            @Override
            public void onBizSuccess(OrderCountResp resp) {

                constructOrderList(resp);
            }

            @Override
            public void onError(String s, String message) {
                super.onError(s, message);

                OrderCountResp err = new OrderCountResp();
                err.info = new OrderCountResp.Info();
                constructOrderList(err);
            }
        });
    }

    /**
     * Titles are rebuilt before pages because initTitles sets hasWaitReceipt, which the index
     * logic in setUpFragment needs. The complaint and club banners are decided before
     * getNewBannerData, which requests the ad banner only when both are hidden. A null response
     * skips everything except hiding the error view.
     */
    private void constructOrderList(OrderCountResp resp) {
        if (resp != null) {
            if (resp.useCommonTab) {
                initCommonTabTitle(resp);
            } else {
                initTitles(resp);
            }
            // Set before the pages are built, so computeSelectIndex inside setUpFragment already
            // steps past the captain's distribution tab.
            if (resp != null && resp.info != null && resp.info.isCaptain) {
                hasDistributionOrder = true;
            }
            // The first response always builds pages. Later ones rebuild only when the tab mode
            // flipped or the common tab list's page names changed, which keeps child pages and
            // their loaded lists alive across count refreshes.
            if (needAddFragment || isNewUseCommonTab(resp) || isChangeTabList(resp)) {
                if (resp.useCommonTab) {
                    setCommonTabFragment(resp);
                } else {
                    setUpFragment(resp);
                }
                needAddFragment = false;
            }
            // Recorded only after the rebuild check, so that check compares the new response with
            // the previous one.
            currentUseCommonTab = resp.useCommonTab;
            mCurrentTabList = resp.tabList;

            // Uses the helper that matches the current tab mode: route indexes for common tabs,
            // order-type shifting otherwise.
            if (needTaskRefresh) {
                if (resp.useCommonTab) {
                    computeSelectIndexByRouterIndex(resp);
                } else {
                    computeSelectIndex();
                }
                if (mInitSelectIndexFromOut != -1) {
                    mViewPager.setCurrentItem(mInitSelectIndexFromOut);
                }
                needTaskRefresh = false;
            }

            // A viewRedPoint of 1 switches to the red-dot strip. In that mode setUpTitles shows
            // dots instead of numbers.
            if (resp != null && resp.info != null && 1 == resp.info.viewRedPoint) {
                tab_layout_red_point.setVisibility(View.VISIBLE);
                mTabLayout.setVisibility(View.GONE);
                setUpTitles(resp, tab_layout_red_point);
            } else {
                tab_layout_red_point.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.VISIBLE);
                setUpTitles(resp, mTabLayout);
            }

            // Runs for the first response only. On a second page the starting tab is always
            // applied. Otherwise it is skipped while the red-point preference is set, because
            // setUserVisibleHint then jumps to the in-transit tab and clears the preference. With
            // no index from outside, the counts choose the tab through
            // getSelectTabIndexAddReceipt.
            if (isFirstRequestOrderNum) {
                isFirstRequestOrderNum = false;
                if (isSecondPage()) {
                    mViewPager.setCurrentItem(mInitSelectIndexFromOut == -1 ? getSelectTabIndexAddReceipt(resp) :
                            mInitSelectIndexFromOut);
                } else {
                    if (!SharedPreferenceUtil.get(mOuterContext, "OrderListRedPointStatus", "showRedPointStatus", false)) {
                        mViewPager.setCurrentItem(mInitSelectIndexFromOut == -1 ? getSelectTabIndexAddReceipt(resp) :
                                mInitSelectIndexFromOut);
                    }
                }
            }


            updateComplaintEntrance(resp);
            getClubBannerData(resp);

            getNewBannerData();
        }
        // Reached for every call, so an error view from an earlier attempt is hidden once a
        // response is handled.
        mErrorView.setVisibility(View.GONE);
    }

    private boolean isNewUseCommonTab(OrderCountResp resp) {
        return currentUseCommonTab != resp.useCommonTab;
    }

    /**
     * Page names are joined in list order, so adding, removing or reordering a tab counts as a
     * change and triggers a rebuild. Two null lists both give an empty string and count as
     * unchanged.
     */
    private boolean isChangeTabList(OrderCountResp resp) {
        String startTabList = pageNameList(resp.tabList);
        String endTabList = pageNameList(mCurrentTabList);
        return !startTabList.equals(endTabList);
    }

    private String pageNameList(ArrayList<OrderCountResp.TabBean> tabList) {
        if (tabList == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < tabList.size(); i++) {
            if (tabList.get(i) != null) {
                stringBuilder.append(tabList.get(i).tabPageName);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Builds pages from the server's tab list, one per non-null entry, in list order.
     * initCommonTabTitle uses the same order and also skips null entries.
     */
    private void setCommonTabFragment(OrderCountResp resp) {
        if (resp == null) {
            return;
        }

        mFragAdapter.clearAll();

        ArrayList<OrderCountResp.TabBean> tabList = resp.tabList;
        if (tabList == null || tabList.isEmpty()) {
            return;
        }
        for (OrderCountResp.TabBean tabBean : tabList) {
            if (tabBean == null) {
                continue;
            }
            addCommonTabFragment(tabBean);
        }

        mViewPager.setAdapter(mFragAdapter);
        mViewPager.setOffscreenPageLimit(ORDER_TYPE_UN_CONFIRM + 2);

        mTabLayout.setupWithViewPager(mViewPager);
        tab_layout_red_point.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tab_layout_red_point.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tab_layout_red_point.setTabGravity(TabLayout.GRAVITY_FILL);
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);


        computeSelectIndexByRouterIndex(resp);
        if (mInitSelectIndexFromOut != -1) {
            mViewPager.setCurrentItem(mInitSelectIndexFromOut);
        }
    }

    /**
     * Chooses the page by tabStyle: 1 is an order list of the entry's type (driver or consignor
     * variant), 2 the to-comment list, 3 cancel/refund, and 4 pending pay with this fragment's
     * arguments.
     */
    private void addCommonTabFragment(OrderCountResp.TabBean tabBean) {

        switch (tabBean.tabStyle) {
            case 1:
                OrderListFragment allListFragment;
                if (isDriverClient) {
                    allListFragment = OrderListFragmentDriver.getInstance(tabBean.type, tabBean.tabPageName, referSPM, false, isSecondPage);
                } else {
                    allListFragment = OrderListFragmentConsignor.getInstance(tabBean.type, tabBean.tabPageName, referSPM, isSecondPage);
                }
                allListFragment.setOutterContext(mOuterContext);
                allListFragment.setLazyLoad(false);
                mFragAdapter.add(allListFragment);
                break;
            case 2:
                PendingCmtListFragment pendingCmtListFragment = PendingCmtListFragment.getInstance(tabBean.tabPageName, referSPM);
                pendingCmtListFragment.setOutterContext(mOuterContext);
                pendingCmtListFragment.setLazyLoad(false);
                mFragAdapter.add(pendingCmtListFragment);
                break;
            case 3:
                CancelDeductFragment cancelDirectFragment = new CancelDeductFragment();
                cancelDirectFragment.setReferSPM(referSPM);
                cancelDirectFragment.setOutterContext(mOuterContext);
                mFragAdapter.add(cancelDirectFragment);
                break;
            case 4:
                PendingPayfragment pendingPayFragment = new PendingPayfragment();
                pendingPayFragment.setReferSPM(referSPM);
                pendingPayFragment.setOutterContext(mOuterContext);
                if (getArguments() != null) {
                    pendingPayFragment.setArguments(getArguments());
                }
                mFragAdapter.add(pendingPayFragment);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces titles and counts from the server's tab list. A null or empty list keeps the
     * previous titles and counts.
     */
    private void initCommonTabTitle(OrderCountResp resp) {
        if (resp == null) {
            return;
        }

        ArrayList<OrderCountResp.TabBean> tabList = resp.tabList;
        if (tabList == null || tabList.isEmpty()) {
            return;
        }

        titlesArray.clear();
        orderNumArray.clear();

        for (OrderCountResp.TabBean tabBean : resp.tabList) {
            if (tabBean == null) {
                continue;
            }
            titlesArray.add(tabBean.tabTitle);
            orderNumArray.add(tabBean.tabNum);
        }
    }

    /**
     * Requests the rotating ad banner for the current tab's order type, but only while neither the
     * complaint bar nor the club banner is showing; otherwise the flipper is cleared and hidden.
     * Each success removes and rebuilds every flipper child.
     */
    private void getNewBannerData() {
        if (mComplaintTv.getVisibility() == View.GONE && mTvclupBanner.getVisibility() == View.GONE) {
            mDataSource.getOrderListBanner(mOuterContext, getOrderType(), new ResultCallBack<OrderListBannerData>() {
                @Override
                public void onBizSuccess(OrderListBannerData bean) {
                    super.onBizSuccess(bean);
                    if (bean == null) {
                        hideViewFlipperAdBanner();
                        return;
                    }
                    List<OrderListBannerData.Info> infos = bean.infoList;
                    if (infos == null || infos.isEmpty()) {
                        hideViewFlipperAdBanner();
                        return;
                    }

                    List<OrderListBannerData.Info> data = switchInfoBanner(infos);

                    if (data == null || data.isEmpty()) {
                        hideViewFlipperAdBanner();
                        return;
                    }

                    // Defaults to 2000 ms. A nonzero scrollTime that fits in an int replaces it;
                    // for example, 5000 flips every five seconds.
                    int interval = 2000;
                    if (bean.scrollTime != 0 && bean.scrollTime <= Integer.MAX_VALUE) {
                        interval = (int) bean.scrollTime;
                    }
                    viewFlipperAdBanner.setFlipInterval(interval);
                    viewFlipperAdBanner.removeAllViews();
                    viewFlipperAdBanner.setVisibility(View.VISIBLE);
                    for (OrderListBannerData.Info info : data) {
                        View childView = LayoutInflater.from(mOuterContext).inflate(R.layout.layout_order_list_banner, null);
                        showBanner(info, childView);
                        viewFlipperAdBanner.addView(childView);
                    }
                    // A single banner stays still. With two or more, flipping starts unless it is
                    // already running.
                    if (data.size() <= 1) {
                        viewFlipperAdBanner.stopFlipping();
                    } else if (!viewFlipperAdBanner.isFlipping()) {
                        viewFlipperAdBanner.startFlipping();
                    }
                }

                @Override
                public void onComplete(Call call) {
                    super.onComplete(call);
                }

                @Override
                public void onError(Call call, ErrorInfo error) {
                    super.onError(call, error);
                    hideViewFlipperAdBanner();
                }
            });
        } else {
            hideViewFlipperAdBanner();
        }
    }

    /**
     * Stops flipping and removes the children as well as hiding the flipper, so a later show
     * starts from an empty flipper.
     */
    private void hideViewFlipperAdBanner() {
        viewFlipperAdBanner.setVisibility(View.GONE);
        viewFlipperAdBanner.stopFlipping();
        viewFlipperAdBanner.removeAllViews();
    }

    /**
     * Filters the banner list for display. It returns null when the list is empty or the fragment
     * has no context, and a possibly empty list otherwise.
     */
    private List<OrderListBannerData.Info> switchInfoBanner(List<OrderListBannerData.Info> data) {
        Context context = getContext();
        if (data == null || data.isEmpty() || context == null) {
            return null;
        }

        List<OrderListBannerData.Info> infoList = new ArrayList<>();

        for (OrderListBannerData.Info info : data) {
            if (info == null) {
                continue;
            }
            // Type 1 banners are limited per bannerVersion. The traceBoard preference count rises
            // by one on each new calendar day this runs, and traceBoardCanShow allows counts up to
            // 3. Example: days one to three store 1, 2 and 3 and show the banner; on day four the
            // count becomes 4 and the banner is dropped from then on.
            if (info.bannerType == 1) {
                String bannerVersionKey = info.bannerVersion;
                int displayTime = SharedPreferenceUtil.get(context, "traceBoard", "displayTime" + bannerVersionKey, 0);
                if (getCurrentTime() != displayTime) {
                    int displayNumber = SharedPreferenceUtil.get(context, "traceBoard", "displayNumber" + bannerVersionKey, 0);
                    displayNumber = displayNumber + 1;
                    SharedPreferenceUtil.put(context, "traceBoard", "displayNumber" + bannerVersionKey, displayNumber);
                    SharedPreferenceUtil.put(context, "traceBoard", "displayTime" + bannerVersionKey, getCurrentTime());
                }
                if (!traceBoardCanShow(bannerVersionKey)) {
                    continue;
                }
            }
            // Entries with neither text nor a background image are dropped, since they would
            // render as an empty row.
            if (TextUtils.isEmpty(info.content) && TextUtils.isEmpty(info.backgroundUrl)) {
                continue;
            }
            infoList.add(info);
        }
        return infoList;

    }

    /**
     * Fills one inflated flipper child from a banner entry: exposure log, background image, icon,
     * rich text title, tap target and an optional button.
     */
    private void showBanner(OrderListBannerData.Info info, View mView) {
        final RelativeLayout rlBanner = mView.findViewById(R.id.rl_new_banner);
        final ImageView bannerIv = mView.findViewById(R.id.iv_new_banner);
        final ImageView leftIconImg = mView.findViewById(R.id.iv_left_icon);
        final TextView titleTv = mView.findViewById(R.id.tv_new_banner_title);
        final TextView entranceBtn = mView.findViewById(R.id.tv_entrance);
        if (TextUtils.isEmpty(info.content) && TextUtils.isEmpty(info.backgroundUrl)) {
            rlBanner.setVisibility(View.GONE);
        } else {
            rlBanner.setVisibility(View.VISIBLE);
        }

        // An exposure is logged each time the child is built, which happens on every banner
        // refresh.
        if (!TextUtils.isEmpty(info.viewId)) {
            String pageName = getPageName();
            YmmLogger.commonLog()
                    .page(pageName)
                    .elementId(info.viewId)
                    .param("spm", SpmUtil.spm(pageName, "resource", info.viewId))
                    .view()
                    .enqueue();
        }

        if (!TextUtils.isEmpty(info.backgroundUrl)) {
            bannerIv.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).load(info.backgroundUrl).into(bannerIv);
        } else {
            bannerIv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.icon)) {
            leftIconImg.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).load(info.icon).into(leftIconImg);
        } else {
            leftIconImg.setVisibility(View.GONE);
        }
        rlBanner.setBackgroundColor(Color.parseColor("#FFF3E8"));
        titleTv.setTextColor(Color.parseColor("#FF5B00"));
        titleTv.setSelected(true);
        entranceBtn.setTextColor(Color.parseColor("#FF5B00"));
        entranceBtn.setBackgroundResource(R.drawable.bg_list_banner_btn);
        rlBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isCanClick()) {
                    return;
                }
                if (!TextUtils.isEmpty(info.elementId)) {
                    String pageName = getPageName();
                    YmmLogger.commonLog()
                            .page(pageName)
                            .elementId(info.elementId)
                            .param("spm", SpmUtil.spm(pageName, "resource", info.elementId))
                            .tap()
                            .enqueue();
                }
                if (!TextUtils.isEmpty(info.url)) {
                    jumpSchemeUrl(info.url);
                }
            }
        });

        titleTv.setText(RichTextUtil.rich(info.content));

        OrderListBannerData.BannerBtn bannerBtn = info.bannerBtn;

        if (!TextUtils.isEmpty(info.backgroundUrl) && getContext() != null) {
            ScreenUtils.dp2px(getContext(), 9f);
        }

        // Without button data the button is hidden and no listener is attached.
        if (bannerBtn == null) {
            entranceBtn.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(bannerBtn.text) && getContext() != null) {
            entranceBtn.setText(bannerBtn.text);
            entranceBtn.setVisibility(View.VISIBLE);
        } else {
            entranceBtn.setVisibility(View.GONE);
        }
        // The button click logs its element id when present and then opens the button URL;
        // jumpSchemeUrl ignores an empty URL.
        entranceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isCanClick()) {
                    return;
                }
                if (!TextUtils.isEmpty(bannerBtn.element_id)) {
                    String pageName = getPageName();
                    YmmLogger.commonLog()
                            .page(pageName)
                            .elementId(bannerBtn.element_id)
                            .param("spm", SpmUtil.spm(pageName, "resource", bannerBtn.element_id))
                            .tap()
                            .enqueue();

                }
                jumpSchemeUrl(bannerBtn.url);
            }
        });
    }

    /**
     * True while the stored count for this banner version is 3 or less. A count that was never
     * stored reads as 0, so a new version is allowed.
     */
    private boolean traceBoardCanShow(String key) {
        int displayNumber = SharedPreferenceUtil.get(getContext(), "traceBoard", "displayNumber" + key, 0);
        return displayNumber <= 3;
    }

    /**
     * Packs the date into one int used only as a day key. Calendar months start at 0, so the month
     * index 2 with day 15 adds 215 to year * 10000.
     */
    private int getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DATE);
    }

    /**
     * Rebuilds the fixed tab titles and their counts in pager order. A response without info
     * returns early and leaves the previous titles and counts in place.
     */
    private void initTitles(OrderCountResp resp) {
        if (resp == null || resp.info == null || titlesArray == null) {
            return;
        }
        titlesArray.clear();
        orderNumArray.clear();
        String[] strings;
        String[] strings2;
        strings = new String[]{"全部", "待确认", "运输中", "待支付", "待评价", "取消/退款"};
        strings2 = new String[]{"全部", "待确认", "运输中", "待评价", "取消/退款"};
        if (isDriverClient) {
            for (int i = 0; i < strings2.length; i++) {
                titlesArray.add(strings2[i]);
            }
        } else {
            for (int i = 0; i < strings.length; i++) {
                titlesArray.add(strings[i]);
            }
        }

        OrderCountResp.Info info = resp.info;
        if (info != null) {
            orderNumArray.add(info.totalOrderCount);                 //全部
            orderNumArray.add(info.unConfirmOrderCount);             //待确认
            orderNumArray.add(info.transportCount);                  //运输中
            if (!isDriverClient) {
                orderNumArray.add(info.unPayCount);                      //待支付
            }

            orderNumArray.add(info.notCommentCount);                  //待评价
            orderNumArray.add(info.revokeOrderCount);                 //取消/退款
        }

        // The to-accept tab is inserted first, at index 1, so the captain's distribution tab then
        // goes to 4 instead of 3. Example for a captain with a to-accept tab: all, to accept, to
        // confirm, in transit, distribution, to comment, cancel/refund.
        if (isDriverClient) {
            hasWaitReceipt = false;
            if (resp.info != null && resp.info.isLtlBusSignDriver) {
                hasWaitReceipt = true;
                titlesArray.add(1, "待接单");
                orderNumArray.add(1, info.waitTakeOrderCount);
            }

            if (resp.info != null && resp.info.isCaptain) {
                if (hasWaitReceipt) {
                    titlesArray.add(4, "分配单");
                    orderNumArray.add(4, info.distributionOrderCount);
                } else {
                    titlesArray.add(3, "分配单");
                    orderNumArray.add(3, info.distributionOrderCount);
                }
            }
        }
    }

    /**
     * Updates the complaint bar from the response's banner. It also stores the captain flag, which
     * tabSelected uses to find the to-comment page.
     */
    private void updateComplaintEntrance(OrderCountResp resp) {
        if (resp == null || resp.info == null) {
            return;
        }
        mIsCaptain = resp.info.isCaptain;

        mBanner = resp.info.banner;
        boolean show = (mBanner != null && !TextUtils.isEmpty(mBanner.content));

        // Type-specific colors are applied only while the bar is hidden, so a bar already on
        // screen keeps its colors. A nonzero parsed banner color below still overrides the
        // background.
        if (show && mComplaintTv.getVisibility() == View.GONE) {
            final boolean isYMM = AppClientUtil.isYMMApp();
            if (mBanner.type == 1) {
                mComplaintTv.setTextColor(Color.parseColor(isYMM ? "#FA871E" : "#FF5B00"));
                mComplaintTv.setBackgroundColor(Color.parseColor(isYMM ? "#FFF2E8" : "#FFFAE9"));
            } else {
                mComplaintTv.setTextColor(Color.parseColor(isYMM ? "#FF5B00" : "#333333"));
                mComplaintTv.setBackgroundColor(Color.parseColor(isYMM ? "#FFF3E8" : "#FFF5D7"));
            }
        }

        // Type 1 bars belong to the to-comment tab, so tabSelected decides their visibility from
        // the current page. Other types are shown whenever there is content.
        if (mBanner != null) {
            if (mBanner.type == 1) {
                if (mViewPager != null) {
                    sCurrentIndex = mViewPager.getCurrentItem();
                    tabSelected(sCurrentIndex);
                }
            } else {
                mComplaintTv.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }


        if (!show) {
            mComplaintTv.setVisibility(View.GONE);
            return;
        }
        mComplaintTv.setText(RichTextUtil.rich(mBanner.getContent()));

        // A parsed color of 0 means no usable color, and the background set above is kept.
        if (mBanner.getParsedColor() != 0) {
            mComplaintTv.setBackgroundColor(mBanner.getParsedColor());
        }

        if (mBanner.type == 1) {
            // 点评权益上报一下埋点
            if (!TextUtils.isEmpty(mBanner.viewId)) {
                YmmLogger.commonLog().page("tab_comment")
                        .elementId(mBanner.viewId)
                        .param("spm", SpmUtil.spm("tab_comment", "resource", mBanner.viewId))
                        .view()
                        .enqueue();
            }
        }

        // The listener reads the field mBanner when tapped, so it always acts on the banner from
        // the latest response.
        mComplaintTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isCanClick()) {
                    return;
                }

                // Type 1 taps log with section resource for the evaluation_equity_column element
                // and waitEvaluateOrderList for any other element. The same section goes into the
                // refer SPM added to the routed URL.
                if (mBanner.type == 1) {
                    if (!TextUtils.isEmpty(mBanner.elementId)) {
                        YmmLogger.commonLog().page("tab_comment")
                                .elementId(mBanner.elementId)
                                .param("spm",
                                        SpmUtil.spm("tab_comment", "evaluation_equity_column".equals(mBanner.elementId) ? "resource" : "waitEvaluateOrderList", mBanner.elementId))
                                .tap()
                                .enqueue();
                        XRouter.resolve(getActivity(), ConfigUtil.addClickReferSPM(mBanner.url, "tab_comment", "evaluation_equity_column".equals(mBanner.elementId) ? "resource" : "waitEvaluateOrderList", mBanner.elementId))
                                .start(getActivity());
                    } else {
                        YmmLogger.commonLog().page("tab_comment")
                                .elementId("evaluation_equity_column")
                                .tap()
                                .enqueue();
                        XRouter.resolve(getActivity(), mBanner.url).start(getActivity());
                    }
                } else {
                    YmmLogger.commonLog().page("taborders")
                            .elementId("apply_bar")
                            .tap()
                            .enqueue();
                    XRouter.resolve(getActivity(), mBanner.url).start(getActivity());
                }

            }
        });
    }

    /**
     * Shows the complaint bar only on the page that fits its type. A bar without content is always
     * hidden, and for bars other than type 1 the visibility set in updateComplaintEntrance is left
     * alone. Example: a captain driver with a to-accept tab has the to-comment page at 4 + 1 = 5.
     */
    private void tabSelected(int position) {
        if (mBanner == null || TextUtils.isEmpty(mBanner.content)) {
            mComplaintTv.setVisibility(View.GONE);
            return;
        }
        if (mBanner.type == 1) {
            // The comment tab sits at index 4 for the consignor and for a captain driver, whose
            // distribution tab comes before it. For other drivers it sits at index 3. A driver's
            // wait-receipt tab at index 1 moves it one place further right.
            if (position == (mIsCaptain || !isDriverClient ? 4 : 3) + (hasWaitReceipt ? 1 : 0)) {
                mComplaintTv.setVisibility(View.VISIBLE);
                // With commentBannerType 1, an exposure is logged every time the to-comment page
                // is selected.
                if (mBanner.commentBannerType == 1) {
                    YmmLogger.commonLog().page("tab_comment")
                            .elementId("poidaipingjiabaoguang")
                            .param("spm", SpmUtil.spm("tab_comment", "resource", "poidaipingjiabaoguang"))
                            .view()
                            .enqueue();
                }
            } else {
                mComplaintTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Puts a custom title view on each tab. In red-dot mode every tab except the first gets a dot
     * when its count is nonzero, and the title shows no number. In count mode a dot appears only
     * where the server's tab entry asks for one and the count is positive; otherwise the count is
     * added to the title.
     */
    private void setUpTitles(OrderCountResp resp, TabLayoutCompat tabLayout) {
        final int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Tabs beyond the count list are skipped. The loop stops at the first tab with no
            // title or no custom view, which leaves the later tabs unlabelled.
            if (orderNumArray.size() > i && tab != null) {
                if (titlesArray.size() <= i) {
                    return;
                }
                if (resp != null && resp.info != null && 1 == resp.info.viewRedPoint) {
                    // The old custom view is detached before a new one is set, because every
                    // response reapplies the title views.
                    removeTabCustomView(tab);
                    tab.setCustomView(R.layout.item_order_list_tab_num);
                    View customerView = tab.getCustomView();
                    if (customerView == null) {
                        return;
                    }
                    TextView title = customerView.findViewById(R.id.tv_tab_title);
                    TextView iv_tab_red = customerView.findViewById(R.id.iv_tab_red);
                    int orderNum = orderNumArray != null ? orderNumArray.get(i) : 0;
                    if (i == ORDER_TYPE_ALL || orderNum == 0) {
                        iv_tab_red.setVisibility(View.GONE);
                    } else {
                        iv_tab_red.setVisibility(View.VISIBLE);
                    }
                    title.setText(getTitleWithNum(titlesArray.get(i), 0));
                } else {
                    removeTabCustomView(tab);
                    tab.setCustomView(R.layout.item_order_list_tab_num);
                    View customerView = tab.getCustomView();
                    if (customerView == null) {
                        return;
                    }
                    TextView title = customerView.findViewById(R.id.tv_tab_title);
                    TextView iv_tab_red = customerView.findViewById(R.id.iv_tab_red);
                    int orderNum = orderNumArray != null && orderNumArray.size() > i ? orderNumArray.get(i) : 0;
                    boolean viewRedPoint = false;
                    if (resp != null && resp.tabList != null && resp.tabList.size() > i) {
                        viewRedPoint = resp.tabList.get(i).viewRedPoint;
                    }
                    // Example in count mode: a count of 5 on a tab whose entry does not ask for a
                    // dot shows "(5)" after the title. With a dot, the dot replaces the number.
                    if (viewRedPoint && i != ORDER_TYPE_ALL && orderNum > 0) {
                        iv_tab_red.setVisibility(View.VISIBLE);
                    } else {
                        iv_tab_red.setVisibility(View.GONE);
                    }
                    title.setText(getTitleWithNum(titlesArray.get(i), iv_tab_red.getVisibility() == View.VISIBLE ? 0 : orderNum));
                }
            }
        }
    }

    /**
     * Detaches the tab's current custom view from the parent that holds it. It does nothing when
     * the tab or its custom view is null.
     */
    public void removeTabCustomView(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        View mView = tab.getCustomView();
        if (mView == null) {
            return;
        }
        ViewParent parent = mView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mView);
        }
    }

    /**
     * Zero or a negative number returns the title unchanged. 5 gives "title(5)", and 120 is capped
     * to "title(99+)".
     */
    private CharSequence getTitleWithNum(CharSequence title, int num) {
        if (num <= 0) {
            return title;
        }

        if (num > 99) {
            return title + "(99+)";
        }

        return title + "(" + num + ")";
    }

    /**
     * Picks the base tab index from the counts in priority order: to confirm, cancel/refund, the
     * consignor's pending pay, in transit, to comment, all, and cancel/refund when nothing
     * matches. Drivers have no pending-pay tab, so their cancel/refund is 4 and their to-comment
     * is 3.
     */
    public int getSelectTabIndex(OrderCountResp resp) {
        if (resp == null || resp.info == null) {
            return ORDER_TYPE_ALL;
        }

        OrderCountResp.Info info = resp.info;
        if (info.unConfirmOrderCount > 0) {
            return TAB_UN_CONFIRM;
        }
        if (info.revokeOrderCount > 0) {
            return isDriverClient ? TAB_INDEX_COMMENT : TAB_INDEX_CANCEL;
        }
        if (info.unPayCount > 0 && !isDriverClient) {
            return TAB_PENDING_PAY;
        }
        if (info.transportCount > 0) {
            return TAB_INDEX_ONGOING;
        }
        if (info.notCommentCount > 0) {
            return isDriverClient ? TAB_PENDING_PAY : TAB_INDEX_COMMENT;
        }
        if (info.totalOrderCount > 0) {
            return ORDER_TYPE_ALL;
        }
        return TAB_INDEX_CANCEL;

    }

    /**
     * Shifts the base index to the driver's real layout. Example: a captain with a to-accept tab
     * and refunds gets 4, then 5 past the distribution tab, then 6 past the to-accept tab, which
     * is the cancel/refund page. Index 0 is never shifted.
     */
    public int getSelectTabIndexAddReceipt(OrderCountResp resp) {
        int selectIndex = getSelectTabIndex(resp);
        if (isDriverClient && hasDistributionOrder && selectIndex > TAB_INDEX_ONGOING) {
            selectIndex++;
        }
        if (selectIndex == ORDER_TYPE_ALL) {
            return ORDER_TYPE_ALL;
        } else if(hasWaitReceipt) { //如果有待接单的话，index +1
            return ++selectIndex;
        }
        return selectIndex;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Read before sCurrentIndex is updated, so it holds the previously selected tab's page
        // name, which addTabClickLog passes on as the refer page.
        String pageName = getPageName();
        sCurrentIndex = position;
        tabSelected(position);
        if (mOrderCountResp != null && mOrderCountResp.info != null && mOrderCountResp.info.stevedoreInfo != null &&
                !TextUtils.isEmpty(mOrderCountResp.info.stevedoreInfo.text) && shouldDisplayBanner()) {
            mTvclupBanner.setVisibility(View.VISIBLE);
        } else {
            mTvclupBanner.setVisibility(View.GONE);
        }

        Fragment currentFrag = mFragAdapter.getItem(mViewPager.getCurrentItem());

        addTabClickLog(currentFrag, pageName);
        if (currentFrag instanceof OrderListFragmentDriver) {
            OrderListFragmentDriver orderFrag = (OrderListFragmentDriver) currentFrag;
            if (orderFrag != null) {
                // Happens once per fragment: when the first landing on page 0 or 2 comes from
                // launching with a different order type, the driver list is told to redraw.
                if (justFirstForLazy && (position == 0 || position == 2) && (mOrderType != 0 && mOrderType != 2)) {
                    justFirstForLazy = false;
                    // A page that the pager has not made yet (no window yet) has no list to redraw.
                    if (orderFrag.getDataAdapter() != null) {
                        ((OrderListAdapterDriver) orderFrag.getDataAdapter()).notifyDataSetChanged();
                    }
                }
            }

        } else if (currentFrag instanceof PendingPayfragment) {
            // The pending-pay page reloads through its presenter each time it is selected.
            PendingPayfragment pendingPayFrag = (PendingPayfragment) currentFrag;
            if (pendingPayFrag.mPresenter != null) {
                ((PendingPayPresenter) pendingPayFrag.mPresenter).refresh();
            }
        }
    }

    /**
     * Logs a top-bar tap with the newly selected page's logger name and records the refer from the
     * previous page onto the activity's intent. Pages of an unknown type log nothing but still
     * record the refer with a null name.
     */
    private void addTabClickLog(Fragment fragment, String lastPageName) {
        String pageName = null;
        if (fragment instanceof OrderListFragment) {
            OrderListFragment orderListFragment = (OrderListFragment) fragment;
            pageName = orderListFragment.getYmmLoggerPageName();
        } else if (fragment instanceof PendingPayfragment) {
            PendingPayfragment pendingPayFragment = (PendingPayfragment) fragment;
            pageName = "tab_willpay";
        } else if (fragment instanceof PendingCmtListFragment) {
            PendingCmtListFragment pendingCmtListFragment = (PendingCmtListFragment) fragment;
            pageName = pendingCmtListFragment.getYmmLoggerPageName();
        } else if (fragment instanceof CancelDeductFragment) {
            CancelDeductFragment cancelDeductFragment = (CancelDeductFragment) fragment;
            pageName = cancelDeductFragment.getYmmLoggerPageName();
        }

        if (!TextUtils.isEmpty(pageName)) {
            YmmLogger.commonLog()
                    .page("taborders")
                    .elementId(pageName)
                    .param("spm", SpmUtil.spm("taborders", "navTopBar", pageName))
                    .tap()
                    .enqueue();
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }
        ReferUtil.referTapSpmToTab(intent, lastPageName, "navTopBar", pageName);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setOutContext(Context context) {
        mOuterContext = context;
    }

    /**
     * Ignores its argument and returns the context stored by setOutContext.
     */
    @Override
    public Context getOutContext(Context context) {
        return mOuterContext;
    }

    /**
     * With an outer context set, returns an inflater bound to that context; otherwise returns the
     * activity's inflater.
     */
    @Override
    public LayoutInflater getOuterInflater() {
        LayoutInflater layoutInflater;
        if (mOuterContext != null) {
            layoutInflater = LayoutInflater.from(mOuterContext);
            layoutInflater = layoutInflater.cloneInContext(mOuterContext);
        } else {
            layoutInflater = LayoutInflater.from(getActivity());
        }
        return layoutInflater;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The ad banner flips only while this fragment is visible, and flipping resumes only if
        // the banner is showing.
        if (!isVisibleToUser && viewFlipperAdBanner != null
                && viewFlipperAdBanner.isFlipping()) {
            viewFlipperAdBanner.stopFlipping();
        }
        if (isVisibleToUser && viewFlipperAdBanner != null
                && viewFlipperAdBanner.getVisibility() == View.VISIBLE
                && !viewFlipperAdBanner.isFlipping()) {
            viewFlipperAdBanner.startFlipping();
        }

        if (mViewPager != null) {
            sCurrentIndex = mViewPager.getCurrentItem();
            tabSelected(sCurrentIndex);
        }

        // Removing the pending callback before posting means rapid visibility toggles leave at
        // most one comment-dialog check, which runs 200 ms later.
        if (isVisibleToUser) {
            mHandler.removeCallbacks(mCommentDialogRunnable);
            mHandler.postDelayed(mCommentDialogRunnable, 200);
        }

        // Passes the current refer SPM and the visibility on to the page that is showing, so that
        // page's own visibility handling follows this fragment's.
        if (mFragAdapter != null && mFragAdapter.getCount() > 0 && getActivity() != null) {
            Fragment pageFragment = mFragAdapter.getItem(mViewPager.getCurrentItem());
            if (pageFragment != null) {
                if (pageFragment instanceof OrderListFragment) {
                    ((OrderListFragment) pageFragment).setReferSPM(referSPM);
                }
                if (pageFragment instanceof PendingCmtListFragment) {
                    ((PendingCmtListFragment) pageFragment).setReferSPM(referSPM);
                }
                if (pageFragment instanceof PendingPayfragment) {
                    ((PendingPayfragment) pageFragment).setReferSPM(referSPM);
                }
                if (pageFragment instanceof CancelDeductFragment) {
                    ((CancelDeductFragment) pageFragment).setReferSPM(referSPM);
                }

                pageFragment.setUserVisibleHint(isVisibleToUser);
            }

            // When the red-point preference is set, the pager jumps to the in-transit page: index
            // 3 when a to-accept tab comes before it, otherwise 2. On a second page there is no
            // jump, but the preference is cleared in both cases.
            if (isVisibleToUser && SharedPreferenceUtil.get(mOuterContext, "OrderListRedPointStatus", "showRedPointStatus", false)) {
                if (!isSecondPage()) {
                    if (hasWaitReceipt) {
                        mViewPager.setCurrentItem(3);
                    } else {
                        mViewPager.setCurrentItem(TAB_INDEX_ONGOING);
                    }
                }
                SharedPreferenceUtil.put(mOuterContext, "OrderListRedPointStatus", "showRedPointStatus", false);
            }
        }
    }

    /**
     * Passes the result on to every page that is currently added to a fragment manager, so
     * whichever child started the request receives it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Ymmlog.i(TAG, "onActivityResult() >>> requestCode = " + requestCode + "; resultCode = " + resultCode + "; intent = " + data);
        if (mFragAdapter == null) {
            return;
        }
        int count = mFragAdapter.getCount();
        for (int i = 0; i < count; i++) {
            Fragment pageFragment = mFragAdapter.getItem(i);
            if (pageFragment != null && pageFragment.isAdded()) {
                pageFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Adds the refer SPM to the URL first. Network URLs are wrapped in a web-page URI by
     * UriFactory.web, and any other string is parsed as a scheme URI. The activity starts only
     * when the router resolves an intent.
     */
    public void jumpSchemeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        url = ConfigUtil.addSPM(url, referSPM);

        Uri uri = URLUtil.isNetworkUrl(url) ? UriFactory.web(url,"") : Uri.parse(url);

        Intent intent = Router.route(getActivity(), uri);
        if (intent != null) {
            ReferUtil.referPVSpm(intent, referSPM);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Called by a child list to refresh the tab counts. It is skipped once the fragment is
     * detached from its activity.
     */
    @Override
    public void onSubListRefresh() {
        if (getActivity() != null) {
            getOrderNum();
        }
    }

    public boolean isSecondPage() {
        return isSecondPage;
    }

    public void setSecondPage(boolean secondPage) {
        isSecondPage = secondPage;
    }

    /**
     * The first run is skipped when the arguments carry KEY_EXTRA_REQUEST_PARAM equal to 1. Every
     * later run, or every run when the flag is absent, shows the order-list comment dialog with
     * mOpenSource.
     */
    private final Runnable mCommentDialogRunnable = new Runnable() {
        boolean intercepted = false;

        @Override
        public void run() {
            if (!intercepted) {
                Bundle param = getArguments();
                if (param != null && param.getInt(KEY_EXTRA_REQUEST_PARAM) == 1) {
                    intercepted = true;
                    return;
                }
            }
            intercepted = true;
            CommentHelper.showOrderListCommentDialog(getActivity(), mOpenSource);
        }
    };

    /**
     * Maps the current tab's title to a logging page name. Titles other than all, to confirm, in
     * transit and to comment, and an index past the titles, give an empty string.
     */
    public String getPageName() {
        String pageName = "";
        if (titlesArray == null || sCurrentIndex >= titlesArray.size()) {
            return "";
        }
        if ("全部".equals(titlesArray.get(sCurrentIndex))) {
            pageName = "tab_total";
        } else if ("待确认".equals(titlesArray.get(sCurrentIndex))) {
            pageName = "tab_confirm";
        } else if ("运输中".equals(titlesArray.get(sCurrentIndex))) {
            pageName = "tab_intransit";
        } else if ("待评价".equals(titlesArray.get(sCurrentIndex))) {
            pageName = "tab_comment";
        }
        return pageName;
    }

    /**
     * True only on the all, to-confirm and in-transit tabs.
     */
    public boolean shouldDisplayBanner() {
        String tabTxt = titlesArray.get(sCurrentIndex);
        return "全部".equals(tabTxt) || "待确认".equals(tabTxt) || "运输中".equals(tabTxt);
    }

    /**
     * Maps the current tab's title to the order type sent with the ad-banner request. An index
     * past the titles gives 0, and titles outside the six known ones, such as to accept or
     * distribution, give -1.
     */
    public int getOrderType() {
        if (sCurrentIndex >= titlesArray.size()) {
            return 0;
        }
        String tabTxt = titlesArray.get(sCurrentIndex);
        if ("全部".equals(tabTxt)) {
            return 0;
        } else if ("待确认".equals(tabTxt)) {
            return 1;
        } else if ("运输中".equals(tabTxt)) {
            return 2;
        } else if ("待支付".equals(tabTxt)) {
            return 3;
        } else if ("待评价".equals(tabTxt)) {
            return 4;
        } else if ("取消/退款".equals(tabTxt)) {
            return 5;
        }
        return -1;
    }

    public int getmOrderType() {
        return mOrderType;
    }

    /**
     * initData overwrites this value whenever the fragment has arguments.
     */
    public void setmOrderType(int orderType) {
        mOrderType = orderType;
    }

    public boolean isNeedTaskRefresh() {
        return needTaskRefresh;
    }

    /**
     * Takes effect on the next handled response, which jumps to the tab for mOrderType.
     */
    public void setNeedTaskRefresh(boolean needTaskRefresh) {
        this.needTaskRefresh = needTaskRefresh;
    }

    /**
     * Child pages built after this call get the new value at creation; the page on screen gets it
     * on the next setUserVisibleHint.
     */
    public void setReferSPM(String referSPM) {
        this.referSPM = referSPM;
    }

    /**
     * Reports the current tab's page name to the tracker, the same value getPageName returns.
     */
    @Override
    public String getContentPageName() {
        return getPageName();
    }

}
