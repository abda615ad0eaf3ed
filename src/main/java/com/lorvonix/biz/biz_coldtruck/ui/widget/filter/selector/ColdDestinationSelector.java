/*
 * Filter-bar view for picking a destination. It hands picking and the selected value to a
 * ColdDestinationPickerHelper and shows the choice as its own text. Each change is saved to module
 * storage under a key built from the class name and page name. init must run first, because most
 * methods use the helper it creates. On init the stored destination is restored unless the
 * configured reset window has passed. Picker events of types 1 and 2 set the view's selected
 * state. Type 3 saves, retitles and passes -1 to the outer listener.
 */
package com.lorvonix.biz.biz_coldtruck.ui.widget.filter.selector;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.mb.cargomatch.common.ui.filter.selector.BaseSelector;
import com.mb.cargomatch.common.utils.ColdConfigUtil;
import com.lorvonix.biz.biz_coldtruck.helper.CCOrganizationCapacityPickerHelper;
import com.lorvonix.biz.biz_coldtruck.model.ColdConfigData;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.SpecialOfferRouteData;
import com.lorvonix.biz.biz_coldtruck.old.ui.filter.picker.ColdDestinationPickerHelper;
import com.lorvonix.biz.biz_coldtruck.util.ColdUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.AdjustTime;

import java.util.List;
import java.util.Map;

public class ColdDestinationSelector extends BaseSelector implements
        View.OnClickListener, DataChangeListener, ISelectorView<PlacePickResult> {
    public final static String Tag = "ColdDestinationSelector";
    private ColdDestinationPickerHelper mHelper;
    private String mPageName;
    private DataChangeListener mListener;
    private List<SpecialOfferRouteData.CityObj> mServerFilterData;

    public ColdDestinationSelector(Context context) {
        this(context, null);
    }

    public ColdDestinationSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColdDestinationSelector(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The page name goes into the storage key and tracking, so an empty one is rejected.
     */
    public void init(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        mPageName = pageName;
        setOnClickListener(this);
        mHelper = new ColdDestinationPickerHelper(getContext(), mPageName);
        mHelper.setDataChangedListener(this);
        // Restores the stored city before refreshTitle so the first title shows it.
        initCacheEndCity();
        refreshTitle();
    }

    private void initCacheEndCity() {
        PlacePickResult city = CMModuleHelper.getStorage().get(getStorageKey(), PlacePickResult.class);
        if (city == null) return;

        ColdConfigData config = ColdUtils.getColdConfig();
        // With reset turned off, or a zero-minute window, the stored city is always kept.
        if (!config.isResetEndCityEnable() || config.getResetEndCityMinutes() == 0) {
            setSelectedData(city);
            return;
        }

        long end_time = config.getEndCityUpdateTimestamp();
        // A zero update timestamp also keeps the stored city.
        if (end_time == 0) {
            setSelectedData(city);
            return;
        }

        long duration = AdjustTime.get() - end_time;
        // Minutes are turned into milliseconds in long arithmetic. Example: 30 minutes gives
        // 1,800,000 ms, so 40 minutes after the update (2,400,000 ms) the stored city is not
        // applied.
        long max_duration = config.getResetEndCityMinutes() * 60L * 1000L;
        Ymmlog.i(Tag, "duration " + duration + " " + max_duration);
        // When the city is dropped, setSelectedData is skipped, so the title stays at the
        // placeholder and storage keeps the old value.
        if (duration >= max_duration) return;
        setSelectedData(city);
    }

    private void refreshTitle() {
        setText(getSelectedData() == null ? "目的地" : getSelectedData()
                .toDestinationString());
    }

    @Override
    public PlacePickResult getSelectedData() {
        return mHelper.getSelectedData();
    }

    @Override
    public void setSelectedData(PlacePickResult data) {
        mHelper.setSelectedData(data);
        saveSelectorData();
        refreshTitle();
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    private String getStorageKey() {
        // Including the page name keeps a separate destination for each page.
        return this.getClass().getName() + "_" + mPageName + "_destination";
    }

    @Override
    public void onClick(View v) {
        // Clicks while the picker is open are ignored, so it is not toggled twice.
        if (mHelper.isShowing())
            return;

        CMModuleHelper.getTracker().tap(mPageName, "screen").param("condition", "end").track();
        mHelper.toggle(this);
    }

    @Override
    public void OnDataChanged(int type, Map<String, String> params) {
        switch (type) {
            case 1:
                setSelected(true);
                break;
            case 2:
                setSelected(false);
                break;
            case 3:
                saveSelectorData();
                refreshTitle();
                // The outer listener gets -1 with null params, whatever params came in.
                onListenerCalled(-1, null);
                break;
        }
    }

    private void onListenerCalled(int eventType, Map<String, String> params) {
        if (mListener == null)
            return;

        mListener.OnDataChanged(eventType, params);
    }

    public void setServerFilterData(List<SpecialOfferRouteData.CityObj> serverFilterData) {
        this.mServerFilterData = serverFilterData;
        // Filter data reaches the picker only if the helper already exists.
        if (mHelper != null) {
            mHelper.setServerFilterData(serverFilterData);
        }
    }

    @Override
    public void sendEvents(SelectorViewEvent selectorViewEvent) {

    }

    private void saveSelectorData() {
        PlacePickResult placePickResult = getSelectedData();
        CMModuleHelper.getStorage().put(getStorageKey(), placePickResult);
        // On the special-line page the destination is also saved to the capacity picker helper.
        if ("cold_specialLine_cargo_list".equals(mPageName)) {
            CCOrganizationCapacityPickerHelper.INSTANCE.saveEnds(placePickResult);
        }
    }

    @Override
    public boolean isYmmApp() {
        return super.isYmmApp() && !ColdConfigUtil.isShowBlue();
    }
}
