/*
 * Shows a clickable destination selector whose picking is done by a helper created in init, so
 * init must run before the other methods that use the helper. The chosen place is persisted in
 * module storage under a per-page key and drawn as the view's text. The helper reports picker
 * show, hide and selection changes back through OnDataChanged, which updates the selected state
 * and, on a new selection, stores it, redraws and notifies the outer listener.
 */
package com.lorvonix.biz_cargomatch.ui.filter.selector.place.destination;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.selector.BaseSelector;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.SpecialOfferRouteData;
import com.lorvonix.biz_cargomatch.ui.filter.picker.ColdDestinationPickerHelper;

import java.util.List;
import java.util.Map;

public class ColdDestinationSelector extends BaseSelector implements View.OnClickListener, DataChangeListener,
        ISelectorView {

    private ColdDestinationPickerHelper mHelper;
    private DataChangeListener mListener;
    private String mPageName;
    private List<SpecialOfferRouteData.CityObj> mServerFilterData;

    @Override
    public void sendEvents(SelectorViewEvent event) {

    }

    @Override
    public Object getSelectedData() {
        return getSelectedPlace();
    }

    @Override
    public void setSelectedData(Object value) {
        // Any value that is not a PlacePickResult makes this cast throw ClassCastException.
        setSelectedData((PlacePickResult) value);
    }

    public ColdDestinationSelector(Context context) {
        this(context, null);
    }

    public ColdDestinationSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColdDestinationSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Throws IllegalArgumentException for a null or empty page name, since the page name is part
     * of the storage key and the tracking calls.
     */
    public void init(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        } else {
            this.mPageName = pageName;
        }
        this.setOnClickListener(this);

        mHelper = new ColdDestinationPickerHelper(getContext(), mPageName);

        // Restores the selection saved earlier for this page, so the choice survives a new view
        // instance.
        PlacePickResult oldData =
                CMModuleHelper.getStorage().get(this.getStorageKey(), PlacePickResult.class);
        mHelper.setSelectedData(oldData);
        mHelper.setDataChangedListener(this);
        // Going through setSelectedData writes the stored value back under the same key and
        // updates the text.
        setSelectedData(CMModuleHelper.getStorage().get(getStorageKey(), PlacePickResult.class));
        refreshTitle();
    }

    private void refreshTitle() {
        // With no selection, the fixed placeholder label is shown instead of a destination.
        setText(getSelectedPlace() == null ? "目的地" : getSelectedPlace().toDestinationString());
    }

    public PlacePickResult getSelectedPlace() {
        return mHelper.getSelectedData_2();
    }

    public void setSelectedData(PlacePickResult data) {
        mHelper.setSelectedData(data);
        CMModuleHelper.getStorage().put(getStorageKey(), getSelectedPlace());
        refreshTitle();
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    private String getStorageKey() {
        // For page "home" the key is the runtime class name, then "_home_destination", so each
        // page and subclass keeps its own selection.
        return this.getClass().getName() + "_" + mPageName + "_destination";
    }

    @Override
    public void onClick(View v) {
        // While the picker is already open, a click neither sends a tracking event nor calls
        // toggle.
        if (mHelper.isShowing()) {
            return;
        }
        CMModuleHelper.getTracker()
                .tap(mPageName, "screen")
                .param("condition", "end")
                .track();
        mHelper.toggle(this);
    }

    @Override
    public void OnDataChanged(int state, Map<String, String> kv) {
        // The helper uses state codes: 1 and 2 mirror picker visibility into the view's selected
        // state, and 3 marks a new selection.
        switch (state) {
            // picker shown
            case 1:
                setSelected(true);
                break;
            // picker hidden
            case 2:
                setSelected(false);
                break;
            // selection changed: persist, refresh and notify
            case 3:
                CMModuleHelper.getStorage().put(getStorageKey(), getSelectedPlace());
                refreshTitle();
                // The outer listener gets event -1 with a null map, so it learns only that the
                // destination changed and must read it through getSelectedData.
                onListenerCalled(-1, null);
                break;
            default:
                break;
        }
    }

    private void onListenerCalled(int event, Map<String, String> kv) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(event, kv);
    }

    public void setServerFilterData(List<SpecialOfferRouteData.CityObj> serverFilterData) {
        mServerFilterData = serverFilterData;
        // Before init there is no helper, so the list is only kept in the field.
        if (mHelper != null) {
            mHelper.setServerFilterData(mServerFilterData);
        }
    }
}
