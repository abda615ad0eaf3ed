/*
 * Shows and persists the destination chosen through an LtlAddressAssociationPickerHelper, as a
 * clickable BaseSelector. init must run first, because it stores the page name that every storage
 * key depends on, builds the helper, seeds it from storage and sets the text. Clicks open the
 * helper through toggle, and the helper reports back through OnDataChanged. There a selection
 * change refreshes the text, saves the place and address, and notifies the outer listener with
 * event -1. getSelectedData and setSelectedData carry the address as JSON under the "address" key
 * of the result's extra map, so the output of one can be fed to the other.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.place.destination;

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
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class LtlDestinationSelector extends BaseSelector implements View.OnClickListener, DataChangeListener, ISelectorView<PlacePickResult> {

    /**
     * Outer listener that receives -1 after each selection change reported by the helper; it may
     * stay null, and then nothing is forwarded.
     */
    private DataChangeListener mDataChangeListener;
    private LtlAddressAssociationPickerHelper mHelper;
    private String mPageName;

    public LtlDestinationSelector(Context context) {
        this(context, null);
    }

    public LtlDestinationSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LtlDestinationSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(String pageName) {
        mPageName = pageName;
        mHelper = new LtlAddressAssociationPickerHelper(getContext(), pageName, false);
        mHelper.setDataChangedListener(this);
        // This must follow the mPageName assignment, since getSavedData builds its storage key
        // from the page name; a null result means no place was saved for this page.
        mHelper.setSelectedData(getSavedData());
        setOnClickListener(this);
        refreshTitle();
    }

    private void refreshTitle() {
        LtlAddressAssociateData data = mHelper.getSelectedData();
        // The text is cleared when the helper holds no data.
        setText(data == null ? null : data.mSelectedPlace.toStartString());
    }

    @Override
    public void onClick(View v) {
        // The tap is recorded on every click, even when the picker is already showing and toggle
        // is skipped.
        CMModuleHelper.getTracker()
                .tap(mPageName, "arrive_short_position") //destination
                .track();

        if (!mHelper.isShowing()) {
            mHelper.toggle(this);
        }
    }

    @Override
    public PlacePickResult getSelectedData() {
        // The helper must already hold data here; the place gets a fresh extra map holding only
        // the address JSON, which replaces any extra it carried.
        PlacePickResult result = mHelper.getSelectedData().mSelectedPlace;
        result.extra = new HashMap<>();
        result.extra.put("address", JsonUtil.toJson(mHelper.getSelectedData().mSelectedAddress));
        return result;
    }

    @Override
    public void setSelectedData(PlacePickResult result) {
        // A null result is ignored and leaves both the helper and storage as they were.
        if (result == null) return;
        LtlAddressAssociateData data = new LtlAddressAssociateData();
        data.mSelectedPlace = result;
        // Reads back the JSON string that getSelectedData writes under "address"; without an extra
        // map the address stays null.
        data.mSelectedAddress = result.extra != null ? JsonUtil.fromJson((String) result.extra.get("address"), AddressAssociationData.class) : null;
        mHelper.setSelectedData(data);
        refreshTitle();
        // Saving comes after the helper is updated, because saveData reads the choice back from
        // the helper.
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
                // The outer listener gets -1 and no map, never the helper's own event type or
                // result.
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
        LtlAddressAssociateData data = mHelper.getSelectedData();
        // The place and the address go to two different stores under the same key, and
        // getSavedData reads them back separately.
        CMModuleHelper.getStorage().put(getStorageKey(), data.mSelectedPlace);
        SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(getStorageKey(), JsonUtil.toJson(data.mSelectedAddress));
    }

    public LtlAddressAssociateData getSavedData() {
        PlacePickResult pick = CMModuleHelper.getStorage().get(getStorageKey(), PlacePickResult.class);
        // Without a saved place nothing is restored, even if an address was stored.
        if (pick == null) return null;
        LtlAddressAssociateData data = new LtlAddressAssociateData();
        data.mSelectedPlace = pick;
        data.mSelectedAddress = JsonUtil.fromJson(SpecialDataStorageHelper.INSTANCE.getDataCurrentDay(getStorageKey()), AddressAssociationData.class);
        // without a saved address the coordinates are dropped
        if (data.mSelectedAddress == null && data.mSelectedPlace != null) {
            data.mSelectedPlace.latitude = null;
            data.mSelectedPlace.longitude = null;
        }
        return data;
    }

    private String getStorageKey() {
        // For the page name "list" the key is "list" + the full class name + "_end"; the start
        // selector puts the class name first and ends with "_start", so the two keys differ.
        return mPageName + this.getClass().getName() + "_end";
    }

    @Override
    public void sendEvents(SelectorViewEvent event) {

    }
}
