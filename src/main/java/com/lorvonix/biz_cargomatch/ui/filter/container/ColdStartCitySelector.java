/*
 * A clickable filter view that shows and stores the start location chosen for one page. init
 * requires a page name, registers the view as its own click listener, and builds the picker
 * helper. It then listens for login and logout so the picker can be rebuilt. Clicks and type-1
 * events open the picker. The helper reports back through OnDataChanged: type 3 updates the title,
 * saves the choice under the page name, and forwards type -1 to the outside listener. The account
 * receiver is registered on attach and unregistered on detach, and a flag keeps it from being
 * registered twice.
 */
package com.lorvonix.biz_cargomatch.ui.filter.container;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.picker.startcity.Builder;
import com.lorvonix.biz.cargomatch.ui.filter.selector.BaseSelector;
import com.mb.cargomatch.common.ui.filter.selector.place.start.StartCityHelper;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.SpecialOfferRouteData;
import com.lorvonix.biz_cargomatch.ui.filter.picker.startcity.ColdStartCityPickerHelper;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.AccountStateReceiver;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColdStartCitySelector extends BaseSelector implements View.OnClickListener,
        DataChangeListener, ISelectorView {

    /**
     * The key used for tracking and for saving and loading the start result. It must be set before
     * refreshPickHelper runs.
     */
    private String mPageName;
    /**
     * Created in refreshPickHelper. getSelectedPlacePickResult, sendEvents and onClick dereference
     * it, so init must run before any of them.
     */
    private ColdStartCityPickerHelper mHelper;
    private DataChangeListener mListener;
    /**
     * Kept so the helper can receive the list when it is constructed; setServerFilterData also
     * pushes it to a helper that already exists.
     */
    private List<SpecialOfferRouteData.CityObj> mServerFilterData;
    private AccountStateReceiver mAccountStateReceiver;
    /**
     * Tracks whether the receiver is currently registered, so the init and attach paths never
     * register it twice.
     */
    private boolean mAccountStateRegistered;

    public ColdStartCitySelector(Context context) {
        this(context, null);
    }

    public ColdStartCitySelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColdStartCitySelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(String pageName) {
        AppMethodBeat.i(219094);
        // A null or empty name throws IllegalArgumentException, and the trace bracket is closed
        // before the throw.
        if (TextUtils.isEmpty(pageName)) {
            IllegalArgumentException e = new IllegalArgumentException("pagename should not be null....");
            AppMethodBeat.o(219094);
            throw e;
        }
        // Must come before refreshPickHelper, because the builder and the saved-data lookups are
        // keyed by this name.
        mPageName = pageName;
        setOnClickListener(this);
        refreshPickHelper();
        if (ApiManager.getImpl(AccountService.class).isLogin(getContext())) {
            setSelectedData(StartCityHelper.INSTANCE.getStartPickResult(mPageName));
        }
        // Registering here covers a view initialized while it is already attached;
        // onAttachedToWindow covers a later attach, and the flag makes the second call a no-op.
        initStatusLoginListener();
        AppMethodBeat.o(219094);
    }


    /**
     * If the helper does not exist yet, the list is only stored and is used when refreshPickHelper
     * constructs the helper.
     */
    public void setServerFilterData(List<SpecialOfferRouteData.CityObj> cityObjItems) {
        AppMethodBeat.i(219095);
        mServerFilterData = cityObjItems;
        if (mHelper != null) {
            mHelper.setServerFilterData(mServerFilterData);
        }
        AppMethodBeat.o(219095);
    }

    // Rebuild the picker whenever the login state changes
    private void initStatusLoginListener() {
        AppMethodBeat.i(219096);
        // The receiver is built once and reused across attach and detach cycles.
        if (mAccountStateReceiver == null) {
            mAccountStateReceiver = new AccountStateReceiver() {
                @Override
                public void onLogin(AccountService service, int result) {
                    AppMethodBeat.i(219092);
                    refreshPickHelper();
                    AppMethodBeat.o(219092);
                }

                @Override
                public void onLogout(AccountService service, int result) {
                    AppMethodBeat.i(219093);
                    refreshPickHelper();
                    AppMethodBeat.o(219093);
                }
            };
        }
        registerAccountStateReceiver();
        AppMethodBeat.o(219096);
    }

    private void registerAccountStateReceiver() {
        // Does nothing before init has created the receiver, or while it is already registered.
        if (mAccountStateReceiver != null && !mAccountStateRegistered) {
            mAccountStateReceiver.register(getContext());
            mAccountStateRegistered = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerAccountStateReceiver();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters only when registered, then clears the flag so a later attach registers it
        // again.
        if (mAccountStateReceiver != null && mAccountStateRegistered) {
            mAccountStateReceiver.unregister();
            mAccountStateRegistered = false;
        }
        super.onDetachedFromWindow();
    }


    private void refreshTitle() {
        AppMethodBeat.i(219097);
        // Shows the default departure label when nothing is selected; otherwise it shows the
        // result's start string.
        setText(getSelectedPlacePickResult() == null ? "出发地" : getSelectedPlacePickResult().toStartString());
        AppMethodBeat.o(219097);
    }

    @Override
    public Object getSelectedData() {
        AppMethodBeat.i(219106);
        PlacePickResult selectedData = getSelectedPlacePickResult();
        AppMethodBeat.o(219106);
        return selectedData;
    }

    @Override
    public void setSelectedData(Object selectedData) {
        AppMethodBeat.i(219105);
        // A value that is not a PlacePickResult throws ClassCastException. A null passes the cast
        // and is then ignored by the overload.
        setSelectedData((PlacePickResult) selectedData);
        AppMethodBeat.o(219105);
    }

    public PlacePickResult getSelectedPlacePickResult() {
        AppMethodBeat.i(219098);
        PlacePickResult selectedData = mHelper.getSelectedData_2();
        AppMethodBeat.o(219098);
        return selectedData;
    }

    public void setSelectedData(PlacePickResult selectedData) {
        AppMethodBeat.i(219099);
        // Ignores null, or a result with neither places nor distances, and keeps the previous
        // selection and title. For example, empty places with one distance is still accepted.
        if (selectedData == null || (CollectionUtil.isEmpty(selectedData.places) && CollectionUtil.isEmpty(selectedData.distances))) {
            AppMethodBeat.o(219099);
            return;
        }
        mHelper.setSelectedData(selectedData);
        // Saves what the helper reports after the set, rather than the argument itself.
        StartCityHelper.INSTANCE.saveLastStart(mPageName, getSelectedPlacePickResult());
        refreshTitle();
        AppMethodBeat.o(219099);
    }


    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void sendEvents(SelectorViewEvent event) {
        AppMethodBeat.i(219100);
        // While the picker is showing, every event is ignored; otherwise only type 1 acts,
        // toggling the picker anchored to this view.
        if (mHelper.isShowing()) {
            AppMethodBeat.o(219100);
            return;
        }
        // event type 1: show the picker
        if (event.eventType == 1) {
            mHelper.toggle(this);
        }
        AppMethodBeat.o(219100);
    }


    @Override
    public void onClick(View v) {
        AppMethodBeat.i(219101);
        if (mHelper.isShowing()) {
            AppMethodBeat.o(219101);
            return;
        }
        // The tap is tracked only when the picker actually opens, because the showing case returns
        // first.
        CMModuleHelper.getTracker().tap(mPageName, "screen")
                .param("condition", "start")
                .track();
        mHelper.toggle(v);
        AppMethodBeat.o(219101);
    }

    @Override
    public void OnDataChanged(int type, Map<String, String> param) {
        AppMethodBeat.i(219102);
        // Types 1 and 2 turn the view's selected state on and off. Type 3 refreshes the title,
        // saves the selection, and notifies the outside listener with type -1 and null params. Any
        // other type is ignored.
        switch (type) {
            case 1:
                setSelected(true);
                break;
            case 2:
                setSelected(false);
                break;
            case 3:
                refreshTitle();
                StartCityHelper.INSTANCE.saveLastStart(mPageName, getSelectedPlacePickResult());
                onListenerCalled(-1, null);
                break;
            default:
                break;
        }
        AppMethodBeat.o(219102);
    }

    private void onListenerCalled(int type, HashMap<String, String> param) {
        AppMethodBeat.i(219103);
        // With no outside listener, the notification is dropped.
        if (mListener == null) {
            AppMethodBeat.o(219103);
            return;
        }
        mListener.OnDataChanged(type, param);
        AppMethodBeat.o(219103);
    }

    private void refreshPickHelper() {
        AppMethodBeat.i(219104);
        // A fresh Builder is made on every call and carries the current page name.
        Builder builder = Builder.getBuilder().setPageName(mPageName);
        // The helper is created only once, so the server filter data passed here is whatever was
        // set before the first call. Later calls only refresh its parameters.
        if (mHelper == null) {
            mHelper = new ColdStartCityPickerHelper(getContext(), builder, mServerFilterData);
            mHelper.setDataChangedListener(this);
        }
        int shownType = 0;
        PlacePickResult data = null;
        AccountService accountService = ApiManager.getImpl(AccountService.class);
        // Logged in gives shown type 0 and the saved pick result; logged out gives shown type 1
        // and the saved start city.
        if (accountService.isLogin(getContext())) {
            shownType = 0;
            data = StartCityHelper.INSTANCE.getStartPickResult(mPageName);
        } else {
            shownType = 1;
            data = StartCityHelper.INSTANCE.getStartCity(mPageName);
        }

        mHelper.refreshParam(builder.setShownType(shownType));
        // setSelectedData ignores a null or empty result, so a missing saved value leaves the
        // current selection in place.
        setSelectedData(data);
        AppMethodBeat.o(219104);
    }

}
