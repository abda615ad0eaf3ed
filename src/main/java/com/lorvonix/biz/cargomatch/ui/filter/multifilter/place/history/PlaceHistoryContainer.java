/*
 * Shows a title above one row of at most four recently used places, and saves that list in storage
 * under a key. init() reads the saved list under the class name plus the key, and loadList() trims
 * it to four entries and writes it back. Neither call draws anything: only pick() rebuilds the
 * row, highlighting the place whose code matches its argument, and it hides the view when the list
 * is empty. Tapping an entry only passes that place to the item click listener and changes neither
 * the list nor the highlight.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.history;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;

public class PlaceHistoryContainer extends LinearLayout {
    private LinearLayout mPlaceContainerLl;
    private List<Place> mPlaceList;
    private TextView mTitleTv;
    /**
     * Until init() supplies a key, loadList() reads and writes under the class name plus DEFAULT.
     */
    private String mStorageKey = "DEFAULT";
    private OnItemClickListener mItemClickListener;

    public PlaceHistoryContainer(Context context) {
        this(context, null);
    }

    public PlaceHistoryContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceHistoryContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);

        mTitleTv = new TextView(getContext());
        mTitleTv.setTextColor(0xFF333333);
        mTitleTv.setTextSize(14);
        mTitleTv.setText("历史地区");
        mTitleTv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 8));
        addView(mTitleTv);

        mPlaceContainerLl = new LinearLayout(getContext());
        // A weight sum of 4, with each item weighted 1 and zero wide, gives every item a quarter
        // of the width left after the spacers. One or two items therefore keep the same width as
        // four instead of stretching.
        mPlaceContainerLl.setWeightSum(4f);
        mPlaceContainerLl.setOrientation(LinearLayout.HORIZONTAL);
        mPlaceContainerLl.setGravity(Gravity.CENTER_VERTICAL);
        ViewGroup.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 40));
        mPlaceContainerLl.setLayoutParams(layoutParams);
        addView(mPlaceContainerLl);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void init(String storageKey) {
        mStorageKey = storageKey;
        // The cast is unchecked, and the value is read with a Gson TypeToken for List<Place>; an
        // empty or null result is replaced by a new empty list in loadList.
        List<Place> list = (List<Place>) CMModuleHelper.getStorage().get(getClass().getName() + mStorageKey, new TypeToken<List<Place>>() {
        }.getType());
        loadList(list);
    }

    public void loadList(List<Place> placeList) {
        if (CollectionUtil.isEmpty(placeList)) {
            mPlaceList = new ArrayList<>();
        } else {
            // Example: a list of six places keeps its first four. subList gives a view backed by
            // the list passed in, not a copy.
            if (placeList.size() > 4) {
                mPlaceList = placeList.subList(0, 4);
            } else {
                mPlaceList = placeList;
            }
        }
        // Writes back on every call, so loading an empty list replaces whatever was stored under
        // this key with an empty one.
        CMModuleHelper.getStorage().put(getClass().getName() + mStorageKey, mPlaceList);
    }

    /**
     * Returns the held list itself, which may be a subList view of the list given to loadList.
     */
    public List<Place> getCurrentList() {
        return mPlaceList;
    }


    /**
     * pick(null) draws the row with no entry highlighted.
     */
    public void pick(Place place) {
        refresh(place);
    }

    private void refresh(Place pickPlace) {
        if (CollectionUtil.isEmpty(mPlaceList)) {
            setVisibility(GONE);
            return;
        }
        // Old views are removed first, so repeated picks rebuild the row instead of adding to it.
        mPlaceContainerLl.removeAllViews();
        setVisibility(VISIBLE);

        // Example: with two places the loop adds item, spacer, item and leaves i at 2, and padding
        // adds two spacers; with four places the loop alone adds three spacers and padding adds
        // none.
        int i = 0;
        while (i < mPlaceList.size()) {
            // An entry is highlighted only when the pick is non-null and its code compares equal
            // with == to that entry's code.
            mPlaceContainerLl.addView(getItemView(mPlaceList.get(i), pickPlace != null && (pickPlace.getCode() == mPlaceList.get(i).getCode())));
            if (i != mPlaceList.size() - 1) {
                mPlaceContainerLl.addView(getSpaceView());
            }
            i++;
        }

        // pad with spacers so there are always three gaps between four slots
        while (i < 4) {
            mPlaceContainerLl.addView(getSpaceView());
            i++;
        }
    }


    private View getSpaceView() {
        View space = new View(getContext());
        // Fixed at 6dp wide and 1px high with no weight, so spacers add gaps without taking any of
        // the weighted item width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 6), 1);
        space.setLayoutParams(lp);
        return space;
    }

    private TextView getItemView(final Place place, boolean isDefaultSelected) {
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.weight = 1.0f;
        tv.setLayoutParams(lp);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(14);
        // The text colour depends on the highlight, and when highlighted the colour is chosen by
        // AppClientUtil.isYMMApp.
        tv.setTextColor(isDefaultSelected ? AppClientUtil.isYMMApp(ContextUtil.get()) ? 0xFFFA871E : 0xFF4FA0FB : 0xFF666666);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);

        tv.setPadding(DensityUtil.dip2px(getContext(), 5), DensityUtil.dip2px(getContext(), 8),
                DensityUtil.dip2px(getContext(), 5), DensityUtil.dip2px(getContext(), 8));
        tv.setBackgroundResource(R.drawable.selector_place_view_bg);
        tv.setText(place.getShortName());
        // The selected state drives the selector background, so it matches the text colour set
        // above.
        tv.setSelected(isDefaultSelected);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, taps are ignored.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClicked(place);
                }
            }
        });
        return tv;
    }


    public interface OnItemClickListener {
        void onItemClicked(Place place);
    }
}
