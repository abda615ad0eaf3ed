/*
 * Drives a single-choice list of cancel reasons with one selected position, or -1 for none.
 * Tapping a row checks it and rebinds the previously selected row with a payload, so that row
 * redraws unchecked. All binding is in the payload overload of onBindViewHolder.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.lowfeedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.ResponseNoEnTrustReason;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.RecyclerAdapter;

import java.util.List;

public class LFCancelReasonAdp extends RecyclerAdapter<ResponseNoEnTrustReason.InfoBean.OptionTagsBean, LFCancelReasonAdp.BaseViewHolder> {
    /**
     * Read by LFCancelReasonAct through getSelectedPos; it changes only when a different row is
     * tapped.
     */
    private int mSelectedPos = -1;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_low_feedback_suggest_price_cancel_reason, parent, false));
    }

    /**
     * Left empty; RecyclerView calls the payload overload below, where the binding happens.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        ResponseNoEnTrustReason.InfoBean.OptionTagsBean infoBean = getItem(holder.getAdapterPosition());
        holder.checkBox.setText(infoBean.getOptionName());
        //把当前位置状态先设置,防止选中后再上下滑动后发生自动重置为初始状态
        holder.checkBox.setChecked(mSelectedPos == position);

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with row 2 selected, tapping row 4 checks row 4, rebinds row 2 so it
                // shows unchecked, then stores 4.
                if (mSelectedPos != position) {
                    holder.checkBox.setChecked(true);
                    if (mSelectedPos != -1)
                        notifyItemChanged(mSelectedPos, 0);
                    mSelectedPos = position;
                } else {
                    // Clicking a CheckBox toggles it before the listener runs, so re-checking here
                    // keeps the selected row from being switched off.
                    holder.checkBox.setChecked(true);
                }
            }
        });
    }

    /**
     * Delegates to the base loadData and leaves mSelectedPos unchanged.
     */
    public void setData(List<ResponseNoEnTrustReason.InfoBean.OptionTagsBean> beans) {
        loadData(beans);
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        public BaseViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.tv_optional);
        }
    }
}
