package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.biz.cargo.impl.common.selector.selector.NewSelectAdapter;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeApi;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ExpandGridView;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import java.util.ArrayList;
import java.util.List;

/**
 * Filter panel for truck lengths, truck types and cargo attributes. Each grid keeps an optional
 * no-limit item (type 2), and the length grid may hold one typed custom entry (type 1).
 */
@SuppressWarnings({"FieldCanBeLocal"})
public class TruckLengthAndTypePicker extends ListenedDrawRelativeLayout {

    // Positions below this in the weight grid are never saved as custom items.
    private static final int CARGO_WEIGHT_CUSTOM_START_POSITION = 4;

    protected EditText mTruckLengthEt;

    protected GridView mTypeGridView;
    protected GridView mCargoTypeGridView;
    protected GridView mCargoTagGridView;
    protected GridView mLoadingTimeGridView;
    protected GridView mCargoVolumeGridView;
    protected GridView mCargoWeightGridView;

    protected EditText mCargoWeightLowEt;

    protected EditText mCargoWeightHighEt;

    protected EditText mCargoVolumeLowEt;

    protected EditText mCargoVolumeHighEt;

    protected GridView mLengthGridView;

    protected TextAdapter<TruckLengthOpt> mLengthAdapter;
    protected TextAdapter<Integer> mTypeAdapter;
    protected TextAdapter<Integer> mCargoTagAdapter;
    protected TextAdapter<Integer> mCargoTypeAdapter;

    protected TextAdapter<String> mCargoWeightAdapter;
    protected TextAdapter<String> mCargoVolumeAdapter;

    protected List<FilterAttrBean<String>> mCargoWeightTemp;  //保存货物自定义属性

    protected List<FilterAttrBean<String>> mCargoVolumeTemp;  //保存货物自定义属性

    protected ExpandGridView lclGrid;
    protected NewSelectAdapter<Integer> mUseStyleSelectAdapter;
    protected ExpandGridView mCargoPropertyGrid;
    protected NewSelectAdapter<String> mCargoPropertyAdapter;

    private List<AttributeBean<Integer, String>> cargoTagSourceData;

    private ScrollView mScrollView;

    private AttributeApi<Integer, String> mTruckTypeApi;
    private AttributeApi<Integer, String> mTruckTypeRetractApi;
    private AttributeApi<Integer, String> mRequiredTruckTypeApi;
    // 车长最多可选数量
    protected int maxTruckLengthCount;
    private boolean isTruckTypeRequired;
    protected List<String> truckTypeExcludeList;

    protected TextAdapter<Integer> mLoadingTimeAdapter;

    protected void saveCargoWeightTemp() {
        // The list is created lazily and cleared on every call. It always holds only the checks
        // from the latest save.
        if (mCargoWeightTemp == null) {
            mCargoWeightTemp = new ArrayList<>();
        }
        mCargoWeightTemp.clear();
        // Only positions from CARGO_WEIGHT_CUSTOM_START_POSITION onward are saved. Checked items
        // before that position are not kept here.
        for (int i = CARGO_WEIGHT_CUSTOM_START_POSITION; i < mCargoWeightAdapter.getCount(); i++) {
            if (mCargoWeightGridView.isItemChecked(i)
                    && mCargoWeightAdapter.getItem(i) != null) {
                FilterAttrBean<String> attr = mCargoWeightAdapter.getItem(i);
                mCargoWeightTemp.add(attr);
            }
        }
    }

    protected void saveCargoVolumeTemp() {
        if (mCargoVolumeTemp == null) {
            mCargoVolumeTemp = new ArrayList<>();
        }
        mCargoVolumeTemp.clear();
        // This uses the same start position as the weight list, so volume items below 4 are not
        // saved either.
        for (int i = 4; i < mCargoVolumeAdapter.getCount(); i++) {
            if (mCargoVolumeGridView.isItemChecked(i)
                    && mCargoVolumeAdapter.getItem(i) != null) {
                FilterAttrBean<String> attr = mCargoVolumeAdapter.getItem(i);
                mCargoVolumeTemp.add(attr);
            }
        }
    }

