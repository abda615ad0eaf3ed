/*
 * Shows a list of image URLs as square tiles whose side length is worked out once in the
 * constructor from the screen width and two dp values. For each row, bindData forces the tile's
 * ImageView to that square size and then asks Glide to load the URL at the same size, with a
 * rounded-corner and center-crop request and a fixed User-Agent header. getItemSize exposes the
 * computed side so callers can size other views to match.
 */
package com.lorvonix.biz.order.impl.consignor.special.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.lib.ui.recyclerview.adapter.DefaultRecyclerAdapter;
import com.lorvonix.lib.ui.recyclerview.adapter.RecyclerViewHolder;

import java.util.List;

public class ExpenseListImageAdapter extends DefaultRecyclerAdapter<String> {
    private int mItemSize;

    private int mScreenWidth;
    private int mItemMargin;
    private int mImageRoundRadius;//图片的圆角

    public ExpenseListImageAdapter(List<String> data, Context context) {
        super(data, context);
        mScreenWidth = ScreenUtils.getScreenWidth(context);
        mItemMargin = ScreenUtils.dp2px(context, 16);
        // Takes three 16dp margins off the screen width and halves the rest. For example, a 1080px
        // screen at density 3 gives a 48px margin, so the side is (1080 - 144) / 2 = 468px.
        mItemSize = (int) ((mScreenWidth - mItemMargin * 3) / 2);

        mImageRoundRadius = ScreenUtils.dp2px(context, 8);

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_single_image;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, String item) {
        ImageView imageView = holder.getImageView(R.id.imageIv);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Sets the size in code on every bind, so a recycled holder always gets the square size,
        // whatever the item layout declares.
        params.height = mItemSize;
        params.width = mItemSize;
        imageView.setLayoutParams(params);

        RequestOptions option = RequestOptions.bitmapTransform(new RoundedCorners(mImageRoundRadius));
        // override decodes at the tile size, so Glide does not keep full-size bitmaps for small
        // tiles.
        option = option.override(mItemSize, mItemSize)
                .optionalCenterCrop();

        // Load the image with a browser-like User-Agent header
        String defaultUserAgent = "Mozilla/5.0 (android) GoogleWebKit/537.36 (KHTML, like Gecko) Chrome/54.0.2840.87 Safari/537.36";
        // The header travels inside the GlideUrl with each request, and item is used as the raw
        // URL.
        GlideUrl imageUrl = new GlideUrl(item, new LazyHeaders.Builder()
                .addHeader("User-Agent", defaultUserAgent)
                .build());
        Glide.with(imageView.getContext()).load(imageUrl).apply(option).into(imageView);
    }

    public int getItemSize(){
        return mItemSize;
    }
}
