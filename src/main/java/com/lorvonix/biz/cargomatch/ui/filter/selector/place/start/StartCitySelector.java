/*
 * A start-location selector view that hands its selection state to a picker helper and saves
 * committed selections per page through StartCityHelper. init(pageName) must be called first: it
 * decides whether a scaled context is used, builds the helper, restores the saved start and
 * registers an account receiver. On login or logout that receiver rebuilds the helper's
 * parameters. The helper reports back through OnDataChanged: status 1 or 2 mirrors its shown state
 * into this view's selected state, and status 3 commits a pick, saves it unless saving is
 * cancelled, and forwards status -1 to the outer listener.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.place.start;

import com.mb.cargomatch.common.ui.filter.selector.place.start.StartCityHelper;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.picker.startcity.Builder;
import com.lorvonix.biz.cargomatch.ui.filter.picker.startcity.StartCityPickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.selector.BaseSelector;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.AccountStateReceiver;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;

import java.util.HashMap;
import java.util.Map;

public class StartCitySelector extends BaseSelector implements View.OnClickListener, DataChangeListener, ISelectorView {

    private StartCityPickerHelper mHelper;
    private DataChangeListener mListener;

    /**
     * When true, selections still reach the helper and the title but are not written to storage.
     */
    private boolean isCancelSave;
    private String mPageName;
    private boolean mIsScaled;
    private AccountStateReceiver mAccountStateReceiver;
    /**
     * Guards against registering or unregistering twice as the view is detached and reattached.
     */
    private boolean mAccountStateRegistered;

    @Override
    public Object getSelectedData() {
        return getSelectedPickResult();
    }

    @Override
    public void setSelectedData(Object data) {
        setSelectedData((PlacePickResult) data);
    }

    public void setCancelSave(boolean cancelSave) {
        isCancelSave = cancelSave;
    }

    public StartCitySelector(Context context) {
        this(context, null);
    }

    public StartCitySelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StartCitySelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(String pageName) {
        // Worked out once here; the helper is created only once, so a later login change does not
        // alter the context it was built with.
        mIsScaled = ApiManager.getImpl(AccountService.class).isLogin(ContextUtil.get()) && ScaleDisplayUtils.isScaled();
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null....");
        }
        mPageName = pageName;
        setOnClickListener(this);

        refreshPickHelper();
        setSelectedData(StartCityHelper.INSTANCE.getStartPickResult(mPageName));
        initStatusLoginListener();
    }

    /**
     * Goes through setSelectedData, so the restored value is saved again unless saving is
     * cancelled.
     */
    public void backToSavedData() {
        setSelectedData(StartCityHelper.INSTANCE.getLastStartCity(mPageName));
    }

    private void initStatusLoginListener() {
        if (mAccountStateReceiver == null) {
            mAccountStateReceiver = new AccountStateReceiver() {
                public void onLogin(AccountService accountService, int userId) {
                    refreshPickHelper();
                }

                public void onLogout(AccountService accountService, int userId) {
                    refreshPickHelper();
                }
            };
        }
        registerAccountStateReceiver();
    }

    private void registerAccountStateReceiver() {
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
        if (mAccountStateReceiver != null && mAccountStateRegistered) {
            mAccountStateReceiver.unregister();
            mAccountStateRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    private void refreshTitle() {
        // Shows the fixed placeholder title when the helper has no selection.
        setText(getSelectedPickResult() == null ? "出发地" : getSelectedPickResult().toStartString());
    }

    public PlacePickResult getSelectedPickResult() {
        return mHelper.getSelectedData_2();
    }

    public void setSelectedData(PlacePickResult data) {
        // Because && binds tighter than ||, a null result or one with neither places nor distances
        // is ignored, leaving the helper, storage and title unchanged.
        if (data == null || CollectionUtil.isEmpty(data.places) && CollectionUtil.isEmpty(data.distances)) {
            return;
        }
        mHelper.setSelectedData(data);
        if (!isCancelSave) {
            StartCityHelper.INSTANCE.saveLastStart(mPageName, getSelectedPickResult());
        }
        refreshTitle();
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void sendEvents(SelectorViewEvent event) {
        // Event type 1 opens the picker against this view, and only when it is not already
        // showing.
        if (!mHelper.isShowing() && event.eventType == 1) {
            mHelper.toggle(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps while the picker is showing are dropped, so each opening is tracked once.
        if (mHelper.isShowing()) {
            return;
        }
        CMModuleHelper.getTracker().tap(mPageName, "screen").param("condition", "start").track();
        mHelper.toggle(v);
    }

    @Override
    public void OnDataChanged(int status, Map<String, String> data) {

        switch (status) {
            case 1:
                setSelected(true);
                break;
            case 2:
                setSelected(false);
                break;
            case 3:
                refreshTitle();
                if (!isCancelSave) {
                    StartCityHelper.INSTANCE.saveLastStart(mPageName, getSelectedPickResult());
                }
                onListenerCalled(-1, null);
                break;
        }
    }

    /**
     * Forwards to the outer listener only if one is set; a null listener makes this a no-op.
     */
    private void onListenerCalled(int status, HashMap<String, String> map) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(status, map);
    }

    /**
     * Creates the helper on first use, then sets its shown type from login state: logged in uses
     * type 0 with getStartPickResult, logged out uses type 1 with getStartCity. The chosen result
     * goes through setSelectedData, which saves it unless cancelled and refreshes the title.
     */
    private void refreshPickHelper() {
        Builder builder = Builder.getBuilder().setPageName(mPageName);
        if (mHelper == null) {
            mHelper = new StartCityPickerHelper(mIsScaled ? ScaleDisplayUtils.createScaledPluginContextProxy(getContext(), PluginUtil.getPackageName()) : getContext(), builder);
            mHelper.setDataChangedListener(this);
        }
        boolean isLogin = ApiManager.getImpl(AccountService.class).isLogin(getContext());
        int shownType;
        PlacePickResult pickResult;
        if (isLogin) {
            shownType = 0;
            pickResult = StartCityHelper.INSTANCE.getStartPickResult(mPageName);
        } else {
            shownType = 1;
            pickResult = StartCityHelper.INSTANCE.getStartCity(mPageName);
        }
        mHelper.refreshParam(builder.setShownType(shownType));
        setSelectedData(pickResult);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
}
