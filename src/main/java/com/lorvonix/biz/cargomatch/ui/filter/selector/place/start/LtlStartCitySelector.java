/*
 * Shows and persists the start place chosen through an LtlAddressAssociationPickerHelper built
 * with its flag set to true, as a clickable BaseSelector. init must run first, since it sets the
 * page name used in the storage key, builds the helper and seeds it from storage. The helper
 * reports through OnDataChanged: event 1 refreshes the text, saves and notifies the outer listener
 * with -1, while events 2 and 3 set the selected state. The whole LtlAddressAssociateData, place
 * and address together, is saved as one JSON string under one key.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.place.start;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.model.ltl.addressassociation.AddressAssociationData;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.LtlAddressAssociateData;
import com.lorvonix.biz.cargomatch.ui.filter.picker.LtlAddressAssociationPickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.selector.BaseSelector;
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class LtlStartCitySelector extends BaseSelector implements View.OnClickListener, DataChangeListener, ISelectorView<PlacePickResult> {

    private DataChangeListener mDataChangeListener;
    private LtlAddressAssociationPickerHelper mHelper;
    private String mPageName;

    public LtlStartCitySelector(Context context) {
        this(context, null);
    }

    public LtlStartCitySelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LtlStartCitySelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(String pageName) {
        mPageName = pageName;
        mHelper = new LtlAddressAssociationPickerHelper(getContext(), pageName, true);
        mHelper.setDataChangedListener(this);
        // This needs mPageName set above it, since the storage key includes the page name.
        mHelper.setSelectedData(getSavedData());
        setOnClickListener(this);
        refreshTitle();
    }

    private void refreshTitle() {
        LtlAddressAssociateData data = mHelper.getSelectedData();
        // The text is the first place's short name, or null when there is no data, no place or an
        // empty place list; any other places are not shown.
        setText(data == null || data.mSelectedPlace == null || CollectionUtil.isEmpty(data.mSelectedPlace.places)
                ? null : data.mSelectedPlace.places.get(0).getShortName());
    }

    @Override
    public void onClick(View v) {
        // The tap is tracked on every click, even when the picker is already showing.
        CMModuleHelper.getTracker()
                .tap(mPageName, "departure_short_position") //origin
                .track();

        if (!mHelper.isShowing()) {
            mHelper.toggle(this);
        }
    }

    @Override
    public PlacePickResult getSelectedData() {
        // The helper must already hold data here; the place gets a new extra map whose only entry
        // is the address JSON under "address".
        PlacePickResult result = mHelper.getSelectedData().mSelectedPlace;
        result.extra = new HashMap<>();
        result.extra.put("address", JsonUtil.toJson(mHelper.getSelectedData().mSelectedAddress));
        return result;
    }

    @Override
    public void setSelectedData(PlacePickResult result) {
        // A null result is ignored and leaves both the helper and storage unchanged.
        if (result == null) return;
        LtlAddressAssociateData data = new LtlAddressAssociateData();
        data.mSelectedPlace = result;
        // This parses the same "address" JSON string that getSelectedData writes, so results
        // returned here can be passed back in; without an extra map the address is null.
        data.mSelectedAddress = result.extra != null ? JsonUtil.fromJson((String) result.extra.get("address"), AddressAssociationData.class) : null;
        mHelper.setSelectedData(data);
        refreshTitle();
        // Saving comes after the helper is updated, because saveData serializes the helper's
        // current data.
        saveData();
    }

    @Override
    public void setDataChangedListener(DataChangeListener dataChangeListener) {
        this.mDataChangeListener = dataChangeListener;
    }

    private void onListenerCalled(int eventType, HashMap<String, String> result) {
        if (mDataChangeListener == null) return;
        mDataChangeListener.OnDataChanged(eventType, result);
    }

    @Override
    public void OnDataChanged(int eventType, Map<String, String> result) {
        switch (eventType) {
            case 1: // selection changed
                refreshTitle();
                saveData();
                // The outer listener gets -1 and no map, never the helper's event type or result.
                onListenerCalled(-1, null);
                break;
            case 2:
                setSelected(true);
                break;
            case 3:
                setSelected(false);
                break;
        }
    }

    private void saveData() {
        // The place and the address are serialized together into one timestamped entry, so
        // getSavedData restores both in one read, unlike the destination selector, which uses two
        // stores.
        SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(getStorageKey(), JsonUtil.toJson(mHelper.getSelectedData()));
    }

    public LtlAddressAssociateData getSavedData() {
        // Whatever JsonUtil parses from this key's stored string is handed to the helper by init.
        return JsonUtil.fromJson(SpecialDataStorageHelper.INSTANCE.getDataCurrentDay(getStorageKey()), LtlAddressAssociateData.class);
    }

    private String getStorageKey() {
        // The key is the class name, then the page name, then "_start"; for the page "list" it is
        // the full class name + "list_start".
        return this.getClass().getName() + mPageName + "_start";
    }

    @Override
    public void sendEvents(SelectorViewEvent event) {

    }
}
