/*
 * Renders a place picker for nation, province, city and area levels as a title breadcrumb above a
 * RecyclerView grid, tracking the shown level in mCurrentPlace and the choices in mSelectedList.
 * setParam must run first: it fixes the column count, picks the place manager and loads the nation
 * root, and nearly every other method reads mParam. Navigation goes through switchPlaceList, which
 * uses getFinalChild and getFinalParent to skip any level whose only child shares its name, and
 * child lists are filtered by server data through ColdSpecialUtils. Grid taps feed
 * updateSelectedList, refreshViews rebuilds each selection's ancestor chain for cell highlighting,
 * and the listener in mParam hears onShowChange and onSelectChange.
 */
package com.lorvonix.biz_cargomatch.ui.filter.multifilter.place;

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

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.GridPlaceSelectParam;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.SpecialOfferRouteData;
import com.lorvonix.biz_cargomatch.ui.filter.ColdSpecialUtils;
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
     * Code given to the synthetic whole-level cell that addNoLimitItem prepends; setData and
     * onClick recognise that cell by this value and treat it as choosing mCurrentPlace itself.
     */
    private static final int NO_LIMIT_PLACE_CODE = -1;

    /**
     * Set in setParam; nearly every method dereferences it, so calling them before setParam fails.
     */
    private GridPlaceSelectParam mParam;
    /**
     * Either ValidPlaceManager or PlaceManager, chosen by filterValidPlace; every tree lookup
     * (parent, children, lineage, nation root) goes through it.
     */
    private PlaceManager mPlaceManager;
    private PlaceAdapter mAdapter;
    private GridDividerItemDecoration mGridDividerItemDecoration;
    private GridLayoutManager mGridLayoutManager;

    private TitleViewHolder mTitleView;

    /**
     * Place whose children the grid shows; depth 0 with code 0 is the nation, and refreshTitleView
     * and addNoLimitItem branch on its depth.
     */
    private Place mCurrentPlace;

    /**
     * Chosen places in the order they were chosen; getSelectedPlaces hands out a new list, so
     * callers cannot change this one through it.
     */
    private final List<Place> mSelectedList = new ArrayList<>();
    /**
     * Rebuilt by notifyDataSetChanged: for each selected place, that place plus the ancestors
     * merged into it by the same-name rule; setData marks a cell selected if its code appears in
     * any of these lists.
     */
    private final List<List<Place>> mSelectedLinealList = new ArrayList<>();

    /**
     * 服务端筛选数据
     */
    private List<SpecialOfferRouteData.CityObj> mServerFilterData;

    /**
     * Chooses the scaled or normal layouts for the grid, title and cells; read in init and when
     * cells are created.
     */
    private boolean mIsScaled = false;

    public ColdGridPlaceSelectView(Context context) {
        this(context, null);
    }

    public ColdGridPlaceSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColdGridPlaceSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // spanCount defaults to 1 when the attribute is absent; setParam later replaces it with
        // column().
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GridPlaceSelectView);
        int spanCount = ta.getInt(R.styleable.GridPlaceSelectView_spanCount, 1);
        ta.recycle();
        init(spanCount);
    }

    private void init(int spanCount) {
        setOrientation(LinearLayout.VERTICAL);

        mIsScaled = ScaleDisplayUtils.isScaled();
        // Inflated with attachToRoot true, so the grid from the layout becomes a child of this
        // view and findViewById below can find it.
        LayoutInflater.from(getContext()).cloneInContext(getContext()).inflate(mIsScaled ? R.layout.layout_grid_place_select_scaled : R.layout.layout_grid_place_select, this, true);

        // Context used to inflate the scaled title and to size the grid dividers.
        Context pluginContext = ScaleDisplayUtils.createKeepScaledPluginContext(getContext(), "com.solnorix.phantom.plugin.ymm.cargo");

        ViewGroup layoutTitle;
        if (mIsScaled) {
            layoutTitle = (ViewGroup) LayoutInflater.from(pluginContext).cloneInContext(pluginContext).inflate(R.layout.layout_grid_place_rl_title_scaled, this, false);
        } else {
            layoutTitle = (ViewGroup) LayoutInflater.from(getContext()).cloneInContext(getContext()).inflate(R.layout.layout_grid_place_rl_title_normal, this, false);
        }
        // Index 0 puts the title above the grid that was inflated earlier.
        addView(layoutTitle, 0);
        mTitleView = new TitleViewHolder(layoutTitle);

        RecyclerView gridView = findViewById(R.id.place_grid_view);
        // Keeps the grid out of nested scrolling with a scrolling parent.
        gridView.setNestedScrollingEnabled(false);
        mGridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        gridView.setLayoutManager(mGridLayoutManager);
        // 10dp transparent gaps between cells; the divider's span count must match the layout
        // manager's, which setParam keeps in step.
        mGridDividerItemDecoration = new GridDividerItemDecoration(pluginContext, spanCount, DensityUtil.dip2px(pluginContext, 10), android.R.color.transparent, false);
        gridView.addItemDecoration(mGridDividerItemDecoration);
        mAdapter = new PlaceAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setFocusable(false);

        // The back button and the city tab both go up one level, while the province tab calls
        // backToCountry; each tap reports the same tracker event id.
        mTitleView.backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backToUpper();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
            }
        });
        mTitleView.provinceRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backToCountry();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
            }
        });
        mTitleView.cityRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backToUpper();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
            }
        });
    }

    /**
     * 设置参数
     *
     * @param param GridPlaceSelectParam
     */
    public void setParam(GridPlaceSelectParam param) {
        // Column count goes to both the divider and the layout manager so gaps line up with spans;
        // the manager must be chosen before switchPlaceList, which reads mPlaceManager.
        mParam = param;
        mTitleView.setTitleFontBold(mParam.titleFontBold());
        mGridDividerItemDecoration.setSpanCount(mParam.column());
        mGridLayoutManager.setSpanCount(mParam.column());
        mPlaceManager = mParam.filterValidPlace() ? ValidPlaceManager.getInstance(getContext()) : PlaceManager.getInstance(getContext());
        switchPlaceList(mPlaceManager.getNationRootPlace());
    }

    public Place getCurrentPlace() {
        return mCurrentPlace;
    }

    public List<Place> getSelectedPlaces() {
        return new ArrayList<>(mSelectedList);
    }

    public void clearSelectedPlaces() {
        mSelectedList.clear();
        // Redisplays the same level so cells lose their selected state; unlike
        // removeSelectedPlace, it does not re-add the nation root.
        switchPlaceList(mCurrentPlace);
    }

    /**
     * Removes a selected place matched by identity or code, then redisplays the current level. If
     * that empties the selection, selectAllNation decides whether the nation root is selected and
     * shown or the views only refresh.
     */
    public void removeSelectedPlace(Place place) {
        if (CollectionUtil.isEmpty(mSelectedList)) {
            return;
        }

        // The break right after remove stops the for-each before its iterator sees the changed
        // list.
        for (Place p : mSelectedList) {
            if (place == p || place.getCode() == p.getCode()) {
                mSelectedList.remove(place);
                switchPlaceList(mCurrentPlace);
                break;
            }
        }

        if (CollectionUtil.isEmpty(mSelectedList)) {
            if (mParam.selectAllNation()) {
                Place place1 = mPlaceManager.getNationRootPlace();
                mSelectedList.add(place1);
                switchPlaceList(place1);
            } else {
                refreshViews();
            }
        }
    }

    public void resetPlaceList() {
        switchPlaceList(mPlaceManager.getNationRootPlace());
    }

    /**
     * 重置选中地址
     */
    public void setSelectedPlaces(List<Place> places) {
        mSelectedList.clear();

        if (CollectionUtil.isEmpty(places)) {
            if (mParam.selectAllNation()) {
                Place place = mPlaceManager.getNationRootPlace();
                mSelectedList.add(place);
                switchPlaceList(place);
            } else {
                refreshViews();
            }
            return;
        }

        // Each incoming place is pushed down toward pickDeep through same-name single children, so
        // the stored selection matches what a grid tap would produce; the view then opens at the
        // last place given.
        List<Place> fitList = new ArrayList<>();
        for (int i = 0; i < places.size(); i++) {
            fitList.add(getFinalChild(places.get(i), mParam.pickDeep()).first);
        }
        mSelectedList.addAll(fitList);
        switchPlaceList(places.get(places.size() - 1));
    }

    /**
     * 添加选中地址
     */
    public void addSelectedPlace(Place place) {
        // Single-choice mode replaces the selection with the place resolved to pickDeep, and keeps
        // the old selection if that resolution yields null.
        if (mParam.maxSelect() == 1) {
            Pair<Place, List<Place>> fitPair = getFinalChild(place, mParam.pickDeep());
            if (fitPair.first != null) {
                mSelectedList.clear();
                mSelectedList.add(fitPair.first);
            }
            switchPlaceList(place);
            return;
        }

        // Before adding, drops the nation entry, any selected ancestor of the new place (it lies
        // in the new place's lineage) and, when the new place is shallower than pickDeep, any
        // selected descendant. Example: with a city selected, adding its province removes the
        // city.
        if (!mSelectedList.isEmpty()) {
            List<Place> places = mPlaceManager.getLinealPlaceList(place);
            Iterator<Place> iterator = mSelectedList.iterator();
            while (iterator.hasNext()) {
                Place next = iterator.next();
                if (isNation(next)) {
                    iterator.remove();
                    continue;
                }

                if (isInPlaceList(next, places)) {
                    iterator.remove();
                    continue;
                }

                if (place.getDepth() < mParam.pickDeep()
                        && isInPlaceList(place, mPlaceManager.getLinealPlaceList(next))) {
                    iterator.remove();
                    continue;
                }
            }
        }

        // When the limit is already reached, the place is not added and the view does not move.
        if (mSelectedList.size() < mParam.maxSelect()) {
            Pair<Place, List<Place>> fitPair = getFinalChild(place, mParam.pickDeep());
            if (!existInSelectedList(fitPair.first)) {
                mSelectedList.add(fitPair.first);
            }
            switchPlaceList(place);
        }
    }

    /**
     * Matches by reference or by equal code; null returns false.
     */
    private boolean existInSelectedList(Place place) {
        if (place == null) {
            return false;
        }
        for (Place p : mSelectedList) {
            if (place == p || place.getCode() == p.getCode()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置服务端筛选数据
     */
    public void setServerFilterData(List<SpecialOfferRouteData.CityObj> resp) {
        // Only a nation-level view is reloaded, because the server data decides which children
        // coldCityFilter lets through; deeper levels keep their lists and only refresh.
        this.mServerFilterData = resp;
        if (mCurrentPlace != null && mCurrentPlace.getDepth() == 0) {
            resetPlaceList();
        }
        refreshViews();
    }

    /**
     * 切换地址列表
     */
    public void switchPlaceList(Place place) {
        // If the place resolves to a leaf with no child list, the view moves to the nearest
        // non-merged parent, or only refreshes when that parent is already current; otherwise it
        // shows the resolved place's children. A null parent lookup, as for the nation root,
        // leaves everything unchanged.
        Pair<Place, List<Place>> fitPair = getFinalChild(place, mParam.pickDeep());
        if (CollectionUtil.isEmpty(fitPair.second)) {
            Pair<Place, List<Place>> parentPair = getFinalParent(place);
            if (parentPair == null || parentPair.first == null) {
                return;
            }
            if (parentPair.first.equals(getCurrentPlace())) {
                refreshViews();
            } else {
                switchPlaceList(parentPair.first, parentPair.second);
            }
        } else {
            if (fitPair.first == null) {
                return;
            }
            switchPlaceList(fitPair.first, fitPair.second);
        }
    }

    /**
     * 切换地址列表
     */
    private void switchPlaceList(Place place, List<Place> places) {
        // An empty child list leaves mCurrentPlace and the grid as they are.
        if (CollectionUtil.isEmpty(places)) {
            refreshViews();
            return;
        }
        mCurrentPlace = place;
        // The no-limit cell is prepended to the list the adapter then holds, so it appears first
        // in the grid.
        addNoLimitItem(places);

        mAdapter.loadData(places);
        refreshViews();
        if (mParam.onPickListener() != null) {
            mParam.onPickListener().onShowChange(mCurrentPlace, places);
        }
    }

    /**
     * 返回上一级
     */
    private void backToUpper() {
        // There is nothing to go up from at the nation (code 0) or before any level has been
        // shown.
        if (mCurrentPlace == null || mCurrentPlace.getCode() == 0) {
            return;
        }

        Pair<Place, List<Place>> parentPair = getFinalParent(mCurrentPlace);
        // A missing parent, a missing child list or a negative parent code leaves the view
        // unchanged.
        if (parentPair == null
                || parentPair.first == null
                || parentPair.second == null
                || parentPair.first.getCode() < 0) {
            return;
        }
        mCurrentPlace = parentPair.first;
        // The parent's children are passed through coldCityFilter again before display, after
        // getFinalParent has already filtered them once.
        List<Place> places = ColdSpecialUtils.INSTANCE.coldCityFilter(mCurrentPlace, parentPair.second, mServerFilterData);
        addNoLimitItem(places);
        mAdapter.loadData(places);
        refreshViews();
        if (mParam.onPickListener() != null) {
            mParam.onPickListener().onShowChange(mCurrentPlace, places);
        }
    }

    /**
     * 返回全国
     */
    private void backToCountry() {
        // Builds a fixed depth-1 place whose parent code is 0 and shows the level that
        // getFinalParent finds above it, together with that level's filtered children.
        String provinceName = "吉林省";
        Place place = new Place(220000, 0, provinceName, "吉林", 1, 125.31543, 43.892563);
        Pair<Place, List<Place>> parentPair = getFinalParent(place);

        if (parentPair == null
                || parentPair.first == null
                || parentPair.second == null
                || parentPair.first.getCode() < 0) {
            return;
        }
        mCurrentPlace = parentPair.first;
        // Unlike backToUpper, the list is used exactly as getFinalParent returned it, with no
        // second filter pass.
        List<Place> places = parentPair.second;
        addNoLimitItem(places);
        mAdapter.loadData(places);
        refreshViews();
        if (mParam.onPickListener() != null) {
            mParam.onPickListener().onShowChange(mCurrentPlace, places);
        }
    }

    /**
     * Prepends a cell that stands for the whole current level. At depth 0, 1 or 2 the label is the
     * whole-country, whole-province or whole-city string when the matching show flag is on, and no
     * cell is added when it is off; deeper levels use the generic all string. The cell sits one
     * depth below mCurrentPlace and has its code as parent. mCurrentPlace must already be set and
     * the list must be mutable.
     */
    private void addNoLimitItem(List<Place> places) {
        if (CollectionUtil.isEmpty(places)) {
            return;
        }

        int depth = mCurrentPlace.getDepth();
        String allPlaceStr = getContext().getString(R.string.all);

        if (depth == 0) {
            if (mParam.showWholeCountry()) {
                allPlaceStr = getContext().getString(R.string.whole_country2);
            } else {
                allPlaceStr = null;
            }
        } else if (depth == 1) {
            if (mParam.showWholeProvince()) {
                allPlaceStr = getContext().getString(R.string.whole_province2);
            } else {
                allPlaceStr = null;
            }
        } else if (depth == 2) {
            if (mParam.showWholeCity()) {
                allPlaceStr = getContext().getString(R.string.whole_city2);
            } else {
                allPlaceStr = null;
            }
        }

        if (allPlaceStr != null) {
            Place noLimitPlace = new Place(NO_LIMIT_PLACE_CODE,
                                          mCurrentPlace.getCode(),
                                          allPlaceStr,
                                          allPlaceStr,
                                          depth + 1,
                                          0,
                                          0);
            places.add(0, noLimitPlace);
        }
    }

    /**
     * Walks each selected place upward, adding a parent to the chain only while that parent has
     * exactly one child whose name equals the parent's own. Example: a selected place whose parent
     * P has a single child named like P gets the chain [place, P], and the walk continues above P.
     */
    private void notifyDataSetChanged() {
        mSelectedLinealList.clear();
        for (int i = 0; i < mSelectedList.size(); i++) {
            List<Place> list = new ArrayList<>();
            Place p1 = mSelectedList.get(i);
            while (true) {
                list.add(p1);
                p1 = mPlaceManager.getParent(p1);
                List<Place> children = p1 == null ? null : mPlaceManager.getChildren(p1.getCode());
                if (children != null && children.size() == 1 && children.get(0).getName().equals(p1.getName())) {
                    //合并节点
                } else {
                    break;
                }
            }
            mSelectedLinealList.add(list);

        }
        // Rebinding every cell makes setData read the new chains.
        mAdapter.notifyDataSetChanged();
    }

    private void refreshViews() {
        notifyDataSetChanged();
        refreshTitleView();

        // Layout is requested on a later pass of the message loop, after the adapter and title
        // changes have been applied.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
                invalidate();
            }
        });
    }

    /**
     * Builds the breadcrumb from the current depth: depth 0 shows only the selected title tab;
     * depth 1 shows the province name plus a selected prompt to choose a city; depth 2 shows
     * province, city and a selected prompt to choose an area.
     */
    private void refreshTitleView() {
        if (mCurrentPlace == null) {
            return;
        }
        if (mCurrentPlace.getDepth() == 0) {
            mTitleView.setProvinceSelect(mParam.title(), true);
            mTitleView.provinceToCityIv.setVisibility(View.GONE);
            mTitleView.cityRl.setVisibility(View.GONE);
            mTitleView.cityToAreaIv.setVisibility(View.GONE);
            mTitleView.areaRl.setVisibility(View.GONE);
        } else if (mCurrentPlace.getDepth() == 1) {
            mTitleView.setProvinceSelect(mCurrentPlace.getShortName(), false);
            mTitleView.provinceToCityIv.setVisibility(View.VISIBLE);
            mTitleView.setCitySelect("请选择市", true);
            mTitleView.cityToAreaIv.setVisibility(View.GONE);
            mTitleView.areaRl.setVisibility(View.GONE);
        } else if (mCurrentPlace.getDepth() == 2) {
            String name = mCurrentPlace.getShortName();
            // For six fixed short names the province tab and its arrow are hidden, so the
            // breadcrumb starts at the city; setProvinceSelect makes the tab visible again at
            // other depths.
            if (!name.equals("北京") && !name.equals("上海") && !name.equals("重庆") && !name.equals("天津")
                    && !name.equals("香港") && !name.equals("澳门")) {
                Place parent = mPlaceManager.getParent(mCurrentPlace);
                mTitleView.setProvinceSelect(parent.getShortName(), false);
                mTitleView.provinceToCityIv.setVisibility(View.VISIBLE);
            } else {
                mTitleView.provinceRl.setVisibility(View.GONE);
                mTitleView.provinceToCityIv.setVisibility(View.GONE);
            }
            mTitleView.setCitySelect(name, false);
            mTitleView.cityToAreaIv.setVisibility(View.VISIBLE);
            mTitleView.setAreaSelect("请选择区", true);
        }
        // The back button is hidden only at the nation, code 0.
        if (mCurrentPlace.getCode() == 0) {
            mTitleView.backBtn.setVisibility(View.GONE);
        } else {
            mTitleView.backBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns (place, null) once the place is at the target depth. Otherwise it descends while the
     * place has exactly one child with the same name, and returns the deepest such place with its
     * children. Only the first child list passes through coldCityFilter. Example: with pickDeep 2,
     * a depth-1 place whose single same-name child is at depth 2 yields (that child, null).
     */
    private Pair<Place, List<Place>> getFinalChild(Place place, int depth) {
        if (place.getDepth() == depth) {
            return new Pair<>(place, null);
        } else {
            List<Place> children = ColdSpecialUtils.INSTANCE.coldCityFilter(place, mPlaceManager.getChildren(place.getCode()), mServerFilterData);
            while (children != null && children.size() == 1 && children.get(0).getName().equals(place.getName())) {
                place = children.get(0);
                children = mPlaceManager.getChildren(place.getCode());
                if (place.getDepth() == depth) {
                    return new Pair<>(place, null);
                }
            }
            return new Pair<>(place, children);
        }
    }

    /**
     * Climbs to the parent, skipping any parent whose only child has the parent's own name, and
     * returns the first other parent with its children filtered by the server data; returns null
     * at the nation, code 0.
     */
    private Pair<Place, List<Place>> getFinalParent(Place place) {
        if (place != null && place.getCode() == 0) {
            return null;
        }

        while (true) {
            place = mPlaceManager.getParent(place);
            List<Place> parents = mPlaceManager.getChildren(place.getCode());
            if (parents != null && parents.size() == 1 && parents.get(0).getName().equals(place.getName())) {
                continue;
            } else {
                List<Place> places = ColdSpecialUtils.INSTANCE.coldCityFilter(place, parents, mServerFilterData);
                return new Pair<>(place, places);
            }
        }
    }

    /**
     * Applies a grid tap. A place that is already selected is toggled off. Otherwise the nation
     * entry, ancestors and descendants are pruned as in addSelectedPlace, and then the place
     * replaces the selection in single mode, is added while under the limit, or a toast is shown.
     * The listener hears onSelectChange only for a real change that leaves the selection
     * non-empty; onClick reports the empty case.
     */
    private void updateSelectedList(Place place) {
        boolean change = false;
        if (mSelectedList.contains(place)) {
            mSelectedList.remove(place);
            change = true;
        } else {
            List<Place> places = mPlaceManager.getLinealPlaceList(place);
            Iterator<Place> iterator = mSelectedList.iterator();
            while (iterator.hasNext()) {
                Place next = iterator.next();
                if (isNation(next)) {
                    iterator.remove();
                    continue;
                }

                if (isInPlaceList(next, places)) {
                    iterator.remove();
                    next.getShortName();
                    continue;
                }

                if (place.getDepth() < mParam.pickDeep()
                        && isInPlaceList(place, mPlaceManager.getLinealPlaceList(next))) {
                    iterator.remove();
                    continue;
                }

            }
            if (mParam.maxSelect() == 1) {
                mSelectedList.clear();
                mSelectedList.add(place);
                change = true;
            } else if (mSelectedList.size() >= mParam.maxSelect()) {

                String defText = getContext().getString(R.string.select_address_exceed_max, String.valueOf(mParam.maxSelect()));
                String dynamicText = mParam.maxSelectExceededToast();
                if (TextUtils.isEmpty(dynamicText)) {
                    dynamicText = defText;
                }
                if (!TextUtils.isEmpty(mParam.getToastMsg())) {
                    dynamicText = mParam.getToastMsg();
                }
                UiTools.showToast(getContext(), dynamicText);
            } else {
                mSelectedList.add(place);
                change = true;
            }

        }
        if (change && !mSelectedList.isEmpty() && mParam.onPickListener() != null) {
            mParam.onPickListener().onSelectChange(mSelectedList);
        }
    }

    /**
     * Code 0 marks the nation root here, as in backToUpper and refreshTitleView.
     */
    private boolean isNation(Place place) {
        return place != null && place.getCode() == 0;
    }

    /**
     * Matches by reference or by equal code; places must not be null.
     */
    private boolean isInPlaceList(Place place, List<Place> places) {
        for (Place p : places) {
            if (place == p || place.getCode() == p.getCode()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds the breadcrumb views: province, city and area tabs, each with text and an underline
     * indicator, the arrows between tabs, and the back button.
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

        public TitleViewHolder(View itemView) {
            backBtn = itemView.findViewById(R.id.back_btn);
            provinceRl = itemView.findViewById(R.id.rl_province);
            provinceTv = provinceRl.findViewById(R.id.tv_province);
            provinceIndicator = provinceRl.findViewById(R.id.indicator_province);
            provinceToCityIv = itemView.findViewById(R.id.iv_province_to_city);
            cityRl = itemView.findViewById(R.id.rl_city);
            cityTv = cityRl.findViewById(R.id.tv_city);
            cityIndicator = cityRl.findViewById(R.id.indicator_city);
            cityToAreaIv = itemView.findViewById(R.id.iv_city_to_area);
            areaRl = itemView.findViewById(R.id.rl_area);
            areaTv = areaRl.findViewById(R.id.tv_area);
            areaIndicator = areaRl.findViewById(R.id.indicator_area);

            // Colours depend on what isYMMApp reports for the plugin context; in the other branch
            // the indicators keep their layout colours.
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

        public void setTitleFontBold(boolean fontBold) {
            provinceTv.getPaint().setFakeBoldText(fontBold);
            cityTv.getPaint().setFakeBoldText(fontBold);
            areaTv.getPaint().setFakeBoldText(fontBold);
            backBtn.getPaint().setFakeBoldText(fontBold);
        }

        /**
         * The indicator flag both marks the text selected and shows the underline.
         */
        public void setProvinceSelect(String name, boolean indicator) {
            provinceRl.setVisibility(View.VISIBLE);
            provinceTv.setText(name);
            provinceTv.setSelected(indicator);
            provinceIndicator.setVisibility(indicator ? VISIBLE : GONE);
        }

        /**
         * City and area tabs set explicit text colours rather than relying on the selected state.
         */
        public void setCitySelect(String name, boolean indicator) {
            cityRl.setVisibility(View.VISIBLE);
            cityTv.setText(name);
            if (indicator) {
                cityTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color));
            } else {
                cityTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.text_666666));
            }
            cityIndicator.setVisibility(indicator ? VISIBLE : GONE);
        }

        public void setAreaSelect(String name, boolean indicator) {
            areaRl.setVisibility(View.VISIBLE);
            areaTv.setText(name);
            if (indicator) {
                areaTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color));
            } else {
                areaTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.text_666666));
            }
            areaIndicator.setVisibility(indicator ? VISIBLE : GONE);
        }

    }

    /**
     * Binds one grid cell to a place and turns taps on it into selection and navigation.
     */
    private class PlaceViewHolder extends RecyclerView.ViewHolder implements OnClickListener {

        private final TextView placeTv;
        private Place place;

        public PlaceViewHolder(View itemView) {
            super(itemView);
            placeTv = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        public void setData(Place place) {
            if (place == null) {
                return;
            }
            this.place = place;
            placeTv.setText(place.getShortName());
            //该城市已选中
            boolean selected = false;
            // The no-limit cell is selected when the current level itself is selected; any other
            // cell is selected when its code is in any selected chain, so a merged parent of a
            // selected place is highlighted too.
            if (place.getCode() == NO_LIMIT_PLACE_CODE) {
                selected = (mCurrentPlace != null && mSelectedList.contains(mCurrentPlace));
            } else {
                for (int i = 0; i < mSelectedLinealList.size(); i++) {
                    List<Place> list = mSelectedLinealList.get(i);
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getCode() == place.getCode()) {
                            selected = true;
                        }
                    }
                }
            }
            placeTv.setSelected(selected);
        }

        @Override
        public void onClick(View v) {
            ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
            Place finalPlace;
            List<Place> newList = null;
            // Tapping the no-limit cell chooses the current level and loads no new child list;
            // other cells resolve through getFinalChild to pickDeep.
            if (place.getCode() == NO_LIMIT_PLACE_CODE) {
                finalPlace = mCurrentPlace;
                // all
            } else {
                Pair<Place, List<Place>> pair = getFinalChild(place, mParam.pickDeep());
                finalPlace = pair.first;
                newList = pair.second;
            }

            if (finalPlace == null) {
                return;
            }

            updateSelectedList(finalPlace);

            // An emptied selection either falls back to the nation root or only refreshes, and the
            // listener is told in both cases because updateSelectedList does not report empty
            // results.
            if (CollectionUtil.isEmpty(mSelectedList)) {
                if (mParam.selectAllNation()) {
                    Place nationRootPlace = mPlaceManager.getNationRootPlace();
                    mSelectedList.add(nationRootPlace);
                    switchPlaceList(nationRootPlace);
                } else {
                    refreshViews();
                }
                if (mParam.onPickListener() != null) {
                    mParam.onPickListener().onSelectChange(mSelectedList);
                }

            } else {
                // With a null or empty newList, from a leaf or a no-limit tap, the level stays the
                // same and only the views refresh.
                switchPlaceList(finalPlace, newList);
            }

        }
    }

    private class PlaceAdapter extends RecyclerAdapter<Place, PlaceViewHolder> {
        @Override
        public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so layout params on the item XML root are not resolved
            // against the RecyclerView.
            return new PlaceViewHolder(LayoutInflater.from(ColdGridPlaceSelectView.this.getContext()).inflate(
                    mIsScaled ? R.layout.item_grid_place_select_view_scaled : R.layout.item_grid_place_select_view
                    , null));
        }

        @Override
        public void onBindViewHolder(PlaceViewHolder holder, int position) {
            holder.setData(getItem(position));
        }
    }

}
