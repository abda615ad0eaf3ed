/*
 * A grid place picker with a breadcrumb header, for drilling through regions from a root level
 * down to areas. init() inflates the body layout with the host context and the header layout with
 * a plugin context, then sets up the grid RecyclerView using fields inherited from
 * GridPlacePicker. Clicks on the back button or the city crumb call backToUpper(), and clicks on
 * the province crumb call backToCountry(). Each time mCurrentPlace changes, refreshViews()
 * rebuilds the crumbs from that place's depth. isLoad and selectNotice are shared by both
 * setSelectNotice overloads and by the root case of refreshViews(), so the header text survives a
 * return to the root.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.recyclerView.GridDividerItemDecoration;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.List;

/**
 * Reuses the parent's mRecyclerView, mAdapter, mCurrentPlace and mOnPickListener, and overrides
 * only setup, header text and crumb rendering.
 */
public class GridPlaceIntegratePicker extends GridPlacePicker {
    private TextView mProvinceTv;
    private ImageView mCityIv;
    private RelativeLayout mCityRl;
    private TextView mCityTv;
    private View vCity;
    private ImageView mAreaIv;
    private RelativeLayout mAreaRl;
    private TextView mAreaTv;
    private View vArea;
    /**
     * A custom header text. Once it is non-empty, it overrides the default load or discharge text
     * chosen in setSelectNotice(boolean).
     */
    private String selectNotice;
    /**
     * Remembered so that refreshViews() can restore the matching default header text when
     * navigation returns to depth 0.
     */
    private boolean isLoad = false;
    /**
     * Captured once in init() and read later by the adapter, so the item layouts match the scaled
     * or unscaled header and body.
     */
    private boolean isScaled = false;

    public GridPlaceIntegratePicker(Context context) {
        this(context, null);
    }

    public GridPlaceIntegratePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPlaceIntegratePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // Must be read before either inflate, because both layout choices and the adapter's item
        // layout depend on it.
        isScaled = ScaleDisplayUtils.isScaled();
        setOrientation(VERTICAL);
        Context pluginContext = ScaleDisplayUtils
                .createKeepScaledPluginContext(getContext(), "com.solnorix.phantom.plugin.ymm.cargo");
        // The body is attached directly. The header comes from the plugin context, is inflated
        // unattached, and is then added at index 0, so the VERTICAL layout places it above the
        // body.
        LayoutInflater.from(getContext()).cloneInContext(getContext())
                .inflate(isScaled
                                ? R.layout.layout_grid_place_integrate_picker_scaled
                                : R.layout.layout_grid_place_integrate_picker,
                        this, true);
        addView(LayoutInflater.from(pluginContext).cloneInContext(pluginContext)
                .inflate(isScaled
                                ? R.layout.layout_grid_place_integrate_picker_head_scaled
                                : R.layout.layout_grid_place_integrate_picker_head,
                        this, false), 0);
        // The lookups run only after both inflates, because these ids are spread across the header
        // and body layouts.
        mBackBtn = findViewById(R.id.back_btn);
        mProvinceTv = findViewById(R.id.tv_province);
        mCityIv = findViewById(R.id.iv_city);
        mCityRl = findViewById(R.id.rl_city);
        mCityTv = findViewById(R.id.tv_city);
        mAreaIv = findViewById(R.id.iv_area);
        mAreaRl = findViewById(R.id.rl_area);
        mAreaTv = findViewById(R.id.tv_area);
        vCity = findViewById(R.id.view_city);
        vArea = findViewById(R.id.view_area);
        Object gridObj = findViewById(R.id.place_grid_view);
        // Report class loader mismatch when the grid view is not a RecyclerView
        if(!(gridObj instanceof RecyclerView)){
            String info = RecyclerView.class.getClassLoader() + " << " + gridObj.getClass().getClassLoader();
            YmmLogger
                    .monitorLog()
                    .info()
                    .model("plugin")
                    .scenario("classCastBug")
                    .param("info", info)
                    .enqueue();
        }
        mRecyclerView = (RecyclerView) gridObj;
        mRecyclerView.setNestedScrollingEnabled(false);
        // The span count and the divider decoration both use the inherited column value, so they
        // must stay equal for the spacing to line up.
        mGridLayoutManager = new GridLayoutManager(getContext(), column);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mGridDividerItemDecoration = new GridDividerItemDecoration(
                getContext(), column, DensityUtil.dip2px(getContext(), 10), android.R.color.transparent, false);
        mRecyclerView.addItemDecoration(mGridDividerItemDecoration);
        mAdapter = new PlaceIntergrateAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(false);

