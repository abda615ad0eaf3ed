/*
 * Same selection model as the expandable adapter but without expand mode: AttributeBeans are
 * wrapped in SelectableData, and the select methods change the wrappers' flags and the selected
 * list together. Every select overload ends in select(SelectableData), which uses single-select
 * rules when maxSelection is 1 and capped multi-select otherwise. Each change calls
 * notifyDataSetChanged, and getView then draws each flag either as a publish-style tag or as a
 * picker row.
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

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.CommonAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectAdapter<K> extends CommonAdapter<SelectableData<K>> {
    public static final int ITEM_STYLE_SEARCH_CARGO = 1;
    public static final int ITEM_STYLE_PUBLISH_CARGO = 2;

    // 多选下，预知个数达到上限
    public static final int SELECT_RESULT_REACH_MAX = 1;
    // 单选/多选下，选择完成+取消后，数量尚未达到上限
    public static final int SELECT_RESULT_SUCCESS = 2;

    /**
     * Selected wrappers in selection order, kept in step with each wrapper's flag; membership uses
     * SelectableData.equals on key and val.
     */
    private List<SelectableData<K>> selected;
    /**
     * 1 means single-select; any other value caps how many may be selected.
     */
    private int maxSelection;
    private ColorStateList mTextColorStateList;
    private int itemStyle = ITEM_STYLE_PUBLISH_CARGO;
    /**
     * Only 1 is tested; the default -1 takes the other branches in select and getView.
     */
    private int pageType = -1;
    /**
     * Read only in single-select with pageType 1, where true stops a second tap from clearing the
     * choice.
     */
    private boolean isMandatory;

    public SelectAdapter(int maxSelection) {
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
     * Discards the old selection and wraps each entry, flagging those for which the selected list
     * contains an equal bean; a null or empty selected leaves all unflagged, and data must not be
     * null.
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
        super.loadData(selectableDatas);
    }

    public int select(int position) {
        return select(getItem(position));
    }

    /**
     * Returns SUCCESS without any change when no wrapper's bean equals the argument.
     */
    public int select(AttributeBean<K, String> attributeBean) {
        for (SelectableData<K> kSelectableData : getData()) {
            if (kSelectableData.getAttributeBean().equals(attributeBean)) {
                return select(kSelectableData);
            }
        }
        return SELECT_RESULT_SUCCESS;
    }

    /**
     * Single-select always returns SUCCESS; REACH_MAX comes only from the multi-select path.
     */
    public int select(SelectableData<K> item) {
        if (maxSelection == 1) {
            if (pageType == 1) {
                // With pageType 1 a repeated tap clears the choice unless isMandatory is set.
                if (!isMandatory && selected.contains(item)) {
                    item.setSelected(false);
                    selected.clear();
                    notifyDataSetChanged();
                } else if (!selected.contains(item)) {
                    if (selected.size() > 0) {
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
                // Outside pageType 1 a repeated tap on the chosen item does nothing, so the choice
                // can be replaced but not cleared here.
                if (!selected.contains(item)) {
                    if (selected.size() > 0) {
                        // Previous wrappers must be unflagged before the list is cleared, or they
                        // still render as selected.
                        for (SelectableData<K> kSelectableData : selected) {
                            kSelectableData.setSelected(false);
                        }
                    }
                    item.setSelected(true);
                    selected.clear();
                    selected.add(item);
                    notifyDataSetChanged();
                }
            }
            return SELECT_RESULT_SUCCESS;
        }

        // With maxSelection 2 and one selected, a new item is added; with two selected a new item
        // returns REACH_MAX and nothing changes, while tapping a selected item removes it.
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
     * Forces a single selection, ignoring maxSelection, and always redraws.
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
     * Does nothing, not even a redraw, when item is not selected.
     */
    public void unSelect(SelectableData<K> item) {
        if (selected.contains(item)) {
            item.setSelected(false);
            selected.remove(item);
            notifyDataSetChanged();
        }
    }

    /**
     * Never full in single-select; otherwise full only when the count equals the cap.
     */
    public boolean reachMax() {
        if (maxSelection == 1) return false;
        return selected.size() == maxSelection;
    }

    public int getMaxSelection() {
        return maxSelection;
    }

    /**
     * The live list itself; edits by a caller skip the flags and the redraw.
     */
    public List<SelectableData<K>> getSelected() {
        return selected;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Publish style casts the recycled view to TextView and colours it from fixed resources
        // picked by pageType and the item's flag.
        if (itemStyle == ITEM_STYLE_PUBLISH_CARGO) {
            TextView tv = null;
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
            return tv;
        }

        // Loaded once from the first parent's context and reused for every row.
        if (null == mTextColorStateList) {
            mTextColorStateList = ContextCompat.getColorStateList(viewGroup.getContext(), R.color.selector_place_text_color);

        }
        ViewHolder vh = null;
        View parentView;
        // New rows get a holder in their tag so recycled rows reach the TextView directly.
        if (convertView == null) {
            vh = new ViewHolder();
            parentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_picker_text_view, null);
            vh.tv = (TextView) parentView;
            parentView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
            parentView = convertView;
        }

        vh.tv.setText((String) getItem(i).getAttributeBean().val);
        vh.tv.setTextColor(mTextColorStateList);
        // A drawable is fetched on every bind, forced into the row's state, and its current child
        // becomes the background.
        StateListDrawable stateListDrawable = (StateListDrawable) ContextCompat.getDrawable(viewGroup.getContext(), R.drawable.selector_place_view_bg);
        // The row's own state is never set, so colour and background are resolved by hand for the
        // selected or empty state; a colour absent from the list falls back to 0x00, fully
        // transparent.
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
