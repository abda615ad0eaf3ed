/*
 * Filter-bar view for picking a start city. The picking is delegated to a
 * ColdStartCityPickerHelper, which is set up again on every login and logout through an account
 * receiver. The receiver is registered in init, and onDetach must be called to unregister it. When
 * logged in, the picker uses shown type 0 and the city from getStartPickResult. When logged out,
 * it uses type 1 and getStartCity. Each accepted selection is saved per page through
 * saveLastStart. Null or empty results are ignored, so the previous city stays in place.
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
import com.mb.cargomatch.common.ui.filter.picker.startcity.Builder;
import com.mb.cargomatch.common.ui.filter.selector.BaseSelector;
import com.mb.cargomatch.common.utils.ColdConfigUtil;
import com.lorvonix.biz.biz_coldtruck.helper.CCStartCityHelper;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.SpecialOfferRouteData;
import com.lorvonix.biz.biz_coldtruck.old.ui.filter.picker.startcity.ColdStartCityPickerHelper;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.AccountStateReceiver;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColdStartCitySelector extends BaseSelector implements
        View.OnClickListener, DataChangeListener, ISelectorView<PlacePickResult> {
    private ColdStartCityPickerHelper mHelper;
    private String mPageName;
    private DataChangeListener mListener;
    private List<SpecialOfferRouteData.CityObj> mServerFilterData;

    /**
     * Login and logout both rebuild the picker parameters and reapply the city that suits the new
     * account state.
     */
    private AccountStateReceiver accountStateReceiver = new AccountStateReceiver() {
        @Override
        public void onLogout(AccountService accountService, int reason) {
            refreshPickHelper();
        }

        @Override
        public void onLogin(AccountService accountService, int reason) {
            refreshPickHelper();
        }
    };

    public ColdStartCitySelector(Context context) {
        this(context, null);
    }

    public ColdStartCitySelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColdStartCitySelector(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * mPageName must be set before refreshPickHelper, which builds the picker and looks up the
     * city by page. When logged in, the stored pick result is then applied again. When it is
     * non-empty it replaces the city chosen by refreshPickHelper.
     */
    public void init(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null....");
        }

        mPageName = pageName;
        setOnClickListener(this);
        refreshPickHelper();
        if (ApiManager.getImpl(AccountService.class).isLogin(getContext())) {
            setSelectedData(CCStartCityHelper.INSTANCE.getStartPickResult(mPageName));
        }
        // Registered only after the helper exists, because the callbacks call refreshPickHelper.
        accountStateReceiver.register(getContext());
    }

    public void setServerFilterData(List<SpecialOfferRouteData.CityObj> serverFilterData) {
        this.mServerFilterData = serverFilterData;
        // Filter data reaches an existing helper here. A helper created later gets
        // mServerFilterData in its constructor.
        if (mHelper != null) {
            mHelper.setServerFilterData(serverFilterData);
        }

    }

    private void refreshTitle() {
        setText(getSelectedData() == null ? "出发地" : getSelectedData()
                .toStartString());
    }

    @Override
    public PlacePickResult getSelectedData() {
        return mHelper.getSelectedData();
    }

    @Override
    public void setSelectedData(PlacePickResult data) {
        // A null result, or one with neither places nor distances, is dropped. The helper, the
        // stored last start and the title keep their old values.
        if (null == data || (CollectionUtil.isEmpty(data.places) && CollectionUtil.isEmpty(data.distances))) {
            return;
        }
        mHelper.setSelectedData(data);
        // Saves what the helper reports after the update, not the argument itself.
        CCStartCityHelper.INSTANCE.saveLastStart(mPageName, getSelectedData());
        refreshTitle();

    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void sendEvents(SelectorViewEvent event) {
        // Events are ignored while the picker is open, and only event type 1 opens it, anchored to
        // this view.
        if (mHelper.isShowing()) {
            return;
        }
        switch (event.eventType) {
            case 1:
                mHelper.toggle(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (mHelper.isShowing())
            return;

        CMModuleHelper.getTracker().tap(mPageName, "screen").param("condition", "start").track();
        // Unlike sendEvents, a click anchors the picker to the clicked view.
        mHelper.toggle(v);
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
                refreshTitle();
                CCStartCityHelper.INSTANCE.saveLastStart(mPageName, getSelectedData());
                // The outer listener gets -1 with null params once the title and stored start are
                // updated.
                onListenerCalled(-1, null);
                break;
        }
    }

    private void onListenerCalled(int eventType, HashMap<String, String> params) {
        if (mListener == null)
            return;
        mListener.OnDataChanged(eventType, params);
    }

    private void refreshPickHelper() {
        // A new builder is made on each call, but the helper is created only once, with the first
        // builder. Later calls only pass new parameters through refreshParam.
        Builder builder = Builder.getBuilder().setPageName(mPageName);
        if (mHelper == null) {
            mHelper = new ColdStartCityPickerHelper(getContext(), builder, mServerFilterData);
            mHelper.setDataChangedListener(this);
        }


        int showType;
        PlacePickResult startCity;
        // The login state chooses both the shown type and where the start city comes from.
        if (ApiManager.getImpl(AccountService.class).isLogin(getContext())) {
            showType = 0;
            startCity = CCStartCityHelper.INSTANCE.getStartPickResult(mPageName);
        } else {
            showType = 1;
            startCity = CCStartCityHelper.INSTANCE.getStartCity(mPageName);
        }

        mHelper.refreshParam(builder.setShownType(showType));
        // An empty result is ignored by setSelectedData, so the previous selection survives a
        // login change.
        setSelectedData(startCity);
    }

    @Override
    public boolean isYmmApp() {
        return super.isYmmApp() && !ColdConfigUtil.isShowBlue();
    }

    /**
     * Must be called to unregister the account receiver registered in init.
     */
    public void onDetach() {
        accountStateReceiver.unregister();
    }
}
