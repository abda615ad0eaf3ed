/*
 * Start-city selector that keeps its choice in a picker helper and, unless saving is turned off,
 * stores every change per page through StartCityHelper. init checks the page name, decides whether
 * the picker needs a scaled context, creates the helper once and restores the page's stored start
 * city. Changes arrive either through setSelectedData or through the helper's status 3 callback;
 * both refresh the label and save. The callback also tells the outer listener with status -1.
 * Clicks and event type 1 open the picker only when it is not already showing.
 */
package com.mb.cargomatch.common.ui.filter.selector.place.start;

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
import com.mb.cargomatch.common.ui.filter.picker.startcity.StartCityPickerHelper;
import com.mb.cargomatch.common.ui.filter.selector.BaseSelector;
import com.mb.cargomatch.common.utils.PluginUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 出发地选择器
 */
public class OptimalCargoStartCitySelector extends BaseSelector implements View.OnClickListener, DataChangeListener, ISelectorView<PlacePickResult> {

    private StartCityPickerHelper mHelper;
    private DataChangeListener mListener;
    private boolean mIsScaled;
    private String mPageName;
    private boolean isCancelSave;

    public OptimalCargoStartCitySelector(Context context) {
        this(context, null);
    }

    public OptimalCargoStartCitySelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptimalCargoStartCitySelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            // The page name keys both the stored start city and tap tracking, so it is required.
            throw new IllegalArgumentException("pagename should not be null....");
        }

        // mIsScaled stays false when no account service exists, and it must be settled before
        // refreshPickHelper, which chooses the helper's context from it.
        AccountService accountService = ApiManager.getImpl(AccountService.class);
        if (accountService != null) {
            mIsScaled = accountService.isLogin(ContextUtil.get()) &&
                    ScaleDisplayUtils.isScaled();
        }

        mPageName = pageName;
        setOnClickListener(this);
        refreshPickHelper();
        setSelectedData(StartCityHelper.INSTANCE.getStartCity(mPageName));
    }

    private void refreshTitle() {

        // Shows a fixed placeholder label when the helper has no selection; otherwise shows the
        // result's start string.
        setText(getSelectedData() == null ? "出发地" : getSelectedData().toStartString());
    }

    @Override
    public PlacePickResult getSelectedData() {
        return mHelper.getSelectedData();
    }

    @Override
    public void setSelectedData(PlacePickResult data) {
        // Null or place-less results are ignored, so a distance-only result never reaches the
        // helper through this path.
        if (data != null && !CollectionUtil.isEmpty(data.places)) {
            mHelper.setSelectedData(data);
            // With cancel-save on, the choice changes only in memory and this page's stored start
            // city stays as it was.
            if (!isCancelSave) {
                StartCityHelper.INSTANCE.saveLastStart(mPageName, getSelectedData());
            }
            refreshTitle();
        }
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void sendEvents(SelectorViewEvent event) {

        // Only event type 1 is handled: it opens the picker anchored on this view unless the
        // picker is already showing.
        switch (event.eventType) {
            case 1:
                if (mHelper.isShowing()) {
                    return;
                }
                mHelper.toggle(this);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        if (mHelper.isShowing()) {
            return;
        }

        // Records a tap on the start condition for this page before the picker opens.
        CMModuleHelper.getTracker().tap(mPageName, "screen")
                .param("condition", "start")
                .region("cargoScreeningConditions")
                .track();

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
                // Applies the same save rule as setSelectedData, here for picks made inside the
                // picker.
                if (!isCancelSave) {
                    StartCityHelper.INSTANCE.saveLastStart(mPageName, getSelectedData());
                }
                onListenerCalled(-1, null);
                break;
        }
    }

    private void onListenerCalled(int status, HashMap<String, String> data) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(status, data);
    }

    public void refreshPickHelper() {
        // The helper is created only once, so the context chosen on the first call stays in force;
        // later calls only reload the stored selection.
        if (mHelper == null) {
            final boolean scaled = mIsScaled;
            Context cxt = scaled ? ScaleDisplayUtils.createScaledPluginContextProxy(getContext(), PluginUtil.getPackageName()) : getContext();
            Builder builder = Builder.getBuilder().setPageName(mPageName);
            builder.setShownType(1);
            mHelper = new StartCityPickerHelper(cxt, builder);
            mHelper.setDataChangedListener(this);
        }
        setSelectedData(StartCityHelper.INSTANCE.getStartCity(mPageName));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    /**
     * Call this before init so that init's restore does not write back to storage.
     */
    public void setCancelSave(boolean cancelSave) {
        isCancelSave = cancelSave;
    }

}
