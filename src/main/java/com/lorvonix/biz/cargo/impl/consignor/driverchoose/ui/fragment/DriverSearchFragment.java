/*
 * Lets the user find a driver by phone number, combining a quick-search list with full search
 * results from the search bar. The quick-search list is fetched once from the server when the view
 * is built. It is then filtered locally by telephone substring and handed out 20 matches at a time
 * as the list scrolls to its end. mQuickSearchResponse, mCursor, isAllLoaded and mSearchStr are
 * shared between onQuickSearch, which resets them and loads the first page, and loadMore, which
 * continues from mCursor. A full search result replaces the list with either a one-row
 * registered-driver list or the unregistered-driver entry. The host activity must implement both
 * IDriverChooseDelegate and UnRegisteredDriverEntry.ChooseUnRegDriverDelegate, because
 * onCreateView casts it to each.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.DriverChooseBiz;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.QuickSearchRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.DriverSearchItem;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.QuickSearchResponse;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.QuickSearchItem;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.rapid_cargo.RapidCargoDriverChooseAdapter;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.DriverChooseActivity;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.IDriverChooseDelegate;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.adapter.BaseDriverChooseAdapter;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.adapter.QuickSearchAdapter;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.adapter.RegisteredDriverAdapter;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.view.DriverSearchBar;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.view.TradeLoadMoreFooter;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.view.TradeLoadMoreFooterControl;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.view.UnRegisteredDriverEntry;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DriverSearchFragment extends Fragment implements DriverSearchBar.OnActionListener, TradeLoadMoreFooterControl.ILoadMoreFooter {

    /**
     * Largest number of matches one internalLoadMore call returns; scanning stops as soon as 20
     * matches are collected.
     */
    private static final int PAGE_SIZE = 20;

    public static final String PAGE_NAME = "designate_search";

    /**
     * Holds at most the single registered driver shown by showRegDriver; it is cleared before each
     * use.
     */
    private final List<DriverSearchItem> list = new LinkedList<>();
    protected boolean deleteRapidExposureCargo = false;//是否是快抢货源
    protected long messageId;
    protected long upStreamOrderId;
    protected int assignScence;
    protected int userCargoType;
    protected int from;
    protected DriverSearchBar searchBar;
    protected UnRegisteredDriverEntry unRegEntry;
    protected ListView lvResult;
    protected BaseDriverChooseAdapter mAdapter;

    private int mEntryType;

    private TradeLoadMoreFooterControl mTradeLoadMoreFooterControl;
    private TextView tvEmptyTips;

    private QuickSearchAdapter mQuickSearchAdapter;
    private QuickSearchResponse mQuickSearchResponse;

    /**
     * Last quick-search query, kept so loadMore pages through the same filter; the empty string
     * matches every telephone because contains("") is true.
     */
    private String mSearchStr = "";
    /**
     * Set once a scan reaches the end of the response or there is no data; hasMore reports its
     * inverse.
     */
    private boolean isAllLoaded = false;
    /**
     * Index of the last quick-search item scanned; -1 means nothing has been scanned yet, so the
     * next scan starts at index 0.
     */
    private int mCursor = -1;
    /**
     * Tracked by show and hide themselves rather than read from the fragment manager.
     */
    private boolean isShow = false;

    /**
     * Packs all constructor values into the arguments Bundle that onCreate reads back, so the keys
     * here and there must match.
     */
    public static DriverSearchFragment getInstance(boolean deleteRapidExposureCargo, long messageId, long upStreamOrderId, int userCargoType,
                                                   int from, int assignScence, int entryType) {
        DriverSearchFragment frag = new DriverSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("messageId", messageId);
        bundle.putLong("upStreamOrderId", upStreamOrderId);
        bundle.putInt("assignScence", assignScence);
        bundle.putInt("userCargoType", userCargoType);
        bundle.putInt("from", from);
        bundle.putBoolean("deleteRapidExposureCargo", deleteRapidExposureCargo);
        bundle.putInt("entryType", entryType);
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Only messageId and from are saved; the other fields are read again from the arguments in
     * onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("messageId", messageId);
        outState.putInt("from", from);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // This runs after onCreateView, so the adapter and search bar have already received the
        // argument values before these restored values overwrite the fields.
        if (savedInstanceState != null) {
            messageId = savedInstanceState.getLong("messageId");
            from = savedInstanceState.getInt("from");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            messageId = bundle.getLong("messageId");
            upStreamOrderId = bundle.getLong("upStreamOrderId");
            assignScence = bundle.getInt("assignScence");
            userCargoType = bundle.getInt("userCargoType");
            from = bundle.getInt("from");
            deleteRapidExposureCargo = bundle.getBoolean("deleteRapidExposureCargo", false);
            mEntryType = bundle.getInt("entryType");
        }

        // Logs one page view, tagged with the cargo id, each time the fragment is created.
        YmmLogger.commonLog().page(PAGE_NAME).elementPageView().view().param("cargo_id", messageId).enqueue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(com.lorvonix.biz.cargo.impl.R.layout.fragment_driver_search, container, false);
        searchBar = content.findViewById(com.lorvonix.biz.cargo.impl.R.id.dsb);
        unRegEntry = content.findViewById(com.lorvonix.biz.cargo.impl.R.id.un_reg);
        // The host activity is cast directly, so a host that does not implement
        // ChooseUnRegDriverDelegate fails here with a ClassCastException.
        unRegEntry.setChooseUnRegDriverDelegate((UnRegisteredDriverEntry.ChooseUnRegDriverDelegate) getActivity());
        lvResult = content.findViewById(com.lorvonix.biz.cargo.impl.R.id.list_result);

        // Picks the registered-driver adapter unless this is a rapid-cargo search; its last
        // argument maps from == 1 to 2 and any other value to 1 (from = 0 gives 1).
        if (!deleteRapidExposureCargo) {
            mAdapter = new RegisteredDriverAdapter(getActivity(), messageId, 2, from == 1 ? 2 : 1);
        } else {
            mAdapter = new RapidCargoDriverChooseAdapter(getActivity(), messageId);
        }
        mAdapter.setPageSource(true);
        mAdapter.setDriverOpDelegate((IDriverChooseDelegate) getActivity());

        searchBar.setDriverChooseDelegate((IDriverChooseDelegate) getActivity());
        searchBar.setSearchResultListener(this);
        searchBar.setMessageId(messageId);
        searchBar.setUpStreamOrderId(upStreamOrderId);
        searchBar.setAssignScence(assignScence);
        searchBar.setCargoType(userCargoType);

        tvEmptyTips = content.findViewById(com.lorvonix.biz.cargo.impl.R.id.tv_empty_tips);

        // Must run after lvResult and tvEmptyTips are assigned: it attaches the footer to
        // lvResult, and its asynchronous callback calls onQuickSearch, which uses both views.
        initFashSearch();

        return content;
    }

    @Override
    public void onGetSearchResult(DriverSearchItem item, String searchKey) {
        // A positive isPictureAuth shows the driver as a registered row; zero or a negative value
        // shows the unregistered entry instead.
        if (item.isPictureAuth > 0) {
            showRegDriver(item);
        } else {
            showUnRegAndAuthDriver(item, searchKey);
        }
    }

    /**
     * Replaces whatever adapter the list had, usually the quick-search adapter, with mAdapter
     * holding this one item.
     */
    private void showRegDriver(DriverSearchItem item) {
        list.clear();
        list.add(item);
        mAdapter.setDatas(list);
        lvResult.setAdapter(mAdapter);
        unRegEntry.setVisibility(View.GONE);
        tvEmptyTips.setVisibility(View.GONE);
        lvResult.setVisibility(View.VISIBLE);
    }

    private void showUnRegAndAuthDriver(DriverSearchItem item, String searchKey) {
        lvResult.setVisibility(View.GONE);
        tvEmptyTips.setVisibility(View.GONE);
        unRegEntry.setVisibility(View.VISIBLE);
        // On this path isPictureAuth is always ≤ 0, so the mode depends on driverUserId: a
        // positive id gives 2, while 0 gives 1.
        boolean show = item.isPictureAuth <= 0 && item.driverUserId > 0;
        unRegEntry.showData(item, show ? 2 : 1, userCargoType, searchKey, item.isMyCar > 0);
    }

    public void show() {
        // commitAllowingStateLoss lets the show go through even after the activity has saved its
        // state.
        getActivity().getSupportFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
        isShow = true;
        searchBar.claimFocus();
    }

    public void hide() {
        isShow = false;
        searchBar.clearContent();
        unRegEntry.setVisibility(View.GONE);
        lvResult.setVisibility(View.GONE);
        tvEmptyTips.setVisibility(View.GONE);
        // executePendingTransactions applies the hide right away instead of on a later main-thread
        // pass.
        getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
        getActivity().getSupportFragmentManager().executePendingTransactions();
    }

    public boolean isShowing() {
        return isShow;
    }

    private void initFashSearch() {
        final TradeLoadMoreFooter footer = new TradeLoadMoreFooter(getActivity());
        // This fragment is passed as the ILoadMoreFooter, so its hasMore and loadMore below serve
        // the footer control.
        mTradeLoadMoreFooterControl = new TradeLoadMoreFooterControl(lvResult, footer, this);
        lvResult.addFooterView(footer);
        lvResult.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires while the last row, including the footer view that ListView counts in
                // totalItemCount, is visible. For example, 15 + 5 == 20 fires; it can fire on
                // every scroll callback at the bottom, and internalLoadMore returns nothing once
                // isAllLoaded is set.
                if (visibleItemCount + firstVisibleItem == totalItemCount && totalItemCount > 0) {
                    mTradeLoadMoreFooterControl.loadMore();
                }
            }
        });
        String assignScene = "";
        // The assign scene is read only when the fragment is hosted by DriverChooseActivity; any
        // other host sends an empty string.
        if (getContext() != null && getContext() instanceof DriverChooseActivity) {
            assignScene = ((DriverChooseActivity) getContext()).getAssignScene();
        }
        QuickSearchRequest request = new QuickSearchRequest(String.valueOf(messageId), from, assignScene, mEntryType, userCargoType);
        mQuickSearchAdapter = new QuickSearchAdapter(getActivity(), request);
        // Until this call succeeds mQuickSearchResponse stays null, so searches made before then
        // find nothing. On success, the empty query shows the first page of the full list.
        DriverChooseBiz.quickSearch(request).enqueue(getContext(), new YmmBizCallback<QuickSearchResponse>(getContext()) {
            @Override
            public void onBizSuccess(QuickSearchResponse response) {
                mQuickSearchResponse = response;
                onQuickSearch("");
            }
        });
    }

    @Override
    public void onQuickSearch(String searchStr) {
        mSearchStr = searchStr;
        // Rewinds the cursor so each new query scans the response from the start.
        resetState();

        List<QuickSearchItem> results = internalLoadMore(searchStr);
        // The empty tip is shown only when the first page has no match.
        tvEmptyTips.setVisibility(CollectionUtil.isEmpty(results) ? View.VISIBLE : View.GONE);
        mQuickSearchAdapter.setDatas(results);
        // Tips come from the response, so they are set only after it has arrived.
        if (mQuickSearchResponse != null) {
            mQuickSearchAdapter.setTips(mQuickSearchResponse.unableToDialTips);
        }
        lvResult.setAdapter(mQuickSearchAdapter);
    }

    private void resetState() {
        mQuickSearchAdapter.clear();

        mCursor = -1;
        isAllLoaded = false;
        unRegEntry.setVisibility(View.GONE);
        tvEmptyTips.setVisibility(View.GONE);
        lvResult.setVisibility(View.VISIBLE);
        mTradeLoadMoreFooterControl.loadFinish();
    }

    @Override
    public boolean hasMore() {
        return !isAllLoaded;
    }

    @Override
    public void loadMore() {
        // Continues scanning after mCursor with the stored query and appends the new matches to
        // what is already shown.
        final List<QuickSearchItem> results = internalLoadMore(mSearchStr);
        mQuickSearchAdapter.append(results);
    }

    /**
     * Scans from mCursor + 1, collecting up to PAGE_SIZE matches and leaving mCursor on the last
     * index scanned. With 45 items and an empty query, the calls cover 0–19, 20–39 and 40–44; the
     * last one leaves mCursor at 44 == size - 1 and sets isAllLoaded.
     */
    private List<QuickSearchItem> internalLoadMore(String searchStr) {
        List<QuickSearchItem> results = new ArrayList<>();
        if (isAllLoaded) {
            return results;
        }
        // A response that has not arrived yet also marks everything loaded; onQuickSearch clears
        // that flag through resetState once the response comes in.
        if (mQuickSearchResponse == null || CollectionUtil.isEmpty(mQuickSearchResponse.list)) {
            isAllLoaded = true;
            return results;
        }
        int size = mQuickSearchResponse.list.size();
        for (int i = mCursor + 1; i < size; i++) {
            mCursor = i;
            final QuickSearchItem item = mQuickSearchResponse.list.get(i);
            // Substring match on the string form of the telephone, so a partial number such as a
            // prefix or a middle part matches.
            if (String.valueOf(item.telephone).contains(searchStr)) {
                results.add(item);
            }
            if (results.size() == PAGE_SIZE) {
                break;
            }
        }
        // Also true when the 20th match falls exactly on the last index, so no empty extra page is
        // requested.
        if (mCursor == size - 1) {
            isAllLoaded = true;
        }
        return results;
    }
}
