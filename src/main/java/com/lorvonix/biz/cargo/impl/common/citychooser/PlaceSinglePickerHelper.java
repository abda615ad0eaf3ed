/*
 * Builds a presenter and its view together, attaches the view to the presenter, and turns the
 * view's pick callback into this helper's listener call followed by hideView. The show and dismiss
 * hooks of BasePickerHelper reach the same listener, so a caller hears onPick, onShow and
 * onDismiss in one place.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser;

import android.app.Activity;
import android.content.Context;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.PlaceSinglePickerPresenter;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.PlaceSinglePickerViewImpl;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;

/**
 * A popup picker of one place. A pick goes to the listener and closes the popup.
 */
public class PlaceSinglePickerHelper extends BasePickerHelper {
    private final PlaceSinglePickerPresenter mPresenter;
    private final PlaceSinglePickerViewImpl mViewImpl;
    /**
     * Typed as the nested OnPickListener below, which shadows the package interface of that name,
     * so it has onShow and onDismiss but no onDataChange.
     */
    private OnPickListener mOnPickListener;

    public PlaceSinglePickerHelper(Context context, Activity activity) {
        this(context, new PlaceSinglePickerParams(), activity);
    }

    public PlaceSinglePickerHelper(Context context, PlaceSinglePickerParams params, Activity activity) {
        super(context, activity, "");
        mPresenter = new PlaceSinglePickerPresenter(context, params);
        mViewImpl = new PlaceSinglePickerViewImpl(context, mPresenter, params, pageName);
        mPresenter.attach(mViewImpl);
        mViewImpl.setOnPickListener(new PlaceSinglePickerViewImpl.OnPickListener() {
            @Override
            public boolean onPick(Place place) {
                if (mOnPickListener != null) {
                    mOnPickListener.onPick(place);
                }
                // hideView marks the dismiss as manual and fires onDismiss after onPick has
                // already run.
                hideView();
                return true;
            }
        });
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        mOnPickListener = onPickListener;
    }

    public Place getSelectedPlace() {
        return mViewImpl.getSelectedPlace();
    }

    /**
     * Drops the picked place, so the picker opens on the country's list again.
     */
    public void clear() {
        // Clears the presenter's original place first, then the view's selection and list, then
        // refreshes the history views.
        mPresenter.setOriginalPlace(null);
        mViewImpl.clearSelectedPlaces();
        mViewImpl.resetPlaceList();
        mViewImpl.refreshHistoryViews();
    }

    @Override
    protected ListenedDrawRelativeLayout createContentView() {
        // Called by BasePickerHelper only while the popup has no content view, so this view is set
        // once and reused.
        return mViewImpl.getContentView();
    }

    @Override
    protected void onShow() {
        if (mOnPickListener != null) {
            mOnPickListener.onShow();
        }
        // The listener's onShow runs before the view's own show.
        mViewImpl.show();
    }

    @Override
    protected void onDismiss() {
        if (mOnPickListener != null) {
            mOnPickListener.onDismiss();
        }
    }

    @Override
    protected String getPopupWdName() {
        return "PlaceSinglePicker";
    }

    public interface OnPickListener {
        void onPick(Place place);

        void onShow();

        void onDismiss();
    }
}
