/*
 * Wraps a DynamicTruckLengthAndTypePicker view in a popup window shown below an anchor view, and
 * forwards the filter setters and getters to that picker. The constructor builds the picker
 * through init. showView creates the popup on its first call and sizes it to the space below the
 * anchor. It also switches the activity to adjust-pan after saving the previous soft input mode. A
 * pick is relayed to the OnPickListener and then closes the popup; the shared dismiss listener
 * restores the input mode, resets the picker, calls onFinish and logs a close only when
 * isManualDismiss was set by hideView or a pick.
 */
package com.mb.cargomatch.common.list.list.filter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.fentadex.ymm.widget.dialog.BasePopupWindow;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.ArrayList;
import java.util.List;
import com.lorvonix.biz.cargomatch.common.list.list.filter.BaseTruckPickerHelper;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;

public class DynamicTruckLengthAndTypePickerHelper implements BaseTruckPickerHelper {
    /**
     * Passed to the picker's constructor in init.
     */
    private TruckLengthModelInfo mModelInfo;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds this
     * helper; used to defer scrollToTop in showView.
     */
    private Handler mHandler = new Handler();

    private DynamicTruckLengthAndTypePicker mTruckLengthAndTypePicker;

    private OnPickListener mOnPickListener;

    private BasePopupWindow mPopupWindow;

    /**
     * True when the popup is closed through hideView or a pick, false after each showView; the
     * dismiss listener reads it to decide whether to log picker_close, so outside-touch and
     * after-draw dismissals are not logged.
     */
    private boolean isManualDismiss;

    private Context mContext;

    private String pageName;

    /**
     * Activity window soft input mode saved in showView before it is overridden, and written back
     * by the dismiss listener.
     */
    private int softInputMode;

    public DynamicTruckLengthAndTypePickerHelper(Context context, String pageName, TruckLengthModelInfo modelInfo) {
        mContext = context;
        this.pageName = pageName;
        this.mModelInfo = modelInfo;
        // The picker exists from construction on, so the forwarding methods below reach it; their
        // null checks only return empty defaults.
        init();
    }

    public List<Integer> getTruckType() {
        // Returns a new empty list, not null, when there is no picker.
        return null != mTruckLengthAndTypePicker ? mTruckLengthAndTypePicker.getTruckType() : new ArrayList<Integer>();
    }


    public String getCarLength() {
        // Reads the result of the truck length group, keyed by the picker's group id constant;
        // empty string without a picker.
        return null != mTruckLengthAndTypePicker ? mTruckLengthAndTypePicker.getItemResult(DynamicTruckLengthAndTypePicker.TRUCK_LENGTH_GROUPID) : "";
    }

    public List<ShortFilterResultInfo> getDynamicInfo() {
        return null != mTruckLengthAndTypePicker ? mTruckLengthAndTypePicker.getDynamicInfo() : new ArrayList<ShortFilterResultInfo>();
    }

    public void setDynamicData(List<ShortFilterResultInfo> dynamicFilterResultInfos) {
        if (null != mTruckLengthAndTypePicker) {
            mTruckLengthAndTypePicker.setDynamicData(dynamicFilterResultInfos);
        }
    }

    public void setCargoWeight(String cargoWeight) {
        if (null != mTruckLengthAndTypePicker) {
            mTruckLengthAndTypePicker.setCargoWeight(cargoWeight);
        }
    }

    public void setCargoTypes(String cargoTypes) {
        if (null != mTruckLengthAndTypePicker) {
            mTruckLengthAndTypePicker.setCargoTypes(cargoTypes);
        }
    }

    public void setLoadingTime(String loadingTime) {
        if (null != mTruckLengthAndTypePicker) {
            mTruckLengthAndTypePicker.setLoadingTime(loadingTime);
        }
    }

    public void setLcl(int lcl) {
        if (null != mTruckLengthAndTypePicker) {
            mTruckLengthAndTypePicker.setLcl(lcl);
        }
    }

    public void setTruckLength(List<TruckLengthOpt> dataSet) {
        if (null != mTruckLengthAndTypePicker) {
            mTruckLengthAndTypePicker.setTruckLength(dataSet);
        }
    }

    public void setTruckType(List<Integer> truckTypes) {
        if (null != mTruckLengthAndTypePicker) {
            mTruckLengthAndTypePicker.setTruckType(truckTypes);
        }
    }

    public void setCargoTags(String cargoTags) {
        if (null != mTruckLengthAndTypePicker) {
            mTruckLengthAndTypePicker.setCargoTags(cargoTags);
        }
    }

    public void clearGroupId(String groupId) {
        if (null != mTruckLengthAndTypePicker) {
            mTruckLengthAndTypePicker.clearGroupid(groupId);
        }
    }


    @Override
    public String getCargoTags() {
        return null;
    }

    @Override
    public String getCargoTypes() {
        return null;
    }

    @Override
    public String getCargoWeight() {
        return null;
    }

    @Override
    public String getLoadingTime() {
        return null;
    }

    @Override
    public int getLcl() {
        return 0;
    }


    @Override
    public List<TruckLengthOpt> getTruckLength() {
        return null;
    }

    @Override
    public void setCargoTagSourceData(List<AttributeBean<Integer, String>> cargoTagList) {
        return;
    }

    public void setShortcutPicker(CargoShortcutPicker picker) {
    }

    /**
     * onPick gets each result, onShow fires after the popup is shown, and onFinish fires from the
     * dismiss listener on every dismissal, whatever its cause.
     */
    public interface OnPickListener {
        void onPick(PickResult result);

        void onShow();

        void onFinish();
    }

    public void setOnPickListener(OnPickListener listener) {
        this.mOnPickListener = listener;
    }

