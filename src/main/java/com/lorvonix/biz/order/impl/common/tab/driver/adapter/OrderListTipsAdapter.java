/*
 * Shows order list tip rows in a RecyclerView, each with an optional background image, icon and
 * rich text. The list comes from the constructor or setDataList, and onBindViewHolder makes each
 * part of a recycled Holder visible and loaded, or hides it when its value is empty. In scaled
 * display mode Glide loads the icon as a Bitmap and the ImageView is resized from the bitmap's own
 * pixel size; otherwise ImageLoader loads it directly.
 */
package com.lorvonix.biz.order.impl.common.tab.driver.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.OrderListTip;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.loader.ImageLoader;

import java.util.List;

//探出标签
public class OrderListTipsAdapter extends RecyclerView.Adapter<OrderListTipsAdapter.Holder> {

    private List<OrderListTip> dataList;
    private Context context;

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent with attach set to false, so the item layout's layout_
        // attributes apply and RecyclerView adds the view itself.
        return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_list_tips_item, viewGroup, false));
    }

    public OrderListTipsAdapter(Context context, List<OrderListTip> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setDataList(List<OrderListTip> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        OrderListTip data = dataList.get(position);
        // A null entry collapses the row with GONE so it takes no space; a later non-null bind on
        // the same holder must show it again, hence the VISIBLE below.
        if (data == null) {
            holder.rl_root.setVisibility(View.GONE);
            return;
        }
        holder.rl_root.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(data.backgroundImageUrl)) {
            holder.img_bg.setVisibility(View.VISIBLE);
            ImageLoader.with(context).load(data.backgroundImageUrl).into(holder.img_bg);
        } else {
            // INVISIBLE rather than GONE keeps the view's space in the RelativeLayout, so the
            // other views stay where they are.
            holder.img_bg.setVisibility(View.INVISIBLE);
        }

        final String iconUrl = data.iconUrl;
        // The URL is stored as a tag before any load starts, even when it is empty, so the async
        // callback below can tell whether this holder has since been bound to another tip.
        holder.img_icon.setTag(R.id.item_icon, iconUrl);
        if (!TextUtils.isEmpty(data.iconUrl)) {
            holder.img_icon.setVisibility(View.VISIBLE);
            if (ScaleDisplayUtils.isScaled()) {
                Glide.with(context)
                        .asBitmap()
                        .load(data.iconUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // If the holder was rebound while the load ran, the tag now holds
                                // a different URL and this stale bitmap is dropped.
                                if (!iconUrl.equals(holder.img_icon.getTag(R.id.item_icon))) {
                                    return;
                                }
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img_icon.getLayoutParams();
                                // Both sides are converted from pixels to sp, enlarged by 1.3 and
                                // passed to scaleSize; for example, if px2sp gives 20 for the
                                // height, scaleSize receives 26.0.
                                layoutParams.height = ScaleDisplayUtils.scaleSize(context, (float) (DisplayUtils.px2sp(context, resource.getHeight()) * 1.3));
                                layoutParams.width = ScaleDisplayUtils.scaleSize(context, (float) (DisplayUtils.px2sp(context, resource.getWidth()) * 1.3));
                                holder.img_icon.setLayoutParams(layoutParams);
                                holder.img_icon.setImageBitmap(resource);
                            }
                        });
            } else {
                ImageLoader.with(context).load(data.iconUrl).into(holder.img_icon);
            }
        } else {
            holder.img_icon.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(data.text)) {
            holder.tv.setVisibility(View.VISIBLE);
            holder.tv.setText(RichTextUtil.rich(data.text));
        } else {
            holder.tv.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached without data.
        return dataList == null ? 0 : dataList.size();
    }


    protected static class Holder extends RecyclerView.ViewHolder {

        private TextView tv;
        private ImageView img_bg;
        private ImageView img_icon;
        private RelativeLayout rl_root;

        public Holder(View view) {
            super(view);
            tv = view.findViewById(R.id.item_tv);
            img_bg = view.findViewById(R.id.item_bg);
            img_icon = view.findViewById(R.id.item_icon);
            rl_root = view.findViewById(R.id.item_root);

        }
    }
}
