/*
 * Shows a drill-down grid of places, one level at a time, with a breadcrumb header above it, and
 * reports navigation and picks to an OnPickListener. Each grid click goes down through
 * getFinalChild until the place has no children or reaches mPickDeep, and then reports a pick. The
 * back controls go up through getFinalParent. Both paths skip any level whose only child has the
 * same name as its parent. switchPlaceList, backToUpper and backToCountry each set mCurrentPlace,
 * prepend an optional "all" item, load the adapter and call refreshViews. refreshViews rebuilds
 * the selection chains that the view holders use for highlighting. initData must run before any
 * navigation, because it creates mPlaceManager.
 */
package com.mb.cargomatch.common.ui.components.citychooser;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlacePickerParams;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.place.ValidPlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.RecyclerAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.recyclerView.GridDividerItemDecoration;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;
import com.lorvonix.biz.cargo.impl.common.citychooser.GridPlacePickerInterface;
import com.lorvonix.biz.cargo.impl.common.citychooser.OnPickListener;

/**
 * 可用于网格形式展示的地区选择控件.
 * <p/>
 * 用法：
 * 1. 布局文件中声明控件；
 * 2. 必须调用initData()进行相关数据初始化；
 * 3. 如果关注选定地区的话，设置setOnPickListener().
 *
 */
public class NewStyleGridPlacePicker extends LinearLayout implements GridPlacePickerInterface {

    protected RecyclerView mRecyclerView;
    protected GridLayoutManager mGridLayoutManager;
    protected PlaceAdapter mAdapter;
    /**
     * Receives onDataChange whenever the grid content is replaced, and onPick for picks; every
     * call site checks it for null, so it is optional.
     */
    protected OnPickListener mOnPickListener;
    /**
     * Chosen in initData from the filtering or the unfiltered manager; every lookup of children
     * and parents goes through it.
     */
    protected PlaceManager mPlaceManager;
    /**
     * Only read by setDefaultPlace.
     */
    protected boolean isSelectAllNation;
    /**
     * 是否过滤无效地区
     */
    protected boolean mFilterValidPlace;

    /**
     * 网格列数
     */
    protected int column;

    /**
     * 记录当前显示的Place.
     */
    protected Place mCurrentPlace;

    /**
     * mCurrentPlace is the place whose children the grid is showing; code 0 is treated as the top
     * level (back button hidden, backToUpper stops), and the "all" item and breadcrumb are derived
     * from its depth.
     */
    public Place getCurrentPlace() {
        return mCurrentPlace;
    }

    /**
     * required style, bit flags per place level.
     */
    protected int mRequiredStyle = 14;

    /**
     * the precise level that caller want to pick.
     */
    protected int mPickDeep = 3;
    /**
     * code value for "no limit".
     */
    protected static final int NO_LIMIT_PLACE_CODE = -1;

    /**
     * 切换到下级列表时是否同时回调onPick
     */
    protected boolean isAutoSelect;

    /**
     * 记录已经选择的地区列表.
     */
    protected List<Place> mSelectedList = new ArrayList<>();
    /**
     * 已选地区转化的线性链表结构
     */
    protected List<List<Place>> mSelectedLinealList = new ArrayList<>();
    /**
     * 是否显示“全部”选项
     */
    protected boolean isShowSelectAll = true;

    private TextView mProvinceTv;
    private ImageView mCityIv;
    private TextView mCityTv;
    private ImageView mAreaIv;
    private TextView mAreaTv;
    private RelativeLayout mAreaRl;
    private RelativeLayout mCityRl;
    protected TextView mBackBtn;
    private View vArea;
    private View vCity;
    /**
     * Cached once in init; it selects the scaled or normal variant of every layout inflated here,
     * including the grid items.
     */
    private boolean isScaled = false;

    //判断是否是装货地
    private boolean isLoad = false;
    /**
     * A custom header text; once set it overrides the load/discharge default in
     * setSelectNotice(boolean).
     */
    private String selectNotice;

    /**
     * The constructor for the instance.
     *
     * @param context Context
     */
    public NewStyleGridPlacePicker(Context context) {
        this(context, null);
    }


