/*
 * Shows a list of DealGuideModelResp entries as rows of HTML text with an optional icon. setData
 * swaps in a new list and refreshes the whole view; until it is called, the list is null and
 * getItemCount reports 0. RecyclerView calls the overridden onCreateViewHolder and
 * onBindViewHolder. These delegate to createHolder and to the typed onBindViewHolder overload that
 * takes a Holder.
 */
package com.lorvonix.biz.order.impl.calllog.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.response.DealGuideModelResp;
import com.lorvonix.biz.order.impl.common.utils.TradeImageUtil;
import com.lorvonix.lib.loader.ImageLoader;

import java.util.List;

/**
 * Declared with the raw Adapter type, so the framework's bind method receives a plain ViewHolder
 * and has to cast it.
 */
public class CallLogTipsAdapter extends RecyclerView.Adapter{

    private List<DealGuideModelResp> data;
    private Context context;

    public CallLogTipsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DealGuideModelResp> data) {
        AppMethodBeat.i(200133);
        // The list is held by reference, and notifyDataSetChanged rebinds every visible row rather
        // than computing what changed.
        this.data = data;
        notifyDataSetChanged();
        AppMethodBeat.o(200133);
    }

    public Holder createHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(200134);
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calllog_tips, parent, false);
        Holder holder = new Holder(view);
        AppMethodBeat.o(200134);
        return holder;
    }

    /**
     * A null entry returns early and hides the holder's text and icon. Content is parsed as
     * HTML, and empty content hides the text view.
     */
    public void onBindViewHolder(Holder holder, int position) {
        AppMethodBeat.i(200135);
        DealGuideModelResp response = data.get(position);
        if (response == null) {
            holder.tvContent.setVisibility(View.GONE);
            holder.imgIcon.setVisibility(View.GONE);
            AppMethodBeat.o(200135);
            return;
        }
        if (!TextUtils.isEmpty(response.content)) {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(Html.fromHtml(response.content));
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }
        // A non-empty icon goes to TradeImageUtil.setImage. The callback handed to it loads the
        // same URL through ImageLoader with the adapter's context.
        if (!TextUtils.isEmpty(response.icon)) {
            holder.imgIcon.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(holder.imgIcon, response.icon, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(200131);
                    ImageLoader.with(context).load(response.icon).into(holder.imgIcon);
                    AppMethodBeat.o(200131);
                }
            });
        } else {
            holder.imgIcon.setVisibility(View.GONE);
        }
        AppMethodBeat.o(200135);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(200136);
        // A null list counts as empty, so nothing is bound before setData.
        int size = data == null ? 0 : data.size();
        AppMethodBeat.o(200136);
        return size;
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter instance.
     */
    protected class Holder extends RecyclerView.ViewHolder {
        private ImageView imgIcon;
        private TextView tvContent;
        public Holder(View itemView) {
            super(itemView);
            AppMethodBeat.i(200132);
            imgIcon = itemView.findViewById(R.id.img_icon);
            tvContent = itemView.findViewById(R.id.tv_content);
            AppMethodBeat.o(200132);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(200137);
        // Every holder comes from createHolder, so this cast holds as long as onCreateViewHolder
        // keeps returning a Holder.
        onBindViewHolder((Holder) holder, position);
        AppMethodBeat.o(200137);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(200138);
        Holder holder = createHolder(parent,viewType);
        AppMethodBeat.o(200138);
        return holder;
    }
}
