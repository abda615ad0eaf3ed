/*
 * Shows a titled block of selectable recommendation chips for truck length and truck type, plus a
 * text toggle that reports expand or collapse. The constructor reads the title from XML, then init
 * inflates the layout and renders mFillItemList, the one list every method shares. Callers fill it
 * with setSelectedPlaceList; chip clicks flip each RecommendItem's checkStatus in place and notify
 * OnEditActionListener. The query methods scan that same list. Any bulk status change rebuilds all
 * chip views from it.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity.RecommendItem;
import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;

public class AddRecommendScreenView extends LinearLayout {


    /**
     * Decides both the chip label format and which query method picks an item up.
     */
    public enum ItemType {
        TRUCK_LENGTH,
        TRUCK_TYPE
    }

    /**
     * Both callbacks fire only after the view has already updated its own state, and only when a
     * listener is set.
     */
    public interface OnEditActionListener {
        void onItemClick(boolean selected, ItemType itemType);
        void onExpandToggle(boolean isExpanded);
    }

    private TextView mTvTitle;
    private TextView mTvExpand;

    private FlowLayout mSelectItemContainer;
    private LayoutInflater mInflater;

    private LayoutInflater mLayoutInflater;
    /**
     * Chosen once in init by app flavor and shared by every chip, so chips rebuilt later keep the
     * same colors.
     */
    private ColorStateList mTextColorStateList;

    private OnEditActionListener mOnEditActionListener;
    private PlaceManager mPlaceManager;

    private Context mContext;
    private String title;

    /**
     * Never reassigned, only cleared and refilled, so references handed out by the getters stay
     * the live backing list.
     */
    private List<RecommendItem> mFillItemList = new ArrayList<>();

    public AddRecommendScreenView(Context context) {
        this(context, null);
    }

    public AddRecommendScreenView(Context context,
                                  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddRecommendScreenView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        mContext=context;
        mInflater = LayoutInflater.from(context);
        // When the view is built in code, attrs is null, the attribute is missing and title stays
        // null until setTitle is called.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddSubscribeRecommendView);
        title = typedArray.getString(R.styleable.AddSubscribeRecommendView_title_recommend);
        typedArray.recycle();
        // Must run after title is read, because init copies title into mTvTitle.
        init();
    }

    public void setTitle(String title) {
        this.title = title;
        mTvTitle.setText(title);
    }

    public void setOnEditActionListener(OnEditActionListener onEditActionListener) {
        mOnEditActionListener = onEditActionListener;
    }

    /**
     * Returns the live list, not a copy; changing it does not redraw chips until a method that
     * calls refreshSelectedContainer runs.
     */
    public List<RecommendItem> getSelectedPlaceList() {
        return  mFillItemList;
    }

    /**
     * A null or empty argument leaves the list empty, which hides the chip container.
     */
    public void setSelectedPlaceList(List<RecommendItem> list) {
        mFillItemList.clear();
        if (CollectionUtil.isNotEmpty(list)) {
            mFillItemList.addAll(list);
        }
        refreshSelectedContainer();
    }

    public List<RecommendItem> getFillItemList() {
        return mFillItemList;
    }

    /**
     * 取消选中状态
     *
     * @param itemType 要取消选中的类型
     */
    public void cancelSelectStatus(ItemType itemType) {
        if (mFillItemList != null && mFillItemList.size() > 0) {
            for (RecommendItem tmpItem : mFillItemList) {
                // Clears only checked items of the given type; items of the other type keep their
                // state.
                if (tmpItem.checkStatus && itemType == tmpItem.itemType) {
                    tmpItem.setCheckStatus(false);
                }
            }
        }
        refreshSelectedContainer();
    }

    /**
     * 选中状态，是否有选中项
     */
    public boolean checkSelectStatus() {
        if (mFillItemList != null && mFillItemList.size() > 0) {
            for (RecommendItem tmpItem : mFillItemList) {
                if (tmpItem.checkStatus){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same two label strings as the click handler, since that handler reads the label
     * text to decide the current state.
     */
    public void setTvExpand(boolean isExpand) {
        if (mTvExpand != null) {
            if (isExpand) {
                mTvExpand.setText("收起");
                mTvExpand.setSelected(true);
            } else {
                mTvExpand.setText("展开");
                mTvExpand.setSelected(false);
            }
        }
    }

    private void init() {
        mPlaceManager = PlaceManager.getInstance(getContext());
        // The same flavor check in addItemView picks the matching chip background, so text and
        // background styles stay paired.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            mTextColorStateList = ContextCompat.getColorStateList(getContext(), R.color.selector_new_place_text_color);
        } else {
            mTextColorStateList = ContextCompat.getColorStateList(getContext(), R.color.selector_new_place_text_color_hcb);
        }
        mLayoutInflater = LayoutInflater.from(getContext()).cloneInContext(getContext());
        mLayoutInflater.inflate(R.layout.view_recommend_screen_view, this, true);
        mTvTitle = (TextView) findViewById(R.id.title_tv);
        mTvExpand = (TextView) findViewById(R.id.tv_expand);
        mSelectItemContainer = (FlowLayout) findViewById(R.id.selected_item_container);

        mTvTitle.setText(title);

        mTvExpand.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the only expand state: exactly "展开" means collapsed, and any
                // other text, an empty one included, counts as expanded.
                String text = String.valueOf(mTvExpand.getText());
                if (text.equals("展开")) {
                    mTvExpand.setText("收起");
                    mTvExpand.setSelected(true);
                    if (mOnEditActionListener != null) {
                        mOnEditActionListener.onExpandToggle(true);
                    }
                } else {
                    mTvExpand.setText("展开");
                    mTvExpand.setSelected(false);

                    if (mOnEditActionListener != null) {
                        mOnEditActionListener.onExpandToggle(false);
                    }
                }
            }
        });

        // Renders whatever items are present at construction time, normally none, so the container
        // starts hidden.
        refreshSelectedContainer();
    }
    /**
     * 遍历被选择的元素，并刷新视图
     */
    private void refreshSelectedContainer() {
        // Every refresh discards all chips and builds new ones, so each click listener is bound to
        // the current item objects and index.
        mSelectItemContainer.removeAllViews();
        for (int i=0; i<mFillItemList.size(); i++) {
            addItemView(mFillItemList.get(i),i);
        }
        mSelectItemContainer.setVisibility(mFillItemList.size() > 0 ? VISIBLE : GONE);
    }

    /**
     * 添加选中项
     *
     */
    private void addItemView(final RecommendItem item, int index) {
        // Fits four chips across the screen width less 78dp. Example: a 1080px screen at density 3
        // gives (1080 - 234) / 4 = 211px, since integer division drops the .5.
        int itemWidth = (DeviceUtils.getScreenWidth(PluginCargoContextUtil.get()) - ConvertUtil.dp2px(78)) / 4;
        final TextView placeTv = (TextView) mInflater.inflate(R.layout.layout_pick_recommend, null);
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            placeTv.setBackgroundResource(R.drawable.selector_place_view_new_bg);
        } else {
            placeTv.setBackgroundResource(R.drawable.selector_place_view_new_bg_hcb);
        }
        // Truck length values get the "米" suffix, so "4.2" shows as "4.2米"; truck type values show
        // unchanged.
        placeTv.setText(item.itemType == ItemType.TRUCK_LENGTH ? (item.value+"米"): item.value);
        placeTv.setTextColor(mTextColorStateList);
        // Stores the backing item on the view so code holding only the view can find its
        // RecommendItem.
        placeTv.setTag(item);
        placeTv.setSelected(item.checkStatus);
        placeTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (item.checkStatus) {
                    item.setCheckStatus(false);
                    placeTv.setSelected(false);
                    // Replaces the state list with one plain color resolved for the empty state,
                    // falling back to transparent; the background still follows setSelected.
                    placeTv.setTextColor(mTextColorStateList.getColorForState(new int[]{android.R.attr.state_empty}, Color.TRANSPARENT));
                    if (null!=mOnEditActionListener){
                        mOnEditActionListener.onItemClick(false, item.itemType);
                    }
                } else {
                    item.setCheckStatus(true);
                    placeTv.setSelected(true);
                    placeTv.setTextColor(mTextColorStateList.getColorForState(new int[]{android.R.attr.state_selected}, Color.TRANSPARENT));
                    if (null!=mOnEditActionListener){
                        mOnEditActionListener.onItemClick(true, item.itemType);
                    }
                }
            }
        });
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first chip sits flush left; each later chip gets a 6dp left gap.
        if (index == 0) {
            params.setMargins(DensityUtil.dip2px(mContext,0),0,0,0);
        } else {
            params.setMargins(DensityUtil.dip2px(mContext,6),0,0,0);
        }
        mSelectItemContainer.addView(placeTv, params);
    }

    /**
     * Returns the code of the last checked TRUCK_TYPE item, or null when none is checked.
     */
    public Integer getSelectedTruckType() {
        Integer result = null;
        for (RecommendItem item : getFillItemList()) {
            if (item.itemType == ItemType.TRUCK_TYPE && item.checkStatus) {
                result = item.code;
            }
        }
        return result;
    }

    /**
     * Looks at every TRUCK_LENGTH item whatever its checkStatus, and the last value that parses
     * wins. Example: values "4.2" then "abc" give 4.2, because the failed parse leaves the earlier
     * result in place.
     */
    public TruckLengthOpt getTruckLengthSourceData() {
        TruckLengthOpt result = null;
        for (RecommendItem item : getFillItemList()) {
            if (item.itemType == ItemType.TRUCK_LENGTH) {
                try {
                    result = new TruckLengthOptValue(Float.parseFloat(item.value));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Unlike getSelectedTruckType, ignores checkStatus and returns the code of the last TRUCK_TYPE
     * item, or null if none exists.
     */
    public Integer getTruckTypeSourceData() {
        Integer result = null;
        for (RecommendItem item : getFillItemList()) {
            if (item.itemType == ItemType.TRUCK_TYPE) {
                result = item.code;
            }
        }
        return result;
    }

    public void changeSelectedStatusByType(ItemType itemType, boolean selected) {
        if (CollectionUtil.isEmpty(mFillItemList)) {
            return;
        }
        for (RecommendItem item : mFillItemList) {
            if (item.itemType == itemType) {
                // Writes the field directly; the refresh below then rebuilds the chips so their
                // selected state matches.
                item.checkStatus = selected;
            }
        }
        refreshSelectedContainer();
    }
}
