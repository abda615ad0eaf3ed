/*
 * Builds a popup picker for a start location with a distance tab and a city tab. createContentView
 * inflates the layout, saves and overrides the activity's soft-input mode, wires the tabs and both
 * picker views, and applies the Builder; on the "cargolist" page an A/B flag may also add a fuzzy
 * city search box that reacts to keyboard height changes. When either picker reports a change,
 * onConfirm hides the popup, builds a PlacePickResult from the active tab, stores it in
 * mCurrentData and sends TYPE_CONFIRMED to the listener; showing and dismissing send
 * TYPE_DIALOG_SHOWN and TYPE_DIALOG_DISMISS. curPosition (0 distance, 1 city) and
 * builder.shownType (1 city only, 2 distance only, 0 or below both tabs) together decide which
 * view is visible and which data is read. onDismiss restores the saved soft-input mode and
 * releases the keyboard listener.
 */
package com.mb.cargomatch.common.ui.filter.picker.startcity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.mb.cargomatch.common.model.FuzzyLocation;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.mb.cargomatch.common.ui.filter.multifilter.pickerview.DistancePickView;
import com.mb.cargomatch.common.ui.filter.multifilter.pickerview.StartCityPickView;
import com.mb.cargomatch.common.ui.filter.multifilter.views.CitySearchResultAdapter;
import com.mb.cargomatch.common.ui.filter.multifilter.views.CitySearchView;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.mb.cargomatch.common.ui.keyboard.KeyBoardChangeUtil;
import com.mb.cargomatch.common.ui.keyboard.KeyboardStatePopupWindow;
import com.lorvonix.biz.cargomatch.util.AbTestHelper;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class StartCityPickerHelper extends BasePickerHelper implements IPickerHelperView<PlacePickResult> {

    /**
     * Event types passed to mListener.OnDataChanged, always with null data.
     */
    public static final int TYPE_DIALOG_SHOWN = 1;
    public static final int TYPE_DIALOG_DISMISS = 2;
    public static final int TYPE_CONFIRMED = 3;

    /**
     * Last saved result; getSelectedData hands out a JSON round-trip copy of it, not this object.
     */
    public PlacePickResult mCurrentData;
    /**
     * 0 selects the distance tab, 1 the city tab; switchTab also multiplies it by the tab width to
     * place the indicator.
     */
    private int curPosition;
    private DataChangeListener mListener;
    private View mRootView;
    private TextView mDistanceTabTv;
    private TextView mCityTabTv;
    private View mIndicatorTab;
    private View mTitleContainerLl;
    private View mIndicatorContainerLl;
    private View mDividerView;
    private DistancePickView mDistanceDpv;
    private StartCityPickView mCityScpv;
    private Builder builder;
    /**
     * Captured in createContentView before it is overridden, and written back to the window in
     * onDismiss.
     */
    private int softInputMode;

    private KeyboardStatePopupWindow keyboardStatePopupWindow;
    //模糊搜索相关
    private CitySearchView citySearchView;
    private boolean shouldShowSearchView;
    private AbTestHelper.AbSearchViewData abSearchViewData;
    /**
     * Height for the search result list, measured on the first keyboard opening and then reused
     * while positive.
     */
    private int rvHeight;

    private KeyBoardChangeUtil.OnSoftInputChangedListener mKeyBoardListener;

    /**
     * Same validation as refreshParam: a null builder or empty pageName throws at once.
     */
    public StartCityPickerHelper(Context context, Builder builder) {
        super(context);
        if (builder == null || TextUtils.isEmpty(builder.pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        this.builder = builder;
    }

    @Override
    protected ListenedDrawLinearLayout createContentView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_picker_start_container, null);
        // Only an Activity context has a window whose soft-input mode can be changed; the old
        // value is read first so onDismiss can restore it.
        if (mContext instanceof Activity && ((Activity) mContext).getWindow() != null) {
            softInputMode = ((Activity) mContext).getWindow().getAttributes().softInputMode;
            ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // Created here or in onShow, whichever runs first; releaseKeyboardPopWindow sets it
            // back to null.
            if (keyboardStatePopupWindow == null) {
                keyboardStatePopupWindow = new KeyboardStatePopupWindow(mContext, ((Activity) mContext).getWindow().getDecorView());
            }
        }

        mIndicatorTab = mRootView.findViewById(R.id.tab_indicator);
        mTitleContainerLl = mRootView.findViewById(R.id.ll_title_container);
        mIndicatorContainerLl = mRootView.findViewById(R.id.ll_indicator_container);
        mDividerView = mRootView.findViewById(R.id.view_divider);

        //ab 实验
        abSearchViewData = AbTestHelper.INSTANCE.getAbSearchViewData();

        // The tabs and both picker views must be bound before refreshParam, which changes their
        // visibility and calls switchTab.
        initTabEvent(mRootView);
        initDistanceModule(mRootView);
        initCityModule(mRootView);
        refreshParam(builder);

        //模糊搜索相关
        if (builder != null && "cargolist".equals(builder.pageName)) {
            shouldShowSearchView = true;
            initSearchView();
        }

        // Relies on the root of view_picker_start_container being a ListenedDrawLinearLayout.
        return (ListenedDrawLinearLayout) mRootView;
    }

    private void initSearchView() {
        citySearchView = mRootView.findViewById(R.id.city_search_view);
        // Without A/B data or with the flag off the search view stays gone and no keyboard
        // listener is registered.
        if (abSearchViewData != null && abSearchViewData.getAddFuzzySearch()) {
            citySearchView.setVisibility(View.VISIBLE);
            citySearchView.setHint(abSearchViewData.getStartSearchPrompt());
            citySearchView.setMComponentType(0);
            if (citySearchView != null && mCityScpv != null) {
                // A tapped fuzzy result is tracked, the result list is hidden, and the place is
                // added to the city grid's selection before the city view checks and saves the
                // grid's full selection.
                citySearchView.setListener(new CitySearchResultAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(FuzzyLocation location) {
                        CMModuleHelper.getTracker()
                                .tap(builder.pageName
                                        , "fuzzy_matching_pod")
                                .region("Input")
                                .track();
                        citySearchView.hideSearchResult();
                        Place locationData = location.getLocationData();
                        if (mCityScpv.mPlaceGpsv != null && locationData != null) {
                            mCityScpv.mPlaceGpsv.updateSelectedList(locationData);
                            mCityScpv.mPlaceGpsv.addSelectedPlace(locationData);
                            mCityScpv.checkAndSave(mCityScpv.mPlaceGpsv.getSelectedPlaces(), true);
                        }
                    }
                });
            }
            // The keyboard listener is only needed when the search box is visible.
            initKeyBoardListener();
            CMModuleHelper.getTracker()
                    .exposure(builder.pageName
                            , "search-pod")
                    .region("Input")
                    .track();
        } else {
            citySearchView.setVisibility(View.GONE);
        }
    }

    private void initKeyBoardListener() {
        // The listener is built once and reused; the check below keeps it from being added twice
        // to the shared KeyBoardChangeUtil list.
        if (mKeyBoardListener == null) {
            mKeyBoardListener = new KeyBoardChangeUtil.OnSoftInputChangedListener() {
                @Override
                public void onSoftKeyboardHeightChanged(int height) {
                    if (citySearchView == null) return;
                    // A height of 0 means the keyboard closed.
                    if (height == 0) {
                        //关闭键盘
                        citySearchView.keyBoardVisibleChanged(false);
                    } else {
                        //展开键盘
                        if (rvHeight <= 0) {
                            // Space left under the header: root height minus title, indicator,
                            // search bar and 6dp. Example: 1200 - 100 - 10 - 90 - 18 (6dp at 3x
                            // density) = 982 px.
                            rvHeight = mRootView.getHeight()
                                    - mTitleContainerLl.getHeight()
                                    - mIndicatorContainerLl.getHeight()
                                    - citySearchView.getHeight()
                                    - ScreenUtils.dp2px(mContext, 6F);
                        }
                        citySearchView.initRvSearchResultHeight(rvHeight);
                        citySearchView.keyBoardVisibleChanged(true);

                        CMModuleHelper.getTracker().tap(builder.pageName,
                                "search-pod")
                                .region("Input")
                                .track();
                    }
                }
            };
        }
        if (!KeyBoardChangeUtil.INSTANCE.getListeners().contains(mKeyBoardListener)) {
            KeyBoardChangeUtil.INSTANCE.getListeners().add(mKeyBoardListener);
        }
    }

    /**
     * 由外部刷新参数
     *
     * @param builder
     */
    public void refreshParam(Builder builder) {
        // Throws even before the content view exists; in that case only the builder is stored and
        // createContentView applies it later.
        if (builder == null || TextUtils.isEmpty(builder.pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        this.builder = builder;

        // Before createContentView has run the views are still null, so only the builder is
        // updated.
        if (mTitleContainerLl == null) return;
        // Any positive shownType drops the tab header, indicator and divider, leaving a single
        // picker.
        mTitleContainerLl.setVisibility(builder.shownType > 0 ? View.GONE : View.VISIBLE);
        mIndicatorContainerLl.setVisibility(builder.shownType > 0 ? View.GONE : View.VISIBLE);
        mDividerView.setVisibility(builder.shownType > 0 ? View.GONE : View.VISIBLE);

        // shownType 1 shows only the city view, 2 only the distance view; with 0 both are hidden
        // here until switchTab's animation end shows the one for curPosition.
        mCityScpv.setVisibility(builder.shownType == 1 ? View.VISIBLE : View.GONE);
        mDistanceDpv.setVisibility(builder.shownType == 2 ? View.VISIBLE : View.GONE);

        // switchTab returns at once when shownType is positive, so the visibility set above stays.
        switchTab(false);
    }

    /**
     * Any change from the city view, whatever its type and data, is treated as a confirm.
     */
    private void initCityModule(View rootView) {
        mCityScpv = rootView.findViewById(R.id.scpv_city);
        mCityScpv.init(builder.pageName);
        mCityScpv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int type, Map<String, String> data) {{
                onConfirm();
            }}
        });
    }

    /**
     * Distance changes are confirmed the same way as city changes, ignoring type and data.
     */
    private void initDistanceModule(View rootView) {
        mDistanceDpv = rootView.findViewById(R.id.dpv_distance);
        mDistanceDpv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int type, Map<String, String> data) {{
                onConfirm();
            }}
        });
    }

    private void onConfirm() {
        hideView();//隐藏弹窗
        PlacePickResult result = new PlacePickResult();
        // The result holds distances or places, never both. Example: shownType 0 with the distance
        // tab active gives distances; shownType 1 always gives places, whatever curPosition is.
        if (builder.shownType != 1 && curPosition == 0) {
            // The distance picker's selection is copied into a new ArrayList.
            result.distances = new ArrayList<>(Arrays.asList(mDistanceDpv.getSelectedData()));
        } else {
            result.places = mCityScpv.getSelectedData();
        }
        // updateUI is false, so the pickers keep their current state while the result is stored.
        checkAndSave(result, false);
        //context 监听
        onListenerCalled(TYPE_CONFIRMED, null);
    }

    /**
     * Each tab sets curPosition before calling switchTab, which reads it.
     */
    private void initTabEvent(View rootView) {
        mDistanceTabTv = rootView.findViewById(R.id.tab_distance);
        mCityTabTv = rootView.findViewById(R.id.tab_city);
        mDistanceTabTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPosition = 0;
                CMModuleHelper.getTracker().tap(builder.pageName, "loading_distance").region("nearbyLoadPlaceSelectPopup").track();
                switchTab(true);
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
            }
        });
        mCityTabTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPosition = 1;
                CMModuleHelper.getTracker().tap(builder.pageName, "start_city").track();
                switchTab(true);
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
            }
        });
    }


    private void switchTab(boolean withAnim) {
        // In single-view modes there is no indicator to move and no tab state to update.
        if (builder.shownType > 0) return;
        int width = mIndicatorTab.getWidth();
        // Before layout the width is 0, so half the screen width is assumed; on a 1080 px screen
        // the city tab moves the indicator to 540.
        if (width == 0) width = DeviceUtils.getScreenWidth(mContext) / 2;
        // With withAnim false the duration is 0, and the end listener still applies the tab styles
        // and visibility.
        ViewCompat.animate(mIndicatorTab).setDuration(withAnim ? 200 : 0).translationX(curPosition * width).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
            }

            @Override
            public void onAnimationEnd(View view) {
                // Tab text styles and the visible picker follow curPosition only after the
                // indicator finishes moving.
                mDistanceTabTv.setTextColor(curPosition == 0 ? 0xFF333333 : 0xFF666666);
                mCityTabTv.setTextColor(curPosition == 1 ? 0xFF333333 : 0xFF666666);
                mDistanceTabTv.setTypeface(curPosition == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                mCityTabTv.setTypeface(curPosition == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                mDistanceDpv.setVisibility(curPosition == 0 ? View.VISIBLE : View.GONE);
                mCityScpv.setVisibility(curPosition == 1 ? View.VISIBLE : View.GONE);

                //模糊搜索相关
                if (shouldShowSearchView
                        && citySearchView != null
                        && abSearchViewData != null
                        && abSearchViewData.getAddFuzzySearch()) {
                    if (curPosition == 0) {
                        citySearchView.hideSearchResult();
                        citySearchView.setVisibility(View.GONE);
                    } else {
                        citySearchView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationCancel(View view) {
            }
        }).start();
    }

    @Override
    protected void onShow() {
        // Rebuilds the keyboard window if a previous dismiss released it.
        if (mContext instanceof Activity && ((Activity) mContext).getWindow() != null &&
                keyboardStatePopupWindow == null) {
            keyboardStatePopupWindow = new KeyboardStatePopupWindow(mContext, ((Activity) mContext).getWindow().getDecorView());
        }
        //context 监听
        onListenerCalled(TYPE_DIALOG_SHOWN, null);
        // Pushes the last saved result back into the pickers so each show starts from it; does
        // nothing while it is null.
        checkAndSave(mCurrentData, true);
        ApiManager.getImpl(DialogManagerService.class).tracker().pv(200414);
    }

    @Override
    protected void onDismiss() {
        //context监听
        onListenerCalled(TYPE_DIALOG_DISMISS, null);
        // The listener hears the dismiss first; then the keyboard window and listener are released
        // and the saved soft-input mode is restored.
        releaseKeyboardPopWindow();
        ((Activity) mContext).getWindow().setSoftInputMode(softInputMode);
        // Cleared so initPopupWindow builds a new popup next time.
        mPopupWindow = null;
    }

    @Override
    public PlacePickResult getSelectedData() {
        return JsonUtil.fromJson(JsonUtil.toJson(mCurrentData), PlacePickResult.class);
    }

    @Override
    public void setSelectedData(PlacePickResult data) {
        if (data == null) {
            return;
        }
        // A copy is stored, so later changes the caller makes to data do not alter this picker's
        // state.
        PlacePickResult placeInfo = JsonUtil.fromJson(JsonUtil.toJson(data), PlacePickResult.class);
        checkAndSave(placeInfo, true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    /**
     * Null input is ignored. With updateUI, non-empty distances pick the distance tab and
     * otherwise the city tab, and the first distance (or null) and the places are pushed into the
     * pickers; before the city view exists only mCurrentData is stored.
     */
    private void checkAndSave(PlacePickResult data, boolean updateUI) {
        if (data == null) {
            return;
        }
        this.mCurrentData = data;
        if (updateUI && mCityScpv != null) {
            curPosition = CollectionUtil.isNotEmpty(data.distances) ? 0 : 1;
            switchTab(false);
            // Only the first distance is shown as selected.
            mDistanceDpv.setSelectedData(CollectionUtil.isEmpty(mCurrentData.distances) ? null : data.distances.get(0));
            mCityScpv.setSelectedData(mCurrentData.places);
        }
    }


    private void onListenerCalled(int type, Map<String, String> data) {
        // Without a listener the event is dropped.
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(type, data);
    }


    @Override
    public void initPopupWindow(View rootView) {
        // Cleared before super so the check below only sees a popup that super just created.
        mPopupWindow = null;
        super.initPopupWindow(rootView);
        if (mPopupWindow != null) {
            // Lets the input method serve focused fields such as the search box while the popup
            // itself keeps its size when the keyboard opens.
            mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }


    /**
     * Releasing and clearing mKeyBoardListener means initKeyBoardListener will build and register
     * a new one on the next search setup.
     */
    private void releaseKeyboardPopWindow() {
        if (keyboardStatePopupWindow != null) {
            if (keyboardStatePopupWindow.isShowing()) {
                keyboardStatePopupWindow.dismiss();
            }
            keyboardStatePopupWindow.release(mKeyBoardListener);
            keyboardStatePopupWindow = null;
        }
        mKeyBoardListener = null;
    }
}
