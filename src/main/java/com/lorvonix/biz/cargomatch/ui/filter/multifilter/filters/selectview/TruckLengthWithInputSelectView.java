/*
 * Lets the user pick truck lengths from a four-column grid and also type in a custom length. The
 * constructor first wires the layout, grid and input box, then installs a default builder.
 * Selected keys live in the inherited mSelectedData list, and every refreshStatus rebuilds the
 * grid rows from that list. Grid taps flow back into mSelectedData through refreshSelectedData,
 * while typed values are normalized and appended by checkAndInsertData. When expanded, the grid
 * shows the full source list plus at most one custom entry, and the input row is visible. When
 * collapsed, it shows only the closed list.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.filter.adapter.GridFilterAdapter;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.BaseSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.views.ExpandToggleView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.recyclerView.GridDividerItemDecoration;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TruckLengthWithInputSelectView extends BaseSelectView implements View.OnClickListener {
    private TextView mTitleTv;
    private TextView mSubTitleTv;
    private RelativeLayout mInputContainerRl;

    private RecyclerView mListMhrv;

    private TextView mConfirmTv;
    private EditText mTruckLengthEt;
    private View mTruckLengthLabelTv;

    private ExpandToggleView mArrowEtv;

    private GridFilterAdapter mAdapter;

    //手动输入车长的上限（米）
    private static final int MAX_TRUCK_LENGTH = 100;

    public TruckLengthWithInputSelectView(Context context) {
        this(context, null);
    }

    public TruckLengthWithInputSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs before initDefault so that the views and adapter exist before a builder is
     * installed. onBuilderChanged and refreshStatus dereference them without null checks.
     */
    public TruckLengthWithInputSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initDefault();

    }

    private void initDefault() {
        FilterSelectViewBuilder builder = FilterSelectViewBuilder.getBuilder()
                .setSourceData(FilterDataHelper.INSTANCE.getTruckLengthList(null))
                .setClosedData(FilterDataHelper.INSTANCE.getTruckLengthClosedList(null))
                .setTitle("车长")
                .setSubTitle("(可多选)")
                .setMaxItemSelectCount(100)
                .build();
        setBuilder(builder);
    }

    @Override
    protected void onBuilderChanged() {
        mTitleTv.setText(mBuilder.title);
        mSubTitleTv.setText(mBuilder.subTitle);
        // The subtitle only makes sense when more than one pick is allowed; with the default cap
        // of 100 it is visible.
        mSubTitleTv.setVisibility(mBuilder.maxItemSelectCount > 1 ? VISIBLE : GONE);
        // The hint label appears as soon as at least one key is selected, whether it came from the
        // grid or was typed in.
        mTruckLengthLabelTv.setVisibility(CollectionUtil.isEmpty(mSelectedData)
                ? GONE : VISIBLE);
        refreshStatus();
    }

    @Override
    public void setSelectedData(List<String> selectedData) {
        super.setSelectedData(selectedData);
        // After the selection is replaced from outside, focus is dropped from the length input.
        clearAllFocus();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        clearAllFocus();
    }

    private void clearAllFocus() {
        // Guards calls that arrive before initEditModule has assigned the input field.
        if (mTruckLengthEt == null) {
            return;
        }
        mTruckLengthEt.clearFocus();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_select_truck_length, this);
        setOrientation(LinearLayout.VERTICAL);
        mTruckLengthLabelTv = findViewById(R.id.tv_hint_label);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mSubTitleTv = (TextView) findViewById(R.id.tv_sub_title);
        mArrowEtv = (ExpandToggleView) findViewById(R.id.etv_arrow);
        mArrowEtv.setOnClickListener(this);
        mListMhrv = (RecyclerView) findViewById(R.id.mhrv_list);

        initGrid();
        initEditModule();
    }

    private void initEditModule() {
        mTruckLengthEt = findViewById(R.id.et_truck_length);
        mConfirmTv = findViewById(R.id.tv_confirm);
        mConfirmTv.setOnClickListener(this);
        mInputContainerRl = findViewById(R.id.rl_input_container);
        mTruckLengthEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm button is shown only while the box holds text. Clearing the box
                // after an insert therefore hides the button again.
                mConfirmTv.setVisibility(TextUtils.isEmpty(mTruckLengthEt.getText().toString())
                        ? GONE : VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initGrid() {
        mAdapter = new GridFilterAdapter(getContext());
        mListMhrv.setAdapter(mAdapter);
        // The grid has four columns, with a divider gap of 3dp on scaled displays and 6dp
        // otherwise.
        mListMhrv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mListMhrv.addItemDecoration(new GridDividerItemDecoration(
                getContext(),
                4,
                DensityUtil.dip2px(getContext(), ScaleDisplayUtils.isScaled() ? 3 : 6),
                android.R.color.transparent,
                false)
        );

        mAdapter.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int actionType, Map<String, String> actionMap) {
                // Adapter action 2 first syncs mSelectedData from the grid and is then forwarded
                // as 3. Any other action, for example 5, is forwarded as 1 without syncing.
                int actionType2 = 1;
                if (actionType == 2) {
                    actionType2 = 3;
                    refreshSelectedData();
                }
                onDataChanged(actionType2, actionMap);
            }
        });
        // If no builder is installed yet, getAdapterList returns an empty list, so the grid starts
        // empty until refreshStatus reloads it.
        mAdapter.loadData(getAdapterList());
    }

    /**
     * Each selected key is matched by exact string against the source keys and takes that source
     * entry's value. A key with no match, such as a typed "12", becomes an item whose key and
     * value are both "12". The result is empty if either list is empty.
     */
    @Override
    public List<FilterItemData> getSelectedData() {
        if (CollectionUtil.isEmpty(mSelectedData) || CollectionUtil.isEmpty(getSourceData())) {
            return new ArrayList<>();
        }
        List<FilterItemData> result = new ArrayList<>();
        for (String selectedItem : mSelectedData) {
            boolean newItem = true;
            for (FilterItemData sourceItem : getSourceData()) {
                if (selectedItem.equals(sourceItem.key)) {
                    result.add(new FilterItemData(sourceItem.key, sourceItem.value));
                    newItem = false;
                }
            }
            if (newItem) {
                result.add(new FilterItemData(selectedItem, selectedItem));
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        if (v == mArrowEtv) {
            // Toggling expanded reports action 4 with is_fold set to "1" when the block is now
            // expanded and "0" otherwise. refreshStatus then swaps the grid contents and shows or
            // hides the input row.
            mBuilder.expanded = !mBuilder.expanded;
            Map<String, String> actionMap = new HashMap<>();
            actionMap.put("is_fold", mBuilder.expanded ? "1" : "0");
            onDataChanged(4, actionMap);
            refreshStatus();
        } else if (v == mConfirmTv) {
            checkAndInsertData();
        }
    }

    /**
     * Reconciles the shared selection with the grid: newly checked keys are added and unchecked
     * ones removed. Keys absent from the current grid, such as those hidden while collapsed, are
     * left untouched.
     */
    private void refreshSelectedData() {
        for (GridFilterAdapter.Item item : mAdapter.getCurrentData()) {
            if (item.selected && !mSelectedData.contains(item.key)) {
                mSelectedData.add(item.key);
            }
            if (!item.selected && mSelectedData.contains(item.key)) {
                mSelectedData.remove(item.key);
            }
        }
        mTruckLengthLabelTv.setVisibility(CollectionUtil.isEmpty(mSelectedData)
                ? GONE : VISIBLE);
    }

    private void checkAndInsertData() {
        //去掉多余的前导0，小数点前的0保留
        String input = mTruckLengthEt.getText().toString().trim();
        // For example, "007.5" becomes "7.5" and "00.5" becomes "0.5", while a lone "0" is kept.
        while (input.length() > 1 && '0' == input.charAt(0) && '.' != input.charAt(1)) {
            input = input.substring(1);
        }

        float truckLength = 0;
        boolean hasExisted = false;

        // Input that does not parse is ignored, and values above MAX_TRUCK_LENGTH are
        // rejected here.
        try {
            // Text that fails to parse ends the insert silently, and the typed text stays in the
            // box.
            truckLength = Float.parseFloat(input);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        if (truckLength > MAX_TRUCK_LENGTH) {
            ToastUtil.showToast(getContext(), getResources().getString(R.string.common_biz_truck_length_out_of_range,
                    MAX_TRUCK_LENGTH));
            return;
        }
        List<FilterItemData> selectedList = getSelectedData();
        // The cap counts the current selections. With a cap of 100 and 100 already picked, the
        // toast shows and nothing is added, even if the value is already selected.
        if (CollectionUtil.isNotEmpty(selectedList) && selectedList.size() >= getBuilder().maxItemSelectCount) {
            ToastUtil.showToast(
                    getContext(),
                    "最多选择" + getBuilder().maxItemSelectCount + "个");
            return;
        }
        hideKeyboard();
        // Duplicates are found by numeric value, so typing "9.60" when "9.6" is selected adds
        // nothing. A new value is stored as typed after leading zeros are stripped.
        for (String i : mSelectedData) {
            if (checkEqual(i, input)) {
                hasExisted = true;
            }
        }
        if (!hasExisted) {
            mSelectedData.add(input);
        }
        refresh();
        // Clearing the text also hides the confirm button through the text watcher.
        mTruckLengthEt.setText("");
        mTruckLengthEt.clearFocus();
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mTruckLengthEt.getWindowToken(), 0);
    }

    private void refreshStatus() {
        // Reloads the grid from mSelectedData and passes the cap on to the adapter. The input row
        // is shown only while expanded, and the arrow is hidden when the builder asks for it.
        mAdapter.loadData(getAdapterList());
        mAdapter.setMaxSelectedCount(mBuilder.maxItemSelectCount);
        mArrowEtv.refreshStatus(mBuilder.expanded);
        mInputContainerRl.setVisibility(mBuilder.expanded ? VISIBLE : GONE);
        mArrowEtv.setVisibility(mBuilder.hideExpandIcon ? GONE : VISIBLE);
    }

    private List<GridFilterAdapter.Item> getAdapterList() {
        if (mBuilder == null) {
            return new ArrayList<>();
        }
        // Expanded mode shows the full source list plus a custom entry; collapsed mode shows only
        // the closed list.
        return mBuilder.expanded ? getSourceListData() : getCloseListData();
    }

    /**
     * Selection here is decided by exact key, and typed custom lengths never appear in the
     * collapsed grid.
     */
    private List<GridFilterAdapter.Item> getCloseListData() {
        List<FilterItemData> closedData = mBuilder.closedData;
        if (CollectionUtil.isEmpty(closedData)) {
            return new ArrayList<>();
        }
        List<GridFilterAdapter.Item> result = new ArrayList<>();
        for (FilterItemData itemData : closedData) {
            result.add(new GridFilterAdapter.Item(
                    mSelectedData.contains(itemData.key),
                    itemData.key,
                    itemData.value));
        }
        return result;
    }

    private List<GridFilterAdapter.Item> getSourceListData() {
        List<FilterItemData> sourceData = mBuilder.sourceData;
        if (CollectionUtil.isEmpty(sourceData)) {
            return new ArrayList<>();
        }
        // Works on a copy so that each selected string can be consumed by the first source item it
        // numerically equals. This way one selection marks at most one grid cell.
        List<String> tempSelectData = new ArrayList<>(mSelectedData);
        List<GridFilterAdapter.Item> result = new ArrayList<>();
        for (FilterItemData itemData : sourceData) {
            boolean selected = false;
            String selectedItem = null;
            for (String item : tempSelectData) {
                if (checkEqual(itemData.key, item)) {
                    selected = true;
                    selectedItem = item;
                    break;
                }
            }
            result.add(new GridFilterAdapter.Item(
                    selected,
                    itemData.key,
                    itemData.value));
            tempSelectData.remove(selectedItem);
        }
        // Whatever is left over in the copy was typed in by the user. Example: with selection
        // ["9.6","13","15"] and 9.6 in the source, the leftovers are ["13","15"]. The grid then
        // gains a checked "15米" cell, and "13" is removed from mSelectedData itself.
        if (CollectionUtil.isEmpty(tempSelectData)) {
            return result;
        }
        //只保留最后一个手动输入的车长
        String newItem = tempSelectData.get(tempSelectData.size() - 1);
        result.add(new GridFilterAdapter.Item(
                true,
                newItem,
                newItem + "米"));
        for (String item : tempSelectData) {
            // Leftovers equal as strings to the kept value stay selected, so exact repeats are not
            // removed.
            if (item.equals(newItem)) {
                continue;
            }
            mSelectedData.remove(item);
        }
        return result;
    }

    /**
     * Compares two strings as floats, so "9.6" and "9.60" are equal. Any parse failure, including
     * null, counts as not equal.
     */
    private boolean checkEqual(String checkNo, String selectNo) {
        boolean selected = false;
        try {
            if (Float.valueOf(checkNo).floatValue() == Float.valueOf(selectNo).floatValue()) {
                selected = true;
            }
        } catch (Exception ignored) {
            return false;
        }

        return selected;
    }
}
