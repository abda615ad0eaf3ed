/*
 * Android view for one truck-length filter group: a title, a DynamicFilterView grid of options,
 * and an edit field for typing a custom length. The constructor inflates the layout, feeds the
 * group's data to the grid, then installs listeners. Typed text passes input filters, then on Done
 * or the confirm button reaches saveEditingTruckLength, which selects a matching grid item or asks
 * the grid to add one. Selection, result and dynamic-data calls go to the grid, and getResult
 * stamps the group id and key on what it returns.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterExclusiveModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;

import java.util.List;

public class TruckLengthWidget extends LinearLayout implements ITruckLengthExt {
    /**
     * Largest length accepted from the edit field: a typed value equal to it passes, and anything
     * above is rejected with a toast.
     */
    private final static int MAX_TRUCK_LENGTH = 100;
    private String mGroupId;
    private String mGroupKey;
    private TruckLengthInfo mInfo = new TruckLengthInfo();
    /**
     * Position of the grid's no-limit item as reported after setData, or -1 when there is none. It
     * is deselected before a specific length is selected or added.
     */
    private int mNoLimitIndex = -1;
    private LinearLayout mLLContainer;
    private TextView mTitleTv;
    private DynamicFilterView filterView;
    private DynamicTruckLengthAndTypePicker mPicker;
    /**
     * Cap on selected items. checkParams applies it only to multi-choice groups, while
     * addEditingLength applies it to every add.
     */
    private int maxTruckLengthCount = 100;

    public TruckLengthWidget(Context context, TruckLengthInfo info,
                             DynamicTruckLengthAndTypePicker truckLengthAndTypePicker) {
        super(context);
        mInfo = info;
        mGroupId = info.groupId;
        mGroupKey = info.groupKey;
        mPicker = truckLengthAndTypePicker;
        initView(context, info);
        // initEvent must run after initView, because it attaches listeners to the field and button
        // that initView looks up.
        initEvent();
    }

    private void initView(Context context, TruckLengthInfo info) {
        inflate(context, R.layout.item_truck_length_container, this);
        mLLContainer = findViewById(R.id.truck_length_container);
        mTitleTv = findViewById(R.id.truck_length_title_tv);
        filterView = findViewById(R.id.grid_dynamic_filter);
        // setData has to come first so the grid can report the no-limit position read on the next
        // line.
        filterView.setData(mInfo.groupId, mInfo.multiple, mInfo.defaultIndex, mInfo.groups, this);
        mNoLimitIndex = filterView.getNoLimitIndex();
        mTitleTv.setText(info.groupName);
        mTruckWrapper = findViewById(R.id.truck_length_et_wrapper);
        mTruckLengthEt = findViewById(R.id.truck_length_et);
        confirmEditBtn = findViewById(R.id.edit_btn);
        mTruckLengthEt.setFocusableInTouchMode(true);
    }


    @Override
    public void clearSelected() {
        filterView.clearSelected();
    }

    private int getSelectCount() {
        return filterView.getSelectCount();
    }

    @Override
    public boolean checkParams() {
        // Fails with a toast when nothing is chosen, or when a multi-choice group exceeds the cap,
        // such as 101 items against 100. Single-choice groups skip the cap check.
        if (getSelectCount() == 0) {
            UiTools.showToast(getContext(),
                    getResources().getString(R.string.common_biz_truck_length_empty_alert));
            return false;
        } else if (mInfo.multiple && getSelectCount() > maxTruckLengthCount) {
            UiTools.showToast(getContext(),
                    getResources().getString(
                            R.string.common_biz_truck_length_max_alert, maxTruckLengthCount));
            return false;
        }
        return true;
    }

    private TextView confirmEditBtn;
    private EditText mTruckLengthEt;
    private LinearLayout mTruckWrapper;

    public void initEvent() {
        mTruckLengthEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        mTruckLengthEt.setOnEditorActionListener((v, actionId, event) -> {
            // Done, or IME_NULL as sent for an Enter key, saves a non-empty entry and consumes the
            // event even when the field is empty. Any other action returns false so that default
            // handling continues.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || (actionId == EditorInfo.IME_NULL)) {
                String truckLength = mTruckLengthEt.getText().toString().trim();
                if (!TextUtils.isEmpty(truckLength)) {
                    saveEditingTruckLength();
                }
            } else {
                return false;
            }
            return true;
        });
        // Edits after an existing dot that would leave more than one decimal are dropped, so "9.6"
        // cannot become "9.65" or "9.56". A leading "." is refused in an empty field.
        mTruckLengthEt.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                final String dstStr = dest.toString();
                if (dstStr.contains(".")) {
                    int dot = dstStr.indexOf(".");
                    // Counts the characters from the dot onward once the edit applies. For dest
                    // "9.6" with the "6" selected and "5" typed, 3 - 1 - 1 + 1 = 2 and the edit
                    // passes. Appending "5" gives 3 - 1 - 0 + 1 = 3 and is refused.
                    if (dstart > dot && dstStr.length() - dot - (dend - dstart) + (end - start) > 2) {
                        return "";
                    }
                }
                if (!TextUtils.isEmpty(source) && source.toString().startsWith(".")
                        && dest.length() == 0) {

                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(4)});

        confirmEditBtn.setOnClickListener(v -> {
            saveEditingTruckLength();
        });
    }

    /**
     * Text that Float.parseFloat rejects ends the method after printing the trace, leaving the
     * field and keyboard as they are. The field holds at most four characters, such as "12.5",
     * because of the LengthFilter.
     */
    private void saveEditingTruckLength() {
        String truckLength = mTruckLengthEt.getText().toString().trim();
        float length = 0;
        try {
            length = Float.parseFloat(truckLength);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        if (length > MAX_TRUCK_LENGTH) { //判断范围是否合法
            UiTools.showToast(getContext(),
                    getResources().getString(R.string.common_biz_truck_length_out_of_range, MAX_TRUCK_LENGTH));
            return;
        }
        // The keyboard is hidden only after the range check passes, so an out-of-range entry
        // leaves the field open for correction.
        hideKeyboard();
        int index = indexOfTruckLength(length);
        // On a match, the no-limit item is deselected before the match is selected, and notifyData
        // refreshes the grid. The field is cleared on both branches.
        if (index >= 0) { //存在有该车长，则选中该车长
            if (mNoLimitIndex != -1) {
                filterView.selectItem(mNoLimitIndex, false);
            }
            filterView.selectItem(index, true);
            filterView.notifyData();
            mTruckLengthEt.setText("");
            mTruckLengthEt.clearFocus();
        } else { //添加车长
            addEditingLength(length, false);
            mTruckLengthEt.setText("");
            mTruckLengthEt.clearFocus();
        }
    }

    private int indexOfTruckLength(float truckLength) {
        return filterView.indexOfTruckLength(truckLength);
    }

    private void addEditingLength(Float length, boolean isChecked) {
        // The no-limit item is deselected before the cap check, so it stays deselected even when
        // the add is refused.
        if (mNoLimitIndex != -1) {
            filterView.selectItem(mNoLimitIndex, false);
        }
        // Adding is refused when the selection already reaches the cap.
        if (filterView.getSelectCount() >= maxTruckLengthCount) {
            UiTools.showToast(getContext(),
                    getResources().getString(
                            R.string.common_biz_truck_length_max_alert, maxTruckLengthCount));
            return;
        }
        filterView.addEditTextLength(length, isChecked);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mTruckLengthEt.getWindowToken(), 0);
    }

    @Override
    public void reset() {
        // Text is cleared only when present; focus and the keyboard are released in every case.
        if (!TextUtils.isEmpty(mTruckLengthEt.getText())) {
            mTruckLengthEt.setText("");
        }
        mTruckLengthEt.clearFocus();
        hideKeyboard();
    }

    @Override
    public List<ShortFilterExclusiveModel> getNeedExclusive() {
        // No exclusive models are offered: callers get null rather than an empty list, and the two
        // notify methods below do nothing.
        return null;
    }

    @Override
    public void notifyExclusive(List<ShortFilterExclusiveModel> models) {
    }

    @Override
    public void notifyRefreshExclusive() {
    }

    @Override
    public void setDynamicData(ShortFilterResultInfo info) {
        filterView.setDynamicData(info);
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public ShortFilterResultInfo getResult() {
        ShortFilterResultInfo resultInfo = filterView.getResult();
        // String.valueOf turns a null id into the text "null". Both fields overwrite whatever the
        // grid set on the returned object.
        resultInfo.groupId = String.valueOf(mGroupId);
        resultInfo.groupKey = mGroupKey;
        return resultInfo;
    }

}
