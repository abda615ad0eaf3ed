/*
 * Activity that shows the configured truck-using types in a single-choice grid and returns the
 * chosen type's attribute to its caller. Callers build the launch Intent through buildIntent or
 * Builder, which store the current type under EXTRA_TRUCK_USING_TYPE. onCreate reads that type
 * back, and init fills the grid and preselects the matching item. Grid taps go through
 * notifyTruckUsingTypeChange, which keeps the beans' originalSelected flags and the grid's checked
 * state in step. Confirm reads the flagged bean from a copy of the adapter data and finishes with
 * RESULT_OK, while the nested TextAdapter paints each cell from the grid's checked state.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import com.lorvonix.biz.cargomatch.ui.filter.adapter.TextAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.CommonAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.List;

public class TruckUsingTypePickerDialog extends YmmCompatActivity implements View.OnClickListener {

    /**
     * Key for the truck-using type in both the launch Intent and the result Intent; in the result
     * it holds -1 when no item was flagged.
     */
    public static final String EXTRA_TRUCK_USING_TYPE = "extra_truck_using_type";

    /**
     * Request code exposed for callers; nothing in this class reads it.
     */
    public static final int REQUEST_CODE = 1003;

    /**
     * Type read from the launch Intent, used only to find the item to preselect; later selections
     * live in the adapter beans, not here.
     */
    private int selectedTruckUsingType;

    private TextView mTvCancel;
    private TextView mTvConfirm;
    private GridView mTypeGridView;
    protected TextAdapter<Integer> mTypeAdapter;

    /**
     * Shorthand for Builder(context).withTruckType(type).build(), giving an Intent aimed at this
     * activity.
     */
    public static Intent buildIntent(Context context, int truckUsingType) {

        return new TruckUsingTypePickerDialog.Builder(context)
                .withTruckType(truckUsingType)
                .build();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_truck_using_type_picker);

        // A missing extra falls back to the no-limit key, and values below -1 are also mapped to
        // it, so -5 becomes the no-limit key while -1 is kept as is.
        selectedTruckUsingType = getIntent().getIntExtra(EXTRA_TRUCK_USING_TYPE, (Integer) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key);
        if (selectedTruckUsingType < -1) {
            selectedTruckUsingType = (Integer) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key;
        }

        // init looks views up by id, so it must run after setContentView.
        init();
    }

    private void init() {
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(this);
        mTypeGridView = findViewById(R.id.type_gridview);

        mTypeAdapter = new TextAdapter<>(this);
        mTypeGridView.setAdapter(mTypeAdapter);
        mTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                notifyTruckUsingTypeChange(position);
            }
        });

        List<FilterAttrBean<Integer>> truckUsingTypeList = PluginCargoConfiguration.getInstance().getTruckUsingType();
        mTypeAdapter.loadData(truckUsingTypeList);

        // Finds the first non-null bean whose attr equals the requested type; with no match the
        // position stays -1 and no cell is selected here.
        int selectTruckUsingPos = -1;
        for (int i = 0; i < truckUsingTypeList.size(); i++) {
            FilterAttrBean<Integer> bean = truckUsingTypeList.get(i);
            if (bean != null) {
                if (truckUsingTypeList.get(i).getAttr() == selectedTruckUsingType) {
                    selectTruckUsingPos = i;
                    break;
                }
            }
        }

        if (selectTruckUsingPos != -1) {
            notifyTruckUsingTypeChange(selectTruckUsingPos);
        }
    }

    /**
     * Makes position the only selected item: the bean flag and grid checked state are set true for
     * position and false for every other cell, so tapping a second item moves the selection rather
     * than adding one. notifyDataSetChanged then rebinds the cells so getView repaints from the
     * new checked state. A position outside 0..count-1 leaves every item unselected.
     */
    public void notifyTruckUsingTypeChange(int position) {
        mTypeGridView.clearChoices();
        for (int i = 0; i < mTypeGridView.getCount(); i++) {
            if (i == position) {
                mTypeAdapter.getItem(i).setOriginalSelected(true);
                mTypeGridView.setItemChecked(i, true);
            } else {
                mTypeAdapter.getItem(i).setOriginalSelected(false);
                mTypeGridView.setItemChecked(i, false);
            }
        }

        mTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Cancel only logs and finishes, with no setResult call, so the caller gets the activity's
        // default RESULT_CANCELED.
        if (v.getId() == R.id.tv_cancel) {
            YmmLogger.commonLog().page("add_sub_ltlgoods").elementId("cancle").tap().enqueue();
            finish();
        } else if (v.getId() == R.id.tv_confirm) {
            Intent data = new Intent();
            if (mTypeAdapter != null) {
                // Reads the flagged bean rather than the grid's checked position; the first bean
                // with originalSelected wins, and -1 is sent when none is flagged.
                List<FilterAttrBean<Integer>> groupData = mTypeAdapter.getDataCopy();

                int truckUsingType = -1;
                for (int i = 0; i < groupData.size(); i++) {
                    if (groupData.get(i).isOriginalSelected()) {
                        truckUsingType = groupData.get(i).getAttr();
                        break;
                    }
                }

                data.putExtra(EXTRA_TRUCK_USING_TYPE, truckUsingType);
                YmmLogger.commonLog()
                        .page("add_sub_ltlgoods")
                        .elementId("decided")
                        .param("truck_use_type", truckUsingType)
                        .tap()
                        .enqueue();
            }
            // RESULT_OK is sent even when the adapter is null, in which case the Intent carries no
            // type extra.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Builds the launch Intent step by step; each withTruckType call overwrites the previous
     * extra, and build returns the same Intent instance it has been filling.
     */
    public static class Builder {
        Intent intent;

        public Builder(Context context) {
            this.intent = new Intent(context, TruckUsingTypePickerDialog.class);
        }

        public Builder withTruckType(int type) {
            intent.putExtra(EXTRA_TRUCK_USING_TYPE, type);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    /**
     * Keeps the cell's TextView in the view tag so recycled cells reuse it.
     */
    private static class ViewHolder {
        private TextView tv;
    }

    /**
     * Adapter for FilterAttrBean items whose cell colours follow the hosting GridView's checked
     * state instead of the view's own selected state.
     */
    public static class TextAdapter<T> extends CommonAdapter<FilterAttrBean<T>> {

        private LayoutInflater mInflater;
        private ColorStateList mTextColorStateList;

        public TextAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            mTextColorStateList = ContextCompat.getColorStateList(context, R.color.selector_new_place_text_color);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;

            if (convertView == null) {
                holder = new ViewHolder();
                // The inflated layout root must itself be a TextView, since it is cast directly.
                view = mInflater.inflate(R.layout.item_new_picker_text_view, null);
                holder.tv = (TextView) view;
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            holder.tv.setText(getItem(position).getDisplayText());
            holder.tv.setTextColor(mTextColorStateList);

            // A drawable is fetched on each bind and forced into the selected or empty state, and
            // its current child becomes the cell background. The text colour is the state list's
            // colour for the same state, or 0 when the list has no match. parent is cast to
            // GridView, so this adapter only works inside one.
            StateListDrawable textBackDrawable = (StateListDrawable) ContextCompat.getDrawable(mInflater.getContext()
                    , R.drawable.selector_place_view_new_bg);
            if (((GridView) parent).isItemChecked(position)) {
                // 刷新状态
                holder.tv.setTextColor(mTextColorStateList.getColorForState(new int[]{android.R.attr.state_selected}, 0));
                textBackDrawable.setState(new int[]{android.R.attr.state_selected});
                holder.tv.setBackgroundDrawable(textBackDrawable.getCurrent());
            } else {
                holder.tv.setTextColor(mTextColorStateList.getColorForState(new int[]{android.R.attr.state_empty}, 0));
                textBackDrawable.setState(new int[]{android.R.attr.state_empty});
                holder.tv.setBackgroundDrawable(textBackDrawable.getCurrent());
            }

            return view;
        }
    }
}
