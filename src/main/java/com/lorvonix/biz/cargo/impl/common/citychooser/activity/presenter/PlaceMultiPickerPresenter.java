package com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceMultiPickerParams;

/**
 * The presenter of the full-page pickers of several places (PlaceMultiPickerViewImpl).
 */
public class PlaceMultiPickerPresenter extends PlaceMultiPickerNewPresenter {

    public PlaceMultiPickerPresenter(Context context, PlaceMultiPickerParams params) {
        super(context, params);
    }
}
