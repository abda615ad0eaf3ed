/*
 * Shows a drill-down grid of places (nation, then province, city and district levels) with a
 * breadcrumb title bar, and keeps a multi-selection of places. setParam must run before the other
 * public methods, because it supplies mParam and mPlaceManager and loads the root level.
 * Navigation goes through switchPlaceList, which picks the level to show and loads it into
 * PlaceAdapter. Clicks on items go to updateSelectedList, which either adds a place (onChanged) or
 * removes it (onCancel). Each change ends in refreshViews, which rebuilds mSelectedLinealList so
 * the grid can highlight a selection that was collapsed through same-named single-child levels.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.place;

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

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.mb.lib.dialog.manager.service.DialogManagerService;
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

public class GridPlaceSelectView extends LinearLayout {
    /**
     * Code given to the synthetic "all" item that addNoLimitItem puts at the head of each list; a
     * click on that item selects mCurrentPlace itself.
     */
    private static final int NO_LIMIT_PLACE_CODE = -1;

    private GridPlaceSelectParam mParam;
    private Place mCurrentPlace;//整个菜单当前视图所处的层次
    /**
     * Places the user has picked, in the order they were picked; may hold the nation root (code 0)
     * when selectAllNation is on; matches are by object identity or code in some places and by
     * contains/remove in others.
     */
    private final List<Place> mSelectedList = new ArrayList<>();
    /**
     * Runs parallel to mSelectedList by index; each entry holds the selected place followed by any
     * ancestors it was collapsed from; rebuilt in notifyDataSetChanged and read by
     * PlaceViewHolder.setData.
     */
    private final List<List<Place>> mSelectedLinealList = new ArrayList<>();
    private PlaceAdapter mAdapter;
    private TitleViewHolder mTitleView;
    private PlaceManager mPlaceManager;
    private GridLayoutManager mGridLayoutManager;
    private GridDividerItemDecoration mGridDividerItemDecoration;
    /**
     * Read once in init; chooses between the scaled and normal layouts for the body, the title and
     * each grid item.
     */
    private boolean mIsScaled = false;

    public GridPlaceSelectView(Context context) {
        this(context, null);
    }

    public GridPlaceSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * The grid column count comes from the spanCount XML attribute (default 1); setParam later
     * replaces it with param.column().
     */
    public GridPlaceSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GridPlaceSelectView);
        int spanCount = ta.getInt(R.styleable.GridPlaceSelectView_spanCount, 1);
        ta.recycle();
        init(spanCount);
    }

    /**
     * The body layout is attached to this view; the title is inflated unattached and inserted at
     * index 0 so it sits above the body.
     */
    private void init(int spanCount) {
        setOrientation(VERTICAL);
        mIsScaled = ScaleDisplayUtils.isScaled();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext()).cloneInContext(getContext());
        layoutInflater.inflate(mIsScaled ? R.layout.layout_grid_place_select_scaled : R.layout.layout_grid_place_select, this, true);
        // In scaled mode this plugin context inflates the title, and in both modes it converts the
        // grid margins and spacing, so those sizes follow its scaling.
        Context pluginContext = ScaleDisplayUtils.createKeepScaledPluginContext(getContext(), "com.solnorix.phantom.plugin.ymm.cargo");
        ViewGroup vgTitle;
        if (mIsScaled) {
            vgTitle = (ViewGroup) LayoutInflater.from(pluginContext).cloneInContext(pluginContext).inflate(R.layout.layout_grid_place_rl_title_scaled, this, false);
        } else {
            vgTitle = (ViewGroup) LayoutInflater.from(getContext()).cloneInContext(getContext()).inflate(R.layout.layout_grid_place_rl_title_normal, this, false);
        }

        // Index 0 puts the title ahead of the already inflated grid in this vertical LinearLayout.
        addView(vgTitle, 0);


        mTitleView = new TitleViewHolder(vgTitle);

        // Grid margins of 14dp left and 15dp right, with a 10dp transparent gap between cells from
        // the item decoration.
        RecyclerView rlPlaceGridView = findViewById(R.id.place_grid_view);
        ((MarginLayoutParams) rlPlaceGridView.getLayoutParams()).leftMargin = ConvertUtil.dp2px(pluginContext, 14);
        ((MarginLayoutParams) rlPlaceGridView.getLayoutParams()).rightMargin = ConvertUtil.dp2px(pluginContext, 15);
        // Nested scrolling is turned off so that an enclosing scrolling container drives scrolling
        // instead of the grid.
        rlPlaceGridView.setNestedScrollingEnabled(false);
        rlPlaceGridView.setLayoutManager(mGridLayoutManager = new GridLayoutManager(getContext(), spanCount));
        rlPlaceGridView.addItemDecoration(mGridDividerItemDecoration = new GridDividerItemDecoration(
                getContext(), spanCount,
                DensityUtil.dip2px(pluginContext, 10),
                android.R.color.transparent, false
        ));
        rlPlaceGridView.setAdapter(mAdapter = new PlaceAdapter());
        rlPlaceGridView.setFocusable(false);

        // 返回
        mTitleView.backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button and the city tab both climb one collapsed level through
                // backToUpper.
                backToUpper();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
            }
        });

        // 省
        mTitleView.provinceRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The province tab jumps straight to the top-level list through backToCountry.
                backToCountry();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
            }
        });

        //市
        mTitleView.cityRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backToUpper();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
            }
        });
    }

    /**
     * 将参数设置给View
     *
     * @param param
     */
    public void setParam(GridPlaceSelectParam param) {
        // The order matters: the span counts and mPlaceManager must be set before resetPlaceList
        // loads the root level.
        this.mParam = param;
        mTitleView.setTitleFontBold(param.titleFontBold());
        mGridDividerItemDecoration.setSpanCount(param.column());
        mGridLayoutManager.setSpanCount(param.column());
        // When filterValidPlace is set, ValidPlaceManager supplies the tree instead of
        // PlaceManager.
        mPlaceManager = param.filterValidPlace()
                ? ValidPlaceManager.getInstance(getContext())
                : PlaceManager.getInstance(getContext());
        resetPlaceList();
    }

    /**
     * 获取当前正在显示的城市
     **/
    public Place getCurrentPlace() {
        return mCurrentPlace;
    }

    /**
     * 已经选中的城市列表
     *
     * @return 选中的城市列表
     */
    public List<Place> getSelectedPlaces() {
        // Returns a new list, so callers can change it without touching mSelectedList.
        return new ArrayList<>(mSelectedList);
    }

    /**
     * 清空所有已选城市项，包括子view对应的已选项
     */
    public void clearSelectedPlaces() {
        // Redraws the current level through switchPlaceList; when mCurrentPlace resolves to
        // itself, this only refreshes the highlights.
        mSelectedList.clear();
        switchPlaceList(mCurrentPlace);
    }

    /**
     * 删除指定的place
     *
     * @param place
     */
    public void removeSelectedPlace(Place place) {
        // With nothing selected there is nothing to remove, and the nation fallback below is
        // skipped as well.
        if (CollectionUtil.isEmpty(mSelectedList)) {
            return;
        }

        for (Place selectPlace : mSelectedList) {
            // Matches by identity or code; the loop breaks right after the removal, so the
            // iteration never goes on over the changed list.
            if (place == selectPlace || place.getCode() == selectPlace.getCode()) {
                mSelectedList.remove(place);
                switchPlaceList(mCurrentPlace);
                break;
            }
        }

        // 如果都移除完了，选中全国
        if (CollectionUtil.isEmpty(mSelectedList)) {
            // Once the list is empty, the nation root becomes the selection when selectAllNation
            // is on; otherwise the list stays empty and only the views refresh.
            if (mParam.selectAllNation()) {
                Place nationRootPlace = mPlaceManager.getNationRootPlace();
                mSelectedList.add(nationRootPlace);
                switchPlaceList(nationRootPlace);
            } else {
                refreshViews();
            }
        }
    }

    /**
     * 从头开始显示PlaceList
     */
    public void resetPlaceList() {
        // getNationRootPlace is code 0 and depth 0, so switchPlaceList shows the province list
        // under it.
        switchPlaceList(mPlaceManager.getNationRootPlace());
    }

    /**
     * 直接将已选项设置为一个城市街道。
     *
     * @param selectCityAreas 已选择的城市街道
     */
    public void setSelectedPlaces(List<Place> selectCityAreas) {
        // The old selection is always dropped first; an empty or null input then falls back to the
        // nation root or to an empty selection, as in removeSelectedPlace.
        mSelectedList.clear();
        if (CollectionUtil.isEmpty(selectCityAreas)) {
            if (mParam.selectAllNation()) {
                Place nationRootPlace = mPlaceManager.getNationRootPlace();
                mSelectedList.add(nationRootPlace);
                switchPlaceList(nationRootPlace);
            } else {
                refreshViews();
            }
            return;
        }

        // Each input is replaced by the place getFinalChild reaches from it, so a place given at a
        // collapsible level is stored as its same-named descendant.
        List<Place> finalPlaces = new ArrayList<>();
        for (int i = 0; i < selectCityAreas.size(); i++) {
            Pair<Place, List<Place>> pair = getFinalChild(selectCityAreas.get(i), mParam.pickDeep());
            finalPlaces.add(pair.first);
        }

        mSelectedList.addAll(finalPlaces);

        // The grid opens at the level of the last input place, not of any collapsed descendant.
        Place place = selectCityAreas.get(selectCityAreas.size() - 1);
        switchPlaceList(place);
    }

    /**
     * 直接将已选项设置为一个城市街道。
     *
     * @param place 通过跳转设置的区域
     */
    public void addSelectedPlace(Place place) {
        // Single-select mode: the collapsed place replaces the selection, and the view moves to
        // the level of the given place either way.
        if (mParam.maxSelect() == 1) {
            Pair<Place, List<Place>> pair = getFinalChild(place, mParam.pickDeep());
            if (pair.first != null) {
                mSelectedList.clear();
                mSelectedList.add(pair.first);
            }
            switchPlaceList(place);
        } else {
            //在其他多选控件的基础上增加跳转到选择的区县，区县不能为全国，也不能是上级，需要移除
            if (!mSelectedList.isEmpty()) {
                // Same pruning as onChanged: the nation root goes, entries found in this place's
                // lineal list go, and, when the place is above pickDeep, entries whose own lineal
                // list holds this place go too.
                List<Place> linealPlaceList = mPlaceManager.getLinealPlaceList(place);
                Iterator<Place> iterator = mSelectedList.iterator();
                while (iterator.hasNext()) {
                    Place selectedPlace = iterator.next();
                    if (isNation(selectedPlace)) {//选中的是全国
                        iterator.remove();
                    } else if (isInPlaceList(selectedPlace, linealPlaceList)) {//选中区县的血缘关系的place
                        iterator.remove();
                    } else if (place.getDepth() < mParam.pickDeep()
                            && isInPlaceList(place, mPlaceManager.getLinealPlaceList(selectedPlace))) {//跳转的place
                        iterator.remove();
                    }
                }
            }
            // When the list is already full after pruning, nothing is added and the view stays
            // where it is; a place equal by code to an existing entry is not added twice.
            if (mSelectedList.size() < (mParam.maxSelect())) {
                Pair<Place, List<Place>> pair = getFinalChild(place, mParam.pickDeep());
                if (!existInSelectedList(pair.first)) {
                    mSelectedList.add(pair.first);
                }
                switchPlaceList(place);
            }
        }
    }

    /**
     * 判断选中的place是否已经存在于已选中列表中
     *
     * @param place
     * @return true 包含
     */
    private boolean existInSelectedList(final Place place) {
        // A null place counts as absent; otherwise an entry matches by identity or by code.
        if (place == null) {
            return false;
        }
        boolean contain = false;
        for (Place selectedPlace : mSelectedList) {
            if (place == selectedPlace || place.getCode() == selectedPlace.getCode()) {
                contain = true;
                break;
            }
        }
        return contain;
    }


    /**
     * 跳转到指定的city
     *
     * @param place 当前选择的城市
     */
    public void switchPlaceList(Place place) {
        // Tries to go down first: pair.second holds the children of the collapsed place, or null
        // once pickDeep is reached or there are no children.
        Pair<Place, List<Place>> pair = getFinalChild(place, mParam.pickDeep());

        // With no children to show (a leaf, or at pickDeep), the level shown is the list of the
        // nearest parent that has real siblings, so a picked leaf is shown among its siblings.
        if (CollectionUtil.isEmpty(pair.second)) {

            // getFinalParent returns null for the nation root; in that case nothing changes.
            Pair<Place, List<Place>> finalPair = getFinalParent(place);
            if (finalPair != null) {
                if (finalPair.first == null) {
                    return;
                }
                // When the target level is already on screen, only the highlights and title are
                // redrawn, so the adapter data and the onShowChange callback are left alone.
                if (finalPair.first.equals(getCurrentPlace())) {
                    refreshViews();
                } else {
                    switchPlaceList(finalPair.first, finalPair.second);
                }
            }
        } else {
            // This branch shows the place's own children, after any collapsing through same-named
            // single children.
            if (pair.first == null) {
                return;
            }
            if (pair.first.equals(getCurrentPlace())) {
                refreshViews();
            } else {
                switchPlaceList(pair.first, pair.second);
            }
        }
    }

    /**
     * An empty list keeps the current level and only refreshes, so the grid is never loaded with
     * nothing.
     */
    private void switchPlaceList(Place place, List<Place> placeList) {
        if (CollectionUtil.isEmpty(placeList)) {
            refreshViews();
            return;
        }

        // mCurrentPlace must be set before addNoLimitItem, which reads its depth and code to build
        // the "all" item.
        mCurrentPlace = place;
        addNoLimitItem(placeList);
        mAdapter.loadData(placeList);

        refreshViews();

        // The listener gets the new level and the list as loaded, with any "all" item at index 0.
        if (mParam.onPickListener() != null) {
            mParam.onPickListener().onShowChange(mCurrentPlace, placeList);
        }
    }

    /**
     * Unlike switchPlaceList, this always reloads the adapter and fires onShowChange, even when
     * the parent found is already shown.
     */
    private void backToUpper() {
        // Nothing happens at the nation root (code 0) or before any level has been shown.
        if (mCurrentPlace == null || mCurrentPlace.getCode() == 0) {
            return;
        }

        // Stops when the climb gives no list or lands on a place with a negative code, such as the
        // synthetic "all" item.
        Pair<Place, List<Place>> pair = getFinalParent(mCurrentPlace);
        if (pair == null || pair.first == null || pair.second == null || pair.first.getCode() < 0) {
            return;
        }

        mCurrentPlace = pair.first;
        List<Place> placeList = pair.second;
        addNoLimitItem(placeList);
        mAdapter.loadData(placeList);

        refreshViews();

        if (mParam.onPickListener() != null) {
            mParam.onPickListener().onShowChange(mCurrentPlace, placeList);
        }
    }

    //以吉林省为起点向上查找，回到全国列表
    private void backToCountry() {
        // A fixed depth-1 place serves only as a starting point for getFinalParent, so the climb
        // lands on the level above the provinces whatever level is on screen now.
        Pair<Place, List<Place>> pair = getFinalParent(new Place(220000, 0, "吉林省", "吉林", 1, 125.31543, 43.892563));
        if (pair == null || pair.first == null || pair.second == null || pair.first.getCode() < 0) {
            return;
        }

        mCurrentPlace = pair.first;
        List<Place> placeList = pair.second;
        addNoLimitItem(placeList);
        mAdapter.loadData(placeList);

        refreshViews();

        if (mParam.onPickListener() != null) {
            mParam.onPickListener().onShowChange(mCurrentPlace, placeList);
        }
    }

    /**
     * 根据所处的地方深度
     *
     * @param placeList 将依据当前所处的深度，添加相应的“不限项”
     */
    private void addNoLimitItem(List<Place> placeList) {
        // Empty lists get no "all" item, so a list never holds that item alone.
        if (CollectionUtil.isEmpty(placeList)) {
            return;
        }

        // The label depends on depth: 0 gives the whole-country text, 1 the whole-province text, 2
        // the whole-city text, each only when its param flag is on; any deeper level keeps the
        // generic "all" string.
        int currentDepth = mCurrentPlace.getDepth();
        String otherStr = getContext().getString(R.string.all);

        switch (currentDepth) {
            case 0: {
                if (!mParam.showWholeCountry()) {
                    otherStr = null;
                } else {
                    otherStr = getContext().getString(R.string.whole_country2);
                }
                break;
            }
            case 1: {
                if (!mParam.showWholeProvince()) {
                    otherStr = null;
                } else {
                    otherStr = getContext().getString(R.string.whole_province2);
                }
                break;
            }
            case 2: {
                if (!mParam.showWholeCity()) {
                    otherStr = null;
                } else {
                    otherStr = getContext().getString(R.string.whole_city2);
                }
                break;
            }
            default: {
            }
        }

        if (otherStr != null) {
            // The item takes mCurrentPlace's code as its parent and one level deeper as its depth.
            // Example: at depth 1 with code C, it becomes (-1, C, label, label, 2, 0, 0).
            Place wholeDepartmentPlace = new Place(NO_LIMIT_PLACE_CODE, mCurrentPlace.getCode(), otherStr, otherStr, currentDepth + 1, 0, 0);
            placeList.add(0, wholeDepartmentPlace);
        }
    }

    /**
     * Builds each selected place's chain: after adding a place, it takes the parent and goes on
     * only while that parent has exactly one child with the parent's own name, so a selection
     * stored at a collapsed level still highlights the grid item shown for it.
     */
    private void notifyDataSetChanged() {
        mSelectedLinealList.clear();
        for (int i = 0; i < mSelectedList.size(); i++) {
            List<Place> placeList = new ArrayList<>();
            Place place = mSelectedList.get(i);

            while (true) {
                placeList.add(place);
                place = mPlaceManager.getParent(place);

                List<Place> children = place == null ? null : mPlaceManager.getChildren(place.getCode());
                // The stop test mirrors getFinalChild's collapse rule, so both walks agree on
                // which levels count as one.
                if (children == null || (children.size() != 1) || !children.get(0).getName().equals(place.getName())) {
                    break;
                }
            }

            mSelectedLinealList.add(placeList);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the highlight data before the adapter redraws, then updates the title to match
     * mCurrentPlace.
     */
    private void refreshViews() {
        notifyDataSetChanged();
        refreshTitleView();
        // Posted, so the relayout runs on a later main-loop pass after this call returns.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
                invalidate();
            }
        });
    }

    /**
     * Shows up to three breadcrumb tabs for levels 0 to 2; at any deeper level the tabs keep their
     * earlier state, and only the back button is updated.
     */
    private void refreshTitleView() {
        if (mCurrentPlace == null) {
            return;
        }

        // At the root only the province tab shows, carrying param.title() and selected.
        if (mCurrentPlace.getDepth() == 0) {
            mTitleView.setProvinceSelect(mParam.title(), true);
            mTitleView.provinceToCityIv.setVisibility(GONE);
            mTitleView.cityRl.setVisibility(GONE);
            mTitleView.cityToAreaIv.setVisibility(GONE);
            mTitleView.areaRl.setVisibility(GONE);
        } else if (mCurrentPlace.getDepth() == 1) {
            mTitleView.setProvinceSelect(mCurrentPlace.getShortName(), false);
            mTitleView.provinceToCityIv.setVisibility(VISIBLE);

            mTitleView.setCitySelect("请选择市", true);
            mTitleView.cityToAreaIv.setVisibility(GONE);
            mTitleView.areaRl.setVisibility(GONE);
        } else if (mCurrentPlace.getDepth() == 2) {
            String provinceName = mCurrentPlace.getShortName();
            // For these six short names the province tab is hidden, and the city tab alone shows
            // the name; setProvinceSelect makes the tab visible again on the next update.
            if (provinceName.equals("北京") || provinceName.equals("上海") || provinceName.equals("重庆")
                    || provinceName.equals("天津") || provinceName.equals("香港") || provinceName.equals("澳门")) {
                mTitleView.provinceRl.setVisibility(View.GONE);
                mTitleView.provinceToCityIv.setVisibility(View.GONE);
            } else {
                // For other places, the province tab shows the parent's short name, and the city
                // tab shows the current place's short name.
                mTitleView.setProvinceSelect(mPlaceManager.getParent(mCurrentPlace).getShortName(), false);
                mTitleView.provinceToCityIv.setVisibility(VISIBLE);
            }

            mTitleView.setCitySelect(provinceName, false);
            mTitleView.cityToAreaIv.setVisibility(VISIBLE);

            mTitleView.setAreaSelect("请选择区", true);
        }

        // The back button is hidden only at the nation root (code 0).
        if (mCurrentPlace.getCode() == 0) {
            mTitleView.backBtn.setVisibility(GONE);
        } else {
            mTitleView.backBtn.setVisibility(VISIBLE);
        }
    }

    /**
     * 传递已选中的region，跟踪其所有后代，直到有两个以上孩子，或pickDeep时返回对应的是第几层子代
     *
     * @param fromPlace 指定跟踪的城市
     * @return 最终选中的城市和最后一个有多个孩子的城市的孩子列表
     */
    private Pair<Place, List<Place>> getFinalChild(Place fromPlace, int pickDeep) {
        // A place already at pickDeep is returned as it is, with null children, so callers treat
        // it as a leaf.
        if (fromPlace.getDepth() == pickDeep) {
            return new Pair<>(fromPlace, null);
        }

        // fromPlace是选中的place, mCurrentPlace是当前正在显示的城市
        Place place = fromPlace;
        List<Place> children = mPlaceManager.getChildren(place.getCode());

        while (true) {
            // Collapses while the only child has the same name as its parent. Example: with
            // pickDeep 2, a depth-1 place "X" whose single child is "X" at depth 2 returns (that
            // child, null).
            if (children != null && children.size() == 1 && children.get(0).getName().equals(place.getName())) {
                place = children.get(0);
                children = mPlaceManager.getChildren(place.getCode());
                if (place.getDepth() == pickDeep) {
                    return new Pair<>(place, null);
                }
            } else {
                break;
            }
        }

        // Returns the last place reached and its children; these are null or empty when that place
        // has none.
        return new Pair<>(place, children);
    }

    /*
     * 往上找到一个有多个兄弟的region，或者为nation
     */
    private Pair<Place, List<Place>> getFinalParent(Place fromPlace) {
        // The nation root has no parent level, so null comes back and callers leave the view as it
        // is.
        if (fromPlace != null && fromPlace.getCode() == 0) {
            return null;
        }

        // fromPlace是选中的place, mCurrentPlace是当前正在显示的城市
        Place place = fromPlace;
        List<Place> children;

        // Climbs at least one level, skipping any parent whose single child shares its name, so
        // the list returned always offers a real choice or ends at a parent whose children list is
        // null.
        while (true) {
            place = mPlaceManager.getParent(place);
            children = mPlaceManager.getChildren(place.getCode());

            if (children == null || children.size() != 1 || !children.get(0).getName().equals(place.getName())) {
                break;
            }
        }

        return new Pair<>(place, children);
    }

    /**
     * Toggles the place: an entry equal to it is cancelled, otherwise it is added; onSelectChange
     * fires only when the list really changed.
     */
    public void updateSelectedList(Place place) {

        boolean hasChanged;
        if (mSelectedList.contains(place)) {
            hasChanged = onCancel(place);
        } else {
            hasChanged = onChanged(place);
        }

        if (hasChanged && mParam.onPickListener() != null) {
            mParam.onPickListener().onSelectChange(mSelectedList);
        }
    }

    private boolean onChanged(Place place) {
        //选中不可显示的地级市之后，不添加至已选项中。
        if ((place.getDepth() == 1 && !mParam.showWholeProvince()) || (place.getDepth() == 2 && !mParam.showWholeCity())) {
            // Picking a province or city whose "whole" option is hidden only drills into it and
            // changes no selection.
            switchPlaceList(place);
            return false;
        }
        //选中区县之后，上级成为已选项，血缘关系中已选中的需要取消选中，全国不可以在选中
        List<Place> linealPlaceList = mPlaceManager.getLinealPlaceList(place);
        // Before adding, the nation root is dropped, along with any entry found in the new place's
        // lineal list; when the new place is above pickDeep, entries whose lineal list holds the
        // new place are dropped as well.
        Iterator<Place> iterator = mSelectedList.iterator();
        while (iterator.hasNext()) {
            Place selectedPlace = iterator.next();
            if (isNation(selectedPlace)) {//选中的是全国
                iterator.remove();
            } else if (isInPlaceList(selectedPlace, linealPlaceList)) {//选中区县的血缘关系的place
                iterator.remove();
            } else if (place.getDepth() < mParam.pickDeep()
                    && isInPlaceList(place, mPlaceManager.getLinealPlaceList(selectedPlace))) {//跳转的place
                iterator.remove();
            }
        }
        // With maxSelect below 1 nothing is ever added, though the pruning above has already run.
        if (mParam.maxSelect() < 1) {
            return false;
        }

        // The toast text comes from getToastMsg when set, otherwise from maxSelectExceededToast,
        // otherwise from the default string. Example: with maxSelect 3 and 3 entries left after
        // pruning, the toast shows and nothing is added.
        if (mParam.maxSelect() > 1 && mSelectedList.size() >= mParam.maxSelect()) {
            String toastMsg = TextUtils.isEmpty(mParam.maxSelectExceededToast())
                    ? getContext().getString(R.string.select_address_exceed_max, mParam.maxSelect() + "")
                    : mParam.maxSelectExceededToast();

            if (!TextUtils.isEmpty(mParam.getToastMsg())) {
                toastMsg = mParam.getToastMsg();
            }
            UiTools.showToast(getContext(), toastMsg);
            return false;
        } else if (mParam.maxSelect() == 1) {
            // Single-select replaces the list and keeps the current level on screen.
            mSelectedList.clear();
            mSelectedList.add(place);
        } else {
            // In multi-select mode, adding a place also moves the grid to that place's level.
            mSelectedList.add(place);
            switchPlaceList(place);
        }

        return true;
    }

    /**
     * @param place 刚刚取消的place
     * @return 已选列表是否发生了变化
     */
    private boolean onCancel(Place place) {
        // Removal here relies on equals, unlike the code matching elsewhere; the method always
        // reports a change.
        mSelectedList.remove(place);
        // An emptied list falls back to the nation root only when selectAllNation is on.
        if (CollectionUtil.isEmpty(mSelectedList) && mParam.selectAllNation()) {
            Place nationRootPlace = mPlaceManager.getNationRootPlace();
            mSelectedList.add(nationRootPlace);
            switchPlaceList(nationRootPlace);
        } else {
            // For a leaf, this shows the list of its parent, where the item just cancelled stays
            // visible.
            switchPlaceList(place);
        }
        return true;
    }

    /**
     * 是否为全国
     *
     * @return true 全国
     */
    private boolean isNation(Place place) {
        // The nation root is the only place treated as having code 0.
        return place != null && place.getCode() == 0;
    }

    /**
     * place是否存在于指定的列表中
     *
     * @param place
     * @param placeList
     * @return true, place存在于placeList列表中
     */
    private boolean isInPlaceList(Place place, List<Place> placeList) {
        // Matches by identity or by code; both arguments must be non-null.
        boolean contain = false;
        for (Place placeFromList : placeList) {
            if (placeFromList == place || placeFromList.getCode() == place.getCode()) {
                contain = true;
                break;
            }
        }
        return contain;
    }

    /**
     * Binds each Place to a TextView cell; the data is loaded by the switch and back methods.
     */
    private class PlaceAdapter extends RecyclerAdapter<Place, PlaceViewHolder> {

        @Override
        public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(GridPlaceSelectView.this.getContext());
            View itemView = layoutInflater.inflate(mIsScaled ? R.layout.item_grid_place_select_view_scaled : R.layout.item_grid_place_select_view, null);
            return new PlaceViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PlaceViewHolder holder, int position) {
            Place place = getItem(position);
            holder.setData(place);
        }
    }

    private class PlaceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Place place;
        private final TextView placeTv;

        public PlaceViewHolder(View itemView) {
            super(itemView);
            placeTv = (TextView) itemView;
            placeTv.setOnClickListener(this);
        }

        /**
         * A null item returns early and leaves the recycled cell's earlier text, state and place
         * unchanged.
         */
        public void setData(Place place) {
            if (place == null) {
                return;
            }

            this.place = place;
            placeTv.setText(place.getShortName());

            boolean selected = false;
            // The "all" item is highlighted only when the level shown is itself selected; real
            // items are highlighted when their code appears in any chain of mSelectedLinealList.
            if (place.getCode() == NO_LIMIT_PLACE_CODE) {
                if (mCurrentPlace != null && mSelectedList.contains(mCurrentPlace)) {
                    selected = true;
                }
            } else {
                outLoop:
                for (int i = 0; i < mSelectedLinealList.size(); i++) {
                    for (int j = 0; j < mSelectedLinealList.get(i).size(); j++) {
                        if (mSelectedLinealList.get(i).get(j).getCode() == place.getCode()) {
                            selected = true;
                            break outLoop;
                        }
                    }
                }
            }

            placeTv.setSelected(selected);

        }

        @Override
        public void onClick(View view) {
            ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
            Place placeFinal;
            // The "all" item stands for the level shown; any other item is first collapsed through
            // same-named single children down to the place that is stored.
            if (place.getCode() == NO_LIMIT_PLACE_CODE) {
                placeFinal = mCurrentPlace;
            } else {
                // 沿同名的唯一子节点向下找到最终选中的place
                Pair<Place, List<Place>> pair = getFinalChild(place, mParam.pickDeep());
                placeFinal = pair.first;
            }
            // With no level shown yet, the "all" item gives null, and the click is ignored.
            if (placeFinal == null) {
                return;
            }

            updateSelectedList(placeFinal);
        }
    }

    /**
     * Holds the title bar's three tabs (province, city, area), the arrows between them and the
     * back button; the tabs are shown and hidden by refreshTitleView.
     */
    private static class TitleViewHolder {
        private View areaIndicator;
        private RelativeLayout cityRl;
        private ImageView provinceToCityIv;
        private RelativeLayout provinceRl;
        private ImageView cityToAreaIv;
        private RelativeLayout areaRl;
        private TextView provinceTv;
        private TextView cityTv;
        private TextView areaTv;
        private View provinceIndicator;
        private View cityIndicator;
        private TextView backBtn;

        public TitleViewHolder(View vgTitle) {
            backBtn = vgTitle.findViewById(R.id.back_btn);
            provinceRl = vgTitle.findViewById(R.id.rl_province);
            provinceTv = provinceRl.findViewById(R.id.tv_province);
            provinceIndicator = provinceRl.findViewById(R.id.indicator_province);
            provinceToCityIv = vgTitle.findViewById(R.id.iv_province_to_city);
            cityRl = vgTitle.findViewById(R.id.rl_city);
            cityTv = cityRl.findViewById(R.id.tv_city);
            cityIndicator = cityRl.findViewById(R.id.indicator_city);
            cityToAreaIv = vgTitle.findViewById(R.id.iv_city_to_area);
            areaRl = vgTitle.findViewById(R.id.rl_area);
            areaTv = areaRl.findViewById(R.id.tv_area);
            areaIndicator = areaRl.findViewById(R.id.indicator_area);

            // One of two color sets is chosen by the client check; the first also colors the city
            // and area indicators.
            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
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

        public void setTitleFontBold(boolean isFontBold) {
            provinceTv.getPaint().setFakeBoldText(isFontBold);
            cityTv.getPaint().setFakeBoldText(isFontBold);
            areaTv.getPaint().setFakeBoldText(isFontBold);
            backBtn.getPaint().setFakeBoldText(isFontBold);
        }

        /**
         * The tab is made visible again here because refreshTitleView can hide it at depth 2; the
         * selected state drives both the text state and the indicator.
         */
        public void setProvinceSelect(String text, boolean isSelect) {
            provinceRl.setVisibility(View.VISIBLE);
            provinceTv.setText(text);
            provinceTv.setSelected(isSelect);
            provinceIndicator.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        }

        /**
         * The city and area tabs set explicit text colors for selected and unselected, and show
         * their indicator only when selected.
         */
        public void setCitySelect(String text, boolean isSelect) {
            cityRl.setVisibility(View.VISIBLE);
            cityTv.setText(text);
            if (isSelect) {
                cityTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color));
            } else {
                cityTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.text_666666));
            }
            cityIndicator.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        }

        public void setAreaSelect(String text, boolean isSelect) {
            areaRl.setVisibility(View.VISIBLE);
            areaTv.setText(text);
            if (isSelect) {
                areaTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color));
            } else {
                areaTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.text_666666));
            }
            areaIndicator.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        }
    }
}
