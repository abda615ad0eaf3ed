/*
 * Backs a grid or list of selectable text tags: each AttributeBean is wrapped in a SelectableData
 * whose flag drives how getView draws it, and the adapter also keeps its own list of the selected
 * wrappers. loadData builds the wrappers and the starting selection. Every select overload ends in
 * select(SelectableData, boolean), which uses single-select rules when maxSelection is 1 and
 * capped multi-select otherwise, and each change calls notifyDataSetChanged so rows are redrawn.
 * itemStyle, pageType, isExpand and isMandatory are plain settings read when a selection is made
 * or a row is bound, so a change shows after the next redraw.
 */
package com.lorvonix.biz.cargo.impl.common.selector.selector;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.CommonAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;

public class NewSelectAdapter<K> extends CommonAdapter<SelectableData<K>> {
    public static final int ITEM_STYLE_SEARCH_CARGO = 1;
    public static final int ITEM_STYLE_PUBLISH_CARGO = 2;

    // 多选下，预知个数达到上限
    public static final int SELECT_RESULT_REACH_MAX = 1;
    // 单选/多选下，选择完成+取消后，数量尚未达到上限
    public static final int SELECT_RESULT_SUCCESS = 2;

    /**
     * Selected wrappers in selection order; each method that changes a flag also adds or removes
     * the wrapper here, and membership is tested with SelectableData.equals, which compares key
     * and val.
     */
    private List<SelectableData<K>> selected;
    /**
     * A value of 1 switches select to single-select rules; any other value is the cap on how many
     * items may be selected at once.
     */
    private int maxSelection;
    /**
     * Loaded lazily from the first parent's context in getView and reused for every later row.
     */
    private ColorStateList mTextColorStateList;
    private int itemStyle = ITEM_STYLE_PUBLISH_CARGO;
    /**
     * Only the value 1 is tested; the default -1 takes the other branches in select and getView.
     */
    private int pageType = -1;
    /**
     * Picks the expand layouts and drawables in getView and, in single-select outside pageType 1,
     * lets a second tap clear the choice.
     */
    private boolean isExpand;
    /**
     * Read only in single-select with pageType 1: when true, tapping the chosen item again keeps
     * it selected.
     */
    private boolean isMandatory;

    public NewSelectAdapter(int maxSelection) {
        this.selected = new ArrayList<>();
        this.maxSelection = maxSelection;
    }

    public int getItemStyle() {
        return itemStyle;
    }

    public void setItemStyle(int itemStyle) {
        this.itemStyle = itemStyle;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }

    /**
     * Rebuilds every wrapper from data and drops the previous selection; an entry starts selected
     * when the selected list contains an equal AttributeBean, so a null or empty selected leaves
     * all unselected. data must not be null, as it is iterated directly.
     */
    public void loadData(List<AttributeBean<K, String>> data, List<AttributeBean<K, String>> selected) {
        this.selected.clear();
        ArrayList<SelectableData<K>> selectableDatas = new ArrayList<>();
        for (AttributeBean<K, String> datum : data) {
            SelectableData<K> kSelectableData = new SelectableData<>(datum, false);
            if (CollectionUtil.isNotEmpty(selected) && selected.contains(datum)) {
                kSelectableData.setSelected(true);
                this.selected.add(kSelectableData);
            }
            selectableDatas.add(kSelectableData);
        }
        // Hands the new wrappers to the base adapter, which backs getItem and getData for the
        // select methods and getView.
        super.loadData(selectableDatas);
    }

    /**
     * Taps by position pass true so that, in expand mode, tapping the current single choice can
     * clear it.
     */
    public int select(int position) {
        return select(getItem(position), true);
    }

    /**
     * Finds the wrapper whose bean equals the argument and selects it without the expand-unselect
     * allowance; when nothing matches, nothing changes and SUCCESS is still returned.
     */
    public int select(AttributeBean<K, String> attributeBean) {
        for (SelectableData<K> kSelectableData : getData()) {
            if (kSelectableData.getAttributeBean().equals(attributeBean)) {
                return select(kSelectableData, false);
            }
        }
        return SELECT_RESULT_SUCCESS;
    }

