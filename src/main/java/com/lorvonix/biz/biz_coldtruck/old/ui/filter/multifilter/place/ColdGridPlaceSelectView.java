/*
 * Shows a drill-down grid of places (nation, province, city, area) under a breadcrumb title row,
 * and keeps the list of places the user has picked. setParam must run before the other public
 * methods, because it sets mParam and the place manager that every traversal reads; it then shows
 * the nation root's children. A tap goes through PlaceViewHolder.onClick into updateSelectedList,
 * which drops the nation entry, related ancestors and descendants before adding. switchPlaceList
 * then reloads the adapter, and refreshViews rebuilds the ancestor chains used for highlighting.
 * getFinalChild and getFinalParent skip levels whose only child has the same name, and child lists
 * pass through a cold-city filter fed by setServerFilterData.
 */
package com.lorvonix.biz.biz_coldtruck.old.ui.filter.multifilter.place;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.ui.filter.multifilter.place.GridPlaceSelectParam;
import com.mb.cargomatch.common.utils.ColdConfigUtil;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.SpecialOfferRouteData;
import com.lorvonix.biz.biz_coldtruck.old.ui.filter.ColdSpecialUtils;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.place.ValidPlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.RecyclerAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.recyclerView.GridDividerItemDecoration;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ColdGridPlaceSelectView extends LinearLayout {

    /**
     * Code of the synthetic "whole region" cell put at the head of a grid; tapping it selects the
     * currently shown place itself instead of a child.
     */
    private static final int NO_LIMIT_PLACE_CODE = -1;

    private TitleViewHolder mTitleView;
    private GridLayoutManager mGridLayoutManager;
    private GridDividerItemDecoration mGridDividerItemDecoration;
    private PlaceAdapter mAdapter;

    private PlaceManager mPlaceManager;
    private Place mCurrentPlace;
    /**
     * Each entry is already resolved through getFinalChild, so it is the deepest same-name
     * descendant up to pickDeep. The list is mutated in place, and getSelectedPlaces hands out a
     * copy.
     */
    private final List<Place> mSelectedList = new ArrayList<>();
    /**
     * One chain per mSelectedList entry, at the same index, built by notifyDataSetChanged. A chain
     * holds the place plus any parents reached through single-same-name-child levels.
     * PlaceViewHolder.setData reads it to highlight cells.
     */
    private final List<List<Place>> mSelectedLinealList = new ArrayList<>();
    /**
     * Passed to ColdSpecialUtils.coldCityFilter whenever child lists are loaded; stays null until
     * setServerFilterData is called.
     */
    private List<SpecialOfferRouteData.CityObj> mServerFilterData;
    /**
     * Set only by setParam. Almost every method dereferences it, so calling them earlier throws
     * NullPointerException.
     */
    private GridPlaceSelectParam mParam;
    private boolean mIsScaled = false;

    public ColdGridPlaceSelectView(Context context) {
        this(context, null);
    }

    public ColdGridPlaceSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColdGridPlaceSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridPlaceSelectView);
        // Defaults to one column; setParam later replaces it with param.column() on both the
        // layout manager and the divider.
        int spanCount = typedArray.getInt(R.styleable.GridPlaceSelectView_spanCount, 1);
        // Recycled only after the value is read, since a recycled TypedArray must not be used
        // again.
        typedArray.recycle();

        init(spanCount);
    }

    private void init(int spanCount) {
        setOrientation(VERTICAL);
        mIsScaled = ScaleDisplayUtils.isScaled();
        LayoutInflater.from(getContext()).cloneInContext(getContext()).inflate(mIsScaled ?
                R.layout.layout_grid_place_select_scaled : R.layout.layout_grid_place_select, this, true);
        // Used for the scaled title inflation and for the divider spacing, so both keep scaled
        // metrics.
        Context keepScaled = ScaleDisplayUtils.createKeepScaledPluginContext(getContext(), "com.solnorix.phantom.plugin.ymm.cargo");
        // title
        ViewGroup titleLayout;
        if (mIsScaled) {
            titleLayout = (ViewGroup) LayoutInflater.from(keepScaled).cloneInContext(
                    keepScaled).inflate(R.layout.layout_grid_place_rl_title_scaled, this, false);
        } else {
            titleLayout = (ViewGroup) LayoutInflater.from(getContext()).cloneInContext(
                    getContext()).inflate(R.layout.layout_grid_place_rl_title_normal, this, false);
        }
        // Index 0 puts the title above the grid content already inflated into this layout.
        addView(titleLayout, 0);
        mTitleView = new TitleViewHolder(titleLayout);

        // place grid.
        RecyclerView placeRecyclerView = (RecyclerView) findViewById(R.id.place_grid_view);
        placeRecyclerView.setNestedScrollingEnabled(false);
        mGridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        placeRecyclerView.setLayoutManager(mGridLayoutManager);
        // 10dp of transparent spacing converted with the scaled context; its span count must match
        // the layout manager's or the gaps misalign.
        mGridDividerItemDecoration = new GridDividerItemDecoration(keepScaled,
                spanCount,
                DensityUtil.dip2px(keepScaled, 10.0F),
                android.R.color.transparent, false);
        placeRecyclerView.addItemDecoration(mGridDividerItemDecoration);
        mAdapter = new PlaceAdapter();
        placeRecyclerView.setAdapter(mAdapter);
        placeRecyclerView.setFocusable(false);

        // The back button and the city crumb both go up one collapsed level, while the province
        // crumb jumps straight back to the nation grid.
        mTitleView.backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                backToUpper();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
            }
        });
        mTitleView.provinceRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                backToCountry();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
            }
        });
        mTitleView.cityRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                backToUpper();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
            }
        });
    }

    public void setParam(GridPlaceSelectParam param) {
        mParam = param;
        mTitleView.setTitleFontBold(param.titleFontBold());
        // Both the decoration and the layout manager get the new column count so spacing and cell
        // placement stay in step.
        mGridDividerItemDecoration.setSpanCount(param.column());
        mGridLayoutManager.setSpanCount(param.column());
        // filterValidPlace chooses which manager supplies parents and children for every later
        // walk.
        this.mPlaceManager = param.filterValidPlace() ? ValidPlaceManager.getInstance(getContext())
                : PlaceManager.getInstance(getContext());
        //初始化展示数据
        switchPlaceList(mPlaceManager.getNationRootPlace());
    }

    public Place getCurrentPlace() {
        return mCurrentPlace;
    }

    public List<Place> getSelectedPlaces() {
        // A copy, so callers cannot change the internal selection.
        return new ArrayList<>(mSelectedList);
    }

    /**
     * 清空选中项，并刷新当前页面
     */
    public void clearSelectedPlaces() {
        // Unlike removeSelectedPlace, no nation-root fallback is added here; the current level is
        // only redrawn without highlights.
        mSelectedList.clear();
        switchPlaceList(mCurrentPlace);
    }

    /**
     * 移除某一个选中项
     */
    public void removeSelectedPlace(Place place) {
        if (CollectionUtil.isEmpty(mSelectedList)) {
            return;
        }
        // Matches by identity or by code. The break right after removing is what keeps the
        // for-each iterator from throwing ConcurrentModificationException.
        for (Place item : mSelectedList) {
            if (place == item || place.getCode() == item.getCode()) {
                mSelectedList.remove(place);
                switchPlaceList(mCurrentPlace);
                break;
            }
        }
        // An emptied selection either falls back to the nation root, which also reshows the nation
        // grid, or is just redrawn empty.
        if (CollectionUtil.isEmpty(mSelectedList)) {
            if (mParam.selectAllNation()) {
                Place root = mPlaceManager.getNationRootPlace();
                mSelectedList.add(root);
                switchPlaceList(root);
            } else {
                refreshViews();
            }
        }
    }

    /**
     * 将筛选界面重置到初始界面
     */
    public void resetPlaceList() {
        // Only the shown level changes; the selection is kept.
        switchPlaceList(mPlaceManager.getNationRootPlace());
    }

    /**
     * 初始化选中项
     */
    public void setSelectedPlaces(List<Place> places) {
        mSelectedList.clear();

        // Null or empty input gives the same fallback as removing the last selected place.
        if (CollectionUtil.isEmpty(places)) {
            if (mParam.selectAllNation()) {
                Place root = mPlaceManager.getNationRootPlace();
                mSelectedList.add(root);
                switchPlaceList(root);
            } else {
                refreshViews();
            }
            return;
        }
        List<Place> tempList = new ArrayList<>();
        // Each input is resolved the same way a tap is, so stored entries match what the grid
        // produces. For example, with pickDeep 2 a province whose single child city has the same
        // name is stored as that city.
        for (int i = 0; i < places.size(); i++) {
            tempList.add(getFinalChild(places.get(i), mParam.pickDeep()).first);
        }
        mSelectedList.addAll(tempList);

        // Shows the children of the last given place, or its parent's list if it is already at
        // pickDeep.
        switchPlaceList(places.get(places.size() - 1));
    }

    /**
     * Programmatic add. It updates views through switchPlaceList but never calls onSelectChange.
     */
    public void addSelectedPlace(Place place) {
        // Single-select replaces the whole list only when the resolved place is non-null, and the
        // grid still moves to the place.
        if (mParam.maxSelect() == 1) {
            Pair<Place, List<Place>> pair = getFinalChild(place, mParam.pickDeep());
            if (pair.first != null) {
                mSelectedList.clear();
                mSelectedList.add(pair.first);
            }
            switchPlaceList(place);
        } else {
            if (!mSelectedList.isEmpty()) {
                // Same pruning as updateSelectedList. The nation entry and items in the new
                // place's lineal list are dropped, and when the new place is above pickDeep, items
                // that have it in their own lineal list are dropped too.
                List<Place> linealPlaces = mPlaceManager.getLinealPlaceList(place);
                Iterator<Place> iterator = mSelectedList.iterator();
                while (iterator.hasNext()) {
                    Place item = iterator.next();
                    if (isNation(item)) {
                        iterator.remove();
                    } else if (isInPlaceList(item, linealPlaces)) {
                        iterator.remove();
                    } else if (place.getDepth() < mParam.pickDeep()) {
                        List<Place> currentLinealPlaces = mPlaceManager.getLinealPlaceList(item);
                        if (isInPlaceList(place, currentLinealPlaces)) {
                            iterator.remove();
                        }
                    }
                }
            }
            // When the list is still full after pruning, nothing is added, no toast appears and
            // the grid does not move.
            if (mSelectedList.size() < mParam.maxSelect()) {
                Pair<Place, List<Place>> finalItem = getFinalChild(place, mParam.pickDeep());
                // Duplicate check by code, so re-adding an already stored place does not grow the
                // list.
                if (!existInSelectedList(finalItem.first)) {
                    mSelectedList.add(finalItem.first);
                }
                switchPlaceList(place);
            }
        }
    }

    private boolean existInSelectedList(Place place) {
        // A null place counts as absent; otherwise identity or equal code counts as present.
        if (place == null) {
            return false;
        }
        for (Place item : mSelectedList) {
            if (place == item || place.getCode() == item.getCode()) {
                return true;
            }
        }
        return false;
    }


    public void setServerFilterData(List<SpecialOfferRouteData.CityObj> serverFilterData) {
        mServerFilterData = serverFilterData;
        // At nation level the root children are reloaded through the new filter. Deeper levels are
        // only redrawn, so their filtered list stays until the next navigation.
        if (mCurrentPlace != null && mCurrentPlace.getDepth() == 0) {
            resetPlaceList();
        }
        refreshViews();
    }

    public void switchPlaceList(Place place) {
        // The place is first resolved down through same-name single-child levels. Example: tapping
        // a city with pickDeep 2 returns (city, null), so the branch below shows the city's parent
        // list.
        Pair<Place, List<Place>> pair = getFinalChild(place, mParam.pickDeep());
        if (CollectionUtil.isEmpty(pair.second)) {
            // 没有下级了
            Pair<Place, List<Place>> parentPair = getFinalParent(place);
            if (parentPair != null && parentPair.first != null) {// 存在上级
                // If the parent list is already on screen, only the highlights are refreshed, not
                // the data.
                if (parentPair.first.equals(getCurrentPlace())) {
                    refreshViews();
                } else {
                    switchPlaceList(parentPair.first, parentPair.second);
                }
            }
        } else {// 有下级
            if (pair.first != null) {
                switchPlaceList(pair.first, pair.second);
            }
        }
    }

    private void switchPlaceList(Place calcPlace, List<Place> places) {
        // An empty list leaves mCurrentPlace and the adapter unchanged and only redraws.
        if (CollectionUtil.isEmpty(places)) {
            refreshViews();
            return;
        }

        // Must be set before addNoLimitItem, which reads its depth and code.
        mCurrentPlace = calcPlace;

        // Inserts into the given list itself, so that list must accept add.
        addNoLimitItem(places);
        mAdapter.loadData(places);

        refreshViews();
        if (mParam.onPickListener() != null) {
            mParam.onPickListener().onShowChange(mCurrentPlace, places);
        }
    }

    private void backToUpper() {
        // No-op when nothing is shown yet or the nation (code 0) is shown, which has no parent.
        if (mCurrentPlace != null && mCurrentPlace.getCode() != 0) {
            Pair<Place, List<Place>> placeList = getFinalParent(mCurrentPlace);
            if (placeList != null && placeList.first != null
                    && placeList.second != null
                    && placeList.first.getCode() >= 0) {
                mCurrentPlace = placeList.first;
                List<Place> places = placeList.second;
                // The parent list is filtered again here. These steps mirror
                // switchPlaceList(Place, List) but without its empty-list guard, so an empty
                // parent list still becomes current.
                places = ColdSpecialUtils.INSTANCE.coldCityFilter(mCurrentPlace, places, mServerFilterData);
                addNoLimitItem(places);
                mAdapter.loadData(places);
                refreshViews();
                if (mParam.onPickListener() != null) {
                    mParam.onPickListener().onShowChange(mCurrentPlace, places);
                }
            }
        }
    }

    private void backToCountry() {
        // getFinalParent starts from a fixed place built with depth 1 and parent code 0, so the
        // parent it finds is the level above provinces; that level and its filtered children
        // become the grid.
        Pair<Place, List<Place>> placeList = getFinalParent(
                new Place(220000, 0, "吉林省", "吉林", 1, 125.31543, 43.892563));
        if (placeList != null && placeList.first != null
                && placeList.second != null
                && placeList.first.getCode() >= 0) {
            mCurrentPlace = placeList.first;
            List<Place> places = placeList.second;
            addNoLimitItem(places);
            mAdapter.loadData(places);
            refreshViews();
            if (mParam.onPickListener() != null) {
                mParam.onPickListener().onShowChange(mCurrentPlace, places);
            }
        }
    }


    private void addNoLimitItem(List<Place> places) {
        if (CollectionUtil.isEmpty(places)) {
            return;
        }
        // The label depends on the shown depth. Depths 0 to 2 use their whole-region strings or
        // add nothing when the param flag is off; deeper levels keep the generic "all" string.
        int i = mCurrentPlace.getDepth();
        String noLimitPlace = getContext().getString(R.string.all);
        switch (i) {
            case 0:
                if (mParam.showWholeCountry()) {
                    noLimitPlace = getContext().getString(R.string.whole_country2);
                } else {
                    noLimitPlace = null;
                }
                break;
            case 1:
                if (mParam.showWholeProvince()) {
                    noLimitPlace = getContext().getString(R.string.whole_province2);
                } else {
                    noLimitPlace = null;
                }
                break;
            case 2:
                if (mParam.showWholeCity()) {
                    noLimitPlace = getContext().getString(R.string.whole_city2);
                } else {
                    noLimitPlace = null;
                }
                break;
            default:
                break;
        }
        if (noLimitPlace != null) {
            // Example: a province with code P is shown and showWholeProvince is true, so cell(-1,
            // P, whole_province2, depth 2) goes first. The coordinates are zero because the cell
            // is not a real place.
            places.add(0, new Place(NO_LIMIT_PLACE_CODE, mCurrentPlace.getCode(), noLimitPlace, noLimitPlace, i + 1, 0, 0));
        }
    }

    private class PlaceAdapter extends RecyclerAdapter<Place, PlaceViewHolder> {

        @Override
        public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // PlaceViewHolder casts this item view straight to TextView, so the item layout's root
            // must be one.
            View itemView = LayoutInflater.from(ColdGridPlaceSelectView.this.getContext()).inflate(
                    mIsScaled ? R.layout.item_grid_place_select_view_scaled
                            : R.layout.item_grid_place_select_view, null);
            return new PlaceViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PlaceViewHolder viewHolder, int position) {
            Place item = getItem(position);
            viewHolder.setData(item);
        }
    }

    private class PlaceViewHolder extends RecyclerView.ViewHolder implements OnClickListener {

        private final TextView placeTv;
        private Place place;

        public PlaceViewHolder(View itemView) {
            super(itemView);
            placeTv = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        public void setData(Place place) {
            // A null item keeps the previous text and bound place.
            if (place == null) {
                return;
            }
            this.place = place;
            placeTv.setText(place.getShortName());
            boolean isSelected = false;
            // Highlighted when the shown place itself is selected, i.e. the whole region was
            // picked.
            if (place.getCode() == NO_LIMIT_PLACE_CODE) {
                //设置不限代表的位置item展示选中样式
                //当前列表对应区域已被选中
                isSelected = mCurrentPlace != null && mSelectedList.contains(mCurrentPlace);
            } else {
                // Matches by code against every chain entry. For example, a selected city whose
                // province has only that same-named city yields [city, province], so the province
                // cell lights up in the nation grid.
                for (int y = 0; y < mSelectedLinealList.size(); y++) {
                    for (int m = 0; m < mSelectedLinealList.get(y).size(); m++) {
                        if (mSelectedLinealList.get(y).get(m).getCode() == place.getCode()) {
                            isSelected = true;
                        }
                    }
                }
            }
            placeTv.setSelected(isSelected);
        }

        @Override
        public void onClick(View v) {
            ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
            Place finalPlace;
            List<Place> placeList = null;
            // The whole-region cell selects the shown place and leaves placeList null, so the grid
            // stays on this level.
            if (place.getCode() == NO_LIMIT_PLACE_CODE) {
                finalPlace = mCurrentPlace;
            } else {
                // For a real cell the same call yields both the place to select and the children
                // to show next.
                Pair<Place, List<Place>> pair = getFinalChild(place, mParam.pickDeep());
                finalPlace = pair.first;
                placeList = pair.second;
            }
            if (finalPlace == null) {
                return;
            }
            // Toggles the place in or out of the selection. It may refuse with a toast when the
            // selection is full.
            updateSelectedList(finalPlace);

            // Deselecting the last item either falls back to selecting the nation root or leaves
            // the selection empty. In both cases the listener receives the new state here only.
            if (CollectionUtil.isEmpty(mSelectedList)) {
                if (mParam.selectAllNation()) {
                    Place root = mPlaceManager.getNationRootPlace();
                    mSelectedList.add(root);
                    switchPlaceList(root);
                } else {
                    refreshViews();
                }
                // 回调已选列表被清空。
                if (mParam.onPickListener() != null) {
                    mParam.onPickListener().onSelectChange(mSelectedList);
                }
            } else {
                // A null or empty placeList only redraws; a non-empty one drills into finalPlace.
                switchPlaceList(finalPlace, placeList);
            }
        }
    }

    private void notifyDataSetChanged() {
        // Chains are rebuilt from scratch on every refresh and must be ready before the adapter
        // rebinds, because setData reads them.
        mSelectedLinealList.clear();
        for (int i = 0; i < mSelectedList.size(); i++) {
            List<Place> linealPlaces = new ArrayList<>();
            Place place = mSelectedList.get(i);
            List<Place> childList;
            // The walk keeps adding parents only while the parent has exactly one child of the
            // same name. So a normal area yields just [area], and a city under a single-city
            // province yields [city, province].
            do {
                linealPlaces.add(place);
                place = mPlaceManager.getParent(place);
                // A place without a parent (the nation root) ends the walk.
                childList = place == null ? null : mPlaceManager.getChildren(place.getCode());
            } while (childList != null && childList.size() == 1 && childList.get(0).getName().equals(place.getName()));
            mSelectedLinealList.add(linealPlaces);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void refreshViews() {
        // Data highlights and the title are updated right away; relayout and redraw are posted so
        // they run after the current message.
        notifyDataSetChanged();
        refreshTitleView();
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
                invalidate();
            }
        });
    }

    private void refreshTitleView() {
        // Nothing is drawn before the first list is shown.
        if (mCurrentPlace == null) {
            return;
        }
        // Depth 0 shows only the province crumb carrying the param title.
        if (mCurrentPlace.getDepth() == 0) {
            mTitleView.setProvinceSelect(mParam.title(), true);
            mTitleView.provinceToCityIv.setVisibility(GONE);
            mTitleView.cityRl.setVisibility(GONE);
            mTitleView.cityToAreaIv.setVisibility(GONE);
            mTitleView.areaRl.setVisibility(GONE);
        } else if (mCurrentPlace.getDepth() == 1) {
            // Depth 1 shows the province name unselected and a selected city prompt.
            mTitleView.setProvinceSelect(mCurrentPlace.getShortName(), false);
            mTitleView.provinceToCityIv.setVisibility(VISIBLE);
            mTitleView.setCitySelect("请选择市", true);
            mTitleView.cityToAreaIv.setVisibility(GONE);
            mTitleView.areaRl.setVisibility(GONE);
        } else if (mCurrentPlace.getDepth() == 2) {
            String cityName = mCurrentPlace.getShortName();
            // For the six listed short names the province crumb and its arrow are hidden.
            // setProvinceSelect makes provinceRl visible again, so the hiding lasts only until the
            // province crumb is next set.
            if (cityName.equals("北京") || cityName.equals("上海")
                    || cityName.equals("重庆") || cityName.equals("天津")
                    || cityName.equals("香港") || cityName.equals("澳门")) {
                mTitleView.provinceRl.setVisibility(View.GONE);
                mTitleView.provinceToCityIv.setVisibility(View.GONE);
            } else {
                // Other cities show their parent's short name as the province crumb.
                Place parentPlace = mPlaceManager.getParent(mCurrentPlace);
                mTitleView.setProvinceSelect(parentPlace.getShortName(), false);
                mTitleView.provinceToCityIv.setVisibility(VISIBLE);
            }
            mTitleView.setCitySelect(cityName, false);
            mTitleView.cityToAreaIv.setVisibility(VISIBLE);
            mTitleView.setAreaSelect("请选择区", true);
        }
        // The back button hides only at the nation level (code 0), matching backToUpper's no-op
        // case.
        if (mCurrentPlace.getCode() == 0) {
            mTitleView.backBtn.setVisibility(GONE);
        } else {
            mTitleView.backBtn.setVisibility(VISIBLE);
        }
    }

    private Pair<Place, List<Place>> getFinalChild(Place place, int pickDeep) {
        // A place already at pickDeep has nothing below it to show, so it is returned as its own
        // final child with a null list.
        if (place.getDepth() == pickDeep) {
            return new Pair<>(place, null);
        }
        // Only the first child list is filtered. Example with pickDeep 2: a province whose single
        // child city shares its name descends to that city and returns (city, null), while a
        // province with many cities returns (province, filtered cities).
        List<Place> placeList = ColdSpecialUtils.INSTANCE.coldCityFilter(place, mPlaceManager.getChildren(place.getCode()), mServerFilterData);
        while (placeList != null && placeList.size() == 1 && placeList.get(0).getName().equals(place.getName())) {
            place = placeList.get(0);
            placeList = mPlaceManager.getChildren(place.getCode());
            if (place.getDepth() == pickDeep) {
                return new Pair<>(place, null);
            }
        }
        // A place with no children returns a null list, which switchPlaceList treats as having no
        // lower level.
        return new Pair<>(place, placeList);
    }

    /**
     * 全国节点（code=0）没有上级，返回null
     */
    private Pair<Place, List<Place>> getFinalParent(Place orign) {
        // Only the nation (code 0) returns null. Otherwise the walk goes up while the parent has a
        // single same-named child, so a city under such a province climbs to the nation.
        if (orign == null || orign.getCode() != 0) {
            Place place;
            List<Place> placeList;
            do {
                place = mPlaceManager.getParent(orign);
                placeList = mPlaceManager.getChildren(place.getCode());
                orign = place;
            } while (placeList != null && placeList.size() == 1 && placeList.get(0).getName().equals(place.getName()));
            // Only the final list is filtered, and it becomes the grid content shown for the
            // returned parent.
            placeList = ColdSpecialUtils.INSTANCE.coldCityFilter(place, placeList, mServerFilterData);
            return new Pair<>(place, placeList);
        } else {
            return null;
        }
    }

    private void updateSelectedList(Place place) {
        boolean notifyDataChanged = false;
        // Selected again means deselect; contains relies on Place.equals, not on the code
        // comparison used elsewhere.
        if (mSelectedList.contains(place)) {
            mSelectedList.remove(place);
            notifyDataChanged = true;
        } else {
            List<Place> linealPlaces = mPlaceManager.getLinealPlaceList(place);
            Iterator<Place> iterator = mSelectedList.iterator();
            while (iterator.hasNext()) {
                Place item = iterator.next();
                if (isNation(item)) {// 移除全国
                    iterator.remove();
                } else if (isInPlaceList(item, linealPlaces)) {// 已选项中包含选择项中的上级，移除上级
                    iterator.remove();
                    item.getShortName();
                } else if (place.getDepth() < mParam.pickDeep()) {
                    // 新选项非最底层，已选项中存在新选项的下属，移除下属。（新选项至最底层即为它已有）
                    List<Place> currentLinealPlaces = mPlaceManager.getLinealPlaceList(item);
                    if (isInPlaceList(place, currentLinealPlaces)) {
                        iterator.remove();
                    }
                }
            }

            // Single-select replaces everything after pruning, so a new pick always succeeds.
            if (mParam.maxSelect() == 1) {
                mSelectedList.clear();
                mSelectedList.add(place);
                notifyDataChanged = true;
            } else {
                // Checked after pruning. Example: with maxSelect 3, two cities of a province are
                // selected and the province is tapped; both cities are removed and the province is
                // added.
                if (mSelectedList.size() >= mParam.maxSelect()) {
                    String temp = getContext().getString(R.string.select_address_exceed_max, String.valueOf(mParam.maxSelect()));
                    // The toast text priority is getToastMsg first, then maxSelectExceededToast,
                    // then the formatted default with the limit.
                    String msg = TextUtils.isEmpty(mParam.maxSelectExceededToast()) ? temp : mParam.maxSelectExceededToast();
                    if (!TextUtils.isEmpty(mParam.getToastMsg())) {
                        msg = mParam.getToastMsg();
                    }
                    UiTools.showToast(getContext(), msg);
                } else {
                    mSelectedList.add(place);
                    notifyDataChanged = true;
                }
            }
        }
        // The listener fires only when the selection actually changed. A rejected tap stays
        // silent, and an emptied selection is reported by the caller.
        if (notifyDataChanged && !mSelectedList.isEmpty() && mParam.onPickListener() != null) {
            mParam.onPickListener().onSelectChange(mSelectedList);
        }
    }

    private boolean isNation(Place by) {
        // Code 0 marks the nation root, as in refreshTitleView and backToUpper.
        return by != null && by.getCode() == 0;
    }

    // 判断list中是否包含target
    private boolean isInPlaceList(Place target, List<Place> list) {
        // Compares by identity or code; the list must be non-null.
        for (Place item : list) {
            if (target == item || target.getCode() == item.getCode()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds the breadcrumb views. The color scheme is picked once from the app client check and
     * the config flag, but setCitySelect and setAreaSelect replace the city and area text colors
     * on every call.
     */
    private static class TitleViewHolder {
        private TextView backBtn;
        RelativeLayout provinceRl;
        TextView provinceTv;
        View provinceIndicator;
        ImageView provinceToCityIv;
        RelativeLayout cityRl;
        TextView cityTv;
        View cityIndicator;
        ImageView cityToAreaIv;
        RelativeLayout areaRl;
        TextView areaTv;
        View areaIndicator;

        public TitleViewHolder(View view) {
            backBtn = (TextView) view.findViewById(R.id.back_btn);
            provinceRl = (RelativeLayout) view.findViewById(R.id.rl_province);
            provinceTv = (TextView) provinceRl.findViewById(R.id.tv_province);
            provinceIndicator = provinceRl.findViewById(R.id.indicator_province);
            provinceToCityIv = (ImageView) view.findViewById(R.id.iv_province_to_city);
            cityRl = (RelativeLayout) view.findViewById(R.id.rl_city);
            cityTv = (TextView) cityRl.findViewById(R.id.tv_city);
            cityIndicator = cityRl.findViewById(R.id.indicator_city);
            cityToAreaIv = (ImageView) view.findViewById(R.id.iv_city_to_area);
            areaRl = (RelativeLayout) view.findViewById(R.id.rl_area);
            areaTv = (TextView) areaRl.findViewById(R.id.tv_area);
            areaIndicator = areaRl.findViewById(R.id.indicator_area);
            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get()) && !ColdConfigUtil.isShowBlue()) {
                backBtn.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_common_ob__color));
                cityIndicator.setBackgroundResource(R.color.cargo_common_ob__color);
                areaIndicator.setBackgroundResource(R.color.cargo_common_ob__color);

                cityTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.selector_place_text_color));
                areaTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.selector_place_text_color));
            } else {
                backBtn.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_common_ob__color_hcb));
                cityTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.selector_place_text_color_hcb));
                areaTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.selector_place_text_color_hcb));
            }
        }

        public void setTitleFontBold(boolean b) {
            // Fake bold draws thicker strokes through the paint, so no bold font resource is
            // needed.
            provinceTv.getPaint().setFakeBoldText(b);
            cityTv.getPaint().setFakeBoldText(b);
            areaTv.getPaint().setFakeBoldText(b);
            backBtn.getPaint().setFakeBoldText(b);
        }

        /**
         * Only the selected state changes here; city and area set explicit colors instead.
         */
        public void setProvinceSelect(String text, boolean selected) {
            provinceRl.setVisibility(VISIBLE);
            provinceTv.setText(text);
            provinceTv.setSelected(selected);
            provinceIndicator.setVisibility(selected ? VISIBLE : GONE);
        }

        public void setCitySelect(String text, boolean selected) {
            cityRl.setVisibility(VISIBLE);
            cityTv.setText(text);
            if (selected) {
                cityTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color));
            } else {
                cityTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.text_666666));
            }
            cityIndicator.setVisibility(selected ? VISIBLE : GONE);
        }

        public void setAreaSelect(String text, boolean selected) {
            areaRl.setVisibility(VISIBLE);
            areaTv.setText(text);
            if (selected) {
                areaTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color));
            } else {
                areaTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.text_666666));
            }
            areaIndicator.setVisibility(selected ? VISIBLE : GONE);
        }
    }
}
