/*
 * Pages through a list of adverts in a ViewPager, taking ImageViews from a ViewPool and returning
 * them to it. With more than one advert the count is Integer.MAX_VALUE, and every position maps to
 * an advert by modulo, so swiping wraps around the list. Subclasses supply the image loading and
 * the click handling. setItems replaces the list and notifies the pager, and because
 * getItemPosition returns POSITION_NONE, every page is rebuilt after that.
 */
package com.lorvonix.lib.advert.view.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.advert.data.Advertisement;

import java.util.ArrayList;
import java.util.List;

abstract class AdBannerAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<Advertisement> items;
    private ViewPool<ImageView> viewPool;

    public AdBannerAdapter(Context mContext) {
        this.mContext = mContext;
        // The pool's factory uses the adapter's context and gives every ImageView it creates
        // CENTER_CROP scaling.
        this.viewPool = new ViewPool<ImageView>() {
            @Override
            protected ImageView newInstance() {
                AppMethodBeat.i(213002);
                ImageView imageView = createImageView();
                AppMethodBeat.o(213002);
                return imageView;
            }

            protected ImageView createImageView() {
                AppMethodBeat.i(213001);
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                AppMethodBeat.o(213001);
                return imageView;
            }
        };
    }

    @Override
    public int getCount() {
        if (items != null) {
            if (items.size() > 1) {
                //为了左右滑动
                return Integer.MAX_VALUE;
            } else {
                // A single advert gives a count of 1, so that page cannot be swiped, and an empty
                // list gives 0.
                return items.size();
            }
        } else {
            return 0;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = viewPool.getView();

        // For a negative position or an empty list, the pooled view is still added to the
        // container, but it gets no image and no new click listener.
        if (items != null && position >= 0 && !items.isEmpty()) {
            // The modulo maps the large virtual position onto the list: with 3 adverts, position 7
            // shows index 1.
            final Advertisement item = items.get(position % items.size());
            loadImage(imageView, item.getPictureUrl(), item);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(213003);
                    onclickListener(item);
                    AppMethodBeat.o(213003);
                }
            });
        }
        container.addView(imageView);
        return imageView;
    }

    public abstract void loadImage(ImageView imageView, String url, Advertisement advertisement);

    public abstract void onclickListener(Advertisement advertisement);


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page after
        // notifyDataSetChanged, so setItems also refreshes the pages already on screen.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        final ImageView view = (ImageView) object;
        // The bitmap is cleared before the view goes back to the pool, so a reused view does not
        // briefly show the previous advert.
        view.setImageBitmap(null);
        container.removeView(view);
        viewPool.recycle(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setItems(List<Advertisement> advertisementList) {
        // The adapter keeps its own list and copies the given adverts into it; the argument must
        // not be null, since addAll would throw.
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        items.addAll(advertisementList);
        notifyDataSetChanged();
    }


    public Advertisement getItemByPosition(int position) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        // This uses the same modulo mapping as instantiateItem, so callers can pass the pager's
        // virtual position directly.
        position = position % items.size();
        Advertisement advertisement = items.get(position);
        return advertisement;
    }

}