    /**
     * Unflags every selected wrapper and empties the list; when nothing is selected it returns
     * without a redraw.
     */
    public void clear() {
        if (CollectionUtil.isNotEmpty(this.selected)) {
            for (SelectableData<K> kSelectableData : this.selected) {
                kSelectableData.setSelected(false);
            }
            this.selected.clear();
            notifyDataSetChanged();
        }
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * Every single-select call returns SELECT_RESULT_SUCCESS; only the multi-select path can
     * return SELECT_RESULT_REACH_MAX.
     */
    public int select(SelectableData<K> item, boolean allowExpandUnselect) {
        if (maxSelection == 1) {
            // With pageType 1, a second tap on the chosen item clears it unless isMandatory is
            // set, and tapping another item replaces the choice.
            if (pageType == 1) {
                if (!isMandatory && selected.contains(item)) {
                    item.setSelected(false);
                    selected.clear();
                    notifyDataSetChanged();
                } else if (!selected.contains(item)) {
                    if (selected.size() > 0) {
                        // Old wrappers are unflagged before the list is cleared, otherwise they
                        // would still render as selected.
                        for (SelectableData<K> kSelectableData : selected) {
                            kSelectableData.setSelected(false);
                        }
                    }
                    item.setSelected(true);
                    selected.clear();
                    selected.add(item);
                    notifyDataSetChanged();
                }
            }else {
                if (!selected.contains(item)) {
                    if (selected.size() > 0) {
                        for (SelectableData<K> kSelectableData : selected) {
                            kSelectableData.setSelected(false);
                        }
                    }
                    item.setSelected(true);
                    selected.clear();
                    selected.add(item);
                    notifyDataSetChanged();
                } else if (isExpand && allowExpandUnselect){
                    item.setSelected(false);
                    selected.clear();
                    notifyDataSetChanged();
                }
            }
            return SELECT_RESULT_SUCCESS;
        }

        // Multi-select toggles: with maxSelection 3 and two selected, a new item is added and
        // SUCCESS returned; with three selected a new item is refused with REACH_MAX and nothing
        // changes, while tapping one of the three removes it and returns SUCCESS.
        if (!selected.contains(item) && selected.size() < maxSelection) {
            item.setSelected(true);
            selected.add(item);
            notifyDataSetChanged();
            return SELECT_RESULT_SUCCESS;
        } else if (selected.contains(item)) {
            item.setSelected(false);
            notifyDataSetChanged();
            selected.remove(item);
            return SELECT_RESULT_SUCCESS;
        }
        return SELECT_RESULT_REACH_MAX;
    }

    /**
     * Replaces the whole selection with item regardless of maxSelection, and always redraws.
     */
    public void selectOnly(SelectableData<K> item) {
        if (!CollectionUtil.isEmpty(selected)) {
            for (SelectableData<K> kSelectableData : selected) {
                kSelectableData.setSelected(false);
            }
            selected.clear();
        }
        item.setSelected(true);
        selected.add(item);
        notifyDataSetChanged();
    }

    /**
     * Does nothing, not even a redraw, when item is not currently selected.
     */
    public void unSelect(SelectableData<K> item) {
        if (selected.contains(item)) {
            item.setSelected(false);
            selected.remove(item);
            notifyDataSetChanged();
        }
    }

    /**
     * Single-select never counts as full; otherwise true only when the count equals the cap, for
     * example 3 of 3.
     */
    public boolean reachMax() {
        if (maxSelection == 1) return false;
        return selected.size() == maxSelection;
    }

    public int getMaxSelection() {
        return maxSelection;
    }

    /**
     * Returns the live list itself, so edits made by a caller bypass the item flags and the
     * redraw.
     */
    public List<SelectableData<K>> getSelected() {
        return selected;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Publish style: a plain TextView from selector_item_tag, coloured with resource ids
        // chosen by AppClientUtil.isYMMApp, pageType and the item's flag.
        if (itemStyle == ITEM_STYLE_PUBLISH_CARGO) {
            TextView tv = null;
            // A recycled view is cast straight to TextView, as this branch only ever returns the
            // inflated TextView.
            if (convertView != null) {
                tv = (TextView) convertView;
            } else {
                Context context = viewGroup.getContext();
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                View inflate = layoutInflater.inflate(R.layout.selector_item_tag, viewGroup, false);
                tv = (TextView) inflate;
            }

            final SelectableData<K> item = getItem(i);
            tv.setText((String) item.getAttributeBean().val);
            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                if (pageType == 1) {
                    if (item.isSelected()) {
                        tv.setBackgroundResource(R.drawable.shape_tag_view_selected_bg);
                        tv.setTextColor(tv.getContext().getResources().getColor(R.color.tag_positive_color));
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_tag_view_unselected_bg);
                        tv.setTextColor(tv.getContext().getResources().getColor(R.color.selector_tag));
                    }

                } else {
                    if (item.isSelected()) {
                        tv.setBackgroundResource(R.drawable.shape_place_view_selected_bg);
                        tv.setTextColor(tv.getContext().getResources().getColor(R.color.cargo_common_ob__color));
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_place_view_unselected_bg);
                        tv.setTextColor(tv.getContext().getResources().getColor(R.color.selector_tag));
                    }
                }
            } else {
                // When isYMMApp is false, both pageType branches use the same hcb resources.
                if (pageType == 1) {
                    if (item.isSelected()) {
                        tv.setBackgroundResource(R.drawable.shape_place_view_selected_new_bg_hcb);
                        tv.setTextColor(tv.getContext().getResources().getColor(R.color.cargo_common_ob__color_hcb));
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_place_view_unselected_new_bg_hcb);
                        tv.setTextColor(tv.getContext().getResources().getColor(R.color.selector_tag));
                    }
                } else {
                    if (item.isSelected()) {
                        tv.setBackgroundResource(R.drawable.shape_place_view_selected_new_bg_hcb);
                        tv.setTextColor(tv.getContext().getResources().getColor(R.color.cargo_common_ob__color_hcb));
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_place_view_unselected_new_bg_hcb);
                        tv.setTextColor(tv.getContext().getResources().getColor(R.color.selector_tag));
                    }
                }

            }
            return tv;
        }

        // The colour list is fetched once, so whichever of the two resources the first call picks
        // is used for the adapter's lifetime.
        if (null == mTextColorStateList) {
            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                mTextColorStateList = ContextCompat.getColorStateList(viewGroup.getContext(), R.color.selector_new_place_text_color);
            } else {
                mTextColorStateList = ContextCompat.getColorStateList(viewGroup.getContext(), R.color.selector_new_place_text_color_hcb);

            }
        }
        ViewHolder vh = null;
        View parentView;
        if (convertView == null) {
            vh = new ViewHolder();
            // The layout is picked only when a new row is inflated; a recycled row keeps the
            // layout it was first inflated with even if isExpand or the scaling later changes.
            if (ScaleDisplayUtils.isScaled()) {//如果启用了大字
                parentView = LayoutInflater.from(viewGroup.getContext()).inflate(isExpand() ? R.layout.item_new_picker_expand_big_font_text_view : R.layout.item_new_picker_big_font_text_view, null);
            } else {
                parentView = LayoutInflater.from(viewGroup.getContext()).inflate(isExpand() ? R.layout.item_new_picker_expand_text_view : R.layout.item_new_picker_text_view, null);
            }
            vh.tv = (TextView) parentView;
            // The holder stored as the tag lets recycled rows reach their TextView without a
            // lookup.
            parentView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
            parentView = convertView;
        }

        vh.tv.setText((String) getItem(i).getAttributeBean().val);
        vh.tv.setTextColor(mTextColorStateList);

        // A drawable is fetched on each bind, forced into one state, and its current child is used
        // as the background.
        StateListDrawable stateListDrawable;
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            stateListDrawable = (StateListDrawable) ContextCompat.getDrawable(viewGroup.getContext(), isExpand() ? R.drawable.selector_place_view_new_expand_bg : R.drawable.selector_place_view_new_bg);
        } else {
            stateListDrawable = (StateListDrawable) ContextCompat.getDrawable(viewGroup.getContext(), isExpand ? R.drawable.selector_place_view_new_expand_bg_hcb : R.drawable.selector_place_view_new_bg_hcb);
        }

        // The row's own view state is never set, so the colour and background for the selected or
        // empty state are looked up by hand; a colour missing from the list falls back to 0x00,
        // which is fully transparent.
        if (getItem(i).isSelected()) {
            vh.tv.setTextColor(mTextColorStateList.getColorForState(new int[]{android.R.attr.state_selected}, 0x00));
            stateListDrawable.setState(new int[]{android.R.attr.state_selected});
            vh.tv.setBackgroundDrawable(stateListDrawable.getCurrent());
        } else {
            vh.tv.setTextColor(mTextColorStateList.getColorForState(new int[]{android.R.attr.state_empty}, 0x00));
            stateListDrawable.setState(new int[]{android.R.attr.state_empty});
            vh.tv.setBackgroundDrawable(stateListDrawable.getCurrent());
        }

        return parentView;
    }

    private static class ViewHolder {
        private TextView tv;
    }
}
