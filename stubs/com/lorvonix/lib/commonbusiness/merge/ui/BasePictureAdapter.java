// Stand-in for the maker's UI library class com.lorvonix.lib.commonbusiness.merge.ui.BasePictureAdapter: a
// ViewPager adapter of full-size pictures, one ImageView a page; subclasses load each picture.
package com.lorvonix.lib.commonbusiness.merge.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePictureAdapter<T> extends PagerAdapter {
    protected final Context context;
    protected final List<T> data;

    public BasePictureAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void fillData(ImageView iv, int position);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fillData(iv, position);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
