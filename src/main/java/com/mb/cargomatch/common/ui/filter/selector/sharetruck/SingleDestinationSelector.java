/*
 * Shows a single destination place as this view's text and opens a SinglePlacePickerHelper popup,
 * created with the page name, anchored to a view from init. init validates the page name and
 * builds the helper; the other members read the helper and need init first. Picks from the popup
 * arrive as event 3, are tracked with the destination text, update the label and reach the
 * listener as event -1. Selections set from outside only update the helper and label. Nothing is
 * saved here.
 */
package com.mb.cargomatch.common.ui.filter.selector.sharetruck;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.mb.cargomatch.common.ui.filter.picker.sharetruck.SinglePlacePickerHelper;
import com.mb.cargomatch.common.ui.filter.selector.BaseSelector;
import com.mb.cargomatch.common.utils.PluginUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;

import java.util.Map;

public class SingleDestinationSelector extends BaseSelector implements View.OnClickListener, DataChangeListener, ISelectorView<PlacePickResult> {

    private SinglePlacePickerHelper mHelper;
    private DataChangeListener mListener;
    private String mPageName;
    private View anchorView;

    public SingleDestinationSelector(Context context) {
        this(context, null);
    }

    public SingleDestinationSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleDestinationSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(String pageName, View anchorView) {
        // A null or empty page name throws, because it is passed to the helper and used in every
        // tracking call.
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        mPageName = pageName;
        this.anchorView = anchorView;

        setOnClickListener(this);
        // A scaled plugin context proxy is chosen only when logged in and display scaling is on;
        // otherwise this view's own context.
        Context context = ApiManager.getImpl(AccountService.class).isLogin(ContextUtil.get()) && ScaleDisplayUtils.isScaled() ?
                ScaleDisplayUtils.createScaledPluginContextProxy(getContext(), PluginUtil.getPackageName())
                : getContext();

        mHelper = new SinglePlacePickerHelper(context, mPageName);
        mHelper.setDataChangedListener(this);
    }

    private void refreshTitle() {
        // With no selection the label falls back to a fixed placeholder.
        setText(getSelectedData() == null ?
                "目的地" : getSelectedData().toDestinationString());
    }

    public PlacePickResult getSelectedData() {
        return mHelper.getSelectedData();
    }

    public void setSelectedData(PlacePickResult result) {
        // Only places count here: a result with no places is dropped even if it carries distances,
        // and the current selection stays.
        if (result == null || CollectionUtil.isEmpty(result.places)) {
            return;
        }

        mHelper.setSelectedData(result);
        refreshTitle();
    }

    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    /**
     * External selector events are ignored, so the popup opens only by click.
     */
    @Override
    public void sendEvents(SelectorViewEvent event) {
    }

    @Override
    public void onClick(View v) {
        // While the popup shows, clicks are ignored; otherwise an "end" condition tap is logged
        // and the popup toggles at anchorView.
        if (mHelper.isShowing()) {
            return;
        }

        CMModuleHelper.getTracker()
                .tap(mPageName, "screen")
                .param("condition", "end")
                .region("cargoScreeningConditions")
                .track();

        mHelper.toggle(anchorView);
    }

    @Override
    public void OnDataChanged(int eventType, Map<String, String> extra) {
        switch (eventType) {
            case 3:
                // The destination text is read after the helper holds the new pick; with no
                // selection an empty string is logged.
                CMModuleHelper.getTracker()
                        .tap(mPageName, "click_unload")
                        .region("Contents")
                        .param("Unloadingaddress",
                                getSelectedData() == null ?
                                        "" : getSelectedData().toDestinationString())
                        .track();

                refreshTitle();
                onListenerCalled(-1, null);
                break;

            // Events 1 and 2 set and clear this view's selected state to follow the popup.
            case 1:
                setSelected(true);
                break;

            case 2:
                setSelected(false);
                break;
        }

    }

    private void onListenerCalled(int eventType, Map<String, String> extra) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(eventType, extra);
    }
}
