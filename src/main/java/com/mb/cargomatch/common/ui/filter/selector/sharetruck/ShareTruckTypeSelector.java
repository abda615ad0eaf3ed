/*
 * Displays the chosen share-truck type as this view's text and opens a ShareTruckTypePickerHelper
 * popup anchored to a view supplied in init. init must run before the other members, since it
 * creates the helper. Selections set from outside and picks made in the popup both reach the
 * helper, update the label and emit a tracking event. Only popup picks (event 3) are forwarded to
 * the listener, as event -1. Nothing is stored here.
 */
package com.mb.cargomatch.common.ui.filter.selector.sharetruck;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mb.cargomatch.R;
import com.mb.cargomatch.base.component.KTExtensionFileKt;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.mb.cargomatch.common.ui.filter.data.result.ShareTruckTypeResult;
import com.mb.cargomatch.common.ui.filter.picker.sharetruck.ShareTruckTypePickerHelper;
import com.mb.cargomatch.common.ui.filter.selector.BaseSelector;
import com.mb.cargomatch.common.utils.PluginUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;

import java.util.HashMap;
import java.util.Map;

public class ShareTruckTypeSelector extends BaseSelector implements View.OnClickListener, DataChangeListener, ISelectorView<ShareTruckTypeResult> {

    private ShareTruckTypePickerHelper mHelper;
    private DataChangeListener mListener;
    /**
     * The popup is anchored to this view, not to the selector that was clicked.
     */
    private View anchorView;

    public ShareTruckTypeSelector(Context context) {
        this(context, null);
    }

    public ShareTruckTypeSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareTruckTypeSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setCompoundDrawables draws each drawable within its bounds, so the arrow's bounds are
        // set to its minimum size first; it sits on the right side.
        Drawable drawable = getContext().getDrawable(R.drawable.btn_top_tab_arrow_share);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setCompoundDrawables(null, null, drawable, null);
        setTextColor(ContextCompat.getColorStateList(context, R.color.selector_place_text_color_share));
        KTExtensionFileKt.mediumBold(this);
    }

    public void init(View anchorView1) {
        anchorView = anchorView1;
        // A scaled plugin context proxy is used only when the user is logged in and display
        // scaling is on; otherwise the view's own context is used.
        Context context = ApiManager.getImpl(AccountService.class).isLogin(ContextUtil.get()) && ScaleDisplayUtils.isScaled() ?
                ScaleDisplayUtils.createScaledPluginContextProxy(getContext(), PluginUtil.getPackageName())
                : getContext();
        mHelper = new ShareTruckTypePickerHelper(context);
        mHelper.setDataChangedListener(this);
        setOnClickListener(this);
    }

    private void refreshTitle() {
        // Reads the helper's selection directly, with no placeholder when nothing is selected.
        setText(mHelper.getSelectedData().getTypeName());
    }

    public ShareTruckTypeResult getSelectedData() {
        return mHelper.getSelectedData();
    }

    public void setSelectedData(ShareTruckTypeResult data) {
        // Null is ignored; any other value logs an exposure with its cargoListType before being
        // applied, so programmatic sets are tracked as well.
        if (data == null) {
            return;
        }
        CMModuleHelper.getTracker()
                .exposure("ShareTruckList", "exposure_change")
                .region("Service")
                .param("status", data.cargoListType)
                .track();
        mHelper.setSelectedData(data);
        refreshTitle();
    }

    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void OnDataChanged(int eventType, Map<String, String> extra) {
        switch (eventType) {
            // The tap is logged with the helper's current selection, which is the one just picked
            // in the popup.
            case 3:
                CMModuleHelper.getTracker()
                        .tap("ShareTruckList", "click_change")
                        .region("Func")
                        .param("status", mHelper.getSelectedData().cargoListType)
                        .track();

                refreshTitle();
                // The owner receives event -1 with a null extra map rather than the helper's
                // original event.
                onListenerCalled(-1, null);
                break;

            case 1:
                setSelected(true);
                break;

            case 2:
                setSelected(false);
                break;
        }
    }

    /**
     * External selector events have no effect on this selector.
     */
    @Override
    public void sendEvents(SelectorViewEvent event) {
    }

    @Override
    public void onClick(View v) {
        // Repeat clicks while the popup is open are ignored, and no tap is tracked for clicks
        // here.
        if (mHelper.isShowing()) {
            return;
        }
        mHelper.toggle(anchorView);
    }

    private void onListenerCalled(int eventType, HashMap<String, String> extra) {
        if (mListener == null) {
            return;
        }

        mListener.OnDataChanged(eventType, extra);
    }
}
