/*
 * Base activity for filtered cargo lists. It owns a filter view, turns that view's selection into
 * query values for the list, and passes filter changes on to a presenter. initViews gets the page
 * name and the filter view, registers itself as the change listener, and then loads the fragment
 * and presenter unless lazy loading is on. A FindGoodsContract presenter binds this activity as
 * its filter and may set an observer. When an observer is set, changes go through per-action
 * observer callbacks; otherwise an ISearchListPresenter is asked to reload. When nothing is
 * selected, the getters fall back to defaults such as [0], -1, "-1" or "DEFAULT".
 */
package com.mb.cargomatch.common.base.ui;

import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListView;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilterForFindGoods;
import com.mb.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.mb.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsContract;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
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

public abstract class BaseListActivity extends BaseCargoMatchActivity implements ISearchListView, CargoFilterForFindGoods, DataChangeListener {


    /**
     * Set through setFilterObserver, and whether it is null decides between the observer path and
     * the presenter reload path in OnDataChanged.
     */
    private CargoFilterForFindGoods.Observer mFilterObserver;
    /**
     * Held weakly, and the presenter uses below check get() against null before casting.
     */
    public WeakReference<BaseListContract.Presenter> mCurrentPresenterRef;
    public IFilterView mFilterIfv;

    protected String mPageName;

    /**
     * Intent extra key under which callers pass a URI string of input parameters; it is read by
     * getInputParamUri.
     */
    protected static String PARAMS_URI = "paramaters_uri";

    @Override
    public void initViews() {
        // 获取页面名字默认为追溯名字
        mPageName = getPageName();
        // getFilterView must not return null, because the change listener is set on it straight
        // away.
        mFilterIfv = getFilterView();
        mFilterIfv.setDataChangeListener(this);
        // 非懒加载时直接加载列表
        if (!isLazyLoad()) {
            // With lazy loading, mCurrentPresenterRef stays null until a subclass calls
            // loadFragment itself.
            loadFragment();
        }
    }

    protected void loadFragment() {
        // 获取对应的fragment和presenter
        mCurrentPresenterRef = new WeakReference<>(initFragmentAndPresenter());
        // FindGoodsContract presenters are checked first, so a presenter implementing both
        // interfaces is bound only as a filter, never as a search list view.
        if (mCurrentPresenterRef.get() != null && mCurrentPresenterRef.get() instanceof FindGoodsContract.Presenter) {
            ((FindGoodsContract.Presenter) mCurrentPresenterRef.get()).getFilterObserver().bindFilter(this);
        } else if (mCurrentPresenterRef.get() != null && mCurrentPresenterRef.get() instanceof ISearchListPresenter) {
            ((ISearchListPresenter) mCurrentPresenterRef.get()).bindSearchListView(this);
        }
    }

    protected abstract IFilterView getFilterView();

    /**
     * Activity获取对应的货源Fragment和Presenter,没有返回null
     *
     * @return BaseListContract.Presenter
     */
    protected abstract BaseListContract.Presenter initFragmentAndPresenter();

    /**
     * 获取页面名字
     *
     * @return 页面名字
     */
    protected abstract String getPageName();

    @Override
    public String getTrackPageName() {
        return getPageName();
    }

    @Override
    public List<Integer> getStarts() {
        // 默认全国
        return mFilterIfv != null && mFilterIfv.getSelectedData() != null && mFilterIfv.getSelectedData().startCityResult != null &&
                !CollectionUtil.isEmpty(mFilterIfv.getSelectedData().startCityResult.places) ?
                ListConvertHelper.INSTANCE.convertPlaces2IntCodes(mFilterIfv.getSelectedData().startCityResult.places) :
                new ArrayList<Integer>(Arrays.asList(0));
    }

    @Override
    public List<Integer> getEnds() {
        // 含义与起点同
        return mFilterIfv != null && mFilterIfv.getSelectedData() != null && mFilterIfv.getSelectedData().endCityResult != null &&
                !CollectionUtil.isEmpty(mFilterIfv.getSelectedData().endCityResult.places) ?
                ListConvertHelper.INSTANCE.convertPlaces2IntCodes(mFilterIfv.getSelectedData().endCityResult.places) :
                new ArrayList<Integer>(Arrays.asList(0));
    }

