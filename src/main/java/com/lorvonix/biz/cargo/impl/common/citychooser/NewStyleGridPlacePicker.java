/*
 * Shows a place hierarchy (nation, province, city, district) as a grid that the user drills into,
 * with a breadcrumb header above it. initData picks the PlaceManager, and switchPlaceList loads a
 * place's children into PlaceAdapter. addNoLimitItem may prepend a synthetic "whole" item, and
 * refreshViews rebuilds the header and the selection highlights. Grid clicks either drill one
 * level deeper or report a place through OnPickListener.onPick, while the back button and
 * breadcrumbs climb through getFinalParent. Both getFinalChild and getFinalParent skip any level
 * where a place has exactly one child with its own name. Because of this collapsing, such
 * same-name wrapper levels are never shown on their own.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser;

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

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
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

public class NewStyleGridPlacePicker extends LinearLayout implements GridPlacePickerInterface {

    /**
     * Code given to the synthetic "whole" grid item. PlaceViewHolder.onClick and setData compare
     * item codes against this value (setData uses the literal -1) to tell that item apart from
     * real places.
     */
    protected static final int NO_LIMIT_PLACE_CODE = -1;

    protected GridDividerItemDecoration mGridDividerItemDecoration;
    protected GridLayoutManager mGridLayoutManager;

    protected RecyclerView mRecyclerView;
    protected PlaceAdapter mAdapter;

    protected boolean mFilterValidPlace;
    // 位掩码：(1 << (3 - depth)) 置位时在该级列表前添加“全部”项
    protected int mRequiredStyle = 14;
    /**
     * getFinalChild stops collapsing at this depth and treats a place there as a leaf, so clicking
     * it picks it instead of drilling further.
     */
    protected int mPickDeep = 3; // 一级地址代表结束标志，3: 区,2: 市,1: 省
    protected PlaceManager mPlaceManager;

    /**
     * Current selection. The add, pick and setSelectedPlaces paths store each place after
     * getFinalChild normalisation, while setSelectedPlace stores it unchanged.
     */
    protected List<Place> mSelectedList = new ArrayList<>();
    // 保存选择的地址完整树形结构
    protected List<List<Place>> mSelectedLinealList = new ArrayList<>();

    /**
     * The place whose children the grid currently shows. The root has code 0, which hides the back
     * button and stops backToUpper.
     */
    protected Place mCurrentPlace;

    protected OnPickListener mOnPickListener;

    protected TextView mBackBtn;
    private TextView mProvinceTv;
    private ImageView mCityIv;
    private RelativeLayout mCityRl;
    private TextView mCityTv;
    private ImageView mAreaIv;
    private RelativeLayout mAreaRl;
    private TextView mAreaTv;
    private View vCity;
    private View vArea;
    /**
     * Grid span count, read from the GridPlacePicker column attribute (default 1) and changeable
     * through setColumn.
     */
    protected int column;
    protected boolean isShowSelectAll = true; // 列表中显示“全部”选项
    // 是否全国选择 可以选择全国
    protected boolean isSelectAllNation;
    // 点击切换到下一级列表时是否同时回调onPick
    protected boolean isAutoSelect;
    /**
     * Chooses which default prompt setSelectNotice(boolean) shows in the header at nation level.
     */
    private boolean isLoad = false;
    /**
     * Custom prompt from setSelectNotice(String). Once non-empty, it overrides both default
     * prompts on every later nation-level refresh.
     */
    private String selectNotice;
    /**
     * Chooses between the scaled and normal layouts for the body, header and grid items.
     */
    private boolean isScaled = false;

    public NewStyleGridPlacePicker(Context context) {
        this(context, null);
    }

    public NewStyleGridPlacePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The column attribute is read before init() because init builds the GridLayoutManager and
     * divider with that span count.
     */
    public NewStyleGridPlacePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(221647);
        TypedArray array =
                context.obtainStyledAttributes(attrs, R.styleable.GridPlacePicker);
        column = array.getInt(R.styleable.GridPlacePicker_column, 1);
        array.recycle();
        init();
        AppMethodBeat.o(221647);
    }

    @Override
    public Place getCurrentPlace() {
        return mCurrentPlace;

    }

    /**
     * Empty body, so the given parameters have no effect on this picker.
     */
    @Override
    public void setPlacePickerParams(PlacePickerParams placePickerParams) {

    }

    /**
     * Only when nation-wide selection is enabled: builds a synthetic nation place with code -1 and
     * depth 0, makes it current and reports it through onPick. It does not reload the grid.
     */
    @Override
    public void setDefaultPlace() {
        AppMethodBeat.i(221646);
        if (isSelectAllNation) {
            Place place = new Place(-1, -1, "全国", "全国", 0, 0, 0);
            mCurrentPlace = place;
            if (mOnPickListener != null) {
                mOnPickListener.onPick(place);
            }
        }
        AppMethodBeat.o(221646);
    }

    /**
     * Returns the internal list itself, so changes a caller makes to it alter the picker's
     * selection state.
     */
    @Override
    public List<Place> getSelectedPlaces() {
        return mSelectedList;
    }

    /**
     * Builds the view tree once. The body layout is inflated into this view, and the header is
     * inflated separately and inserted at index 0 so it sits above the body.
     */
    protected void init() {
        AppMethodBeat.i(221648);
        isScaled = ScaleDisplayUtils.isScaled();
        setOrientation(VERTICAL);
        // Context used for the header inflation and for the divider's dp conversion.
        Context context = ScaleDisplayUtils.createKeepScaledPluginContext(getContext(), "com.solnorix.phantom.plugin.ymm.cargo");
        LayoutInflater.from(getContext()).cloneInContext(getContext()).inflate(isScaled ? R.layout.layout_grid_place_integrate_picker_scaled : R.layout.layout_grid_place_integrate_picker, this, true);
        addView(LayoutInflater.from(context).cloneInContext(context).inflate(isScaled ? R.layout.layout_grid_place_integrate_picker_head_scaled : R.layout.layout_grid_place_integrate_picker_head, this, false), 0);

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
        View view = findViewById(R.id.place_grid_view);
        // If the grid view is not a RecyclerView, the class loaders of RecyclerView and of the
        // actual view are logged before the typed lookup below.
        if (!(view instanceof RecyclerView)) {
            String info = RecyclerView.class.getClassLoader() + " << " + view.getClass().getClassLoader();
            YmmLogger.monitorLog().info().model("plugin").scenario("classCastBug").param("info", info).enqueue();
        }
        mRecyclerView = findViewById(R.id.place_grid_view);
        // Nested scrolling is turned off so that an enclosing scroll container handles scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
        mGridLayoutManager = new GridLayoutManager(getContext(),
                column);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // Divider spacing is 10dp with a transparent colour. Its span count must stay equal to the
        // layout manager's, which is why setColumn updates both.
        mGridDividerItemDecoration = new GridDividerItemDecoration(
                getContext(), column,
                DensityUtil.dip2px(context, 10f),
                android.R.color.transparent,
                false);
        mRecyclerView.addItemDecoration(mGridDividerItemDecoration);
        mAdapter = new PlaceAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(false);
        // The colour set for the back button, underline views and breadcrumb text is chosen by the
        // app-client check.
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
        // The back button and the city breadcrumb both climb one collapsed level, while the
        // province breadcrumb jumps via backToCountry.
        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(221635);
                backToUpper();
                AppMethodBeat.o(221635);

            }
        });
        mProvinceTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(221636);
                backToCountry();
                AppMethodBeat.o(221636);

            }
        });
        mCityRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(221637);
                backToUpper();
                AppMethodBeat.o(221637);
            }
        });
        AppMethodBeat.o(221648);
    }

    /**
     * Must run before any navigation method, since they all dereference mPlaceManager.
     * setIgnoreInvalidPlace only takes effect if called before this method.
     */
    public void initData() {
        AppMethodBeat.i(221649);
        if (mFilterValidPlace) {
            mPlaceManager = ValidPlaceManager.getInstance(getContext());
        } else {
            mPlaceManager = PlaceManager.getInstance(getContext());
        }
        switchPlaceList(mPlaceManager.getNationRootPlace());
        AppMethodBeat.o(221649);
    }

    /**
     * @param isLoad 是否是装货
     */
    public void setSelectNotice(boolean isLoad) {
        AppMethodBeat.i(221650);
        this.isLoad = isLoad;
        if (isLoad) {
            mProvinceTv.setText(getContext().getString(R.string.select_address_load_start));
        } else {
            mProvinceTv.setText(getContext().getString(R.string.select_address_discharge_end));
        }
        // A custom notice set earlier through setSelectNotice(String) takes precedence over the
        // load or discharge default.
        if (!TextUtils.isEmpty(selectNotice)) {
            mProvinceTv.setText(selectNotice);
        }
        AppMethodBeat.o(221650);
    }


    /**
     * An empty notice is ignored and the previous text is kept. A non-empty one is stored so that
     * refreshViews reapplies it whenever the grid returns to nation level.
     */
    public void setSelectNotice(String notice) {
        AppMethodBeat.i(221651);
        if (TextUtils.isEmpty(notice)) {
            AppMethodBeat.o(221651);
            return;
        }
        mProvinceTv.setText(notice);
        selectNotice = notice;
        AppMethodBeat.o(221651);
    }

    /**
     * Shows the level above a fixed province-level Place built here. getFinalParent returns that
     * place's parent and its children, which fill the grid. Unlike switchPlaceList, it never fires
     * onPick.
     */
    private void backToCountry() {
        AppMethodBeat.i(221652);
        Pair<Place, List<Place>> result = getFinalParent(new Place(220000,0,"吉林省", "吉林",1,125.31543,43.892563));
        // Nothing changes if there is no parent or if the parent has a negative code.
        if (result == null || result.first == null || result.second == null || result.first.getCode() < 0) {
            AppMethodBeat.o(221652);
            return;
        }
        mCurrentPlace = result.first;
        List<Place> placeList = result.second;
        // addNoLimitItem reads the depth of mCurrentPlace, so mCurrentPlace is assigned first.
        addNoLimitItem(placeList);
        mAdapter.loadData(placeList);
        refreshViews();
        if (mOnPickListener != null) {
            mOnPickListener.onDataChange(mCurrentPlace, placeList);
        }
        AppMethodBeat.o(221652);
    }

    @Override
    public void setOnPickListener(OnPickListener onPickListener) {
        mOnPickListener = onPickListener;
    }

    /**
     * Both the layout manager and the divider decoration receive the new span count so spacing
     * stays aligned with the columns.
     */
    @Override
    public void setColumn(int column) {
        AppMethodBeat.i(221653);
        this.column = column;
        mGridDividerItemDecoration.setSpanCount(column);
        mGridLayoutManager.setSpanCount(column);
        AppMethodBeat.o(221653);
    }

    /**
     * Only read by initData, which chooses ValidPlaceManager when this is true.
     */
    @Override
    public void setIgnoreInvalidPlace(boolean ignoreInvalidPlace) {
        mFilterValidPlace = ignoreInvalidPlace;
    }

    /**
     * Reloads the current level so that highlights drop. If mCurrentPlace is null, switchPlaceList
     * returns early and nothing is redrawn.
     */
    @Override
    public void clearSelectedPlaces() {
        AppMethodBeat.i(221654);
        mSelectedList.clear();
        switchPlaceList(mCurrentPlace);
        AppMethodBeat.o(221654);
    }

    /**
     * Returns the grid to the children of the nation root, with no onPick.
     */
    @Override
    public void resetPlaceList() {
        AppMethodBeat.i(221655);
        switchPlaceList(mPlaceManager.getNationRootPlace());
        AppMethodBeat.o(221655);
    }

    /**
     * Removal uses Place.equals. If selections remain, the grid moves to the last remaining one,
     * forced to reload because isPick is true. Otherwise it falls back to backToCountry.
     */
    @Override
    public void removeSelectedPlace(Place place) {
        AppMethodBeat.i(221656);
        if (place == null) {
            AppMethodBeat.o(221656);
            return;
        }
        mSelectedList.remove(place);
        if (mSelectedList.size() > 0) {
            mCurrentPlace = mSelectedList.get(mSelectedList.size() - 1);
            // isPick only forces the reload here. prepareSwitchPlaceList calls the one-argument
            // switchPlaceList, so no onPick fires.
            prepareSwitchPlaceList(mCurrentPlace, true);
        } else {
            backToCountry();
        }
        AppMethodBeat.o(221656);
    }

    /**
     * Removes every listed place and reloads the current level to refresh highlights. An empty or
     * null list changes nothing.
     */
    @Override
    public void removeSelectedPlaces(List<Place> removePlaces) {
        AppMethodBeat.i(221657);
        if (CollectionUtil.isEmpty(removePlaces)) {
            AppMethodBeat.o(221657);
            return;
        }
        mSelectedList.removeAll(removePlaces);
        switchPlaceList(mCurrentPlace);
        AppMethodBeat.o(221657);
    }

    /**
     * Replaces the whole selection with this one place and navigates to it through
     * addSelectedPlace.
     */
    @Override
    public void pickPlace(Place place) {
        AppMethodBeat.i(221658);
        if (place == null) {
            AppMethodBeat.o(221658);
            return;
        }
        mSelectedList.clear();
        addSelectedPlace(place);
        AppMethodBeat.o(221658);
    }

    /**
     * Replaces the whole selection with these places and navigates to the last one.
     */
    @Override
    public void pickPlaces(List<Place> places) {
        AppMethodBeat.i(221659);
        if (CollectionUtil.isEmpty(places)) {
            AppMethodBeat.o(221659);
            return;
        }
        mSelectedList.clear();
        addSelectedPlaces(places);
        AppMethodBeat.o(221659);
    }

    /**
     * Stores the deepest same-name descendant, stopping at mPickDeep, but navigates using the
     * place as given. prepareSwitchPlaceList repeats the collapse, so both point at the same
     * level.
     */
    @Override
    public void addSelectedPlace(Place place) {
        AppMethodBeat.i(221660);
        if (place == null) {
            AppMethodBeat.o(221660);
            return;
        }
        Pair<Place, List<Place>> finalChild = getFinalChild(place, mPickDeep);

        mSelectedList.add(finalChild.first);
        prepareSwitchPlaceList(place, true);
        AppMethodBeat.o(221660);
    }

    /**
     * Replaces the selection with normalised places but neither navigates nor redraws. Highlights
     * appear at the next refresh.
     */
    @Override
    public void setSelectedPlaces(List<Place> places) {
        AppMethodBeat.i(221661);
        if (CollectionUtil.isEmpty(places)) {
            AppMethodBeat.o(221661);
            return;
        }
        mSelectedList.clear();
        List<Place> lastPlace = new ArrayList<>();
        for (int i = 0; i < places.size(); i++) {
            Place place = places.get(i);
            Pair<Place, List<Place>> childPair = getFinalChild(place, mPickDeep);
            lastPlace.add(childPair.first);
        }
        mSelectedList.addAll(lastPlace);
        AppMethodBeat.o(221661);
    }

    /**
     * Appends the place unnormalised, with no duplicate check and no redraw.
     */
    @Override
    public void setSelectedPlace(Place place) {
        AppMethodBeat.i(221662);

        if (place == null) {
            AppMethodBeat.o(221662);
            return;
        }
        mSelectedList.add(place);
        AppMethodBeat.o(221662);
    }

    @Override
    public void setShowSelectAll(boolean showSelectAll) {
        isShowSelectAll = showSelectAll;
    }

    /**
     * Each place is normalised like in addSelectedPlace. Only the last normalised place decides
     * which level the grid moves to.
     */
    @Override
    public void addSelectedPlaces(List<Place> places) {
        AppMethodBeat.i(221663);
        if (CollectionUtil.isEmpty(places)) {
            AppMethodBeat.o(221663);
            return;
        }
        List<Place> lastPlace = new ArrayList<>();
        for (int i = 0; i < places.size(); i++) {
            Place place = places.get(i);
            Pair<Place, List<Place>> childPair = getFinalChild(place, mPickDeep);
            lastPlace.add(childPair.first);
        }
        mSelectedList.addAll(lastPlace);
        Place place = lastPlace.get(lastPlace.size() - 1);
        prepareSwitchPlaceList(place, true);
        AppMethodBeat.o(221663);
    }

    /**
     * Reloads the current level so the "whole" item appears or disappears under the new mask.
     */
    @Override
    public void setRequiredStyle(int requiredStyle) {
        AppMethodBeat.i(221664);
        mRequiredStyle = requiredStyle;
        switchPlaceList(mCurrentPlace);
        AppMethodBeat.o(221664);
    }

    @Override
    public void setIsSelectAllNation(boolean selectAllNation) {
        isSelectAllNation = selectAllNation;
    }

    @Override
    public void setAutoSelect(boolean autoSelect) {
        this.isAutoSelect = autoSelect;
    }

    /**
     * Only affects later getFinalChild calls. The grid already shown is not reloaded.
     */
    @Override
    public void setPickDeep(int pickDeep) {
        mPickDeep = pickDeep;
    }

    /**
     * If the collapsed place is a leaf (no children, or it reached mPickDeep), its parent level is
     * shown so the place appears among its siblings. Otherwise its own children are shown. With
     * isPick false, nothing reloads when that target is already current.
     */
    @Override
    public void prepareSwitchPlaceList(Place place, boolean isPick) {
        AppMethodBeat.i(221665);

        Pair<Place, List<Place>> finalChild = getFinalChild(place, mPickDeep);
        if (CollectionUtil.isEmpty(finalChild.second)) {
            // For a place at the root (code 0) getFinalParent returns null, so this path requires
            // a non-root leaf.
            Pair<Place, List<Place>> finalParent = getFinalParent(place);
            if (!isPick && finalParent.first.equals(getCurrentPlace())) {

            } else {
                switchPlaceList(finalParent.first);
            }
        } else {
            if (!isPick && finalChild.first.equals(getCurrentPlace())) {

            } else {
                switchPlaceList(finalChild.first);
            }
        }
        AppMethodBeat.o(221665);
    }

    /**
     * Navigation without reporting a pick, used by every internal reload.
     */
    private void switchPlaceList(Place place) {
        AppMethodBeat.i(221666);

        switchPlaceList(place, false);
        AppMethodBeat.o(221666);
    }

    /**
     * A null place, or one with no children, leaves everything unchanged, including mCurrentPlace.
     * onPick fires only when isPick is true and a listener is set, and always after onDataChange.
     */
    private void switchPlaceList(Place place, boolean isPick) {
        AppMethodBeat.i(221667);
        if (place == null) {
            AppMethodBeat.o(221667);
            return;
        }
        Ymmlog.e("NewStyleGridPlacePicker", "switchPlaceList.Code = " + place.getCode());
        List<Place> places = mPlaceManager.getChildren(place.getCode());
        if (CollectionUtil.isEmpty(places)) {
            AppMethodBeat.o(221667);
            return;
        }

        // Set before addNoLimitItem and refreshViews because both read mCurrentPlace.
        mCurrentPlace = place;
        addNoLimitItem(places);
        mAdapter.loadData(places);
        refreshViews();
        if (mOnPickListener != null) {
            mOnPickListener.onDataChange(mCurrentPlace, places);
            if (isPick && mOnPickListener != null) {
                mOnPickListener.onPick(mCurrentPlace);
            }
        }
        AppMethodBeat.o(221667);
    }

    /**
     * Climbs to the nearest ancestor that actually branches. At the root (code 0), or when the
     * parent has a negative code, nothing changes. Unlike forward navigation, it reports only
     * onDataChange and never onPick.
     */
    protected void backToUpper() {
        AppMethodBeat.i(221668);

        if (mCurrentPlace == null || mCurrentPlace.getCode() == 0) {
            AppMethodBeat.o(221668);
            return;
        }
        Pair<Place, List<Place>> result = getFinalParent(mCurrentPlace);
        if (result == null || result.first == null || result.second == null || result.first.getCode() < 0) {
            AppMethodBeat.o(221668);
            return;
        }
        mCurrentPlace = result.first;
        List<Place> placeList = result.second;
        addNoLimitItem(placeList);
        mAdapter.loadData(placeList);
        refreshViews();
        if (mOnPickListener != null) {
            mOnPickListener.onDataChange(mCurrentPlace, placeList);
        }
        AppMethodBeat.o(221668);
    }

    /**
     * Worked example: with the current place at depth 1 the tested bit is 1 << 2 = 4, and 14 & 4
     * is non-zero. That inserts a "whole province" item at index 0, with code -1, parent code
     * equal to the current code and depth 2. The given list itself is modified.
     */
    protected void addNoLimitItem(List<Place> placeList) {
        AppMethodBeat.i(221669);
        if (!CollectionUtil.isEmpty(placeList) && isShowSelectAll) {
            int depth = mCurrentPlace.getDepth();
            if ((mRequiredStyle & (1 << (3 - depth))) != 0) {
                String text = getContext().getString(R.string.all);
                // Depth 3 has no specific label, so the generic "all" text is used.
                switch (depth) {
                    case 0:
                        text = getContext().getString(R.string.whole_country2);
                        break;

                    case 1:
                        text = getContext().getString(R.string.whole_province2);
                        break;

                    case 2:
                        text = getContext().getString(R.string.whole_city2);
                        break;

                    default:
                        break;
                }
                Place place = new Place(NO_LIMIT_PLACE_CODE, mCurrentPlace.getCode(),
                        text, text,
                        depth + 1, 0, 0);
                placeList.add(0, place);
            }
        }
        AppMethodBeat.o(221669);
    }

    /**
     * Rebuilds mSelectedLinealList before the full adapter refresh, because
     * PlaceViewHolder.setData reads it for every visible cell.
     */
    protected void notifyDataSetChanged() {
        AppMethodBeat.i(221670);
        mSelectedLinealList.clear();
        for (int i = 0; i < mSelectedList.size(); i++) {
            List<Place> linealList = new ArrayList<>();
            Place place = mSelectedList.get(i);
            List<Place> placeList;
            // Adds the current place, then moves to its parent, and continues while that parent
            // has exactly one child carrying the parent's own name. A selected city whose province
            // wraps only that same-named city therefore yields [city, province].
            do {
                linealList.add(place);
                place = mPlaceManager.getParent(place);
                placeList = mPlaceManager.getChildren(place.getCode());
            } while (placeList != null && placeList.size() == 1 && placeList.get(0).getName().equals(place.getName()));
            mSelectedLinealList.add(linealList);
        }
        mAdapter.notifyDataSetChanged();
        AppMethodBeat.o(221670);
    }

    /**
     * Showing or hiding the city segment does the same to the area segment, so depth-specific
     * cases below adjust the area afterwards.
     */
    private void setCityShow(boolean isShow) {
        AppMethodBeat.i(221671);
        if (isShow) {
            mCityRl.setVisibility(VISIBLE);
            mCityIv.setVisibility(VISIBLE);
            setAreaShow(true);
        } else {
            mCityRl.setVisibility(GONE);
            mCityIv.setVisibility(GONE);
            setAreaShow(false);
        }
        AppMethodBeat.o(221671);
    }

    private void setAreaShow(boolean isShow) {
        AppMethodBeat.i(221672);
        if (isShow) {
            mAreaRl.setVisibility(VISIBLE);
            mAreaIv.setVisibility(VISIBLE);
        } else {
            mAreaRl.setVisibility(GONE);
            mAreaIv.setVisibility(GONE);
        }
        AppMethodBeat.o(221672);
    }

    /**
     * Redraws highlights first, then sets the breadcrumb from the depth of the current place.
     * Depth 0 restores the prompt, depth 1 shows the province and asks for a city, and depths 2
     * and 3 show the parent and the current name and ask for a district.
     */
    protected void refreshViews() {
        AppMethodBeat.i(221673);
        notifyDataSetChanged();
        Place nameConverPlace;
        //判断当前place选择位置
        if (mCurrentPlace != null) {
            // Parent used as the province label at depths 2 and 3.
            nameConverPlace = mPlaceManager.getParent(mCurrentPlace);
            setCityShow(true);
            String currentPlaceName = mCurrentPlace.getShortName();
            mProvinceTv.setVisibility(VISIBLE);
            int depth = mCurrentPlace.getDepth();
            switch (depth) {
                case 0:
                    // Reapplies the load or discharge prompt, or the stored custom notice, because
                    // deeper levels overwrote the province text.
                    setSelectNotice(isLoad);
                    setCityShow(false);
                    mCityTv.setText("");
                    mAreaTv.setText("");
                    break;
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
                    //直辖市及特别行政区隐藏省一级
                    if (currentPlaceName.equals("北京") || currentPlaceName.equals("上海") || currentPlaceName.equals("重庆") || currentPlaceName.equals("天津") || currentPlaceName.equals("香港") || currentPlaceName.equals("澳门")) {
                        mProvinceTv.setVisibility(GONE);
                        mCityIv.setVisibility(GONE);
                    }
                    mProvinceTv.setText(nameConverPlace.getShortName());
                    mProvinceTv.setSelected(false);
                    mCityTv.setText(currentPlaceName);
                    mCityTv.setSelected(false);
                    vCity.setVisibility(GONE);
                    mAreaTv.setText("请选择区");
                    mAreaTv.setSelected(true);
                    vArea.setVisibility(VISIBLE);
                    break;
                case 3:
                    mProvinceTv.setText(nameConverPlace.getShortName());
                    mCityTv.setSelected(false);
                    mCityTv.setText(currentPlaceName);
                    mCityTv.setSelected(false);
                    vCity.setVisibility(GONE);
                    mAreaTv.setText("请选择区");
                    mAreaTv.setSelected(true);
                    vArea.setVisibility(VISIBLE);
                    break;
                default:
                    break;

            }
        }

        // The back button is hidden only at the root, which has code 0.
        if (mCurrentPlace != null && mCurrentPlace.getCode() == 0) {
            mBackBtn.setVisibility(GONE);
        } else {
            mBackBtn.setVisibility(VISIBLE);
        }
        // Queued on the view's message queue so the relayout and redraw happen after the
        // visibility and text changes above have all been applied.
        post(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(221638);
                requestLayout();
                invalidate();
                AppMethodBeat.o(221638);
            }
        });
        AppMethodBeat.o(221673);
    }


    /**
     * 沿着只有一个同名子节点的链向下查找
     *
     * @param selectPlace       起始Place
     * @param levelUpperCodeLen 结束的层级depth，到达该层级时停止
     * @return pair中第一个是最终的Place；第二个是它的children places，到达结束层级时为null
     */
    private Pair<Place, List<Place>> getFinalChild(Place selectPlace, int levelUpperCodeLen) {
        // The depth check runs before any collapsing, so a place already at the stop depth returns
        // null children even if the manager lists some.
        AppMethodBeat.i(221674);

        List<Place> children = mPlaceManager.getChildren(selectPlace.getCode());

        if (selectPlace.getDepth() == levelUpperCodeLen) {
            AppMethodBeat.o(221674);
            return new Pair<>(selectPlace, null);
        }

        // Worked example with mPickDeep 3: a depth-1 place X whose only child is a depth-2 place
        // also named X, which in turn has many children, yields the depth-2 X with those children.
        // Callers treat null or empty children as a leaf.
        while (children != null && children.size() == 1 && children.get(0).getName().equals(selectPlace.getName())) {
            selectPlace = children.get(0);
            children = mPlaceManager.getChildren(selectPlace.getCode());
            if (selectPlace.getDepth() == levelUpperCodeLen) {
                AppMethodBeat.o(221674);
                return new Pair<>(selectPlace, null);
            }
        }

        Pair<Place, List<Place>> placePair = new Pair<>(selectPlace, children);
        AppMethodBeat.o(221674);
        return placePair;
    }

    /**
     * Returns null for the root (code 0). Otherwise it climbs at least once, then continues while
     * the reached place has a single child with its own name. It returns that ancestor with its
     * children list.
     */
    protected Pair<Place, List<Place>> getFinalParent(Place place) {
        AppMethodBeat.i(221675);

        List<Place> parentSubPlace;
        if (place != null && place.getCode() == 0) {
            AppMethodBeat.o(221675);
            return null;
        }
        // Example: from a current city Y whose province Y holds only city Y, the first step
        // reaches province Y, which has one same-named child, so the loop climbs again to the
        // nation and returns it with the province list.
        do {
            place = mPlaceManager.getParent(place);
            parentSubPlace = mPlaceManager.getChildren(place.getCode());
        } while (parentSubPlace != null && parentSubPlace.size() == 1 && parentSubPlace.get(0).getName().equals(place.getName()));

        Pair<Place, List<Place>> placePair = new Pair<>(place, parentSubPlace);

        AppMethodBeat.o(221675);
        return placePair;
    }

    /**
     * One grid cell. setData chooses the highlight from the selection state, and onClick either
     * reports a pick or drills deeper.
     */
    protected class PlaceViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
        private TextView placeTv;
        private Place place;
        private ColorStateList placeTextColor;
        private boolean isNewType;

        public PlaceViewHolder(View itemView, boolean isNewType) {
            super(itemView);
            AppMethodBeat.i(221643);
            // The item layout's root view must itself be a TextView.
            placeTv = (TextView) itemView;
            // Only used by the old-style branch of setData, which reads explicit colours from this
            // state list.
            if (AppClientUtil.isYMMApp(getContext())) {
                placeTextColor = ContextCompat.getColorStateList(getContext(), R.color.selector_place_text_color);
            } else {
                placeTextColor = ContextCompat.getColorStateList(getContext(), R.color.selector_place_text_color_hcb);
            }
            this.isNewType = isNewType;
            itemView.setOnClickListener(this);
            AppMethodBeat.o(221643);
        }

        public void setData(Place place) {
            AppMethodBeat.i(221644);
            if (place == null) {
                AppMethodBeat.o(221644);
                return;
            }
            this.place = place;
            placeTv.setText(place.getShortName());
            boolean isFound = false;

            // The "whole" item is highlighted when the current level's own place is in the
            // selection. Any other cell is highlighted when its code appears in any lineal list.
            if (place.getCode() == -1) {
                isFound = mCurrentPlace != null && mSelectedList.contains(mCurrentPlace);
            } else {
                for (int i = 0; i < mSelectedLinealList.size(); i++) {
                    List<Place> linealList = mSelectedLinealList.get(i);
                    for (int j = 0; j < linealList.size(); j++) {
                        if (mSelectedLinealList.get(i).get(j).getCode() == place.getCode()) {
                            isFound = true;
                        }
                    }
                }
            }

            // PlaceAdapter here always passes false, so the old-style branch runs. It copies the
            // selected or empty colour and background directly into the cell instead of relying on
            // the view's state alone.
            if (isNewType) {
                // 新版UI
                placeTv.setSelected(isFound);
            } else {
                //旧版UI
                StateListDrawable item = (StateListDrawable) ContextCompat.getDrawable(getContext(), R.drawable.selector_place_view_bg);
                if (isFound) {
                    placeTv.setTextColor(placeTextColor.getColorForState(new int[]{android.R.attr.state_selected}, 0));
                    placeTv.setSelected(true);
                    item.setState(new int[]{android.R.attr.state_selected});
                    placeTv.setBackgroundDrawable(item.getCurrent());
                } else {
                    placeTv.setTextColor(placeTextColor.getColorForState(new int[]{android.R.attr.state_empty}, 0));
                    item.setState(new int[]{android.R.attr.state_empty});
                    placeTv.setBackgroundDrawable(item.getCurrent());
                }
            }

            AppMethodBeat.o(221644);
        }

        @Override
        public void onClick(View v) {
            AppMethodBeat.i(221645);
            // The "whole" item reports the current level's place as the pick, with no navigation.
            if (place.getCode() == NO_LIMIT_PLACE_CODE) {
                if (mOnPickListener != null) {
                    mOnPickListener.onPick(mCurrentPlace);
                }
            } else {
                // After collapsing, a leaf is reported through onPick. Otherwise the grid drills
                // into it, and onPick also fires when isAutoSelect is set.
                Pair<Place, List<Place>> result = getFinalChild(place, mPickDeep);

                if (CollectionUtil.isEmpty(result.second)) {
                    if (mOnPickListener != null) {
                        mOnPickListener.onPick(result.first);
                    }
                } else {
                    switchPlaceList(result.first, isAutoSelect);
                }
            }

            AppMethodBeat.o(221645);
        }
    }

    /**
     * Holds the places loaded by loadData and binds each position through PlaceViewHolder.setData.
     */
    protected class PlaceAdapter extends RecyclerAdapter<Place, PlaceViewHolder> {
        @Override
        public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AppMethodBeat.i(221639);
            // Each cell is inflated from the scaled or normal item layout according to isScaled.
            View view = LayoutInflater.from(getContext()).inflate(isScaled ? R.layout.item_picker_text_new_view_scaled : R.layout.item_picker_text_new_view, null);
            PlaceViewHolder placeViewHolder = new PlaceViewHolder(view, false);
            AppMethodBeat.o(221639);
            return placeViewHolder;
        }

        @Override
        public void onBindViewHolder(PlaceViewHolder holder, int position) {
            AppMethodBeat.i(221640);
            holder.setData(getItem(position));
            AppMethodBeat.o(221640);
        }
    }
}
