/*
 * Builds and drives a start-location popup that offers a nearby-distance list and a city list,
 * either together under two tabs or one at a time, as chosen by the CityPickerType. The two
 * choices exclude each other: picking a place clears the distance list, and picking a distance
 * clears the city list. mOriginalDistance and mOriginalPlaceCode keep the last choice so it can be
 * restored. Calls to pickDistance or pickPlace before createContentView only record these values.
 * createContentView then sets isInitData and calls switchPickerType, which attaches the needed
 * lists, reapplies the recorded choice and selects the tab; results go out through OnPickListener.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.DistancePickerPresenter;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.PlaceSinglePickerPresenter;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.DistancePickerViewImpl;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.PlaceSinglePickerViewImpl;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargomatch.common.list.list.filter.FilterAttrBean;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;

public class StartCityPickerHelper extends BasePickerHelper {
    /**
     * Tab indices also act as multipliers for the indicator's translation: index 0 puts it at x 0,
     * and index 1 puts it one indicator width to the right.
     */
    private static final int INDEX_DISTANCE_FILTER = 0;
    private static final int INDEX_CITY_FILTER = 1;

    /**
     * Bound to the looper of the thread that constructs the helper; showView posts to it so the
     * scroll to top runs after the current message finishes.
     */
    private Handler mHandler = new Handler();

    private LayoutInflater mInflater;
    private FrameLayout mOptionsContainer;
    private View mTabLayout;
    private TextView mTabDistance;
    private TextView mTabCity;
    private View mTabIndicator;

    private OnPickListener mOnPickListener;
    private CityPickerType type;
    private Place nation;
    /**
     * Becomes true only in createContentView; until then the tab and container views are null, so
     * the pick and switch methods only record values.
     */
    private boolean isInitData;
    /**
     * 0 is the distance tab and 1 the city tab; switchTab writes it last so it matches what is
     * shown.
     */
    private int curTab = 0;//当前所在的tab

    private PlaceSinglePickerViewImpl mViewImpl;
    private PlaceSinglePickerPresenter mPresenter;

    private DistancePickerViewImpl<Integer> mDistanceViewImpl;
    private DistancePickerPresenter<Integer> mDistancePresenter;

    private View.OnClickListener mOnCancelListener;

    /**
     * Code of the last picked place, set to 0 when a distance is chosen instead; switchPickerType
     * uses it to reselect the place after the lists are rebuilt.
     */
    private int mOriginalPlaceCode;
    private PlaceSinglePickerParams mPickerParams;
    /**
     * LOADING_DISTANCE_ALL.key means no distance is chosen; any other value makes switchPickerType
     * restore the distance on tab 0 in TYPE_SHOW_ALL.
     */
    private int mOriginalDistance = PluginCargoConfiguration.LOADING_DISTANCE_ALL.key; //选择附近实际传递的值，可能与ui上选择的不一致
    /**
     * Half the screen width in pixels, set in createContentView; on a 1080-pixel-wide screen it is
     * 540, so the city tab's indicator sits at x 540.
     */
    private int indicatorWidth;

    /**
     * Holds a single choice: the distance constructor leaves place null, and the place constructor
     * sets distance to LOADING_DISTANCE_ALL.key.
     */
    public static class PickResult {
        public int distance;
        public Place place;

        public PickResult(int distance) {
            this.distance = distance;
            this.place = null;
        }

        public PickResult(Place place) {
            this.distance = PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;
            this.place = place;
        }

        /**
         * A distance other than LOADING_DISTANCE_ALL.key wins over the place and is shown as "附近";
         * otherwise the place's short name is shown, or an empty string when neither is set.
         */
        @Override
        public String toString() {
            if (distance != PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
                return "附近";
            } else if (place != null) {
                return place.getShortName();
            } else {
                return "";
            }
        }
    }

    /**
     * Wires both sub-pickers and their listeners right away, but the popup layout is not inflated
     * here; nation is cached as the value getSelectedPlace returns when the city list is not part
     * of the type.
     */
    public StartCityPickerHelper(Context context, CityPickerType type, PlaceSinglePickerParams pickerParams, Activity ownerActivity, String pageName) {
        super(context, ownerActivity, pageName);
        this.type = type;
        mInflater = LayoutInflater.from(context);
        nation = PlaceManager.getInstance(mContext).getNationRootPlace();

        this.mPickerParams = pickerParams;
        mPresenter = new PlaceSinglePickerPresenter(context, pickerParams);
        mViewImpl = new PlaceSinglePickerViewImpl(context, mPresenter, pickerParams, pageName);
        mViewImpl.setClearBtnText(pickerParams.cleanText);
        mViewImpl.setShowAll(false);
        mPresenter.attach(mViewImpl);

        // Picking a place clears the distance list first so only one choice stays highlighted; the
        // stored values and the PickResult change only when a listener is set, while the popup is
        // hidden either way.
        mViewImpl.setOnPickListener(new PlaceSinglePickerViewImpl.OnPickListener() {
            @Override
            public boolean onPick(Place place) {
                //选择地点，清空附近选择
                clearDistancePicker();
                if (mOnPickListener != null) {
                    mOriginalDistance = PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;
                    mOriginalPlaceCode = place.getCode();
                    mOnPickListener.onPick(new PickResult(place));
                }
                hideView();
                return false;
            }
        });

        // The cancel handler is installed only when a clear-button text is given; it hides the
        // popup before forwarding the click to mOnCancelListener.
        if (!TextUtils.isEmpty(pickerParams.cleanText)) {
            mViewImpl.setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideView();
                    if (mOnCancelListener != null) {
                        mOnCancelListener.onClick(v);
                    }
                }
            });
        }

        mDistancePresenter = new DistancePickerPresenter<>(context);
        mDistanceViewImpl = new DistancePickerViewImpl<>(context, pageName);
        mDistanceViewImpl.setChoiceMode(1);
        mDistancePresenter.attach(mDistanceViewImpl);
        // The distance list is filled once, here, from the configured loading-distance attributes.
        mDistancePresenter.refreshSourceData(getLoadingDistanceData());

        // Only the first picked distance is used, and mOriginalPlaceCode is reset to 0 so the city
        // choice is dropped.
        mDistanceViewImpl.setOnPickListener(new DistancePickerViewImpl.OnPickListener<Integer>() {
            @Override
            public void onPick(List<Integer> distances) {
                //选择附近，清空地点选择
                clearCityPicker();
                if (mOnPickListener != null) {
                    mOriginalDistance = distances.get(0);
                    mOriginalPlaceCode = 0;
                    mOnPickListener.onPick(new PickResult(distances.get(0)));
                }
                hideView();
            }
        });

        // Tapping the distance list's background dismisses the whole popup without picking
        // anything.
        mDistanceViewImpl.getBackground().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
    }

    public PlaceSinglePickerViewImpl getViewImpl() {
        return mViewImpl;
    }

    public void setOnPickListener(OnPickListener listener) { //监听popup内部操作
        this.mOnPickListener = listener;
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        this.mOnCancelListener = listener;
    }

    public CityPickerType getPickerType() {
        return type;
    }



    /**
     * Copies each configured attribute, in order, into a FilterAttrBean with the key as attr and
     * val as display text; only the entry whose key equals LOADING_DISTANCE_ALL.key gets type 2.
     */
    private List<FilterAttrBean<Integer>> getLoadingDistanceData() {
        List<AttributeBean<Integer, String>> store = PluginCargoConfiguration.loadingDistanceApi().attributeBeans();
        List<FilterAttrBean<Integer>> loadDistanceBeans = new ArrayList<>();
        for (int i = 0; i < store.size(); i++) {
            FilterAttrBean<Integer> loadDistanceBean = new FilterAttrBean();
            AttributeBean<Integer, String> storeBean = store.get(i);
            loadDistanceBean.setAttr(storeBean.key);
            loadDistanceBean.setDisplayText(storeBean.val);
            if (PluginCargoConfiguration.LOADING_DISTANCE_ALL.key.equals(storeBean.key)) {  //"不限" 类型
                loadDistanceBean.setType(2);
            }
            loadDistanceBeans.add(loadDistanceBean);
        }
        return loadDistanceBeans;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Always stores the type, but touches views only once createContentView has set isInitData. A
     * list view is added to mOptionsContainer only when it is not already a child, and removed and
     * cleared when its list is hidden, so repeated calls never add a view twice. The recorded
     * choice then selects both the list item and the tab.
     */
    public void switchPickerType(CityPickerType type) {
        this.type = type;
        if (!isInitData) {
            return;
        }
        if (isShowCityPicker()) {
            //没有添加时才需要添加view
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
            //没有添加时才需要添加view
            if (mOptionsContainer.indexOfChild(mDistanceViewImpl.getContentView()) == -1) {
                mOptionsContainer.addView(mDistanceViewImpl.getContentView());
            }

        } else {
            if (mOptionsContainer.indexOfChild(mDistanceViewImpl.getContentView()) != -1) {
                mOptionsContainer.removeView(mDistanceViewImpl.getContentView());
            }
            clearDistancePicker();
        }
        // With both lists shown, the tab bar is visible and the recorded distance decides which
        // list keeps a selection: a distance other than LOADING_DISTANCE_ALL.key picks tab 0,
        // otherwise the place code is reselected on tab 1.
        if (type == CityPickerType.TYPE_SHOW_ALL) {
            mTabLayout.setVisibility(View.VISIBLE);
            if (mOriginalDistance != PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
                clearCityPicker();
                List<Integer> items = new ArrayList<>();
                items.add(mOriginalDistance);
                mDistancePresenter.pickDistance(items);
                curTab = 0;

            } else {
                clearDistancePicker();
                mPresenter.pickPlace(mOriginalPlaceCode);
                curTab = 1;
            }

        } else {
            // In single-list modes the tab bar is hidden, but curTab still decides which content
            // view switchTab makes visible: 1 for city only, 0 for distance only.
            mTabLayout.setVisibility(View.GONE);
            if (isShowCityPicker()) {
                curTab = 1;
                mPresenter.pickPlace(mOriginalPlaceCode);
            }
            if (isShowDistancePicker()) {
                curTab = 0;
                List<Integer> items = new ArrayList<>();
                items.add(mOriginalDistance);
                mDistancePresenter.pickDistance(items);
            }

        }

        // switchTab is applied directly, without animation, so the indicator and list visibility
        // match curTab at once.
        switchTab(curTab);
    }

    /**
     * Does nothing when the tab is already current. Before the indicator exists, only curTab is
     * updated. Otherwise the indicator slides for 200 ms to its width times the tab index, and
     * switchTab runs only when the animation ends, so text colors and list visibility change after
     * the slide.
     */
    private void tryToSwitchTab(final int tab) {
        if (tab == curTab) {
            return;
        }
        if (mTabIndicator == null) {
            curTab = tab;
            return;
        }
        int width = mTabIndicator.getWidth();
        int toTransX = width * tab;

        ViewCompat.animate(mTabIndicator)
                .setDuration(200)
                .translationX(toTransX)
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
                }).start();
    }

    /**
     * Sets the indicator position, selected state, highlight color and list visibility for the
     * given tab; the highlight color resource depends on AppClientUtil.isYMMApp, and the other tab
     * gets text_666666. The tab views are used without null checks, so createContentView must have
     * run. An index other than 0 or 1 only updates curTab.
     */
    private void switchTab(int current) {
        switch (current) {
            case INDEX_DISTANCE_FILTER:
                ViewCompat.setTranslationX(mTabIndicator, indicatorWidth * current);
                mTabDistance.setSelected(true);
                mTabCity.setSelected(false);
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
                ViewCompat.setTranslationX(mTabIndicator, indicatorWidth * current);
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
        curTab = current;
    }

    /**
     * 获取选择的附近范围
     * <p>
     * 列表没有初始化时，取初始选中的值.
     */
    public int getLoadingDistance() {
        // Returns LOADING_DISTANCE_ALL.key when the type leaves out the distance list, or when the
        // list is shown but nothing is selected; with several selections, only the first counts.
        if (isShowDistancePicker()) {
            if (!isInitData) {
                return mOriginalDistance;
            }
            if (CollectionUtil.isNotEmpty(mDistanceViewImpl.getSelectedDistance())) {
                return mDistanceViewImpl.getSelectedDistance().get(0);
            }
        }
        return PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;
    }

    /**
     * 获取选择的地点
     * <p>
     * 列表没有初始化时，取初始选中的值.
     */
    public Place getSelectedPlace() {
        // When the type leaves out the city list, the cached nation root is returned instead;
        // before init, the place is looked up by mOriginalPlaceCode.
        if (isShowCityPicker()) {
            if (!isInitData) {
                return PlaceManager.getInstance(mContext).getPlace(mOriginalPlaceCode);
            }
            return mViewImpl.getSelectedPlace();
        }
        return nation;
    }

    public void clearDistancePicker() {
        mDistanceViewImpl.clear();
    }

    /**
     * After the selection is cleared, the place list and history views are rebuilt so that no
     * highlight remains.
     */
    public void clearCityPicker() {
        mPresenter.setOriginalPlace(null);//不让选中的起始地点反选
        mViewImpl.clearSelectedPlaces();
        mViewImpl.resetPlaceList();
        mViewImpl.refreshHistoryViews();
    }

    /**
     * LOADING_DISTANCE_ALL.key is ignored entirely, so this method cannot clear a distance; any
     * other value replaces the recorded place code with 0. Before init, or when the type hides the
     * distance list, only the recorded values change; otherwise the city list is cleared, the
     * distance is selected and tab 0 is shown with animation.
     */
    public void pickDistance(int distance) {
        if (distance == PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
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
        clearCityPicker();
        List<Integer> items = new ArrayList<>();
        items.add(distance);
        mDistancePresenter.pickDistance(items);
        tryToSwitchTab(0);
    }

    /**
     * Records the place and resets the distance even before init; getCode is called first, so
     * place must not be null. The rest mirrors pickDistance for the city list and tab 1.
     */
    public void pickPlace(Place place) {
        mOriginalPlaceCode = place.getCode();
        mOriginalDistance = PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;

        if (!isInitData) {
            return;
        }
        if (!isShowCityPicker()) {
            return;
        }
        clearDistancePicker();
        mPresenter.pickPlace(place);
        tryToSwitchTab(1);
    }

    /**
     * Behaves like the Place overload, but the presenter selects the place by its code.
     */
    public void pickPlace(int placeCode) {
        mOriginalPlaceCode = placeCode;
        mOriginalDistance = PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;

        if (!isInitData) {
            return;
        }
        if (!isShowCityPicker()) {
            return;
        }
        clearDistancePicker();
        mPresenter.pickPlace(placeCode);
        tryToSwitchTab(1);
    }

    /**
     * After the base class shows the popup, the city list is rebuilt around the current selection;
     * scrollToTop is posted to mHandler so that it runs on a later pass of the message loop rather
     * than immediately.
     */
    @Override
    public void showView(View anchor) {
        super.showView(anchor);
        if (isShowCityPicker()) {
            //更新city列表
            mViewImpl.switchPickerList(getSelectedPlace());
            //悬浮列表回到顶部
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
     * Inflates the popup layout, binds the tabs and sizes the indicator to half the screen width.
     * isInitData must be true before the final switchPickerType call, which returns early while it
     * is false, and the tab views must already be bound because that call uses them.
     */
    @Override
    protected ListenedDrawRelativeLayout createContentView() {
        ListenedDrawRelativeLayout root = (ListenedDrawRelativeLayout) mInflater.inflate(R.layout.layout_pop_start_city_picker, null);

        mTabLayout = root.findViewById(R.id.tab_layout);
        mTabDistance = root.findViewById(R.id.tab_distance);
        mTabDistance.setText(CargoDynamicConfigDataSource.getInstance().getLoadingDistanceTitle());
        mTabCity = root.findViewById(R.id.tab_city);
        mTabCity.setText(R.string.default_filter_start);
        mTabIndicator = root.findViewById(R.id.tab_indicator);
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            mTabIndicator.setBackgroundColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_common_ob__color));
        } else {
            mTabIndicator.setBackgroundColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_common_ob__color_hcb));

        }
        mTabDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab tap logs a tap event for the current pageName before switching tabs.
                YmmLogger.commonLog().page(pageName).elementId("loading_distance").tap().enqueue();
                tryToSwitchTab(0);
            }
        });
        mTabCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page(pageName).elementId("start_city").tap().enqueue();
                tryToSwitchTab(1);
            }
        });
        mOptionsContainer = root.findViewById(R.id.options_container);

        // Taps on the root outside its child views dismiss the popup.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mPopupWindow.dismiss();
            }
        });

        //指示器宽度为屏宽的一半
        indicatorWidth = mContext.getResources().getDisplayMetrics().widthPixels / 2;

        // The cast requires the indicator's layout params to be FrameLayout params; the margins
        // are zeroed so that translating by indicatorWidth times the tab index lines the indicator
        // up with each half of the screen.
        ViewGroup.LayoutParams rawParams = mTabIndicator.getLayoutParams();
        FrameLayout.LayoutParams tabIndicatorLayoutParams = (FrameLayout.LayoutParams) rawParams;
        tabIndicatorLayoutParams.width = indicatorWidth;
        tabIndicatorLayoutParams.leftMargin = 0;
        tabIndicatorLayoutParams.rightMargin = 0;
        mTabIndicator.setLayoutParams(tabIndicatorLayoutParams);

        //必须要在view加载完毕，以及switch新的type后，刷新选中状态
        isInitData = true;

        switchPickerType(type);

        return root;
    }

    /**
     * Notifies the listener before the city list's view is shown.
     */
    @Override
    protected void onShow() {
        if (mOnPickListener != null) {
            mOnPickListener.onShow();
        }
        mViewImpl.show();
    }

    /**
     * When isManualDismiss is set, only the listener's onDismiss is called and no list state is
     * touched. Otherwise the lists are restored according to the type, and the listener is
     * notified at the end.
     */
    @Override
    protected void onDismiss() {
        if (isManualDismiss) {
            if (mOnPickListener != null) {
                mOnPickListener.onDismiss();
            }
            return;
        }
        switch (type) {
            case TYPE_SHOW_ALL:
                //还原联动Picker的状态
                mDistanceViewImpl.reset();
                if (!CollectionUtil.isEmpty(mDistanceViewImpl.getSelectedDistance())) {  //选择了附近范围，不返回不限距离范围
                    tryToSwitchTab(0);
                    clearCityPicker();
                } else {
                    // With no distance selected, the city tab is shown and the distance list is
                    // cleared.
                    tryToSwitchTab(1);
                    clearDistancePicker();

                    Place selectedPlace = getSelectedPlace();
                    Place currentPlace = mViewImpl.getCurrentPlace();
                    // If nothing is selected but the list has a current place whose code is
                    // non-zero, or requiredStyle is 14, that place is selected, saved to history
                    // and reported as if the user had picked it.
                    if (selectedPlace == null && currentPlace != null && (currentPlace.getCode() != 0 || mPickerParams.requiredStyle == 14)) {
                        mPresenter.setOriginalPlace(currentPlace);
                        mViewImpl.pickPlace(currentPlace);
                        mViewImpl.refreshHistoryViews();
                        if (mOnPickListener != null) {
                            mOriginalDistance = PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;
                            mOriginalPlaceCode = currentPlace.getCode();
                            mOnPickListener.onPick(new PickResult(currentPlace));
                        }
                    }
                }
                break;
            case TYPE_SHOW_CITY_ONLY:
                // Applies the same fallback pick as TYPE_SHOW_ALL, without any tab or distance
                // handling.
                Place selectedPlace = getSelectedPlace();
                Place currentPlace = mViewImpl.getCurrentPlace();
                // As in the TYPE_SHOW_ALL branch, a null currentPlace is skipped.
                if (selectedPlace == null && currentPlace != null && (currentPlace.getCode() != 0 || mPickerParams.requiredStyle == 14)) {
                    mPresenter.setOriginalPlace(currentPlace);
                    mViewImpl.pickPlace(currentPlace);
                    mViewImpl.refreshHistoryViews();
                    if (mOnPickListener != null) {
                        mOriginalDistance = PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;
                        mOriginalPlaceCode = currentPlace.getCode();
                        mOnPickListener.onPick(new PickResult(currentPlace));
                    }
                }
                break;
            // Distance-only mode only resets the distance list.
            case TYPE_SHOW_DISTANCE_ONLY:
                mDistanceViewImpl.reset();
                break;
            default:
                break;
        }
        // Runs for every dismiss that is not manual, after any fallback pick, so onPick comes
        // before onDismiss.
        if (mOnPickListener != null) {
            mOnPickListener.onDismiss();
        }
    }

    /**
     * TYPE_SHOW_ALL counts here and in isShowCityPicker; any type other than the three named ones
     * shows neither list.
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

    /**
     * onShow fires before the city view is shown, onPick fires for each accepted choice, including
     * the fallback in onDismiss, and onDismiss fires at the end of every dismiss.
     */
    public interface OnPickListener {
        void onPick(PickResult result);

        void onShow();

        void onDismiss();
    }
}