    @Override
    public List<Integer> getTruckTypes() {
        // Unlike the start and end getters, an empty truck type list is converted as is, and [-1]
        // is returned only when the result object itself is missing.
        return mFilterIfv != null && mFilterIfv.getSelectedData() != null && mFilterIfv.getSelectedData().truckTypeResult != null ?
                ListConvertHelper.INSTANCE.convertString2Int(mFilterIfv.getSelectedData().truckTypeResult.truckTypeList) :
                new ArrayList<Integer>(Arrays.asList(-1));
    }

    @Override
    public TruckLength getTruckLengths() {
        // Returns null rather than an empty TruckLength when nothing is selected.
        if (mFilterIfv == null || mFilterIfv.getSelectedData() == null || mFilterIfv.getSelectedData().truckLengthResult == null ||
                CollectionUtil.isEmpty(mFilterIfv.getSelectedData().truckLengthResult.truckLengthList)) {
            return null;
        }
        TruckLength.Builder truckLengthBuilder = new TruckLength.Builder();
        for (String len : mFilterIfv.getSelectedData().truckLengthResult.truckLengthList) {
            // Each string is parsed with Float.valueOf, so "4.2" becomes 4.2f, and a non-numeric
            // entry throws NumberFormatException.
            truckLengthBuilder.add(new TruckLengthOptValue(Float.valueOf(len)));
        }
        return truckLengthBuilder.build();
    }

    @Override
    public String getOrderMethod() {
        // Falls back to "DEFAULT" only when there is no sort result; a present result passes its
        // sortValue through even if it is null.
        return mFilterIfv != null && mFilterIfv.getSelectedData() != null && mFilterIfv.getSelectedData().sortResult != null ?
                mFilterIfv.getSelectedData().sortResult.sortValue : "DEFAULT";
    }

    @Override
    public int getTruckLoadStyle() {
        // Only the first selected use-car type is used, parsed as an int, so a selection of ["2",
        // "3"] gives 2.
        return mFilterIfv != null && mFilterIfv.getSelectedData() != null && mFilterIfv.getSelectedData().useCarTypeResult != null &&
                !CollectionUtil.isEmpty(mFilterIfv.getSelectedData().useCarTypeResult.useCarType) ?
                Integer.valueOf(mFilterIfv.getSelectedData().useCarTypeResult.useCarType.get(0)) : -1;
    }

    @Override
    public String getCargoTypes() {
        return mFilterIfv != null && mFilterIfv.getSelectedData() != null && mFilterIfv.getSelectedData().cargoTypeResult != null ?
                mFilterIfv.getSelectedData().cargoTypeResult.getCargoTypeStr() : "-1";
    }

    @Override
    public void onGetResult(boolean cancels, Object o) {

    }

    @Override
    public String getCargoWeight() {
        return mFilterIfv != null && mFilterIfv.getSelectedData() != null && mFilterIfv.getSelectedData().cargoWeightResult != null ?
                mFilterIfv.getSelectedData().cargoWeightResult.getCargoWeightStr() : "-1";
    }

    @Override
    public List<String> getTransportDistances() {
        return null;
    }

    @Override
    public String getLoadingTime() {
        return mFilterIfv != null && mFilterIfv.getSelectedData() != null && mFilterIfv.getSelectedData().loadTimeResult != null ?
                mFilterIfv.getSelectedData().loadTimeResult.getLoadTimeStr() : "-1";
    }

    @Override
    public String getCargoTags() {
        // Yields the MYB_UNIQ key only when that key is among the selected search-only options;
        // any other selection gives "-1".
        return mFilterIfv != null && mFilterIfv.getSelectedData() != null && mFilterIfv.getSelectedData().searchOnlyResult != null &&
                !CollectionUtil.isEmpty(mFilterIfv.getSelectedData().searchOnlyResult.searchOnlyList) &&
                mFilterIfv.getSelectedData().searchOnlyResult.searchOnlyList.contains(FilterDataHelper.MYB_UNIQ.key) ?
                FilterDataHelper.MYB_UNIQ.key : "-1";
    }