    // practicalOperation selects the full type list (required or normal, depending on
    // isTruckTypeRequired). Without it, the retract list is used. An empty or null source gives an
    // empty list.
    public List<FilterAttrBean<Integer>> getTruckTypeData(boolean practicalOperation) {
        List<AttributeBean<Integer, String>> dataSource;
        if (practicalOperation) {
            if (isTruckTypeRequired) {
                dataSource = mRequiredTruckTypeApi.attributeBeans();
            } else {
                dataSource = mTruckTypeApi.attributeBeans();
            }
        } else {
            dataSource = mTruckTypeRetractApi.attributeBeans();
        }

        List<FilterAttrBean<Integer>> integerAttrBeans = new ArrayList<>();
        if (CollectionUtil.isEmpty(dataSource)) {
            return integerAttrBeans;
        }
        for (int i = 0; i < dataSource.size(); i++) {
            AttributeBean<Integer, String> item = dataSource.get(i);
            FilterAttrBean<Integer> attrBean = new FilterAttrBean<>();
            attrBean.setAttr(item.key);
            attrBean.setDisplayText(item.val);
            // Key -1 marks the item as type 2, the same type the no-limit items get in the other
            // lists.
            if (-1 == item.key) {
                attrBean.setType(2);
            }
            // Exclusion is matched on the display text, not on the key.
            if (!truckTypeExcludeList.contains(item.val)) {
                integerAttrBeans.add(attrBean);
            }
        }
        return integerAttrBeans;
    }

    // This counts only the required or normal source, never the retract one. Entries whose text is
    // in truckTypeExcludeList are subtracted. For example, 10 types with 2 excluded gives 8.
    protected int getRealTruckTypeCount() {
        List<AttributeBean<Integer, String>> dataSource;
        if (isTruckTypeRequired) {
            dataSource = mRequiredTruckTypeApi.attributeBeans();
        } else {
            dataSource = mTruckTypeApi.attributeBeans();
        }
        int realTruckTypeCount = 0;
        for (AttributeBean<Integer, String> bean : dataSource) {
            if (truckTypeExcludeList.contains(bean.val)) {
                realTruckTypeCount++;
            }
        }
        return dataSource.size() - realTruckTypeCount;
    }

    private List<FilterAttrBean<Integer>> getCargoTagData() {
        // cargoTagSourceData is used when it has items. Otherwise a new list is built from
        // tradeTypeApi.
        List<AttributeBean<Integer, String>> dataSource = CollectionUtil.isNotEmpty(cargoTagSourceData)
                ? cargoTagSourceData
                : new ArrayList<>(PluginCargoConfiguration.tradeTypeApi().attributeBeans());
        List<FilterAttrBean<Integer>> integerAttrBeans = new ArrayList<>();
        for (int i = 0; i < dataSource.size(); i++) {
            AttributeBean<Integer, String> item = dataSource.get(i);
            FilterAttrBean<Integer> attrBean = new FilterAttrBean<>();
            attrBean.setAttr(item.key);
            attrBean.setDisplayText(item.val);
            if (((Integer) PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key).intValue() == item.key.intValue()) {
                attrBean.setType(2);
            }
            // The previous check state is read from the grid at the index matched by key. This
            // must happen before the adapter is reloaded, or the indexes would refer to the new
            // data.
            int index = indexOfCargoTag(item.key);
            if (index >= 0) {
                attrBean.setOriginalSelected(mCargoTagGridView.isItemChecked(index));
            }
            integerAttrBeans.add(attrBean);
        }
        return integerAttrBeans;
    }

    private List<FilterAttrBean<Integer>> getLoadingTimeData() {
        List<AttributeBean<Integer, String>> dataSource = PluginCargoConfiguration.loadingTimeApi().attributeBeans();
        List<FilterAttrBean<Integer>> integerAttrBeans = new ArrayList<>();
        for (int i = 0; i < dataSource.size(); i++) {
            AttributeBean<Integer, String> item = dataSource.get(i);
            FilterAttrBean<Integer> attrBean = new FilterAttrBean<>();
            attrBean.setAttr(item.key);
            attrBean.setDisplayText(item.val);
            if (PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key.equals(item.key)) {
                attrBean.setType(2);
            }
            // In expanded mode the no-limit item is left out. Otherwise it is kept and marked as
            // type 2.
            if (!isExpand() || !PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key.equals(item.key)) {
                integerAttrBeans.add(attrBean);
            }
        }
        return integerAttrBeans;
    }

