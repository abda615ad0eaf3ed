/*
 * Drives a popup for choosing destination places. It builds its content from a layout holding a
 * ColdDestinationCityPickView and keeps the last confirmed or externally set selection in
 * mCurrentData. It reports dialog shown, dismissed and confirmed events to one outer
 * DataChangeListener. A pick inside the view hides the popup, copies the view's selection into
 * mCurrentData, fires the confirm event and stamps the end-city update time in the cold config.
 * Each show re-sends the server filter list and pushes mCurrentData back into the view, so a
 * setServerFilterData or setSelectedData call made before or between shows takes effect on the
 * next show.
 */
package com.lorvonix.biz.biz_coldtruck.old.ui.filter.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView;
import com.lorvonix.biz.cargomatch.ui.filter.data.pickview.DestinationPickViewResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.biz_coldtruck.model.ColdConfigData;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.SpecialOfferRouteData;
import com.lorvonix.biz_cargomatch.ui.filter.multifilter.pickerview.ColdDestinationCityPickView;
import com.lorvonix.biz.biz_coldtruck.util.ColdUtils;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.AdjustTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ColdDestinationPickerHelper extends BasePickerHelper implements IPickerHelperView<
        PlacePickResult> {

    public static final String Tag = "ColdDestinationPickerHelper";

    /**
     * These codes reach the outer listener as the pos argument of OnDataChanged, always with a
     * null map.
     */
    public static final int TYPE_DIALOG_SHOWN     = 1;
    public static final int TYPE_DIALOG_DISMISS   = 2;
    public static final int TYPE_CONFIRM          = 3;
    private             DataChangeListener                  mListener;
    private             ColdDestinationCityPickView         mDestinationDcpv;
    public              PlacePickResult                     mCurrentData;
    /**
     * Handed to the pick view both when the content is built and on every show; null is passed
     * through as is.
     */
    private             List<SpecialOfferRouteData.CityObj> mServerFilterData;
    public              String                              mPageName;

    /**
     * A null or empty pageName throws. The initial selection is the place PlaceManager returns for
     * index 0, saved with updateView false, so only mCurrentData is set here.
     */
    public ColdDestinationPickerHelper(Context context, String pageName) {
        super(context);
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        mPageName = pageName;

        PlacePickResult data = new PlacePickResult();
        data.places = new ArrayList<Place>(Arrays.asList(
                PlaceManager.getInstance(context).getPlace(0)));

        checkAndSave(data, false);
    }

    @Override
    protected ListenedDrawLinearLayout createContentView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_cold_picker_end_city, null);
        initDestinationView(rootView);
        return (ListenedDrawLinearLayout) rootView;
    }

    private void initDestinationView(View rootView) {
        mDestinationDcpv = rootView.findViewById(R.id.dcpv_destination);
        if (mDestinationDcpv != null) {
            mDestinationDcpv.setServerFilterData(mServerFilterData);
            mDestinationDcpv.init(mPageName);
            mDestinationDcpv.setDataChangedListener(new DataChangeListener() {
                @Override
                public void OnDataChanged(int pos, Map<String, String> map) {
                    hideView();
                    DestinationPickViewResult pickResult = mDestinationDcpv.getSelectedData();
                    PlacePickResult result = new PlacePickResult();
                    result.places = pickResult.places;
                    result.surroundingGeneralizationInfo = pickResult.surroundingGeneralizationInfo;
                    checkAndSave(result, false);
                    onListenerCalled(TYPE_CONFIRM, null);

                    // Records when the end city last changed. This runs after the listener and
                    // only for picks made in the view, not for setSelectedData.
                    ColdConfigData configData = ColdUtils.getColdConfig();
                    configData.setEndCityUpdateTimestamp(AdjustTime.get());
                    ColdUtils.updateColdConfig(configData);
                    Ymmlog.i(ColdDestinationPickerHelper.Tag, "setUpdateTimestamp");
                }
            });
        }
    }

    @Override
    protected void onShow() {
        if (mDestinationDcpv != null) {
            mDestinationDcpv.setServerFilterData(mServerFilterData);
        }
        onListenerCalled(TYPE_DIALOG_SHOWN, null);
        // Resets the view to the saved selection, discarding anything picked in an earlier showing
        // without confirming; nothing happens while mCurrentData is null.
        checkAndSave(mCurrentData, true);

        //上报
        ApiManager.getImpl(DialogManagerService.class).tracker().pv(200415);
    }

    @Override
    protected void onDismiss() {
        onListenerCalled(TYPE_DIALOG_DISMISS, null);
    }

    @Override
    public PlacePickResult getSelectedData() {
        // Returns a JSON round-tripped object rather than the mCurrentData reference itself.
        PlacePickResult data = JsonUtil.fromJson(JsonUtil.toJson(mCurrentData), PlacePickResult.class);
        return data;
    }

    @Override
    public void setSelectedData(PlacePickResult data) {
        if (data == null) {
            return;
        }
        // Stores a JSON round-tripped object instead of the caller's instance, then pushes it to
        // the view if the view exists.
        data = JsonUtil.fromJson(JsonUtil.toJson(data), PlacePickResult.class);
        checkAndSave(data, true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    /**
     * Null input is ignored and the previous selection stays. Only places go to the view;
     * surroundingGeneralizationInfo stays in mCurrentData alone. Without a view, or with
     * updateView false, just the field changes.
     */
    private void checkAndSave(PlacePickResult data, boolean updateView) {
        if (data == null) {
            return;
        }
        mCurrentData = data;

        if (updateView && mDestinationDcpv != null) {
            DestinationPickViewResult result = new DestinationPickViewResult();
            result.places = mCurrentData.places;
            mDestinationDcpv.setSelectedData(result);
        }
    }

    private void onListenerCalled(int op, Map<String, String> pickData) {
        // Events are dropped while no listener is set.
        if (mListener == null) return;
        mListener.OnDataChanged(op, pickData);
    }

    public void setServerFilterData(List<SpecialOfferRouteData.CityObj> serverFilterData) {
        mServerFilterData = serverFilterData;
    }

}
