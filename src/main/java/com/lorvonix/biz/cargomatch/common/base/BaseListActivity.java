/*
 * Base activity for cargo search list screens that turns the user's current filter selection into
 * the values a list presenter needs. initViews reads the page name and the subclass's filter view,
 * registers this activity as that view's change listener, and then creates and binds the
 * presenter, so getFilterView runs before initFragmentAndPresenter. Each getter converts one part
 * of the selection, falling back to 0, -1, "-1" or "DEFAULT" when nothing is chosen. On a filter
 * change, OnDataChanged scrolls the first fragment to the top, then either asks the
 * ISearchListPresenter to reload (no Observer set) or sends the change to the Observer by change
 * code.
 */
package com.lorvonix.biz.cargomatch.common.base;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.common.list.list.CargoFilterForFindGoods;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsContract;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListView;
import com.mb.cargomatch.common.utils.ListConvertHelper;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Des 找货页，找车页
 */
public abstract class BaseListActivity extends BaseCargoMatchActivity implements ISearchListView, DataChangeListener, CargoFilterForFindGoods {
    protected static String PARAMS_URI = "paramaters_uri";
    protected String mPageName;
    /**
     * Held weakly, so get() can return null; the methods below check it before casting.
     */
    public WeakReference<BaseListContract.Presenter> mCurrentPresenterRef;
    protected IFilterView mFilterIfv;
    /**
     * Set only through setFilterObserver; whether it is null decides which path OnDataChanged
     * takes.
     */
    private Observer mFilterObserver;

    @Override
    public void initViews() {
        mPageName = getPageName();

        // getFilterView must not return null, because the listener is set on it right away and
        // most getters assume it exists afterwards.
        mFilterIfv = getFilterView();
        mFilterIfv.setDataChangeListener(this);
        loadFragment();
    }

    protected void loadFragment() {
        // A presenter that is a FindGoodsContract.Presenter binds this activity as its filter;
        // otherwise an ISearchListPresenter binds it as its view. Only the first matching branch
        // runs, and a presenter of neither type is kept but not bound.
        mCurrentPresenterRef = new WeakReference<BaseListContract.Presenter>(initFragmentAndPresenter());
        if (mCurrentPresenterRef.get() != null && mCurrentPresenterRef.get() instanceof FindGoodsContract.Presenter) {
            ((FindGoodsContract.Presenter) mCurrentPresenterRef.get()).getFilterObserver().bindFilter(this);
        } else if (mCurrentPresenterRef.get() != null && mCurrentPresenterRef.get() instanceof ISearchListPresenter) {
            ((ISearchListPresenter) mCurrentPresenterRef.get()).bindSearchListView(this);
        }
    }

    @Override
    public String getTrackPageName() {
        return getPageName();
    }

    @Override
    public List<Integer> getStarts() {
        // When no start place is selected, a new one-element list holding 0 is returned instead of
        // an empty list.
        if (mFilterIfv == null || mFilterIfv.getSelectedData() == null || mFilterIfv.getSelectedData().startCityResult == null
                || CollectionUtil.isEmpty(mFilterIfv.getSelectedData().startCityResult.places)) {
            return new ArrayList<>(Arrays.asList(0));
        } else {
            return ListConvertHelper.INSTANCE.convertPlaces2IntCodes(mFilterIfv.getSelectedData().startCityResult.places);
        }
    }

    @Override
    public List<Integer> getEnds() {
        if (mFilterIfv == null || mFilterIfv.getSelectedData() == null || mFilterIfv.getSelectedData().endCityResult == null
                || CollectionUtil.isEmpty(mFilterIfv.getSelectedData().endCityResult.places)) {
            return new ArrayList<>(Arrays.asList(0));
        } else {
            return ListConvertHelper.INSTANCE.convertPlaces2IntCodes(mFilterIfv.getSelectedData().endCityResult.places);
        }
    }

