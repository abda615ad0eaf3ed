/*
 * Shows a title above a wrapping row of tappable chips, one per entry in the fill list, and tracks
 * a single selected entry whose key and value live in one shared object. Setting the list, setting
 * a code, or tapping a chip all end in refreshSelectedContainer, which throws away every chip and
 * rebuilds the row, marking the chip whose key equals the selected key. A tap writes the chip's
 * key and value into the selected entry before telling the listener, so getSelectItemCode already
 * returns the new code inside the callback.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;

public class VehicleTypeView extends LinearLayout {
    private FlowLayout mSelectItemContainer;
    private TextView mTvTitle;
    private String title;
    private LayoutInflater mInflater;
    private LayoutInflater mLayoutInflater;
    private OnEditActionListener mOnEditActionListener;
    private Context mContext;
    private PlaceManager mPlaceManager;
    private ColorStateList mTextColorStateList;

    /**
     * Holds the caller's list itself, as setFillItemList assigns it directly; each entry becomes
     * one chip in list order.
     */
    private List<AttributeBean<Integer, String>> mFillItemList = new ArrayList<>();
    /**
     * Never reassigned, only its key and val are overwritten, so the selection survives list
     * changes; key -1 marks no chip unless the list holds an entry with key -1.
     */
    private AttributeBean<Integer, String> mSelectItem = new AttributeBean(-1, "不限类型");

    public VehicleTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnEditActionListener(OnEditActionListener onEditActionListener) {
        mOnEditActionListener = onEditActionListener;
    }

    /**
     * Rebuilds with the current selected key; if that key is absent from the new list no chip is
     * marked, yet getSelectItemCode still returns the old key.
     */
    public void setFillItemList(List<AttributeBean<Integer, String>> fillItemList) {
        AppMethodBeat.i(232674);
        mFillItemList = fillItemList;
        refreshSelectedContainer(mSelectItem.key);
        AppMethodBeat.o(232674);
    }

    public VehicleTypeView(Context context) {
        this(context, null);
    }

    public VehicleTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(232675);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        // The title must be read before init runs, because init copies it into the title view.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AddSubscribeVehicleTypeView);
        title = a.getString(R.styleable.AddSubscribeVehicleTypeView_title_vehicle_type);
        a.recycle();
        init();
        AppMethodBeat.o(232675);
    }

    public void setTitle(String titleStr) {
        AppMethodBeat.i(232676);
        title = titleStr;
        mTvTitle.setText(title);
        AppMethodBeat.o(232676);
    }

    private void init() {
        AppMethodBeat.i(232677);
        mPlaceManager = PlaceManager.getInstance(getContext());
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            mTextColorStateList = ContextCompat.getColorStateList(getContext(), R.color.selector_new_place_text_color);
        } else {
            mTextColorStateList = ContextCompat.getColorStateList(getContext(), R.color.selector_new_place_text_color_hcb);
        }
        mLayoutInflater = LayoutInflater.from(getContext()).cloneInContext(getContext());
        mLayoutInflater.inflate(R.layout.view_vehicle_type, this, true);
        mTvTitle = (TextView) findViewById(R.id.title_tv);
        mSelectItemContainer = (FlowLayout) findViewById(R.id.selected_item_container);
        mTvTitle.setText(title);
        // The list is still empty during construction, so this only hides the chip row until
        // setFillItemList supplies entries.
        refreshSelectedContainer(mSelectItem.key);
        AppMethodBeat.o(232677);
    }

    public int getSelectItemCode() {
        AppMethodBeat.i(232678);
        if (mSelectItem != null) {
            int intValue = mSelectItem.key;
            AppMethodBeat.o(232678);
            return intValue;
        }
        AppMethodBeat.o(232678);
        return -1;
    }

    /**
     * Changes the selection only if the code matches a listed key; for example code 5 with keys
     * [3, 5] selects the second entry and rebuilds, while code 7 leaves the old selection and the
     * row untouched.
     */
    public void setSelectItemCode(final int code) {
        AppMethodBeat.i(232679);
        if (mFillItemList.size() > 0) {
            for (int i = 0; i < mFillItemList.size(); i++) {
                if (mFillItemList.get(i).key == code) {
                    mSelectItem.key = mFillItemList.get(i).key;
                    mSelectItem.val = mFillItemList.get(i).val;
                    refreshSelectedContainer(mSelectItem.key);
                }
            }
        }
        AppMethodBeat.o(232679);
    }

    /**
     * The parameter is a key, not an index: chips whose key equals it are drawn selected, and an
     * empty list hides the row (GONE).
     */
    public void refreshSelectedContainer(int position) {
        AppMethodBeat.i(232680);
        mSelectItemContainer.removeAllViews();
        for (int i = 0; i < mFillItemList.size(); i++) {
            addItemView(mFillItemList.get(i), i, position);
        }
        mSelectItemContainer.setVisibility(mFillItemList.size() > 0 ? View.VISIBLE : View.GONE);
        AppMethodBeat.o(232680);
    }

    private void addItemView(final AttributeBean<Integer, String> item, int position, Integer selectPos) {
        AppMethodBeat.i(232681);
        // Sizes four chips per row: screen width minus 78dp, split four ways with integer
        // division; for a 1080px screen where 78dp is 234px, each chip is 211px wide.
        int itemWidth = (DeviceUtils.getScreenWidth(PluginCargoContextUtil.get()) - ConvertUtil.dp2px(78)) / 4;
        final TextView placeTv = (TextView) mInflater
                .inflate(R.layout.layout_pick_recommend, null);
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            placeTv.setTextColor(ContextCompat.getColorStateList(mContext, R.color.selector_place_text_color));
            placeTv.setBackgroundResource(R.drawable.selector_place_view_new_bg);
        } else {
            placeTv.setTextColor(ContextCompat.getColorStateList(mContext, R.color.selector_place_text_color_hcb));
            placeTv.setBackgroundResource(R.drawable.selector_place_view_new_bg_hcb);
        }
        placeTv.setText(item.val);
        // Replaces the app-specific text colour set just above with the selector chosen in init;
        // only the background from that branch remains.
        placeTv.setTextColor(mTextColorStateList);
        placeTv.setTag(item);
        // Compares boxed Integers with equals, so a null key is never selected; the selected
        // chip's text is pinned to the selector's selected-state colour, with transparent as the
        // fallback.
        if (item.key != null && item.key.equals(selectPos)) {
            placeTv.setSelected(true);
            placeTv.setTextColor(mTextColorStateList.getColorForState(new int[]{android.R.attr.state_selected}, Color.TRANSPARENT));
        }
        placeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(232673);
                // The selection is updated first so the listener and getSelectItemCode see the
                // tapped entry.
                mSelectItem.key = item.key;
                mSelectItem.val = item.val;
                if (mOnEditActionListener != null) {
                    mOnEditActionListener.onItemClick(true, item.key);
                }
                // Tapping a chip that is already selected still notifies the listener but skips
                // the rebuild.
                if (!placeTv.isSelected()) {
                    placeTv.setSelected(true);
                    // The full rebuild is what clears the previously selected chip, since only the
                    // matching key is marked.
                    refreshSelectedContainer(item.key);
                }
                AppMethodBeat.o(232673);
            }
        });
        FlowLayout.LayoutParams tvParams = new FlowLayout.LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
        // Only the first chip in the list gets no left margin; every later chip sits 6dp from its
        // neighbour.
        if (position == 0) {
            tvParams.setMargins(DensityUtil.dip2px(mContext, 0), 0, 0, 0);
        } else {
            tvParams.setMargins(DensityUtil.dip2px(mContext, 6), 0, 0, 0);
        }
        mSelectItemContainer.addView(placeTv, tvParams);
        AppMethodBeat.o(232681);
    }

    public interface OnEditActionListener {
        /**
         * Calls from this view always pass true for isUserClick.
         */
        void onItemClick(boolean isUserClick, int code);
    }
}
