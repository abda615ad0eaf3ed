/*
 * Shows places as text chips that the user can select. loadData replaces each incoming place with
 * the one PlaceManager returns for its code. Selection is kept as a list of place codes, separate
 * from the data. pickPlacesByCodes keeps only codes found in the current data, so it should run
 * after loadData. Each click toggles its row's code and then tells the listener. Item views are
 * built in code, and their horizontal padding depends on the display-scale flag read in loadData.
 */
package com.mb.cargomatch.common.ui.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.R;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 类描述：通用地点选择Adapter, 可单选, 也可多选
 */
public class CommonPlaceAdapter extends RecyclerView.Adapter<CommonPlaceAdapter.Holder> {
    private Context mContext;
    private List<Place> mData = new ArrayList<>();
    /**
     * Holds selected codes in the order they were added; getSelectedPlaceCodes hands out this same
     * list, so changes made by the caller affect what the rows show.
     */
    private List<Integer> mSelectedPlaceCodes = new LinkedList<>();

    private CommonPlaceAdapter.OnItemClickListener mListener;

    /**
     * Captured in loadData and read when item views are created, so views made before the first
     * loadData use the unscaled padding.
     */
    boolean isScaled = false;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public CommonPlaceAdapter(Context context) {
        mContext = context;
    }

    public List<Integer> getSelectedPlaceCodes() {
        return mSelectedPlaceCodes;
    }

    /**
     * The display-scale flag is refreshed here before rows are recreated, so new item views pick
     * up the current setting.
     */
    public void loadData(List<Place> data) {
        isScaled = ScaleDisplayUtils.isScaled();
        mData.clear();
        if (CollectionUtil.isNotEmpty(data)) {
            for (Place place : data) {
                Place _place = PlaceManager.getInstance(mContext).getPlace(place.getCode());
                mData.add(_place);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Selection is rebuilt from the loaded places in data order; for example, codes [1, 2, 9] over
     * places coded 1, 2 and 3 select [1, 2], and 9 is dropped.
     */
    public void pickPlacesByCodes(List<Integer> codes) {
        mSelectedPlaceCodes.clear();
        if (CollectionUtil.isEmpty(codes)) {
            notifyDataSetChanged();
            return;
        }

        for (Place place : mData) {
            if (codes.contains(place.getCode())) {
                mSelectedPlaceCodes.add(place.getCode());
            }
        }

        notifyDataSetChanged();
    }

    public Place getItem(int position) {
        return mData.get(position);
    }

    @Override
    public CommonPlaceAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommonPlaceAdapter.Holder(getItemView());
    }

    @Override
    public void onBindViewHolder(@NonNull CommonPlaceAdapter.Holder holder, final int position) {
        final Place place = getItem(position);
        // A row is selected only if its code is currently in the selected-code list.
        boolean isSelected = CollectionUtil.isNotEmpty(mSelectedPlaceCodes) && mSelectedPlaceCodes.contains(place.getCode());

        holder.tv.setSelected(isSelected);
        holder.tv.setText(place.getShortName());
        // Color is set on every bind so recycled chips do not keep an earlier selection color.
        holder.tv.setTextColor(isSelected ? 0xffff5b00 : 0xff333333);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectedPlaceCodes.contains(place.getCode())) {
                    // The code is boxed so List.remove(Object) is called; a plain int would pick
                    // remove(int index) and treat the code as a position.
                    mSelectedPlaceCodes.remove(Integer.valueOf(place.getCode()));
                }
                else {
                    mSelectedPlaceCodes.add(place.getCode());
                }

                // Only this row is redrawn, using the position captured when it was bound.
                notifyItemChanged(position);
                if (mListener == null) return;
                mListener.onItemClicked(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(mData) ? 0 : mData.size();
    }

    /**
     * 创建热门地点item
     */
    private View getItemView() {
        TextView view = new TextView(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        view.setTextSize(14);
        view.setTextColor(0xfffa871e);
        view.setEllipsize(TextUtils.TruncateAt.END);
        // When scaled, the horizontal padding drops to zero, while the vertical padding stays 8dp
        // in both cases.
        view.setPadding(isScaled ? 0 : DensityUtil.dip2px(mContext, 5), DensityUtil.dip2px(mContext, 8),
                isScaled ? 0 : DensityUtil.dip2px(mContext, 5), DensityUtil.dip2px(mContext, 8));
        view.setBackgroundResource(R.drawable.selector_place_view_bg);
        return view;
    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView tv;

        public Holder(View itemView) {
            super(itemView);
            // The item view is the bare TextView from getItemView, so the holder just casts it.
            tv = (TextView) itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(View view, int pos);
    }
}
