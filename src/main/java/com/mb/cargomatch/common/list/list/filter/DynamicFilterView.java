/*
 * Shows one filter group as a grid of selectable chips, in single-choice or multiple-choice mode,
 * and keeps each item's live select and grey flags alongside an "original" copy. setData loads the
 * items, marks the default index, and locates the no-limit entry whose filter id is "-1". Clicks
 * change the live flags, then call back into the ITruckLengthExt so that exclusion greying can be
 * recomputed through notifyExclusive. getResult commits the live flags into the original ones and
 * returns the selected ids and names joined by commas; reset restores the live flags from that
 * commit, and setDynamicData rebuilds both from a saved result. setData must run before the other
 * methods, because they rely on the list, group id and indexes it stores.
 */
package com.mb.cargomatch.common.list.list.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterExclusiveModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.util.logger.LogUtils;

import java.util.ArrayList;
import java.util.List;
import com.lorvonix.biz.cargomatch.common.list.list.filter.ShortFilterAdapter;
import com.lorvonix.biz.cargomatch.common.list.list.filter.ITruckLengthExt;

public class DynamicFilterView extends FrameLayout {
    private GridView mTruckChoice;
    private ShortFilterAdapter mCargoTagAdapter;
    private List<ShortFilterModel> mList;
    /**
     * Parsed from the defaultIndex string; this item starts selected, and selectGreyStatus falls
     * back to it when greying leaves nothing selected.
     */
    private int mDefaultIndex;
    // 是否多选
    private boolean isMultiple;
    private ITruckLengthExt mTruckLengthExt;
    private String mGroupId;
    /**
     * Position of the item with filter id "-1". setData falls back to 0 when no such item exists,
     * so the value is -1 only before setData has run.
     */
    private int mNoLimitIndex = -1;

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
     * Every constructor routes through here so the grid and its adapter exist before setData; the
     * attribute and style arguments are not read.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        View.inflate(context, R.layout.layout_dynamic_filter_grid, this);
        mTruckChoice = (GridView) findViewById(R.id.grid_truck_length);
        mCargoTagAdapter = new ShortFilterAdapter(context);
        mTruckChoice.setAdapter(mCargoTagAdapter);
    }

    public void setData(String groupId, boolean isMultiple, String defaultIndex, List<ShortFilterModel> list, ITruckLengthExt truckLengthExt) {
        mTruckLengthExt = truckLengthExt;
        this.isMultiple = isMultiple;
        mGroupId = groupId;
        mList = list;
        if (isMultiple) {
            mTruckChoice.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        } else {
            mTruckChoice.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        }
        // A default that names no position (for example "5" with three items) leaves every item
        // unselected, because no i equals it.
        mDefaultIndex = Numbers.parseIntegerSafely(defaultIndex);
        mNoLimitIndex = -1;
        if (CollectionUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                ShortFilterModel item = list.get(i);
                // Setting the original flag as well makes reset() return to this default until
                // getResult or setDynamicData commits a new state.
                item.setSelect(mDefaultIndex == i);
                item.setOriginalSelected(mDefaultIndex == i);
                // If several items carry id "-1", the last one becomes the no-limit item.
                if ("-1".equals(item.getFilterId())) {
                    mNoLimitIndex = i;
                }
            }
            mCargoTagAdapter.loadData(list);
        }
        // Without a "-1" item, position 0 takes the no-limit role in click handling and in
        // clearSelected.
        if (mNoLimitIndex == -1) {
            mNoLimitIndex = 0;
        }
        // Each call replaces the previous click listener, so clicks always report to the latest
        // callback.
        initEvent(truckLengthExt);
    }

    // 设置条目点击事件
    public void initEvent(ITruckLengthExt truckLengthExt) {
        mTruckChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A greyed item ignores clicks entirely, and the callback is not fired.
                if (mCargoTagAdapter.getItem(position).isGrey()) {
                    return;
                }
                if (isMultiple) {
                    // In multiple mode, tapping no-limit clears every other choice and leaves only
                    // no-limit selected.
                    if (position == mNoLimitIndex) {
                        if (getSelectCount() > 0) {
                            clearChoose();
                        }
                        mCargoTagAdapter.getItem(position).setSelect(true);
                    } else {
                        // Picking a concrete item first drops no-limit. If no-limit was the only
                        // selection, the count becomes 0 and the tapped item is then selected.
                        if (mNoLimitIndex >= 0) {
                            mCargoTagAdapter.getItem(mNoLimitIndex).setSelect(false);
                        }
                        // Blocks deselecting the last chosen item: with only item 2 selected,
                        // tapping 2 shows the toast and item 2 stays selected.
                        if (getSelectCount() == 1 && mCargoTagAdapter.getItem(position).isSelect()) {
                            ToastUtil.showToast(getContext(), "至少选择一个");
                        } else {
                            mCargoTagAdapter.getItem(position).setSelect(!mCargoTagAdapter.getItem(position).isSelect());
                        }
                    }
                } else {
                    // Single mode clears every item and then selects the tapped one, so tapping
                    // the current choice keeps it selected.
                    clearChoose();
                    if (position >= 0 && position < mCargoTagAdapter.getCount()) {
                        mCargoTagAdapter.getItem(position).setSelect(true);
                    }
                }
                mCargoTagAdapter.notifyDataSetChanged();
                // After each accepted click the owner is told to reset and then to refresh the
                // exclusive greying, in that order.
                truckLengthExt.reset();
                truckLengthExt.notifyRefreshExclusive(); // 通知刷新互斥置灰状态
                mTruckChoice.requestFocus();
            }
        });
    }

    /**
     * Clears grey on every item without notifying the adapter; notifyExclusive performs the
     * notify.
     */
    private void cancelItemGrey() {
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            if (mCargoTagAdapter.getItem(i) != null) {
                mCargoTagAdapter.getItem(i).setGrey(false);
            }
        }
    }

    /**
     * Changes only the flags; callers notify the adapter afterwards.
     */
    public void clearChoose() {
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
     * Restores the live select and grey flags from the original flags last written by setData,
     * getResult or setDynamicData.
     */
    public void reset() {
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            selectItem(i, mCargoTagAdapter.getItem(i).isOriginalSelected());
            selectItemGrey(i, mCargoTagAdapter.getItem(i).isOriginalGrey());
        }
        mCargoTagAdapter.notifyDataSetChanged();
    }

    /**
     * 根据互斥列表置灰本组对应项
     */
    public void notifyExclusive(List<ShortFilterExclusiveModel> list) {
        boolean needNotifyChange = false;
        if (CollectionUtil.isEmpty(list)) {
            cancelItemGrey();
            needNotifyChange = true;
        } else {
            for (ShortFilterExclusiveModel item : list) {
                if (null != mGroupId && mGroupId.equals(item.categoryId)) {
                    selectGreyStatus(item.filterId);
                    needNotifyChange = true;
                }
            }
        }
        if (needNotifyChange) {
            mCargoTagAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 清除选中的索引
     */
    public void clearSelected() {
        clearChoose();
        clearGrey();
        if (mNoLimitIndex != -1) {
            selectItem(mNoLimitIndex, true);
        }
        mCargoTagAdapter.notifyDataSetChanged();
    }

    /**
     * Changes the live flag only; the original flag is left for getResult or setDynamicData to
     * set.
     */
    public void selectItem(int position, boolean isSelect) {
        if (mCargoTagAdapter != null && mCargoTagAdapter.getItem(position) != null) {
            mCargoTagAdapter.getItem(position).setSelect(isSelect);
        }
    }

    public void notifyData() {
        mCargoTagAdapter.notifyDataSetChanged();
    }

    /**
     * Compares filter ids parsed as floats using exact equality: 4.2f matches id "4.2". A
     * non-numeric id parses to 0, so a value of 0 can match it.
     */
    public int indexOfTruckLength(float value) {
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            if (parseFloatSafely(mCargoTagAdapter.getItem(i).getFilterId(), 0) == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 增加编辑的车长
     */
    public void addEditTextLength(Float value, boolean select) {
        int addPosition = -1;
        // If several items are flagged as added, the last one is replaced.
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            if (mCargoTagAdapter.getItem(i).isAdd()) {
                addPosition = i;
            }
        }
        ShortFilterModel shortFilterModel = new ShortFilterModel();
        shortFilterModel.setFilterName(TruckLengthAndTypeUtils.clearInvalidZero(value.floatValue()) + getContext().getString(R.string.meter));
        shortFilterModel.setFilterId(String.valueOf(value));
        shortFilterModel.setOriginalSelected(select);
        shortFilterModel.setAdd(true);
        if (addPosition == -1) {
            addPosition = mCargoTagAdapter.getCount();
            addData(shortFilterModel);
        } else {
            setData(addPosition, shortFilterModel);
        }
        selectItem(addPosition, true);
    }

    private void addData(ShortFilterModel model) {
        mList.add(model);
        mCargoTagAdapter.loadData(mList);
        mCargoTagAdapter.notifyDataSetChanged();
    }

    private void setData(int addPosition, ShortFilterModel model) {
        mList.set(addPosition, model);
        mCargoTagAdapter.loadData(mList);
        mCargoTagAdapter.notifyDataSetChanged();
    }

    /**
     * Empty or null text returns the default without parsing; unparsable text is logged and also
     * yields the default.
     */
    public static float parseFloatSafely(String str, float defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Float.valueOf(str);
        } catch (NumberFormatException e) {
            LogUtils.e("can't parse " + str + " to a number.");
            return defaultValue;
        }
    }

    private void clearItemGrey(int position) {
        if (mCargoTagAdapter != null && mCargoTagAdapter.getItem(position) != null) {
            mCargoTagAdapter.getItem(position).setGrey(false);
        }
    }

    private void selectItemGrey(int position, boolean grey) {
        if (mCargoTagAdapter != null && mCargoTagAdapter.getItem(position) != null) {
            mCargoTagAdapter.getItem(position).setGrey(grey);
        }
    }

    /**
     * Greys and deselects each item whose id matches. If nothing remains selected, the default
     * item is reselected; when the default itself was greyed, its left neighbour is chosen, or its
     * right neighbour when it is at position 0. For example, default 0 greyed selects item 1, and
     * default 2 greyed selects item 1.
     */
    private void selectGreyStatus(String filterId) {
        if (mCargoTagAdapter != null && mCargoTagAdapter.getCount() > 0) {
            for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
                if (null != mCargoTagAdapter.getItem(i)) {
                    if (filterId.equals(mCargoTagAdapter.getItem(i).getFilterId())) {
                        mCargoTagAdapter.getItem(i).setGrey(true);

                        mCargoTagAdapter.getItem(i).setSelect(false);
                        // 如果没有任何项是选中状态，则选中默认项；默认项本身被置灰时改选相邻项
                        if (getSelectCount() == 0) {
                            if (mDefaultIndex != i) {
                                if (mDefaultIndex >= 0 && mDefaultIndex < mCargoTagAdapter.getCount()) {
                                    mCargoTagAdapter.getItem(mDefaultIndex).setSelect(true);
                                }
                            } else {
                                if (mDefaultIndex - 1 < 0) {
                                    if (mDefaultIndex + 1 < mCargoTagAdapter.getCount()) {
                                        mCargoTagAdapter.getItem(mDefaultIndex + 1).setSelect(true);
                                    }
                                } else {
                                    mCargoTagAdapter.getItem(mDefaultIndex - 1).setSelect(true);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置初始值
     */
    public void setDynamicData(ShortFilterResultInfo info) {
        if (info == null) {
            return;
        }
        if (!String.valueOf(mGroupId).equals(info.groupId)) {
            return;
        }

        clearChoose();

        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            mCargoTagAdapter.getItem(i).setOriginalSelected(false);
        }
        // An empty saved list means no-limit. This branch returns early and skips the adapter
        // notify at the end of the method.
        if (TextUtils.isEmpty(info.groupStringList)) {
            if (mNoLimitIndex != -1) {
                mCargoTagAdapter.getItem(mNoLimitIndex).setOriginalSelected(true);
                selectItem(mNoLimitIndex, true);
            }
            return;
        }
        boolean setNoLimit = false;
        // Saved ids are comma-separated. Ids with no matching item are skipped, and if none match,
        // no-limit is selected instead.
        for (String str : info.groupStringList.split(",")) {
            int position = getSelectPosition(str);
            if (position >= 0) {
                mCargoTagAdapter.getItem(position).setOriginalSelected(true);
                selectItem(position, true);
                setNoLimit = true;
            }
        }
        if (!setNoLimit) {
            if (mNoLimitIndex != -1) {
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
     * Returns the first item whose filter id equals the given text; empty text never matches and
     * yields -1.
     */
    private int getSelectPosition(String groupStringId) {
        // 对应id找到position
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            ShortFilterModel item = mCargoTagAdapter.getItem(i);
            if (item != null && !TextUtils.isEmpty(groupStringId) && groupStringId.equals(item.getFilterId())) {
                return i;
            }
        }
        return -1;
    }

    private int getNoLimitItemIndex() {
        return mDefaultIndex;
    }

    /**
     * Commits the live state and reports it: the returned lists follow the original flags, which
     * the first loop has just copied from the live ones.
     */
    public ShortFilterResultInfo getResult() {
        ShortFilterResultInfo info = new ShortFilterResultInfo();

        // cache result
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            mCargoTagAdapter.getItem(i).setOriginalSelected(mCargoTagAdapter.getItem(i).isSelect());
            mCargoTagAdapter.getItem(i).setOriginalGrey(mCargoTagAdapter.getItem(i).isGrey());
        }

        // parse result
        StringBuilder name = new StringBuilder();
        StringBuilder value = new StringBuilder();
        // Builds the joined lists in grid order: selected ids "4.2" and "6.8" give groupStringList
        // "4.2,6.8", with names joined the same way.
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            ShortFilterModel item = mCargoTagAdapter.getItem(i);
            if (item.isOriginalSelected()) {
                if (!TextUtils.isEmpty(name)) {
                    name.append(",");
                }
                if (!TextUtils.isEmpty(value)) {
                    value.append(",");
                }
                name.append(item.getFilterName());
                value.append(item.getFilterId());
            }
        }
        info.groupStringList = String.valueOf(value);
        info.groupStringName = String.valueOf(name);
        return info;
    }

    /**
     * Counts live selections across the whole adapter, greyed items included.
     */
    public int getSelectCount() {
        int select = 0;
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            if (mCargoTagAdapter.getItem(i).isSelect()) {
                select++;
            }
        }
        return select;
    }

    /**
     * Collects the exclusion lists of every selected item into one new list, keeping duplicates;
     * items without an exclusion list add nothing.
     */
    public List<ShortFilterExclusiveModel> getNeedExclusive() {
        List<ShortFilterExclusiveModel> list = new ArrayList<>();
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            if (mCargoTagAdapter.getItem(i).isSelect() && CollectionUtil.isNotEmpty(mCargoTagAdapter.getItem(i).getExclusive())) {
                list.addAll(mCargoTagAdapter.getItem(i).getExclusive());
            }
        }
        return list;
    }
}
