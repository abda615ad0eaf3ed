/*
 * Shows a paged, pull-to-refresh list of cargo items that can be filtered by start place, end
 * place and date, each chosen from a drop-down tab. Picking a place, closing the date picker after
 * a pick, pulling down and a posted RefreshEvent all go through fetchCargo, which builds a request
 * from the shared fields startCityId, endCityId and mDate and passes it to
 * OffShelveCargoPresenter.refresh. The presenter answers through the view callbacks, which fill or
 * append to the adapter and reset the refresh widgets. Load-more asks the presenter for another
 * page only while hasMore, taken from the last response, is true. The filter tabs stay disabled
 * from creation until the first response arrives, and the presenter and the event subscription are
 * active only between onResume and onPause.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fentadex.ymm.widget.statusview.LoadingViewProvider;
import com.fentadex.ymm.widget.statusview.StatusView;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.PlaceSinglePickerHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.fav.AddToFavProvider;
import com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.data.OffShelveCargoRequest;
import com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.data.SimpleCargoItem;
import com.lorvonix.biz.cargo.impl.plugin.PluginTabFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.data.Func1;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.commonbusiness.ymmbase.util.event.EventManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.event.EventSubscribe;
import com.lorvonix.lib.ui.ptr.PTRInterface;
import com.lorvonix.lib.ui.ptr.YmmPtrLayout;
import com.lorvonix.biz.order.impl.ltlworkbench.component.SpaceItemDecoration;
import com.lorvonix.lib.ui.recyclerview.weight.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OffShelveFragment extends PluginTabFragment implements
        View.OnClickListener, IOffShelveCargoView<SimpleCargoItem> {

    /**
     * Page name on the tap logs sent when a filter tab is clicked.
     */
    public final static String PAGE_NAME = "publish_history";
    /**
     * Page name on the page-view log sent each time the fragment becomes visible to the user.
     */
    public final static String DIRECT_CONSIGNOR_CARGO_PAGE_NAME = "Vehicledeliveryhistory";
    protected StatusView mStatusView;
    /**
     * Gap passed to SpaceItemDecoration for the space between list rows.
     */
    public static final int ITEM_DECORATION_DIVIDER = 8;
    /**
     * Page size set on every request built by fetchCargo.
     */
    private static final int PAGE_COUNT = 10;

    private DropDownTabView dateDropDown;
    private DropDownTabView dropDownStart;
    private DropDownTabView dropDownEnd;
    private View tabs;
    /**
     * Filter values read by fetchCargo; they stay 0 until the user picks a place, after which they
     * hold Place.getCode() of that pick.
     */
    private int startCityId;
    private int endCityId;

    private XwEmptyLayout emptyLayout;
    private YmmPtrLayout pullToRefreshView;
    private XRecyclerView cargoList;
    private PlaceSinglePickerHelper startPlacePicker;
    private PlaceSinglePickerHelper endPlacePicker;
    private XDatePicker xDatePicker;
    /**
     * Selected date in epoch milliseconds; it is 0 both before any pick and after picking the
     * leading all-dates entry, whose date is new Date(0).
     */
    private long mDate;

    private OffShelveCargoPresenter<OffShelveFragment> offShelveCargoPresenter;

    /**
     * Set by showData and showMoreData and cleared by showEmpty; PTRCallback.onLoadMore checks it
     * before asking the presenter for another page.
     */
    private boolean hasMore;
    private HistoryCargoAdapter cargoAdapter;
    /**
     * Footer text view inside the list, filled by showListHint.
     */
    private TextView tvHintContent;

    private PTRCallback ptrCallback = new PTRCallback();

    /**
     * Labels a date entry by its index: 0 is the prepended all-dates entry, 1 to 3 get fixed words
     * for today, yesterday and the day before, and higher indexes show month and day. With the
     * range built in onCreateView, index 5 is the current time minus four days, so it is formatted
     * as that month and day. It is handed to XDatePicker and is also used to relabel the date tab
     * in DatePickerCallback.onPick.
     */
    private Func1<SimpleDateRange.IndexedDate, String> dateStringFunc =
            new Func1<SimpleDateRange.IndexedDate, String>() {

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M月d日");

                @Override
                public String apply(SimpleDateRange.IndexedDate param) {
                    if (param.index == 0) {
                        return "全部";
                    } else if (param.index == 1) {
                        return "今天";
                    } else if (param.index == 2) {
                        return "昨天";
                    } else if (param.index == 3) {
                        return "前天";
                    } else return simpleDateFormat.format(param.date);
                }
            };

    public static OffShelveFragment getInstance() {
        OffShelveFragment offShelveFragment = new OffShelveFragment();
        return offShelveFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getOutterInflater().inflate(R.layout.fragment_offshelve, container, false);
        // The StatusView built around the inflated layout, not the layout itself, is returned as
        // the fragment's view, and it hosts the loading state that showPageLoading and hideLoading
        // toggle.
        mStatusView = new StatusView.Builder()
                .addProvider(new LoadingViewProvider())
                .addProvider(new AddToFavProvider())
                .build(view);
        dropDownStart = (DropDownTabView) view.findViewById(R.id.tab_start);
        dropDownStart.setOnTabClickListener(this);
        dropDownStart.setTabName("出发地");
        initPlacePicker();
        dropDownEnd = (DropDownTabView) view.findViewById(R.id.tab_end);
        dropDownEnd.setOnTabClickListener(this);
        dropDownEnd.setTabName("目的地");
        initPlacePickerEnd();
        // Seven days counting back from the current time, plus the prepended entry, give eight
        // choices at indexes 0 to 7, matching the labels in dateStringFunc.
        SimpleDateRange dateRange = new SimpleDateRange(7, true) {
            @Override
            public void generateDateSet() {
                super.generateDateSet();
                // Leading epoch date stands for the "all dates" option
                dates.add(0, new Date(0));
            }
        };
        xDatePicker = new XDatePicker(getOutterContext(), dateRange, dateStringFunc);
        DatePickerCallback callback = new DatePickerCallback();
        xDatePicker.setOnDismissListener(callback);
        xDatePicker.setOnPickListener(callback);
        dateDropDown = (DropDownTabView) view.findViewById(R.id.tab_date);
        dateDropDown.setOnTabClickListener(this);
        dateDropDown.setTabName("全部");
        cargoList = (XRecyclerView) view.findViewById(R.id.listview);
        cargoList.setLayoutManager(new LinearLayoutManager(getOutterContext()));
        cargoList.addItemDecoration(new SpaceItemDecoration(ITEM_DECORATION_DIVIDER));
        // Footer added once below the rows; its text comes from showListHint.
        View footer = getOutterInflater().inflate(R.layout.cargo_list_footer_hint_content, cargoList, false);
        tvHintContent = (TextView) footer.findViewById(R.id.hint_content);
        cargoList.addFooterView(footer);
        pullToRefreshView = (YmmPtrLayout) view.findViewById(R.id.refreshLayout);
        pullToRefreshView.setOnLoadMoreListener(ptrCallback);
        pullToRefreshView.setOnRefreshListener(ptrCallback);
        emptyLayout = (XwEmptyLayout) view.findViewById(R.id.empty_layout);
        // The presenter must exist before fetchCargo below, which calls its refresh, and tabs must
        // be found before enableTab uses it.
        offShelveCargoPresenter = new OffShelveCargoPresenter<>(this);
        tabs = view.findViewById(R.id.tabs);
        // While the tabs are disabled onClick returns early, so no picker can open and no
        // filter-triggered request can start during the first load.
        enableTab(false);
        showPageLoading();
        fetchCargo();
        return mStatusView;
    }

    private void showPageLoading() {
        mStatusView.show("status_loading");
    }

    private void enableTab(boolean enable) {
        tabs.setEnabled(enable);
    }

    private void fetchCargo() {
        // Each call builds a new request from the current field values; a 0 in startCityId,
        // endCityId or mDate is what gets sent when that filter has never been picked.
        OffShelveCargoRequest offShelveCargoRequest = new OffShelveCargoRequest();
        offShelveCargoRequest.setStart(startCityId);
        offShelveCargoRequest.setEnd(endCityId);
        offShelveCargoRequest.setDate(mDate);
        offShelveCargoRequest.setCount(PAGE_COUNT);
        offShelveCargoRequest.setExpireCargoFlag(1);
        offShelveCargoPresenter.refresh(getOutterContext(), offShelveCargoRequest);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped until showData, showEmpty or showError re-enable the tabs.
        if (!tabs.isEnabled()) {
            return;
        }
        if (v.getId() == R.id.tab_start) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("filter")
                    .tap()
                    .param("filter_target", "start")
                    .enqueue();
            startPlacePicker.toggle(dropDownStart);
        } else if (v.getId() == R.id.tab_end) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("filter")
                    .tap()
                    .param("filter_target", "end")
                    .enqueue();
            endPlacePicker.toggle(dropDownEnd);
        } else if (v.getId() == R.id.tab_date) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("filter")
                    .tap()
                    .param("filter_target", "date")
                    .enqueue();
            // The date tab's indicator is animated here on opening and again in
            // DatePickerCallback.onDismiss, while the place tabs animate from their pickers'
            // onShow and onDismiss.
            dateDropDown.animateIndicator();
            xDatePicker.toggle(v);
        }
    }

    @Override
    public void showData(List<SimpleCargoItem> items, boolean hasMore) {
        if (!LifecycleUtils.isActive(this)) {
            return;
        }
        showDataInternal(items, false);
        this.hasMore = hasMore;
        pullToRefreshView.setVisibility(View.VISIBLE);
        pullToRefreshView.onRefreshComplete(hasMore);
        pullToRefreshView.onLoadMoreComplete(hasMore);
        mStatusView.hide("status_loading");
        emptyLayout.setVisibility(View.GONE);
        enableTab(true);
    }

    @Override
    public void showMoreData(List<SimpleCargoItem> items, boolean hasMore) {
        if (!LifecycleUtils.isActive(this)) {
            return;
        }
        showDataInternal(items, true);
        this.hasMore = hasMore;
        pullToRefreshView.setVisibility(View.VISIBLE);
        pullToRefreshView.onLoadMoreComplete(hasMore);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Creates the adapter on the first result, bound to the presenter, and afterwards appends when
     * isMore is true or replaces the data otherwise. With no activity it skips the list update,
     * while the callers still set hasMore and the refresh views.
     */
    private void showDataInternal(List<SimpleCargoItem> items, boolean isMore) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (cargoAdapter == null) {
            cargoAdapter = new HistoryCargoAdapter(items, getOutterContext(), offShelveCargoPresenter);
            cargoList.setAdapter(cargoAdapter);
        } else {
            if (isMore) {
                cargoAdapter.addItems(items);
            } else {
                cargoAdapter.setData(items);
            }
        }
        cargoAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        hasMore = false;
        if (!LifecycleUtils.isActive(this)) {
            return;
        }
        showDataInternal(new ArrayList<>(), false);
        emptyLayout.setVisibility(View.VISIBLE);
        pullToRefreshView.onRefreshComplete(false);
        mStatusView.hide("status_loading");
        enableTab(true);
    }

    @Override
    public void showError() {
        if (!LifecycleUtils.isActive(this)) {
            return;
        }
        mStatusView.hide("status_loading");
        pullToRefreshView.onRefreshComplete(false);
        enableTab(true);
    }

    @Override
    public void showMoreError() {
        if (!LifecycleUtils.isActive(this)) {
            return;
        }
        pullToRefreshView.onLoadMoreError();
    }

    @Override
    public boolean isActive() {
        return LifecycleUtils.isActive(this) && isVisible();
    }

    @Override
    public void showLoading() {
        mStatusView.show("status_loading");
    }

    @Override
    public void hideLoading() {
        mStatusView.hide("status_loading");
    }

    @Override
    public void showListHint(String hintContent) {
        if (StringUtil.isEmpty(hintContent)) {
            hintContent = "";
        }
        if (tvHintContent != null) {
            tvHintContent.setText(hintContent);
        }
    }

    /**
     * A start-place pick stores its code, shows its short name on the tab and reloads under the
     * loading overlay; onShow and onDismiss flip the tab's indicator.
     */
    private void initPlacePicker() {
        startPlacePicker = new PlaceSinglePickerHelper(getOutterContext(), getActivity());
        startPlacePicker.setOnPickListener(new PlaceSinglePickerHelper.OnPickListener() {
            @Override
            public void onPick(Place place) {
                startCityId = place.getCode();
                dropDownStart.setTabName(place.getShortName());
                showPageLoading();
                fetchCargo();
            }

            @Override
            public void onShow() {
                dropDownStart.animateIndicator();
            }

            @Override
            public void onDismiss() {
                dropDownStart.animateIndicator();
            }
        });
    }

    /**
     * Same flow as initPlacePicker, for the destination tab and endCityId.
     */
    private void initPlacePickerEnd() {
        endPlacePicker = new PlaceSinglePickerHelper(getOutterContext(), getActivity());
        endPlacePicker.setOnPickListener(new PlaceSinglePickerHelper.OnPickListener() {
            @Override
            public void onPick(Place place) {
                endCityId = place.getCode();
                dropDownEnd.setTabName(place.getShortName());
                showPageLoading();
                fetchCargo();
            }

            @Override
            public void onShow() {
                dropDownEnd.animateIndicator();
            }

            @Override
            public void onDismiss() {
                dropDownEnd.animateIndicator();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        EventManager.get().register(this);
        offShelveCargoPresenter.activate();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventManager.get().unregister(this);
        offShelveCargoPresenter.inactivate();
    }

    @Override
    public void onDestroy() {
        if (startPlacePicker != null) {
            startPlacePicker.hideView();
        }
        if (endPlacePicker != null) {
            endPlacePicker.hideView();
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            reportDirectConsignorCargoViewMyGoods();
        }
    }

    private void reportDirectConsignorCargoViewMyGoods() {
        YmmLogger.commonLog().page(DIRECT_CONSIGNOR_CARGO_PAGE_NAME).view()
                .elementId("pageview")
                .enqueue();
    }

    /**
     * Pull-down reruns fetchCargo with the current filters. Load-more calls the presenter, which
     * receives only the context, when hasMore is true, and otherwise ends the load-more state at
     * once with no more data.
     */
    private class PTRCallback implements PTRInterface.OnLoadMoreListener, PTRInterface.OnRefreshListener {

        @Override
        public void onRefresh() {
            fetchCargo();
        }

        @Override
        public void onLoadMore() {
            if (hasMore) {
                offShelveCargoPresenter.loadMore(getOutterContext());
            } else {
                pullToRefreshView.onLoadMoreComplete(false);
            }
        }
    }

    /**
     * onPick only records the choice and sets dateChanged; the request is sent in onDismiss, so it
     * runs once after the picker closes and not at all when it closes without a pick. Picking
     * index 0 sets mDate to 0 and the tab label to the all-dates word, and the reload follows on
     * dismiss.
     */
    private class DatePickerCallback implements XDatePicker.OnDismissListener, XDatePicker.OnPickListener {
        protected boolean dateChanged;

        @Override
        public void onDismiss() {
            dateDropDown.animateIndicator();
            if (dateChanged) {
                showPageLoading();
                fetchCargo();
                // Reset so a later dismiss without a new pick does not reload.
                dateChanged = false;
            }
        }

        @Override
        public void onPick(SimpleDateRange.IndexedDate date) {
            mDate = date.date.getTime();
            dateDropDown.setTabName(dateStringFunc.apply(date));
            dateChanged = true;
        }
    }

    /**
     * Reloads with the current filters when a RefreshEvent is posted while this fragment is
     * registered.
     */
    @EventSubscribe
    public void onRefresh(RefreshEvent event) {
        showLoading();
        fetchCargo();
    }

    public static class RefreshEvent {
    }
}
