/*
 * Runs as an activity that lets the user pick one truck-using type from a grid and hands it back
 * to the caller as an int extra. buildIntent or Builder puts the current type into the intent;
 * onCreate reads it, fills the grid from PluginCargoConfiguration and checks the matching cell.
 * Each tap goes through notifyTruckUsingTypeChange, which keeps two copies of the selection in
 * step. These are the grid's checked state, which TextAdapter uses to draw cells, and each bean's
 * originalSelected flag, which is read on confirm. Confirm returns RESULT_OK with the chosen type,
 * or -1 when no bean is flagged.
 */
package com.mb.cargomatch.common.list.list.filter;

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

import com.mb.cargomatch.R;
import com.mb.cargomatch.old.datasource.PluginCargoConfiguration;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.CommonAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.List;

public class TruckUsingTypePickerDialog extends YmmCompatActivity implements View.OnClickListener {

    public static final int REQUEST_CODE = 1003;
    /**
     * Key for both the type passed in and the type returned on confirm.
     */
    public static final String EXTRA_TRUCK_USING_TYPE = "extra_truck_using_type";

    private TextView mTvCancel, mTvConfirm;
    private GridView mTypeGridView;
    protected TextAdapter<Integer> mTypeAdapter;
    private int selectedTruckUsingType;

    public static Intent buildIntent(Context context, int truckUsingType) {
        return new Builder(context).withTruckType(truckUsingType).build();
    }

    public static class Builder {
        Intent intent;

        public Builder(Context context) {
            intent = new Intent(context, TruckUsingTypePickerDialog.class);
        }

        public Builder withTruckType(int truckUsingType) {
            intent.putExtra(EXTRA_TRUCK_USING_TYPE, truckUsingType);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_truck_using_type_picker);
        Intent intent = getIntent();
        int truckType = intent.getIntExtra(EXTRA_TRUCK_USING_TYPE, (Integer) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key);
        // Values below -1 are replaced by the no-limit key: -5 becomes no-limit, while -1 is kept
        // as it is.
        selectedTruckUsingType = truckType < -1 ? (Integer) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key : truckType;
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
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                notifyTruckUsingTypeChange(position);
            }
        });
        List<FilterAttrBean<Integer>> list = PluginCargoConfiguration.getInstance().getTruckUsingType();
        mTypeAdapter.loadData(list);
        int checkedPosition = -1;
        // Only the first bean whose attr equals the incoming type is checked; with no match the
        // grid starts with no checked cell.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && list.get(i).getAttr() == selectedTruckUsingType) {
                checkedPosition = i;
                break;
            }
        }
        if (checkedPosition != -1) {
            notifyTruckUsingTypeChange(checkedPosition);
        }
    }

    public void notifyTruckUsingTypeChange(int position) {
        // Clearing choices and then setting every position leaves only the given position checked,
        // and notifyDataSetChanged redraws the cells because getView reads that checked state.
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
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            YmmLogger.commonLog().page("add_sub_ltlgoods")
                    .elementId("cancle").tap().enqueue();
            // No setResult call here, so the caller receives the activity's default result,
            // RESULT_CANCELED.
            finish();
        } else if (id == R.id.tv_confirm) {
            Intent intent = new Intent();
            int typeId = -1;
            if (mTypeAdapter != null) {
                // Reads the originalSelected flags, not the grid's checked state;
                // notifyTruckUsingTypeChange sets both together.
                List<FilterAttrBean<Integer>> mybeans = mTypeAdapter.getDataCopy();
                for (int i = 0; i < mybeans.size(); i++) {
                    if (mybeans.get(i).isOriginalSelected()) {
                        typeId = mybeans.get(i).getAttr();
                        break;
                    }
                }
                intent.putExtra(EXTRA_TRUCK_USING_TYPE, typeId);
                YmmLogger.commonLog().page("add_sub_ltlgoods")
                        .elementId("decided")
                        .param("truck_use_type", typeId)
                        .tap().enqueue();
            }

            // Sent even when the adapter is null, in which case the intent carries no type extra.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Renders each FilterAttrBean as a text cell; getView casts parent to GridView, so the adapter
     * works only inside a GridView.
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
            TextView textView;
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // The inflated root is itself the TextView, so the holder stores the very view it
                // is tagged on.
                convertView = mInflater.inflate(R.layout.item_new_picker_text_view, null);
                textView = (TextView) convertView;
                holder.tv = textView;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //设置显示文本
            holder.tv.setText(getItem(position).getDisplayText());
            //设置字体颜色选择器
            holder.tv.setTextColor(mTextColorStateList);
            StateListDrawable bg = (StateListDrawable) ContextCompat.getDrawable(mInflater.getContext(), R.drawable.selector_place_view_new_bg);
            // Text colour and background are taken explicitly from the selected or empty state of
            // the selectors, based on the grid's checked state, instead of being left to the
            // view's own drawable state.
            if (((GridView) parent).isItemChecked(position)) {
                holder.tv.setTextColor(mTextColorStateList.getColorForState(new int[]{android.R.attr.state_selected}, 0));
                bg.setState(new int[]{android.R.attr.state_selected});
                holder.tv.setBackgroundDrawable(bg.getCurrent());
            } else {
                holder.tv.setTextColor(mTextColorStateList.getColorForState(new int[]{android.R.attr.state_empty}, 0));
                bg.setState(new int[]{android.R.attr.state_empty});
                holder.tv.setBackgroundDrawable(bg.getCurrent());
            }
            return convertView;
        }

    }

    private static class ViewHolder {
        private TextView tv;
    }

}
