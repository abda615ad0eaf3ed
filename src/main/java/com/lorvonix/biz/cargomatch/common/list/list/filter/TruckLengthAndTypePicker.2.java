package com.lorvonix.biz.cargomatch.common.list.list.filter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.biz.cargo.impl.common.metadata.TruckConfiguration;
import com.lorvonix.biz.cargo.impl.common.selector.selector.NewSelectAdapter;
import com.lorvonix.biz.cargo.impl.common.selector.selector.SelectableData;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeApi;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.biz.host.api.cargo.metadata.Filter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Filter panel for truck type, truck length, cargo tags, cargo types, truck use style and cargo
 * property. Each grid keeps two selection records that the setters keep in step: the GridView
 * checked state and the originalSelected flag on each adapter item. When nothing specific matches,
 * a grid falls back to its no-limit item, if it has one.
 */
public class TruckLengthAndTypePicker extends ListenedDrawRelativeLayout {

    //车辆类型
    protected TextAdapter<Integer> mTypeAdapter;
    protected GridView mTypeGridView;
    //货源标签
    protected TextAdapter<Integer> mCargoTagAdapter;
    protected GridView mCargoTagGridView;

    //货物类型
    protected TextAdapter<Integer> mCargoTypeAdapter;
    protected GridView mCargoTypeGridView;
    //车长
    protected TextAdapter<TruckLengthOpt> mLengthAdapter;
    protected GridView mLengthGridView;

    //车辆使用方式
    protected NewSelectAdapter<Integer> mUseStyleSelectAdapter;
    /**
     * Holds the raw value passed to setLcl, even when no use-style attribute matches it.
     */
    protected int originalLcl;

    protected int maxTruckLengthCount;
    //车辆类型多少个
    protected int maxTruckTypeCount;
    //是否选择货物属性
    protected boolean filterCargoProperty;
    private View cargoPropertyContainer;

    protected NewSelectAdapter<String> mCargoPropertyAdapter;

    protected String originalCargoProperty;

    private TextView mTruckTypeTitleTv;

    protected AttributeApi<String, String> getTruckLengthApi() {
        return TruckConfiguration.truckLengthApi(new Filter<String, String>() {
            @Override
            public List<String> ignoreKeys() {
                // Length keys "-3" and "-2" never appear as options.
                return Arrays.asList("-3", "-2");
            }

            @Override
            public String modifyValue(String key, String value) {
                // Key "-1" shows the unspecified label. Every other value gets the meter suffix,
                // so "4.2" is shown as "4.2" followed by the meter string.
                if ("-1".equals(key)) {
                    return getContext().getString(R.string.filter_truck_length_unspecified);
                } else {
                    return value + getContext().getString(R.string.meter);
                }
            }
        });
    }

    protected AttributeApi<Integer, String> getTruckTypeApi() {
        return TruckConfiguration.truckTypeApi(new Filter<Integer, String>() {
            @Override
            public List<Integer> ignoreKeys() {
                // Type key 0 never appears as an option, and key -1 shows the unspecified label.
                return Collections.singletonList(0);
            }

            @Override
            public String modifyValue(Integer key, String value) {
                if (key == -1) {
                    return getContext().getString(R.string.filter_truck_type_unspecified);
                } else {
                    return value;
                }
            }
        });
    }

    public void setMaxTruckLengthCount(int maxTruckLengthCount) {
        this.maxTruckLengthCount = maxTruckLengthCount;
    }

    /**
     * The title text follows the mode: multi-choice mode gets its own title and any other mode
     * gets the single-choice one.
     */
    public void setTruckTypeChoiceMode(int choiceMode) {
        mTypeGridView.setChoiceMode(choiceMode);
        if (choiceMode == AbsListView.CHOICE_MODE_MULTIPLE) {
            mTruckTypeTitleTv.setText(R.string.common_biz_truck_type_title_multi);
        } else {
            mTruckTypeTitleTv.setText(R.string.truck_type_3);
        }
    }

    public void setMaxTruckTypeCount(int maxTruckTypeCount) {
        this.maxTruckTypeCount = maxTruckTypeCount;
    }

