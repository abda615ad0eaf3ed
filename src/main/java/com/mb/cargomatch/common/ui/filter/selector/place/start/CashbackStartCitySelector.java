/*
 * Shows the chosen start city as the view's text and lets the user change it through a picker
 * helper that holds the city id as a string. init must run before any other call: it builds the
 * helper, seeds it from the subscription cookie's last city id and routes the helper's status
 * callbacks back here. Those callbacks toggle the selected state or, after a pick, refresh the
 * text and forward a -1 status with no data to the outer listener.
 */
package com.mb.cargomatch.common.ui.filter.selector.place.start;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.mb.cargomatch.common.ui.filter.picker.CashbackSartCityPickerHelper;
import com.mb.cargomatch.common.ui.filter.selector.BaseSelector;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CashbackStartCitySelector extends BaseSelector implements View.OnClickListener, DataChangeListener, ISelectorView<PlacePickResult> {

    private String mPageName;
    private CashbackSartCityPickerHelper mHelper;
    private DataChangeListener mListener;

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
        this.mPageName = pageName;
        // The helper must exist before refreshTitle below, because refreshTitle reads the helper's
        // selection.
        mHelper = new CashbackSartCityPickerHelper(getContext(), mPageName);
        mHelper.setDataChangedListener(this);
        // Only a positive cookie id is seeded; zero or below passes null to the helper.
        mHelper.setSelectedData(SubscribeCookies.getLastCityId() > 0 ? String.valueOf(SubscribeCookies.getLastCityId()) : null);
        setOnClickListener(this);
        refreshTitle();
    }

    @Override
    public PlacePickResult getSelectedData() {
        PlacePickResult data = new PlacePickResult();
        data.places = new ArrayList<>();
        // The helper's selection is a numeric string parsed back to an id, so a stored "5" yields
        // place 5 from PlaceManager; the result always holds exactly one place.
        data.places.add(PlaceManager.getInstance(getContext()).getPlace(Integer.valueOf(mHelper.getSelectedData())));
        return data;
    }

    @Override
    public void setSelectedData(PlacePickResult data) {
        if (data != null && !CollectionUtil.isEmpty(data.places)) {
            // Stores the first place's code as text, so code 5 becomes "5"; null or place-less
            // input is ignored and leaves the title as it was.
            mHelper.setSelectedData(String.valueOf(data.getFirstPlace().getCode()));
            refreshTitle();
        }
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void sendEvents(SelectorViewEvent event) {

    }

    @Override
    public void onClick(View v) {
        // A tap while the picker is open does nothing.
        if (mHelper.isShowing()) {
            return;
        }
        mHelper.toggle(this);
    }

    @Override
    public void OnDataChanged(int status, Map<String, String> data) {
        // Status 1 marks the view selected, 2 clears that state, and 3 refreshes the text and
        // notifies the outer listener; other values are ignored.
        switch (status) {
            case 1:
                setSelected(true);
                break;
            case 2:
                setSelected(false);
                break;
            case 3:
                refreshTitle();
                onListenerCalled(-1, null);
                break;
        }
    }

    private void refreshTitle() {
        String placeName = PlaceManager.getInstance(getContext()).getPlace(Integer.valueOf(mHelper.getSelectedData())).getShortName();
        setText(placeName);
    }

    private void onListenerCalled(int status, HashMap<String, String> data) {
        // Nothing is forwarded until setDataChangedListener has supplied a listener.
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(status, data);
    }
}