    @Override
    public void updateFilterCargoTags(List<AttributeBean<Integer, String>> cargoAttributes) {

    }

    @Override
    public String getCargoProperty() {
        return null;
    }

    @Override
    public String getCargoVolume() {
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
        // The start distance string is parsed as an int; an empty or missing distance gives -1,
        // which startFilter pairs with a city id of -1 to mean no start selection.
        return mFilterIfv.getSelectedData() != null && mFilterIfv.getSelectedData().startCityResult != null &&
                !TextUtils.isEmpty(mFilterIfv.getSelectedData().startCityResult.getDistance()) ?
                Integer.valueOf(mFilterIfv.getSelectedData().startCityResult.getDistance()) : -1;
    }

    /**
     * Scrolls the list to the top first, but only when the first fragment held by the fragment
     * manager is a ViewGoodsFragment.
     */
    @Override
    public void OnDataChanged(int action, Map<String, String> params) {
        // 筛选条件变化后列表回到顶部
        if (CollectionUtil.isNotEmpty(getSupportFragmentManager().getFragments()) &&
                getSupportFragmentManager().getFragments().get(0) instanceof ViewGoodsFragment) {
            ((ViewGoodsFragment) getSupportFragmentManager().getFragments().get(0)).scrollToTopWithoutAnim();
        }

        // 根据旧版本Filter订阅者来区分
        if (mFilterObserver == null) {
            // No observer means the new path, where the presenter reloads from this activity's
            // getters instead of receiving per-action callbacks.
            onNewChanged(action, params);
        } else {
            onOldChanged(action, params);
        }
    }

