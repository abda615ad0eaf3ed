/*
 * Shows a title above a flow of tappable vehicle type chips and keeps a single chosen item. The
 * chip list comes from setFillItemList, and each refresh clears the container and rebuilds one
 * chip per entry, marking the chip whose key equals the selected code. The chosen key and label
 * live in mSelectItem, which starts at key -1 and changes through setSelectItemCode or a chip tap.
 * A tap also reports the key to the OnEditActionListener, and the container stays hidden while the
 * list is empty.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;

public class VehicleTypeView extends LinearLayout {

    private String title;
    private TextView mTvTitle;
    private PlaceManager mPlaceManager;
    private ColorStateList mTextColorStateList;
    private FlowLayout mSelectItemContainer;
    private LayoutInflater mLayoutInflater;
    private List<AttributeBean<Integer, String>> mFillItemList = new ArrayList<>();
    /**
     * Holds the current choice. Its fields are overwritten in place rather than the object being
     * replaced.
     */
    private AttributeBean<Integer, String> mSelectItem = new AttributeBean<>(-1, "不限类型");
    private OnEditActionListener mOnEditActionListener;
    private Context mContext;
    private LayoutInflater mInflater;

    public VehicleTypeView(Context context) {
        this(context, null);
    }

    public VehicleTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so the title attribute is read and the layout is
     * inflated on every path.
     */
    public VehicleTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        final TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.AddSubscribeVehicleTypeView);
        title = attributes.getString(R.styleable.AddSubscribeVehicleTypeView_title_vehicle_type);
        attributes.recycle();
        init();
    }

    /**
     * This works at any time after construction, since init has already looked up mTvTitle.
     */
    public void setTitle(String title) {
        this.title = title;
        mTvTitle.setText(title);
    }

    private void init() {
        mPlaceManager = PlaceManager.getInstance(getContext());
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            mTextColorStateList = ContextCompat.getColorStateList(getContext(), R.color.selector_new_place_text_color);
        } else {
            mTextColorStateList = ContextCompat.getColorStateList(getContext(), R.color.selector_new_place_text_color_hcb);
        }
        mLayoutInflater = LayoutInflater.from(getContext()).cloneInContext(getContext());
        mLayoutInflater.inflate(R.layout.view_vehicle_type, this, true);
        mTvTitle = findViewById(R.id.title_tv);
        mSelectItemContainer = findViewById(R.id.selected_item_container);
        mTvTitle.setText(title);
        // The fill list is still empty at this point, so this call only hides the container.
        refreshSelectedContainer((Integer) mSelectItem.key);
    }

    /**
     * A code that is not in the fill list leaves the selection unchanged. Matching uses the
     * current list, so call this after setFillItemList.
     */
    public void setSelectItemCode(int code) {
        if (mFillItemList.size() > 0) {
            for (int i = 0; i < mFillItemList.size(); i++) {
                if ((Integer) mFillItemList.get(i).key == code) {
                    mSelectItem.key = mFillItemList.get(i).key;
                    mSelectItem.val = mFillItemList.get(i).val;
                    refreshSelectedContainer((Integer) mSelectItem.key);
                }
            }
        }
    }

    /**
     * Gives -1 until an item is chosen, because that is the initial key of mSelectItem.
     */
    public int getSelectItemCode() {
        if (mSelectItem != null) {
            return (int) mSelectItem.key;
        } else {
            return -1;
        }
    }

    /**
     * Only the reference is stored, and the chips are rebuilt at once against the current selected
     * code.
     */
    public void setFillItemList(List<AttributeBean<Integer, String>> fillItemList) {
        mFillItemList = fillItemList;
        refreshSelectedContainer((int) mSelectItem.key);
    }

    /**
     * All chips are rebuilt rather than toggled, so only chips whose key equals selectedCode show
     * as selected.
     */
    public void refreshSelectedContainer(int selectedCode) {
        mSelectItemContainer.removeAllViews();
        for (int i = 0; i < mFillItemList.size(); i++) {
            addItemView(mFillItemList.get(i), i, selectedCode);
        }
        mSelectItemContainer.setVisibility(mFillItemList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void addItemView(final AttributeBean<Integer, String> item, int index, Integer selectedCode) {
        // Four chips fit per row. On a 1080px screen where 78dp is 234px, each chip is (1080 -
        // 234) / 4 = 211px wide.
        int width = DeviceUtils.getScreenWidth(PluginCargoContextUtil.get());
        int itemWidth = (width - ConvertUtil.dp2px(78)) / 4;
        final TextView placeTv = (TextView) mInflater.inflate(R.layout.layout_pick_recommend, null);
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            placeTv.setTextColor(ContextCompat.getColorStateList(mContext, R.color.selector_place_text_color));
            placeTv.setBackgroundResource(R.drawable.selector_place_view_new_bg);
        } else {
            placeTv.setTextColor(ContextCompat.getColorStateList(mContext, R.color.selector_place_text_color_hcb));
            placeTv.setBackgroundResource(R.drawable.selector_place_view_new_bg_hcb);
        }
        placeTv.setText(item.val);
        // This replaces the brand text color set just above with the selector chosen in init.
        placeTv.setTextColor(mTextColorStateList);
        placeTv.setTag(item);
        // The selected chip's text is pinned to the selector's selected-state color, with 0 as the
        // fallback if the selector defines none.
        if (selectedCode.equals(item.key)) {
            placeTv.setSelected(true);
            placeTv.setTextColor(mTextColorStateList.getColorForState(new int[]{android.R.attr.state_selected}, 0));
        }
        placeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is recorded and the listener notified even when the tapped chip
                // was already selected. In that case only the rebuild is skipped.
                mSelectItem.key = item.key;
                mSelectItem.val = item.val;
                if (mOnEditActionListener != null) {
                    mOnEditActionListener.onItemClick(true, item.key);
                }
                if (!placeTv.isSelected()) {
                    placeTv.setSelected(true);
                    // Rebuilding draws every chip again, which clears the selected state of the
                    // previously chosen chip.
                    refreshSelectedContainer(item.key);
                }
            }
        });

        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(itemWidth, FlowLayout.LayoutParams.WRAP_CONTENT);
        // Only the first chip in the list gets no left margin; every other chip, including one
        // that starts a wrapped row, gets 6dp.
        if (index == 0) {
            params.setMargins(DensityUtil.dip2px(mContext, 0), 0, 0, 0);
        } else {
            params.setMargins(DensityUtil.dip2px(mContext, 6), 0, 0, 0);
        }
        mSelectItemContainer.addView(placeTv, params);
    }

    public interface OnEditActionListener {
        void onItemClick(boolean withFollow, int code);
    }

    public void setOnEditActionListener(OnEditActionListener onEditActionListener) {
        mOnEditActionListener = onEditActionListener;
    }
}
