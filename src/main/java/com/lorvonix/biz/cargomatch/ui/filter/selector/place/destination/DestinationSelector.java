/*
 * A destination filter title that opens a DestinationPickerHelper drop-down and keeps the chosen
 * PlacePickResult in storage under a key built from the class name and page name. init must run
 * with a non-empty page name first, since it creates the helper that the other methods read. The
 * helper reports back through OnDataChanged: on a confirmed selection the result is saved unless
 * saving is cancelled, the title is refreshed and the outer listener is called.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.place.destination;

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
import com.lorvonix.biz.cargomatch.ui.filter.picker.DestinationPickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.selector.BaseSelector;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;

import java.util.Map;

public class DestinationSelector extends BaseSelector implements View.OnClickListener, DataChangeListener, ISelectorView<PlacePickResult> {

    private DestinationPickerHelper mHelper;

    private String mPageName;
    private DataChangeListener mListener;
    /**
     * When true, neither setSelectedData nor a confirmed selection writes storage, so
     * backToSavedData can return to the value saved before.
     */
    private boolean isCancelSave;

    public void setCancelSave(boolean cancelSave) {
        isCancelSave = cancelSave;
    }

    public DestinationSelector(Context context) {
        this(context, null);
    }

    public DestinationSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DestinationSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        this.mPageName = pageName;
        setOnClickListener(this);
        Context context = getContext();
        // The helper gets a scaled context only when a user is logged in and display scaling is
        // on.
        if (ApiManager.getImpl(AccountService.class).isLogin(ContextUtil.get()) && ScaleDisplayUtils.isScaled()) {
            context = ScaleDisplayUtils.createScaledPluginContextProxy(getContext(), PluginUtil.getPackageName());
        }
        mHelper = new DestinationPickerHelper(context, mPageName);
        mHelper.setSelectedData(CMModuleHelper.getStorage().get(getStorageKey(), PlacePickResult.class));
        mHelper.setDataChangedListener(this);
        // Besides handing the stored value to the helper again, this writes it back to storage
        // unless saving is cancelled, and refreshes the title.
        setSelectedData(CMModuleHelper.getStorage().get(getStorageKey(), PlacePickResult.class));
        refreshTitle();
    }

    /**
     * 退回至最后保存的状态
     */
    public void backToSavedData() {
        setSelectedData(CMModuleHelper.getStorage().get(getStorageKey(), PlacePickResult.class));
    }

    private void refreshTitle() {
        // With no selection the title shows a fixed placeholder instead of a place list.
        setText((getSelectedData() == null) ? "目的地" : getSelectedData().toDestinationString());
    }

    public PlacePickResult getSelectedData() {
        return mHelper.getSelectedData_2();
    }

    public void setSelectedData(PlacePickResult data) {
        mHelper.setSelectedData(data);
        if (!isCancelSave) {
            CMModuleHelper.getStorage().put(getStorageKey(), getSelectedData());
        }
        refreshTitle();
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        this.mListener = listener;
    }

    private String getStorageKey() {
        // For page name "home" the key is the runtime class name followed by "_home_destination",
        // so subclasses and pages keep separate values.
        return getClass().getName() + "_" + mPageName + "_destination";
    }

    @Override
    public void onClick(View v) {
        // Taps while the drop-down is showing are ignored, so this toggle only opens it.
        if (mHelper.isShowing()) return;
        CMModuleHelper.getTracker()
                .tap(mPageName, "screen")
                .param("condition", "end")
                .track();
        mHelper.toggle(this);
    }

    @Override
    public void OnDataChanged(int eventType, Map<String, String> data) {
        switch (eventType) {
            // drop-down shown
            case 1:
                setSelected(true);
                break;
            // drop-down closed
            case 2:
                setSelected(false);
                break;
            // selection confirmed
            case 3:
                if (!isCancelSave) {
                    CMModuleHelper.getStorage().put(getStorageKey(), getSelectedData());
                }
                refreshTitle();
                // Only a confirmation reaches the outer listener, always as event -1 with null
                // data; show and close events stay inside this view.
                onListenerCalled(-1, null);
                break;
            default:
                break;
        }
    }

    private void onListenerCalled(int eventType, Map<String, String> data) {
        if (mListener == null) return;
        mListener.OnDataChanged(eventType, data);
    }

    @Override
    public void sendEvents(SelectorViewEvent event) {

    }

}