    public void setCustomLoadingTimeData(List<FilterAttrBean<Integer>> dataSource) {
        // A null or empty list is ignored and the current loading-time items stay.
        if (CollectionUtil.isEmpty(dataSource)) {
            return;
        }
        mLoadingTimeAdapter.loadData(dataSource);
    }

    // 未展开时最多取前5项
    protected List<FilterAttrBean<String>> getCargoWeightData(boolean isExpandTip) {
        List<AttributeBean<String, String>> dataSource = PluginCargoConfiguration.cargoWeightApi().attributeBeans();
        // The cap of 5 is applied to the source before null items and the no-limit item are
        // dropped, so fewer than 5 can come back. For example, 8 items give 5, and 3 items give 3.
        int size = isExpandTip ? dataSource.size() : Math.min(dataSource.size(), 5);
        List<FilterAttrBean<String>> stringAttrBeans = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            AttributeBean<String, String> item = dataSource.get(i);
            if (item == null) {
                continue;
            }
            FilterAttrBean<String> attrBean = new FilterAttrBean<>();
            attrBean.setAttr(item.key);
            attrBean.setDisplayText(item.val);
            if (PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key.equals(item.key)) {
                attrBean.setType(2);
            }
            // This uses isExpand(), not isExpandTip, so the no-limit item depends on the panel
            // state rather than on the argument.
            if (!isExpand() || !PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key.equals(item.key)) {
                stringAttrBeans.add(attrBean);
            }
        }
        return stringAttrBeans;
    }

    // 未展开时最多取前5项
    protected List<FilterAttrBean<String>> getCargoVolumeData(boolean isExpandTip) {
        List<AttributeBean<String, String>> dataSource = PluginCargoConfiguration.cargoVolumeApi().attributeBeans();
        // This follows the same rule as the weight list: the first 5 are taken before filtering,
        // and all items are used when isExpandTip is set.
        int size = isExpandTip ? dataSource.size() : Math.min(dataSource.size(), 5);
        List<FilterAttrBean<String>> stringAttrBeans = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            AttributeBean<String, String> item = dataSource.get(i);
            if (item == null) {
                continue;
            }
            FilterAttrBean<String> attrBean = new FilterAttrBean<>();
            attrBean.setAttr(item.key);
            attrBean.setDisplayText(item.val);
            if (PluginCargoConfiguration.CARGO_VOLUME_NO_LIMIT.key.equals(item.key)) {
                attrBean.setType(2);
            }
            if (!isExpand() || !PluginCargoConfiguration.CARGO_VOLUME_NO_LIMIT.key.equals(item.key)) {
                stringAttrBeans.add(attrBean);
            }
        }
        return stringAttrBeans;
    }

    private List<FilterAttrBean<Integer>> getCargoTypeData() {
        List<AttributeBean<Integer, String>> dataSource = PluginCargoConfiguration.cargoTypeApiForFindGoods().attributeBeans();
        List<FilterAttrBean<Integer>> integerAttrBeans = new ArrayList<>();
        for (int i = 0; i < dataSource.size(); i++) {
            AttributeBean<Integer, String> item = dataSource.get(i);
            FilterAttrBean<Integer> attrBean = new FilterAttrBean<>();
            attrBean.setAttr(item.key);
            attrBean.setDisplayText(item.val);
            if (PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key.equals(item.key)) {
                attrBean.setType(2);
            }
            if (!isExpand() || !PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key.equals(item.key)) {
                integerAttrBeans.add(attrBean);
            }
        }
        return integerAttrBeans;
    }

    // 保存输入框中的车长
    private void saveEditingTruckLength() {
        String lengthVal = mTruckLengthEt.getText().toString().trim();
        float lengthFloatValue;
        try {
            lengthFloatValue = Float.parseFloat(lengthVal);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            lengthFloatValue = 0;
        }

        // Lengths above 100 are rejected with a toast. The text is left in the box and the
        // keyboard stays open. Text that cannot be parsed becomes 0 and goes on through the
        // lookup.
        if (lengthFloatValue > 100) {
            UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_length_out_of_range, 100));
            return;
        }

        hideKeyboard();
        TruckLengthOptValue opt = new TruckLengthOptValue(lengthFloatValue);
        int index = indexOfTruckLength(opt);

        // A length that matches an existing option checks that option and unchecks no-limit. Any
        // other length becomes the single custom entry, and listeners are notified through
        // addEditingLength.
        if (index >= 0) {
            // 选中
            int noLimitPosition = getNoLimitItemIndex(mLengthAdapter);
            if (noLimitPosition != -1) {
                mLengthGridView.setItemChecked(noLimitPosition, false);
            }
            mLengthGridView.setItemChecked(index, true);
            mLengthAdapter.notifyDataSetChanged();
            mTruckLengthEt.setText("");
            mTruckLengthEt.clearFocus();
        } else {
            // 不存在，添加车长车型点位
            addEditingLength(opt, false);
            mTruckLengthEt.setText("");
            mTruckLengthEt.clearFocus();
        }
    }


    protected void addEditingLength(TruckLengthOptValue attr, boolean originalSelected) {
        addEditingLength(attr, originalSelected, true);
    }

    protected void addEditingLength(TruckLengthOptValue attr, boolean originalSelected, boolean notify) {
        // A value that reduces to "-1" after clearInvalidZero is never added as a custom length,
        // and nothing else changes.
        if ("-1".equals(TruckLengthAndTypeUtils.clearInvalidZero(attr.getValue()))) {
            return;
        }
        // 多选处理
        int noLimitPosition = getNoLimitItemIndex(mLengthAdapter);
        if (noLimitPosition != -1) {
            mLengthGridView.setItemChecked(noLimitPosition, false);
        }

        // The no-limit item is unchecked before counting, so it never counts toward the limit. The
        // method returns only when the checked count already exceeds maxTruckLengthCount. The
        // no-limit item stays unchecked even on that early return.
        int count = mLengthGridView.getCheckedItemCount();
        if (count > maxTruckLengthCount) {
            UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_length_max_alert, maxTruckLengthCount));
            return;
        }
        int editingIndex = -1;
        // 查找已有的自定义车长项
        for (int i = 0; i < mLengthAdapter.getCount(); i++) {
            if (mLengthAdapter.getItem(i).getType() == 1) {
                editingIndex = i;
            }
        }
        FilterAttrBean<TruckLengthOpt> originLast = new FilterAttrBean<>();
        originLast.setAttr(attr);
        originLast.setDisplayText(TruckLengthAndTypeUtils.clearInvalidZero(attr.getValue()) + getContext().getString(R.string.meter));
        originLast.setType(1);
        originLast.setOriginalSelected(originalSelected);

        // The change is made on a copy and then reloaded, so the adapter's list is replaced as a
        // whole rather than edited in place.
        List<FilterAttrBean<TruckLengthOpt>> showData = mLengthAdapter.getDataCopy();
        if (editingIndex == -1) {
            editingIndex = showData.size();
            // 没有自定义字段，添加自定义字段
            showData.add(originLast);
        } else {
            showData.set(editingIndex, originLast);
        }
        mLengthAdapter.loadData(showData);
        // The item is checked after loadData, so editingIndex refers to the reloaded list. When a
        // new entry is appended, that index equals the old size.
        mLengthGridView.setItemChecked(editingIndex, true);
        if (notify) {
            notifyLengthChange(originLast, true, true);
        }
    }


    protected void hideKeyboard() {
        InputMethodManager hideIME = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard using the window token of the length input.
        hideIME.hideSoftInputFromWindow(mTruckLengthEt.getWindowToken(), 0); //强制隐藏键盘
    }

    public void scrollToTop() {
        if (mScrollView != null) {
            mScrollView.scrollTo(0, 0);
        }
    }

    // 清除所有筛选内容
    public void clearSelected() {
        // 点中第一个不限的点，取消勾选其他的
        mLengthGridView.clearChoices();
        for (int i = 0; i < mLengthAdapter.getCount(); i++) {
            mLengthAdapter.getItem(i).setOriginalSelected(false);
        }
        int noLimitPosition = getNoLimitItemIndex(mLengthAdapter);

        if (noLimitPosition != -1) {
            mLengthAdapter.getItem(noLimitPosition).setOriginalSelected(true);
            mLengthGridView.setItemChecked(noLimitPosition, true);
        }
        mLengthAdapter.notifyDataSetChanged();

        mTypeGridView.clearChoices();
        for (int i = 0; i < mTypeAdapter.getCount(); i++) {
            mTypeAdapter.getItem(i).setOriginalSelected(false);
        }
        int noLimitPosition2 = getNoLimitItemIndex(mTypeAdapter);

        if (noLimitPosition2 != -1) {
            mTypeAdapter.getItem(noLimitPosition2).setOriginalSelected(true);
            mTypeGridView.setItemChecked(noLimitPosition2, true);
        }
        mTypeAdapter.notifyDataSetChanged();


        mCargoTagGridView.clearChoices();
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            mCargoTagAdapter.getItem(i).setOriginalSelected(false);
        }
        int noLimitPosition3 = getNoLimitItemIndex(mCargoTagAdapter);
        if (noLimitPosition3 != -1) {
            mCargoTagAdapter.getItem(noLimitPosition3).setOriginalSelected(true);
            mCargoTagGridView.setItemChecked(noLimitPosition3, true);
        }
        mCargoTagAdapter.notifyDataSetChanged();

        mLoadingTimeGridView.clearChoices();
        for (int i = 0; i < mLoadingTimeAdapter.getCount(); i++) {
            mLoadingTimeAdapter.getItem(i).setOriginalSelected(false);
        }
        int noLimitPosition4 = getNoLimitItemIndex(mLoadingTimeAdapter);
        if (noLimitPosition4 != -1) {
            mLoadingTimeAdapter.getItem(noLimitPosition4).setOriginalSelected(true);
            mLoadingTimeGridView.setItemChecked(noLimitPosition4, true);
        }
        mLoadingTimeAdapter.notifyDataSetChanged();

        mCargoTypeGridView.clearChoices();
        for (int i = 0; i < mCargoTypeAdapter.getCount(); i++) {
            mCargoTypeAdapter.getItem(i).setOriginalSelected(false);
        }
        int noLimitPosition5 = getNoLimitItemIndex(mCargoTypeAdapter);
        if (noLimitPosition5 != -1) {
            mCargoTypeAdapter.getItem(noLimitPosition5).setOriginalSelected(true);
            mCargoTypeGridView.setItemChecked(noLimitPosition5, true);
        }
        mCargoTypeAdapter.notifyDataSetChanged();

        // Range inputs are emptied together with the weight grid, so no typed range remains after
        // a clear.
        mCargoWeightLowEt.setText("");
        mCargoWeightHighEt.setText("");
        mCargoWeightGridView.clearChoices();
        for (int i = 0; i < mCargoWeightAdapter.getCount(); i++) {
            mCargoWeightAdapter.getItem(i).setOriginalSelected(false);
        }
        int noLimitPosition6 = getNoLimitItemIndex(mCargoWeightAdapter);
        if (noLimitPosition6 != -1) {
            mCargoWeightAdapter.getItem(noLimitPosition6).setOriginalSelected(true);
            mCargoWeightGridView.setItemChecked(noLimitPosition6, true);
        }
        mCargoWeightAdapter.notifyDataSetChanged();


        mCargoVolumeLowEt.setText("");
        mCargoVolumeHighEt.setText("");
        mCargoVolumeGridView.clearChoices();
        for (int i = 0; i < mCargoVolumeAdapter.getCount(); i++) {
            mCargoVolumeAdapter.getItem(i).setOriginalSelected(false);
        }
        int noLimitPosition7 = getNoLimitItemIndex(mCargoVolumeAdapter);
        if (noLimitPosition7 != -1) {
            mCargoVolumeAdapter.getItem(noLimitPosition7).setOriginalSelected(true);
            mCargoVolumeGridView.setItemChecked(noLimitPosition7, true);
        }
        mCargoVolumeAdapter.notifyDataSetChanged();

        //清除使用方式状态
        if (isExpand()) {
            lclGrid.clearChoices();
            mUseStyleSelectAdapter.notifyDataSetChanged();
        } else {
            mUseStyleSelectAdapter.select(0);
        }
        //清除货物属性状态
        mCargoPropertyAdapter.clear();
        mCargoPropertyGrid.clearChoices();
        mCargoPropertyAdapter.notifyDataSetChanged();
    }

}
