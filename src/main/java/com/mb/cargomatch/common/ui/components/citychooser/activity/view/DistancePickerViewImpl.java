/*
 * Shows a list of distance options inflated from a layout and lets the user pick one or several of
 * them. Each option's selection lives in two places: the ListView's checked state, which is what
 * the user sees and taps, and each FilterAttrBean's originalSelected flag, which is the committed
 * choice. In single mode a tap commits at once and calls the OnPickListener. In multiple mode taps
 * change only the ListView until the confirm button copies its checks into the beans. Position 0
 * is the fallback in multiple mode, and setChoiceMode must run before refreshView or
 * setSelectedDistance for the mode-specific branches to apply.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.common.list.list.filter.FilterAttrBean;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.DistancePickerContract;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.CommonAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class DistancePickerViewImpl<T> implements DistancePickerContract.IView<T>{
    private Context mContext;
    private String pageName;
    private LayoutInflater mInflater;
    private OnPickListener<T> mOnPickListener;
    private ListenedDrawRelativeLayout mContentView;
    private ListView mListView;
    private View background;
    private TextAdapter<T> mAdapter;
    private View mBottomLayout;
    private View confirmBtn;
    private View clearBtn;

    /**
     * initViews runs here, so the views, the adapter and the click listeners all exist before any
     * setter or refresh is called.
     */
    public DistancePickerViewImpl(Context mContext, String pageName) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.pageName = pageName;
        initViews();

    }

    public void setOnPickListener(OnPickListener<T> l) {
        this.mOnPickListener = l;
    }



    public View getBackground() {
        return background;
    }

    /**
     * Choice modes other than single or multiple change the ListView but leave the bottom bar's
     * visibility as it was.
     */
    public void setChoiceMode(int choiceMode) {
        mListView.setChoiceMode(choiceMode);
        if (ListView.CHOICE_MODE_SINGLE == choiceMode) {
            mBottomLayout.setVisibility(View.GONE);
        } else if (ListView.CHOICE_MODE_MULTIPLE == choiceMode) {
            mBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the committed flags rather than the ListView's live checks, so taps not yet confirmed
     * in multiple mode are not reported. The result is never null and is empty when nothing is
     * committed.
     */
    public List<T> getSelectedDistance() {
        List<FilterAttrBean<T>> items = mAdapter.getDataCopy();
        List<T> selectedDistance = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isOriginalSelected()) {
                    selectedDistance.add(items.get(i).getAttr());
                }
            }
        }
        return selectedDistance;
    }

    @Override
    public void setSelectedDistance(List<T> selectedList) {
        // Does nothing when no data is loaded. In single mode, a list with more than one value is
        // ignored entirely and the current selection stays.
        if (mAdapter.getCount() == 0 || CollectionUtil.isEmpty(selectedList)) {
            return;
        }
        if ((mListView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE) && selectedList.size() > 1) {
            return;
        }
        // Both the live checks and the committed flags are wiped before the requested values are
        // applied, so earlier selections never survive this call.
        mListView.clearChoices();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            mAdapter.getItem(i).setOriginalSelected(false);
        }
        if (mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
            // multiple mode
            List<Integer> listPosition = new ArrayList<>();
            boolean bootAgain = false;
            for (int i = 0; i < selectedList.size(); i++) {
                int position = indexOfDistances(selectedList.get(i));
                if (position != -1) {
                    mAdapter.setItemChecked(position, true);
                    mListView.setItemChecked(position, true);
                    listPosition.add(position);
                    bootAgain = true;
                }
            }
            // When none of the requested values is in the data, position 0 is checked instead. For
            // example, asking for [a, b] when neither exists checks only row 0.
            if (!bootAgain) {
                mAdapter.setItemChecked(0, true);
                mListView.setItemChecked(0, true);
            } else {
                // Row 0 is not kept alongside other matches. Matched positions [0, 3] leave only
                // row 3 checked, while a match of [0] alone keeps row 0.
                if (listPosition.size()>1&&listPosition.contains(0)){
                    mAdapter.setItemChecked(0, false);
                    mListView.setItemChecked(0, false);
                }
            }
        } else {
            // Only the first value is used in single mode. When it has no match, nothing stays
            // checked.
            int position = indexOfDistances(selectedList.get(0));
            if (position != -1) {
                mAdapter.setItemChecked(position, true);
                mListView.setItemChecked(position, true);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Compares each item's attr with equals and returns the index of the first match, or -1 for no
     * data or no match.
     */
    private int indexOfDistances(T distances) {
        List<FilterAttrBean<T>> cityBeans = mAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(cityBeans)) {
            return -1;
        }
        for (int i = 0; i < cityBeans.size(); i++) {
            if (cityBeans.get(i).getAttr().equals(distances)) {
                return i;
            }
        }
        return -1;
    }


    public ListenedDrawRelativeLayout getContentView() {
        return mContentView;
    }

    /**
     * Updates the committed flags immediately rather than waiting for confirm. Multiple mode falls
     * back to row 0 checked, while single mode leaves nothing checked.
     */
    public void clear() {
        if (mAdapter.getCount() == 0) {
            return;
        }
        if (mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
            mListView.clearChoices();
            mAdapter.clearChoices();
            mListView.setItemChecked(0, true);
            mAdapter.setItemChecked(0, true);
        } else {
            mListView.clearChoices();
            mAdapter.clearChoices();
        }
    }

    /**
     * Rolls the live checks back to the committed flags and discards taps that were not confirmed,
     * so the list matches what getSelectedDistance returns.
     */
    public void reset() {
        for (int i = 0; i < mAdapter.getCount(); i++) {
            boolean isSelected = mAdapter.getItem(i).isOriginalSelected();
            mListView.setItemChecked(i, isSelected);
        }
    }

    /**
     * In multiple mode the live list starts with only row 0 checked and row 0's bean is marked
     * selected. Other beans keep whatever flags they arrived with.
     */
    @Override
    public void refreshView(List<FilterAttrBean<T>> data) {
        mAdapter.loadData(data);
        if (mAdapter.getCount() > 0 && (mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE)) {
            mListView.clearChoices();
            mListView.setItemChecked(0, true);
            mAdapter.setItemChecked(0, true);
        }
    }

    private void initViews() {
        mContentView = (ListenedDrawRelativeLayout) mInflater.inflate(R.layout.layout_pop_distance_picker, null);
        mListView = (ListView) mContentView.findViewById(R.id.lv_distance_options);
        background = mContentView.findViewById(R.id.fl_back);
        mBottomLayout = mContentView.findViewById(R.id.bottom_layout);
        confirmBtn = mContentView.findViewById(R.id.confirm_btn);
        clearBtn = mContentView.findViewById(R.id.clear_btn);
        mAdapter = new TextAdapter<>(mContext);

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In multiple mode the ListView has already toggled the tapped row before this
                // listener runs. Tapping an item whose type is not 2 unchecks row 0. If that
                // leaves nothing checked, the tapped row is checked again, so the list never ends
                // up empty. For example, with only row 3 checked, tapping row 3 toggles it off,
                // the count becomes 0, and row 3 is checked again.
                FilterAttrBean<T> bean = (FilterAttrBean<T>) mAdapter.getItem(position);
                if (((ListView) parent).getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                    if (bean.getType() != 2) {
                        mListView.setItemChecked(0, false);
                        if (mListView.getCheckedItemCount() == 0) {
                            mListView.setItemChecked(position, true);
                        }
                    }else {
                        // A type 2 item stays alone: if other rows were checked with it, they are
                        // cleared and only this row remains. If the tap unchecked the only checked
                        // row, it is checked again.
                        if (mListView.getCheckedItemCount() > 1) {
                            mListView.clearChoices();
                            mListView.setItemChecked(position, true);
                        }else if (mListView.getCheckedItemCount() == 0){
                            mListView.setItemChecked(position, true);
                        }
                    }
                } else {
                    // Single mode commits immediately to both the ListView and the beans, then
                    // reports a one-element list without waiting for confirm.
                    mListView.clearChoices();
                    mAdapter.clearChoices();
                    mAdapter.setItemChecked(position, true);
                    mListView.setItemChecked(position, true);
                    if (mOnPickListener != null) {
                        List<T> distances = new ArrayList<>();
                        distances.add(mAdapter.getItem(position).getAttr());
                        mOnPickListener.onPick(distances);
                    }
                }
                // Redrawing is needed because getView styles rows from the ListView's checked
                // state.
                mAdapter.notifyDataSetChanged();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The live checks are copied into the committed flags only when a listener is set.
                // The values are then reported in list order.
                if (mOnPickListener != null) {
                    List<T> distances = new ArrayList<>();
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        mAdapter.getItem(i).setOriginalSelected(mListView.isItemChecked(i));
                        if (mAdapter.getItem(i).isOriginalSelected()) {
                            distances.add(mAdapter.getItem(i).getAttr());
                        }
                    }
                    mOnPickListener.onPick(distances);
                }
            }
        });
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing happens before the tap is logged with the page name given to the
                // constructor.
                clear();
                YmmLogger.commonLog()
                        .page(pageName)
                        .elementId("transit_range_picker_clear_btn")
                        .tap()
                        .enqueue();
            }
        });
    }

    public static interface OnPickListener<T> {
        void onPick(List<T> distances);
    }

    /**
     * Declares no members, and source retention means it leaves no trace at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChoiceMode {
    }

    /**
     * setItemChecked and clearChoices here touch only the beans' committed flags. The ListView's
     * checked state must be updated separately by the caller.
     */
    private static class TextAdapter<T> extends CommonAdapter<FilterAttrBean<T>> {

        private Context mContext;
        private LayoutInflater mInflater;

        public TextAdapter(Context context) {
            this.mContext = context;
            this.mInflater = LayoutInflater.from(context);
        }

        public void setItemChecked(int position, boolean isChecked) {
            getItem(position).setOriginalSelected(isChecked);
        }

        public void clearChoices() {
            for (int i = 0; i < getCount(); i++) {
                getItem(i).setOriginalSelected(false);
            }
        }

        /**
         * Rows are styled from the parent ListView's live checked state, not from the bean flag.
         * The colours and icons also depend on AppClientUtil.isYMMApp. Recycled rows reuse their
         * ViewHolder, so every property is set again on each call.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            View contentView = convertView;
            if (contentView == null) {
                holder = new ViewHolder();
                contentView = mInflater.inflate(R.layout.item_list_distance_options, null);

                holder.optionTv = (TextView) contentView.findViewById(R.id.tv_option);
                holder.optionCb = (CheckBox) contentView.findViewById(R.id.cb_option);
                contentView.setTag(holder);
            } else {
                holder = (ViewHolder) contentView.getTag();
            }
            ListView listView = (ListView) parent;
            if (listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                // These are the default drawables. The checked and unchecked branches below
                // replace them for every row.
                holder.optionCb.setButtonDrawable(R.drawable.cargo_checkbox_icon_distance_multi_picker);

            } else {
                holder.optionCb.setButtonDrawable(R.drawable.cargo_checkbox_icon_distance_single_picker);
            }
            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())){
                holder.optionTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_text_color));
            }else {
                holder.optionTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_text_color_hcb));
            }
            holder.optionTv.setText(getItem(position).getDisplayText());
            if (listView.isItemChecked(position)) {
                if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())){
                    holder.optionTv.setTextColor(mContext.getResources().getColor(R.color.cargo_common_ob__color));
                    if (listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                        holder.optionCb.setButtonDrawable(R.drawable.cargo_icon_checkbox_on);
                    } else {
                        holder.optionCb.setButtonDrawable(R.drawable.cargo_icon_filter_distance_checked);
                    }
                }else {
                    holder.optionTv.setTextColor(mContext.getResources().getColor(R.color.cargo_common_ob__color_hcb));
                    if (listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                        holder.optionCb.setButtonDrawable(R.drawable.cargo_icon_checkbox_on);
                    } else {
                        holder.optionCb.setButtonDrawable(R.drawable.cargo_icon_filter_distance_checked_hcb);
                    }
                }

            } else {
                holder.optionTv.setTextColor(mContext.getResources().getColor(R.color.text_666666));
                if (listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                    holder.optionCb.setButtonDrawable(R.drawable.cargo_icon_checkbox_off);
                } else {
                    // Unchecked rows in single mode show no button drawable at all.
                    holder.optionCb.setButtonDrawable(null);
                }
            }

            return contentView;
        }
    }

    private static class ViewHolder {
        private TextView optionTv;
        private CheckBox optionCb;
    }
}
