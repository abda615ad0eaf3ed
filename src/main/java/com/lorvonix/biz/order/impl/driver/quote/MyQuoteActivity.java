/*
 * Hosts a quotes screen: a title bar, a tab strip and a view pager holding a current-quotes
 * fragment and a quote-history fragment. The MVP base activity supplies the layout from
 * getLayoutResId and drives the init* hooks. initView must run before initViewData, because
 * initViewData uses the views and the adapter that initView assigns. setUpFragment fills the
 * adapter and binds the tabs before setUpTabTitles names them. The loading, data and listener
 * hooks are left empty.
 */
package com.lorvonix.biz.order.impl.driver.quote;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.XwTitlebar;
import com.fentadex.ymm.widget.ControllableViewPager;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.widget.compat.TabLayoutCompat;
import com.lorvonix.biz.order.impl.driver.quote.history.MyQuoteHistoryFragment;
import com.lorvonix.biz.order.impl.driver.quote.quoting.MyQuotingFragment;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.merge.ui.pager.SimplePagerFragAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.biz.order.impl.common.mvp.AbsMvpBaseActivity;

/**
 * 我的报价
 */
public class MyQuoteActivity extends AbsMvpBaseActivity {
    /**
     * Used as the page name for the page-view log sent in initView.
     */
    public static final String PAGE_NAME = "my_offer";

    private XwTitlebar mTitleBar;
    private TabLayoutCompat mTabLayout;
    private ControllableViewPager mViewPager;

    /**
     * Created empty in initView and filled by setUpFragment.
     */
    private SimplePagerFragAdapter<Fragment> mFragAdapter;
    // 报价中
    private PtrPagerFragment mQuotingFragment;
    // 报价过的
    private PtrPagerFragment mQuotingHisFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(206329);
        // The light theme is applied before super.onCreate so it is in place for the base
        // activity's setup.
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);

        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
        AppMethodBeat.o(206329);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_quote;
    }

    @Override
    public void initView() {
        AppMethodBeat.i(206330);
        mTitleBar = findViewById(R.id.title_bar);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.pager_view);

        int indicatorColor;
        // The tab indicator color depends only on AppClientUtil.isYMMApp, with one fixed color for
        // each branch.
        if (AppClientUtil.isYMMApp()){
            indicatorColor = Color.parseColor("#FF5B00");
        } else {
            indicatorColor = Color.parseColor("#6495ED");
        }
        mTabLayout.setSelectedTabIndicatorColor(indicatorColor);
        mFragAdapter = new SimplePagerFragAdapter<>(getSupportFragmentManager());

        // A page-view log entry is enqueued each time initView runs.
        YmmLogger.commonLog().page(PAGE_NAME).elementPageView().view().enqueue();
        AppMethodBeat.o(206330);
    }


    @Override
    public void showLoading() {
    }

    /**
     * The intent is not read, so this screen needs no extras.
     */
    @Override
    public void initData(Intent intent) {

    }

    /**
     * Depends on mTitleBar and mFragAdapter from initView; calling it first would dereference null
     * fields.
     */
    @Override
    public void initViewData() {
        AppMethodBeat.i(206331);
        mTitleBar.setTitle("我的报价");
        mTitleBar.setLeftBack(this);

        setUpFragment();
        setUpTabTitles();
        AppMethodBeat.o(206331);
    }

    private void setUpFragment() {
        AppMethodBeat.i(206332);
        mQuotingFragment = new MyQuotingFragment();
        mQuotingHisFragment = new MyQuoteHistoryFragment();

        mQuotingFragment.setLazyLoad(false);
        mQuotingHisFragment.setLazyLoad(false);

        // The order of addition sets the tab order: index 0 is current quotes and index 1 is
        // history. setUpTabTitles relies on this.
        mFragAdapter.addFrags(mQuotingFragment, mQuotingHisFragment);
        mViewPager.setAdapter(mFragAdapter);
        // setupWithViewPager builds tabs from the adapter, so it must follow setAdapter for the
        // two tabs to exist.
        mTabLayout.setupWithViewPager(mViewPager);
        // fixed mode, fill gravity
        mTabLayout.setTabMode(1);
        mTabLayout.setTabGravity(0);
        AppMethodBeat.o(206332);
    }

    private void setUpTabTitles() {
        AppMethodBeat.i(206333);
        // Tabs are matched by index to the two titles, for example tab 0 gets "报价中" and tab 1 gets
        // "报价历史". The i >= 2 check stops an index past the array if more tabs exist, and null tabs
        // are skipped.
        int count = mTabLayout.getTabCount();

        String[] titles = {"报价中", "报价历史"};
        for (int i = 0; i < count; i++) {
            if (mTabLayout.getTabAt(i) == null || i >= 2) {
                continue;
            }
            mTabLayout.getTabAt(i).setText(titles[i]);
        }
        AppMethodBeat.o(206333);
    }

    @Override
    public void initListener() {

    }
}
