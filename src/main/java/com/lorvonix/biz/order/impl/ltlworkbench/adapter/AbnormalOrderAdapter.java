/*
 * Adapts a list of ContentDataResponse entries into rows of the abnormal-order layout, each
 * showing the entry's description and count as text. Binding logs an exposure for each non-null
 * entry. Clicks go through LTLBaseAdapter.setClickListener with type 2. setDataList swaps in a new
 * list and redraws every row.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.ltlworkbench.interfaces.IJumpToSchema;
import com.lorvonix.biz.order.impl.ltlworkbench.response.ContentDataResponse;
import com.lorvonix.biz.order.impl.ltlworkbench.utils.LTLYmmLoggerUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.List;

public class AbnormalOrderAdapter extends LTLBaseAdapter {
    private static final String TAG = "AbnormalOrderAdapter";
    private Context context;
    /**
     * Stored as given by the constructor; getItemCount calls size() on it, so it must not be null.
     * Entries inside it may be null.
     */
    private List<ContentDataResponse> dataList;

    public AbnormalOrderAdapter(List<ContentDataResponse> dataList, Context context, IJumpToSchema jumpToSchema) {
        this.context = context;
        this.dataList = dataList;
        this.jumpToSchema = jumpToSchema;
    }

    public void setDataList(List<ContentDataResponse> dataList) {
        AppMethodBeat.i(206732);
        // A null list is ignored, so the adapter keeps showing its previous list.
        if (dataList == null) {
            AppMethodBeat.o(206732);
            return;
        }
        this.dataList = dataList;
        // Rebinds every visible row, since there is no diff between the old and new list.
        notifyDataSetChanged();
        AppMethodBeat.o(206732);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        AppMethodBeat.i(206733);
        // Inflates with the constructor's context rather than the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rcv_order_abnormal,
                viewGroup, false);
        Holder holder = new Holder(view);
        AppMethodBeat.o(206733);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppMethodBeat.i(206734);
        ContentDataResponse item = dataList.get(position);
        Holder holder = (Holder) viewHolder;
        // The listener is set before the null check, so a recycled row always gets a fresh
        // listener; for a null item the shared listener returns without doing anything.
        setClickListener(holder.itemView, item, position, 2);
        if (item == null) {
            Ymmlog.w(TAG, "item is null");
            AppMethodBeat.o(206734);
            return;
        }
        LTLYmmLoggerUtil.viewLog(item.exposureElementId);
        // An empty or null desc or count leaves the TextView with whatever text it already holds.
        if (!TextUtils.isEmpty(item.desc)) {
            holder.tvContent.setText(item.desc);
        }
        if (!TextUtils.isEmpty(item.count)) {
            holder.tvNumber.setText(item.count);
        }
        AppMethodBeat.o(206734);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(206735);
        int size = dataList.size();
        AppMethodBeat.o(206735);
        return size;
    }

    /**
     * Holds the two TextViews so that each bind does not repeat the lookups.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private TextView tvNumber;

        public Holder(View view) {
            super(view);
            AppMethodBeat.i(206731);
            this.tvContent = view.findViewById(R.id.tv_order_abnormal_content);
            this.tvNumber = view.findViewById(R.id.tv_order_abnormal_number);
            AppMethodBeat.o(206731);
        }
    }
}
