/*
 * Runs a destination popup where the user picks either places or transport-distance options. The
 * constructor wires a place presenter/view pair and a distance presenter/view pair. When either
 * view reports a pick, the other picker is cleared, a PickResult carrying only that side's data
 * goes to the registered OnPickListener, and the popup hides. Until createContentView runs, pick
 * and add calls only fill the mOriginalPlaces and mOriginalDistance caches. createContentView then
 * sets isInitData and calls switchPickerType, which attaches the needed option views and replays
 * the cached selection. The picker type decides which option views and whether the tab row appear,
 * and onDismiss restores a consistent selection after a non-manual dismissal.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceMultiPickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.DistancePickerPresenter;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.PlaceMultiPickerNewPresenter;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.DistancePickerViewImpl;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.PlaceMultiPickerNewViewImpl;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargomatch.common.list.list.filter.FilterAttrBean;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.ArrayList;
import java.util.List;

public class DestinationMultiPickerHelper extends BasePickerHelper {
    /**
     * Tab indices double as indicator positions: switchTab multiplies them by indicatorWidth, so
     * the distance tab sits at offset 0 and the city tab one indicator width to the right.
     */
    private static final int INDEX_DISTANCE_FILTER = 0;
    private static final int INDEX_CITY_FILTER = 1;

    /**
     * 内容视图是否已初始化，初始化之前只缓存选中数据
     */
    private boolean isInitData;

    /**
     * Half the screen width, computed in createContentView; it stays 0 until the content view
     * exists.
     */
    private int indicatorWidth;
    private View mTabLayout;
    private TextView mTabDistance;
    private TextView mTabCity;
    private View mTabIndicator;
    private FrameLayout mOptionsContainer;
    private LayoutInflater mInflater;
    /**
     * Bound to the thread that builds the helper; showView posts to it so that scrollToTop runs
     * after the current message has finished.
     */
    private Handler mHandler = new Handler();

    private PlaceMultiPickerNewPresenter mPresenter;
    private PlaceMultiPickerNewViewImpl mViewImpl;

    /**
     * 运输距离
     */
    private DistancePickerPresenter<String> mDistancePresenter;
    private DistancePickerViewImpl<String> mDistanceViewImpl;

    /**
     * May stay null; every call site checks it before notifying.
     */
    private OnPickListener mOnPickListener;

    /**
     * Read by isShowCityPicker and isShowDistancePicker. It is stored even before initialisation
     * so that createContentView can apply it later.
     */
    private CityPickerType type;

    /**
     * Last tab applied by switchTab, or recorded directly by tryToSwitchTab when no indicator
     * exists; tryToSwitchTab compares against it to skip a redundant switch.
     */
    private int curTab = 0;

    private PlaceMultiPickerParams mPickerParams;

    /**
     * 缓存选中的运输距离数据
     */
    private List<String> mOriginalDistance = new ArrayList<>();

    /**
     * 缓存选中的地区数据
     */
    private List<Place> mOriginalPlaces = new ArrayList<>();

    public DestinationMultiPickerHelper(Context context,
                                        CityPickerType type,
                                        PlaceMultiPickerParams mPickerParams,
                                        Activity activity,
                                        String pageName) {
        super(context, activity, pageName);
        this.type = type;
        // The inflater is kept for createContentView, which inflates the popup layout with it
        // lazily.
        mInflater = LayoutInflater.from(context).cloneInContext(context);
        this.mPickerParams = mPickerParams;
        mPresenter = new PlaceMultiPickerNewPresenter(context, mPickerParams);
        mViewImpl = new PlaceMultiPickerNewViewImpl(context, mPresenter, mPickerParams, pageName);
        mPresenter.attach(mViewImpl);
        mViewImpl.setOnPickListener(new PlaceMultiPickerNewViewImpl.OnPickListener() {
            @Override
            public boolean onPick(List<Place> places) {
                // Place and distance results are exclusive, so picking cities first wipes any
                // distance selection, and the result carries null distances.
                clearDistancePicker();
                if (mOnPickListener != null) {
                    mOnPickListener.onPick(new PickResult(places, null));
                }
                hideView();
                return false;
            }
        });

        mDistancePresenter = new DistancePickerPresenter<>(context);
        mDistanceViewImpl = new DistancePickerViewImpl<>(context, pageName);
        // Distance options allow several selections at once; getSelectedDistances returns them as
        // a list of attribute keys.
        mDistanceViewImpl.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mDistancePresenter.attach(mDistanceViewImpl);
        // Distance options are loaded from configuration once, at construction; later
        // configuration changes are not picked up by this instance.
        mDistancePresenter.refreshSourceData(getTransportDistanceData());
        mDistanceViewImpl.setOnPickListener(new DistancePickerViewImpl.OnPickListener<String>() {
            @Override
            public void onPick(List<String> keys) {
                // Mirror of the place callback: cities are cleared and the PickResult carries null
                // places.
                clearCityPicker();
                if (mOnPickListener != null) {
                    mOnPickListener.onPick(new PickResult(null, keys));
                }
                hideView();
            }
        });
        // A tap on the distance view's background, outside its list, closes the popup.
        mDistanceViewImpl.getBackground().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                    }
                });
    }

    public PlaceMultiPickerNewViewImpl getViewImpl() {
        return mViewImpl;
    }

    public void setOnPickListener(OnPickListener listener) {
        this.mOnPickListener = listener;
    }

    public CityPickerType getPickerType() {
        return type;
    }

    /**
     * Converts each configured transport-distance AttributeBean into a FilterAttrBean whose attr
     * is the bean key and whose display text is its value. The source list is raw, so both fields
     * are cast to String.
     */
    private List<FilterAttrBean<String>> getTransportDistanceData() {
        List attributeBeans = PluginCargoConfiguration.transportDistanceApi()
                .attributeBeans();
        List<FilterAttrBean<String>> filters = new ArrayList<>();
        for (int index = 0; index < attributeBeans.size(); index++) {
            FilterAttrBean<String> filterAttrBean = new FilterAttrBean<>();
            AttributeBean temp = (AttributeBean) attributeBeans.get(index);
            filterAttrBean.setAttr((String) temp.key);
            filterAttrBean.setDisplayText((String) temp.val);
            // Only the entry whose key equals the TRANSPORT_DISTANCE_ALL key is given type 2;
            // every other entry keeps the FilterAttrBean default.
            if (((String) PluginCargoConfiguration.TRANSPORT_DISTANCE_ALL.key).equals(temp.key)) {
                filterAttrBean.setType(2);
            }
            filters.add(filterAttrBean);
        }

        return filters;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * 切换选择类型
     *
     * @param type 类型
     */
    public void switchPickerType(CityPickerType type) {
        this.type = type;
        // Before initialisation, the views and container are still null, so only the new type is
        // stored.
        if (!isInitData) {
            return;
        }
        // 添加城市数据过滤
        if (isShowCityPicker()) {
            // The indexOfChild check avoids adding a view that is already a child, since Android's
            // addView rejects a child that already has a parent.
            if (mOptionsContainer.indexOfChild(mViewImpl.getContentView()) == -1) {
                mOptionsContainer.addView(mViewImpl.getContentView());
            }
        } else {
            if (mOptionsContainer.indexOfChild(mViewImpl.getContentView()) != -1) {
                mOptionsContainer.removeView(mViewImpl.getContentView());
            }
            //不显示则清空数据
            clearCityPicker();
        }

        // 添加运输距离过滤
        if (isShowDistancePicker()) {
            if (mOptionsContainer.indexOfChild(mDistanceViewImpl.getContentView()) == -1) {
                mOptionsContainer.addView(mDistanceViewImpl.getContentView());
            }
        } else {
            if (mOptionsContainer.indexOfChild(mDistanceViewImpl.getContentView()) != -1) {
                mOptionsContainer.removeView(mDistanceViewImpl.getContentView());
            }
            // 不显示则清空数据
            clearDistancePicker();
        }
        // 全部显示时展示选城市和选距离tab, 否则隐藏tab直接显示对应选项
        if (type == CityPickerType.TYPE_SHOW_ALL) {
            mTabLayout.setVisibility(View.VISIBLE);
            if (CollectionUtil.isNotEmpty(mOriginalDistance)) {
                clearCityPicker();
                mDistancePresenter.pickDistance(mOriginalDistance);
                curTab = INDEX_DISTANCE_FILTER;
            } else {
                clearDistancePicker();
                mPresenter.pickPlace(mOriginalPlaces);
                curTab = INDEX_CITY_FILTER;
            }
        } else {
            // In single-picker mode the tab row is hidden; at most one of the two branches below
            // applies, so curTab ends on the only visible option view.
            mTabLayout.setVisibility(View.GONE);
            if (isShowCityPicker()) {
                mPresenter.pickPlace(mOriginalPlaces);
                curTab = INDEX_CITY_FILTER;
            }

            if (isShowDistancePicker()) {
                mDistancePresenter.pickDistance(mOriginalDistance);
                curTab = INDEX_DISTANCE_FILTER;
            }
        }
        // Applied directly rather than animated, so the indicator position, tab selection and view
        // visibility all match curTab at once.
        switchTab(curTab);
    }

    /**
     * Animates the indicator to tab × its current width over 200 ms and calls switchTab when the
     * animation ends, so curTab changes only then. Without an indicator, the content is not built
     * yet and the tab is only recorded.
     */
    private void tryToSwitchTab(final int tab) {
        if (tab == curTab) {
            return;
        }

        if (mTabIndicator == null) {
            curTab = tab;
        } else {
            int toValue = tab * mTabIndicator.getWidth();
            ViewCompat.animate(mTabIndicator)
                    .setDuration(200)
                    .translationX(toValue)
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {

                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            switchTab(tab);
                        }

                        @Override
                        public void onAnimationCancel(View view) {

                        }
                    })
                    .start();
        }
    }

    /**
     * Moves the indicator to tab × indicatorWidth, marks the matching tab as selected, and shows
     * only its option view. A value other than the two indices changes nothing but curTab.
     */
    private void switchTab(int tab) {
        switch (tab) {
            case INDEX_DISTANCE_FILTER: {
                ViewCompat.setTranslationX(mTabIndicator, tab * indicatorWidth);
                mTabDistance.setSelected(true);
                mTabCity.setSelected(false);
                if (mDistanceViewImpl != null) {
                    mDistanceViewImpl.getContentView().setVisibility(View.VISIBLE);
                }
                if (mViewImpl != null) {
                    mViewImpl.getContentView().setVisibility(View.GONE);
                }
                break;
            }
            case INDEX_CITY_FILTER: {
                ViewCompat.setTranslationX(mTabIndicator, tab * indicatorWidth);
                mTabDistance.setSelected(false);
                mTabCity.setSelected(true);
                if (mDistanceViewImpl != null) {
                    mDistanceViewImpl.getContentView().setVisibility(View.GONE);
                }
                if (mViewImpl != null) {
                    mViewImpl.getContentView().setVisibility(View.VISIBLE);
                }
                break;
            }
        }
        curTab = tab;
    }

    /**
     * 获取运输距离选中的数据
     */
    public List<String> getSelectedDistances() {
        // Before initialisation, the live cache list itself is returned, not a copy. Afterwards, a
        // hidden distance picker yields a fresh empty list.
        if (!isShowDistancePicker()) {
            return isInitData ? new ArrayList<String>() : mOriginalDistance;
        }
        return isInitData ? mDistanceViewImpl.getSelectedDistance() : mOriginalDistance;
    }

    /**
     * 获取城市选中的数据
     */
    public List<Place> getSelectedPlaces() {
        // Same rules as getSelectedDistances: the cache before initialisation, an empty list when
        // the city picker is hidden, and otherwise the view's current selection.
        if (!isShowCityPicker()) {
            return isInitData ? new ArrayList<Place>() : mOriginalPlaces;
        }
        return isInitData ? mViewImpl.getSelectedPlaces() : mOriginalPlaces;
    }

    /**
     * 清空运输距离选中数据
     */
    public void clearDistancePicker() {
        mDistanceViewImpl.clear();
    }

    /**
     * 清空城市选中的数据
     */
    public void clearCityPicker() {
        // Drops the presenter's original places first, then clears the view's selection and
        // refreshes its list, history and selected-chip views so that nothing stale stays on
        // screen.
        mPresenter.setOriginalPlaces(null);
        mViewImpl.clearSelectedPlaces();
        mViewImpl.resetPlaceList();
        mViewImpl.refreshHistory();
        mViewImpl.refreshSelectedViews();
    }

    /**
     * 选中运输距离的数据
     */
    public void pickDistance(List<String> filterAttr) {
        // Null or empty input is ignored, so this method cannot be used to clear the distance
        // selection; use clearDistancePicker instead.
        if (CollectionUtil.isEmpty(filterAttr)) {
            return;
        }

        // Both caches are cleared because distances and places are exclusive; only the distances
        // are then kept for replay by switchPickerType.
        mOriginalDistance.clear();
        mOriginalPlaces.clear();
        mOriginalDistance.addAll(filterAttr);
        if (!isInitData) {
            return;
        }

        if (!isShowDistancePicker()) {
            return;
        }

        clearCityPicker();
        mDistancePresenter.pickDistance(filterAttr);
        // Animated switch; it does nothing when the distance tab is already current.
        tryToSwitchTab(INDEX_DISTANCE_FILTER);
    }

    /**
     * 选中地区的数据
     *
     * @param placeId 地区ID
     */
    public void pickPlace(int placeId) {
        mOriginalPlaces.clear();
        mOriginalDistance.clear();
        // The place is resolved by id through PlaceManager and cached as returned.
        mOriginalPlaces.add(PlaceManager.getInstance(mContext).getPlace(placeId));
        if (!isInitData) {
            return;
        }
        if (!isShowCityPicker()) {
            return;
        }

        // The distance selection is cleared before the place is applied, keeping the two
        // selections exclusive once the views exist.
        clearDistancePicker();
        mPresenter.pickPlace(placeId);
        tryToSwitchTab(INDEX_CITY_FILTER);
    }


    /**
     * 选中当前地区
     *
     * @param place 地区
     */
    public void pickPlace(Place place) {
        mOriginalPlaces.clear();
        mOriginalDistance.clear();
        mOriginalPlaces.add(place);
        if (!isInitData) {
            return;
        }
        if (!isShowCityPicker()) {
            return;
        }

        clearDistancePicker();
        // Unlike the id overload, the given Place object is passed straight to the presenter.
        mPresenter.pickPlace(place);
        tryToSwitchTab(INDEX_CITY_FILTER);
    }

    /**
     * 选中选择多个地区数据
     *
     * @param places 地区列表
     */
    public void pickPlace(List<Place> places) {
        if (CollectionUtil.isEmpty(places)) {
            return;
        }

        // Guards against the caller passing the cache itself, for example a list obtained from
        // getSelectedPlaces before initialisation; clearing it first would empty the list before
        // addAll copies from it.
        if (mOriginalPlaces != places) {
            mOriginalPlaces.clear();
            mOriginalDistance.clear();
            mOriginalPlaces.addAll(places);
        }

        if (!isInitData) {
            return;
        }
        if (!isShowCityPicker()) {
            return;
        }
        clearDistancePicker();
        mPresenter.pickPlace(places);
        tryToSwitchTab(INDEX_CITY_FILTER);
    }

    /**
     * 添加选中地区，该方法的特点是，不会全部清空选中数据，只会向选中的数包含进用户选择数据。
     *
     * @param placeId 地区ID
     */
    public void addSelectedPlace(int placeId) {
        // Appends without clearing: the distance cache is left alone, and a place already cached
        // is appended again.
        mOriginalPlaces.add(PlaceManager.getInstance(mContext).getPlace(placeId));
        if (!isInitData) {
            return;
        }
        if (!isShowCityPicker()) {
            return;
        }

        // The presenter adds the place to its existing selection instead of replacing it, unlike
        // pickPlace.
        mPresenter.addPlaceToPicker(placeId);
    }

    /**
     * 添加选中地区，该方法的特点是，不会全部清空选中数据，只会向选中的数包含进用户选择数据
     *
     * @param place 地区
     */
    public void addSelectedPlace(Place place) {
        mOriginalPlaces.add(place);
        if (!isInitData) {
            return;
        }
        if (!isShowCityPicker()) {
            return;
        }
        mPresenter.addPlaceToPicker(place);
    }

    /**
     * 添加选中地区列表，该方法的特点是，不会全部清空选中数据，只会向选中的数包含进用户选择数据
     *
     * @param places 地区列表
     */
    public void addSelectedPlaces(List<Place> places) {
        // Appends the whole list to the cache with no emptiness check, then forwards it to the
        // presenter only when the city picker is live.
        mOriginalPlaces.addAll(places);
        if (!isInitData) {
            return;
        }
        if (!isShowCityPicker()) {
            return;
        }
        mPresenter.addPlaceToPicker(places);
    }

    public void show() {
    }

    @Override
    public void showView(View anchor) {
        super.showView(anchor);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Deferred so the place list scrolls to its top after the popup has been shown.
                mViewImpl.scrollToTop();
            }
        });
    }

    @Override
    public void hideView() {
        super.hideView();
    }

    @Override
    protected String getPopupWdName() {
        return "DestinationMultiPicker";
    }

    @Override
    protected ListenedDrawRelativeLayout createContentView() {
        // Inflates the popup layout, binds the two tabs with their titles and tap logging, sizes
        // the indicator, and only then marks the helper initialised and applies the current type.
        ListenedDrawRelativeLayout contentView = (ListenedDrawRelativeLayout) mInflater.inflate(R.layout.layout_pop_start_city_picker, null);
        mTabLayout = contentView.findViewById(R.id.tab_layout);
        mTabDistance = contentView.findViewById(R.id.tab_distance);
        mTabDistance.setText(CargoDynamicConfigDataSource.getInstance().getTransportDistanceTitle());
        mTabCity = contentView.findViewById(R.id.tab_city);
        mTabCity.setText(R.string.default_filter_end);
        mTabIndicator = contentView.findViewById(R.id.tab_indicator);
        mTabDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab tap is logged with the page name and an element id before the tab
                // switch starts.
                YmmLogger.commonLog().page(pageName)
                        .elementId("transport_distance")
                        .tap().enqueue();
                tryToSwitchTab(INDEX_DISTANCE_FILTER);
            }
        });

        mTabCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page(pageName)
                        .elementId("end_city")
                        .tap().enqueue();
                tryToSwitchTab(INDEX_CITY_FILTER);
            }
        });

        mOptionsContainer = contentView.findViewById(R.id.options_container);

        // Taps on the content view itself, outside the option views, close the popup.
        contentView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                    }
                });

        // Two tabs share the width equally; on a 1080-pixel-wide screen the indicator is 540
        // pixels and the city tab's offset is 1 × 540.
        indicatorWidth = mContext.getResources().getDisplayMetrics().widthPixels / 2;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTabIndicator.getLayoutParams();
        params.width = indicatorWidth;
        params.leftMargin = 0;
        params.rightMargin = 0;
        mTabIndicator.setLayoutParams(params);
        // This flag must be set before switchPickerType, which otherwise returns immediately and
        // leaves the container empty.
        isInitData = true;
        switchPickerType(type);

        return contentView;
    }

    @Override
    protected void onShow() {
        // Listeners hear onShow before the place view does its own show handling.
        if (mOnPickListener != null) {
            mOnPickListener.onShow();
        }
        mViewImpl.onShow();
    }

    @Override
    protected void onDismiss() {
        // The listener always hears about the dismissal; the restore logic below runs only when
        // the popup was not closed manually.
        if (mOnPickListener != null) {
            mOnPickListener.onDismiss();
        }

        if (isManualDismiss) {
            return;
        }

        switch (type) {
            case TYPE_SHOW_ALL: {
                // The distance view is reset first, and the check then reads its selection after
                // that reset.
                mDistanceViewImpl.reset();
                List<String> selectedDistances = mDistanceViewImpl.getSelectedDistance();
                // A non-empty distance selection that lacks the "all" key keeps the distance tab;
                // an empty selection or one containing "all" falls back to the city picker.
                if (!CollectionUtil.isEmpty(selectedDistances) &&
                        !selectedDistances.contains(PluginCargoConfiguration.TRANSPORT_DISTANCE_ALL.key)) {
                    tryToSwitchTab(INDEX_DISTANCE_FILTER);
                    clearCityPicker();
                } else {
                    tryToSwitchTab(INDEX_CITY_FILTER);
                    clearDistancePicker();
                    // With no original places, the nation root place is selected and reported
                    // through onPick, so the listener always ends with a concrete place selection.
                    if (CollectionUtil.isEmpty(mPresenter.getOriginalPlaces())) {
                        List<Place> places = new ArrayList<>();
                        places.add(mPresenter.getNationRootPlace());
                        mPresenter.pickPlace(places);
                        if (mOnPickListener != null) {
                            mOnPickListener.onPick(new PickResult(mViewImpl.getSelectedPlaces(), null));
                        }
                    } else {
                        List<Place> places = new ArrayList<>();
                        // The presenter's original places are replayed through a fresh list rather
                        // than passed in directly.
                        places.addAll(mPresenter.getOriginalPlaces());
                        mPresenter.pickPlace(places);
                    }
                }
                break;
            }

            // City-only mode follows the same fallback as the city branch above, without touching
            // the distance view.
            case TYPE_SHOW_CITY_ONLY: {
                if (CollectionUtil.isEmpty(mPresenter.getOriginalPlaces())) {
                    List<Place> places = new ArrayList<>();
                    places.add(mPresenter.getNationRootPlace());
                    mPresenter.pickPlace(places);
                    if (mOnPickListener != null) {
                        mOnPickListener.onPick(new PickResult(mViewImpl.getSelectedPlaces(), null));
                    }
                } else {
                    List<Place> places = new ArrayList<>();
                    places.addAll(mPresenter.getOriginalPlaces());
                    mPresenter.pickPlace(places);
                }
                break;
            }

            case TYPE_SHOW_DISTANCE_ONLY: {
                mDistanceViewImpl.reset();
                break;
            }
        }
    }

    private boolean isShowDistancePicker() {
        // TYPE_SHOW_ALL enables both pickers, so both predicates are true for it.
        return type == CityPickerType.TYPE_SHOW_ALL ||
                type == CityPickerType.TYPE_SHOW_DISTANCE_ONLY;
    }

    private boolean isShowCityPicker() {
        return type == CityPickerType.TYPE_SHOW_ALL ||
                type == CityPickerType.TYPE_SHOW_CITY_ONLY;
    }

    // 选择结果：地区或运输距离
    public class PickResult {
        /**
         * Normally only one side is set: the pick callbacks pass null for the other list.
         */
        public List<Place> places;
        public List<String> distances;

        public PickResult(List<Place> places, List<String> distances) {
            this.places = places;
            this.distances = distances;
        }

        @Override
        public String toString() {
            // Distances take precedence. Each key is mapped to its display text through
            // transportDistanceApi().get, and the texts are joined with commas, so keys ["a","b"]
            // become "A,B" when those are their texts. Otherwise the place short names are joined
            // the same way, and with neither list present the result is an empty string.
            if (!CollectionUtil.isEmpty(distances)) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < distances.size(); i++) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(PluginCargoConfiguration.transportDistanceApi().get(distances.get(i)));
                }

                return builder.toString();

            } else if (!CollectionUtil.isEmpty(places)) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < places.size(); i++) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(places.get(i).getShortName());
                }

                return builder.toString();
            }

            return "";
        }
    }

    /**
     * onPick gets each PickResult, including the fallback nation selection made in onDismiss.
     * onShow is called when the popup shows, and onDismiss on every dismissal, manual or not.
     */
    public interface OnPickListener {
        void onPick(PickResult result);

        void onShow();

        void onDismiss();
    }
}
