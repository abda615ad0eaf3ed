/*
 * Runs a step-by-step place picker with one page per PlaceMultiPickerParams in the launching
 * intent. The pages sit in a ViewPager, and each page is a PlaceMultiPickerViewImpl attached to
 * its own PlaceMultiPickerPresenter. Page changes in this code come from doCancel, which steps
 * back, and from onPick, which steps forward or finishes. On the last page, onPick puts the first
 * and last pages' selections into the result intent, stores the first page's selection in
 * CMModuleBridge, and sends the picked list to React Native. mCurPickerPosition tracks the visible
 * page, and the title, button labels and tracking codes follow that page's isLoad flag and
 * position.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.bridge.CMModuleBridge;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceMultiPickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.PlaceMultiPickerPresenter;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.widgets.CustomViewPage;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.event.ReactNativeEvent;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PlaceMultiPickerIntegrateDialog extends YmmCompatActivity implements View.OnClickListener, PlaceMultiPickerViewImpl.OnPickListener {
    /**
     * Both enterForResult overloads pass this code to startActivityForResult, so callers match it
     * when the result comes back.
     */
    public static final int REQUEST_CODE_PICK_PLACE = 100;
    /**
     * onPick rejects a selection larger than this with a toast: 30 places pass, 31 do not.
     */
    private static final int MAX_COUNT = 30;
    /**
     * Always holds page 0's selection.
     */
    public static final String RESULT_SELECT_PLACE_LIST = "result_select_place_list";
    /**
     * Set only when there is more than one page, and then holds the last page's selection.
     */
    public static final String RESULT_SELECT_PLACE_LIST_END = "result_select_place_list_end";
    protected static String EXTRA_PARAMS = "extra_params";
    /**
     * This is the only launch extra that initData reads; it holds the whole params list.
     */
    protected static String EXTRA_PARAMS_list = "extra_params_list";

    protected LinearLayout mRootLayout;
    protected TextView mTvTitlePre;
    private TextView mTvTitle;
    protected TextView mTvInteredDistance;
    private TextView mTvConfirm;
    private TextView mTvCancel;
    private CustomViewPage mPlacePickerList;
    private PlacePickerAdapter mAdapter;
    /**
     * Its size fixes both the number of pager pages and the length of mViewImplList; release
     * empties it after the activity is destroyed.
     */
    protected ArrayList<PlaceMultiPickerParams> mExtraParamsList;

    /**
     * Has one slot per page, filled by instantiateItem when the pager creates that page; a slot
     * stays null until then.
     */
    protected PlaceMultiPickerViewImpl[] mViewImplList;
    private CargoCommonTitleBar titleBar;

    /**
     * Updated by onPageSelected; isLoad, doConfirm and onPick index the params and views with it.
     */
    private int mCurPickerPosition = 0;
    String referScene;

    /**
     * Wraps the single params in a one-element list, so the picker opens with one page; on that
     * page the buttons read cancel and confirm.
     */
    public static void enterForResult(Activity activity, PlaceMultiPickerParams mParams) {
        AppMethodBeat.i(222148);
        Intent intent = new Intent(activity, PlaceMultiPickerIntegrateDialog.class);
        ArrayList<PlaceMultiPickerParams> list = new ArrayList<>();
        list.add(mParams);
        intent.putParcelableArrayListExtra(EXTRA_PARAMS_list, list);
        activity.startActivityForResult(intent, REQUEST_CODE_PICK_PLACE);
        AppMethodBeat.o(222148);
    }

    /**
     * The fragment's activity becomes the Intent context, so the fragment must be attached when
     * this is called.
     */
    public static void enterForResult(Fragment fragment, PlaceMultiPickerParams mParams) {
        AppMethodBeat.i(222149);
        Intent intent = new Intent(fragment.getActivity(), PlaceMultiPickerIntegrateDialog.class);
        ArrayList<PlaceMultiPickerParams> list = new ArrayList<>();
        list.add(mParams);
        intent.putParcelableArrayListExtra(EXTRA_PARAMS_list, list);
        fragment.startActivityForResult(intent, REQUEST_CODE_PICK_PLACE);
        AppMethodBeat.o(222149);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(222150);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_grid_place_integrate_picker_card_style);
        // initData must run first, because initViews builds the adapter and calls setTvTitle,
        // which both read mExtraParamsList.
        initData();
        initViews();
        // The same dialog id 200405 is later reported as a tap in doConfirm and doCancel and as a
        // close on cancel from the first page.
        ApiManager.getImpl(DialogManagerService.class).tracker().pv(200405);
        AppMethodBeat.o(222150);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(222151);
        Intent intent = new Intent();
        intent.putExtra(RESULT_SELECT_PLACE_LIST, new ArrayList<>(mViewImplList[0].getSelectedPlaces()));
        // The last slot is null when the pager never built that page; with a single page, only
        // RESULT_SELECT_PLACE_LIST is sent.
        if (mViewImplList.length > 1 && mViewImplList[mViewImplList.length - 1] != null) {
            intent.putExtra(RESULT_SELECT_PLACE_LIST_END, new ArrayList<>(mViewImplList[mViewImplList.length - 1].getSelectedPlaces()));
        }
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
        AppMethodBeat.o(222151);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(222152);
        super.onDestroy();
        release();
        AppMethodBeat.o(222152);
    }

    private void release() {
        AppMethodBeat.i(222153);
        // Runs after super.onDestroy, so nothing reads the params list after this point.
        mExtraParamsList.clear();
        AppMethodBeat.o(222153);
    }

    private void initData() {
        AppMethodBeat.i(222154);
        Intent intent = getIntent();
        referScene = intent.getStringExtra("referScene");
        mExtraParamsList = intent.getParcelableArrayListExtra(EXTRA_PARAMS_list);
        // The intent must carry a non-null list; the view array is sized to match so that page
        // positions index both.
        mViewImplList = new PlaceMultiPickerViewImpl[mExtraParamsList.size()];
        AppMethodBeat.o(222154);
    }

    private void initViews() {
        AppMethodBeat.i(222155);
        mRootLayout = (LinearLayout) findViewById(R.id.root_layout);
        mTvTitlePre = (TextView) findViewById(R.id.tv_title_pre);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvInteredDistance = (TextView) findViewById(R.id.no_intersed_distance);
        mTvConfirm = (TextView) mRootLayout.findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(this);
        // The confirm button's background depends on which app client is running.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            mTvConfirm.setBackgroundResource(R.drawable.bg_cargo_radius);
        } else {
            mTvConfirm.setBackgroundResource(R.drawable.bg_cargo_radius_hcb);
        }
        mTvCancel = (TextView) mRootLayout.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);
        mPlacePickerList = (CustomViewPage) findViewById(R.id.place_pick_list);
        mPlacePickerList.enableTouch(false);
        mAdapter = new PlacePickerAdapter();
        mPlacePickerList.setAdapter(mAdapter);
        // Keeps mCurPickerPosition in step with the pager and refreshes the title and exposure
        // tracking for each newly selected page.
        mPlacePickerList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AppMethodBeat.i(222143);
                mCurPickerPosition = position;
                setTvTitle(mCurPickerPosition);
                trackExposure(isLoad() ? Track_Location_Start_View : Track_Location_End_View);
                AppMethodBeat.o(222143);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Setting the already-current item 0 does not report a page selection, so page 0's title
        // and exposure are applied directly below.
        mPlacePickerList.setCurrentItem(mCurPickerPosition);
        setTvTitle(0);
        trackExposure(isLoad() ? Track_Location_Start_View : Track_Location_End_View);
        AppMethodBeat.o(222155);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(222156);
        if (v.getId() == R.id.tv_confirm) {
            doConfirm();
        } else if (v.getId() == R.id.tv_cancel) {
            doCancel();
        }
        AppMethodBeat.o(222156);
    }

    /**
     * With 2 pages, page 0 shows cancel and next step, and page 1 shows last step and confirm; a
     * single page shows cancel and confirm.
     */
    private void setTvTitle(int position) {
        AppMethodBeat.i(222157);
        mTvTitle.setText(mExtraParamsList.get(position).title);

        Drawable startDrawable = getResources().getDrawable(R.drawable.shape_start_place_block_card_style);
        Drawable endDrawable = getResources().getDrawable(R.drawable.shape_end_place_block_card_style);
        // The marker background switches between the start and end drawables using the page's
        // isLoad flag.
        mTvTitlePre.setBackground(mExtraParamsList.get(position).isLoad ? startDrawable : endDrawable);

        if (position == 0) {
            mTvCancel.setText(R.string.cancel);
        } else {
            mTvCancel.setText(R.string.last_step);
        }

        if (position == mExtraParamsList.size() - 1) {
            mTvConfirm.setText(R.string.confirm);
        } else {
            mTvConfirm.setText(R.string.next_step);
        }
        AppMethodBeat.o(222157);
    }

    /**
     * Only asks the current page's view to submit; moving forward and finishing are done in
     * onPick, not here.
     */
    private void doConfirm() {
        AppMethodBeat.i(222158);
        trackTap(isLoad() ? Track_Next_Step : Track_Location_End_Submit);
        // Bounds check on the array only; the slot for the current page is expected to be filled
        // already.
        if (mViewImplList != null && mViewImplList.length > mCurPickerPosition) {
            mViewImplList[mCurPickerPosition].toSubmit();
        }
        ApiManager.getImpl(DialogManagerService.class).tracker().tap(200405);
        AppMethodBeat.o(222158);
    }

    private void doCancel() {
        AppMethodBeat.i(222159);
        trackTap(isLoad() ? Track_Last_Step : Track_Location_End_Back);
        // On the first page this finishes without setResult, so the caller gets the default
        // canceled result; on later pages it slides back one page.
        if (mCurPickerPosition == 0) {
            finish();
            ApiManager.getImpl(DialogManagerService.class).tracker().close(200405, 1);
        } else {
            mPlacePickerList.setCurrentItem(mCurPickerPosition - 1, true);
            ApiManager.getImpl(DialogManagerService.class).tracker().tap(200405);
        }
        AppMethodBeat.o(222159);
    }

    private boolean isLoad() {
        AppMethodBeat.i(222160);
        // Returns false when the position is out of range, which selects the unload tracking
        // codes.
        boolean load = mExtraParamsList.size() > mCurPickerPosition && mExtraParamsList.get(mCurPickerPosition).isLoad;
        AppMethodBeat.o(222160);
        return load;
    }

    private void trackTap(String code) {
        AppMethodBeat.i(222161);
        CMModuleHelper.getTracker().tap(Track_PageId_Add_Subscribe, code).region(Track_Region_Content).track();
        AppMethodBeat.o(222161);
    }

    private void trackExposure(String code) {
        AppMethodBeat.i(222162);
        CMModuleHelper.getTracker().exposure(Track_PageId_Add_Subscribe, code).region(Track_Region_Content).track();
        AppMethodBeat.o(222162);
    }

    /**
     * Each pair of codes is chosen by isLoad, with the load variant used on load pages and the
     * unload variant otherwise.
     */
    private static final String Track_PageId_Add_Subscribe = "add_subscribe";
    private static final String Track_Location_Start_View = "loadplace_view";
    private static final String Track_Location_End_View = "unloadplace_view";
    private static final String Track_Next_Step = "loadplace_nextstep";
    private static final String Track_Location_End_Submit = "unloadplace_submit";
    private static final String Track_Last_Step = "loadplace_cancel";
    private static final String Track_Location_End_Back = "unloadplace_return";

    private static final String Track_Region_Content = "content";
    private static final String Track_Region_LoadPlaceSelectPopup = "loadPlaceSelectPopup";
    private static final String Track_Region_UnloadPlaceSelectPopup = "unloadPlaceSelectPopup";

    private static final String Input_StartCityOkButton = "startcity_ok_button";
    private static final String Input_EndCityOkButton = "endcity_ok_button";
    @Override
    public boolean onPick(List<Place> selectedPlaces) {
        AppMethodBeat.i(222163);
        PlaceMultiPickerParams clickedTabParams = mExtraParamsList.get(mCurPickerPosition);
        if (null != clickedTabParams) {
            if (clickedTabParams.isLoad) {
                CMModuleHelper.getTracker().tap(Track_PageId_Add_Subscribe, Input_StartCityOkButton).region(Track_Region_LoadPlaceSelectPopup).track();
            } else {
                CMModuleHelper.getTracker().tap(Track_PageId_Add_Subscribe, Input_EndCityOkButton).region(Track_Region_UnloadPlaceSelectPopup).track();
            }
        }

        // A null or empty selection passes this check and is handled like any other pick.
        if (CollectionUtil.isNotEmpty(selectedPlaces) && selectedPlaces.size() > MAX_COUNT) {
            UiTools.showToast(this, getString(R.string.alert_routine_place_max, MAX_COUNT));
            AppMethodBeat.o(222163);
            return false;
        }

        // Last page: deliver the result; otherwise move on to the next page
        if (mPlacePickerList.getCurrentItem() == mAdapter.getCount() - 1) {
            // The result is rebuilt from the stored page views, not from selectedPlaces, so every
            // page's current state is used.
            Intent intent = new Intent();
            // For example, with 2 pages, slot 0 goes under the start key and slot 1 under the end
            // key.
            if (mAdapter.getCount() > 1) {
                intent.putExtra(RESULT_SELECT_PLACE_LIST, new ArrayList<>(mViewImplList[0].getSelectedPlaces()));
                intent.putExtra(RESULT_SELECT_PLACE_LIST_END, new ArrayList<>(mViewImplList[mAdapter.getCount() - 1].getSelectedPlaces()));
            } else {
                intent.putExtra(RESULT_SELECT_PLACE_LIST, new ArrayList<>(mViewImplList[0].getSelectedPlaces()));
            }

            // Page 0's selection is stored even when the last page was the one just confirmed.
            CMModuleBridge.AddressConfigModel.set(new ArrayList<Place>(mViewImplList[0].getSelectedPlaces()));

            try {
                IRNService mService = ApiManager.getImpl(IRNService.class);
                if (mService != null) {
                    // These lists come from selectedPlaces, meaning the page being confirmed. For
                    // example, places named A and B with codes 1 and 2 give "A B" and "1,2". Null
                    // entries are skipped.
                    JSONObject jsonObject = new JSONObject();
                    if (CollectionUtil.isNotEmpty(selectedPlaces)) {
                        StringBuilder nameBuilder = new StringBuilder("");
                        StringBuilder idBuilder = new StringBuilder("");
                        for (int i = 0, size = selectedPlaces.size(); i < size; i++) {
                            Place place = selectedPlaces.get(i);
                            if (place != null) {
                                if (i == 0) {
                                    nameBuilder.append(place.getName());
                                    idBuilder.append(place.getCode());
                                } else {
                                    nameBuilder.append(" ");
                                    nameBuilder.append(place.getName());

                                    idBuilder.append(",");
                                    idBuilder.append(place.getCode());
                                }
                            }
                        }
                        jsonObject.put("citylist", nameBuilder.toString());
                        jsonObject.put("cityidlist", idBuilder.toString());
                    }
                    // With no selection, the event carries an empty JSON object.
                    mService.sendEventToContainer(new ReactNativeEvent(ReactNativeEvent.Container.FRAGMENT, "cargomatch", "onselectdest", jsonObject.toString()));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            setResult(Activity.RESULT_OK, intent);
            finish();
            AppMethodBeat.o(222163);
            return true;
        } else {
            // Not the last page yet: slide to the next one and keep the picker open.
            this.mPlacePickerList.setCurrentItem(mPlacePickerList.getCurrentItem() + 1, true);
            AppMethodBeat.o(222163);
        }
        return false;
    }

    /**
     * Keys each page by its params object rather than by a separate holder.
     */
    private class PlacePickerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            AppMethodBeat.i(222144);
            int size = mExtraParamsList.size();
            AppMethodBeat.o(222144);
            return size;
        }

        // Each page view is tagged with its params object, which serves as the page key
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            AppMethodBeat.i(222145);
            // Matches by identity with the params object returned from instantiateItem, which
            // works only because that object is set as the view's tag.
            boolean equal = view.getTag() == object;
            AppMethodBeat.o(222145);
            return equal;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Builds the presenter, seeds it with the places resolved from mPlaceCodes, builds the
            // page view, then registers the view in the pager and in mViewImplList under this
            // position.
            AppMethodBeat.i(222146);
            PlaceMultiPickerParams extraParams = mExtraParamsList.get(position);
            PlaceMultiPickerPresenter presenter = new PlaceMultiPickerPresenter(PlaceMultiPickerIntegrateDialog.this, extraParams);
            presenter.setOriginalPlaces(presenter.getPlaceList(extraParams.mPlaceCodes));
            PlaceMultiPickerViewImpl viewImpl = new PlaceMultiPickerViewImpl(PlaceMultiPickerIntegrateDialog.this, presenter,
                    extraParams, Track_PageId_Add_Subscribe, true, false);
            // A missing placeList is replaced by an empty list and written back into the params,
            // so setPlacesToPicker gets a list.
            if (extraParams.placeList == null) {
                extraParams.placeList = new ArrayList<>();
            }
            viewImpl.setReferScene(referScene);
            viewImpl.setPlacesToPicker(extraParams.placeList);
            viewImpl.setOnPickListener(PlaceMultiPickerIntegrateDialog.this);
            // The view is added to the pager field, not to the container parameter.
            mPlacePickerList.addView(viewImpl.getContentView(), 0);
            viewImpl.getContentView().setTag(extraParams);
            presenter.attach(viewImpl);
            mViewImplList[position] = viewImpl;
            AppMethodBeat.o(222146);
            return extraParams;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            AppMethodBeat.i(222147);
            mPlacePickerList.removeView(mViewImplList[position].getContentView());
            AppMethodBeat.o(222147);
        }
    }
}
