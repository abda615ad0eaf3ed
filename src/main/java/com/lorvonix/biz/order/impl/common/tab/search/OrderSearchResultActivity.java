/*
 * Shows order search results by hosting one order-list fragment, driver or consignor depending on
 * the client, inside fl_container beneath a title bar. Callers build the launch intent with
 * buildIntent or start. initData reads the extras into fields, initView binds the title bar, and
 * initViewData sets the title, creates or reuses the fragment with those filters and adds it
 * through showFragment. initListener and initViewData both use mTitleBar, so initView must run
 * before them.
 */
package com.lorvonix.biz.order.impl.common.tab.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fentadex.logistics.common.uis.widgets.XwTitlebar;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.tab.consignor.OrderListFragmentConsignor;
import com.lorvonix.biz.order.impl.common.tab.driver.OrderListFragmentDriver;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.biz.order.impl.common.mvp.AbsMvpBaseActivity;

import java.util.ArrayList;

public class OrderSearchResultActivity extends AbsMvpBaseActivity {
    private final static String KEY_TYPE = "type";
    private final static String KEY_ORDER_TYPE = "order_type";
    private final static String KEY_OPEN_SOURCE = "open_source";

    private final static String KEY_ONLY_SEARCH_IN_TRANSIT = "only_search_in_transit";
    private final static String KEY_SEARCH_KEYWORD = "search_keyword";
    private final static String KEY_SEARCH_TAGS_LIST = "search_tags_list";
    private final static String KEY_LASTPAYTIME = "lastpaytime";

    private final static String KEY_START = "start_time";
    private final static String KEY_END = "end_time";

    /**
     * Launch sources; the value picks the title in getPageTitle and the log page name in initData.
     */
    private final static int OPEN_SOURCE_SEARCH_PAGE = 0;//搜索页
    private final static int OPEN_SOURCE_MAN_YUN_BAO = 1;//满运保
    private final static int OPEN_SOURCE_LIST_COMPLAINT = 2;//我要投诉

    private XwTitlebar mTitleBar;
    private PtrPagerFragment mOrderListFragment;
    private boolean mSearchInTransit;
    private String mKeyword;
    private int mOrderType = 0;
    private int mType = 0;
    private int mOpenSource = OPEN_SOURCE_SEARCH_PAGE;
    private long mLastpaytime;

    /**
     * Static, so the value written by the latest initData is shared by every instance of this
     * activity.
     */
    private static String PAGE_NAME = "order_search_list";
    private boolean isDriverClient;

