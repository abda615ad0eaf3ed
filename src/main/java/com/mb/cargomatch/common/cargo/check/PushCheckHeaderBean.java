/*
 * Shows the push check list header: a status line and a progress bar driven by one overall check
 * status value. Each bind maps that status to the title text and the spinner's visibility. The two
 * finished states, success and failure, look identical here, so the header does not tell them
 * apart.
 */
package com.mb.cargomatch.common.cargo.check;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.lib_adapter.display.BaseDataBean;
import com.lorvonix.lib_adapter.viewholder.BaseRecyclerViewHolder;
import com.lorvonix.biz.cargo.impl.common.check.PushCheckSettingBean;

public class PushCheckHeaderBean extends BaseDataBean<PushCheckSettingBean.CheckStatus, BaseRecyclerViewHolder> {

    public PushCheckHeaderBean(PushCheckSettingBean.CheckStatus data) {
        super(data);
    }

    @Override
    public int getId() {
        return R.layout.layout_push_check_header;
    }

    @Override
    public BaseRecyclerViewHolder createHolder(ViewGroup parent) {
        return new BaseRecyclerViewHolder(getView(parent, getId()));
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder) {
        TextView titleTv = (TextView) holder.getView(R.id.push_check_status_tv);
        View progressBar = holder.getView(R.id.push_check_progressbar);
        // The progress bar shows only while checking. INVISIBLE rather than GONE keeps its layout
        // space reserved. A status outside these four cases leaves both views as the last bind set
        // them.
        switch (data) {
            case UNCHECKED:
                progressBar.setVisibility(View.INVISIBLE);
                titleTv.setText(holder.getContext().getString(R.string.push_unchecked));
                break;
            case CHECKING:
                progressBar.setVisibility(View.VISIBLE);
                titleTv.setText(holder.getContext().getString(R.string.push_check_status_checking));
                break;
            case SUCCESS:
            case FAIL:
                progressBar.setVisibility(View.INVISIBLE);
                titleTv.setText(holder.getContext().getString(R.string.push_check_status_check_finished));
                break;
        }
    }
}
