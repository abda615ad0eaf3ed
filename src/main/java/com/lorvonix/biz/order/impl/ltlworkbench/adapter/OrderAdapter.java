/*
 * Binds ContentDataResponse entries to order rows, each showing a numeric count and a name. The
 * count string is parsed to an int and colored grey when it is zero and orange otherwise. Each
 * bind logs an exposure, and clicks go through the shared base listener with type 1. setDataList
 * replaces the list and refreshes every row. Item ids are positions.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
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

import java.util.List;

public class OrderAdapter extends LTLBaseAdapter {
    private static final String TAG = "OrderAdapter";
    private List<ContentDataResponse> dataList;

    public OrderAdapter(List<ContentDataResponse> dataList, Context context, IJumpToSchema jumpToSchema) {
        this.dataList = dataList;
        this.jumpToSchema = jumpToSchema;
    }

    public void setDataList(List<ContentDataResponse> dataList) {
        AppMethodBeat.i(206743);
        // A null list is ignored, and the previous list stays.
        if (dataList == null) {
            AppMethodBeat.o(206743);
            return;
        }
        this.dataList = dataList;
        notifyDataSetChanged();
        AppMethodBeat.o(206743);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(206744);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gd_order, viewGroup, false);
        Holder holder = new Holder(view);
        AppMethodBeat.o(206744);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        AppMethodBeat.i(206745);
        ContentDataResponse item = dataList.get(position);
        Holder holder = (Holder) baseViewHolder;
        // Set before the null check so a recycled row never keeps a listener from its earlier
        // item.
        setClickListener(holder.itemView, item, position, 1);
        if (item == null) {
            AppMethodBeat.o(206745);
            return;
        }
        LTLYmmLoggerUtil.viewLog(item.exposureElementId);
        // Starts at 0, so an empty count or one that fails to parse shows as 0: "12" gives 12,
        // while "abc", "3.5" or "99999999999" (beyond int range) all give 0.
        int number = 0;
        if (!TextUtils.isEmpty(item.count)) {
            try {
                number = Integer.parseInt(item.count);
            } catch (NumberFormatException ex) {
                Log.e(TAG, "item.count is Illegal");
            }
        }
        // Always written, so a recycled row never shows a count from a previous item.
        holder.tvNumber.setText(String.valueOf(number));
        // Zero gives grey #CCCCCC; any other value, including a negative one such as "-2" parsed
        // to -2, gives orange #FF5B00.
        if (number == 0) {
            holder.tvNumber.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            holder.tvNumber.setTextColor(Color.parseColor("#FF5B00"));
        }
        // An empty or null desc leaves the name TextView's current text unchanged.
        if (!TextUtils.isEmpty(item.desc)) {
            holder.tvName.setText(item.desc);
        }
        AppMethodBeat.o(206745);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(206746);
        int size = dataList.size();
        AppMethodBeat.o(206746);
        return size;
    }

    /**
     * RecyclerView reads this only with stable ids enabled; the id tracks the position, not the
     * entry.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the count and name views found once per inflated row.
     */
    private static class Holder extends RecyclerView.ViewHolder {
        private final TextView tvNumber;
        private final TextView tvName;

        public Holder(View itemView) {
            super(itemView);
            AppMethodBeat.i(206742);
            tvNumber = itemView.findViewById(R.id.tv_order_number);
            tvName = itemView.findViewById(R.id.tv_order_name);
            AppMethodBeat.o(206742);
        }
    }
}
