/*
 * Builds a filter section that pairs a grid of weight options with two free-text boxes for a low
 * and a high weight. Typed text and grid choices exclude each other. Typing into either box clears
 * any grid selection. Emptying both boxes re-selects the no-limit item, if the grid has one and
 * nothing else is chosen. checkParams rejects typed values of 1000 or more and swaps the boxes
 * when low exceeds high. getResult does not reorder anything itself, so the swapped range only
 * appears if checkParams ran first.
 */
package com.mb.cargomatch.common.list.list.filter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterExclusiveModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;

import java.util.List;
import com.lorvonix.biz.cargomatch.common.list.list.filter.ITruckLengthExt;

public class TruckWeightWidget extends LinearLayout implements ITruckLengthExt {

    private LinearLayout mLLContainer;
    private TextView mTitleTv;
    private DynamicFilterView filterView;
    private EditText mCargoWeightLowEt;
    private EditText mCargoWeightHighEt;
    private String mGroupId;
    private DynamicTruckLengthAndTypePicker mPicker;
    /**
     * Stays -1 when the grid reports no no-limit item, and both text watchers then skip the
     * re-selection step.
     */
    private int mNoLimitIndex = -1;
    private TruckLengthInfo mInfo = new TruckLengthInfo();
    /**
     * This field and originalCargoWeight are written only by getResult, which keeps there the last
     * range it built from the typed boxes.
     */
    private String originalWeightGroupname;
    private String originalCargoWeight;
    private String mGroupKey;


    public TruckWeightWidget(Context context, TruckLengthInfo info, DynamicTruckLengthAndTypePicker picker) {
        super(context);
        mInfo = info;
        mGroupId = info.groupId;
        mGroupKey = info.groupKey;
        mPicker = picker;
        // initView must run first because the watchers read filterView and mNoLimitIndex. The
        // empty setText calls in initView also happen before any listener exists, so they cannot
        // change the grid.
        initView(context, info);
        initEvent();
    }

    private void initView(Context context, TruckLengthInfo info) {
        inflate(context, R.layout.item_truck_cargo_weight_container, this);
        mLLContainer = findViewById(R.id.cargo_weight_container);
        mTitleTv = findViewById(R.id.item_weight_title_tv);
        filterView = findViewById(R.id.grid_dynamic_filter);
        filterView.setData(mInfo.groupId, mInfo.multiple, mInfo.defaultIndex, mInfo.groups, this);
        mNoLimitIndex = filterView.getNoLimitIndex();
        mTitleTv.setText(info.groupName);
        mCargoWeightLowEt = findViewById(R.id.item_weight_low_et);
        mCargoWeightLowEt.setFocusableInTouchMode(true);
        mCargoWeightLowEt.setText("");
        mCargoWeightHighEt = findViewById(R.id.item_weight_high_et);
        mCargoWeightHighEt.setFocusableInTouchMode(true);
        mCargoWeightHighEt.setText("");
    }

    @Override
    public void clearSelected() {
        // Clearing the text fires the watchers, so the no-limit item may be selected before
        // filterView.clearSelected runs last.
        mCargoWeightLowEt.setText("");
        mCargoWeightHighEt.setText("");
        filterView.clearSelected();
    }