    /**
     * Returns the last committed selection from the originalSelected flags without reading the
     * grid. It returns null when the adapter has no data and an empty list when nothing is
     * selected.
     */
    public List<Integer> getTruckType() {
        List<FilterAttrBean<Integer>> list = mTypeAdapter.getDataCopy();
        List<Integer> result = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isOriginalSelected()) {
                    result.add(list.get(i).getAttr());
                }
            }
        } else {
            return null;
        }
        return result;
    }


    /**
     * Copies the grid's checked state into the item flags before reading them, so the result shows
     * what is checked now and also commits it for getTruckType.
     */
    public List<Integer> getSelectTruckType() {
        //更新所以选项是否选中
        for (int i = 0; i < mTypeAdapter.getCount(); i++) {
            mTypeAdapter.getItem(i).setOriginalSelected(mTypeGridView.isItemChecked(i));
        }

        List<FilterAttrBean<Integer>> list = mTypeAdapter.getDataCopy();
        List<Integer> result = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isOriginalSelected()) {
                    result.add(list.get(i).getAttr());
                }
            }
        } else {
            return null;
        }
        return result;
    }

    public List<TruckLengthOpt> getTruckLength() {
        List<FilterAttrBean<TruckLengthOpt>> list = mLengthAdapter.getDataCopy();
        List<TruckLengthOpt> result = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isOriginalSelected()) {
                    result.add(list.get(i).getAttr());
                }
            }
        } else {
            return null;
        }
        return result;
    }

    /**
     * Same commit-then-read order as getSelectTruckType, applied to the length grid.
     */
    public List<TruckLengthOpt> getSelectTruckLength() {
        //更新所以选项是否选中
        for (int i = 0; i < mLengthAdapter.getCount(); i++) {
            mLengthAdapter.getItem(i).setOriginalSelected(mLengthGridView.isItemChecked(i));
        }

        List<FilterAttrBean<TruckLengthOpt>> list = mLengthAdapter.getDataCopy();
        List<TruckLengthOpt> result = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isOriginalSelected()) {
                    result.add(list.get(i).getAttr());
                }
            }
        } else {
            return null;
        }
        return result;
    }


    /**
     * Resets both selection records first, so types from earlier calls never remain. A null or
     * empty list checks only no-limit.
     */
    public void setTruckType(List<Integer> truckTypes) {
        mTypeGridView.clearChoices();
        for (int i = 0; i < mTypeAdapter.getCount(); i++) {
            mTypeAdapter.getItem(i).setOriginalSelected(false);
        }
        int noLimitIndex = getNoLimitItemIndex(mTypeAdapter);
        if (CollectionUtil.isEmpty(truckTypes)) {
            if (noLimitIndex != -1) {
                mTypeAdapter.getItem(noLimitIndex).setOriginalSelected(true);
                mTypeGridView.setItemChecked(noLimitIndex, true);
            }
            return;
        }
        List<Object> contains = new ArrayList<>();
        boolean need = false;
        for (int i = 0; i < truckTypes.size(); i++) {
            // Types with no matching item are skipped.
            int index = indexOfTruckType(truckTypes.get(i));
            if (index != -1) {
                mTypeAdapter.getItem(index).setOriginalSelected(true);
                mTypeGridView.setItemChecked(index, true);
                contains.add(index);
                need = true;
            }
        }
        if (noLimitIndex != -1) {
            if (need) {
                // No-limit is dropped only when it was matched together with other items. If it is
                // the only match, it stays checked.
                if (contains.size() > 1 && contains.contains(noLimitIndex)) {
                    mTypeAdapter.getItem(noLimitIndex).setOriginalSelected(false);
                    mTypeGridView.setItemChecked(noLimitIndex, false);
                }
            } else {
                // No type matched, so the grid falls back to no-limit.
                mTypeAdapter.getItem(noLimitIndex).setOriginalSelected(true);
                mTypeGridView.setItemChecked(noLimitIndex, true);
            }
        }
        mTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Single-value form: a match other than no-limit leaves no-limit unchecked, and no match falls
     * back to no-limit.
     */
    public void setTruckType(int truckType) {
        mTypeGridView.clearChoices();
        for (int i = 0; i < mTypeAdapter.getCount(); i++) {
            mTypeAdapter.getItem(i).setOriginalSelected(false);
        }
        int index = indexOfTruckType(truckType);
        if (index != -1) {
            mTypeAdapter.getItem(index).setOriginalSelected(true);
            mTypeGridView.setItemChecked(index, true);
        }
        int noLimitIndex = getNoLimitItemIndex(mTypeAdapter);
        if (noLimitIndex != -1) {
            if (index != -1) {
                if (index != noLimitIndex) {
                    mTypeAdapter.getItem(noLimitIndex).setOriginalSelected(false);
                    mTypeGridView.setItemChecked(noLimitIndex, false);
                }
            } else {
                mTypeAdapter.getItem(noLimitIndex).setOriginalSelected(true);
                mTypeGridView.setItemChecked(noLimitIndex, true);
            }
        }
        mTypeAdapter.notifyDataSetChanged();
    }

    /**
     * A null or empty list checks no-limit and returns before notifyDataSetChanged is called.
     */
    public void setTruckLength(List<TruckLengthOpt> truckLengthOpts) {
        mLengthGridView.clearChoices();
        for (int i = 0; i < mLengthAdapter.getCount(); i++) {
            mLengthAdapter.getItem(i).setOriginalSelected(false);
        }
        boolean need = false;
        int noLimitIndex = getNoLimitItemIndex(mLengthAdapter);
        if (CollectionUtil.isEmpty(truckLengthOpts)) {
            if (noLimitIndex != -1) {
                mLengthAdapter.getItem(noLimitIndex).setOriginalSelected(true);
                mLengthGridView.setItemChecked(noLimitIndex, true);
            }
            return;
        }
        for (int i = 0; i < truckLengthOpts.size(); i++) {
            int index = indexOfTruckLength(truckLengthOpts.get(i));
            // An unmatched TruckLengthOptValue is added through addEditingLength and counts as a
            // selection, so no-limit is not applied. Other unmatched options are dropped.
            if (index < 0) {
                if (truckLengthOpts.get(i) instanceof TruckLengthOptValue) {
                    addEditingLength((TruckLengthOptValue) truckLengthOpts.get(i), true);
                    need = true;
                }
            } else {
                mLengthAdapter.getItem(index).setOriginalSelected(true);
                mLengthGridView.setItemChecked(index, true);
                need = true;
            }
        }
        // No-limit is checked only when nothing matched and nothing was added.
        if (!need) {
            if (noLimitIndex != -1) {
                mLengthAdapter.getItem(noLimitIndex).setOriginalSelected(true);
                mLengthGridView.setItemChecked(noLimitIndex, true);
            }
        }
        mLengthAdapter.notifyDataSetChanged();
    }

    public void setTruckLength(TruckLengthOpt opt) {
        mLengthGridView.clearChoices();
        for (int i = 0; i < mLengthAdapter.getCount(); i++) {
            mLengthAdapter.getItem(i).setOriginalSelected(false);
        }
        boolean need = false;
        int index = indexOfTruckLength(opt);
        if (index < 0) {
            if (opt instanceof TruckLengthOptValue) {
                addEditingLength((TruckLengthOptValue) opt, true);
                need = true;
            }
        } else {
            mLengthAdapter.getItem(index).setOriginalSelected(true);
            mLengthGridView.setItemChecked(index, true);
            need = true;
        }
        int noLimitIndex = getNoLimitItemIndex(mLengthAdapter);
        if (!need) {
            if (noLimitIndex != -1) {
                mLengthAdapter.getItem(noLimitIndex).setOriginalSelected(true);
                mLengthGridView.setItemChecked(noLimitIndex, true);
            }
        }
        mLengthAdapter.notifyDataSetChanged();
    }

    /**
     * A matching use-style attribute is selected. Otherwise an expanded panel clears the selection
     * and a collapsed one selects the first item.
     */
    public void setLcl(int lcl) {
        originalLcl = lcl;
        AttributeBean attributeBean = PluginCargoConfiguration.truckUseStyleApi().getAttrByKey(originalLcl);
        if (attributeBean != null) {
            mUseStyleSelectAdapter.select(attributeBean);
        } else if (isExpand()) {
            mUseStyleSelectAdapter.clear();
        } else {
            mUseStyleSelectAdapter.select(0);
        }
    }

    /**
     * Returns -1 when nothing is selected. The cast expects the selected attribute key to be an
     * Integer.
     */
    public int getLcl() {
        if (CollectionUtil.isNotEmpty(mUseStyleSelectAdapter.getSelected())) {
            return (Integer) ((SelectableData) mUseStyleSelectAdapter.getSelected().get(0)).getAttributeBean().key;
        }
        return -1;
    }

    public void setFilterCargoProperty(boolean filterCargoProperty) {
        this.filterCargoProperty = filterCargoProperty;
        if (filterCargoProperty) {
            cargoPropertyContainer.setVisibility(VISIBLE);
        } else {
            cargoPropertyContainer.setVisibility(GONE);
        }
    }


    /**
     * The argument is only stored. The adapter either selects index 0 when expanded or clears when
     * collapsed, whatever the value.
     */
    public void setCargoProperty(String cargoProperty) {
        originalCargoProperty = cargoProperty;
        if (isExpand()) {
            mCargoPropertyAdapter.select(0);
        } else {
            mCargoPropertyAdapter.clear();
        }
    }

    /**
     * Returns "-1" when nothing is selected. The cast expects a String key.
     */
    public String getCargoProperty() {
        if (CollectionUtil.isNotEmpty(mCargoPropertyAdapter.getSelected())) {
            return (String) ((SelectableData) mCargoPropertyAdapter.getSelected().get(0)).getAttributeBean().key;
        }
        return "-1";
    }

    /**
     * Same no-limit rules as setTruckType, except a null or empty list also goes through the
     * fallback below. Unlike the truck setters, this method does not call notifyDataSetChanged.
     */
    public void setCargoTags(List<Integer> cargoTags) {
        mCargoTagGridView.clearChoices();
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            mCargoTagAdapter.getItem(i).setOriginalSelected(false);
        }
        List<Integer> contains = new ArrayList<>();
        boolean need = false;

        if (CollectionUtil.isNotEmpty(cargoTags)) {
            for (int i = 0; i < cargoTags.size(); i++) {
                int index = indexOfCargoTag(cargoTags.get(i));
                if (index != -1) {
                    mCargoTagAdapter.getItem(index).setOriginalSelected(true);
                    mCargoTagGridView.setItemChecked(index, true);
                    contains.add(index);
                    need = true;
                }
            }
        }
        int noLimitIndex = getNoLimitItemIndex(mCargoTagAdapter);
        if (noLimitIndex != -1) {
            if (need) {
                // No-limit is dropped only when other tags were matched along with it.
                if (contains.size() > 1 && contains.contains(noLimitIndex)) {
                    mCargoTagAdapter.getItem(noLimitIndex).setOriginalSelected(false);
                    mCargoTagGridView.setItemChecked(noLimitIndex, false);
                }
            } else {
                mCargoTagAdapter.getItem(noLimitIndex).setOriginalSelected(true);
                mCargoTagGridView.setItemChecked(noLimitIndex, true);
            }
        }
    }

    /**
     * Same selection rules as setCargoTags, applied to the cargo type grid.
     */
    public void setCargoTypes(List<Integer> cargoTypes) {
        mCargoTypeGridView.clearChoices();
        for (int i = 0; i < mCargoTypeAdapter.getCount(); i++) {
            mCargoTypeAdapter.getItem(i).setOriginalSelected(false);
        }
        List<Object> contains = new ArrayList<>();
        boolean need = false;
        if (CollectionUtil.isNotEmpty(cargoTypes)) {
            for (int i = 0; i < cargoTypes.size(); i++) {
                int index = indexOfCargoType(cargoTypes.get(i));
                if (index != -1) {
                    mCargoTypeAdapter.getItem(index).setOriginalSelected(true);
                    mCargoTypeGridView.setItemChecked(index, true);
                    contains.add(index);
                    need = true;
                }
            }
        }
        int noLimitIndex = getNoLimitItemIndex(mCargoTypeAdapter);
        if (noLimitIndex != -1) {
            if (need) {
                if (contains.size() > 1 && contains.contains(noLimitIndex)) {
                    mCargoTypeAdapter.getItem(noLimitIndex).setOriginalSelected(false);
                    mCargoTypeGridView.setItemChecked(noLimitIndex, false);
                }
            } else {
                mCargoTypeAdapter.getItem(noLimitIndex).setOriginalSelected(true);
                mCargoTypeGridView.setItemChecked(noLimitIndex, true);
            }
        }
    }

    /**
     * Parses a comma-separated list, so "1,x,3" becomes [1, 3]. Entries with spaces such as " 2"
     * fail Integer.parseInt and are skipped. A null or empty string selects no-limit.
     */
    public void setCargoTags(String tags) {
        List<Integer> list = new ArrayList<>();
        if (TextUtils.isEmpty(tags)) {
            setCargoTags(list);
            return;
        }
        for (String data : tags.split(",")) {
            try {
                Integer d = Integer.parseInt(data);
                list.add(d);
            } catch (Exception e) {
                // entries that are not numbers are skipped
            }
        }
        setCargoTags(list);
    }

    /**
     * Parses the same way as setCargoTags(String), then applies setCargoTypes.
     */
    public void setCargoTypes(String types) {
        List<Integer> list = new ArrayList<>();
        if (TextUtils.isEmpty(types)) {
            setCargoTypes(list);
            return;
        }
        for (String data : types.split(",")) {
            try {
                Integer d = Integer.parseInt(data);
                list.add(d);
            } catch (Exception e) {
                // entries that are not numbers are skipped
            }
        }
        setCargoTypes(list);
    }


}
