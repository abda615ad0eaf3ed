/*
 * Runs the destination-place popup. It wraps a DestinationCityPickView and, on the "cargolist"
 * page, a CitySearchView that an A/B flag can hide. The current PlacePickResult starts as
 * PlaceManager's place 0. When the pick view confirms, that result replaces the stored one and
 * TYPE_CONFIRM goes to the listener. While the popup is built and shown, the Activity's soft-input
 * mode is switched to adjust-nothing and always-hidden, and a KeyboardStatePopupWindow with a
 * KeyBoardChangeUtil listener resizes the search results as the keyboard height changes. On
 * dismiss the keyboard window is released and the saved soft-input mode is restored.
 */
package com.mb.cargomatch.common.ui.filter.picker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.mb.cargomatch.common.model.FuzzyLocation;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView;
import com.lorvonix.biz.cargomatch.ui.filter.data.pickview.DestinationPickViewResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.mb.cargomatch.common.ui.filter.multifilter.pickerview.DestinationCityPickView;
import com.mb.cargomatch.common.ui.filter.multifilter.views.CitySearchResultAdapter;
import com.mb.cargomatch.common.ui.filter.multifilter.views.CitySearchView;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.mb.cargomatch.common.ui.keyboard.KeyBoardChangeUtil;
import com.mb.cargomatch.common.ui.keyboard.KeyboardStatePopupWindow;
import com.lorvonix.biz.cargomatch.util.AbTestHelper;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * 到达地 popupwindow 的 helper
 */
public class DestinationPickerHelper extends BasePickerHelper implements IPickerHelperView<PlacePickResult> {
    /**
     * Event codes passed to DataChangeListener.OnDataChanged, always with a null extra map.
     */
    public static final int TYPE_DIALOG_SHOWN = 1;
    public static final int TYPE_DIALOG_DISMISS = 2;
    public static final int TYPE_CONFIRM = 3;

    public String mPageName;

    /**
     * Set to a non-null result in the constructor; checkAndSave ignores null, so writes through it
     * never clear this.
     */
    public PlacePickResult mCurrentData;
    private DestinationCityPickView mDestinationDcpv;

    private CitySearchView citySearchView;
    private DataChangeListener mListener;
    private KeyboardStatePopupWindow keyboardStatePopupWindow;
    /**
     * Search-result list height, computed on the first keyboard show and then cached; a value of
     * zero or less means it has not been computed yet.
     */
    private int rvHeight;
    private KeyBoardChangeUtil.OnSoftInputChangedListener mKeyBoardListener;
    private View mRootView;
    /**
     * The Activity's soft-input mode before the override, restored in onDismiss.
     */
    private int softInputMode;

    public DestinationPickerHelper(Context context, String pageName) {
        super(context);
        // A null or empty page name throws, since the name tags tracking events and selects the
        // search setup.
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        mPageName = pageName;
        PlacePickResult placePickResult = new PlacePickResult();
        // Defaults to a one-place selection; the view is passed as not updated because it has not
        // been built yet.
        placePickResult.places = new ArrayList<>(Arrays.asList(PlaceManager.getInstance(context).getPlace(0)));
        checkAndSave(placePickResult, false);
    }

