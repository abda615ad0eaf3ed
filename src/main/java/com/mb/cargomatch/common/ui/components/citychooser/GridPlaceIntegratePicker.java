/*
 * Builds a place picker view with a breadcrumb header (province, city and area labels, arrows and
 * marker views) above a grid of places, and keeps that header in step with the depth of the
 * current place. init inflates the body and a separate header, wires the views and the grid, picks
 * a colour set, and routes header clicks to backToUpper or backToCountry. backToCountry ends in
 * refreshViews, which reloads the grid and sets labels, selection and visibility from
 * mCurrentPlace's depth. Both setSelectNotice methods share isLoad and selectNotice, which
 * together decide the province label at depth 0.
 */
package com.mb.cargomatch.common.ui.components.citychooser;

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

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.MonitorLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.recyclerView.GridDividerItemDecoration;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.List;
import com.lorvonix.biz.cargo.impl.common.citychooser.GridPlacePicker;

public class GridPlaceIntegratePicker extends GridPlacePicker {

    /**
     * Chooses between the load and discharge wording for the province label; it stays false,
     * giving the discharge text, until setSelectNotice(boolean) is called.
     */
    private boolean isLoad = false;
    /**
     * Read once in init; it selects the scaled variant of every layout, including the grid items
     * inflated by the adapter.
     */
    private boolean isScaled = false;
    /**
     * Custom province text; once it is non-empty it overrides the load or discharge wording in
     * setSelectNotice(boolean).
     */
    private String selectNotice;
    private TextView mProvinceTv;
    private ImageView mCityIv;
    private RelativeLayout mCityRl;
    private TextView mCityTv;
    private ImageView mAreaIv;
    private RelativeLayout mAreaRl;
    private TextView mAreaTv;
    private View vCity;
    private View vArea;

    public GridPlaceIntegratePicker(Context context) {
        this(context, null);
    }

