/*
 * Shows a list of abnormal-order prompts in a RecyclerView, each row with a background image, an
 * icon and HTML text. setData swaps in the whole list and redraws every row, and onBindViewHolder
 * fills a recycled Holder from the list entry at its position. Both images go through
 * TradeImageUtil.setImage with a callback that holds the actual work: a Glide bitmap load for the
 * row background, an ImageLoader load for the icon, or a clear when the URL is empty.
 */
package com.lorvonix.biz.order.impl.common.tab.driver.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.orderlist.AbnormalPromptInfo;
import com.lorvonix.biz.order.impl.common.utils.TradeImageUtil;
import com.lorvonix.lib.loader.ImageLoader;

import java.util.List;

/**
 * 异常订单提示
 */
public class AbnormalPromptsAdapter extends RecyclerView.Adapter<AbnormalPromptsAdapter.Holder> {


    /**
     * Null until setData is called; getItemCount then reports zero, so no bind reads it.
     */
    private List<AbnormalPromptInfo> data;
    private Context context;

    public AbnormalPromptsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AbnormalPromptInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the item layout's root are not
        // applied and RecyclerView gives the row its default layout params.
        View view = View.inflate(context, R.layout.item_abnormal_prompts, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The entry at this position is assumed non-null, since its fields are read without a
        // check.
        AbnormalPromptInfo abnormalPromptInfo = data.get(position);
        // An empty background or icon URL skips loading and clears what the recycled view
        // showed before, and the url that TradeImageUtil remembers for it.
        setBackground(holder.llRoot, abnormalPromptInfo.abnormalPromptBackground);
        setImage(holder.imgIcon, abnormalPromptInfo.abnormalPromptIcon);

        // Non-empty text is parsed as HTML; empty text clears the row.
        if (!TextUtils.isEmpty(abnormalPromptInfo.abnormalPromptText)) {
            holder.tvAbnormal.setText(Html.fromHtml(abnormalPromptInfo.abnormalPromptText));
        } else {
            holder.tvAbnormal.setText("");
        }
    }

    private void setBackground(View view, String url) {
        if (TextUtils.isEmpty(url)) {
            TradeImageUtil.setImage(view, url, () -> view.setBackground(null));
            return;
        }

        // A plain View is not an image target for ImageLoader, so Glide decodes the URL to a
        // Bitmap, which is wrapped in a BitmapDrawable built with the context's resources so it
        // gets the display density.
        TradeImageUtil.setImage(view, url, new TradeImageUtil.Callback() {
            @Override
            public void action() {
                Glide.with(context).asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Runs later, when Glide delivers the bitmap, and replaces
                                // whatever background the row had.
                                view.setBackground(new BitmapDrawable(context.getResources(), resource));
                            }
                        });
            }
        });
    }

    private void setImage(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            TradeImageUtil.setImage(view, url, () -> view.setImageDrawable(null));
            return;
        }

        TradeImageUtil.setImage(view, url, new TradeImageUtil.Callback() {
            @Override
            public void action() {
                // The icon is an ImageView, so ImageLoader can load straight into it.
                ImageLoader.with(context).load(url).into(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Inner class holding the three views that each bind writes to, looked up once per inflated
     * row.
     */
    protected class Holder extends RecyclerView.ViewHolder {

        private ImageView imgIcon;
        private TextView tvAbnormal;
        private LinearLayout llRoot;

        public Holder(@NonNull View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.img_icon);
            tvAbnormal = itemView.findViewById(R.id.tv_abnormal);
            llRoot = itemView.findViewById(R.id.ll_root);
        }
    }
}
