/*
 * Runs a popup that lets the user filter by a start city or by a loading distance, showing one tab
 * or both depending on the picker type. mOriginalPlaceCode and mOriginalDistance hold the last
 * committed choice, and the two exclude each other: committing a place resets the distance to
 * LOADING_DISTANCE_ALL, and committing a distance sets the place code to 0. Until
 * createContentView has run, the pick methods only record that pair. createContentView then calls
 * switchPickerType, which replays the pair onto the two sub-pickers and selects the matching tab.
 * When the popup closes without a manual dismiss, onDismiss may commit the city view's current
 * place.
 */
package com.mb.cargomatch.common.ui.components.citychooser;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.common.list.list.filter.FilterAttrBean;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.DistancePickerPresenter;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.PlaceSinglePickerPresenter;
import com.mb.cargomatch.common.ui.components.citychooser.activity.view.DistancePickerViewImpl;
import com.mb.cargomatch.common.ui.components.citychooser.activity.view.PlaceSinglePickerViewImpl;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.mb.cargomatch.old.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;
import com.lorvonix.biz.cargo.impl.common.citychooser.CityPickerType;
import com.lorvonix.biz.cargo.impl.common.citychooser.BasePickerHelper;

/**
 * The city picker and the distance picker each have their own presenter/view pair, built in the
 * constructor. Both pairs report picks through the single outer OnPickListener.
 */
public class StartCityPickerHelper extends BasePickerHelper {

    /**
     * Code of the last committed place. It is 0 whenever a distance was committed last.
     */
    private int mOriginalPlaceCode;
    /**
     * Last committed distance key. It holds LOADING_DISTANCE_ALL while a place is committed or
     * nothing is chosen.
     */
    private int mOriginalDistance;

    private PlaceSinglePickerPresenter mPresenter;
    private PlaceSinglePickerViewImpl mViewImpl;
    private DistancePickerPresenter<Integer> mDistancePresenter;
    private DistancePickerViewImpl<Integer> mDistanceViewImpl;

    private OnPickListener mOnPickListener;
    private View.OnClickListener mOnCancelListener;

    private LayoutInflater mInflater;

    private View mTabLayout;
    private TextView mTabDistance;
    private TextView mTabCity;
    private View mTabIndicator;
    private FrameLayout mOptionsContainer;
    /**
     * Decides which content views switchPickerType attaches, and which branch onDismiss takes.
     */
    private CityPickerType type;
    /**
     * Returned by getSelectedPlace whenever the city picker is not shown for the current type.
     */
    private Place nation;

    /**
     * Half the screen width, set in createContentView. switchTab multiplies it by the tab index,
     * so on a 1080-pixel-wide screen the city tab (index 1) puts the indicator at translationX 540
     * and the distance tab puts it at 0.
     */
    private int indicatorWidth;

    private static final int INDEX_DISTANCE_FILTER = 0;
    private static final int INDEX_CITY_FILTER = 1;

    /**
     * Becomes true in createContentView, once the tab and container views exist. While false, pick
     * calls and getters use only the two stored fields.
     */
    private boolean isInitData;
    private PlaceSinglePickerParams mPickerParams;

