/*
 * Renders the header of the push check list from a single CheckStatus value. bindData shows a
 * progress bar only while CHECKING and picks a status label for each state, with SUCCESS and FAIL
 * sharing the same finished text. The holder is plain, so all per-state work happens at bind time.
 */
package com.lorvonix.biz.cargo.impl.common.check;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib_adapter.display.BaseDataBean;
import com.lorvonix.lib_adapter.viewholder.BaseRecyclerViewHolder;

public class PushCheckHeaderBean extends BaseDataBean<PushCheckSettingBean.CheckStatus, BaseRecyclerViewHolder> {
    public PushCheckHeaderBean(PushCheckSettingBean.CheckStatus checkStatus) {
        super(checkStatus);
    }

    @Override
    public int getId() {
        return R.layout.layout_push_check_header;
    }

    @Override
    public BaseRecyclerViewHolder createHolder(ViewGroup viewGroup) {
        BaseRecyclerViewHolder recyclerViewHolder = new BaseRecyclerViewHolder(getView(viewGroup, getId()));
        return recyclerViewHolder;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder) {
        TextView statusTv = (TextView) holder.getView(R.id.push_check_status_tv);
        View progress = holder.getView(R.id.push_check_progressbar);
        // data is the CheckStatus passed to the constructor; a null value throws
        // NullPointerException here when the switch reads the enum.
        switch (data) {
            case UNCHECKED:
                // INVISIBLE rather than GONE keeps the progress bar's space, so the label does not
                // shift when CHECKING toggles it.
                progress.setVisibility(View.INVISIBLE);
                statusTv.setText(holder.getContext().getString(R.string.push_unchecked));
                break;
            case CHECKING:
                progress.setVisibility(View.VISIBLE);
                statusTv.setText(holder.getContext().getString(R.string.push_check_status_checking));
                break;
            case SUCCESS:
            case FAIL:
                progress.setVisibility(View.INVISIBLE);
                statusTv.setText(holder.getContext().getString(R.string.push_check_status_check_finished));
                break;
        }
    }
}