    protected void onNewChanged(int action, Map<String, String> params) {
        // The presenter is cast to ISearchListPresenter without a type check, so on this path it
        // must implement that interface; action and params are not passed on.
        if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
            ((ISearchListPresenter) mCurrentPresenterRef.get()).onListParamChanged(1);
        }
    }

    private void onOldChanged(int action, Map<String, String> params) {
        // 重置语音搜索标记
        if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null && mCurrentPresenterRef.get() instanceof FindGoodsContract.Presenter) {
            ((FindGoodsContract.Presenter) mCurrentPresenterRef.get()).setVoiceSearch(false);
        }

        // Action codes: 1 start, 2 end, 3 sort, 4 extra conditions, 5 start and end together, 6
        // truck lengths; any other value only resets the voice search flag.
        if (action == 2) {
            // 由于结束地点的变化，所以需要同步对应的切换装卸货距离
            endFilter();
        } else if (action == 1) {
            startFilter();
        } else if (action == 3) {
            // 排序改变
            onSortChanged();
        } else if (action == 4) {
            // 扩展筛选
            onExtraFilterResult();
        } else if (action == 5) {
            onStartAndEndChanged();
        } else if (action == 6) {
            // 处理最新的车长数据
            TruckLength lengthVo = getTruckLengths();
            // layer上层dto list
            List<TruckLengthOpt> layerLen = new ArrayList<>();
            // 有可能选项未穿，长度为空
            if (lengthVo != null && CollectionUtil.isNotEmpty(lengthVo.getPoints())) {
                for (Float len : lengthVo.getPoints()) {
                    // The Float points from the builder are wrapped again as TruckLengthOptValue
                    // because optionsChange takes a list of TruckLengthOpt.
                    layerLen.add(new TruckLengthOptValue(len));
                }
            }
            if (mCurrentPresenterRef.get() != null && mCurrentPresenterRef.get() instanceof FindGoodsContract.Presenter) {
                ((FindGoodsContract.Presenter) mCurrentPresenterRef.get()).optionsChange(getStarts(), getEnds(), layerLen, getTruckTypes());
            }
        }
    }

    private void startFilter() {
        if (mFilterIfv != null && mFilterIfv.getSelectedData() != null && mFilterObserver != null) {
            // startCityResult is read without a null check, so selected data is expected to carry
            // a start result here.
            int startCode = mFilterIfv.getSelectedData().startCityResult.getCityId();
            int distance = getLoadingDistance();
            // Notification is skipped only when both values are -1; a city id of -1 with a
            // distance of 50 still notifies.
            if (startCode == -1 && distance == -1) {
                return;
            }
            mFilterObserver.onStartChange(distance, startCode);
        }
    }

    protected void endFilter() {
        if (mFilterIfv.getSelectedData() != null && mFilterObserver != null) {
            // Passes the end result's distances and city ids as they are, with no check for empty
            // selections.
            mFilterObserver.onEndChange(mFilterIfv.getSelectedData().endCityResult.getDistances(),
                    mFilterIfv.getSelectedData().endCityResult.getCityIds());
        }
    }

    protected void onStartAndEndChanged() {
        if (mFilterIfv != null && mFilterIfv.getSelectedData() != null &&
                !CollectionUtil.isEmpty(mFilterIfv.getSelectedData().startCityResult.getPlaces()) &&
                !CollectionUtil.isEmpty(mFilterIfv.getSelectedData().endCityResult.getPlaces())) {
            // Runs only when both start and end places are non-empty, and wraps each side's city
            // ids with Arrays.asList.
            mFilterObserver.onStartEndChange(Arrays.asList(mFilterIfv.getSelectedData().startCityResult.getCityIds()),
                    Arrays.asList(mFilterIfv.getSelectedData().endCityResult.getCityIds()));
        }
    }

    private void onSortChanged() {
        if (mFilterObserver != null && mFilterIfv != null && mFilterIfv.getSelectedData() != null &&
                !TextUtils.isEmpty(mFilterIfv.getSelectedData().sortResult.sortValue)) {
            mFilterObserver.onOrderMethodChange(mFilterIfv.getSelectedData().sortResult.sortValue);
        }
    }

    private void onExtraFilterResult() {
        if (mFilterObserver != null && mFilterIfv.getSelectedData() != null) {
            // Passed to the observer as an empty map, since no extra values are gathered here.
            HashMap<String, String> extValues = new HashMap<>();
            // Sends the full current condition set, built from the getters above, so each value
            // follows the same defaults, such as "-1" for an empty cargo type.
            mFilterObserver.onConditionSetChange(getTruckLengths(),
                    getTruckLoadStyle(),
                    getCargoTags(),
                    getLoadingTime(),
                    getCargoTypes(),
                    getCargoWeight(),
                    extValues,
                    mFilterIfv != null && mFilterIfv.getSelectedData() != null &&
                            mFilterIfv.getSelectedData().truckTypeResult != null ?
                            mFilterIfv.getSelectedData().truckTypeResult.getTruckTypeForList() : null);
        }
    }

    @Override
    public ListParam getSelectedData() {
        // Wraps the filter view's current selection in a new ListParam on every call.
        ListParam param = new ListParam();
        param.filterSelectedData = mFilterIfv.getSelectedData();
        return param;
    }

    /**
     * 通过URI传递采集参数
     */
    protected Uri getInputParamUri() {
        String uri = null;
        if (getIntent() != null && getIntent().getExtras() != null) {
            uri = getIntent().getExtras().getString(PARAMS_URI);
        }
        // A missing or empty extra parses "" instead of null, so callers always receive a Uri
        // object.
        return Uri.parse(TextUtils.isEmpty(uri) ? "" : uri);
    }

    /**
     * 埋点页面别名
     */
    @Override
    public String getPageAlias() {
        // Uses getPageName directly, the same value getTrackPageName returns.
        return getPageName();
    }

    /**
     * 通过URI动态传入Title
     */
    public String getPageTitle(String title) {
        String paramTitle = getInputParamUri().getQueryParameter("title");
        return TextUtils.isEmpty(paramTitle) ? title : paramTitle;
    }

    /**
     * 默认不懒加载
     */
    public boolean isLazyLoad() {
        return false;
    }
}
