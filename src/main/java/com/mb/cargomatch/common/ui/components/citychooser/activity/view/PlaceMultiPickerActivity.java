/*
 * Hosts a multi-place picker screen that is opened for a result. The caller's
 * PlaceMultiPickerParams arrive as an intent extra, and a PlaceMultiPickerPresenter is seeded with
 * the places for the given codes. A PlaceMultiPickerViewImpl supplies the content view placed in
 * the root layout. When the view reports a pick, the chosen places go back under RESULT_PLACE_LIST
 * with RESULT_OK and the screen closes; the presenter attached in initData is detached in
 * onDestroy.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.mb.cargomatch.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceMultiPickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.PlaceMultiPickerPresenter;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;

import java.util.ArrayList;
import java.util.List;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.PlaceMultiPickerViewImpl;

public class PlaceMultiPickerActivity extends YmmCompatActivity {

    protected static String EXTRA_PARAMS = "extra_params";
    public final static String RESULT_PLACE_LIST = "result_place_list";

    /**
     * Request code used by both launchers and expected back in the caller's onActivityResult.
     */
    public final static int REQUEST_CODE_PICK_PLACE = 100;

    private PlaceMultiPickerParams mExtraParams;
    private PlaceMultiPickerPresenter mPresenter;
    protected PlaceMultiPickerViewImpl mViewImpl;
    private LinearLayout mRootLayout;
    private CargoCommonTitleBar titleBar;

    /**
     * Launches from an activity, which receives the result.
     */
    public static void enterForResult(Activity activity, PlaceMultiPickerParams params) {
        Intent intent = new Intent(activity, PlaceMultiPickerActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        activity.startActivityForResult(intent, REQUEST_CODE_PICK_PLACE);
    }

    /**
     * Launches through the fragment so the result is delivered to the fragment's onActivityResult.
     */
    public static void enterForResult(Fragment fragment, PlaceMultiPickerParams params) {
        Intent intent = new Intent(fragment.getActivity(), PlaceMultiPickerActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        fragment.startActivityForResult(intent, REQUEST_CODE_PICK_PLACE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_grid_place_picker);
        // initData must run first, because initViews reads the title from the params and adds the
        // view impl's content view, both set up there.
        initData();
        initViews();
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("PlaceMultiPickerActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detach();
    }

    private void initData() {
        // The launcher must supply this extra; the lines below read its place codes and later its
        // title.
        mExtraParams = getIntent().getParcelableExtra(EXTRA_PARAMS);

        mPresenter = new PlaceMultiPickerPresenter(this, mExtraParams);
        // Seeds the presenter with the places matching the caller's codes before the view is
        // built.
        List<Place> originalPlaces = mPresenter.getPlaceList(mExtraParams.mPlaceCodes);
        mPresenter.setOriginalPlaces(originalPlaces);

        mViewImpl = new PlaceMultiPickerViewImpl(this, mPresenter, mExtraParams, "");
        mViewImpl.setOnPickListener(new PlaceMultiPickerViewImpl.OnPickListener() {
            @Override
            public boolean onPick(List<Place> selectedPlaces) {
                Intent result = new Intent();
                // The selection is copied into a new ArrayList for the result extra.
                result.putExtra(RESULT_PLACE_LIST, new ArrayList<>(selectedPlaces));
                setResult(RESULT_OK, result);
                PlaceMultiPickerActivity.this.finish();
                return true;
            }
        });

        // Attached last, once the pick listener is in place.
        mPresenter.attach(mViewImpl);
    }

    private void initViews() {
        titleBar = findViewById(R.id.title);
        titleBar.setTitle(mExtraParams.title);

        titleBar.setLeftBack(this);

        mRootLayout = findViewById(R.id.root_layout);
        mRootLayout.addView(mViewImpl.getContentView());
    }

}
