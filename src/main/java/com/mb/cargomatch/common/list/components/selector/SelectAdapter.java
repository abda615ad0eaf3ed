/*
 * Backs an adapter view of tappable tags: each AttributeBean is wrapped in a SelectableData that
 * carries a selected flag, the chosen ones are kept in the selected list, and each item is drawn
 * as a TextView styled by that flag. loadData seeds both the items and the selection. Every select
 * overload ends in select(SelectableData), which applies single- or multi-choice rules from
 * maxSelection, pageType and isMandatory, updates the flag and the list together, and calls
 * notifyDataSetChanged so getView redraws. getView picks one of two layouts by itemStyle, and
 * pageType switches the colours of the publish layout.
 */
package com.mb.cargomatch.common.list.components.selector;

import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mb.cargomatch.R;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.CommonAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectAdapter<K> extends CommonAdapter<SelectableData<K>> {
    /**
     * Returned by select only when a multi-choice adapter already holds maxSelection items and the
     * new item was not added; every other outcome, including a tap that changes nothing, returns
     * SELECT_RESULT_SUCCESS.
     */
    public static final int SELECT_RESULT_REACH_MAX = 1;
    public static final int SELECT_RESULT_SUCCESS = 2;
    /**
     * Chooses the branch in getView; any value other than ITEM_STYLE_PUBLISH_CARGO falls through
     * to the search layout.
     */
    public static final int ITEM_STYLE_SEARCH_CARGO = 1;
    public static final int ITEM_STYLE_PUBLISH_CARGO = 2;
    /**
     * Loaded on the first search-style getView call and reused for every later item.
     */
    private ColorStateList mTextColorStateList;
    private int maxSelection;
    /**
     * Mirrors the items' isSelected flags; loadData, select, selectOnly and unSelect change both
     * so they stay in step. Membership is tested with SelectableData.equals, so key and val decide
     * it, not object identity.
     */
    private List<SelectableData<K>> selected = new ArrayList<>();
    private int itemStyle = ITEM_STYLE_PUBLISH_CARGO;
    /**
     * Only the value 1 is tested anywhere, so the default -1 gets the other selection rule and
     * colours.
     */
    private int pageType = -1;
    private boolean isMandatory;//是否为必选标签

    public SelectAdapter(int maxSelection) {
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
     * Clears the old selection, rebuilds every item with its flag off, and turns the flag on for
     * items found in selected using AttributeBean.equals. A null or empty selected list therefore
     * leaves nothing chosen.
     */
    public void loadData(List<AttributeBean<K, String>> data, List<AttributeBean<K, String>> selected) {
        this.selected.clear();
        List<SelectableData<K>> list = new ArrayList<>();
        for (AttributeBean<K, String> attr : data) {
            SelectableData<K> d = new SelectableData<>(attr, false);
            if (CollectionUtil.isNotEmpty(selected) && selected.contains(attr)) {
                d.setSelected(true);
                this.selected.add(d);
            }
            list.add(d);
        }
        super.loadData(list);
    }

    public int select(int position) {
        SelectableData<K> data = getItem(position);
        return select(data);
    }

    /**
     * Scans the items one by one for an equal bean; when none matches, nothing changes and
     * SELECT_RESULT_SUCCESS is still returned.
     */
    public int select(AttributeBean<K, String> cargoOBSeries) {
        for (SelectableData<K> data : getData()) {
            if (data.getAttributeBean().equals(cargoOBSeries)) {
                return select(data);
            }
        }
        return SELECT_RESULT_SUCCESS;
    }

    /**
     * With maxSelection 1 a new item replaces the previous one. Under pageType 1, tapping the
     * chosen item clears it unless isMandatory is set, in which case it stays; under other page
     * types it always stays. Multi-choice toggles: with maxSelection 3 and three chosen, a fourth
     * returns SELECT_RESULT_REACH_MAX and nothing changes, while tapping one of the three removes
     * it.
     */
    public int select(SelectableData<K> data) {
        if (maxSelection == 1) {
            if(pageType == 1){
                if(isMandatory || !selected.contains(data)) {
                    if (!selected.contains(data)) {
                        if (selected.size() > 0) {
                            for (SelectableData<K> o : selected) {
                                o.setSelected(false);
                            }
                        }
                        data.setSelected(true);
                        selected.clear();
                        selected.add(data);
                        notifyDataSetChanged();
                    }
                }else {
                    // Reached only when the tag is not mandatory and the item is already chosen,
                    // so this tap leaves nothing selected.
                    data.setSelected(false);
                    selected.clear();
                    notifyDataSetChanged();
                }
            }else {
                if (!selected.contains(data)) {
                    if (selected.size() > 0) {
                        for (SelectableData<K> o : selected) {
                            o.setSelected(false);
                        }
                    }
                    data.setSelected(true);
                    selected.clear();
                    selected.add(data);
                    notifyDataSetChanged();
                }
            }
            return SELECT_RESULT_SUCCESS;
        } else {
            if (!selected.contains(data)) {
                if (selected.size() < maxSelection) {
                    data.setSelected(true);
                    selected.add(data);
                    notifyDataSetChanged();
                    return SELECT_RESULT_SUCCESS;
                } else {
                    return SELECT_RESULT_REACH_MAX;
                }
            } else {
                data.setSelected(false);
                notifyDataSetChanged();
                selected.remove(data);
            }
        }
        return SELECT_RESULT_SUCCESS;
    }

    /**
     * Forces a single selection whatever maxSelection and isMandatory say, and clears every
     * previous flag first.
     */
    public void selectOnly(SelectableData<K> data) {
        if (!CollectionUtil.isEmpty(selected)) {
            for (SelectableData<K> o : selected) {
                o.setSelected(false);
            }
            selected.clear();
        }
        data.setSelected(true);
        selected.add(data);
        notifyDataSetChanged();
    }

    /**
     * Does nothing, and triggers no redraw, when the item is not currently chosen.
     */
    public void unSelect(SelectableData<K> data) {
        if (selected.contains(data)) {
            data.setSelected(false);
            selected.remove(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Single choice never counts as full because a new pick replaces the old one. Otherwise, with
     * maxSelection 3, it is full at exactly three selected.
     */
    public boolean reachMax() {
        if (maxSelection == 1) {
            return false;
        }
        return selected.size() == maxSelection;
    }

    public int getMaxSelection() {
        return maxSelection;
    }

    /**
     * Returns the live list, so a caller that changes it alters the adapter's selection without
     * touching any item's flag.
     */
    public List<SelectableData<K>> getSelected() {
        return selected;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // The root of this layout is the TextView itself, so a recycled view is cast directly.
        // This assumes the view was built by this same branch.
        if (itemStyle == ITEM_STYLE_PUBLISH_CARGO) {//发布货源
            TextView tv;
            if (convertView != null) {
                tv = (TextView) convertView;
            } else {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                tv = (TextView) inflater.inflate(R.layout.selector_item_tag, parent, false);
            }
            SelectableData<K> item = getItem(position);
            tv.setText(item.getAttributeBean().val);
            // pageType 1 uses the tag drawables and colours, and any other value uses the place
            // ones. Both states set background and colour so a recycled view never keeps the
            // previous item's look.
            if (pageType == 1) {
                if (item.isSelected()) {
                    tv.setBackgroundResource(R.drawable.shape_tag_view_selected_bg);
                    tv.setTextColor(tv.getContext().getResources().getColor(R.color.tag_positive_color));
                } else {
                    tv.setBackgroundResource(R.drawable.shape_tag_view_unselected_bg);
                    tv.setTextColor(tv.getContext().getResources().getColor(R.color.selector_tag));
                }
            }else {
                if (item.isSelected()) {
                    tv.setBackgroundResource(R.drawable.shape_place_view_selected_bg);
                    tv.setTextColor(tv.getContext().getResources().getColor(R.color.cargo_common_ob__color));
                } else {
                    tv.setBackgroundResource(R.drawable.shape_place_view_unselected_bg);
                    tv.setTextColor(tv.getContext().getResources().getColor(R.color.selector_tag));
                }
            }
            return tv;
        } else {//搜索货源
            ViewHolder viewHolder;
            if (mTextColorStateList == null) {
                mTextColorStateList = ContextCompat.getColorStateList(parent.getContext(), R.color.selector_place_text_color);
            }
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_text_view, null);
                viewHolder.tv = (TextView) convertView;
                // The holder is stored as the view's tag and read back when the view is recycled.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv.setText(getItem(position).getAttributeBean().val);
            viewHolder.tv.setTextColor(mTextColorStateList);
            // The drawable resource must be a state list, or this cast fails. It is fetched on
            // every call, its state is forced to selected or empty, and only the resulting current
            // drawable is applied, so the view's own state never drives the background.
            StateListDrawable bg = (StateListDrawable) ContextCompat.getDrawable(parent.getContext(), R.drawable.selector_place_view_bg);
            if (getItem(position).isSelected()) {
                // The colour is resolved from the item's flag instead of being left to the state
                // list; 0 is used if no state matches.
                viewHolder.tv.setTextColor(mTextColorStateList.getColorForState(new int[]{android.R.attr.state_selected}, 0));
                bg.setState(new int[]{android.R.attr.state_selected});
                viewHolder.tv.setBackgroundDrawable(bg.getCurrent());
            } else {
                viewHolder.tv.setTextColor(mTextColorStateList.getColorForState(new int[]{android.R.attr.state_empty}, 0));
                bg.setState(new int[]{android.R.attr.state_empty});
                viewHolder.tv.setBackgroundDrawable(bg.getCurrent());
            }
        }

        return convertView;
    }

    private static class ViewHolder {
        private TextView tv;
    }
}
