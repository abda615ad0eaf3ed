package com.lorvonix.biz.cargomatch.common.list.list.filter;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;

/**
 * Filter panel with chip grids for truck length, truck type, vehicle tag, loading time, cargo
 * type, weight and volume, plus text inputs for a custom length and for weight and volume ranges.
 * In multiple-choice mode, an item of type 2 is exclusive, and other items uncheck the exclusive
 * item when picked.
 */
public class TruckLengthAndTypePicker extends ListenedDrawRelativeLayout {

    //车长列表
    protected GridView mLengthGridView;

    //车型
    protected GridView mTypeGridView;

    //车辆标签
    protected GridView mCargoTagGridView;

    //装卸时间
    protected GridView mLoadingTimeGridView;

    //货物类型
    protected GridView mCargoTypeGridView;

    //货物重量
    protected GridView mCargoWeightGridView;

    //货物体积
    protected GridView mCargoVolumeGridView;

    //货物车长选择输入框
    protected EditText mTruckLengthEt;

    //货物重量输入框小
    protected EditText mCargoWeightLowEt;

    //货物重量输入框大
    protected EditText mCargoWeightHighEt;

    //货物体积输入框小
    protected EditText mCargoVolumeLowEt;

    //货物体积输入框大
    protected EditText mCargoVolumeHighEt;

    //车型适配器
    protected TextAdapter<Integer> mTypeAdapter;

    //车长适配器
    protected TextAdapter<TruckLengthOpt> mLengthAdapter;

    //车辆标签适配器
    protected TextAdapter<Integer> mCargoTagAdapter;

    //装卸时间适配器
    protected TextAdapter<Integer> mLoadingTimeAdapter;

    //货物类型适配器
    protected TextAdapter<Integer> mCargoTypeAdapter;

    //货物重量适配器
    protected TextAdapter<String> mCargoWeightAdapter;

    //货物体积适配器
    protected TextAdapter<String> mCargoVolumeAdapter;

    //点击事件
    protected OnItemTypeClickListener mOnItemTypeClickListener;

    //车长数量
    protected int maxTruckLengthCount;

    //最大车型数量
    protected int maxTruckTypeCount;

    //重置
    private View mClearBtn;

    //确定
    private View mConfirmBtn;

    /**
     * Shown only while mTruckLengthEt has text (see the watcher below). Tapping it does the same
     * as the keyboard Done action on that field.
     */
    private View confirmEditBtn;

    /**
     * Optional. Called last on reset, after the internal clear, the notifications and the
     * tracking.
     */
    View.OnClickListener clearListener;

    /**
     * Page name attached to the reset tap log.
     */
    protected String pageName;


