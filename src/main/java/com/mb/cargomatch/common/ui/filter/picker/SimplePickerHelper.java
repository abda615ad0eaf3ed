/*
 * Runs a popup place picker that pairs a grid selector with a strip of selected places and keeps
 * the committed choice in mCurrentData. Grid changes update only the strip, while removing places
 * from the strip writes back to the grid and stores the result at once. Confirm needs at least one
 * place: it stores the grid's places, notifies the listener and hides the panel, while cancel
 * stores an empty result and refreshes both views. Showing the panel re-applies mCurrentData, and
 * the public getter and setter work on JSON copies.
 */
package com.mb.cargomatch.common.ui.filter.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.mb.cargomatch.common.ui.filter.multifilter.place.GridPlaceSelectParam;
import com.mb.cargomatch.common.ui.filter.multifilter.place.GridPlaceSelectView;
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

    private DataChangeListener mListener;
    public String mPageName;

    /**
     * Public. Reading it directly skips the copy that getSelectedData makes.
     */
    public PlacePickResult mCurrentData;

    private GridPlaceSelectView mPlaceSelectorGpsv;
    private SelectedPlacesContainer mSelectedContainer;

    private Param param;

    public SimplePickerHelper(Context context, String pageName, Param param) {
        super(context);
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        mPageName = pageName;
        this.param = param;
        // Starts with an empty result. No refresh is requested because the views are not built
        // until createContentView.
        checkAndSave(new PlacePickResult(), false);
    }

    @Override
    protected ListenedDrawLinearLayout createContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_picker_simple_picker, null);

        initSelectedContainer(view);
        initGridPicker(view);
        initBottom(view);
        return (ListenedDrawLinearLayout) view;
    }

    private void initBottom(View view) {
        CancelAndConfirmBtn btn = view.findViewById(R.id.cacb_btn);
        btn.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker()
                        .tap(mPageName, "selection_cancel")
                        .track();
                // Cancel commits an empty result and clears both views, but leaves the panel open.
                checkAndSave(new PlacePickResult(), true);
            }
        });

        btn.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker()
                        .tap(mPageName, "selection_determine")
                        .track();
                // With nothing picked, confirm shows a prompt, chosen by param.isStart for a start
                // or destination place, and keeps the panel open.
                if (CollectionUtil.isEmpty(mPlaceSelectorGpsv.getSelectedPlaces())) {
                    ToastUtil.showToast(mContext, param.isStart ? "请选择装货地" : "请选择卸货地");
                    return;
                }
                checkAndSave(buildResultFromPicker(), false);
                // The listener receives -1 here, not TYPE_CONFIRM.
                onListenerCalled(-1, null);
                hideView();
            }
        });
    }

    private void initSelectedContainer(View view) {
        mSelectedContainer = view.findViewById(R.id.spc_selected);
        mSelectedContainer.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int moldId, Map<String, String> params) {
                // Changes from the strip are pushed back into the grid. They are then committed
                // straight away, unlike grid changes, which wait for confirm.
                mPlaceSelectorGpsv.setSelectedPlaces(mSelectedContainer.getCurrentPlaces());
                checkAndSave(buildResultFromPicker(), true);
            }
        });
    }

    private void initGridPicker(View view) {
        mPlaceSelectorGpsv = (GridPlaceSelectView) view.findViewById(R.id.gpsv_place_selector);
        // The title, the whole-country, province and city entries, select-all-nation and the
        // selection limit all come from param. maxSelect receives param.selectCount, which
        // defaults to 1.
        GridPlaceSelectParam.Builder builder = new GridPlaceSelectParam.Builder()
                .title(param.isStart ? "选择出发地" : "选择目的地")
                .showWholeCountry(param.showWholeCountry)
                .showWholeProvince(param.showWholeProvince)
                .showWholeCity(param.showWholeCity)
                .selectAllNation(param.selectAllNation)
                .maxSelect(param.selectCount)
                .titleFontBold(true)
                .onPickListener(new GridPlaceSelectParam.OnChangeListener() {
                    @Override
                    public void onSelectChange(List<Place> places) {
                        if (param.isStart) {
                            CMModuleHelper.getTracker()
                                    .tap(mPageName, "start_city")
                                    .track();
                        }
                        // Every grid change is shown in the strip; it is saved only on confirm.
                        mSelectedContainer.setPlaces(ListConvertHelper.INSTANCE.convertPlaces2IntCodes(mPlaceSelectorGpsv.getSelectedPlaces()));
                    }

                    @Override
                    public void onShowChange(Place province, List<Place> provinceChosePlaces) {

                    }
                });

        mPlaceSelectorGpsv.setParam(builder.build());
    }

    private PlacePickResult buildResultFromPicker() {
        PlacePickResult result = new PlacePickResult();
        result.places = mPlaceSelectorGpsv.getSelectedPlaces();
        return result;
    }

    @Override
    protected void onShow() {
        // Re-applies the committed places to both views, discarding unconfirmed grid edits from an
        // earlier open.
        checkAndSave(mCurrentData, true);
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    public PlacePickResult getSelectedData() {
        return JsonUtil.fromJson(JsonUtil.toJson(this.mCurrentData), PlacePickResult.class);
    }

    @Override
    public void setSelectedData(PlacePickResult data) {
        if (data == null) {
            return;
        }
        // Stores a detached copy and refreshes the views if they exist; a null argument is
        // ignored.
        checkAndSave(JsonUtil.fromJson(JsonUtil.toJson(data), PlacePickResult.class), true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener dataChangedListener) {
        mListener = dataChangedListener;
    }

    /**
     * Null is ignored. The refresh is skipped when it is not requested or when mSelectedContainer
     * is still null, which also guards the grid, since both are assigned in createContentView.
     */
    private void checkAndSave(PlacePickResult data, boolean needRefreshView) {
        if (data == null) {
            return;
        }

        mCurrentData = data;
        if (needRefreshView && mSelectedContainer != null) {
            mSelectedContainer.setPlaces(ListConvertHelper.INSTANCE.convertPlaces2IntCodes(mCurrentData.places));
            mPlaceSelectorGpsv.setSelectedPlaces(mCurrentData.places);
        }
    }

    private void onListenerCalled(int type, Map<String, String> params) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(type, params);
    }

    /**
     * Picker settings read by initGridPicker and the confirm prompt. By default it allows one
     * selected place on the start side, shows the whole-country, province and city entries, and
     * leaves select-all-nation off.
     */
    public static class Param {

        public int selectCount = 1;
        public boolean isStart = true;
        public boolean showWholeCountry = true;
        public boolean showWholeProvince = true;
        public boolean showWholeCity = true;
        public boolean selectAllNation = false;
    }

    public void setParam(Param param) {

    }
}
