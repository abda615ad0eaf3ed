/*
 * Shows a grid of filter options whose selected and greyed states are kept on the ShortFilterModel
 * items held by ShortFilterAdapter, not in the GridView's own checked state. setData loads the
 * list, marks the default item, finds the "-1" no-limit item and then installs the click listener.
 * Each accepted tap updates the models, redraws the grid and calls the ITruckLengthExt back to
 * reset and refresh exclusions. Callers grey options with notifyExclusive, restore saved state
 * with reset, and save state with getResult, which copies the current flags into the "original"
 * flags that reset and setDynamicData rely on.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterExclusiveModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.util.logger.LogUtils;

import java.util.ArrayList;
import java.util.List;

/** 动态展示筛选选项
 *
 */
public class DynamicFilterView extends FrameLayout {

    private GridView mTruckChoice;
    private ShortFilterAdapter mCargoTagAdapter;
    private String mGroupId;
    private List<ShortFilterModel> mList;
    private boolean isMultiple;
    private ITruckLengthExt mTruckLengthExt;
    /**
     * Stays -1 only until setData runs; after that it is the index of the item whose filter id is
     * "-1", or 0 when there is none.
     */
    private int mNoLimitIndex = -1;  // “不限”选项的位置
    /**
     * Parsed in setData. It picks the initially selected item, and selectGreyStatus falls back to
     * it when greying leaves nothing selected.
     */
    private int mDefaultIndex;

    public DynamicFilterView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public DynamicFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public DynamicFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public DynamicFilterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflates the grid layout into this view and attaches a new adapter, so the adapter exists
     * before any setData or getItem call.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(context, R.layout.layout_dynamic_filter_grid, this);