    /**
     * The constructor for the instance.
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public NewStyleGridPlacePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The constructor for the instance.
     *
     * @param context      Context
     * @param attrs        AttributeSet
     * @param defStyleAttr int
     */
    public NewStyleGridPlacePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.GridPlacePicker);
        // Falls back to a single column when the attribute is absent; the value feeds both the
        // layout manager and the divider decoration in init.
        column = styledAttributes.getInt(R.styleable.GridPlacePicker_column, 1);
        // The TypedArray is released before init, which needs only the copied column value.
        styledAttributes.recycle();
        init();
    }

    protected void init() {
        // Read before inflation because it decides which layout resources are used here and by the
        // adapter later.
        this.isScaled = ScaleDisplayUtils.isScaled();
        setOrientation(LinearLayout.VERTICAL);
        // This plugin-scoped context is used to inflate the header and to convert the 10dp divider
        // gap, while the body layout uses the view's own context.
        Context context = ScaleDisplayUtils.createKeepScaledPluginContext(getContext(), "com.solnorix.phantom.plugin.ymm.cargo");
        LayoutInflater layoutInflater = LayoutInflater.from(getContext()).cloneInContext(getContext());
        // The body is attached to this view directly (attachToRoot true), so its children can be
        // found with findViewById below.
        layoutInflater.inflate(isScaled ? R.layout.layout_grid_place_integrate_picker_scaled : R.layout.layout_grid_place_integrate_picker, this, true);

        // The header is inflated without attaching, then inserted at index 0 so it sits above the
        // grid in this vertical layout.
        View head = LayoutInflater.from(context).cloneInContext(context).inflate(isScaled ? R.layout.layout_grid_place_integrate_picker_head_scaled : R.layout.layout_grid_place_integrate_picker_head, this, false);
        addView(head, 0);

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
        View findViewById = findViewById(R.id.place_grid_view);
        // 记录类加载器不一致导致无法转换为RecyclerView的情况
        if (!(findViewById instanceof RecyclerView)) {
            // Logs the class loaders of RecyclerView and of the inflated view, so a mismatch can
            // be traced; the assignment below still requires the view to be a RecyclerView.
            String name = RecyclerView.class.getClassLoader() + " << " + findViewById.getClass().getClassLoader();
            YmmLogger.monitorLog().info().model("plugin").scenario("classCastBug").param("info", name).enqueue();
        }
        mRecyclerView = findViewById(R.id.place_grid_view);
        mRecyclerView.setNestedScrollingEnabled(false);

        // Span count comes from the column attribute; setColumn later keeps this manager and the
        // decoration in step.
        mGridLayoutManager = new GridLayoutManager(getContext(), column);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mGridDividerItemDecoration = new GridDividerItemDecoration(getContext(), column, DensityUtil.dip2px(context, 10), android.R.color.transparent, false);
        mRecyclerView.addItemDecoration(mGridDividerItemDecoration);

        mAdapter = new PlaceAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(false);

        // The app-client check picks one of two colour sets for the back button, the underline
        // views and the city and area labels; the holders make the same choice for the item text.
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
        // The back button and the city row both go up one level; the province label jumps to the
        // top level instead.
        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backToUpper();
            }
        });

        //点击全国返回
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

    public void initData() {
        // The filter flag is read only here, so setIgnoreInvalidPlace must be called before
        // initData to have any effect.
        mPlaceManager = mFilterValidPlace ? ValidPlaceManager.getInstance(getContext()) : PlaceManager.getInstance(getContext());
        // Starts on the children of the root place; switchPlaceList leaves everything unchanged if
        // the root has no children.
        switchPlaceList(mPlaceManager.getNationRootPlace());
    }

    /**
     * Called by refreshViews whenever the top level is shown, so the stored isLoad flag decides
     * the default text each time the top level comes back.
     */
    public void setSelectNotice(boolean isLoad) {
        this.isLoad = isLoad;
        if (isLoad) {
            mProvinceTv.setText(getContext().getString(R.string.select_address_load_start));
        } else {
            mProvinceTv.setText(getContext().getString(R.string.select_address_discharge_end));
        }
        // A notice set through the String overload wins over the load/discharge default.
        if (!TextUtils.isEmpty(selectNotice)) {
            mProvinceTv.setText(selectNotice);
        }
    }

    public void setSelectNotice(String notice) {
        // An empty notice is ignored, so a custom notice can be replaced but not cleared through
        // this method.
        if (TextUtils.isEmpty(notice)) {
            return;
        }
        mProvinceTv.setText(notice);
        this.selectNotice = notice;
    }

    /**
     * 返回到全国
     */
    private void backToCountry() {
        // Finds the top list by asking getFinalParent for the parent of a fixed place built here;
        // the result is shown the same way backToUpper shows its result.
        Pair<Place, List<Place>> pair = getFinalParent(new Place(220000, 0, "吉林省", "吉林", 1, 125.31543, 43.892563));
        // Stops on a null pair (getFinalParent gives null for code 0), on a missing place or list,
        // and on a negative code such as the "all" place.
        if (pair == null ||
                pair.first == null ||
                pair.second == null ||
                pair.first.getCode() < 0) {
            return;
        }

        // mCurrentPlace must be updated before addNoLimitItem, which reads its depth and code.
        mCurrentPlace = pair.first;
        List<Place> data = pair.second;
        addNoLimitItem(data);
        mAdapter.loadData(data);
        refreshViews();

        if (mOnPickListener != null) {
            mOnPickListener.onDataChange(mCurrentPlace, data);
        }
    }


    /**
     * Set the on-pick-change listener.
     *
     * @param onPickListener ${@link OnPickListener}
     */
    public void setOnPickListener(OnPickListener onPickListener) {
        this.mOnPickListener = onPickListener;
    }

    /**
     * 设置网格列数
     *
     * @param column span count
     */
    public void setColumn(int column) {
        // mGridDividerItemDecoration is created in init, which every constructor runs, so this can
        // be called at any time after construction.
        this.column = column;
        mGridDividerItemDecoration.setSpanCount(column);
        mGridLayoutManager.setSpanCount(column);

    }

    /**
     * use the ValidPlaceManager or PlaceManager.
     *
     * @param filterValidPlace
     */
    public void setIgnoreInvalidPlace(boolean filterValidPlace) {
        // Takes effect only at the next initData, where the place manager is chosen.
        this.mFilterValidPlace = filterValidPlace;
    }

    /**
     * Clear all places which have selected in here. Notice: just clear the copy in here, will not omit the data in outside.
     */
    public void clearSelectedPlaces() {
        mSelectedList.clear();
        // Reloads the current list so the cleared highlights are redrawn; nothing happens when
        // mCurrentPlace is null.
        switchPlaceList(mCurrentPlace);
    }

    /**
     * set the place-list to the root place, actually is Nation place.
     */
    public void resetPlaceList() {
        // Needs initData first, because mPlaceManager is set there.
        switchPlaceList(mPlaceManager.getNationRootPlace());
    }

    /**
     * just remove item from copy in here, will not omit the data in outside.
     *
     * @param removedPlace
     */
    public void removeSelectedPlace(Place removedPlace) {
        if (removedPlace == null) {
            return;
        }

        // Removal uses Place.equals; a place that is not in the list changes nothing, but the view
        // still moves below.
        mSelectedList.remove(removedPlace);
        // The view moves to the last remaining selection, for example removing B from [A, B] shows
        // A; an empty list returns to the top level.
        if (mSelectedList.size() > 0) { //switch to the last selected place.
            mCurrentPlace = mSelectedList.get(mSelectedList.size() - 1);
            prepareSwitchPlaceList(mCurrentPlace, true);
        } else {
            backToCountry();
        }
    }

    /**
     * just remove item from copy in here, will not omit the data in outside.
     *
     * @param removedPlaces copy in here will remove these items, will not omit the data in outside.
     */
    public void removeSelectedPlaces(List<Place> removedPlaces) {
        if (CollectionUtil.isEmpty(removedPlaces)) {
            return;
        }

        // Unlike removeSelectedPlace, the view stays on the current level and only the highlights
        // are refreshed.
        mSelectedList.removeAll(removedPlaces);
        switchPlaceList(mCurrentPlace);
    }

    /**
     * Invoke this method can let ${@link NewStyleGridPlacePicker} jump to record the select place. Actually will clear the mSelectedList.
     *
     * @param place The place be selected; ignored if null.
     */
    @Override
    public void pickPlace(Place place) {
        if (place == null) {
            return;
        }
        // Replaces the whole selection with this one place; addSelectedPlace normalises it and
        // moves the view to it.
        mSelectedList.clear();
        addSelectedPlace(place);
    }

    /**
     * Invoke this method can let ${@link NewStyleGridPlacePicker} jump to record the select Places. Actually will clear the mSelectedList.
     *
     * @param places The places be selected; ignored if empty.
     */
    @Override
    public void pickPlaces(List<Place> places) {
        if (CollectionUtil.isEmpty(places)) {
            return;
        }
        // Replaces the selection; addSelectedPlaces shows the last of the given places.
        mSelectedList.clear();
        addSelectedPlaces(places);
    }

    /**
     * Invoke this method can let ${@link NewStyleGridPlacePicker} jump to record the select place.
     *
     * @param place The place be selected; ignored if null.
     */
    public void addSelectedPlace(Place place) {
        if (place == null) {
            return;
        }
        // Stores the place as it is after getFinalChild, which moves down through same-named
        // single children toward mPickDeep, so the stored entry matches what a grid click on it
        // would report.
        Pair<Place, List<Place>> pair = getFinalChild(place, mPickDeep);
        mSelectedList.add(pair.first);
        // pick true makes prepareSwitchPlaceList switch even when the target list is already on
        // screen, so the highlights are redrawn.
        prepareSwitchPlaceList(place, true);
    }

    /**
     * 还原已经选择了的区域==>进行选择上去。
     *
     * @param places The places be selected; ignored if empty.
     */
    @Override
    public void setSelectedPlaces(List<Place> places) {
        if (CollectionUtil.isEmpty(places)) {
            return;
        }
        // Restores a selection the same way addSelectedPlaces does, but without moving the view or
        // refreshing it; the highlights appear at the next list switch.
        mSelectedList.clear();
        List<Place> finalPlaces = new ArrayList<>();
        Pair<Place, List<Place>> finalChild;
        for (int i = 0; i < places.size(); i++) {
            finalChild = getFinalChild(places.get(i), mPickDeep);
            finalPlaces.add(finalChild.first);
        }
        mSelectedList.addAll(finalPlaces);
    }


    @Override
    public void setSelectedPlace(Place place) {
        if (place == null) {
            return;
        }
        // Adds the place as it is, with no normalisation through getFinalChild and no duplicate
        // check, and without refreshing the grid.
        mSelectedList.add(place);
    }

    @Override
    public void setShowSelectAll(boolean isShowSelectAll) {
        this.isShowSelectAll = isShowSelectAll;
    }


    /**
     * Invoke this method can let ${@link NewStyleGridPlacePicker} jump to record the select Places.
     *
     * @param places The places be selected; ignored if empty.
     */
    public void addSelectedPlaces(List<Place> places) {
        if (CollectionUtil.isEmpty(places)) {
            return;
        }

        List<Place> finalPlaces = new ArrayList<>();
        Pair<Place, List<Place>> finalChild;
        for (int i = 0; i < places.size(); i++) {
            finalChild = getFinalChild(places.get(i), mPickDeep);
            finalPlaces.add(finalChild.first);
        }
        mSelectedList.addAll(finalPlaces);
        prepareSwitchPlaceList(finalPlaces.get(finalPlaces.size() - 1), true);  //set selected(highlight) last place.
    }

    /**
     * set required style.
     *
     * @param requiredStyle bit flags per place level
     */
    public void setRequiredStyle(int requiredStyle) {
        this.mRequiredStyle = requiredStyle;
        switchPlaceList(mCurrentPlace);
    }

    @Override
    public void setPlacePickerParams(PlacePickerParams placePickerParams) {

    }

    @Override
    public void setIsSelectAllNation(boolean isSelectAllNation) {
        this.isSelectAllNation = isSelectAllNation;
    }

    @Override
    public void setDefaultPlace() {
        if (isSelectAllNation) {
            // Builds an "all" place with the no-limit code and reports it as a pick; the grid
            // content and header are not reloaded here.
            mCurrentPlace = new Place(NO_LIMIT_PLACE_CODE, NO_LIMIT_PLACE_CODE, "全国", "全国", 0, 0, 0);
            if (mOnPickListener != null) {
                mOnPickListener.onPick(mCurrentPlace);
            }
        }
    }

    @Override
    public void setAutoSelect(boolean autoSelect) {
        isAutoSelect = autoSelect;
    }

    @Override
    public void setPickDeep(int pickDeep) {
        this.mPickDeep = pickDeep;
    }

    @Override
    public List<Place> getSelectedPlaces() {
        // Returns the internal list itself, so changes the caller makes to it also change what
        // this picker highlights.
        return mSelectedList;
    }

    /**
     * 设置PlaceList显示， 比如当前地址为上海市， 这是准备切换得地址为 浦东新区
     *
     * @param place
     * @param pick
     */
    @Override
    public void prepareSwitchPlaceList(Place place, boolean pick) {
        // Decides which list shows the place: if it still has children after the same-name
        // collapse, its own children are shown; if it is a leaf or sits at mPickDeep, its parent's
        // list is shown, so the place appears among its siblings.
        Pair<Place, List<Place>> finalPair = getFinalChild(place, mPickDeep);
        if (CollectionUtil.isEmpty(finalPair.second)) {
            Pair<Place, List<Place>> parentPair = getFinalParent(place);
            // Without pick, the list is reloaded only when the target differs from the current
            // place.
            if (pick || !parentPair.first.equals(getCurrentPlace()))
                switchPlaceList(parentPair.first);
        } else if (pick || !finalPair.first.equals(getCurrentPlace())) {
            switchPlaceList(finalPair.first);
        }
    }

    private void switchPlaceList(Place place) {
        switchPlaceList(place, false);
    }

    /**
     * switch to show the beneath place list of the given place.
     *
     * @param place
     * @param pick
     */
    private void switchPlaceList(Place place, boolean pick) {
        // A null target, such as mCurrentPlace before initData, is ignored.
        if (place == null) {
            return;
        }
        Ymmlog.e("NewStyleGridPlacePicker", "switchPlaceList.Code = " + place.getCode());
        List<Place> childList = mPlaceManager.getChildren(place.getCode());
        // A place with no children leaves the grid, mCurrentPlace and the header as they are, and
        // no listener call is made.
        if (CollectionUtil.isEmpty(childList)) {
            return;
        }

        // Set before addNoLimitItem and refreshViews, which both read the current place.
        mCurrentPlace = place;
        addNoLimitItem(childList);
        mAdapter.loadData(childList);
        refreshViews();

        if (mOnPickListener != null) {
            mOnPickListener.onDataChange(mCurrentPlace, childList);
            // onPick comes after onDataChange and only when pick is true, which happens for grid
            // clicks while isAutoSelect is set; the one-argument overload passes false.
            if (pick) {
                if (mOnPickListener != null) {
                    mOnPickListener.onPick(mCurrentPlace);
                }
            }
        }
    }

    protected void backToUpper() {
        // There is no level above code 0 to return to, and a null current place means initData has
        // not run.
        if (mCurrentPlace == null || mCurrentPlace.getCode() == 0) {
            return;
        }

        // getFinalParent goes up past any parent whose only child has the same name, so a single
        // press can skip such collapsed levels.
        Pair<Place, List<Place>> pair = getFinalParent(mCurrentPlace);
        if (pair == null ||
                pair.first == null ||
                pair.second == null ||
                pair.first.getCode() < 0) {
            return;
        }

        mCurrentPlace = pair.first;
        List<Place> data = pair.second;
        addNoLimitItem(data);
        mAdapter.loadData(data);
        refreshViews();

        if (mOnPickListener != null) {
            mOnPickListener.onDataChange(mCurrentPlace, data);
        }
    }

    /**
     * inserts the "all" item of the current level at the head of the list.
     */
    protected void addNoLimitItem(List<Place> dataSource) {
        // Adds nothing to an empty list, or when setShowSelectAll(false) has been called.
        if (CollectionUtil.isEmpty(dataSource) || !isShowSelectAll) {
            return;
        }

        int childDepth = mCurrentPlace.getDepth();
        // One bit per level, taken from the current depth: depth 0 tests 8, depth 1 tests 4, depth
        // 2 tests 2 and depth 3 tests 1. With the default 14 (8+4+2), the top, depth-1 and depth-2
        // lists get an "all" item and depth-3 lists do not.
        if ((mRequiredStyle & (1 << (3 - childDepth))) != 0) {
            // The generic label is kept for depths above 2 that the switch does not handle.
            String childTitle = getContext().getString(R.string.all);
            switch (childDepth) {
                case 0:
                    childTitle = getContext().getString(R.string.whole_country2);
                    break;
                case 1:
                    childTitle = getContext().getString(R.string.whole_province2);
                    break;
                case 2:
                    childTitle = getContext().getString(R.string.whole_city2);
                    break;
                default:
                    break;
            }
            // The placeholder uses the no-limit code and sits one level below the current place; a
            // click on it reports mCurrentPlace itself as the pick.
            Place noLimitPlace = new Place(NO_LIMIT_PLACE_CODE, mCurrentPlace.getCode(), childTitle, childTitle, childDepth + 1, 0, 0);
            // Inserted at position 0, so it always leads the grid.
            dataSource.add(0, noLimitPlace);
        }
    }

     /*-------------Inner usage-----------------*/

    protected void notifyDataSetChanged() {
        // For each selected place this builds a chain: the place, then each parent whose only
        // child has the parent's own name. Example: when a selected place's parent has exactly
        // that one same-named child, both codes go into the chain, so the grid highlights either
        // one wherever it is shown.
        mSelectedLinealList.clear();
        for (int i = 0; i < mSelectedList.size(); i++) {
            List<Place> tempList = new ArrayList<>();
            Place tempPlace = mSelectedList.get(i);
            List<Place> tempChild = null;
            do {
                tempList.add(tempPlace);
                // The parent is fetched before the loop test, so this relies on getParent
                // returning a non-null place for every selected entry.
                tempPlace = mPlaceManager.getParent(tempPlace);
                tempChild = mPlaceManager.getChildren(tempPlace.getCode());
            } while (tempChild != null && tempChild.size() == 1 && tempChild.get(0).getName().equals(tempPlace.getName()));
            mSelectedLinealList.add(tempList);
        }
        // Rebinds every visible cell so PlaceViewHolder.setData reads the new chains.
        mAdapter.notifyDataSetChanged();
    }

    protected GridDividerItemDecoration mGridDividerItemDecoration;

    private void setCityShow(boolean show) {
        // Showing the city also shows the area, and hiding it hides both; refreshViews then
        // adjusts the area part for each depth.
        if (show) {
            mCityRl.setVisibility(VISIBLE);
            mCityIv.setVisibility(VISIBLE);
            setAreaShow(true);
        } else {
            mCityRl.setVisibility(GONE);
            mCityIv.setVisibility(GONE);
            setAreaShow(false);
        }
    }

    private void setAreaShow(boolean show) {
        if (show) {
            mAreaRl.setVisibility(VISIBLE);
            mAreaIv.setVisibility(VISIBLE);
        } else {
            mAreaRl.setVisibility(GONE);
            mAreaIv.setVisibility(GONE);
        }
    }

    protected void refreshViews() {
        notifyDataSetChanged();
        // The chains are rebuilt first so the adapter rebind and the header below agree on the
        // current place.
        if (mCurrentPlace != null) {
            // The parent is only used at depths 2 and 3 to fill the province label.
            Place upPlace = mPlaceManager.getParent(mCurrentPlace);
            setCityShow(true);
            String mCurName = mCurrentPlace.getShortName();

            mProvinceTv.setVisibility(View.VISIBLE);
            switch (mCurrentPlace.getDepth()) {
                case 0:
                    // The top level restores the notice text and collapses the city and area
                    // crumbs.
                    setSelectNotice(isLoad);
                    setCityShow(false);
                    mCityTv.setText("");
                    mAreaTv.setText("");
                    break;
                case 1:
                    mProvinceTv.setText(mCurName);
                    mProvinceTv.setSelected(false);

                    mCityTv.setText("请选择市");
                    mCityTv.setSelected(true);
                    vCity.setVisibility(View.VISIBLE);
                    setAreaShow(false);
                    mAreaTv.setText("");
                    break;
                case 2:
                    // For these short names the province label and city arrow are hidden, so the
                    // header starts at the city crumb.
                    if (mCurName.equals("北京")
                            || mCurName.equals("上海")
                            || mCurName.equals("重庆")
                            || mCurName.equals("天津")
                            || mCurName.equals("香港")
                            || mCurName.equals("澳门")) {
                        mProvinceTv.setVisibility(View.GONE);
                        mCityIv.setVisibility(View.GONE);
                    }
                    mProvinceTv.setText(upPlace.getShortName());
                    mProvinceTv.setSelected(false);

                    mCityTv.setText(mCurName);
                    mCityTv.setSelected(false);
                    vCity.setVisibility(View.GONE);

                    mAreaTv.setText("请选择区");
                    mAreaTv.setSelected(true);
                    vArea.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mProvinceTv.setText(upPlace.getShortName());
                    mCityTv.setSelected(false);

                    mCityTv.setText(mCurName);
                    mCityTv.setSelected(false);
                    vCity.setVisibility(View.GONE);

                    mAreaTv.setText("请选择区");
                    mAreaTv.setSelected(true);
                    vArea.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        // The back button is hidden only when the top-level code 0 is shown.
        if (mCurrentPlace != null && mCurrentPlace.getCode() == 0) {
            mBackBtn.setVisibility(View.GONE);
        } else {
            mBackBtn.setVisibility(View.VISIBLE);
        }
        // The layout pass and redraw are posted to run after the visibility and text changes above
        // have been applied.
        post(new Runnable() {
            @Override
            public void run() {
                NewStyleGridPlacePicker.this.requestLayout();
                NewStyleGridPlacePicker.this.invalidate();
            }
        });
    }

    /**
     * 根据max pick depth 的限制获取最终的地区List.
     *
     * @param place  当前选择的地址
     * @param picker 可选择的地址等级，{@link #mPickDeep}
     * @return 符合picker要求的地址，以及该地址的相似地址
     */
    private Pair<Place, List<Place>> getFinalChild(Place place, int picker) {
        // Returns the place with the list to show under it; a null list means the place counts as
        // a leaf because it reached the pick depth.
        List<Place> childList = mPlaceManager.getChildren(place.getCode());

        // A place already at the pick depth stops here even if it has children, for example depth
        // 3 with the default mPickDeep of 3.
        if (place.getDepth() == picker) {
            return new Pair<>(place, null);
        }

        // Moves down while the only child has the same name as its parent; each step checks the
        // pick depth again. Example: a depth-1 place whose single same-named child is at depth 2
        // returns that child and the child's own children.
        while (childList != null
                && childList.size() == 1
                && childList.get(0).getName().equals(place.getName())) {
            place = childList.get(0);
            childList = mPlaceManager.getChildren(place.getCode());
            if (place.getDepth() == picker) {
                return new Pair<>(place, null);
            }
        }

        // The list may be empty or null for a real leaf; callers treat both as "pick this place".
        return new Pair<>(place, childList);
    }

    /**
     * 根据获取最高等级的地址List.
     *
     * @param place 当前选择的地址
     * @return 符合要求的位置
     */
    protected Pair<Place, List<Place>> getFinalParent(Place place) {
        // The top level has no parent; callers check for this null.
        if (place != null && place.getCode() == 0) {
            return null;
        }

        List<Place> childList;
        do {
            // Goes up at least one level, then keeps going while the new parent has a single
            // same-named child, so collapsed levels are skipped on the way up.
            place = mPlaceManager.getParent(place);
            childList = mPlaceManager.getChildren(place.getCode());
        } while (childList != null
                && childList.size() == 1
                && childList.get(0).getName().equals(place.getName()));
        // The list returned holds the children of the returned parent, which is the list to show
        // at that level.
        return new Pair<>(place, childList);
    }

    /**
     * Binds one grid cell; it reads the outer picker's current place, selection and chains, so it
     * only reflects them after refreshViews has rebuilt them.
     */
    protected class PlaceViewHolder extends RecyclerView.ViewHolder implements OnClickListener {

        private TextView placeTv;
        private Place place;
        private ColorStateList placeTextColor;
        private boolean isNewType;

        public PlaceViewHolder(View itemView, boolean isNewType) {
            super(itemView);
            placeTv = (TextView) itemView;
            // Picks the colour state list that setData uses to resolve the selected or unselected
            // text colour when isNewType is false.
            if (AppClientUtil.isYMMApp(getContext())) {
                placeTextColor = ContextCompat.getColorStateList(getContext(),
                        R.color.selector_place_text_color);

            } else {
                placeTextColor = ContextCompat.getColorStateList(getContext(),
                        R.color.selector_place_text_color_hcb);
            }
            this.isNewType = isNewType;
            itemView.setOnClickListener(this);
        }

        public void setData(Place place) {
            if (place == null) {
                return;
            }
            this.place = place;
            placeTv.setText(place.getShortName());

            boolean hasSelected = false;
            // The "all" cell is highlighted when the current place itself is in the selection; any
            // other cell is highlighted when its code appears in any selection chain, so a
            // collapsed ancestor lights up too.
            if (place.getCode() == NO_LIMIT_PLACE_CODE) {
                if (mCurrentPlace != null && mSelectedList.contains(mCurrentPlace)) {
                    hasSelected = true;
                }
            } else {
                for (int i = 0; i < mSelectedLinealList.size(); i++) {
                    for (int j = 0; j < mSelectedLinealList.get(i).size(); j++) {
                        if (mSelectedLinealList.get(i).get(j).getCode() == place.getCode()) {
                            hasSelected = true;
                        }
                    }
                }
            }

            // When isNewType is true, the selected state alone drives the cell's selectors; the
            // adapter here passes false, so the other branch runs.
            if (isNewType) {
                placeTv.setSelected(hasSelected);
            } else {
                // A fresh selector drawable is forced into the selected or empty state, and its
                // current frame is set as a plain background, so the cell does not change colour
                // with later state changes.
                StateListDrawable stateList = (StateListDrawable) ContextCompat.getDrawable(getContext(), R.drawable.selector_place_view_bg);

                if (hasSelected) {
                    placeTv.setTextColor(placeTextColor.getColorForState(new int[]{android.R.attr.state_selected}, 0));
                    placeTv.setSelected(true);

                    stateList.setState(new int[]{android.R.attr.state_selected});
                    placeTv.setBackgroundDrawable(stateList.getCurrent());
                } else {
                    placeTv.setTextColor(placeTextColor.getColorForState(new int[]{android.R.attr.state_empty}, 0));

                    stateList.setState(new int[]{android.R.attr.state_empty});
                    placeTv.setBackgroundDrawable(stateList.getCurrent());
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Clicking "all" reports the level currently shown and does not navigate.
            if (place.getCode() == NO_LIMIT_PLACE_CODE) {
                if (mOnPickListener != null) {
                    mOnPickListener.onPick(mCurrentPlace);
                }
                return;
            }

            // The clicked place is first collapsed through same-named single children; a leaf or a
            // place at mPickDeep is reported as a pick, and anything else opens its children.
            Pair<Place, List<Place>> pair = getFinalChild(place, mPickDeep);
            if (CollectionUtil.isEmpty(pair.second)) {
                if (mOnPickListener != null) {
                    mOnPickListener.onPick(pair.first);
                }
            } else {
                // isAutoSelect decides whether opening a deeper list also reports that place
                // through onPick.
                switchPlaceList(pair.first, isAutoSelect);
            }
        }
    }

    protected class PlaceAdapter extends RecyclerAdapter<Place, PlaceViewHolder> {

        @Override
        public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item layout variant follows isScaled, like the header and body; each holder is
            // created with isNewType false.
            View convertView = LayoutInflater.from(getContext()).inflate(isScaled ? R.layout.item_picker_text_new_view_scaled : R.layout.item_picker_text_new_view, null);
            PlaceViewHolder placeViewHolder = new PlaceViewHolder(convertView, false);
            return placeViewHolder;
        }

        @Override
        public void onBindViewHolder(PlaceViewHolder holder, int position) {
            Place place = getItem(position);
            holder.setData(place);
        }
    }

}
