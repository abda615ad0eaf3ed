/*
 * Shows a popup in which the user picks either a destination place or one or more
 * transport-distance options, never both at once. The constructor builds a place presenter and
 * view and a distance presenter and view, and wires their pick callbacks. createContentView builds
 * the tab bar and options container lazily and then sets isInitData. Until then, pickPlace and
 * pickDistance only record originalPlace or originalDistance, and switchPickerType applies them
 * once the views exist. Each pick clears the other picker, sends a PickResult to OnPickListener
 * and hides the popup. A dismiss that is not manual may instead adopt the city view's current
 * place as the pick.
 */
package com.mb.cargomatch.common.ui.components.citychooser;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.mb.cargomatch.R;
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

import java.util.ArrayList;
import java.util.List;
import com.lorvonix.biz.cargo.impl.common.citychooser.CityPickerType;
import com.lorvonix.biz.cargo.impl.common.citychooser.BasePickerHelper;

/**
 * Uses the base class's content-view, popup and show/hide lifecycle, and decides from the
 * CityPickerType which of the two pickers and which tab are active.
 */
public class DestinationSinglePickerHelper extends BasePickerHelper {
    private OnPickListener mOnPickListener;
    private CityPickerType type;
    /**
     * Code of the place chosen last; pickDistance resets it to 0, so a stored distance choice and
     * a stored place never coexist.
     */
    private int originalPlace;
    private PlaceSinglePickerViewImpl mViewImpl;
    private PlaceSinglePickerPresenter mPresenter;
    private DistancePickerViewImpl<String> mDistanceViewImpl;
    private DistancePickerPresenter<String> mDistancePresenter;
    /**
     * Distance keys chosen last, held as a copy of the caller's list; pickPlace and an adopted
     * current place empty it.
     */
    private List<String> originalDistance = new ArrayList<>();

    private PlaceSinglePickerParams mPickerParams;
    private Handler mHandler = new Handler();
    private LayoutInflater mInflater;
    private Place nation;
    private View mTabLayout;
    private TextView mTabDistance;
    private TextView mTabCity;
    private View mTabIndicator;
    private FrameLayout mOptionsContainer;
    /**
     * Set only at the end of createContentView; before that the tab views and mOptionsContainer
     * are null, so the pick methods stop after storing state.
     */
    private boolean isInitData;
    /**
     * Half the screen width in pixels, shared by the indicator's width and its per-tab offset.
     */
    private int indicatorWidth;
    private static final int INDEX_DISTANCE_FILTER = 0;
    private static final int INDEX_CITY_FILTER = 1;
    /**
     * Index of the active tab; it can be updated before any view exists so that switchPickerType
     * later shows the right page.
     */
    private int curTab = INDEX_DISTANCE_FILTER;
    private View.OnClickListener mOnCancelListener;