    /**
     * 初始化各控件的事件监听
     */
    protected void initEvent() {
        // Every view field must be bound before this runs, since each one is used without a null
        // check. The confirm button and the Done key both go through access$000.
        confirmEditBtn.setOnClickListener(v -> access$000(TruckLengthAndTypePicker.this));

        // Only visibility is tracked here. Clearing the field from any grid click hides the button
        // again.
        mTruckLengthEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // isEmpty is true for "" and for null, so the button is hidden in both cases.
                if (TextUtils.isEmpty(mTruckLengthEt.getText())) {
                    confirmEditBtn.setVisibility(GONE);
                } else {
                    confirmEditBtn.setVisibility(VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Rules shared by all four range inputs: empty inputs fall back to the exclusive chip, and
        // typed text replaces chip choices.
        mCargoWeightLowEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With both inputs empty, the exclusive chip is checked only if nothing else is
                // checked. A chip picked at the same moment (the grid clicks clear these fields)
                // is not overridden.
                if (TextUtils.isEmpty(mCargoWeightLowEt.getText()) && TextUtils.isEmpty(mCargoWeightHighEt.getText())) {
                    int index = getNoLimitItemIndex(mCargoWeightAdapter);
                    // -1 means the adapter has no exclusive item, so the grid may be left with
                    // nothing checked.
                    if (index != -1) {
                        if (mCargoWeightGridView.getCheckedItemCount() == 0) {
                            mCargoWeightGridView.setItemChecked(index, true);
                            mCargoWeightAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // In the expanded state, chips are cleared only when this field has text.
                    // Emptying it while the other bound still has text keeps the chips.
                    if (mCargoWeightGridView.getCheckedItemCount() > 0 && (!isExpand() || !TextUtils.isEmpty(mCargoWeightLowEt.getText()))) {
                        mCargoWeightGridView.clearChoices();
                        mCargoWeightAdapter.notifyDataSetChanged();
                    }
                }

                // Passes false only when both inputs are empty and no chip is checked, and true
                // otherwise.
                notifyWeightEditChange(!(TextUtils.isEmpty(mCargoWeightLowEt.getText())
                        && TextUtils.isEmpty(mCargoWeightHighEt.getText())
                        && mCargoWeightGridView.getCheckedItemCount() <= 0));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rules as the weight inputs, applied to the volume grid and adapter.
        mCargoVolumeLowEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(mCargoVolumeLowEt.getText()) && TextUtils.isEmpty(mCargoVolumeHighEt.getText())) {
                    int index = getNoLimitItemIndex(mCargoVolumeAdapter);
                    if (index != -1) {
                        if (mCargoVolumeGridView.getCheckedItemCount() == 0) {
                            mCargoVolumeGridView.setItemChecked(index, true);
                            mCargoVolumeAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (mCargoVolumeGridView.getCheckedItemCount() > 0 && (!isExpand() || !TextUtils.isEmpty(mCargoVolumeLowEt.getText()))) {
                        mCargoVolumeGridView.clearChoices();
                        mCargoVolumeAdapter.notifyDataSetChanged();
                    }
                }

                notifyVolumeEditChange(!(TextUtils.isEmpty(mCargoVolumeLowEt.getText())
                        && TextUtils.isEmpty(mCargoVolumeHighEt.getText())
                        && mCargoVolumeGridView.getCheckedItemCount() <= 0));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mirrors the low-weight watcher. Only the expanded-state check looks at the high field
        // instead of the low one.
        mCargoWeightHighEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(mCargoWeightLowEt.getText()) && TextUtils.isEmpty(mCargoWeightHighEt.getText())) {
                    int index = getNoLimitItemIndex(mCargoWeightAdapter);
                    if (index != -1) {
                        if (mCargoWeightGridView.getCheckedItemCount() == 0) {
                            mCargoWeightGridView.setItemChecked(index, true);
                            mCargoWeightAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Keyed on the high field, so emptying the high bound while the low one has
                    // text keeps chips in the expanded state.
                    if (mCargoWeightGridView.getCheckedItemCount() > 0 && (!isExpand() || !TextUtils.isEmpty(mCargoWeightHighEt.getText()))) {
                        mCargoWeightGridView.clearChoices();
                        mCargoWeightAdapter.notifyDataSetChanged();
                    }
                }

                notifyWeightEditChange(!(TextUtils.isEmpty(mCargoWeightLowEt.getText())
                        && TextUtils.isEmpty(mCargoWeightHighEt.getText())
                        && mCargoWeightGridView.getCheckedItemCount() <= 0));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mirrors the low-volume watcher, keyed on the high field.
        mCargoVolumeHighEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(mCargoVolumeLowEt.getText()) && TextUtils.isEmpty(mCargoVolumeHighEt.getText())) {
                    int index = getNoLimitItemIndex(mCargoVolumeAdapter);
                    if (index != -1) {
                        if (mCargoVolumeGridView.getCheckedItemCount() == 0) {
                            mCargoVolumeGridView.setItemChecked(index, true);
                            mCargoVolumeAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (mCargoVolumeGridView.getCheckedItemCount() > 0 && (!isExpand() || !TextUtils.isEmpty(mCargoVolumeHighEt.getText()))) {
                        mCargoVolumeGridView.clearChoices();
                        mCargoVolumeAdapter.notifyDataSetChanged();
                    }
                }

                notifyVolumeEditChange(!(TextUtils.isEmpty(mCargoVolumeLowEt.getText())
                        && TextUtils.isEmpty(mCargoVolumeHighEt.getText())
                        && mCargoVolumeGridView.getCheckedItemCount() <= 0));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTruckLengthEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId 0 is IME_ACTION_UNSPECIFIED, which some keyboards send for Enter. It is
                // treated like Done.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == 0) {
                    if (!TextUtils.isEmpty(mTruckLengthEt.getText().toString().trim())) {
                        // Blank or space-only text submits nothing.
                        access$000(TruckLengthAndTypePicker.this);
                    }
                    // Returning true consumes the action even when nothing was submitted, so the
                    // default IME handling does not run.
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Filters run in array order, so the decimal rule sees the raw input before
        // LengthFilter(4) truncates it.
        mTruckLengthEt.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String destResult = dest.toString();
                        if (destResult.contains(".")) { // 输入过小数点后，只允许出现一个数字
                            int indexPoint = destResult.indexOf(".");
                            // dend is measured from the existing point. For dest "3.5" with the
                            // cursor at the end, dend 3 minus index 1 is 2, so the edit is
                            // rejected.
                            if (dend - indexPoint >= 2) {
                                return "";
                            }
                        }
                        if (!TextUtils.isEmpty(source)) { // 首位不能输入小数点
                            if (source.toString().startsWith(".")) {
                                if (dest.length() == 0) {
                                    return "";
                                }
                            }
                        }
                        // null keeps the source unchanged. Returning "" drops the edit.
                        return null;
                    }
                },
                new InputFilter.LengthFilter(4)
        });

        // Weight and volume inputs add a range check, below 1000, to the one-decimal and
        // no-leading-point rules.
        mCargoWeightLowEt.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String destResult = dest.toString();
                        if (destResult.contains(".")) { // 输入过小数点后，只允许出现一个数字
                            int indexPoint = destResult.indexOf(".");
                            if (dend - indexPoint >= 2) {
                                return "";
                            }
                        }
                        // end is 0 for deletions, so removing characters never goes through the
                        // range check.
                        if (end > 0) {
                            try {
                                // Builds the text as it would read after this insert, so the check
                                // covers the whole value and not just the new characters.
                                StringBuilder stringBuilder = new StringBuilder(dest);
                                stringBuilder.insert(dstart, source);
                                double num = Numbers.parseDoubleSafely(stringBuilder.toString());
                                // With "99" and "9" typed at the end, the result is 999 and is
                                // accepted. One more "9" gives 9999 and is dropped, so 999.9 is
                                // the largest value that fits the 5-character limit.
                                if (num >= 1000) {
                                    return "";
                                }
                            } catch (Exception ignore) {

                            }
                        }
                        if (!TextUtils.isEmpty(source)) { // 首位不能输入小数点
                            if (source.toString().startsWith(".")) {
                                if (dest.length() == 0) {
                                    return "";
                                }
                            }
                        }
                        return null;

                    }
                },
                //含小数点在内，最多只可以输入5个字符
                new InputFilter.LengthFilter(5)
        });

