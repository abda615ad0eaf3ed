/*
 * Shows a filter popup built from a list of filter groups, one HeatFilterBroadWidget row per
 * group. It turns the rows' selections into a map from group name to value for an OnPickListener.
 * The constructor inflates the layout, tints the confirm button when a theme is configured, and
 * wires the clear, confirm and backdrop taps. Nearly every operation walks the container's
 * children and acts only on those that implement ITruckLengthExt, so nothing has an effect until
 * setData has added rows.
 */
package com.lorvonix.biz.cargomatch.common.list.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.ThemeUtil;
import com.lorvonix.biz.cargo.impl.common.citychooser.BasePickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.ShapeUtils;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.ShortDistanceBroadcastHistoryActivity;
import com.lorvonix.biz.cargomatch.common.list.list.filter.HeatFilterBroadWidget;
import com.lorvonix.biz.cargomatch.common.list.list.filter.ITruckLengthExt;
import com.lorvonix.biz.cargomatch.common.list.list.filter.ShortFilterInfo;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterExclusiveModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.thememodule.ThemeManager;
import com.lorvonix.lib.thememodule.ThemeStyle;
import com.lorvonix.lib.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("ConstantConditions")
public class HeatFilterPickerHelper extends BasePickerHelper {

    /**
     * These fields support a one-time notification when rows report their default selection. See
     * notifyDefaultSelected.
     */
    OnDefaultSelectedListener mListener;
    boolean hasNotifyDefaultSelected;
    public interface OnDefaultSelectedListener {
        void onDefaultSelectNotify();
    }

    public void setOnDefaultSelected(OnDefaultSelectedListener listener){
        mListener = listener;
    }

