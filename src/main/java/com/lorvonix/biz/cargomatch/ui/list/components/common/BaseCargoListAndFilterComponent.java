/*
 * Wraps the base cargo list in a vertical container with a filter view on top, reports the
 * filter's current selections through the CargoFilterForFindGoods getters, and turns filter change
 * callbacks into observer calls or a presenter refresh. initView must run first: it builds the
 * filter view, registers this component as the filter's data change listener, and, when the
 * presenter is a FindGoodsContract.Presenter, binds this component as that presenter's filter.
 * When OnDataChanged fires, whether an observer was set through setFilterObserver decides the
 * path. Without one, an ISearchListPresenter is told the list parameters changed. With one, the
 * change type picks which observer callback gets values read from the filter's selected data.
 */
package com.lorvonix.biz.cargomatch.ui.list.components.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilter;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilterForFindGoods;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsContract;
import com.lorvonix.biz.cargomatch.ui.filter.container.SpecialFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.lorvonix.biz.cargomatch.ui.list.components.ComponentDefInfo;
import com.lorvonix.biz.cargomatch.ui.list.components.ComponentInputParam;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListView;
import com.lorvonix.biz.cargomatch.ui.list.presenter.SpecialCargoListPresenter;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseCargoListAndFilterComponent extends BaseCargoListComponent
        implements CargoFilterForFindGoods, DataChangeListener, ISearchListView {
    /**
     * Root view returned by getView, holding the filter above the list widget; it stays null until
     * initView runs.
     */
    private LinearLayout mContainer;
    /**
     * The filter seen through IFilterView; every getter and change handler reads its selected
     * data, and it is set only in initView.
     */
    private IFilterView mFilterIfv;
    /**
     * Whether this is null decides if OnDataChanged goes to the observer path or to the presenter
     * refresh path.
     */
    private CargoFilterForFindGoods.Observer mFilterObserver;

    /**
     * Delegates to getCargoFilterObserver, so both methods return the same field set by
     * setFilterObserver.
     */
    @Override
    public CargoFilterForFindGoods.Observer getFilterObserver() {
        AppMethodBeat.i(238056);
        CargoFilterForFindGoods.Observer cargoFilterObserver = getCargoFilterObserver();
        AppMethodBeat.o(238056);
        return cargoFilterObserver;
    }

    public BaseCargoListAndFilterComponent(ComponentDefInfo componentDefInfo) {
        super(componentDefInfo);
    }

    @Override
    public void initView(Context context, ComponentInputParam componentInputParam) {
        // super.initView runs first because it sets pageName, creates the presenter and builds the
        // list widget that this method then places and binds.
        AppMethodBeat.i(238031);
        super.initView(context, componentInputParam);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // getFilterView needs an Activity, so any other context type throws; the AppMethodBeat
        // exit call comes before each throw so entry and exit marks stay paired.
        if (!(context instanceof Activity)) {
            RuntimeException runtimeException = new RuntimeException("context must instanceof activity");
            AppMethodBeat.o(238031);
            throw runtimeException;
        }
        // getFilterView can be overridden, but whatever view it returns must implement IFilterView
        // or initView throws.
        View filterView = getFilterView((Activity) context);
        if (!(filterView instanceof IFilterView)) {
            RuntimeException runtimeException = new RuntimeException("filterView must instanceof IFilterView");
            AppMethodBeat.o(238031);
            throw runtimeException;
        }
        mFilterIfv = (IFilterView) filterView;
        // Registering here routes every later filter change to OnDataChanged.
        mFilterIfv.setDataChangeListener(this);
        mContainer.addView(filterView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // super.getView returns the list widget, whereas this class's getView returns mContainer,
        // so calling super avoids adding the container to itself.
        mContainer.addView(super.getView());
        if (mPresenter instanceof FindGoodsContract.Presenter) {
            ((FindGoodsContract.Presenter) mPresenter).getFilterObserver().bindFilter(this);
        }
        AppMethodBeat.o(238031);
    }

    /**
     * Default filter is a SpecialFilterView with the use-car-type option shown, initialised with
     * pageName, which super.initView has already set.
     */
    protected View getFilterView(Activity activity) {
        AppMethodBeat.i(238032);
        SpecialFilterView specialFilterView = new SpecialFilterView(activity);
        SpecialFilterView.InitParam initParam = new SpecialFilterView.InitParam();
        initParam.showUseCarType = true;
        specialFilterView.init(activity, initParam, pageName);
        AppMethodBeat.o(238032);
        return specialFilterView;
    }

    @Override
    protected BaseListContract.Presenter createPresenter(BaseListContract.View view) {
        AppMethodBeat.i(238033);
        SpecialCargoListPresenter specialCargoListPresenter = new SpecialCargoListPresenter(view, pageName);
        AppMethodBeat.o(238033);
        return specialCargoListPresenter;
    }

    @Override
    public View getView() {
        return mContainer;
    }

    /**
     * Returns null when there is no filter, no selection or no start result, or when the start
     * result has no city ids; otherwise it returns a fixed-size list backed by the ids array.
     */
    @Override
    public List<Integer> getStarts() {
        List<Integer> asList;
        AppMethodBeat.i(238034);
        if (mFilterIfv == null || mFilterIfv.getSelectedData() == null || mFilterIfv.getSelectedData().startCityResult == null) {
            AppMethodBeat.o(238034);
            return null;
        }
        Integer[] cityIds = mFilterIfv.getSelectedData().startCityResult.getCityIds();
        if (cityIds != null) {
            asList = Arrays.asList(cityIds);
        } else {
            asList = null;
        }
        AppMethodBeat.o(238034);
        return asList;
    }

    /**
     * Same null cases and array-backed list as getStarts, read from the end city result instead.
     */
    @Override
    public List<Integer> getEnds() {
        List<Integer> asList;
        AppMethodBeat.i(238035);
        if (mFilterIfv == null || mFilterIfv.getSelectedData() == null || mFilterIfv.getSelectedData().endCityResult == null) {
            AppMethodBeat.o(238035);
            return null;
        }
        Integer[] cityIds = mFilterIfv.getSelectedData().endCityResult.getCityIds();
        if (cityIds != null) {
            asList = Arrays.asList(cityIds);
        } else {
            asList = null;
        }
        AppMethodBeat.o(238035);
        return asList;
    }

    /**
     * Reads straight through the selected data with no null guard, so it needs initView to have
     * run and a truck type result to be present.
     */
    @Override
    public List<Integer> getTruckTypes() {
        AppMethodBeat.i(238036);
        List<Integer> oldTruckTypeList = mFilterIfv.getSelectedData().truckTypeResult.oldTruckTypeList;
        AppMethodBeat.o(238036);
        return oldTruckTypeList;
    }

    /**
     * Same precondition as getTruckTypes: the selected data and its truck length result must
     * exist.
     */
    @Override
    public TruckLength getTruckLengths() {
        AppMethodBeat.i(238037);
        TruckLength oldTruckLength = mFilterIfv.getSelectedData().truckLengthResult.getOldTruckLength();
        AppMethodBeat.o(238037);
        return oldTruckLength;
    }

    /**
     * Returns the raw sort value from the sort result, with the same precondition as the other
     * unguarded getters.
     */
    @Override
    public String getOrderMethod() {
        AppMethodBeat.i(238038);
        String sortValue = mFilterIfv.getSelectedData().sortResult.sortValue;
        AppMethodBeat.o(238038);
        return sortValue;
    }

    /**
     * Always null, so callers get no transport distance condition from this filter.
     */
    @Override
    public List<String> getTransportDistances() {
        return null;
    }

    /**
     * Returns the use car type from the use car type result, with no null guard on the selected
     * data.
     */
    @Override
    public int getTruckLoadStyle() {
        AppMethodBeat.i(238039);
        int oldUseCarType = mFilterIfv.getSelectedData().useCarTypeResult.oldUseCarType;
        AppMethodBeat.o(238039);
        return oldUseCarType;
    }

    /**
     * Returns "-1" when no search-only entries are selected, and also when the list lacks the
     * MYB_UNIQ key; other entries are ignored, so a list holding only some other key still yields
     * "-1".
     */
    @Override
    public String getCargoTags() {
        AppMethodBeat.i(238040);
        if (mFilterIfv == null || mFilterIfv.getSelectedData() == null || mFilterIfv.getSelectedData().searchOnlyResult == null || CollectionUtil.isEmpty(mFilterIfv.getSelectedData().searchOnlyResult.searchOnlyList)) {
            AppMethodBeat.o(238040);
            return "-1";
        }
        String uniq = "-1";
        if (mFilterIfv.getSelectedData().searchOnlyResult.searchOnlyList.contains(FilterDataHelper.MYB_UNIQ.key)) {
            uniq = FilterDataHelper.MYB_UNIQ.key;
        }
        AppMethodBeat.o(238040);
        return uniq;
    }

    /**
     * Returns "-1" only when the filter or its selection is missing; otherwise the load time
     * result supplies the string.
     */
    @Override
    public String getLoadingTime() {
        AppMethodBeat.i(238041);
        if (mFilterIfv == null || mFilterIfv.getSelectedData() == null) {
            AppMethodBeat.o(238041);
            return "-1";
        }
        String oldLoadTimeForList = mFilterIfv.getSelectedData().loadTimeResult.getOldLoadTimeForList();
        AppMethodBeat.o(238041);
        return oldLoadTimeForList;
    }

    /**
     * Same "-1" fallback as getLoadingTime, read from the cargo type result.
     */
    @Override
    public String getCargoTypes() {
        AppMethodBeat.i(238042);
        if (mFilterIfv == null || mFilterIfv.getSelectedData() == null) {
            AppMethodBeat.o(238042);
            return "-1";
        }
        String oldCargoTypeForList = mFilterIfv.getSelectedData().cargoTypeResult.getOldCargoTypeForList();
        AppMethodBeat.o(238042);
        return oldCargoTypeForList;
    }

    /**
     * Same "-1" fallback, read from the cargo weight result.
     */
    @Override
    public String getCargoWeight() {
        AppMethodBeat.i(238043);
        if (mFilterIfv == null || mFilterIfv.getSelectedData() == null) {
            AppMethodBeat.o(238043);
            return "-1";
        }
        String oldCargoWeightForList = mFilterIfv.getSelectedData().cargoWeightResult.getOldCargoWeightForList();
        AppMethodBeat.o(238043);
        return oldCargoWeightForList;
    }

    /**
     * Same "-1" fallback, read from the cargo volume result; onExtraFilterResult reads this value
     * directly rather than through this getter.
     */
    @Override
    public String getCargoVolume() {
        AppMethodBeat.i(238044);
        if (mFilterIfv == null || mFilterIfv.getSelectedData() == null) {
            AppMethodBeat.o(238044);
            return "-1";
        }
        String oldCargoVolumeForList = mFilterIfv.getSelectedData().cargoVolumeResult.getOldCargoVolumeForList();
        AppMethodBeat.o(238044);
        return oldCargoVolumeForList;
    }

    /**
     * Empty body, so search results delivered to this view are ignored here.
     */
    @Override
    public void onGetResult(boolean isLoadMore, Object o) {

    }

    public CargoFilterForFindGoods.Observer getCargoFilterObserver() {
        return mFilterObserver;
    }

    /**
     * Setting a non-null observer switches OnDataChanged from the presenter refresh path to the
     * per-change-type observer callbacks.
     */
    public void setFilterObserver(CargoFilterForFindGoods.Observer observer) {
        this.mFilterObserver = observer;
    }

    /**
     * Returns -1 unless the start distance string is non-empty, in which case it is parsed as an
     * int, for example "50" gives 50; a non-numeric string makes Integer.valueOf throw
     * NumberFormatException.
     */
    @Override
    public int getLoadingDistance() {
        AppMethodBeat.i(238045);
        int loadingDistance = -1;
        if (mFilterIfv.getSelectedData() != null && !TextUtils.isEmpty(mFilterIfv.getSelectedData().startCityResult.getDistance())) {
            loadingDistance = Integer.valueOf(mFilterIfv.getSelectedData().startCityResult.getDistance()).intValue();
        }
        AppMethodBeat.o(238045);
        return loadingDistance;
    }

    /**
     * Empty body, so tag updates pushed here have no effect on the filter.
     */
    @Override
    public void updateFilterCargoTags(List<AttributeBean<Integer, String>> list) {

    }

    /**
     * Builds a new ListParam on each call, holding the filter's current selection.
     */
    @Override
    public ListParam getSelectedData() {
        AppMethodBeat.i(238046);
        ListParam listParam = new ListParam();
        listParam.filterSelectedData = mFilterIfv.getSelectedData();
        AppMethodBeat.o(238046);
        return listParam;
    }

    @Override
    public void OnDataChanged(int changeType, Map<String, String> map) {
        AppMethodBeat.i(238047);
        // A null observer means the presenter refresh path; any set observer takes the
        // per-change-type path.
        if (mFilterObserver == null) {
            onNewChanged(changeType, map);
        } else {
            onOldChanged(changeType, map);
        }
        AppMethodBeat.o(238047);
    }

    /**
     * Turns off voice search on a FindGoodsContract presenter before dispatching. Change type 1
     * goes to the start handler, 2 to end, 3 to sort, 4 to the extra conditions and 5 to
     * start-and-end; any other value only clears the voice flag.
     */
    private void onOldChanged(int changeType, Map<String, String> map) {
        AppMethodBeat.i(238048);
        if (mPresenter instanceof FindGoodsContract.Presenter) {
            ((FindGoodsContract.Presenter) mPresenter).setVoiceSearch(false);
        }
        if (changeType == 2) {
            endFilter();
        } else if (changeType == 1) {
            startFilter();
        } else if (changeType == 3) {
            onSortChanged();
        } else if (changeType == 4) {
            onExtraFilterResult();
        } else if (changeType == 5) {
            onStartAndEndChanged();
        }
        AppMethodBeat.o(238048);
    }

    /**
     * Ignores both changeType and map and always passes 1 to onListParamChanged, so every kind of
     * filter change triggers the same refresh.
     */
    private void onNewChanged(int changeType, Map<String, String> map) {
        AppMethodBeat.i(238049);
        if (mPresenter != null && mPresenter instanceof ISearchListPresenter) {
            ((ISearchListPresenter) mPresenter).onListParamChanged(1);
        }
        AppMethodBeat.o(238049);
    }

    /**
     * Skips the call when there is no selection or observer, or when the city id is -1 and the
     * distance is null. A null distance is sent as -1, so city 3 with no distance gives
     * onStartChange(-1, 3).
     */
    private void startFilter() {
        AppMethodBeat.i(238050);
        if (mFilterIfv.getSelectedData() == null || mFilterObserver == null) {
            AppMethodBeat.o(238050);
            return;
        }
        int cityId = mFilterIfv.getSelectedData().startCityResult.getCityId();
        String distance = mFilterIfv.getSelectedData().startCityResult.getDistance();
        if (cityId == -1 && distance == null) {
            AppMethodBeat.o(238050);
            return;
        }
        mFilterObserver.onStartChange(distance == null ? -1 : Integer.valueOf(distance), cityId);
        AppMethodBeat.o(238050);
    }

    protected void endFilter() {
        AppMethodBeat.i(238051);
        if (mFilterIfv.getSelectedData() == null || mFilterObserver == null) {
            AppMethodBeat.o(238051);
        } else {
            // Passes the end result's distances and city ids unchanged, including any nulls they
            // hold.
            mFilterObserver.onEndChange(mFilterIfv.getSelectedData().endCityResult.getDistances(), mFilterIfv.getSelectedData().endCityResult.getCityIds());
            AppMethodBeat.o(238051);
        }
    }

    protected void onStartAndEndChanged() {
        AppMethodBeat.i(238052);
        // Notifies only when both the start and end place lists are non-empty, then sends both
        // city id arrays wrapped as lists.
        if (mFilterIfv == null || mFilterIfv.getSelectedData() == null || CollectionUtil.isEmpty(this.mFilterIfv.getSelectedData().startCityResult.getPlaces()) || CollectionUtil.isEmpty(this.mFilterIfv.getSelectedData().endCityResult.getPlaces())) {
            AppMethodBeat.o(238052);
        } else {
            mFilterObserver.onStartEndChange(Arrays.asList(mFilterIfv.getSelectedData().startCityResult.getCityIds()), Arrays.asList(mFilterIfv.getSelectedData().endCityResult.getCityIds()));
            AppMethodBeat.o(238052);
        }
    }

    private void onSortChanged() {
        AppMethodBeat.i(238053);
        // An empty or null sort value is not forwarded, so clearing the sort sends no observer
        // call.
        if (mFilterObserver == null || this.mFilterIfv == null || this.mFilterIfv.getSelectedData() == null || TextUtils.isEmpty(this.mFilterIfv.getSelectedData().sortResult.sortValue)) {
            AppMethodBeat.o(238053);
        } else {
            mFilterObserver.onOrderMethodChange(this.mFilterIfv.getSelectedData().sortResult.sortValue);
            AppMethodBeat.o(238053);
        }
    }

    /**
     * Collects the extra conditions through this class's getters, so each value gets that getter's
     * "-1" fallback. Cargo volume goes only in the map under the "cargoColume" key, and truck
     * types come from the list-form value rather than getTruckTypes.
     */
    private void onExtraFilterResult() {
        AppMethodBeat.i(238054);
        if (mFilterObserver != null && mFilterIfv.getSelectedData() != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("cargoColume", mFilterIfv.getSelectedData().cargoVolumeResult.getOldCargoVolumeForList());
            mFilterObserver.onConditionSetChange(getTruckLengths(), getTruckLoadStyle(), getCargoTags(), getLoadingTime(), getCargoTypes(), getCargoWeight(), hashMap, mFilterIfv.getSelectedData().truckTypeResult.getOldTruckTypeForList());
            AppMethodBeat.o(238054);
            return;
        }
        AppMethodBeat.o(238054);
    }
}
