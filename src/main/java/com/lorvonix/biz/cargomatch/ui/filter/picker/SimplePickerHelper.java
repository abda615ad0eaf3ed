/*
 * Shows a place-picker panel made of a strip of chosen places, a grid selector and cancel/confirm
 * buttons, and keeps the last saved choice in mCurrentData. The grid and the strip mirror each
 * other: grid taps only redraw the strip, while edits made in the strip are pushed back into the
 * grid and saved at once. Confirm needs at least one place; it then saves the grid selection,
 * notifies the listener and hides the panel. Cancel saves an empty result and redraws both views.
 * Each show redraws both views from mCurrentData, so grid picks that were never confirmed are
 * dropped.
 */
package com.lorvonix.biz.cargomatch.ui.filter.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.GridPlaceSelectParam;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.GridPlaceSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.selected.SelectedPlacesContainer;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;
import com.mb.cargomatch.common.utils.ListConvertHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;

import java.util.List;
import java.util.Map;

public class SimplePickerHelper extends BasePickerHelper implements IPickerHelperView<PlacePickResult> {
    public static final int TYPE_DIALOG_SHOWN = 1;
    public static final int TYPE_DIALOG_DISMISS = 2;
    public static final int TYPE_CONFIRM = 3;

    private GridPlaceSelectView mPlaceSelectorGpsv;
    /**
     * Last saved result. It starts as an empty PlacePickResult from the constructor, and every
     * checkAndSave call with non-null data replaces it whole.
     */
    public PlacePickResult mCurrentData;
    public String mPageName;

    private SelectedPlacesContainer mSelectedContainer;

    private DataChangeListener mListener;

    private Param param;

    /**
     * pageName is the tracking page and must be non-empty, or an IllegalArgumentException is
     * thrown. param is read when the grid is built and when confirm is tapped, so it must be
     * non-null by then.
     */
    public SimplePickerHelper(Context context,String pageName,Param param) {
        super(context);
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        this.mPageName = pageName;
        this.param = param;
        // No view exists yet at this point, so this call only sets mCurrentData; the null check on
        // the strip would skip the redraw even with true.
        checkAndSave(new PlacePickResult(), false);
    }