    private void init() {
        mTruckLengthAndTypePicker = new DynamicTruckLengthAndTypePicker(mContext, mModelInfo);
        // Truck length is shown read-only in this picker.
        mTruckLengthAndTypePicker.setTruckLengthEditable(false);
        mTruckLengthAndTypePicker.setPageName(pageName);
        // Fills the popup in both directions, so the picker's visible height is whatever showView
        // sets on the popup.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mTruckLengthAndTypePicker.setLayoutParams(params);
        mTruckLengthAndTypePicker.setOnPickListener(new TruckPicker.OnPickListener() {
            @Override
            public void onPick(PickResult result) {
                // The caller receives the result before dismiss is called, and so before the
                // dismiss listener resets the picker.
                if (null != mOnPickListener) {
                    mOnPickListener.onPick(result);
                }

                if (null != mPopupWindow) {
                    // Marks this close as manual so the dismiss listener logs it.
                    isManualDismiss = true;
                    mPopupWindow.dismiss();
                }
            }
        });
    }


    public void clearSelected() {
        // No null check here; relies on init having created the picker in the constructor.
        mTruckLengthAndTypePicker.clearSelected();
    }

    /**
     * 只是触发回调，不关闭
     */
    public void triggerCallback() {
        if (null != mTruckLengthAndTypePicker) {
            mTruckLengthAndTypePicker.returnResult();
        }
    }

    public void showView(final View anchorView) {
        // No popup is shown for a context that is not active.
        if (!LifecycleUtils.isActivate(mContext)) {
            return;
        }
        // Builds the popup only on the first call; later calls reuse it and just resize it below.
        initPopupWindow(anchorView);
        // Starts from the screen height; on Lollipop and later this is replaced by the measured
        // decor view height, minus the navigation bar background if present.
        int popupHeight = ScreenUtils.heightPixels(mContext);
        if (mContext instanceof Activity && ((Activity) mContext).getWindow() != null) {
            WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
            // Save before overriding so dismissal can put the original mode back.
            softInputMode = params.softInputMode;
            ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int softDecorHeight = ((Activity) mContext).getWindow().getDecorView().getHeight();
                // A decor height of 0 means the window is not laid out yet, so the screen height
                // is kept.
                if (softDecorHeight > 0) {
                    View view = null;
                    try {
                        // Any failure in the lookup leaves view null, and the full decor height is
                        // used.
                        view = ((Activity) mContext).findViewById(android.R.id.navigationBarBackground);
                    } catch (Exception e) {
                        //ignore
                    }
                    // Example: decor 2000 px with a 120 px navigation bar background gives 1880
                    // px.
                    popupHeight = view == null ? softDecorHeight : softDecorHeight - view.getHeight();
                }
            }
        }
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Keeps only the space under the anchor's bottom edge: with 1880 px, anchor top at 300 and
        // height 100, the popup gets 1480 px.
        popupHeight = popupHeight - location[1] - anchorView.getHeight();
        mPopupWindow.setHeight(popupHeight);

        mPopupWindow.showAsDropDown(anchorView);
        if (null != mOnPickListener) {
            mOnPickListener.onShow();
        }

        final View anchor = anchorView;
        // One-shot check after the picker first draws: the listener removes itself, and if no part
        // of the anchor is visible on screen the popup is dismissed without the manual flag.
        mTruckLengthAndTypePicker.setOnAfterDrawListener(new ListenedDrawRelativeLayout.OnAfterDrawListener() {
            @Override
            public void onAfterDraw() {
                mTruckLengthAndTypePicker.setOnAfterDrawListener(null);
                Rect rect = new Rect();
                boolean v = anchor.getLocalVisibleRect(rect);
                if (!v) {
                    mPopupWindow.dismiss();
                }
            }
        });

        // Cleared after showing so that only hideView or a pick marks the next close as manual.
        isManualDismiss = false;
        // Posted so the scroll runs after the current message, once the popup content has been
        // attached.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mTruckLengthAndTypePicker.scrollToTop();
            }
        });

        // Logs an open event on every successful show.
        CMModuleHelper.getTracker().tap(pageName, "picker_open")
                .param("picker_name", "filter")
                .region("content").track();
    }

    public boolean isShowing() {
        // False before the first showView, since the popup is created lazily.
        return null != mPopupWindow && mPopupWindow.isShowing();
    }

    public void hideView() {
        // Set even when no popup exists yet, so the flag is only cleared again by the next
        // showView.
        isManualDismiss = true;
        if (null != mPopupWindow) {
            mPopupWindow.dismiss();
        }
    }

    public void toggle(View anchor) {
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            hideView();
        } else {
            showView(anchor);
        }
    }

    private void initPopupWindow(View anchorView) {
        // One-time setup; the height set here is provisional because showView recomputes and sets
        // it on every show.
        if (null == mPopupWindow) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);

            mPopupWindow = new BasePopupWindow(mContext);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(android.R.color.transparent)));
            mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ScreenUtils.heightPixels(mContext) - location[1] - anchorView.getHeight());
            mPopupWindow.setContentView(mTruckLengthAndTypePicker, "truckLengthAndTypePickerPopupWd");
            // Lets the keyboard open for input inside the picker, panning the window rather than
            // resizing it.
            mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            mPopupWindow.setTouchable(true);
            // With outside touch and focus enabled, a tap outside closes the popup through the
            // same dismiss listener, with the manual flag still false.
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores the mode saved by the latest showView, but only while the context
                    // is still active.
                    if (null != mContext && LifecycleUtils.isActivate(mContext)) {
                        ((Activity) mContext).getWindow().setSoftInputMode(softInputMode);
                    }
                    // The picker is reset on every dismissal before onFinish, so state read
                    // afterwards starts from the reset values.
                    mTruckLengthAndTypePicker.reset();
                    if (null != mOnPickListener) {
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
