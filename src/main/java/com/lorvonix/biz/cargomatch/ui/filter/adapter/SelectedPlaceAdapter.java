/*
 * Shows a list of Place objects as tappable cells; each cell is a FrameLayout holding the place's
 * short name and a small icon in the top-right corner. loadData stores a JSON round-trip copy of
 * the given list and refreshes the view. A click passes the cell view and its position to the
 * OnItemClickListener, and the listener can turn the position back into a Place with getItem.
 */
package com.lorvonix.biz.cargomatch.ui.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.util.DensityUtil;

import java.util.List;

public class SelectedPlaceAdapter extends RecyclerView.Adapter<SelectedPlaceAdapter.Holder> {
    /**
     * Null until the first loadData with a non-null list; getItemCount treats null as empty.
     */
    private List<Place> mData;
    private Context mContext;
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }

    public SelectedPlaceAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list empties the stored copy in place, or leaves mData null if nothing was loaded
     * before. Either way the adapter then shows no rows.
     */
    public void loadData(List<Place> list) {
        if (list == null) {
            if (mData != null) {
                mData.clear();
            }
        } else {
            // deep copy through json so later changes to the caller's list don't leak in
            mData = JsonUtil.fromJson(JsonUtil.toJson(list), new TypeToken<List<Place>>() {
            }.getType());
        }
        notifyDataSetChanged();
    }

    /**
     * No bounds or null check, so the position must be below getItemCount.
     */
    public Place getItem(int position) {
        return mData.get(position);
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(getItemView());
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tv.setText(getItem(position).getShortName());

        // mListener is read when the click happens, not at bind time, so a listener set after
        // binding still receives clicks. The position is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    return;
                }
                mListener.onItemClicked(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(mData) ? 0 : mData.size();
    }

    private View getItemView() {
        FrameLayout parent = new FrameLayout(mContext);
        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.setLayoutParams(parentParams);
        // The container is forced into the selected state, so its selector background always shows
        // the selected look.
        parent.setBackgroundResource(R.drawable.selector_place_view_bg);
        parent.setSelected(true);

        TextView textView = new TextView(mContext);
        FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(tvParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        textView.setTextColor(0xFFFA871E);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(DensityUtil.dip2px(mContext, 5), DensityUtil.dip2px(mContext, 8), DensityUtil.dip2px(mContext, 5), DensityUtil.dip2px(mContext, 8));
        parent.addView(textView);

        // The 13dp icon sits at the right with 5dp top and right padding. It has no click listener
        // of its own, so a tap on it reaches the cell's listener.
        ImageView imageButton = new ImageView(mContext);
        FrameLayout.LayoutParams ibParams = new FrameLayout.LayoutParams(DensityUtil.dip2px(mContext, 13), DensityUtil.dip2px(mContext, 13));
        ibParams.gravity = Gravity.RIGHT;
        imageButton.setLayoutParams(ibParams);
        imageButton.setPadding(0, DensityUtil.dip2px(mContext, 5), DensityUtil.dip2px(mContext, 5), 0);
        imageButton.setImageResource(R.drawable.btn_place_unselect);
        parent.addView(imageButton);

        return parent;
    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView tv;

        public Holder(View view) {
            super(view);
            // Relies on getItemView adding the TextView as the first child; if the addView calls
            // are reordered, this cast fails.
            tv = (TextView) ((ViewGroup) view).getChildAt(0);
        }
    }
}