    @Override
    protected ListenedDrawLinearLayout createContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_picker_simple_picker, null);
        initSelectedContainer(view);
        initGridPicker(view);
        initBottom(view);
        // The cast holds only while the layout's root is a ListenedDrawLinearLayout.
        return (ListenedDrawLinearLayout) view;
    }

    private void initBottom(View view) {
        CancelAndConfirmBtn btn = view.findViewById(R.id.cacb_btn);
        btn.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CMModuleHelper.getTracker().tap(mPageName,"selection_cancel").track();
                // Cancel clears the saved data to an empty result and redraws both views. It does
                // not notify the listener and does not hide the panel.
                checkAndSave(new PlacePickResult(), true);

            }
        });
        btn.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CMModuleHelper.getTracker().tap(mPageName,"selection_determine").track();
                // With nothing picked, a toast chosen by param.isStart is shown and the panel
                // stays open with the saved data unchanged.
                if (CollectionUtil.isEmpty(mPlaceSelectorGpsv.getSelectedPlaces())) { //未选择。
                    ToastUtil.showToast(mContext,param.isStart ? "请选择装货地" : "请选择卸货地");
                    return;
                }
                // Uses false because the grid and strip already show this selection.
                checkAndSave(buildResultFromPicker(), false);
                // The listener gets type -1 with no params, not one of the TYPE_ constants.
                onListenerCalled(-1, null);
                hideView();
            }
        });
    }

    private void initSelectedContainer(View view) {
        mSelectedContainer = view.findViewById(R.id.spc_selected);
        mSelectedContainer.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int type, Map<String, String> params) {
                // When the strip changes, for example a place is removed there, the remaining
                // places are copied into the grid. The result is then rebuilt from the grid and
                // saved at once, unlike grid taps, which wait for confirm.
                mPlaceSelectorGpsv.setSelectedPlaces(mSelectedContainer.getCurrentPlaces());
                checkAndSave(buildResultFromPicker(), true);
            }
        });
    }

    private void initGridPicker(View view) {
        mPlaceSelectorGpsv = view.findViewById(R.id.gpsv_place_selector);
        GridPlaceSelectParam.Builder builder = new GridPlaceSelectParam.Builder();
        // The title depends on isStart, and the whole-area options come from Param. maxSelect caps
        // the grid at selectCount, which is 1 by default.
        builder.title(param.isStart ? "选择出发地" : "选择目的地")
                .showWholeCountry(param.showWholeCountry)
                .showWholeProvince(param.showWholeProvince)
                .showWholeCity(param.showWholeCity)
                .selectAllNation(param.selectAllNation)
                .maxSelect(param.selectCount)
                .titleFontBold(true)
                .onPickListener(new GridPlaceSelectParam.OnChangeListener() {
                    @Override
                    public void onSelectChange(List<Place> list) {
                        if (param.isStart) {
                            CMModuleHelper.getTracker().tap(mPageName,"start_city").track();
                        }
                        // Every grid change is shown in the strip; it is saved only on confirm.
                        // The listener is not called here.
                        mSelectedContainer.setPlaces(ListConvertHelper.INSTANCE.convertPlaces2IntCodes(mPlaceSelectorGpsv.getSelectedPlaces()));
                    }

                    @Override
                    public void onShowChange(Place place, List<Place> list) {

                    }
                });
        mPlaceSelectorGpsv.setParam(builder.build());
    }

    /**
     * Builds a new result whose places list is the grid's current selection.
     */
    private PlacePickResult buildResultFromPicker() {
        PlacePickResult result = new PlacePickResult();
        result.places = mPlaceSelectorGpsv.getSelectedPlaces();
        return result;
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    protected void onShow() {
        // Restores both views from the last saved data, so picks left unconfirmed when the panel
        // closed are not shown again.
        checkAndSave(mCurrentData, true);
    }

    @Override
    public PlacePickResult getSelectedData() {
        /*
            返回 mCurrentData 的深拷贝，避免外部修改影响内部数据。
         */
        return JsonUtil.fromJson(JsonUtil.toJson(mCurrentData),PlacePickResult.class);
    }

    @Override
    public void setSelectedData(PlacePickResult data) {
        if (data == null) {
            return;
        }
        // The JSON round trip stores a copy, so later edits to the caller's object do not reach
        // the saved state.
        data = JsonUtil.fromJson(JsonUtil.toJson(data),PlacePickResult.class);
        checkAndSave(data,true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        this.mListener = listener;
    }

    public void setParam(Param param) {

    }

    /**
     * Ignores null. Otherwise it replaces mCurrentData and, when asked and the views exist,
     * redraws the strip from the places' int codes and the grid from the Place list. Before
     * createContentView, only the field is updated.
     */
    private void checkAndSave(PlacePickResult data, boolean needRefreshView) {
        if (data == null) {
            return;
        }
        this.mCurrentData = data;
        if (needRefreshView && this.mSelectedContainer != null) {
            this.mSelectedContainer.setPlaces(ListConvertHelper.INSTANCE.convertPlaces2IntCodes(this.mCurrentData.places));
            mPlaceSelectorGpsv.setSelectedPlaces(this.mCurrentData.places);
        }
    }

    /**
     * Does nothing if no listener was set.
     */
    private void onListenerCalled(int type, Map<String,String> data) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(type,data);
    }

    /**
     * Options read when the grid is built. isStart also picks the confirm toast text and whether
     * start_city taps are logged.
     */
    public static class Param {
        public int selectCount = 1; //最大可选数
        public boolean isStart = true; //是否为始发地
        public boolean showWholeCountry = true; //是否显示全国选项
        public boolean showWholeProvince = true; //是否显示全省选项
        public boolean showWholeCity = true; //是否显示全市选项
        public boolean selectAllNation = false; //是否默认全国
    }

}
