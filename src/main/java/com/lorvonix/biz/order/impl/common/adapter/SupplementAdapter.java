/*
 * Lists SupplementInfo entries as rows of protocol title and operator description. Once there is
 * more than one entry, only a limited number of rows is shown, and addItemNum sets that limit.
 */
package com.lorvonix.biz.order.impl.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.SupplementInfo;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.ViewHolder;

public class SupplementAdapter extends SimpleListAdapter<SupplementInfo> {

    /**
     * Row limit, applied only when there are two or more entries. It starts at 1, so such a list
     * shows just its first row.
     */
    private int mItemCount = 1;

    public SupplementAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // For example, 0 entries give 0 rows and 1 entry gives 1 row, whatever mItemCount is.
        // Three entries with mItemCount 1 give 1 row, and after addItemNum(3) they give 3.
        int count = getDatas().size();
        // With more than one entry only mItemCount rows are shown
        return count > 1 ? mItemCount : count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_supplement, parent, false);
        }

        TextView title = ViewHolder.getView(convertView, R.id.tv_supplement_title);
        TextView operator = ViewHolder.getView(convertView, R.id.tv_supplement_operator);

        SupplementInfo supplementInfo = getDatas().get(position);
        title.setText(supplementInfo.getProtocolTitle());
        operator.setText(supplementInfo.getProtocolTitleDesc());
        // The description must be non-null. It is shown in the order primary colour when it
        // contains the fixed keyword, and in grey otherwise.
        if (supplementInfo.getProtocolTitleDesc().contains("确认")) {
            operator.setTextColor(StyleUtil.getOrderColorPrimary());
        } else {
            operator.setTextColor(Color.parseColor("#666666"));
        }

        return convertView;
    }


     public void addItemNum(int num){
         this.mItemCount = num;
    }
}