    @Override
    public boolean checkParams() {
        String weightLow = mCargoWeightLowEt.getText().toString();
        String weightHigh = mCargoWeightHighEt.getText().toString();
        // Two empty boxes mean no typed range, which is valid; the grid alone decides the result.
        if (TextUtils.isEmpty(weightLow) && TextUtils.isEmpty(weightHigh)) {
            return true;
        }
        double low = Numbers.parseDoubleSafely(weightLow);
        double hight = Numbers.parseDoubleSafely(weightHigh);
        // The limit is exclusive: 999.9 passes, while 1000 in either box shows the alert and fails
        // the check.
        if (low >= 1000 || hight >= 1000) {
            UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_cargo_weight_alert));
            return false;
        }
        // The swap needs both boxes filled. For example, low "30" and high "10" become low "10"
        // and high "30". Both boxes stay non-empty, so the watchers only clear grid choices.
        if (!TextUtils.isEmpty(weightLow) && !TextUtils.isEmpty(weightHigh)) {
            if (low > hight) {
                mCargoWeightLowEt.setText(weightHigh);
                mCargoWeightHighEt.setText(weightLow);
            }
        }
        return true;
    }

    public void initEvent() {

        mCargoWeightLowEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, deleting the last digit of the low box while the high box is
                // already empty restores the no-limit item, but only when the grid has nothing
                // selected.
                if (TextUtils.isEmpty(mCargoWeightLowEt.getText()) &&
                        TextUtils.isEmpty(mCargoWeightHighEt.getText())) {
                    if (mNoLimitIndex != -1) {
                        if (getSelectCount() == 0) {
                            filterView.selectItem(mNoLimitIndex, true);
                            filterView.notifyData();
                        }

                    }
                } else {
                    // Any character in either box clears every grid choice, so a typed range and
                    // grid options are never both selected.
                    if (getSelectCount() > 0) {
                        filterView.clearChoose();
                        filterView.notifyData();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The high box repeats the low box's logic, so the grid ends in the same state whichever
        // box is edited last.
        mCargoWeightHighEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(mCargoWeightLowEt.getText()) &&
                        TextUtils.isEmpty(mCargoWeightHighEt.getText())) {
                    if (mNoLimitIndex != -1) {
                        if (getSelectCount() == 0) {
                            filterView.selectItem(mNoLimitIndex, true);
                            filterView.notifyData();
                        }

                    }
                } else {
                    if (getSelectCount() > 0) {
                        filterView.clearChoose();
                        filterView.notifyData();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private int getSelectCount() {
        int count = filterView.getSelectCount();
        return count;
    }

    @Override
    public void clearFocus() {

    }

    @Override
    public void reset() {
        // setText is skipped on an already empty box, so reset does not run its watcher
        // needlessly; clearing a filled box can still re-select the no-limit item.
        if (!TextUtils.isEmpty(mCargoWeightLowEt.getText())) {
            mCargoWeightLowEt.setText("");
        }
        mCargoWeightLowEt.clearFocus();
        if (!TextUtils.isEmpty(mCargoWeightHighEt.getText())) {
            mCargoWeightHighEt.setText("");
        }
        mCargoWeightHighEt.clearFocus();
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
    public void notifyRefreshExclusive() {

    }

    @Override
    public ShortFilterResultInfo getResult() {
        ShortFilterResultInfo info = filterView.getResult();
        // The typed range is used only when the grid produced no group string, so a grid choice
        // takes precedence over the boxes.
        if (TextUtils.isEmpty(info.groupStringList)) {
            String low = TruckLengthAndTypeUtils.clearInvalidZero(mCargoWeightLowEt.getText().toString());
            String high = TruckLengthAndTypeUtils.clearInvalidZero(mCargoWeightHighEt.getText().toString());
            if (!TextUtils.isEmpty(low) && !TextUtils.isEmpty(high)) {
                // For example, low "5" and high "12" give "[5-12]" as the list string and "5-12"
                // as the name.
                originalCargoWeight = "[" + low + "-" + high + "]";
                originalWeightGroupname = low + "-" + high;
            } else if (!TextUtils.isEmpty(low)) {
                // With only a low value, 1000 is the upper end: low "5" gives "[5-1000]".
                originalCargoWeight = "[" + low + "-1000]";
                originalWeightGroupname = low + "-1000";
            } else if (!TextUtils.isEmpty(high)) {
                // With only a high value, 0 is the lower end: high "12" gives "[0-12]".
                originalCargoWeight = "[0-" + high + "]";
                originalWeightGroupname = "0-" + high;
            } else {
                originalCargoWeight = "";
                originalWeightGroupname = "";
            }
            info.groupStringList = originalCargoWeight;
            info.groupStringName = originalWeightGroupname;
        }
        // The grid's result is always stamped with this widget's own group id and key before it is
        // returned.
        info.groupId = String.valueOf(mGroupId);
        info.groupKey = mGroupKey;
        return info;
    }

    @Override
    public void setDynamicData(ShortFilterResultInfo data) {
        filterView.setDynamicData(data);
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }


}
