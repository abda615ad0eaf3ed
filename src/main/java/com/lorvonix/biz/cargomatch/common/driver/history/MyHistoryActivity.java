/*
 * Builds a history screen with a cargo-history tab and, only when the server reports one and the
 * quote service supplies a fragment, a second quote-history tab. onCreate binds the views and asks
 * CargoOkApi.hasQuoteHistory; the tabs, fragment list and pager adapter are built only in that
 * request's callback, so they stay null until it answers. Choosing a tab refreshes the page if it
 * implements Observer, moves the pager, and logs a tap naming the previous page. onActivityResult
 * hands results on to each non-null page fragment itself.
 */
package com.lorvonix.biz.cargomatch.common.driver.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fentadex.ymm.widget.ControllableViewPager;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.CargoQuoteHistoryResp;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.driver.history.observer.ConcreteSubject;
import com.lorvonix.biz.cargomatch.common.driver.history.observer.Observer;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.QuoteServiceImpl;
import com.lorvonix.pulgin.cargo.common.biz.lib.history.MyHistoryLastUseUtil;

import java.util.ArrayList;
import java.util.List;

public class MyHistoryActivity extends CommonCargoActivity {

    /**
     * Element ids for the tap log; getCurrentPageByPosition maps position 0 to this one and
     * position 1 to PAGE_CARGO_QUOTE.
     */
    private static final String PAGE_CARGO_HISTORY = "cargo_history";
    private static final String PAGE_CARGO_QUOTE = "cargo_quote";
    private CargoCommonTitleBar titleBar;
    private ControllableViewPager mViewPager;
    private HistoryFragmentPagerAdapter mPagerAdapter;
    private String refrePageName;
    private String fromPage;
    private List<Fragment> fragments;

    /**
     * Extra key that buildIntent(Context, int) stores the requested tab position under.
     */
    public static final String JUMPITEM = "jump_item";

    /**
     * Extra key whose value initData copies into refrePageName.
     */
    private static final String KEY_REFER_PAGE = "referPage";

    /**
     * Page name attached to every tap event sent by reportClickHistoryTap.
     */
    public static final String PAGE_NAME = "history_logs";


    public static Intent buildIntent(Context context) {
        return new Intent(context, MyHistoryActivity.class);
    }

    public static Intent buildIntent(Context context,int position) {
        return new Intent(context, MyHistoryActivity.class).putExtra(JUMPITEM, position);
    }

    /**
     * Adds no position extra, so the screen opens wherever the last-used position logic in
     * initData puts it.
     */
    public static Intent buildQuoteLogsIntent(Context context) {
        return buildIntent(context);
    }