    /**
     * All views come from the inflated layout and are held in fields, so createContentView can
     * later return the same tree.
     */
    public HeatFilterPickerHelper(Context context, Activity activity, String mode) {
        super(context, activity, mode);

        mContentView = (ListenedDrawRelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_heat_filter_broadcast, null);
        mLLContainer = (LinearLayout) mContentView.findViewById(R.id.ll_container);
        mClearTv = (TextView) mContentView.findViewById(R.id.tv_clear_filter);
        mCoverView = mContentView.findViewById(R.id.view_cover_filter);
        mSureTv = (TextView) mContentView.findViewById(R.id.tv_sure_filter);

        String displayTheme = ThemeUtil.getTheme();
        // The theme is applied only when one is configured. The style key depends on whether the
        // popup's context is the short-distance broadcast history screen.
        if (!TextUtils.isEmpty(displayTheme)){

            String styleKey;
            if ((mCoverView.getContext() instanceof ShortDistanceBroadcastHistoryActivity)){
                styleKey = "cargoMatch_shortDistance_view_filterOk";
            }else {
                styleKey = "cargoMatch_nearbyCargo_view_filterOk";
            }
            Ymmlog.i("themeStyle-" + styleKey, "setThemeStyle");

            ThemeManager.getThemeConfig(displayTheme, styleKey, new ThemeManager.IThemeCallBack() {
                @Override
                public void callBack(final ThemeStyle themeStyle) {
                    Ymmlog.i("themeStyle-" + styleKey, JsonUtils.toJson(themeStyle));

                    // Posting to the button runs the background change on that view's UI thread,
                    // whatever thread delivered the theme callback.
                    mSureTv.post(new Runnable() {
                        @Override
                        public void run() {
                            // A missing or malformed color string makes parseColor throw. The
                            // catch keeps the button's existing background.
                            try {
                                mSureTv.setBackground(ShapeUtils.getRoundRectDrawable(ConvertUtil.dp2px(10.0F), Color.parseColor(themeStyle.backgroundColor), true, 0));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            });

        }

        // The rows are cleared first, so onClearFilter receives the emptied values rather than the
        // previous selection.
        mClearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelected();
                returnResult(false);

                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200430);
            }
        });

        mSureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(true);

                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200430);
            }
        });

        // Tapping the backdrop hides the popup and resets the rows without reporting anything to
        // the listener.
        mCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideView();
                reset();
            }
        });
    }


    /**
     * Old rows are always removed first. A null or empty list leaves the popup with no rows, and
     * hasData then returns false. Null entries are skipped.
     */
    public void setData(List<ShortFilterInfo> result) {
        mLLContainer.removeAllViews();

        if (CollectionUtil.isNotEmpty(result)) {
            for (ShortFilterInfo itemList: result){
                if (itemList != null){
                    mLLContainer.addView(new HeatFilterBroadWidget(mContext, itemList, this));
                }
            }
            mContentView.requestLayout();
        }
    }

    public boolean hasData(){
        return mLLContainer != null && mLLContainer.getChildCount() > 0;
    }

    /**
     * Delegates clearSelected to every row. This is used by the clear button before the result is
     * reported.
     */
    public void clearSelected(){
        if (mLLContainer.getChildCount() > 0){
            for (int i = 0; i < mLLContainer.getChildCount(); i++) {
                if (mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    ((ITruckLengthExt)mLLContainer.getChildAt(i)).clearSelected();
                }
            }
        }
    }


    /**
     * Delegates reset to every row. This is used when the popup is dismissed through the backdrop.
     */
    public void reset(){
        if (mLLContainer.getChildCount() > 0){
            for (int i = 0; i < mLLContainer.getChildCount(); i++) {
                if (mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    ((ITruckLengthExt)mLLContainer.getChildAt(i)).reset();
                }
            }
        }
    }

    /**
     * Works in two passes. The first gathers the exclusive models from all rows, and the second
     * gives the combined list to every row, so a choice in one group can change another. For
     * example, if row A yields [x] and row B yields [], both rows receive [x].
     */
    public void notifyExclusive(){
        List<ShortFilterExclusiveModel> result = new ArrayList<>();
        if (mLLContainer.getChildCount() > 0){
            for (int i = 0; i < mLLContainer.getChildCount(); i++) {
                if (mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    List<ShortFilterExclusiveModel> isSelectedList = ((ITruckLengthExt)mLLContainer.getChildAt(i)).getNeedExclusive();
                    if (CollectionUtil.isNotEmpty(isSelectedList)){
                        result.addAll(isSelectedList);
                    }
                }
            }
        }

        notifyExclusiveRefresh(result);

    }

    private void notifyExclusiveRefresh(List<ShortFilterExclusiveModel> selectedList){

        if (mLLContainer.getChildCount() > 0){
            for (int i = 0; i < mLLContainer.getChildCount(); i++) {
                if (mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    ((ITruckLengthExt)mLLContainer.getChildAt(i)).notifyExclusive(selectedList);
                }
            }
        }
    }

    /**
     * If any row fails validation, this returns before reaching the listener, so neither onPick
     * nor onClearFilter is called.
     */
    public void returnResult(boolean isOk) {
        if (!checkParams()){
            return;
        }

        if (mOnPickListener != null) {

            List<ShortFilterResultInfo> dynamicInfo = getDynamicInfo();

            HashMap<String, String> dynamicResult = new HashMap<>();

            // This is true if at least one row reports a selection, and it is passed to onPick as
            // showAnim.
            boolean isSelectedFilter = false;
            if (CollectionUtil.isNotEmpty(dynamicInfo)){
                for (ShortFilterResultInfo item: dynamicInfo){
                    if (item != null){
                        if (item.isSelect){
                            isSelectedFilter = true;
                        }
                        // The map is keyed by group name, so if two rows share a name, the later
                        // row's value replaces the earlier one's.
                        dynamicResult.put(item.groupName, item.groupStringList);
                    }
                }
            }

            if (isOk){
                mOnPickListener.onPick(dynamicResult, isSelectedFilter);
            }else {
                mOnPickListener.onClearFilter(dynamicResult);
            }
        }
    }

    /**
     * Produces one entry per ITruckLengthExt row, in child order. A row may return null, and
     * returnResult skips such entries.
     */
    public List<ShortFilterResultInfo> getDynamicInfo(){
        List<ShortFilterResultInfo> result = new ArrayList<>();

        if (mLLContainer.getChildCount() > 0){
            for (int i = 0; i < mLLContainer.getChildCount(); i++) {
                if (mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    result.add(((ITruckLengthExt)mLLContainer.getChildAt(i)).getResult());
                }
            }
        }

        return result;

    }

    /**
     * Stops at the first row that fails. With no qualifying rows, this returns true.
     */
    private boolean checkParams(){
        if (mLLContainer.getChildCount() > 0){
            for (int i = 0; i < mLLContainer.getChildCount(); i++) {
                if (mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    if (!((ITruckLengthExt)mLLContainer.getChildAt(i)).checkParams()){
                        return false;
                    }
                }
            }
        }

        return true;
    }

    @Override
    public void hideView() {
        super.hideView();
    }

    private ListenedDrawRelativeLayout mContentView;
    private LinearLayout mLLContainer;
    private TextView mClearTv, mSureTv;
    private View mCoverView;


    @Override
    protected ListenedDrawRelativeLayout createContentView() {
        return mContentView;
    }

    private OnPickListener mOnPickListener;

    @Override
    protected void onShow() {
        if (mOnPickListener != null) {
            mOnPickListener.onShow();

            ApiManager.getImpl(DialogManagerService.class).tracker().pv(200430);
        }
    }

    @Override
    protected void onDismiss() {
        if (mOnPickListener != null) {
            mOnPickListener.onDismiss();
        }
    }

    public void setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
    }

    public interface OnPickListener {
        void onPick(HashMap<String, String> result, boolean showAnim);
        void onClearFilter(HashMap<String, String> result);

        void onShow();

        void onDismiss();
    }

    @Override
    protected String getPopupWdName() {
        return "orderFilterPopWd";
    }

    public void itemReset() {
    }

    /**
     * This fires at most once per helper instance. The flag is set even when no listener is
     * registered, so a listener added later never receives this notification.
     */
    public void notifyDefaultSelected() {
        if (hasNotifyDefaultSelected) {
            return;
        }
        hasNotifyDefaultSelected = true;
        if (mListener != null) {
            mListener.onDefaultSelectNotify();
        }

    }
}