    @Override
    public List<Integer> getTruckTypes() {
        // Unlike getStarts, there is no empty-list check here: any non-null truckTypeResult is
        // converted as is, and only a missing one yields the list [-1].
        if (mFilterIfv == null || mFilterIfv.getSelectedData() == null || mFilterIfv.getSelectedData().truckTypeResult == null) {
            return new ArrayList<>(Arrays.asList(-1));
        } else {
            return ListConvertHelper.INSTANCE.convertString2Int(mFilterIfv.getSelectedData().truckTypeResult.truckTypeList);
        }
    }

    @Override
    public TruckLength getTruckLengths() {

        if (mFilterIfv == null || mFilterIfv.getSelectedData() == null || mFilterIfv.getSelectedData().truckLengthResult == null ||
                CollectionUtil.isEmpty(mFilterIfv.getSelectedData().truckLengthResult.truckLengthList)) {
            // Returns null rather than an empty TruckLength; onOldChanged and onConditionSetChange
            // callers receive that null as is.
            return null;
        } else {
            TruckLength.Builder builder = new TruckLength.Builder();

            for (String l : mFilterIfv.getSelectedData().truckLengthResult.truckLengthList) {

                // Each selected length string is parsed as a float, e.g. "4.2" becomes 4.2f; a
                // non-numeric entry throws NumberFormatException.
                builder.add(new TruckLengthOptValue(Float.valueOf(l)));
            }
            return builder.build();
        }

    }

    @Override
    public String getOrderMethod() {
        if (mFilterIfv == null || mFilterIfv.getSelectedData() == null || mFilterIfv.getSelectedData().sortResult == null) {
            // Used when no sort has been chosen; otherwise the selected sortValue is returned
            // unchanged, even if it is empty.
            return "DEFAULT";
        } else {
            return mFilterIfv.getSelectedData().sortResult.sortValue;
        }
    }

    @Override
    public int getTruckLoadStyle() {
        if (mFilterIfv == null || mFilterIfv.getSelectedData() == null || mFilterIfv.getSelectedData().useCarTypeResult == null ||
                CollectionUtil.isEmpty(mFilterIfv.getSelectedData().useCarTypeResult.useCarType)) {
            return -1;
        } else {
            // Only the first selected load style counts, e.g. ["2","3"] gives 2; a non-numeric
            // string throws NumberFormatException.
            return Integer.valueOf(mFilterIfv.getSelectedData().useCarTypeResult.useCarType.get(0));
        }
    }

    @Override
    public String getCargoTags() {
        if (mFilterIfv == null || mFilterIfv.getSelectedData() == null || mFilterIfv.getSelectedData().searchOnlyResult == null ||
                CollectionUtil.isEmpty(mFilterIfv.getSelectedData().searchOnlyResult.searchOnlyList)) {
            return "-1";
        } else {
            // Only the MYB_UNIQ key is passed through; any other selected tags give "-1".
            if (mFilterIfv.getSelectedData().searchOnlyResult.searchOnlyList.contains(FilterDataHelper.MYB_UNIQ.key)) {
                return FilterDataHelper.MYB_UNIQ.key;
            } else {
                return "-1";
            }
        }
    }

    @Override
    public String getLoadingTime() {
        if (mFilterIfv == null || mFilterIfv.getSelectedData() == null || mFilterIfv.getSelectedData().loadTimeResult == null) {
            return "-1";
        } else {
            return mFilterIfv.getSelectedData().loadTimeResult.getLoadTimeStr();
        }
    }

    @Override
    public String getCargoTypes() {
        if (mFilterIfv == null || mFilterIfv.getSelectedData() == null || mFilterIfv.getSelectedData().cargoTypeResult == null) {
            return "-1";
        } else {
            return mFilterIfv.getSelectedData().cargoTypeResult.getCargoTypeStr();
        }
    }

    @Override
    public String getCargoWeight() {
        if (mFilterIfv == null || mFilterIfv.getSelectedData() == null || mFilterIfv.getSelectedData().cargoWeightResult == null) {
            return "-1";
        } else {
            return mFilterIfv.getSelectedData().cargoWeightResult.getCargoWeightStr();
        }
    }

    @Override
    public String getCargoVolume() {
        // Volume is not read from the filter; this method returns "-1" every time.
        return "-1";
    }