        mTruckChoice = findViewById(R.id.grid_truck_length);
        mCargoTagAdapter = new ShortFilterAdapter(context);
        mTruckChoice.setAdapter(mCargoTagAdapter);
    }

    /**
     * Each item is selected, and marked originally selected, only when its index equals the parsed
     * default. For example, defaultIndex "2" with four items selects only item 2. A null or empty
     * list leaves the adapter unloaded.
     */
    public void setData(String groupId, boolean isMultiple, String defaultIndex, List<ShortFilterModel> list, ITruckLengthExt truckLengthExt) {
        this.mTruckLengthExt = truckLengthExt;
        this.isMultiple = isMultiple;
        this.mGroupId = groupId;
        this.mList = list;
        if (isMultiple) {
            mTruckChoice.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        } else {
            mTruckChoice.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        }
        mDefaultIndex = Numbers.parseIntegerSafely(defaultIndex);
        mNoLimitIndex = -1;

        if (CollectionUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                ShortFilterModel model = list.get(i);
                model.setSelect(mDefaultIndex == i);
                model.setOriginalSelected(mDefaultIndex == i);
                if ("-1".equals(model.getFilterId())) {
                    mNoLimitIndex = i;
                }
            }
            mCargoTagAdapter.loadData(list);
        }

        // With no "-1" item, the first item acts as the no-limit option.
        if (-1 == mNoLimitIndex) {
            mNoLimitIndex = 0;
        }
        // 添加点击事件
        initEvent(truckLengthExt);
    }


    /**
     * Replaces any earlier listener on the grid. Taps on greyed items are ignored. Every other tap
     * ends by redrawing the grid, calling reset and then notifyRefreshExclusive on the callback,
     * and returning focus to the grid.
     */
    public void initEvent(final ITruckLengthExt truckLengthExt) {

        mTruckChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (mCargoTagAdapter.getItem(position).isGrey()) {
                    return;
                }

                if (isMultiple) {
                    // Tapping the no-limit item in multiple mode makes it the only selected item.
                    if (position == mNoLimitIndex) {  // 当选中不限的时候，先清空别的选项
                        if (getSelectCount() > 0) {
                            clearChoose();
                        }
                        mCargoTagAdapter.getItem(position).setSelect(true);
                    } else {
                        if (mNoLimitIndex >= 0) {
                            mCargoTagAdapter.getItem(mNoLimitIndex).setSelect(false);
                        }
                        // The last selected item cannot be turned off. If only item 3 is selected
                        // and item 3 is tapped, the count is 1 and the item is selected, so a
                        // toast is shown and nothing changes. The no-limit item is cleared first,
                        // so a tap while only no-limit is selected sees a count of 0 and selects
                        // the tapped item.
                        if (getSelectCount() == 1 && mCargoTagAdapter.getItem(position).isSelect()) {
                            ToastUtil.showToast(getContext(), "至少选择一个");
                        } else {
                            mCargoTagAdapter.getItem(position).setSelect(!mCargoTagAdapter.getItem(position).isSelect());
                        }
                    }
                } else {
                    // 单选模式下，清默认状态和别的选项状态
                    clearChoose();
                    // In single mode every item is cleared first, so at most the tapped item ends
                    // up selected.
                    if (position >= 0 && position < mCargoTagAdapter.getCount()) {
                        mCargoTagAdapter.getItem(position).setSelect(true);
                    }
                }
                mCargoTagAdapter.notifyDataSetChanged();

                truckLengthExt.reset();
                truckLengthExt.notifyRefreshExclusive();

                mTruckChoice.requestFocus();
            }
        });

    }

    /**
     * Lifts grey from every item without redrawing. notifyExclusive redraws afterwards.
     */
    private void cancelItemGrey() {
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            if (null != mCargoTagAdapter.getItem(i)) {
                mCargoTagAdapter.getItem(i).setGrey(false);
            }
        }
    }

    /**
     * 清除所有选中项
     */
    public void clearChoose() {
        // Changes only the models; callers must call notifyDataSetChanged to show the result.
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            selectItem(i, false);
        }
    }

    private void clearGrey() {
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            clearItemGrey(i);
        }
    }

    /**
     * 恢复成原始的选中和置灰状态
     */
    public void reset() {
        // Returns each item to the selected and greyed state last saved by setData, setDynamicData
        // or getResult.
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            selectItem(i, mCargoTagAdapter.getItem(i).isOriginalSelected());
            selectItemGrey(i, mCargoTagAdapter.getItem(i).isOriginalGrey());
        }
        mCargoTagAdapter.notifyDataSetChanged();
    }

    /**
     * A null or empty list lifts every grey. Otherwise only entries whose categoryId equals this
     * view's group id grey their filter id. A non-empty list with no match leaves the current
     * greys as they are and skips the redraw.
     */
    public void notifyExclusive(final List<ShortFilterExclusiveModel> exclusiveModelList) {
        boolean isNotify = false;
        if (CollectionUtil.isEmpty(exclusiveModelList)) {
            cancelItemGrey();
            isNotify = true;
        } else {
            for (ShortFilterExclusiveModel exclusiveModel : exclusiveModelList) {
                if (null != mGroupId && mGroupId.equals(exclusiveModel.categoryId)) {
                    selectGreyStatus(exclusiveModel.filterId);
                    isNotify = true;
                }
            }
        }
        if (isNotify) {
            mCargoTagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Because mNoLimitIndex is never -1 after setData, this always leaves only the no-limit item
     * selected and nothing greyed.
     */
    public void clearSelected() {
        clearChoose();
        clearGrey();
        if (-1 != mNoLimitIndex) {
            selectItem(mNoLimitIndex, true);
        }
        mCargoTagAdapter.notifyDataSetChanged();
    }

    /**
     * 设置选中的index
     */
    public void selectItem(int index, boolean isSelect) {
        if (null != mCargoTagAdapter && null != mCargoTagAdapter.getItem(index)) {
            mCargoTagAdapter.getItem(index).setSelect(isSelect);
        }
    }

    public void notifyData() {
        mCargoTagAdapter.notifyDataSetChanged();
    }

    /**
     * 返回当前长度对应的资源index
     */
    public int indexOfTruckLength(float length) {
        // Compares each parsed filter id with the length by exact float equality and returns the
        // first match or -1. Ids that cannot be parsed count as 0, so a length of 0 can match
        // them.
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            if (parseFloatSafely(mCargoTagAdapter.getItem(i).getFilterId(), 0f) == length) {
                return i;
            }
        }
        return -1;
    }

    /**
     * At most one user-entered length item is kept. The loop finds the last item flagged as added,
     * which is then replaced; otherwise a new item is appended. For example, 6.0 gives id "6.0"
     * and a name built by clearInvalidZero plus the meter string.
     */
    public void addEditTextLength(final Float length, final boolean isOriginalSelect) {
        // 如果已经存在添加长度，修改
        int index = -1;
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            if (mCargoTagAdapter.getItem(i).isAdd()) {
                index = i;
            }
        }
        ShortFilterModel item = new ShortFilterModel();
        item.setFilterName(TruckLengthAndTypeUtils.clearInvalidZero(length) + getContext().getString(R.string.meter));
        item.setFilterId(String.valueOf(length));
        item.setOriginalSelected(isOriginalSelect);
        item.setAdd(true);

        if (index == -1) {  // 没有添加项，直接新增
            // The old count is the position the appended item will take.
            index = mCargoTagAdapter.getCount();
            addData(item);
        } else {
            setData(index, item);
        }
        selectItem(index, true);
    }

    /**
     * Needs mList from setData to be non-null and allow add. The whole list is reloaded into the
     * adapter.
     */
    private void addData(final ShortFilterModel model) {
        mList.add(model);
        mCargoTagAdapter.loadData(mList);
        mCargoTagAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the item at index in mList and reloads the adapter, so the new model drops the old
     * item's selected and greyed flags.
     */
    private void setData(final int index, final ShortFilterModel model) {
        mList.set(index, model);
        mCargoTagAdapter.loadData(mList);
        mCargoTagAdapter.notifyDataSetChanged();
    }

    /**
     * float的支持安全的parse，如果解析失败，返回默认值<br>
     *
     * @param floatString        要解析的字符串
     * @param defaultFloat       解析失败，返回默认值
     */
    public static float parseFloatSafely(String floatString, float defaultFloat) {
        // Null and empty strings return the default without attempting a parse.
        if (TextUtils.isEmpty(floatString)) {
            return defaultFloat;
        }
        float truckLengthFloat;
        // Float.valueOf accepts forms such as "4.2" or "1e3"; any other text throws, which is
        // logged and turned into the default.
        try {
            truckLengthFloat = Float.valueOf(floatString);
        } catch (NumberFormatException e) {
            LogUtils.e("can't parse " + floatString + " to a number.");
            return defaultFloat;
        }
        return truckLengthFloat;
    }

    private void clearItemGrey(int index) {
        if (null != mCargoTagAdapter && null != mCargoTagAdapter.getItem(index)) {
            mCargoTagAdapter.getItem(index).setGrey(false);
        }
    }

    private void selectItemGrey(int index, boolean isGrey) {
        if (null != mCargoTagAdapter && null != mCargoTagAdapter.getItem(index)) {
            mCargoTagAdapter.getItem(index).setGrey(isGrey);
        }
    }

    /**
     * Greys and deselects every item whose id matches. If nothing is left selected, the default
     * item is reselected. If the default item is the one just greyed, its neighbour is chosen
     * instead: the previous item, or the next when the default is at index 0. For example, default
     * 3 greyed selects 2, and default 0 greyed selects 1.
     */
    private void selectGreyStatus(String selectId) {
        if (null != mCargoTagAdapter && mCargoTagAdapter.getCount() > 0) {
            for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
                if (null != mCargoTagAdapter.getItem(i) && selectId.equals(mCargoTagAdapter.getItem(i).getFilterId())) {
                    mCargoTagAdapter.getItem(i).setGrey(true);
                    mCargoTagAdapter.getItem(i).setSelect(false);
                    if (getSelectCount() == 0) { // 没有选中项时选中默认选项
                        if (mDefaultIndex != i) {
                            if (mDefaultIndex >= 0 && mDefaultIndex < mCargoTagAdapter.getCount()) {
                                mCargoTagAdapter.getItem(mDefaultIndex).setSelect(true);
                            }
                        } else if (mDefaultIndex - 1 < 0) {
                            // 选择默认项的下一个
                            if (mDefaultIndex + 1 < mCargoTagAdapter.getCount()) {
                                mCargoTagAdapter.getItem(mDefaultIndex + 1).setSelect(true);
                            }
                        } else {
                            // 选择默认项的上一个
                            mCargoTagAdapter.getItem(mDefaultIndex - 1).setSelect(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * 动态更新数据关键字组名
     */
    public void setDynamicData(ShortFilterResultInfo result) {

        // String.valueOf turns a null group id into "null", so results for other groups are
        // ignored.
        if (null == result || !String.valueOf(mGroupId).equals(result.groupId)) {
            return;
        }

        // Current and original selections are wiped so that the result fully replaces the saved
        // state.
        clearChoose();
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            mCargoTagAdapter.getItem(i).setOriginalSelected(false);
        }

        if (TextUtils.isEmpty(result.groupStringList)) {
            if (-1 != mNoLimitIndex) {  // 当关键字为空的时候修改为不限
                mCargoTagAdapter.getItem(mNoLimitIndex).setOriginalSelected(true);
                selectItem(mNoLimitIndex, true);
            }
            return;
        }

        // For example, "12,15" selects the items with ids "12" and "15" and marks them originally
        // selected. Ids with no matching item are skipped.
        String[] groupStringIds = result.groupStringList.split(",");


        boolean isHave = false;
        for (String id : groupStringIds) {
            int pos = getSelectPosition(id);
            if (pos >= 0) {
                mCargoTagAdapter.getItem(pos).setOriginalSelected(true);
                selectItem(pos, true);
                isHave = true;
            }
        }

        // This branch and the empty-list branch above both fall back to the no-limit item, so the
        // view never ends up with nothing selected.
        if (!isHave) {  // 没有任何选择的关键字则选中不限
            if (-1 != mNoLimitIndex) {
                mCargoTagAdapter.getItem(mNoLimitIndex).setOriginalSelected(true);
                selectItem(mNoLimitIndex, true);
            }
        }

        mCargoTagAdapter.notifyDataSetChanged();
    }

    public int getNoLimitIndex() {
        return mNoLimitIndex;
    }

    /**
     * Returns the first index whose filter id equals selectId, or -1 for an empty id or no match.
     */
    private int getSelectPosition(String selectId) {
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            ShortFilterModel mode = mCargoTagAdapter.getItem(i);
            if (null != mode && !TextUtils.isEmpty(selectId) && selectId.equals(mode.getFilterId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the default index parsed in setData.
     */
    private int getNoLimitItemIndex() {
        return mDefaultIndex;
    }

    /**
     * 获取勾选项
     */
    public ShortFilterResultInfo getResult() {

        // Saves the current selected and greyed flags as the original ones first, so a later reset
        // returns to exactly this state.
        ShortFilterResultInfo result = new ShortFilterResultInfo();
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            mCargoTagAdapter.getItem(i).setOriginalSelected(mCargoTagAdapter.getItem(i).isSelect());
            mCargoTagAdapter.getItem(i).setOriginalGrey(mCargoTagAdapter.getItem(i).isGrey());
        }
        StringBuilder selectFilterName = new StringBuilder();
        StringBuilder selectFilterId = new StringBuilder();
        // Joins the names and ids of the selected items in list order, comma-separated. For
        // example, selected ids "12" and "15" give groupStringList "12,15"; with nothing selected
        // both strings are empty.
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            ShortFilterModel item = mCargoTagAdapter.getItem(i);
            if (item.isOriginalSelected()) {
                if (!TextUtils.isEmpty(selectFilterName)) {
                    selectFilterName.append(",");
                }
                if (!TextUtils.isEmpty(selectFilterId)) {
                    selectFilterId.append(",");
                }
                selectFilterName.append(item.getFilterName());
                selectFilterId.append(item.getFilterId());
            }
        }
        result.groupStringList = String.valueOf(selectFilterId);
        result.groupStringName = String.valueOf(selectFilterName);

        return result;
    }

    /**
     * Counts selected models across the adapter, whether or not they are greyed.
     */
    public int getSelectCount() {
        int count = 0;
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            if (mCargoTagAdapter.getItem(i).isSelect()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Concatenates the exclusion lists of all selected items in list order without removing
     * duplicates. Returns an empty list when no selected item has exclusions.
     */
    public List<ShortFilterExclusiveModel> getNeedExclusive() {
        List<ShortFilterExclusiveModel> exclusiveModels = new ArrayList<>();
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            if (mCargoTagAdapter.getItem(i).isSelect()) {
                if (CollectionUtil.isNotEmpty(mCargoTagAdapter.getItem(i).getExclusive())) {
                    exclusiveModels.addAll(mCargoTagAdapter.getItem(i).getExclusive());
                }
            }
        }
        return exclusiveModels;
    }

}
