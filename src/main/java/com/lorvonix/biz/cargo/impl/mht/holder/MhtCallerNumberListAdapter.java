/*
 * Backs a list of phone entries by binding each position's number text to a dial label and the
 * status at the same position, if any, to a line below it. The name list sets the row count, while
 * the status list is optional and may be shorter. Rows reuse their binding through the view tag.
 * In short-distance mode both texts take one fixed blue.
 */
package com.lorvonix.biz.cargo.impl.mht.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorvonix.biz.cargo.impl.databinding.ItemMhtPhoneListBinding;
import com.lorvonix.biz.cargo.impl.mht.MhtConstants;

import java.util.List;

/**
 * The called user's numbers in the call dialog, one label per number with its line status
 * ("busy", "switched off", ...) below it. The short-distance dialog draws them in its blue, as
 * its single dial button.
 */
public class MhtCallerNumberListAdapter extends BaseAdapter {
    private static final int SHORT_DISTANCE_COLOR = Color.parseColor("#0154FE");
    private final Context mContext;
    private final List<String> mPhoneNameList;
    private final List<Integer> mPhoneStatusList;
    private final boolean mIsShortDistance;

    public MhtCallerNumberListAdapter(Context context, List<String> phoneNameList, List<Integer> phoneStatusList, boolean isShortDistance) {
        mContext = context;
        mPhoneNameList = phoneNameList;
        mPhoneStatusList = phoneStatusList;
        mIsShortDistance = isShortDistance;
    }

    @Override
    public int getCount() {
        // A null name list counts as zero rows, so no row is drawn.
        return mPhoneNameList == null ? 0 : mPhoneNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPhoneNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemMhtPhoneListBinding binding;
        if (convertView == null) {
            binding = ItemMhtPhoneListBinding.inflate(LayoutInflater.from(mContext), parent, false);
            convertView = binding.getRoot();
            // Keeps the binding on the row so that a recycled convertView skips inflation and is
            // cast back from its tag.
            convertView.setTag(binding);
        } else {
            binding = (ItemMhtPhoneListBinding) convertView.getTag();
        }
        binding.btnDial.setText(mPhoneNameList.get(position));
        String status = "";
        // The status shows only when the status list exists, reaches this position and holds a
        // non-null value. For example, 3 names with 2 statuses leave the third row's status line
        // hidden.
        if (mPhoneStatusList != null && position < mPhoneStatusList.size()
                && mPhoneStatusList.get(position) != null) {
            status = MhtConstants.getPhoneStatusDescription(mPhoneStatusList.get(position));
        }
        binding.tvPhoneStatus.setText(status);
        binding.tvPhoneStatus.setVisibility(status.isEmpty() ? View.GONE : View.VISIBLE);
        // The mode is final for the adapter, so every row of one list gets the same treatment;
        // outside this mode the layout's own colors stay.
        if (mIsShortDistance) {
            binding.btnDial.setTextColor(SHORT_DISTANCE_COLOR);
            binding.tvPhoneStatus.setTextColor(SHORT_DISTANCE_COLOR);
        }
        return convertView;
    }
}