    public DestinationSinglePickerHelper(Context context, CityPickerType type,
                                         PlaceSinglePickerParams params, Activity activity, String pageName) {
        super(context, activity, pageName);
        this.type = type;
        this.mInflater = LayoutInflater.from(context);
        this.nation = PlaceManager.getInstance(mContext).getNationRootPlace();
        this.mPickerParams = params;
        mPresenter = new PlaceSinglePickerPresenter(context, params);
        mViewImpl = new PlaceSinglePickerViewImpl(context, mPresenter, params,pageName);
        mViewImpl.setClearBtnText(params.cleanText);
        mPresenter.attach(mViewImpl);
        // A city pick clears any distance selection first, so the reported result carries only the
        // place.
        mViewImpl.setOnPickListener(new PlaceSinglePickerViewImpl.OnPickListener() {
            @Override
            public boolean onPick(Place place) {
                clearDistancePicker();
                if (mOnPickListener != null) {
                    mOnPickListener.onPick(new PickResult(place, null));
                }
                hideView();
                return false;
            }
        });
        // The cancel callback is registered only when a clear-button text is configured; otherwise
        // mOnCancelListener is never invoked from here.
        if (!TextUtils.isEmpty(params.cleanText)) {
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
        mDistanceViewImpl = new DistancePickerViewImpl<>(context,pageName);
        // Multiple choice lets one PickResult carry several distance keys.
        mDistanceViewImpl.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mDistancePresenter.attach(mDistanceViewImpl);
        // The distance options are read once here, so later changes in configuration are not shown
        // by this instance.
        mDistancePresenter.refreshSourceData(getTransportDistanceData());
        mDistanceViewImpl.setOnPickListener(new DistancePickerViewImpl.OnPickListener<String>() {
            @Override
            public void onPick(List<String> checkedList) {
                clearCityPicker();
                if (mOnPickListener != null) {
                    mOnPickListener.onPick(new PickResult(null, checkedList));
                }
                hideView();
            }
        });
        // Tapping the empty area behind the distance list closes the popup without a pick.
        mDistanceViewImpl.getBackground().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.mOnPickListener = onPickListener;
    }

    public void setOnCancelListener(View.OnClickListener cancelListener) {
        this.mOnCancelListener = cancelListener;
    }

    public CityPickerType getPickerType() {
        return type;
    }

    /**
     * Maps each configured AttributeBean to a FilterAttrBean, with the bean key as the attribute
     * and its value as the display text, keeping the configured order.
     */
    private List<FilterAttrBean<String>> getTransportDistanceData() {
        List attributeBeans = PluginCargoConfiguration.transportDistanceApi().attributeBeans();
        List<FilterAttrBean<String>> data = new ArrayList<>();
        for (int i = 0; i < attributeBeans.size(); i++) {
            FilterAttrBean attrBean = new FilterAttrBean<>();
            AttributeBean item = (AttributeBean) attributeBeans.get(i);
            attrBean.setAttr(item.key);
            attrBean.setDisplayText((String) item.val);
            // the "all distances" entry acts as the unlimited option
            if (((String) PluginCargoConfiguration.TRANSPORT_DISTANCE_ALL.key).equals(item.key)) {
                attrBean.setType(2);
            }
            data.add(attrBean);
        }
        return data;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Makes the container hold exactly the views the type needs, clears a picker that is no longer
     * shown and re-applies the stored choice. In TYPE_SHOW_ALL a stored distance list wins over
     * originalPlace and opens the distance tab. In a single-picker type only one of the two
     * branches below can match, so curTab ends on that picker. For a type that enables neither
     * picker, curTab is kept.
     */
    public void switchPickerType(CityPickerType type) {
        this.type = type;
        // Before the content view exists, only the type is stored; createContentView calls this
        // method again.
        if (!isInitData) {
            return;
        }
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
        if (type == CityPickerType.TYPE_SHOW_ALL) {
            mTabLayout.setVisibility(View.VISIBLE);
            if (CollectionUtil.isNotEmpty(originalDistance)) {
                clearCityPicker();
                mDistancePresenter.pickDistance(originalDistance);
                curTab = INDEX_DISTANCE_FILTER;
            } else {
                clearDistancePicker();
                mPresenter.pickPlace(originalPlace);
                curTab = INDEX_CITY_FILTER;
            }
        } else {
            mTabLayout.setVisibility(View.GONE);
            if (isShowCityPicker()) {
                mPresenter.pickPlace(originalPlace);
                curTab = INDEX_CITY_FILTER;
            }
            if (isShowDistancePicker()) {
                mDistancePresenter.pickDistance(originalDistance);
                curTab = INDEX_DISTANCE_FILTER;
            }
        }
        switchTab(curTab);
    }

    /**
     * Animates the indicator to the new tab and switches pages only when the animation ends. The
     * offset is the indicator width times the index, so tab 0 gives 0 and tab 1 gives one
     * indicator width, half the screen.
     */
    private void tryToSwitchTab(final int tab) {
        if (tab == curTab) {
            return;
        }
        // Without views the tab is only recorded, and switchPickerType applies it after inflation.
        if (mTabIndicator == null) {
            curTab = tab;
            return;
        }
        int translationX = mTabIndicator.getWidth() * tab;
        curTab = tab;
        ViewCompat.animate(mTabIndicator)
                .setDuration(200)
                .translationX(translationX)
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {

                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // curTab is set before the animation starts, so a second tap during the
                        // 200 ms run wins: the first animation's end sees a different curTab and
                        // does not switch.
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
     * Moves the indicator at once, toggles the selected state of the two labels and shows one
     * content view while hiding the other. Any other index changes no view but is still stored in
     * curTab. It needs the tab views from createContentView.
     */
    private void switchTab(int tab) {
        switch (tab) {
            case INDEX_DISTANCE_FILTER:
                ViewCompat.setTranslationX(mTabIndicator, indicatorWidth * tab);
                mTabDistance.setSelected(true);
                mTabCity.setSelected(false);
                if (mDistanceViewImpl != null) {
                    mDistanceViewImpl.getContentView().setVisibility(View.VISIBLE);
                }
                if (mViewImpl != null) {
                    mViewImpl.getContentView().setVisibility(View.GONE);
                }
                break;
            case INDEX_CITY_FILTER:
                ViewCompat.setTranslationX(mTabIndicator, indicatorWidth * tab);
                mTabDistance.setSelected(false);
                mTabCity.setSelected(true);
                if (mDistanceViewImpl != null) {
                    mDistanceViewImpl.getContentView().setVisibility(View.GONE);
                }
                if (mViewImpl != null) {
                    mViewImpl.getContentView().setVisibility(View.VISIBLE);
                }
        }
        curTab = tab;
    }

    /**
     * While the city picker is active, the place comes from the view after inflation, or is looked
     * up from originalPlace before it. When only distances are offered, the nation root place is
     * returned.
     */
    public Place getSelectedPlace() {
        if (isShowCityPicker()) {
            if (isInitData) {
                return mViewImpl.getSelectedPlace();
            } else {
                return PlaceManager.getInstance(mContext).getPlace(originalPlace);
            }
        }
        return nation;
    }

    public void clearDistancePicker() {
        mDistanceViewImpl.clear();
    }

    /**
     * Resets the presenter's original place as well as the view's selection, list and history, so
     * a reopened popup shows no place as chosen.
     */
    public void clearCityPicker() {
        mPresenter.setOriginalPlace(null);
        mViewImpl.clearSelectedPlaces();
        mViewImpl.resetPlaceList();
        mViewImpl.refreshHistoryViews();
    }

    /**
     * An empty or null list is ignored and leaves the previous choice untouched. Otherwise the
     * stored place is reset, the keys are stored, and with views present the distance picker is
     * updated and its tab shown.
     */
    public void pickDistance(List<String> originalDistance) {
        if (CollectionUtil.isEmpty(originalDistance)) {
            return;
        }
        this.originalDistance.clear();
        originalPlace = 0;
        this.originalDistance.addAll(originalDistance);
        if (!isInitData) {
            return;
        }
        if (!isShowDistancePicker()) {
            return;
        }
        clearCityPicker();
        mDistancePresenter.pickDistance(originalDistance);
        tryToSwitchTab(INDEX_DISTANCE_FILTER);
    }

    /**
     * Stores the place code and drops any stored distances. View updates happen only after
     * inflation and when the city picker is active.
     */
    public void pickPlace(int originalPlace) {
        this.originalPlace = originalPlace;
        originalDistance.clear();
        if (!isInitData) {
            return;
        }
        if (!isShowCityPicker()) {
            return;
        }
        clearDistancePicker();
        mPresenter.pickPlace(originalPlace);
        tryToSwitchTab(INDEX_CITY_FILTER);
    }

    /**
     * Same as the int overload but with a Place object, which must be non-null because its code is
     * read first.
     */
    public void pickPlace(Place originalPlace) {
        this.originalPlace = originalPlace.getCode();
        originalDistance.clear();
        if (!isInitData) {
            return;
        }
        if (!isShowCityPicker()) {
            return;
        }
        clearDistancePicker();
        mPresenter.pickPlace(originalPlace);
        tryToSwitchTab(INDEX_CITY_FILTER);
    }

    /**
     * The city list is switched to the currently selected place each time the popup opens.
     * Scrolling to the top is posted to the handler so it runs after the current message finishes,
     * not in the middle of showing.
     */
    @Override
    public void showView(View target) {
        super.showView(target);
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
     * Inflates the popup layout, binds the tab labels and indicator, and sizes the indicator to
     * half the screen width. Setting isInitData and calling switchPickerType at the end must come
     * last, because both need the views bound above.
     */
    @Override
    protected ListenedDrawRelativeLayout createContentView() {
        ListenedDrawRelativeLayout contentContainer = (ListenedDrawRelativeLayout) mInflater.inflate(R.layout.layout_pop_start_city_picker, null);
        mTabLayout = contentContainer.findViewById(R.id.tab_layout);
        mTabDistance = (TextView) contentContainer.findViewById(R.id.tab_distance);
        mTabDistance.setText(CargoDynamicConfigDataSource.getInstance().getTransportDistanceTitle());
        mTabCity = (TextView) contentContainer.findViewById(R.id.tab_city);
        mTabCity.setText(R.string.default_filter_end);
        mTabIndicator = contentContainer.findViewById(R.id.tab_indicator);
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
        mOptionsContainer = (FrameLayout) contentContainer.findViewById(R.id.options_container);
        // A tap on the outer container dismisses the popup.
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // Example: a 1080-pixel-wide screen gives a 540-pixel indicator, placed at 0 for the
        // distance tab and at 540 for the city tab.
        indicatorWidth = mContext.getResources().getDisplayMetrics().widthPixels / 2;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mTabIndicator.getLayoutParams();
        lp.width = indicatorWidth;
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        mTabIndicator.setLayoutParams(lp);
        isInitData = true;
        switchPickerType(type);
        return contentContainer;
    }

    @Override
    protected void onShow() {
        if (mOnPickListener != null) {
            mOnPickListener.onShow();
        }
    }

    /**
     * A manual dismiss only notifies the listener. Any other dismiss settles state by type before
     * onDismiss is sent. Distances are reset in the views first, and the mode with both pickers
     * falls back to the city tab when no real distance remains chosen.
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
                mDistanceViewImpl.reset();
                List<String> selectedDistance = mDistanceViewImpl.getSelectedDistance();
                // An empty selection, or one containing the "all distances" key, counts as no
                // distance filter, so the city tab takes over.
                if (CollectionUtil.isEmpty(selectedDistance) ||
                        selectedDistance.contains(PluginCargoConfiguration.TRANSPORT_DISTANCE_ALL.key)) {
                    tryToSwitchTab(INDEX_CITY_FILTER);
                    clearDistancePicker();
                    Place currentPlace = mViewImpl.getCurrentPlace();
                    // The current place of the city view is adopted as the pick only when nothing
                    // is selected and that place has a non-zero code or the params ask for
                    // required style 14. Adopting it also updates the stored state and reports a
                    // place-only result.
                    if (getSelectedPlace() == null &&
                            (currentPlace.getCode() != 0 || mPickerParams.requiredStyle == 14)) {
                        mPresenter.setOriginalPlace(currentPlace);
                        mViewImpl.pickPlace(currentPlace);
                        mViewImpl.refreshHistoryViews();
                        if (mOnPickListener != null) {
                            originalDistance.clear();
                            originalPlace = currentPlace.getCode();
                            mOnPickListener.onPick(new PickResult(currentPlace, null));
                        }
                    }
                } else {
                    // A concrete distance choice keeps the distance tab and clears any city
                    // selection, so only one kind of choice survives.
                    tryToSwitchTab(INDEX_DISTANCE_FILTER);
                    clearCityPicker();
                }
                break;
            case TYPE_SHOW_CITY_ONLY:
                // Same place fallback as above, used when only the city picker is offered.
                Place currentPlace = mViewImpl.getCurrentPlace();
                if (getSelectedPlace() == null
                        && (currentPlace.getCode() != 0 || mPickerParams.requiredStyle == 14)) {
                    mPresenter.setOriginalPlace(currentPlace);
                    mViewImpl.pickPlace(currentPlace);
                    mViewImpl.refreshHistoryViews();
                    if (mOnPickListener != null) {
                        originalDistance.clear();
                        originalPlace = currentPlace.getCode();
                        mOnPickListener.onPick(new PickResult(currentPlace, null));
                    }
                }
                break;
            case TYPE_SHOW_DISTANCE_ONLY:
                // Only the distance list is reset here; no distance pick is reported on dismiss.
                mDistanceViewImpl.reset();
                break;
            default:
                //Do nothing
        }
        // The listener's onDismiss always follows the type-specific handling, even when a pick was
        // just reported above.
        if (mOnPickListener != null) {
            mOnPickListener.onDismiss();
        }
    }

    /**
     * True for TYPE_SHOW_ALL and TYPE_SHOW_DISTANCE_ONLY; switchPickerType and the pick methods
     * use it to gate the distance views.
     */
    private boolean isShowDistancePicker() {
        return this.type == CityPickerType.TYPE_SHOW_ALL || this.type == CityPickerType.TYPE_SHOW_DISTANCE_ONLY;
    }

    /**
     * True for TYPE_SHOW_ALL and TYPE_SHOW_CITY_ONLY, the only two types that give a real selected
     * place.
     */
    private boolean isShowCityPicker() {
        return this.type == CityPickerType.TYPE_SHOW_ALL || this.type == CityPickerType.TYPE_SHOW_CITY_ONLY;
    }

    /**
     * Name under which the base class identifies this popup.
     */
    @Override
    protected String getPopupWdName() {
        return "DestinationSinglePicker";
    }

    /**
     * onShow and onDismiss mirror the popup lifecycle, and onPick carries each result the helper
     * builds.
     */
    public interface OnPickListener {
        void onShow();

        void onDismiss();

        void onPick(PickResult result);
    }

    /**
     * Every result built in this helper sets exactly one of place and distances and leaves the
     * other null.
     */
    public class PickResult {
        public Place place;
        public List<String> distances;

        public PickResult(Place place, List<String> distances) {
            this.place = place;
            this.distances = distances;
        }

        @Override
        public String toString() {
            // Distances take precedence. Each key is mapped to its configured display text and
            // joined with commas, so two keys give "textA,textB". Without distances the place's
            // short name is used, and an empty string when both are absent.
            if (!CollectionUtil.isEmpty(distances)) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < distances.size(); i++) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append((String) PluginCargoConfiguration.transportDistanceApi().get(distances.get(i)));
                }
                return sb.toString();
            } else if (place != null) {
                return place.getShortName();
            }
            return "";
        }
    }
}
