/*
 * Lets the user pick several places and returns them to the launching screen. The enterForResult
 * helpers put the parameters in the intent, and onCreate builds a presenter seeded with places
 * looked up from the parameter codes. It then builds a view bound to that presenter and adds the
 * view's content to the layout. When a pick is reported, the activity returns the list as an OK
 * result and finishes, and onDestroy detaches the presenter.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceMultiPickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.PlaceMultiPickerPresenter;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;

import java.util.ArrayList;
import java.util.List;

public class PlaceMultiPickerActivity extends YmmCompatActivity {

    protected static String EXTRA_PARAMS = "extra_params";
    private PlaceMultiPickerParams mExtraParams;
    protected PlaceMultiPickerViewImpl mViewImpl;
    private PlaceMultiPickerPresenter mPresenter;
    public static final String RESULT_PLACE_LIST = "result_place_list";
    public static final int REQUEST_CODE_PICK_PLACE = 100;
    private LinearLayout mRootLayout;
    private CargoCommonTitleBar titleBar;

    /**
     * The caller's onActivityResult receives request code 100, with the picked list under
     * RESULT_PLACE_LIST.
     */
    public static void enterForResult(Activity activity, PlaceMultiPickerParams params) {
        Intent intent = new Intent(activity, PlaceMultiPickerActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        activity.startActivityForResult(intent, REQUEST_CODE_PICK_PLACE);
    }

    /**
     * The fragment must be attached, because its activity is the intent's context; the result goes
     * to the fragment's onActivityResult.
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

        // initData must come first, because initViews reads the title from the parameters and adds
        // the view that initData creates.
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attach at the end of initData.
        mPresenter.detach();
    }

    private void initData() {
        // This is null if the activity was started without the parameters extra, and then the next
        // lines fail, so launch through enterForResult.
        mExtraParams = getIntent().getParcelableExtra(EXTRA_PARAMS);
        mPresenter = new PlaceMultiPickerPresenter(this, mExtraParams);
        List<Place> placeList = mPresenter.getPlaceList(mExtraParams.mPlaceCodes);
        mPresenter.setOriginalPlaces(placeList);
        mViewImpl = new PlaceMultiPickerViewImpl(this, mPresenter, mExtraParams, "");
        mViewImpl.setOnPickListener(new PlaceMultiPickerViewImpl.OnPickListener() {
            @Override
            public boolean onPick(List<Place> placeList) {
                Intent intent = new Intent();
                // The picked list is copied into a new ArrayList before it is put in the result.
                intent.putExtra(RESULT_PLACE_LIST, new ArrayList<>(placeList));
                setResult(RESULT_OK, intent);
                finish();
                return true;
            }
        });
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
