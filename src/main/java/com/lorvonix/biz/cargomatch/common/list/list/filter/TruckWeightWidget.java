/*
 * Weight filter section that pairs a grid of preset weight options with low and high free-text
 * fields and keeps the two mutually exclusive. Watchers on both fields clear any grid choice once
 * either field has text. When both fields are empty and nothing is chosen, the watchers reselect
 * the grid's no-limit item. checkParams rejects values of 1000 or more and swaps reversed bounds.
 * getResult prefers the grid selection and otherwise turns the fields into a bracketed range,
 * filling an open end with 0 or 1000, then stamps the group id and key.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterExclusiveModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;

import java.util.List;

public class TruckWeightWidget extends LinearLayout implements ITruckLengthExt {
    private LinearLayout mLLContainer;
    private TextView mTitleTv;
    private String mGroupKey, mGroupId;
    private EditText mCargoWeightLowEt;
    private EditText mCargoWeightHighEt;
    private TruckLengthInfo mInfo = new TruckLengthInfo();
    private DynamicFilterView filterView;
    private DynamicTruckLengthAndTypePicker mPicker;
    /**
     * Position of the grid's no-limit item, -1 when the grid has none; taken from filterView right
     * after setData.
     */
    private int mNoLimitIndex = -1;
    /**
     * Last range built from the text fields, such as [5-20]; overwritten on each getResult call
     * that finds no grid selection.
     */
    private String originalCargoWeight;//重量原始区间
    private String originalWeightGroupname;//原始重量展示名

    public TruckWeightWidget(Context context, TruckLengthInfo info, DynamicTruckLengthAndTypePicker picker) {
        super(context);
        mInfo = info;
        mGroupId = info.groupId;
        mGroupKey = info.groupKey;
        mPicker = picker;
        // initView must run before initEvent, because the watchers attach to the EditTexts it
        // finds. Emptying the fields before any watcher exists also leaves the grid's default
        // selection untouched.
        initView(context, info);
        initEvent();
    }

    private void initView(Context context, TruckLengthInfo info) {
        inflate(context, R.layout.item_truck_cargo_weight_container, this);
        mLLContainer = this.findViewById(R.id.cargo_weight_container);
        mTitleTv = this.findViewById(R.id.item_weight_title_tv);
        filterView = (DynamicFilterView) this.findViewById(R.id.grid_dynamic_filter);
        // Passes this widget as the grid's callback target; the no-limit index is read only after
        // the grid has its data.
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
        // Clearing the fields fires both watchers before filterView.clearSelected() runs.
        mCargoWeightLowEt.setText("");
        mCargoWeightHighEt.setText("");
        filterView.clearSelected();
    }

    @Override
    public boolean checkParams() {
        String weightLow = mCargoWeightLowEt.getText().toString();//下限
        String weightHigh = mCargoWeightHighEt.getText().toString();//上限
        // Both fields empty means no typed range, which is valid.
        if (TextUtils.isEmpty(weightLow) && TextUtils.isEmpty(weightHigh)) {
            return true;
        }
        double weightLowDouble = Numbers.parseDoubleSafely(weightLow);//下限
        double weightHighDouble = Numbers.parseDoubleSafely(weightHigh);//上限
        // The limit is exclusive: 999.9 passes, while 1000 or 1200 in either field shows the alert
        // and fails.
        if (weightLowDouble >= 1000 || weightHighDouble >= 1000) {
            String alert = getResources().getString(R.string.common_biz_cargo_weight_alert);
            UiTools.showToast(getContext(), alert);
            return false;
        }

        // 输入校验，最小值不能大于最大值，如果输入范围不正确，直接调换一下顺序
        if (!TextUtils.isEmpty(weightLow) && !TextUtils.isEmpty(weightHigh) && weightLowDouble > weightHighDouble) {
            // Swapping fires the watchers, but both fields stay non-empty, so they can only clear
            // a grid choice. For example, low 30 and high 10 become low 10 and high 30, and the
            // check still passes.
            mCargoWeightLowEt.setText(weightHigh);

            mCargoWeightHighEt.setText(weightLow);
        }

        return true;
    }

    public void initEvent() {
        // Both watchers apply the same rule on every edit and read both fields rather than s, so
        // typing in either one keeps the grid and the typed range exclusive; onTextChanged already
        // sees the new text.
        mCargoWeightLowEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(mCargoWeightLowEt.getText()) || !TextUtils.isEmpty(mCargoWeightHighEt.getText())) {
                    //如果有有效输入
                    if (getSelectCount() > 0) {
                        // Any grid choice is dropped once a range is being typed, then the grid is
                        // redrawn.
                        filterView.clearChoose();
                        filterView.notifyData();
                    }
                } else {
                    //没有有效输入
                    if (mNoLimitIndex != -1 && getSelectCount() == 0) {
                        // Both fields are empty and nothing is chosen, so the no-limit item is
                        // selected to leave the section with a choice.
                        filterView.selectItem(mNoLimitIndex, true);
                        filterView.notifyData();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Same rule as the low-field watcher, so edits to either bound behave alike.
        mCargoWeightHighEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(mCargoWeightLowEt.getText()) || !TextUtils.isEmpty(mCargoWeightHighEt.getText())) {
                    //如果有有效输入
                    if (getSelectCount() > 0) {
                        filterView.clearChoose();
                        filterView.notifyData();
                    }
                } else {
                    //没有有效输入
                    if (mNoLimitIndex != -1 && getSelectCount() == 0) {
                        filterView.selectItem(mNoLimitIndex, true);
                        filterView.notifyData();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private int getSelectCount() {
        return filterView.getSelectCount();
    }

    /**
     * No-op override, so focus on this widget is not cleared through here; reset clears the two
     * fields' focus itself.
     */
    @Override
    public void clearFocus() {

    }

    @Override
    public void reset() {
        // Text is cleared only when present, since setText fires the watchers even on an empty
        // field. Clearing the last non-empty field can make a watcher select the no-limit item.
        // Unlike clearSelected, the grid selection is not cleared here.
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
    public void notifyExclusive(List<ShortFilterExclusiveModel> list) {
        filterView.notifyExclusive(list);
    }

    @Override
    public void notifyRefreshExclusive() {

    }

    @Override
    public ShortFilterResultInfo getResult() {
        // A non-empty groupStringList means a grid item was chosen, and the typed range is then
        // ignored.
        ShortFilterResultInfo result = filterView.getResult();
        if (TextUtils.isEmpty(result.groupStringList)) {
            //如果列表中未选择
            String weightLow = TruckLengthAndTypeUtils.clearInvalidZero(mCargoWeightLowEt.getText().toString());
            String weightHigh = TruckLengthAndTypeUtils.clearInvalidZero(mCargoWeightHighEt.getText().toString());
            if (!TextUtils.isEmpty(weightLow) && !TextUtils.isEmpty(weightHigh)) {
                originalCargoWeight = "[" + weightLow + "-" + weightHigh + "]";
                originalWeightGroupname = weightLow + "-" + weightHigh;
            } else if (!TextUtils.isEmpty(weightLow)) {
                originalCargoWeight = "[" + weightLow + "-1000]";
                originalWeightGroupname = weightLow + "-1000";
            } else if (!TextUtils.isEmpty(weightHigh)) {
                originalCargoWeight = "[0" + "-" + weightHigh + "]";
                originalWeightGroupname = "0-" + weightHigh;
            } else {
                originalCargoWeight = "";
                originalWeightGroupname = "";
            }
            result.groupStringList = originalCargoWeight;
            result.groupStringName = originalWeightGroupname;
        }
        // Group id and key are set on every result, whichever source filled it.
        result.groupId = String.valueOf(mGroupId);
        result.groupKey = mGroupKey;
        return result;
    }

    @Override
    public void setDynamicData(ShortFilterResultInfo info) {
        filterView.setDynamicData(info);
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }
}