        // Same rules as the low weight input: one decimal, below 1000, no leading point, at most 5
        // characters.
        mCargoVolumeLowEt.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String destResult = dest.toString();
                        if (destResult.contains(".")) { // 输入过小数点后，只允许出现一个数字
                            int indexPoint = destResult.indexOf(".");
                            if (dend - indexPoint >= 2) {
                                return "";
                            }
                        }
                        if (end > 0) {
                            try {
                                StringBuilder stringBuilder = new StringBuilder(dest);
                                stringBuilder.insert(dstart, source);
                                double num = Numbers.parseDoubleSafely(stringBuilder.toString());
                                if (num >= 1000) {
                                    return "";
                                }
                            } catch (Exception ignore) {

                            }
                        }
                        if (!TextUtils.isEmpty(source)) { // 首位不能输入小数点
                            if (source.toString().startsWith(".")) {
                                if (dest.length() == 0) {
                                    return "";
                                }
                            }
                        }
                        return null;
                    }
                },
                //含小数点在内，最多只可以输入5个字符
                new InputFilter.LengthFilter(5)
        });

        // Same rules as the low weight input.
        mCargoWeightHighEt.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String destResult = dest.toString();
                        if (destResult.contains(".")) { // 输入过小数点后，只允许出现一个数字
                            int indexPoint = destResult.indexOf(".");
                            if (dend - indexPoint >= 2) {
                                return "";
                            }
                        }
                        if (end > 0) {
                            try {
                                StringBuilder stringBuilder = new StringBuilder(dest);
                                stringBuilder.insert(dstart, source);
                                double num = Numbers.parseDoubleSafely(stringBuilder.toString());
                                if (num >= 1000) {
                                    return "";
                                }
                            } catch (Exception ignore) {

                            }
                        }
                        if (!TextUtils.isEmpty(source)) { // 首位不能输入小数点
                            if (source.toString().startsWith(".")) {
                                if (dest.length() == 0) {
                                    return "";
                                }
                            }
                        }
                        return null;

                    }
                },
                //含小数点在内，最多只可以输入5个字符
                new InputFilter.LengthFilter(5)
        });

        // Same rules as the low weight input.
        mCargoVolumeHighEt.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String destResult = dest.toString();
                        if (destResult.contains(".")) { // 输入过小数点后，只允许出现一个数字
                            int indexPoint = destResult.indexOf(".");
                            if (dend - indexPoint >= 2) {
                                return "";
                            }
                        }
                        if (end > 0) {
                            try {
                                StringBuilder stringBuilder = new StringBuilder(dest);
                                stringBuilder.insert(dstart, source);
                                double num = Numbers.parseDoubleSafely(stringBuilder.toString());
                                if (num >= 1000) {
                                    return "";
                                }
                            } catch (Exception ignore) {

                            }
                        }
                        if (!TextUtils.isEmpty(source)) { // 首位不能输入小数点
                            if (source.toString().startsWith(".")) {
                                if (dest.length() == 0) {
                                    return "";
                                }
                            }
                        }
                        return null;
                    }
                },
                //含小数点在内，最多只可以输入5个字符
                new InputFilter.LengthFilter(5)
        });

        //车长itemClick
        mLengthGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterAttrBean<TruckLengthOpt> truckLengthItem = mLengthAdapter.getItem(position);
                // In multiple-choice mode the grid has already toggled the clicked item before
                // this runs, so the checked count includes the current tap.
                if (mLengthGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
                    switch (truckLengthItem.getType()) {
                        case 0:
                        case 1:
                            // Picking a regular item unchecks the exclusive item, so the two are
                            // never checked together.
                            int freeChoosePosition = getNoLimitItemIndex(mLengthAdapter);
                            if (freeChoosePosition != -1) {
                                mLengthGridView.setItemChecked(freeChoosePosition, false);
                            }
                            // The count already includes this tap. With a maximum of 3 and three
                            // items checked, a fourth tap gives 4, which shows the toast and
                            // undoes that check.
                            if (mLengthGridView.getCheckedItemCount() > maxTruckLengthCount) {
                                UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_length_max_alert, maxTruckLengthCount));
                                mLengthGridView.setItemChecked(position, false);
                            } else {
                                // Keeps the state the grid already toggled.
                                mLengthGridView.setItemChecked(position, mLengthGridView.isItemChecked(position));
                            }
                            break;
                        case 2:
                            // The exclusive item wins. If it was picked alongside others, only it
                            // stays checked.
                            if (mLengthGridView.getCheckedItemCount() > 1) {
                                mLengthGridView.clearChoices();
                                mLengthGridView.setItemChecked(position, true);
                            } else if (mLengthGridView.getCheckedItemCount() == 0) {
                                mLengthGridView.setItemChecked(position, true);
                            }
                            break;
                        case 3:
                            int freeTypePosition = getNoLimitItemIndex(mLengthAdapter);
                            if (freeTypePosition != -1) {
                                mLengthGridView.setItemChecked(freeTypePosition, false);
                            }
                            if (mLengthGridView.getCheckedItemCount() > maxTruckLengthCount) {
                                UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_length_max_alert, maxTruckLengthCount));
                                mLengthGridView.setItemChecked(position, false);
                            } else {
                                mLengthGridView.setItemChecked(position, mLengthGridView.isItemChecked(position));
                            }
                            break;
                    }
                }

                // The second argument identifies the grid: 2 for length here and 1 for truck type.
                if (mOnItemTypeClickListener != null) {
                    mOnItemTypeClickListener.onItemClick(mLengthGridView.isItemChecked(position), 2);
                }

                if (mLengthAdapter.getItem(position) != null) {
                    // Length items must carry a TruckLengthOptValue as their attribute. Any other
                    // type fails this cast.
                    itemTap(0, String.valueOf(((TruckLengthOptValue) mLengthAdapter.getItem(position).getAttr()).getValue()));
                    notifyOftenChange(mLengthAdapter.getItem(position).getDisplayText(), mLengthGridView.isItemChecked(position));
                    notifyLengthChange(mLengthAdapter.getItem(position), mLengthGridView.isItemChecked(position), false);
                }

                //刷新数据，必须添加该操作否则不刷新
                mLengthAdapter.notifyDataSetChanged();

                // Picking a chip discards the custom length. This fires the watcher, which hides
                // confirmEditBtn.
                if (!TextUtils.isEmpty(mTruckLengthEt.getText())) {
                    mTruckLengthEt.setText("");
                }
                // Moves focus from every input to the grid and closes the keyboard, so no input
                // keeps editing after a chip is picked.
                mTruckLengthEt.clearFocus();
                mCargoWeightLowEt.clearFocus();
                mCargoWeightHighEt.clearFocus();
                mCargoVolumeLowEt.clearFocus();
                mCargoVolumeHighEt.clearFocus();
                mLengthGridView.requestFocus();
                hideKeyboard();
            }
        });

        //车型itemClick
        mTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same selection rules as the length grid, capped by maxTruckTypeCount with its
                // own toast text.
                FilterAttrBean<Integer> truckTypeItem = mTypeAdapter.getItem(position);

                if (mTypeGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
                    switch (truckTypeItem.getType()) {
                        case 0:
                        case 1:
                            int freeChoosePosition = getNoLimitItemIndex(mTypeAdapter);
                            if (freeChoosePosition != -1) {
                                mTypeGridView.setItemChecked(freeChoosePosition, false);
                            }

                            if (mTypeGridView.getCheckedItemCount() > maxTruckTypeCount) {
                                UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_type_max_alert, maxTruckTypeCount));
                                mTypeGridView.setItemChecked(position, false);
                            } else {
                                mTypeGridView.setItemChecked(position, mTypeGridView.isItemChecked(position));
                            }
                            break;
                        case 2:
                            if (mTypeGridView.getCheckedItemCount() > 1) {
                                mTypeGridView.clearChoices();
                                mTypeGridView.setItemChecked(position, true);
                            } else if (mTypeGridView.getCheckedItemCount() == 0) {
                                mTypeGridView.setItemChecked(position, true);
                            }
                            break;
                        case 3:
                            int freeTypePosition = getNoLimitItemIndex(mTypeAdapter);
                            if (freeTypePosition != -1) {
                                mTypeGridView.setItemChecked(freeTypePosition, false);
                            }
                            if (mTypeGridView.getCheckedItemCount() > maxTruckTypeCount) {
                                UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_type_max_alert, maxTruckTypeCount));
                                mTypeGridView.setItemChecked(position, false);
                            } else {
                                mTypeGridView.setItemChecked(position, mTypeGridView.isItemChecked(position));
                            }
                            break;
                    }
                }

                if (mOnItemTypeClickListener != null) {
                    mOnItemTypeClickListener.onItemClick(mTypeGridView.isItemChecked(position), 1);
                }

                if (mTypeAdapter.getItem(position) != null) {
                    notifyOftenChange(mTypeAdapter.getItem(position).getDisplayText(), mTypeGridView.isItemChecked(position));
                    notifyTypeChange(mTypeAdapter.getItem(position), mTypeGridView.isItemChecked(position));
                    itemTap(1, String.valueOf(mTypeAdapter.getItem(position).getAttr()));
                }

                //刷新数据，必须添加该操作否则不刷新
                mTypeAdapter.notifyDataSetChanged();

                if (!TextUtils.isEmpty(mTruckLengthEt.getText())) {
                    mTruckLengthEt.setText("");
                }
                mTruckLengthEt.clearFocus();
                mCargoWeightLowEt.clearFocus();
                mCargoWeightHighEt.clearFocus();
                mCargoVolumeLowEt.clearFocus();
                mCargoVolumeHighEt.clearFocus();
                mTypeGridView.requestFocus();
                hideKeyboard();
            }
        });

        //车辆标签itemClick
        mCargoTagGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tags, loading time and cargo type use the same exclusive-item rules but have no
                // maximum count.
                FilterAttrBean<Integer> cargoTagItem = mCargoTagAdapter.getItem(position);
                if (mCargoTagGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
                    switch (cargoTagItem.getType()) {
                        case 0:
                        case 1:
                            // Picking a regular tag unchecks the exclusive item.
                            int freeChoosePosition = getNoLimitItemIndex(mCargoTagAdapter);
                            if (freeChoosePosition != -1) {
                                mCargoTagGridView.setItemChecked(freeChoosePosition, false);
                            }
                            mCargoTagGridView.setItemChecked(position, mCargoTagGridView.isItemChecked(position));
                            break;
                        case 2:
                            if (mCargoTagGridView.getCheckedItemCount() > 1) {
                                mCargoTagGridView.clearChoices();
                                mCargoTagGridView.setItemChecked(position, true);
                            } else if (mCargoTagGridView.getCheckedItemCount() == 0) {
                                mCargoTagGridView.setItemChecked(position, true);
                            }
                            break;
                        case 3:
                            int freeTypePosition = getNoLimitItemIndex(mCargoTagAdapter);
                            if (freeTypePosition != -1) {
                                mCargoTagGridView.setItemChecked(freeTypePosition, false);
                            }
                            mCargoTagGridView.setItemChecked(position, mCargoTagGridView.isItemChecked(position));
                            break;
                    }
                }

                //刷新数据，必须添加该操作否则不刷新
                mCargoTagAdapter.notifyDataSetChanged();

                if (!TextUtils.isEmpty(mTruckLengthEt.getText())) {
                    mTruckLengthEt.setText("");
                }
                mTruckLengthEt.clearFocus();
                mCargoWeightLowEt.clearFocus();
                mCargoWeightHighEt.clearFocus();
                mCargoVolumeLowEt.clearFocus();
                mCargoVolumeHighEt.clearFocus();
                mCargoTagGridView.requestFocus();
                hideKeyboard();
            }
        });

        //装卸时间itemClick
        mLoadingTimeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same exclusive-item rules as tags, with no maximum count.
                FilterAttrBean<Integer> loadingTimeItem = mLoadingTimeAdapter.getItem(position);
                if (mLoadingTimeGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
                    switch (loadingTimeItem.getType()) {
                        case 0:
                        case 1:
                            int freeChoosePosition = getNoLimitItemIndex(mLoadingTimeAdapter);
                            if (freeChoosePosition != -1) {
                                mLoadingTimeGridView.setItemChecked(freeChoosePosition, false);
                            }
                            mLoadingTimeGridView.setItemChecked(position, mLoadingTimeGridView.isItemChecked(position));
                            break;
                        case 2:
                            if (mLoadingTimeGridView.getCheckedItemCount() > 1) {
                                mLoadingTimeGridView.clearChoices();
                                mLoadingTimeGridView.setItemChecked(position, true);
                            } else if (mLoadingTimeGridView.getCheckedItemCount() == 0) {
                                mLoadingTimeGridView.setItemChecked(position, true);
                            }
                            break;
                        case 3:
                            int freeTypePosition = getNoLimitItemIndex(mLoadingTimeAdapter);
                            if (freeTypePosition != -1) {
                                mLoadingTimeGridView.setItemChecked(freeTypePosition, false);
                            }
                            mLoadingTimeGridView.setItemChecked(position, mLoadingTimeGridView.isItemChecked(position));
                            break;
                    }
                }

                // Reports the change and the tap with category code 2 after the checked state is
                // final.
                if (mLoadingTimeAdapter.getItem(position) != null) {
                    notifyOftenChange(mLoadingTimeAdapter.getItem(position).getDisplayText(), mLoadingTimeGridView.isItemChecked(position));
                    notifyLoadingTimeChange();
                    itemTap(2, String.valueOf(mLoadingTimeAdapter.getItem(position).getAttr()));
                }

                //刷新数据，必须添加该操作否则不刷新
                mLoadingTimeAdapter.notifyDataSetChanged();

                if (!TextUtils.isEmpty(mTruckLengthEt.getText())) {
                    mTruckLengthEt.setText("");
                }
                mTruckLengthEt.clearFocus();
                mCargoWeightLowEt.clearFocus();
                mCargoWeightHighEt.clearFocus();
                mCargoVolumeLowEt.clearFocus();
                mCargoVolumeHighEt.clearFocus();
                mLoadingTimeGridView.requestFocus();
                hideKeyboard();
            }
        });

        //货物类型itemClick
        mCargoTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same exclusive-item rules as tags, with no maximum count.
                FilterAttrBean<Integer> cargoTypeItem = mCargoTypeAdapter.getItem(position);

                if (mCargoTypeGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
                    switch (cargoTypeItem.getType()) {
                        case 0:
                        case 1:
                            int freeChoosePosition = getNoLimitItemIndex(mCargoTypeAdapter);
                            if (freeChoosePosition != -1) {
                                mCargoTypeGridView.setItemChecked(freeChoosePosition, false);
                            }
                            mCargoTypeGridView.setItemChecked(position, mCargoTypeGridView.isItemChecked(position));
                            break;
                        case 2:
                            if (mCargoTypeGridView.getCheckedItemCount() > 1) {
                                mCargoTypeGridView.clearChoices();
                                mCargoTypeGridView.setItemChecked(position, true);
                            } else if (mCargoTypeGridView.getCheckedItemCount() == 0) {
                                mCargoTypeGridView.setItemChecked(position, true);
                            }
                            break;
                        case 3:
                            int freeTypePosition = getNoLimitItemIndex(mCargoTypeAdapter);
                            if (freeTypePosition != -1) {
                                mCargoTypeGridView.setItemChecked(freeTypePosition, false);
                            }
                            mCargoTypeGridView.setItemChecked(position, mCargoTypeGridView.isItemChecked(position));
                            break;
                    }
                }

                // This grid sends the tap and the cargo-type change but not notifyOftenChange.
                if (mCargoTypeAdapter.getItem(position) != null) {
                    itemTap(4, String.valueOf(mCargoTypeAdapter.getItem(position).getAttr()));
                    notifyCargoTypeChange();
                }

                //刷新数据，必须添加该操作否则不刷新
                mCargoTypeAdapter.notifyDataSetChanged();

                if (!TextUtils.isEmpty(mTruckLengthEt.getText())) {
                    mTruckLengthEt.setText("");
                }
                mTruckLengthEt.clearFocus();
                mCargoWeightLowEt.clearFocus();
                mCargoWeightHighEt.clearFocus();
                mCargoVolumeLowEt.clearFocus();
                mCargoVolumeHighEt.clearFocus();
                mCargoTypeGridView.requestFocus();
                hideKeyboard();
            }
        });

        //货物重量itemClick
        mCargoWeightGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Weight chips and typed ranges are alternatives. A chip click clears all range
                // inputs below.
                FilterAttrBean<String> cargoWeightItem = mCargoWeightAdapter.getItem(position);

                if (mCargoWeightGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
                    switch (cargoWeightItem.getType()) {
                        case 0:
                        case 1:
                            int freeChoosePosition = getNoLimitItemIndex(mCargoWeightAdapter);
                            if (freeChoosePosition != -1) {
                                mCargoWeightGridView.setItemChecked(freeChoosePosition, false);
                            }

                            mCargoWeightGridView.setItemChecked(position, mCargoWeightGridView.isItemChecked(position));
                            break;
                        case 2:
                            if (mCargoWeightGridView.getCheckedItemCount() > 1) {
                                mCargoWeightGridView.clearChoices();
                                mCargoWeightGridView.setItemChecked(position, true);
                            } else if (mCargoWeightGridView.getCheckedItemCount() == 0) {
                                mCargoWeightGridView.setItemChecked(position, true);
                            }
                            break;
                        case 3:
                            int freeTypePosition = getNoLimitItemIndex(mCargoWeightAdapter);
                            if (freeTypePosition != -1) {
                                mCargoWeightGridView.setItemChecked(freeTypePosition, false);
                            }
                            mCargoWeightGridView.setItemChecked(position, mCargoWeightGridView.isItemChecked(position));
                            break;
                    }
                }


                // Notifications read the final checked state, after the count and exclusivity
                // rules above.
                if (mCargoWeightAdapter.getItem(position) != null) {
                    notifyOftenChange(mCargoWeightAdapter.getItem(position).getDisplayText(), mCargoWeightGridView.isItemChecked(position));
                    notifyCargoWeightChange();
                    itemTap(3, String.valueOf(mCargoWeightAdapter.getItem(position).getAttr()));
                }

                //刷新数据，必须添加该操作否则不刷新
                mCargoWeightAdapter.notifyDataSetChanged();

                // The guard skips setText when a field is already empty, so the watchers fire only
                // for fields that actually change.
                if (!TextUtils.isEmpty(mTruckLengthEt.getText())) {
                    mTruckLengthEt.setText("");
                }
                mTruckLengthEt.clearFocus();
                // Clearing fires the weight watchers. A chip is normally checked by now, so they
                // do not re-check the exclusive item. If this tap left nothing checked, they check
                // it.
                if (!TextUtils.isEmpty(mCargoWeightLowEt.getText())) {
                    mCargoWeightLowEt.setText("");
                }
                mCargoWeightLowEt.clearFocus();
                if (!TextUtils.isEmpty(mCargoWeightHighEt.getText())) {
                    mCargoWeightHighEt.setText("");
                }
                mCargoWeightHighEt.clearFocus();
                // A weight chip also clears the volume inputs, so any chip pick resets both typed
                // ranges.
                if (!TextUtils.isEmpty(mCargoVolumeLowEt.getText())) {
                    mCargoVolumeLowEt.setText("");
                }
                mCargoVolumeLowEt.clearFocus();
                if (!TextUtils.isEmpty(mCargoVolumeHighEt.getText())) {
                    mCargoVolumeHighEt.setText("");
                }
                mCargoVolumeHighEt.clearFocus();
                mCargoWeightGridView.requestFocus();
                hideKeyboard();
            }
        });

        //货物体积ItemClick
        mCargoVolumeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Volume grid: same exclusive-item rules and the same clearing of all range inputs
                // as the weight grid.
                FilterAttrBean<String> cargoVolumeItem = mCargoVolumeAdapter.getItem(position);

                if (mCargoWeightGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
                    switch (cargoVolumeItem.getType()) {
                        case 0:
                        case 1:
                            int freeChoosePosition = getNoLimitItemIndex(mCargoVolumeAdapter);
                            if (freeChoosePosition != -1) {
                                mCargoVolumeGridView.setItemChecked(freeChoosePosition, false);
                            }

                            mCargoVolumeGridView.setItemChecked(position, mCargoVolumeGridView.isItemChecked(position));
                            break;
                        case 2:
                            if (mCargoVolumeGridView.getCheckedItemCount() > 1) {
                                mCargoVolumeGridView.clearChoices();
                                mCargoVolumeGridView.setItemChecked(position, true);
                            } else if (mCargoVolumeGridView.getCheckedItemCount() == 0) {
                                mCargoVolumeGridView.setItemChecked(position, true);
                            }
                            break;
                        case 3:
                            int freeTypePosition = getNoLimitItemIndex(mCargoVolumeAdapter);
                            if (freeTypePosition != -1) {
                                mCargoVolumeGridView.setItemChecked(freeTypePosition, false);
                            }
                            mCargoVolumeGridView.setItemChecked(position, mCargoVolumeGridView.isItemChecked(position));
                            break;
                        default:
                            break;
                    }
                }

                // Reports the change and the tap with category code 6 after the checked state is
                // final.
                if (mCargoVolumeAdapter.getItem(position) != null) {
                    notifyOftenChange(mCargoVolumeAdapter.getItem(position).getDisplayText(), mCargoVolumeGridView.isItemChecked(position));
                    notifyCargoVolumeChange();
                    itemTap(6, String.valueOf(mCargoVolumeAdapter.getItem(position).getAttr()));
                }

                //刷新数据，必须添加该操作否则不刷新
                mCargoVolumeAdapter.notifyDataSetChanged();

                if (!TextUtils.isEmpty(mTruckLengthEt.getText())) {
                    mTruckLengthEt.setText("");
                }
                mTruckLengthEt.clearFocus();
                // A volume chip also clears the weight inputs.
                if (!TextUtils.isEmpty(mCargoWeightLowEt.getText())) {
                    mCargoWeightLowEt.setText("");
                }
                mCargoWeightLowEt.clearFocus();
                if (!TextUtils.isEmpty(mCargoWeightHighEt.getText())) {
                    mCargoWeightHighEt.setText("");
                }
                mCargoWeightHighEt.clearFocus();
                if (!TextUtils.isEmpty(mCargoVolumeLowEt.getText())) {
                    mCargoVolumeLowEt.setText("");
                }
                mCargoVolumeLowEt.clearFocus();
                if (!TextUtils.isEmpty(mCargoVolumeHighEt.getText())) {
                    mCargoVolumeHighEt.setText("");
                }
                mCargoVolumeHighEt.clearFocus();
                // Focus moves to this grid so none of the just-cleared inputs keeps focus.
                mCargoVolumeGridView.requestFocus();
                hideKeyboard();
            }
        });

        // 重置
        mClearBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selections are cleared before the reset and change notifications, so listeners
                // see the empty state.
                clearSelected();
                notifyClear();
                notifyCargoPropertyChange();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200413);
                YmmLogger.commonLog().page(pageName).elementId("freight_property_picker_clear_btn").tap().enqueue();
                // The external listener runs after the reset and tracking are done.
                if (clearListener != null) {
                    clearListener.onClick(v);
                }
            }
        });
        // 确定
        mConfirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the same tracker id as the reset button, before the result is returned.
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200413);
                returnResult();
            }
        });
    }

}