    public GridPlaceIntegratePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPlaceIntegratePicker(Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        isScaled = ScaleDisplayUtils.isScaled();
        setOrientation(VERTICAL);
        Context loadingContext = ScaleDisplayUtils.createKeepScaledPluginContext(getContext(), "com.solnorix.phantom.plugin.ymm.cargo");
        // The body layout is inflated from this view's own context and attached directly, so its
        // views become children of this picker.
        LayoutInflater.from(getContext()).cloneInContext(getContext()).inflate(isScaled ? R.layout.layout_grid_place_integrate_picker_scaled : R.layout.layout_grid_place_integrate_picker, this, true);
        // The header comes from the plugin context and is inserted at index 0, above the body;
        // attach is false because addView places it.
        addView(LayoutInflater.from(loadingContext).cloneInContext(loadingContext).inflate(isScaled ? R.layout.layout_grid_place_integrate_picker_head_scaled : R.layout.layout_grid_place_integrate_picker_head, this, false), 0);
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
        View tempView = findViewById(R.id.place_grid_view);
        //如果索引到错误class,进行log上报
        if (!(tempView instanceof RecyclerView)) {
            // Both class loaders are logged, so a view loaded by another loader can be told apart
            // from RecyclerView's own.
            String log = RecyclerView.class.getClassLoader() + " << " + tempView.getClass().getClassLoader();
            YmmLogger.monitorLog().info().model("plugin").scenario("classCastBug").param("info", log).enqueue();
        }
        mRecyclerView = findViewById(R.id.place_grid_view);
        // Nested scrolling is off, and the column count feeds both the layout manager and the
        // divider, which spaces cells 10dp apart in a transparent colour.
        mRecyclerView.setNestedScrollingEnabled(false);
        mGridLayoutManager = new GridLayoutManager(getContext(), column);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mGridDividerItemDecoration = new GridDividerItemDecoration(getContext(), column,
                DensityUtil.dip2px(getContext(), 10), android.R.color.transparent, false);
        mRecyclerView.addItemDecoration(mGridDividerItemDecoration);
        mAdapter = new PlaceIntergrateAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(false);
        // When isYMMApp is true the ob__color resources are used, otherwise the _hcb ones; either
        // set tints the back text, the two marker views and the city and area text selectors.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            mBackBtn.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_common_ob__color));
            vArea.setBackgroundResource(R.color.cargo_common_ob__color);
            vCity.setBackgroundResource(R.color.cargo_common_ob__color);
            mAreaTv.setTextColor(PluginCargoContextUtil.get().getResources().getColorStateList(R.color.selector_place_text_color));
            mCityTv.setTextColor(PluginCargoContextUtil.get().getResources().getColorStateList(R.color.selector_place_text_color));
        } else {
            mBackBtn.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_common_ob__color_hcb));
            vArea.setBackgroundResource(R.color.cargo_common_ob__color_hcb);
            vCity.setBackgroundResource(R.color.cargo_common_ob__color_hcb);
            mAreaTv.setTextColor(PluginCargoContextUtil.get().getResources().getColorStateList(R.color.selector_place_text_color_hcb));
            mCityTv.setTextColor(PluginCargoContextUtil.get().getResources().getColorStateList(R.color.selector_place_text_color_hcb));
        }
        // Back and the city row both step up one level, while the province label jumps straight to
        // the top list through backToCountry.
        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                backToUpper();
            }
        });
        mProvinceTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                backToCountry();
            }
        });
        mCityRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                backToUpper();
            }
        });
    }

    /**
     * Sets the default load or discharge text, then lets a stored custom notice win; refreshViews
     * calls this at depth 0 to restore the label.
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
     * Empty or null messages are ignored and the previous notice is kept; otherwise the text is
     * shown now and stored for later depth-0 refreshes.
     */
    @Override
    public void setSelectNotice(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        mProvinceTv.setText(message);
        selectNotice = message;
    }

    /**
     * Passes a fixed Place to getFinalParent and acts only when the result has both parts and a
     * non-negative code. In that case it makes the parent current, adds the no-limit entry to its
     * children, reloads the grid, refreshes the header and reports the change to mOnPickListener
     * if one is set. Any other result leaves the picker unchanged.
     */
    private void backToCountry() {
        Pair<Place, List<Place>> parent = getFinalParent(new Place(
                220000, 0, "吉林省", "吉林", 1, 125.31543, 43.892563));
        if (parent != null && parent.first != null && parent.second != null
                && parent.first.getCode() >= 0) {
            mCurrentPlace = parent.first;
            List<Place> parentChildren = parent.second;
            addNoLimitItem(parentChildren);
            mAdapter.loadData(parentChildren);
            refreshViews();
            if (mOnPickListener != null) {
                mOnPickListener.onDataChange(mCurrentPlace, parentChildren);
            }
        }
    }

    /**
     * Hiding the city pair also hides the area pair, so the area can never show without the city.
     */
    private void setCityShow(boolean isShow) {
        if (isShow) {
            mCityRl.setVisibility(View.VISIBLE);
            mCityIv.setVisibility(View.VISIBLE);
            setAreaShow(true);
        } else {
            mCityRl.setVisibility(View.GONE);
            mCityIv.setVisibility(View.GONE);
            setAreaShow(false);
        }
    }

    private void setAreaShow(boolean isShow) {
        if (isShow) {
            mAreaRl.setVisibility(View.VISIBLE);
            mAreaIv.setVisibility(View.VISIBLE);
        } else {
            mAreaRl.setVisibility(View.GONE);
            mAreaIv.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility is reset on each call: the city and area pairs and the province label become
     * visible first, then each depth case hides what it does not use.
     */
    @Override
    protected void refreshViews() {
        notifyDataSetChanged();
        if (mCurrentPlace != null) {
            setCityShow(true);
            String name = mCurrentPlace.getShortName();
            mProvinceTv.setVisibility(View.VISIBLE);
            // Depth 1 shows the province name with the city prompt selected and the area hidden.
            // Depths 2 and 3 put the name in the city slot and select the area prompt. Any depth
            // outside 0 to 3 leaves the pairs visible with their old text.
            switch (mCurrentPlace.getDepth()) {
                case 0: {
                    setSelectNotice(isLoad);
                    setCityShow(false);
                    mCityTv.setText("");
                    mAreaTv.setText("");
                    break;
                }
                case 1: {
                    mProvinceTv.setText(name);
                    mProvinceTv.setSelected(false);
                    mCityTv.setText("请选择市");
                    mCityTv.setSelected(true);
                    vCity.setVisibility(View.VISIBLE);
                    setAreaShow(false);
                    mAreaTv.setText("");
                    break;
                }
                case 2: {
                    // For these names the province label and city arrow are hidden, so the header
                    // starts at the city; the next refresh makes the province visible again, and
                    // depth 3 has no such check.
                    if (name.equals("北京") || name.equals("上海") || name.equals("重庆")
                            || name.equals("天津") || name.equals("香港") || name.equals("澳门")) {
                        mProvinceTv.setVisibility(View.GONE);
                        mCityIv.setVisibility(View.GONE);
                    }
                    mCityTv.setText(name);
                    mCityTv.setSelected(false);
                    vCity.setVisibility(View.GONE);
                    mAreaTv.setText("请选择区");
                    mAreaTv.setSelected(true);
                    vArea.setVisibility(View.VISIBLE);
                    break;
                }
                case 3: {
                    mCityTv.setText(name);
                    mCityTv.setSelected(false);
                    vCity.setVisibility(View.GONE);
                    mAreaTv.setText("请选择区");
                    mAreaTv.setSelected(true);
                    vArea.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        // Back is hidden only when the current place has code 0, so a null current place keeps it
        // visible.
        if (mCurrentPlace != null && mCurrentPlace.getCode() == 0) {
            mBackBtn.setVisibility(GONE);
        } else {
            mBackBtn.setVisibility(VISIBLE);
        }
        // Layout and redraw are requested in a posted runnable, so they run after the current
        // message finishes rather than during this refresh.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
                invalidate();
            }
        });
    }

    private class PlaceIntergrateAdapter extends PlaceAdapter {

        /**
         * Item views use the integrate layouts, the scaled one when isScaled is set, and are
         * inflated without a parent.
         */
        @Override
        public PlaceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(getContext()).inflate(isScaled ? R.layout.item_picker_text_integrate_view_scaled : R.layout.item_picker_text_integrate_view, null);
            return new PlaceViewHolder(view, true);
        }

    }

}
