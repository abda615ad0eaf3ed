/*
 * RecyclerView adapter that shows places as tappable single-line text chips and tracks a list of
 * selected place codes. loadData looks up every input place in PlaceManager by its code.
 * pickPlacesByCodes preselects the codes that exist in the loaded data. Each tap toggles a code in
 * the selection before the listener is told. getSelectedPlaceCodes hands out that same list, so
 * callers see the live selection.
 */
package com.lorvonix.biz.cargomatch.ui.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CommonPlaceAdapter extends RecyclerView.Adapter<CommonPlaceAdapter.Holder> {
    private Context mContext;
    private List<Place> mData = new ArrayList<>();
    /**
     * Selected codes in the order they were added; getSelectedPlaceCodes returns this very list,
     * not a copy.
     */
    private List<Integer> mSelectedPlaceCodes = new LinkedList<>();
    private OnItemClickListener mListener;
    /**
     * Captured in loadData and read when item views are built; when true, the chips get no
     * horizontal padding.
     */
    boolean isScaled = false;//放大视图样式，针对缩放做的独立适配

    public CommonPlaceAdapter(Context context) {
        this.mContext = context;
    }

    //设置监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    //获取所有选中项数据
    public List<Integer> getSelectedPlaceCodes() {
        return mSelectedPlaceCodes;
    }

    //加载城市数据
    public void loadData(List<Place> City) {
        isScaled = ScaleDisplayUtils.isScaled();
        this.mData.clear();
        if (CollectionUtil.isNotEmpty(City)) {
            for (Place place : City) {
                // Stores the PlaceManager entry for each code rather than the passed-in object, so
                // the short names shown come from PlaceManager.
                mData.add(PlaceManager.getInstance(mContext).getPlace(place.getCode()));
            }
        }
        notifyDataSetChanged();
    }

    //设置已选中指定城市的code
    public void pickPlacesByCodes(List<Integer> codes) {
        // Replaces any earlier selection; null or empty codes just clear it and refresh.
        mSelectedPlaceCodes.clear();
        if (CollectionUtil.isEmpty(codes)) {
            notifyDataSetChanged();
            return;
        }
        // Only codes present in the loaded data are kept, in data order. For example, codes [3, 9]
        // against loaded places [9, 4] select just [9].
        for (Place place : mData) {
            if (codes.contains(place.getCode())) {
                mSelectedPlaceCodes.add(place.getCode());
            }
        }
        notifyDataSetChanged();
    }

    //通过位置获取item
    public Place getItem(int position) {
        return mData.get(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(getItemView());
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Place item = getItem(position);
        boolean isSelected = CollectionUtil.isNotEmpty(mSelectedPlaceCodes) && mSelectedPlaceCodes.contains(item.getCode());//判断该项是否选中
        holder.tv.setSelected(isSelected);
        holder.tv.setText(item.getShortName());
        // The view from getItemView starts with another default color, so the color for both
        // states is set here on every bind.
        holder.tv.setTextColor(isSelected ? 0xFFFF5B00 : 0xFF333333);//因View依赖selected属性，单独设置selected状态下的字体颜色
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //处理item被选中与取消的逻辑
                if (mSelectedPlaceCodes.contains(item.getCode())) {
                    // The Integer cast makes remove work by value. remove(int) would treat a code
                    // such as 5 as an index and throw on a shorter list.
                    mSelectedPlaceCodes.remove((Integer)item.getCode());
                } else {
                    mSelectedPlaceCodes.add(item.getCode());
                }
                // Only this row is redrawn, and the listener is called after the selection has
                // already changed.
                notifyItemChanged(position);

                //向外回调内部点击事件
                if(mListener == null) {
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
        TextView tv = new TextView(mContext);
        tv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine();
        tv.setTextSize(14);
        tv.setTextColor(0xFFFA871E);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // Vertical padding is always 8dp; the 5dp horizontal padding is dropped if isScaled was
        // true at the last loadData.
        tv.setPadding(isScaled ? 0 : DensityUtil.dip2px(mContext, 5f), DensityUtil.dip2px(mContext, 8f), isScaled ? 0 : DensityUtil.dip2px(mContext, 5f), DensityUtil.dip2px(mContext, 8f));
        tv.setBackgroundResource(R.drawable.selector_place_view_bg);
        return tv;
    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView tv;

        public Holder(View itemView) {
            super(itemView);
            tv = (TextView) itemView;
        }
    }

    //点击监听回调接口
    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }
}
