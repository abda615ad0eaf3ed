/*
 * A full-screen gallery built with view binding. buildIntent puts the image URLs and a start index
 * into the intent. onCreate reads them back and gives the ViewPager an adapter that inflates one
 * page per URL and loads it with ImageLoader. It links the indicator to the pager and moves to the
 * start page only when that index is in range.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lorvonix.biz.cargo.impl.databinding.ActivityViewBigPicBinding;
import com.lorvonix.biz.cargo.impl.databinding.ItemPagerPickerBinding;
import com.lorvonix.lib.loader.ImageLoader;
import com.mb.cargomatch.old.CommonCargoActivity;

import java.util.ArrayList;

/**
 * Shows pictures full screen, one page each, starting at the given one; each can be zoomed.
 */
public class ViewBigPicActivity extends CommonCargoActivity {
    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_POSITION = "position";

    public static Intent buildIntent(Context context, ArrayList<String> images, int position) {
        return new Intent(context, ViewBigPicActivity.class)
                .putStringArrayListExtra(EXTRA_IMAGES, images)
                .putExtra(EXTRA_POSITION, position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityViewBigPicBinding binding = ActivityViewBigPicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.commonTitleBar.setLeftBack(this);
        // A missing extra becomes an empty list, so the adapter's count is 0 instead of failing on
        // null.
        final ArrayList<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES) != null
                ? getIntent().getStringArrayListExtra(EXTRA_IMAGES) : new ArrayList<>();
        binding.vpPhotos.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is keyed by its own root view, which instantiateItem returns, so the
                // check is identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is inflated without attaching, then added once, so the container never
                // holds it twice.
                ItemPagerPickerBinding item = ItemPagerPickerBinding.inflate(getLayoutInflater(), container, false);
                ImageLoader.with(ViewBigPicActivity.this).load(images.get(position)).into(item.ivPager);
                container.addView(item.getRoot());
                return item.getRoot();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages the pager no longer keeps are removed, so only the pages near the current
                // one stay in memory.
                container.removeView((View) object);
            }
        });
        // The indicator is linked after the adapter is set, so it can read the page count.
        binding.indicator.setViewPager(binding.vpPhotos);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // An out-of-range index leaves the pager on its first page. For example, 3 images with
        // position 5, or with position -1, show image 0.
        if (position >= 0 && position < images.size()) {
            binding.vpPhotos.setCurrentItem(position);
        }
    }
}
