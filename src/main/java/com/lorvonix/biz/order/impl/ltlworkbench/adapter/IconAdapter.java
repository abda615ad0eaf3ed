/*
 * Binds ContentDataResponse entries to icon rows, each holding an image that Glide loads from the
 * entry's picture and a text label taken from its desc. Each bind logs an exposure for the entry,
 * and each click goes through the shared base listener with type 0. setDataList replaces the list
 * and refreshes all rows. Item ids are simply positions.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.ltlworkbench.interfaces.IJumpToSchema;
import com.lorvonix.biz.order.impl.ltlworkbench.response.ContentDataResponse;
import com.lorvonix.biz.order.impl.ltlworkbench.utils.LTLYmmLoggerUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.List;

public class IconAdapter extends LTLBaseAdapter {
    private static final String TAG = "IconAdapter";
    private List<ContentDataResponse> dataList;
    /**
     * Used only as the Glide request context; row inflation uses the parent view's context
     * instead.
     */
    private final Context context;

    public IconAdapter(List<ContentDataResponse> dataList, Context context, IJumpToSchema jumpToSchema) {
        this.dataList = dataList;
        this.context = context;
        this.jumpToSchema = jumpToSchema;
    }

    public void setDataList(List<ContentDataResponse> dataList) {
        AppMethodBeat.i(206737);
        // A null list is ignored, and the current list stays in place.
        if (dataList == null) {
            AppMethodBeat.o(206737);
            return;
        }
        this.dataList = dataList;
        notifyDataSetChanged();
        AppMethodBeat.o(206737);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(206738);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gd_icon, viewGroup, false);
        Holder holder = new Holder(view);
        AppMethodBeat.o(206738);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        AppMethodBeat.i(206739);
        Holder holder = (Holder) baseViewHolder;
        ContentDataResponse item = dataList.get(position);
        // Type 0 is what the shared click listener forwards to jumpToSchema for rows from this
        // adapter.
        setClickListener(holder.itemView, item, position, 0);
        if (item == null) {
            // A null entry is logged at error level, and the row keeps its earlier image and
            // label.
            Ymmlog.e(TAG, "item is null");
            AppMethodBeat.o(206739);
            return;
        }
        LTLYmmLoggerUtil.viewLog(item.exposureElementId);
        // Glide loads asynchronously into imgIcon; a null picture skips the load, so the view
        // keeps its current image.
        if (item.picture != null) {
            Glide.with(context).load(item.picture).into(holder.imgIcon);
        }
        // Only null is skipped here, so an empty desc clears the label, unlike the isEmpty checks
        // in the other adapters.
        if (item.desc != null) {
            holder.tvName.setText(item.desc);
        }
        AppMethodBeat.o(206739);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(206740);
        int size = dataList.size();
        AppMethodBeat.o(206740);
        return size;
    }

    /**
     * RecyclerView reads this only when stable ids are enabled; an id follows the position, not
     * the entry.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class Holder extends RecyclerView.ViewHolder {
        private final ImageView imgIcon;
        private final TextView tvName;

        public Holder(View itemView) {
            super(itemView);
            AppMethodBeat.i(206736);
            imgIcon = itemView.findViewById(R.id.img_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            AppMethodBeat.o(206736);
        }
    }
}
