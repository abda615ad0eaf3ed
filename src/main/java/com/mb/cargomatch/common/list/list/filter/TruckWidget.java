/*
 * Builds a filter section that shows a title over a grid of options, with no free-text input.
 * Results, exclusions and dynamic data all pass straight through to the grid, and each result is
 * stamped with this section's group id and key. Only the group whose id matches cartypeGroupid is
 * validated: it needs at least one choice and, when multi-select, no more than maxTruckTypeCount.
 * A refresh of exclusions is passed up to the owning picker.
 */
package com.mb.cargomatch.common.list.list.filter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterExclusiveModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;

import java.util.List;
import com.lorvonix.biz.cargomatch.common.list.list.filter.ITruckLengthExt;

public class TruckWidget extends LinearLayout implements ITruckLengthExt {

    private LinearLayout mLLContainer;
    private TextView mTitleTv;
    private DynamicFilterView filterView;
    private String mGroupId;
    private DynamicTruckLengthAndTypePicker mPicker;
    /**
     * Only the section whose group id equals this constant is checked in checkParams.
     */
    private final static String cartypeGroupid = "4002";
    private TruckLengthInfo mInfo = new TruckLengthInfo();
    /**
     * This is the upper bound on selections, and it is also inserted into the alert text.
     */
    private int maxTruckTypeCount = 100;
    private String mGroupKey;


    public TruckWidget(Context context, TruckLengthInfo lengthInfo, DynamicTruckLengthAndTypePicker picker) {
        super(context);
        mInfo = lengthInfo;
        mGroupId = lengthInfo.groupId;
        mGroupKey = lengthInfo.groupKey;
        mPicker = picker;
        initView(context, lengthInfo);
    }

    private void initView(Context context, TruckLengthInfo lengthInfo) {
        inflate(context, R.layout.item_truck_cargo_container_model, this);
        mLLContainer = findViewById(R.id.ll_truck_container);
        mTitleTv = findViewById(R.id.tv_truck_title);
        filterView = findViewById(R.id.grid_dynamic_filter);
        mTitleTv.setText(lengthInfo.groupName);
        filterView.setData(mInfo.groupId, mInfo.multiple, mInfo.defaultIndex, mInfo.groups, this);
    }

    @Override
    public void clearFocus() {

    }

    /**
     * reset leaves the grid's selection as it is; only clearSelected clears it.
     */
    @Override
    public void reset() {
    }

    @Override
    public List<ShortFilterExclusiveModel> getNeedExclusive() {
        return filterView.getNeedExclusive();
    }

    @Override
    public void notifyExclusive(List<ShortFilterExclusiveModel> exclusiveList) {
        filterView.notifyExclusive(exclusiveList);
    }

    @Override
    public ShortFilterResultInfo getResult() {
        ShortFilterResultInfo info = filterView.getResult();
        info.groupId = String.valueOf(mGroupId);
        info.groupKey = mGroupKey;
        return info;
    }

    @Override
    public void setDynamicData(ShortFilterResultInfo data) {
        filterView.setDynamicData(data);
    }

    @Override
    public void clearSelected() {
        filterView.clearSelected();
    }


    @Override
    public boolean checkParams() {
        // Sections with any other group id always pass.
        if (cartypeGroupid.equals(mInfo.groupId)) {
            if (getSelectCount() == 0) {
                UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_type_empty_alert));
                return false;
            } else if (mInfo.multiple && getSelectCount() > maxTruckTypeCount) {
                UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_type_max_alert, maxTruckTypeCount));
                return false;
            }
        }
        return true;
    }


    public int getSelectCount() {
        int count = filterView.getSelectCount();
        return count;
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public void notifyRefreshExclusive() {
        // Unlike the weight section, this forwards the refresh to the picker's notifyExclusive
        // instead of ignoring it.
        mPicker.notifyExclusive();
    }
}
