/*
 * Shows a DynamicTruckLengthAndTypePicker in a popup that drops down below an anchor view,
 * forwards filter values into that picker, and passes pick, show and finish events to an outside
 * OnPickListener. The constructor builds the picker at once, but the popup is only built on the
 * first showView and is reused after that. While the popup is open, the activity's soft-input mode
 * is switched to adjust-pan, and the saved mode is put back when the popup is dismissed. The
 * isManualDismiss flag decides whether a close event is logged.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fentadex.ymm.widget.dialog.BasePopupWindow;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.ArrayList;
import java.util.List;

public class DynamicTruckLengthAndTypePickerHelper implements BaseTruckPickerHelper {
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * this helper. showView uses it to delay scrollToTop.
     */
    private Handler mHandler = new Handler();
    private BasePopupWindow mPopupWindow;
    private Context mContext;
    private DynamicTruckLengthAndTypePicker mTruckLengthAndTypePicker;
    private OnPickListener mOnPickListener;
    /**
     * Holds the activity's soft-input mode as it was before showView changed it, so the dismiss
     * listener can restore it.
     */
    private int softInputMode;
    private String pageName;
    /**
     * Set to true by onPick and hideView, and reset to false by showView. Only dismissals made
     * while it is true write the picker_close log.
     */
    private boolean isManualDismiss;
    private TruckLengthModelInfo mModelInfo;

    public DynamicTruckLengthAndTypePickerHelper(Context context, String pageName, TruckLengthModelInfo modelInfo) {
        mContext = context;
        this.pageName = pageName;
        mModelInfo = modelInfo;
        init();
    }

    @Override
    public List<Integer> getTruckType() {
        // init sets the picker in the constructor, so the empty-list fallback only matters if that
        // field is later cleared.
        return mTruckLengthAndTypePicker != null ? mTruckLengthAndTypePicker.getTruckType() : new ArrayList<>();
    }

    @Override
    public String getCarLength() {
        // Reads the truck-length group's result from the picker, or returns an empty string if
        // there is no picker.
        return mTruckLengthAndTypePicker != null ? mTruckLengthAndTypePicker.getItemResult(DynamicTruckLengthAndTypePicker.TRUCK_LENGTH_GROUPID) : "";
    }

    @Override
    public List<ShortFilterResultInfo> getDynamicInfo() {
        return mTruckLengthAndTypePicker != null ? mTruckLengthAndTypePicker.getDynamicInfo() : new ArrayList<>();
    }

    @Override
    public void setDynamicData(List<ShortFilterResultInfo> data) {
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setDynamicData(data);
        }
    }

    @Override
    public String getCargoWeight() {
        return null;
    }

    @Override
    public void setCargoWeight(String data) {
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setCargoWeight(data);
        }
    }

    @Override
    public String getCargoTypes() {
        return null;
    }

    @Override
    public void setCargoTypes(String data) {
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setCargoTypes(data);
        }
    }

    public String getCargoTags() {
        return null;
    }

    @Override
    public void setCargoTags(String data) {
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setCargoTags(data);
        }
    }

    @Override
    public void setCargoTagSourceData(List<AttributeBean<Integer, String>> data) {

    }

    public String getLoadingTime() {
        return null;
    }

    @Override
    public void setLoadingTime(String data) {
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setLoadingTime(data);
        }
    }

    @Override
    public int getLcl() {
        return 0;
    }

    @Override
    public void setLcl(int lcl) {
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setLcl(lcl);
        }
    }

    @Override
    public List<TruckLengthOpt> getTruckLength() {
        return null;
    }

    @Override
    public void setTruckLength(List<TruckLengthOpt> truckLength) {
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setTruckLength(truckLength);
        }
    }

    @Override
    public void setTruckType(List<Integer> truckType) {
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setTruckType(truckType);
        }
    }


    /**
     * Passes the group id on to the picker's clearGroupid, spelled with a lowercase i.
     */
    public void clearGroupId(String groupId) {
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.clearGroupid(groupId);
        }
    }

    public void setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
    }

    public void setShortcutPicker(CargoShortcutPicker picker) {
    }

    private void init() {
        // The picker is created once and gets full-size layout params, so it fills whatever height
        // the popup is given.
        mTruckLengthAndTypePicker = new DynamicTruckLengthAndTypePicker(mContext, mModelInfo);
        mTruckLengthAndTypePicker.setTruckLengthEditable(false);
        mTruckLengthAndTypePicker.setPageName(pageName);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mTruckLengthAndTypePicker.setLayoutParams(lp);
        mTruckLengthAndTypePicker.setOnPickListener(new TruckPicker.OnPickListener() {
            @Override
            public void onPick(PickResult pickResult) {
                // The outside listener gets the result before dismiss() runs, so onPick comes
                // before the onFinish that the dismiss listener sends.
                if (mOnPickListener != null) {
                    mOnPickListener.onPick(pickResult);
                }
                if (mPopupWindow != null) {
                    isManualDismiss = true;
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    public void clearSelected() {
        // Has no null check and relies on init having created the picker in the constructor.
        mTruckLengthAndTypePicker.clearSelected();
    }

    public void triggerCallback() {
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.returnResult();
        }
    }

    public void showView(View anchorView) {
        // Does nothing if the context is no longer active, so the popup is never attached to a
        // dead window.
        if (!LifecycleUtils.isActivate(mContext)) {
            return;
        }
        initPopupWindow(anchorView);
        // Starts with the ScreenUtils height. On Lollipop and above, once the decor view has been
        // laid out, this is replaced by the decor height.
        int screenHeight = ScreenUtils.heightPixels(this.mContext);
        if (mContext instanceof Activity && ((Activity) mContext).getWindow() != null) {
            // Stores the current mode first, so that overriding it here can be undone in
            // onDismiss.
            softInputMode = ((Activity) mContext).getWindow().getAttributes().softInputMode;
            ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int decorHeight = ((Activity) mContext).getWindow().getDecorView().getHeight();
                // A decor height of 0 means layout has not happened yet, so the ScreenUtils value
                // is kept.
                if (decorHeight > 0) {
                    View navigationView = null;
                    try {
                        // If the navigation-bar background view cannot be found, the result stays
                        // null and the full decor height is used. For example, a decor of 2340
                        // with a 130-pixel bar gives 2210.
                        navigationView = ((Activity) mContext).findViewById(android.R.id.navigationBarBackground);
                    } catch (Exception ignore) {
                    }
                    if (navigationView != null) {
                        screenHeight = decorHeight - navigationView.getHeight();
                    } else {
                        screenHeight = decorHeight;
                    }
                }
            }
        }
        int[] locations = new int[2];
        anchorView.getLocationOnScreen(locations);
        int sy = locations[1];

        // The popup fills the space from the anchor's bottom edge to the bottom of the screen. For
        // example, 2210 − top 400 − anchor 120 = 1690.
        int realHeight = screenHeight - sy - anchorView.getHeight();
        mPopupWindow.setHeight(realHeight);
        mPopupWindow.showAsDropDown(anchorView);
        if (mOnPickListener != null) {
            mOnPickListener.onShow();
        }
        // This listener runs only once because it removes itself first. If the anchor has scrolled
        // out of view by the first draw, the popup is closed, and the close is not logged because
        // isManualDismiss is false.
        mTruckLengthAndTypePicker.setOnAfterDrawListener(new ListenedDrawRelativeLayout.OnAfterDrawListener() {
            @Override
            public void onAfterDraw() {
                mTruckLengthAndTypePicker.setOnAfterDrawListener(null);
                Rect rect = new Rect();
                boolean visible = anchorView.getLocalVisibleRect(rect);
                if (!visible) {
                    mPopupWindow.dismiss();
                }
            }
        });
        isManualDismiss = false;
        // Posted rather than called directly, so the scroll happens after the popup has been
        // attached and laid out.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mTruckLengthAndTypePicker.scrollToTop();
            }
        });
        YmmLogger.commonLog()
                .page(pageName)
                .elementId("picker_open")
                .param("picker_name", "filter")
                .tap()
                .enqueue();
    }

    @Override
    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void hideView() {
        // Set before dismiss() so the dismiss listener sees it and logs picker_close.
        isManualDismiss = true;
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void toggle(View anchorView) {
        // Shows the popup when it has never been created or is hidden, and hides it when it is
        // open.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            hideView();
        } else {
            showView(anchorView);
        }
    }


    /**
     * onPick gets a chosen result, onShow runs after the popup appears, and onFinish runs on every
     * dismissal, whatever the cause.
     */
    public interface OnPickListener {

        void onPick(PickResult result);

        //展示时触发
        void onShow();

        void onFinish();
    }

    /**
     * The popup is created only on the first call. The height set here from ScreenUtils is
     * overwritten by showView before each show.
     */
    private void initPopupWindow(View anchorView) {
        if (mPopupWindow == null) {
            int[] locations = new int[2];
            anchorView.getLocationOnScreen(locations);
            mPopupWindow = new BasePopupWindow(mContext);
            // A transparent background drawable is set, which a PopupWindow needs before outside
            // touches can close it.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(android.R.color.transparent)));
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            int realHeight = ScreenUtils.heightPixels(this.mContext) - locations[1] - anchorView.getHeight();
            mPopupWindow.setHeight(realHeight);
            mPopupWindow.setContentView(mTruckLengthAndTypePicker, "truckLengthAndTypePickerPopupWd");
            // Lets the popup take keyboard input and pan above the soft keyboard when picker
            // fields are edited.
            mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mContext != null && LifecycleUtils.isActivate(mContext)) {
                        ((Activity) mContext).getWindow().setSoftInputMode(softInputMode);
                    }
                    // The picker is reset on every dismissal, not only manual ones, and then
                    // onFinish is sent.
                    mTruckLengthAndTypePicker.reset();
                    if (mOnPickListener != null) {
                        mOnPickListener.onFinish();
                    }
                    if (isManualDismiss) {
                        YmmLogger.commonLog()
                                .page(pageName)
                                .elementId("picker_close")
                                .param("picker_name", "filter")
                                .tap()
                                .enqueue();
                    }
                }
            });
        }
    }
}
