/*
 * Filter section that shows a title and a DynamicFilterView grid built from a TruckLengthInfo;
 * results, clearing and exclusivity are handled by that grid. Exclusivity refreshes are forwarded
 * to the owning picker, and getResult stamps the group id and key onto the grid's result.
 * checkParams validates only the group whose id equals cartypeGroupid.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterExclusiveModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;

import java.util.List;

public class TruckWidget extends LinearLayout implements ITruckLengthExt {
    /**
     * Group id that checkParams validates; every other group passes unchecked.
     */
    private static String cartypeGroupid = "4002";
    private LinearLayout mLLContainer;
    private TextView mTitleTv;
    private String mGroupKey, mGroupId;
    private TruckLengthInfo mInfo = new TruckLengthInfo();
    private DynamicFilterView filterView;
    private DynamicTruckLengthAndTypePicker mPicker;
    /**
     * Upper bound on selections for a multiple-choice group matched by cartypeGroupid; it is also
     * formatted into the alert text.
     */
    private int maxTruckTypeCount = 100;

    public TruckWidget(Context context, TruckLengthInfo info, DynamicTruckLengthAndTypePicker picker) {
        super(context);
        mInfo = info;
        mGroupId = info.groupId;
        mGroupKey = info.groupKey;
        mPicker = picker;
        initView(context, info);
    }

    private void initView(Context context, TruckLengthInfo info) {
        inflate(context, R.layout.item_truck_cargo_container_model, this);
        mLLContainer = this.findViewById(R.id.ll_truck_container);
        mTitleTv = this.findViewById(R.id.tv_truck_title);
        filterView = (DynamicFilterView) this.findViewById(R.id.grid_dynamic_filter);
        mTitleTv.setText(info.groupName);
        // The widget is handed to the grid as its callback target, after the title is set.
        filterView.setData(mInfo.groupId, mInfo.multiple, mInfo.defaultIndex, mInfo.groups, this);
    }

    /**
     * reset and clearFocus do nothing for this section; its selection is cleared only through
     * clearSelected.
     */
    @Override
    public void reset() {

    }

    @Override
    public void clearFocus() {

    }

    @Override
    public List<ShortFilterExclusiveModel> getNeedExclusive() {
        return filterView.getNeedExclusive();
    }

    @Override
    public void notifyExclusive(List<ShortFilterExclusiveModel> list) {
        filterView.notifyExclusive(list);
    }

    @Override
    public void notifyRefreshExclusive() {
        // Passes the refresh to the picker given at construction, unlike TruckWeightWidget, which
        // ignores it.
        mPicker.notifyExclusive();
    }

    @Override
    public ShortFilterResultInfo getResult() {
        ShortFilterResultInfo result = filterView.getResult();
        result.groupId = String.valueOf(mGroupId);
        result.groupKey = mGroupKey;
        return result;
    }

    @Override
    public void setDynamicData(ShortFilterResultInfo info) {
        filterView.setDynamicData(info);
    }

    @Override
    public void clearSelected() {
        filterView.clearSelected();
    }

    @Override
    public boolean checkParams() {
        // The constant sits on the left, so a null groupId simply fails the match. For the matched
        // group, zero selections show the empty alert and fail. A multiple-choice group with 101
        // selections shows the max alert and fails, while 100 passes, and single-choice groups
        // skip the max check.
        if (cartypeGroupid.equals(mInfo.groupId)){
            if (getSelectCount() == 0) {
                String empty = getResources().getString(R.string.common_biz_truck_type_empty_alert);
                UiTools.showToast(getContext(), empty);
                return false;
            }
            if (mInfo.multiple){
                if (getSelectCount() > maxTruckTypeCount){
                    String maxTruckType = getResources().getString(R.string.common_biz_truck_type_max_alert, maxTruckTypeCount);
                    UiTools.showToast(getContext(), maxTruckType);
                    return false;
                }
            }
        }
        return true;
    }

    public int getSelectCount() {
        return filterView.getSelectCount();
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }
}
