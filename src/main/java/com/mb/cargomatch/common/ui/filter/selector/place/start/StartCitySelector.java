/*
 * Shows the chosen start place as the text of a clickable selector view and opens a
 * StartCityPickerHelper popup anchored to itself. init must run first: it decides whether the
 * picker gets a scaled plugin context, builds the helper and loads a stored selection chosen by
 * login state. Selections arrive either through setSelectedData or as event 3 from the helper.
 * Both paths refresh the label and, unless setCancelSave(true) was called, store the result
 * through StartCityHelper under the page name. A pick made in the popup is forwarded to the
 * registered listener as event 1.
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

public class StartCitySelector extends BaseSelector implements View.OnClickListener,
        DataChangeListener, ISelectorView<PlacePickResult> {

    /**
     * Created once, by the first refreshPickHelper call; every member that reads it depends on
     * init having run.
     */
    private StartCityPickerHelper mHelper;
    private DataChangeListener mListener;
    private String mPageName;
    /**
     * Read only when the helper is first built, so a later login or scale change does not switch
     * the helper's context.
     */
    private boolean mIsScaled;
    /**
     * When true, none of setSelectedData, saveData or event 3 write to StartCityHelper; set it
     * before init to keep init's own selections from being stored.
     */
    private boolean isCancelSave;

    public void setCancelSave(boolean cancelSave) {
        isCancelSave = cancelSave;
    }

    public StartCitySelector(Context context) {
        this(context, null);
    }

    public StartCitySelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StartCitySelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(String pageName) {
        // Computed before refreshPickHelper runs, because that call reads it to choose the
        // helper's context.
        mIsScaled = ApiManager.getImpl(AccountService.class).isLogin(ContextUtil.get()) && ScaleDisplayUtils.isScaled();

        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null....");
        }
        mPageName = pageName;

        setOnClickListener(this);
        refreshPickHelper();

        // Applies a second selection after refreshPickHelper's. When logged out this replaces the
        // getStartCity value with getStartPickResult, unless that result is null or empty, in
        // which case setSelectedData keeps the earlier one.
        setSelectedData(StartCityHelper.INSTANCE.getStartPickResult(mPageName));
    }

    public void backToSavedData() {
        setSelectedData(StartCityHelper.INSTANCE.getLastStartCity(mPageName));
    }

    public void onAccountStatusChanged() {
        refreshPickHelper();
    }

    private void refreshTitle() {
        // Falls back to a fixed placeholder label when the helper holds no selection.
        setText(getSelectedData() == null ? "出发地" : getSelectedData().toStartString());
    }

    public PlacePickResult getSelectedData() {
        return mHelper.getSelectedData();
    }

    public void setSelectedData(PlacePickResult result) {
        // A result is kept if either list has entries: empty places with one distance still
        // passes, while both lists empty is dropped and the current selection stays.
        if (result == null ||
                (CollectionUtil.isEmpty(result.places)
                        && CollectionUtil.isEmpty(result.distances))
        ) {
            return;
        }
        mHelper.setSelectedData(result);

        if (!isCancelSave) {
            StartCityHelper.INSTANCE.saveLastStart(mPageName, getSelectedData());
        }
        refreshTitle();
    }

    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void sendEvents(SelectorViewEvent event) {
        // While the popup is open, external events are ignored so it is not toggled again.
        if (mHelper.isShowing()) {
            return;
        }
        if (event.eventType == 1) {
            // Only event type 1 opens the picker, anchored to this view.
            mHelper.toggle(StartCitySelector.this);
        }
    }

    @Override
    public void onClick(View v) {

        // Clicks while the popup shows are ignored; otherwise a tap is tracked with the page name
        // and the picker toggles at v, which is this view because init registers this as its own
        // click listener.
        if (mHelper.isShowing()) {
            return;
        }

        //-------埋点------
        CMModuleHelper.getTracker()
                .tap(mPageName, "screen")
                .param("condition", "start")
                .region("cargoScreeningConditions")
                .track();
        //-------埋点------

        mHelper.toggle(v);
    }

    @Override
    public void OnDataChanged(int eventType, Map<String, String> extra) {
        switch (eventType) {
            // Event 3 carries a selection made in the popup: the label is refreshed, the result
            // stored unless saving is cancelled, and the owner told with event type 1.
            case 3:
                refreshTitle();
                if (!isCancelSave) {
                    StartCityHelper.INSTANCE.saveLastStart(mPageName, getSelectedData());
                }

                onListenerCalled(1, null);
                break;

            // Events 1 and 2 mirror the popup's open state into this view's selected flag.
            case 1:
                setSelected(true);
                break;

            case 2:
                setSelected(false);
                break;
        }

    }

    public void saveData() {
        if (!isCancelSave) {
            StartCityHelper.INSTANCE.saveLastStart(mPageName, getSelectedData());
        }
    }

    private void onListenerCalled(int eventType, HashMap<String, String> extra) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(eventType, extra);
    }

    private void refreshPickHelper() {
        // A fresh Builder each call carries the page name; on later calls it only feeds
        // refreshParam, since the existing helper is kept.
        Builder builder = Builder.getBuilder()
                .setPageName(mPageName);

        if (mHelper == null) {
            Context context = mIsScaled ?
                    ScaleDisplayUtils.createScaledPluginContextProxy(getContext(), PluginUtil.getPackageName())
                    : getContext();

            mHelper = new StartCityPickerHelper(context, builder);
            mHelper.setDataChangedListener(StartCitySelector.this);
        }

        PlacePickResult data;
        int shownType;
        // Logged-in users get shown type 0 with getStartPickResult; logged-out users get type 1
        // with getStartCity.
        if (ApiManager.getImpl(AccountService.class).isLogin(getContext())) {
            shownType = 0;
            data = StartCityHelper.INSTANCE.getStartPickResult(mPageName);
        } else {
            shownType = 1;
            data = StartCityHelper.INSTANCE.getStartCity(mPageName);
        }
        mHelper.refreshParam(builder.setShownType(shownType));
        // Goes through setSelectedData, so a null or empty stored value keeps the previous
        // selection and a valid one is saved again.
        setSelectedData(data);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
}