    /**
     * Puts position 1, the second tab, into the JUMPITEM extra.
     */
    public static Intent buildCallLogsIntent(Context context) {
        return buildIntent(context, 1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up the title bar and pager by id.
        setContentView(R.layout.layout_myhistory);
        initViews();
    }

    /**
     * Runs once, from the hasQuoteHistory callback. Two tabs need both the server flag and a
     * non-null quote fragment; for example, showQuoteTab true with a null fragment gives size 1
     * and only the cargo title.
     */
    private void initData(boolean showQuoteTab) {
        Fragment quoteHistoryFragment = QuoteServiceImpl.getInstance().getQuoteHistoryFragment(this);
        int size = (showQuoteTab && quoteHistoryFragment != null ? 2 : 1);
        String[] titles = new String[size];
        titles[0] = getResources().getString(R.string.src_history_cargo);
        if (size == 2) {
            titles[1] = getResources().getString(R.string.src_history_quote);
        }

        // Tab 0 is checked here first; checkTab at the end of this method moves the check to the
        // restored position.
        titleBar.setTabs(titles, 0, new CargoCommonTitleBar.OnTabChoseListener() {
            @Override
            public void onTabChose(int position, String title) {
                // getItem returns the stored list entry, so the page's own fragment is told to
                // refresh before it is shown.
                if(mPagerAdapter != null && mPagerAdapter.getItem(position)!=null &&
                        mPagerAdapter.getItem(position) instanceof Observer) {
                    ((Observer) mPagerAdapter.getItem(position)).update("");
                }
                mViewPager.setCurrentItem(position, false);
                String currentPageByPosition = getCurrentPageByPosition(position);
                // fromPage is set at the end of initData. Example: starting on tab 0 and choosing
                // tab 1 logs cargo_quote with from=cargo_history, then fromPage becomes
                // cargo_quote. If fromPage started as an empty name, no tap is ever logged.
                if (!TextUtils.isEmpty(fromPage)) {
                    reportClickHistoryTap(currentPageByPosition, fromPage);
                    fromPage = currentPageByPosition;
                }
            }
        });
        // Creates the shared subject before the page fragments are created.
        ConcreteSubject.getInstance();
        fragments = new ArrayList<Fragment>();
        // The cargo history page is always first and receives the spm read from the launching
        // intent.
        fragments.add(CargoHistoryFragment.newInstance(ReferUtil.getSpm(getIntent())));

        if (size == 2) {
            fragments.add(QuoteServiceImpl.getInstance().getQuoteHistoryFragment(this));
        }
        mPagerAdapter = new HistoryFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        refrePageName = getIntent().getStringExtra(KEY_REFER_PAGE);
        // A limit of 2 keeps both pages alive when switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mPagerAdapter);

        // Example: a stored 1 with only the cargo tab becomes 0; a stored value above 1 still
        // shows page 0 in the pager.
        int index = MyHistoryLastUseUtil.getLastUsePos();
        // With only the cargo tab shown, position 1 falls back to the first page.
        if (index == 1 && size == 1) {
            index = 0;
        }
        mViewPager.setCurrentItem(index > 1 ? 0 : index, false);
        titleBar.checkTab(index);
        // Seeds the previous-page name that the tab listener logs against.
        fromPage = getCurrentPageByPosition(index);
    }

    private void reportHistoryView() {
    }

    private void initViews() {
        titleBar = findViewById(R.id.common_title_bar);
        mViewPager = findViewById(R.id.content_viewpager);
        titleBar.setLeftBack(this);
        // With swiping off, pages change only through the title bar tabs.
        mViewPager.setSwipeEnabled(false);

        // Every outcome of this request reaches initData, so the pager is built only after the
        // answer arrives.
        CargoOkApi.hasQuoteHistory()
                .enqueue(new YmmBizCallback<CargoQuoteHistoryResp>() {
            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
            }

            @Override
            public void onBizSuccess(CargoQuoteHistoryResp data) {
               // A null body or a false flag gives the single cargo tab.
               if (data!=null && data.showQuoteTab) {
                   initData(true);
               } else {
                   initData(false);
               }
            }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
                // On failure the screen is still built, with only the cargo tab.
                initData(false);
            }
        });
    }

    /**
     * Sends a tap event: page history_logs, element id the new page, and a from parameter with the
     * previous page.
     */
    private void reportClickHistoryTap(String currentPage,String fromPage) {
        YmmLogger.commonLog().page(PAGE_NAME).elementId(currentPage).tap().param("from",fromPage).enqueue();
    }

    /**
     * Positions index the fixed fragment list directly; the list is not changed after the adapter
     * is created.
     */
    private class HistoryFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragList;

        HistoryFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager);
            this.fragList = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragList.get(position);
        }

        @Override
        public int getCount() {
            return fragList.size();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before the network callback the list is null, so results that arrive earlier reach only
        // super.
        if(fragments==null||fragments.size()==0) return;
        for(Fragment fragment:fragments){
            if(fragment==null){
                continue;
            }
           fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Positions other than 0 and 1 give an empty name.
     */
    private String getCurrentPageByPosition(int position) {
        String currentPage = "";
        switch (position) {
            case 0:
                currentPage = PAGE_CARGO_HISTORY;
                break;
            case 1:
                currentPage = PAGE_CARGO_QUOTE;
                break;
        }
        return currentPage;
    }
}
