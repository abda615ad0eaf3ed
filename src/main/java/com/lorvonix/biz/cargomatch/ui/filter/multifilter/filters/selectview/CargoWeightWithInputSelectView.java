/*
 * Shows a cargo-weight filter that pairs a four-column grid of preset weight options with low and
 * high text fields for a custom range, and keeps the two from being selected together. Grid taps
 * reach the adapter's DataChangeListener, which clears the fields, rebuilds mSelectedData and
 * forwards the event. Typing in either field clears the grid's picks and replaces mSelectedData
 * with one key of the form "[low-high]". refreshStatus and refreshInputArea push mSelectedData
 * back into the grid and the fields, and getSelectedData turns the keys into FilterItemData,
 * keeping a custom range as both its own key and value.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CargoWeightWithInputSelectView extends BaseSelectView implements View.OnClickListener {

    private TextView mTitleTv;
    private TextView mSubTitleTv;
    private View mHintLabel;
    private ExpandToggleView mArrowEtv;
    private View mContainerLl;
    private EditText mWeightLowEt;
    private EditText mWeightHighEt;
    private RecyclerView mListMhrv;

    private GridFilterAdapter mAdapter;
    /**
     * Shared by both fields; returning "" drops the typed text and null accepts it. Only one digit
     * is allowed after the decimal point: with dest "12.5" and dend 4, 4 minus the point's index 2
     * is 2, so the insert is refused, while an insert at dstart 0 still passes. Text that would
     * reach 1000 or more is refused ("0" after "100" gives 1000), and so is a leading "." in an
     * empty field. A failed parse is ignored and the later checks decide. LengthFilter then caps
     * the field at five characters, such as "999.9".
     */
    private InputFilter[] filter = new InputFilter[]{new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String text = dest.toString();
            if (text.contains(".")
                    && (dend - text.indexOf(".") >= 2)) {//进行小数点后面位数控制
                return "";
            }
            if (end > 0) {//只进行数字大小的控制
                try {
                    StringBuilder builder = new StringBuilder(dest);
                    builder.insert(dstart, source);
                    if (Numbers.parseDoubleSafely(builder.toString()) >= 1000) {
                        return "";
                    }
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(source) && source.toString().startsWith(".") && dest.length() == 0) {
                return "";
            }
            return null;
        }
    }, new InputFilter.LengthFilter(5)};

    public CargoWeightWithInputSelectView(Context context) {
        this(context, null);
    }

    public CargoWeightWithInputSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init must run before initDefault so the views and adapter exist when the builder is set.
     */
    public CargoWeightWithInputSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initDefault();
    }

    /**
     * Defaults to the full and collapsed cargo weight lists with up to 100 picks.
     */
    private void initDefault() {
        setBuilder(FilterSelectViewBuilder.getBuilder()
                .setSourceData(FilterDataHelper.INSTANCE.getCargoWeightList(null))
                .setClosedData(FilterDataHelper.INSTANCE.getCargoWeightClosedList(null))
                .setTitle("重量")
                .setSubTitle("(吨,可多选)")
                .setMaxItemSelectCount(100)
                .build());
    }

    /**
     * The null check covers calls that arrive before init has looked up the fields.
     */
    private void clearAllFocus() {
        if ((mWeightHighEt == null) || (mWeightLowEt == null)) {
            return;
        }
        mWeightLowEt.clearFocus();
        mWeightHighEt.clearFocus();
    }

    @Override
    public void setSelectedData(List<String> selectedData) {
        // Focus is dropped after new selections arrive so neither field keeps a cursor.
        super.setSelectedData(selectedData);
        clearAllFocus();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        clearAllFocus();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_select_cargo_weight, this);
        setOrientation(LinearLayout.VERTICAL);

        mTitleTv = findViewById(R.id.tv_title);
        mHintLabel = findViewById(R.id.tv_hint_label);
        mSubTitleTv = findViewById(R.id.tv_sub_title);
        mArrowEtv = findViewById(R.id.etv_arrow);
        mArrowEtv.setOnClickListener(this);

        mListMhrv = findViewById(R.id.mhrv_list);
        mContainerLl = findViewById(R.id.ll_input_container);

        mWeightLowEt = findViewById(R.id.et_weight_low);
        mWeightLowEt.setFilters(filter);
        mWeightHighEt = findViewById(R.id.et_weight_high);
        mWeightHighEt.setFilters(filter);

        initGrid();
        initInputArea();
    }

    private void initInputArea() {
        // One watcher serves both fields. Non-empty text clears the grid's picks so that a typed
        // range and preset options never coexist, while emptied text leaves the grid picks alone.
        // It also fires on the setText calls in refreshInputArea and in the grid listener, so each
        // of those also rebuilds mSelectedData.
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mAdapter.clearSelected();
                }
                refreshSelectedData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mWeightHighEt.addTextChangedListener(watcher);
        mWeightLowEt.addTextChangedListener(watcher);
    }

    private void initGrid() {
        mAdapter = new GridFilterAdapter(getContext());
        mListMhrv.setAdapter(mAdapter);
        mListMhrv.setNestedScrollingEnabled(false);
        // The grid gap is 3 dp on a scaled display and 6 dp otherwise, converted to pixels; the
        // decoration's column count of 4 matches the layout manager.
        int space = ScaleDisplayUtils.isScaled() ? 3 : 6;
        mListMhrv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mListMhrv.addItemDecoration(new GridDividerItemDecoration(getContext(), 4, DensityUtil.dip2px(getContext(),
                space), android.R.color.transparent, false));

        mAdapter.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int action, Map<String, String> data) {
                // Action 2 from the grid clears both fields and rebuilds mSelectedData from the
                // grid before the event goes on as action 3; all other actions are forwarded as
                // action 1. Clearing the text keeps the grid picks, because the watcher clears
                // them only for non-empty text.
                int to = 1;
                if (action == 2) {
                    mWeightHighEt.clearFocus();
                    mWeightHighEt.setText(null);
                    mWeightLowEt.setText(null);
                    mWeightLowEt.clearFocus();
                    refreshSelectedData();
                    to = 3;
                }
                onDataChanged(to, data);
            }
        });

        // If no builder is set yet, getAdapterList returns an empty list here; refreshStatus
        // reloads the items later.
        mAdapter.loadData(getAdapterList());
    }

    @Override
    protected void onBuilderChanged() {
        mTitleTv.setText(mBuilder.title);
        mSubTitleTv.setText(mBuilder.subTitle);
        // The subtitle shows only when more than one item may be selected.
        mSubTitleTv.setVisibility(mBuilder.maxItemSelectCount > 1 ? VISIBLE : GONE);
        refreshStatus();
    }

    @Override
    public List<FilterItemData> getSelectedData() {

        // Returns an empty list when nothing is selected or there is no source data, even if a
        // custom range is set.
        if (CollectionUtil.isEmpty(mSelectedData) || CollectionUtil.isEmpty(getSourceData())) {
            return new ArrayList<>();
        }

        List<FilterItemData> selectedData = new ArrayList<>();
        // A key that matches a source key becomes a copy of that item; any other key, such as
        // "[5-20]", becomes an item whose key and value are both that string.
        for (String str : mSelectedData) {
            boolean isCustom = true;
            for (FilterItemData itemData : getSourceData()) {
                if (str.equals(itemData.key)) {
                    isCustom = false;
                    selectedData.add(new FilterItemData(itemData.key, itemData.value));
                }
            }
            if (isCustom) {
                selectedData.add(new FilterItemData(str, str));
            }
        }
        return selectedData;
    }

    @Override
    public void onClick(View v) {
        if (v == mArrowEtv) {
            // Toggling switches the grid between the full and collapsed lists and shows or hides
            // the input container; the new state is reported as action 4 with "is_fold" set to "1"
            // when expanded and "0" otherwise.
            mBuilder.expanded = !mBuilder.expanded;

            Map<String, String> data = new HashMap<>();
            data.put("is_fold", mBuilder.expanded ? "1" : "0");
            onDataChanged(4, data);
            refreshStatus();
            refreshStatus();
        }
    }

    /**
     * Re-applies the builder state: arrow, input container visibility, grid items and selection
     * limit, expand icon, hint label, then the fields. The grid is reloaded so its selection flags
     * follow mSelectedData.
     */
    private void refreshStatus() {
        mArrowEtv.refreshStatus(mBuilder.expanded);
        mContainerLl.setVisibility(mBuilder.expanded ? VISIBLE : GONE);
        mAdapter.loadData(getAdapterList());
        mAdapter.setMaxSelectedCount(mBuilder.maxItemSelectCount);
        mArrowEtv.setVisibility(mBuilder.hideExpandIcon ? GONE : VISIBLE);
        mHintLabel.setVisibility(CollectionUtil.isEmpty(mSelectedData) ? GONE : VISIBLE);
        refreshInputArea();
    }

    private void refreshInputArea() {

        // Does the reverse of refreshSelectedData, turning a custom range key back into field
        // text.
        if (CollectionUtil.isEmpty(mSelectedData) || CollectionUtil.isEmpty(getSourceData())) {
            mWeightLowEt.setText("");
            mWeightHighEt.setText("");
            return;
        }

        // keys not in the source data are custom ranges in the form "[low-high]"
        List<String> selectedData = new ArrayList<>(mSelectedData);
        // Removing the source keys leaves only custom ranges, and only the first of them is shown.
        for (FilterItemData itemData : getSourceData()) {
            if (mSelectedData.contains(itemData.key)) {
                selectedData.remove(itemData.key);
            }
        }

        // Both fields are blanked first so an old range does not stay when no custom key is found.
        mWeightLowEt.setText("");
        mWeightHighEt.setText("");
        if (CollectionUtil.isEmpty(selectedData)) {
            return;
        }
        String data = selectedData.get(0);
        int position = data.indexOf("-");
        // A key without "-" leaves the fields empty.
        if (position < 0) {
            return;
        }
        // The first and last characters are taken as brackets and the split is at the first "-":
        // "[0-8]" gives low "0" and high "8", and the open ends 0 and 1000 show as empty fields,
        // so the fields read blank and 8.
        String low = data.substring(1, position);
        String high = data.substring(position + 1, data.length() - 1);

        mWeightLowEt.setText("0".equals(low) ? "" : low);
        mWeightHighEt.setText("1000".equals(high) ? "" : high);
    }

    private void refreshSelectedData() {
        // Starts from the grid's picks; if either field has text, those picks are replaced by one
        // range key.
        mSelectedData = getClickedSelectedData();

        if (!TextUtils.isEmpty(mWeightLowEt.getText().toString())
                || !TextUtils.isEmpty(mWeightHighEt.getText().toString())) {
            mSelectedData.clear();

            // An empty field or a lone "." stands for the open end, 0 for low and 1000 for high.
            // The bounds are ordered by value, so low "20" with high "5" gives "[5-20]", and an
            // empty low with high "8" gives "[0-8]".
            String low = TextUtils.isEmpty(mWeightLowEt.getText().toString())
                    || ".".equals(mWeightLowEt.getText().toString()) ? "0" : mWeightLowEt.getText().toString();
            String high = TextUtils.isEmpty(mWeightHighEt.getText().toString())
                    || ".".equals(mWeightHighEt.getText().toString()) ? "1000" :
                    mWeightHighEt.getText().toString();
            mSelectedData.add("[" + (Float.valueOf(low) < Float.valueOf(high) ? low : high) + "-" +
                    (Float.valueOf(low) < Float.valueOf(high) ? high : low) + "]");
        }

        mHintLabel.setVisibility(CollectionUtil.isEmpty(mSelectedData) ? GONE : VISIBLE);
    }

    private List<String> getClickedSelectedData() {
        // Keeps the selected keys found in the source data, which drops any custom range, then
        // applies the grid's current flags: shown items that are selected are added and shown
        // items that are not are removed. Keys that are not shown while the grid holds the
        // collapsed list keep their earlier state.
        List<String> selectedData = new ArrayList<>();
        List<FilterItemData> sourceData = getSourceData();
        List<GridFilterAdapter.Item> data = mAdapter.getCurrentData();
        for (String str : mSelectedData) {
            for (FilterItemData itemData : sourceData) {
                if (itemData.key.equals(str)) {
                    selectedData.add(str);
                }
            }
        }

        for (GridFilterAdapter.Item newItem : data) {
            if (newItem.selected && !selectedData.contains(newItem.key)) {
                selectedData.add(newItem.key);
            }

            if (!newItem.selected && selectedData.contains(newItem.key)) {
                selectedData.remove(newItem.key);
            }
        }
        return selectedData;
    }

    private List<GridFilterAdapter.Item> getAdapterList() {
        if (mBuilder == null) {
            return new ArrayList<>();
        }

        // Expanded uses the full source list and collapsed uses the closed list; an item is marked
        // selected when its key is in mSelectedData.
        List<FilterItemData> datas = mBuilder.expanded ? mBuilder.sourceData : mBuilder.closedData;
        if (CollectionUtil.isEmpty(datas)) {
            return new ArrayList<>();
        }

        List<GridFilterAdapter.Item> items = new ArrayList<>();
        for (FilterItemData data : datas) {
            items.add(new GridFilterAdapter.Item(mSelectedData.contains(data.key), data.key, data.value));
        }
        return items;
    }
}
