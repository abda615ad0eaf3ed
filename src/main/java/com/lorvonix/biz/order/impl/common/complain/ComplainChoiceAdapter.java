/*
 * Renders complaint reasons as rows with a round checkbox and keeps a single selection by
 * position. Tapping a row records its index, reports the tap through notifyBtnClick and redraws
 * the list. After the redraw, only the row whose index equals selectedPos shows as checked.
 */
package com.lorvonix.biz.order.impl.common.complain;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.util.DensityUtil;

public class ComplainChoiceAdapter extends SimpleListAdapter<ComplainChoiceResp.ComplainChoice> implements View.OnClickListener {

    /**
     * -1 means nothing is selected, and getSelectedChoice returns null in that case.
     */
    private int selectedPos = -1;

    public ComplainChoiceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so each row's look
        // comes only from the current data and selectedPos.
        View rootView = getLayoutInflater().inflate(R.layout.order_item_complain_choice, parent, false);
        TextView tvChoice = rootView.findViewById(R.id.tv_choice);
        CheckBox cbChoice = rootView.findViewById(R.id.cb_choice);
        View bottomLine = rootView.findViewById(R.id.v_bottom_line);

        tvChoice.setText(getItem(position).selectionValue);
        if (AppClientUtil.isYMMApp()) {
            cbChoice.setBackgroundResource(R.drawable.sel_ymm_checkbox_round);
        } else {
            cbChoice.setBackgroundResource(R.drawable.sel_ymm_checkbox_round_hcb);
        }
        if (selectedPos == position) {
            cbChoice.setChecked(true);
        } else {
            cbChoice.setChecked(false);
        }

        rootView.setTag(position);
        rootView.setOnClickListener(this);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomLine.getLayoutParams();
        // The last row's divider runs full width and the others are inset 15dp. For example, with
        // three items, rows 0 and 1 are inset and row 2 is not.
        if (position == getCount() - 1) {
            params.leftMargin = 0;
        } else {
            params.leftMargin = DensityUtil.dip2px(getContext(), 15);
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The tag is the position stored in getView. Tapping row 1 of three sets selectedPos to 1,
        // and the redraw unchecks rows 0 and 2.
        int position = (int) v.getTag();
        selectedPos = position;
        notifyBtnClick(v.getId(), position, getItem(position));
        notifyDataSetChanged();
    }

    public ComplainChoiceResp.ComplainChoice getSelectedChoice() {
        if (selectedPos == -1) {
            return null;
        } else {
            return getItem(selectedPos);
        }
    }
}
