/*
 * Single-place picker view that inflates the grid picker layout, hands its scroll view, history
 * area and grid to the base class, and keeps one chosen place in mSelectPlace, shown as a chip in
 * a flow container. clickPlace records a clicked place in the field and in the presenter, then
 * rebuilds the chip. Tapping the chip, pressing the clear button, or calling show with showAll off
 * removes the choice again. The confirm button stores the chosen place to history and refreshes
 * the history rows before it notifies the pick listener.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.search.calllog.utils.NewTrackerTestUtil;
import com.mb.cargomatch.common.ui.components.citychooser.NewStyleGridPlacePicker;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.PlacePickerContract;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.PlaceSinglePickerPresenter;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.List;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.BasePlacePickerViewImpl;

/**
 * 单选地点选择view的实现
 *
 */
public class PlaceSinglePickerViewImpl extends BasePlacePickerViewImpl implements PlacePickerContract.IPlaceSinglePickerView {
    private OnPickListener mOnPickListener;
    private Place mSelectPlace;
    private TextView mClearBtn;
    private FlowLayout mSelectedPlacesContainer;
    private TextView mConfirmBtn;
    private View.OnClickListener mCancelListener;

    /**
     * Defaults to true; when set to false, show() drops a selected place whose code is 0.
     */
    private boolean showAll = true;
    private LayoutInflater mInflater;
    private ListenedDrawRelativeLayout mContentView;
    private PlaceSinglePickerPresenter singlePickerPresenter;
    private View mSelectedTopLayout;

