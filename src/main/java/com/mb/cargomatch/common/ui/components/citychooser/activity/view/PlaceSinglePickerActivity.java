/*
 * Hosts a single-place picker screen that returns the chosen place to its caller. Either
 * enterForResult variant packs the picker parameters into the intent and starts this activity with
 * REQUEST_CODE_PICK_PLACE. onCreate reads those parameters, builds the presenter and the view,
 * resolves the original place from the given place code, and attaches the view to the presenter.
 * The view is then placed under the title bar. When a place is picked, the listener puts it in the
 * result under RESULT_PLACE with RESULT_OK and finishes. The presenter is detached in onDestroy.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.mb.cargomatch.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.PlaceSinglePickerPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;

public class PlaceSinglePickerActivity extends YmmCompatActivity{

    public static final int REQUEST_CODE_PICK_PLACE = 100;
    public static final String RESULT_PLACE = "result_place";
    private static String EXTRA_PARAMS = "extra_params";

    private LinearLayout mRootLayout;
    private CargoCommonTitleBar mXwTitlebar;

    private PlaceSinglePickerParams mExtraParams;
    private PlaceSinglePickerPresenter mPresenter;
    private PlaceSinglePickerViewImpl mViewImpl;

    /**
     * Callers should match REQUEST_CODE_PICK_PLACE in onActivityResult and read the place from
     * RESULT_PLACE.
     */
    public static void enterForResult(Activity activity, PlaceSinglePickerParams params) {
        Intent intent = new Intent(activity, PlaceSinglePickerActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        activity.startActivityForResult(intent, REQUEST_CODE_PICK_PLACE);
    }

    public static void enterForResult(Fragment fragment, PlaceSinglePickerParams params) {
        Intent intent = new Intent(fragment.getActivity(), PlaceSinglePickerActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        fragment.startActivityForResult(intent, REQUEST_CODE_PICK_PLACE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_grid_place_picker);

        // initData must come first, because initViews reads mExtraParams for the title and adds
        // mViewImpl's content view.
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detach();
    }

    private void initData() {
        mExtraParams = (PlaceSinglePickerParams) getIntent().getParcelableExtra(EXTRA_PARAMS);
        mPresenter = new PlaceSinglePickerPresenter(this, mExtraParams);
        // The original place is resolved from the passed code and set on the presenter before the
        // view is constructed.
        Place originalPlace = mPresenter.getPlace(mExtraParams.placeCode);
        mPresenter.setOriginalPlace(originalPlace);
        mViewImpl = new PlaceSinglePickerViewImpl(this, mPresenter, mExtraParams, "placesinglepicker");
        mViewImpl.setOnPickListener(new PlaceSinglePickerViewImpl.OnPickListener() {
            @Override
            public boolean onPick(Place place) {
                Intent intent = new Intent();
                intent.putExtra(RESULT_PLACE, place);
                setResult(RESULT_OK, intent);
                finish();
                // Returning true marks the pick as consumed, and the activity finishes immediately
                // after setting the result.
                return true;
            }
        });

        mPresenter.attach(mViewImpl);
    }

    private void initViews() {
        mXwTitlebar = (CargoCommonTitleBar) findViewById(R.id.title);
        mXwTitlebar.setTitle(mExtraParams.title);
        mXwTitlebar.setLeftBack(this);

        mRootLayout = (LinearLayout) findViewById(R.id.root_layout);
        // The view's content is inflated without a parent, so it is attached to the root layout
        // here.
        mRootLayout.addView(mViewImpl.getContentView());
    }
}
