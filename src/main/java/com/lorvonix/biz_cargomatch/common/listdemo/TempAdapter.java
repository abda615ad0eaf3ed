/*
 * A RecyclerView adapter with no backing data: the item count is a bare counter, and each row is
 * built in code and shows its own position. refresh sets the count to 20 and appendData adds to
 * it. Both redraw the whole list through notifyDataSetChanged.
 */
package com.lorvonix.biz_cargomatch.common.listdemo;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.util.DensityUtil;

public class TempAdapter extends RecyclerView.Adapter<TempAdapter.Holder> {

    private Context mContext;

    /**
     * Starts at 0, so the list is empty until refresh runs. Neither refresh nor appendData checks
     * for negative sizes.
     */
    private int size;

    public static class Holder extends RecyclerView.ViewHolder {

        /**
         * Set by onCreateViewHolder after construction, not by the constructor, so it is null
         * until then.
         */
        public TextView mText;

        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public TempAdapter(Context context) {
        this.mContext = context;
    }

    public void refresh() {
        AppMethodBeat.i(218737);
        this.size = 20;
        notifyDataSetChanged();
        AppMethodBeat.o(218737);
    }

    public void appendData(int size) {
        AppMethodBeat.i(218738);
        // After refresh, appendData(10) raises the count from 20 to 30.
        this.size = this.size + size;
        notifyDataSetChanged();
        AppMethodBeat.o(218738);
    }

    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(218739);
        RelativeLayout content = new RelativeLayout(mContext);
        content.setBackgroundColor(Color.WHITE);
        // Rows are a fixed 44dp tall, and DensityUtil converts that to pixels for this context.
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 44.0F)));

        Holder holder = new Holder(content);

        holder.mText = new TextView(mContext);
        holder.mText.setTextSize(16);
        holder.mText.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.mText.setLayoutParams(params);

        content.addView(holder.mText);

        AppMethodBeat.o(218739);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AppMethodBeat.i(218740);
        // Positions are zero-based, so the first row shows 0.
        holder.mText.setText("我是第  " + position + "  行测试文本");
        AppMethodBeat.o(218740);
    }

    @Override
    public int getItemCount() {
        return size;
    }
}
