/*
 * Extends the newer multi-place picker view with two construction options and a log on submit. The
 * shorter constructors pass isIntegrate false and showButtons true to the full one. The full
 * constructor changes the content only after the superclass has built it. When a refer scene is
 * set through setReferScene, a tap log is added before each submit.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.NewStyleGridPlacePicker;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceMultiPickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.PlaceMultiPickerPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

/**
 * The picker of several places of the full pages and dialogs. In an integrated flow (loading
 * places, then unloading places) the grid names which of them is picked, and the page's own
 * buttons may stand in for the picker's.
 */
public class PlaceMultiPickerViewImpl extends PlaceMultiPickerNewViewImpl {
    /**
     * Null until set; while it is null or empty, submit writes no log.
     */
    private String mReferScene;

    public PlaceMultiPickerViewImpl(Context context, PlaceMultiPickerPresenter presenter, PlaceMultiPickerParams params,
                                    String pageName) {
        this(context, presenter, params, pageName, false);
    }

    public PlaceMultiPickerViewImpl(Context context, PlaceMultiPickerPresenter presenter, PlaceMultiPickerParams params,
                                    String pageName, boolean isIntegrate) {
        this(context, presenter, params, pageName, isIntegrate, true);
    }

    public PlaceMultiPickerViewImpl(Context context, PlaceMultiPickerPresenter presenter, PlaceMultiPickerParams params,
                                    String pageName, boolean isIntegrate, boolean showButtons) {
        super(context, presenter, params, pageName);
        if (isIntegrate) {
            // Runs after super, whose content must already hold a NewStyleGridPlacePicker with
            // this id.
            NewStyleGridPlacePicker gridPlacePicker = getContentView().findViewById(R.id.gridPlacePicker);
            // Calls two setSelectNotice overloads: the first gets whether these are loading
            // places, the second gets the notice title.
            gridPlacePicker.setSelectNotice(params.isLoad);
            gridPlacePicker.setSelectNotice(params.noticeTitle);
        }
        if (!showButtons) {
            // Hides the bottom layout with the picker's buttons, for hosts that supply their own.
            getContentView().findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        }
    }

    public void setReferScene(String referScene) {
        mReferScene = referScene;
    }

    @Override
    public void toSubmit() {
        if (!TextUtils.isEmpty(mReferScene)) {
            // The log is queued before super.toSubmit, so it is recorded before the submit runs.
            YmmLogger.commonLog().page(mPageName).elementId("place_submit")
                    .param("referScene", mReferScene).tap().enqueue();
        }
        super.toSubmit();
    }
}
