/*
 * An Android activity styled as a dialog that runs a stepwise place picker, with one ViewPager
 * page for each PlaceMultiPickerParams passed in the intent's list. The adapter builds a presenter
 * and a PlaceMultiPickerViewImpl for each page and stores the view in mViewImplList at the page's
 * position. Paging is driven by the buttons: confirm calls the current page's toSubmit, and cancel
 * steps back or closes. onPick is registered as each page's listener; it either advances one page
 * or, on the last page, returns the first and last pages' selections, notifies the React Native
 * container and finishes. Back press also returns the selections as RESULT_OK.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity.view;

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

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.search.calllog.utils.NewTrackerTestUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargo.impl.bridge.CMModuleBridge;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceMultiPickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.PlaceMultiPickerPresenter;
import com.lorvonix.biz.cargomatch.ui.widgets.CustomViewPage;
import com.mb.lib.dialog.manager.service.DialogManagerService;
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
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.PlaceMultiPickerViewImpl;

public class PlaceMultiPickerIntegrateDialog extends YmmCompatActivity implements View.OnClickListener, PlaceMultiPickerViewImpl.OnPickListener {

    protected static String EXTRA_PARAMS = "extra_params";
    /**
     * Key of the params list read by initData; both enterForResult overloads wrap a single params
     * object in a one-element list, so pickers opened through them show exactly one page.
     */
    protected static String EXTRA_PARAMS_list = "extra_params_list";

    /**
     * Request code for both enterForResult overloads; callers match it in onActivityResult to find
     * the selections.
     */
    public static final int REQUEST_CODE_PICK_PLACE = 100;
    
    /**
     * Result key for the first page's selected places, set by both onBackPressed and onPick.
     */
    public static final String RESULT_SELECT_PLACE_LIST = "result_select_place_list";
    /**
     * Result key for the last page's selections, put only when there is more than one page.
     */
    public static final String RESULT_SELECT_PLACE_LIST_END = "result_select_place_list_end";
    /**
     * Upper bound on places in one onPick call: 31 places shows a toast and keeps the page open,
     * while 30 passes.
     */
    private static final int MAX_COUNT = 30;
    /**
     * One entry per page, index-aligned with mViewImplList and the pager positions.
     */
    protected ArrayList<PlaceMultiPickerParams> mExtraParamsList;

    protected LinearLayout mRootLayout;
    private CustomViewPage mPlacePickerList;
    private PlacePickerAdapter mAdapter;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private CargoCommonTitleBar titleBar;
    public static void enterForResult(final Activity activity, final PlaceMultiPickerParams placeMultiPickerParams) {
        Intent intent = new Intent(activity, PlaceMultiPickerIntegrateDialog.class);
        ArrayList<PlaceMultiPickerParams> list = new ArrayList<>();
        list.add(placeMultiPickerParams);
        intent.putParcelableArrayListExtra(EXTRA_PARAMS_list, list);
        activity.startActivityForResult(intent, REQUEST_CODE_PICK_PLACE);
    }

    /**
     * Fragment overload, so the result is delivered to the fragment's onActivityResult rather than
     * the host activity's.
     */
    public static void enterForResult(Fragment fragment, final PlaceMultiPickerParams placeMultiPickerParams) {
        Intent intent = new Intent(fragment.getActivity(), PlaceMultiPickerIntegrateDialog.class);
        ArrayList<PlaceMultiPickerParams> list = new ArrayList<>();
        list.add(placeMultiPickerParams);
        intent.putParcelableArrayListExtra(EXTRA_PARAMS_list, list);
        fragment.startActivityForResult(intent, REQUEST_CODE_PICK_PLACE);
    }

    /**
     * Optional scene string from the intent, handed to every page view in instantiateItem.
     */
    String referScene;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_grid_place_integrate_picker_card_style);
        // initData must run before initViews, because the adapter count, setTvTitle and isLoad all
        // read mExtraParamsList, and pages write into the array sized here.
        initData();
        initViews();
        DialogManagerService service = ApiManager.getImpl(DialogManagerService.class);
        // Reports a page view to the dialog manager tracker under the same id that doConfirm and
        // doCancel use for their tap and close events.
        service.tracker().pv(200405);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Leaving by back still returns RESULT_OK with whatever the first page currently has
        // selected, rather than cancelling.
        intent.putExtra(RESULT_SELECT_PLACE_LIST, new ArrayList<>(mViewImplList[0].getSelectedPlaces()));
        // An entry stays null until the adapter has instantiated that page, so the last page's
        // selections are added only when it exists and differs from the first.
        if (mViewImplList.length > 1 && mViewImplList[mViewImplList.length-1] != null){
            intent.putExtra(RESULT_SELECT_PLACE_LIST_END, new ArrayList<>(mViewImplList[mViewImplList.length-1].getSelectedPlaces()));
        }
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
    }

    private void release() {
        // Empties the params list when the activity is destroyed.
        mExtraParamsList.clear();
    }

    private void initData() {
        Intent intent = getIntent();
        referScene = intent.getStringExtra("referScene");
        mExtraParamsList = intent.getParcelableArrayListExtra(EXTRA_PARAMS_list);
        // Sized to the page count; entries are filled lazily by instantiateItem, one per position.
        mViewImplList = new PlaceMultiPickerViewImpl[mExtraParamsList.size()];
    }

    protected TextView mTvTitlePre, mTvInteredDistance;
    private TextView mTvTitle;
    /**
     * Index of the visible page, kept in step by onPageSelected; title text, isLoad, doConfirm and
     * doCancel all read it.
     */
    private int mCurPickerPosition = 0;
    protected PlaceMultiPickerViewImpl[] mViewImplList;

    private void initViews() {
        mRootLayout = findViewById(R.id.root_layout);
        mTvTitlePre = findViewById(R.id.tv_title_pre);
        mTvTitle = findViewById(R.id.tv_title);
        mTvInteredDistance = findViewById(R.id.no_intersed_distance);
        mTvConfirm = mRootLayout.findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(this);
        if(AppClientUtil.isYMMApp(PluginCargoContextUtil.get())){
            mTvConfirm.setBackgroundResource(R.drawable.bg_cargo_radius);
        }else{
            mTvConfirm.setBackgroundResource(R.drawable.bg_cargo_radius_hcb);
        }

        mTvCancel = mRootLayout.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);
        mPlacePickerList = findViewById(R.id.place_pick_list);
        // With touch turned off here, the buttons do the paging through setCurrentItem calls in
        // doCancel and onPick.
        mPlacePickerList.enableTouch(false);
        mAdapter = new PlacePickerAdapter();
        mPlacePickerList.setAdapter(mAdapter);
        mPlacePickerList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurPickerPosition = position;
                setTvTitle(mCurPickerPosition);
                trackExposure(isLoad() ? "loadplace_view" : "unloadplace_view");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not report the initial page to onPageSelected, so the title and exposure
        // event for page 0 are set directly below.
        mPlacePickerList.setCurrentItem(mCurPickerPosition);
        setTvTitle(0);
        trackExposure(isLoad() ? "loadplace_view" : "unloadplace_view");
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_confirm){
            doConfirm();
        }else if(v.getId() == R.id.tv_cancel){
            doCancel();
        }
    }

    /**
     * With two pages, page 0 shows cancel and next step and page 1 shows last step and confirm; a
     * single page shows cancel and confirm. The badge drawable marks a start place when isLoad is
     * true and an end place otherwise.
     */
    private void setTvTitle(int position) {
        mTvTitle.setText(mExtraParamsList.get(position).title);
        Drawable startPlaceDrawble = getResources().getDrawable(R.drawable.shape_start_place_block_card_style);
        Drawable endPlaceDrawble = getResources().getDrawable(R.drawable.shape_end_place_block_card_style);
        mTvTitlePre.setBackground(mExtraParamsList.get(position).isLoad ? startPlaceDrawble : endPlaceDrawble);
        if(position == 0){
            mTvCancel.setText(R.string.cancel);
        }else {
            mTvCancel.setText(R.string.last_step);
        }
        if(position == mExtraParamsList.size() - 1){
            mTvConfirm.setText(R.string.confirm);
        }else{
            mTvConfirm.setText(R.string.next_step);
        }
    }

    private void doConfirm(){
        // The tap event name follows the current page's isLoad flag, and the length check keeps
        // the index inside the array.
        trackTap(isLoad() ? "loadplace_nextstep" : "unloadplace_submit");
        if (mViewImplList != null && mViewImplList.length > mCurPickerPosition){
            mViewImplList[mCurPickerPosition].toSubmit();
        }
        DialogManagerService service = ApiManager.getImpl(DialogManagerService.class);
        service.tracker().tap(200405);
    }
    private void doCancel(){
        trackTap(isLoad() ? "loadplace_cancel" : "unloadplace_return");
        // On the first page, cancel closes the picker with no result set and reports a close. On
        // any later page it animates back one step and reports a tap.
        if(mCurPickerPosition == 0){
            finish();
            DialogManagerService service = ApiManager.getImpl(DialogManagerService.class);
            service.tracker().close(200405, 1);
        }else{
            mPlacePickerList.setCurrentItem(mCurPickerPosition - 1, true);
            DialogManagerService service = ApiManager.getImpl(DialogManagerService.class);
            service.tracker().tap(200405);
        }
    }

    /**
     * Uses each page's params object as its key. The object is set as the content view's tag, so
     * isViewFromObject matches a view to its page by identity.
     */
    private class PlacePickerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mExtraParamsList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view.getTag() == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PlaceMultiPickerParams params = mExtraParamsList.get(position);
            PlaceMultiPickerPresenter presenter = new PlaceMultiPickerPresenter(PlaceMultiPickerIntegrateDialog.this, params);
            // Seeds the presenter with the places resolved from the codes carried in params.
            presenter.setOriginalPlaces(presenter.getPlaceList(params.mPlaceCodes));
            PlaceMultiPickerViewImpl viewImpl = new PlaceMultiPickerViewImpl(PlaceMultiPickerIntegrateDialog.this,
                    presenter, params,"add_subscribe",true,false);
            // A null placeList is replaced by an empty list that is stored back into params before
            // the picker receives it.
            if (params.placeList == null) {
                params.placeList = new ArrayList<>();
            }
            viewImpl.setReferScene(referScene);
            viewImpl.setPlacesToPicker(params.placeList);
            viewImpl.setOnPickListener(PlaceMultiPickerIntegrateDialog.this);
            mPlacePickerList.addView(viewImpl.getContentView(), 0);
            viewImpl.getContentView().setTag(params);
            presenter.attach(viewImpl);
            // Kept by position so onBackPressed, doConfirm and onPick can read this page's
            // selections.
            mViewImplList[position] = viewImpl;
            return params;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only the view is removed; the array entry is left in place, so later reads still use
            // that view object.
            mPlacePickerList.removeView(mViewImplList[position].getContentView());
        }
    }
    /**
     * Returns false when the current position is past the end of the params list.
     */
    private boolean isLoad(){
        if (mExtraParamsList.size() > mCurPickerPosition){
            return mExtraParamsList.get(mCurPickerPosition).isLoad;
        }else {
            return false;
        }

    }
    private void trackTap(String action){

        CMModuleHelper.getTracker().tap(
                "add_subscribe",action)
                .region("content")
                .track();

    }
    private void trackExposure(String action){

        NewTrackerTestUtil.INSTANCE.getViewTrackerExceptForList(this, "add_subscribe", action,action)
                .region("content")
                .track();

    }

    @Override
    public boolean onPick(List<Place> placeList) {
        PlaceMultiPickerParams params = mExtraParamsList.get(mCurPickerPosition);
        if(params != null){
            if(params.isLoad){
                CMModuleHelper.getTracker().tap("add_subscribe","startcity_ok_button")
                        .region("loadPlaceSelectPopup")
                        .track();
            }else{
                CMModuleHelper.getTracker().tap("add_subscribe","endcity_ok_button")
                        .region("unloadPlaceSelectPopup")
                        .track();
            }
        }
        if(CollectionUtil.isNotEmpty(placeList)  && placeList.size() > MAX_COUNT){
            UiTools.showToast(this,getString(R.string.alert_routine_place_max,MAX_COUNT));
            return false;
        }
        // Only the last page completes the flow; earlier pages fall through to the advance branch
        // at the end.
        if (mPlacePickerList.getCurrentItem() == mAdapter.getCount() - 1) {
            Intent intent = new Intent();
            // With several pages the first and last pages fill the two result keys, while a single
            // page fills only the first.
            if (mAdapter.getCount() > 1){
                intent.putExtra(RESULT_SELECT_PLACE_LIST, new ArrayList<>(mViewImplList[0].getSelectedPlaces()));
                intent.putExtra(RESULT_SELECT_PLACE_LIST_END, new ArrayList<>(mViewImplList[mAdapter.getCount() - 1].getSelectedPlaces()));
            }else {
                intent.putExtra(RESULT_SELECT_PLACE_LIST, new ArrayList<>(mViewImplList[0].getSelectedPlaces()));
            }
            // Stores the first page's selections in the bridge model, whatever the page count.
            CMModuleBridge.AddressConfigModel.set(new ArrayList<>(mViewImplList[0].getSelectedPlaces()));
            // Send the picked city names and codes to the RN container
            try {
                IRNService rnService = ApiManager.getImpl(IRNService.class);
                if(rnService!=null){
                    JSONObject eventParams = new JSONObject();
                    // Builds space-separated names and comma-separated codes from the list given
                    // to this callback, skipping null entries; for example, places A with code 1
                    // and B with code 2 give "A B" and "1,2".
                    if(CollectionUtil.isNotEmpty(placeList)){
                        Place mplace;
                        StringBuilder cityName = new StringBuilder("");
                        StringBuilder cityId = new StringBuilder("");
                        for (int i = 0, mListSize = placeList.size(); i < mListSize; i++) {
                            mplace = placeList.get(i);
                            if(mplace != null){
                                // The separator choice depends on the index rather than on whether
                                // text has been written yet, so a null first entry makes the next
                                // name and code start with a separator.
                                if(i == 0){
                                    cityName.append(mplace.getName());
                                    cityId.append(mplace.getCode());
                                }else{
                                    cityName.append(" ");
                                    cityName.append(mplace.getName());
                                    cityId.append(",");
                                    cityId.append(mplace.getCode());
                                }
                            }
                        }
                        eventParams.put("citylist", cityName.toString());
                        eventParams.put("cityidlist", cityId.toString());
                    }
                    // The event is still sent with an empty JSON object when the callback list is
                    // empty.
                    ReactNativeEvent event = new ReactNativeEvent(ReactNativeEvent.Container.FRAGMENT,"cargomatch", "onselectdest", eventParams.toString());
                    rnService.sendEventToContainer(event);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }else {
            // On an earlier page, advances one step with animation and stays open; onPageSelected
            // then updates the title and exposure.
            mPlacePickerList.setCurrentItem(mPlacePickerList.getCurrentItem() + 1, true);
            return false;
        }
    }

}
