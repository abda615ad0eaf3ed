/*
 * Drives a popup for choosing a cargo destination either as a single place or as one or more
 * transport-distance options, shown as one picker or as two tabs depending on CityPickerType. Each
 * picker is a presenter and view pair built in the constructor; a pick in either one clears the
 * other, reports a PickResult to the OnPickListener and hides the popup. Calls to pickPlace,
 * pickDistance and switchPickerType made before createContentView only store the remembered place
 * code or distances, and createContentView replays them through switchPickerType once the views
 * exist. On a non-manual dismiss, onDismiss reconciles which tab and value stay selected.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser;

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

import java.util.ArrayList;
import java.util.List;

public class DestinationSinglePickerHelper extends BasePickerHelper {

    /**
     * Which pickers are shown; switchPickerType may change it after inflation, and the isShow
     * helpers read it.
     */
    private CityPickerType type;

    private LayoutInflater mInflater;

    /**
     * Nation root place, returned by getSelectedPlace whenever the current type does not include
     * the city picker.
     */
    private Place nation;

    private PlaceSinglePickerPresenter mPresenter;
    private PlaceSinglePickerViewImpl mViewImpl;
    private DistancePickerPresenter<String> mDistancePresenter;
    private DistancePickerViewImpl<String> mDistanceViewImpl;

    /**
     * Remembered place code, kept apart from the view so a value can be applied before the views
     * exist; pickDistance sets it to 0.
     */
    private int mOriginalPlaceCode;
    //用于回显
    private List<String> mOriginalDistance;

    private OnPickListener mOnPickListener;
    private View.OnClickListener mOnCancelListener;

    private FrameLayout mOptionsContainer;

    /**
     * Becomes true in createContentView just before the first switchPickerType call; until then
     * pick calls only remember values and the getters answer from the remembered ones.
     */
    private boolean isInitData;

    /**
     * Bound to the looper of the thread that builds the helper; used only to defer scrolling the
     * city list in showView.
     */
    private Handler mHandler = new Handler();

    /**
     * Current tab, matching INDEX_DISTANCE_FILTER (0) or INDEX_CITY_FILTER (1).
     */
    private int curTab = 0;
    private View mTabLayout;
    private TextView mTabDistance;
    private TextView mTabCity;
    private View mTabIndicator;
    /**
     * Half the screen width in pixels, set in createContentView; the tab index times this is the
     * indicator offset.
     */
    private int indicatorWidth;

    private static final int INDEX_DISTANCE_FILTER = 0;
    private static final int INDEX_CITY_FILTER = 1;

    private PlaceSinglePickerParams mPickerParams;

    public DestinationSinglePickerHelper(Context context, CityPickerType type, PlaceSinglePickerParams pickerParams,
                                         Activity activity, String pageName) {
        super(context, activity, pageName);
        this.type = type;
        mInflater = LayoutInflater.from(context);
        nation = PlaceManager.getInstance(mContext).getNationRootPlace();

        mOriginalDistance = new ArrayList<>();

        this.mPickerParams = pickerParams;

        // Both pickers are built here regardless of type; which of their content views are
        // attached is decided later in switchPickerType.
        mPresenter = new PlaceSinglePickerPresenter(context, pickerParams);
        mViewImpl = new PlaceSinglePickerViewImpl(context, mPresenter, pickerParams, pageName);

        mViewImpl.setClearBtnText(pickerParams.cleanText);

        mPresenter.attach(mViewImpl);
        mViewImpl.setOnPickListener(new PlaceSinglePickerViewImpl.OnPickListener() {
            @Override
            public boolean onPick(Place place) {
                // Picking a place clears any distance choice, so the result from this path carries
                // only a place.
                clearDistancePicker();
                if (mOnPickListener != null) {
                    mOnPickListener.onPick(new PickResult(place, null));
                }

                hideView();

                return false;
            }
        });
        // The cancel listener is installed only when a clean text is configured; with an empty
        // cleanText this class gives the clear button no handler.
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
        mDistanceViewImpl.setChoiceMode(2);
        mDistancePresenter.attach(mDistanceViewImpl);
        // The distance options are filled only here, at construction, from the current
        // configuration.
        mDistancePresenter.refreshSourceData(getTransportDistanceData());
        mDistanceViewImpl.setOnPickListener(new DistancePickerViewImpl.OnPickListener<String>() {
            @Override
            public void onPick(List<String> distance) {
                clearCityPicker();

                if (mOnPickListener != null) {
                    mOnPickListener.onPick(new PickResult(null, distance));
                }

                hideView();
            }
        });
        // Tapping the distance view's background dismisses the popup held by the base class.
        mDistanceViewImpl.getBackground().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        mOnPickListener = onPickListener;
    }

    public void setOnCancelListener(View.OnClickListener onCancelListener) {
        mOnCancelListener = onCancelListener;
    }

    public CityPickerType getPickerType() {
        return type;
    }

    /**
     * Converts each configured transport distance into a filter entry keyed by its attribute key,
     * with its value as display text, keeping configuration order. Only the entry whose key equals
     * TRANSPORT_DISTANCE_ALL's key gets type 2. An empty configuration yields an empty list.
     */
    private List<FilterAttrBean<String>> getTransportDistanceData() {
        List<AttributeBean<String, String>> transportDistances = PluginCargoConfiguration.transportDistanceApi().attributeBeans();
        List<FilterAttrBean<String>> filterAttrBeans = new ArrayList<>();
        for (int i = 0; i < transportDistances.size(); i++) {
            FilterAttrBean<String> filterAttrBean = new FilterAttrBean<>();
            AttributeBean<String, String> distanceAttr = transportDistances.get(i);
            filterAttrBean.setAttr(distanceAttr.key);
            filterAttrBean.setDisplayText(distanceAttr.val);

            if (PluginCargoConfiguration.TRANSPORT_DISTANCE_ALL.key.equals(distanceAttr.key)) {
                filterAttrBean.setType(2);
            }
            filterAttrBeans.add(filterAttrBean);
        }
        return filterAttrBeans;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Before inflation only the type is stored, because mOptionsContainer and the tab views do not
     * exist yet; createContentView calls back here once they do.
     */
    public void switchPickerType(CityPickerType type) {
        this.type = type;

        if (!isInitData) {
            return;
        }

        if (isShowCityPicker()) {
            // The indexOfChild checks keep each picker's view from being added twice or removed
            // when absent, so this method can run repeatedly.
            if (mOptionsContainer.indexOfChild(mViewImpl.getContentView()) == -1) {
                mOptionsContainer.addView(mViewImpl.getContentView());
            }
        } else {
            if (mOptionsContainer.indexOfChild(mViewImpl.getContentView()) != -1) {
                mOptionsContainer.removeView(mViewImpl.getContentView());
            }
            // A picker that leaves the layout also loses its selection, so a hidden picker never
            // contributes to the result.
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

        // With both pickers, remembered distances win: after pickDistance with one key, the
        // distance tab (0) opens and the city picker is cleared; with no distances the place code
        // is reapplied and the city tab (1) opens.
        if (type == CityPickerType.TYPE_SHOW_ALL) {
            mTabLayout.setVisibility(View.VISIBLE);
            if (CollectionUtil.isNotEmpty(mOriginalDistance)) {
                clearCityPicker();
                mDistancePresenter.pickDistance(mOriginalDistance);
                curTab = 0;
            } else {
                clearDistancePicker();
                mPresenter.pickPlace(mOriginalPlaceCode);
                curTab = 1;
            }
        } else {
            // With a single picker the tab row is hidden and curTab is set to that picker's tab so
            // switchTab below shows its view.
            mTabLayout.setVisibility(View.GONE);
            if (isShowCityPicker()) {
                mPresenter.pickPlace(mOriginalPlaceCode);
                curTab = 1;
            }
            if (isShowDistancePicker()) {
                mDistancePresenter.pickDistance(mOriginalDistance);
                curTab = 0;
            }
        }

        // Applied without animation so the indicator and the visible view match curTab at once.
        switchTab(curTab);
    }

    /**
     * Animated counterpart of switchTab, used after taps and programmatic picks. Before inflation
     * there is no indicator, so only curTab is updated and switchTab applies it later. The
     * indicator moves to its width times the tab, e.g. 540 px for tab 1 on a 1080 px wide screen,
     * over 200 ms.
     */
    private void tryToSwitchTab(final int tab) {
        if (tab == curTab) {
            return;
        }

        if (mTabIndicator == null) {
            curTab = tab;
            return;
        }

        curTab = tab;
        ViewCompat.animate(mTabIndicator).setDuration(200).translationX(mTabIndicator.getWidth() * tab).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationEnd(View view) {
                // A later call may have changed curTab while this animation ran; only the latest
                // target is applied, so a stale animation cannot show the wrong view.
                if (tab == curTab) {
                    switchTab(tab);
                }
            }

            @Override
            public void onAnimationCancel(View view) {

            }
        }).start();
    }

    /**
     * Sets the indicator position, the label selected states and which picker view is visible in
     * one step, then records the index. An index other than 0 or 1 changes nothing but curTab. It
     * assumes the content view exists, since mTabIndicator is dereferenced without a check.
     */
    private void switchTab(int index) {
        switch (index) {
            case INDEX_DISTANCE_FILTER: {
                ViewCompat.setTranslationX(mTabIndicator, indicatorWidth * index);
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
                ViewCompat.setTranslationX(mTabIndicator, indicatorWidth * index);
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

        curTab = index;
    }

    /**
     * Before inflation the place is looked up from the remembered code through PlaceManager;
     * afterwards the view's selection is used. When the type excludes the city picker, the nation
     * root is returned instead.
     */
    public Place getSelectedPlace() {
        if (isShowCityPicker()) {
            if (!isInitData) {
                return PlaceManager.getInstance(mContext).getPlace(mOriginalPlaceCode);
            }

            return mViewImpl.getSelectedPlace();
        }

        return nation;
    }

    /**
     * Before inflation the remembered distances are returned, because the view holds no selection
     * yet.
     */
    public List<String> getSelectedDistances() {
        return isInitData ? mDistanceViewImpl.getSelectedDistance() : mOriginalDistance;
    }

    public void clearDistancePicker() {
        mDistanceViewImpl.clear();
    }

    /**
     * Drops the presenter's original place as well as the view's selection, then resets the list
     * and refreshes the history views.
     */
    public void clearCityPicker() {
        mPresenter.setOriginalPlace(null);
        mViewImpl.clearSelectedPlaces();
        mViewImpl.resetPlaceList();
        mViewImpl.refreshHistoryViews();
    }

    /**
     * Null or empty input is ignored and leaves the remembered values untouched. Otherwise the
     * distances replace the remembered ones and the place code is zeroed, so the two remembered
     * choices exclude each other; the views are updated only once inflated and when the type
     * includes the distance picker.
     */
    public void pickDistance(List<String> distance) {
        if (CollectionUtil.isEmpty(distance)) {
            return;
        }

        mOriginalDistance.clear();
        mOriginalPlaceCode = 0;
        mOriginalDistance.addAll(distance);

        if (!isInitData) {
            return;
        }

        if (!isShowDistancePicker()) {
            return;
        }

        clearCityPicker();
        mDistancePresenter.pickDistance(distance);
        tryToSwitchTab(INDEX_DISTANCE_FILTER);
    }

    /**
     * Remembers the code and drops remembered distances even when the city picker is not shown, so
     * a later switchPickerType to a type with the city picker reapplies it.
     */
    public void pickPlace(int placeCode) {
        mOriginalPlaceCode = placeCode;
        mOriginalDistance.clear();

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

    /**
     * Same as the code variant but hands the Place object itself to the presenter; the place must
     * be non-null because its code is read first.
     */
    public void pickPlace(Place place) {
        mOriginalPlaceCode = place.getCode();
        mOriginalDistance.clear();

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
     * After the base class shows the popup, the city list is switched to the current selection and
     * the scroll to top is posted, so it runs on a later turn of the handler's message queue
     * rather than inside this call.
     */
    @Override
    public void showView(View anchorView) {
        super.showView(anchorView);

        if (isShowCityPicker()) {
            mViewImpl.switchPickerList(getSelectedPlace());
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
     * Called by the base class to build the popup content. Order matters: the tab views, the
     * container and the indicator size must be set before isInitData becomes true and
     * switchPickerType runs, because that call adds picker views to mOptionsContainer and
     * positions the indicator.
     */
    @Override
    protected ListenedDrawRelativeLayout createContentView() {
        ListenedDrawRelativeLayout mContentView = (ListenedDrawRelativeLayout) mInflater.inflate(
                R.layout.layout_pop_start_city_picker, null);

        mTabLayout = mContentView.findViewById(R.id.tab_layout);
        mTabDistance = (TextView) mContentView.findViewById(R.id.tab_distance);
        mTabDistance.setText(CargoDynamicConfigDataSource.getInstance().getTransportDistanceTitle());
        mTabCity = (TextView) mContentView.findViewById(R.id.tab_city);
        mTabCity.setText(R.string.default_filter_end);
        mTabIndicator = mContentView.findViewById(R.id.tab_indicator);

        mTabDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog()
                    .page(pageName)
                    .elementId("transport_distance")
                    .tap()
                    .enqueue();
                tryToSwitchTab(INDEX_DISTANCE_FILTER);
            }
        });

        mTabCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog()
                    .page(pageName)
                    .elementId("end_city")
                    .tap()
                    .enqueue();
                tryToSwitchTab(INDEX_CITY_FILTER);
            }
        });

        mOptionsContainer = (FrameLayout) mContentView.findViewById(R.id.options_container);

        // A tap on the root layout dismisses the popup.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // The indicator spans half the screen width with no margins, so an offset of index times
        // this width puts it under the distance half (0) or the city half (1); a 1080 px screen
        // gives 540 px.
        indicatorWidth = (int) mContext.getResources().getDisplayMetrics().widthPixels / 2;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTabIndicator.getLayoutParams();
        layoutParams.width = indicatorWidth;
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        mTabIndicator.setLayoutParams(layoutParams);

        isInitData = true;
        switchPickerType(type);

        return mContentView;
    }

    @Override
    protected void onShow() {
        if (mOnPickListener != null) {
            mOnPickListener.onShow();
        }
    }

    @Override
    protected void onDismiss() {
        // A manual dismiss only notifies the listener and returns early, skipping the
        // reconciliation below and the final onDismiss call.
        if (isManualDismiss) {
            if (mOnPickListener != null) {
                mOnPickListener.onDismiss();
            }
            return;
        }

        switch (type) {
            case TYPE_SHOW_ALL: {
                // The distance view is reset before it is read; the distance tab is kept only when
                // the result is non-empty and lacks the all-distances key, otherwise the city tab
                // is chosen and distances are cleared.
                mDistanceViewImpl.reset();
                List<String> selectDistance = mDistanceViewImpl.getSelectedDistance();
                if (!CollectionUtil.isEmpty(selectDistance)) {
                    if (!selectDistance.contains(PluginCargoConfiguration.TRANSPORT_DISTANCE_ALL.key)) {
                        tryToSwitchTab(INDEX_DISTANCE_FILTER);
                        clearCityPicker();
                        break;
                    }
                }
                tryToSwitchTab(INDEX_CITY_FILTER);

                clearDistancePicker();
                Place tempPlace = mViewImpl.getCurrentPlace();
                // When no place is selected, the view's current place is committed and reported if
                // its code is nonzero or requiredStyle is 14; the remembered values are updated
                // only when a listener is set.
                if (getSelectedPlace() == null) {
                    if (tempPlace.getCode() != 0 || mPickerParams.requiredStyle == 14) {
                        mPresenter.setOriginalPlace(tempPlace);
                        mViewImpl.pickPlace(tempPlace);
                        mViewImpl.refreshHistoryViews();

                        if (mOnPickListener != null) {
                            mOriginalDistance.clear();
                            mOriginalPlaceCode = tempPlace.getCode();
                            mOnPickListener.onPick(new PickResult(tempPlace, null));
                        }
                    }
                }

                break;
            }

            // Same place commit as the both-pickers case, without touching the distance picker.
            case TYPE_SHOW_CITY_ONLY: {
                Place tempPlace = mViewImpl.getCurrentPlace();
                if (getSelectedPlace() == null) {
                    if (tempPlace.getCode() != 0 || mPickerParams.requiredStyle == 14) {
                        mPresenter.setOriginalPlace(tempPlace);
                        mViewImpl.pickPlace(tempPlace);
                        mViewImpl.refreshHistoryViews();

                        if (mOnPickListener != null) {
                            mOriginalDistance.clear();
                            mOriginalPlaceCode = tempPlace.getCode();
                            mOnPickListener.onPick(new PickResult(tempPlace, null));
                        }
                    }
                }

                break;
            }
            // A distance-only dismiss just resets the distance view; nothing is reported through
            // onPick.
            case TYPE_SHOW_DISTANCE_ONLY: {
                mDistanceViewImpl.reset();
                break;
            }
        }

        // Every non-manual dismiss ends by notifying the listener.
        if (mOnPickListener != null) {
            mOnPickListener.onDismiss();
        }
    }

    /**
     * True for TYPE_SHOW_ALL and TYPE_SHOW_DISTANCE_ONLY; isShowCityPicker below does the same for
     * the city picker.
     */
    private boolean isShowDistancePicker() {
        return type == CityPickerType.TYPE_SHOW_ALL || type == CityPickerType.TYPE_SHOW_DISTANCE_ONLY;
    }

    private boolean isShowCityPicker() {
        return type == CityPickerType.TYPE_SHOW_ALL || type == CityPickerType.TYPE_SHOW_CITY_ONLY;
    }

    /**
     * Receives each committed choice plus the popup's show and dismiss events.
     */
    public interface OnPickListener {
        void onPick(PickResult pickResult);

        void onShow();

        void onDismiss();
    }

    /**
     * Within this class each result is built with either a place or distances and the other null.
     */
    public class PickResult {
        public Place place;
        public List<String> distances;

        public PickResult(Place place, List<String> distances) {
            this.place = place;
            this.distances = distances;
        }

        /**
         * Distances take precedence: each key is mapped to its configured display text and the
         * texts are joined with commas, so two keys labelled X and Y give X,Y. Without distances
         * the place's short name is used, and with neither an empty string.
         */
        @Override
        public String toString() {
            if (!CollectionUtil.isEmpty(distances)) {
                StringBuilder tip = new StringBuilder();
                for (int i = 0; i < distances.size(); i++) {
                    if (tip.length() > 0) {
                        tip.append(",");
                    }
                    tip.append((String) PluginCargoConfiguration.transportDistanceApi().get(distances.get(i)));
                }
                return tip.toString();
            } else if (place != null) {
                return place.getShortName();
            }
            return "";
        }
    }

    @Override
    protected String getPopupWdName() {
        return "DestinationSinglePicker";
    }
}