    public PlaceSinglePickerViewImpl(Context context, PlaceSinglePickerPresenter presenter, PlaceSinglePickerParams placeSinglePickerParams, String pageName) {
        super(context, presenter, placeSinglePickerParams);
        mPageName = pageName;
        singlePickerPresenter = presenter;
        mInflater = LayoutInflater.from(context);
        // Inflated with no parent, so the caller attaches the view itself, using getContentView.
        mContentView = (ListenedDrawRelativeLayout) mInflater.inflate(R.layout.pop_grid_place_picker, null);
        // Runs after the inflate, because every lookup in initView reads from mContentView.
        initView();
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public interface OnPickListener {
        /**
         * The confirm button ignores the returned value.
         */
        boolean onPick(Place place);
    }

    public void setOnPickListener(OnPickListener listener) {
        this.mOnPickListener = listener;
    }

    public void setOnCancelListener(View.OnClickListener cancelListener) {
        this.mCancelListener = cancelListener;
    }

    public ListenedDrawRelativeLayout getContentView() {
        return mContentView;
    }

    private void initView() {
        NestedScrollView scrollView = mContentView.findViewById(R.id.scrollView);
        NewStyleGridPlacePicker gridPlacePicker = mContentView.findViewById(R.id.gridPlacePicker);
        gridPlacePicker.setSelectNotice(true);
        gridPlacePicker.initData();
        mSelectedTopLayout = mContentView.findViewById(R.id.selected_top_layout);
        // The base class receives the grid and the history views before the chip container and the
        // buttons are looked up.
        initBaseView(scrollView, mContentView.findViewById(R.id.select_place_history_wrapper),
            (LinearLayout) mContentView.findViewById(R.id.select_place_history_container), gridPlacePicker);
        mSelectedPlacesContainer = mContentView.findViewById(R.id.selected_place_container);
        mClearBtn = mContentView.findViewById(R.id.clear_btn);
        mConfirmBtn = mContentView.findViewById(R.id.confirm_btn);

        mClearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a cancel listener is set, it replaces the whole clear behaviour: nothing is
                // logged or reset here in that case.
                if (mCancelListener != null) {
                    mCancelListener.onClick(v);
                } else {
                    YmmLogger.commonLog().page(mPageName).elementId("clean_up").tap().enqueue();
                    // 重置参数
                    if (mSelectedPlacesContainer != null) {
                        mSelectedPlacesContainer.removeAllViews();
                    }
                    mSelectPlace = null;
                    // The chips and the field are cleared first; then the base selection is
                    // cleared and history is refreshed, so the history rows reflect an empty
                    // choice.
                    clearSelectedPlaces();
                    refreshHistoryViews();
                }

            }
        });

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page(mPageName).elementId("determine").tap().enqueue();
                // With no selection, the toast asks for a destination or a departure place
                // depending on isUnload(), an event is tracked, and nothing is stored or reported.
                if (mSelectPlace == null) {
                    ToastUtil.showToast(context, isUnload() ? "请选择目的地" : "请选择出发地");
                    NewTrackerTestUtil.INSTANCE.getViewTrackerExceptForList(context, mPageName, "Choose_to_go", "Choose_to_go").track();
                    return;
                }
                // Storing before the refresh lets the place just confirmed appear in the history
                // rows; the listener is told last.
                singlePickerPresenter.storeToHistory(mSelectPlace);
                refreshHistoryViews();
                if (mOnPickListener != null) {
                    mOnPickListener.onPick(mSelectPlace);
                }
            }
        });
        // The presenter keeps the last clicked place through setOriginalPlace, so a later view
        // built from the same presenter starts with that choice.
        if (singlePickerPresenter.getOriginalPlace() != null) {
            pickPlace(singlePickerPresenter.getOriginalPlace());
            refreshHistoryViews();
        }
    }

    /**
     * Resets only the chip and the field; unlike the clear button, it does not touch the base
     * selection or the history.
     */
    public void clearHasChosen() {
        if (mSelectedPlacesContainer != null) {
            mSelectedPlacesContainer.removeAllViews();
        }
        mSelectPlace = null;
    }

    public void show() {
        if (!showAll) {
            if (mSelectPlace != null && mSelectPlace.getCode() == 0) {
                removeSelectedPlace(mSelectPlace);
                mSelectedPlacesContainer.removeAllViews();
                mSelectPlace = null;
            }
        }
    }

    public void storeToHistory(Place place) {
        singlePickerPresenter.storeToHistory(place);
    }

    @Override
    public void clickPlace(final Place place) {
        // The base class handles the click first; then the field, the presenter's pick and its
        // original place are updated, and the chip is rebuilt. The container stays hidden only if
        // no chip could be added, for example when mInflater is null.
        super.clickPlace(place);
        mSelectPlace = place;
        singlePickerPresenter.pickPlace(place);
        singlePickerPresenter.setOriginalPlace(mSelectPlace);
        refreshSelectedViews(place);
        if (mSelectedPlacesContainer != null) {
            if (mSelectedPlacesContainer.getChildCount() > 0) {
                mSelectedPlacesContainer.setVisibility(View.VISIBLE);
            } else {
                mSelectedPlacesContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void pickPlace(Place place) {
        // This override itself sets only the field; it does not call setOriginalPlace the way
        // clickPlace does.
        mSelectPlace = place;
        super.pickPlace(place);
    }

    @Override
    public Place getSelectedPlace() {
        if (mGridPlacePicker == null) {
            return null;
        }
        List<Place> selectPlaces = mGridPlacePicker.getSelectedPlaces();

        if (CollectionUtil.isEmpty(selectPlaces)) {
            return null;
        } else {
            return selectPlaces.get(0);
        }
    }

    public void setClearBtnText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mClearBtn.setText(text);
        }
    }

    @Override
    public void refreshSelectedViews(Place place) {
        if (mSelectedPlacesContainer == null) {
            return;
        }
        // Existing chips are removed before one is added, so a single picker shows at most one
        // chip.
        mSelectedPlacesContainer.removeAllViews();
        mSelectedTopLayout.setVisibility(View.VISIBLE);
        addPlaceItemView(place);
    }

    private void addPlaceItemView(final Place place) {
        if (mInflater == null) {
            return;
        }
        final View selectedPlaceItem = mInflater.inflate(R.layout.layout_place_selected_item_change, null);
        TextView textView = selectedPlaceItem.findViewById(R.id.place_name_tv);
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            textView.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color));
        } else {
            textView.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color_hcb));
        }
        textView.setText(place.getShortName());
        selectedPlaceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page(mPageName).elementId("selected_close").tap().enqueue();
                // Tapping the chip deselects: the chip is removed, the field is cleared, the place
                // is removed from the grid, which can hide the top layout, and history is
                // refreshed.
                mSelectedPlacesContainer.removeView(selectedPlaceItem);
                mSelectPlace = null;
                removeSelectedPlace(place);
                refreshHistoryViews();
            }
        });

        // The chip is a quarter of the screen width minus 10dp, widened when the name needs more
        // room. Example: on a 1080px screen at density 3, the width is 1080/4 - 30 = 240. A name
        // measuring 220px exceeds 240 - 96 (32dp kept beside the text), so the width becomes 220 +
        // 96 = 316.
        int minLength = DeviceUtils.getScreenWidth(PluginCargoContextUtil.get()) / 4 - ConvertUtil.dp2px(10f);
        float maxLenth = minLength;
        if (!TextUtils.isEmpty(place.getShortName())) {
            float shortNameLength = textView.getPaint().measureText(place.getShortName());
            float xLength = ConvertUtil.dp2px(32f);
            if (shortNameLength > maxLenth - xLength) {
                minLength = (int) (shortNameLength + xLength);
            }
        }
        // Height wraps the content; 10dp right and bottom margins space the chips inside the flow
        // layout.
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(minLength, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DensityUtil.dip2px(context, 10f);
        layoutParams.bottomMargin = DensityUtil.dip2px(context, 10f);
        mSelectedPlacesContainer.addView(selectedPlaceItem, layoutParams);
    }

    public void removeSelectedPlace(Place place) {
        if (mGridPlacePicker == null) {
            return;
        }
        mGridPlacePicker.removeSelectedPlace(place);
        List<Place> selectPlaces = mGridPlacePicker.getSelectedPlaces();
        // The top layout is hidden only once the grid holds no selection; a null list counts as
        // empty.
        if (selectPlaces == null || selectPlaces.size() == 0) {
            mSelectedTopLayout.setVisibility(View.GONE);
        }
    }
}
