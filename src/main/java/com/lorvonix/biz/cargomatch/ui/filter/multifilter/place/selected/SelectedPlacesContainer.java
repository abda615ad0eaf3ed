/*
 * Shows the currently chosen places as chips in a flow layout below a bold title, keeping an
 * ordered list of integer place codes. All add paths go through addPlaces, which enforces the
 * Builder's maxSelectNum, skips codes already present, rebuilds the chips and updates the title.
 * Deletes go through deletePlaces, which also notifies the DataChangeListener. Tapping a chip's
 * text removes that code. Code 0 gets a chip without a delete icon, and when it is the only entry
 * the title shows no counter. The Builder limit and page name are read on every call, so a Builder
 * set with setBuilder affects later adds but does not recheck the current selection.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.selected;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.oldserverconfig.MultiStartStateHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.mb.cargomatch.common.ui.widgets.FlowLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectedPlacesContainer extends LinearLayout {
    private TextView mTitleTv;
    private FlowLayout mPlaceFl;

    /**
     * Ordered selection that addPlaces never fills with duplicates; chips, title counter and
     * getters are all derived from it.
     */
    private List<Integer> mCurrentCodesList = new ArrayList<>();
    private DataChangeListener mDataChangeListener;
    private boolean isScaled = false;
    private Context keepScaledContext;

    public Builder getBuilder() {
        return builder;
    }

    /**
     * Replacing the builder leaves an existing selection in place even if it is now over the new
     * limit.
     */
    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    private Builder builder;

    public static class Builder {
        public Builder setMaxSelectNum(int maxSelectNum) {
            this.maxSelectNum = maxSelectNum;
            return this;
        }

        public Builder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        /**
         * Defaults to 5 with a null page name; a null page name never equals "cargolist", so the
         * counter title stays off.
         */
        private int maxSelectNum = 5;
        private String pageName;


    }

    public void setDataChangeListener(DataChangeListener changeListener) {
        this.mDataChangeListener = changeListener;
    }

    public SelectedPlacesContainer(Context context) {
        this(context, null);
    }

    public SelectedPlacesContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SelectedPlacesContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isScaled = ScaleDisplayUtils.isScaled();
        builder = new Builder();
        // When display scaling is off, this is simply the given context.
        keepScaledContext = isScaled ?
                ScaleDisplayUtils.createKeepScaledPluginContext(context, "com.solnorix.phantom.plugin.ymm.cargo") : context;
        setOrientation(VERTICAL);
        // Horizontal sizes use the scaled context, while vertical paddings use the view's own
        // context.
        setPadding(DensityUtil.dip2px(keepScaledContext, 15),
                DensityUtil.dip2px(getContext(), 5),
                DensityUtil.dip2px(keepScaledContext, 9),
                DensityUtil.dip2px(getContext(), 22));
        mTitleTv = new TextView(getContext());
        mTitleTv.setText("已选地区");
        mTitleTv.setTextSize(14f);
        mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleTv.setTextColor(0xFF333333);
        mTitleTv.setPadding(0, 0, 0, DensityUtil.dip2px(keepScaledContext, 10));
        mTitleTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(mTitleTv);
        mPlaceFl = new FlowLayout(getContext());
        mPlaceFl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mPlaceFl.setRowSpacing(DensityUtil.dip2px(keepScaledContext, 10));
        mPlaceFl.setChildSpacing(DensityUtil.dip2px(keepScaledContext, 10));
        addView(mPlaceFl);
    }


    /**
     * Returns a new list each time, so callers cannot change the internal selection through it.
     */
    public List<Integer> getCurrentPlaceCodes() {
        return CollectionUtil.isEmpty(mCurrentCodesList) ? new ArrayList<Integer>() : new ArrayList<Integer>(mCurrentCodesList);
    }

    /**
     * Resolves each code through PlaceManager and keeps selection order.
     */
    public List<Place> getCurrentPlaces() {
        List<Integer> placeCodeList = getCurrentPlaceCodes();
        List<Place> places = new ArrayList<>();
        for (Integer code : placeCodeList) {
            places.add(PlaceManager.getInstance(getContext()).getPlace(code));
        }
        return places;
    }

    public void addPlaces(List<Integer> codesList) {
        if (codesList == null) {
            codesList = new ArrayList<>();
        }
        // The check counts every incoming code, including ones already selected; with max 5, four
        // selected, and [a, b] where a is already present, 4 + 2 = 6 > 5, so the whole add is
        // rejected with a toast.
        if (mCurrentCodesList.size() + codesList.size() > builder.maxSelectNum) {
            ToastUtil.showToast(getContext(), "目的地最多" + builder.maxSelectNum + "个");
            return;
        }
        for (Integer code : codesList) {
            if (mCurrentCodesList.contains(code)) continue;
            mCurrentCodesList.add(code);
        }
        // Chips are rebuilt even when no new code was added.
        refresh();
        // The title is only touched when more than one place is allowed; with a limit of 1 it
        // keeps its last text.
        if (builder.maxSelectNum > 1) {
            // A lone code 0 always gets the plain title, even on the cargolist page.
            if (mCurrentCodesList.size() == 1 && mCurrentCodesList.get(0) == 0) {
                mTitleTv.setText("已选地区");
            } else if (TextUtils.equals("cargolist", builder.pageName) && MultiStartStateHelper.enable() && builder.maxSelectNum > 1) {
                // With three of five chosen, this reads "已选地区（3/5）".
                mTitleTv.setText("已选地区（" + mCurrentCodesList.size() + "/" + builder.maxSelectNum + "）");
            } else {
                mTitleTv.setText("已选地区");
            }
        }

    }

    public void setPlaces(List<Integer> codesList) {
        // An oversized list is rejected before clearing, so the current selection survives; null
        // passes and clears the selection.
        if (codesList != null && codesList.size() > builder.maxSelectNum) {
            ToastUtil.showToast(getContext(), "目的地最多" + builder.maxSelectNum + "个");
            return;
        }
        // After clearing, addPlaces checks 0 + size against the limit, which the check above
        // already guarantees will pass.
        mCurrentCodesList.clear();
        addPlaces(codesList);
    }

    public void addPlace(Integer code) {
        // Null is ignored; the boxed code is wrapped as a one-element list.
        if (code == null) return;
        addPlaces(Arrays.asList(code));
    }

    public void deletePlaces(List<Integer> codeList) {
        if (CollectionUtil.isEmpty(codeList)) return;
        for (Integer code : codeList) {
            // Because code is an Integer, this removes the matching element rather than an index;
            // codes that are not present are skipped.
            mCurrentCodesList.remove(code);
        }
        refresh();
        // Notifies with (-1, null) after any non-empty request, even if nothing was removed.
        if (mDataChangeListener != null) {
            mDataChangeListener.OnDataChanged(-1, null);
        }
        // Unlike addPlaces, the title is updated whatever maxSelectNum is; the size check keeps
        // get(0) from running on an empty list.
        if (mCurrentCodesList.size() == 1 && mCurrentCodesList.get(0) == 0) {
            mTitleTv.setText("已选地区");
        } else if (TextUtils.equals("cargolist", builder.pageName) && MultiStartStateHelper.enable() && builder.maxSelectNum > 1) {
            mTitleTv.setText("已选地区（" + mCurrentCodesList.size() + "/" + builder.maxSelectNum + "）");
        } else {
            mTitleTv.setText("已选地区");
        }
    }

    public void deletePlace(int code) {
        // The int is autoboxed into a List<Integer>, so deletePlaces removes it by value.
        deletePlaces(Arrays.asList(code));
    }

    /**
     * An empty selection hides only the flow layout, so the title stays visible.
     */
    private void refresh() {
        if (CollectionUtil.isEmpty(mCurrentCodesList)) {
            mPlaceFl.setVisibility(GONE);
            return;
        }
        mPlaceFl.setVisibility(VISIBLE);
        mPlaceFl.removeAllViews();
        for (Integer code : mCurrentCodesList) {
            mPlaceFl.addView(getItemView(code));
        }
    }

    private View getItemView(final int code) {
        int itemWidth;
        int horizontalSpacing;
        // Before layout, width is 0, so the estimate is the screen width minus 20dp, split into
        // quarters.
        if (getWidth() == 0) {
            itemWidth = (ScreenUtils.widthPixels(getContext()) - DensityUtil.dip2px(getContext(), 20)) / 4;
            horizontalSpacing = DensityUtil.dip2px(getContext(), 10);
        } else {
            itemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 4;
            horizontalSpacing = DensityUtil.dip2px(getContext(), 10);
        }

        // The chip text is at least a quarter of the width minus 10dp; with 360px of content and
        // 10dp equal to 30px, that is 90 - 30 = 60px.
        int minWidth = itemWidth - horizontalSpacing;
        FrameLayout frameLayout = new FrameLayout(getContext());

        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(getContext(), 32)));
        frameLayout.setBackgroundResource(R.drawable.selector_place_view_bg);
        // Forces the selector background into its selected state for every chip.
        frameLayout.setSelected(true);

        // item内容
        TextView name = new TextView(getContext());
        name.setMinWidth(minWidth);
        name.setGravity(Gravity.CENTER);
        name.setTextSize(14f);
        name.setTextColor(0xFFFF5B00);
        name.setMaxLines(1);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setPadding(DensityUtil.dip2px(keepScaledContext, 15), 0, DensityUtil.dip2px(keepScaledContext, 15), 0);
        name.setText(PlaceManager.getInstance(getContext()).getPlace(code).getShortName());
        name.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        frameLayout.addView(name);

        // Code 0 gets no delete icon, yet the click listener below is still attached to its text.
        if (code != 0) {
            // item删除键
            ImageView deleteImg = new ImageView(getContext());
            FrameLayout.LayoutParams deleteImgLp = new FrameLayout.LayoutParams(
                    DensityUtil.dip2px(getContext(), 13),
                    DensityUtil.dip2px(getContext(), 13)
            );
            deleteImgLp.gravity = Gravity.RIGHT;
            deleteImg.setLayoutParams(deleteImgLp);
            deleteImg.setPadding(0,
                    DensityUtil.dip2px(getContext(), 5),
                    DensityUtil.dip2px(getContext(), 5),
                    0
            );
            deleteImg.setImageResource(R.drawable.btn_place_unselect);

            frameLayout.addView(deleteImg);

        }


        // Only the text view handles clicks; the delete icon has no listener of its own.
        name.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePlace(code);
            }
        });

        return frameLayout;
    }

}
