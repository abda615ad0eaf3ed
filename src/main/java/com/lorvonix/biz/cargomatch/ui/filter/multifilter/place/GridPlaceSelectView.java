/*
 * A vertical LinearLayout that lets the user step through a place hierarchy in a RecyclerView
 * grid, from the root returned by getNationRootPlace down to mParam.pickDeep(), with a breadcrumb
 * title above the grid, and keeps a list of selected places. setParam must run first, because it
 * sets mParam and mPlaceManager, which most other methods dereference, and it loads the root
 * level. Navigation goes through switchPlaceList: getFinalChild and getFinalParent skip levels
 * whose only child shares the parent's name, addNoLimitItem prepends a "whole" cell, and
 * refreshViews repaints. Cell taps go through updateSelectedList to onCancel or onChanged, which
 * edit mSelectedList and report to the listener held by mParam.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.place;

import android.annotation.SuppressLint;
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
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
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

public class GridPlaceSelectView extends LinearLayout {
    /**
     * Code of the synthetic "whole" cell that addNoLimitItem puts first; setData and onClick
     * compare against it to tell that cell apart from real places.
     */
    private static final int NO_LIMIT_PLACE_CODE = -1;
    /**
     * The selection itself. getSelectedPlaces hands out a copy, while onSelectChange receives this
     * live list.
     */
    private final List<Place> mSelectedList = new ArrayList<>();
    /**
     * Rebuilt in notifyDataSetChanged with one chain per entry of mSelectedList, in the same
     * order. Each chain is the selected place followed by every ancestor climbed while that
     * ancestor's only child bears its name. setData uses these chains to highlight cells.
     */
    private final List<List<Place>> mSelectedLinealList = new ArrayList<>();
    private PlaceAdapter mAdapter;
    private TitleViewHolder mTitleView;
    /**
     * The place whose children fill the grid. It stays null until setParam loads the root, and its
     * depth drives both the title and the label of the "whole" cell.
     */
    private Place mCurrentPlace;
    private GridPlaceSelectParam mParam;
    private PlaceManager mPlaceManager;
    private GridDividerItemDecoration mGridDividerItemDecoration;
    private GridLayoutManager mGridLayoutManager;

    /**
     * Chooses between the scaled and normal layouts for the body, the title and each grid cell.
     */
    private boolean mIsScaled = false;

    public GridPlaceSelectView(Context context) {
        this(context, null);
    }

    public GridPlaceSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPlaceSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridPlaceSelectView);
        // The span count defaults to 1 when the attribute is absent; setParam later replaces it
        // with param.column().
        int column = typedArray.getInt(R.styleable.GridPlaceSelectView_spanCount, 1);
        typedArray.recycle();

        init(column);
    }

    private void init(int column) {
        setOrientation(LinearLayout.VERTICAL);
        mIsScaled = ScaleDisplayUtils.isScaled();
        // The body layout attaches to this view. The title is inflated separately and inserted at
        // index 0 so that it sits above the grid.
        LayoutInflater.from(getContext()).cloneInContext(getContext())
                .inflate(mIsScaled ?
                        R.layout.layout_grid_place_select_scaled :
                        R.layout.layout_grid_place_select, this, true);
        // The grid margins and the divider spacing are measured against this context rather than
        // getContext().
        Context pluginContext = ScaleDisplayUtils.createKeepScaledPluginContext(getContext(),
                "com.solnorix.phantom.plugin.ymm.cargo");

        ViewGroup titleView;
        if (mIsScaled) {
            titleView = (ViewGroup) LayoutInflater.from(pluginContext).cloneInContext(pluginContext)
                    .inflate(
                            R.layout.layout_grid_place_rl_title_scaled, this, false);
        } else {
            titleView = (ViewGroup) LayoutInflater.from(getContext()).cloneInContext(getContext())
                    .inflate(R.layout.layout_grid_place_rl_title_normal, this, false);
        }
        addView(titleView, 0);
        mTitleView = new TitleViewHolder(titleView);
        RecyclerView gridView = findViewById(R.id.place_grid_view);
        ((MarginLayoutParams) gridView.getLayoutParams()).leftMargin = ConvertUtil.dp2px(pluginContext, 14.0F);
        ((MarginLayoutParams) gridView.getLayoutParams()).rightMargin = ConvertUtil.dp2px(pluginContext, 15.0F);
        gridView.setNestedScrollingEnabled(false);
        // The layout manager and the decoration are kept in fields so that setParam can change the
        // span count on both together.
        gridView.setLayoutManager(mGridLayoutManager = new GridLayoutManager(getContext(), column));
        gridView.addItemDecoration(mGridDividerItemDecoration = new GridDividerItemDecoration(getContext(), column,
                DensityUtil.dip2px(pluginContext, 10.0F), android.R.color.transparent, false));
        gridView.setAdapter(mAdapter = new PlaceAdapter());
        gridView.setFocusable(false);
        // The back button and the city crumb both go up one level, and the province crumb goes
        // through backToCountry. Every tap also reports to the dialog tracker.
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
     * Must be called before the selection methods, since they read mParam and mPlaceManager.
     * ValidPlaceManager is used when filterValidPlace() is set, otherwise PlaceManager. Each call
     * reloads the root level but leaves mSelectedList untouched.
     */
    public void setParam(GridPlaceSelectParam param) {
        mParam = param;
        mTitleView.setTitleFontBold(param.titleFontBold());
        mGridDividerItemDecoration.setSpanCount(param.column());
        mGridLayoutManager.setSpanCount(param.column());
        //初始数据 ，从最顶层开始
        mPlaceManager = param.filterValidPlace() ? ValidPlaceManager.getInstance(getContext()) :
                PlaceManager.getInstance(getContext());
        Place previousPlace = mPlaceManager.getNationRootPlace();
        switchPlaceList(previousPlace);

    }

    public Place getCurrentPlace() {
        return mCurrentPlace;
    }

    /**
     * A copy, so callers cannot change the view's selection through the returned list.
     */
    public List<Place> getSelectedPlaces() {
        return new ArrayList<>(mSelectedList);
    }

    /**
     * Re-showing the current level repaints the highlights. No onSelectChange callback is fired.
     */
    public void clearSelectedPlaces() {
        mSelectedList.clear();
        switchPlaceList(mCurrentPlace);
    }

    /**
     * Entries match by identity or by code. The loop breaks right after the removal, because
     * continuing a for-each after modifying the list would throw ConcurrentModificationException.
     */
    public void removeSelectedPlace(Place place) {
        if (CollectionUtil.isEmpty(mSelectedList)) {
            return;
        }
        for (Place item : mSelectedList) {
            if (place == item || place.getCode() == item.getCode()) {
                mSelectedList.remove(place);
                //移除地点后刷新下列表
                switchPlaceList(mCurrentPlace);
                break;
            }
        }
        //移除地点后如果是空，需要考虑下筛选模块是否需要添加中国
        if (CollectionUtil.isEmpty(mSelectedList)) {
            //中国必选的情况，这种情况下显示的是全国
            if (mParam.selectAllNation()) {
                // When the root must be selected, an emptied selection becomes just the root and
                // the grid jumps to the root level; otherwise it only repaints.
                Place chinaPlace = mPlaceManager.getNationRootPlace();
                mSelectedList.add(chinaPlace);
                switchPlaceList(chinaPlace);
            } else {
                refreshViews();
            }
        }
    }

    /**
     * Returns the grid to the root level and keeps the selection.
     */
    public void resetPlaceList() {
        Place topPlace = mPlaceManager.getNationRootPlace();
        switchPlaceList(topPlace);
    }

    /**
     * Replaces the selection and stores each given place after getFinalChild normalization. For
     * example, with pickDeep 2, a depth-1 place whose only child has the same name is stored as
     * that depth-2 child. An empty input falls back to the root-selection rule.
     */
    public void setSelectedPlaces(List<Place> places) {
        //设置选中项
        mSelectedList.clear();
        if (CollectionUtil.isEmpty(places)) {
            //中国必选的情况，这种情况下显示的是全国
            if (mParam.selectAllNation()) {
                Place chinaPlace = mPlaceManager.getNationRootPlace();
                mSelectedList.add(chinaPlace);
                switchPlaceList(chinaPlace);
            } else {
                refreshViews();
            }
            return;
        }
        List<Place> placeList = new ArrayList<>();
        for (int i = 0; i < places.size(); i++) {
            Pair<Place, List<Place>> places1 = getFinalChild(places.get(i), mParam.pickDeep());
            placeList.add(places1.first);
        }
        //先缓存起来
        mSelectedList.addAll(placeList);
        //然后再刷新地点列表
        Place lastPlace = places.get(places.size() - 1);
        switchPlaceList(lastPlace);
    }

    /**
     * Programmatic selection, which fires no onSelectChange. With maxSelect 1 the normalized item
     * replaces the whole selection. Otherwise conflicting entries are pruned by the same three
     * rules as onChanged, and the item is added only while under the limit. At the limit no toast
     * is shown and the grid does not move.
     */
    public void addSelectedPlace(Place item) {
        //直接选中地点,地点当成一个添加到选择列表
        if (mParam.maxSelect() == 1) {
            //直接点击地点项也要改变当前地点
            Pair<Place, List<Place>> placeListPair = getFinalChild(item, mParam.pickDeep());
            if (null != placeListPair.first) {
                mSelectedList.clear();
                mSelectedList.add(placeListPair.first);
            }
            switchPlaceList(item);
        } else {
            if (!mSelectedList.isEmpty()) {
                // Rule 2 drops any selected entry whose code is in the item's lineal list. Rule 3
                // applies only when the item is shallower than pickDeep and drops entries whose
                // own lineal list contains the item.
                List<Place> linealPlaces = mPlaceManager.getLinealPlaceList(item);
                Iterator<Place> iterator = mSelectedList.iterator();
                while (iterator.hasNext()) {
                    Place place = iterator.next();
                    //1、直接移除中国
                    if (isNation(place)) {
                        //移除已选择项中的中国或者全国
                        iterator.remove();
                    }
                    //2、直接移除点击项
                    else if (isInPlaceList(place, linealPlaces)) {
                        //移除同线路项
                        iterator.remove();
                    }
                    //3、取消选中项所属父级
                    else if (item.getDepth() < mParam.pickDeep()) {
                        List<Place> placeList = mPlaceManager.getLinealPlaceList(place);
                        if (isInPlaceList(item, placeList)) {
                            iterator.remove();
                        }
                    }
                }
            }
            //多选
            if (mSelectedList.size() < mParam.maxSelect()) {
                //添加选择项目
                Pair<Place, List<Place>> placeListPair = getFinalChild(item, mParam.pickDeep());
                //检查平铺列表中是否存在已选项
                Place selectedPlace = placeListPair.first;
                // Prevents a duplicate by identity or code.
                if (!existInSelectedList(selectedPlace)) {
                    mSelectedList.add(placeListPair.first);
                }
                switchPlaceList(item);
            }
        }
    }

    /**
     * A null place is never counted as present.
     */
    private boolean existInSelectedList(Place place) {
        if (null == place) {
            return false;
        }
        for (Place tempPlace : mSelectedList) {
            if (place == tempPlace || place.getCode() == tempPlace.getCode()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Descends from item with getFinalChild. If that yields children, that level is shown;
     * otherwise, as for a place already at pickDeep, the parent level is shown, so the tapped
     * place stays visible among its siblings. For example, with pickDeep 2 a depth-2 item gives
     * (item, null), and getFinalParent then supplies its parent and siblings. When the target
     * already equals mCurrentPlace, the grid only repaints, with no adapter reload and no
     * onShowChange.
     */
    public void switchPlaceList(Place item) {
        Pair<Place, List<Place>> placeListPair = getFinalChild(item, mParam.pickDeep());
        if (CollectionUtil.isEmpty(placeListPair.second)) {
            placeListPair = getFinalParent(item);
            // getFinalParent returns null for the root (code 0), so a root item stops here.
            if (null == placeListPair || null == placeListPair.first) {
                return;
            }
            //如果正在显示当前要选中的地点，就不重新加载数据了
            if (placeListPair.first.equals(getCurrentPlace())) {
                refreshViews();
            } else {
                switchPlaceList(placeListPair.first, placeListPair.second);
            }
            return;
        }
        if (null == placeListPair.first) {
            return;
        }
        if (placeListPair.first.equals(getCurrentPlace())) {
            refreshViews();
        } else {
            switchPlaceList(placeListPair.first, placeListPair.second);
        }
    }

    /**
     * An empty list keeps the current level and only repaints. mCurrentPlace has to be set before
     * addNoLimitItem, which reads its depth and code.
     */
    private void switchPlaceList(Place nextPlace, List<Place> placeList) {
        if (CollectionUtil.isEmpty(placeList)) {
            refreshViews();
            return;
        }
        mCurrentPlace = nextPlace;
        // Inserts the "whole" cell directly into placeList, so the adapter and onShowChange both
        // see it at index 0.
        addNoLimitItem(placeList);
        mAdapter.loadData(placeList);

        refreshViews();
        //预处理事件
        if (mParam.onPickListener() != null) {
            mParam.onPickListener().onShowChange(mCurrentPlace, placeList);
        }
    }

    /**
     * Goes up one level. Nothing happens before the first load, at the root (code 0), or when the
     * parent result is missing, has no list or has a negative code. The loading steps match the
     * two-argument switchPlaceList, without its equality shortcut.
     */
    private void backToUpper() {
        if (null == mCurrentPlace || 0 == mCurrentPlace.getCode()) {
            return;
        }
        Pair<Place, List<Place>> placeListPair = getFinalParent(mCurrentPlace);
        if ((null == placeListPair) || (null == placeListPair.first) || (null == placeListPair.second) || (placeListPair.first.getCode()
                < 0)) {
            return;
        }
        mCurrentPlace = placeListPair.first;
        List<Place> placeList = placeListPair.second;
        addNoLimitItem(placeList);
        mAdapter.loadData(placeList);

        refreshViews();
        //预处理事件
        if (mParam.onPickListener() != null) {
            mParam.onPickListener().onShowChange(mCurrentPlace, placeList);
        }
    }

    /**
     * Climbs from a fixed depth-1 place built here instead of from mCurrentPlace, so the level
     * shown does not depend on where the user currently is. It loads whatever getFinalParent
     * returns for that place, using the same steps as backToUpper.
     */
    private void backToCountry() {
        //重置到中国
        Pair<Place, List<Place>> placeListPair = getFinalParent(new Place(220000, 0, "吉林省", "吉林", 1, 125.31543, 43.892563));
        if ((null == placeListPair) || (null == placeListPair.first) || (null == placeListPair.second) || (placeListPair.first.getCode()
                < 0)) {
            return;
        }
        mCurrentPlace = placeListPair.first;
        List<Place> placeList = placeListPair.second;
        addNoLimitItem(placeList);
        mAdapter.loadData(placeList);

        refreshViews();
        //预处理事件
        if (mParam.onPickListener() != null) {
            mParam.onPickListener().onShowChange(mCurrentPlace, placeList);
        }
    }

    /**
     * 在列表前先添加‘全国，整省，整市’等不限项
     */
    private void addNoLimitItem(List<Place> placeList) {
        // Nothing is added for an empty list.
        if (CollectionUtil.isEmpty(placeList)) {
            return;
        }
        // Reads mCurrentPlace, so it must already be set. Depths 0, 1 and 2 get their
        // whole-country, whole-province or whole-city label only when the matching flag is on, and
        // deeper depths always get R.string.all. For example, at depth 1 with showWholeProvince
        // the first cell is a depth-2 item with code NO_LIMIT_PLACE_CODE whose parent code is the
        // province's.
        int placeDepth = mCurrentPlace.getDepth();
        String wholeCountry = getContext().getString(R.string.all);
        switch (placeDepth) {
            case 0:
                wholeCountry = mParam.showWholeCountry() ? getContext().getString(R.string.whole_country2) : null;
                break;
            case 1:
                wholeCountry = mParam.showWholeProvince() ? getContext().getString(R.string.whole_province2) : null;
                break;
            case 2:
                wholeCountry = mParam.showWholeCity() ? getContext().getString(R.string.whole_city2) : null;
                break;
            default:
                break;
        }
        if (null != wholeCountry) {
            placeList.add(0, new Place(NO_LIMIT_PLACE_CODE, mCurrentPlace.getCode(), wholeCountry,wholeCountry,
                    placeDepth + 1, 0, 0));
        }
    }

    /**
     * The whole data set is notified because any cell's highlight can change after the chains are
     * rebuilt.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void notifyDataSetChanged() {
        //更新平铺列表
        mSelectedLinealList.clear();
        for (int j = 0; j < mSelectedList.size(); j++) {
            List<Place> linealPlace = new ArrayList<>();
            Place parentPlace = mSelectedList.get(j);
            // The loop starts with the selected place, then keeps each parent only while that
            // parent has exactly one child with the parent's name. For example, if X is the only
            // child of P and both are named "A", the chain is [X, P], so P's cell lights up on the
            // upper level too.
            do {
                linealPlace.add(parentPlace);
                parentPlace = mPlaceManager.getParent(parentPlace);
                // A null parent yields a null brotherList and ends the loop through the break.
                List<Place> brotherList = parentPlace == null ? null : mPlaceManager.getChildren(parentPlace.getCode());
                if (brotherList != null && brotherList.size() == 1 && brotherList.get(0).getName().equals(parentPlace.getName())) {
                    continue;
                }
                break;
            } while (true);
            mSelectedLinealList.add(linealPlace);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * The data is repainted first, then the title. requestLayout and invalidate are posted, so
     * they run after the current call returns and any change in row count is measured afresh.
     */
    private void refreshViews() {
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

    /**
     * The breadcrumb depends on depth. Depth 0 shows only the province slot, active and set to
     * mParam.title(). Depth 1 shows the province name inactive, followed by an active city prompt.
     * Depth 2 shows the city name inactive and an active area prompt. Deeper levels change only
     * the back button.
     */
    private void refreshTitleView() {
        if (mCurrentPlace == null) {
            return;
        }
        if (mCurrentPlace.getDepth() == 0) {
            mTitleView.setProvinceSelect(mParam.title(), true);
            mTitleView.provinceToCityIv.setVisibility(GONE);
            mTitleView.cityRl.setVisibility(GONE);
            mTitleView.cityToAreaIv.setVisibility(GONE);
            mTitleView.areaRl.setVisibility(GONE);
        } else if (mCurrentPlace.getDepth() == 1) {
            //选择省份
            mTitleView.setProvinceSelect(mCurrentPlace.getShortName(), false);
            mTitleView.provinceToCityIv.setVisibility(VISIBLE);
            mTitleView.setCitySelect("请选择市", true);
            mTitleView.cityToAreaIv.setVisibility(GONE);
            mTitleView.areaRl.setVisibility(GONE);
        } else if (mCurrentPlace.getDepth() == 2) {
            //选择城市
            String placeName = mCurrentPlace.getShortName();
            // For these listed short names the province crumb and its arrow are hidden and
            // getParent is not called. setProvinceSelect makes the slot visible again on the next
            // depth 0 or 1 render.
            if (placeName.equals("北京")
                    || placeName.equals("上海")
                    || placeName.equals("重庆")
                    || placeName.equals("天津")
                    || placeName.equals("香港")
                    || placeName.equals("澳门")) {
                mTitleView.provinceRl.setVisibility(GONE);
                mTitleView.provinceToCityIv.setVisibility(GONE);
            } else {
                // Expects a non-null parent for any other depth-2 place.
                Place provincePlace = mPlaceManager.getParent(mCurrentPlace);
                mTitleView.setProvinceSelect(provincePlace.getShortName(), false);
                mTitleView.provinceToCityIv.setVisibility(VISIBLE);
            }
            mTitleView.setCitySelect(placeName, false);
            mTitleView.cityToAreaIv.setVisibility(VISIBLE);
            mTitleView.setAreaSelect("请选择区", true);
        }
        // The back button is hidden only at the root, which is also where backToUpper does
        // nothing.
        if (mCurrentPlace.getCode() == 0) {
            mTitleView.backBtn.setVisibility(GONE);
        } else {
            mTitleView.backBtn.setVisibility(VISIBLE);
        }

    }

    /**
     * Returns the place where the descent stopped, with null as the second value if it reached
     * depth type. Otherwise the second value is its children, which may be null or empty for a
     * leaf. The descent continues only while the current place has exactly one child with the same
     * name. For example, with type 2 a depth-1 "A" whose only child is a depth-2 "A" returns (that
     * child, null), while a depth-1 place with ten children returns (itself, those ten).
     */
    private Pair<Place, List<Place>> getFinalChild(Place place, int type) {
        if (place.getDepth() == type) {
            return new Pair<>(place, null);
        }
        List<Place> placeList = mPlaceManager.getChildren(place.getCode());
        while ((placeList != null) && (placeList.size() == 1) && (placeList.get(0).getName().equals(place.getName()))) {
            place = placeList.get(0);
            placeList = mPlaceManager.getChildren(place.getCode());
            if (place.getDepth() == type) {
                return new Pair<>(place, null);
            }
        }
        return new Pair<>(place, placeList);
    }

    /**
     * Returns null for the root. Otherwise it climbs at least once and keeps climbing while the
     * reached parent's only child shares the parent's name, then returns the first ancestor that
     * offers a real choice, together with its children. Each parent reached is dereferenced, so
     * the chain must not run out before it stops.
     */
    private Pair<Place, List<Place>> getFinalParent(Place place) {
        if (place != null && place.getCode() == 0) {
            return null;
        }
        List<Place> placeList;
        do {
            place = mPlaceManager.getParent(place);
            placeList = mPlaceManager.getChildren(place.getCode());
        } while ((placeList != null) && (placeList.size() == 1) && (placeList.get(0).getName().equals(place.getName())));
        return new Pair<>(place, placeList);
    }

    /**
     * The cell's root view is itself the TextView, and the holder acts as its own click listener.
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
            boolean isSelected = false;
            //当前地点
            if (place.getCode() == NO_LIMIT_PLACE_CODE) {
                if (mCurrentPlace != null && mSelectedList.contains(mCurrentPlace)) {
                    isSelected = true;
                }
            } else {
                //点击已选择项
                for (int i = 0; i < mSelectedLinealList.size(); ++i) {
                    for (int j = 0; j < mSelectedLinealList.get(i).size(); ++j) {
                        if (mSelectedLinealList.get(i).get(j).getCode() == place.getCode()) {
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
            Place targetPlace;
            // The "whole" cell acts on the place currently shown, so "whole province" selects that
            // province. A real cell is first resolved through its same-name chain by
            // getFinalChild.
            if (this.place.getCode() == NO_LIMIT_PLACE_CODE) {
                //当前地点
                targetPlace = mCurrentPlace;
            } else {
                targetPlace = getFinalChild(place, mParam.pickDeep()).first;
            }
            if (targetPlace == null) {
                return;
            }
            updateSelectedList(targetPlace);
        }

    }

    /**
     * A place already selected is toggled off; otherwise onChanged tries to add it. The listener
     * is called only when the selection actually changed.
     */
    private void updateSelectedList(Place place) {
        //更新已选择地点集合，包括平铺列表
        boolean updated = false;
        if (mSelectedList.contains(place)) {
            updated = onCancel(place);
        } else {
            updated = onChanged(place);
        }
        //预处理事件
        if (updated && mParam.onPickListener() != null) {
            mParam.onPickListener().onSelectChange(mSelectedList);
        }
    }

    /**
     * Always reports a change. If the removal empties the selection and the root must be selected,
     * the root is put back and shown; otherwise the grid re-shows around the removed place.
     */
    private boolean onCancel(Place place) {
        mSelectedList.remove(place);
        if (CollectionUtil.isEmpty(mSelectedList) && mParam.selectAllNation()) {
            Place chinaPlace = mPlaceManager.getNationRootPlace();
            mSelectedList.add(chinaPlace);
            switchPlaceList(chinaPlace);
        } else {
            switchPlaceList(place);
        }
        return true;
    }

    private boolean onChanged(Place place) {
        // A province or city whose "whole" option is off can only be drilled into. The selection
        // stays as it is, and false means no callback is fired.
        if ((place.getDepth() == 1 && !mParam.showWholeProvince())
                || (place.getDepth() == 2 && !mParam.showWholeCity())) {
            switchPlaceList(place);
            return false;
        }
        List<Place> linealPlaces = mPlaceManager.getLinealPlaceList(place);
        Iterator<Place> iterator = mSelectedList.iterator();
        while (iterator.hasNext()) {
            Place item = iterator.next();
            //1、直接移除中国
            if (isNation(item)) {
                //移除已选择项中的中国或者全国
                iterator.remove();
            }
            //2、直接移除点击项
            else if (isInPlaceList(item, linealPlaces)) {
                //移除同线路项
                iterator.remove();
            }
            //3、取消选中项所属父级
            else if (place.getDepth() < mParam.pickDeep()) {
                List<Place> placeList = mPlaceManager.getLinealPlaceList(item);
                if (isInPlaceList(place, placeList)) {
                    iterator.remove();
                }
            }
        }
        // A maxSelect below 1 means nothing is ever added.
        if (mParam.maxSelect() < 1) {
            return false;
        }
        //超过大于1最大限制数，提示已超过
        if (mParam.maxSelect() > 1 && mSelectedList.size() >= mParam.maxSelect()) {
            String maxSelectedExceededToast = TextUtils.isEmpty(mParam.maxSelectExceededToast()) ? getContext().getString(R.string.select_address_exceed_max, String.valueOf(mParam.maxSelect())) : mParam.maxSelectExceededToast();
            String toastMsg = !TextUtils.isEmpty(mParam.getToastMsg()) ? mParam.getToastMsg() : maxSelectedExceededToast;
            UiTools.showToast(getContext(), toastMsg);
            return false;
        }
        //最大限制数是1，表示单选
        if (mParam.maxSelect() == 1) {
            mSelectedList.clear();
            //添加当前选择项目
            mSelectedList.add(place);
            return true;
        }
        //添加当前选择项目
        mSelectedList.add(place);
        switchPlaceList(place);
        return true;
    }

    private boolean isNation(Place place) {
        // Code 0 marks the root, the same test that backToUpper, getFinalParent and
        // refreshTitleView use.
        return null != place && place.getCode() == 0;
    }

    /**
     * Matches by identity or code. placeList must be non-null.
     */
    private boolean isInPlaceList(Place place, List<Place> placeList) {
        for (Place item : placeList) {
            if (place == item || place.getCode() == item.getCode()) {
                return true;
            }
        }
        return false;
    }

    private class PlaceAdapter extends RecyclerAdapter<Place, PlaceViewHolder> {

        @Override
        public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the root's layout_* attributes from the XML are
            // not applied to the cell.
            View view = LayoutInflater.from(getContext())
                    .inflate(mIsScaled ? R.layout.item_grid_place_select_view_scaled : R.layout.item_grid_place_select_view, null);
            return new PlaceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PlaceViewHolder holder, int position) {
            Place place = getItem(position);
            holder.setData(place);
        }


    }

    /**
     * Holds the breadcrumb: province, city and area slots, each a text plus an indicator,
     * separated by arrows, along with the back button.
     */
    private static class TitleViewHolder {
        private TextView backBtn;
        RelativeLayout provinceRl;
        TextView provinceTv;
        ImageView provinceToCityIv;
        View provinceIndicator;
        RelativeLayout cityRl;
        TextView cityTv;
        View cityIndicator;
        ImageView cityToAreaIv;
        RelativeLayout areaRl;
        TextView areaTv;
        View areaIndicator;

        public TitleViewHolder(View itemView) {
            backBtn = (TextView) itemView.findViewById(R.id.back_btn);
            provinceRl = (RelativeLayout) itemView.findViewById(R.id.rl_province);
            provinceTv = (TextView) provinceRl.findViewById(R.id.tv_province);
            provinceIndicator = provinceRl.findViewById(R.id.indicator_province);
            provinceToCityIv = (ImageView) itemView.findViewById(R.id.iv_province_to_city);
            cityRl = (RelativeLayout) itemView.findViewById(R.id.rl_city);
            cityTv = (TextView) cityRl.findViewById(R.id.tv_city);
            cityIndicator = cityRl.findViewById(R.id.indicator_city);
            cityToAreaIv = (ImageView) itemView.findViewById(R.id.iv_city_to_area);
            areaRl = (RelativeLayout) itemView.findViewById(R.id.rl_area);
            areaTv = (TextView) areaRl.findViewById(R.id.tv_area);
            areaIndicator = areaRl.findViewById(R.id.indicator_area);
            // Colors are chosen by the client-app check on the plugin context, and only the first
            // branch also colors the city and area indicators.
            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())
            ) {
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

        /**
         * Uses fake bold on the paint rather than switching typeface.
         */
        public void setTitleFontBold(boolean fontBold) {
            provinceTv.getPaint().setFakeBoldText(fontBold);
            cityTv.getPaint().setFakeBoldText(fontBold);
            areaTv.getPaint().setFakeBoldText(fontBold);
            backBtn.getPaint().setFakeBoldText(fontBold);
        }

        /**
         * isSingle marks the active slot. The province slot shows it through its selected state,
         * while the city and area slots set the text color explicitly. Only the active slot shows
         * its indicator.
         */
        public void setProvinceSelect(String place, boolean isSingle) {
            provinceRl.setVisibility(VISIBLE);
            provinceTv.setText(place);
            provinceTv.setSelected(isSingle);
            provinceIndicator.setVisibility(isSingle ? VISIBLE : GONE);
        }

        public void setCitySelect(String place, boolean isSingle) {
            cityRl.setVisibility(VISIBLE);
            cityTv.setText(place);
            if (isSingle) {
                cityTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color));
            } else {
                cityTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.text_666666));
            }
            cityIndicator.setVisibility(isSingle ? VISIBLE : GONE);
        }

        public void setAreaSelect(String place, boolean isSingle) {
            areaRl.setVisibility(VISIBLE);
            areaTv.setText(place);
            if (isSingle) {
                areaTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color));
            } else {
                areaTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.text_666666));
            }
            areaIndicator.setVisibility(isSingle ? VISIBLE : GONE);
        }
    }

}
