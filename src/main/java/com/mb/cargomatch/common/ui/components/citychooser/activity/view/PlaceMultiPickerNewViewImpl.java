/*
 * Shows a multi-select place picker whose region grid, recent-history chips and selected-place
 * chips stay in step. The constructor inflates the layout, then initView wires the grid and
 * history and applies any original places from the presenter, and initEvent attaches the clear and
 * confirm handlers. Clicks on history chips go through the presenter. Removing a selected chip,
 * clearing or confirming rebuilds the history chips so their selected state follows the grid's
 * selection. toSubmit hands the result to an optional OnPickListener first and falls back to the
 * presenter only when no listener consumes it.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.search.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.ui.components.citychooser.NewStyleGridPlacePicker;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceMultiPickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.PlaceMultiPickerNewPresenter;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.PlacePickerContract;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.place.ValidPlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.BasePlacePickerViewImpl;

public class PlaceMultiPickerNewViewImpl extends BasePlacePickerViewImpl implements PlacePickerContract.IPlaceMultiPickerView {
    /**
     * Text set on the selected-places title in initView.
     */
    private static final String MAX_SELECTED_PLACE = "已选地区";

    private Context mContext;
    protected PlaceManager mPlaceManager;
    private LayoutInflater mInflater;
    private ListenedDrawRelativeLayout mContentView;

    private RelativeLayout mSelectTopLayout;
    private TextView mSelectTitleTv;

    private FlowLayout mSelectedPlacesContainer;
    private RelativeLayout mAroundLayout;
    private FlowLayout mAroundPlacesContainer;
    private View confirmBtn;

    private TextView mTvTitle;
    private TextView mViewExpand;
    private TextView mTvTitlePre;
    private OnPickListener mOnPickListener;

    private PlaceMultiPickerParams mPickerParams;
    private PlaceMultiPickerNewPresenter pickerPresenter;
    private View clearBtn;
    private View bottomLayout;

    private SubscribeModel subscribeModel;
    /*历史*/
    private LinearLayout selectSecPlaceHistoryContainer;

    /**
     * History list as last shown, after the optional depth filter in refreshHistory.
     */
    List<Place> recentPlaces;

    /**
     * 历史地点 code 对应的来源标记
     */
    Map<Integer, String> hisPlaceMap = new HashMap<>();


    public PlaceMultiPickerNewViewImpl(Context context, PlaceMultiPickerNewPresenter pickerPresenter,
                                       PlaceMultiPickerParams params, String pageName) {
        super(context,pickerPresenter, params);
        subscribeModel = new SubscribeModel();
        mContext = context;
        mPickerParams = params;
        this.pickerPresenter = pickerPresenter;
        mPageName = pageName;
        mInflater = LayoutInflater.from(context);
        // The content view must exist before initView, because every findViewById below runs
        // against it.
        mContentView = (ListenedDrawRelativeLayout) mInflater.inflate(R.layout.grid_multiple_place_picker,null);
        mPlaceManager = ValidPlaceManager.getInstance(mContext);
        // initView must run before initEvent, which dereferences clearBtn and confirmBtn assigned
        // in initView.
        initView();
        initEvent();
    }

    public void setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
    }

    public ListenedDrawRelativeLayout getContentView(){
        return mContentView;
    }
    ViewGroup mSelectPlaceHistoryContainer;
    View mSelectPlaceHistoryWrapper;

    private void initView(){
        NestedScrollView scrollView = (NestedScrollView) mContentView.findViewById(R.id.scrollView);

        NewStyleGridPlacePicker picker = mContentView.findViewById(R.id.gridPlacePicker);
        picker.initData();

        RelativeLayout topLayout = (RelativeLayout) mContentView.findViewById(R.id.top_layout);
        if (topLayout != null) {
            topLayout.setVisibility(View.GONE);
        }
        mSelectPlaceHistoryWrapper = mContentView.findViewById(R.id.select_place_history_wrapper);
        mSelectPlaceHistoryContainer = (ViewGroup) mContentView.findViewById(R.id.select_place_history_container);//最近

        mSelectTopLayout = (RelativeLayout) mContentView.findViewById(R.id.selected_top_layout);
        mSelectTitleTv = (TextView) mContentView.findViewById(R.id.tv_select_title);
        mSelectTitleTv.setText(MAX_SELECTED_PLACE);


        // Runs before the history refresh below, because addHistoryViews reads mGridPlacePicker
        // without a null check.
        initBaseView(scrollView, picker);

        // 编辑历史
        refreshHistory();
        if (!CollectionUtil.isEmpty(pickerPresenter.getOriginalPlaces())) {
            pickPlaces(pickerPresenter.getOriginalPlaces());
            refreshHistory();
        }
        // refreshSelectedViews returns early while this container is null, so the final call at
        // the end of initView is what builds the chips.
        mSelectedPlacesContainer = (FlowLayout) mContentView.findViewById(R.id.selected_place_container);

        confirmBtn = (View) mContentView.findViewById(R.id.confirm_btn);
        clearBtn = (View) mContentView.findViewById(R.id.clear_btn);
        bottomLayout = mContentView.findViewById(R.id.bottom_layout);

        refreshSelectedViews();
    }

    public void onShow() {
        refreshHistory();
    }

    private void initEvent() {
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelectedPlaces();
                refreshHistory();
                refreshSelectedViews();
                setDefaultPlace();
                YmmLogger.commonLog()
                        .page(mPageName)
                        .elementId("end_city_picker_clear_btn")
                        .tap()
                        .enqueue();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSubmit();
            }
        });

    }

    /**
     * 刷新历史
     */
    public void refreshHistory() {
        // Fetches up to maxHistoryCount entries. A historyFilterDeep of zero or less disables
        // filtering. Otherwise only places whose depth matches exactly are kept; for example, 2
        // keeps depth-2 places and drops all others.
        recentPlaces = mPresenter.getRecentHistory(mPickerParams.maxHistoryCount);
        if (!CollectionUtil.isEmpty(recentPlaces)&& mPickerParams.historyFilterDeep > 0) {
            List<Place> filterPlaces = new ArrayList<>();
            for (Place place : recentPlaces) {
                if (place.getDepth()== mPickerParams.historyFilterDeep) {
                    filterPlaces.add(place);
                }
            }
            recentPlaces = filterPlaces;
        }
        addHistoryViews(recentPlaces);

    }

    /**
     * Hides the history section when the list is null or empty; otherwise rebuilds every chip from
     * scratch.
     */
    private void addHistoryViews(List<Place> recentPlaces) {
        if (CollectionUtil.isEmpty(recentPlaces)) {
            mSelectPlaceHistoryWrapper.setVisibility(View.GONE);
        } else {
            mSelectPlaceHistoryWrapper.setVisibility(View.VISIBLE);
            mSelectPlaceHistoryContainer.removeAllViews();
            for (int i = 0; i < recentPlaces.size(); i++) {
                if(recentPlaces.size() > i) {
                    final Place place = recentPlaces.get(i);
                    // Stops at the first null place or place with a negative code, so any later
                    // entries are not shown.
                    if (place == null || place.getCode() < 0) {
                        break;
                    }
                    TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_pick_place_history, null);
                    item.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_place_text_color));
                    item.setText(place.getShortName());
                    item.setTag(place);
                    // Selected state is whether the grid's current selection contains this place.
                    item.setSelected(mGridPlacePicker.getSelectedPlaces().contains(place));

                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String userId = ApiManager.getImpl(AccountService.class).getUserId();
                            // city_source is "1" only when hisPlaceMap maps this place's code to
                            // "1"; unmapped or other values log "0".
                            if(TextUtils.equals(hisPlaceMap.get(place.getCode()), "1")){
                                CMModuleHelper
                                        .getTracker()
                                        .tap("cargolist", "history_city")
                                        .param("choose_city", place.getShortName())
                                        .param("driver_id", userId)
                                        .param("city_source", "1")
                                        .region("startPlaceSelectPopup")
                                        .track();
                            } else {
                                CMModuleHelper
                                        .getTracker()
                                        .tap("cargolist", "history_city")
                                        .param("choose_city", place.getShortName())
                                        .param("driver_id", userId)
                                        .param("city_source", "0")
                                        .region("startPlaceSelectPopup")
                                        .track();
                            }

                            clickPlace(place);
                        }
                    });

                    // Four chips per row: (screen width − 30dp) / 4 − 6dp. At 1080px and density 3
                    // this is (1080 − 90) / 4 = 247 by integer division, minus 18, giving 229px.
                    int childWidth = (DeviceUtils.getScreenWidth(PluginCargoContextUtil.get()) - ConvertUtil.dp2px(30)) / 4 - ConvertUtil.dp2px(6);
                    FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(childWidth, FlowLayout.LayoutParams.WRAP_CONTENT);
                    // Only chips outside the first column of each group of four get the 6dp left
                    // and 10dp bottom margins; first-column chips get none.
                    if (i % 4 != 0) {
                        lp.setMargins(DensityUtil.dip2px(context,6), 0, 0, DensityUtil.dip2px(context,10));
                    }
                    mSelectPlaceHistoryContainer.addView(item, lp);
                }
            }
        }
    }

    /**
     * With nothing selected, the grid's current place is used as a single pick, subject to the
     * mustSelect, allowAutoSelectAll and forceDeep checks. With a selection, every selected place
     * is stored to history. In both paths a listener returning true stops further handling.
     */
    public void toSubmit() {
        if (CollectionUtil.isEmpty(getSelectedPlaces())) {
            // When selection is mandatory, the listener receives the empty list and the method
            // returns without any other checks or a fallback.
            if(mPickerParams.mustSelect){
                //必须选择的场景
                if (mOnPickListener != null) {
                    mOnPickListener.onPick(getSelectedPlaces());
                }
                return ;
            }
            Place place = getCurrentPlace();
            // Depth 0 is treated as the top level; picking it is refused unless allowAutoSelectAll
            // is set.
            boolean selectedTopLevel = place != null && place.getDepth() == 0;
            if (!mPickerParams.allowAutoSelectAll && selectedTopLevel) {
                String tipString = "请选择" + mPickerParams.title;
                ToastUtil.showToast(confirmBtn.getContext(), tipString);
                return;
            }
            // With forceDeep, a null place or any depth other than pickDeep shows the prompt and
            // aborts.
            if(mPickerParams.forceDeep && (place == null || place.getDepth() != mPickerParams.pickDeep)){
                String tipString = "请选择" + mPickerParams.title;
                ToastUtil.showToast(confirmBtn.getContext(), tipString);
                return;
            }
            pickerPresenter.storeToHistory(place);
            // Records the current selection, which is empty on this path, as the presenter's
            // original places.
            pickerPresenter.setOriginalPlaces(getSelectedPlaces());

            // 自定义 pick 处理
            if (mOnPickListener != null) {
                List<Place> list = new ArrayList<>();
                list.add(place);
                if (mOnPickListener.onPick(list)) {
                    return;
                }
            }

            // Reached only when there is no listener or the listener returned false.
            pickerPresenter.pickPlace(place);
        } else {
            for (int i = 0;i < getSelectedPlaces().size();i++) {
                pickerPresenter.storeToHistory(getSelectedPlaces().get(i));
            }
            pickerPresenter.setOriginalPlaces(getSelectedPlaces());

            // 自定义 pick 处理
            if (mOnPickListener != null && mOnPickListener.onPick(getSelectedPlaces())) {
                return;
            }

            // Refreshes history only when no listener consumed the pick, so newly stored places
            // and their selected state appear.
            refreshHistory();
        }
    }
    @Override
    public void pickPlaces(List<Place>places) {
        if(mGridPlacePicker == null){
            return;
        }
        mGridPlacePicker.pickPlaces(places);
    }
    @Override
    protected void notifyHisNotice(int size){
        if (mViewExpand == null) {
            return;
        }
        // Below four history entries the expand toggle is hidden. From four up it is shown as
        // selected, with its label set, only if it was hidden, so an already-visible toggle keeps
        // its state.
        if (size < 4) {
            mViewExpand.setVisibility(View.GONE);
        } else {
            if (mViewExpand.getVisibility() == View.GONE) {
                mViewExpand.setVisibility(View.VISIBLE);
                mViewExpand.setText("收起");
                mViewExpand.setSelected(true);
            }
        }
    }

    @Override
    public void storeToHistory(List<Place> places) {
        for (int i = 0; i < places.size(); i++) {
            pickerPresenter.storeToHistory(places.get(i));
        }
    }
    @Override
    public void clickPlace(Place place) {
        pickerPresenter.addPlaceToPicker(place);
    }

    @Override
    public void clickPlaceNoLink(Place place) {
        pickerPresenter.addPlaceToPickerNoLink(place);
    }

    @Override
    public void addPlaceToPicker(Place place) {
        if(mGridPlacePicker == null){
            return;
        }
        // Updates the grid only; chip and history views are not rebuilt here.
        mGridPlacePicker.addSelectedPlace(place);
    }
    @Override
    public void addPlacesToPicker(List<Place> places) {
        if(mGridPlacePicker == null){
            return;
        }
        mGridPlacePicker.addSelectedPlaces(places);
    }
    /**
     * Replaces the whole selection, then rebuilds both the chips and the history selected states.
     */
    public void setPlacesToPicker(List<Place> places) {
        if(mGridPlacePicker == null){
            return;
        }
        mGridPlacePicker.setSelectedPlaces(places);
        refreshSelectedViews();
        refreshHistory();
    }
    /**
     * Unlike setPlacesToPicker, does not refresh the history chips.
     */
    public void setPlaceToPicker(Place place) {
        if(mGridPlacePicker == null){
            return;
        }
        mGridPlacePicker.setSelectedPlace(place);
        refreshSelectedViews();
    }

    @Override
    public void removeSelectedPlace(Place place) {
        if(mGridPlacePicker == null){
            return;
        }
        mGridPlacePicker.removeSelectedPlace(place);
    }
    @Override
    public void removeSelectedPlaces(List<Place> places) {
        if(mGridPlacePicker == null){
            return;
        }
        mGridPlacePicker.removeSelectedPlaces(places);
    }

    @Override
    public List<Place> getSelectedPlaces() {
        if(mGridPlacePicker == null){
            // Returns a fresh empty list when there is no grid, so callers can iterate without a
            // null check.
            return new ArrayList<Place>();
        }
        return mGridPlacePicker.getSelectedPlaces();
    }


    @Override
    public void refreshAroundViews(List<Place> places) {

    }

    @Override
    public void refreshSelectedViews() {
        if(mSelectedPlacesContainer == null){
            return ;
        }
        // Rebuilds all chips from the grid's current selection, then hides the container if it
        // ended up empty.
        mSelectedPlacesContainer.removeAllViews();
        for (int i = 0;i < getSelectedPlaces().size();i++) {
            addPlaceItemView(getSelectedPlaces().get(i));
        }
        observeSelectedView();
    }

    private void addPlaceItemView(final Place place) {
        final View selectedPlaceItem = mInflater.inflate(R.layout.layout_place_selected_item_change,null);

        TextView placeNameTv = (TextView) selectedPlaceItem.findViewById(R.id.place_name_tv);
        if(AppClientUtil.isYMMApp(PluginCargoContextUtil.get())){
            placeNameTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color));
        } else {
            placeNameTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color_hcb));
        }
        placeNameTv.setText(place.getShortName());

        // Removes the chip view directly rather than rebuilding. When the last chip goes, the
        // default place is restored.
        selectedPlaceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedPlacesContainer.removeView(selectedPlaceItem);
                removeSelectedPlace(place);
                observeSelectedView();
                //刷新历史记录的选中状态
                refreshHistory();
                if (mSelectedPlacesContainer.getChildCount() == 0) {
                    setDefaultPlace();
                }
            }
        });
        final int maxChildCount = 4;
        int childWidth = (DeviceUtils.getScreenWidth(PluginCargoContextUtil.get()) - ConvertUtil.dp2px(30)) / maxChildCount - ConvertUtil.dp2px(6);

        // The chip widens only when the text plus 32dp of padding would not fit. At density 3 with
        // a 229px base, a 150px name exceeds 229 − 96 = 133, so the width becomes 150 + 96 =
        // 246px.
        float maxWidth = childWidth ;
        if(!TextUtils.isEmpty(place.getShortName())){
            float textLength = placeNameTv.getPaint().measureText(place.getShortName());
            float deltaWidth = ConvertUtil.dp2px(32);
            // 文字过长时按文字宽度加额外留白扩展
            if(textLength > maxWidth - deltaWidth){
                childWidth = (int)(textLength + deltaWidth);
            }
        }
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(childWidth, FlowLayout.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = DensityUtil.dip2px(context,6);
        lp.bottomMargin = DensityUtil.dip2px(context,10);
        mSelectedPlacesContainer.addView(selectedPlaceItem, lp);



    }


    private void addPlaceNewItemView(final Place place,int index) {

        final int maxChildCount = 4;
        int paddingLR= ConvertUtil.dp2px(58);
        // Four per row, sized as (screen width − 58dp) / 4, with no per-chip subtraction.
        int childWidth = (DeviceUtils.getScreenWidth(PluginCargoContextUtil.get()) - paddingLR) / maxChildCount;

        final View selectedPlaceItem = mInflater.inflate(R.layout.layout_place_selected_new_item,null);
        TextView placeNameTv = (TextView) selectedPlaceItem.findViewById(R.id.place_name_tv);
        placeNameTv.setText(place.getShortName());
        selectedPlaceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedPlacesContainer.removeView(selectedPlaceItem);
                removeSelectedPlace(place);
                observeSelectedView();
                //刷新历史记录的选中状态
                refreshHistory();
            }
        });

        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(childWidth, FlowLayout.LayoutParams.WRAP_CONTENT);
        // Chips after the first column get a 10dp left margin. Chips from index 4 onward, which
        // sit past the first row, get a 10dp top margin.
        if(index % 4 == 0){
            lp.setMargins(DensityUtil.dip2px(context,0), index > maxChildCount-1?DensityUtil.dip2px(context,10):0, 0, 0);
        } else {
            lp.setMargins(DensityUtil.dip2px(context,10), index > maxChildCount-1?DensityUtil.dip2px(context,10):0, 0, 0);
        }

        mSelectedPlacesContainer.addView(selectedPlaceItem, lp);
    }


    /**
     * Keeps the container hidden exactly when it has no chips.
     */
    private void observeSelectedView() {
        if (mSelectedPlacesContainer.getChildCount() == 0) {
            mSelectedPlacesContainer.setVisibility(View.GONE);
        } else {
            mSelectedPlacesContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returning true means the pick was handled, which stops toSubmit's default presenter handling
     * or history refresh.
     */
    public interface OnPickListener {
        boolean onPick(List<Place> places);
    }
}