    @Override
    public Observer getFilterObserver() {
        return mFilterObserver;
    }

    @Override
    public void setFilterObserver(Observer observer) {
        mFilterObserver = observer;
    }

    @Override
    public int getLoadingDistance() {
        // Unlike the other getters, mFilterIfv is not null-checked here. An empty distance gives
        // -1, and "50" gives 50.
        if (mFilterIfv.getSelectedData() == null || mFilterIfv.getSelectedData().startCityResult == null ||
                TextUtils.isEmpty(mFilterIfv.getSelectedData().startCityResult.getDistance())) {
            return -1;
        } else {
            return Integer.valueOf(mFilterIfv.getSelectedData().startCityResult.getDistance());
        }
    }

    @Override
    public void OnDataChanged(int code, Map<String, String> map) {
        // The first fragment is scrolled to the top before the new filter is applied, so refreshed
        // results are shown from the top.
        if (CollectionUtil.isNotEmpty(getSupportFragmentManager().getFragments()) &&
                getSupportFragmentManager().getFragments().get(0) instanceof ViewGoodsFragment) {
            ((ViewGoodsFragment) getSupportFragmentManager().getFragments().get(0)).scrollToTopWithoutAnim();
        }
        if (mFilterObserver == null) {
            onNewChanged(code, map);
        } else {
            onOldChanged(code, map);
        }
    }

