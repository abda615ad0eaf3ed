/*
 * Builds one truck-length group of a filter panel: a grid of preset lengths (DynamicFilterView)
 * plus a text field where the user types a custom length. The constructor inflates the layout and
 * hands the group data to the grid, then wires the listeners, so initEvent relies on initView
 * having found the views. A typed length passes the input filters. Confirming with the button or
 * the keyboard's done key then runs saveEditingTruckLength, which either selects a matching preset
 * or adds the length as a new grid item. Selection counts, validation and the final result are all
 * read back from the grid.
 */
package com.mb.cargomatch.common.list.list.filter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterExclusiveModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;

import java.util.List;
import com.lorvonix.biz.cargomatch.common.list.list.filter.ITruckLengthExt;

public class TruckLengthWidget extends LinearLayout implements ITruckLengthExt {
    /**
     * Upper bound for a typed length; saveEditingTruckLength tests it with >, so 100 itself is
     * accepted and 100.5 is refused.
     */
    private static final int MAX_TRUCK_LENGTH = 100;
    private TextView confirmEditBtn;
    private EditText mTruckLengthEt;
    private DynamicFilterView filterView;
    private LinearLayout mLLContainer, mTruckWrapper;
    private TruckLengthInfo mInfo = new TruckLengthInfo();
    private String mGroupId, mGroupKey;
    /**
     * Position of the grid's no-limit item, or -1 when the grid reports none; it is turned off
     * before a concrete length is selected or added.
     */
    private int mNoLimitIndex = -1;
    /**
     * Cap on selected lengths in multiple-choice groups; nothing in this class changes it from
     * 100.
     */
    private int maxTruckLengthCount = 100;
    private TextView mTitleTv;
    private DynamicTruckLengthAndTypePicker mPicker;

    public TruckLengthWidget(Context context, TruckLengthInfo truckLengthInfo, DynamicTruckLengthAndTypePicker pickerView) {
        super(context);
        mInfo = truckLengthInfo;
        mGroupId = truckLengthInfo.groupId;
        mGroupKey = truckLengthInfo.groupKey;
        mPicker = pickerView;
        initView(context, mInfo);
        initEvent();
    }

