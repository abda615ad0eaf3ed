/*
 * Holds what every place picker view shares: setting up a grid picker from the params, sending its
 * picks into clickPlace, scrolling to the top when the grid's data changes, and building a row of
 * history entries from the presenter. initBaseView must run before the grid or history methods do
 * anything. Until then the grid and scroll view are null, and those methods return without effect.
 * A tap in the grid or the history row goes through clickPlace to pickPlace and on to the grid, so
 * subclasses can override either step.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.GridPlacePickerInterface;
import com.lorvonix.biz.cargo.impl.common.citychooser.OnPickListener;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlacePickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.PlacePickerContract;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;

import java.util.List;

/**
 * What the place picker views share: the place grid set up from the params, whose picks come to
 * clickPlace, the scroll view that holds it, and the row of recently picked places.
 */
public abstract class BasePlacePickerViewImpl implements PlacePickerContract.IPlacePickerView {
    /**
     * Entries per history line; used only to count lines for notifyHisNotice.
     */
    private static final int PLACES_PER_LINE = 4;

    protected Context context;
    protected String mPageName;
    protected PlacePickerContract.BasePresenter<?> mPresenter;
    protected PlacePickerParams mParams;
    protected GridPlacePickerInterface mGridPlacePicker;
    private NestedScrollView mScrollView;
    private View mHistoryWrapper;
    private ViewGroup mHistoryContainer;

    public BasePlacePickerViewImpl(Context context, PlacePickerContract.BasePresenter<?> presenter, PlacePickerParams params) {
        this.context = context;
        this.mPresenter = presenter;
        this.mParams = params;
    }

    /**
     * With no history views, refreshHistoryViews returns at once, so this variant never shows
     * history.
     */
    protected void initBaseView(NestedScrollView scrollView, GridPlacePickerInterface gridPlacePicker) {
        initBaseView(scrollView, null, null, gridPlacePicker);
    }

    protected void initBaseView(NestedScrollView scrollView, View historyWrapper, ViewGroup historyContainer,
                                GridPlacePickerInterface gridPlacePicker) {
        mScrollView = scrollView;
        mHistoryWrapper = historyWrapper;
        mHistoryContainer = historyContainer;
        mGridPlacePicker = gridPlacePicker;
        // mParams is read without a null check, so the view must be built with params.
        // requiredStyle is passed on only when positive, leaving the grid's own default otherwise.
        if (mParams.requiredStyle > 0) {
            gridPlacePicker.setRequiredStyle(mParams.requiredStyle);
        }
        gridPlacePicker.setPickDeep(mParams.pickDeep);
        gridPlacePicker.setAutoSelect(mParams.isAutoSelect);
        gridPlacePicker.setIsSelectAllNation(mParams.isSelectAllNation);
        gridPlacePicker.setPlacePickerParams(mParams);
        // Grid picks go through clickPlace, which subclasses may override, rather than straight
        // back into the grid.
        gridPlacePicker.setOnPickListener(new OnPickListener() {
            @Override
            public void onPick(Place place) {
                clickPlace(place);
            }

            @Override
            public void onDataChange(Place place, List<Place> places) {
                // A new data set in the grid is shown from its start.
                scrollToTop();
            }
        });
        // Runs after the grid is stored, so each history entry can read its selected state from
        // it.
        refreshHistoryViews();
    }

    /**
     * A place tapped in the grid or the history becomes the picked one.
     */
    @Override
    public void clickPlace(Place place) {
        pickPlace(place);
    }

    @Override
    public void pickPlace(Place place) {
        if (mGridPlacePicker != null) {
            mGridPlacePicker.pickPlace(place);
        }
    }

    /**
     * Rebuilds the history row; it stays hidden without history or when the params do not show it.
     */
    public void refreshHistoryViews() {
        if (mHistoryContainer == null) {
            return;
        }
        // Old entries are removed first, so repeated refreshes do not pile up duplicates.
        mHistoryContainer.removeAllViews();
        // History that the params do not show is handled like empty history: the row is cleared
        // and hidden.
        List<Place> places = mParams.isShowHistory ? mPresenter.getRecentHistory(mParams.maxHistoryCount) : null;
        if (places == null || places.isEmpty()) {
            if (mHistoryWrapper != null) {
                mHistoryWrapper.setVisibility(View.GONE);
            }
            return;
        }
        if (mHistoryWrapper != null) {
            mHistoryWrapper.setVisibility(View.VISIBLE);
        }
        for (final Place place : places) {
            TextView placeTv = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_pick_place_history, mHistoryContainer, false);
            placeTv.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_place_text_color));
            placeTv.setText(place.getShortName());
            // The selected state comes from the grid's current picks and Place equality. It is set
            // only when the row is built, so a refresh is needed after the picks change.
            placeTv.setSelected(mGridPlacePicker != null && mGridPlacePicker.getSelectedPlaces().contains(place));
            placeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // History taps follow the same path as grid taps.
                    clickPlace(place);
                }
            });
            mHistoryContainer.addView(placeTv);
        }
        // Rounds up: 5 entries give (5 + 3) / 4 = 2 lines, and 4 entries give 7 / 4 = 1.
        notifyHisNotice((places.size() + PLACES_PER_LINE - 1) / PLACES_PER_LINE);
    }

    /**
     * Told how many lines the history row takes, for views that fold a long history.
     */
    protected void notifyHisNotice(int historyLine) {
    }

    /**
     * This method and the grid wrappers below forward to the grid, and do nothing or return null
     * before initBaseView.
     */
    public void clearSelectedPlaces() {
        if (mGridPlacePicker != null) {
            mGridPlacePicker.clearSelectedPlaces();
        }
    }

    public void resetPlaceList() {
        if (mGridPlacePicker != null) {
            mGridPlacePicker.resetPlaceList();
        }
    }

    public Place getCurrentPlace() {
        return mGridPlacePicker == null ? null : mGridPlacePicker.getCurrentPlace();
    }

    public void setDefaultPlace() {
        if (mGridPlacePicker != null) {
            mGridPlacePicker.setDefaultPlace();
        }
    }

    /**
     * Shows the list that holds the place, or the country's list without a place.
     */
    public void switchPickerList(Place place) {
        // A null place goes back to the grid's starting list through resetPlaceList.
        if (place == null) {
            resetPlaceList();
        } else if (mGridPlacePicker != null) {
            mGridPlacePicker.prepareSwitchPlaceList(place, false);
        }
    }

    public void scrollToTop() {
        if (mScrollView != null) {
            mScrollView.scrollTo(0, 0);
        }
    }

    public boolean isUnload() {
        // Read from the params on each call: a picker is unloading when its params have isLoad
        // false.
        return !mParams.isLoad;
    }
}
