/*
 * Shows one start city chosen through a CashbackSartCityPickerHelper, which holds the choice as a
 * place-code string. init must run first: it builds the helper, seeds it with the last city id
 * from SubscribeCookies when that id is positive, and sets the text through PlaceManager. The
 * helper reports through OnDataChanged, where event 3 is the selection change and events 1 and 2
 * set the selected state. A change refreshes the text and passes -1 to the outer listener. Nothing
 * is written to storage in this class.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.place.start;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.picker.CashbackSartCityPickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.selector.BaseSelector;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CashbackStartCitySelector extends BaseSelector implements View.OnClickListener, DataChangeListener, ISelectorView<PlacePickResult> {

    private CashbackSartCityPickerHelper mHelper;
    private DataChangeListener mListener;
    private String mPageName;

    public CashbackStartCitySelector(Context context) {
        this(context, null);
    }

    public CashbackStartCitySelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CashbackStartCitySelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(String pageName) {
        mPageName = pageName;
        mHelper = new CashbackSartCityPickerHelper(getContext(), mPageName);
        mHelper.setDataChangedListener(this);
        // A last city id of 0 or less counts as no saved city and is passed as null.
        mHelper.setSelectedData(SubscribeCookies.getLastCityId() > 0 ? String.valueOf(SubscribeCookies.getLastCityId()) : null);
        setOnClickListener(this);
        refreshTitle();
    }

    @Override
    public PlacePickResult getSelectedData() {
        PlacePickResult result = new PlacePickResult();
        result.places = new ArrayList<>();
        // The result always holds exactly one place, looked up by parsing the helper's code
        // string; for example "42" becomes PlaceManager's place for code 42.
        result.places.add(PlaceManager.getInstance(getContext()).getPlace(Integer.valueOf(mHelper.getSelectedData_2())));
        return result;
    }

    @Override
    public void setSelectedData(PlacePickResult result) {
        // The call is ignored when there is no result or the place list is empty; only the first
        // place's code is kept, and any further places are dropped.
        if (result == null || CollectionUtil.isEmpty(result.places)) return;
        mHelper.setSelectedData(String.valueOf(result.getFirstPlace().getCode()));
        refreshTitle();
    }

    @Override
    public void setDataChangedListener(DataChangeListener dataChangeListener) {
        this.mListener = dataChangeListener;
    }

    @Override
    public void onClick(View v) {
        // Clicks while the picker is showing do nothing, and no tap is tracked here.
        if (mHelper.isShowing()) return;
        mHelper.toggle(this);
    }

    @Override
    public void OnDataChanged(int eventType, Map<String, String> result) {
        switch (eventType) {
            // The event codes differ from the Ltl selectors: here 1 and 2 set the selected state,
            // and 3 is the change.
            case 1:
                setSelected(true);
                break;
            case 2:
                setSelected(false);
                break;
            case 3: // selection changed
                refreshTitle();
                // The outer listener only ever gets -1 and no map.
                onListenerCalled(-1, null);
                break;
        }
    }

    private void refreshTitle() {
        String selected = mHelper.getSelectedData_2();
        // The text is the short name of the place whose code is the helper's selected string, so
        // that string must parse as an integer.
        setText(PlaceManager.getInstance(getContext()).getPlace(Integer.valueOf(selected)).getShortName());
    }


    private void onListenerCalled(int eventType, HashMap<String, String> result) {
        if (mListener == null)
            return;
        mListener.OnDataChanged(eventType, result);
    }

    @Override
    public void sendEvents(SelectorViewEvent event) {

    }
}
