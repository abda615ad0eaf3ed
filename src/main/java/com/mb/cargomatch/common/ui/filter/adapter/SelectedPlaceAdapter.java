/*
 * Shows a list of Place entries as chip-like cells with the place's short name and a small corner
 * icon, with all views built in code instead of inflated from layout XML. loadData stores its own
 * copy of the caller's list and redraws everything. getItemView builds one cell, and Holder later
 * finds that cell's TextView by child index. A click on a cell passes its bound position to the
 * registered OnItemClickListener, which the caller can then resolve with getItem.
 */
package com.mb.cargomatch.common.ui.filter.adapter;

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
import com.mb.cargomatch.R;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.util.DensityUtil;

import java.util.List;

public class SelectedPlaceAdapter extends RecyclerView.Adapter<SelectedPlaceAdapter.Holder> {

    private Context mContext;
    /**
     * Stays null until the first non-null loadData, so every reader has to tolerate null.
     */
    private List<Place> mData;
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public SelectedPlaceAdapter(Context context) {
        mContext = context;
    }

    public void loadData(List<Place> data) {
        if (data == null) {
            // A null list empties the adapter's own copy instead of nulling it, so an existing
            // list object is reused. If nothing was ever loaded, mData simply stays null.
            if (mData != null) {
                mData.clear();
            }
        } else {
            // deep copy through JSON so later changes to the caller's list don't leak in
            mData = JsonUtil.fromJson(JsonUtil.toJson(data), new TypeToken<List<Place>>() {}.getType());
        }
        notifyDataSetChanged();
    }

    public Place getItem(int position) {
        // This is not bounds-checked, so it throws if mData is null or the position is out of
        // range.
        return mData.get(position);
    }

    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = getItemView();
        Holder holderView = new Holder(itemView);
        return holderView;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tv.setText(getItem(position).getShortName());
        // The listener captures the position from bind time. This is acceptable here because
        // loadData rebinds every row through notifyDataSetChanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is read at click time, so a listener set after binding still receives
                // clicks.
                if (null == mListener) {
                    return;
                }
                mListener.onItemClicked(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // This checks with CollectionUtil.isEmpty before calling size(), which covers the state
        // where mData has never been assigned.
        return CollectionUtil.isEmpty(mData) ? 0 : mData.size();
    }

    private View getItemView() {
        FrameLayout itemRootView = new FrameLayout(mContext);
        itemRootView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );
        itemRootView.setBackgroundResource(R.drawable.selector_place_view_bg);
        // The root is marked selected so that its selector background draws in the selected state
        // for every chip.
        itemRootView.setSelected(true);

        TextView tv = new TextView(mContext);
        tv.setLayoutParams(
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(0xFFFA871E);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setPadding(
                DensityUtil.dip2px(mContext, 5),
                DensityUtil.dip2px(mContext, 8),
                DensityUtil.dip2px(mContext, 5),
                DensityUtil.dip2px(mContext, 8)
        );
        // The TextView must be the first child, because Holder reads child 0 and casts it to
        // TextView. Adding the icon first would break that cast.
        itemRootView.addView(tv);

        ImageView iv = new ImageView(mContext);
        FrameLayout.LayoutParams ivLayoutParams = new FrameLayout.LayoutParams(
                DensityUtil.dip2px(mContext, 13),
                DensityUtil.dip2px(mContext, 13));
        ivLayoutParams.gravity = Gravity.RIGHT;
        iv.setLayoutParams(ivLayoutParams);
        // Only top and right padding are applied, which shrinks the 13dp icon toward the cell's
        // top-right corner.
        iv.setPadding(0, DensityUtil.dip2px(mContext, 5), DensityUtil.dip2px(mContext, 5), 0);
        iv.setImageResource(R.drawable.btn_place_unselect);
        itemRootView.addView(iv);

        return itemRootView;
    }

    public class Holder extends RecyclerView.ViewHolder {

        public TextView tv;


        public Holder(View itemView) {
            super(itemView);
            ViewGroup rootLayout = (ViewGroup) itemView;
            tv = (TextView) rootLayout.getChildAt(0);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(View v, int position);
    }
}