    /**
     * Sets neither the in-transit flag nor a refer spm, so those read as false and null; type is
     * stored under KEY_ORDER_TYPE and tagType under KEY_TYPE.
     */
    public static Intent buildIntent(Context context, String keyword, int type,
                                     int tagType, int openSource, long lastpaytime,
                                     long end, long start, ArrayList<Integer> list) {

        Intent intent = new Intent(context, OrderSearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SEARCH_KEYWORD, keyword);
        bundle.putInt(KEY_ORDER_TYPE, type);
        bundle.putInt(KEY_TYPE, tagType);
        bundle.putInt(KEY_OPEN_SOURCE, openSource);
        bundle.putLong(KEY_LASTPAYTIME, lastpaytime);
        bundle.putLong(KEY_END, end);
        bundle.putIntegerArrayList(KEY_SEARCH_TAGS_LIST, list);
        bundle.putLong(KEY_START, start);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Sets no order type, tab type, open source or last pay time, so the page opens as the
     * search-page source with both type values 0.
     */
    public static void start(Activity context, String referSPM, String keyword, boolean inTransit, long start, long end, ArrayList<Integer> list) {
        Intent intent = new Intent(context, OrderSearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_ONLY_SEARCH_IN_TRANSIT, inTransit);
        bundle.putString(KEY_SEARCH_KEYWORD, keyword);
        bundle.putLong(KEY_START, start);
        bundle.putLong(KEY_END, end);
        bundle.putString("spm", referSPM);
        bundle.putIntegerArrayList(KEY_SEARCH_TAGS_LIST, list);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private String referSPM;
    private long mStart;
    private long mEnd;
    private ArrayList<Integer> mSearchTagsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Applied before super.onCreate so the light theme is already set when the base class runs
        // its setup.
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_orderlist_search_result;
    }

    @Override
    public void initListener() {
        // Picks one back icon when isYMMApp is true and another otherwise.
        int layoutResId = AppClientUtil.isYMMApp() ? R.drawable.nav_btn_back : R.drawable.hcb_nav_btn_back;
        mTitleBar.setLeftImage(layoutResId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                YmmLogger.commonLog().page(PAGE_NAME).elementId("page_back").param("spm", SpmUtil.spm(PAGE_NAME, "topBar", "page_back")).tap().enqueue();
                finish();
            }
        });
    }

    @Override
    public void initData(Intent intent) {
        // Without extras every field keeps its initial value, including mEnd of 0 and PAGE_NAME
        // from the previous launch.
        if (intent == null || intent.getExtras() == null)
            return;
        Bundle extras = intent.getExtras();

        mSearchInTransit = extras.getBoolean(KEY_ONLY_SEARCH_IN_TRANSIT, false);
        mKeyword = extras.getString(KEY_SEARCH_KEYWORD, "");
        mStart = extras.getLong(KEY_START, 0);
        mEnd = extras.getLong(KEY_END, Long.MAX_VALUE - 10);
        mOrderType = extras.getInt(KEY_ORDER_TYPE, 0);
        mType = extras.getInt(KEY_TYPE, mType);
        mOpenSource = extras.getInt(KEY_OPEN_SOURCE, OPEN_SOURCE_SEARCH_PAGE);
        mLastpaytime = extras.getLong(KEY_LASTPAYTIME, 0L);
        mSearchTagsList = extras.getIntegerArrayList(KEY_SEARCH_TAGS_LIST);
        referSPM = extras.getString("spm", null);
        // The page name is reset on every path because the static field may hold a previous
        // instance's value.
        if (mOpenSource == OPEN_SOURCE_LIST_COMPLAINT) {
            PAGE_NAME = "process_order";
        } else {
            PAGE_NAME = "order_search_list";
        }
        // For open source 3 the time range starts at the last pay time instead of the start extra;
        // getPageTitle treats 3 like the search page.
        if (mOpenSource == 3) {
            mStart = mLastpaytime;
        }
    }

    @Override
    public void initView() {
        mTitleBar = (XwTitlebar) findViewById(R.id.title_bar);
    }

    @Override
    public void initViewData() {

        isDriverClient = ClientUtil.isDriverClient();
        mTitleBar.setTitle(getPageTitle());
        // After the activity is recreated, the fragment manager may already hold a fragment in
        // fl_container; reusing it avoids adding a second copy.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (restored instanceof PtrPagerFragment) {
            mOrderListFragment = (PtrPagerFragment) restored;
        } else if (isDriverClient) {
            // Both branches pass the same arguments: the third is true for every tab type except
            // 10, and the page name is fixed rather than PAGE_NAME.
            mOrderListFragment = OrderListFragmentDriver.getInstance(mOrderType, mType, mType != 10, "order_search_list", mSearchInTransit, mKeyword, mStart, mEnd, mOpenSource, mSearchTagsList);
        } else {
            mOrderListFragment = OrderListFragmentConsignor.getInstance(mOrderType, mType, mType != 10, "order_search_list", mSearchInTransit, mKeyword, mStart, mEnd, mOpenSource, mSearchTagsList);
        }
        mOrderListFragment.setLazyLoad(false);
        mOrderListFragment.setUserVisibleHint(true);
        // The page view is logged with the current PAGE_NAME and the refer spm, which is null when
        // the intent came from buildIntent.
        YmmLogger.commonLog().page(PAGE_NAME).param("spm", SpmUtil.pvSpm(PAGE_NAME)).param("refer_spm", referSPM).elementPageView().view().enqueue();
        showFragment();
    }

    private String getPageTitle() {
        switch (mOpenSource) {
            case OPEN_SOURCE_MAN_YUN_BAO:
                return getString(R.string.order_list_search_myb);
            case OPEN_SOURCE_SEARCH_PAGE:
                return getString(R.string.order_list_search_result_title);
            case OPEN_SOURCE_LIST_COMPLAINT:
                return getString(R.string.order_list_complaint);
            default:
                return getString(R.string.order_list_search_result_title);
        }
    }

    @Override
    public void showLoading() {

    }

    private void showFragment() {
        // Nothing is committed while the activity is inactive; commitAllowingStateLoss lets the
        // commit go through even after state has been saved.
        if (LifecycleUtils.isActive(this)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A fragment that is already added, such as a restored one, is shown rather than added
            // again; a new one is tagged with its class name.
            if (!mOrderListFragment.isAdded()) {
                transaction.add(R.id.fl_container, mOrderListFragment, mOrderListFragment.getClass().getName());
            } else {
                transaction.show(mOrderListFragment);
            }
            if (LifecycleUtils.isActive(this)) {
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public Resources getResources() {
        // Every resource lookup, including the strings in getPageTitle, goes through the
        // ScaleDisplayUtils proxy that wraps the base resources.
        return ScaleDisplayUtils.getPluginResourceProxy(this, super.getResources());
    }
}