    @Override
    protected ListenedDrawLinearLayout createContentView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_picker_end_city, null);
        if (mContext instanceof Activity && ((Activity) mContext).getWindow() != null) {
            // Saved before being replaced so that onDismiss can restore it.
            softInputMode = ((Activity) mContext).getWindow().getAttributes().softInputMode;
            ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // Also created in onShow, because releaseKeyboardPopWindow sets it to null on every
            // dismiss.
            if (keyboardStatePopupWindow == null) {
                keyboardStatePopupWindow = new KeyboardStatePopupWindow(mContext,
                        ((Activity) mContext).getWindow().getDecorView());
            }
        }
        initDestinationView(mRootView);
        // The search box is set up only for the "cargolist" page.
        if ("cargolist".equals(mPageName)) {
            initSearchView();
        }
        return (ListenedDrawLinearLayout) mRootView;
    }


    private void initKeyBoardListener() {
        // Created lazily; releaseKeyboardPopWindow sets it to null on dismiss, so a new one is
        // made on the next show.
        if (mKeyBoardListener == null) {
            mKeyBoardListener = new KeyBoardChangeUtil.OnSoftInputChangedListener() {
                @Override
                public void onSoftKeyboardHeightChanged(int heightDifference) {
                    if (citySearchView == null) {
                        return;
                    }
                    // A height difference of zero means the keyboard is hidden; any other value
                    // means it is showing.
                    if (heightDifference == 0) {
                        //隐藏
                        citySearchView.keyBoardVisibleChanged(false);
                    } else {
                        // For example, a 1000px root, a 120px search view and 6dp equal to 18px at
                        // 3x density give 862px; the value is then reused on later keyboard shows.
                        if (rvHeight <= 0) {
                            //根布局高度减去搜索框view的高度，再减去6dp间距
                            rvHeight = mRootView.getHeight() - citySearchView.getHeight()
                                    - ScreenUtils.dp2px(mContext, 6.0F);
                        }
                        citySearchView.initRvSearchResultHeight(rvHeight);
                        citySearchView.keyBoardVisibleChanged(true);
                        CMModuleHelper.getTracker()
                                .tap(mPageName, "search_dest")
                                .region("Info")
                                .track();
                    }
                }
            };
        }
        // Both initSearchView and onShow call this method, so the contains check stops the same
        // listener from being registered twice.
        if (!KeyBoardChangeUtil.INSTANCE.getListeners().contains(mKeyBoardListener)) {
            KeyBoardChangeUtil.INSTANCE.getListeners().add(mKeyBoardListener);
        }
    }

    private void initSearchView() {
        citySearchView = mRootView.findViewById(R.id.city_search_view);
        AbTestHelper.AbSearchViewData abSearchViewData = AbTestHelper.INSTANCE.getAbSearchViewData();
        boolean addFuzzySearch = abSearchViewData.getAddFuzzySearch();
        // When the flag is off, the box is hidden and the method returns before the click
        // listener, keyboard registration and exposure tracking.
        if (!addFuzzySearch) {
            //不需要展示
            citySearchView.setVisibility(View.GONE);
            return;
        }
        citySearchView.setVisibility(View.VISIBLE);
        citySearchView.setMComponentType(1);
        citySearchView.setHint(abSearchViewData.getEndSearchPrompt());
        // mDestinationDcpv is already set because createContentView runs initDestinationView
        // before initSearchView.
        if (citySearchView != null && mDestinationDcpv != null) {
            citySearchView.setListener(new CitySearchResultAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(FuzzyLocation data) {
                    CMModuleHelper.getTracker()
                            .tap(mPageName, "fuzzy_matching_dest")
                            .region("Info")
                            .track();
                    citySearchView.hideSearchResult();
                    Place place = data.getLocationData();
                    // The place is marked in the selected list and added, then the pick view is
                    // refreshed to show it.
                    if (mDestinationDcpv.mPlaceGpsv != null && place != null) {
                        mDestinationDcpv.mPlaceGpsv.updateSelectedList(place);
                        mDestinationDcpv.mPlaceGpsv.addSelectedPlace(place);
                        mDestinationDcpv.refresh();
                    }
                }
            });
        }
        initKeyBoardListener();

        CMModuleHelper.getTracker()
                .exposure(mPageName, "search_dest")
                .region("Info")
                .track();
    }

    private void initDestinationView(View contentView) {
        mDestinationDcpv = contentView.findViewById(R.id.dcpv_destination);
        mDestinationDcpv.init(mPageName);
        mDestinationDcpv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int type, Map<String, String> extra) {
                // Hides first, then copies the view's places and generalization info into a new
                // result. It is saved without being pushed back to the view, which is already its
                // source, and only then is the listener notified so it can read the result through
                // getSelectedData.
                hideView();
                DestinationPickViewResult tempResult = mDestinationDcpv.getSelectedData();
                PlacePickResult temp = new PlacePickResult();
                temp.places = tempResult.places;
                temp.surroundingGeneralizationInfo = tempResult.surroundingGeneralizationInfo;
                checkAndSave(temp, false);
                onListenerCalled(TYPE_CONFIRM, null);
            }
        });
    }

    @Override
    protected void onShow() {
        if (mContext instanceof Activity && ((Activity) mContext).getWindow() != null) {
            if (keyboardStatePopupWindow == null) {
                keyboardStatePopupWindow = new KeyboardStatePopupWindow(mContext,
                        ((Activity) mContext).getWindow().getDecorView());
            }
        }
        onListenerCalled(TYPE_DIALOG_SHOWN, null);
        // Pushes the stored selection into the pick view each time the popup opens.
        checkAndSave(mCurrentData, true);
        DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
        dialogManagerService.tracker().pv(200415);

        initKeyBoardListener();
    }

    @Override
    protected void onDismiss() {
        onListenerCalled(TYPE_DIALOG_DISMISS, null);
        // The keyboard window and listener are released before the Activity's saved soft-input
        // mode is restored.
        releaseKeyboardPopWindow();
        if (mContext instanceof Activity && ((Activity) mContext).getWindow() != null) {
            ((Activity) mContext).getWindow().setSoftInputMode(softInputMode);
        }
        // initPopupWindow also clears this field before delegating to the base class.
        mPopupWindow = null;
    }

    @Override
    public PlacePickResult getSelectedData() {
        PlacePickResult temp = mCurrentData;
        return JsonUtil.fromJson(JsonUtil.toJson(temp), PlacePickResult.class);

    }

    @Override
    public void setSelectedData(PlacePickResult data) {
        // Null is ignored; other input is round-tripped through JSON before it is stored and
        // shown.
        if (data == null) return;
        PlacePickResult temp = JsonUtil.fromJson(JsonUtil.toJson(data),
                PlacePickResult.class);
        checkAndSave(temp, true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    private void checkAndSave(PlacePickResult data, boolean updateView) {
        if (data == null) {
            return;
        }
        mCurrentData = data;
        if (updateView && mDestinationDcpv != null) {
            DestinationPickViewResult tempDestResult = new DestinationPickViewResult();
            // Only places are forwarded to the view; surroundingGeneralizationInfo stays in
            // mCurrentData.
            tempDestResult.places = mCurrentData.places;
            mDestinationDcpv.setSelectedData(tempDestResult);
        }
    }

    private void onListenerCalled(int type, Map<String, String> extra) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(type, extra);
    }

    @Override
    public void initPopupWindow(View content) {
        mPopupWindow = null;
        super.initPopupWindow(content);
        if (mPopupWindow != null) {
            // The popup does not resize for the keyboard; the keyboard listener instead sizes the
            // search results.
            mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    /**
     * Dismisses the keyboard window if it is showing, unregisters the listener through release,
     * and clears both so the next show builds new ones.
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