    private void onOldChanged(int code, Map<String, String> map) {
        // Any filter change clears the presenter's voice-search flag before the change is
        // dispatched.
        if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null && mCurrentPresenterRef.get() instanceof FindGoodsContract.Presenter) {
            ((FindGoodsContract.Presenter) mCurrentPresenterRef.get()).setVoiceSearch(false);
        }
        // 1: start, 2: end, 3: sort, 4: extra filters, 5: start and end, 6: truck options
        if (code == 2) {
            endFilter();
        } else if (code == 1) {
            startFilter();
        } else if (code == 3) {
            onSortChanged();
        } else if (code == 4) {
            onExtraFilterResult();
        } else if (code == 5) {
            onStartAndEndChanged();
        } else if (code == 6) {
            // Code 6 rebuilds the selected lengths as TruckLengthOpt values. When no length is
            // chosen, an empty list is sent instead of null.
            TruckLength truckLengths = getTruckLengths();
            List<TruckLengthOpt> list = new ArrayList<>();
            if (truckLengths != null && CollectionUtil.isNotEmpty(truckLengths.getPoints())) {
                for (float f : truckLengths.getPoints()) {
                    list.add(new TruckLengthOptValue(f));
                }
            }

            // The presenter receives the current start codes, end codes and truck types along with
            // the lengths.
            if (mCurrentPresenterRef.get() != null && mCurrentPresenterRef.get() instanceof FindGoodsContract.Presenter) {
                ((FindGoodsContract.Presenter) mCurrentPresenterRef.get()).optionsChange(getStarts(), getEnds(), list, getTruckTypes());
            }
        }
    }

    protected void onNewChanged(int code, Map<String, String> map) {
        // The presenter is cast without a type check, so on this path it must be an
        // ISearchListPresenter.
        if (mCurrentPresenterRef.get() == null) { return; }

        ((ISearchListPresenter) mCurrentPresenterRef.get()).onListParamChanged(1);
    }

    private void startFilter() {
        if (mFilterIfv == null || mFilterIfv.getSelectedData() == null || mFilterObserver == null) {
            return;
        }
        int cityId = mFilterIfv.getSelectedData().startCityResult.getCityId();
        int distance = getLoadingDistance();
        // Notification is skipped only when both values are -1. For example, city -1 with distance
        // 50 still calls onStartChange.
        if (cityId == -1 && distance == -1) {
            return;
        }
        mFilterObserver.onStartChange(distance, cityId);
    }

    protected void endFilter() {
        if (mFilterIfv.getSelectedData() == null || mFilterObserver == null) {
            return;
        }
        // Passes the selected end distances and city ids to the Observer; the parsing is left to
        // the end-city result.
        mFilterObserver.onEndChange(mFilterIfv.getSelectedData().endCityResult.getDistances(), mFilterIfv.getSelectedData().endCityResult.getCityIds());
    }

    protected void onStartAndEndChanged() {
        // Both the start places and the end places must be non-empty, otherwise no combined change
        // is sent.
        if (mFilterIfv == null || mFilterIfv.getSelectedData() == null ||
                CollectionUtil.isEmpty(mFilterIfv.getSelectedData().startCityResult.getPlaces()) ||
                CollectionUtil.isEmpty(mFilterIfv.getSelectedData().endCityResult.getPlaces())) {
            return;
        }
        mFilterObserver.onStartEndChange(Arrays.asList(mFilterIfv.getSelectedData().startCityResult.getCityIds()), Arrays.asList(mFilterIfv.getSelectedData().endCityResult.getCityIds()));
    }

    private void onSortChanged() {
        // An empty sort value is not forwarded, so the Observer keeps its previous order method.
        if (mFilterObserver == null || mFilterIfv == null || mFilterIfv.getSelectedData() == null ||
                TextUtils.isEmpty(mFilterIfv.getSelectedData().sortResult.sortValue)) {
            return;
        }
        mFilterObserver.onOrderMethodChange(mFilterIfv.getSelectedData().sortResult.sortValue);
    }

    private void onExtraFilterResult() {
        if (mFilterObserver == null || mFilterIfv.getSelectedData() == null) {
            return;
        }
        // A new empty map is passed on every call; nothing in this class fills it.
        HashMap<String, String> filterMap = new HashMap<>();
        // All values go through the getters above, so unselected filters arrive as their fallback
        // values, e.g. "-1" for loading time.
        mFilterObserver.onConditionSetChange(getTruckLengths(), getTruckLoadStyle(), getCargoTags(),
                getLoadingTime(), getCargoTypes(),
                getCargoWeight(), filterMap,
                (mFilterIfv == null || mFilterIfv.getSelectedData() == null || mFilterIfv.getSelectedData().truckTypeResult == null) ? null : mFilterIfv.getSelectedData().truckTypeResult.getTruckTypeForList());
    }


    @Override
    public ListParam getSelectedData() {
        ListParam listparam = new ListParam();
        // Builds a new ListParam on each call that wraps the filter view's current selection;
        // nothing is cached.
        listparam.filterSelectedData = mFilterIfv.getSelectedData();
        return listparam;
    }

    protected Uri getInputParamUri() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras or a missing or empty string both lead to Uri.parse(""), which has no
        // query, so lookups such as the title return null.
        String paramStr = bundle == null ? null : bundle.getString(PARAMS_URI);
        if (TextUtils.isEmpty(paramStr)) {
            paramStr = "";
        }
        return Uri.parse(paramStr);
    }

    /**
     * Subclass hook called first in initViews; the returned view supplies every selection read in
     * this class.
     */
    protected abstract IFilterView getFilterView();

    @Override
    public List<String> getTransportDistances() {
        // No transport distances are provided here; callers get null.
        return null;
    }

    @Override
    public String getPageAlias() {
        return getPageName();
    }

    /**
     * Subclass hook that names the page; the same value is returned for tracking and for the page
     * alias.
     */
    protected abstract String getPageName();

    public String getPageTitle(String title) {
        // A title query parameter in the launch URI overrides the default, e.g. "...?title=Foo"
        // gives "Foo"; without it, the passed title is returned.
        String pageTitle = getInputParamUri().getQueryParameter("title");
        if (!TextUtils.isEmpty(pageTitle)) {
            title = pageTitle;
        }
        return title;
    }

    /**
     * Empty here; subclasses that need the result must override it.
     */
    @Override
    public void onGetResult(boolean isEffect, Object action) {

    }

    /**
     * Empty here; cargo tag updates are ignored unless a subclass overrides this.
     */
    @Override
    public void updateFilterCargoTags(List<AttributeBean<Integer, String>> list) {

    }

    /**
     * Subclass hook called from loadFragment after the filter listener is set. It must create the
     * fragment and return its presenter, which is then bound by type.
     */
    protected abstract BaseListContract.Presenter initFragmentAndPresenter();
}
