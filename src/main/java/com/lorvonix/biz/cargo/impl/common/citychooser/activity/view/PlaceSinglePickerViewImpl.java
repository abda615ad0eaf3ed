/*
 * Builds and drives a single-choice place picker panel: the constructor inflates the layout, and
 * initView wires up the grid picker, the history list, the nearby-cargo switch and the clear and
 * confirm buttons. clickPlace, the base class's click hook, stores the place in mSelectPlace and
 * passes it to the presenter. It then redraws a single removable chip for that place, and closing
 * the chip or pressing clear drops the selection again. Confirm needs a selection: it saves the
 * place to history, writes the switch state and expanded-line JSON into the static
 * NearbyPlaceParams fields, and then hands the place to the OnPickListener. Each call to show
 * re-syncs the switch from NearbyPlaceParams and may discard the selection.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.gson.JsonObject;
import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.NewStyleGridPlacePicker;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.NearbyPlaceParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.PlacePickerContract;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.PlaceSinglePickerPresenter;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.List;

public class PlaceSinglePickerViewImpl extends BasePlacePickerViewImpl implements PlacePickerContract.IPlaceSinglePickerView {
    private OnPickListener mOnPickListener;
    private View.OnClickListener mCancelListener;
    private View mSelectedTopLayout;
    private FlowLayout mSelectedPlacesContainer;
    private CheckBox mSelectPlaceNearby;
    /**
     * When false, show() discards a current selection whose code is 0; the default of true keeps
     * it.
     */
    private boolean showAll = true;
    private PlaceSinglePickerPresenter singlePickerPresenter;
    /**
     * The place that confirm acts on; clickPlace and pickPlace set it, and clear, chip close and
     * show() set it back to null. It can differ from getSelectedPlace(), which reads the grid
     * picker instead.
     */
    private Place mSelectPlace;
    private ListenedDrawRelativeLayout mContentView;
    private LayoutInflater mInflater;

    private View mSelectPlaceNearbyLayout;
    private TextView mClearBtn;
    private TextView mConfirmBtn;

    public PlaceSinglePickerViewImpl(Context context, PlaceSinglePickerPresenter placePickHistoryPresenter, PlaceSinglePickerParams params, String pageName) {
        super(context, placePickHistoryPresenter, params);
        this.mPageName = pageName;
        this.singlePickerPresenter = placePickHistoryPresenter;
        mInflater = LayoutInflater.from(context);
        // Inflated without a parent, so the caller has to attach getContentView() itself; initView
        // looks up every child inside this view, so it must run after this line.
        mContentView = (ListenedDrawRelativeLayout) mInflater.inflate(R.layout.pop_grid_place_picker, null);
        initView();
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.mOnPickListener = onPickListener;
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

        mSelectPlaceNearbyLayout = mContentView.findViewById(R.id.select_place_nearby_layout);

        mSelectedTopLayout = mContentView.findViewById(R.id.selected_top_layout);
        mSelectPlaceNearby = mContentView.findViewById(R.id.select_place_nearby);
        // The nearby switch appears only on the cargolist page when the new nearby type is on, and
        // it starts checked according to the last confirmed state.
        if (NearbyPlaceParams.isNewType && TextUtils.equals(mPageName, "cargolist")) {
            mSelectPlaceNearbyLayout.setVisibility(View.VISIBLE);
            mSelectPlaceNearby.setChecked(NearbyPlaceParams.isOpen);
        } else {
            mSelectPlaceNearbyLayout.setVisibility(View.GONE);
        }

        initBaseView(
                scrollView,
                mContentView.findViewById(R.id.select_place_history_wrapper),
                mContentView.findViewById(R.id.select_place_history_container),
                gridPlacePicker);

        mSelectedPlacesContainer = mContentView.findViewById(R.id.selected_place_container);
        mClearBtn = mContentView.findViewById(R.id.clear_btn);
        mConfirmBtn = mContentView.findViewById(R.id.confirm_btn);

        // A cancel listener set by the caller replaces the whole default clear: nothing is logged
        // and neither the chip row nor the selection is reset.
        mClearBtn.setOnClickListener(v -> {
            if (mCancelListener != null) {
                mCancelListener.onClick(v);
            } else {
                YmmLogger.commonLog().page(mPageName)
                        .elementId("clean_up").tap().enqueue();
                if (mSelectedPlacesContainer != null) {
                    mSelectedPlacesContainer.removeAllViews();
                }
                mSelectPlace = null;
                clearSelectedPlaces();
                refreshHistoryViews();
            }
        });

        mConfirmBtn.setOnClickListener(v -> {
            YmmLogger.commonLog().page(mPageName)
                    .elementId("determine").tap().enqueue();
            // Without a selection, nothing is saved and the pick listener is not called;
            // isUnload() decides whether the toast asks for a destination or a departure place.
            if (mSelectPlace == null) {
                ToastUtil.showToast(context, isUnload() ? "请选择目的地" : "请选择出发地");
                YmmLogger.commonLog().page(mPageName)
                        .elementId("Choose_to_go")
                        .view()
                        .enqueue();
                return;
            }
            singlePickerPresenter.storeToHistory(mSelectPlace);
            refreshHistoryViews();
            // Remember the nearby-cargo switch; expanded lines only apply to the same start city
            NearbyPlaceParams.isOpen = mSelectPlaceNearby.isChecked();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("enable", NearbyPlaceParams.isOpen ? 1 : 0);
            // startCityCode still holds the previous confirm's city at this point; for example, if
            // it was 310100 and this place's code is 310100, hitEndCity and allLine are kept in
            // the JSON, while any other code blanks both, giving
            // {"enable":1,"hitEndCity":"","allLine":""} when the switch is on.
            if (mSelectPlace.getCode() != NearbyPlaceParams.startCityCode) {
                NearbyPlaceParams.hitEndCity = "";
                NearbyPlaceParams.allLine = "";
            }
            jsonObject.addProperty("hitEndCity", NearbyPlaceParams.hitEndCity);
            jsonObject.addProperty("allLine", NearbyPlaceParams.allLine);
            NearbyPlaceParams.allExpandLine = jsonObject.toString();
            // Stored only after the comparison above, so the next confirm compares against this
            // city.
            NearbyPlaceParams.startCityCode = mSelectPlace.getCode();
            if (mOnPickListener != null) {
                mOnPickListener.onPick(mSelectPlace);
            }
        });

        // A place the presenter remembers (saved through setOriginalPlace in clickPlace) appears
        // preselected when the panel is built.
        if (singlePickerPresenter.getOriginalPlace() != null) {
            pickPlace(singlePickerPresenter.getOriginalPlace());
            refreshHistoryViews();
        }
    }

    /**
     * Re-applies the switch's visibility and checked state from NearbyPlaceParams, so a toggle the
     * user did not confirm during an earlier showing is reverted.
     */
    public void show() {
        if (NearbyPlaceParams.isNewType && TextUtils.equals(mPageName, "cargolist")) {
            mSelectPlaceNearbyLayout.setVisibility(View.VISIBLE);
            String driver_id = ApiManager.getImpl(AccountService.class).getUserId();
            // The click handler only logs the switch's current state together with the user id;
            // the state is persisted only when confirm is pressed.
            mSelectPlaceNearby.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectPlaceNearby.setChecked(mSelectPlaceNearby.isChecked());
                    YmmLogger.commonLog()
                            .page("cargolist")
                            .elementId("nearby_cargo")
                            .param("driver_id", driver_id)
                            .param("is_open", mSelectPlaceNearby.isChecked())
                            .tap()
                            .enqueue();
                }
            });
            mSelectPlaceNearby.setChecked(NearbyPlaceParams.isOpen);
        } else {
            mSelectPlaceNearbyLayout.setVisibility(View.GONE);
        }

        // Removes a code-0 selection from the grid picker, the chip row and the field, which
        // leaves nothing selected.
        if (!showAll && mSelectPlace != null && mSelectPlace.getCode() == 0) {
            removeSelectedPlace(mSelectPlace);
            mSelectedPlacesContainer.removeAllViews();
            mSelectPlace = null;
        }

    }

    public void storeToHistory(Place place) {
        singlePickerPresenter.storeToHistory(place);
    }

    /**
     * Records the place in the field and in the presenter, both as the picked place and as the
     * original place used for preselection the next time the panel is built, then replaces the
     * chip row with this one place.
     */
    @Override
    public void clickPlace(Place place) {
        super.clickPlace(place);
        mSelectPlace = place;
        singlePickerPresenter.pickPlace(mSelectPlace);
        singlePickerPresenter.setOriginalPlace(mSelectPlace);
        refreshSelectedViews(place);
        // refreshSelectedViews leaves exactly one chip, so the row is shown; it stays empty and
        // hidden only when there is no inflater.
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
        // The field is set before the base call, so the selection is already current for whatever
        // the base class does with it.
        mSelectPlace = place;
        super.pickPlace(place);
    }

    @Override
    public Place getSelectedPlace() {
        // Reads the grid picker's own selection rather than mSelectPlace; returns null when there
        // is no grid or it has nothing selected, and otherwise the first entry.
        if (mGridPlacePicker == null) {
            return null;
        }
        List<Place> selectedPlaces = mGridPlacePicker.getSelectedPlaces();
        if (CollectionUtil.isEmpty(selectedPlaces)) {
            return null;
        }
        return selectedPlaces.get(0);
    }

    public void setClearBtnText(String text) {
        // Null or empty text keeps the label from the layout.
        if (!TextUtils.isEmpty(text)){
            mClearBtn.setText(text);
        }
    }

    @Override
    public void refreshSelectedViews(Place place) {
        if (mSelectedPlacesContainer == null) {
            return;
        }

        // Earlier chips are cleared first, so the row never shows more than one place.
        mSelectedPlacesContainer.removeAllViews();
        mSelectedTopLayout.setVisibility(View.VISIBLE);
        addPlaceItemView(place);
    }

    private void addPlaceItemView(final Place place) {
        if (mInflater == null) {
            return;
        }
        final View selectedPlaceItem = mInflater.inflate(R.layout.layout_place_selected_item_change, null);
        TextView placeNameTV = selectedPlaceItem.findViewById(R.id.place_name_tv);
        // The text colour depends on which host app is running.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            placeNameTV.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color));
        } else {
            placeNameTV.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color_hcb));
        }
        placeNameTV.setText(place.getShortName());
        // Closing the chip clears the selection both in the field and in the grid picker and
        // refreshes history, so confirm will then prompt for a place.
        selectedPlaceItem.setOnClickListener(v -> {
            YmmLogger.commonLog().page(mPageName)
                    .elementId("selected_close").tap().enqueue();
            mSelectedPlacesContainer.removeView(selectedPlaceItem);
            mSelectPlace = null;
            removeSelectedPlace(place);
            refreshHistoryViews();
        });
        // Chip width is a quarter of the screen minus 10dp, widened for long names: on a 1080px
        // screen at density 3 it is 270 - 30 = 240px, and with the 32dp (96px) close area a name
        // measuring 180px exceeds 144px, so the chip grows to 180 + 96 = 276px.
        int widthPx = (DeviceUtils.getScreenWidth(PluginCargoContextUtil.get()) / 4) - ConvertUtil.dp2px(10.0F);
        float measureText;
        float closeSize;
        if (!TextUtils.isEmpty(place.getShortName())) {
            measureText = placeNameTV.getPaint().measureText(place.getShortName());
            closeSize = ConvertUtil.dp2px(32.0F);

            if (measureText > (widthPx - closeSize)) {
                widthPx = (int) (measureText + closeSize);
            }
        }

        // Height wraps the content, and the 10dp right and bottom margins space the chips apart in
        // the flow layout.
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(widthPx, FlowLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DensityUtil.dip2px(context, 10.0F);
        params.bottomMargin = DensityUtil.dip2px(context, 10.0F);

        mSelectedPlacesContainer.addView(selectedPlaceItem, params);
    }

    public void removeSelectedPlace(Place place) {
        if (mGridPlacePicker == null) {
            return;
        }

        mGridPlacePicker.removeSelectedPlace(place);

        List<Place> list = mGridPlacePicker.getSelectedPlaces();
        // The selected header is hidden once the grid picker reports nothing left, whether a null
        // or an empty list; refreshSelectedViews makes it visible again.
        if (list == null || list.size() == 0) {
            mSelectedTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called by confirm, only after a non-null place has been chosen.
     */
    public interface OnPickListener {
        boolean onPick(Place place);
    }

}