    public StartCityPickerHelper(Context context, CityPickerType type, PlaceSinglePickerParams params, Activity pickerActivity, String pageName) {
        super(context, pickerActivity, pageName);
        this.type = type;
        this.mInflater = LayoutInflater.from(context);

        nation = PlaceManager.getInstance(mContext).getNationRootPlace();

        mPickerParams = params;
        mPresenter = new PlaceSinglePickerPresenter(context, params);
        mViewImpl = new PlaceSinglePickerViewImpl(context, mPresenter, params, pageName);
        mViewImpl.setClearBtnText(params.cleanText);
        mViewImpl.setShowAll(false);
        mPresenter.attach(mViewImpl);
        mViewImpl.setOnPickListener(new PlaceSinglePickerViewImpl.OnPickListener() {
            @Override
            public boolean onPick(Place place) {
                // Clears the distance side so that a committed place never coexists with a
                // selected distance.
                clearDistancePicker();
                if (mOnPickListener != null) {
                    // The stored pair is only updated when a listener is registered. The popup is
                    // hidden either way.
                    mOriginalDistance = (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;
                    mOriginalPlaceCode = place.getCode();
                    mOnPickListener.onPick(new PickResult(place));
                }
                hideView();
                return false;
            }
        });
        // The cancel handler is wired only when a clear-button text was supplied. Without one, the
        // view keeps whatever cancel behaviour it has by default.
        if (!TextUtils.isEmpty(params.cleanText)) {
            mViewImpl.setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideView();
                    if (mOnCancelListener != null) {
                        mOnCancelListener.onClick(view);
                    }
                }
            });
        }

        mDistancePresenter = new DistancePickerPresenter<>(context);
        mDistanceViewImpl = new DistancePickerViewImpl<>(context, pageName);
        // single choice
        mDistanceViewImpl.setChoiceMode(1);
        mDistancePresenter.attach(mDistanceViewImpl);
        // Loads the distance options from configuration. getLoadingDistanceData includes the
        // all-distances entry among them.
        mDistancePresenter.refreshSourceData(getLoadingDistanceData());
        mDistanceViewImpl.setOnPickListener(new DistancePickerViewImpl.OnPickListener<Integer>() {
            @Override
            public void onPick(List<Integer> selectedDistance) {
                clearCityPicker();
                if (mOnPickListener != null) {
                    // With single choice set above, the first element of the list is the one
                    // picked distance.
                    mOriginalDistance = selectedDistance.get(0);
                    mOriginalPlaceCode = 0;
                    mOnPickListener.onPick(new PickResult(selectedDistance.get(0)));
                }
                hideView();
            }
        });
        // Tapping the distance view's background dismisses the popup without committing anything.
        mDistanceViewImpl.getBackground().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        // Starts with no distance chosen. The place code keeps its default of 0.
        mOriginalDistance = (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;
    }

    public PlaceSinglePickerViewImpl getViewImpl() {
        return mViewImpl;
    }

    public interface OnPickListener {
        void onPick(PickResult result);

        void onShow();

        void onDismiss();
    }

    public void setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        mOnCancelListener = listener;
    }

    public CityPickerType getPickerType() {
        return type;
    }

    /**
     * Converts each configured AttributeBean into a FilterAttrBean. The key becomes the attr and
     * the value, cast to String, becomes the display text. The raw List means each element is cast
     * to AttributeBean inside the loop.
     */
    private List<FilterAttrBean<Integer>> getLoadingDistanceData() {
        List attributeBeans = PluginCargoConfiguration.loadingDistanceApi().attributeBeans();

        List<FilterAttrBean<Integer>> result = new ArrayList<>();
        for (int index = 0; index < attributeBeans.size(); index++) {
            FilterAttrBean bean = new FilterAttrBean<>();
            AttributeBean attributeBean = (AttributeBean) attributeBeans.get(index);
            bean.setAttr(attributeBean.key);
            bean.setDisplayText((String) attributeBean.val);
            // Only the entry whose key equals LOADING_DISTANCE_ALL is given type 2. Every other
            // entry keeps its default type.
            if (((Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key).equals(attributeBean.key)) {
                bean.setType(2);
            }
            result.add(bean);
        }
        return result;
    }

    /**
     * Carries either a distance or a place. The place constructor stores LOADING_DISTANCE_ALL as
     * the distance, and the distance constructor leaves place null.
     */
    public static class PickResult {
        public int distance;
        public Place place;

        public PickResult(Place place) {
            distance = (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;
            this.place = place;
        }

        public PickResult(int distance) {
            this.distance = distance;
            place = null;
        }

        @Override
        public String toString() {
            // Any distance other than the all-distances key yields a fixed label. Otherwise the
            // text is the place's short name, or an empty string when there is no place.
            if (distance != (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
                return "附近";
            } else {
                if (place != null) {
                    return place.getShortName();
                }
                return "";
            }
        }
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Records the type first. Before the view is built it stops there, because createContentView
     * calls this again once isInitData is true.
     */
    public void switchPickerType(CityPickerType type) {
        this.type = type;
        if (!isInitData) {
            return;
        }
        // Attaches each picker's content view only when the type shows that picker and it is not
        // already a child. A picker that is hidden is detached and cleared, so its stale selection
        // is not reported later.
        if (isShowCityPicker()) {
            if (mOptionsContainer.indexOfChild(mViewImpl.getContentView()) == -1) {
                mOptionsContainer.addView(mViewImpl.getContentView());
            }
        } else {
            if (mOptionsContainer.indexOfChild(mViewImpl.getContentView()) != -1) {
                mOptionsContainer.removeView(mViewImpl.getContentView());
            }
            clearCityPicker();
        }

        if (isShowDistancePicker()) {
            if (mOptionsContainer.indexOfChild(mDistanceViewImpl.getContentView()) == -1) {
                mOptionsContainer.addView(mDistanceViewImpl.getContentView());
            }
        } else {
            if (mOptionsContainer.indexOfChild(mDistanceViewImpl.getContentView()) != -1) {
                mOptionsContainer.removeView(mDistanceViewImpl.getContentView());
            }
            clearDistancePicker();
        }

        // With both pickers shown, the tab follows the stored pair. A distance other than
        // LOADING_DISTANCE_ALL reselects that distance on the distance tab; otherwise the stored
        // place code is reselected on the city tab.
        if (type == CityPickerType.TYPE_SHOW_ALL) {
            mTabLayout.setVisibility(View.VISIBLE);
            if (mOriginalDistance != (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
                clearCityPicker();
                List<Integer> distances = new ArrayList<>();
                distances.add(mOriginalDistance);
                mDistancePresenter.pickDistance(distances);
                curTab = INDEX_DISTANCE_FILTER;
            } else {
                clearDistancePicker();
                mPresenter.pickPlace(mOriginalPlaceCode);
                curTab = INDEX_CITY_FILTER;
            }
        } else {
            mTabLayout.setVisibility(View.GONE);
            // With a single picker, only that picker's selection is restored. If the type shows
            // neither, curTab keeps its previous value.
            if (isShowCityPicker()) {
                curTab = INDEX_CITY_FILTER;
                mPresenter.pickPlace(mOriginalPlaceCode);
            }
            if (isShowDistancePicker()) {
                curTab = INDEX_DISTANCE_FILTER;
                List<Integer> distances = new ArrayList<>();
                distances.add(mOriginalDistance);
                mDistancePresenter.pickDistance(distances);
            }
        }
        switchTab(curTab);
    }

    /**
     * Defaults to the distance tab. switchPickerType and switchTab overwrite it.
     */
    private int curTab = INDEX_DISTANCE_FILTER;

    /**
     * Before the indicator exists, only curTab is recorded. Afterwards the indicator slides over
     * 200 ms to its width times the tab index, and switchTab runs only when the animation ends.
     */
    private void tryToSwitchTab(final int tab) {
        if (tab == curTab) {
            return;
        }
        if (mTabIndicator == null) {
            curTab = tab;
            return;
        }
        final int offsetX = mTabIndicator.getWidth() * tab;

        // onAnimationCancel does nothing, so a cancelled slide leaves curTab and the visible
        // content unchanged.
        ViewCompat.animate(mTabIndicator).setDuration(200)
                .translationX(offsetX).setListener(new ViewPropertyAnimatorListener() {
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
        }).start();
    }

    /**
     * Moves the indicator without animation, sets the selected state and text colour on both tabs,
     * and shows only the matching content view. A tab index other than 0 or 1 only updates curTab.
     */
    private void switchTab(int tab) {
        switch (tab) {
            case INDEX_DISTANCE_FILTER:

                final int offsetX1 = indicatorWidth * tab;
                ViewCompat.setTranslationX(mTabIndicator, offsetX1);
                mTabDistance.setSelected(true);
                mTabCity.setSelected(false);
                // The active tab colour depends on which host app is running. The inactive tab
                // always uses the same grey resource.
                if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                    mTabDistance.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color));
                } else {
                    mTabDistance.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color_hcb));
                }
                mTabCity.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.text_666666));
                if (mDistanceViewImpl != null) {
                    mDistanceViewImpl.getContentView().setVisibility(View.VISIBLE);
                }
                if (mViewImpl != null) {
                    mViewImpl.getContentView().setVisibility(View.GONE);
                }
                break;
            case INDEX_CITY_FILTER:

                final int offsetX2 = indicatorWidth * tab;

                ViewCompat.setTranslationX(mTabIndicator, offsetX2);

                mTabDistance.setSelected(false);
                mTabCity.setSelected(true);
                if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                    mTabCity.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color));
                } else {
                    mTabCity.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color_hcb));
                }
                mTabDistance.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.text_666666));
                if (mDistanceViewImpl != null) {
                    mDistanceViewImpl.getContentView().setVisibility(View.GONE);
                }
                if (mViewImpl != null) {
                    mViewImpl.getContentView().setVisibility(View.VISIBLE);
                }
                break;
        }
        curTab = tab;
    }

    /**
     * Returns LOADING_DISTANCE_ALL when the distance picker is not shown. Before init it returns
     * the stored distance; after init it returns the view's first selected distance, or
     * LOADING_DISTANCE_ALL when nothing is selected.
     */
    public int getLoadingDistance() {
        if (!isShowDistancePicker()) {
            return (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;
        } else {
            if (!isInitData) {
                return mOriginalDistance;
            }
            if (CollectionUtil.isNotEmpty(mDistanceViewImpl.getSelectedDistance())) {
                return (Integer) mDistanceViewImpl.getSelectedDistance().get(0);
            } else {
                return (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;
            }
        }
    }

    /**
     * Returns the nation root when the city picker is hidden. Before init it resolves the stored
     * code through PlaceManager; after init it asks the city view.
     */
    public Place getSelectedPlace() {
        if (!isShowCityPicker()) {
            return nation;
        }
        if (!isInitData) {
            return PlaceManager.getInstance(mContext).getPlace(mOriginalPlaceCode);
        }
        return mViewImpl.getSelectedPlace();
    }

    public void clearDistancePicker() {
        mDistanceViewImpl.clear();
    }

    /**
     * Resets the presenter's original place as well as the view's selection, its chosen flags, its
     * place list and its history views.
     */
    public void clearCityPicker() {
        mPresenter.setOriginalPlace(null);
        mViewImpl.clearSelectedPlaces();
        mViewImpl.clearHasChosen();
        mViewImpl.resetPlaceList();
        mViewImpl.refreshHistoryViews();
    }

    /**
     * LOADING_DISTANCE_ALL is ignored outright, so it leaves any stored place untouched. Any other
     * distance replaces the stored pair, and from then on is applied to the views only if they
     * exist and the distance picker is shown.
     */
    public void pickDistance(int distance) {
        if (distance == (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
            return;
        }
        mOriginalDistance = distance;
        mOriginalPlaceCode = 0;
        if (!isInitData) {
            return;
        }

        if (!isShowDistancePicker()) {
            return;
        }

        // Clears the city side before selecting the distance, so only one filter stays active,
        // then animates to the distance tab.
        clearCityPicker();
        List<Integer> data = new ArrayList<>();
        data.add(distance);
        mDistancePresenter.pickDistance(data);
        tryToSwitchTab(INDEX_DISTANCE_FILTER);
    }

    /**
     * The place must be non-null because its code is read at once. After recording it, the call
     * follows the same guards as pickDistance but for the city picker.
     */
    public void pickPlace(Place place) {

        mOriginalPlaceCode = place.getCode();
        mOriginalDistance = (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;
        if (!isInitData) {
            return;
        }

        if (!isShowCityPicker()) {
            return;
        }
        clearDistancePicker();
        mPresenter.pickPlace(place);
        tryToSwitchTab(INDEX_CITY_FILTER);
    }

    /**
     * Same as the Place overload, except the presenter resolves the place from its code.
     */
    public void pickPlace(int placeCode) {
        mOriginalPlaceCode = placeCode;
        mOriginalDistance = (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;
        if (!isInitData) {
            return;
        }

        if (!isShowCityPicker()) {
            return;
        }
        clearDistancePicker();
        mPresenter.pickPlace(placeCode);
        tryToSwitchTab(INDEX_CITY_FILTER);
    }

    @Override
    public void showView(View parent) {
        super.showView(parent);
        if (isShowCityPicker()) {
            // Rebuilds the city list around the currently selected place each time the popup
            // opens.
            mViewImpl.switchPickerList(getSelectedPlace());
            // The scroll is posted so that it runs after the current message, once the list
            // switched above has been laid out.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mViewImpl.scrollToTop();
                }
            });
        }

    }

    @Override
    public void hideView() {
        super.hideView();
    }

    /**
     * Bound to the looper of the thread that constructs the helper, which is the thread showView
     * posts to.
     */
    private Handler mHandler = new Handler();

    @Override
    protected ListenedDrawRelativeLayout createContentView() {
        // Inflated without a parent. Fields such as mTabIndicator are filled here, which is why
        // the pick methods wait for isInitData.
        ListenedDrawRelativeLayout view = (ListenedDrawRelativeLayout) mInflater.inflate(R.layout.layout_pop_start_city_picker, null);
        mTabLayout = view.findViewById(R.id.tab_layout);
        mTabDistance = (TextView) view.findViewById(R.id.tab_distance);
        mTabDistance.setText(CargoDynamicConfigDataSource.getInstance().getLoadingDistanceTitle());
        mTabCity = (TextView) view.findViewById(R.id.tab_city);
        mTabCity.setText(R.string.default_filter_start);
        mTabIndicator = view.findViewById(R.id.tab_indicator);
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            mTabIndicator.setBackgroundColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_common_ob__color));
        } else {
            mTabIndicator.setBackgroundColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_common_ob__color_hcb));
        }
        mTabDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs a tap on the distance tab for the current page name before switching tabs.
                YmmLogger
                        .commonLog()
                        .page(pageName)
                        .elementId("loading_distance")
                        .tap()
                        .enqueue();

                tryToSwitchTab(INDEX_DISTANCE_FILTER);
            }
        });

        mTabCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                YmmLogger
                        .commonLog()
                        .page(pageName)
                        .elementId("start_city")
                        .tap()
                        .enqueue();

                tryToSwitchTab(INDEX_CITY_FILTER);
            }
        });

        mOptionsContainer = (FrameLayout) view.findViewById(R.id.options_container);

        // A tap on the root view, outside both pickers, dismisses the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });


        // The indicator spans half the screen width because there are two tabs. Its margins are
        // zeroed so that translation alone positions it.
        indicatorWidth = mContext.getResources().getDisplayMetrics().widthPixels / 2;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTabIndicator.getLayoutParams();
        params.width = indicatorWidth;
        params.leftMargin = 0;
        params.rightMargin = 0;
        mTabIndicator.setLayoutParams(params);

        // Must be set before switchPickerType runs, or that call would return early and leave the
        // container empty.
        isInitData = true;

        switchPickerType(type);
        return view;
    }

    @Override
    protected void onShow() {
        // Notifies the listener before the city view's own show() is called.
        if (mOnPickListener != null) {
            mOnPickListener.onShow();
        }
        mViewImpl.show();

    }

    @Override
    protected void onDismiss() {
        // A manual dismiss only notifies the listener and commits nothing.
        if (isManualDismiss) {
            if (mOnPickListener != null) {
                mOnPickListener.onDismiss();
            }
            return;
        }
        Place place;
        switch (type) {
            case TYPE_SHOW_ALL:
                // The distance view is reset first. Whether it still holds a selection afterwards
                // decides between the city branch and the distance branch below.
                mDistanceViewImpl.reset();
                if (CollectionUtil.isEmpty(mDistanceViewImpl.getSelectedDistance())) {
                    tryToSwitchTab(INDEX_CITY_FILTER);
                    clearDistancePicker();
                    place = mViewImpl.getCurrentPlace();
                    // The city view's current place is committed only when nothing is selected yet
                    // and that place has a non-zero code, or when requiredStyle is 14. It is
                    // pushed into the presenter and view, then reported as a PickResult.
                    if (getSelectedPlace() == null && place != null && (place.getCode() != 0
                            || mPickerParams.requiredStyle == 14)) {
                        mPresenter.setOriginalPlace(place);
                        mViewImpl.pickPlace(place);
                        mViewImpl.refreshHistoryViews();
                        if (mOnPickListener != null) {
                            mOriginalDistance = (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;
                            mOriginalPlaceCode = place.getCode();
                            mOnPickListener.onPick(new PickResult(place));
                        }
                    }
                } else {
                    // A remaining distance selection wins, so the city side is cleared to keep the
                    // choices exclusive.
                    tryToSwitchTab(INDEX_DISTANCE_FILTER);
                    clearCityPicker();
                }
                break;
            case TYPE_SHOW_CITY_ONLY:
                place = mViewImpl.getCurrentPlace();
                // Same commit rule as the both-pickers case; a null current place is skipped.
                if (getSelectedPlace() == null && place != null && (place.getCode() != 0 || mPickerParams.requiredStyle == 14)) {
                    mPresenter.setOriginalPlace(place);
                    mViewImpl.pickPlace(place);
                    mViewImpl.refreshHistoryViews();
                    if (mOnPickListener != null) {
                        mOriginalDistance = (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;
                        mOriginalPlaceCode = place.getCode();
                        mOnPickListener.onPick(new PickResult(place));
                    }
                }
                break;
            case TYPE_SHOW_DISTANCE_ONLY:
                // Only the distance view is reset; no pick is reported for this type.
                mDistanceViewImpl.reset();
                break;
        }
        // Every automatic dismiss, whatever the type, ends with onDismiss on the listener.
        if (mOnPickListener != null) {
            mOnPickListener.onDismiss();
        }
    }

    /**
     * True for the types that include the distance tab, and used both when building the views and
     * when reading values back.
     */
    private boolean isShowDistancePicker() {
        return type == CityPickerType.TYPE_SHOW_ALL || type == CityPickerType.TYPE_SHOW_DISTANCE_ONLY;
    }

    private boolean isShowCityPicker() {
        return type == CityPickerType.TYPE_SHOW_ALL || type == CityPickerType.TYPE_SHOW_CITY_ONLY;
    }

    @Override
    protected String getPopupWdName() {
        return "StartCityPicker";
    }
}
