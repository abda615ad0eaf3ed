/*
 * Wraps a DestinationCityPickView in a popup and keeps the chosen destination as a
 * PlacePickResult. The constructor seeds the selection with PlaceManager's place 0 as the only
 * entry. When the inner view reports a change, the helper hides itself, stores a new result
 * holding the view's places and surroundingGeneralizationInfo, and notifies its own listener with
 * TYPE_CONFIRM. On show, the stored places are pushed back into the inner view and a page view is
 * recorded.
 */
package com.lorvonix.biz.cargomatch.ui.filter.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView;
import com.lorvonix.biz.cargomatch.ui.filter.data.pickview.DestinationPickViewResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.DestinationCityPickView;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * 到达地
 */
public class DestinationPickerHelper extends BasePickerHelper implements IPickerHelperView {

    public static final int TYPE_DIALOG_SHOWN = 1;
    public static final int TYPE_DIALOG_DISMISS = 2;
    public static final int TYPE_CONFIRM = 3;

    /**
     * Last stored selection; checkAndSave never replaces it with null.
     */
    public PlacePickResult mCurrentData;

    public String mPageName;
    private DestinationCityPickView mDestinationDcpv;
    private DataChangeListener mListener;


    public DestinationPickerHelper(Context context, String pageName) {
        super(context);

        // A null or empty page name is rejected because the inner view is initialised with it.
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }

        mPageName = pageName;

        PlacePickResult res = new PlacePickResult();
        // Wrapping in ArrayList gives a resizable list instead of the fixed-size Arrays.asList
        // view.
        res.places = new ArrayList<>(Arrays.asList(PlaceManager.getInstance(context).getPlace(0)));
        // No view is updated because createContentView has not run yet.
        checkAndSave(res, false);
    }

    @Override
    protected ListenedDrawLinearLayout createContentView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_picker_end_city, null);
        initDestinationView(inflate);

        return (ListenedDrawLinearLayout) inflate;
    }

    private void initDestinationView(View inflate) {
        mDestinationDcpv = inflate.findViewById(R.id.dcpv_destination);
        mDestinationDcpv.init(mPageName);

        mDestinationDcpv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int type, Map<String, String> data) {
                // The type and data from the inner view are ignored; the result is read back from
                // the view itself.
                hideView();

                // 保存
                DestinationPickViewResult temp = mDestinationDcpv.getSelectedData();
                PlacePickResult res = new PlacePickResult();
                res.places = temp.places;
                res.surroundingGeneralizationInfo = temp.surroundingGeneralizationInfo;
                // The view is not updated because it already shows this selection.
                checkAndSave(res, false);

                onListenerCalled(TYPE_CONFIRM, null);
            }
        });
    }


    @Override
    protected void onShow() {
        onListenerCalled(TYPE_DIALOG_SHOWN, null);
        // Re-pushes the stored places so the inner view reflects selections set while it was
        // hidden.
        checkAndSave(mCurrentData, true);
        // Records a page view through the dialog manager service's tracker.
        ApiManager.getImpl(DialogManagerService.class).tracker().pv(200415);
    }

    @Override
    protected void onDismiss() {
        onListenerCalled(TYPE_DIALOG_DISMISS, null);
    }

    public PlacePickResult getSelectedData_2() {
        // Returns an object built by serializing the stored result to JSON and parsing it back.
        return JsonUtil.fromJson(JsonUtil.toJson(mCurrentData), PlacePickResult.class);
    }

    public void setSelectedData(PlacePickResult selectedData) {
        if (selectedData == null) {
            return;
        }

        // Stores the object parsed from the input's JSON form rather than the caller's reference.
        PlacePickResult res = JsonUtil.fromJson(JsonUtil.toJson(selectedData), PlacePickResult.class);

        checkAndSave(res, true);
    }

    @Override
    public Object getSelectedData() {
        return getSelectedData_2();
    }

    @Override
    public void setSelectedData(Object o) {
        // Callers must pass a PlacePickResult or null; any other type throws ClassCastException.
        setSelectedData((PlacePickResult) o);
    }


    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * A null input leaves the previous selection in place.
     */
    private void checkAndSave(PlacePickResult newData, boolean updateView) {
        if (newData == null) {
            return;
        }

        mCurrentData = newData;

        if (updateView && mDestinationDcpv != null) {
            // Only places are forwarded; surroundingGeneralizationInfo stays in mCurrentData but
            // is not pushed to the view.
            DestinationPickViewResult temp = new DestinationPickViewResult();
            temp.places = mCurrentData.places;
            mDestinationDcpv.setSelectedData(temp);
        }
    }

    private void onListenerCalled(int type, Map<String, String> data) {
        // Notifications are dropped until a listener is set.
        if (mListener == null) {
            return;
        }

        mListener.OnDataChanged(type, data);
    }

}