    private void initView(Context context, TruckLengthInfo mInfo) {
        View.inflate(context, R.layout.item_truck_length_container, this);
        mLLContainer = findViewById(R.id.truck_length_container);
        mTitleTv = findViewById(R.id.truck_length_title_tv);
        filterView = findViewById(R.id.grid_dynamic_filter);
        filterView.setData(mInfo.groupId, mInfo.multiple, mInfo.defaultIndex, mInfo.groups, this);
        // Read after setData, so the grid already holds the groups when it reports the no-limit
        // position.
        mNoLimitIndex = filterView.getNoLimitIndex();
        mTitleTv.setText(mInfo.groupName);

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
        // An empty selection is rejected in every mode; the count cap applies only when the group
        // is multiple.
        if (getSelectCount() == 0) {
            UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_length_empty_alert));
            return false;
        }
        if (mInfo.multiple && getSelectCount() > maxTruckLengthCount) {
            UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_length_max_alert, maxTruckLengthCount));
            return false;
        }
        return true;
    }

    public void initEvent() {
        mTruckLengthEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm button is shown only while the field has text, so it hides again
                // when a save clears the field with setText("").
                if (TextUtils.isEmpty(mTruckLengthEt.getText())) {
                    confirmEditBtn.setVisibility(GONE);
                } else {
                    confirmEditBtn.setVisibility(VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mTruckLengthEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is what an enter key reports. Blank input is ignored, but the action is
                // still consumed by returning true.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {

                    if (!TextUtils.isEmpty(mTruckLengthEt.getText().toString().trim())) {
                        saveEditingTruckLength();
                    }
                    return true;
                }
                return false;
            }
        });
        // Example: with "12.5" in the field, the dot is at 2, so input after the dot that would
        // leave more than one decimal is dropped, at dstart 3 as well as at 4. Typing before the
        // dot passes.
        mTruckLengthEt.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String editStr = dest.toString();
                if (editStr.contains(".")) {
                    //小数点后数字不能超过1位
                    int dot = editStr.indexOf(".");
                    if (dstart > dot && editStr.length() - dot - (dend - dstart) + (end - start) > 2) {
                        return "";
                    }
                }
                //新输入的source小数点不能在开头
                if (!TextUtils.isEmpty(source) && source.toString().startsWith(".") && dest.length() == 0) {
                    // Only the empty-field case is caught here; a dot typed after digits, as in
                    // "7" then ".", passes.
                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(4)});
        confirmEditBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                saveEditingTruckLength();
            }
        });
    }

    private void saveEditingTruckLength() {
        String trimText = mTruckLengthEt.getText().toString().trim();
        float customLength = 0;
        try {
            // Text that Float.parseFloat rejects ends the save silently and leaves the field as it
            // is. An example is a lone "." left after deleting the digits before the dot.
            customLength = Float.parseFloat(trimText);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        if (customLength > MAX_TRUCK_LENGTH) {
            // Out-of-range input keeps its text, focus and keyboard.
            UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_length_out_of_range, MAX_TRUCK_LENGTH));
            return;
        } else {
            hideKeyboard();
            // A typed value equal to a preset, say 9.6 when 9.6 is in the grid, selects that item
            // instead of adding a second one; the no-limit item is turned off first.
            int index = indexOfTruckLength(customLength);
            if (index >= 0) {
                if (mNoLimitIndex != -1) {
                    filterView.selectItem(mNoLimitIndex, false);
                }

                filterView.selectItem(index, true);
                filterView.notifyData();
                mTruckLengthEt.setText("");
                mTruckLengthEt.clearFocus();
                return;
            }
        }
        //自定填输入的长度。
        addEditingLength(customLength, false);
        // The field is cleared here even when addEditingLength refused the value at the cap.
        mTruckLengthEt.setText("");
        mTruckLengthEt.clearFocus();
    }

    private int indexOfTruckLength(float length) {
        return filterView.indexOfTruckLength(length);
    }

    /**
     * canCheckNoLimit is passed straight to the grid; the only call in this class passes false.
     */
    private void addEditingLength(Float customLength, boolean canCheckNoLimit) {
        if (mNoLimitIndex != -1) {
            // The no-limit item is turned off before the cap check, so it stays off even when the
            // add is refused.
            filterView.selectItem(mNoLimitIndex, false);
        }
        // The count is taken before the new length is added. With a cap of 100 and 100 selected,
        // the check fails and the add is refused.
        if (filterView.getSelectCount() >= maxTruckLengthCount) {
            UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_length_max_alert, maxTruckLengthCount));
            return;
        }
        filterView.addEditTextLength(customLength, canCheckNoLimit);
    }

    private void hideKeyboard() {
        InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(mTruckLengthEt.getWindowToken(), 0);
    }

    @Override
    public void reset() {
        // Clears only the typed text, focus and keyboard; grid selections are left to
        // clearSelected.
        if (!TextUtils.isEmpty(mTruckLengthEt.getText())) {
            mTruckLengthEt.setText("");
        }
        mTruckLengthEt.clearFocus();
        hideKeyboard();
    }

    @Override
    public void setDynamicData(ShortFilterResultInfo shortFilterResultInfo) {
        filterView.setDynamicData(shortFilterResultInfo);
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public ShortFilterResultInfo getResult() {
        // Takes the grid's result and stamps it with this group's id and key; String.valueOf turns
        // a null id into the text "null".
        ShortFilterResultInfo result = filterView.getResult();
        result.groupId = String.valueOf(mGroupId);
        result.groupKey = mGroupKey;
        return result;
    }

    @Override
    public List<ShortFilterExclusiveModel> getNeedExclusive() {
        // This group declares no exclusions, and the two notify methods below ignore exclusion
        // updates.
        return null;
    }

    @Override
    public void notifyExclusive(List<ShortFilterExclusiveModel> exclusive) {
    }

    @Override
    public void notifyRefreshExclusive() {

    }
}
