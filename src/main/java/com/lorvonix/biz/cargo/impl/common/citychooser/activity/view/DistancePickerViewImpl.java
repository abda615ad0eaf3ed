/*
 * Drives a popup list of distance filter options, each a FilterAttrBean wrapping a value of type
 * T. Selection lives in two places: the ListView's checked positions hold what the user is
 * currently choosing, and each bean's originalSelected flag holds the committed choice that
 * getSelectedDistance reads. In single mode a tap commits and reports at once; in multiple mode
 * taps only change the ListView, and the confirm button copies those checks into the beans and
 * reports them. setChoiceMode should run before refreshView and setSelectedDistance, since both
 * branch on the list's current mode.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.DistancePickerContract;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.biz.cargomatch.common.list.list.filter.FilterAttrBean;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.CommonAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class DistancePickerViewImpl<T> implements DistancePickerContract.IView<T> {
    /**
     * Source-only marker for int choice-mode parameters; it lists no allowed values itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChoiceMode {
    }

    /**
     * Receives the chosen values in list order; single mode passes exactly one, confirm passes
     * every checked one.
     */
    public interface OnPickListener<T> {
        void onPick(List<T> t);
    }

    private LayoutInflater mInflater;
    private ListView mListView;
    private ListenedDrawRelativeLayout mContentView;
    private TextAdapter<T> mAdapter;
    private OnPickListener<T> mOnPickListener;
    private Context mContext;
    private View background;
    private View mBottomLayout;
    private View confirmBtn;
    private View clearBtn;
    private String pageName;

    public DistancePickerViewImpl(Context context, String pageName) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.pageName = pageName;
        initViews();
    }

    public void setOnPickListener(OnPickListener<T> listener) {
        mOnPickListener = listener;
    }

    public View getBackground() {
        return background;
    }

    /**
     * Only the single and multiple modes change the bottom bar; any other value leaves its
     * visibility as it was.
     */
    public void setChoiceMode(@ChoiceMode int choiceMode) {
        mListView.setChoiceMode(choiceMode);
        if (ListView.CHOICE_MODE_SINGLE == choiceMode) {
            mBottomLayout.setVisibility(View.GONE);
        } else if (ListView.CHOICE_MODE_MULTIPLE == choiceMode) {
            mBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the committed bean flags, not the ListView checks, so taps not yet confirmed in
     * multiple mode are not returned; with no data the result is an empty list.
     */
    public List<T> getSelectedDistance() {
        List<FilterAttrBean<T>> transitDistances = mAdapter.getDataCopy();
        List<T> list = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(transitDistances)) {
            for (int i = 0; i < transitDistances.size(); i++) {
                if (transitDistances.get(i).isOriginalSelected()) {
                    list.add(transitDistances.get(i).getAttr());
                }
            }
            return list;
        }
        return list;
    }

    @Override
    public void setSelectedDistance(List<T> transitDistances) {
        // Empty data or empty input leaves the current state untouched, and single mode rejects
        // more than one value outright rather than picking one of them.
        if (mAdapter.getCount() == 0 || CollectionUtil.isEmpty(transitDistances)) {
            return;
        }
        if (mListView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE && transitDistances.size() > 1) {
            return;
        }
        // Both the ListView checks and the bean flags are wiped so the two stay in step before the
        // new values are applied.
        mListView.clearChoices();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            mAdapter.getItem(i).setOriginalSelected(false);
        }

        // Values not in the list are skipped. For example, input [U, B] with U at index 0 and B at
        // index 4 checks 0 and 4, then unchecks 0, leaving {4}; input with no known value falls
        // back to checking position 0.
        if (mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
            List<Integer> indexs = new ArrayList<>();
            boolean isCheck = false;
            for (int i = 0; i < transitDistances.size(); i++) {
                int index = indexOfDistances(transitDistances.get(i));
                if (index != -1) {
                    mAdapter.setItemChecked(index, true);
                    mListView.setItemChecked(index, true);
                    indexs.add(index);
                    isCheck = true;
                }
            }
            if (isCheck) {
                if (indexs.size() > 1 && indexs.contains(0)) {
                    mAdapter.setItemChecked(0, false);
                    mListView.setItemChecked(0, false);
                }
            } else {
                mAdapter.setItemChecked(0, true);
                mListView.setItemChecked(0, true);
            }
        } else {
            // Single mode uses only the first value; if it is not in the list nothing stays
            // selected.
            int index = indexOfDistances(transitDistances.get(0));
            if (index != -1) {
                mAdapter.setItemChecked(index, true);
                mListView.setItemChecked(index, true);
            }
        }
        // Rows take their checked look from the ListView, so they must be redrawn after the checks
        // change.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Linear search comparing each bean's attr with equals; returns the first matching position or
     * -1 when absent or the list is empty.
     */
    private int indexOfDistances(T item) {
        List<FilterAttrBean<T>> list = mAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(list)) {
            return -1;
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAttr().equals(item)) {
                    return i;
                }
            }
            return -1;
        }
    }

    public ListenedDrawRelativeLayout getContentView() {
        return mContentView;
    }

    /**
     * Multiple mode returns to the default state with only position 0 checked in both places;
     * single mode ends with nothing checked.
     */
    public void clear() {
        if (mAdapter.getCount() == 0) {
            return;
        }
        if (mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
            // 如果是多选将选中信息也清除
            mListView.clearChoices();
            mAdapter.clearChoices();
            // 默认第一个是选中状态
            mListView.setItemChecked(0, true);
            mAdapter.setItemChecked(0, true);
        } else {
            mListView.clearChoices();
            mAdapter.clearChoices();
        }
    }

    /**
     * Discards unconfirmed taps by copying each bean's committed flag back onto its ListView
     * position.
     */
    public void reset() {
        // 根据原始信息重新设置选中状态
        for (int i = 0; i < mAdapter.getCount(); i++) {
            mListView.setItemChecked(i, mAdapter.getItem(i).isOriginalSelected());
        }
    }

    /**
     * After new data, multiple mode starts with only position 0 checked; single mode leaves the
     * existing ListView checks as they are.
     */
    @Override
    public void refreshView(List<FilterAttrBean<T>> transitDistances) {
        mAdapter.loadData(transitDistances);
        // 多选默认选择第一项
        if (mAdapter.getCount() > 0 && mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
            mListView.clearChoices();
            mListView.setItemChecked(0, true);
            mAdapter.setItemChecked(0, true);
        }
    }

    private void initViews() {
        // Inflated without a parent; the caller places getContentView() into its own container.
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
                // In multiple mode ListView has already toggled the tapped row before this
                // listener runs, so the counts below include that toggle.
                FilterAttrBean<T> item = mAdapter.getItem(position);
                // 多选时
                if (((ListView) parent).getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                    //type = 2 是不限的类型
                    if (item.getType() != 2) {
                        // Picking a non-type-2 item unchecks position 0. If the tap just unchecked
                        // the last checked row, it is re-checked so at least one row stays
                        // selected. Example: {0} then tap 3 gives {3}; tapping 3 again would leave
                        // {}, so 3 is checked back.
                        mListView.setItemChecked(0, false);
                        if (mListView.getCheckedItemCount() == 0) {
                            mListView.setItemChecked(position, true);
                        }
                    } else {
                        // 选了不限,其它都不选
                        if (mListView.getCheckedItemCount() > 1) {
                            mListView.clearChoices();
                            mListView.setItemChecked(position, true);
                        } else if (mListView.getCheckedItemCount() == 0) {
                            mListView.setItemChecked(position, true);
                        }
                    }
                } else {
                    // 单选
                    mListView.clearChoices();
                    // Single mode commits immediately by setting the bean flag as well as the
                    // ListView check, then reports the one value.
                    mAdapter.clearChoices();
                    mAdapter.setItemChecked(position, true);
                    mListView.setItemChecked(position, true);
                    if (mOnPickListener != null) {
                        List<T> list = new ArrayList<>();
                        list.add(mAdapter.getItem(position).getAttr());
                        mOnPickListener.onPick(list);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPickListener != null) {
                    List<T> list = new ArrayList<>();
                    // 更新item的状态
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        mAdapter.getItem(i).setOriginalSelected(mListView.isItemChecked(i));
                        if (mAdapter.getItem(i).isOriginalSelected()) {
                            list.add(mAdapter.getItem(i).getAttr());
                        }
                    }
                    mOnPickListener.onPick(list);
                }
            }
        });
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only resets the selection; nothing is reported to the pick listener until
                // confirm is pressed.
                clear();
                YmmLogger.commonLog().page(pageName).elementId("transit_range_picker_clear_btn").tap().enqueue();
            }
        });
    }

    private static class ViewHolder {
        private TextView optionTv;
        private CheckBox optionCb;
    }

    /**
     * Adapter over the option beans; its setItemChecked and clearChoices change only the committed
     * bean flags, never the ListView.
     */
    private static class TextAdapter<T> extends CommonAdapter<FilterAttrBean<T>> {
        private LayoutInflater mInflater;
        private Context mContext;

        public TextAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        public void setItemChecked(int position, boolean checked) {
            getItem(position).setOriginalSelected(checked);
        }

        public void clearChoices() {
            for (int i = 0; i < getCount(); i++) {
                getItem(i).setOriginalSelected(false);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // Recycles row views through the ViewHolder tag so child lookups run only when a row
            // is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                RelativeLayout relativeLayout = (RelativeLayout) mInflater.inflate(R.layout.item_list_distance_options, null);
                view = relativeLayout;
                holder.optionTv = (TextView) relativeLayout.findViewById(R.id.tv_option);
                holder.optionCb = (CheckBox) relativeLayout.findViewById(R.id.cb_option);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // Assumes the parent is the ListView, since the drawables and colors depend on its
            // choice mode and checked state.
            ListView listView = (ListView) parent;
            if (listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                holder.optionCb.setButtonDrawable(R.drawable.cargo_checkbox_icon_distance_multi_picker);
            } else {
                holder.optionCb.setButtonDrawable(R.drawable.cargo_checkbox_icon_distance_single_picker);
            }
            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                holder.optionTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_text_color));
            } else {
                holder.optionTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_text_color_hcb));
            }
            holder.optionTv.setText(getItem(position).getDisplayText());
            // The checked look follows the ListView's live check, not the bean flag, so
            // unconfirmed taps in multiple mode show at once; colors and the single-mode icon
            // differ depending on the app check.
            if (listView.isItemChecked(position)) {
                if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                    holder.optionTv.setTextColor(mContext.getResources().getColor(R.color.cargo_common_ob__color));
                    if (listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                        holder.optionCb.setButtonDrawable(R.drawable.cargo_icon_checkbox_on);
                    } else {
                        holder.optionCb.setButtonDrawable(R.drawable.cargo_icon_filter_distance_checked);
                    }
                } else {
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
                    // An unchecked row in single mode shows no indicator at all.
                    holder.optionCb.setButtonDrawable(null);
                }
            }
            return view;
        }
    }
}