        // Picks one of two colour sets, depending on which app hosts the plugin context. The back
        // text, both underline views and both crumb text selectors change together.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())){
            mBackBtn.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_common_ob__color));
            vArea.setBackgroundResource(R.color.cargo_common_ob__color);
            vCity.setBackgroundResource(R.color.cargo_common_ob__color);
            mAreaTv.setTextColor(PluginCargoContextUtil.get().getResources().getColorStateList(R.color.selector_place_text_color));
            mCityTv.setTextColor(PluginCargoContextUtil.get().getResources().getColorStateList(R.color.selector_place_text_color));
        }else{
            mBackBtn.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_common_ob__color_hcb));
            vArea.setBackgroundResource(R.color.cargo_common_ob__color_hcb);
            vCity.setBackgroundResource(R.color.cargo_common_ob__color_hcb);
            mAreaTv.setTextColor(PluginCargoContextUtil.get().getResources().getColorStateList(R.color.selector_place_text_color_hcb));
            mCityTv.setTextColor(PluginCargoContextUtil.get().getResources().getColorStateList(R.color.selector_place_text_color_hcb));
        }
        
        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backToUpper();
            }
        });
        mProvinceTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backToCountry();
            }
        });
        mCityRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backToUpper();
            }
        });
    }


    /**
     * The default text is set first and then replaced by selectNotice when one exists. For
     * example, after setSelectNotice("X"), calling setSelectNotice(true) still shows "X".
     */
    @Override
    public void setSelectNotice(boolean isLoad) {
        this.isLoad = isLoad;
        if (isLoad) {
            mProvinceTv.setText(getContext().getString(R.string.select_address_load));
        } else {
            mProvinceTv.setText(getContext().getString(R.string.select_address_discharge));
        }
        if (!TextUtils.isEmpty(selectNotice)) {
            mProvinceTv.setText(selectNotice);
        }
    }

    /**
     * An empty or null notice is ignored, so the earlier selectNotice and the header text stay as
     * they were.
     */
    @Override
    public void setSelectNotice(String notice) {
        if (TextUtils.isEmpty(notice)) {
            return;
        }
        mProvinceTv.setText(notice);
        selectNotice = notice;
    }


    /**
     * Asks getFinalParent for the root level starting from a fixed Place. It stops without any
     * change if the pair or either of its parts is null, or if the code is negative. Otherwise it
     * makes the root current, adds the no-limit entry, loads the grid, redraws the crumbs and
     * reports the new data to the listener.
     */
    private void backToCountry() {
        Pair<Place, List<Place>> finalParent = getFinalParent(new Place(220000, 0, "吉林省", "吉林", 1, 125.31543,
                43.892563));
        if (finalParent == null || finalParent.first == null || finalParent.second == null
                || finalParent.first.getCode() < 0) {
            return;
        }
        mCurrentPlace = finalParent.first;
        List<Place> sortPlaces = finalParent.second;
        addNoLimitItem(sortPlaces);
        mAdapter.loadData(sortPlaces);
        refreshViews();
        if (mOnPickListener != null) {
            mOnPickListener.onDataChange(mCurrentPlace, sortPlaces);
        }
    }

    /**
     * Hiding or showing the city crumb always applies to the area crumb too. A single call
     * therefore collapses the whole trail below the province.
     */
    private void setCityShow(boolean isShow) {
        if (isShow) {
            mCityRl.setVisibility(VISIBLE);
            mCityIv.setVisibility(VISIBLE);
            setAreaShow(true);
        } else {
            mCityRl.setVisibility(GONE);
            mCityIv.setVisibility(GONE);
            setAreaShow(false);
        }
    }

    /**
     * Controls only the area crumb and its arrow. Case 1 of refreshViews() uses it to hide the
     * area while the city stays visible.
     */
    private void setAreaShow(boolean isShow) {
        if (isShow) {
            mAreaRl.setVisibility(VISIBLE);
            mAreaIv.setVisibility(VISIBLE);
        } else {
            mAreaRl.setVisibility(GONE);
            mAreaIv.setVisibility(GONE);
        }
    }

    @Override
    protected void refreshViews() {
        // The grid refresh runs before the crumb update and does not depend on mCurrentPlace being
        // set.
        notifyDataSetChanged();

        if (mCurrentPlace != null) {
            // Shows every crumb first, and each case below hides what it does not need. Depths
            // other than 0 to 3 leave all crumbs visible with their previous text.
            setCityShow(true);
            String currentPlaceName = mCurrentPlace.getShortName();
            mProvinceTv.setVisibility(VISIBLE);
            switch (mCurrentPlace.getDepth()) {
                // Province level: the province name becomes a plain crumb, and the city crumb
                // shows a prompt and is marked selected.
                case 1:
                    mProvinceTv.setText(currentPlaceName);
                    mProvinceTv.setSelected(false);
                    mCityTv.setText("请选择市");
                    mCityTv.setSelected(true);
                    vCity.setVisibility(VISIBLE);
                    setAreaShow(false);
                    mAreaTv.setText("");
                    break;
                case 2:
                    // For these six short names, the province label and the city arrow are hidden,
                    // so the trail starts at the city crumb.
                    if (currentPlaceName.equals("北京") || currentPlaceName.equals("上海")
                            || currentPlaceName.equals("重庆") || currentPlaceName.equals("天津") || currentPlaceName
                            .equals("香港")
                            || currentPlaceName.equals("澳门")) {
                        mProvinceTv.setVisibility(GONE);
                        mCityIv.setVisibility(GONE);
                    }
                    mCityTv.setText(currentPlaceName);
                    mCityTv.setSelected(false);
                    vCity.setVisibility(GONE);
                    mAreaTv.setText("请选择区");
                    mAreaTv.setSelected(true);
                    vArea.setVisibility(VISIBLE);
                    break;
                // Same as depth 2 without the six-name check. The current place's name goes in the
                // city slot, and the area crumb prompts.
                case 3:
                    mCityTv.setText(currentPlaceName);
                    mCityTv.setSelected(false);
                    vCity.setVisibility(GONE);
                    mAreaTv.setText("请选择区");
                    mAreaTv.setSelected(true);
                    vArea.setVisibility(VISIBLE);
                    break;
                case 0:
                    // At the root, the header goes back to its notice text from isLoad or
                    // selectNotice, and both lower crumbs are hidden and cleared.
                    setSelectNotice(isLoad);
                    setCityShow(false);
                    mCityTv.setText("");
                    mAreaTv.setText("");
                    break;
            }
        }

        // The back button is hidden only when the current place has code 0. It stays visible when
        // mCurrentPlace is null.
        if (mCurrentPlace != null && mCurrentPlace.getCode() == 0) {
            mBackBtn.setVisibility(GONE);
        } else {
            mBackBtn.setVisibility(VISIBLE);
        }
        // Posted, so the layout request and the invalidate run after the visibility and text
        // changes above have been queued.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
                invalidate();
            }
        });
    }

    /**
     * Changes only the item layout and follows the same isScaled choice as the header. Binding
     * comes from PlaceAdapter.
     */
    private class PlaceIntergrateAdapter extends PlaceAdapter {

        @Override
        public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item view is inflated with a null parent and is not attached, leaving its layout
            // params to the RecyclerView.
            View view = LayoutInflater.from(getContext()).inflate(isScaled
                            ? R.layout.item_picker_text_integrate_view_scaled
                            : R.layout.item_picker_text_integrate_view,
                    null);
            return  new PlaceViewHolder(view, true);
        }
    }
}
