/*
 * Opens a full-screen picker for a single place, with options taken from PlaceSinglePickerParams
 * in the launching intent. initData creates the presenter and seeds it with the place resolved
 * from placeCode. It then builds the picker view and attaches the presenter to it. The view's pick
 * listener returns the chosen place under RESULT_PLACE with RESULT_OK and finishes. initViews sets
 * the title from the params and appends the picker view to the root layout, and onDestroy detaches
 * the presenter.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.PlaceSinglePickerPresenter;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;

public class PlaceSinglePickerActivity extends YmmCompatActivity {
    /**
     * Has the same value, 100, as the multi-picker's request code, so a caller that launches both
     * must tell the results apart some other way.
     */
    public static final int REQUEST_CODE_PICK_PLACE = 100;
    public static final String RESULT_PLACE = "result_place";
    private static String EXTRA_PARAMS = "extra_params";
    private PlaceSinglePickerParams mExtraParams;
    private PlaceSinglePickerPresenter mPresenter;
    private PlaceSinglePickerViewImpl mViewImpl;
    private LinearLayout mRootLayout;

    /**
     * Unlike the multi-picker, the params go in as a single Parcelable extra rather than a list.
     */
    public static void enterForResult(Activity activity, PlaceSinglePickerParams mParams) {
        AppMethodBeat.i(222247);
        Intent intent = new Intent(activity, PlaceSinglePickerActivity.class);
        intent.putExtra(EXTRA_PARAMS, mParams);
        activity.startActivityForResult(intent, REQUEST_CODE_PICK_PLACE);
        AppMethodBeat.o(222247);
    }

    public static void enterForResult(Fragment fragment, PlaceSinglePickerParams mParams) {
        AppMethodBeat.i(222248);
        Intent intent = new Intent(fragment.getActivity(), PlaceSinglePickerActivity.class);
        intent.putExtra(EXTRA_PARAMS, mParams);
        fragment.startActivityForResult(intent, REQUEST_CODE_PICK_PLACE);
        AppMethodBeat.o(222248);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(222249);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_grid_place_picker);
        // initData must run before initViews, because initViews reads the title from mExtraParams
        // and adds mViewImpl's content view.
        initData();
        initViews();
        AppMethodBeat.o(222249);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(222250);
        super.onDestroy();
        // Pairs with the attach at the end of initData.
        mPresenter.detach();
        AppMethodBeat.o(222250);
    }

    private void initData() {
        AppMethodBeat.i(222251);
        Intent intent = getIntent();
        mExtraParams = intent.getParcelableExtra(EXTRA_PARAMS);
        mPresenter = new PlaceSinglePickerPresenter(this, mExtraParams);
        // mExtraParams must not be null here, since its placeCode is read directly.
        Place originalPlace = mPresenter.getPlace(mExtraParams.placeCode);
        mPresenter.setOriginalPlace(originalPlace);

        mViewImpl = new PlaceSinglePickerViewImpl(this, mPresenter, mExtraParams, "placesinglepicker");
        // The listener finishes the activity and returns true right after a single place is
        // picked.
        mViewImpl.setOnPickListener(new PlaceSinglePickerViewImpl.OnPickListener() {
            @Override
            public boolean onPick(Place place) {
                AppMethodBeat.i(222246);
                Intent intent = new Intent();
                intent.putExtra(RESULT_PLACE, place);
                setResult(Activity.RESULT_OK, intent);
                finish();
                AppMethodBeat.o(222246);
                return true;
            }
        });
        mPresenter.attach(mViewImpl);
        AppMethodBeat.o(222251);
    }

    private CargoCommonTitleBar mXwTitlebar;

    private void initViews() {
        AppMethodBeat.i(222252);
        mXwTitlebar = (CargoCommonTitleBar) findViewById(R.id.title);
        mXwTitlebar.setTitle(mExtraParams.title);
        mXwTitlebar.setLeftBack(this);
        mRootLayout = (LinearLayout) findViewById(R.id.root_layout);
        // The picker view is appended as the last child of the root layout.
        mRootLayout.addView(mViewImpl.getContentView());
        AppMethodBeat.o(222252);
    }


}
