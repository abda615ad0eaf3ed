/*
 * A PagerAdapter that shows each BannerItem as a centre-cropped ImageView taken from a ViewPool
 * and returns the view to the pool when its page is destroyed. With two or more items it reports
 * Integer.MAX_VALUE pages and maps each position to items.get(position % size), so the pager can
 * keep moving forward. Image loading and click handling are left to the subclass's abstract
 * methods. getItemPosition always returns POSITION_NONE, so the notifyDataSetChanged call in
 * setItems recreates every page.
 */
package com.lorvonix.lib.ui.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lorvonix.lib.ui.util.PixelUtil;
import com.lorvonix.lib.ui.util.ViewPool;

import java.util.ArrayList;

public abstract class BannerAdapter extends PagerAdapter {
    private ArrayList<BannerItem> items;
    private ViewPool<ImageView> viewPool;
    private int screenWidth;
    private Context mContext;

    public BannerAdapter(Context context) {
        mContext = context;
        viewPool = new ViewPool<ImageView>() {
            @Override
            protected ImageView newInstance() {
                return newImageView();
            }

            protected ImageView newImageView() {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView;
            }
        };
        this.screenWidth = PixelUtil.getWidthPixels(context);
    }

    @Override
    public int getCount() {
        if (items != null) {
            // A single item gives one page and an empty list none, so neither case scrolls
            // endlessly.
            return items.size() > 1 ? Integer.MAX_VALUE : items.size();
        }
        return 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView icon = (ImageView) object;
        // The bitmap is cleared before recycling so that a reused view does not show the previous
        // image.
        icon.setImageBitmap(null);
        container.removeView(icon);
        viewPool.recycle(icon);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView icon = (ImageView) viewPool.getView();
        if (items != null && position >= 0 && !items.isEmpty()) {

            // For example, position 5 with 3 items shows item 2.
            final BannerItem item = items.get(position % items.size());
            this.loadImage(icon, item.getUrl());
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onclickListener(item);
                }
            });
        }

        container.addView(icon);
        return icon;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setItems(ArrayList<BannerItem> items) {
        if (items == null) {
            // null becomes an empty list, so getCount then returns 0.
            this.items = new ArrayList<BannerItem>();
        } else {
            // The caller's list is kept by reference, so destroy clears that same list object.
            this.items = items;
        }
        this.notifyDataSetChanged();
    }

    public ArrayList<BannerItem> getItems() {
        return items;
    }

    public void destroy() {
        mContext = null;
        if (items != null) {
            items.clear();
            items = null;
        }
        if (viewPool != null) {
            viewPool.destroy();
            viewPool = null;
        }
    }

    public abstract void loadImage(ImageView view, String iconUrl);

    public abstract void onclickListener(BannerItem bannerItem);

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
